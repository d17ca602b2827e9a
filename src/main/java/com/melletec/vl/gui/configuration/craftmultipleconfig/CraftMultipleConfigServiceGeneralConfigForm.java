/*
 * Drives the service-parameters page of a multiple-configuration task. fillUI loads a
 * MultipleConfigServiceGeneralPanel from three parts of the task: its first user-filter scalar,
 * its first service-parameters scalar and its IP filter entry list. configureEntity validates the
 * edited fields back into those same task objects and collects InvalidValue entries instead of
 * throwing. When validation fails it restores the filter list. When it succeeds it saves the
 * chosen table action and queues or unqueues command 64, which getCommand turns into a
 * delete-all-user-filters command. configureMOs later applies the task to the device's managed
 * objects, using the saved action for filter rows unless command 64 is queued.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.util.IpAddress;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.gui.configuration.SURBServiceParamPanel;
import com.melletec.vl.mo.VlNewIpFilterEntry;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlUserFilterParamsScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigServiceGeneralPanel;
import com.melletec.vl.validation.RangeValidator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.hibernate.validator.InvalidValue;

/**
 * Craft Multiple Configuration of VL service parameters.
 */
public class CraftMultipleConfigServiceGeneralConfigForm<T extends CraftMultipleConfigEntity>
		extends CraftPanelConfigForm<T> {

    /**
     * The single panel built in the constructor; every fill and configure method reads and writes
     * its components, so UI state carries over from fillUI to configureEntity.
     */
    private MultipleConfigServiceGeneralPanel panel;
    /** Internationalizer */
    private static final Internationalizer i18n = Internationalizer
            .getInternationalizer(CraftMultipleConfigServiceGeneralConfigForm.class);

    /** Title */
    public static final String TITLE = "serviceGeneral";

    /**
     * Localized title returned by getTitle; TITLE is the translation key.
     */
    private static final String INT_TITLE = Internationalizer
            .getInternationalizer(CraftMultipleConfigServiceGeneralConfigForm.class)
            .translateString(TITLE);

    private static final String INVALID_MIR_DOWN_LINK = i18n
            .translateString("MirDownLinkMsg");

    private static final String INVALID_MIR_UP_LINK = i18n
            .translateString("MirUpLinkMsg");

    private static final String INVALID_CIR_DOWN_LINK = i18n
            .translateString("CirDownLinkMsg");

    private static final String INVALID_CIR_UP_LINK = i18n
            .translateString("CirUpLinkMsg");

    private static final String INVALID_MAX_DELAY = i18n
            .translateString("invalidMaxDelay");

    private static final String MAX_BURST_DURATION = i18n
            .translateString("MaximumBurstDuration");

    /**
     * Dotted all-zero address; isValidNetworkIP rejects it as a network address and isValidIP
     * rejects a row whose start and end both equal it.
     */
    private static final String ANY_ADDRESS = "0.0.0.0";

    private static final String INVALID_IP = i18n
            .translateString("invalidIp");

    private static final String INVALID_NETWORK_IP_MSG = i18n
            .translateString("invalidNetworkIp");

    private static final String INVALID_MASK = i18n
            .translateString("invalidMask");

    private static final String SINGLE_IP_ADDRESS_COLUMN = i18n
            .translateString("ipStartAddress");

    private static final String SINGLE_IP_ADDRESS_COLUMN_END = i18n
            .translateString("ipEndAddress");

    /**
     * Column label shared with SURBServiceParamPanel, so mask errors here name the same column as
     * that panel.
     */
    private static final String SINGLE_MASK_COLUMN = SURBServiceParamPanel.MASK_COLUMN;

    private static final String INVALID_MUST_BE_ABOVE_DOWNLINK = i18n
            .translateString("invalidMustBeAboveDownLink");

    private static final String INVALID_MUST_BE_ABOVE_UPLINK = i18n
            .translateString("invalidMustBeAboveUpLink");

    private static final String INVALID_END_IP = i18n
            .translateString("invalidEndIpAddress");

    private static final String END_MUST_BE_GREATER = i18n
            .translateString("endMustBeGreater");

    private static final String FILTER_IP_ADDRESS_RANGE_TO_BIG = i18n
            .translateString("filterIPAddress");

    /**
     * Builds the panel and translates its components at once, so their texts are localized before
     * getUI or fillUI use them.
     */
    public CraftMultipleConfigServiceGeneralConfigForm(T task,
			CraftMultipleConfigurationConfigForm craftConfigForm,
			JButton selectBtn, JCheckBox optionSelectionCheckBox) {

    	super(task, craftConfigForm, selectBtn, optionSelectionCheckBox);
    	panel = new MultipleConfigServiceGeneralPanel();
    	i18n.getSwingInternationalizer().translateComponent(panel);
	}

    /**
     * Index of the action combo: 0 adds the task's filter entries and 1 removes them, as
     * configureMoS_VlNewIpFilter reads it. It starts at 0, fillUI copies it back into the combo,
     * and only a configureEntity pass with no invalid values updates it.
     */
    private Integer actionTable = 0;
	

    @Override
	public CraftMultipleConfigurationConfigForm getMainConfigForm() {
		return mainCfgForm;
	}

    @Override
    public int getScreenMask() {
    return 2048;
    }
    
	@Override
	public String getTitle() {
		return INT_TITLE;
	}

	@Override
	public String getHelpTopic() {
		return  "ngnms.vl.help.craft_mc_service_gnr";
	}

	@Override
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(panel);
	}

    /**
     * Restores the action combo first, then fills the user-filter options, service rates and
     * filter table, hides the controls that do not apply, and last syncs the delete-all checkbox
     * from the queued commands. The two scalar fill methods add an empty scalar when the task's
     * list is empty, which configureEntity relies on when it reads element 0.
     */
    @Override
    public void fillUI(T task) {
        JComboBox ipAddressCmb = panel.getActionCmb();
        FormUtil.setSelectedValue(ipAddressCmb, actionTable);
        fillUI_VlUserFilterParamsScalar(task);
        fillUI_VlServiceParametersScalar(task);
        fillUI_VlNewIpFilterEntry(task);
        fillUI_For_SU_Only();
        fillUI_Commands(task);
    }

    /**
     * Mirrors whether command 64 is queued into the delete-all checkbox, and passes the same flag
     * to doSelectDeleteAllUserFilters so the panel updates whatever depends on that checkbox.
     */
    private void fillUI_Commands(T task) {
        if (isCommandIncluded(64)) {
            panel.getDeleteAllUserFiltersChkBox().setSelected(true);
            panel.doSelectDeleteAllUserFilters(true);
        } else {
            panel.getDeleteAllUserFiltersChkBox().setSelected(false);
            panel.doSelectDeleteAllUserFilters(false);
        }
    }

    /**
     * Order: acknowledge both scalars' change strategies, write the user-filter and service fields
     * into them, snapshot the filter list, then rebuild the list from the table unless delete-all
     * is ticked. If anything was invalid, both strategies are reset and the snapshot is put back,
     * so a failed attempt leaves the filter list as it was. Otherwise delete-all clears the list
     * and queues command 64, or command 64 is removed, and the action index is saved. An empty
     * returned list means success.
     */
    @Override
    public List<InvalidValue> configureEntity(T task) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        VlUserFilterParamsScalar userMO = task.getVlUserFilterParamsScalars()
                .get(0);
        // Each acknowledge here is paired with a reset below when validation fails.
        userMO.getChangeStrategy().acknowledge();
        configureEntity_VlUserFilterParamsScalar(task, invalidValues);
        VlServiceParametersScalar serviceParamMO = task
                .getVlServiceParametersScalars().get(0);
        serviceParamMO.getChangeStrategy().acknowledge();
        configureEntity_VlServiceParametersScalar(task, invalidValues);
        // Shallow copy taken before configureEntity_VlNewFilterEntry clears and rebuilds the
        // task's list, so the old entries can be restored on failure.
        List<VlNewIpFilterEntry> newIpFilerList = new ArrayList<VlNewIpFilterEntry>();
        newIpFilerList.addAll(task.getVlNewIpFilterEntryList());
        if (!panel.getDeleteAllUserFiltersChkBox().isSelected()) {
            configureEntity_VlNewFilterEntry(task, invalidValues);
        }
        if (!invalidValues.isEmpty()) {
            userMO.getChangeStrategy().reset();
            serviceParamMO.getChangeStrategy().reset();
            // With delete-all ticked the list was never rebuilt, so there is nothing to restore.
            if (!panel.getDeleteAllUserFiltersChkBox().isSelected()) {
                task.getVlNewIpFilterEntryList().clear();
                task.getVlNewIpFilterEntryList().addAll(newIpFilerList);
            }

        } else {
            // Clearing the list leaves no rows to apply, and configureMOs also skips filter rows
            // while command 64 is queued.
            if (panel.getDeleteAllUserFiltersChkBox().isSelected()) {
                task.getVlNewIpFilterEntryList().clear();
                addCommand(64);

            } else {
                removeCommand(64);
            }
            // Saved only after a fully valid pass, so an invalid attempt does not change the
            // action configureMOs applies later.
            actionTable = panel.getActionCmb().getSelectedIndex();
        }
        return invalidValues;
    }

    /**
     * Yields at most one command: the delete-all-user-filters command when configureEntity queued
     * command 64; otherwise the list is empty.
     */
    @Override
    public List<NetworkElementCommand> getCommand(VlEquipment eq) {
        List<NetworkElementCommand> eqCommands = new ArrayList<NetworkElementCommand>();

        if (isCommandIncluded(64)) {
            eqCommands.add(eq.createDeleteAllUserFiltersCommand());
        }
        return eqCommands;
    }

    /**
     * Reads the inherited task field, so it applies whatever the last configureEntity wrote there.
     * Each managed object is matched by the parameter class its UnifiedMOSupport reports. Each
     * scalar support yields its instance "0", while the filter-table support is kept whole. Filter
     * rows are applied only when command 64 is not queued, and then the task scalars are copied
     * onto the device scalars.
     */
    @Override
    public void configureMOs(List<Object> managedObjects) {
        VlUserFilterParamsScalar userFilterMO = null;
        List<VlUserFilterParamsScalar> userFilterParamsList = task
                .getVlUserFilterParamsScalars();
        VlUserFilterParamsScalar userFilterParamsScalar = null;
        // Same empty-list guard as the fill methods, so there is always a task scalar to copy
        // from.
        if (userFilterParamsList.isEmpty()) {
            userFilterParamsScalar = new VlUserFilterParamsScalar();
            userFilterParamsList.add(userFilterParamsScalar);
        } else {
            userFilterParamsScalar = userFilterParamsList.get(0);
        }
        VlServiceParametersScalar serviceParamMo = null;
        List<VlServiceParametersScalar> serviceParamList = task
                .getVlServiceParametersScalars();
        VlServiceParametersScalar serviceParamScalar;
        if (serviceParamList.isEmpty()) {
            serviceParamScalar = new VlServiceParametersScalar();
            serviceParamList.add(serviceParamScalar);
        } else {
            serviceParamScalar = serviceParamList.get(0);
        }
        UnifiedMOSupport<VlNewIpFilterEntry> newIpFilterMo = null;
        // Every match overwrites its variable, so if several supports report the same class, the
        // last one in the list is used.
        for (Object mo : managedObjects) {
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(
                    VlUserFilterParamsScalar.class)) {
                userFilterMO = ((UnifiedMOSupport<VlUserFilterParamsScalar>) mo)
                        .findInstance("0");
            }
            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(
                    VlServiceParametersScalar.class)) {
                serviceParamMo = ((UnifiedMOSupport<VlServiceParametersScalar>) mo)
                        .findInstance("0");
            }

            if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(
                    VlNewIpFilterEntry.class)) {
                newIpFilterMo = (UnifiedMOSupport<VlNewIpFilterEntry>) mo;
            }
        }
        // With delete-all queued, individual rows are neither added nor removed, because
        // getCommand supplies the delete-all command for that case.
        if (!isCommandIncluded(64)) {
            configureMoS_VlNewIpFilter(newIpFilterMo);
        }
        // Task scalars are the source and the device instances the target, copied through
        // BeanUtils.copyNotNullSNMPProperties.
        BeanUtils.copyNotNullSNMPProperties(userFilterParamsScalar, userFilterMO);
        BeanUtils.copyNotNullSNMPProperties(serviceParamScalar, serviceParamMo);
    }

    /** Hides the components that do not apply to SUs. */

    private void fillUI_For_SU_Only() {
        // These controls are hidden on every fill, and none of the configure methods here read
        // them.
        panel.getGracefulDegradationLbl().setVisible(false);
        panel.getGracefulDegradationTxt().setVisible(false);

        panel.getMirOnlyCmb().setVisible(false);
        panel.getMirOnlylbl().setVisible(false);

        panel.getMirThresholdTxt().setVisible(false);
        panel.getMirThresholdPerLbl().setVisible(false);

        // Titled borders with a 5-pixel inner margin label the CIR and MIR groups; they are
        // rebuilt on each fill.
        EmptyBorder cirEmptyborder = new EmptyBorder(5, 5, 5, 5);
        CompoundBorder cirBorder = new CompoundBorder(new TitledBorder(
                i18n.translateString("CIR(Kbps)")), cirEmptyborder);
        panel.getCirPanel().setBorder(cirBorder);
        EmptyBorder mirEmptyborder = new EmptyBorder(5, 5, 5, 5);
        CompoundBorder mirBorder = new CompoundBorder(new TitledBorder(
                i18n.translateString("MIR(Kbps)")), mirEmptyborder);
        panel.getMirPanel().setBorder(mirBorder);
    }

    // USER FILTERS

    private void fillUI_VlNewIpFilterEntry(T task) {
        List<VlNewIpFilterEntry> userFilterList = task
                .getVlNewIpFilterEntryList();
        SimpleRowTableModel model = panel.getServiceIPAddresModel();
        // Clears earlier rows so repeated fills do not duplicate entries.
        model.clearTable();
        int row = 0;
        for (VlNewIpFilterEntry ipFilterInstance : userFilterList) {
            model.addNewRow(ipFilterInstance.getRowKey(),true);
            String brzaccVLNewIpIDStr = ipFilterInstance.getBrzaccVLNewIpID();
            String brzaccVLNewMaskID = ipFilterInstance.getBrzaccVLNewMaskID();
            Integer ipRange = ipFilterInstance.getBrzaccVLNewIpFilterRange();
            model.setInitialValueAt(brzaccVLNewIpIDStr, row, 0);
            // A stored range of 0 marks a network-and-mask entry; any other value is a span
            // length.
            if (0 == ipRange) {
                model.setInitialValueAt(brzaccVLNewMaskID, row, 1);
                model.setInitialValueAt(1, row, 2);
            } else {
                model.setInitialValueAt(0, row, 2);
                model.setInitialValueAt(ipAddRange(brzaccVLNewIpIDStr, ipRange), row, 1);
            }
            row++;
        }
    }

    /**
     * Creates and stores an empty scalar when the task has none, so
     * configureEntity_VlServiceParametersScalar can always read element 0. Null fields show as
     * empty text through setTxt.
     */
    private void fillUI_VlServiceParametersScalar(T task) {
        List<VlServiceParametersScalar> serviceParamList = task
                .getVlServiceParametersScalars();
        VlServiceParametersScalar serviceParamScalar;
        if (serviceParamList.isEmpty()) {
            serviceParamScalar = new VlServiceParametersScalar();
            serviceParamList.add(serviceParamScalar);
        } else {
            serviceParamScalar = serviceParamList.get(0);
        }
        JTextField maxDelayTxt = panel.getMaximumDelayTxt();
        JTextField maxBurstDurationTxt = panel.getMaxBurstDurationTxt();
        JTextField mirDTxt = panel.getMirDownLinkTxt();
        JTextField mirUTxt = panel.getMirUpLinkTxt();
        JTextField cirDSpinner = panel.getCirDownLinkTxt();
        JTextField cirUSpinner = panel.getCirUpLinkTxt();
        Integer maxDelay = serviceParamScalar.getBrzaccVLMaxDelay();
        Integer maxBurstDuration = serviceParamScalar.getBrzaccVLMaxBurstDuration();
        Integer mirD = serviceParamScalar.getBrzaccVLMirDownlink();
        Integer mirU = serviceParamScalar.getBrzaccVLMirUplink();
        Integer cirU = serviceParamScalar.getBrzaccVLCirUplink();
        Integer cirD = serviceParamScalar.getBrzaccVLCirDownlink();

        setTxt(maxDelayTxt, maxDelay);
        setTxt(maxBurstDurationTxt, maxBurstDuration);
        setTxt(mirDTxt, mirD);
        setTxt(mirUTxt, mirU);
        setTxt(cirDSpinner, cirD);
        setTxt(cirUSpinner, cirU);
    }

    // USER

    private void fillUI_VlUserFilterParamsScalar(T task) {
        // Same empty-list guard as the service scalar; the two combos are then set to the stored
        // option values through FormUtil.
        List<VlUserFilterParamsScalar> userFilterParamsList = task
                .getVlUserFilterParamsScalars();
        VlUserFilterParamsScalar userFilterParamsScalar;
        if (userFilterParamsList.isEmpty()) {
            userFilterParamsScalar = new VlUserFilterParamsScalar();
            userFilterParamsList.add(userFilterParamsScalar);
        } else {
            userFilterParamsScalar = userFilterParamsList.get(0);
        }
        JComboBox userFilterCmb = panel.getUserFilteringOptionCmb();
        JComboBox dhcpComboBox = panel.getOptionDHCPUnicastCmb();
        Integer userFilter = userFilterParamsScalar.getBrzaccVLUserFilterOption();
        Integer dhcpInteger = userFilterParamsScalar.getBrzaccVLDHCPUnicastOverrideFilter();
        FormUtil.setSelectedValue(userFilterCmb, userFilter);
        FormUtil.setSelectedValue(dhcpComboBox, dhcpInteger);
    }

    /**
     * Index 0 of either combo stores null on the scalar; any other index stores the combo's
     * selected value. Nothing here adds to invalidValues, so these combos never fail validation.
     */
    private void configureEntity_VlUserFilterParamsScalar(T task,
            List<InvalidValue> invalidValues) {
        List<VlUserFilterParamsScalar> userFilterParamList = task
                .getVlUserFilterParamsScalars();
        VlUserFilterParamsScalar userFilterParamInstance = userFilterParamList
                .get(0);
        JComboBox userFilterCmb = panel.getUserFilteringOptionCmb();
        JComboBox dhcpOptionCmb = panel.getOptionDHCPUnicastCmb();
        Integer userFilter = (Integer) FormUtil.getSelectedValue(userFilterCmb);
        Integer dhcpOption = (Integer) FormUtil.getSelectedValue(dhcpOptionCmb);
        if (0 == userFilterCmb.getSelectedIndex()) {
            userFilterParamInstance.setBrzaccVLUserFilterOption(null);
        } else {
            userFilterParamInstance.setBrzaccVLUserFilterOption(userFilter);
        }
        if (0 == dhcpOptionCmb.getSelectedIndex()) {
            userFilterParamInstance.setBrzaccVLDHCPUnicastOverrideFilter(null);
        } else {
            userFilterParamInstance
                    .setBrzaccVLDHCPUnicastOverrideFilter(dhcpOption);
        }
    }

    // SERVICE

    private void configureEntity_VlServiceParametersScalar(T task,
            List<InvalidValue> invalidValues) {
        // Validates six text fields into the first service scalar. An empty field stores null, and
        // a field that fails RangeValidator.validateNumber is not written.
        List<VlServiceParametersScalar> serviceParamList = task
                .getVlServiceParametersScalars();
        VlServiceParametersScalar serviceParametersScalarInstance = serviceParamList
                .get(0);
        // Upper bounds: 107904 for both MIR fields and 45056 for both CIR fields. Lower bounds are
        // passed at each call: 128 for MIR and 0 for CIR.
        Integer maxValue1 = 107904; 
        Integer maxValue2 = 107904;
        Integer maxValue3 = 45056;
        Integer maxValue4 = 45056;
        JTextField maxDelayTxt = panel.getMaximumDelayTxt();
        JTextField maxBurstDurationTxt = panel.getMaxBurstDurationTxt();
        JTextField mirDownLinkTxt = panel.getMirDownLinkTxt();
        JTextField mirUpLinkTxt = panel.getMirUpLinkTxt();
        JTextField cirDownLinkTxt = panel.getCirDownLinkTxt();
        JTextField cirUpLinkTxt = panel.getCirUpLinkTxt();
        // When filled in, max burst duration must lie in 0 to 2000 and max delay in 300 to 10000.
        if (emptyTxt(maxBurstDurationTxt)){
            serviceParametersScalarInstance
            .setBrzaccVLMaxBurstDuration(null);
        } else if (RangeValidator.validateNumber(maxBurstDurationTxt.getText(),
                0, 2000, null,
                maxBurstDurationTxt, MAX_BURST_DURATION, invalidValues)) {
            Integer maxBurstDuration = getIntegerValue(maxBurstDurationTxt);
            serviceParametersScalarInstance
                    .setBrzaccVLMaxBurstDuration(maxBurstDuration);
        }
        if (emptyTxt(maxDelayTxt)) {
            serviceParametersScalarInstance.setBrzaccVLMaxDelay(null);
        } else if (RangeValidator.validateNumber(maxDelayTxt.getText(),
                300, 10000, null, maxDelayTxt, INVALID_MAX_DELAY,
                invalidValues)) {
            Integer maxDelay = Integer.parseInt(maxDelayTxt.getText());
            serviceParametersScalarInstance.setBrzaccVLMaxDelay(maxDelay);
        }
        // The MIR fields' borders are captured before any change and later set on the CIR fields,
        // clearing a red highlight left by an earlier failed comparison.
        Border redline = BorderFactory.createLineBorder(Color.red, 2);
        Border borderc = panel.getMirDownLinkTxt().getBorder();
        Border borderm = panel.getMirUpLinkTxt().getBorder();
        // Four passes cover each MIR/CIR pair. An empty MIR means CIR is validated alone, an empty
        // CIR means MIR is validated alone, and filling both means both are validated and
        // compared. When both are empty, both end up null.
        if (emptyTxt(mirDownLinkTxt)) {
            serviceParametersScalarInstance.setBrzaccVLMirDownlink(null);
            if (emptyTxt(cirDownLinkTxt)) {
                serviceParametersScalarInstance.setBrzaccVLCirDownlink(null);
            } else if (RangeValidator.validateNumber(cirDownLinkTxt.getText(),
                    0, maxValue3, null,
                    cirDownLinkTxt, INVALID_CIR_DOWN_LINK, invalidValues)) {
                Integer cirDownLink = Integer
                        .parseInt(cirDownLinkTxt.getText());
                serviceParametersScalarInstance.setBrzaccVLCirDownlink(cirDownLink);
                cirDownLinkTxt.setBorder(borderc);
            }
        }
        if (emptyTxt(mirUpLinkTxt)) {
            serviceParametersScalarInstance.setBrzaccVLMirUplink(null);
            if (emptyTxt(cirUpLinkTxt)) {
                serviceParametersScalarInstance.setBrzaccVLCirUplink(null);
            } else if (RangeValidator.validateNumber(cirUpLinkTxt.getText(),
                    0, maxValue4, null,
                    cirUpLinkTxt, INVALID_CIR_UP_LINK, invalidValues)) {
                Integer cirUpLink = Integer.parseInt(cirUpLinkTxt.getText());
                serviceParametersScalarInstance.setBrzaccVLCirUplink(cirUpLink);
                cirUpLinkTxt.setBorder(borderm);
            }
        }
        if (emptyTxt(cirDownLinkTxt)) {
            serviceParametersScalarInstance.setBrzaccVLCirDownlink(null);
            if (emptyTxt(mirDownLinkTxt)){
                serviceParametersScalarInstance.setBrzaccVLMirDownlink(null);
            }else if (RangeValidator.validateNumber(mirDownLinkTxt.getText(),
                    128, maxValue1, null, mirDownLinkTxt,
                    INVALID_MIR_DOWN_LINK, invalidValues)) {
                Integer mirDownLink = Integer.parseInt(mirDownLinkTxt.getText());
                serviceParametersScalarInstance.setBrzaccVLMirDownlink(mirDownLink);
            }
        }
        if (emptyTxt(cirUpLinkTxt)) {
            serviceParametersScalarInstance.setBrzaccVLCirUplink(null);
            if (emptyTxt(mirUpLinkTxt)) {
            serviceParametersScalarInstance.setBrzaccVLMirUplink(null);                
            } else if (RangeValidator.validateNumber(mirUpLinkTxt.getText(),
                    128, maxValue2, null, mirUpLinkTxt,
                    INVALID_MIR_UP_LINK, invalidValues)) {
                Integer mirUpLink = Integer.parseInt(mirUpLinkTxt.getText());
                serviceParametersScalarInstance.setBrzaccVLMirUplink(mirUpLink);
            }
        }
        // The non-short-circuit & runs both validations, so a bad MIR and a bad CIR are each
        // reported. When both are in range, MIR must not be below CIR: MIR 1000 with CIR 2000 adds
        // the must-be-above error and paints CIR red, while MIR 2000 with CIR 1000 passes. Both
        // values are written to the scalar either way.
        if (!emptyTxt(mirDownLinkTxt) && !emptyTxt(cirDownLinkTxt)) {
            if (RangeValidator.validateNumber(mirDownLinkTxt.getText(),
                    128, maxValue1, null,
                    mirDownLinkTxt, INVALID_MIR_DOWN_LINK, invalidValues)
                    & (RangeValidator.validateNumber(cirDownLinkTxt.getText(),
                            0, maxValue3, null,
                            cirDownLinkTxt, INVALID_CIR_DOWN_LINK, invalidValues))) {
                Integer mirDownLink = Integer
                        .parseInt(mirDownLinkTxt.getText());
                Integer cirDownLink = Integer
                        .parseInt(cirDownLinkTxt.getText());
                if (mirDownLink < cirDownLink) {
                    InvalidValue invalidValue = new InvalidValue(
                            INVALID_MUST_BE_ABOVE_DOWNLINK, JTextField.class,
                            INVALID_MIR_DOWN_LINK, mirDownLink, mirDownLinkTxt);
                    invalidValues.add(invalidValue);
                    cirDownLinkTxt.setBorder(redline);
                } else {
                    cirDownLinkTxt.setBorder(borderc);
                }
                serviceParametersScalarInstance.setBrzaccVLMirDownlink(mirDownLink);
                serviceParametersScalarInstance.setBrzaccVLCirDownlink(cirDownLink);
            }

        }
        // Uplink counterpart of the downlink check, with the same ranges and ordering rule.
        if (!emptyTxt(cirUpLinkTxt) && !emptyTxt(mirUpLinkTxt)) {
            if (RangeValidator.validateNumber(mirUpLinkTxt.getText(),
                    128, maxValue2, null, mirUpLinkTxt,
                    INVALID_MIR_UP_LINK, invalidValues)
                    & RangeValidator.validateNumber(cirUpLinkTxt.getText(),
                            0, maxValue4, null, cirUpLinkTxt,
                            INVALID_CIR_UP_LINK, invalidValues)) {
                Integer mirUpLink = Integer.parseInt(mirUpLinkTxt.getText());
                Integer cirUpLink = Integer.parseInt(cirUpLinkTxt.getText());
                if (mirUpLink < cirUpLink) {
                    InvalidValue invalidValue = new InvalidValue(
                            INVALID_MUST_BE_ABOVE_UPLINK, JTextField.class,
                            INVALID_MIR_UP_LINK, mirUpLink, mirUpLinkTxt);
                    invalidValues.add(invalidValue);
                    cirUpLinkTxt.setBorder(redline);
                } else {
                cirUpLinkTxt.setBorder(borderm);
                }
                serviceParametersScalarInstance.setBrzaccVLMirUplink(mirUpLink);
                serviceParametersScalarInstance.setBrzaccVLCirUplink(cirUpLink);
            }
        }
    }

    /**
     * Clears the task's filter list and rebuilds it row by row from the table, where column 2
     * picks mode 0 (start and end address) or mode 1 (network and mask). A mode-0 row is listed
     * only when its range is 1 to 255. A mode-1 row is listed once its network address is valid
     * and receives its mask only if the mask is valid. The resulting list then goes to the
     * inherited validateUniqueValues with the start-address column label.
     */
    private void configureEntity_VlNewFilterEntry(T task,
            List<InvalidValue> invalidValues) {
        List<VlNewIpFilterEntry> newIpFilerList = task
                .getVlNewIpFilterEntryList();
        newIpFilerList.clear();
        JTable ipAddressTbl = panel.getIpAddressTbl();
        SimpleRowTableModel ipFilterModel = (SimpleRowTableModel) ipAddressTbl
                .getModel();
        // An empty table leaves the task with an empty list and skips the uniqueness check.
        if (0 >= ipFilterModel.getRowCount()) {
            return;
        }
        for (int row = 0; row < ipAddressTbl.getRowCount(); row++) {
            String ipAddrValue = "";
            String maskEndIPValue = "";
            VlNewIpFilterEntry ipFilterInstance = new VlNewIpFilterEntry();
            // Null cells become empty strings, so the validators below receive text rather than
            // null.
            Object ipAddrValueObj = ipFilterModel.getValueAt(row, 0);
            if (null != ipAddrValueObj) {
                ipAddrValue = ipAddrValueObj.toString();
            }
            Object maskEndIPValueObj = ipFilterModel.getValueAt(row, 1);
            if (null != maskEndIPValueObj) {
                maskEndIPValue = (String) maskEndIPValueObj;
            }
            // Mode cell; the switch handles only 0 and 1, so a row with any other value adds
            // nothing.
            Integer comboInteger = (Integer) ipFilterModel.getValueAt(row, 2);

            switch (comboInteger) {

            case 0:
                if (isValidIP(ipAddressTbl, invalidValues, ipAddrValue,
                        maskEndIPValue)) {
                    String[] bufferStart = ipAddrValue.split("\\.");
                    String[] bufferEnd = maskEndIPValue.split("\\.");
                    Integer range = rangeBetween2Ips(bufferStart, bufferEnd);
                    String maxRangeIpAddress = ipAddRange(ipAddrValue, 255);
                    String minRangeIpAddress = ipAddRange(ipAddrValue, 1);
                    IpAddress startAddr = new IpAddress(ipAddrValue);
                    IpAddress endAddr = new IpAddress(maskEndIPValue);
                    if (range > 0 && range < 256) {
                        ipFilterInstance.setBrzaccVLNewIpID(ipAddrValue);
                        ipFilterInstance.setBrzaccVLNewMaskID(null);
                        ipFilterInstance.setBrzaccVLNewIpFilterRange(range);
                        newIpFilerList.add(ipFilterInstance);

                    } else if (startAddr.compareTo(endAddr) > 0) {
                        invalidValues.add(new InvalidValue(END_MUST_BE_GREATER,
                                JTable.class, INVALID_END_IP, notNull(maskEndIPValue),
                                ipAddressTbl));
                        break;
                    } else if (-1 == range || 255 < range) {
                        Long rangeBetween2Ips_tooLong = rangeBetween2Ips_tooLong(
                                bufferStart, bufferEnd);
                        String translateString = i18n.translateString(
                                "RangeTooBig", new Object[] {minRangeIpAddress,
                                maxRangeIpAddress.toString()});
                        invalidValues.add(new InvalidValue(translateString,
                                JTable.class, FILTER_IP_ADDRESS_RANGE_TO_BIG,
                                rangeBetween2Ips_tooLong, ipAddressTbl));
                    }
                    // Equal start and end give range 0; the row's mode cell is set to 1 in the
                    // model and an invalid-mask error is added for it.
                    if (range == 0) {
                        String invalidMaskMsg = INVALID_MASK;
                        String ipMaskLabel = SINGLE_MASK_COLUMN;
                        ipFilterModel.setValueAt(1, row, 2);
                        InvalidValue invalidValue = new InvalidValue(invalidMaskMsg,
                                JTable.class, ipMaskLabel, maskEndIPValue,
                                ipAddressTbl);
                        invalidValues.add(invalidValue);
                    }
                }
                break;

            // Mode 1: the entry is listed with range 0 as soon as the address is a valid network
            // for the given mask; an invalid mask adds its own error.
            case 1:
                if (isValidNetworkIP(ipAddressTbl, invalidValues, ipAddrValue,
                        maskEndIPValue)) {
                    ipFilterInstance.setBrzaccVLNewIpID(ipAddrValue);
                    ipFilterInstance.setBrzaccVLNewIpFilterRange(0);
                    newIpFilerList.add(ipFilterInstance);
                }
                if (isValidMask(ipAddressTbl, invalidValues,
                        SINGLE_MASK_COLUMN, maskEndIPValue)) {
                    ipFilterInstance.setBrzaccVLNewMaskID(maskEndIPValue);
                }

                break;
            }
        }
        validateUniqueValues(newIpFilerList, JTable.class,
                SINGLE_IP_ADDRESS_COLUMN, ipAddressTbl, invalidValues);
    }

    // MO CONFIG

    private void configureMoS_VlNewIpFilter(
            UnifiedMOSupport<VlNewIpFilterEntry> newIpFilterMo) {
        // Applies the task's filter list to the device table by the saved action: 0 adds each
        // entry and 1 removes each by its row key. Any other index, or an empty list, changes
        // nothing.
        Collection<VlNewIpFilterEntry> ipFilterCollection = task
                .getVlNewIpFilterEntryList();
        if (!ipFilterCollection.isEmpty()) {
            switch (actionTable) {
            case 0:
                for (VlNewIpFilterEntry entry : ipFilterCollection) {
                    newIpFilterMo.addInstance(entry);
                }
                break;
            case 1:
                for (VlNewIpFilterEntry entryToDel : ipFilterCollection) {
                    newIpFilterMo.removeInstance(entryToDel.getRowKey());
                }
                break;
            }
        }
    }

    // UTILITY METHODS

    private void setTxt(JTextField textField, Integer text) {
        // Null shows as empty text, which emptyTxt later reads back as null.
        if (null != text) {
            textField.setText(String.valueOf(text));
        } else {
            textField.setText("");
        }
    }

    /**
     * Only the exact empty string counts as empty; whitespace counts as filled and goes on to the
     * range validators.
     */
    private boolean emptyTxt(JTextField TxtField) {
        return "".equals(TxtField.getText());
    }

    private Integer rangeBetween2Ips(String[] buffer1, String[] buffer2) {
        Integer[] value1 = new Integer[4];
        for (int j = 0; j < buffer1.length; j++) {
            value1[j] = Integer.parseInt(buffer1[j]);
        }
        Integer[] value2 = new Integer[4];
        for (int k = 0; k < 4; k++) {
            value2[k] = Integer.parseInt(buffer2[k]);
        }
        Integer range;
        if (value1[0].equals(value2[0]) && value1[1].equals(value2[1])) {
            if (!(value2[2].equals(value1[2]))) {
                range = (value2[2] * 255 + value2[3])
                        - ((value1[2] * 255 + value1[3]) - 1);
            } else {
                range = value2[3] - value1[3];
            }
        } else {
            range = -1;
        }
        return range;
    }

    private Long rangeBetween2Ips_tooLong(String[] buffer1, String[] buffer2) {
        Long[] value1 = new Long[4];
        for (int j = 0; j < buffer1.length; j++) {
            value1[j] = Long.parseLong(buffer1[j]);
        }
        Long[] value2 = new Long[4];
        for (int k = 0; k < 4; k++) {
            value2[k] = Long.parseLong(buffer2[k]);
        }
        long pow = 65025l;// 255^2
        long pow2 = 16581375l;// 255^3
        Long range = (value2[0] * pow2 + value2[1] * pow + value2[2] * 255l + value2[3])
                - ((value1[0] * pow2 + value1[1] * pow + value1[2] * 255l
                        + value1[3] - 1));
        return range;
    }

    private String ipAddRange(String ip, Integer range) {
        String[] buffer = ip.split("\\.");
        Integer[] value = new Integer[4];
        for (int j = 0; j < 4; j++) {
            value[j] = Integer.parseInt(buffer[j]);
        }
        int valueFinal = value[3] + range;
        if (valueFinal > 255) {
            value[3] = valueFinal - 256;
            value[2] += 1;
        }
        if (valueFinal == 255) {
            value[3] = 255;
            value[2] += 0;
        }
        if (valueFinal < 255) {
            value[3] = valueFinal;
            value[2] += 0;
        }
        String str = value[0].toString().concat(".").
                concat(value[1].toString()).concat(".").
                concat(value[2].toString()).concat(".").
                concat(value[3].toString());
        return str;
    }

    /**
     * Keeps the reversed-range InvalidValue from holding null as its value.
     */
    private String notNull(String val) {
        return val != null ? val : "";
    }

    private boolean isValidMask(JTable table, List<InvalidValue> invalidValues,
            String ipAddressLabel, String maskValue) {
        boolean valid = false;
        String invalidMaskMsg = CraftMultipleConfigServiceGeneralConfigForm.INVALID_MASK;
        String ipMaskLabel = CraftMultipleConfigServiceGeneralConfigForm.SINGLE_MASK_COLUMN;
        boolean validator = new IPv4MaskValidator().isValid(maskValue);
        if (maskValue.equals("255.255.255.255")) {
            validator = false;
            valid = false;
        }
        if (maskValue != null && validator) {
            valid = true;
        } else {
            InvalidValue invalidValue = new InvalidValue(invalidMaskMsg,
                    JTable.class, ipMaskLabel, maskValue, table);
            invalidValues.add(invalidValue);
            valid = false;
        }
        return valid;
    }

    private boolean isValidNetworkIP(JTable table,
            List<InvalidValue> invalidValues, String ipAddress, String mask) {
        boolean valid = false;
        String invalidIPAdressMsg = CraftMultipleConfigServiceGeneralConfigForm.INVALID_NETWORK_IP_MSG;
        String ipAddressLabel = CraftMultipleConfigServiceGeneralConfigForm.SINGLE_IP_ADDRESS_COLUMN;
        if (ipAddress != null && !(ipAddress.equals(CraftMultipleConfigServiceGeneralConfigForm.ANY_ADDRESS))
                && IPv4Validator.isValidNetworkIp(ipAddress, mask)) {
            valid = true;

        } else {
            InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
                    JTable.class, ipAddressLabel, ipAddress, table);
            invalidValues.add(invalidValue);
            valid = false;
        }
        return valid;
    }

    private boolean isValidIP(JTable table, List<InvalidValue> invalidValues,
            String ipStart, String ipEnd) {
        boolean res = true;
        String invalidIPAdressMsg = INVALID_IP;
        String ipStartLabel = SINGLE_IP_ADDRESS_COLUMN;
        String ipEndLabel = SINGLE_IP_ADDRESS_COLUMN_END;
        if (ipStart.equals(ANY_ADDRESS) && ipEnd.equals(ANY_ADDRESS)) {
            InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg,
                    JTable.class, ipStartLabel, ipStart, table);
            invalidValues.add(invalidValue);
            InvalidValue invalidValueEnd = new InvalidValue(
                    invalidIPAdressMsg, JTable.class, ipEndLabel, ipEnd, table);
            invalidValues.add(invalidValueEnd);
            res = false;
        } else {
            boolean validStartAddress = new IPv4AddressValidator()
                    .isValid(ipStart);
            boolean validEndAddres = new IPv4AddressValidator().isValid(ipEnd);
            if (!validStartAddress) {
                InvalidValue invalidValue = new InvalidValue(
                        invalidIPAdressMsg, JTable.class, ipStartLabel,
                        ipStart, table);
                invalidValues.add(invalidValue);
                res = false;
            }
            if (!validEndAddres) {
                InvalidValue invalidValueEnd = new InvalidValue(
                        invalidIPAdressMsg, JTable.class, ipEndLabel, ipEnd,
                        table);
                invalidValues.add(invalidValueEnd);
                res = false;
            }
        }
        return res;
    }

}
