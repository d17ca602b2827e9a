/*
 * Wraps a list of VlFrequencySubsetEntry rows as a StaticTableMO, and getParameterClass reports
 * the row class.
 */
package com.melletec.vl.mo;

import com.melletec.mo.snmp.StaticTableMO;

import java.util.List;

public class VlFrequencySubsetTable extends StaticTableMO<VlFrequencySubsetEntry> {

	public VlFrequencySubsetTable(
			List<VlFrequencySubsetEntry> entries) {
		super(entries);
	}
	public Class<VlFrequencySubsetEntry> getParameterClass() {
		return VlFrequencySubsetEntry.class;
	}

}
