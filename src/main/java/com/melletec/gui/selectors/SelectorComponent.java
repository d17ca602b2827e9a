package com.melletec.gui.selectors;

import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A JComponent to select a single value from a SelectorView. It
 * displays it's name.
 * 
 * 
 */
public class SelectorComponent extends JPanel {
    
	/**
	 * The value selected by this SelectorComponent
	 */
	private Object value;
	
	/**
	 * The display callback used to display the value
	 */
	private SelectorViewValueDisplay display;
	
	/**
	 * Does this SelectorComponent allow null values?
	 */
	private boolean nullable;
	
	/**
	 * The selector used to select a single value
	 */
	private SelectorView selectorView;

	
	public SelectorComponent() {
	    initComponents();
	    postInitComponents();
    }
	
	private void postInitComponents() {
		// Uses toString. setValue never passes null here, so this display does not need to handle
		// it.
		display = new SelectorViewValueDisplay(){
			public String toDisplayString(Object value) {
				return value.toString();
            }
		};
		
		// Hides the clear button by default. This has to follow initComponents because btnClear is
		// created there.
		setNullable(false);
    }

	private void btnSearchActionPerformed(ActionEvent e) {
    	// Checked only when the button is clicked, not when the component is built.
    	if(selectorView == null){
    		throw new IllegalArgumentException("Selector View must be defined!"); //$translator:"Selector View must be defined!"$
    	}
    	
    	// The selection is read once the selector returns. Only the first element is used, and an
    	// empty selection, such as after cancel, keeps the current value.
    	SelectorUtil.displayModalSelector(this, selectorView);
    	List selection = selectorView.getSelection();
		if(!selection.isEmpty()) {
    		setValue(selection.get(0));
    	}
	}

	private void btnClearActionPerformed(ActionEvent e) {
		// The clear button is visible only when nullable, but setValue itself accepts null either
		// way.
		setValue(null);
	}

	public Object getValue() {
    	return value;
    }

	public void setValue(Object value) {
    	this.value = value;
    	if(value != null){
    		// A custom display must return a String for any non-null value that can be set.
    		txtSelectedValues.setText(display.toDisplayString(value));
    	}else{
    		txtSelectedValues.setText("");
    	}
    	
    	// Old and new values always differ, so the event fires on every call, even when the value
    	// is unchanged. Listeners must read getValue; the event carries no value.
    	firePropertyChange("value", false, true); //$NON-NLS-1$
    }

	public SelectorView getSelectorView() {
    	return selectorView;
    }

	public void setSelectorView(SelectorView selectorView) {
    	this.selectorView = selectorView;
    }

	public void setDisplay(SelectorViewValueDisplay display) {
    	this.display = display;
    }

	public boolean isNullable() {
    	return nullable;
    }

	public void setNullable(boolean nullable) {
    	this.nullable = nullable;
    	// Nullable only controls whether the clear button is shown.
    	btnClear.setVisible(nullable);
    }

	
  private void initComponents() {
    // JFormDesigner - Component initialization - DO NOT modify  //GEN-BEGIN:initComponents
    txtSelectedValues = new JTextField();
    btnSearch = new JButton();
    btnClear = new JButton();

    //======== this ========
    CellConstraints cc = new CellConstraints();
    // The text field grows and is at least 50dlu wide; the two buttons get fixed 15dlu columns.
    setLayout(new FormLayout(
      "max(default;50dlu):grow, 15dlu, 15dlu",
      // rows
      "fill:default"));

    //---- txtSelectedValues ----
    txtSelectedValues.setEditable(false);
    add(txtSelectedValues, cc.xy(1, 1));

    //---- btnSearch ----
    btnSearch.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/selectors/import.gif")));
    btnSearch.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSearchActionPerformed(e);
      }
    });
    add(btnSearch, cc.xy(2, 1));

    //---- btnClear ----
    btnClear.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/selectors/clear.gif")));
    btnClear.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnClearActionPerformed(e);
      }
    });
    add(btnClear, cc.xy(3, 1));
    // JFormDesigner - End of component initialization  //GEN-END:initComponents
  }

  // JFormDesigner - Variables declaration - DO NOT modify  //GEN-BEGIN:variables
  private JTextField txtSelectedValues;
  private JButton btnSearch;
  private JButton btnClear;
  // JFormDesigner - End of variables declaration  //GEN-END:variables

	/**
	 * @return the txtSelectedValues
	 */
	public JTextField getTxtSelectedValues() {
		return txtSelectedValues;
	}

	/**
	 * @return the btnSearch
	 */
	public JButton getBtnSearch() {
		return btnSearch;
	}

	/**
	 * @return the btnClear
	 */
	public JButton getBtnClear() {
		return btnClear;
	}
  
}
