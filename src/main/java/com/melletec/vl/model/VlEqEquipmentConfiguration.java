/*
 * Equipment configuration that reports no network resource handler for any management interface
 * and holds a network-resource configuration named "BS", created by createBSNrConfiguration.
 */
package com.melletec.vl.model;

import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.model.ManagementInterface;

import javax.persistence.Entity;
import javax.persistence.Transient;

@Entity
public class VlEqEquipmentConfiguration extends EquipmentConfiguration {



    @Override
    public NetworkResourceHandler getNetworkResourceHandler(Class<? extends ManagementInterface> managementInterfaceClass) {
        return null;
    }

    @Transient
	public String getPrimaryNetworkResourceConfigurationName()
	{
		// Same name as the one createBSNrConfiguration assigns.
		return "BS";
	}
	
	/**
	 * Creates NetworkResource configuration for Base Station
	 */
	public void createBSNrConfiguration()
	{
		VlEquipmentNRConfiguration nrConfig = new VlEquipmentNRConfiguration();
		nrConfig.setName("BS");
		// Linked both ways: the child points back to this configuration before it is added.
		nrConfig.setConfiguration(this);
		addNetworkResourceConfiguration(nrConfig);
	}
}
