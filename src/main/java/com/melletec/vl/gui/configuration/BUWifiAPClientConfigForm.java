/*
 * Shows, read-only, the Wi2AP client associated with a BU: the Wi2AP IP address, RB IP address and
 * RB MAC address are read from the first VlAUNewAdbEntry instance, and two buttons open the AP by
 * cut-through or open the RB's configuration. getManagedObjectRequests adds a single request at
 * index 0, and both fillUI and getNewAdbEntry read the managed object at that index.
 * initUIComponent builds the panel, wires the buttons and enables them by permission; fillUI can
 * afterwards only disable them. On a local platform the Open RB action looks the MAC shown in the
 * panel back up in that same managed object.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.security.Security;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.PlatformConfiguration;
import com.melletec.vl.gui.task.OpenConfigWindowHelper;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Config Form for the Bu Wifi AP Client tab
 */
public class BUWifiAPClientConfigForm extends UnifiedMOsConfigForm<BUWifiAPClientPanel> {

    /**
     * Uses only the first instance the collection's iterator yields and ignores any others. The
     * text fields stay untouched and both open buttons are disabled when there is no instance or
     * when its Wi2AP address equals NO_WI2AP_CLIENT.
     */
    protected void fillUI(List<Object> managedObjects) {

        // Index 0 holds the result of the only request added in getManagedObjectRequests, so this
        // cast depends on that position.
        UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMo = (UnifiedMOSupport<VlAUNewAdbEntry>) managedObjects.get(0);
        Collection<VlAUNewAdbEntry> adbEntries = auNewAdbEntryMo.getInstances();
        VlAUNewAdbEntry adbEntry = null;

        BUWifiAPClientPanel buWifiApClientsUI = getUI();

        if (adbEntries.iterator().hasNext()) {
            adbEntry = adbEntries.iterator().next();
        }

        JTextField wi2ApClientIpAddressTxt = buWifiApClientsUI.getWi2APIpAddressTxt();
        JTextField rbIpAddressTxt = buWifiApClientsUI.getRbIpAddressTxt();
        JTextField rbMacAddressTxt = buWifiApClientsUI.getRbMacAddressTxt();
        JButton openAPBtn = buWifiApClientsUI.getOpenAPBtn();
        JButton openRBBtn = buWifiApClientsUI.getOpenRBBtn();

        if (null != adbEntry) {
            String wi2ApClientIpAddress = adbEntry.getBrzaccVLNewAdbWIIApIPaddress();
            String rbIpAddress = adbEntry.getBrzaccVLNewAdbIPaddress();
            // The MAC is displayed with "-" separators; getNewAdbEntry converts the displayed text
            // back to ":" separators before the lookup.
            String rbMacAddress = VlGUIUtil.convertMacAddress(adbEntry.getBrzaccVLNewAdbMacAddress(), "-");

            if (!wi2ApClientIpAddress.equals(NO_WI2AP_CLIENT)) {
                wi2ApClientIpAddressTxt.setText(wi2ApClientIpAddress);
                rbIpAddressTxt.setText(rbIpAddress);
                rbMacAddressTxt.setText(rbMacAddress);
            } else {
                // This method never re-enables the buttons; enabling happens only in
                // initUIComponent.
                openAPBtn.setEnabled(false);
                openRBBtn.setEnabled(false);
            }
        }
        else {
            openAPBtn.setEnabled(false);
            openRBBtn.setEnabled(false);
        }
    }


    static private final String CRAFT_OPENING_ASSOCIATED_RB      = BUWifiAPClientPanel.i18n.translateString("CraftOpeningAssociatedRB");
    static private final String CRAFT_ERROR_OPENING_ASSOCIATED_RB = BUWifiAPClientPanel.i18n.translateString("CraftErrorOpeningAssociatedRB");

    /**
     * Compared against the entry's Wi2AP IP address in fillUI to mean that no client is
     * associated.
     */
    private final static  String NO_WI2AP_CLIENT = "0.0.0.0";

    public String getHelpTopic() {
        return "ngnms.vl.help.bu_wifi_ap_client";
    }

    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
        // Adding at index 0 fixes the position that fillUI and getNewAdbEntry read with
        // managedObjects.get(0).
        moRequests.add(0, ctx.createRequest("BS", VlAUNewAdbEntry.class, "*"));
        return moRequests;
    }

    @Override
    protected BUWifiAPClientPanel initUIComponent() {
        // Declared final so that the anonymous listeners below can capture it.
        final BUWifiAPClientPanel buWifiApClientsUI = new BUWifiAPClientPanel();
        JButton openRBBtn = buWifiApClientsUI.getOpenRBBtn();
        JButton openAPBtn = buWifiApClientsUI.getOpenAPBtn();

        openRBBtn.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performOpenRB(buWifiApClientsUI);
            }
        });

        openAPBtn.addActionListener( new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                performOpenAP(buWifiApClientsUI);
            }
        });

        // Both buttons start enabled only when the user holds execute permission on
        // Av:ConfigureEquipment.
        openAPBtn.setEnabled(isPermission());
        openRBBtn.setEnabled(isPermission());

        return buWifiApClientsUI;
    }

    /**
     * The address is taken from the text field, not from the managed object, so it is whatever
     * fillUI last displayed.
     */
    private void performOpenAP(BUWifiAPClientPanel buWifiApClientUI) {
        JTextField wi2ApIpAddressTxt = buWifiApClientUI.getWi2APIpAddressTxt();
        String wi2ApIpAddress = wi2ApIpAddressTxt.getText();
        VlGUIUtil.performCutThrough(wi2ApIpAddress);
    }


    private void performOpenRB(BUWifiAPClientPanel buWifiAPClientsUI) {
        JTextField rbMacAddressTxt = buWifiAPClientsUI.getRbMacAddressTxt();
        // Read from the panel, so it is the "-"-separated form that fillUI wrote.
        final String rbMacAddress = rbMacAddressTxt.getText();

        // Assumes the context equipment is a VlBU; it becomes the BU passed to
        // createOrUpdateVlEquipment for the RB.
        final VlBU bu = (VlBU) getContext().getEquipment();

        // On a local platform the RB is created or updated from its ADB entry inside
        // OpenConfigWindowHelper; otherwise the displayed MAC goes straight to
        // openConfigurationByMAC.
        if (PlatformConfiguration.isLocalPlatform()) {
            Callable<VlEquipment> producer = new Callable<VlEquipment>() {
                public VlEquipment call() throws Exception {
                    VlAUNewAdbEntry  newAdbEntry = getNewAdbEntry(rbMacAddress);
                    VlRB newEq = (VlRB) VlEquipmentUtil.createOrUpdateVlEquipment(newAdbEntry, bu, VlRB.class);
                    return newEq;
                }
            };

            // The two translated strings are the opening and error messages handed to the helper.
            OpenConfigWindowHelper openHelper = new OpenConfigWindowHelper(producer, getUI(),CRAFT_OPENING_ASSOCIATED_RB, CRAFT_ERROR_OPENING_ASSOCIATED_RB);
            BUWifiAPClientPanel ui = getUI();
            JComponent openBtn = ui.getOpenRBBtn();
            // Registered before execute so the Open RB button is covered from the start of the
            // wait.
            openHelper.setComponentDisabledWhileWaiting(openBtn);
            openHelper.execute();
        }
        else {
            VlGUIUtil.openConfigurationByMAC(rbMacAddress);
        }
    }

    /**
     * Converts the displayed MAC to ":" separators and returns whatever findInstance yields for
     * it; the result reaches createOrUpdateVlEquipment without a null check.
     */
    private VlAUNewAdbEntry getNewAdbEntry(String unformattedMacAddress) {
        UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport<VlAUNewAdbEntry>)managedObjects.get(0);

        String macAddr = VlGUIUtil.convertMacAddress(unformattedMacAddress, ":");
        VlAUNewAdbEntry auAdbInstance = auNewAdbEntryMO.findInstance(macAddr);

        return auAdbInstance;
    }

    /**
     * Returns true exactly when checkPermissions grants execute on Av:ConfigureEquipment.
     */
    private Boolean isPermission(){
        Boolean isPermission=false;
        if(Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "execute")){
            isPermission=true;
        }
        return isPermission;
    }

    /**
     * Returns false unconditionally; the form only displays data and writes nothing back.
     */
    public boolean canApply(){
        return false;
    }

    public boolean forceRefresh() {
        return true;
    }

}
