/*
 * Edits the unit-control part of a multiple-configuration task: a set-defaults choice from one
 * combo and three command check boxes. fillUI loads the first VlUnitControlExtendedScalar of the
 * task and the command set into the panel. configureEntity writes them back, turning a combo value
 * of 0 into null and syncing the check boxes with addCommand and removeCommand. configureMOs
 * writes the combo value onto instance "0" of the matching managed object. getCommand builds the
 * equipment command from the stored command ids.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigUnitControlPanel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

/**
 * Craft Multiple Config Unit Control ConfigForm.
 *
 */
public class CraftMultipleConfigUnitControlConfigForm<T extends CraftMultipleConfigEntity>
	extends CraftPanelConfigForm<T> {
	
	/**
	 * Created in the constructor after super, and shared by every method that reads or writes the
	 * controls.
	 */
	private MultipleConfigUnitControlPanel panel;
	private static final Internationalizer i18n = Internationalizer
	.getInternationalizer(CraftMultipleConfigUnitControlConfigForm.class);
	public static final String TITLE = "controlUnit";
	private static final String INT_TITLE = i18n.translateString(TITLE);
	
	/**
	 * Creates a new CraftMultipleConfigUnitControlConfigForm
	 *
	 * @param task Configuration entity.
	 * @param mainCfgForm Main multiple configuration form.
	 * @param openBtn Button that opens this form.
	 * @param mainPanelCheckBox Check box of this form on the main panel.
	 */
	public CraftMultipleConfigUnitControlConfigForm(T task,
	CraftMultipleConfigurationConfigForm mainCfgForm, 
	JButton openBtn, 
	JCheckBox mainPanelCheckBox) {
	super(task, mainCfgForm, openBtn, mainPanelCheckBox);
	panel = new MultipleConfigUnitControlPanel();
	i18n.getSwingInternationalizer().translateComponent(panel);
	
	//Disable the main form's checkboxes when this form is selected on the main panel.
	if (mainPanelCheckBox.isSelected()) mainCfgForm.getPanel().doEnableCheckBoxes(false);
		
	}
	
	
	/**
	 * Never reports invalid values; the returned list is always empty.
	 */
	@Override
	public List<InvalidValue> configureEntity(T task) {
		
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		List<VlUnitControlExtendedScalar> vlUnitControlScalars = task.getVlUnitControlScalars();
		VlUnitControlExtendedScalar vlUnitControlScalar = null;
		// Assumes the list is non-empty, which fillUI ensures by adding a scalar when none exists.
		vlUnitControlScalar = vlUnitControlScalars.get(0);
		
		JComboBox configControlCmb = panel.getDefaultConfigCmb();
		Integer configControl = (Integer) FormUtil.getSelectedValue(configControlCmb);
		// 0 means no set-defaults operation
		if (configControl.intValue() != 0) {
			vlUnitControlScalar.setBrzaccVLSetDefaults(configControl);
		} else {
			// With 0 selected, the scalar drops any set-defaults value it already had.
			vlUnitControlScalar.setBrzaccVLSetDefaults(null);
		}

		// Runs on every call, so the stored command set always matches the check boxes after
		// configureEntity.
		configureEntity_Commands(task);
		return invalidValues;
	}
	// command ids: 1 = reset, 2 = run from shadow, 4 = set as main
	private void configureEntity_Commands(T task) {
		// Each box either adds or removes its id, so unchecking a box drops a command that was
		// included earlier.
		if (panel.getResetChkBox().isSelected()) {
			addCommand(1);
		} else {
			removeCommand(1);
		}
		if (panel.getRunFromShadowChkBox().isSelected()) {
			addCommand(2);
		} else {
			removeCommand(2);
		}
		if (panel.getSetAsMainChkBox().isSelected()) {
			addCommand(4);
		} else {
			removeCommand(4);
		}
	}
	

	
	/**
	 * Unlike configureEntity, 0 is written to the managed object as it is instead of as null.
	 */
	@Override
	public void configureMOs(List<Object> managedObjects) {
		UnifiedMOSupport<VlUnitControlExtendedScalar> vlUnitControlScalars = null;
		for (Object mo : managedObjects) {
			// Stops at the first managed object whose parameter class matches.
			if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlUnitControlExtendedScalar.class)) {
				vlUnitControlScalars = (UnifiedMOSupport<VlUnitControlExtendedScalar>) mo;
				break;
			}
		}
		VlUnitControlExtendedScalar vlUnitControlScalar = vlUnitControlScalars.findInstance("0");
		JComboBox configControlCmb = panel.getDefaultConfigCmb();
		Integer configControl = (Integer) FormUtil.getSelectedValue(configControlCmb);
		vlUnitControlScalar.setBrzaccVLSetDefaults(configControl);
		
	}
	

	@Override
	public int getScreenMask() {
		return 1;
	}

	/**
	 * A missing scalar is created and added here, so later calls can read index 0.
	 */
	@Override
	public void fillUI(T task) {
		List<VlUnitControlExtendedScalar> unitControlScalars = task.getVlUnitControlScalars();
		VlUnitControlExtendedScalar unitControlScalar;
		if (unitControlScalars.isEmpty()) {
			unitControlScalar = new VlUnitControlExtendedScalar();
			unitControlScalars.add(unitControlScalar);
		} else {
			unitControlScalar = unitControlScalars.get(0);
		}
		
		JComboBox configControlCmb = panel.getDefaultConfigCmb();
		Integer configControl = unitControlScalar.getBrzaccVLSetDefaults();
		FormUtil.setSelectedValue(configControlCmb, configControl);
		
		// Refreshes the check boxes from the commands stored for this form.
		fillUI_Commands(task);
		
	}

	private void fillUI_Commands(T task) {
		// Sets every box explicitly, so a box is cleared when its id is not included.
		if (isCommandIncluded(1)) {
			panel.getResetChkBox().setSelected(true);
		} else {
			panel.getResetChkBox().setSelected(false);
		}
		if (isCommandIncluded(2)) {
			panel.getRunFromShadowChkBox().setSelected(true);
		} else {
			panel.getRunFromShadowChkBox().setSelected(false);
		}
		if (isCommandIncluded(4)) {
			panel.getSetAsMainChkBox().setSelected(true);
		} else {
			panel.getSetAsMainChkBox().setSelected(false);
		}
	}


	@Override
	public String getTitle() {
		return INT_TITLE;
	}


	@Override
	public CraftMultipleConfigurationConfigForm getMainConfigForm() {
		return mainCfgForm;
	}


	@Override
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(panel);
	}


	@Override
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}


	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_unit_control";
	}


	/**
	 * The checks overwrite one variable, so when several ids are included only the last of 1, 2
	 * and 4 produces a command. For example, with 1 and 4 both included, only the running-version
	 * command is returned.
	 */
	@Override
	public List<NetworkElementCommand> getCommand(final VlEquipment eq) {
		List<NetworkElementCommand> eqCommands = new ArrayList<NetworkElementCommand>();
		NetworkElementCommand elementCommand = null;
		
		if (isCommandIncluded(1)) {
			elementCommand = eq.createResetCommand();
		} 
		if (isCommandIncluded(2)) {
			elementCommand = eq.createRunFromShadowCommand();
		} 
		if (isCommandIncluded(4)) {
			elementCommand = eq.createRunningVersionCommand();
			
		} 

		// When no id is included, the returned list is empty.
		if (null != elementCommand) {
			eqCommands.add(elementCommand);
		}
		return eqCommands;
	}

}
