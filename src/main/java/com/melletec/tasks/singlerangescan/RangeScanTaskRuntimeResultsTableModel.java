/*
 * Non-editable two-column table that lists each address of a scan range and fills in a translated
 * result for an address as its result arrives. The constructor builds one row per address from the
 * range iterator and records each row index in rowForAddress. setResultForAddress later uses that
 * map to find the row for an IPScanResult and writes the result into column 1.
 */
package com.melletec.tasks.singlerangescan;

import com.melletec.gui.Internationalizer;
import com.melletec.model.IPScanResult;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.IpAddress;
import com.melletec.util.IpAddressRange;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class RangeScanTaskRuntimeResultsTableModel extends SimpleRowTableModel
{
    private static final Logger log = Logger.getLogger(RangeScanTaskRuntimeResultsTableModel.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(RangeScanTaskRuntimeResultsTableModel.class);
    /**
     * Keyed by IpAddress.toString(), so a result's getIpAddress() must give the same text to
     * match. A repeated address keeps the last row index.
     */
    private Map<String,Integer> rowForAddress = new HashMap<String,Integer>();

    public RangeScanTaskRuntimeResultsTableModel(IpAddressRange range) {
        super(new ColumnDefinition[] {
                new ColumnDefinition(i18n.translateString("IPAddress"), String.class),
                new ColumnDefinition(i18n.translateString("Result"), String.class)
                } );
        
        initRows(range);
    }
    
    private void initRows(IpAddressRange range) {
        int row=0;
        for (Iterator<IpAddress> i = range.getIterator() ; i.hasNext(); ) {
            String address = i.next().toString();
            addNewRow(address, true);
            setInitialValueAt(address, row, 0);
            rowForAddress.put(address, row);
            row++;
        }
    }
    
    public void setResultForAddress(IPScanResult result) {
        Integer row = rowForAddress.get(result.getIpAddress());
        // A result for an address outside the range is logged and dropped, and the table stays
        // unchanged.
        if (row == null) {
            log.warn("attempted to set result for out-of-range address : " + result.getIpAddress());
            return;
        }
        setValueAt(
                i18n.translateString(result.getResultString(), result.getEqName()),
                row, 1);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

}
