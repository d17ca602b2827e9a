/*
 * Frames a preview component with a separator and a Close button beneath it. It closes the owning
 * PreviewContainer when Close is pressed or Escape is released. The container is kept from
 * construction. setInternalPanel puts the hosted component into the top cell and only then hands
 * the Escape listener to FrameUtil.addKeyListenerRecursively, so Escape handling depends on that
 * call.
 */
package com.melletec.gui.editor;

import com.melletec.util.FrameUtil;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class PreviewContainerPanel extends JPanel {
	private PreviewContainer container;
	private KeyAdapter theListener;

	public PreviewContainerPanel(PreviewContainer container) {
		initComponents();
		postInitComponents(container);
	}

	private void postInitComponents(PreviewContainer container) {
		this.container = container;

		// Acts on key release, not key press, and only for Escape.
		theListener = new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE
						&& container != null) {
					container.closeFrame();
				}
			}

		};

	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		panel1 = new JPanel();
		separator1 = new JSeparator();
		btnClose = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// Columns 1 and 3 fill and share extra width equally, and column 5 is a fixed 45 dlu for
		// the button. Row 1 takes all extra height for the content, row 3 is a 5 dlu strip for the
		// separator and row 5 holds the button.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(45))
			},
			new RowSpec[] {
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.DLUY5),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//======== panel1 ========
		{
			panel1.setLayout(new BorderLayout());
		}
		// Content and separator span all five columns, from column 1 to column 5. The button sits
		// alone in column 5, row 5, at the right.
		add(panel1, cc.xywh(1, 1, 5, 1));
		add(separator1, cc.xywh(1, 3, 5, 1));

		//---- btnClose ----
		btnClose.setText("Close");
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCloseActionPerformed(e);
			}
		});
		add(btnClose, cc.xy(5, 5));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	private void btnCloseActionPerformed(ActionEvent e) {
		container.closeFrame();
	}

	public void setInternalPanel(JComponent ui) {
		// Clears the previous component, so the top cell only ever holds the latest ui.
		this.panel1.removeAll();
		this.panel1.add(ui);

		FrameUtil.addKeyListenerRecursively(this, theListener);
	}

	/**
	 * PreviewContainer makes this the frame's default button, so Enter triggers the same close as
	 * a click.
	 */
	public JButton getDefaultButton() {
		return btnClose;
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JPanel panel1;
	private JSeparator separator1;
	private JButton btnClose;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
