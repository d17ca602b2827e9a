/*
 * Abstract JOINED-inheritance root for license features: table BwLicenseFeature holds the id, the
 * name and the license_id link, and each kind's own table, joined on the id, adds its terms. Every
 * kind computes checkSumCode, and getCheckSumPrefix gives all kinds a common start for it.
 */
package com.melletec.model.license;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One named feature of a license. Each kind adds its own terms and folds them into the license
 * checksum through checkSumCode.
 */
@Entity(name = "LicenseFeature")
@Table(name = "BwLicenseFeature")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class LicenseFeature implements Serializable {

    private long id;
    private String name;
    /**
     * Many-to-one to License through column license_id; this side writes the column.
     */
    private License license;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ManyToOne
    @JoinColumn(name = "license_id")
    public License getLicense() {
        return license;
    }

    public void setLicense(License license) {
        this.license = license;
    }

    /**
     * The part every kind's checksum code starts with: the kind and the feature name, so that two
     * features with the same terms still count differently.
     */
    @Transient
    protected String getCheckSumPrefix() {
        // The runtime class's simple name followed by the name. A subclass Foo with name "cpu"
        // gives "Foocpu", and a null name adds the text "null". Property access would treat this
        // getter as a column, which is why it carries @Transient.
        return getClass().getSimpleName() + name;
    }

    /**
     * The feature's contribution to the license checksum.
     */
    public abstract int checkSumCode();
}
