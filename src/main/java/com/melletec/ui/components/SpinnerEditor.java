/*
 * Edits a table cell with one shared JSpinner. The table calls getTableCellEditorComponent to load
 * the cell's value into the spinner. stopCellEditing commits any typed text before the edit ends,
 * and getCellEditorValue then hands the spinner's value back to the table.
 */
package com.melletec.ui.components;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor that edits the value with a spinner of the given model.
 */
public class SpinnerEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	/**
	 * One spinner serves every cell this editor edits, so it still holds the previous cell's value
	 * until a new non-null value is set.
	 */
	private JSpinner spinner;

	public SpinnerEditor(SpinnerModel model) {
		spinner = new JSpinner(model);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value != null) {
			try {
				spinner.setValue(value);
			} catch (IllegalArgumentException e) {
				// a value the model does not hold keeps the spinner's current value
			}
		}
		return spinner;
	}

	public boolean stopCellEditing() {
		try {
			// commitEdit parses the text typed into the spinner; if that fails, returning false
			// keeps the editor open instead of storing a stale value.
			spinner.commitEdit();
		} catch (ParseException e) {
			return false;
		}
		return super.stopCellEditing();
	}

	public Object getCellEditorValue() {
		return spinner.getValue();
	}
}
