/*
 * Typed table of VlSUPerModulationLevelCountersEntry rows; getParameterClass supplies the row
 * class, which the erased generic type cannot provide at run time.
 */
package com.melletec.vl.mo.pm;

import com.melletec.mo.DataObjectTable;

public class VlSUPerModulationLevelCountersTable extends
		DataObjectTable<VlSUPerModulationLevelCountersEntry> {

	private static final long serialVersionUID = -251614359413973682L;

	@Override
	public Class<VlSUPerModulationLevelCountersEntry> getParameterClass() {
		return VlSUPerModulationLevelCountersEntry.class;
	}
}
