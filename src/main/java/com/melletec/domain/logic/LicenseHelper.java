/*
 * Manages license records in the datastore and the binding of licensable entities to them.
 * Imported bytes are parsed through a LicenseSPI and stored once; a re-import only adds features
 * the stored copy lacks. Each usable feature keeps a usage count. Binding an entity increments it
 * and sets the entity's license id, unbinding decrements it, and each such change recomputes the
 * license checksum before saving. The active license id and its feature names are cached in static
 * fields, loaded from the datastore while the id is still UNLICENSED, and read by the isLicensed
 * checks. The bulk methods reset or rebuild usage counts and bind unbound entities in committed
 * batches.
 */
package com.melletec.domain.logic;

import com.melletec.model.Equipment;
import com.melletec.model.license.Licensable;
import com.melletec.model.license.License;
import com.melletec.model.license.LicenseFeature;
import com.melletec.model.license.LicenseFeatureUsable;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.PrivateSessionManager;
import com.melletec.services.InvalidLicenseFileException;
import com.melletec.services.LicenseAlreadyImportedException;
import com.melletec.util.PlatformConfiguration;
import com.licensing.verification.decryptapi.LicenseSPIImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;

public class LicenseHelper {
    private static final Logger log = Logger.getLogger(LicenseHelper.class);
    /**
     * Parser used by importLicense to turn raw license bytes into a License; one instance is
     * created when the class loads.
     */
    private static LicenseSPI spi = new LicenseSPIImpl();

    /**
     * Maximum number of entities fetched and committed per transaction in
     * licenseAllNotLicensedEquipments; a batch of exactly this size triggers another fetch.
     */
    private static final int BATCH_SIZE = 400;

    // The active license entity id.
    private static Long activeLicenseId = Licensable.UNLICENSED;
    // The active license features.
    private static ArrayList<String> activeLicenseFeature = new ArrayList<String>();

    /**
     * Imports the given license binary into the system. Throws an invalid
     * license file exception if the license is not valid, and a license already
     * imported exception if it has already been imported without new features.
     *
     * @param licenseBytes the bytes that contain encrypted license information.
     *
     */
    public static License importLicense(byte[] licenseBytes)
            throws InvalidLicenseFileException,
            LicenseAlreadyImportedException {
        // Existing licenses are read with an upgrade lock, so the duplicate check and the feature
        // merge below work on rows other transactions cannot change meanwhile.
        List<License> licenseList = getLicenses();

        License importedLicense = null;
        for (License license : licenseList) {
            // A match means these bytes were imported before; the stored entity is then reused
            // instead of the newly parsed one.
            if (license.compareLicenseBytes(licenseBytes)) {
                importedLicense = license;
                break;
            }
        }
        boolean isNew = false;
        boolean hasNewFeatures = false;
        Session session = Datastore.session();
        try {
            // Parsing runs even for a known license, because the parsed copy supplies the feature
            // list compared against the stored one.
            License license = spi.parseLicense(licenseBytes);
            if (importedLicense == null) {
                importedLicense = license;
                importedLicense.setLicenseBytes(licenseBytes);
                importedLicense.computeCheckSum();
                // The first license ever imported becomes active automatically; later imports keep
                // whatever active state parsing gave them.
                if (licenseList.isEmpty()) {
                    importedLicense.setActive(true);
                }
                isNew = true;
            } else {
                // The stored license is re-checked first, and features are merged only while it
                // still validates.
                importedLicense.checkLicense();
                if (importedLicense.isValid()) {
                    Map<String, LicenseFeature> features = importedLicense.getLicenseFeaturesMap();
                    for (LicenseFeature newFeature : license.getLicenseFeatures()) {
                        // Features are matched by name; a parsed feature whose name already exists
                        // is skipped, so the stored feature and its usage count stay intact.
                        if (!features.containsKey(newFeature.getName())) {
                            importedLicense.addLicenseFeature(newFeature);
                            hasNewFeatures = true;
                        }
                    }
                    if(hasNewFeatures) {
                        // The merged license is saved and flushed first, then its checksum is
                        // recomputed over the enlarged feature set.
                        session.saveOrUpdate(importedLicense);
                        session.flush();
                        importedLicense.computeCheckSum();
                    }
                } else {
                    log.warn("Invalidated hacked license");
                }
            }
        } catch (Exception e) {
            // Any failure inside the block, parsing included, reaches the caller as
            // InvalidLicenseFileException.
            throw new InvalidLicenseFileException(e);
        } finally {
            // Attempt to immediately clear the license file from memory
            System.gc();
        }
        // A known license with no new features, or one that failed its re-check, is reported as
        // already imported; only new or extended licenses are saved.
        if (isNew || hasNewFeatures) {
            session.saveOrUpdate(importedLicense);
        } else {
            throw new LicenseAlreadyImportedException();
        }
        return importedLicense;
    }

    /**
     * Attempts to find a license which will match the given entity licencing
     * requirements. Once one is found it will be assigned to the provide entity.
     *
     * @param entity the entity to assign the license to.
     * @return true if a license was found for the given entity, otherwise false.
     */
    public static boolean licenseEntity(Licensable entity) {
        // Use full classname for license feature keys
        return licenseEntity(entity, entity.getClass().getName());
    }

    /**
     * Binds each entity in the list that is not already licensed to valid, active licenses
     * carrying featureName, using up one license's remaining usage before moving to the next.
     * Entities left when all usage is spent stay unbound, and only the debug count reports them.
     */
    public static void licenseEntities(List<Licensable> entities, String featureName) {
        ArrayList<Licensable> unlicensed = new ArrayList<Licensable>();
        ArrayList<Licensable> licensed = new ArrayList<Licensable>();
        for(Licensable entity : entities) {
            if(!isLicensed(entity)) unlicensed.add(entity);
        }

        if (!unlicensed.isEmpty()) {
            for (License license : getLicenses()) {
                if (license.isValid() && license.isActive()) {
                    LicenseFeatureUsable usableFeature = (LicenseFeatureUsable)
                            license.getLicenseFeaturesMap().get(featureName);
                    if (usableFeature != null) {
                        int usageCount = usableFeature.getUsageCount();
                        // The feature is reloaded from the database and compared with the
                        // in-memory count; a difference means another session changed it, which is
                        // logged but does not stop the binding.
                        Datastore.session().refresh(usableFeature);
                        if(usageCount != usableFeature.getUsageCount()) {
                            log.error("Asynchronous access to license caused a general protection fault!");
                        }
                        // The loop ends for this license as soon as incrementUsageCount returns
                        // false; entities are taken from the front, so list order decides which
                        // ones get licensed first.
                        while(!unlicensed.isEmpty() && usableFeature.incrementUsageCount()) {
                            Licensable entity = unlicensed.remove(0);
                            entity.setLicenseID(license.getId());
                            licensed.add(entity);
                        }
                        // The checksum is recomputed and the license saved even when no entity was
                        // bound on this pass.
                        license.computeCheckSum();
                        Datastore.session().saveOrUpdate(license);
                    }
                }
            }
        }
        // Logs bound, still-unbound and total counts; for example, 3 unlicensed entities with 2
        // uses left give [2,1,3].
        log.debug("Licensed[ " + licensed.size() + "," + unlicensed.size() + "," + entities.size() + "]");
    }

    /**
     * Binds one entity to the first valid, active license, in query order, whose featureName
     * feature accepts another use. Returns true if the entity was already licensed or a binding
     * succeeded, false when no license has room.
     */
    private static boolean licenseEntity(Licensable entity, String featureName) {
        // Already licensed means bound to the currently active license; an entity bound to another
        // license goes through the search again.
        if (isLicensed(entity)) return true;
        for (License license : getLicenses()) {
            if (license.isValid() && license.isActive()) {
                LicenseFeatureUsable usableFeature = (LicenseFeatureUsable)
                        license.getLicenseFeaturesMap().get(featureName);
                if (usableFeature != null && usableFeature.incrementUsageCount()) {
                    entity.setLicenseID(license.getId());
                    license.computeCheckSum();
                    Datastore.session().saveOrUpdate(license);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the entity's runtime class name as the feature key, the same key licenseEntity uses, so
     * a use is released from the feature it was taken from.
     */
    public static void unlicenseEntity(Licensable entity) {
        unlicenseEntity(entity, entity.getClass().getName());
    }

    /**
     * Releases the entity's use of featureName on the license it references, loaded with an
     * upgrade lock, then marks the entity UNLICENSED. An entity with no license id, or whose
     * license no longer exists, is left unchanged.
     */
    private static void unlicenseEntity(Licensable entity, String featureName) {
        if (entity.getLicenseID() != null) {
            License license = (License)Datastore.session().get(
                    License.class,
                    new Long(entity.getLicenseID().longValue()),
                    LockMode.UPGRADE);
            if (license != null) {
                LicenseFeatureUsable usableFeature = (LicenseFeatureUsable)
                        license.getLicenseFeaturesMap().get(featureName);
                usableFeature.decrementUsageCount();
                license.computeCheckSum();
                Datastore.session().saveOrUpdate(license);
                entity.setLicenseID(Licensable.UNLICENSED);
            }
        }
    }

    public static List<License> getLicenses() {
        return getLicenses(Datastore.session());
    }

    /**
     * Returns every license row, locked with LockMode.UPGRADE on alias l, so other transactions
     * wanting the same rows wait until this one ends.
     */
    public static List<License> getLicenses(Session session) {
        return session.createQuery(
                "from " + License.class.getName() + " l ")
                .setLockMode("l", LockMode.UPGRADE).list();
    }

    /**
     * Creates an instance of the given sub class of LicenseFeatureUsable matching
     * the given feature name.
     *
     * @param featureName the feature name to create an instance of. This is
     * the class name of the feature to instantiate.
     * @return an instance of a license feature class for the given feature name.
     */
    public static LicenseFeatureUsable createLicenseFeatureUsable(
            String featureName) {
        // Attempt to instantiate the special license feature type if it exists.
        try {
            // First tries a dedicated subclass, for example "com.melletec.license.features.X" for
            // feature X. Otherwise featureName must itself be a loadable class name, or null is
            // returned.
            LicenseFeatureUsable ret = (LicenseFeatureUsable)Class.forName(
                    "com.melletec.license.features." + featureName).newInstance();
            return ret;
        } catch (Exception e) {
            // Any failure, including a missing class or a class that is not a
            // LicenseFeatureUsable, falls through to the generic feature.
            log.debug("Specific feature not found, using default: " + featureName);
            // There must not be a special license feature simply create a generic one.
            try {
                Class.forName(featureName);
                LicenseFeatureUsable ret = new LicenseFeatureUsable();
                ret.setName(featureName);
                return ret;
            } catch(Exception e1) {
                log.debug("Feature not found: " + featureName);
            }
        }
        return null;
    }

    public static boolean isLicensed(Object entity) {
        if (entity instanceof Licensable) return isLicensed((Licensable)entity);
        return true;
    }

    private static boolean isLicensed(Licensable entity) {
        if (PlatformConfiguration.isLocalPlatform()) return true;

        // UNLICENSED also means the cache is not loaded, so the first check after startup loads
        // the active license and its features from the datastore.
        if (Licensable.UNLICENSED.equals(LicenseHelper.activeLicenseId)) {
            retrieveActiveLicense();
        }
        return LicenseHelper.activeLicenseId.equals(entity.getLicenseID());
    }

    public static boolean isFeatureLicensed(String name) {
        if (PlatformConfiguration.isLocalPlatform()) return true;

        if (Licensable.UNLICENSED.equals(LicenseHelper.activeLicenseId)) {
            retrieveActiveLicense();
        }

        for (String lcsFeature : LicenseHelper.activeLicenseFeature) {
            if (lcsFeature.equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /**
     * Reloads both caches from the datastore: the id of the license marked active, and the names
     * of all features belonging to an active license. uniqueResult throws if more than one license
     * is marked active.
     */
    public static void retrieveActiveLicense() {
        synchronized (LicenseHelper.activeLicenseId) {
            LicenseHelper.activeLicenseId = ((License) Datastore.session().createQuery(
                "from " + License.class.getName() + " l where l.active = true ")
                .uniqueResult()).getId();
        }

        synchronized (LicenseHelper.activeLicenseFeature) {
            // The list is cleared and refilled in place, so references already handed out by
            // getActiveLicenseFeature see the new names.
            activeLicenseFeature.clear();
            @SuppressWarnings("unchecked")
            List<LicenseFeature> licenseFeatures = Datastore.session().createQuery(
                "from " + LicenseFeature.class.getName() + " l where l.license.active = true ")
                                            .list();
            for (LicenseFeature licenseFeature : licenseFeatures) {
                LicenseHelper.activeLicenseFeature.add(licenseFeature.getName());
            }
        }
    }

    public static Long getActiveLicense() {
        // Loads the cache when the id is still UNLICENSED, then returns the cached id.
        if (Licensable.UNLICENSED.equals(LicenseHelper.activeLicenseId)) {
            retrieveActiveLicense();
        }
        return LicenseHelper.activeLicenseId;
    }

    public static ArrayList<String> getActiveLicenseFeature() {
        if (Licensable.UNLICENSED.equals(LicenseHelper.activeLicenseId)) {
            retrieveActiveLicense();
        }
        // Returns the cached list object itself, not a copy, so callers see later refreshes.
        return LicenseHelper.activeLicenseFeature;
    }

    /**
     * Sets the usage count of every usable feature on one license to zero and commits in its own
     * transaction. A null or closed session is replaced by a private session; if no license has
     * that id, nothing is changed.
     */
    public static void resetLicenseFeaturesWithLicenseId (Session session,  long licenseId)
            throws Exception {

        long start = System.currentTimeMillis();

        if(session == null || !session.isOpen()) {
            session = PrivateSessionManager.privateSession();
        }
        session.beginTransaction();
        // Loaded with an upgrade lock, so no other transaction changes the counts while they are
        // cleared.
        License license = (License)session.get(License.class, Long.valueOf(licenseId), LockMode.UPGRADE);
        if(license != null) {
            Map<String, LicenseFeature> mapUsableFeature = license.getLicenseFeaturesMap();
            Iterator<String> iterPairs = mapUsableFeature.keySet().iterator();
            LicenseFeature licenseFeature;
            String featureName;
            while(iterPairs.hasNext()) {
                featureName = iterPairs.next();
                licenseFeature = license.getLicenseFeaturesMap().get(featureName);
                // Features without a usage count, plain LicenseFeature instances, are left as they
                // are.
                if(licenseFeature instanceof LicenseFeatureUsable) {
                    ((LicenseFeatureUsable)licenseFeature).setUsageCount(0);
                }

            }
            license.computeCheckSum();
            session.saveOrUpdate(license);
            try{
                PrivateSessionManager.commit(session);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                // The commit failure is logged and rethrown unchanged to the caller.
                throw e;
            }
        }

        long finish = System.currentTimeMillis();
        log.debug("time (milliseconds) " + (finish - start));
    }

    /**
     * Rebuilds usage counts for one license from the entities already bound to it and commits. It
     * then binds unbound entities of each counted feature class in batches of BATCH_SIZE,
     * committing after each batch. Each batch re-reads the license with an upgrade lock, because
     * session.clear() after every commit detaches the previous copy.
     */
    public static void licenseAllNotLicensedEquipments(Session session, long licenseId) throws Exception { 	    	
    	long start = System.currentTimeMillis();

    	int i = 0;
    	int size = 0;
    	if(session == null || !session.isOpen()) {
            session = PrivateSessionManager.privateSession();
        }
    	session.beginTransaction();
    	License license = (License)session.createQuery("from " + License.class.getName() + 
                " lic where lic.id =:licenseId")
        .setLockMode("lic", LockMode.UPGRADE)
        .setLong("licenseId", licenseId)
        .uniqueResult();
    	for(LicenseFeature licenseFeature : license.getLicenseFeatures()) {
            if(licenseFeature instanceof LicenseFeatureUsable) {
                // The feature name is used directly as the entity name in the query, so it must be
                // a mapped class name; the result is the number of rows already bound to this
                // license.
                Integer count = (Integer)Datastore.session().createQuery(
                        "select count(*) from " + licenseFeature.getName() + 
                        " where licenseID = " + licenseId).uniqueResult();
                // If more rows are bound than the quantity allows, for example quantity 10 and
                // count 12, the stored count is left unchanged and the next feature is processed.
                if(((LicenseFeatureUsable)licenseFeature).getQuantity() < count) {
                    log.error("big problem; should not have happened");
                    continue;
                }
                ((LicenseFeatureUsable)licenseFeature).setUsageCount(count);
            }
    	}
    	try { 
            license.computeCheckSum();
            session.saveOrUpdate(license);
            PrivateSessionManager.commit(session);
            session.clear();
    	} catch (Exception e) {
            log.error(e.getMessage(), e);
            throw e;
    	}

    	// Class names come from every stored feature with a non-null quantity, across all
    	// licenses.
    	for(Iterator<String> iter = getLicensiableClassNameSet(session).iterator(); iter.hasNext();) {
            // Get unlicensed equipments for Equipment class name
            String equipmentClassName = iter.next();
            log.debug("get equipment for " + equipmentClassName);
            size = 0;

            // Repeats while a full batch came back; for 900 unbound rows the batches are 400, 400
            // and 100, and the short last batch ends the loop, as does size -1 when usage runs
            // out.
            do {
                    session.beginTransaction();
                    // Fetch the next batch of equipments not yet bound to this license
                    @SuppressWarnings("unchecked")
                    List<Licensable> equipments = session.createQuery(
                                    "from " + equipmentClassName + 
                                    " eq where eq.licenseID != :licenseid").setLong("licenseid", licenseId)
                                                                           .setMaxResults(BATCH_SIZE).list();
                    size = equipments.size();
                    if(size > 0) {
                        license = (License)session.createQuery("from " + License.class.getName() + 
                                    " lic where lic.id =:licenseId")
                                    .setLockMode("lic", LockMode.UPGRADE)
                                    .setLong("licenseId", licenseId)
                                    .uniqueResult();

                        if (license.isValid() && license.isActive()) {			
                            for(int j = 0; j < size; j++) {
                                Licensable entity = equipments.get(j);
                                // Use full subclassname for license feature keys
                                String featureName = entity.getClass().getName();
                                LicenseFeatureUsable usableFeature = (LicenseFeatureUsable)
                                            license.getLicenseFeaturesMap().get(featureName);
                                // An entity whose exact class has no feature on this license is
                                // skipped and stays unbound.
                                if (usableFeature != null) {
                                    if(usableFeature.incrementUsageCount()) {
                                        entity.setLicenseID(license.getId());
                                    } else {
                                        // No usage left on this feature; stop batching
                                        size = -1;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The checksum is recomputed before every batch commit, so the stored checksum
                    // matches the counts changed in that batch.
                    license.computeCheckSum();
                    try { 
                        PrivateSessionManager.commit(session);
                        session.clear();
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        throw e;
                    }
            } while(size == BATCH_SIZE);

            i++;
    	} 

    	long finish = System.currentTimeMillis();
    	log.debug("time (milliseconds) " + (finish - start));
	} 	

	/**
	 * Runs a bulk update with the collection bound to the named list parameter, then empties the
	 * collection so the caller can refill it for the next batch.
	 */
	private static void executeUpdate(Collection collection, Query query, String parameterName) {
            // execute an update statement and free the memory
            query.setParameterList(parameterName, collection).executeUpdate();
            collection.clear();
	}

	/**
	 * Returns all entities of the given mapped class bound to licenseId, loaded through the shared
	 * datastore session.
	 */
	private static List<Equipment> getEquipmetsLicensedWithLicense(
                long licenseId, String equipmentClassName) {
		return Datastore.session().createQuery("from " + 
				equipmentClassName + " where " + 
				"licenseID = " + licenseId
				).list();
	}

	/**
	 * Duplicate feature names across licenses collapse into one entry in the set.
	 */
	private static Set<String> getLicensiableClassNameSet(Session session) {
		Set<String> classNameSet = new HashSet<String>();
		List<LicenseFeature>  featureList = session.createQuery("from " + 
				LicenseFeature.class.getName() +
				" where NOT quantity = NULL").list();
		
		for(LicenseFeature lf : featureList) {
			classNameSet.add(lf.getName());
		}
		
		return classNameSet;
	}

    /**
     * Re-checks every license and saves its updated state.
     */
    public static void licenseCheck(){
        for (License license : getLicenses()) {
            // Each license is re-checked and then saved, so any state checkLicense changes is
            // persisted.
            license.checkLicense();
            Datastore.session().saveOrUpdate(license);
        }

    }
}
