package com.melletec.gui.binding;

import com.melletec.mo.UnifiedMOSupport;
import com.melletec.mo.snmp.SNMPTableRowMO;
import com.melletec.ui.components.SimpleRowTableModel;

import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * This is a special type of binder used to perform binding while operating upon
 * a single row within the table described by a Model bean of type
 * UnifiedMOSupport<? extends SNMPTableRowMO>. Such binder is used within an binder of
 * Complex type, therefore it does not read and does not fill the table in
 * its method fillUI();
 */
public class UnifiedComplexTableRowBinder extends AbstractBinder<Binding> {
	/**
	 * This is the table view which this binder is set to operate upon.
	 */
	private SimpleRowTableModel tableModel;

	/**
	 * The current row. getBean returns it, while the bean field keeps holding the MO support.
	 */
	private SNMPTableRowMO moInst;

	public UnifiedComplexTableRowBinder(Object uiBean,
		UnifiedMOSupport<? extends SNMPTableRowMO> moSupport, SimpleRowTableModel tableModel) {
		super(uiBean, moSupport);
		this.tableModel = tableModel;
	}

	@Override
	public Object getBean() {
		return moInst;
	}

	/**
	 * Writes the current row MO back to the MO support, unless its row is
	 * marked as deleted (state 1) in the table model.
	 */
	@Override
	public void configureBean(List<InvalidValue> invalidValues) {
		if (enabled) {
			String rowKey = "";
			try {
				// With no current row, the exception leaves rowKey as "" and nothing is written.
				rowKey = moInst.getRowKey();
			} catch (NullPointerException npe) {
				// do nothing
			}
			boolean toBeDeleted = false;
			// The "" sentinel from above means there is no current row to write.
			if ("" != rowKey) {
				// Every row is scanned with no break. Any row with this key in state 1 blocks the
				// write.
				for (int i = 0; i < tableModel.getRowCount(); i++) {
					if (rowKey.equals(tableModel.getRowKey(i))
						&& tableModel.getRowState(i) == SimpleRowTableModel.STATE_DELETED) {
						toBeDeleted = true;
					}
				}
				if (!toBeDeleted) {
					for (Binding binding : bindings) {
						binding.configureBean(invalidValues);
					}
					// The row is updated if the MO support already holds its key, and added
					// otherwise.
					if (null != ((UnifiedMOSupport) bean).findInstance(rowKey)) {
						((UnifiedMOSupport) bean).updateInstance(moInst);
					} else {
						((UnifiedMOSupport) bean).addInstance(moInst);
					}
				}
			}
		}
	}

	public void updateInfo(SNMPTableRowMO moInst) {
		// The bean is replaced before filling, so the bindings read the new row.
		setBean(moInst);
		fillUI();
	}

	/**
	 * Fills the bound components from the current row MO.
	 */
	@Override
	public void fillUI() {
		// A disabled binder leaves the components as they are.
		if (enabled) {
			for (Binding binding : bindings) {
				binding.fillUIComponent();
			}
		}
	}

	/**
	 * This method is not supported for this binder, as it operates upon a row
	 * inside a table.
	 */
	@Override
	public void fillUIFromBean(Object newBean) {
		throw new UnsupportedOperationException();
	}

	/**
	 * This method is not supported for this binder, as it operates upon a row
	 * inside a table.
	 */
	@Override
	public boolean fillBeanFromUI(Object newBean) {
		throw new UnsupportedOperationException();
	}

	public void setBean(SNMPTableRowMO moInst) {
		this.moInst = moInst;
	}
}
