/*
 * Edits the IP settings of a multiple-configuration task. fillUI copies the subnet mask, default
 * gateway and DHCP option from the task's first management object into the panel, and
 * configureEntity writes them back, returning an InvalidValue for each field that fails
 * validation. Both methods use element 0 of the task's management list, and fillUI creates and
 * adds that element when the list is empty. An empty text field clears the matching model value to
 * null, while a filled field is validated before it is stored.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigIPParametersPanel;
import com.melletec.vl.mo.sul.VlSulManagementMgt;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class SulMultipleConfigIpParametersConfigForm<T extends VlSulEqMultipleConfigTask> extends VlSulMultipleConfigConfigForm<T> {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer( SulMultipleConfigIpParametersConfigForm.class );

    public static final String TITLE = "ipParameters";
    private static final String INT_TITLE = i18n.translateString( TITLE );

    /**
     * Label and message pair for a rejected gateway; configureGeneral passes the message first and
     * the label third when building the InvalidValue.
     */
    private static final String GATEWAY_LABEL_MSG = i18n.translateString( "invalidDefaultGateway" );
    private static final String INVALID_GATEWAY_MSG = i18n.translateString( "invalidGateway" );

    private static final String SUBNET_MASK_LABEL_MSG = i18n.translateString( "invalidSubnetMask" );
    private static final String INVALID_SUBNET_MASK_MSG = i18n.translateString( "invalidMask" );


    /**
     * One panel instance is shared by fillUI, configureEntity and getUI, so configureEntity reads
     * the same components that fillUI filled.
     */
    CraftSulMultipleConfigIPParametersPanel panel = new CraftSulMultipleConfigIPParametersPanel();

    public SulMultipleConfigIpParametersConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn,
                                                   JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        // Translation is applied to the panel once, at construction.
        i18n.getSwingInternationalizer().translateComponent(panel);
    }

    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        List<VlSulManagementMgt> vlSulManagementMgtList = task.getVlSulManagementMgtList();
        // Only the first element is used. get(0) throws IndexOutOfBoundsException on an empty
        // list, and fillUI avoids this by adding a new object when the list is empty.
        VlSulManagementMgt vlSulManagementMgt = vlSulManagementMgtList.get(0);

        // The strategy is acknowledged before any setter runs and reset below if validation
        // failed. Valid fields are still written to the object even when another field fails.
        vlSulManagementMgt.getChangeStrategy().acknowledge();

        configureDHCP(vlSulManagementMgt);
        configureGeneral(invalidValues, vlSulManagementMgt);

        // Example: a valid mask with a malformed gateway stores the mask, adds one entry for the
        // gateway, then triggers the reset.
        if (!invalidValues.isEmpty()) {
            vlSulManagementMgt.getChangeStrategy().reset();
        }


        return invalidValues;
    }


    public void fillUI(T task) {
        List<VlSulManagementMgt> vlSulManagementMgtList = task.getVlSulManagementMgtList();
        VlSulManagementMgt vlSulManagementMgt = null;
        // Adding the new object here means a later configureEntity call finds element 0.
        if (vlSulManagementMgtList.isEmpty()) {
            vlSulManagementMgt = new VlSulManagementMgt();
            vlSulManagementMgtList.add(vlSulManagementMgt);
        } else {
            vlSulManagementMgt = vlSulManagementMgtList.get(0);
        }
        JTextField subnetMaskTxt = panel.getSubnetMaskTxt();
        JTextField defaultGatewayTxt = panel.getDefaultGatewayTxt();
        JComboBox dhcpOptionCmb = panel.getDhcpOptionCmb();

        String subnetMask = vlSulManagementMgt.getSubnetMask();
        String defaultGateway = vlSulManagementMgt.getDefaultGateway();
        Integer dhcpOption = vlSulManagementMgt.getDhcpcConfig();

        subnetMaskTxt.setText(subnetMask);
        defaultGatewayTxt.setText(defaultGateway);
        // FormUtil selects the combo item matching the stored integer; a null DHCP value is passed
        // to it as is.
        FormUtil.setSelectedValue(dhcpOptionCmb, dhcpOption);
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_ip_params";
    }

    public int getScreenMask() {
        return 2;
    }

    public String getTitle() {
        return INT_TITLE;
    }

    public JComponent getUI() {
        return fixedWidthEnclosingPanel(panel);
    }

    private void configureDHCP(VlSulManagementMgt vlSulManagementMgt) {
        JComboBox dhcpOptionCmb = panel.getDhcpOptionCmb();
        // The cast assumes the combo item values are Integers; any other type throws
        // ClassCastException.
        Integer dhcpOption = (Integer) FormUtil.getSelectedValue(dhcpOptionCmb);
        vlSulManagementMgt.setDhcpcConfig(dhcpOption);
    }

    private void configureGeneral(List<InvalidValue> invalidValues, VlSulManagementMgt vlSulManagementMgt) {
        JTextField subnetMaskTxt = panel.getSubnetMaskTxt();
        JTextField defaultGatewayTxt = panel.getDefaultGatewayTxt();
        String subnetMask = subnetMaskTxt.getText();
        String defaultGateway = defaultGatewayTxt.getText();
        // An empty field means clear: the model value is set to null without validation. Otherwise
        // an invalid entry is reported against its text field, and the model keeps its previous
        // value.
        IPv4MaskValidator ipv4MaskValidator = new IPv4MaskValidator();

        // Validate subnetMask and Gateway
        if (!subnetMask.equals("")) {
            if (ipv4MaskValidator.isValid(subnetMask)) {
                vlSulManagementMgt.setSubnetMask(subnetMask);
            } else {
                // The entry carries the rejected text and the text field component itself.
                InvalidValue invalidValue = new InvalidValue(INVALID_SUBNET_MASK_MSG,
                        JTextField.class, SUBNET_MASK_LABEL_MSG, subnetMask, subnetMaskTxt);
                invalidValues.add(invalidValue);
            }
        } else {
            vlSulManagementMgt.setSubnetMask(null);
        }
        // Only the exact empty string counts as empty, so a whitespace-only gateway is sent to
        // validation and not cleared.
        if (!defaultGateway.equals("")) {
            if (IPv4Validator.isIp(defaultGateway)) {
                vlSulManagementMgt.setDefaultGateway(defaultGateway);
            } else {
                InvalidValue invalidValue = new InvalidValue(INVALID_GATEWAY_MSG,
                        JTextField.class, GATEWAY_LABEL_MSG, defaultGateway, defaultGatewayTxt);
                invalidValues.add(invalidValue);
            }
        } else {
            vlSulManagementMgt.setDefaultGateway(null);
        }

    }

}
