/*
 * Stand-in for com.licensing.verification.decryptapi.LicenseSPIImpl: the licence decryption library (not served by any registry); it always refuses.
 */
package com.licensing.verification.decryptapi;

public class LicenseSPIImpl {
}
