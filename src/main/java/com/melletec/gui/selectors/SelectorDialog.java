/*
 * Dialog that embeds a SelectorView's UI above a separator and the Select and Cancel buttons.
 * setSelectorView must be called before a button is used, because Cancel clears that view's
 * selection. Select closes the dialog and leaves the view's selection as it is, while Cancel
 * clears it first. A caller reading getSelection afterwards therefore sees an empty list after
 * Cancel. Both paths hide and dispose the dialog.
 */
package com.melletec.gui.selectors;

import com.melletec.gui.SelectorView;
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
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A dialog to select one or more entities with an {@link com.melletec.gui.SelectorView}
 * 
 *
 */
public class SelectorDialog extends JDialog {

    private JPanel selectorPanel;
    private JSeparator separator1;
    private JButton btnSelect;
    private JButton btnCancel;
    /**
     * Kept so that Cancel can clear the selection of this view.
     */
    private SelectorView<? extends Serializable> selector;

    /**
     * Constructs a new selector dialog
     * @param owner The owner of this dialog
     */
	public SelectorDialog(Frame owner) {
        super(owner);
        initComponents();
    }

    public SelectorDialog(Dialog owner) {
        super(owner);
        initComponents();
    }

    /**
     * Does not touch the selection, so the caller reads whatever the view currently holds.
     */
    private void btnSelectActionPerformed(ActionEvent e) {
       close();
    }
    
    private void btnCancelActionPerformed(ActionEvent e) {
       // Clearing before closing lets callers treat an empty selection as a cancellation.
       selector.clearSelection();
       close();
    }
    
    public void setSelectorView(SelectorView<? extends Serializable> selector){
    	this.selector = selector;
    	// Added without a constraint, so the UI fills the center of the BorderLayout panel.
    	selectorPanel.add(selector.getUI());
    }
    
    /**
     * Hiding and then disposing releases the dialog's native resources. It can still be shown
     * again later.
     */
    private void close(){
        setVisible(false);
        dispose();
    }

    
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT modify
		// //GEN-BEGIN:initComponents

		selectorPanel = new JPanel();
		separator1 = new JSeparator();
		btnSelect = new JButton();
		btnCancel = new JButton();

		// ======== this ========
		this.setResizable(false);

		final CellConstraints cc = new CellConstraints();

		final Container contentPane = getContentPane();
		// Columns 1 and 7 are 3-dlu margins, column 2 grows, and the buttons sit in 50-dlu columns
		// 4 and 6. The rows are the growing selector, a gap, the separator, a gap, the buttons and
		// a bottom margin.
		contentPane.setLayout(new FormLayout(
				// cols
				new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.LEFT, Sizes.DLUX3, 0d),
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1d),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50)),
						new ColumnSpec(ColumnSpec.RIGHT, Sizes.DLUX3, 0d) },
				// rows
				new RowSpec[] { new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1d),
							FormFactory.LINE_GAP_ROWSPEC,
							new RowSpec(Sizes.DLUY3), 
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							new RowSpec(RowSpec.BOTTOM, Sizes.DLUY3, 0d) }));

		// ======== selectorPanel ========
		{
			selectorPanel.setLayout(new BorderLayout());
		}
		// Spans columns 2 to 6, so the selector is as wide as the button row beneath it.
		contentPane.add(selectorPanel, cc.xywh(2, 1, 5, 1));
		contentPane.add(separator1, cc.xywh(2, 3, 5, 1));

		// ---- btnSelect ----
		btnSelect.setText("Select");//$translator:"Select"$
		btnSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSelectActionPerformed(e);
			}
		});
		contentPane.add(btnSelect, cc.xy(4, 5));

		// ---- btnCancel ----
		btnCancel.setText("Cancel");//$translator:"Cancel"$
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancelActionPerformed(e);
			}
		});
		contentPane.add(btnCancel, cc.xy(6, 5));
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
	}

	/**
	 * @return the btnCancel
	 */
	public JButton getBtnCancel() {
		return btnCancel;
	}

	/**
	 * @return the btnSelect
	 */
	public JButton getBtnSelect() {
		return btnSelect;
	}

	
  
}
