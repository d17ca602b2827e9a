/*
 * Swing editor view for the backup task. getBinders ties the name text field and the type combo to
 * the task's name and fileType. fillUI loads the task's equipments into the panel's table, and
 * configureEntity copies the table rows back into the task before validating. Saving with an empty
 * table gives a NoSourceEquipment validation error and a red border around the table's scroll
 * pane.
 */
package com.melletec.vl.tasks.configbackup;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.model.Equipment;
import com.melletec.model.Task;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.util.IpAddress;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.configbackup.gui.VlConfigBackupTaskPanel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import org.hibernate.validator.InvalidValue;

/**
 * UI for the view of VlConfigBackupTask
 * 
 */
public class VlConfigBackupTaskView extends
		AbstractBindedEditorView<Task> {

	private VlConfigBackupTaskPanel panel = new VlConfigBackupTaskPanel();
	private Internationalizer i18n = Internationalizer.getInternationalizer(VlConfigBackupTaskView.class);
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Binder> getBinders() {
		ArrayList<Binder> binders = new ArrayList<Binder>();
		
		binders.add(new DefaultBinder(getUI(), entity)
				.add(new JTextFieldBinding("txtName", "name", i18n.translateString("TaskName")))
				.add(new JComboBoxBinding("comboType", "fileType")));
		return binders;
	}

	@Override
	public void fillUI(Task entity) {
		super.fillUI(entity);
		
		VlConfigBackupTask task = (VlConfigBackupTask)entity;
		
		// The table is cleared first, so loading a task does not add to rows left over from an
		// earlier one.
		panel.getTableModel().clearTable();
		
		if (task.getEquipments() != null )
			for (Equipment temp : task.getEquipments()) {
				if (temp != null)
					panel.getTableModel().addRow((VlEquipment)temp,
							new IpAddress(temp.getIpAddr().longValue()).toString());
			}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<InvalidValue> configureEntity(Task entity) {
		
		ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
		VlConfigBackupTask task = (VlConfigBackupTask)entity;
		ArrayList<Equipment> equipments = new ArrayList<Equipment>();
		EntityManagerTableModel<VlEquipment> tableModel = (EntityManagerTableModel<VlEquipment>) panel.getTable1().getModel();
		for(int i = 0; i < tableModel.getRowCount(); i++) {
			equipments.add(tableModel.getEntity(i));
		}
		// The rows read from the table replace the task's whole equipment list, so a row removed
		// in the UI removes that equipment from the task.
		task.setEquipments(equipments);

		// An empty list adds a validation error instead of throwing, so the caller still gets the
		// superclass's errors as well.
		if(equipments.size() == 0)
			iValues.add(new InvalidValue(i18n.translateString("NoSourceEquipment"), VlConfigBackupTask.class,i18n.translateString("SourceEquipment"),"", task));			
		
		//mark fields red
		if(equipments.size() == 0){
			Border redline = BorderFactory.createLineBorder(Color.red, 2);
			panel.getScrollPane1().setBorder(redline);
		}
			
		// This method's own errors come first in the returned list, followed by those from the
		// superclass.
		iValues.addAll(super.configureEntity(entity));
		return iValues;
	}
	
	@Override
	public JComponent getUI() {
		return panel;
	}
	
	@Override
	public String getTitle() {
		return i18n.translateString("ConfigBackupTask");
	}
	
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	public String getHelpTopic() {
		return "backup_manager";
	}

}
