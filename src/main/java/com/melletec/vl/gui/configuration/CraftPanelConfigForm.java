package com.melletec.vl.gui.configuration;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.mo.ManagedObject;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigEnclosingPanel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * This class is parent of config form classes in each
 * craft panel tab. Into this class are extracted all
 * functionalities which are common for all forms.
 *
 * @param <T>
 */
public abstract class CraftPanelConfigForm<T extends CraftMultipleConfigEntity> extends AbstractBindedEditorView<T>{

	private static final Logger log = Logger.getLogger(CraftPanelConfigForm.class);
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftPanelConfigForm.class);
	
	public static final  String EMPTY_STRING    = "";
	public static final int  NOT_SET_YET      = -1;
	
	public static final String EMPTY_MAC_ADDRESS = "00-00-00-00-00-00"; 
	
	/**
	 * It is reference to main multiple configuration panel.
	 */
	protected CraftMultipleConfigurationConfigForm mainCfgForm;
	
	/**
	 * It is reference to user interface part of form.
	 */
	private JComponent panel;
	
	/**
	 * Button of the craft panel tab in the main
	 * multiple configuration panel.
	 */
	private JButton openBtn;
	
	/**
	 * This is the checkbox in main multiple configuration
	 * panel which corresponds to current craft panel tab.
	 */
	private JCheckBox mainPanelCheckBox;
	
	/**
	 * This panel is used to make the width of original panel
	 * fixed.
	 */
	private MultipleConfigEnclosingPanel fixedWidthEnclosingPanel;
	
	/**
	 * The entity configured by this form.
	 */
	protected T task;
	
	public CraftPanelConfigForm(T task, CraftMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox){
		this.mainCfgForm = mainCfgForm;
		this.openBtn     = openBtn;
		this.mainPanelCheckBox = mainPanelCheckBox;
		this.task = task;
		// The form registers itself on the task, so task must not be null.
		this.task.setConfigForm(this);
		fixedWidthEnclosingPanel = new MultipleConfigEnclosingPanel();
	}

	public JButton getOpenBtn() {
		return openBtn;
	}
	
	public T getTask(){
		return this.task;
	}
	
	public abstract JComponent getUI();
	
	@Override
	public abstract void fillUI(T first);
	
	public void updateUiPanelsMask(){
		// Sends this tab's mask together with whether its checkbox in the main panel is ticked.
		mainCfgForm.updateUiPanelsMask(getScreenMask(), mainPanelCheckBox.isSelected());
	}
	
	public abstract int getScreenMask();
	
	@Override
	public abstract List<InvalidValue> configureEntity(T task);

	public CraftMultipleConfigurationConfigForm getMainConfigForm(){
		return this.mainCfgForm;
	}
	
	public String getApplicationPermission(){
		return "Av:ConfigureTasks";
	}
	
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_panel";
	}

	@Override
	public String getTitle() {
		return "mytitle";
	}
	
	public abstract void configureMOs(List<Object> mos);
	
	/**
	 * The argument must be a JPanel. The single enclosing panel is reused, so each call replaces
	 * the inner panel set before.
	 */
	protected JComponent fixedWidthEnclosingPanel(JComponent panel) {
		fixedWidthEnclosingPanel.setInnerPanel((JPanel)panel);
		return fixedWidthEnclosingPanel;
	}
	
	public List<NetworkElementCommand> getCommand(VlEquipment eq)
	{
		return new ArrayList<NetworkElementCommand>();
	}
	
	protected InvalidValue numberFormatInvalidValue(String property, Object value, Object bean){
		return new InvalidValue(i18n.translateString("InvalidNumberFormat"), JTextField.class, property, value, bean);
	}
	
	protected Integer getIntegerValue(JTextField txtField){
		Integer ret = convertToIntegerValue(txtField.getText());
		return ret;
	}
	
	/**
	 * Returns null for null, empty, non-numeric, space-padded or out-of-range text; for example
	 * "2147483648" gives null. Callers must tell null apart from a parsed zero.
	 */
	protected Integer convertToIntegerValue(String str){
		Integer ret = null;
		
		try{
			ret = Integer.parseInt(str);
		}catch(NumberFormatException ex){
			ret = null;
		}
		
		return ret;
	}
	
	/**
	 * Same rules as convertToIntegerValue, but within the long range.
	 */
	protected Long getLongValue(JTextField txtField){
		Long ret = null;
		
		try{
			ret = Long.parseLong(txtField.getText());
		}catch(NumberFormatException ex){
			ret = null;
		}
		
		return ret;
	}
	
	/**
	 * This method purpose is to find whether there
	 * is any duplicate entry in the list or not.
	 * 
	 * @param moList
	 * @param invalidValues
	 */
	protected <T extends ManagedObject> void validateUniqueValues(List<T> moList, Class beanClass, String propertyName, Object bean, List<InvalidValue> invalidValues){
		// Every repeat of a row key after the first adds one InvalidValue; three copies of one key
		// give two entries. A null key counts like any other key.
		HashSet<String> hash = new HashSet<String>(moList.size());
		
		for(T mo : moList){
			if(hash.contains(mo.getRowKey())){
				invalidValues.add(new InvalidValue(i18n.translateString("DuplicateEntry"), beanClass, propertyName, mo.getRowKey(), bean));
			} else {
				hash.add(mo.getRowKey());
			}
		}
	}

	public JCheckBox getMainPanelCheckBox() {
		return mainPanelCheckBox;
	}

	public void setMainPanelCheckBox(JCheckBox mainPanelCheckBox) {
		this.mainPanelCheckBox = mainPanelCheckBox;
	}
	
	/**
	 * It adds command to task.
	 * 
	 * @param command
	 */
	protected void addCommand(int command){
		// Commands are bit masks: with 0b0101 set, adding 0b0010 gives 0b0111. Existing bits are
		// kept.
		int taskCommand = task.getCommand();
		task.setCommand(taskCommand | command);
	}
	
	/**
	 * It removes command from task.
	 * 
	 * @param command
	 */
	protected void removeCommand(int command){
		int taskCommand = task.getCommand();
		// Clears only the given bits. Bits not in command stay as they were.
		task.setCommand(taskCommand&(~command));
	}
	
	/**
	 * Checks if is command included in the task command.
	 * 
	 * @param command
	 * 
	 * @return 			{@code true} if command is stored in the task command
	 *  				{@code false} if command isn't stored in the task command
	 */
	protected boolean isCommandIncluded(int command){
		// True if any bit of command is set, not necessarily all of them when command has several
		// bits.
		return (0 != (task.getCommand()&command));
	}
}
