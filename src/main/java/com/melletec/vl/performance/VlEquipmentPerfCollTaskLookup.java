package com.melletec.vl.performance;

import com.melletec.performance.PerformanceCollectionLookup;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.model.VlEquipment;

import java.io.InputStream;
import java.io.Serializable;

public class VlEquipmentPerfCollTaskLookup extends PerformanceCollectionLookup
{
	protected void load()
	{
		// Reads a properties file named after the runtime class from the classpath, e.g.
		// /com/melletec/vl/performance/VlEquipmentPerfCollTaskLookup.properties.
		InputStream is =
				getClass().getResourceAsStream(
						"/" + getClass().getName().replace('.', '/') + ".properties");
		load(is);
	}

	public String getCollectionEntityKey(Serializable me)
	{
		// equipment with software 5.1 or newer uses its own key
		if (me instanceof VlEquipment) {
			boolean isSW51 = ((VlEquipment)me).getSoftwareVersion().isNewerOrEqualWith(
					VersionFactory.getInstance().createVersion("5.1"));
	
			if (isSW51) {
				return me.getClass().getName() + "_5_1";
			}
		}

		// Non-VL entities and equipment older than 5.1 share the plain class-name key.
		return me.getClass().getName();
	}
}
