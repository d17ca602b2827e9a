/*
 * A Swing panel for editing an upgrade task, with two tabs: General, which holds the name, a file
 * and an operation combo for each of AU, SU, BU and RB, and the unit-running-from-shadow combo;
 * and Equipment, which holds a scroll pane and Add and Remove buttons. The constructor lays out
 * the components first, then translates them, builds the tree table from the given model and
 * creates a controller. It then asks the controller to fill the combos and set up the tree table.
 * Changing a file combo is forwarded to the controller's matching check method. The controller
 * reaches the components through the getters.
 */
package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.util.treetable.JTreeTable;
import com.melletec.ui.components.EquipmentSelectorTreeTableModel;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class VlSoftwareUpgradeTaskPanel extends JPanel {

	/**
	 * Created after the layout from the model given to the constructor, so getTreeTableEquipment
	 * returns null until postInitComponents has run.
	 */
	private JTreeTable treeTableEquipment;
	/**
	 * Static, so one translator looked up for VlSoftwareUpgradeTask serves every panel instance.
	 */
	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(VlSoftwareUpgradeTask.class);

	/**
	 * Created in postInitComponents with a reference to this panel; the action handlers below call
	 * it, so a combo event fired before it exists would fail.
	 */
	private VlSoftwareUpgradeTaskPanelController controller;

	public VlSoftwareUpgradeTaskPanel(EquipmentSelectorTreeTableModel model) {
		// The order matters: postInitComponents uses the combos and the scroll pane, which exist
		// only after initComponents.
		initComponents();
		postInitComponents(model);
	}

	private void postInitComponents(EquipmentSelectorTreeTableModel model) {
		// Runs after initComponents, so it applies to the literal texts already set on the panel's
		// components.
		i18n.getSwingInternationalizer().translateComponent(this);
		treeTableEquipment = new JTreeTable(model);
		// The tree table is built first, so by the time the controller's methods run below,
		// getTreeTableEquipment already returns it.
		controller = new VlSoftwareUpgradeTaskPanelController(this);
		// All four operation combos go through the same initializeOperations call, one combo at a
		// time.
		controller.initializeOperations(comboAUOperation);
		controller.initializeOperations(comboBUOperation);
		controller.initializeOperations(comboSUOperation);
		controller.initializeOperations(comboRBOperation);
		controller.initializeRunningFromShadowMode(unitRunningFromShadowCmb);
		// Called last, after the tree table and every combo are ready.
		controller.initializeEquipmentTreeTable();
	}

	public JTextField getTxtName() {
		return txtName;
	}

	public JComboBox getUnitRunningFromShadowCmb() {
		return unitRunningFromShadowCmb;
	}

	public JPopupMenu getPopupAdd() {
		return popupAdd;
	}

	public JPopupMenu getPopupForTable() {
		return popupForTable;
	}

	/**
	 * Bound by the listener on comboAUFileName; Swing fires it whenever the selection changes,
	 * including changes made in code.
	 */
	private void comboAUFileNameActionPerformed(ActionEvent e) {
		controller.checkAUFile();
	}

	private void comboSUFileNameActionPerformed(ActionEvent e) {
		controller.checkSUFile();
	}

	/**
	 * The BU file combo delegates to checkBUSFile.
	 */
	private void comboBUFileNameActionPerformed(ActionEvent e) {
		controller.checkBUSFile();
	}

	private void comboRBFileNameActionPerformed(ActionEvent e) {
		controller.checkRBFile();
	}

	/**
	 * Builds every component and lays it out with JGoodies FormLayout; the indices in cc.xy and
	 * cc.xywh are positions in the column and row specs, and the gap columns and rows are counted
	 * too.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		DefaultComponentFactory compFactory = DefaultComponentFactory
				.getInstance();
		tabbedPane = new JTabbedPane();
		tabGeneral = new JPanel();
		lblName = new JLabel();
		txtName = new JTextField();
		goodiesFormsSeparator1 = compFactory.createSeparator("Operations");
		goodiesFormsTitle1 = compFactory.createTitle("FileName");
		goodiesFormsTitle2 = compFactory.createTitle("Operation");
		label1 = new JLabel();
		// Created as JComboBox<String> but stored in raw-typed fields, so the getters return raw
		// JComboBox.
		comboAUFileName = new JComboBox<String>();
		comboAUOperation = new JComboBox<String>();
		label2 = new JLabel();
		comboSUFileName = new JComboBox<String>();
		comboSUOperation = new JComboBox<String>();
		label3 = new JLabel();
		comboBUFileName = new JComboBox<String>();
		comboBUOperation = new JComboBox<String>();
		label8 = new JLabel();
		comboRBFileName = new JComboBox<String>();
		comboRBOperation = new JComboBox<String>();
		goodiesFormsSeparator2 = compFactory
				.createSeparator("FileManagementPolicy");
		label5 = new JLabel();
		unitRunningFromShadowCmb = new JComboBox<String>();
		panelEquipment = new JPanel();
		equipmentScrollPane = new JScrollPane();
		equipmentPanelButtons = new JPanel();
		btnEquipmentAdd = new JButton();
		btnEquipmentRemove = new JButton();
		popupAdd = new JPopupMenu();
		popupForTable = new JPopupMenu();
		menuItemSelectAll = new JMenuItem();
		menuItemUnselectAll = new JMenuItem();
		// A single CellConstraints instance is reused for every add call below.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout("default:grow", "fill:default:grow"));

		// ======== tabGeneral ========
		{
			// Nine columns: content sits in 1, 3, 5, 7 and 9, with gaps in the even ones. There
			// are twenty-one rows, content in the odd rows and line gaps in the even ones (one
			// default row followed by ten gap-and-row pairs). Labels go in column 3, file combos
			// in 5 and operation combos in 7.
			tabGeneral
					.setLayout(new FormLayout(
							new ColumnSpec[] {
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec("max(default;50dlu):grow"),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec("max(pref;50dlu):grow"),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec("max(default;50dlu):grow"),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC },
							new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC }));

			// ---- lblName ----
			lblName.setText("Name");
			// Row 1 and row 5 receive no component, so they act as blank spacing above and below
			// the name row.
			tabGeneral.add(lblName, cc.xy(3, 3));
			// A width of 3 spans columns 5 to 7, gap column 6 included, so the name field is as
			// wide as a file combo and an operation combo together.
			tabGeneral.add(txtName, cc.xywh(5, 3, 3, 1));
			// A width of 6 starting at column 3 covers columns 3 through 8.
			tabGeneral.add(goodiesFormsSeparator1, cc.xywh(3, 7, 6, 1));
			// These titles head the file column (5) and the operation column (7) over the four
			// unit rows.
			tabGeneral.add(goodiesFormsTitle1, cc.xy(5, 9));
			tabGeneral.add(goodiesFormsTitle2, cc.xy(7, 9));

			// ---- label1 ----
			label1.setText("AU");
			// The unit rows follow the same pattern: AU on row 11, SU on 13, BU on 15 and RB on
			// 17, each with its label in column 3.
			tabGeneral.add(label1, cc.xy(3, 11));

			// ---- comboAUFileName ----
			comboAUFileName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					comboAUFileNameActionPerformed(e);
				}
			});
			tabGeneral.add(comboAUFileName, cc.xy(5, 11));
			tabGeneral.add(comboAUOperation, cc.xy(7, 11));

			// ---- label2 ----
			label2.setText("SU");
			tabGeneral.add(label2, cc.xy(3, 13));

			// ---- comboSUFileName ----
			comboSUFileName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					comboSUFileNameActionPerformed(e);
				}
			});
			tabGeneral.add(comboSUFileName, cc.xy(5, 13));
			tabGeneral.add(comboSUOperation, cc.xy(7, 13));

			// ---- label3 ----
			label3.setText("BU");
			tabGeneral.add(label3, cc.xy(3, 15));

			// ---- comboBUFileName ----
			comboBUFileName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					comboBUFileNameActionPerformed(e);
				}
			});
			tabGeneral.add(comboBUFileName, cc.xy(5, 15));
			tabGeneral.add(comboBUOperation, cc.xy(7, 15));

			// ---- label8 ----
			label8.setText("RB");
			tabGeneral.add(label8, cc.xy(3, 17));

			// ---- comboRBFileName ----
			comboRBFileName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					comboRBFileNameActionPerformed(e);
				}
			});
			tabGeneral.add(comboRBFileName, cc.xy(5, 17));
			tabGeneral.add(comboRBOperation, cc.xy(7, 17));
			// The second separator sits on row 19, between the unit rows and the policy row.
			tabGeneral.add(goodiesFormsSeparator2, cc.xywh(3, 19, 6, 1));

			// ---- label5 ----
			label5.setText("unitRunningFromShadow");
			tabGeneral.add(label5, cc.xy(3, 21));
			// This combo fills only column 5 and is filled by
			// controller.initializeRunningFromShadowMode.
			tabGeneral.add(unitRunningFromShadowCmb, cc.xy(5, 21));
		}
		tabbedPane.addTab("General", tabGeneral);

		// ======== panelEquipment ========
		{
			// A 5-pixel empty border on each side.
			panelEquipment.setBorder(new EmptyBorder(5, 5, 5, 5));
			// Seven columns, where column 5 fills and grows with weight 1. Three rows: an empty
			// default row, an unrelated gap, then a row that fills and grows with weight 1.
			panelEquipment
					.setLayout(new FormLayout(
							new ColumnSpec[] {
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(ColumnSpec.FILL,
											Sizes.DEFAULT, 1),
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									FormFactory.DEFAULT_COLSPEC },
							new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
									FormFactory.UNRELATED_GAP_ROWSPEC,
									new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1) }));
			// Spans columns 1 to 5 on row 3, so the scroll pane takes all the extra width and
			// height.
			panelEquipment.add(equipmentScrollPane, cc.xywh(1, 3, 5, 1));

			// ======== equipmentPanelButtons ========
			{
				// One column, where the first row fills with weight 0 and a line gap separates it
				// from the second.
				equipmentPanelButtons
						.setLayout(new FormLayout(ColumnSpec
								.decodeSpecs("default"),
								new RowSpec[] {
										new RowSpec(RowSpec.FILL,
												Sizes.DEFAULT, 0),
										FormFactory.LINE_GAP_ROWSPEC,
										FormFactory.DEFAULT_ROWSPEC }));

				// ---- btnEquipmentAdd ----
				btnEquipmentAdd.setText("Add");
				// Set as the component popup menu, so Swing shows popupAdd on the platform's popup
				// trigger over the Add button.
				btnEquipmentAdd.setComponentPopupMenu(popupAdd);
				equipmentPanelButtons.add(btnEquipmentAdd, cc.xy(1, 1));

				// ---- btnEquipmentRemove ----
				btnEquipmentRemove.setText("Remove");
				// Neither button gets an action listener in this class.
				equipmentPanelButtons.add(btnEquipmentRemove, cc.xy(1, 3));
			}
			// Column 7, row 3 places the buttons to the right of the scroll pane.
			panelEquipment.add(equipmentPanelButtons, cc.xy(7, 3));
		}
		tabbedPane.addTab("Equipment", panelEquipment);
		// The whole tabbed pane goes into the single grow cell of this panel.
		add(tabbedPane, cc.xy(1, 1));

		// ---- menuItemSelectAll ----
		menuItemSelectAll.setText("SelectAll");
		// popupForTable is not attached to any component here; it is only exposed through
		// getPopupForTable, and its items get no listeners in this class.
		popupForTable.add(menuItemSelectAll);

		// ---- menuItemUnselectAll ----
		menuItemUnselectAll.setText("UnselectAll");
		popupForTable.add(menuItemUnselectAll);
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private JTabbedPane tabbedPane;
	private JPanel tabGeneral;
	private JLabel lblName;
	private JTextField txtName;
	private JComponent goodiesFormsSeparator1;
	private JLabel goodiesFormsTitle1;
	private JLabel goodiesFormsTitle2;
	private JLabel label1;
	private JComboBox comboAUFileName;
	private JComboBox comboAUOperation;
	private JLabel label2;
	private JComboBox comboSUFileName;
	private JComboBox comboSUOperation;
	private JLabel label3;
	private JComboBox comboBUFileName;
	private JComboBox comboBUOperation;
	private JLabel label8;
	private JComboBox comboRBFileName;
	private JComboBox comboRBOperation;
	private JComponent goodiesFormsSeparator2;
	private JLabel label5;
	private JComboBox unitRunningFromShadowCmb;
	private JPanel panelEquipment;
	private JScrollPane equipmentScrollPane;
	private JPanel equipmentPanelButtons;
	private JButton btnEquipmentAdd;
	private JButton btnEquipmentRemove;
	private JPopupMenu popupAdd;
	private JPopupMenu popupForTable;
	private JMenuItem menuItemSelectAll;
	private JMenuItem menuItemUnselectAll;
	// JFormDesigner - End of variables declaration //GEN-END:variables

	public JTreeTable getTreeTableEquipment() {
		// Null until postInitComponents has created it.
		return treeTableEquipment;
	}

	public JScrollPane getEquipmentScrollPane() {
		return equipmentScrollPane;
	}

	public JComboBox getComboAUFileName() {
		return comboAUFileName;
	}

	public JComboBox getComboAUOperation() {
		return comboAUOperation;
	}

	public JComboBox getComboBUFileName() {
		return comboBUFileName;
	}

	public JComboBox getComboBUOperation() {
		return comboBUOperation;
	}

	public JComboBox getComboRBFileName() {
		return comboRBFileName;
	}

	public JComboBox getComboRBOperation() {
		return comboRBOperation;
	}

	public JComboBox getComboSUFileName() {
		return comboSUFileName;
	}

	public JComboBox getComboSUOperation() {
		return comboSUOperation;
	}

	public JButton getBtnEquipmentAdd() {
		return btnEquipmentAdd;
	}

	public JButton getBtnEquipmentRemove() {
		return btnEquipmentRemove;
	}

	public void setTxtName(JTextField txtName) {
		// Only the field is replaced; the text field already added to tabGeneral stays on screen.
		this.txtName = txtName;
	}
}
