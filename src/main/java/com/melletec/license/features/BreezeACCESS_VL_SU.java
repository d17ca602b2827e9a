package com.melletec.license.features;

import com.melletec.model.license.LicenseFeatureUsable;
import com.melletec.vl.model.VlSU;

import javax.persistence.Entity;

/**
 * SUs. Concurrent Subscriber Units allow creation of the concurrent BreezeACCESS Vl SU entities.
 */
@Entity
public class BreezeACCESS_VL_SU extends LicenseFeatureUsable {

	/**
	 * The feature name is the fully qualified class name of VlSU, which ties this license feature
	 * to that entity type.
	 */
	public BreezeACCESS_VL_SU() {
		setName(VlSU.class.getName());
	}
}
