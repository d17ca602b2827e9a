/*
 * Builds the Swing form for a configuration backup task: a task name field, a file type combo and
 * a read-only table of source equipment, with Add and Remove buttons. The buttons delegate to
 * VlConfigBackupTaskPanelController, which reads the table model back through getTable1() and keys
 * each row by the equipment's IP address. The constructor runs initComponents before
 * postInitComponents because the second step fills table1 and comboType, which the first one
 * creates. The public getters let outside code read and fill the form.
 */
package com.melletec.vl.tasks.configbackup.gui;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.model.VlConfigurationBackup;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.configbackup.VlConfigBackupTask;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Swing form for editing the properties of a configuration backup task.
 */
public class VlConfigBackupTaskPanel extends JPanel {
	/**
	 * Translates this panel's column headers and component texts; taski18n below is used only for
	 * the file type combo entries.
	 */
	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(VlConfigBackupTaskPanel.class);
	private static final Internationalizer taski18n = Internationalizer
			.getInternationalizer(VlConfigBackupTask.class);
	/**
	 * Null until postInitComponents runs; the button listeners call it, so they depend on the
	 * constructor having finished.
	 */
	private VlConfigBackupTaskPanelController controller;

	public VlConfigBackupTaskPanel() {
		// Creates every component and the layout; postInitComponents fails with a
		// NullPointerException if it runs first.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		controller = new VlConfigBackupTaskPanelController(this);
		// Three String columns (name, IP address, location) filled from each VlEquipment by
		// setRowValues.
		tableModel = new EntityManagerTableModel<VlEquipment>(
				new SimpleRowTableModel.ColumnDefinition[] {
						new SimpleRowTableModel.ColumnDefinition(i18n.translateString("Name"),
								String.class),
						new SimpleRowTableModel.ColumnDefinition(i18n.translateString("IpAddress"),
								String.class),
						new SimpleRowTableModel.ColumnDefinition(i18n.translateString("Location"),
								String.class) }) {

			@Override
			public void setRowValues(int row, VlEquipment entity) {
				int col = 0;
				setInitialValueAt(entity.getName(), row, col++);
				setInitialValueAt(entity.getIPAddress(), row, col++);
				// Equipment without a location shows an empty string rather than failing on
				// getName().
				setInitialValueAt((entity.getLocation() != null ? entity
						.getLocation().getName() : ""), row, col++);
			}

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				// No cell is ever editable, so rows change only through the controller's add and
				// remove calls.
				return false;
			}

		};
		// The controller casts table1's model back to EntityManagerTableModel<VlEquipment>, so
		// installing a model of another type here would make its add and remove fail with a
		// ClassCastException.
		getTable1().setModel(tableModel);

		// Runs after all components exist, so the key texts set in initComponents, such as
		// "TaskName", are passed through the translator.
		i18n.getSwingInternationalizer().translateComponent(this);

		// Only two entries, full and operator, each labelled by toStringFileType; the first item
		// added becomes the initial selection, so a new form defaults to full.
		comboType.addItem(new ComboItem(VlConfigurationBackup.FileType.full,
				VlConfigurationBackup.toStringFileType(VlConfigurationBackup.FileType.full)));
		comboType.addItem(new ComboItem(VlConfigurationBackup.FileType.operator,
				VlConfigurationBackup.toStringFileType(VlConfigurationBackup.FileType.operator)));
		// Must follow the addItem calls, because only items already in the combo can be
		// translated.
		taski18n.getSwingInternationalizer().translateCombo(comboType);

	}

	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory
				.getInstance();
		label1 = new JLabel();
		txtName = new JTextField();
		label2 = new JLabel();
		comboType = new JComboBox();
		goodiesFormsSeparator1 = compFactory.createSeparator("SourceEquipment");
		btnAdd = new JButton();
		btnRemove = new JButton();
		scrollPane1 = new JScrollPane();
		table1 = new JTable();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// Eleven columns: the outer two grow with equal weight 1.0 and keep the content centred,
		// between them fixed widths of 60, 17, 50 and 50 dlu separated by gap columns; among the
		// eleven rows only row 9 is fixed, at 120 dlu, for the table.
		setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(60), 0.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(17), 0.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(50)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(50)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) },
				new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(120)),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC }));

		// ---- label1 ----
		label1.setText("TaskName");
		// The label spans columns 1 to 3, right-aligned, and the field spans columns 5 to 9, past
		// the 50 dlu columns 7 and 9.
		add(label1, cc.xywh(1, 1, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(txtName, cc.xywh(5, 1, 5, 1));

		// ---- label2 ----
		label2.setText("Type");
		add(label2, cc.xywh(1, 3, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(comboType, cc.xywh(5, 3, 5, 1));
		// The separator spans columns 3 to 9, the same width as the table below it.
		add(goodiesFormsSeparator1, cc.xywh(3, 5, 7, 1));

		// ---- btnAdd ----
		btnAdd.setText("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAddActionPerformed(e);
			}
		});
		// Add sits in column 7 and Remove in column 9 of row 7, each 50 dlu wide.
		add(btnAdd, cc.xy(7, 7));

		// ---- btnRemove ----
		btnRemove.setText("Remove");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnRemoveActionPerformed(e);
			}
		});
		add(btnRemove, cc.xy(9, 7));

		// ======== scrollPane1 ========
		{
			scrollPane1.setViewportView(table1);
		}
		// Spans rows 9 to 11: the fixed 120 dlu row, a line gap and a default row.
		add(scrollPane1, cc.xywh(3, 9, 7, 3));
	}

	private void btnAddActionPerformed(ActionEvent e) {
		controller.addEquipment();
	}

	private void btnRemoveActionPerformed(ActionEvent e) {
		controller.removeEquipment();
	}

	public JComboBox getComboType() {
		return comboType;
	}

	public JScrollPane getScrollPane1() {
		return scrollPane1;
	}

	public JTextField getTxtName() {
		return txtName;
	}

	public JTable getTable1() {
		return table1;
	}

	/**
	 * Returns the same model that postInitComponents installed on table1.
	 */
	public EntityManagerTableModel<VlEquipment> getTableModel() {
		return tableModel;
	}

	private JLabel label1;
	private JTextField txtName;
	private JLabel label2;
	private JComboBox comboType;
	private JComponent goodiesFormsSeparator1;
	private JButton btnAdd;
	private JButton btnRemove;
	private JScrollPane scrollPane1;
	private JTable table1;
	private EntityManagerTableModel<VlEquipment> tableModel;
}
