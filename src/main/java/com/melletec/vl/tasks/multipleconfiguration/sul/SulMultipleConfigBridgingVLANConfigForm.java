/*
 * Swing form that edits a task's bridging and VLAN settings, spread over the first
 * VlSulSuVlanSupport (Ethernet link type, data VLAN ID and priority) and the first
 * VlSulManagementMgt (management VLAN ID). fillUI fills each part from its entity, creating an
 * empty entity when a list is empty. configureEntity relies on those entries. It acknowledges each
 * entity's change strategy, validates and writes its widgets into one shared error list, and if
 * that list ends non-empty resets both strategies, so an error in either part discards the pending
 * changes of both.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigBridgingVLANPanel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.sul.VlSulManagementMgt;
import com.melletec.vl.mo.sul.VlSulSuVlanSupport;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class SulMultipleConfigBridgingVLANConfigForm<T extends VlSulEqMultipleConfigTask> extends VlSulMultipleConfigConfigForm<T>{
	CraftSulMultipleConfigBridgingVLANPanel panel = new CraftSulMultipleConfigBridgingVLANPanel();
  /** internationalizer for this panel */
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigBridgingVLANPanel.class);
  /** panel title */
  public static final String TITLE = "BridgingVLAN";
  /**
   * Form-class bundle, used for the title.
   */
  private static final Internationalizer i18nCraftMltplCfg = Internationalizer.getInternationalizer(SulMultipleConfigBridgingVLANConfigForm.class);
  private static final String INT_TITLE = i18nCraftMltplCfg.translateString(TITLE);
  private static final String invalidManagementVlanIdForSPLMsg = i18nCraftMltplCfg.translateString("invalidManagementVlanIdForSPL");
    
    /*Constants*/
    private static final Integer MIN_VAL_1 = 1;
    /**
     * Upper bound for both VLAN ID fields, with MIN_VAL_1 as the lower bound.
     */
    private static final Integer MAX_VAL_4094 = 4094;

    private static final String INVALID_VLAN_ID_DATA = i18n.translateString("invalidVlanIdDataLbl");
    private static final String ERROR_MSG_FOR_MNGM_VLAN_ID = i18n.translateString("invalidMngmVlanId");
    private static final String INVALID_MANAGEMENT_VLAN_ID = i18n.translateString("invalidManagementVlanId");


    public SulMultipleConfigBridgingVLANConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
      super(task, mainCfgForm, openBtn, mainPanelCheckBox);
   }
    
    @Override
    public void fillUI(T task) {
        // Each helper makes sure its own list has a first entry, which configureEntity later reads
        // with get(0).
        fillUI_VlSulSuVlanSupport(task);
        fillUI_VlSulManagementMgt(task);
       
    }

    private void fillUI_VlSulSuVlanSupport(T task) 
    {
        VlSulSuVlanSupport vlSulSuVlanSupport = null;
        List<VlSulSuVlanSupport> vlSulSuVlanSupportList = task.getVlSulSuVlanSupportList();
        if (vlSulSuVlanSupportList.isEmpty()) {
            vlSulSuVlanSupport = new VlSulSuVlanSupport();
            vlSulSuVlanSupportList.add(vlSulSuVlanSupport);
        } else {
         vlSulSuVlanSupport = vlSulSuVlanSupportList.get(0);
        }

        Integer ethLinkType = vlSulSuVlanSupport.getSuEthernetLinkType();
        FormUtil.setSelectedValue(panel.getVlanLinkTypeCmb(), ethLinkType);

        Integer vlVlanID = vlSulSuVlanSupport.getSuVlanDataID();
        JTextField dataVLANIDTxt = panel.getDataVLANIDTxt();
        // A null ID shows as an empty box, which configureEntity maps back to null.
        if (null != vlVlanID)
        {
            dataVLANIDTxt.setText(String.valueOf(vlVlanID));
        }
        else
        {
            dataVLANIDTxt.setText("");
        }    	    	

        Integer vlanDataPriority = vlSulSuVlanSupport.getSuVlanDataPriority();
        FormUtil.setSelectedValue(panel.getDataVLANPriorityCmb(), vlanDataPriority);
    }
    
    private void fillUI_VlSulManagementMgt(T task) 
    {
        VlSulManagementMgt vlSulManagementMgt = null;
        List<VlSulManagementMgt> vlSulManagementMgtList = task.getVlSulManagementMgtList();
        if (vlSulManagementMgtList.isEmpty()) {
            vlSulManagementMgt = new VlSulManagementMgt();
            vlSulManagementMgtList.add(vlSulManagementMgt);
        } else {
         vlSulManagementMgt = vlSulManagementMgtList.get(0);
        }

        Integer vlManagementVlanID = vlSulManagementMgt.getManagementVLAN();
        JTextField managementVLANIDTxt = panel.getManagementVLANIDTxt();
        if (null != vlManagementVlanID)
        {
            managementVLANIDTxt.setText(String.valueOf(vlManagementVlanID));
        }
        else
        {
            managementVLANIDTxt.setText("");
        }    	    	   	    	    
    }
    
    @Override
    public List<InvalidValue> configureEntity(T task) {
        // Each entity's change strategy is acknowledged just before its own fields are written,
        // and both sections add to this same list.
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        /* configure Vl Sul Su Vlan Support */
        task.getVlSulSuVlanSupportList().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlSulSuVlanSupport(task,invalidValues);
        
        /* configure Vl Sul Management Mgt */
        task.getVlSulManagementMgtList().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlSulManagementMgt(task,invalidValues);

        /*
         * Reset the pending changes if any field is invalid.
         */
        if (!invalidValues.isEmpty()) {
            // Both are reset together, so a bad management VLAN also discards valid data VLAN
            // changes, and the other way round.
            task.getVlSulSuVlanSupportList().get(0).getChangeStrategy().reset();
            task.getVlSulManagementMgtList().get(0).getChangeStrategy().reset();
        }
    return invalidValues;
}

    private void configureEntity_VlSulSuVlanSupport(T task, List<InvalidValue> invalidValues) 
    {
        List<VlSulSuVlanSupport> vlSulSuVlanSupportList = task.getVlSulSuVlanSupportList();
        VlSulSuVlanSupport vlSulSuVlanSupport = vlSulSuVlanSupportList.get(0);
        JComboBox vlanLinkTypeCmb = panel.getVlanLinkTypeCmb();
        // Stored without a null check, so whatever getSelectedValue returns replaces the link
        // type.
        Integer linkTypeValue = (Integer)FormUtil.getSelectedValue(vlanLinkTypeCmb);           
        vlSulSuVlanSupport.setSuEthernetLinkType(linkTypeValue);

        JTextField vlanIDDataTxt = panel.getDataVLANIDTxt();
        // When getIntegerValue gives null, empty text clears the ID and any other text is reported
        // as not a number.
        Integer vlVlanID = getIntegerValue(vlanIDDataTxt);
        if (null != vlVlanID)
        {
            // Stored only when validate accepts 1 to 4094; for example 4094 is kept, while 0 or
            // 4095 leaves the previous ID in place.
            if(RangeValidator.validate(vlVlanID, MIN_VAL_1, MAX_VAL_4094,  "RangeValidator.valueNotInRange", vlanIDDataTxt, INVALID_VLAN_ID_DATA, invalidValues))
            {
                vlSulSuVlanSupport.setSuVlanDataID(vlVlanID);
            }
        }
        else if ("".equals(vlanIDDataTxt.getText()))
        {
            vlSulSuVlanSupport.setSuVlanDataID(null);
        }
        else {
            invalidValues.add(numberFormatInvalidValue(INVALID_VLAN_ID_DATA, vlanIDDataTxt.getText(), vlanIDDataTxt));
        }
        JComboBox vlanDataPriorityCmb = panel.getDataVLANPriorityCmb();
        // No selection clears the priority to null.
        if (null != FormUtil.getSelectedValue(vlanDataPriorityCmb))
        {
            Integer dataPriority = (Integer)FormUtil.getSelectedValue(vlanDataPriorityCmb);
            vlSulSuVlanSupport.setSuVlanDataPriority(dataPriority);    
        }
        else
        {
            vlSulSuVlanSupport.setSuVlanDataPriority(null);    
        }
    }
    private void configureEntity_VlSulManagementMgt(T task, List<InvalidValue> invalidValues)
    {
        List<VlSulManagementMgt> vlSulManagementMgtList = task.getVlSulManagementMgtList();
        VlSulManagementMgt vlSulManagementMgt = vlSulManagementMgtList.get(0);
        
        JTextField vlManagementVlanIDTxt = panel.getManagementVLANIDTxt();
        Integer vlManagementVlanID = getIntegerValue(vlManagementVlanIDTxt);
        
        if (null != vlManagementVlanID)
        {
            // For example, 65535 and 100 are stored, while 0 or 4095 goes to createInvalidValue
            // and the previous value stays.
            if(vlManagementVlanID == 65535)
            {
                vlSulManagementMgt.setManagementVLAN(vlManagementVlanID);
            }
            else if((vlManagementVlanID < MIN_VAL_1) || (vlManagementVlanID > MAX_VAL_4094))
            {            
                // apart from 65535 only the range 1 to 4094 is accepted
                VlGUIUtil.createInvalidValue(invalidValues, ERROR_MSG_FOR_MNGM_VLAN_ID, vlManagementVlanIDTxt, INVALID_MANAGEMENT_VLAN_ID, vlManagementVlanID);
            }
            else{
                vlSulManagementMgt.setManagementVLAN(vlManagementVlanID);    
            }
        }
        else if ("".equals(vlManagementVlanIDTxt.getText()))
        {
            vlSulManagementMgt.setManagementVLAN(null);
        }
        else {
            // Non-numeric text is reported with INVALID_MANAGEMENT_VLAN_ID as the field name.
            invalidValues.add(numberFormatInvalidValue(INVALID_MANAGEMENT_VLAN_ID, vlManagementVlanIDTxt.getText(), vlManagementVlanIDTxt));
        }
    }
    @Override
    public JComponent getUI(){
        // The panel is returned inside the inherited fixed-width wrapper.
        return fixedWidthEnclosingPanel(panel);
    }
    
    
  public String getApplicationPermission() {
      return "Av:ConfigureTasks";
  }
    

        /**
     * return Help Topic for configuration panels
     *
     */
    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_bridging_vlan";
    }

        /**
     * @return panel title of internationalizedTitle
     */
    @Override
    public String getTitle() {
        // Translated once, from TITLE through the form-class bundle.
        return INT_TITLE;
    }

    @Override
    public int getScreenMask() {
        return 256;
    }
}
