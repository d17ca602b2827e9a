package com.melletec.services;

import com.melletec.model.license.License;
import com.melletec.model.license.LicensingInfo;

import java.util.ArrayList;

/**
 * License lifecycle. addLicense verifies the signature before saving, and deleteLicense removes a
 * license from the automation server before the database. With no active license, getActiveLicense
 * returns null and getActiveLicenseFeature returns an empty list. The specific failures are
 * ServiceException subtypes, so the declared throws clause covers them.
 */
public interface LicenseManagerService
{

	/**
	 * At first the signature will be verified against the Lic Automation Server 
	 * Then the licences will be saved in the Database 
	 * @param Byte array as License
	 * @return the saved License object
	 * @throws LicenseAlreadyImportedException if Licensed is already imported
	 * @throws InvalidSignatureException if the signature is invalid
	 * @throws ServiceException if something else went wrong
	 */
	public License addLicense(byte[] licenseData) throws ServiceException ;
	
	/**
	 * At first the License will be deleted from the LicenseAutomation Server
	 * then from the DB 
	 * @param the Id of the License to be deleted
	 * @throws LicenseInUseException if the License can not be removed because it is active
	 * @throws NoSuchLicenseException if no license with this Id was found
 	 * @throws ServiceException if something else went wrong
 	 * 
	 */
	public void deleteLicense(long licenseId) throws ServiceException;
		
	
	/**
	 * @param id of the Licence to activate
	 * @throws LicenseExpDateException if the license is already expired
	 * @throws ServiceException if something else went wrong
	 */
	public void activateLicense(long licenseId) throws ServiceException;

	/**
	 * If any licence is active it will return the ID of the active licence
	 * otherwise it returns null 
	 *
	 * @return licenceID of an active licence
	 * @throws ServiceException if something else went wrong
	 */
	public Long getActiveLicense()  throws ServiceException;


    /**
     * Gets the features of the active license
     * If we dont have an active license we return an empty List
     *
     * @return the features (an empty List if no active licence was found)
     * @throws ServiceException general Exceptions
     */
    public ArrayList<String> getActiveLicenseFeature() throws ServiceException ;


    /** Returns License information to be displayed in the GUI
	 *
	 * @return LicenseInfo Object with telling information for the GUI
	 * @throws ServiceException
	 */
	public LicensingInfo getLicensingInfo()  throws ServiceException;

}
