package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.mo.snmp.SNMPTableRowMO;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.BeanUtils;

import java.util.Collection;
import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * Subclass of AbstractUnifiedTableBinder which is used to bind "complex" tables
 * with additional UI controls, for which the bindings only operate upon a subset
 * of the original table content, and a part of the index of the table.
 * For example, a 2D table may have a first index value set in UI, and only the
 * table rows sharing the same index should be visible to the user.
 */
public class UnifiedComplexTableBinder extends AbstractUnifiedTableBinder {
	/**
	 * The prefix for the rows shown. If it is null, the prefix becomes "null.", because of string
	 * concatenation.
	 */
	private Object indexValue;

	private String indexKey;

	private Internationalizer i18n;

	public UnifiedComplexTableBinder(Internationalizer i18n, SimpleRowTableModel table,
		UnifiedMOSupport<?> moSupport) {
		super(table, moSupport);
		this.i18n = i18n;
	}

	/**
	 * indexKey names the property that new instances receive indexValue in, when both are set.
	 */
	public void setComplexIndexKey(String indexKey, Object indexValue) {
		this.indexValue = indexValue;
		this.indexKey = indexKey;
	}

	@Override
	public void fillUI() {
		if (getBean() == null) {
			return;
		}
		if (getBindings().size() == 0) {
			return;
		}
		getTableModel().clearTable();
		int counter = 0;
		for (SNMPTableRowMO entry : getEntries()) {
			// For example, with indexValue 3, the keys "3.1" and "3.7" are shown, but "31.2" is
			// not.
			if (entry.getRowKey().startsWith(indexValue + ".")) {
				getTableModel().addNewRow(entry.getRowKey(), true);
				for (UnifiedTableColumnBinding binding : getBindings()) {
					binding.setCurrentRowIndex(counter);
					binding.setCurrentEntry(entry);
					binding.fillUIComponent();
				}
				// Only shown rows are counted, so counter matches the model's row indices.
				counter++;
			}
		}
	}

	@Override
	@SuppressWarnings("fallthrough")
	public void configureBean(List<InvalidValue> invalidValues) {
		if (!enabled) {
			return;
		}
		UnifiedMOSupport<ManagedObject> unifiedMO = (UnifiedMOSupport<ManagedObject>) getBean();
		SimpleRowTableModel tableModel = getTableModel();
		int count = tableModel.getRowCount();
		for (int rowIndex = 0; rowIndex < count; rowIndex++) {
			String rowKey = tableModel.getRowKey(rowIndex);
			int rowState = tableModel.getRowState(rowIndex);
			switch (rowState) {
			// deleted row
			case SimpleRowTableModel.STATE_DELETED:
				unifiedMO.removeInstance(rowKey);
				break;

			// created (2) or modified (3) row
			case SimpleRowTableModel.STATE_NEW:
			case SimpleRowTableModel.STATE_MODIFIED:

				ManagedObject moInst = unifiedMO.findInstance(rowKey);
				// A modified row must already have an instance; only a created row may lack one.
				if (moInst == null && rowState != SimpleRowTableModel.STATE_NEW) {
					throw new AssertionError("MO of row key " + rowKey + " not found");
				}
				if (moInst == null) {
					try {
						moInst = unifiedMO.getParameterClass().newInstance();
						// The index property is set only when both indexKey and indexValue are
						// non-null.
						if (null != indexKey && null != indexValue) {
							BeanUtils.setPropertyValue(moInst, indexKey, indexValue);
						}
					} catch (Exception e) {
						throw new AssertionError("Cannot create new instance of class "
							+ unifiedMO.getParameterClass().getName());
					}
				}

				for (UnifiedTableColumnBinding binding : getBindings()) {
					// Here the binding works on the model row index, the same index it was filled
					// at.
					binding.setCurrentRowIndex(rowIndex);
					binding.setCurrentEntry(moInst);
					binding.configureBean(invalidValues);
				}
				if (rowState == SimpleRowTableModel.STATE_NEW) {
					unifiedMO.addInstance(moInst);
				} else if (rowState == SimpleRowTableModel.STATE_MODIFIED) {
					/*
					 * updateInstance cannot change the row key of a table row MO,
					 * so the row key must not have been changed in an update.
					 */
					if (rowKey.equals(moInst.getRowKey())) {
						unifiedMO.updateInstance(moInst);
					} else {
						throw new UnsupportedOperationException("UpdateInstance not supported:"
							+ " Cannot change row key [" + moInst.getClass().getName() + "]");
					}
				}
				break;

			default:
				// do nothing
				break;
			}
		}
	}

	public void updateInfo(String rowKey) {
		// The row key becomes the new prefix. For example, rowKey "5" shows the rows "5.x".
		indexValue = rowKey;
		fillUI();
	}

	protected Collection<SNMPTableRowMO> getEntries() {
		return ((UnifiedMOSupport<SNMPTableRowMO>) getBean()).getInstances();
	}

	@Override
	public SimpleRowTableModel getTableModel() {
		return (SimpleRowTableModel) getUiBean();
	}

	@Override
	public Internationalizer getI18n() {
		return i18n;
	}
}
