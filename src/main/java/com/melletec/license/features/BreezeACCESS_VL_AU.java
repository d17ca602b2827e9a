package com.melletec.license.features;

import com.melletec.model.license.LicenseFeatureUsable;
import com.melletec.vl.model.VlAU;

import javax.persistence.Entity;

/**
 * AUs. Concurrent Access Units allow creation of the concurrent BreezeACCESS Vl AU entities.
 */
@Entity
public class BreezeACCESS_VL_AU extends LicenseFeatureUsable {

	/**
	 * The feature name is the fully qualified class name of VlAU, which ties this license feature
	 * to that entity type.
	 */
	public BreezeACCESS_VL_AU() {
		setName(VlAU.class.getName());
	}
}
