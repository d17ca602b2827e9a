/*
 * Entity for one address row in table BwLFNodeLockIP, on the many side of a link to a
 * LicenseFeatureNodeLock through column feature_id. The public constructor sets only the address,
 * so the caller sets the feature before saving, or feature_id stays null.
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
 * One IP address a node-locked license is bound to.
 */
@Entity(name = "LFNodeLockIP")
@Table(name = "BwLFNodeLockIP")
public class LFNodeLockIP implements Serializable {

    private long id;
    private String ipAddress;
    /**
     * Owning side of the relation: the value of this field is what Hibernate writes to feature_id.
     */
    private LicenseFeatureNodeLock feature;

    /**
     * No-argument constructor for Hibernate.
     */
    protected LFNodeLockIP() {
    }

    /**
     * Keeps the address text as given, without checking or converting it.
     */
    public LFNodeLockIP(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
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
