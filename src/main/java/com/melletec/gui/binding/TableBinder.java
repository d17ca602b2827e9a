/*
 * Fills a table model with one row per entry of an SNMP table bean, and each column binding writes
 * its own cell of that row. The binder's internationalizer translates column names for those
 * bindings.
 */
package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.snmp.SNMPTableMO;
import com.melletec.mo.snmp.SNMPTableRowMO;
import com.melletec.ui.components.SimpleRowTableModel;

/**
 * @deprecated
 */
@Deprecated
public class TableBinder extends AbstractBinder<TableColumnBinding> {
	private Internationalizer i18n;

	public TableBinder(Internationalizer i18n, SimpleRowTableModel table, SNMPTableMO tableBean) {
		super(table, tableBean);
		this.i18n = i18n;
	}

	/**
	 * Fill the UI with data from the current bean. Strategy: delete all rows in
	 * UI table, then add rows one by one.
	 */
	@Override
	public void fillUI() {
		// With no bean or no bindings the table is left as it is, not cleared.
		if (getBean() == null) {
			return;
		}
		if (getBindings().size() == 0) {
			return;
		}
		getTableModel().clearTable();
		// Rows are added in entry order after clearing, so counter equals the new row's index; for
		// example, the third entry goes to row 2.
		int counter = 0;
		for (Object entry : getSNMPTableMO().getEntries()) {
			getTableModel().addNewRow(((SNMPTableRowMO) entry).getRowKey(), true);
			for (TableColumnBinding binding : getBindings()) {
				binding.setCurrentRowIndex(counter);
				binding.setCurrentEntry(entry);
				binding.fillUIComponent();
			}
			counter++;
		}
	}

	protected SNMPTableMO getSNMPTableMO() {
		return (SNMPTableMO) getBean();
	}

	protected SimpleRowTableModel getTableModel() {
		return (SimpleRowTableModel) getUiBean();
	}

	public Internationalizer getI18n() {
		return i18n;
	}
}
