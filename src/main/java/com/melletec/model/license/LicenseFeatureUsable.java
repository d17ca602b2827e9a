/*
 * A counted license feature, where quantity sets the limit and usageCount tracks the number in
 * use.
 */
package com.melletec.model.license;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name="LicenseFeatureUsable")
@Table(name="BwLicenseFeatureUsable")
public class LicenseFeatureUsable extends LicenseFeature {
    
    private int quantity;
    private int usageCount;
    
    public int getQuantity() {
        return quantity;
    }
    
    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }
    
    public int getUsageCount() {
        return usageCount;
    }
    
    public void setUsageCount(final int usageCount) {
        this.usageCount = usageCount;
    }
    
    /**
     * Refuses at the limit: with quantity 2 and usage 2 it returns false and leaves the count
     * unchanged.
     */
    public boolean incrementUsageCount() {
        if (usageCount >= quantity) return false;
        setUsageCount(usageCount + 1);
        return true;
    }

    public boolean decrementUsageCount() {
        if (usageCount <= 0) return false;
        setUsageCount(usageCount - 1);
        return true;
    }
    
    @Override
    public int checkSumCode() {
        // Includes usageCount, so every increment or decrement changes the license checksum, and
        // the license must then recompute its stored sum.
        return (getCheckSumPrefix() + quantity + usageCount).hashCode();
    }
}
