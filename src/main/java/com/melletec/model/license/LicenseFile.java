/*
 * Entity for table BwLicenseFile that keeps one license file's raw bytes under a generated id. The
 * serialVersionUID is fixed, so serialized instances keep matching the class when it is
 * recompiled.
 */
package com.melletec.model.license;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * The bytes of an imported license file, kept so a later import of the same file is recognised.
 */
@Entity(name = "LicenseFile")
@Table(name = "BwLicenseFile")
public class LicenseFile implements Serializable {

    private static final long serialVersionUID = -3064187263862290731L;

    private long id;
    private byte[] licenseBytes;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Lob
    public byte[] getLicenseBytes() {
        return licenseBytes;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array change the
     * entity.
     */
    public void setLicenseBytes(byte[] licenseBytes) {
        this.licenseBytes = licenseBytes;
    }
}
