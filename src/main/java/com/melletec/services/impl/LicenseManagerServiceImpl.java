/*
 * Manages stored licenses: importing, soft deletion, activation, and queries for the active
 * license and its features, mostly by delegating to LicenseHelper. Activation works in a private
 * session that it opens itself. It switches the active flags and commits, then resets features
 * tied to the previously active license and re-reads the active license. Next it publishes the new
 * id and feature list on messaging topics and finally licenses unlicensed equipment under the new
 * license.
 */
package com.melletec.services.impl;

import com.melletec.domain.logic.LicenseHelper;
import com.melletec.model.license.License;
import com.melletec.model.license.LicensingInfo;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.PrivateSessionManager;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.LicenseManagerService;
import com.melletec.services.ServiceException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class LicenseManagerServiceImpl implements LicenseManagerService
{
    private static final Logger log = Logger.getLogger(LicenseManagerServiceImpl.class);

    public LicenseManagerServiceImpl()
    {
    }

    public License addLicense(byte[] licenseFile) throws ServiceException
    {
        License license = LicenseHelper.importLicense(licenseFile);
        return license;
    }

    public void deleteLicense(long licenseId) throws ServiceException
    {
        // Deletion only marks the license; an unknown id raises ServiceException.
        License license = (License) Datastore.session().get(License.class, new Long(licenseId));
        if (license == null)
        {
            throw new ServiceException("License does not exist");
        }
        license.markDeleted();
    }

    public void activateLicense(long licenseId) throws ServiceException
    {

        Session session = PrivateSessionManager.privateSession();
        List<License> licenses = LicenseHelper.getLicenses(session);
        // Example: activating 7 while 3 is active gives oldId 3, and with none active oldId stays
        // 7. If several licenses are active, the last one in the list decides.
        long oldId = licenseId; //if no license is currently active, use the id being activated

        /// deactivate all licenses, activate the selected one
        for (License lic : licenses)
        {
            if (lic.isActive())
            {
                oldId = lic.getId(); //save for later use
                lic.setActive(false);
            }
            // The selected license is handled after the active check, so re-activating the current
            // license leaves it active. An id that is not in the list leaves every license
            // inactive, and the change is still committed.
            if (lic.getId() == licenseId)
            {
                lic.setActive(true);
            }
        }
       
        // A commit failure is logged and rethrown as ServiceException before any feature reset or
        // publish takes place.
        try
        {
            PrivateSessionManager.commit(session);
        } catch (Exception e)
        {

            log.error(e.getMessage(), e);
            throw new ServiceException(e);
        }
        try
        {
            // oldId is used so that features of the formerly active license are reset before the
            // active license is re-read.
            LicenseHelper.resetLicenseFeaturesWithLicenseId(session, oldId);
            //we need to clear all Client's Other License Feature, so that the new feature can be enabled, use oldId;


            LicenseHelper.retrieveActiveLicense(); //re-read the license for future use
            // Both topics are published after retrieveActiveLicense is called, and the feature
            // list is read at the moment it is published.
            PlatformFactory.getApplicationLayerPlatform().getMessaging().publish("topic/ActiveLicenseID", new Long(licenseId));
            PlatformFactory.getApplicationLayerPlatform().getMessaging().publish("topic/ActiveLicenseFeature", LicenseHelper.getActiveLicenseFeature());

            //license all equipment not yet licensed under the activated license
            LicenseHelper.licenseAllNotLicensedEquipments(session, licenseId);

        } catch (Exception e)
        {
            log.error(e.getMessage(), e);
            throw new ServiceException(e);

        } finally
        {
            // Closes the private session whether the post-commit steps succeed or fail.
            session.close();
        }

    }

    public Long getActiveLicense() throws ServiceException
    {
        return LicenseHelper.getActiveLicense();
    }

    public ArrayList<String> getActiveLicenseFeature() throws ServiceException
    {
        return LicenseHelper.getActiveLicenseFeature();
    }

    public LicensingInfo getLicensingInfo() throws ServiceException
    {
        // Returns a newly constructed LicensingInfo; nothing is set on it here.
        return new LicensingInfo();
    }
}
