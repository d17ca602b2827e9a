/*
 * Handles the events that SingleRangeScanTaskPanel forwards, and reads and changes its widgets
 * through the panel's getters. The range-type choice relabels the end/mask field, and the buttons
 * add or remove community rows.
 */
package com.melletec.tasks.singlerangescan;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;

public class SingleRangeScanTaskPanelController
{
    private SingleRangeScanTaskPanel form;
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SingleRangeScanTaskPanelController.class);
    
    public SingleRangeScanTaskPanelController(SingleRangeScanTaskPanel form) {
        this.form = form;
    }
    
    // flip between subnet mask entry or range end entry
    public void toggleSubnetRange() {
        // Requires a selected ComboItem holding an Integer. Value 1 shows the range-end label, and
        // any other value shows the subnet-mask label.
        int type = ((Integer)
                ((ComboItem)form.getComboRangeType().getSelectedItem()).getValue()).intValue();
        
        if (type == 1) {
            form.getLblRangeEndSubnetMask().setText(i18n.translateString("RangeEnd"));
        }
        else {
            form.getLblRangeEndSubnetMask().setText(i18n.translateString("SubnetMask"));
        }
    }
    
    public void deleteCommunity() {
        int row = form.getTable().getSelectedRow();
        // getSelectedRow returns -1 when no row is selected.
        if (row < 0) return;
        
        form.getTableModel().revertRow(row);
    }
    
    public void addCommunity() {
        form.getTableModel().addNewRow(null, false);
    }

}
