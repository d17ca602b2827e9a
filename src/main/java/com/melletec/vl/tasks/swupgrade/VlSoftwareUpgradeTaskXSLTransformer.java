/*
 * Reuses OperationXSLTransformer for upgrade tasks and passes the runtime status view's class, so
 * it loads the same translations as that view.
 */
package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationXSLTransformer;

public class VlSoftwareUpgradeTaskXSLTransformer extends OperationXSLTransformer {

    public VlSoftwareUpgradeTaskXSLTransformer() {
        super(Internationalizer.getInternationalizer(
                VlSoftwareUpgradeTaskRuntimeStatusView.class));
    }

}
