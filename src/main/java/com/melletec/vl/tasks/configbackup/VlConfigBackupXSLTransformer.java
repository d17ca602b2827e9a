/*
 * Operation XSL transformer whose translations come from VlConfigRestoreTaskRuntimeResultsView's
 * bundle rather than its own class.
 */
package com.melletec.vl.tasks.configbackup;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationXSLTransformer;

public class VlConfigBackupXSLTransformer extends OperationXSLTransformer {
    public VlConfigBackupXSLTransformer() {
        super(Internationalizer.getInternationalizer(VlConfigRestoreTaskRuntimeResultsView.class));
    }
}
