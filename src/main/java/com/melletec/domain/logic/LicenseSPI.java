/*
 * Declares the single operation that parses raw license bytes into a License.
 */
package com.melletec.domain.logic;

import com.melletec.model.license.License;

public interface LicenseSPI {

    public License parseLicense(byte[] licBytes) throws Exception;

}
