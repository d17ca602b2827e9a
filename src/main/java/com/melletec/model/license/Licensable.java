/*
 * Entities bound to a License by licenseID; UNLICENSED (-1) marks none.
 */
package com.melletec.model.license;

public interface Licensable {
    
    public static final Long UNLICENSED = new Long(-1);

    public Long getLicenseID();

    public void setLicenseID(Long licenseID);

}
