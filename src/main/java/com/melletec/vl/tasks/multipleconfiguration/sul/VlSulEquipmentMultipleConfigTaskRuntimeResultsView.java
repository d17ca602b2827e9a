/*
 * Runtime status view for these tasks; the superclass gets this class's translator, and getTitle
 * uses it to translate the "RuntimeResultsViewer" key.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationRuntimeStatusView;

public class VlSulEquipmentMultipleConfigTaskRuntimeResultsView extends OperationRuntimeStatusView {

    /**
     * default constructor
     */
    public VlSulEquipmentMultipleConfigTaskRuntimeResultsView() {
        super(Internationalizer.getInternationalizer(VlSulEquipmentMultipleConfigTaskRuntimeResultsView.class));
    }

    public String getTitle() {
        return i18n.translateString("RuntimeResultsViewer");
    }

}
