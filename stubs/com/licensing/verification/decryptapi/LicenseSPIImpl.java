/*
 * Stand-in for the licence decryption library (no registry serves it). The real library decrypts
 * and verifies a licence file; it cannot be had, so this stand-in refuses every licence file: no
 * key is made here, and no licence passes.
 */
package com.licensing.verification.decryptapi;

import com.melletec.domain.logic.LicenseSPI;
import com.melletec.model.license.License;

public class LicenseSPIImpl implements LicenseSPI {
    public License parseLicense(byte[] pLicenseBytes) throws Exception {
        throw new Exception("The licence file cannot be verified: the licence decryption library is not available");
    }
}
