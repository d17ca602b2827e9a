/*
 * Supplies the runtime status view for software upgrade tasks by reusing
 * OperationRuntimeStatusView with this class's translations; its title is the translated
 * "VlSoftwareUpgrade" string.
 */
package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationRuntimeStatusView;

public class VlSoftwareUpgradeTaskRuntimeStatusView extends OperationRuntimeStatusView {

    public VlSoftwareUpgradeTaskRuntimeStatusView() {
        super(Internationalizer.getInternationalizer(
                VlSoftwareUpgradeTaskRuntimeStatusView.class));
    }

    public String getTitle() {
        return this.i18n.translateString("VlSoftwareUpgrade");
    }
}
