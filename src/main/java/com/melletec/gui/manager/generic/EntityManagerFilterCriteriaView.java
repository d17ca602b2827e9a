package com.melletec.gui.manager.generic;

import com.melletec.ui.components.ComboItem;

import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * One filter criterion: a Swing form chosen by uiType, whose input becomes an SQL condition chosen
 * by type.
 */
public class EntityManagerFilterCriteriaView implements ManagerFilterCriteriaView {
	public static final int CRITERIA_TYPE_LIKE			= 1;
	public static final int CRITERIA_TYPE_EQUALS		= 2;
	public static final int CRITERIA_TYPE_BETWEEN		= 3;
	
	public static final int UI_TYPE_TEXT			= 1;
	public static final int UI_TYPE_BETWEEN_TEXT	= 2;
	public static final int UI_TYPE_COMBO			= 3;
	public static final int UI_TYPE_SPINNER			= 4;
	public static final int UI_TYPE_CHECKBOX		= 5;
	public static final int UI_TYPE_TEXT_NONE		= 6;
	
	private String 			name;
	private String			title;
	private ManagerFilterCriteriaJoinClass	joinClass;
	private String			attribute;
	private int				type;
	private int				uiType;
	private List<Object>	values;
	private boolean			numeric;
	private boolean			negation;
	
	private JComponent	form						= null;
	private ManagerFilterCriteriaTranslator	translator;
	
	public EntityManagerFilterCriteriaView(String name, String title, ManagerFilterCriteriaJoinClass clazz,
										   String attribute, int type, int uitype, List<Object> values, boolean numeric,
										   boolean negation) {
		this.name 			= name;
		this.title 			= title;
		this.joinClass      = clazz;
		this.attribute 		= attribute;
		this.type 			= type;
		this.uiType 		= uitype;
		this.values 		= values;
		this.numeric		= numeric;
		this.negation		= negation;
		
		createUI();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the attribute
	 */
	public String getAttribute() {
		return attribute;
	}

	/**
	 * @return the negation
	 */
	public boolean isNegation() {
		return negation;
	}
	
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the values
	 */
	@SuppressWarnings("unchecked")
	public List<Object> getSelectedValues() {
		Vector<Object> ret = new Vector();
		ret.addAll(getSelectedValuesAsStringList());
		return ret;
	}

	public Vector<String> getSelectedValuesAsStringList() {
		Vector<String> ret 	= new Vector<String>();
		
		switch (uiType) {
		case UI_TYPE_TEXT:
			ret.add(((FilterCriteriaSingleValueForm)form).getTxtValue().getText());
			break;
		case UI_TYPE_BETWEEN_TEXT:
			// The second field is read after an empty one has been filled with the first value, on
			// screen too, so "5" and "" yields ["5", "5"].
			ret.add(((FilterCriteriaBetweenValuesForm)form).getTextValue1().getText());
			// if second value is empty use first one!
			if (((FilterCriteriaBetweenValuesForm)form).getTextValue2().getText().equals("")) {
				((FilterCriteriaBetweenValuesForm)form).getTextValue2().setText(((FilterCriteriaBetweenValuesForm)form).getTextValue1().getText());
			}
			ret.add(((FilterCriteriaBetweenValuesForm)form).getTextValue2().getText());
			break;
		case UI_TYPE_COMBO:
			// Stores the item's value, not its label, as a string; an item must be selected.
			ComboItem selectedItem = (ComboItem)(((FilterCriteriaMultipleValuesForm)form).getComboBoxValues().getSelectedItem());
			ret.add(selectedItem.getValue().toString());
			break;
		case UI_TYPE_CHECKBOX:
			if (((FilterCriteriaCheckBoxForm)form).getCheckBox().isSelected()) {
				ret.add("1");
			} else {
				ret.add("0");
			}
			break;
		case UI_TYPE_TEXT_NONE:
			if (((FilterCriteriaSingleValueForm)form).getCheckBoxNone().isSelected()) {
				// A null entry means the none box is ticked; like criteria turn it into an is-null
				// test.
				ret.add(null);
			} else {
				ret.add(((FilterCriteriaSingleValueForm)form).getTxtValue().getText());
			}
			break;
		default:
			throw new RuntimeException("UI TYPE " + uiType + " NOT YET IMPLEMENTED!");
		}
		
		return ret;
	}

	public JComponent getUI() {
		return form;
	}

	public boolean close() {
		return true;
	}

	public void cleanup() {
		// nothing to do here...
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	
	/* (non-Javadoc)
	 * @see com.melletec.gui.manager.generic.ManagerFilterCriteriaView#getConditionClass()
	 */
	public ManagerFilterCriteriaJoinClass getConditionClass() {
		return joinClass;
	}
	
	/**
	 * Values go into the SQL text as literals, so each branch doubles single quotes itself; an
	 * unknown type returns null.
	 */
	public String getConditionToken(String alias) throws InvalidFilterValueException {
		List<Object> selectedValues = getSelectedValues();
		
		// The translator may replace the values but must keep their positions: index 0, and index
		// 1 for between.
		if (null != translator) {
			selectedValues = translator.translateFilterValues(selectedValues);
		}
		
		String condition 	= null;
		// For alias "e" and attribute "name" this is "e.name".
		String attrib		= alias + "." + attribute;
		
		switch (type) {
		case CRITERIA_TYPE_LIKE:
			if (null != selectedValues.get(0)) {
				// The slash is doubled first so the slashes added for % and _ are not doubled
				// again: "5%_a/b" becomes "5/%/_a//b".
				String text = selectedValues.get(0).toString();
				// escape the escape-character
				text = text.replace("/", "//");
				// escape %-character for sql compatibility
				text = text.replace("%", "/%");
				// escape _-character for sql compatibility
				text = text.replace("_", "/_");
				// escape '-character for sql compatibility
				text = text.replace("'", "''");
				// '*' becomes '%' only after escaping, so it acts as the wildcard while a typed
				// '%' matches literally: "ab*" gives like upper('ab%'). upper on both sides makes
				// the match case-insensitive.
				condition = " upper(" + attrib + ")" + (negation ? " not like " : " like ") + "upper('" + text.replace('*','%') + "')"
				+ " escape '/'"; // explicitly set escape-char since '/'-char has not to be the default!
			} else {
				// Only the part before the first dot is tested for null: attribute "address.city"
				// with alias "e" gives "e.address is null".
				String baseAttribute = attribute;
				int idxOfDot = baseAttribute.indexOf(".");
				if (idxOfDot != -1) {
					baseAttribute = attribute.substring(0,idxOfDot);
				}
				condition = alias + "." + baseAttribute + (negation ? " is not null" : " is null");
			}
			break;
		case CRITERIA_TYPE_BETWEEN:
			String t1 = selectedValues.get(0).toString();
			String t2 = selectedValues.get(1).toString();
			
			if (numeric) {
				// remove blanks from the left AND right!
				t1 = t1.trim();
				t2 = t2.trim();
				// Bounds are trimmed before these checks, so blank text counts as unset. A bound
				// BigDecimal cannot parse throws NumberFormatException.
				if (!"".equals(t1)) {
					t1 = toNumericLiteral(t1);
				}
				if (!"".equals(t2)) {
					t2 = toNumericLiteral(t2);
				}
				
				// An empty bound leaves that side open: "" and "10" gives "e.x <= 10".
				if ("".equals(t1)) {
					// lower boundary is not set
					if ("".equals(t2)) {
						// neither lower nor upper boundary set => attribute must be null
						condition = attrib + " is null";
					} else {
						// lower boundary not set, upper boundary set
						condition = attrib + " <= " + t2;
					}
				} else {
					// lower boundary is set
					if ("".equals(t2)) {
						// upper boundary is not set
						condition = attrib + " >= " + t1;
					} else {
						// upper boundary is also set
						condition = attrib + " between " + t1 + " and " + t2;
					}
				}
			} else {
				// escape '-character for sql compatibility
				t1 = t1.replace("'", "''");
				t2 = t2.replace("'", "''");
				// Text bounds are not trimmed, so a bound of only spaces counts as set.
				if ("".equals(t1)) {
					// lower boundary is NOT set
					if ("".equals(t2)) {
						// upper boundary is NOT set either => attribute must be null
						condition = attrib + " is null";
					} else {
						// lower boundary NOT set, upper boundary set
						condition = "upper(" + attrib + ") " + "<=" + " upper(" + "'" + t2 + "')";
					}					
				} else {
					// lower boundary set
					if ("".equals(t2)) {
						// upper boundary is not set
						condition = "upper(" + attrib + ")" + " >= " + "upper(" + "'" + t1 + "')";
					} else {
						// upper boundary is set
						condition = "upper(" + attrib + ")" + " between " + "upper(" + "'" + t1 + "')" + " and " + "upper( '" + t2 + "')";
					}
				}
			}
			
			break;
		case CRITERIA_TYPE_EQUALS:
			String text = selectedValues.get(0).toString();
			
			if (numeric) {
				// Empty or non-numeric text makes BigDecimal throw NumberFormatException.
				condition = attrib + (negation ? " <> " : " = ") + toNumericLiteral(text.trim());
			} else {
				text = text.replace("'","''");
				condition = " upper(" + attrib + ")" + (negation ? " <> " : " = ") + "upper('" + text + "')";
				// Blank text also matches null: "" gives "upper(e.x) = upper('') or e.x is null",
				// negated "<> ... and e.x is not null".
				if ("".equals(text.trim())) {
					condition = condition + (negation ? " and " : " or ") + attrib + (negation ? " is not null" : " is null");
				}
			}
			
			break;
		}
		
		return condition;
	}

	/**
	 * The value is returned exactly as typed; BigDecimal only rejects it by throwing
	 * NumberFormatException. "1.5" passes, "1,5" throws.
	 */
	private static String toNumericLiteral(String value) {
		// only accept values that form a valid decimal number
		new BigDecimal(value);
		return value;
	}

	/**
	 * This method retrieves a String representation of the value(s) which can by used e.g.
	 * for storing filters into the Preferences. At the other end these values can be used
	 * to initialize the criteria's filter by using setValuesFromString.
	 */
	public String getValuesAsString() {
		// Each value is written as "<length>:<text>", null as "-1:"; ["ab", null] gives "2:ab-1:".
		// The length prefix lets values contain ':'.
		List<String> selectedValues = getSelectedValuesAsStringList();
		StringBuffer sb = new StringBuffer();
		for (String value : selectedValues) {
			sb.append((null != value) ? value.length() : "-1");
			sb.append(':');
			if (null != value) {
				sb.append(value);
			}
		}
		
		return sb.toString();
	}

	/**
	 * This method retrieves the value(s) stored in the given String and uses them to
	 * initialize the criteria.
	 * 
	 * @param valuesAsString
	 */
	public void setValuesFromString(String valuesAsString) {
		List<String> selectedValues = new Vector<String>();
		
		int i;
		int semiColonIdx;
		int len;
		// Reads the length up to the next ':', then exactly that many characters: "2:ab-1:" gives
		// ["ab", null]. Malformed input throws.
		for (i=0; i<valuesAsString.length(); ) {
			semiColonIdx = valuesAsString.indexOf(':', i);
			len = new Integer(valuesAsString.substring(i, semiColonIdx));
			i = semiColonIdx + 1;
			if (len>=0) {
				selectedValues.add(valuesAsString.substring(i, i+len));
				i = i+len;
			} else {
				selectedValues.add(null);
			}
		}
		
		updateUI(selectedValues);
	}
	
	private void createUI() {
		switch (uiType) {
		case UI_TYPE_TEXT:
			form = new FilterCriteriaSingleValueForm("");
			break;
		case UI_TYPE_BETWEEN_TEXT:
			form = new FilterCriteriaBetweenValuesForm("", "");
			break;
		case UI_TYPE_COMBO:
			form = new FilterCriteriaMultipleValuesForm(values);
			break;
		case UI_TYPE_CHECKBOX:
			form = new FilterCriteriaCheckBoxForm();
			break;
		case UI_TYPE_TEXT_NONE:
			form = new FilterCriteriaSingleValueForm("", true);
			break;
		default:
			throw new RuntimeException("UI TYPE " + uiType + " NOT YET IMPLEMENTED!");
		}
	}

	private void updateUI(List<String> selectedValues) {
		switch (uiType) {
		case UI_TYPE_TEXT:
		case UI_TYPE_TEXT_NONE:
			String val = selectedValues.get(0);
			if (null != val) {
				((FilterCriteriaSingleValueForm)form).getTxtValue().setText(val);
			} else {
				((FilterCriteriaSingleValueForm)form).getCheckBoxNone().setSelected(true);
			}
			break;
		case UI_TYPE_BETWEEN_TEXT:
			// Any other count leaves the form unchanged.
			if (2 == selectedValues.size()) {
				((FilterCriteriaBetweenValuesForm)form).getTextValue1().setText(selectedValues.get(0));
				// if second value is empty use first one!
				if (selectedValues.get(1).equals("")) {
					((FilterCriteriaBetweenValuesForm)form).getTextValue2().setText(selectedValues.get(0));
				} else {
					((FilterCriteriaBetweenValuesForm)form).getTextValue2().setText(selectedValues.get(1));
				}
			}
			break;
		case UI_TYPE_COMBO:
			ComboItem selectedItem = ComboItem.findItemByStringValue(((FilterCriteriaMultipleValuesForm)form).getComboBoxValues(), selectedValues.get(0));
			// Without a matching item the current selection stays.
			if (null != selectedItem) {
				((FilterCriteriaMultipleValuesForm)form).getComboBoxValues().setSelectedItem(selectedItem);
			}
			break;
		case UI_TYPE_CHECKBOX:
			boolean checked = "1".equals(selectedValues.get(0));
			((FilterCriteriaCheckBoxForm)form).getCheckBox().setSelected(checked);
			break;
		default:
			throw new RuntimeException("UI TYPE " + uiType + " NOT YET IMPLEMENTED!");
		}
	}

	/* (non-Javadoc)
	 * @see com.melletec.gui.manager.generic.ManagerFilterCriteriaView#getTranslator()
	 */
	public ManagerFilterCriteriaTranslator getTranslator() {
		return translator;
	}



	/* (non-Javadoc)
	 * @see com.melletec.gui.manager.generic.ManagerFilterCriteriaView#setTranslator(com.melletec.gui.manager.generic.ManagerFilterCriteriaTranslator)
	 */
	public void setTranslator(ManagerFilterCriteriaTranslator translator) {
		this.translator = translator;
	}

}//class EntityManagerFilterCriteriaView
