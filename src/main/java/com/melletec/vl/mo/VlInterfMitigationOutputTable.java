/*
 * Wraps a list of VlInterfMitigationOutputEntry rows as a static table and reports that entry
 * class as its parameter class.
 */
package com.melletec.vl.mo;

import com.melletec.mo.snmp.StaticTableMO;

import java.util.List;

public class VlInterfMitigationOutputTable extends StaticTableMO<VlInterfMitigationOutputEntry> {

    public VlInterfMitigationOutputTable(List<VlInterfMitigationOutputEntry> entries) {
	super(entries);
    }

    @Override
    public Class<VlInterfMitigationOutputEntry> getParameterClass() {
	return VlInterfMitigationOutputEntry.class;
    }
}
