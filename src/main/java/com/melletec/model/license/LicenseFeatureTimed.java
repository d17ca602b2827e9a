/*
 * A license feature that expires a fixed number of milliseconds after its license's install date.
 */
package com.melletec.model.license;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name="LicenseFeatureTimed")
@Table(name="BwLicenseFeatureTimed")
public class LicenseFeatureTimed extends LicenseFeature {

    private long expiration;

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(final long expiration) {
        this.expiration = expiration;
    }

    @Override
    public int checkSumCode() {
        return  (getCheckSumPrefix() + expiration).hashCode();
    }

    public boolean hasExpired() {
        // Needs the license set. With install at 1000, expiration 500 and now 1600, 600 exceeds
        // 500, so it has expired; a difference of exactly 500 has not.
        return System.currentTimeMillis() - getLicense().getInstallDate() > expiration;
    }

}
