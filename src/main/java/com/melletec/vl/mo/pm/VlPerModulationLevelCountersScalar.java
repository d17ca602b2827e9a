/*
 * Holds a single scalar SNMP value, the average modulation level, as an Integer, and registers a
 * default SNMP access handler when the class is initialized. getRowKey always returns 0 because
 * the object stands for exactly one row.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

public class VlPerModulationLevelCountersScalar implements NetworkDomainObject {

	private long id;
	private Integer brzaccVLAverageModulationLevel;

	public static final String BRZACC_VL_AVERAGE_MODULATION_LEVEL = "brzaccVLAverageModulationLevel";

	static {
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlPerModulationLevelCountersScalar.class, SNMP.class, new DefaultNetworkDomainObjectAccessHandler<VlPerModulationLevelCountersScalar>(VlPerModulationLevelCountersScalar.class));
	}

	public String getRowKey() {
		return "" + 0;
	}

	/**
	 * The filter is given the name basicType and the values 3 and 4. How these are matched is
	 * decided by MultipleMatchFilter, not by this class.
	 */
	@Filter(filterClass=MultipleMatchFilter.class,
			values={"basicType","3","4"})
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.5.3", type = 2)
	/**
	 * Average modulation level.
	 */
	public Integer getBrzaccVLAverageModulationLevel() {
		return this.brzaccVLAverageModulationLevel;
	}

	public void setBrzaccVLAverageModulationLevel(Integer brzaccVLAverageModulationLevel) {
		this.brzaccVLAverageModulationLevel = brzaccVLAverageModulationLevel;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLAverageModulationLevel=").append(this.brzaccVLAverageModulationLevel).append(", ");
		result.append("]");
		return result.toString();
	}
}
