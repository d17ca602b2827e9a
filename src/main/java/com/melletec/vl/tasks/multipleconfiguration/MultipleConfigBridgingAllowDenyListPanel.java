/*
 * Builds the Swing panel for editing a MAC allow/deny list: a list-mode combo (blank, deny list,
 * allowed list), a Create/Destroy action combo, Add and Delete buttons and a one-column MAC table.
 * Construction runs in a fixed order: initComponents creates and lays out the components,
 * postInitComponents builds the table model and the combo models, and only then is the table
 * controller initialized. The controller reaches the buttons, model and table through an inner
 * properties object, and is called for Add, Delete and each change of row selection. The config
 * form reads and writes the combos and the table model through the public getters.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlMacAddressDenyListScalar;
import com.jgoodies.forms.factories.FormFactory;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class MultipleConfigBridgingAllowDenyListPanel extends javax.swing.JPanel {

	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(MultipleConfigBridgingAllowDenyListPanel.class);
	/**
	 * Used as the table's only column header and, by the config form, as the column name in
	 * uniqueness errors.
	 */
	public static final String MAC_ADDRESS_COLUMN = i18n.translateString("allowDenyListMacAddressColumn");

	private static final String TABLE_ACTION_CREATE_STR = i18n.translateString("Create");
	private static final String TABLE_ACTION_DESTROY_STR = i18n.translateString("Destroy");
	/**
	 * Label of the blank list-mode item, whose value is null and means no list mode.
	 */
	private static final String NULL_STRING = "";
	/**
	 * Labels come from the scalar's own string for actions 1 and 2 before translation, so each
	 * label matches the value stored in the scalar.
	 */
	private static final String TABLE_ACTION_DENY_LIST = i18n
			.translateString(VlMacAddressDenyListScalar.toStringBrzaccVLMacAddressDenyListAction(Integer.valueOf(1)));
	private static final String TABLE_ACTION_ALLOWED_LIST = i18n
			.translateString(VlMacAddressDenyListScalar.toStringBrzaccVLMacAddressDenyListAction(Integer.valueOf(2)));

	private static final String[] ALLOW_DENY_TBL_COLS = { MAC_ADDRESS_COLUMN };

	private com.melletec.ui.components.SimpleRowTableModel allowDenyTableModel;
	private static final int COL_NUMBER = 2;
	/**
	 * Handed to the table controller through getMaxNoOfAuthManagers.
	 */
	private static final int ROW_NUMBER = 100;
	/**
	 * Built in a field initializer, which runs before the constructor body while every component
	 * field is still null. This works because the properties object reads the fields only when
	 * asked, so init must wait until the components exist.
	 */
	private MultipleConfigPanelController tblController = new MultipleConfigPanelController(new AllowDenyControllerProperties());

	public MultipleConfigBridgingAllowDenyListPanel() {
		// initComponents must come first: postInitComponents needs the table's header and the
		// combos, and the controller needs the buttons, table and model.
		initComponents();
		this.postInitComponents();
		tblController.init();
	}

	private void postInitComponents() {
		postAllowDenyTable();
		postCombo();
	}

	public com.melletec.ui.components.SimpleRowTableModel getAllowDenyTableModel() {
		return allowDenyTableModel;
	}

	private void postAllowDenyTable() {
		// A single String column whose header is MAC_ADDRESS_COLUMN; the model is bound to
		// allowDenyTbl's header, so the table must already exist.
		allowDenyTableModel = new com.melletec.ui.components.SimpleRowTableModel(

		(new com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition[] {

		new com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition(ALLOW_DENY_TBL_COLS[0],
				java.lang.String.class)

		}), allowDenyTbl.getTableHeader());

		// The table, its model and the controller are passed together in one call.
		VlGUIUtil.prepareTableForMultipleConfig(allowDenyTbl, allowDenyTableModel, tblController);
		// Allow several rows to be selected
		javax.swing.ListSelectionModel tableSelectionModel = allowDenyTbl.getSelectionModel();
		tableSelectionModel.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Each selection change reruns controlTableButtons, so the button state follows the
		// current selection.
		tableSelectionModel.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

			public void valueChanged(javax.swing.event.ListSelectionEvent e) {
				selectionModelSelectionChangedEvent(e, allowDenyTableModel);
			}
		});
	}

	/**
	 * Both parameters are ignored; only the controller is called.
	 */
	private void selectionModelSelectionChangedEvent(final javax.swing.event.ListSelectionEvent e,
			final com.melletec.ui.components.SimpleRowTableModel aTableModel) {
		tblController.controlTableButtons();

	}

	private void postCombo() {
		// Item order is relied on by the config form, which converts between index and value by
		// position: index 0 is blank with null, 1 holds deny list with value 1, 2 holds allowed
		// list with value 2.
		com.melletec.ui.components.ComboItem[] tableActionModeItems = {

		new com.melletec.ui.components.ComboItem(null, NULL_STRING),

		new com.melletec.ui.components.ComboItem(1, TABLE_ACTION_DENY_LIST),

		new com.melletec.ui.components.ComboItem(2, TABLE_ACTION_ALLOWED_LIST)
		};
		tableActionModeCmb.setModel(new javax.swing.DefaultComboBoxModel(tableActionModeItems));

		// Fill tblActionCmb
		com.melletec.ui.components.ComboItem[] actionItems = {

		new com.melletec.ui.components.ComboItem(0, TABLE_ACTION_CREATE_STR),

		new com.melletec.ui.components.ComboItem(1, TABLE_ACTION_DESTROY_STR)
		};
		// Create sits at index 0 with value 0 and Destroy at index 1 with value 1; the form stores
		// the selected index itself as the remove action.
		tblActionCmb.setModel(new javax.swing.DefaultComboBoxModel(actionItems));

	}

	/**
	 * Add and Delete only forward to the controller, which works on the model and table from
	 * AllowDenyControllerProperties.
	 */
	private void addBtnActionPerformed(java.awt.event.ActionEvent e) {
		tblController.btnAddMouseClicked();
	}

	private void deleteBtnActionPerformed(java.awt.event.ActionEvent e) {
		tblController.btnDeleteMouseClicked();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		com.jgoodies.forms.factories.DefaultComponentFactory compFactory = com.jgoodies.forms.factories.DefaultComponentFactory
				.getInstance();
		panel2 = new javax.swing.JPanel();
		tableActionModeLbl = new javax.swing.JLabel();
		tableActionModeCmb = new javax.swing.JComboBox();
		separator1 = compFactory.createSeparator("macAddressList");
		panel4 = new javax.swing.JPanel();
		tblActionLbl = new javax.swing.JLabel();
		tblActionCmb = new javax.swing.JComboBox();
		panel1 = new javax.swing.JPanel();
		addBtn = new javax.swing.JButton();
		deleteBtn = new javax.swing.JButton();
		scrollPane1 = new javax.swing.JScrollPane();
		allowDenyTbl = new javax.swing.JTable();
		label1 = new javax.swing.JLabel();

		// ======== this ========
		com.jgoodies.forms.layout.CellConstraints cc = new com.jgoodies.forms.layout.CellConstraints();
		this.setPreferredSize(null);
		// Empty border of 7 pixels at the top and 5 on the other sides.
		this.setBorder(javax.swing.BorderFactory.createEmptyBorder(7, 5, 5, 5));
		// Outer grid of 11 columns and 15 rows. Columns 1 and 11 grow to take extra width and the
		// even columns are gaps, so a span of 7 from column 3 covers the fixed 35, 35, 35 and 70
		// dlu columns 3 to 9.
		this.setLayout(new com.jgoodies.forms.layout.FormLayout(
				new com.jgoodies.forms.layout.ColumnSpec[] {
						new com.jgoodies.forms.layout.ColumnSpec(
								com.jgoodies.forms.layout.ColumnSpec.FILL,
								com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new com.jgoodies.forms.layout.ColumnSpec(
								com.jgoodies.forms.layout.ColumnSpec.RIGHT,
								com.jgoodies.forms.layout.Sizes
										.dluX(35),
								0.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new com.jgoodies.forms.layout.ColumnSpec(
								com.jgoodies.forms.layout.ColumnSpec.RIGHT,
								com.jgoodies.forms.layout.Sizes.dluX(35),
								0.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.Sizes.dluX(35)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.Sizes.dluX(70)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new com.jgoodies.forms.layout.ColumnSpec(
								com.jgoodies.forms.layout.ColumnSpec.FILL,
								com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0) },
				new com.jgoodies.forms.layout.RowSpec[] { FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,

				new com.jgoodies.forms.layout.RowSpec(com.jgoodies.forms.layout.Sizes.dluY(20)), FormFactory
						.LINE_GAP_ROWSPEC,
						new com.jgoodies.forms.layout.RowSpec(com.jgoodies.forms.layout.Sizes.dluY(10)),
						FormFactory.LINE_GAP_ROWSPEC,

						FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,

						FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,

						new com.jgoodies.forms.layout.RowSpec(com.jgoodies.forms.layout.Sizes.dluY(120)),
						FormFactory.LINE_GAP_ROWSPEC,
						new com.jgoodies.forms.layout.RowSpec(com.jgoodies.forms.layout.Sizes.dluY(10)),
						FormFactory.LINE_GAP_ROWSPEC, new com.jgoodies.forms.layout.RowSpec(
								com.jgoodies.forms.layout.RowSpec.BOTTOM,
								com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0)

				}));

		// ======== panel2 ========
		{
			// The growing first column pushes the label in column 3 and the 70-dlu combo in column
			// 5 to the right.
			panel2.setLayout(new com.jgoodies.forms.layout.FormLayout(
					new com.jgoodies.forms.layout.ColumnSpec[] {
							new com.jgoodies.forms.layout.ColumnSpec(
									com.jgoodies.forms.layout.ColumnSpec.FILL,
									com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.Sizes.dluX(70)) },
					com.jgoodies.forms.layout.RowSpec.decodeSpecs("default")));

			// ---- tableActionModeLbl ----
			tableActionModeLbl.setText("TableActionMode");
			// Links the label to the combo in the standard Swing way for mnemonics and
			// accessibility.
			tableActionModeLbl.setLabelFor(tableActionModeCmb);
			panel2.add(tableActionModeLbl,
					cc.xywh(3, 1, 1, 1, com.jgoodies.forms.layout.CellConstraints.RIGHT,
							com.jgoodies.forms.layout.CellConstraints.DEFAULT));
			panel2.add(tableActionModeCmb, cc.xy(5, 1));
		}
		// Row 1; row 3 is an empty 20-dlu spacer before the separator.
		this.add(panel2, cc.xywh(3, 1, 7, 1));
		// The separator sits in row 5.
		this.add(separator1, cc.xywh(3, 5, 7, 1));

		// ======== panel4 ========
		{
			// Same three-column layout as panel2, so both combos line up on the right.
			panel4.setLayout(new com.jgoodies.forms.layout.FormLayout(
					new com.jgoodies.forms.layout.ColumnSpec[] {
							new com.jgoodies.forms.layout.ColumnSpec(
									com.jgoodies.forms.layout.ColumnSpec.FILL,
									com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.Sizes.dluX(70)) },
					com.jgoodies.forms.layout.RowSpec.decodeSpecs("default")));

			// ---- tblActionLbl ----
			tblActionLbl.setText("Action");
			panel4.add(tblActionLbl, cc.xy(3, 1));
			panel4.add(tblActionCmb, cc.xy(5, 1));
		}
		// Row 7 holds the Create/Destroy action.
		this.add(panel4, cc.xywh(3, 7, 7, 1));

		// ======== panel1 ========
		{
			// Two 50-dlu columns keep the Add and Delete buttons right-aligned and equal in width.
			panel1.setLayout(new com.jgoodies.forms.layout.FormLayout(
					new com.jgoodies.forms.layout.ColumnSpec[] {
							new com.jgoodies.forms.layout.ColumnSpec(
									com.jgoodies.forms.layout.ColumnSpec.FILL,
									com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.Sizes.dluX(50)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.Sizes.dluX(50)) },
					com.jgoodies.forms.layout.RowSpec.decodeSpecs("default")));

			// ---- addBtn ----
			addBtn.setText("Add");
			addBtn.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					addBtnActionPerformed(e);
				}
			});
			panel1.add(addBtn, cc.xy(3, 1));

			// ---- deleteBtn ----
			deleteBtn.setText("Delete");
			deleteBtn.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteBtnActionPerformed(e);
				}
			});
			panel1.add(deleteBtn, cc.xy(5, 1));
		}
		// Row 9, directly above the table.
		this.add(panel1, cc.xywh(3, 9, 7, 1));

		// ======== scrollPane1 ========
		{
			allowDenyTbl.setModel(new DefaultTableModel(new Object[][] { { null }, { null } }, new String[] { null }));
			scrollPane1.setViewportView(allowDenyTbl);
		}
		// Row 11 is 120 dlu tall and row 13 is an empty 10-dlu spacer below the table.
		this.add(scrollPane1, cc.xywh(3, 11, 7, 1));

		// ---- label1 ----
		label1.setText("bottomText");
		// Spans columns 1 to 9 in row 15, which grows and aligns to the bottom, so the label stays
		// at the lower edge when the panel is taller.
		this.add(label1, cc.xywh(1, 15, 9, 1));
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private javax.swing.JPanel panel2;
	private javax.swing.JLabel tableActionModeLbl;
	private javax.swing.JComboBox tableActionModeCmb;
	private javax.swing.JComponent separator1;
	private javax.swing.JPanel panel4;
	private javax.swing.JLabel tblActionLbl;
	private javax.swing.JComboBox tblActionCmb;
	private javax.swing.JPanel panel1;
	private javax.swing.JButton addBtn;
	private javax.swing.JButton deleteBtn;
	private javax.swing.JScrollPane scrollPane1;
	private javax.swing.JTable allowDenyTbl;
	private javax.swing.JLabel label1;
	// JFormDesigner - End of variables declaration //GEN-END:variables

	public javax.swing.JComboBox getTableActionModeCmb() {
		return tableActionModeCmb;
	}

	public void setTableActionModeCmb(javax.swing.JComboBox tableActionModeCmb) {
		this.tableActionModeCmb = tableActionModeCmb;
	}

	public JTable getAllowDenyTbl() {
		return allowDenyTbl;
	}

	public javax.swing.JButton getAddBtn() {
		return addBtn;
	}

	public void setAddBtn(javax.swing.JButton addBtn) {
		this.addBtn = addBtn;
	}

	public javax.swing.JButton getDeleteBtn() {
		return deleteBtn;
	}

	public void setDeleteBtn(javax.swing.JButton deleteBtn) {
		this.deleteBtn = deleteBtn;
	}

	public javax.swing.JComboBox getTblActionCmb() {
		return tblActionCmb;
	}

	/**
	 * Adapter through which the table controller reaches this panel; each getter goes to the outer
	 * accessors on every call, so it returns the components as they are at that time, not as they
	 * were when the adapter was built.
	 */
	private class AllowDenyControllerProperties implements MultipleConfigControllerProperties {

		/**
		 * Reports ROW_NUMBER, 100, to the controller under this method name.
		 */
		public int getMaxNoOfAuthManagers() {
			return ROW_NUMBER;
		}

		public JButton getAddBtn() {
			return MultipleConfigBridgingAllowDenyListPanel.this.getAddBtn();
		}

		public SimpleRowTableModel getTableModel() {
			return MultipleConfigBridgingAllowDenyListPanel.this.getAllowDenyTableModel();
		}

		public JTable getTable() {
			return MultipleConfigBridgingAllowDenyListPanel.this.getAllowDenyTbl();
		}

		public JButton getDeleteButton() {
			return MultipleConfigBridgingAllowDenyListPanel.this.getDeleteBtn();
		}

	}

}
