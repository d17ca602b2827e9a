/*
 * Entity for one hardware address row in table BwLFNodeLockMAC, linked to its
 * LicenseFeatureNodeLock through column feature_id. The public constructor fills only the address,
 * so the feature is set before saving, or feature_id stays null.
 */
package com.melletec.model.license;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One MAC address (upper case, dash separated) a node-locked license is bound to.
 */
@Entity(name = "LFNodeLockMAC")
@Table(name = "BwLFNodeLockMAC")
public class LFNodeLockMAC implements Serializable {

    private long id;
    private String macAddress;
    /**
     * Owning side of the many-to-one; Hibernate writes feature_id from this field.
     */
    private LicenseFeatureNodeLock feature;

    /**
     * No-argument constructor for Hibernate.
     */
    protected LFNodeLockMAC() {
    }

    /**
     * Stores the text as given; nothing here turns it into the upper case, dash separated form, so
     * callers pass it in that form already.
     */
    public LFNodeLockMAC(String macAddress) {
        this.macAddress = macAddress;
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @ManyToOne
    @JoinColumn(name = "feature_id")
    public LicenseFeatureNodeLock getFeature() {
        return feature;
    }

    public void setFeature(LicenseFeatureNodeLock feature) {
        this.feature = feature;
    }
}
