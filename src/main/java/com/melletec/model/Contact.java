/*
 * Stores one contact person as a JPA entity in BwContact. The annotations sit on the getters, so
 * the persistence provider uses property access. Apart from the generated id, every field is free
 * text. The class itself checks no format, length or required value, so whatever a setter receives
 * is what gets saved.
 */
package com.melletec.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A person to call about equipment, locations or tasks (see Contactable). contactId is the
 * user-given key, kept unique by the contact services.
 */
@Entity
@Table(name = "BwContact")
public class Contact implements Serializable, Identifiable {

    private static final long serialVersionUID = 2804497457150339154L;

    /**
     * Database key from the AUTO generator. It is separate from contactId, the key that users see
     * and type.
     */
    private long id;
    /**
     * The mapping declares no unique constraint, so the database does not stop two rows from
     * sharing a contactId.
     */
    private String contactId;
    private String firstName;
    private String lastName;
    private String company;
    /**
     * One free-text field holds the whole postal address; it is not split into street, city or
     * code.
     */
    private String address;
    /**
     * Phone, mobile and fax numbers are strings, so leading zeros, plus signs and separators are
     * kept exactly as typed.
     */
    private String phoneNumber;
    private String mobileNumber;
    private String faxNumber;
    /**
     * Stored as given; nothing here checks that it is a valid mail address.
     */
    private String email;
    /**
     * Holds only the name of an icon, not image data.
     */
    private String iconName;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
