package com.melletec.services;

import com.melletec.model.license.License;

public interface LicenseService {
	/**
	 * Name under which this service is looked up.
	 */
	public static final String JNDI_NAME = "melletec/LicenseService";
	
	/**
	 * addLicense publishes the id of the newly active license on this topic.
	 */
	public static final String TOPIC_NAME = "topic/ActiveLicenseID";
	public static final String TOPIC_FEATURE = "topic/ActiveLicenseFeature";

	/**
	 * Adds a new license to the system - that is, saves it in the database under the "insert-only"
	 * condition and sends a message to the {@link #TOPIC_NAME} linking to the id of the new license
	 * that is active. It is in the end a matter of validation
	 * 
	 * @param licenseBinary The binary license object, i.e. something persistable
	 * @throws InvalidLicenseException On any error caused by an incorrect license file
	 * @throws ServiceException On any error
	 */
	public abstract License addLicense(byte[] licenseBinary) throws ServiceException;

}
