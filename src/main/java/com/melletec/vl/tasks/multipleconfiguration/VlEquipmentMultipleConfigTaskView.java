/*
 * Editor view for a multiple-configuration task: a table of chosen equipment plus one sub-form per
 * configuration section, each tied to a button and checkbox on the main panel. The constructor
 * builds the panel and wires the add and remove buttons. fillUI must run next, since it stores the
 * task, rebuilds every sub-form and loads the task's equipment into the table. Sub-forms report
 * checkbox changes back through updateUiPanelsMask, which keeps a bitmask of enabled sections.
 * configureEntity then writes the trimmed name, that mask and the equipment still found in the
 * store back onto the task.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.melletec.gui.Selectors;
import com.melletec.gui.binding.Binder;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.Task;
import com.melletec.model.entity.LightQuery;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.MessageBox;
import com.melletec.vl.gui.managers.VlEquipmentRowProvider;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.VlEquipmentUtil;
import com.melletec.vl.validation.RangeValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class VlEquipmentMultipleConfigTaskView extends AbstractBindedEditorView<Task>
{
	/**
	 * Bounds passed to RangeValidator for the trimmed task name in configureEntity; a name that
	 * fails the check leaves the task's name unchanged.
	 */
	private static final int TASK_NAME_LOWER_RANGE = 1;
	private static final int TASK_NAME_UPPER_RANGE = 255;
	
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlEquipmentMultipleConfigTaskView.class);
	private static final String TASK_NAME = i18n.translateString("TaskName");
	private static final String TASK_NAME_MSG = i18n.translateString("invalidTaskName");
	private static final String ALL_EQUIPMENTS_DELETED_MSG = i18n.translateString("allEquipmentsDeleted");
	private static final Logger logger = Logger.getLogger(VlEquipmentMultipleConfigTaskView.class);
	
	
	
	/**
	 * Set only by fillUI; configureEntity and setEquipments call methods on it, so they throw
	 * NullPointerException if fillUI has not run.
	 */
	private VlEqMultipleConfigTask task;
	private SimpleRowTableModel eqTableModel;
	private JTable eqTable;
	/**
	 * One bit group per configuration section, taken from each sub-form's getScreenMask;
	 * configureEntity saves it on the task.
	 */
	private int uiPanelsMask = 0;	
	
	private MultipleConfigTaskMainPanel panel;
	

	private MultipleConfigBridgingVLANConfigForm<VlEqMultipleConfigTask> bridgingVLANConfigForm;	
	private MultipleConfigIpParametersConfigForm<VlEqMultipleConfigTask> ipParametersConfigForm;	
	private MultipleConfigAirInterfaceGeneralConfigForm<VlEqMultipleConfigTask> airInterfaceConfigForm;
	private MultipleConfigFrequencyConfigForm<VlEqMultipleConfigTask> frequencyConfigForm;
	private MultipleConfigSURBFrequencyConfigForm<VlEqMultipleConfigTask> frequencySURBConfigForm;
	private MultipleConfigAirLinkPerformanceParamsConfigForm<VlEqMultipleConfigTask> airLinkPerformanceConfigForm;
	private MultipleConfigBestAUConfigForm<VlEqMultipleConfigTask> bestAUConfigForm;
	/**
	 * Equipment now listed in the table, keyed by its id as a decimal string; the same string is
	 * the table row key, so removal and duplicate checks match map and table.
	 */
	private HashMap<String,Equipment> equipments = new HashMap<String,Equipment>();
	private MultipleConfigUnitControlConfigForm<VlEqMultipleConfigTask> unitControlConfigForm;
	private MultipleConfigNetworkMgmGeneralConfigForm<VlEqMultipleConfigTask> netMgmGeneralConfigForm;
	private MultipleConfigServiceGeneralConfigForm<VlEqMultipleConfigTask> serviceGeneralConfigForm;
	private MultipleConfigBridgingGeneralConfigForm<VlEqMultipleConfigTask> bridgingGeneralConfigForm;
	private MultipleConfigSecurityConfigForm<VlEqMultipleConfigTask> securityConfigForm;
	private MultipleConfigNetworkMgmTrapsConfigForm<VlEqMultipleConfigTask> networkMgnTrapsConfigForm;
	private MultipleConfigTrafficDRAPConfigForm<VlEqMultipleConfigTask> drapConfigForm;
	private MultipleConfigTrafficWLPConfigForm<VlEqMultipleConfigTask> wlpConfigForm;
	private MultipleConfigBridgingAllowDenyListConfigForm<VlEqMultipleConfigTask> bridgingAllowDenyListForm;
	private MultipleConfigTrafficServiceConfigForm<VlEqMultipleConfigTask> trafficPriorServiceForm;
	
	
	public VlEquipmentMultipleConfigTaskView()
	{
		initUI();
	}

	/**
	 * Sets or clears only the given bits; e.g. mask 0b0110 with screenMask 0b0100 unticked gives
	 * 0b0010, and ticking again gives 0b0110.
	 */
	public void updateUiPanelsMask(int screenMask, boolean isCheckBoxSelected)	
	{
		if(isCheckBoxSelected)
			uiPanelsMask |= screenMask;
		else
			uiPanelsMask &= (~screenMask);		
	}
	
	@Override
	public List<InvalidValue> configureEntity(Task entity)
	{
		// The entity argument is not read; changes go to the task stored by fillUI. Failures are
		// collected and returned, not thrown, and the mask and equipment are written even when the
		// name is rejected.
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		String taskName = panel.getTaskNameTxt().getText().trim();		
		// RangeValidator decides validity and records any failure in invalidValues against the
		// name field; only a passing name replaces the task's name.
		if(RangeValidator.validate(taskName,TASK_NAME_LOWER_RANGE,TASK_NAME_UPPER_RANGE, "RangeValidator.weakLength",panel.getTaskNameTxt() ,TASK_NAME,invalidValues))
			task.setName(taskName);
		task.setUiPanelsMask(uiPanelsMask);
		// Re-checks each listed equipment against the store, so the task only receives equipment
		// that still exists.
		setEquipments();
		return invalidValues;
	}

	@Override
	public void fillUI(Task entity)
	{
		// The cast requires a VlEqMultipleConfigTask; any other Task type throws
		// ClassCastException.
		VlEqMultipleConfigTask task = (VlEqMultipleConfigTask)entity;
		this.task = task;
		panel.getTaskNameTxt().setText(task.getName());
		// Read before the sub-forms are built, because each sub-form's constructor sets its
		// checkbox from the task's mask; later checkbox changes update this field.
		uiPanelsMask = task.getUiPanelsMask();
		// Each call creates fresh sub-forms over the same panel buttons and checkboxes, replacing
		// any built by an earlier call.
		bridgingVLANConfigForm = new MultipleConfigBridgingVLANConfigForm<VlEqMultipleConfigTask>(task,this,panel.getBridgingVLANBtn(),panel.getBridgingVLANCheckBox());
		bridgingGeneralConfigForm = new MultipleConfigBridgingGeneralConfigForm<VlEqMultipleConfigTask>(task,this,panel.getBridgingGeneralBtn(),panel.getBridgingGeneralCheckBox());
		ipParametersConfigForm = new MultipleConfigIpParametersConfigForm<VlEqMultipleConfigTask>(task,this,panel.getIpParametersBtn(),panel.getIpParametersCheckBox());		
		airInterfaceConfigForm = new MultipleConfigAirInterfaceGeneralConfigForm<VlEqMultipleConfigTask>(task,this,panel.getAirInterfaceGeneralParamBtn(), panel.getAirInterfaceGeneralParamCheckBox());
		airLinkPerformanceConfigForm = new MultipleConfigAirLinkPerformanceParamsConfigForm<VlEqMultipleConfigTask>(task,this,panel.getAirLinkPerformanceBtn(), panel.getAirLinkPerformanceCheckBox());
		frequencyConfigForm = new MultipleConfigFrequencyConfigForm<VlEqMultipleConfigTask>(task,this,panel.getAirInterfaceFrequencyParamBtn(), panel.getAirInterfaceFrequencyParamCheckBox());
		frequencySURBConfigForm = new MultipleConfigSURBFrequencyConfigForm<VlEqMultipleConfigTask>(task,this,panel.getAirInterfaceSURBFrequencyParamBtn(), panel.getAirInterfaceSURBFrequencyParamCheckBox());
		netMgmGeneralConfigForm = new MultipleConfigNetworkMgmGeneralConfigForm<VlEqMultipleConfigTask>(task,this,panel.getNetworkManagementGeneralBtn(), panel.getNetworkManagementGeneralCheckBox());
		bestAUConfigForm = new MultipleConfigBestAUConfigForm<VlEqMultipleConfigTask>(task,this,panel.getAirInterfaceBestAUBtn(),panel.getAirInterfaceBestAUCheckBox());
		serviceGeneralConfigForm = new MultipleConfigServiceGeneralConfigForm<VlEqMultipleConfigTask>(task,this,panel.getServiceGeneralBtn(), panel.getServiceGeneralCheckBox());
		networkMgnTrapsConfigForm = new MultipleConfigNetworkMgmTrapsConfigForm<VlEqMultipleConfigTask>(task,this,panel.getNetworkManagementTrapSendingBtn(), panel.getNetworkManagementTrapSendingCheckBox());
		securityConfigForm = new MultipleConfigSecurityConfigForm<VlEqMultipleConfigTask>(task,this,panel.getSecurityBtn(), panel.getSecurityCheckBox());
		drapConfigForm = new MultipleConfigTrafficDRAPConfigForm<VlEqMultipleConfigTask>(task,this,panel.getTrafficDRAPBtn(), panel.getTrafficDRAPCheckBox());
		wlpConfigForm = new MultipleConfigTrafficWLPConfigForm<VlEqMultipleConfigTask>(task,this,panel.getTrafficWLPBtn(), panel.getTrafficWLPCheckBox());
		bridgingAllowDenyListForm = new MultipleConfigBridgingAllowDenyListConfigForm<VlEqMultipleConfigTask>(task,this,panel.getBridgingAllowDenyListBtn(), panel.getBridgingAllowDenyListCheckBox());
		trafficPriorServiceForm = new MultipleConfigTrafficServiceConfigForm<VlEqMultipleConfigTask>(task,this,panel.getServiceTrafficPrioritizationBtn(), panel.getServiceTrafficPrioritizationCheckBox());
		unitControlConfigForm= new MultipleConfigUnitControlConfigForm<VlEqMultipleConfigTask>(task,this,panel.getUnitControlBtn(), panel.getUnitControlCheckBox());
		
		// Null entries are skipped, and repeated ids collapse to one row because
		// addEquipmentToModel ignores ids already present; entries that are not VlEquipment make
		// the cast throw.
		for(Equipment vlEq : task.getEquipments())
			if(null != vlEq)
				addEquipmentToModel((VlEquipment)vlEq);		
	}		
	
	
	public MultipleConfigAirInterfaceGeneralConfigForm<VlEqMultipleConfigTask> getAirInterfaceConfigForm()
	{
		return airInterfaceConfigForm;
	}
	
	public MultipleConfigSURBFrequencyConfigForm<VlEqMultipleConfigTask> getSURBFrequencyConfigForm()
	{
		return frequencySURBConfigForm;
	}

	public String getApplicationPermission()
	{
		return "Av:ConfigureTasks";
	}

	/**
	 * Returns a new empty list on each call, so no field is bound; values move only through fillUI
	 * and configureEntity.
	 */
	public List<Binder> getBinders()
	{
		ArrayList<Binder> binders = new ArrayList<Binder>();
		return binders;
	}

	public MultipleConfigBridgingVLANConfigForm<VlEqMultipleConfigTask> getBridgingVLANConfigForm()
	{
		return bridgingVLANConfigForm;
	}
	
	public MultipleConfigFrequencyConfigForm<VlEqMultipleConfigTask> getFrequencyConfigForm()
	{
		return frequencyConfigForm;
	}
	
	public String getHelpTopic()
	{
		return "";
	}

	public MultipleConfigIpParametersConfigForm<VlEqMultipleConfigTask> getIpParametersConfigForm()
	{
		return ipParametersConfigForm;
	}

	public MultipleConfigAirLinkPerformanceParamsConfigForm<VlEqMultipleConfigTask> getAirLinkPerformanceParamsConfigForm()
	{
		return airLinkPerformanceConfigForm;
	}
	
	public MultipleConfigUnitControlConfigForm<VlEqMultipleConfigTask> getUnitControlConfigForm()
	{
		return unitControlConfigForm;
	}
	
	public MultipleConfigNetworkMgmGeneralConfigForm<VlEqMultipleConfigTask> getNetMgmGeneralConfigForm()
	{
		return netMgmGeneralConfigForm;
	}

	public MultipleConfigBridgingGeneralConfigForm<VlEqMultipleConfigTask> getBridgingGeneralConfigForm()
	{
		return bridgingGeneralConfigForm;
	}
	/**
	 * @return the task
	 */
	public VlEqMultipleConfigTask getTask()
	{
		return task;
	}

	@Override
	public String getTitle()
	{
		return i18n.translateString("MultipleConfigTask");
	}

	public JComponent getUI()
	{
		return panel;
	}
	
	private void actionRemoveEquipment()
	{
		// Removes selected rows one at a time, re-reading the selection after each removal because
		// rows below shift up; the loop ends when the table reports -1, meaning no row is
		// selected.
		int selRow  = eqTable.getSelectedRow();
		while(selRow > -1)
		{
			// The key has to be read before removeRow, since afterwards that index belongs to
			// another row or to none.
			equipments.remove(eqTableModel.getRowKey(selRow));
			eqTableModel.removeRow(selRow);
			selRow = eqTable.getSelectedRow();
		}
	}

	private void actionSelectEquipments()
	{
		// displayModalSelector blocks until the selector closes, so getSelection below reads the
		// final choice; an empty selection changes nothing.
		SelectorView<VlEquipment> selectorView = Selectors.getSelectorView(VlEquipment.class, null);
		SelectorUtil.displayModalSelector(panel, selectorView);
		List<VlEquipment> selection = selectorView.getSelection();		
		boolean doSetEquipments = false;
		if (!selection.isEmpty()) 
		{
			
			for(VlEquipment vlEq :  selection)
			{
				// equipment types 23, 29, 30 and 31 are left out of the task
				if(vlEq.getType() != 23 && vlEq.getType() != 29 && vlEq.getType() != 30
						&& vlEq.getType() != 31)
				{
					addEquipmentToModel(vlEq);
					// Set even when the equipment was already listed, because addEquipmentToModel
					// skips duplicates without reporting them.
					doSetEquipments = true;
				}
			}
		}
		// Pushes the listed equipment to the task at once, which needs fillUI to have stored a
		// task.
		if(doSetEquipments)
			setEquipments();
	}

	@SuppressWarnings("boxing")
	private void addEquipmentToModel(VlEquipment vlEq)
	{
		int col = 0;
		// Duplicate ids are ignored, so adding the same equipment twice leaves one row.
		if (!equipments.keySet().contains(""+vlEq.getId()))
		{
			// The new row's index is the count before adding; with 3 rows present the new row is
			// index 3.
			int row = eqTableModel.getRowCount();
			equipments.put(String.valueOf(vlEq.getId()),vlEq);
			eqTableModel.addNewRow(String.valueOf(vlEq.getId()),true);
			// Seven columns are filled in order: name, IP address, translated model, state,
			// version, hardware revision, location; col advances after each so positions stay
			// fixed.
			eqTableModel.setInitialValueAt(vlEq.getName(), row, col++);
			eqTableModel.setInitialValueAt(vlEq.getIPAddress(), row, col++);
			eqTableModel.setInitialValueAt(VlEquipmentRowProvider.i18n.translateString(vlEq.getModel()), row, col++);			
			eqTableModel.setInitialValueAt(EquipmentStateEnum.toString(vlEq.getState()), row, col++);
			// With no firmware version the version cell is left unset, but col still advances so
			// hardware revision and location land in their own columns.
			if(null != vlEq.getFirmwareVersion())
				eqTableModel.setInitialValueAt(vlEq.getSoftwareVersion().getVersion(), row, col++);
			else  
				col++;
			eqTableModel.setInitialValueAt(vlEq.getHardwareRevision(), row, col++);
			eqTableModel.setInitialValueAt(VlEquipmentUtil.getLocation(vlEq), row, col++);
		}
	}

	@SuppressWarnings("serial")
	private void initUI()
	{
		// The panel gets this view as its owner; its equipment table must use a
		// SimpleRowTableModel or the cast below throws ClassCastException.
		panel = new MultipleConfigTaskMainPanel(this);					
		eqTable = panel.getEqTable();
		eqTableModel = (SimpleRowTableModel)eqTable.getModel();
		panel.getAddBtn().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				actionSelectEquipments();
			
			}
		});
		panel.getRemoveBtn().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				actionRemoveEquipment();
			}
		});
	}

	private void setEquipments()
	{
		// Copies the map's values, so the checks and the task's list follow HashMap order, not
		// table row order.
		List<Equipment> eqs = new ArrayList<Equipment>(equipments.values());
		List<Equipment> newEquipments = new ArrayList<Equipment>();
		for(Equipment equipment : eqs)
		{
					
			try
			{
				LightQuery<VlEquipment> query = new LightQuery<VlEquipment>(VlEquipment.class); 
				// One store query per listed equipment, matching on its id.
				query.addParameter("id",new Integer((int)equipment.getId()));
				List<VlEquipment> sps = ServiceRegistry.getEntityManagerService().retrieveByQuery(query);
				// An equipment is kept only if the query returns at least one row; a null or empty
				// result drops it.
				if(null != sps && !sps.isEmpty())
					newEquipments.add(equipment);

			} catch (Exception e)
			{
				// A failed lookup is logged and that equipment is left out of the task's list.
				logger.error("Could not check if Vl equip is still persistent!",e);
			}
		}
		task.setEquipments(newEquipments);
		// The alert shows only when some equipment was listed and none survived; an empty table
		// sets an empty list without any alert.
		if(newEquipments.isEmpty() && !eqs.isEmpty())
			MessageBox.Alert.quickShow(ALL_EQUIPMENTS_DELETED_MSG);
		
	}
	
	/**
	 * Clears panelMask from uiPanelsMask, then ORs it back in if the checkbox is ticked; e.g.
	 * 0b0101 with panelMask 0b0010 gives 0b0101 unticked and 0b0111 ticked. The arguments are left
	 * unchanged.
	 */
	private Integer updatedUiPanelsMask(JCheckBox panelCheckBox, Integer uiPanelsMask,Integer panelMask)
	{
		Integer retMask = uiPanelsMask & (~panelMask); //remove panel mask
		if(panelCheckBox.isSelected()) //add panel mask according to check box state
			retMask = uiPanelsMask | panelMask; 
		return retMask; 
	}
	
	public MultipleConfigBestAUConfigForm<VlEqMultipleConfigTask> getBestAUConfigForm()
	{
		return bestAUConfigForm;
	}
	
	public MultipleConfigServiceGeneralConfigForm<VlEqMultipleConfigTask> getServiceGeneralConfigForm()
	{
		return serviceGeneralConfigForm;
	}

	public MultipleConfigSecurityConfigForm<VlEqMultipleConfigTask> getSecurityConfigForm()
	{
		return securityConfigForm;
	}

	/**
	 * Replaces the form that fillUI built; the next fillUI call builds a new one again.
	 */
	public void setSecurityConfigForm(MultipleConfigSecurityConfigForm<VlEqMultipleConfigTask> securityConfigForm)
	{
		this.securityConfigForm = securityConfigForm;
	}
	
	public MultipleConfigNetworkMgmTrapsConfigForm<VlEqMultipleConfigTask> getNetworkMgnTrapsConfigForm()
	{
		return networkMgnTrapsConfigForm;
	}

	public MultipleConfigTrafficDRAPConfigForm<VlEqMultipleConfigTask> getDrapConfigForm()
	{
		return drapConfigForm;
	}

	public MultipleConfigTrafficWLPConfigForm<VlEqMultipleConfigTask> getWlpConfigForm()
	{
		return wlpConfigForm;
	}

	/**
	 * @return the panel
	 */
	public MultipleConfigTaskMainPanel getPanel()
	{
		return panel;
	}

	/**
	 * @param panel the panel to set
	 */
	public void setPanel(MultipleConfigTaskMainPanel panel)
	{
		// Only this field changes; the table, its model and the button listeners remain those of
		// the panel built in initUI.
		this.panel = panel;
	}

	public MultipleConfigBridgingAllowDenyListConfigForm<VlEqMultipleConfigTask> getBridgingAllowDenyListForm()
	{
		return bridgingAllowDenyListForm;
	}

	public MultipleConfigTrafficServiceConfigForm<VlEqMultipleConfigTask> getTrafficPriorServiceForm()
	{
		return trafficPriorServiceForm;
	}
}
