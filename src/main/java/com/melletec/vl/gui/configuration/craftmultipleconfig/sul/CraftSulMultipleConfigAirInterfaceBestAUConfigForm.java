/*
 * Edits one setting, the preferred AU MAC address, on the first VlSulWirelessMgt of a
 * multiple-config task. fillUI makes sure the task's list holds an entry and shows its address
 * with dash separators. configureEntity reads the text field, validates it and stores it through
 * convertToMacColoned, or clears it when the field is empty. configureMOs copies SNMP properties
 * from that first entry into instance "0" of the matching managed object. configureEntity reads
 * element 0 without creating it, so it depends on fillUI or configureMOs having added an entry
 * first.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.MacAddress;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;
import com.melletec.vl.util.VlBeanUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class CraftSulMultipleConfigAirInterfaceBestAUConfigForm<T extends CraftSulMultipleConfigEntity> extends CraftSulPanelConfigForm<T> 
{

	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigAirInterfaceBestAUConfigForm.class);
	
    public static final String TITLE = "AirInterfaceBestAU";
    
    public static final String INT_TITLE = i18n.translateString(TITLE);

    CraftSulMultipleConfigBestAUPanel panel = new CraftSulMultipleConfigBestAUPanel();
    
    /**
     * Passed as the property name of every InvalidValue this form builds, while
     * INVALID_MAC_ADDRESS supplies the message text.
     */
    private static final String INVALID_PREFERRED_AU_MAC_ADDRESS = i18n.translateString("invalidPreferredAUMACAddress");
   
    private static final String INVALID_NUMBER_OF_SCANNING_ATTEMPTS = i18n.translateString("NumberOfScanningAttempts");
    
    private static final  String INVALID_MAC_ADDRESS  = i18n.translateString("invalidMACAddress");
    
    private static final int MAX_NUMBER_OF_SCANNING_ATTEMPTS = 255;
    
    private static final int MIN_NUMBER_OF_SCANNING_ATTEMPTS = 1;
    

    public CraftSulMultipleConfigAirInterfaceBestAUConfigForm(T task, CraftSulMultipleConfigurationConfigForm mainCfgForm,JButton openBtn,JCheckBox mainPanelCheckBox) 
    {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        i18n.getSwingInternationalizer().translateComponent(panel);
    }
    
    @Override
    public List<InvalidValue> configureEntity(T task) 
    {
    	List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
    	List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
    	// Throws IndexOutOfBoundsException if the list is still empty.
    	VlSulWirelessMgt vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
        // acknowledge is called before the field is touched, and reset is called below whenever
        // any validation error was collected.
        vlSulWirelessMgt.getChangeStrategy().acknowledge();
       
        JTextField preferredAUMACAddressTxt = panel.getPreferredAUMACAddressTxt();
        String preferredAUMACAddress = preferredAUMACAddressTxt.getText();
        setPreferredAUMACAddress(invalidValues, vlSulWirelessMgt,
                preferredAUMACAddressTxt, preferredAUMACAddress);
       
        if (!invalidValues.isEmpty()) 
        {
             vlSulWirelessMgt.getChangeStrategy().reset();
        } 
        return invalidValues;
    }
   
    
    // copy SNMP properties from the task's vlSulWirelessMgt into the matching MO
    @Override
    public void configureMOs(List<Object> managedObjects) {

    	VlSulWirelessMgt dstVlSulWirelessMgt = null;
    	
    	VlSulWirelessMgt srcVlSulWirelessMgt = null;

    	List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();

    	// Same first-entry rule as fillUI: an empty list gets a fresh entry so that a source
    	// always exists.
    	if (!vlSulWirelessMgtList.isEmpty()) 
    	{
    		srcVlSulWirelessMgt = vlSulWirelessMgtList.get(0);
    	}
    	else
    	{
    		srcVlSulWirelessMgt = new VlSulWirelessMgt();
    		vlSulWirelessMgtList.add(srcVlSulWirelessMgt);
    	}

    	for (Object mo : managedObjects) 
    	{
    		// Every managed object whose parameter class accepts VlSulWirelessMgt is checked, so
    		// the last match wins; with no match the destination stays null when passed to
    		// copySNMPProperties.
    		if(((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlSulWirelessMgt.class))
    		{
    			dstVlSulWirelessMgt = (VlSulWirelessMgt)((UnifiedMOSupport)mo).findInstance("0");
    		}
    	}

    	VlBeanUtil.copySNMPProperties(srcVlSulWirelessMgt, dstVlSulWirelessMgt);
    }
    
    @Override
    public void fillUI(T task) {
    	
    	VlSulWirelessMgt vlSulWirelessMgt;

    	List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();

    	if (vlSulWirelessMgtList.isEmpty()) 
    	{
    		vlSulWirelessMgt = new VlSulWirelessMgt();
    		vlSulWirelessMgtList.add(vlSulWirelessMgt);
    	}
    	else 
    	{
    		vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
    	}
        fillBestAU(vlSulWirelessMgt);
       
    }
    
    private void  fillBestAU(VlSulWirelessMgt vlSulWirelessMgt)
    {   
    	JTextField  preferredAUMACAddressTxt = panel.getPreferredAUMACAddressTxt();
    	String preferredAUMACAddress = vlSulWirelessMgt.getSuPreferredAuMacAddress();
    	// A null address shows as an empty field, and any other value is shown with dash
    	// separators.
    	preferredAUMACAddressTxt.setText(null == preferredAUMACAddress ? "" : VlGUIValidation
                        .convertMacAddress(preferredAUMACAddress, "-"));
    	
    }

    @Override
    public int getScreenMask() 
    {
        return 16;
    }

   
    @Override
    public CraftSulMultipleConfigurationConfigForm getMainConfigForm() {
        return mainCfgForm;
    }
    
   @Override
   public JComponent getUI() 
   {
        return fixedWidthEnclosingPanel(panel);
    }
  
    @Override
    public String getTitle() {
        return INT_TITLE;
    }
    
    @Override
    public  String getHelpTopic() 
    {
    	return "ngnms.vl.help.craft_mc_air_intf_best_au";
    }
    
    private void generateInvalidMACValue(String macAddressValue,
                                         JTextField macAddressTxt,
                                         List<InvalidValue> invalidValues,
                                         String invalidMACMsg) 
    {
        InvalidValue invalidValue = new InvalidValue(invalidMACMsg, JTextField.class,
                INVALID_PREFERRED_AU_MAC_ADDRESS, macAddressValue, macAddressTxt);
        invalidValues.add(invalidValue);
    }
  
    private boolean isValidMAC(String macAddressValue,
                               JTextField macAddressTxt,
                               List<InvalidValue> invalidValues) 
    {
        boolean res = true;
        String invalidMACMsg = INVALID_MAC_ADDRESS;
        // Validation has two stages: a format check, then dash normalisation and a parse through
        // MacAddress. A NumberFormatException from the parse records an error just like a failed
        // format check. The catch branch records the dash-converted string, while the else branch
        // records the raw input.
        if (VlGUIValidation.isValidMACAddress(macAddressValue)) 
        {
            macAddressValue = VlGUIValidation.convertMacAddress(macAddressValue, "-");
            try 
            {
                MacAddress.fromDashedString(macAddressValue).toOctetString();
                res = true;
            } 
            catch (NumberFormatException nfe) 
            {
                generateInvalidMACValue(macAddressValue, macAddressTxt,
                        invalidValues, invalidMACMsg);
                res = false;
            }
        } 
        else 
        {
            generateInvalidMACValue(macAddressValue, macAddressTxt,
                    invalidValues, invalidMACMsg);
            res = false;
        }
        return res;
    }
    
    private void setPreferredAUMACAddress(List<InvalidValue> invalidValues,
                                     VlSulWirelessMgt vlSulWirelessMgt,
                                     JTextField preferredAUMACAddressTxt,
                                     String preferredAUMACAddress){
    	// Only exactly "" clears the address to null, so whitespace-only text goes through
    	// validation. Invalid non-empty text leaves the stored address unchanged and only adds an
    	// error. Text such as "00-11-22-33-44-55" that passes validation is stored in the form
    	// convertToMacColoned produces.
    	if (!preferredAUMACAddress.equals("")) {
            if(isValidMAC(preferredAUMACAddress, preferredAUMACAddressTxt,
                    invalidValues)) 
            {
                vlSulWirelessMgt.setSuPreferredAuMacAddress(
                        VlGUIValidation.convertToMacColoned(preferredAUMACAddress));
          	}
    	}
    	else
    	{
    		vlSulWirelessMgt.setSuPreferredAuMacAddress(null);
    	}
            
    }


}
