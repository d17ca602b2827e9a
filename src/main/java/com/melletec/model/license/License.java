/*
 * Holds an installed license, with its customer, its features and the raw license file, and its
 * features loaded eagerly and cascaded. computeCheckSum stores a checksum over the identifying
 * fields and every feature's checkSumCode, and checkLicense later recomputes it to detect changes.
 * checkLicense runs three checks in turn (checksum, timed expiry, node lock) that move the state
 * among the LicenseStateEnum codes. Every state change except unsuspending first releases usage
 * and then recomputes the checksum. Releasing usage unbinds every Licensable row tied to this
 * license through a bulk update in the current Datastore session.
 */
package com.melletec.model.license;

import com.melletec.domain.logic.AuditLogHelper;
import com.melletec.model.Identifiable;
import com.melletec.persistence.Datastore;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.Query;

@Entity(name="License")
@Table(name="BwLicense")
public class License implements Serializable,Identifiable {

    private final static Logger log = Logger.getLogger(License.class);
    public static final long TRIAL_CUSTOMER  = 0l;
    private long id;
    private long licenseId;
    private String customerName;
    private List<LicenseFeature> licenseFeatures;
    private LicenseFile licenseFile;
    private int checkSum;
    private long installDate;
    /**
     * Starts at 0, which is LicenseStateEnum.LICENSE_STATE_VALID, so a new license is valid until
     * a check says otherwise.
     */
    private int state = 0;
    private boolean active;
    private boolean additive = false;

    public License() {
        super();
        // For a license loaded from the database, the stored install date replaces this value
        // through the private setter.
        installDate =  System.currentTimeMillis();
    }

    public @Id @GeneratedValue(strategy = GenerationType.AUTO) long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(long licenseId) {
        this.licenseId = licenseId;
    }

    public long getInstallDate() {
        return installDate;
    }

    /**
     * These private accessors still serve property-based persistence, so install date and checksum
     * are stored while code outside this class cannot set them.
     */
    private void setInstallDate(long installDate) {
        this.installDate = installDate;
    }

    private int getCheckSum() {
        return checkSum;
    }

    private void setCheckSum(int checkSum) {
        this.checkSum = checkSum;
    }
    
    public @OneToMany(mappedBy="license", fetch= FetchType.EAGER, cascade=CascadeType.ALL)
        List<LicenseFeature> getLicenseFeatures() {
        // Creating the list lazily lets addLicenseFeature work on a new license, and this getter
        // never returns null.
        if (licenseFeatures == null) {
            licenseFeatures = new ArrayList<LicenseFeature>();
        }
        return licenseFeatures;
    }

    public void setLicenseFeatures(List<LicenseFeature> licenseFeatures) {
        this.licenseFeatures = licenseFeatures;
    }

    /**
     * Builds a fresh map on each call, so changes to it do not affect the license; with duplicate
     * feature names the later one in list order wins.
     */
    public @Transient Map<String, LicenseFeature> getLicenseFeaturesMap() {
        HashMap<String, LicenseFeature> ret = new HashMap<String, LicenseFeature>();
        for (LicenseFeature feature : getLicenseFeatures()) {
            ret.put(feature.getName(), feature);
        }
        return ret;
    }

    public void addLicenseFeature(LicenseFeature feature) {
        // Sets the back reference first, because the association is owned by the feature side
        // (mappedBy="license").
        feature.setLicense(this);
        getLicenseFeatures().add(feature);
    }

    public boolean compareLicenseBytes(final byte[] candidate) {
        // Requires a license file to be set and a non-null candidate; returns true only when the
        // lengths match and every byte is equal.
        byte[] licenseBytes = getLicenseFile().getLicenseBytes();
        if (candidate.length != licenseBytes.length) return false;
        for (int i = 0; i < licenseBytes.length; i++) {
            if (candidate[i] != licenseBytes[i]) return false;
        }
        return true;
    }

    public @OneToOne(fetch=FetchType.EAGER, cascade = CascadeType.ALL)
        LicenseFile getLicenseFile() {
        return licenseFile;
    }
    
    public void setLicenseFile(LicenseFile licenseFile) {
        this.licenseFile = licenseFile;
    }

    /**
     * Replaces any existing file with a new LicenseFile wrapping the given array.
     */
    public void setLicenseBytes(final byte[] licenseBytes) {
        LicenseFile file = new LicenseFile();
        file.setLicenseBytes(licenseBytes);
        setLicenseFile(file);
    }

    /**
     * Must be called after any change to licenseId, customerName, installDate or feature content,
     * such as a usage count, or the next checkLicense sees a mismatch and invalidates the license.
     */
    public void computeCheckSum() {
        setCheckSum(computeCheckSumInternal());
    }

    private int computeCheckSumInternal() {
        // The state field is not part of the sum. With no features the result is just the String
        // hashCode of the joined values; for example, licenseId 42, customerName "x" and
        // installDate 1000 hash "42x1000", and a null name contributes "null".
        int cSum = ("" + licenseId + customerName + installDate).hashCode();
        ArrayList<LicenseFeature> sortedFeatures = new ArrayList<LicenseFeature>();
        sortedFeatures.addAll(getLicenseFeatures());
        // Sorting by database id fixes the fold order, so the same features yield the same sum
        // however the list was loaded.
        Collections.sort(sortedFeatures,
            new Comparator<LicenseFeature>() { 
                public int compare(final LicenseFeature o1, final LicenseFeature o2) {
                    long o1id = o1.getId();
                    long o2id = o2.getId();
                    if (o1id < o2id) return -1;
                    if (o1id > o2id) return 1;
                    return 0;
                }
            }
        );
        for (LicenseFeature feature : sortedFeatures) {
            // Folds the codes like a Java hashCode: starting from h, with features whose codes are
            // 5 and then 9 in id order, the result is 31*(31*h+5)+9, with int overflow wrapping.
            cSum = 31 * cSum + feature.checkSumCode();
        }
        return cSum;
    }

    public @Transient boolean isValid() {
        return state == LicenseStateEnum.LICENSE_STATE_VALID;
    }

    public @Transient boolean isSuspended() {
        return state == LicenseStateEnum.LICENSE_STATE_SUSPENDED;
    }

    public int getState() {
        return state;
    }

    private void setState(final int state) {
        this.state = state;
    }

    /**
     * Always false, since the field starts false and setAdditive discards its argument.
     */
    public boolean isAdditive() {
        return additive;
    }

    public void setAdditive(boolean aditive) {
        //Ignored
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * The checksum test runs first, so an altered license is invalidated before the expiry and
     * node checks; each later check returns at once when the state is invalid.
     */
    public void checkLicense() {
        checkLicenseValidity();
        checkExpiration();
        checkNodeLock();
    }

    private void checkLicenseValidity() {
        if (state == LicenseStateEnum.LICENSE_STATE_INVALID) {
            //don't bother, this is dead anyway
            return;
        }
        if (getCheckSum() != computeCheckSumInternal()) {
            invalidateLicense();
        }
    }

    private void checkExpiration() {
        if (state == LicenseStateEnum.LICENSE_STATE_INVALID) {
            //don't bother, this is dead anyway
            return;
        }
        // Only the first expired timed feature is acted on: one audit entry is written in the
        // current session, the license is invalidated, and the loop stops.
        for (final LicenseFeature feature : getLicenseFeatures()) {
            if (feature instanceof LicenseFeatureTimed) {
                if (((LicenseFeatureTimed)feature).hasExpired()) {
                    AuditLogHelper.addAuditLogEntryInCurrentSession("SYSTEM", "LicenseExpired", "License",
                            getCustomerName(), "License");
                    invalidateLicense();
                    break;
                }
            }
        }
    }

    private void checkNodeLock() {
        if (state == LicenseStateEnum.LICENSE_STATE_INVALID) {
            //don't bother, this is dead anyway
            return;
        }
        // Only the first node-lock feature is examined; the break after the try ends the loop
        // whichever branch ran.
        for (final LicenseFeature feature : getLicenseFeatures()) {
            if (feature instanceof LicenseFeatureNodeLock) {
                try {
                    if (!((LicenseFeatureNodeLock)feature).checkNode()) {
                        suspendLicense();
                    } else {
                        // unsuspendLicense throws unless the state is suspended, hence this guard;
                        // a license that is not suspended and whose node matches is left
                        // unchanged.
                        if (isSuspended()) {
                            unsuspendLicense();
                        }
                    }
                } catch (final IOException e) {
                    // Failing to read the host's addresses is treated the same as a node mismatch.
                    log.debug("", e);
                    suspendLicense();
                }
                break;
            }
        }
    }

    public void markDeleted() {
        deleteUsage();
        state = LicenseStateEnum.LICENSE_STATE_DELETED;
        computeCheckSum();
    }

    private void invalidateLicense() {
        deleteUsage();
        state = LicenseStateEnum.LICENSE_STATE_INVALID;
        computeCheckSum();
    }

    private void suspendLicense() {
        deleteUsage();
        state = LicenseStateEnum.LICENSE_STATE_SUSPENDED;
        computeCheckSum();
    }

    /**
     * Unlike the other transitions this does not release usage; bindings released during
     * suspension stay released.
     */
    private void unsuspendLicense() {
        if (state != LicenseStateEnum.LICENSE_STATE_SUSPENDED) {
            throw new RuntimeException("Invalid license state");
        }
        state = LicenseStateEnum.LICENSE_STATE_VALID;
        computeCheckSum();
    }

    /**
     * Needs an open Datastore session. For each usable feature it runs an HQL bulk update that
     * sets licenseID to UNLICENSED on every Licensable whose licenseID equals this license's
     * database id (getId, not licenseId), then resets that feature's count to 0. With no usable
     * features nothing is updated.
     */
    private void deleteUsage() {
        for (final LicenseFeature feature : getLicenseFeatures()) {
            if (feature instanceof LicenseFeatureUsable) {
                final Query query = Datastore.session().createQuery(
                        new StringBuilder().append(" update ").append(Licensable.class.getName())
                        .append(" set licenseID = ").append(Licensable.UNLICENSED).append(" ")
                        .append(" where licenseID = :licenseID ").toString())
                        .setLong("licenseID", this.getId());
                query.executeUpdate();
                ((LicenseFeatureUsable)feature).setUsageCount(0);
            }
        }
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
