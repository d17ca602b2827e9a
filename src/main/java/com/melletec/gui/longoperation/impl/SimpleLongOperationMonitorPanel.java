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

/**
 * 
 * JPanel used by SimpleLongOperationMonitorView to visualize the progress of the long 
 * operation. It only has a message indicating the current status of the operation.
 */
public class SimpleLongOperationMonitorPanel extends JPanel {
    
    private JLabel lblMessage;
    private JProgressBar progressProgress;
    private JButton btnCancel;
     
    /**
     * Creates a new SimpleLongOperationMonitorPanel object.
     */
    public SimpleLongOperationMonitorPanel() {
        initComponents();
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        lblMessage = new JLabel();
        progressProgress = new JProgressBar();
        btnCancel = new JButton();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Same grid as the detail panel without the details rows. Row 3 is the message, row 5 the
        // progress bar and button; the right margin is 10 dialog units and the left margin 10px.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec("10px"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;150dlu):grow"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(10))
            },
            new RowSpec[] {
                new RowSpec("10px"),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(12)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec("10px")
            }));

        //---- lblMessage ----
        lblMessage.setText("text");
        // The placeholder text is cleared by the view's getUI before the panel is shown.
        add(lblMessage, cc.xy(3, 3));

        //---- progressProgress ----
        add(progressProgress, cc.xy(3, 5));

        //---- btnCancel ----
        btnCancel.setText("Cancel");
        // On completion without auto-close, the view relabels this button Close and rewires it.
        add(btnCancel, cc.xy(5, 5));
        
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
}
