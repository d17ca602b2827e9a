/*
 * Moves one property of table row objects between the bean and one column of the binder's table
 * model, converting values with a ValueTranslator. The owning binder sets the row index and row
 * object before each call. fillUIComponent reads the property and stores the translated value as
 * the cell's initial value. configureBean reads the cell and writes the translated value back into
 * the property. The column is found by its name translated through the binder's internationalizer
 * and is cached after the first lookup. Validation errors become UI invalid values only when they
 * concern this property on a new or changed row.
 */
package com.melletec.gui.binding;

import com.melletec.gui.binding.translators.NullTranslator;
import com.melletec.gui.binding.translators.TranslateException;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.BeanUtils;
import com.melletec.validation.UIInvalidValue;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class UnifiedTableColumnBinding implements Binding<AbstractUnifiedTableBinder> {

    /**
     * The logger is registered under TableColumnBinding, so this class's messages appear under
     * that name.
     */
    private static final Logger logger = Logger.getLogger(TableColumnBinding.class);
    private String beanEntryProperty;
    private int currentRowIndex;
    private AbstractUnifiedTableBinder binder;
    private String uiColumnName;
    /**
     * Row object read or written by the next fill or configure call; replaced by the binder for
     * every row.
     */
    private Object currentEntry;
    /**
     * Null until the first column lookup, after which it holds the cached column position.
     */
    private Integer columnIndex;
    private ValueTranslator translator;

    /**
     * @return the currentRowIndex
     */
    public int getCurrentRowIndex() {
        return currentRowIndex;
    }

    /**
     * @param currentRowIndex the currentRowIndex to set
     */
    public void setCurrentRowIndex(int currentRowIndex) {
        this.currentRowIndex = currentRowIndex;
    }

    /**
     * @param currentEntry the currentEntry to set
     */
    public void setCurrentEntry(Object currentEntry) {
        this.currentEntry = currentEntry;
    }

    public UnifiedTableColumnBinding(String uiColumnName, String beanEntryProperty) {
        // Without a translator, values pass through unchanged in both directions.
        this(uiColumnName, beanEntryProperty, new NullTranslator());
    }

    public UnifiedTableColumnBinding(String uiColumnName, String beanEntryProperty, ValueTranslator translator) {
        super();
        this.beanEntryProperty = beanEntryProperty;
        this.uiColumnName = uiColumnName;
        this.translator = translator;
    }

    public void initUI() {

    }

    public void fillUIComponent() {
        // setBinder must have been called first, otherwise binder is null and this throws
        // NullPointerException.
        try {
            binder.getTableModel().setInitialValueAt(
                translator.convertToUIValue(getBeanValue()), currentRowIndex, getColumnIndex());
        }
        catch (TranslateException e) {
            // On a translation failure the cell is not written and the error is only logged.
            logger.error("Can't translate.", e);
        }
    }

    private Object getBeanValue() {
        return BeanUtils.getPropertyValue(currentEntry, beanEntryProperty);
    }

    private void setBeanValue(Object value) {
        BeanUtils.setPropertyValue(currentEntry, beanEntryProperty, value);
    }

    private int getColumnIndex() {
        // The first call looks the column up by its translated name, and later calls reuse the
        // stored result.
        if (columnIndex == null) {
            String translatedColumnName = getTranslatedColumnName(uiColumnName);
            columnIndex = binder.getTableModel().findColumn(translatedColumnName);
            if (columnIndex == -1) {
                throw new RuntimeException("Can't find a column for name [" + translatedColumnName + "] for table ["
                    + binder.getTableModel() + "]");
            }
        }
        return columnIndex;
    }

    /**
     * Translates a column name with the binder's internationalizer
     * @param columnName
     * @return
     */
    private String getTranslatedColumnName(String columnName) {
        return binder.getI18n().translateString(columnName);
    }

    public void configureBean(List<InvalidValue> invalidValues) {
        Object uiValue = null;
        try {
            // If conversion fails, the error is logged and the property keeps its previous value;
            // nothing is added to invalidValues here.
            uiValue = binder.getTableModel().getValueAt(currentRowIndex, getColumnIndex());

            setBeanValue(translator.convertToBeanValue(uiValue));

        }
        catch (TranslateException e) {
            logger.error("Cannot translate uiValue \"" + uiValue + "\" to bean value", e);
        }
    }

    public void setBinder(AbstractUnifiedTableBinder binder) {
        this.binder = binder;
    }

    public void toUIInvalidValues(List<InvalidValue> uiInvalidValues, List<InvalidValue> invalidValues) {
        // Each entry of invalidValues that accept matches is added to uiInvalidValues in UI form,
        // and the others are dropped.
        Iterator iter = invalidValues.iterator();
        while (iter.hasNext()) {
            InvalidValue invalidValue = (InvalidValue) iter.next();
            if (accept(invalidValue.getBean(), invalidValue.getPropertyName())) {
                uiInvalidValues.add(toUIInvalidValue(invalidValue));
            }
        }
    }

    /**
     * Whether an invalid value of the given bean and property belongs to this column
     * @param bean
     * @param propertyName
     * @return
     */
    private boolean accept(Object bean, String propertyName) {
        // propertyName must be non-null, since equals is called on it.
        if (!propertyName.equals(beanEntryProperty)) {
            return false;
        } else {
            // is it a new or changed row?
            UnifiedMOSupport<? extends ManagedObject> moSupport = (UnifiedMOSupport<? extends ManagedObject>) binder.getBean();
            // Errors on rows that are neither new nor changed are dropped, so unchanged rows show
            // no error in this column.
            if (moSupport.getNewInstances().contains(bean) || moSupport.getChangedInstances().contains(bean)) {
                return true;
            } else {
                // not a new or changed row
                return false;
            }
        }
    }

    protected UIInvalidValue toUIInvalidValue(InvalidValue invalidValue) {
        // If the internationalizer returns null, the raw column name is used instead.
        String propertyName = getTranslatedColumnName(uiColumnName);
        if (null == propertyName) {
            // not found translation, leave it as is
            propertyName = uiColumnName;
        }

        // The UI error names the translated column and carries the bad value and the message, with
        // the table's UI bean as the owner.
        return new UIInvalidValue(invalidValue, "bean",
            binder.getUiBean().getClass(),
            propertyName,
            invalidValue.getValue(), binder.getUiBean(),
            invalidValue.getMessage());
    }
}
