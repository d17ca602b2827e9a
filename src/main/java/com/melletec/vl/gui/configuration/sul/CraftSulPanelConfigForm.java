/*
 * Abstract base for one SUL configuration panel, bound to a CraftSulMultipleConfigEntity and to
 * the main multiple-configuration form. Subclasses supply the UI, the screen mask and the entity
 * fill and configure steps. This base class reports the mask and checkbox state to the main form.
 * Helpers parse text fields into numbers, returning null on bad input, and flag duplicate row
 * keys. Other helpers set, clear or test bits in the entity's command value.
 */
package com.melletec.vl.gui.configuration.sul;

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

public abstract class CraftSulPanelConfigForm<T extends CraftSulMultipleConfigEntity> extends AbstractBindedEditorView<T>{
    private static final Logger log = Logger.getLogger(CraftSulPanelConfigForm.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulPanelConfigForm.class);

    public static final String EMPTY_STRING = "";
    public static final int NOT_SET_YET = -1;
    public static final String EMPTY_MAC_ADDRESS = "00-00-00-00-00-00";
    
    protected CraftSulMultipleConfigurationConfigForm mainCfgForm;
    private JComponent panel;
    private JButton openBtn;
    private JCheckBox mainPanelCheckBox;
    private MultipleConfigEnclosingPanel fixedWidthEnclosingPanel;
    protected T task;
    
    /**
     * Registers this form on the entity, so a second form built on the same entity replaces the
     * first as its back-reference. A null task throws NullPointerException here.
     */
    public CraftSulPanelConfigForm(T task,
            CraftSulMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox){
        this.mainCfgForm = mainCfgForm;
        this.openBtn = openBtn;
        this.mainPanelCheckBox = mainPanelCheckBox;
        this.task=task;
        this.task.setConfigForm(this);
        this.fixedWidthEnclosingPanel = new MultipleConfigEnclosingPanel();
    }
    
    public JButton getOpenBtn(){
        return openBtn;
    }
    
    public T getTask(){
        return task;
    }
    
    public abstract JComponent getUI();

    @Override
    public abstract void fillUI(T entity);

    /**
     * Sends this panel's screen mask and checkbox state to the main form. The checkbox must be
     * non-null or this throws.
     */
    public void updateUiPanelsMask(){
        mainCfgForm.updateUiPanelsMask(getScreenMask(), mainPanelCheckBox.isSelected());
    }
    
    public abstract int getScreenMask();
    
    @Override
    public abstract List<InvalidValue> configureEntity(T entity);
    
    public CraftSulMultipleConfigurationConfigForm getMainConfigForm(){
        return mainCfgForm;
    }
    
    public String getApplicationPermission() {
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
     * Casts to JPanel, so other components throw ClassCastException. The same enclosing panel is
     * reused, so each call replaces its inner panel.
     */
    protected JComponent fixedWidthEnclosingPanel(JComponent panel) {
        fixedWidthEnclosingPanel.setInnerPanel((JPanel) panel);
        return fixedWidthEnclosingPanel;
    }
    
    public List<NetworkElementCommand> getCommand(VlEquipment eq)
    {
        return new ArrayList<NetworkElementCommand>();
    }

    protected InvalidValue numberFormatInvalidValue(String property, Object value, Object bean) {
        return new InvalidValue(i18n.translateString("InvalidNumberFormat"), JTextField.class, property, value, bean);
    }
    
    protected Integer getIntegerValue(JTextField txtField) {
        Integer ret=convertToIntegerValue(txtField.getText());
        return ret;
    }

    /**
     * Example: "42" gives 42, while " 42", "4.2", "" and values beyond int range give null.
     * Integer.parseInt also throws NumberFormatException for null, so null input returns null too.
     */
    protected Integer convertToIntegerValue(String str) {
        Integer ret = null;
        try {
            ret = Integer.parseInt(str);
        } catch (NumberFormatException ex) {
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
        catch (NumberFormatException ex)
        {
           ret = null;
        }
        return ret;
    }
    /**
     * The first occurrence of a row key is kept, and each later one adds an InvalidValue. Three
     * equal keys therefore yield two errors.
     */
    protected <T extends ManagedObject> void validateUniqueValues( List<T> moList, Class beanClass, String propertyName, Object bean, List<InvalidValue> invalidValues){
        HashSet<String> hash = new HashSet<String>(moList.size());
        for (T mo : moList){
            if (hash.contains(mo.getRowKey()))
                invalidValues.add(new InvalidValue(i18n.translateString("DuplicateEntry"), 
                    beanClass, propertyName, mo.getRowKey(), bean));
            else
                hash.add(mo.getRowKey());
        }
    }
    public JCheckBox getMainPanelCheckBox() {
        return mainPanelCheckBox;
    }

    public void setMainPanelCheckBox(JCheckBox mainPanelCheckBox) {
        this.mainPanelCheckBox = mainPanelCheckBox;
    }
    
    /**
     * Example: with command 5, addCommand(2) gives 7, and removeCommand(4) then gives 3. After
     * that isCommandIncluded(4) is false. Adding a bit that is already set changes nothing.
     */
    protected void addCommand(int command) {
        int taskCommand = task.getCommand();
        task.setCommand(taskCommand | command);
    }
        
    protected void removeCommand(int command) {
        int taskCommand = task.getCommand();
        task.setCommand(taskCommand & ~command);
    }

    protected boolean isCommandIncluded(int command) { 
        return 0 != (task.getCommand() & command); 
    } 
}
