/*
 * Swing form that edits one value, the preferred AU MAC address, on the first wireless-management
 * entry of a task. fillUI makes sure the task's list has an entry, creating one if it is empty,
 * and shows the stored address in dashed form. configureEntity later reads the same first entry,
 * validates the text field and then either stores the address in colon form or records an
 * InvalidValue. configureEntity calls get(0) without checking, so it relies on fillUI having
 * populated the list.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.util.MacAddress;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigBestAUPanel;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class SulMultipleConfigAirInterfaceBestAUConfigForm<T extends VlSulEqMultipleConfigTask> extends
        VlSulMultipleConfigConfigForm<T> {

    private static final Internationalizer i18n           = Internationalizer.getInternationalizer(SulMultipleConfigAirInterfaceBestAUConfigForm.class);
    public static final String             TITLE          = "AirInterfaceBestAU";
    /**
     * Translated once, when the class loads, through the shared static Internationalizer.
     */
    public final static String             INT_TITLE      = i18n.translateString(TITLE);

    private static final String            INVALID_PREFERRED_AU_MAC_ADDRESS    = i18n.translateString("invalidPreferredAUMACAddress");
    private static final String            INVALID_MAC_ADDRESS         = i18n.translateString("invalidMACAddress");

    /**
     * Created with the form and translated in the constructor; getUI wraps this same instance, so
     * fillUI and configureEntity work on the widget the user sees.
     */
    CraftSulMultipleConfigBestAUPanel           panel                       = new CraftSulMultipleConfigBestAUPanel();

    public SulMultipleConfigAirInterfaceBestAUConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm,
            JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        i18n.getSwingInternationalizer().translateComponent(panel);
    }

    @Override
    public List<InvalidValue> configureEntity(T task) {

        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();

        VlSulWirelessMgt vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
        // Acknowledged before the setter runs and reset below if any InvalidValue was collected,
        // so the two calls bracket the update.
        vlSulWirelessMgt.getChangeStrategy().acknowledge();

        JTextField preferredAUMACAddressTxt = panel.getPreferredAUMACAddressTxt();
        String preferredAUMACAddress = preferredAUMACAddressTxt.getText();
        setPreferredAUMACAddress(invalidValues, vlSulWirelessMgt, preferredAUMACAddressTxt, preferredAUMACAddress);

        // Only the MAC check adds entries, so a non-empty list means the address was rejected and
        // the entity was left unchanged.
        if (!invalidValues.isEmpty()) {
            vlSulWirelessMgt.getChangeStrategy().reset();
        }

        return invalidValues;

    }

    @Override
    public void fillUI(T task) {

        List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
        VlSulWirelessMgt vlSulWirelessMgt;
        if(vlSulWirelessMgtList.isEmpty())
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

    private void fillBestAU(VlSulWirelessMgt vlSulWirelessMgt) {
        JTextField preferredAUMACAddressTxt = panel.getPreferredAUMACAddressTxt();

        String preferredAUMACAddress = vlSulWirelessMgt.getSuPreferredAuMacAddress();

        // A null stored address shows as an empty field; otherwise the stored string is converted
        // to dash-separated form for display.
        preferredAUMACAddressTxt.setText(null == preferredAUMACAddress ? "" : VlGUIValidation.convertMacAddress(preferredAUMACAddress, "-"));

    }

    @Override
    public int getScreenMask() {
        return 16;
    }

    @Override
    public JComponent getUI() {
        return fixedWidthEnclosingPanel(panel);
    }

    @Override
    public String getTitle() {

        return INT_TITLE;
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_air_intf_best_au";
    }

    private void generateInvalidMACValue(String macAddressValue, JTextField macAddressTxt, List<InvalidValue> invalidValues, String invalidMACMsg) {
        // Stores the message, JTextField.class as the bean class, the translated property label,
        // the rejected text and the text field itself as the bean.
        InvalidValue invalidValue = new InvalidValue(invalidMACMsg, JTextField.class, INVALID_PREFERRED_AU_MAC_ADDRESS,
                macAddressValue, macAddressTxt);
        invalidValues.add(invalidValue);
    }

    private boolean isValidMAC(String macAddressValue, JTextField macAddressTxt, List<InvalidValue> invalidValues) {
        boolean res = true;
        String invalidMACMsg = INVALID_MAC_ADDRESS;

        // Validates in two stages: a format check, then a parse through MacAddress that catches
        // values which pass the format check but still throw NumberFormatException. Either failure
        // adds one InvalidValue and returns false. On the parse path the reported value is the
        // dashed form; on the format path it is the raw text.
        if (VlGUIValidation.isValidMACAddress(macAddressValue)) {
            macAddressValue = VlGUIValidation.convertMacAddress(macAddressValue, "-");

            try {
                MacAddress.fromDashedString(macAddressValue).toOctetString();
                res = true;
            } catch (NumberFormatException nfe) {
                generateInvalidMACValue(macAddressValue, macAddressTxt, invalidValues, invalidMACMsg);
                res = false;
            }
        }
        else {
            generateInvalidMACValue(macAddressValue, macAddressTxt, invalidValues, invalidMACMsg);
            res = false;
        }
        return res;
    }

    private void setPreferredAUMACAddress(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt, JTextField preferredAUMACAddressTxt, String preferredAUMACAddress) {
        // Empty text clears the address to null instead of failing. Non-empty text is stored in
        // colon form only when isValidMAC accepts it; otherwise the entity keeps its previous
        // value.
        if(!preferredAUMACAddress.equals(""))
        {
            if(isValidMAC(preferredAUMACAddress, preferredAUMACAddressTxt, invalidValues))
            {
                vlSulWirelessMgt.setSuPreferredAuMacAddress(VlGUIValidation.convertToMacColoned(preferredAUMACAddress));
            }
        }
        else
        {
            vlSulWirelessMgt.setSuPreferredAuMacAddress(null);
        }
    }

    public String getApplicationPermission()
    {
        return "Av:ConfigureTasks";
    }

}
