/*
 * Swing editor for a restore task: fillUI copies the task's backup details into
 * VlConfigRestoreTaskPanel, and configureEntity reads the panel back into the task while
 * collecting validation errors. fillUI shows the backup's own equipment, date and file type, and
 * locks the type combo when the backup already has a specific type. configureEntity gathers the
 * target equipments from the table, asks the user to confirm an automatic reset, and requires a
 * file type before copying it into the backup.
 */
package com.melletec.vl.tasks.configbackup;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.model.Task;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.util.DateFormatter;
import com.melletec.util.FrameUtil;
import com.melletec.vl.model.VlConfigurationBackup;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.configbackup.gui.VlConfigRestoreTaskPanel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.border.Border;

import org.hibernate.validator.InvalidValue;

public class VlConfigRestoreTaskView extends
		AbstractBindedEditorView<Task> {

	private VlConfigRestoreTaskPanel panel;
	private Internationalizer i18n = Internationalizer
			.getInternationalizer(VlConfigRestoreTaskView.class);
	private static final Internationalizer taski18n = Internationalizer
			.getInternationalizer(VlConfigBackupTask.class);

	public VlConfigRestoreTaskView() {
		panel = new VlConfigRestoreTaskPanel();
	}

	/**
	 * No binders are supplied, so the task fields set here are copied by hand in fillUI and
	 * configureEntity.
	 */
	public List<Binder> getBinders() {
		ArrayList<Binder> binders = new ArrayList<Binder>();

		return binders;
	}

	@Override
	public void fillUI(Task entity) {
		super.fillUI(entity);


		// The entity must be a VlConfigRestoreTask; anything else throws ClassCastException.
		VlConfigRestoreTask task = (VlConfigRestoreTask) (Object) entity;
		
		VlConfigurationBackup file = task.getBackupFile();

		// The task must already hold a backup, because file is dereferenced here without a null
		// check.
		if(file.getEquipment() != null){
			VlEquipment temp = (VlEquipment) task.getBackupFile().getEquipment();
			
			panel.getTxtName().setText(temp.getName());
			panel.getTxtIpAddress().setText(temp.getIPAddress());
			
			// set location
			
			if (temp.getLocation() != null)
				panel.getTxtLocation().setText(temp.getLocation().getName());
			
			// add to backup list
			
			panel.getTableModel().addRow(temp, temp.getIPAddress());
			
		}
		
		
		//check reset
		
		panel.getCkbxAutoReset().setSelected(true);
		
		// Auto reset is always preselected when the editor opens, whatever the task held before.
		panel.getTxtBackupDate().setText(DateFormatter.formatSimple(file.getDate()));
		
		//set backup type, if needed to be modified will be enabled
		
		VlConfigurationBackup.FileType fileType = file.getCustomType();
		
		// A generic backup leaves the combo enabled at its current selection. Full maps to index 1
		// and operator to index 2, and both then lock the combo. Index 0 is the unselected state
		// that configureEntity rejects.
		if(!VlConfigurationBackup.FileType.generic.equals(fileType)){
			JComboBox cmbFileType = panel.getCmbFileType();
			
			if(VlConfigurationBackup.FileType.full.equals(fileType)){
				cmbFileType.setSelectedIndex(1);
			}else if (VlConfigurationBackup.FileType.operator.equals(fileType)){
				cmbFileType.setSelectedIndex(2);
			}
			
			cmbFileType.setEnabled(false);
			
		}
	}

	@Override
	public List<InvalidValue> configureEntity(Task entity) {
		ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
		VlConfigRestoreTask task = (VlConfigRestoreTask) (Object) entity;

		ArrayList<VlEquipment> equipments = new ArrayList<VlEquipment>();
		@SuppressWarnings("unchecked")
		EntityManagerTableModel<VlEquipment> tableModel = (EntityManagerTableModel<VlEquipment>) panel
				.getTable1().getModel();
		// Target equipments are taken from every row of the table model, in row order.
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			equipments.add(tableModel.getEntity(i));
		}
		task.setEquipments(equipments);
		// An empty target list is reported but still stored on the task.
		if (equipments.size() == 0) {
			iValues.add(new InvalidValue(i18n
					.translateString("NoTargetEquipment"),
					VlConfigRestoreTask.class, i18n
							.translateString("TargetEquipment"), "", task));
		}
		iValues.addAll(super.configureEntity(entity));

		task.setAutoReset(panel.getCkbxAutoReset().isSelected());
		
		// The confirmation appears only when auto reset is ticked and no error has been collected
		// yet; declining it adds a CanceledByUser entry so saving is refused.
		if(panel.getCkbxAutoReset().isSelected() && iValues.isEmpty() && (FrameUtil.showConfirmation(panel, i18n.translateString("AutoReset")) == false )){
			iValues.add(new InvalidValue(i18n
					.translateString("CanceledByUser"),
					VlConfigRestoreTask.class, "", "", task));
		}
		
		
		Border redline = null;
		
		// This check runs after the reset confirmation, so a missing file type is reported even
		// after the user confirmed. It also marks the scroll pane with a 2-pixel red border.
		if(panel.getCmbFileType().getSelectedIndex() == 0){
			iValues.add(new InvalidValue(i18n
					.translateString("NeedFileType"),
					VlConfigRestoreTask.class, i18n
							.translateString("ConfigFileType"), "", task));
			
			redline = BorderFactory.createLineBorder(Color.RED, 2);
			panel.getScrollPane1().setBorder(redline);
			
		}else{
			//Set the correct file type before saving
			
			ComboItem selectedItem = (ComboItem) panel.getCmbFileType().getSelectedItem();
			// The combo item's value must be a VlConfigurationBackup.FileType; it overwrites the
			// backup's type before the task is saved.
			task.getBackupFile().setCustomType( (VlConfigurationBackup.FileType) selectedItem.getValue());
		}
		
		return iValues;
	}

	public JComponent getUI() {
		return panel;
	}

	@Override
	public String getTitle() {
		return i18n.translateString("ConfigRestoreTask");
	}

	/**
	 * Permission string checked before this editor may be used.
	 */
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	public String getHelpTopic() {
		return "backup_manager";
	}

}
