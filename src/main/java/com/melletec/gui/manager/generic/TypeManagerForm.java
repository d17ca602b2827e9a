/*
 * Lays out a panel with an entity type label and combo box on top, a separator, and a growing area
 * below that holds whichever manager component the caller sets. Only the layout is built here.
 * Choosing a type and swapping the lower component is left to the caller through the getters and
 * setEntityManagerPanel.
 */
package com.melletec.gui.manager.generic;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class TypeManagerForm extends JPanel {
    private JLabel lblEntityType;
    private JComboBox cmbEntityType;
    private JSeparator separator1;
    private JPanel entityManagerPanel;
    
    public TypeManagerForm() {
        initComponents();
    }
    
    private void initComponents() {
        lblEntityType = new JLabel();
        cmbEntityType = new JComboBox<>();
        separator1 = new JSeparator();
        entityManagerPanel = new JPanel();
        
        CellConstraints cc = new CellConstraints();
        
        // Columns 1, 7 and 9 grow equally, so one third of the spare width goes left of the label
        // and two thirds go right of the combo. The combo column is at least 200dlu. The last row
        // takes all the spare height.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;200dlu)"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),},
            new RowSpec[] {
                FormFactory.RELATED_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.PREFERRED, 0.0),
                FormFactory.RELATED_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),}));

        lblEntityType.setText("EntityType");
        add(lblEntityType, cc.xy(3, 2));
        add(cmbEntityType, cc.xy(5, 2));
        // Spans all nine columns, so the separator and the manager area below run the full width.
        add(separator1, cc.xywh(1, 4, 9, 1));
        
        // A single growing cell, so the one component put here fills the whole area.
        entityManagerPanel.setLayout(new FormLayout(
            "default:grow",
            "fill:default:grow"));
        add(entityManagerPanel, cc.xywh(1, 5, 9, 1));
    }

    public JComboBox getCmbEntityType() {
        return cmbEntityType;
    }

    public JLabel getLblEntityType() {
        return lblEntityType;
    }
    
    public void setEntityManagerPanel(JComponent managerComponent) {
        // Removes the previous component first, so the panel never holds more than one.
        entityManagerPanel.removeAll();
        
        CellConstraints cc = new CellConstraints();
        entityManagerPanel.add(managerComponent, cc.xy(1,1));
        
        // Asks Swing to lay out and repaint again, because changing children on a visible panel
        // does not update the screen by itself.
        this.revalidate();
        this.repaint();
    }
}
