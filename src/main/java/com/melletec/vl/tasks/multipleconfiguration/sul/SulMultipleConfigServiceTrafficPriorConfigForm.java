/*
 * Edits the service-traffic prioritization settings of a multiple-configuration task through a
 * Swing panel. fillUI copies values from the first entity of each of the task's eight entity lists
 * into the panel. configureEntity reads the panel back, validates it, writes the entities and
 * returns the problems it found as InvalidValue entries. fillUI creates any missing first entity,
 * so it must run before configureEntity, whose get(0) calls rely on those entries. The port-range
 * command lists are rebuilt from the two range tables and are restored from a snapshot when
 * validation fails. Four instance fields carry the last delete-all and add/delete choices from
 * configureEntity into the next fillUI.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigServiceTrafficPanel;
import com.melletec.vl.mo.sul.VlSulSuTcpPortRangeCommand;
import com.melletec.vl.mo.sul.VlSulSuTcpPortRangeConfig;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriIPToS;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriIpRange;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriUdpTcpPortRange;
import com.melletec.vl.mo.sul.VlSulSuTrafficPriVLAN;
import com.melletec.vl.mo.sul.VlSulSuUdpPortRangeCommand;
import com.melletec.vl.mo.sul.VlSulSuUdpPortRangeConfig;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

@SuppressWarnings("serial")
public class SulMultipleConfigServiceTrafficPriorConfigForm<T extends VlSulEqMultipleConfigTask> extends VlSulMultipleConfigConfigForm<T> {
    /**
     * Single panel instance created in the constructor; every fill and configure method reads or
     * writes its controls through its getters, so all of them share the same on-screen state.
     */
    private CraftSulMultipleConfigServiceTrafficPanel panel;
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SulMultipleConfigServiceTrafficPriorConfigForm.class);
    public static final String TITLE = "ServiceTrafficPrioritization";
    /**
     * Static fields initialize in declaration order, so i18n above must stay declared before these
     * translated titles and messages or they would be resolved against a null internationalizer.
     */
    private static final String INT_TITLE = i18n.translateString(TITLE);
    private static final String VLAN_PRIORITY_THRESHOLD = i18n.translateString("invalidVLANPriorityThreshold");
    private static final String DSCP_THRESHOLD = i18n.translateString("invalidDSCPThreshold");
    private static final String IP_PRECEDENCE_THRESHOLD = i18n.translateString("invalidIpPrecedenceThreshold");
    private static final String INVALID_RANGE_TO_ADD_MSG = i18n.translateString("invalidRangeToAddMsg");
    private static final String INVALID_TCP_RANGE_TO_ADD = i18n.translateString("invalidTcpRangeToAdd");
    private static final String INVALID_UDP_RANGE_TO_ADD = i18n.translateString("invalidUdpRangeToAdd");

    private static final String INVALID_IP = i18n.translateString("invalidIpRangeStartAddress");
    private static final String IP_ADDRESS_LABEL = i18n.translateString("IpRangeStartAddress");
    /**
     * Start address that isValidHostIP rejects outright, even though it is a well-formed IPv4
     * address.
     */
    private static final String ANY_ADDRESS = "0.0.0.0";
    private static final String INVALID_MASK = i18n.translateString("invalidIpRangeMask");
    private static final String MASK_LABEL = i18n.translateString("IpRangeMask");


    /**
     * Accepts one or more groups of digits, each optionally followed by a dash and digits and then
     * an optional comma. For example "80-80,100-200" matches, while "80--90" and "-" do not
     * because every group must begin with a digit.
     */
    private static  String regValid = "^(\\d+(?:\\-\\d+)??\\,??)+$";
    /**
     * Set by the command configure methods when the delete-all box is ticked; fillUI reads them to
     * restore the checkbox, disable the range controls and skip the stored delete rows.
     */
    private boolean udpDeleteAll = false;
    private boolean tcpDeleteAll = false;
    /**
     * Last chosen action combo index for each protocol: 0 writes the table ranges as the add
     * string, 1 writes them as the delete string. fillUI restores the combos from these values.
     */
    private int udpInsertOrRemove = 0;
    private int tcpInsertOrRemove = 0;
    /**
     * Delete string written when delete-all is ticked, covering every port from 0 through 65535.
     */
    private static final String ALL_PORTS_RANGE = "0-65535";
    /**
     * Second pattern for isValidRange that rejects input ending in a comma, so "80," fails even
     * though regValid alone accepts it.
     */
    private static  String regValid2 = "^.*[^\\,]$";
    /**
     * Written to the delete-all attribute of the command entity in every branch that fills in a
     * command.
     */
    private static final int CANCEL_OPERATION  = 2;

    /**
     * The panel is built and translated here so that getUI and fillUI can use it straight away.
     */
    public SulMultipleConfigServiceTrafficPriorConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);

        panel = new CraftSulMultipleConfigServiceTrafficPanel();
        i18n.getSwingInternationalizer().translateComponent(panel);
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
        return "ngnms.vl.help.craft_mc_service_traffic_prior";
    }

    @Override
    public int getScreenMask() {
        return 4096;
    }

    /**
     * Fills each entity group in turn, then restores the action combos and delete-all checkboxes
     * from the fields that an earlier successful configureEntity left behind. The two command
     * fills read udpDeleteAll and tcpDeleteAll, so those fields must be set before this runs; on a
     * new form they start false and all stored rows are shown.
     */
    @Override
    public void fillUI(T task) {

        fillUI_VlSulSuTrafficPriVLAN(task);
        fillUI_VlSulSuTrafficPriIPToS(task);
        fillUI_VlSulSuTrafficPriUdpTcpPortRange(task);
        fillUI_VlSulSuTrafficPriIpRange(task);
        fillUI_VlSulSuTcpPortRangeConfig(task);
        fillUI_VlUdpPortRangeConfigScalar(task );
        fillUI_VlSulSuUdpPortRangeCommand(task);
        fillUI_VlSulSuTcpPortRangeCommand(task);

        // Restores the add/delete choice; on a new form both indices are 0, which selects the add
        // action.
        JComboBox actionUdpcmb = panel.getActionUdpcmb();
        actionUdpcmb.setSelectedIndex(udpInsertOrRemove);
        JComboBox actionTcpCmb = panel.getActionTcpCmb();
        actionTcpCmb.setSelectedIndex(tcpInsertOrRemove);

        JCheckBox tcpDeleteAllChk = panel.getTcpDeleteAllChk();
        tcpDeleteAllChk.setSelected(tcpDeleteAll);
        JCheckBox udpDeleteAllChk = panel.getUdpDeleteAllChk();
        udpDeleteAllChk.setSelected(udpDeleteAll);

        JButton udpAddBtn = panel.getUdpAddBtn();
        JButton udpDeleteBtn = panel.getUdpDeleteBtn();
        JTable udpPortRangeTbl = panel.getUdpPortRangeTbl();
        // With delete-all ticked, the table, the add button and the action combo for UDP are
        // disabled because the command ignores the table. The delete button starts disabled in
        // both branches.
        if(udpDeleteAll) {
            udpAddBtn.setEnabled(false);
            udpDeleteBtn.setEnabled(false);
            udpPortRangeTbl.setEnabled(false);
            actionUdpcmb.setEnabled(false);
        } else {
            udpAddBtn.setEnabled(true);
            udpDeleteBtn.setEnabled(false);
            udpPortRangeTbl.setEnabled(true);
            actionUdpcmb.setEnabled(true);
        }



        JButton tcpAddBtn = panel.getTcpAddBtn();
        JTable tcpPortRangeTbl = panel.getTcpPortRangeTbl();
        JButton tcpDeleteBtn = panel.getTcpDeleteBtn();
        // Same enable rules for the TCP controls, driven by tcpDeleteAll.
        if(tcpDeleteAll) {
            tcpAddBtn.setEnabled(false);
            tcpDeleteBtn.setEnabled(false);
            tcpPortRangeTbl.setEnabled(false);
            actionTcpCmb.setEnabled(false);
        } else {
            tcpAddBtn.setEnabled(true);
            tcpDeleteBtn.setEnabled(false);
            tcpPortRangeTbl.setEnabled(true);
            actionTcpCmb.setEnabled(true);
        }

    }

    /**
     * Each fill method follows this pattern: when the task list is empty a default entity is
     * appended to it, so that configureEntity can later call get(0) safely. A null threshold shows
     * as an empty field through setTxt.
     */
    private void fillUI_VlSulSuTrafficPriVLAN(T task) {
        List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList = task.getVlSulSuTrafficPriVLANList();
        VlSulSuTrafficPriVLAN vlSulSuTrafficPriVLAN;
        if (vlSulSuTrafficPriVLANList.isEmpty()) {
            vlSulSuTrafficPriVLAN = new VlSulSuTrafficPriVLAN();
            vlSulSuTrafficPriVLANList.add(vlSulSuTrafficPriVLAN);
        } else
            vlSulSuTrafficPriVLAN = vlSulSuTrafficPriVLANList.get(0);

        JTextField vlanPriorThresholdTxt = panel.getVlanPriorityThresholdTxt();
        Integer vlanPriorThreshold = vlSulSuTrafficPriVLAN.getSuVLANPriorityThreshold();
        setTxt( vlanPriorThresholdTxt, vlanPriorThreshold);
    }

    /**
     * Fills the ToS option combo and the IP precedence and DSCP threshold fields from the first
     * ToS entity, creating it when the list is empty.
     */
    private void fillUI_VlSulSuTrafficPriIPToS(T task) {
        List<VlSulSuTrafficPriIPToS> vlSulSuTrafficPriIPToSList = task.getVlSulSuTrafficPriIPToSList();
        VlSulSuTrafficPriIPToS vlSulSuTrafficPriIPToS;
        if (vlSulSuTrafficPriIPToSList.isEmpty()) {
            vlSulSuTrafficPriIPToS = new VlSulSuTrafficPriIPToS();
            vlSulSuTrafficPriIPToSList.add(vlSulSuTrafficPriIPToS);
        } else
            vlSulSuTrafficPriIPToS = vlSulSuTrafficPriIPToSList.get(0);

        JComboBox toSPrioTxt = panel.getToSPrioritizationCmb();
        JTextField ipPrecedanceThresholdTxt = panel.getIpPrioritizationThresholdTxt();
        JTextField dscpThresholdTxt = panel.getDscpThresholdTxt();

        Integer toSPrio = vlSulSuTrafficPriIPToS.getSuToSPrioritizationOption();
        Integer ipPrecedanceThreshold =  vlSulSuTrafficPriIPToS.getSuIPPrecedenceThreshold();
        Integer dscpThreshold = vlSulSuTrafficPriIPToS.getSuIPDSCPThreshold();
        FormUtil.setSelectedValue(toSPrioTxt, toSPrio);
        setTxt( ipPrecedanceThresholdTxt, ipPrecedanceThreshold);
        setTxt( dscpThresholdTxt, dscpThreshold);
    }

    /**
     * Selects the stored UDP/TCP port-range prioritization option in its combo via
     * FormUtil.setSelectedValue.
     */
    private void fillUI_VlSulSuTrafficPriUdpTcpPortRange(T task) {
        List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList = task.getVlSulSuTrPriUdpTcpPrtRngLst();
        VlSulSuTrafficPriUdpTcpPortRange vlSulSuTrafficPriUdpTcpPortRange;
        if (vlSulSuTrafficPriUdpTcpPortRangeList.isEmpty()) {
            vlSulSuTrafficPriUdpTcpPortRange = new VlSulSuTrafficPriUdpTcpPortRange();
            vlSulSuTrafficPriUdpTcpPortRangeList.add(vlSulSuTrafficPriUdpTcpPortRange);
        } else
            vlSulSuTrafficPriUdpTcpPortRange = vlSulSuTrafficPriUdpTcpPortRangeList.get(0);

        JComboBox vlUdpTcpPRCmb = panel.getPortRangePrioritizationCmb();
        Integer vlUdpTcpPR = vlSulSuTrafficPriUdpTcpPortRange.getSuUdpTcpPortRangePrioritizationOption();
       FormUtil.setSelectedValue(vlUdpTcpPRCmb, vlUdpTcpPR);
    }

    /**
     * Copies the IP range option into its combo and the stored start address and mask strings
     * straight into their text fields.
     */
    private void fillUI_VlSulSuTrafficPriIpRange(T task) {
        List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList = task.getVlSulSuTrafPriIpRangeList();
        VlSulSuTrafficPriIpRange vlSulSuTrafficPriIpRange;
        if (vlSulSuTrafficPriIpRangeList.isEmpty()) {
            vlSulSuTrafficPriIpRange = new VlSulSuTrafficPriIpRange();
            vlSulSuTrafficPriIpRangeList.add(vlSulSuTrafficPriIpRange);
        } else
            vlSulSuTrafficPriIpRange = vlSulSuTrafficPriIpRangeList.get(0);

        JComboBox cmbIpRangeOption = panel.getCmbIpRangeOption();
        JTextField txtIpRangeStartAddress = panel.getTxtIpRangeStartAddress();
        JTextField txtIpRangeMask = panel.getTxtIpRangeMask();
        Integer ipRangeOption = vlSulSuTrafficPriIpRange.getSuTrafficPriIpRangeOption();
        String ipRangeIpStartAddress =  vlSulSuTrafficPriIpRange.getSuTrafficPriIpRangeIpAddress();
        String ipRangeIpMask =  vlSulSuTrafficPriIpRange.getSuTrafficPriIpRangeMask();

        FormUtil.setSelectedValue(cmbIpRangeOption, ipRangeOption);
        txtIpRangeStartAddress.setText(ipRangeIpStartAddress);
        txtIpRangeMask.setText(ipRangeIpMask);
    }

    /**
     * Selects the stored TCP prioritization value, creating a default config entity when the list
     * is empty.
     */
    private void fillUI_VlSulSuTcpPortRangeConfig(T task ) {
        List<VlSulSuTcpPortRangeConfig> vlTcpPortList = task.getVlSulSuTcpPortRngCfgList();
        VlSulSuTcpPortRangeConfig vlTcpPortScalar;
        if (vlTcpPortList.isEmpty()) {
            vlTcpPortScalar = new VlSulSuTcpPortRangeConfig();
            vlTcpPortList.add(vlTcpPortScalar);
        } else
            vlTcpPortScalar = vlTcpPortList.get(0);


        JComboBox tcpCmb = panel.getTcpPrioritizationCmb();
        Integer tcpPrio = vlTcpPortScalar.getSuTcpPortPriRTPRTCP();
       FormUtil.setSelectedValue(tcpCmb, tcpPrio);
    }

    /**
     * UDP counterpart of the TCP config fill, reading the first UDP port-range config entity.
     */
    private void fillUI_VlUdpPortRangeConfigScalar(T task) {
        List<VlSulSuUdpPortRangeConfig> vlUdpPortList = task.getVlSulSuUdpPortRngCfgList();
        VlSulSuUdpPortRangeConfig vlUdpPortScalar;
        if (vlUdpPortList.isEmpty()) {
            vlUdpPortScalar = new VlSulSuUdpPortRangeConfig();
            vlUdpPortList.add(vlUdpPortScalar);
        } else
            vlUdpPortScalar = vlUdpPortList.get(0);


        JComboBox udpCmb = panel.getUdpPrioritizationCmb();
        Integer udpPrior = vlUdpPortScalar.getSuUdpPortPriRTPRTCP();
       FormUtil.setSelectedValue(udpCmb, udpPrior);
    }

    /**
     * Rebuilds the UDP table from the stored comma-separated add string and then from the delete
     * string. For example, an add string "200-100,53" gives rows (100,200) and (53,53). Each token
     * must be a number or a number pair joined by a dash; anything else makes Integer.parseInt
     * throw NumberFormatException.
     */
    private void fillUI_VlSulSuUdpPortRangeCommand(T task) {
        List<VlSulSuUdpPortRangeCommand> udpCommandScalarList = task.getVlSulSuUdpPortRngCmdList();
        VlSulSuUdpPortRangeCommand udpCommandScalar;
        if (udpCommandScalarList.isEmpty()) {
            udpCommandScalar = new VlSulSuUdpPortRangeCommand();
            udpCommandScalarList.add(udpCommandScalar);
        } else
            udpCommandScalar = udpCommandScalarList.get(0);

        SimpleRowTableModel modelUdp = panel.getUdpPortRangeModel();
        // The table is cleared first so that repeated fills do not pile up duplicate rows.
        modelUdp.clearTable();
        // The row counter keeps running across the add and the delete loops, so delete rows are
        // written below the add rows.
        int rowUdp = 0;
        String forAdd = udpCommandScalar.getSuUdpPortRangeAdd();
        if (null!= forAdd) {
            String[] strWithoutCom = forAdd.split(",");
            for (String i : strWithoutCom) {
                // Rows built from the add string are created with true and rows built from the
                // delete string with false.
                modelUdp.addNewRow("",true);
                if (i.contains("-")) {
                    String[] strWithoutLine = i.split("-");
                    Integer startInt = Integer.parseInt(strWithoutLine[0]);
                    Integer endInt = Integer.parseInt(strWithoutLine[1]);
                    // A reversed pair is swapped so the start column always holds the smaller
                    // port, e.g. "200-100" becomes start 100 and end 200.
                    if (startInt.compareTo(endInt)>0) {
                        Integer interMed = startInt;
                        startInt = endInt;
                        endInt = interMed;
                    }
                    modelUdp.setInitialValueAt(startInt, rowUdp, 0);
                    modelUdp.setInitialValueAt(endInt, rowUdp, 1);
                } else {
                    // A single port fills both columns, matching the start-start form that
                    // prepareARowForValidation builds when the end cell is empty.
                    Integer number = Integer.parseInt(i);
                    modelUdp.setInitialValueAt(number, rowUdp, 0);
                    modelUdp.setInitialValueAt(number, rowUdp, 1);
                }
                ++rowUdp;
            }
        }

        // With delete-all set, the stored delete string is the full 0-65535 range, so it is not
        // shown as a row in the disabled table.
        if (!udpDeleteAll) {
            String forDelete = udpCommandScalar.getSuUdpPortRangeDelete();
            if (null != forDelete) {
                String[] strWithoutCom = forDelete.split(",");
                for (String i : strWithoutCom) {
                    modelUdp.addNewRow("", false);
                    if (i.contains("-")) {
                        String[] strWithoutLine = i.split("-");
                        Integer startInt = Integer.parseInt(strWithoutLine[0]);
                        Integer endInt = Integer.parseInt(strWithoutLine[1]);
                        if (startInt.compareTo(endInt) > 0) {
                            Integer interMed = startInt;
                            startInt = endInt;
                            endInt = interMed;
                        }
                        modelUdp.setInitialValueAt(startInt, rowUdp, 0);
                        modelUdp.setInitialValueAt(endInt, rowUdp, 1);
                    } else {
                        Integer number = Integer.parseInt(i);
                        modelUdp.setInitialValueAt(number, rowUdp, 0);
                        modelUdp.setInitialValueAt(number, rowUdp, 1);
                    }
                    ++rowUdp;
                }
            }
        }
    }


    /**
     * TCP twin of the UDP command fill: add tokens first, then delete tokens unless tcpDeleteAll
     * is set, with reversed pairs swapped and single ports repeated in both columns.
     */
    private void fillUI_VlSulSuTcpPortRangeCommand(T task) {
        List<VlSulSuTcpPortRangeCommand> tcpCommandScalarList = task.getVlSulSuTcpPortRngCmdList();
        VlSulSuTcpPortRangeCommand tcpCommandScalar;
        if (tcpCommandScalarList.isEmpty()) {
            tcpCommandScalar = new VlSulSuTcpPortRangeCommand();
            tcpCommandScalarList.add(tcpCommandScalar);
        } else
            tcpCommandScalar = tcpCommandScalarList.get(0);

        SimpleRowTableModel modelTcp = panel.getTcpPortRangeModel();
        modelTcp.clearTable();
        int rowTcp = 0;
        String forAdd = tcpCommandScalar.getSuTcpPortRangeAdd();
        if (null!= forAdd) {
            String[] strWithoutCom = forAdd.split(",");
            for (String i : strWithoutCom) {
                modelTcp.addNewRow("",true);
                if (i.contains("-")) {
                    String[] strWithoutLine = i.split("-");
                    Integer startInt = Integer.parseInt(strWithoutLine[0]);
                    Integer endInt = Integer.parseInt(strWithoutLine[1]);
                    if (startInt.compareTo(endInt)>0) {
                        Integer interMed = startInt;
                        startInt = endInt;
                        endInt = interMed;
                    }
                    modelTcp.setInitialValueAt(startInt, rowTcp, 0);
                    modelTcp.setInitialValueAt(endInt, rowTcp, 1);
                } else {
                    Integer number = Integer.parseInt(i);
                    modelTcp.setInitialValueAt(number, rowTcp, 0);
                    modelTcp.setInitialValueAt(number, rowTcp, 1);
                }
                ++rowTcp;
            }
        }

        if (!tcpDeleteAll) {
            String forDelete = tcpCommandScalar.getSuTcpPortRangeDelete();
            if (null != forDelete) {
                String[] strWithoutCom = forDelete.split(",");
                for (String i : strWithoutCom) {
                    modelTcp.addNewRow("", false);
                    if (i.contains("-")) {
                        String[] strWithoutLine = i.split("-");
                        Integer startInt = Integer.parseInt(strWithoutLine[0]);
                        Integer endInt = Integer.parseInt(strWithoutLine[1]);
                        if (startInt.compareTo(endInt) > 0) {
                            Integer interMed = startInt;
                            startInt = endInt;
                            endInt = interMed;
                        }
                        modelTcp.setInitialValueAt(startInt, rowTcp, 0);
                        modelTcp.setInitialValueAt(endInt, rowTcp, 1);
                    } else {
                        Integer number = Integer.parseInt(i);
                        modelTcp.setInitialValueAt(number, rowTcp, 0);
                        modelTcp.setInitialValueAt(number, rowTcp, 1);
                    }
                    ++rowTcp;
                }
            }
        }
    }


    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();


        VlSulSuTrafficPriVLAN vlSulSuTrafficPriVLAN = task.getVlSulSuTrafficPriVLANList().get(0);
        // Each first entity's change strategy is acknowledged before its fields are written, and
        // the block below resets them all if any validation fails.
        vlSulSuTrafficPriVLAN.getChangeStrategy().acknowledge();
        configureEntity_VlSulSuTrafficPriVLAN(task, invalidValues );

        VlSulSuTrafficPriIPToS vlSulSuTrafficPriIPToS = task.getVlSulSuTrafficPriIPToSList().get(0);
        vlSulSuTrafficPriIPToS.getChangeStrategy().acknowledge();
        configureEntity_VlSulSuTrafficPriIPToS(task, invalidValues );

        VlSulSuTrafficPriUdpTcpPortRange vlSulSuTrafficPriUdpTcpPortRange = task.getVlSulSuTrPriUdpTcpPrtRngLst().get(0);
        vlSulSuTrafficPriUdpTcpPortRange.getChangeStrategy().acknowledge();
        // The port-range prioritization, TCP config and UDP config methods take no list because a
        // combo selection cannot be invalid.
        configureEntity_VlSulSuTrafficPriUdpTcpPortRange(task);

        VlSulSuTrafficPriIpRange vlSulSuTrafficPriIpRange = task.getVlSulSuTrafPriIpRangeList().get(0);
        vlSulSuTrafficPriIpRange.getChangeStrategy().acknowledge();
        configureEntity_VlSulSuTrafficPriIpRange(task, invalidValues );

        VlSulSuTcpPortRangeConfig vlSulSuTcpPortRangeConfig = task.getVlSulSuTcpPortRngCfgList().get(0);
        vlSulSuTcpPortRangeConfig.getChangeStrategy().acknowledge();
        configureEntity_VlSulSuTcpPortRangeConfig(task);

        VlSulSuUdpPortRangeConfig vlSulSuUdpPortRangeConfig = task.getVlSulSuUdpPortRngCfgList().get(0);
        vlSulSuUdpPortRangeConfig.getChangeStrategy().acknowledge();
        configureEntity_VlSulSuUdpPortRangeConfig(task);

        // A shallow snapshot of the current command entries, taken before the command configure
        // method clears the task list and appends a new entry, so the old entries can be put back
        // on failure.
        List<VlSulSuTcpPortRangeCommand>  tcpCommandScalarList = new ArrayList<VlSulSuTcpPortRangeCommand>();
        tcpCommandScalarList.addAll( task.getVlSulSuTcpPortRngCmdList());
        configureEntity_VlSulSuTcpPortRangeCommand( task, invalidValues );

        List<VlSulSuUdpPortRangeCommand>  udpCommandScalarList = new ArrayList<VlSulSuUdpPortRangeCommand>();
        udpCommandScalarList.addAll( task.getVlSulSuUdpPortRngCmdList());
        configureEntity_VlSulSuUdpPortRangeCommand( task, invalidValues );



        // On any validation failure every change strategy is reset and both command lists are
        // restored from the snapshots, discarding the newly built commands.
        if (!invalidValues.isEmpty()) {
            vlSulSuTrafficPriVLAN = task.getVlSulSuTrafficPriVLANList().get(0);
            vlSulSuTrafficPriVLAN.getChangeStrategy().reset();

            vlSulSuTrafficPriIPToS = task.getVlSulSuTrafficPriIPToSList().get(0);
            vlSulSuTrafficPriIPToS.getChangeStrategy().reset();

            vlSulSuTrafficPriUdpTcpPortRange = task.getVlSulSuTrPriUdpTcpPrtRngLst().get(0);
            vlSulSuTrafficPriUdpTcpPortRange.getChangeStrategy().reset();

            vlSulSuTrafficPriIpRange = task.getVlSulSuTrafPriIpRangeList().get(0);
            vlSulSuTrafficPriIpRange.getChangeStrategy().reset();

            vlSulSuTcpPortRangeConfig = task.getVlSulSuTcpPortRngCfgList().get(0);
            vlSulSuTcpPortRangeConfig.getChangeStrategy().reset();

            vlSulSuUdpPortRangeConfig = task.getVlSulSuUdpPortRngCfgList().get(0);
            vlSulSuUdpPortRangeConfig.getChangeStrategy().reset();


            task.getVlSulSuTcpPortRngCmdList().clear();
            task.getVlSulSuTcpPortRngCmdList().addAll(tcpCommandScalarList) ;
            task.getVlSulSuUdpPortRngCmdList().clear();
            task.getVlSulSuUdpPortRngCmdList().addAll(udpCommandScalarList);

        } else {
            // Only on success are the chosen action indices kept, so the next fillUI shows the
            // choice that was actually applied.
            Integer selectedIndex = panel.getActionUdpcmb().getSelectedIndex();
            udpInsertOrRemove = selectedIndex;
            Integer selectedIndex2 = panel.getActionTcpCmb().getSelectedIndex();
            tcpInsertOrRemove = selectedIndex2;
        }

        return invalidValues;
    }

    /**
     * An empty field clears the VLAN threshold to null; otherwise the text must be a number from 0
     * to 7. When validateNumber returns false the entity keeps its previous value, and the
     * validator receives the list so the failure can be reported against this field.
     */
    private void configureEntity_VlSulSuTrafficPriVLAN(T task, List<InvalidValue> invalidValues) {

        List<VlSulSuTrafficPriVLAN> vlSulSuTrafficPriVLANList = task.getVlSulSuTrafficPriVLANList();
        VlSulSuTrafficPriVLAN vlSulSuTrafficPriVLAN = vlSulSuTrafficPriVLANList.get(0);

        JTextField trafficPrioTxt = panel.getVlanPriorityThresholdTxt();
       if (emptyTxt(trafficPrioTxt)) {
            vlSulSuTrafficPriVLAN.setSuVLANPriorityThreshold(null);
       } else {
            if(RangeValidator.validateNumber(trafficPrioTxt.getText(),0,7, null, trafficPrioTxt, VLAN_PRIORITY_THRESHOLD,invalidValues)) {
                Integer trafficPrio = Integer.parseInt(trafficPrioTxt.getText());
                vlSulSuTrafficPriVLAN.setSuVLANPriorityThreshold(trafficPrio);
            }
       }
    }

    private void configureEntity_VlSulSuTrafficPriIPToS(T task, List<InvalidValue> invalidValues) {

        List<VlSulSuTrafficPriIPToS> vlTraffPriIPToSList = task.getVlSulSuTrafficPriIPToSList();
        VlSulSuTrafficPriIPToS vlTraffPriIPToS = vlTraffPriIPToSList.get(0);

        JComboBox toSPrioCmb = panel.getToSPrioritizationCmb();
        JTextField ipPrecedanceTxt = panel.getIpPrioritizationThresholdTxt();
        JTextField dscpThresholdTxt = panel.getDscpThresholdTxt();

        // The selected value is read first, but index 0 always maps to null whatever value that
        // entry carries.
        Integer toSPrio = (Integer) FormUtil.getSelectedValue(toSPrioCmb);
          if (0 == toSPrioCmb.getSelectedIndex()) {
                vlTraffPriIPToS.setSuToSPrioritizationOption(null);
           } else{
                vlTraffPriIPToS.setSuToSPrioritizationOption(toSPrio);
            }
       if (emptyTxt(ipPrecedanceTxt)) {
           vlTraffPriIPToS.setSuIPPrecedenceThreshold(null);
       } else {
            // IP precedence accepts 0 to 7, while DSCP below accepts 0 to 63; each field is
            // validated and written independently, so one bad field does not block the other.
            if(RangeValidator.validateNumber(ipPrecedanceTxt.getText(),0,7, null, ipPrecedanceTxt, IP_PRECEDENCE_THRESHOLD,invalidValues)) {
                Integer ipPrecedance = Integer.parseInt(ipPrecedanceTxt.getText());
                vlTraffPriIPToS.setSuIPPrecedenceThreshold(ipPrecedance );
            }
        }
       if (emptyTxt(dscpThresholdTxt)) {
           vlTraffPriIPToS.setSuIPDSCPThreshold(null);
      } else {
            if(RangeValidator.validateNumber(dscpThresholdTxt.getText(),0,63, null, dscpThresholdTxt, DSCP_THRESHOLD,invalidValues)){
                Integer dscpThreshold = Integer.parseInt(dscpThresholdTxt.getText());
                vlTraffPriIPToS.setSuIPDSCPThreshold(dscpThreshold);
            }
       }
    }


    /**
     * Copies the selected port-range prioritization option; a null selection clears the entity's
     * option.
     */
    private void configureEntity_VlSulSuTrafficPriUdpTcpPortRange(T task) {

        List<VlSulSuTrafficPriUdpTcpPortRange> vlSulSuTrafficPriUdpTcpPortRangeList = task.getVlSulSuTrPriUdpTcpPrtRngLst();
        VlSulSuTrafficPriUdpTcpPortRange vlSulSuTrafficPriUdpTcpPortRange = vlSulSuTrafficPriUdpTcpPortRangeList.get(0);

        JComboBox priUdpTcpCmb = panel.getPortRangePrioritizationCmb();

        Integer priUdpTcp = (Integer) FormUtil.getSelectedValue(priUdpTcpCmb);
        if (null == priUdpTcp) {
            vlSulSuTrafficPriUdpTcpPortRange.setSuUdpTcpPortRangePrioritizationOption(null);
        } else {
            vlSulSuTrafficPriUdpTcpPortRange.setSuUdpTcpPortRangePrioritizationOption(priUdpTcp);
        }
    }

    /**
     * Writes the IP range option, start address and mask. Each empty field clears its entity value
     * to null, and a text that fails validation adds an InvalidValue and leaves that entity value
     * unchanged.
     */
    private void configureEntity_VlSulSuTrafficPriIpRange(T task, List<InvalidValue> invalidValues) {
        
        List<VlSulSuTrafficPriIpRange> vlSulSuTrafficPriIpRangeList = task.getVlSulSuTrafPriIpRangeList();
        VlSulSuTrafficPriIpRange vlSulSuTrafficPriIpRange = vlSulSuTrafficPriIpRangeList.get(0);
        JComboBox cmbIpRangeOption = panel.getCmbIpRangeOption();
        Integer ipRangeOption = (Integer) FormUtil.getSelectedValue(cmbIpRangeOption);
        if (null == ipRangeOption) {
            vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeOption(null);
        } else {
            vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeOption(ipRangeOption);
        }

        JTextField txtIpRangeStartAddress = panel.getTxtIpRangeStartAddress();

        if (emptyTxt(txtIpRangeStartAddress)) {
            vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeIpAddress(null);
        } else {
            String ipRangeStartAddress = txtIpRangeStartAddress.getText();
            // Passing the list and the field lets isValidHostIP attach the failure to this text
            // field.
            if (isValidHostIP(invalidValues, ipRangeStartAddress, txtIpRangeStartAddress)) {
                vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeIpAddress(ipRangeStartAddress);
            }
        }
        JTextField txtIpRangeMask = panel.getTxtIpRangeMask();

        if (emptyTxt(txtIpRangeMask)) {
            vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeMask(null);
        } else {
            String ipRangeMask = txtIpRangeMask.getText();
            if (isValidMask(invalidValues, ipRangeMask, txtIpRangeMask)) {
                vlSulSuTrafficPriIpRange.setSuTrafficPriIpRangeMask(ipRangeMask);
            }
        }
    }

    /**
     * Combo index 0 clears the TCP prioritization to null; any other index stores the selected
     * value.
     */
    private void configureEntity_VlSulSuTcpPortRangeConfig(T task) {
        List<VlSulSuTcpPortRangeConfig> vlTcpPortList = task.getVlSulSuTcpPortRngCfgList();
        VlSulSuTcpPortRangeConfig vlTcpPortScalar = vlTcpPortList.get(0);
        JComboBox vlTcpCmb = panel.getTcpPrioritizationCmb();
        Integer vlTcp = (Integer) FormUtil.getSelectedValue(vlTcpCmb);
        if (0 == vlTcpCmb.getSelectedIndex()) {
            vlTcpPortScalar.setSuTcpPortPriRTPRTCP(null);
       } else{
            vlTcpPortScalar.setSuTcpPortPriRTPRTCP(vlTcp);
        }
    }

    /**
     * Same rule as the TCP config: index 0 stores null and other indices store the selected value.
     */
    private void configureEntity_VlSulSuUdpPortRangeConfig(T task) {
        List<VlSulSuUdpPortRangeConfig> vlUdpPortList = task.getVlSulSuUdpPortRngCfgList();
        VlSulSuUdpPortRangeConfig vlUdpPortScalar = vlUdpPortList.get(0);
        JComboBox udpRangeCmb = panel.getUdpPrioritizationCmb();
        Integer udpRange = (Integer) FormUtil.getSelectedValue(udpRangeCmb);
        if (0 ==  udpRangeCmb.getSelectedIndex()) {
            vlUdpPortScalar.setSuUdpPortPriRTPRTCP(null);
        } else {
            vlUdpPortScalar.setSuUdpPortPriRTPRTCP(udpRange);
        }
    }

    /**
     * Replaces the whole TCP command list with exactly one new command built from the table. For
     * example, rows (80, empty) and (100, 200) are joined into "80-80,100-200".
     */
    private void configureEntity_VlSulSuTcpPortRangeCommand(T task, List<InvalidValue> invalidValues) {

        List<VlSulSuTcpPortRangeCommand>  tcpCommandScalarList = task.getVlSulSuTcpPortRngCmdList();

        tcpCommandScalarList.clear();

        VlSulSuTcpPortRangeCommand tcpCommandScalar = new VlSulSuTcpPortRangeCommand();

        String stringTcp = "";
        SimpleRowTableModel tcpPortRangeModel = panel.getTcpPortRangeModel();
        JTable tcpPortRangeTbl = panel.getTcpPortRangeTbl();
        // Null cells become empty strings so that prepareARowForValidation and isValidRange can
        // handle rows that were never filled in.
        for (int j = 0; j < tcpPortRangeModel.getRowCount(); ++j) {
            String rangeTcpStart = "";
            String rangeTcpEnd = "";

            Object valueAt = tcpPortRangeModel.getValueAt(j, 0);
            if (null != valueAt)   {
                rangeTcpStart = valueAt.toString();
            }
            Object rangeTcpEndObj = tcpPortRangeModel.getValueAt(j, 1);
            if (null != rangeTcpEndObj) {
                rangeTcpEnd = rangeTcpEndObj.toString();
            }
            // Each row is validated on its own; valid rows are appended with a comma separator and
            // invalid rows are left out of the string.
            String oneTcpStringForAdd = prepareARowForValidation(rangeTcpStart, rangeTcpEnd);
            if(isValidRange(oneTcpStringForAdd)) {
                if (stringTcp.equals("")) {
                    stringTcp = stringTcp.concat(oneTcpStringForAdd);
                } else {
                    stringTcp = stringTcp.concat(",").concat(oneTcpStringForAdd);
                }
            }else {
                // The invalid row text is reported against the table, and the loop carries on so
                // that every bad row is listed.
                InvalidValue invalidValue = new InvalidValue(INVALID_RANGE_TO_ADD_MSG, JTable.class,INVALID_TCP_RANGE_TO_ADD, oneTcpStringForAdd, tcpPortRangeTbl);
                invalidValues.add(invalidValue);
            }
        }
        // Delete-all overrides the table: the add string is cleared and the full port range is
        // sent as the delete string, although bad rows above are still reported.
        if (panel.getTcpDeleteAllChk().isSelected()) {
            tcpCommandScalar.setSuTcpPortRangeDeleteAll(CANCEL_OPERATION);
            tcpCommandScalar.setSuTcpPortRangeAdd(null);
            tcpCommandScalar.setSuTcpPortRangeDelete(ALL_PORTS_RANGE);
            tcpDeleteAll = true;
        } else {
            // When no valid rows remain, the command is added with no add or delete string and the
            // stored action index is left as it was.
            if (!stringTcp.equals("")) {
                int selectedIndex = panel.getActionTcpCmb().getSelectedIndex();
                // Index 1 sends the ranges as a delete string and index 0 as an add string; each
                // branch clears the other string.
                if (1 == selectedIndex ) {
                    tcpCommandScalar.setSuTcpPortRangeDelete(stringTcp);
                    tcpCommandScalar.setSuTcpPortRangeAdd(null);
                    tcpCommandScalar.setSuTcpPortRangeDeleteAll(CANCEL_OPERATION);
                } if (0 == selectedIndex) {
                    tcpCommandScalar.setSuTcpPortRangeAdd(stringTcp);
                    tcpCommandScalar.setSuTcpPortRangeDelete(null);
                    tcpCommandScalar.setSuTcpPortRangeDeleteAll(CANCEL_OPERATION);
                }
                tcpInsertOrRemove  = selectedIndex;
            }
            tcpDeleteAll = false;
        }
        // The list ends with exactly one command whatever branch ran.
        tcpCommandScalarList.add(tcpCommandScalar);

    }

    /**
     * UDP twin of the TCP command build: one new command from the table, delete-all overriding the
     * table, and the chosen action index recorded only when the range string is not empty.
     */
    private void configureEntity_VlSulSuUdpPortRangeCommand(T task, List<InvalidValue> invalidValues) {

        List<VlSulSuUdpPortRangeCommand>  udpCommandScalarList = task.getVlSulSuUdpPortRngCmdList();
        udpCommandScalarList.clear();
        VlSulSuUdpPortRangeCommand udpCommandScalar = new VlSulSuUdpPortRangeCommand();

        String stringUdp = "";
        SimpleRowTableModel udpPortRangeModel = panel.getUdpPortRangeModel();
        JTable udpPortRangeTbl = panel.getUdpPortRangeTbl();
       
        for (int j = 0; j < udpPortRangeModel.getRowCount(); ++j) {
            String rangeUdpStart = "";
            String rangeUdpEnd = "";
            Object rangeUdpStartObj = udpPortRangeModel.getValueAt(j, 0);
            if (null != rangeUdpStartObj)    {
                rangeUdpStart = rangeUdpStartObj.toString();
            }
            Object rangeUdpEndObj = udpPortRangeModel.getValueAt(j, 1);
            if (null != rangeUdpEndObj) {
                rangeUdpEnd = rangeUdpEndObj.toString();
            }
            String oneUdpStringForAdd = prepareARowForValidation(rangeUdpStart, rangeUdpEnd);
            if(isValidRange(oneUdpStringForAdd)) {
                if (stringUdp.equals("")) {
                    stringUdp = stringUdp.concat(oneUdpStringForAdd);
                } else {
                    stringUdp = stringUdp.concat(",").concat(oneUdpStringForAdd);
                }
            } else {
                InvalidValue invalidValue = new InvalidValue(INVALID_RANGE_TO_ADD_MSG, JTable.class,INVALID_UDP_RANGE_TO_ADD,oneUdpStringForAdd, udpPortRangeTbl);

                invalidValues.add(invalidValue);
            }
        }
        if (panel.getUdpDeleteAllChk().isSelected()) {
            udpCommandScalar.setSuUdpPortRangeDeleteAll(CANCEL_OPERATION);
            udpCommandScalar.setSuUdpPortRangeAdd(null);
            udpCommandScalar.setSuUdpPortRangeDelete(ALL_PORTS_RANGE);
            udpDeleteAll = true;
        } else {
            // An empty range string leaves the new command without add or delete values and keeps
            // udpInsertOrRemove unchanged.
            if (!stringUdp.equals("")) {
                Integer selectedIndex = panel.getActionUdpcmb().getSelectedIndex();
                if (1 == selectedIndex) {
                    udpCommandScalar.setSuUdpPortRangeDelete(stringUdp);
                    udpCommandScalar.setSuUdpPortRangeAdd(null);
                    udpCommandScalar.setSuUdpPortRangeDeleteAll(CANCEL_OPERATION);
                } if (0 == selectedIndex) {
                    udpCommandScalar.setSuUdpPortRangeAdd(stringUdp);
                    udpCommandScalar.setSuUdpPortRangeDelete(null);
                    udpCommandScalar.setSuUdpPortRangeDeleteAll(CANCEL_OPERATION);
                }
                udpInsertOrRemove = selectedIndex;
            }
            udpDeleteAll = false;
        }
        udpCommandScalarList.add(udpCommandScalar);
    }

    /**
     * Shows a null Integer as an empty field, which the configure methods in turn read back as
     * null.
     */
    private void setTxt(JTextField textField , Integer text) {
        if (null != text) {
            textField.setText(String.valueOf(text));
        } else {
            textField.setText("");
        }

    }

    /**
     * Only an exactly empty text counts as empty; a field holding just spaces is passed on to
     * validation and rejected there.
     */
    private boolean emptyTxt(JTextField TxtField ) {
        return "".equals(TxtField.getText());
    }

    /**
     * Checks in two stages. First every piece split on dashes and commas must parse as an integer
     * no greater than 65535, so "70000-70000" fails. Then the whole string must match both
     * patterns, so "80-90" passes and "80," fails.
     */
    private boolean isValidRange(String userInput) {
        boolean valid = true;
        // An empty piece, such as the one "80--90" produces, makes parseInt throw, and the catch
        // turns that into an invalid result instead of an error.
        String[] noComma = userInput.split("[-,]");
        for (String x : noComma) {
            try {
              if (Integer.parseInt(x) > 65535) valid=false;
            } catch (NumberFormatException nfe) {
               valid=false;
            }
        }
        return valid ? userInput.matches(regValid) && userInput.matches(regValid2) : false;
    }

    /**
     * Builds the start-end text for one table row; an empty end repeats the start, e.g. "80" and
     * "" give "80-80". Two empty cells give "-", which regValid rejects.
     */
    private String prepareARowForValidation(String start, String end) {
        if (end.equals("")) {
            return start.concat("-").concat(start);
        } else {
            return  start.concat("-").concat(end);
        }
    }

    /**
     * Rejects the any-address constant and any text the IPv4 address validator refuses, adding an
     * InvalidValue that carries the message, the field label, the entered text and the field
     * itself.
     */
    private boolean isValidHostIP(List<InvalidValue> invalidValues, String ipAddress, JTextField txtIpAddress) {
        boolean res = true;
        String invalidIPAdressMsg = INVALID_IP;
        if (ipAddress.equals(ANY_ADDRESS) || ipAddress == null || !new IPv4AddressValidator().isValid(ipAddress)) {
            InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTextField.class, IP_ADDRESS_LABEL, ipAddress, txtIpAddress);
            invalidValues.add(invalidValue);
            res = false;
        }
        return res;
    }
    /**
     * Adds an InvalidValue carrying the mask label and the entered text when the IPv4 mask
     * validator rejects the mask, and returns false so the caller leaves the stored mask
     * unchanged.
     */
    private boolean isValidMask(List<InvalidValue> invalidValues, String mask, JTextField txtMask) {
        boolean res = true;
        String invalidMaskMsg = INVALID_MASK;
        if (mask == null  || !new IPv4MaskValidator().isValid(mask)) {
            InvalidValue invalidValue = new InvalidValue(invalidMaskMsg, JTextField.class, MASK_LABEL, mask, txtMask);
            invalidValues.add(invalidValue);
            res = false;
        }
        return res;
    }
     public String getApplicationPermission() {
        return "Av:ConfigureTasks";
     }
}
