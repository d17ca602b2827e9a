/*
 * Fills a unit status form from fetched unit-control, system-info and network-management scalars,
 * plus new ADB entries for BU equipment, and writes the chosen Ethernet negotiation mode back.
 * getManagedObjectRequests builds the requests in a fixed order, and fillUI, configureMOs and
 * getNewAdbEntry read the managed objects back by those same positions (0 unit control, 1 system
 * info, 2 network management, 3 ADB entries). initUIComponent records whether the unit runs
 * software 5.2 or newer, and getManagedObjectRequests stores the equipment's basic type. These two
 * fields then decide which optional panels are filled. The association and Wi-Fi sections attach
 * button listeners that open the associated equipment or start a cut-through to the AP client
 * address, replacing any listeners left from an earlier fill.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.PlatformConfiguration;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.gui.task.OpenConfigWindowHelper;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.mo.VlNwMngParametersScalar;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.mo.VlUnitControlScalar;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlBaseStation;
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
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Form bound to a UnitStatusPanel; most of its work is read-only display, with the Ethernet
 * negotiation combo box as the only value written back.
 */
public class UnitStatusConfigForm extends UnifiedMOsConfigForm<UnitStatusPanel>
{
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(UnitStatusConfigForm.class);

    private static final String CRAFT_OPENING_ASSOCIATED_RB = i18n.translateString("CraftOpeningAssociatedRB");

    private static final String CRAFT_ERROR_OPENING_ASSOCIATED_RB = i18n.translateString("CraftErrorOpeningAssociatedRB");

    private static final Logger logger = Logger.getLogger(UnitStatusConfigForm.class);

    private static final String SHADOW_VERSION = UnitStatusPanel.i18n.translateString("shadowVersion");

    private static final String MAIN_VERSION = UnitStatusPanel.i18n.translateString("mainVersion");

    private static final String SINGLE_DASH = UnitStatusPanel.i18n.translateString("singleDash");

    private static final String ANY_ADDRESS = "0.0.0.0";

    /**
     * Basic equipment type, assigned in getManagedObjectRequests and compared as an int in the
     * fill methods, so it must be set before fillUI runs or unboxing fails.
     */
    private Integer type;

    /**
     * True when the equipment software version is 5.2 or newer; only then is the rejected-SU count
     * filled.
     */
    private boolean isSW52 = false;

    @Override
    public String getHelpTopic()
    {
        return "ngnms.vl.help.unit_status";
    }

    @Override
    public boolean forceRefresh()
    {
        return true;
    }

    @Override
    public boolean canApply()
    {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void fillUI(List<Object> managedObjects)
    {
        // Positions 0, 1 and 2 match the order in which getManagedObjectRequests adds its
        // requests; changing one side without the other breaks these casts.
        UnifiedMOSupport<VlUnitControlScalar> unitControlScalarMO = (UnifiedMOSupport<VlUnitControlScalar>) managedObjects.get(0);
        UnifiedMOSupport<VlSysInfoScalar> sysInfoScalarMO = (UnifiedMOSupport<VlSysInfoScalar>) managedObjects.get(1);
        UnifiedMOSupport<VlNwMngParametersScalar> nwMngParametersScalarMO = (UnifiedMOSupport<VlNwMngParametersScalar>) managedObjects.get(2);
        UnitStatusPanel unitStatusUI = getUI();

        // Each scalar object is held under the single instance index "0", the same index used in
        // its request.
        VlSysInfoScalar sysInfoScalarInstance = sysInfoScalarMO.findInstance("0");
        VlUnitControlScalar unitControlScalarInstance = unitControlScalarMO.findInstance("0");
        VlNwMngParametersScalar nwMngParametersScalarInstance = nwMngParametersScalarMO.findInstance("0");
        VlAUNewAdbEntry auAdbInstance = null;
        // Only BU equipment gets a fourth request, so index 3 is read only here; the first ADB
        // entry found is used, and null is passed on when there are none.
        if (ctx.getEquipment() instanceof VlBU)
        {
            UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport<VlAUNewAdbEntry>) managedObjects.get(3);
            Collection<VlAUNewAdbEntry> auAdbEntryMO = auNewAdbEntryMO.getInstances();
            if (null != auAdbEntryMO && !auAdbEntryMO.isEmpty())
            {
                auAdbInstance = auAdbEntryMO.iterator().next();
            }
        }

        // The general panel uses type and isSW52, which were set earlier by
        // getManagedObjectRequests and initUIComponent.
        fillGeneralPanel(managedObjects, unitStatusUI, unitControlScalarInstance, sysInfoScalarInstance, nwMngParametersScalarInstance,
                auAdbInstance);
        fillVersionPanel(managedObjects, unitStatusUI, sysInfoScalarInstance);
    }

    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues)
    {
        UnifiedMOSupport<VlUnitControlScalar> unitControlScalarMO = (UnifiedMOSupport<VlUnitControlScalar>) managedObjects.get(0);
        VlUnitControlScalar unitControlScalarInstance = unitControlScalarMO.findInstance("0");
        JComboBox ethernetNegModeComboBox = getUI().getEthernetNegModeComboBox();
        // The combo box index is zero-based while the stored mode is one-based, so index 0 is
        // written as mode 1; this is the inverse of the mapping in fillGeneralPanel.
        Integer etnNegMode = ethernetNegModeComboBox.getSelectedIndex() + 1;
        unitControlScalarInstance.setBrzaccVLEthernetNegotiationMode(etnNegMode);
    }

    @Override
    protected UnitStatusPanel initUIComponent()
    {
        VlEquipment eq = (VlEquipment) this.ctx.getEquipment();
        // Any version equal to or newer than 5.2 sets the flag; older units leave the rejected-SU
        // field unfilled.
        this.isSW52 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.2"));
        // GUI
        UnitStatusPanel unitStatusPanel = new UnitStatusPanel();
        return unitStatusPanel;
    }

    @Override
    protected List<? extends UnifiedMORequest> getManagedObjectRequests()
    {
        // Stored as a side effect so the fill methods can branch on the equipment type later.
        type = ((VlEquipment) ctx.getEquipment()).getBasicType();

        // UNIT CONTROL SCALAR MO REQUEST
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
        // Requests are appended in order; their positions are the indices that fillUI,
        // configureMOs and getNewAdbEntry use with get().
        moRequests.add(0, ctx.createRequest("BS", VlUnitControlScalar.class, "0"));
        // SYSINFO SCALAR MO REQUEST
        moRequests.add(1, ctx.createRequest("BS", VlSysInfoScalar.class, "0"));
        // NW MANAGEMENT PARAMETERS SCALAR MO REQUEST
        moRequests.add(2, ctx.createRequest("BS", VlNwMngParametersScalar.class, "0"));

        if (ctx.getEquipment() instanceof VlBU)
        {
            // AU NEW ADB ENTRY MO REQUEST
            moRequests.add(3, ctx.createRequest("BS", VlAUNewAdbEntry.class, "*"));
        }

        return moRequests;
    }

    private void fillGeneralPanel(List<Object> managedObjects, UnitStatusPanel unitStatusUI, VlUnitControlScalar unitControlScalarInstance,
            VlSysInfoScalar sysInfoScalarInstance, VlNwMngParametersScalar nwMngParametersScalarInstance, VlAUNewAdbEntry auAdbInstance)
    {
        // UnitControl
        String unitName = unitControlScalarInstance.getBrzaccVLUnitName();
        // Unboxed and shifted at the combo box below, so a null mode would throw there.
        Integer ethernetNegMode = unitControlScalarInstance.getBrzaccVLEthernetNegotiationMode();
        String vlSystemLocation = unitControlScalarInstance.getBrzaccVLSystemLocation();
        // SysInfo
        String unitType = VlGUIUtil.toStringUnitType(sysInfoScalarInstance.getBrzaccVLUnitType());
        String serialNo = sysInfoScalarInstance.getBrzaccVLSerialNumber();
        // Converted for display through the form's own dash conversion, which is separate from the
        // VlGUIUtil conversion used for associated addresses.
        String macAddress = convertMacAddress(sysInfoScalarInstance.getBrzaccVLUnitMacAddress());
        String currEthernetPortState = convertEthernetPortState(sysInfoScalarInstance.getBrzaccVLCurrentEthernetPortState());
        String timeSinceLastReset = convertTimeSinceLastReset(sysInfoScalarInstance.getBrzaccVLTimeSinceLastReset());
        Integer noAssocLastReset = sysInfoScalarInstance.getBrzaccVLNumOfAssociationsSinceLastReset();

        JTextField unitNameTxt = unitStatusUI.getUnitNameTxt();
        JTextField locationTxt = unitStatusUI.getLocationTxt();
        JComboBox ethernetNegModeComboBox = unitStatusUI.getEthernetNegModeComboBox();
        JTextField unitTypeTxt = unitStatusUI.getUnitTypetxt();
        JTextField serialNoTxt = unitStatusUI.getSerialNoTxt();
        JTextField macAddressTxt = unitStatusUI.getMacAddressTxt();
        JTextField currEthernetPortStateTxt = unitStatusUI.getCurrEthernetPortStateTxt();
        JTextField timeSinceLastResetTxt = unitStatusUI.getTimeSinceLastResetTxt();
        JTextField noAssocLastResetTxt = unitStatusUI.getNoAssocLastResetTxt();

        unitNameTxt.setText(unitName);
        // Moves the caret back to the start so the beginning of a long unit name is visible after
        // setText.
        unitNameTxt.setCaretPosition(0);
        locationTxt.setText(vlSystemLocation);

        // Stored mode 1 selects index 0 and mode 2 selects index 1; a mode of 0 gives index -1.
        ethernetNegModeComboBox.setSelectedIndex(ethernetNegMode - 1);
        unitTypeTxt.setText(unitType.toString());
        serialNoTxt.setText(serialNo);
        macAddressTxt.setText(macAddress);
        currEthernetPortStateTxt.setText(currEthernetPortState.toString());
        timeSinceLastResetTxt.setText(timeSinceLastReset);
        // The association count is converted with toString, so it must not be null.
        noAssocLastResetTxt.setText(noAssocLastReset.toString());

        // The rejected-SU field is filled only for software 5.2 or newer, and fillRejectedSUPanel
        // further limits it to types 1 and 2.
        if (isSW52)
        {
            fillRejectedSUPanel(unitStatusUI, sysInfoScalarInstance);
        }
        fillAssocsAndWifiPanels(unitStatusUI, sysInfoScalarInstance, nwMngParametersScalarInstance, auAdbInstance);
    }

    private void fillVersionPanel(List<Object> managedObjects, UnitStatusPanel unitStatusUI, VlSysInfoScalar sysInfoScalarInstance)
    {
        // SysInfo
        String mainVersionNumber = sysInfoScalarInstance.getBrzaccVLMainVersionNumber();
        String shadowVersionNumber = sysInfoScalarInstance.getBrzaccVLShadowVersionNumber();
        String runningSoftwareVersion = sysInfoScalarInstance.getBrzaccVLRunningSoftwareVersion();
        // Turns the numeric running source into the translated main or shadow label; see
        // convertRunningFrom.
        String runningFrom = convertRunningFrom(sysInfoScalarInstance.getBrzaccVLRunningFrom());
        String mainVersionFileName = sysInfoScalarInstance.getBrzaccVLMainVersionFileName();
        String shadowVersionFileName = sysInfoScalarInstance.getBrzaccVLShadowVersionFileName();
        String unitBootVersion = sysInfoScalarInstance.getBrzaccVLUnitBootVersion();
        String unitHwVersion = sysInfoScalarInstance.getBrzaccVLUnitHwVersion();

        JTextField mainSoftVersionTxt = unitStatusUI.getMainSoftVersionTxt();
        JTextField shadowSoftVersionTxt = unitStatusUI.getShadowSoftVersionTxt();
        JTextField runningSoftVersionTxt = unitStatusUI.getRunningSoftVersionTxt();
        JTextField runningFromTxt = unitStatusUI.getRunningFromTxt();
        JTextField mainFileNameTxt = unitStatusUI.getMainFileNameTxt();
        JTextField shadowFileNameTxt = unitStatusUI.getShadowFileNameTxt();
        JTextField bootVersionTxt = unitStatusUI.getBootVersionTxt();
        JTextField hardwareVersionTxt = unitStatusUI.getHardwareVersionTxt();

        mainSoftVersionTxt.setText(mainVersionNumber);
        shadowSoftVersionTxt.setText(shadowVersionNumber);
        runningSoftVersionTxt.setText(runningSoftwareVersion);
        runningFromTxt.setText(runningFrom.toString());
        mainFileNameTxt.setText(mainVersionFileName);
        shadowFileNameTxt.setText(shadowVersionFileName);
        bootVersionTxt.setText(unitBootVersion);
        hardwareVersionTxt.setText(unitHwVersion);
    }

    /**
     * Prikazuje broj odbijenih SU od poslednjeg reseta za tipove 1 i 2
     */
    private void fillRejectedSUPanel(UnitStatusPanel unitStatusUI, VlSysInfoScalar sysInfoScalarInstance)
    {
        // Only basic types 1 and 2 show the rejected-SU label and field; for other types both are
        // left as the panel created them.
        if (1 == type || 2 == type)
        {
            unitStatusUI.setNoRejectedVlLabel(type);
            // The counter is converted with toString, so a null value from the system-info scalar
            // would throw here.
            String noRejected = sysInfoScalarInstance.getBrzaccVLNumOfSUsRejectedSinceLastReset().toString();
            unitStatusUI.getLblNoOfSURejectedSinceReset().setVisible(true);
            unitStatusUI.getTxtNoOfSURejectedSinceReset().setVisible(true);
            unitStatusUI.getTxtNoOfSURejectedSinceReset().setText(noRejected);
        }
    }

    private void fillAssocsAndWifiPanels(UnitStatusPanel unitStatusUI, VlSysInfoScalar sysInfoScalarInstance,
            VlNwMngParametersScalar nwMngParametersScalarInstance, VlAUNewAdbEntry auAdbInstance)
    {
        unitStatusUI.getAssocVlLbl();

        // The association label text depends on the equipment type.
        unitStatusUI.setNoAssocVlLabel(this.type);

        String unformattedMacAddress;

        // Type 1 shows an association count, type 2 shows the MAC from the first ADB entry, and
        // types 3 and 4 show the associated AU MAC plus the Wi-Fi panel; any other type leaves
        // these panels unchanged.
        switch (this.type)
        {
            case 1:

                // MO brzaccVLCurrNumOfAssocs
                // i treba prikazati broj asocijacija
                String assocVLValue = sysInfoScalarInstance.getBrzaccVLCurrNumOfAssocs().toString();
                // treba sakriti dugme open i prikazati broj asocijacija
                (getUI()).getAssocVlOpenBtn().setVisible(false);
                // For type 1, fillAssocsPanel only sets the text, so the open button stays hidden.
                fillAssocsPanel(unitStatusUI, assocVLValue, this.type);
                break;

            case 2:

                getUI().getAssocVlPanel().setVisible(true);
                // The button starts disabled; when an ADB entry exists, fillAssocsPanel sets its
                // enabled state again from the MAC lookup. Without an entry, the panel is visible
                // with no new text.
                getUI().getAssocVlOpenBtn().setEnabled(false);
                if (null != auAdbInstance)
                {
                    unformattedMacAddress = auAdbInstance.getBrzaccVLNewAdbMacAddress();
                    fillAssocsPanel(unitStatusUI, unformattedMacAddress, this.type);
                }
                break;
            case 3:
                unformattedMacAddress = sysInfoScalarInstance.getBrzaccVLAssociatedAU();
                fillAssocsPanel(unitStatusUI, unformattedMacAddress, this.type);
                fillWifiPanel(unitStatusUI, nwMngParametersScalarInstance);
                break;

            case 4:

                unformattedMacAddress = sysInfoScalarInstance.getBrzaccVLAssociatedAU();
                fillAssocsPanel(unitStatusUI, unformattedMacAddress, this.type);
                fillWifiPanel(unitStatusUI, nwMngParametersScalarInstance);
                // kad je RB eq prikazi Wifi Panel
                break;

            default:
                break;
        }

    }

    /**
     * Type 1 shows the value as plain text; every other type treats it as a MAC address and wires
     * an open button for it.
     */
    private void fillAssocsPanel(UnitStatusPanel unitStatusUI, String assocVLValue, Integer type)
    {
        JPanel assocVlPanel = unitStatusUI.getAssocVlPanel();
        JTextField assocVlTxt = unitStatusUI.getAssocVlTxt();
        JButton assocVlOpenBtn = unitStatusUI.getAssocVlOpenBtn();

        assocVlPanel.setVisible(true);

        if (1 == type)
        {
            assocVlTxt.setText(assocVLValue);
        }
        else
        {
            assocVlOpenBtn.setVisible(true);
            // The dashed form is both displayed and captured by the listener; getNewAdbEntry turns
            // it back into the colon form to find the ADB entry.
            final String assocVL = VlGUIUtil.convertMacAddress(assocVLValue, "-");
            assocVlTxt.setText(assocVL);

            boolean enableOpenBtn = true;

            // On the local platform, a base station always enables the button, and any other
            // equipment enables it only if equipment with that MAC exists. Off the local platform,
            // existence alone decides.
            if (PlatformConfiguration.isLocalPlatform())
            {
                // uvek treba omoguciti open ako je data bazna -> ipak
                // moze da kreira eq
                VlEquipment equip = (VlEquipment) ctx.getEquipment();
                // The existence check uses the unconverted value passed in, not the dashed display
                // form.
                if (!(equip instanceof VlBaseStation) && !VlEquipmentUtil.existsVlEquipmentWithMacAddress(assocVLValue))
                {
                    enableOpenBtn = false;
                }
            }
            else
            {
                enableOpenBtn = VlEquipmentUtil.existsVlEquipmentWithMacAddress(assocVLValue);
            }

            assocVlOpenBtn.setEnabled(enableOpenBtn);
            // Replacing rather than adding the listener means repeated fills leave exactly one
            // open action on the button.
            setAssocVlOpenBtnActionListener(assocVlOpenBtn, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    openConfigurationByMAC(assocVL);
                }
            });
        }
    }

    private void fillWifiPanel(UnitStatusPanel unitStatusUI, VlNwMngParametersScalar nwMngParametersScalarInstance)
    {
        JPanel wifiAPClientPanel = unitStatusUI.getWifiAPClientPanel();
        unitStatusUI.getWifiAPClientCutBtn();
        JTextField wifiAPClientTxt = unitStatusUI.getWifiAPClientTxt();
        String apClientIPAddr = nwMngParametersScalarInstance.getBrzaccVLApClientIpAddress();

        wifiAPClientTxt.setText(apClientIPAddr);
        wifiAPClientPanel.setVisible(true);
        // The cut-through button is enabled only when the AP client address is not a null IP, and
        // a new listener is attached only in that case.
        boolean isValidIP = !VlGUIUtil.isNullIp(apClientIPAddr);
        unitStatusUI.getWifiAPClientCutBtn().setEnabled(isValidIP);

        if (isValidIP)
        {
            setWifiAPClientCutBtnActionListener(apClientIPAddr);
        }

    }

    /**
     * Brise sve sto ide iza (ukljucujuci i): "["
     */
    private String convertTimeSinceLastReset(String timeValueStr)
    {
        String result = timeValueStr;

        // Keeps the text before the first "[" and trims it; for example, "12 days [x]" gives "12
        // days". If the input has no "[", indexOf returns -1 and substring throws.
        return result.substring(0, result.indexOf("[")).trim();
    }

    private String convertMacAddress(String macAddress)
    {
        String result = macAddress;

        // Colons become the translated dash text, then the result is upper-cased; if that text is
        // "-", "00:1a:2b" becomes "00-1A-2B".
        return result.replace(":", SINGLE_DASH).toUpperCase();
    }

    private String convertEthernetPortState(Integer etnPortState)
    {
        ArrayList<String> etnPortStates = UnitStatusPanel.brzaccVLEtnPortStates;
        // The port state is a one-based index into the panel's list of translation keys: state 1
        // selects the first key. A value of 0, or one past the list size, throws.
        String result = UnitStatusPanel.i18n.translateString(etnPortStates.get(etnPortState - 1));

        return result;
    }

    private String convertRunningFrom(Integer runningFrom)
    {
        String result = MAIN_VERSION;

        // Value 2 selects the shadow label; every other value, including unknown ones, shows main.
        if (2 == runningFrom)
        {
            result = SHADOW_VERSION;
        }

        return result;
    }

    private void performCutThrough(String ipAddress)
    {
        VlGUIUtil.performCutThrough(ipAddress);
    }

    private void openConfigurationByMAC(final String macAddress)
    {
        final VlEquipment currentEquipment = (VlEquipment) this.getContext().getEquipment();

        // if BU from local platform
        if (currentEquipment instanceof VlBU && PlatformConfiguration.isLocalPlatform())
        {
            // The producer runs when the helper executes; it looks up the ADB entry by MAC and
            // builds or refreshes the RB under the current BU.
            Callable<VlEquipment> producer = new Callable<VlEquipment>() {
                @Override
                public VlEquipment call() throws Exception
                {
                    VlAUNewAdbEntry newAdbEntry = getNewAdbEntry(macAddress);
                    final VlBU bu = (VlBU) currentEquipment;

                    // Create or update RB from new ADB
                    VlRB newEq = (VlRB) VlEquipmentUtil.createOrUpdateVlEquipment(newAdbEntry, bu, VlRB.class);

                    return newEq;
                }
            };

            // The helper is given the form's panel and the translated progress and error messages
            // for opening the RB.
            OpenConfigWindowHelper openHelper = new OpenConfigWindowHelper(producer, getUI(), CRAFT_OPENING_ASSOCIATED_RB,
                    CRAFT_ERROR_OPENING_ASSOCIATED_RB);

            JButton assocVlOpenBtn = getUI().getAssocVlOpenBtn();
            // The open button is disabled while the helper waits, so another click cannot start a
            // second open.
            openHelper.setComponentDisabledWhileWaiting(assocVlOpenBtn);
            openHelper.execute();
        }
        else
        {
            VlGUIUtil.openConfigurationByMAC(macAddress);
        }
    }

    private VlAUNewAdbEntry getNewAdbEntry(String macAddress)
    {
        // Index 3 holds the ADB entries only for BU equipment; this is reached only through the BU
        // branch of openConfigurationByMAC.
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport<VlAUNewAdbEntry>) managedObjects.get(3);
        // Converts the dashed display MAC back to colon form, the form used as the ADB entry key.
        String macAddr = VlGUIUtil.convertMacAddress(macAddress, ":");
        VlAUNewAdbEntry auAdbInstance = auNewAdbEntryMO.findInstance(macAddr);
        return auAdbInstance;
    }

    public void setAssocVlOpenBtnActionListener(JButton assocVlOpenBtn, ActionListener listener)
    {
        // Clearing existing listeners first keeps one listener per button across refills.
        removeAllActionListeners(assocVlOpenBtn);
        assocVlOpenBtn.addActionListener(listener);
    }

    public void setWifiAPClientCutBtnActionListener(final String apClientIPAddr)
    {
        JButton wifiAPClientCutBtn = getUI().getWifiAPClientCutBtn();
        removeAllActionListeners(wifiAPClientCutBtn);
        // The listener captures the address read during this fill, so a later refill must replace
        // it to point at a new address.
        ActionListener listener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                performCutThrough(apClientIPAddr);
            }
        };
        wifiAPClientCutBtn.addActionListener(listener);
    }

    private void removeAllActionListeners(JButton btn)
    {
        // getActionListeners returns an array snapshot, so removing listeners while iterating over
        // it does not disturb the loop.
        ActionListener[] oldListeners = btn.getActionListeners();
        if (null != oldListeners)
        {
            for (ActionListener oldListener : oldListeners)
            {
                btn.removeActionListener(oldListener);
            }
        }
    }
}
