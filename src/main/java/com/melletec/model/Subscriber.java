/*
 * JPA entity for table BwSubscriber, indexed on subscriberId, that holds a subscriber's names,
 * contact and description strings and links it to services and to SubscriberEntry rows. Each
 * string getter carries Hibernate Validator constraints, so its limits apply when the entity is
 * validated. Entries are linked only through the shared complexKey value, with read-only joins, so
 * an entry appears in these lists only once its own complexKey column has been set. The
 * enabled-entries list also joins on adminStatus, matched against the constant that
 * getAdminStatusEnabled stores.
 */
package com.melletec.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Index;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

@Entity
@Table(name = "BwSubscriber")
@org.hibernate.annotations.Table(appliesTo = "BwSubscriber",
        indexes = {@Index(name="IDX_SUBSCRIBER_ID", columnNames = "subscriberId")})
        
public class Subscriber extends ManagedEntityBase implements Serializable, Identifiable {

    // Admin status codes; ENABLED (1) is the value getAdminStatusEnabled returns, so it is the
    // only status the enabled-entries join matches.
    public static final int ADMIN_STATUS_UNKNOWN = -1;
    public static final int ADMIN_STATUS_DISABLED = 0;
    public static final int ADMIN_STATUS_ENABLED = 1;

    public static final int ADMIN_STATUS_MIXED = 2;

    private String firstName;

    private String lastName;

    private String subscriberId;

    private String snmpDescription;

    private Set<Service> services;

    private String description;

    private String addressLine1;

    private String addressLine2;

    private String phoneNumber;

    private String mobileNumber;

    private String faxNumber;

    private String email;

    // Key value that Subscriber and SubscriberEntry rows share; both entry lists join on it
    // instead of on the subscriber's id.
    protected String complexKey;

    private List<SubscriberEntry> subscriberEntries;

    private List<SubscriberEntry> subscriberEntriesEnabled;

    // The pattern is one bracketed character class repeated with *, so it accepts any string built
    // only from that class, including the empty string.
    @Length(max = 50)
    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Length(max = 50)
    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    // mappedBy makes Service's subscriber property the owner of the link, so adding to or removing
    // from this set alone is not written to the database.
    @OneToMany(mappedBy = "subscriber")
    public Set<Service> getServices() {
        return services;
    }

    public void setServices(Set<Service> services) {
        this.services = services;
    }

    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    // The minimum length of 1 rejects the empty string, which the pattern on its own would accept.
    @Length(min = 1, max = 32)
    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    @Length(max = 50)
    @Pattern(regex = "^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/>.<\\\"\\% ]*$")
    public String getSnmpDescription() {
        return snmpDescription;
    }

    public void setSnmpDescription(String snmpDescription) {
        this.snmpDescription = snmpDescription;
    }

    public String getComplexKey() {
        return complexKey;
    }

    public void setComplexKey(String complexKey) {
        this.complexKey = complexKey;
    }

    // Loads every entry whose complexKey column equals this subscriber's complexKey. Because the
    // join column is neither insertable nor updatable, adding an entry to this list does not set
    // its key; the entry's own setComplexKey must do that.
    @OneToMany
    @JoinColumn(name = "complexKey", referencedColumnName = "complexKey", insertable = false, updatable = false)
    public List<SubscriberEntry> getSubscriberEntries() {
        return subscriberEntries;
    }

    public void setSubscriberEntries(List<SubscriberEntry> subscriberEntries) {
        this.subscriberEntries = subscriberEntries;
    }

    // Annotations sit on getters, so this unannotated getter is a persistent property mapped to
    // column adminStatusEnabled, written as 1 on every save. The enabled-entries join references
    // that column.
    public Integer getAdminStatusEnabled() {
        return ADMIN_STATUS_ENABLED;
    }

    // Ignores the loaded value, so the getter's constant of 1 stays in force.
    public void setAdminStatusEnabled(Integer adminStatus) {
    }

    // Two-column join: for an entry to load here, its complexKey must match and its adminStatus
    // must equal this row's adminStatusEnabled (always 1). For example, an entry with status 0
    // appears in getSubscriberEntries but not in this list.
    @OneToMany
    @JoinColumns({
        @JoinColumn(name = "complexKey", referencedColumnName = "complexKey", insertable = false, updatable = false),
        @JoinColumn(name = "adminStatus", referencedColumnName = "adminStatusEnabled", insertable = false, updatable = false),
    })
    public List<SubscriberEntry> getSubscriberEntriesEnabled() {
        return subscriberEntriesEnabled;
    }

    public void setSubscriberEntriesEnabled(List<SubscriberEntry> subscriberEntriesEnabled) {
        this.subscriberEntriesEnabled = subscriberEntriesEnabled;
    }

}
