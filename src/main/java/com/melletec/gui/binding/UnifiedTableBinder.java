/*
 * Binds the SNMP row objects held by a UnifiedMOSupport bean to a SimpleRowTableModel, using a
 * list of UnifiedTableColumnBinding objects, one per column. fillUI rebuilds the table from the
 * bean's instances. Before each binding writes its cell, it is pointed at the current row index
 * and entry. configureBean walks the table rows in order and removes, creates or updates instances
 * in the bean according to each row's state, again pointing every binding at the row before it
 * copies the cell into the instance. A column binding keeps only the last row index and entry it
 * was given, so both must be set before each fill or configure call on it.
 */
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

public class UnifiedTableBinder extends AbstractUnifiedTableBinder {

    /**
     * Property name and value written into every instance this binder creates for a new table row;
     * both must be non-null for the property to be set.
     */
    private Object indexValue;
    private String indexKey;
    private Internationalizer i18n;

    /**
     * A binder instance for an unified MO table.
     * @param i18n
     * @param uiTable
     * @param moSupport
     */
    public UnifiedTableBinder(Internationalizer i18n, SimpleRowTableModel uiTable, UnifiedMOSupport<?> moSupport) {
        super(uiTable, moSupport);
        this.i18n = i18n;
    }

    /**
     * Sets the index property and value applied to newly created row instances
     * @param indexKey
     * @param indexValue
     */
    public void setComplexIndexKey(String indexKey, Object indexValue) {
    	this.indexValue = indexValue;
    	this.indexKey = indexKey;
    }

    /**
     * Updates UI
     */
    @Override
    public void fillUI() {
        // Without a bean nothing happens; with no column bindings the method returns before
        // clearing, so the table keeps its current content.
        if (getBean() != null) {
            if (getBindings().size() == 0) {
                return;
            }
            // clear the table before refilling it
            getTableModel().clearTable();

            // counter is the row index handed to the bindings, counting entries from 0 in the
            // order getEntries yields them.
            int counter = 0;
            for (SNMPTableRowMO entry : getEntries()) {
                getTableModel().addNewRow(entry.getRowKey(), true);

                for (UnifiedTableColumnBinding binding : getBindings()) {
                    binding.setCurrentRowIndex(counter);
                    binding.setCurrentEntry(entry);

                    binding.fillUIComponent();
                }
                counter++;
            }
        }
    }

    /**
     * Updates bean
     */
    @Override
    public void configureBean(List<InvalidValue> invalidValues) {
        // enabled is inherited; when it is false the bean is left untouched and invalidValues is
        // not touched either.
        if (!enabled) {
            return;
        }

        @SuppressWarnings("unchecked")
        final UnifiedMOSupport<ManagedObject> unifiedMO = (UnifiedMOSupport<ManagedObject>) getBean();

        final SimpleRowTableModel tableModel = getTableModel();
        final int count = tableModel.getRowCount();

        for (int rowIndex = 0; rowIndex < count; rowIndex++) {
            final String rowKey = tableModel.getRowKey(rowIndex);

            // Rows in any state other than deleted, new or modified fall to the default branch and
            // are skipped.
            int rowState = tableModel.getRowState(rowIndex);
            switch (rowState) {
                case SimpleRowTableModel.STATE_DELETED:
                    // removed row: remove from model
                    unifiedMO.removeInstance(rowKey);
                    break;
                case SimpleRowTableModel.STATE_NEW:
                case SimpleRowTableModel.STATE_MODIFIED:
                    // 2 = added row, 3 = changed row
                    ManagedObject moInst = unifiedMO.findInstance(rowKey);
                    // we have to have an instance at this point of
                    // processing. If we have not, then it seems to be a
                    // bug in consistency between bean and ui table
                    if (moInst == null && rowState != SimpleRowTableModel.STATE_NEW) {
                        throw new AssertionError("MO of row key " + rowKey + " not found");
                    }
                    // Only a new row whose key has no instance yet gets here; the instance is
                    // built through the parameter class's accessible no-argument constructor.
                    if (moInst == null) {
                        // first create a new instance
                        try {
                            moInst = unifiedMO.getParameterClass().newInstance();

                            // set index externally known
                            if (null != indexKey && null != indexValue) {
                            	// The index property is set before the column bindings run, so a
                            	// column bound to the same property would overwrite this value.
                            	BeanUtils.setPropertyValue(moInst, indexKey, indexValue);
                            }
                            
                        } catch (Exception e) {
                            // Any failure, including one while setting the index property,
                            // surfaces as this AssertionError, and the original exception is not
                            // attached as its cause.
                            throw new AssertionError("Cannot create new instance of class "
                                + unifiedMO.getParameterClass().getName());
                        }
                    }
                    // Each binding reads its cell at rowIndex and writes the translated value into
                    // moInst; a translation failure is only logged by the binding and leaves that
                    // property as it was.
                    for (UnifiedTableColumnBinding binding : getBindings()) {
                        binding.setCurrentRowIndex(rowIndex);
                        binding.setCurrentEntry(moInst);
                        binding.configureBean(invalidValues);
                    }
                    // A new instance is added to the bean only after all columns have been copied
                    // into it.
                    if (rowState == SimpleRowTableModel.STATE_NEW) {
                        // add to model
                        unifiedMO.addInstance(moInst);
                    } else if (rowState == SimpleRowTableModel.STATE_MODIFIED) {
                        // the row key must stay unchanged
                        if (rowKey.equals(moInst.getRowKey())) {
                            // update in the model
                            unifiedMO.updateInstance(moInst);
                        } else {
                            // A modified row is rejected when the bound columns changed the
                            // instance's key, for example table key 1.2 against instance key 1.3.
                            throw new UnsupportedOperationException("UpdateInstance not supported: Cannot change row key ["
                                + moInst.getClass().getName() + "]");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unchecked cast: fillUI treats every instance as an SNMPTableRowMO, so a bean holding other
     * types fails with ClassCastException while iterating.
     */
    protected Collection<SNMPTableRowMO> getEntries() {
        return ((UnifiedMOSupport<SNMPTableRowMO>) getBean()).getInstances();

    }

    @Override
    public SimpleRowTableModel getTableModel() {
        // Column bindings reach the table through this method for cell reads, initial writes and
        // column lookup.
        return (SimpleRowTableModel) getUiBean();
    }

    @Override
    public Internationalizer getI18n() {
        // Column bindings use this to translate their column names before finding the column and
        // when naming errors.
        return this.i18n;
    }
}
