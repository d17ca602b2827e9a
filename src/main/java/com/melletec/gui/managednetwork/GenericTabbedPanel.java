/*
 * Lays out a panel with an error-report editor in a scroll pane at the top, a tabbed area below
 * it, and help, Refresh and Apply buttons along the bottom row. Callers add pages through addTab.
 * Apply calls okActionPerformed and Refresh calls cancelActionPerformed on the EditorContainer
 * given to the constructor. The help button gets no listener here; callers reach it through
 * getBtnHelp.
 */
package com.melletec.gui.managednetwork;

import com.melletec.gui.configuration.ErrorReportEditorPane;
import com.melletec.model.EditorContainer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class GenericTabbedPanel extends JPanel {

	private EditorContainer container;

	public GenericTabbedPanel(EditorContainer container) {
		initComponents();
		// The button listeners read this field only when a button is clicked, so assigning it
		// after initComponents has wired them is enough.
		this.container = container;
	}

	private void initComponents() {
		scrollPane1 = new JScrollPane();
		errorReportEditorPane1 = new ErrorReportEditorPane();
		tabbedPane1 = new JTabbedPane();
		btnHelp = new JButton();
		btnCancel = new JButton();
		btnOK = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// Seven columns: a narrow help column, a growing fill column, then two 50dlu button
		// columns, with gaps between. Row 1 is a fixed 80dlu editor row, rows 3 to 7 hold the
		// tabs, with row 5 taking all extra height, and row 9 holds the buttons.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec("min(default;20dlu)"),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(50)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(50))
			},
			new RowSpec[] {
				new RowSpec(RowSpec.FILL, Sizes.dluY(80), 0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.DLUY5),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//======== scrollPane1 ========
		{
			scrollPane1.setViewportView(errorReportEditorPane1);
		}
		// Spans all seven columns, so the editor is as wide as the panel.
		add(scrollPane1, cc.xywh(1, 1, 7, 1));
		// Spans rows 3 through 7, so the tabs include the growing row 5 and stretch with the
		// panel.
		add(tabbedPane1, cc.xywh(1, 3, 7, 5));

		//---- btnHelp ----
		btnHelp.setText("help");
		// Keeps the help button from being picked as the root pane's default button.
		btnHelp.setDefaultCapable(false);
		btnHelp.setMnemonic('H');
		add(btnHelp, cc.xywh(1, 9, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT));

		//---- btnCancel ----
		btnCancel.setText("Refresh");
		// The button labelled Refresh is the btnCancel field and routes to the container's cancel
		// action.
		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnCancelActionPerformed(e);
			}
		});
		add(btnCancel, cc.xy(5, 9));

		//---- btnOK ----
		btnOK.setText("Apply");
		btnOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnOKActionPerformed(e);
			}
		});
		add(btnOK, cc.xy(7, 9));
	}

	private void btnOKActionPerformed(ActionEvent e) {
		container.okActionPerformed();
	}

	private void btnCancelActionPerformed(ActionEvent e) {
		container.cancelActionPerformed();
	}

	public JButton getBtnHelp() {
		return btnHelp;
	}

	public void addTab(String title, Component component) {
		tabbedPane1.addTab(title, component);
	}

	private JScrollPane scrollPane1;
	private ErrorReportEditorPane errorReportEditorPane1;
	private JTabbedPane tabbedPane1;
	private JButton btnHelp;
	private JButton btnCancel;
	private JButton btnOK;

	public JButton getBtnOK() {
		return btnOK;
	}

	public ErrorReportEditorPane getErrorReportEditorPane1() {
		return errorReportEditorPane1;
	}
}
