/*
 * Shows a single-choice group of radio buttons built from ComboItem entries and relays their
 * action events to panel listeners. The ButtonGroup is the only record of the buttons, and each
 * button's action command holds its item's toString, which getSelected uses to find the ComboItem
 * again. Selecting by value goes from the value to the item's getText via getKeyForValue, then to
 * the button whose action command equals that text. Initial test buttons exist only in the group
 * and panel, not in data, and are removed when the first item is added.
 */
package com.melletec.ui.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** Provides a radiobutton list.
 * 
 * 
 */
public class JRadioPanel extends JPanel implements ActionListener {

    private List<ComboItem> data = new ArrayList<ComboItem>();
    /**
     * Enforces a single selection and is also the only place the buttons are tracked.
     */
    private ButtonGroup buttonGroup = new ButtonGroup();

    private boolean fakeRadios = true;
    private int fakeButtonsNr = 3;

    /** Creates new form JRadioPanel */
    public JRadioPanel() {
	initComponents();
    }

    /** Adds a new item.
     *
     *
     */
    public void addItem(ComboItem value) {
	if (fakeRadios) {
	    clearAllButtons();
	    fakeRadios = false;
	}
	data.add(value);
	// The button's label and command come from value.toString(). The row is the new size, so the
	// first real item goes in row 1.
	createRadioButtonForItem(value, data.size());
    }

    public ComboItem getItem(int idx) {
        return data.get(idx);
    }

    public int getItemCount() {
        return data.size();
    }



    private void initComponents() {
        GridBagLayout gb = new GridBagLayout();
        gb.columnWidths = new int[]{0, 0};
        gb.columnWeights = new double[]{1.0, 0.0001};
        setLayout(gb);

        for (int i = 0; i < fakeButtonsNr; i++) {
            // Test buttons join only the group and the panel; data stays empty.
            createRadioButtonForItem("test" + i, i);
        }


    }

    /** Removes all buttons from the panel and the button group.
     *
     */
    public void clearAllButtons() {
	// The elements are copied first so that removing buttons does not change the collection under
	// the enumeration.
	List<JRadioButton> test = new ArrayList<JRadioButton>();
	Enumeration jr = buttonGroup.getElements();
	while (jr.hasMoreElements()) {
	    test.add((JRadioButton)jr.nextElement());
	}
	
	// Buttons are removed and data is emptied, so new items start from the first row.
	for(JRadioButton button : test){
	    this.remove(button);
	    // Also removed from the group so it no longer takes part in the single selection.
	    buttonGroup.remove(button);
	}
	data.clear();
    }
 
    private Enumeration getAllButtons(){
	return buttonGroup.getElements();
    }
 
    private JRadioButton getRadioButton(String key){
	Enumeration jr = buttonGroup.getElements();
	while(jr.hasMoreElements()){
	    JRadioButton tempButton = (JRadioButton)jr.nextElement();
	    // Returns the first button with this command. A null key matches nothing, so null is
	    // returned.
	    if (tempButton.getActionCommand().equals(key)){
		return tempButton;
	    }
	}
	return null;
    }
 
    private String getKeyForValue(Object value){
	for (ComboItem element : data){
	    // Matches by the string form of the values; value must be non-null.
	    if (element.getValue().toString().equals(value.toString())){
		return element.getText();
	    }
	}
	return null;
    }
    
    
    public void setSelected(Object value) {
    	String key = getKeyForValue(value);
        // When no item or button matches, getRadioButton yields null and getModel throws
        // NullPointerException.
        setSelected(getRadioButton(key).getModel());
    }
 
    public void setSelected(JRadioButton jr) {
        setSelected(jr.getModel());
    }

    private void setSelected(ButtonModel model) {
        // Selecting through the group clears the previously chosen button.
        buttonGroup.setSelected(model, true);
    }

    private void createRadioButtonForItem(Object item, int idx) {
        GridBagConstraints gbc = new GridBagConstraints(0, idx, 1, 1,
                0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0),
                0, 0);
        JRadioButton jRadioButton = new JRadioButton(item.toString());
        jRadioButton.setActionCommand(item.toString());
	buttonGroup.add(jRadioButton);
        add(jRadioButton, gbc);
	validate();
	jRadioButton.addActionListener(this);
    }

    public ComboItem getSelected() {
	// Null when nothing is selected yet. Otherwise it returns the item whose toString equals the
	// chosen button's command, or null for a test button.
	if ((null != buttonGroup.getSelection())){
	    String mapKey = buttonGroup.getSelection().getActionCommand();
	    if (null != mapKey){
		for (int i = 0 ; i < data.size();i++){
		    if (data.get(i).toString().equals(mapKey)){
			return data.get(i);
		    }
		}
	    }
	}
        return null;
    }

    public int getFakeButtonsNr() {
        return fakeButtonsNr;
    }

    /**
     * Replaces all buttons and items with test buttons in rows 0 onward.
     */
    public void setFakeButtonsNr(int fakeButtonsNr) {
        this.fakeButtonsNr = fakeButtonsNr;
        clearAllButtons();
        for (int i = 0; i < fakeButtonsNr; i++) {
            createRadioButtonForItem("test" + i, i);
        }

    }
    
    public void addActionListener(ActionListener listener){
	listenerList.add(ActionListener.class, listener);
    }
    
    public void removeActionListener(ActionListener listener){
	listenerList.remove(ActionListener.class, listener);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
	// Relayed unchanged, so getSource is the radio button.
	for(ActionListener listener : listeners){
	    listener.actionPerformed(e);
	}
	
    }
    
    public void setAllButtonsEnabled(boolean b){
	Enumeration jr = buttonGroup.getElements();
	while(jr.hasMoreElements()){
	    JRadioButton tempButton = (JRadioButton)jr.nextElement();
	    tempButton.setEnabled(b);
	}
    }
    
}
