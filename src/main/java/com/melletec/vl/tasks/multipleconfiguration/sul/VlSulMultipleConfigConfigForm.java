/*
 * Base for the sub-forms of the multiple-configuration task view: each ties a button, a checkbox
 * and a screen mask to the shared task. The four-argument constructor sets the checkbox from the
 * task's panel mask, and updateUiPanelsMask sends the checkbox state back to the main view.
 * Helpers parse text fields to null on bad input, wrap a subclass panel in one reused enclosing
 * panel, and set, clear or test bits of the task's command value.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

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

public abstract class VlSulMultipleConfigConfigForm<T extends VlSulEqMultipleConfigTask> extends AbstractBindedEditorView<T>{

    private static final Logger log = Logger.getLogger(VlSulMultipleConfigConfigForm.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlSulMultipleConfigConfigForm.class);

    protected static final String EMPTY_STRING = "";

    protected static final int NOT_SET_YET = -1;

    protected static final String EMPTY_MAC_ADDRESS = "00-00-00-00-00-00";

    protected VlSulEquipmentMultipleConfigTaskView mainCfgForm;

    private JButton openBtn;
    private JCheckBox mainPanelCheckBox;
    private SulMultipleConfigEnclosingPanel fixedWidthEnclosingPanel;
    private T task;

    /**
     * Leaves the checkbox and enclosing panel unset and does not sync the checkbox;
     * fixedWidthEnclosingPanel and updateUiPanelsMask depend on the four-argument constructor.
     */
    @Deprecated VlSulMultipleConfigConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn){
        this.mainCfgForm = mainCfgForm;
        this.openBtn = openBtn;
        this.task = task;
    }

    VlSulMultipleConfigConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox){
        this.mainCfgForm = mainCfgForm;
        this.openBtn = openBtn;
        this.mainPanelCheckBox = mainPanelCheckBox;
        this.task = task;

        fixedWidthEnclosingPanel = new SulMultipleConfigEnclosingPanel();

        // Runs inside the superclass constructor, so a subclass's getScreenMask must not rely on
        // its own instance fields, which are not yet assigned.
        fixAssociatedCheckBoxState();
    }

    /**
     * Any shared bit selects the box: task mask 0b0110 with screen mask 0b0100 selects it, with
     * 0b1000 clears it.
     */
    private void fixAssociatedCheckBoxState(){
        int uiPanelsMask = task.getUiPanelsMask();
        int screenMask = getScreenMask();

        if(0 != (uiPanelsMask & screenMask))
            mainPanelCheckBox.setSelected(true);
        else
            mainPanelCheckBox.setSelected(false);

        mainPanelCheckBox.setEnabled(true);
    }


    /**
     * Must be called after the checkbox changes for the main view's mask to follow it; nothing
     * here calls it on its own.
     */
    public void updateUiPanelsMask(){
        mainCfgForm.updateUiPanelsMask(getScreenMask(), mainPanelCheckBox.isSelected());
    }

    public abstract int getScreenMask();

    public JButton getOpenBtn() {
        return openBtn;
    }

    public JCheckBox getCheckBox() {
        return mainPanelCheckBox;
    }

    private T getTask(){
        return task;
    }

    public abstract JComponent getUI();

    public abstract void fillUI(T entity);

    public abstract List<InvalidValue> configureEntity(T entity);

    public VlSulEquipmentMultipleConfigTaskView getMainConfigForm(){
        return mainCfgForm;
    }

    /**
     * The same enclosing panel is reused on every call; the argument must be a JPanel or the cast
     * throws.
     */
    protected JComponent fixedWidthEnclosingPanel(JComponent panel) {
        fixedWidthEnclosingPanel.setInnerPanel((JPanel)panel);
        return fixedWidthEnclosingPanel;
    }

    protected InvalidValue numberFormatInvalidValue(String property, Object value, Object bean) {
        return new InvalidValue(i18n.translateString("InvalidNumberFormat"), JTextField.class, property, value, bean);
    }

    /**
     * Empty, non-numeric or out-of-range text yields null rather than an exception; nothing is
     * trimmed, so "12" gives 12 but " 12" gives null.
     */
    protected Integer getIntegerValue(JTextField txtField){
        Integer ret = null;
        try {
            ret = Integer.parseInt(txtField.getText());
        } catch (NumberFormatException ex){
            ret = null;
        }
        return ret;
    }

    protected Long getLongValue(JTextField txtField){
        Long ret = null;
        try {
            ret = Long.parseLong(txtField.getText());
        } catch (NumberFormatException ex){
            ret = null;
        }
        return ret;
    }

    protected <T extends ManagedObject> void validateUniqueValues(List<T> moList, Class beanClass, String propertyName, Object bean, List<InvalidValue> invalidValues){
       VlGUIValidation.validateUniqueValues(moList, beanClass, propertyName, bean, invalidValues);
    }

    /**
     * Sets only the given bits: command 0b0001 plus 0b0100 gives 0b0101; removeCommand clears them
     * and isCommandIncluded is true if any given bit is set.
     */
    protected void addCommand(int command){
        int taskCommand = task.getCommand();
        task.setCommand(taskCommand | command);
    }

    protected void removeCommand(int command){
        int taskCommand = task.getCommand();
        task.setCommand(taskCommand & ~command);
    }

    protected boolean isCommandIncluded(int command){
        return (0 != (task.getCommand() & command));
    }

}
