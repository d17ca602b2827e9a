/*
 * Runtime results view for the restore task, titled from this class's translation bundle, which
 * the XSL transformer in this package also uses.
 */
package com.melletec.vl.tasks.configbackup;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationRuntimeStatusView;

public class VlConfigRestoreTaskRuntimeResultsView extends OperationRuntimeStatusView {
    public VlConfigRestoreTaskRuntimeResultsView() {
        super(Internationalizer.getInternationalizer(VlConfigRestoreTaskRuntimeResultsView.class));
    }

    public String getTitle() {
        return i18n.translateString("RuntimeResultsViewer");
    }
}
