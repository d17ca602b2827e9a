/*
 * Shows a single filter value as a text field with an optional "None" check box beside it. When
 * the box is visible and ticked, the field is cleared and disabled. When the box is unticked, or
 * hidden by the constructor flag, the field is editable. The same handler runs at construction and
 * on every check box change, so the field's state always follows the box.
 */
package com.melletec.gui.manager.generic;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FilterCriteriaSingleValueForm extends JPanel {
    private JTextField txtValue;
    private JCheckBox checkBoxNone;
    
    public FilterCriteriaSingleValueForm(String definedValue) {
        this(definedValue, false);
    }
    
    /**
     * Builds the components first because updateComponents writes into them. When includeNone is
     * false the check box exists but stays hidden, and the handler ignores hidden boxes.
     */
    public FilterCriteriaSingleValueForm(String definedValue, boolean includeNone) {
        initComponents();
        updateComponents(definedValue, includeNone);
    }
    
    private void initComponents() {
        txtValue = new JTextField();
        checkBoxNone = new JCheckBox();
        
        CellConstraints cc = new CellConstraints();
        
        // Column 1 grows to take the spare width, so the text field stretches and the check box in
        // column 3 keeps its natural size.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,},
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,}));
        
        add(txtValue, cc.xy(1, 1));
        
        checkBoxNone.setText("None");
        // A ChangeListener fires on rollover and press as well as on selection, so the handler may
        // run many times per click; running it repeatedly gives the same result.
        checkBoxNone.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                checkBoxNoneStateChanged(e);
            }
        });
        add(checkBoxNone, cc.xy(3, 1));
    }
    
    private void updateComponents(String definedValue, boolean includeNone) {
        txtValue.setText(definedValue);
        
        checkBoxNone.setVisible(includeNone);
        
        // Passes null because the handler never reads its event. This sets the field's first
        // enabled state to match the box, which is unticked when created.
        checkBoxNoneStateChanged(null);
    }
        
    private void checkBoxNoneStateChanged(ChangeEvent e) {
        // A hidden box counts as unticked even if its selected flag is set. Unticking it
        // re-enables the field but does not bring back the cleared text.
        boolean noneSelected = checkBoxNone.isVisible() && checkBoxNone.isSelected();
        if (noneSelected) {
            txtValue.setText("");
        }
        txtValue.setEnabled(!noneSelected);
    }

    public JTextField getTxtValue() {
        return txtValue;
    }

    public JCheckBox getCheckBoxNone() {
        return checkBoxNone;
    }
}
