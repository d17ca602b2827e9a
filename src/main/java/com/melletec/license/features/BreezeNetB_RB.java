package com.melletec.license.features;

import com.melletec.model.license.LicenseFeatureUsable;
import com.melletec.vl.model.VlRB;

import javax.persistence.Entity;

/**
 * Routers. Allows to create concurrent BreezeNet Vl RB entities.
 */
@Entity
public class BreezeNetB_RB extends LicenseFeatureUsable {

	/**
	 * The feature name is the fully qualified class name of VlRB, which ties this feature to that
	 * entity.
	 */
	public BreezeNetB_RB() {
		setName(VlRB.class.getName());
	}
}
