/*
 * Binds a bridging VLAN panel to the first VlSulSuVlanSupport and first VlSulManagementMgt entries
 * of a task. fillUI copies their values into the panel and creates a blank entry when a list is
 * empty. configureEntity reads the fields back, range-checks the VLAN IDs and collects
 * InvalidValue errors. configureMOs copies both entries into instance "0" of the matching managed
 * objects. configureEntity calls get(0) on both lists, so fillUI or configureMOs must have run
 * first whenever the lists start empty.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.sul.VlSulManagementMgt;
import com.melletec.vl.mo.sul.VlSulSuVlanSupport;
import com.melletec.vl.util.VlBeanUtil;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class CraftSulMultipleConfigBridgingVLANConfigForm<T extends CraftSulMultipleConfigEntity> extends CraftSulPanelConfigForm<T> {
	
	/**
	 * One panel instance per form, created with it; fillUI writes into it, configureEntity reads
	 * from it, and getUI wraps this same instance.
	 */
	CraftSulMultipleConfigBridgingVLANPanel panel = new CraftSulMultipleConfigBridgingVLANPanel();

    /**
     * Keyed on the panel class, so the error texts below come from the panel's bundle rather than
     * the form's.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigBridgingVLANPanel.class);
	public static final String TITLE    = "BridgingVLAN";

	/**
	 * Bundle of the form class itself, used here for the title.
	 */
	private static final Internationalizer i18nCraftMltplCfg = Internationalizer.getInternationalizer(CraftSulMultipleConfigBridgingVLANConfigForm.class);
    private static final String      INT_TITLE = i18nCraftMltplCfg.translateString(TITLE);
    
    private static final String invalidManagementVlanIdForSPLMsg = i18nCraftMltplCfg.translateString("invalidManagementVlanIdForSPL");

	/**
	 * Inclusive bounds shared by the data VLAN ID check and the management VLAN ID check.
	 */
	private static final Integer MIN_VAL_1 = 1;
    private static final Integer MAX_VAL_4094 = 4094;
    
    private static final String INVALID_VLAN_ID_DATA = i18n.translateString("invalidVlanIdDataLbl");
    private static final String ERROR_MSG_FOR_MNGM_VLAN_ID = i18n.translateString("invalidMngmVlanId"); 
    private static final String INVALID_MANAGEMENT_VLAN_ID = i18n.translateString("invalidManagementVlanId");
    
	public CraftSulMultipleConfigBridgingVLANConfigForm(T task, CraftSulMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
		super(task,mainCfgForm,openBtn,mainPanelCheckBox);
	}
	
	@Override public void fillUI(T task)
	{
		fillUI_VlSulSuVlanSupport(task);
		fillUI_VlSulManagementMgt(task);
	}
	
	private void fillUI_VlSulSuVlanSupport(T task)
	{
		VlSulSuVlanSupport vlSulSuVlanSupport = null;
		
		List<VlSulSuVlanSupport> vlSulSuVlanSupportList = task.getVlSulSuVlanSupportList();
		
		// Adding the blank entry to the task's own list is what lets the later get(0) calls in
		// configureEntity succeed.
		if(vlSulSuVlanSupportList.isEmpty())
		{
			vlSulSuVlanSupport = new VlSulSuVlanSupport();
			vlSulSuVlanSupportList.add(vlSulSuVlanSupport);
		}
		else
		{
			vlSulSuVlanSupport = vlSulSuVlanSupportList.get(0);
		}
		Integer ethLinkType = vlSulSuVlanSupport.getSuEthernetLinkType();
		FormUtil.setSelectedValue(panel.getVlanLinkTypeCmb(), ethLinkType);
		
		Integer vlVlanID = vlSulSuVlanSupport.getSuVlanDataID();
		JTextField dataVLANIDTxt = panel.getDataVLANIDTxt();
		// A null ID is shown as empty text, and configureEntity turns empty text back into null,
		// so an unset value stays unset across a round trip.
		if(null != vlVlanID)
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
		
		// Same create-if-empty step as for the VLAN support list, for the same get(0) reason.
		if(vlSulManagementMgtList.isEmpty())
		{
			vlSulManagementMgt = new VlSulManagementMgt();
			vlSulManagementMgtList.add(vlSulManagementMgt);
		}
		else
		{
			vlSulManagementMgt = vlSulManagementMgtList.get(0);
		}
		Integer vlManagementVlanID = vlSulManagementMgt.getManagementVLAN();
		JTextField managementVLANIDTxt = panel.getManagementVLANIDTxt();
		if(null != vlManagementVlanID)
		{
			managementVLANIDTxt.setText(String.valueOf(vlManagementVlanID));
		}
		else
		{
			managementVLANIDTxt.setText("");
		}
	}

	@Override
	public List<InvalidValue> configureEntity(T task)
	{
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		
		// Each entry's change strategy is acknowledged before its fields are written.
		task.getVlSulSuVlanSupportList().get(0).getChangeStrategy().acknowledge();
		
		configureEntity_VlSulSuVlanSupport(task,invalidValues);
		
		task.getVlSulManagementMgtList().get(0).getChangeStrategy().acknowledge();
		
		configureEntity_VlSulManagementMgt(task,invalidValues);
		
		// A non-empty list means at least one field failed. Setters for fields that passed have
		// already run, and only the change strategies of both entries are reset, including an
		// entry whose own fields were all valid.
		if(!invalidValues.isEmpty())
		{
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
		Integer linkTypeValue = (Integer)FormUtil.getSelectedValue(vlanLinkTypeCmb);
		vlSulSuVlanSupport.setSuEthernetLinkType(linkTypeValue);
		
		JTextField vlanIDDataTxt = panel.getDataVLANIDTxt();
		// A null result is split below: empty text clears the ID, while other text such as "12a"
		// is reported as a number format error.
		Integer vlVlanID = getIntegerValue(vlanIDDataTxt);
		
		if (null != vlVlanID)
		{
			// Only a true result updates the entity, so 0 or 4095 leaves the previous data VLAN ID
			// in place.
			if(RangeValidator.validate(vlVlanID,MIN_VAL_1,MAX_VAL_4094,"RangeValidator.valueNotInRange",
					vlanIDDataTxt,INVALID_VLAN_ID_DATA,invalidValues)) {
				vlSulSuVlanSupport.setSuVlanDataID(vlVlanID);
			}
		}
		else
		{
			if("".equals(vlanIDDataTxt.getText()))
			{
				vlSulSuVlanSupport.setSuVlanDataID(null);
			}
			else
			{
				invalidValues.add(numberFormatInvalidValue(INVALID_VLAN_ID_DATA,vlanIDDataTxt.getText(),vlanIDDataTxt));
			}
		}
		
		JComboBox vlanDataPriorityCmb = panel.getDataVLANPriorityCmb();
		// The blank first priority item carries a null value, so choosing it clears the priority.
		if(null != FormUtil.getSelectedValue(vlanDataPriorityCmb))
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
		if(null != vlManagementVlanID)
		{
			// 65535 is accepted besides 1 to 4094. For example, 65535 and 100 are stored, while 0
			// or 5000 produce an invalid value and the old ID stays.
			if(vlManagementVlanID.intValue() == 65535)
			{
				vlSulManagementMgt.setManagementVLAN(vlManagementVlanID);
			}
			else if (vlManagementVlanID.intValue() >= MIN_VAL_1.intValue() && vlManagementVlanID.intValue() <= MAX_VAL_4094.intValue())
			{
				vlSulManagementMgt.setManagementVLAN(vlManagementVlanID);
			}
			else
			{
				VlGUIUtil.createInvalidValue(invalidValues, ERROR_MSG_FOR_MNGM_VLAN_ID, vlManagementVlanIDTxt,INVALID_MANAGEMENT_VLAN_ID, vlManagementVlanID);
			}
		}
		else
		{
			if("".equals(vlManagementVlanIDTxt.getText()))
			{
				vlSulManagementMgt.setManagementVLAN(null);
			}
			else
			{
				invalidValues.add(numberFormatInvalidValue(INVALID_MANAGEMENT_VLAN_ID,vlManagementVlanIDTxt.getText(),vlManagementVlanIDTxt));
			}
		}
	}
	
	
	@Override
	public void configureMOs(List<Object> managedObjects) {
		
		VlSulManagementMgt dstVlSulManagementMgt = null;
		VlSulManagementMgt srcVlSulManagementMgt = null;
		// The form's task field is read here, and an empty list gets a blank entry as in fillUI,
		// so each copy below has a source.
		List<VlSulManagementMgt> vlSulManagementMgtList = task.getVlSulManagementMgtList();
		
		if(vlSulManagementMgtList.isEmpty()) {
			srcVlSulManagementMgt = new VlSulManagementMgt();
			vlSulManagementMgtList.add(srcVlSulManagementMgt);
		} else {
			srcVlSulManagementMgt = vlSulManagementMgtList.get(0);
		}
		
		VlSulSuVlanSupport dstVlSulSuVlanSupport = null;
		VlSulSuVlanSupport srcVlSulSuVlanSupport = null;
		List<VlSulSuVlanSupport> vlSulSuVlanSupportList = task.getVlSulSuVlanSupportList();		
		if(vlSulSuVlanSupportList.isEmpty()) {
			srcVlSulSuVlanSupport = new VlSulSuVlanSupport();
			vlSulSuVlanSupportList.add(srcVlSulSuVlanSupport);
		} else {
			srcVlSulSuVlanSupport = vlSulSuVlanSupportList.get(0);
		}
		
		// Every element is cast to UnifiedMOSupport, and the two checks are independent. A later
		// match overwrites an earlier one, and if nothing matches the destination stays null when
		// it is passed to the copy.
		for(Object umos : managedObjects) {
			if(((UnifiedMOSupport)umos).getParameterClass().isAssignableFrom(VlSulManagementMgt.class)) {
				dstVlSulManagementMgt = (VlSulManagementMgt)((UnifiedMOSupport)umos).findInstance("0");
			} if(((UnifiedMOSupport)umos).getParameterClass().isAssignableFrom(VlSulSuVlanSupport.class)) {
				dstVlSulSuVlanSupport = (VlSulSuVlanSupport)((UnifiedMOSupport)umos).findInstance("0");
			}
		}
		
		VlBeanUtil.copySNMPProperties(srcVlSulManagementMgt, dstVlSulManagementMgt);
		VlBeanUtil.copySNMPProperties(srcVlSulSuVlanSupport, dstVlSulSuVlanSupport);
		
	}
	
	@Override
	public JComponent getUI() {
		// Wraps the shared panel; the same instance backs fill and read.
		return fixedWidthEnclosingPanel(panel);
	}
	@Override
	public String getApplicationPermission()
	{
		return "Av:ConfigureTasks";
	}
	@Override
	public String getHelpTopic()
	{
		return "ngnms.vl.help.craft_mc_bridging_vlan";
	}
	@Override
	public String getTitle() {
		return INT_TITLE;
	}
	
	@Override
    public int getScreenMask() {
		return 256;
    }
	
}
