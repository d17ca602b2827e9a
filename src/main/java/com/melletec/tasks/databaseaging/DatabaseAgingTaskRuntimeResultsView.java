/*
 * Results view for the database aging task: it gives the superclass a translator for this class
 * and translates its title through the inherited i18n field.
 */
package com.melletec.tasks.databaseaging;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationRuntimeStatusView;

public class DatabaseAgingTaskRuntimeResultsView extends OperationRuntimeStatusView {
	public DatabaseAgingTaskRuntimeResultsView() {
		super(Internationalizer.getInternationalizer(DatabaseAgingTaskRuntimeResultsView.class));
	}

	public String getTitle() {
		return i18n.translateString("DatabaseAgingResultsViewTitle");
	}
}
