package com.melletec.ui.components;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A modal confirmation dialog that adds true to the given boolean list when
 * the user presses OK and false when the user presses Cancel.
 *
 */
public class ConfirmationDialog extends JDialog { 
    
	private static final long serialVersionUID = -2258423701569453854L;
	private JPanel dialogPane;
	private JPanel contentPane;
	private JLabel label1;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Supplied by the caller through setBooleanList. It must be set before a button is pressed, or
	 * the handlers throw NullPointerException.
	 */
	private List<Boolean> bool;

   /**
    * Creates the dialog.
    * 
    * @param owner the owner
    */
    public ConfirmationDialog(Frame owner) {
        super(owner);
        initComponents();
    }

    /**
     * Creates the dialog.
     * 
     * @param owner the owner
     */
    public ConfirmationDialog(Dialog owner) {
        super(owner);
        initComponents();
    }

    /**
     * The dialog is made modal, so setVisible(true) blocks until OK or Cancel closes it. The
     * caller reads the list after that call returns.
     */
    private void initComponents() {
		dialogPane = new JPanel();
		contentPane = new JPanel();
		label1 = new JLabel();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		// ======== this ========
		setModal(true);
		CellConstraints cc = new CellConstraints();
		Container contentPane1 = getContentPane();
		contentPane1.setLayout(new BorderLayout());

		// ======== dialogPane ========
		{
			dialogPane.setBorder(Borders.DIALOG_BORDER);
			dialogPane.setLayout(new BorderLayout());

			// ======== contentPane ========
			{
				contentPane.setLayout(new FormLayout(
						"center:default:grow",
						"default:grow"));

				// ---- label1 ----
				label1.setText("Are you sure?");
				contentPane.add(label1, cc.xy(1, 1));
			}
			dialogPane.add(contentPane, BorderLayout.CENTER);

			// ======== buttonBar ========
			{
				buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
				// Glue, then two 45 dlu button columns separated by a related gap. OK goes in
				// column 2 and Cancel in column 4.
				buttonBar.setLayout(new FormLayout(
						new ColumnSpec[] {
								FormFactory.GLUE_COLSPEC,
								new ColumnSpec(Sizes.dluX(45)),
								FormFactory.RELATED_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(45)) },
						RowSpec.decodeSpecs("pref")));

				// ---- okButton ----
				okButton.setText("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						okButtonActionPerformed(e);
					}
				});
				buttonBar.add(okButton, cc.xy(2, 1));

				// ---- cancelButton ----
				cancelButton.setText("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cancelButtonActionPerformed(e);
					}
				});
				buttonBar.add(cancelButton, cc.xy(4, 1));
			}
			dialogPane.add(buttonBar, BorderLayout.SOUTH);
		}
		contentPane1.add(dialogPane, BorderLayout.CENTER);
    }

    /**
     * Appends rather than replaces, so a reused list grows and the latest answer is the last
     * element. Closing through the window frame runs neither handler and adds nothing.
     */
    private void okButtonActionPerformed(ActionEvent e) {
       bool.add(true);
       close();
    }
    private void cancelButtonActionPerformed(ActionEvent e) {
    	bool.add(false);
        close();
     }    
    
    
    /**
     * Closes the dialog.
     */
    private void close() {
        // Hides the dialog first, then releases its native resources.
        setVisible(false);
        dispose();
    }

    /** 
     * @return the bool
     */
    public List<Boolean> getBooleanList() {
        return bool;
    }
    /**
     * @param bool the bool to set
     */
    public void setBooleanList(List<Boolean> bool) {
        this.bool = bool;
    }
    
    /** 
     * Set the text to the Dialog Box 
     * @param text the text to show on the label present on the Dialog Box
     */
    public void setConfirmationText(String text) {
    	label1.setText(text);
    }

}
