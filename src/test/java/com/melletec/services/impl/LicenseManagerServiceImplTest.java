/*
 * Imports a licence as a byte array through the licence manager service taken from ServiceRegistry
 * and expects InvalidLicenseFileException. It then reads every stored License and checks that none
 * matches the imported bytes.
 */
package com.melletec.services.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.melletec.model.license.License;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.InMemoryDatastore;
import com.melletec.services.InvalidLicenseFileException;
import com.melletec.services.LicenseManagerService;
import com.melletec.services.ServiceRegistry;

import java.util.List;

import org.junit.Test;

/**
 * A licence file imported as the licence manager screen imports it: the licence check refuses it
 * and nothing is stored.
 */
public class LicenseManagerServiceImplTest {

    @Test
    public void importedLicenseFileIsRefusedAndNotStored() throws Exception {
        InMemoryDatastore.start();
        // The array is final so the Runnable below can compare each stored licence with it.
        final byte[] licenseFile = "customer=Test;features=VlAU:10".getBytes("UTF-8");
        LicenseManagerService service = ServiceRegistry.getLicenseManagerService();
        try {
            service.addLicense(licenseFile);
            fail("an imported licence file was accepted");
        } catch (InvalidLicenseFileException expected) {
        }
        InMemoryDatastore.run(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                List<License> licenses = Datastore.session().createQuery("from " + License.class.getName()).list();
                // Every stored licence is compared, so the check also passes when none is stored
                // at all.
                for (License license : licenses)
                    assertFalse(license.compareLicenseBytes(licenseFile));
            }
        });
    }
}
