package com.melletec.vl.tasks.configbackup;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationRuntimeStatusView;

/**
 * UI for the view of VlConfigBackupTask results
 *
 */
public class VlConfigBackupTaskRuntimeResultsView extends	OperationRuntimeStatusView {

	/**
	 * Translations for this view are looked up through this class's Internationalizer.
	 */
	public VlConfigBackupTaskRuntimeResultsView() {
		super(Internationalizer.getInternationalizer(VlConfigBackupTaskRuntimeResultsView.class));
	}

	/**
	 * @return the view's title.
	 */
	public String getTitle() {
		// The title comes from the RuntimeResultsViewer key.
		return i18n.translateString("RuntimeResultsViewer");
	}	
	
}
