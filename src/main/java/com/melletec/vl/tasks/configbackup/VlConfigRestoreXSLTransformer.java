/*
 * Builds an operation XSL transformer whose translations come from the internationalizer of the
 * configuration backup results view class.
 */
package com.melletec.vl.tasks.configbackup;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationXSLTransformer;

public class VlConfigRestoreXSLTransformer extends OperationXSLTransformer {

	public VlConfigRestoreXSLTransformer() {
		super(Internationalizer.getInternationalizer(VlConfigBackupTaskRuntimeResultsView.class));
	}


}
