/*
 * Runtime status view for the multiple-configuration task that builds on
 * OperationRuntimeStatusView with this class's internationalizer and uses the translated key
 * "RuntimeResultsViewer" as its title.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationRuntimeStatusView;

public class VlEquipmentMultipleConfigTaskRuntimeResultsView extends OperationRuntimeStatusView {

	public VlEquipmentMultipleConfigTaskRuntimeResultsView() {
		super(Internationalizer.getInternationalizer(VlEquipmentMultipleConfigTaskRuntimeResultsView.class));
	}

	public String getTitle() {
		return i18n.translateString("RuntimeResultsViewer");
		
	}
}
