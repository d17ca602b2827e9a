/*
 * Shows ComboItem entries as check boxes, reports which are checked, and forwards every box's
 * action events to listeners registered on the panel. It starts with generated test boxes, and the
 * first addItem call removes them. The data list keeps the order while the items map links each
 * ComboItem to its box, and clearAllButtons empties both together. Values are matched to items by
 * comparing the toString of their values.
 */
package com.melletec.ui.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class JCheckBoxPanel extends JPanel implements ActionListener {

    private List<ComboItem> data = new ArrayList<ComboItem>();
    /**
     * Keyed by ComboItem, so lookups rely on its equals and hashCode.
     */
    private HashMap<ComboItem,JCheckBox> items = new HashMap<ComboItem,JCheckBox>();
    
    private boolean fakeCheckBoxes = true;
    private int fakeButtonsNr = 3;

    
    /** Creates a new panel filled with test check boxes */
    public JCheckBoxPanel() {
	initComponents();
    }
 


    /** Adds a new item.
     * 
     * 
     */
    public void addItem(ComboItem value) {
	if (fakeCheckBoxes) {
	    clearAllButtons();
	    fakeCheckBoxes = false;
	}
	data.add(value);
	// The row is the new size, so after the test boxes are cleared the first item lands in row 1.
	// The empty row 0 takes no height.
	createJCheckBoxForItem(value, data.size());
    }

    public ComboItem getItem(int idx) {
	return data.get(idx);
    }
    
    public int getItemCount(){
    	return data.size();
    }
 


    private void initComponents() {
        GridBagLayout gb = new GridBagLayout();
        gb.columnWidths = new int[]{0,0};
        gb.columnWeights = new double[]{1.0,0.0001};
        setLayout(gb);    
        
        for (int i = 0; i < fakeButtonsNr; i++) {
            // Test boxes go only into items, not data, so getItemCount reports 0 and getSelected
            // ignores them.
            createJCheckBoxForItem(new ComboItem("i", "test"+i), i);
        }
 

    }

    /** Removes all buttons together with their items.
     * 
     */
    public void clearAllButtons(){
	for (JCheckBox jc : items.values()){
	    remove(jc);
	}
	data.clear();
	items.clear();
    }
 
    private ComboItem getComboItemForValue(Object value){
	for (ComboItem element : data){
	    // Compares by string form, so for example the Integer 5 and the String "5" match. value
	    // must be non-null, and the first match wins.
	    if (element.getValue().toString().equals(value.toString())){
		return element;
	    }
	}
	return null;
    }

    public void setSelected(Object value) {
        ComboItem item = getComboItemForValue(value);
	// A value with no match gives a null key, HashMap.get returns null for it, and the call throws
	// NullPointerException.
	items.get(item).setSelected(true);
    }

    

    private void createJCheckBoxForItem(ComboItem item, int idx) {
        GridBagConstraints gbc = new GridBagConstraints(0, idx, 1, 1,
							0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 5, 0),
							0, 0);
	JCheckBox jCheckBox = new JCheckBox(item.toString());
	// The action command carries the item's text form, so listeners can tell boxes apart in the
	// forwarded event.
	jCheckBox.setActionCommand(item.toString());
	items.put(item, jCheckBox);
	add(jCheckBox, gbc);
	validate();
	// The panel itself is each box's listener, and actionPerformed relays the event unchanged.
	jCheckBox.addActionListener(this);
    }
 
    public List<ComboItem> getSelected() {
	List<ComboItem> tempList = new ArrayList<ComboItem>();
	for (ComboItem tem: data){
	    JCheckBox jc = items.get(tem );
	    if (jc.isSelected()){
		tempList.add(tem);
	    }
	}
        return tempList;
    }

    public int getFakeButtonsNr() {
	return fakeButtonsNr;
    }

    /**
     * Replaces every box, real items included, with fakeButtonsNr test boxes in rows 0 onward.
     */
    public void setFakeButtonsNr(int fakeButtonsNr) {
	this.fakeButtonsNr = fakeButtonsNr;
	clearAllButtons();
	for (int i = 0; i < fakeButtonsNr; i++) {
	    createJCheckBoxForItem(new ComboItem("i", "test"+i), i);
	}

    }
    
    /**
     * @param args the command line arguments
     */
    public final static void main(String args []) {
	JCheckBoxPanel jc = new JCheckBoxPanel();
		
	final JFrame jf = new JFrame();
	jf.add(jc);
	jf.validate();
	jf.setVisible(true);
 
    }
    
    public void addActionListener(ActionListener listener){
	// Uses JComponent's inherited listenerList, so these listeners sit beside any others the panel
	// holds.
	listenerList.add(ActionListener.class, listener);
    }
    
    public void removeActionListener(ActionListener listener){
	listenerList.remove(ActionListener.class, listener);
    }
 
    public void actionPerformed(ActionEvent e) {
	// The event's source stays the check box, not this panel.
	ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
	for(ActionListener listener : listeners){
	    listener.actionPerformed(e);
	}
	
    }
 
    public void setAllButtonsEnabled(boolean b){
	// The map's values come in unspecified order, and test boxes are included.
	for (JCheckBox ckb : items.values()){
	    ckb.setEnabled(b);
	}
    }
    
    public void setAllButtonsSelected(boolean b){
	for (JCheckBox ckb : items.values()){
	    ckb.setSelected(b);
	}	
    }
}
