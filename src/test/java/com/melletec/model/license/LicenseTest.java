package com.melletec.model.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melletec.model.AuditLogEntry;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.InMemoryDatastore;

import java.util.List;

import org.junit.Test;

/**
 * Licences stored and checked as the licence service does it: the checksum holds across storing
 * and loading, and a changed or expired licence is invalidated.
 */
public class LicenseTest {

    /**
     * Computes the checksum before saving, so the stored checksum covers the fields as stored; the
     * generated id leaves the Runnable through an array.
     */
    private static long store(final License license) {
        final long[] id = new long[1];
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                license.computeCheckSum();
                Datastore.session().save(license);
                id[0] = license.getId();
            }
        });
        return id[0];
    }

    /**
     * Loads the licence, checks it and returns its state after the check was stored.
     */
    private static int check(final long id, final String newCustomerName) {
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                License license = (License) Datastore.session().get(License.class, id);
                if (newCustomerName != null)
                    license.setCustomerName(newCustomerName);
                license.checkLicense();
            }
        });
        final int[] state = new int[1];
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                state[0] = ((License) Datastore.session().get(License.class, id)).getState();
            }
        });
        return state[0];
    }

    /**
     * Builds a licence with id 7, bytes {1, 2, 3} and a timed "Trial" feature whose expiration is
     * term; with usage it also gets a "Units" feature of quantity 2.
     */
    private static License license(String customer, long term, boolean usage) {
        License license = new License();
        license.setLicenseId(7);
        license.setCustomerName(customer);
        license.setLicenseBytes(new byte[] {1, 2, 3});
        LicenseFeatureTimed timed = new LicenseFeatureTimed();
        timed.setName("Trial");
        timed.setExpiration(term);
        license.addLicenseFeature(timed);
        if (usage) {
            // invalidating a licence with usage resets its users, so only a valid one has usage here
            LicenseFeatureUsable usable = new LicenseFeatureUsable();
            usable.setName("Units");
            usable.setQuantity(2);
            license.addLicenseFeature(usable);
        }
        return license;
    }

    @Test
    public void storedLicenseStaysValidAndKeepsItsFeatures() {
        // The term is 24 × 60 × 60 × 1000 = 86400000.
        final long id = store(license("Valid customer", 24L * 60 * 60 * 1000, true));
        assertEquals(LicenseStateEnum.LICENSE_STATE_VALID, check(id, null));
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                License license = (License) Datastore.session().get(License.class, id);
                assertTrue(license.compareLicenseBytes(new byte[] {1, 2, 3}));
                // Both the Trial and Units features must come back, with the Units quantity
                // intact.
                assertEquals(2, license.getLicenseFeaturesMap().size());
                assertEquals(2, ((LicenseFeatureUsable) license.getLicenseFeaturesMap().get("Units")).getQuantity());
            }
        });
    }

    @Test
    public void changedLicenseIsInvalidated() {
        long id = store(license("Honest customer", 24L * 60 * 60 * 1000, false));
        // The name is changed after the checksum was stored, so the check must find a mismatch.
        assertEquals(LicenseStateEnum.LICENSE_STATE_INVALID, check(id, "Other customer"));
    }

    @Test
    public void expiredLicenseIsInvalidatedAndAudited() {
        // An expiration of -1 makes the check mark the licence invalid and log one LicenseExpired
        // entry whose target is the customer name.
        long id = store(license("Expired customer", -1, false));
        assertEquals(LicenseStateEnum.LICENSE_STATE_INVALID, check(id, null));
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                List<?> entries = Datastore.session().createQuery("from " + AuditLogEntry.class.getName()
                        + " as a where a.action = 'LicenseExpired' and a.targetEntity = :customer")
                        .setString("customer", "Expired customer").list();
                assertEquals(1, entries.size());
            }
        });
    }

    @Test
    public void usageStaysWithinTheQuantity() {
        LicenseFeatureUsable usable = new LicenseFeatureUsable();
        // With quantity 1, the first increment succeeds and the second is refused; the first
        // decrement succeeds and the second, at zero, is refused.
        usable.setQuantity(1);
        assertTrue(usable.incrementUsageCount());
        assertFalse(usable.incrementUsageCount());
        assertTrue(usable.decrementUsageCount());
        assertFalse(usable.decrementUsageCount());
    }
}
