/*
 * Represents one filter criterion: a name, a bean attribute to compare against, a Swing editor
 * built according to ui_type, and a selected flag. The editor holds the current filter value.
 * getSelectedValue reads it for matching, and getValuesAsString encodes it for storage;
 * setValuesFromString decodes that string back into the editor together with the selected flag.
 * Every switch on ui_type accepts only the three UI_TYPE constants and throws a RuntimeException
 * otherwise, so an unknown type already fails in the constructor.
 */
package com.melletec.vl.gui.util;

import com.melletec.gui.manager.generic.FilterCriteriaCheckBoxForm;
import com.melletec.gui.manager.generic.FilterCriteriaMultipleValuesForm;
import com.melletec.gui.manager.generic.FilterCriteriaSingleValueForm;
import com.melletec.ui.components.ComboItem;

import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * This class wraps around VL filter criteria view
 *
 */

public class VlFilterCriteria {

	/**
	 * Length written into the coded string for a missing value.
	 */
	private static final String NO_SIZE = "-1";

	/**
	 * Criteria kinds kept in type and returned by getType.
	 */
	public static final int CRITERIA_TYPE_LIKE=1;
	public static final int CRITERIA_TYPE_EQUALS=2;
	public static final int CRITERIA_TYPE_BETWEEN=3;

	/**
	 * type of UI Editor for the criteria
	 */
	public static final int UI_TYPE_TEXT=1;
	public static final int UI_TYPE_COMBO=2;
	public static final int UI_TYPE_CHECKBOX=3;
	

	private final String name;
	private final String title;
	private final String attribute;
	/**
	 * Choices for the combo editor; the other UI types do not use them.
	 */
	private final List<Object> values;
	private final int type;
	private final int ui_type;
	private final boolean negation;
	private boolean selected;

	/**
	 * Built once in the constructor and reused; its concrete class depends on ui_type, and every
	 * cast below relies on that.
	 */
	private JComponent form = null;

	public VlFilterCriteria(String name, String title, String attribute,List<Object> values,
			int type, int ui_type, boolean negation) {
		this.name = name;
		this.title = title;
		this.attribute = attribute;
		this.values = values;
		this.type = type;
		this.ui_type=ui_type;
		this.negation = negation;
		// The editor must exist before any value is read or restored, so it is built at
		// construction.
		this.createUI();
	}

	public String getAttribute() {
		return attribute;
	}

	public String getName() {
		return name;
	}


	/**
	 * VlFilter compares this value with the attribute's toString. The checkbox editor yields true
	 * or false, which matches the string form of a boolean attribute.
	 */
	public String getSelectedValue(){
		String value = null;
		switch(this.ui_type){
		case UI_TYPE_TEXT:
		{
			value = ((FilterCriteriaSingleValueForm)form).getTxtValue().getText();
			break;
		}
		case UI_TYPE_COMBO:
		{
			ComboItem selectedItem = (ComboItem)((FilterCriteriaMultipleValuesForm)form).getComboBoxValues().getSelectedItem();
			value = selectedItem.getValue().toString();
			break;
		}
		case UI_TYPE_CHECKBOX:
		{
			value = ((FilterCriteriaCheckBoxForm)form).getCheckBox().isSelected() ? "true":"false";
			break;
		}
		default:
			throw new RuntimeException("UI TYPE " + this.ui_type + " NOT YET IMPLEMENTED!");
		}
		return value;
	}

	/**
	 * Storage form of the editor value, always a single element; unlike getSelectedValue, the
	 * checkbox yields 1 or 0, which is what updateUI expects when restoring.
	 */
	public Vector<String> getSelectedValuesAsStringList(){
		Vector<String> ret = new Vector<String>();
		switch(ui_type){
		case UI_TYPE_TEXT:
		{
			ret.add(((FilterCriteriaSingleValueForm)form).getTxtValue().getText());
			break;
		}
		case UI_TYPE_COMBO:
		{
			ComboItem selectedItem = (ComboItem)((FilterCriteriaMultipleValuesForm)form).getComboBoxValues().getSelectedItem();
			ret.add(selectedItem.getValue().toString());
			break;
		}
		case UI_TYPE_CHECKBOX:
		{
			if(((FilterCriteriaCheckBoxForm)form).getCheckBox().isSelected()){
				ret.add("1");
			}
			else {
				ret.add("0");
			}
			break;
		}
		default:
			throw new RuntimeException("UI TYPE " + ui_type + " NOT YET IMPLEMENTED!");
		}
		return ret;
	}


	public String getTitle() {
		return title;
	}


	public int getType() {
		return type;
	}

	public JComponent getUI(){
		return this.form;
	}


	public int getUi_type() {
		return ui_type;
	}

	/**
	 * Writes each value as its length, a colon and then the value itself. For example, abc becomes
	 * 3:abc and null becomes -1:. The length prefix lets a value contain colons.
	 */
	public String getValuesAsString(){
		List<String> selectedValues = getSelectedValuesAsStringList();
		StringBuffer sb = new StringBuffer();
		for(String value:selectedValues){
			sb.append(null == value ? NO_SIZE : value.length());
			//separator
			sb.append(':');
			//value
			if(null!=value)
				sb.append(value);
		}
		return sb.toString();
	}

	public boolean isNegation() {
		return negation;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Expects {length}:{value}:{selected}, and a missing field throws an exception. The value
	 * is read by its length, so it may contain ':', and an empty text "0::true" yields "".
	 */
	public void setValuesFromString(String valuesAsString) {
		//codifies {length}:{value}:{selected}
		int sep = valuesAsString.indexOf(':');
		// The length prefix sits before the first colon; if there is no colon, indexOf returns -1
		// and substring throws.
		int length = Integer.parseInt(valuesAsString.substring(0, sep));
		int start = sep + 1;
		// The -1 written for a null value is clamped to zero, which yields an empty value.
		int end = start + Math.max(length, 0);
		String value = valuesAsString.substring(start, end);
		// Example: 3:a:b:true gives sep 1 and length 3, the value a:b from positions 2 to 5, and
		// true from the rest; anything other than true after the value deselects the criterion.
		boolean selected = valuesAsString.substring(end + 1).split(":")[0].equals("true");
		this.selected = selected;
		updateUI(value);
	}

	private void createUI() {
		switch(ui_type){
		case UI_TYPE_TEXT:
			this.form = new FilterCriteriaSingleValueForm("");
			break;
		case UI_TYPE_COMBO:
			this.form = new FilterCriteriaMultipleValuesForm(this.values);
			break;
		case UI_TYPE_CHECKBOX:
			this.form = new FilterCriteriaCheckBoxForm();
			break;
		default:
			throw new RuntimeException("UI TYPE " + ui_type + " NOT YET IMPLEMENTED!");
		}
	}

	/**
	 * Text is set only for a non-null value; a combo value with no matching item keeps the current
	 * choice; the checkbox is ticked only for 1.
	 */
	private void updateUI(String selectedValue) {
		switch(ui_type){
		case UI_TYPE_TEXT:{
			if(null!=selectedValue)
				((FilterCriteriaSingleValueForm)form).getTxtValue().setText(selectedValue);
			break;
		}
		case UI_TYPE_COMBO:{
			ComboItem selectedItem = ComboItem.findItemByStringValue(((FilterCriteriaMultipleValuesForm)form).getComboBoxValues(),selectedValue);
			if(null!=selectedItem){
				((FilterCriteriaMultipleValuesForm)form).getComboBoxValues().setSelectedItem(selectedItem);
			}
			break;
		}
		case UI_TYPE_CHECKBOX:{
			boolean checked = "1".equals(selectedValue);
			((FilterCriteriaCheckBoxForm)form).getCheckBox().setSelected(checked);
			break;
		}
		default:
			throw new RuntimeException("UI TYPE " + ui_type + " NOT YET IMPLEMENTED!");
		}
	}



}
