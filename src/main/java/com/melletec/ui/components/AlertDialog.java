/*
 * Shows a message in a dialog with a centred label and a single OK button, which hides and
 * disposes the dialog. Both constructors run initComponents right after the superclass
 * constructor. initComponents places the label in the centre of a bordered pane, with a button bar
 * below it. The label starts as the placeholder "text", so callers set the real message through
 * setAlertText.
 */
package com.melletec.ui.components;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AlertDialog extends JDialog {
    public AlertDialog(Frame owner) {
        super(owner);
        initComponents();
    }

    public AlertDialog(Dialog owner) {
        super(owner);
        initComponents();
    }
    
    /**
     * Creates every component field, so lblAlertText exists before any call to setAlertText.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        dialogPane = new JPanel();
        contentPane = new JPanel();
        lblAlertText = new JLabel();
        buttonBar = new JPanel();
        okButton = new JButton();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // This is the JDialog's own content pane, not the contentPane field, which is the inner
        // panel holding the label.
        Container contentPane1 = getContentPane();
        contentPane1.setLayout(new BorderLayout());

        //======== dialogPane ========
        {
            dialogPane.setBorder(Borders.DIALOG_BORDER);
            dialogPane.setLayout(new BorderLayout());

            //======== contentPane ========
            {
                // One growing column with centre alignment keeps the label horizontally centred;
                // the single row grows vertically.
                contentPane.setLayout(new FormLayout(
                    "center:default:grow",
                    "default:grow"));

                //---- lblAlertText ----
                lblAlertText.setText("text");
                contentPane.add(lblAlertText, cc.xy(1, 1));
            }
            dialogPane.add(contentPane, BorderLayout.CENTER);

            //======== buttonBar ========
            {
                buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
                // The glue column takes the spare width, pushing the button in column 2 to the
                // right edge.
                buttonBar.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        FormFactory.GLUE_COLSPEC,
                        FormFactory.BUTTON_COLSPEC
                    },
                    RowSpec.decodeSpecs("pref")));

                //---- okButton ----
                okButton.setText("OK");
                okButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        okButtonActionPerformed(e);
                    }
                });
                buttonBar.add(okButton, cc.xy(2, 1));
            }
            dialogPane.add(buttonBar, BorderLayout.SOUTH);
        }
        contentPane1.add(dialogPane, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Hides the dialog first, then disposes it to release its window resources.
     */
    private void okButtonActionPerformed(ActionEvent e) {
        setVisible(false);
        dispose();
    }
    
    /**
     * Replaces the label text on the existing label component.
     */
    public void setAlertText(String text) {
        lblAlertText.setText(text);
    }
    
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel dialogPane;
    private JPanel contentPane;
    private JLabel lblAlertText;
    private JPanel buttonBar;
    private JButton okButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
