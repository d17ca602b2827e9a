/*
 * Abstract JPA root entity for table BwSubscriberEntry. It uses JOINED inheritance, so each
 * subclass's table is joined to this one by id. Its two indexes, on complexKey and on (complexKey,
 * adminStatus), cover the two lookups Subscriber makes for its entry lists.
 */
package com.melletec.model;

import com.melletec.mo.snmp.DynamicTableRowMO;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.hibernate.annotations.Index;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "BwSubscriberEntry")
@org.hibernate.annotations.Table(appliesTo = "BwSubscriberEntry",
    indexes = {
        @Index(name = "IDX_SUBENTRY_COMPLEX", columnNames = "complexKey"),
    @Index(name = "IDX_SUBSENTRY_COMPLEXADMSTAT", columnNames = {"complexKey", "adminStatus"}),})
public abstract class SubscriberEntry extends DynamicTableRowMO implements Identifiable {

    private long id;
    protected String complexKey;
    // Subscriber's enabled list loads only the rows where this is 1.
    protected int adminStatus;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    // final, so subclasses cannot change how the generated id is assigned.
    public final void setId(long id) {
        this.id = id;
    }

    public String getComplexKey() {
        return complexKey;
    }

    public void setComplexKey(String complexKey) {
        this.complexKey = complexKey;
    }

    public int getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(int adminStatus) {
        this.adminStatus = adminStatus;
    }

}
