package com.melletec.license.features;

import com.melletec.model.license.LicenseFeatureUsable;
import com.melletec.vl.model.VlBU;

import javax.persistence.Entity;

/**
 * Bridge Units. Allows to create concurrent BreezeNet Vl BU entities.
 */
@Entity
public class BreezeNetB_BU extends LicenseFeatureUsable {

	/**
	 * The feature name is the fully qualified class name of VlBU, which ties this feature to that
	 * entity.
	 */
	public BreezeNetB_BU() {
		setName(VlBU.class.getName());
	}
}
