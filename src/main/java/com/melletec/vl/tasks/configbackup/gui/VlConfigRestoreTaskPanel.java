/*
 * Builds the Swing form for a configuration restore task: a read-only backup date, a file type
 * combo, an auto-reset checkbox, read-only source equipment fields (name, IP address, location)
 * and a read-only table of target equipment with Add and Remove buttons. The buttons delegate to
 * VlConfigRestoreTaskPanelController, which reads table1's model back and keys each row by IP
 * address. The constructor runs initComponents before postInitComponents, because the second step
 * configures table1 and cmbFileType, which the first one creates. The source fields cannot be
 * edited by the user, so their contents come only from code calling the public getters.
 */
package com.melletec.vl.tasks.configbackup.gui;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.model.VlConfigurationBackup;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.configbackup.VlConfigRestoreTask;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Swing form for editing the properties of a configuration restore task.
 */
public class VlConfigRestoreTaskPanel extends JPanel {
	/**
	 * Translates this panel's column headers and component texts; taski18n below is used only for
	 * the file type combo.
	 */
	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(VlConfigRestoreTaskPanel.class);
	private static final Internationalizer taski18n = Internationalizer
			.getInternationalizer(VlConfigRestoreTask.class);
	/**
	 * Null until postInitComponents runs; the button listeners call it.
	 */
	private VlConfigRestoreTaskPanelController controller;

	public VlConfigRestoreTaskPanel() {
		// Creates every component and the layout; postInitComponents would fail with a
		// NullPointerException on table1 if it ran first.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		controller = new VlConfigRestoreTaskPanelController(this);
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
				// No cell is ever editable; rows change only through the controller's add and
				// remove calls.
				return false;
			}

		};

		// The controller casts this model back to EntityManagerTableModel<VlEquipment>, so
		// installing a model of another type would break its add and remove.
		table1.setModel(tableModel);

		// Runs after all components exist, so key texts such as "BackupDate" and "AutoReset" set
		// in initComponents are passed through the translator.
		i18n.getSwingInternationalizer().translateComponent(this);
		// The first entry carries a null value and becomes the initial selection, so until the
		// user or code picks full or operator, the selected ComboItem holds no file type.
		cmbFileType
				.addItem(new ComboItem(null, "SelectType"));
		cmbFileType
				.addItem(new ComboItem(VlConfigurationBackup.FileType.full,
						VlConfigurationBackup.toStringFileType(VlConfigurationBackup.FileType.full)));
		cmbFileType.addItem(new ComboItem(VlConfigurationBackup.FileType.operator,
				VlConfigurationBackup.toStringFileType(VlConfigurationBackup.FileType.operator)));
		// Must follow the addItem calls, because only items already in the combo can be
		// translated, including the "SelectType" entry.
		taski18n.getSwingInternationalizer().translateCombo(cmbFileType);
	}

	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory
				.getInstance();
		label4 = new JLabel();
		txtBackupDate = new JTextField();
		label5 = new JLabel();
		cmbFileType = new JComboBox();
		ckbxAutoReset = new JCheckBox();
		goodiesFormsSeparator2 = compFactory.createSeparator("SourceEquipment");
		label3 = new JLabel();
		txtName = new JTextField();
		label1 = new JLabel();
		txtIpAddress = new JTextField();
		label2 = new JLabel();
		txtLocation = new JTextField();
		goodiesFormsSeparator1 = compFactory.createSeparator("TargetEquipment");
		btnAdd = new JButton();
		btnRemove = new JButton();
		scrollPane1 = new JScrollPane();
		table1 = new JTable();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// Eleven columns: the outer two grow with equal weight 1.0 and keep the content centred,
		// between them fixed widths of 60, 17, 30 and 50 dlu separated by gap columns; of the
		// twenty-one rows only row 19 is fixed, at 80 dlu, for the table.
		setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(60), 0.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(17), 0.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(30)),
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
						new RowSpec(Sizes.dluY(80)),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC }));

		// ---- label4 ----
		label4.setText("BackupDate");
		// Each label spans columns 3 to 5, right-aligned, and its field spans columns 7 to 9, so
		// labels and fields line up on every row down to row 13.
		add(label4, cc.xywh(3, 1, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ---- txtBackupDate ----
		txtBackupDate.setEditable(false);
		// The field is read-only to the user, so this initial text stays until code replaces it
		// through getTxtBackupDate.
		txtBackupDate.setText("05.06.2006");
		add(txtBackupDate, cc.xywh(7, 1, 3, 1));

		// ---- label5 ----
		label5.setText("ConfigFileType");
		add(label5, cc.xywh(3, 3, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(cmbFileType, cc.xywh(7, 3, 3, 1));

		// ---- ckbxAutoReset ----
		ckbxAutoReset.setText("AutoReset");
		// The checkbox spans columns 5 to 9, starting one column left of the fields because it
		// carries its own label.
		add(ckbxAutoReset, cc.xywh(5, 5, 5, 1));
		// Opens the source equipment section in row 7; its fields in rows 9 to 13 are read-only
		// and are filled only through their getters.
		add(goodiesFormsSeparator2, cc.xywh(3, 7, 7, 1));

		// ---- label3 ----
		label3.setText("Name");
		add(label3, cc.xywh(3, 9, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ---- txtName ----
		txtName.setEditable(false);
		txtName.setText(" ");
		add(txtName, cc.xywh(7, 9, 3, 1));

		// ---- label1 ----
		label1.setText("IpAddress");
		add(label1, cc.xywh(3, 11, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ---- txtIpAddress ----
		txtIpAddress.setEditable(false);
		add(txtIpAddress, cc.xywh(7, 11, 3, 1));

		// ---- label2 ----
		label2.setText("Location");
		add(label2, cc.xywh(3, 13, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ---- txtLocation ----
		txtLocation.setEditable(false);
		add(txtLocation, cc.xywh(7, 13, 3, 1));
		// Opens the target equipment section in row 15, above the buttons and the table.
		add(goodiesFormsSeparator1, cc.xywh(3, 15, 7, 1));

		// ---- btnAdd ----
		btnAdd.setText("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAddActionPerformed(e);
			}
		});
		// Add spans columns 5 to 7 and Remove sits in column 9, both in row 17.
		add(btnAdd, cc.xywh(5, 17, 3, 1));

		// ---- btnRemove ----
		btnRemove.setText("Remove");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnRemoveActionPerformed(e);
			}
		});
		add(btnRemove, cc.xy(9, 17));

		// ======== scrollPane1 ========
		{
			scrollPane1.setViewportView(table1);
		}
		// Spans rows 19 to 21: the fixed 80 dlu row, a line gap and a default row.
		add(scrollPane1, cc.xywh(3, 19, 7, 3));
	}

	/**
	 * Adding and removing run in the controller, which works on table1's model rather than on the
	 * tableModel field.
	 */
	private void btnAddActionPerformed(ActionEvent e) {
		controller.addEquipment();
	}

	private void btnRemoveActionPerformed(ActionEvent e) {
		controller.removeEquipment();
	}

	private JLabel label4;
	private JTextField txtBackupDate;
	private JLabel label5;
	private JComboBox cmbFileType;
	private JCheckBox ckbxAutoReset;
	private JComponent goodiesFormsSeparator2;
	private JLabel label3;
	private JTextField txtName;
	private JLabel label1;
	private JTextField txtIpAddress;
	private JLabel label2;
	private JTextField txtLocation;
	private JComponent goodiesFormsSeparator1;
	private JButton btnAdd;
	private JButton btnRemove;
	private JScrollPane scrollPane1;
	private JTable table1;

	/**
	 * Set in postInitComponents and installed on table1; null before that.
	 */
	private EntityManagerTableModel<VlEquipment> tableModel;

	/**
	 * @return the table1
	 */
	public JTable getTable1() {
		return table1;
	}

	/**
	 * Returns the same model that postInitComponents installed on table1.
	 */
	public EntityManagerTableModel<VlEquipment> getTableModel() {
		return tableModel;
	}

	/**
	 * @return the txtBackupDate
	 */
	public JTextField getTxtBackupDate() {
		return txtBackupDate;
	}

	/**
	 * @return the txtIpAddress
	 */
	public JTextField getTxtIpAddress() {
		return txtIpAddress;
	}

	/**
	 * @return the txtLocation
	 */
	public JTextField getTxtLocation() {
		return txtLocation;
	}

	/**
	 * @return the txtName
	 */
	public JTextField getTxtName() {
		return txtName;
	}

	/**
	 * @return the ckbxAutoReset
	 */
	public JCheckBox getCkbxAutoReset() {
		return ckbxAutoReset;
	}

	/**
	 * @return the cmbFileType
	 */
	public JComboBox getCmbFileType() {
		return cmbFileType;
	}

	/**
	 * @return the scrollPane1
	 */
	public JScrollPane getScrollPane1() {
		return scrollPane1;
	}
}
