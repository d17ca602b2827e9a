package com.melletec.vl.tasks.configbackup.gui;

import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.melletec.gui.Selectors;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.configbackup.VlConfigRestoreTask;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Controller: logic for managing actions from view
 */
public class VlConfigRestoreTaskPanelController {
	private static final Logger log = Logger
			.getLogger(VlConfigRestoreTaskPanelController.class);

	private VlConfigRestoreTaskPanel panel;

	public VlConfigRestoreTaskPanelController(VlConfigRestoreTaskPanel panel) {
		this.panel = panel;
	}

	/**
	 * Removes the selected equipment from the target list
	 */
	public void removeEquipment() {
		// getSelectedRows gives an empty array when nothing is selected, making the loop a no-op.
		// Going back to front keeps the lower indices valid, because removing a row shifts those
		// after it.
		int[] rows = panel.getTable1().getSelectedRows();
		if (rows != null) {
			EntityManagerTableModel<VlEquipment> tableModel = (EntityManagerTableModel<VlEquipment>) panel
					.getTable1().getModel();
			// remove rows from back to front
			for (int i = rows.length - 1; i >= 0; i--)
				tableModel.removeRow(tableModel.getRowKey(rows[i]));
		}
	}

	/**
	 * Adds the equipment chosen in a selector to the target list
	 */
	public void addEquipment() {
		// add restore target equipment
		SelectorView selectorView = Selectors.getSelectorView(
				VlEquipment.class, VlConfigRestoreTask.class.getName()
						+ "_selector", null);
		// A selector must be registered as the task class name plus "_selector".
		if (selectorView == null)
			throw new IllegalArgumentException(
					"Selector View must be defined!");

		// Modal, so the selection is read only after the dialog closes.
		SelectorUtil.displayModalSelector(panel, selectorView);

		List<VlEquipment> selection = selectorView.getSelection();
		// A null selection adds nothing.
		if (selection != null) {
			EntityManagerTableModel<VlEquipment> tableModel = (EntityManagerTableModel<VlEquipment>) panel
					.getTable1().getModel();
			// Rows are keyed by IP address, so equipment whose IP is already listed is skipped.
			for (VlEquipment temp : selection) {
				// add equipment if it doesn't exist in target list
				if (tableModel.getEntityRow(temp.getIPAddress()) == -1)
					tableModel.addRow(temp, temp.getIPAddress());
			}
			// The count is the selection size, including equipment already listed.
			log.debug(String.format(" Added %d rows to equipment list",
					selection.size()));
		}
	}

}
