package com.melletec.gui.binding;

import com.melletec.gui.binding.translators.NullTranslator;
import com.melletec.gui.binding.translators.TranslateException;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.mo.AbstractTableMO;
import com.melletec.util.BeanUtils;
import com.melletec.validation.UIInvalidValue;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Binds one column of a table model to a property of the entries of the
 * table bean. This class moves data from the current entry into the table.
 */
@SuppressWarnings("unchecked")
public class TableColumnBinding implements Binding<TableBinder> {
	/**
	 * The log4j logger where all eventual errors are logged.
	 */
	private static final Logger logger = Logger.getLogger(TableColumnBinding.class);

	/**
	 * The bean property name used to get the value from the table bean's
	 * entries.
	 */
	private String beanEntryProperty;

	/**
	 * @return Current row index in worked on table.
	 */
	public int getCurrentRowIndex() {
		return currentRowIndex;
	}

	public void setCurrentRowIndex(int currentRowIndex) {
		this.currentRowIndex = currentRowIndex;
	}

	public void setCurrentEntry(Object currentEntry) {
		this.currentEntry = currentEntry;
	}

	/**
	 * The index of the row currently being worked on. Set using the
	 * setCurrentRowIndex() method. This value is usually set from binder, which
	 * operates upon the subsequent table rows of the table bean.
	 */
	private int currentRowIndex;

	/**
	 * The binder to which this binding belongs.
	 */
	private TableBinder binder;

	/**
	 * The instance of value translator used to translate values.
	 */
	private ValueTranslator translator;

	/**
	 * The bean entry currently being worked upon. Set using the
	 * setCurrentEntry() method. This value is usually set by the binder, which
	 * operates upon the subsequent entries of the table bean.
	 */
	private Object currentEntry;

	/**
	 * The column name (key) for the current column; its translation is used
	 * to look up the column in the table model.
	 */
	private String uiColumnName;

	/**
	 * The current column index. Not resolved until getColumnIndex() is called.
	 */
	private Integer columnIndex;

	public TableColumnBinding(String uiColumnName, String beanEntryProperty) {
		this(uiColumnName, beanEntryProperty, new NullTranslator());
	}

	public TableColumnBinding(String uiColumnName, String beanEntryProperty, ValueTranslator translator) {
		this.beanEntryProperty = beanEntryProperty;
		this.uiColumnName = uiColumnName;
		this.translator = translator;
	}

	/**
	 * Left empty for table columns.
	 */
	public void initUI() {
	}

	/**
	 * Writes the translated value of the current entry into the current row
	 * of the bound column.
	 */
	public void fillUIComponent() {
		// A translation failure is only logged. The remaining columns and rows are still filled.
		try {
			// getColumnIndex may throw a RuntimeException. It is not caught here, so it ends the
			// caller's fill loop.
			binder.getTableModel().setInitialValueAt(
				translator.convertToUIValue(getBeanValue()), currentRowIndex, getColumnIndex());
		} catch (TranslateException e) {
			logger.error("Can't translate.", e);
		}
	}

	private Object getBeanValue() {
		return BeanUtils.getPropertyValue(currentEntry, beanEntryProperty);
	}

	/**
	 * Resolves the column index based on the column name. Throws a runtime
	 * exception if no matching column is found.
	 *
	 * @return TableModel index of the column bound
	 * @throws RuntimeException
	 *             in case of wrong column mapping.
	 */
	private int getColumnIndex() {
		// The index is resolved once, from the translated name, and then cached. Later changes to
		// the model's columns are not picked up.
		if (columnIndex == null) {
			String translatedColumnName = getTranslatedColumnName(uiColumnName);
			columnIndex = binder.getTableModel().findColumn(translatedColumnName);
			// A result of -1 means no column carries the translated name.
			if (columnIndex == -1) {
				throw new RuntimeException("Can't find a column for name [" + translatedColumnName
					+ "] for table [" + binder.getTableModel() + "]");
			}
		}
		return columnIndex;
	}

	/**
	 * Translates the name of the column using the binder's internationalizer.
	 * 
	 * @param columnName the untranslated column name.
	 * @return translated column name
	 */
	private String getTranslatedColumnName(String columnName) {
		return binder.getI18n().translateString(columnName);
	}

	/**
	 * Left empty: column bindings only display values and never write to the entries.
	 */
	public void configureBean(List<InvalidValue> invalidValues) {
	}

	public void setBinder(TableBinder binder) {
		this.binder = binder;
	}

	public void toUIInvalidValues(List<InvalidValue> uiInvalidValues,
		List<InvalidValue> invalidValues) {
		// Only invalid values for this column's property, on a bean that is one of the table's
		// entries, are converted. All others are passed over here.
		Iterator iter = invalidValues.iterator();
		while (iter.hasNext()) {
			InvalidValue invalidValue = (InvalidValue) iter.next();
			if (accept(invalidValue.getBean(), invalidValue.getPropertyName())) {
				uiInvalidValues.add(toUIInvalidValue(invalidValue));
			}
		}
	}

	private boolean accept(Object bean, String propertyName) {
		// Membership is tested with contains, so it goes by equals on the entries.
		return propertyName.equals(beanEntryProperty)
			&& ((AbstractTableMO) binder.getBean()).getEntries().contains(bean);
	}

	protected UIInvalidValue toUIInvalidValue(InvalidValue invalidValue) {
		String propertyName = getTranslatedColumnName(uiColumnName);
		// If translation gives null, the raw column key is used instead.
		if (null == propertyName) {
			propertyName = uiColumnName;
		}
		// The reported property name is the column title, so the message names the column the user
		// sees.
		return new UIInvalidValue(invalidValue, "bean",
			binder.getUiBean().getClass(), propertyName, invalidValue.getValue(), binder
				.getUiBean(), invalidValue.getMessage());
	}
}
