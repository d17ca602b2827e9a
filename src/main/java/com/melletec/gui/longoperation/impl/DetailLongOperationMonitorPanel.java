/*
 * Lays out a message label, a progress bar, a cancel button and a read-only, scrollable text area
 * for detail messages on a JGoodies FormLayout grid. It holds no state of its own: the getters
 * hand the components to the caller, which fills the label, bar and text area and wires the
 * button.
 */
package com.melletec.gui.longoperation.impl;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 
 * JPanel used by DetailLongOperationMonitorView to visualize the progress of the long 
 * operation. It has detail messages so the user gets detailed info about e.g. an error.
 */
public class DetailLongOperationMonitorPanel extends JPanel {

    private JLabel lblMessage;
    private JProgressBar progressProgress;
    private JButton btnCancel;
    private JScrollPane scrollPane1;
    private JTextArea txtAreaDetails;
     
    /**
     * Creates a new DetailLongOperationMonitorPanel object.
     */
    public DetailLongOperationMonitorPanel() {
        initComponents();
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        lblMessage = new JLabel();
        progressProgress = new JProgressBar();
        btnCancel = new JButton();
        scrollPane1 = new JScrollPane();
        txtAreaDetails = new JTextArea();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Grid of 7 columns and 11 rows, where odd indices carry content or 10px margins and even
        // ones are standard gaps. Column 3 grows from at least 150dlu and column 5 takes the
        // button's width. Row 9 grows from at least 100dlu for the details, and row 7 stays empty
        // as extra spacing.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec("10px"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;150dlu):grow"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("10px")
            },
            new RowSpec[] {
                new RowSpec("10px"),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(12)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec("max(default;100dlu):grow"),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec("10px")
            }));

        //---- lblMessage ----
        lblMessage.setText("text");
        lblMessage.setFocusTraversalPolicyProvider(true);
        // Row 3 is a fixed 12dlu high, so the label keeps its height when its text is set to
        // empty.
        add(lblMessage, cc.xy(3, 3));

        //---- progressProgress ----
        progressProgress.setFocusTraversalPolicyProvider(true);
        add(progressProgress, cc.xy(3, 5));

        //---- btnCancel ----
        btnCancel.setText("Cancel");
        // Shares row 5 with the progress bar, in the narrow column to its right.
        add(btnCancel, cc.xy(5, 5));

        //---- txtAreaDetails ----
        txtAreaDetails.setEditable(false);
        txtAreaDetails.setFocusTraversalPolicyProvider(true);
        scrollPane1.setViewportView(txtAreaDetails);
        // Spans columns 3 to 5 and rows 9 to 10, so the details area lies under both the bar and
        // the button and takes the grown height.
        add(scrollPane1, cc.xywh(3, 9, 3, 2));
        
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    
    /**
     * @return Returns the btnCancel.
     */
    public JButton getBtnCancel() {
        return btnCancel;
    }

    /**
     * @return Returns the lblMessage.
     */
    public JLabel getLblMessage() {
        return lblMessage;
    }

    /**
     * @return Returns the progressProgress.
     */
    public JProgressBar getProgressProgress() {
        return progressProgress;
    }

    /**
     * Returns the read-only area that detail messages are appended to by the caller.
     */
    public JTextArea getTxtAreaDetails() {
        return txtAreaDetails;
    }
}
