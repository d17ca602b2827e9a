/*
 * Base for each section sub-form of the multiple-configuration task view. The constructor links
 * the form to the task, the main view, its button and its checkbox, then ticks the checkbox when
 * the task's section mask shares bits with the subclass's getScreenMask. updateUiPanelsMask later
 * sends the checkbox state back to the main view. Subclasses also get helpers that parse text
 * fields, build number-format errors and set or clear bits in the task's command value.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.mo.ManagedObject;
import com.melletec.vl.gui.util.VlGUIValidation;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public abstract class VlMultipleConfigConfigForm<T extends VlEqMultipleConfigTask> extends AbstractBindedEditorView<T>
{
	private static final Logger log = Logger.getLogger(VlMultipleConfigConfigForm.class);

	private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlMultipleConfigConfigForm.class);
	
	protected static final String EMPTY_STRING = "";
	protected static final int NOT_SET_YET = -1;
	protected static final String EMPTY_MAC_ADDRESS = "00-00-00-00-00-00";
	protected VlEquipmentMultipleConfigTaskView mainCfgForm;
	private JButton openBtn;
	private JCheckBox mainPanelCheckBox;
	private MultipleConfigEnclosingPanel fixedWidthEnclosingPanel;
	private T task;	
	
	/**
	 * This constructor leaves the checkbox and the enclosing panel null and does not sync any
	 * checkbox with the task's mask.
	 */
	@Deprecated
	VlMultipleConfigConfigForm(T task,VlEquipmentMultipleConfigTaskView mainCfgForm,JButton openBtn)
	{
		this.mainCfgForm = mainCfgForm;
		this.openBtn = openBtn;
		this.task = task;
	}
	
	VlMultipleConfigConfigForm(T task,VlEquipmentMultipleConfigTaskView mainCfgForm,JButton openBtn, JCheckBox mainPanelCheckBox)
	{
		this.mainCfgForm = mainCfgForm;
		this.openBtn = openBtn;
		this.mainPanelCheckBox = mainPanelCheckBox;
		this.task = task;
		this.fixedWidthEnclosingPanel = new MultipleConfigEnclosingPanel();		
		// fixAssociatedCheckBoxState calls the abstract getScreenMask while this constructor runs,
		// before subclass fields are assigned, so getScreenMask must not depend on them.
		fixAssociatedCheckBoxState();
	}
	
	private void fixAssociatedCheckBoxState()
	{
		int uiPanelsMask = task.getUiPanelsMask();
		int screenMask = getScreenMask();
		// Any overlap counts: mask 0b0110 with screen mask 0b0100 ticks the box. The box ends up
		// enabled in both cases.
		if(0 != (uiPanelsMask & screenMask))
			mainPanelCheckBox.setSelected(true);
		else
			mainPanelCheckBox.setSelected(false);
		mainPanelCheckBox.setEnabled(true);
	}
	
	public void updateUiPanelsMask()
	{
		mainCfgForm.updateUiPanelsMask(getScreenMask(), mainPanelCheckBox.isSelected());		
	}
	
	public abstract int getScreenMask();

	public JButton getOpenBtn()
	{
		return openBtn;
	}	
	
	public JCheckBox getCheckBox()
	{
		return mainPanelCheckBox;
	}
	
	@SuppressWarnings("unused")
	private T getTask()
	{
		return task;
	}

	public abstract JComponent getUI();
	
	public abstract void fillUI(T task);
	
	public abstract List<InvalidValue> configureEntity(T task);
	
	public VlEquipmentMultipleConfigTaskView getMainConfigForm()
	{
		return this.mainCfgForm;
	}
	
	protected JComponent fixedWidthEnclosingPanel(JComponent panel)
	{
		// One enclosing panel per form is reused, and each call swaps in the new inner panel; an
		// argument that is not a JPanel throws ClassCastException.
		this.fixedWidthEnclosingPanel.setInnerPanel((JPanel)panel);		
		return this.fixedWidthEnclosingPanel;
	}
	protected InvalidValue numberFormatInvalidValue(String property, Object value, Object bean)
	{
		return new InvalidValue(i18n.translateString("InvalidNumberFormat"),JTextField.class,property,value,bean);
	}
	
	protected Integer getIntegerValue(JTextField txtField)
	{
		Integer ret = null;
		try
		{
			// Text is not trimmed: "42" gives 42, while " 42", an empty field or "3000000000"
			// (beyond int range) give null.
			ret = Integer.parseInt(txtField.getText());
		}
		catch(NumberFormatException ex)
		{
			ret = null;
		}
		return ret;
	}
	
	protected Long getLongValue(JTextField txtField)
	{
		Long ret = null;
		try
		{
			ret = Long.parseLong(txtField.getText());
		}
		catch(NumberFormatException ex)
		{
			ret = null;
		}
		return ret;
	}
	
	protected <T extends ManagedObject>  void validateUniqueValues(List<T> moList, Class beanClass, String propertyName, Object bean, List<InvalidValue> invalidValues)
	{
		VlGUIValidation.validateUniqueValues(moList, beanClass, propertyName, bean, invalidValues);		
	}
	
	protected void addCommand(int command)
	{
		int taskCommand = task.getCommand();
		// Commands are bit flags on the task: with command 0b0011, addCommand(0b0100) gives 0b0111
		// and removeCommand(0b0001) gives 0b0110; other bits are kept.
		task.setCommand(taskCommand|command);
	}
	
	protected void removeCommand(int command)
	{
		int taskCommand = task.getCommand();
		task.setCommand(taskCommand & (~command));
	}	
	
	protected boolean isCommandIncluded(int command)
	{
		return 0 != (task.getCommand() & command);
	}	
}
