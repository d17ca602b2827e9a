package com.melletec.ui.components;

import java.util.Comparator;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Utility class to store and manage combobox values along with corresponding 
 * text values.
 * 
 * The ComboItem behaves similar to a value object for a map entry.
 * 
 * The toString in this class is overriden to use the label, which makes the 
 * ComboBox display the label (text) of the entry rather than the value.
 * 
 */
public class ComboItem<T> {

    /**
     * Package-private and may be null. text is checked for null only in the constructor, and
     * setText accepts null.
     */
    T value;
    private String text;
    private boolean invalidItem = false;

    /**
     * Creates a combo item.
     * 
     * @param value the value.
     * @param text the text
     */
    public ComboItem(T value, String text)
    {
        if(text == null)
            throw new IllegalArgumentException("Null text not allowed");
        this.value =value;
        this.text = text;
    }
    /**
     * Get the value.
     * 
     * @return value
     */
    public T getValue()
    {
        return value;
    }

    /**
     * Gets the text to be displayed in the combo box.
     */
    public String toString()
    {
        // JComboBox renders items with toString, so the label is shown rather than the value.
        return text;
    }

    /**
     * We override equals to handle the case where you want to test a 
     * combo item's equality against:
     * 1. another combo item
     * 2. a string that equals the value
     * 3. an object that equals the value
     * 
     * @param o the object to compare.
     */
    public boolean equals(Object o) {

    	// With a null value, comparing against a String or any other non-ComboItem object throws
    	// NullPointerException.
    	if(this == o)
    		return true;
    	
        if (null == o)
            return false;
        
        if (o instanceof ComboItem) {
            if (value == null) {
                return ((ComboItem) o).getValue() == null;
            }
            return value.equals(((ComboItem) o).getValue());
        } else if (o instanceof String) {
            // A String matches on the value's text, e.g. an item with Integer 1 equals "1". The
            // reverse "1".equals(item) is false.
            return value.toString().equals(o);
        } else {
            return value.equals(o);
        }
    }
    
    /**
     * Create a new array of combo items from a pair of matching arrays of
     * values and labels.
     * 
     * @param values the array of values.
     * @param labels the array of labels.
     * 
     * @return the created combo items.
     */
    public static ComboItem[] fromArrays(Object[] values, String[] labels) {

        // Both arrays must be non-empty and of equal length. A null label makes the constructor
        // throw.
        if (values.length != labels.length || values.length == 0) {
            throw new IllegalArgumentException("Zero");
        }

        ComboItem[] ret = new ComboItem[values.length];
        for (int i = 0; i < values.length; i++) {
            ret[i] = new ComboItem(values[i], labels[i]);
        }
        return ret;
    }

    /**
     * Find the combo box's item with the particular text
     * 
     * @param comboBox the combo box to search the items from.
     * @param text the text to look for.
     * 
     * @return the found combo item.
     */
    public static ComboItem findItemByText(final JComboBox comboBox, String text) {
        int comboItemCount = comboBox.getItemCount();

        for (int i = 0; i < comboItemCount; i++) {
            // Exact, case-sensitive match, and the first match wins. Every item must be a
            // ComboItem or this throws ClassCastException.
            if (text.equals(((ComboItem) comboBox.getItemAt(i)).toString())) {
                return (ComboItem) comboBox.getItemAt(i);
            }
        }
        return null;
    }

    /**
     * Find the item with the particular value
     * 
     * @param comboBox the combo box to search the items from.
     * @param value the value to look for.
     * 
     * @return the found combo item.
     */    
    public static ComboItem findItemByValue(JComboBox comboBox, Object value) {
        int comboItemCount = comboBox.getItemCount();

        for (int i = 0; i < comboItemCount; i++) {
            // A null value throws NullPointerException, since the search calls equals on the
            // value.
            if (value.equals(((ComboItem) comboBox.getItemAt(i)).getValue())) {
                return (ComboItem) comboBox.getItemAt(i);
            }
        }
        return null;
    }

    /**
     * Find the selected item by the value's string.
     * 
     * @param comboBox the combo box to search the items from.
     * @param value the value to look for.
     * 
     * @return the found combo item.
     */    
    public static ComboItem findItemByStringValue(JComboBox comboBox, String value) {

    	int comboItemCount = comboBox.getItemCount();

        for (int i = 0; i < comboItemCount; i++) {
        	ComboItem item = ((ComboItem) comboBox.getItemAt(i));
            // Items with a null value are skipped rather than compared.
            if (null == item.getValue())
            	continue;
        	
        	if (value.equals(item.getValue().toString())) {
                return item;
            }
        }
        return null;
    	
    }
    /**
     * Returns the selected item's value
     * 
     * @return the value
     */ 
    public static Object getSelectedItem(JComboBox comboBox) {
        // With no selection, getSelectedItem returns null and this throws NullPointerException.
        Object value = ((ComboItem) comboBox.getSelectedItem()).getValue();
        return value;
    }

    /**
     * Selects an item by its value
     * @param value the value to select.
     * 
     * @return the selected comboitem. null if no comboitem was selected.
     */ 
    public static ComboItem selectItemByValue(JComboBox comboBox, Object value) {
        ComboItem selected = findItemByValue(comboBox, value);
        // When no item matches, the current selection is left unchanged.
        if (selected != null) {
            comboBox.setSelectedItem(selected);
        }
        return selected;
    }

    /**
     * Returns the text
     * 
     * @return the text
     */    
    public String getText() {
        return text;
    }

    /**
     * Sets the text
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * A utility function that searches a list by a value.
     * @param valueSet the valueSet to find the value in.
     * @param value the value to look for.
     * 
     * @return the found comboitem.
     */
    public static ComboItem searchByValue(final List<ComboItem> valueSet, final Object value) {
        if (valueSet != null) {
            for (ComboItem item : valueSet) {
                // An item with a null value in the list throws NullPointerException.
                if (item.getValue().equals(value)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns true is we are to mark the comboitem as invalid.
     * @return the invalidItem
     */
    public boolean isInvalidItem() {
        return invalidItem;
    }

    /**
     * Sets whether the comboitem is invalid.
     * @param invalidItem the invalidItem to set
     */
    public void setInvalidItem(boolean invalidItem) {
        this.invalidItem = invalidItem;
    }

    private static TextComparator textComparator;
    /**
     * Returns a comparator that compares on display text of items.
     * @return the textComparator
     */
    public static TextComparator getTextComparator() {
        // Lazy creation without synchronization. Concurrent callers may each build one, but the
        // comparator holds no state.
        if (textComparator == null) {
            textComparator = new TextComparator();
        }
        return textComparator;
    }
    
    /**
     * A comparator type that compares on the text property (the item identifier displayed in the combo box).
     */
    private static class TextComparator implements Comparator<ComboItem> {
        
        /**
         * Compares combo items by the text.
         */
        public int compare(ComboItem o1, ComboItem o2) {
            // Case-sensitive ordering. A null text throws NullPointerException.
            return o1.getText().compareTo(o2.getText());
        }        
    }
}
