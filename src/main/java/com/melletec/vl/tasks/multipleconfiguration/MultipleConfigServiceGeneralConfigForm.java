/*
 * Edits the service-general settings of a multiple-configuration task in a Swing panel: user
 * filtering and DHCP unicast options, rate and delay limits, a table of new IP filters, a
 * forwarding action and a delete-all-filters command. fillUI copies the task's first
 * VlUserFilterParamsScalar and VlServiceParametersScalar, its filter entries and command 64 into
 * the panel, and creates either scalar when its list is empty. configureEntity later reads index 0
 * of those lists, so fillUI must run first. configureEntity reads the panel back, checks each
 * field, collects problems as InvalidValue objects and writes accepted values into the task. On
 * any problem it resets the scalars' change strategies and restores the earlier filter list;
 * otherwise it applies either the delete-all command or the chosen action.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.util.IpAddress;
import com.melletec.validation.IPv4AddressValidator;
import com.melletec.validation.IPv4MaskValidator;
import com.melletec.validation.IPv4Validator;
import com.melletec.vl.gui.configuration.SURBServiceParamPanel;
import com.melletec.vl.mo.VlNewIpFilterEntry;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlUserFilterParamsScalar;
import com.melletec.vl.validation.RangeValidator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.hibernate.validator.InvalidValue;

/**
 * Form for a task type T. The single panel instance holds all edited state between a fillUI call
 * and the next configureEntity call.
 */
public class MultipleConfigServiceGeneralConfigForm<T extends VlEqMultipleConfigTask>
	extends VlMultipleConfigConfigForm<T>
{
	/**
	 * Translator for this class. The static message strings below are resolved through it once,
	 * when the class is loaded.
	 */
	private static final Internationalizer i18n = Internationalizer.getInternationalizer (MultipleConfigServiceGeneralConfigForm.class);

	private MultipleConfigServiceGeneralPanel panel = new MultipleConfigServiceGeneralPanel ();
	/**
	 * Untranslated key. INT_TITLE below holds its translation, which getTitle returns.
	 */
	public final static String TITLE = "ServiceGeneral";
	private final static String INT_TITLE = i18n.translateString (TITLE);
	private final static String INVALID_MIR_DOWN_LINK = i18n.translateString ("MirDownLinkMsg");
	private final static String INVALID_MIR_UP_LINK = i18n.translateString ("MirUpLinkMsg");
	private final static String INVALID_CIR_DOWN_LINK = i18n.translateString ("CirDownLinkMsg");
	private final static String INVALID_CIR_UP_LINK = i18n.translateString ("CirUpLinkMsg");
	private final static String INVALID_MAX_DELAY = i18n.translateString ("invalidMaxDelay");
	private final static String MAX_BURST_DURATION = i18n.translateString ("MaximumBurstDuration");

	/**
	 * Rejected as a network address in isValidNetworkIP. In isValidIP it is rejected only when
	 * both the start and the end equal it.
	 */
	private final static String ANY_ADDRESS = "0.0.0.0";
	private final static String INVALID_IP = i18n.translateString("invalidIp");
	private final static String INVALID_MASK = i18n.translateString("invalidMask");
	private final static String INVALID_NETWORK_IP_MSG = i18n.translateString("invalidNetworkIp");
	private final static String SINGLE_IP_ADDRESS_COLUMN = i18n.translateString("ipStartAddress");
	private final static String SINGLE_IP_ADDRESS_COLUMN_END = i18n.translateString("ipEndAddress");
	/**
	 * The mask column label comes from SURBServiceParamPanel, so mask errors here use that panel's
	 * column name.
	 */
	private final static String SINGLE_MASK_COLUMN = SURBServiceParamPanel.MASK_COLUMN;
	private final static String INVALID_MUST_BE_ABOVE_DOWNLINK =
		i18n.translateString("invalidMustBeAboveDownLink");
	private final static String INVALID_MUST_BE_ABOVE_UPLINK =
		i18n.translateString("invalidMustBeAboveUpLink");
	private final static String GRACEFUL_DEGRADATION_LIMIT =
		i18n.translateString("invalidGracefulDegradationLimit");
	private final static String MIR_THRESHOLD_PERCENT = i18n.translateString("invalidMirThresholdPercent");
	private final static String INVALID_END_IP =  i18n.translateString("invalidEndIpAddress");
	private final static String END_MUST_BE_GREATER = i18n.translateString("endMustBeGreater");
	/**
	 * Field label for the range-too-big error. The message text itself is built with the minimum
	 * and maximum addresses when the error occurs.
	 */
	private static final String FILTER_IP_ADDRESS_RANGE_TO_BIG = i18n.translateString("filterIPAddress");

	
	MultipleConfigServiceGeneralConfigForm(
    	T task,
		VlEquipmentMultipleConfigTaskView mainCfgForm, 
		JButton openBtn, 
		JCheckBox mainPanelCheckBox)
    {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        // The panel is translated after the superclass constructor has run, so its labels are
        // localized before getUI hands it out.
        i18n.getSwingInternationalizer ().translateComponent (panel);

    }

// ------------------------------------------ setup ---------------------------------------
	
    @Override
    public int getScreenMask()
    {
        return 2048;
    }

	@Override
	public JComponent getUI() {return fixedWidthEnclosingPanel (panel);}
	public String getApplicationPermission() { return "Av:ConfigureTasks"; }
	public String getHelpTopic() { return "ngnms.vl.help.mc_service_gnr"; }
	
	@Override
	public String getTitle ()
	{
	    return INT_TITLE;
	}
	
    @Override
    public VlEquipmentMultipleConfigTaskView getMainConfigForm ()
    {
        return mainCfgForm;
    }
    
	@Override
	public void fillUI (T task)
	{
		// The combo index is used directly as the stored action value. configureEntity maps index
		// 0 and 1 back to values 0 and 1.
		panel.getActionCmb ().setSelectedIndex (task.getVlNewIpServiceRmAction ());

		// fill User filter params panel
		fillUI_VlUserFilterParamsScalar (task);
		// service parameter
		fillUI_VlServiceParametersScalar (task);
		// New service
		fillUI_VlNewIpFilterEntry (task);
		// Commands
		fillUI_Commands (task);
	}

	private void fillUI_Commands (T task)
	{
		task.getCommand ();
		/*********************************************
		 * Delete all ip-filters command
		 *******************************************/
		if (isCommandIncluded (64))
		{
			// The checkbox and the panel's delete-all state both follow command 64. Both branches
			// call doSelectDeleteAllUserFilters, so a flag left over from an earlier fill is
			// cleared when the command is absent.
			panel.getDeleteAllUserFiltersChkBox ().setSelected (true);
			panel.doSelectDeleteAllUserFilters (true);
		}
		else
		{
			panel.getDeleteAllUserFiltersChkBox ().setSelected (false);
			panel.doSelectDeleteAllUserFilters (false);
		}
	}
	
	@Override
	public List<InvalidValue> configureEntity (T task)
	{

		// Stays 0 unless the combo selects index 1. Indexes other than 0 and 1 also leave it at 0.
		int fwdTblAction = 0;
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		// Modify VlUserFilterParamsScalar
		VlUserFilterParamsScalar vuf = task.getVlUserFilterParamsScalars ().get(0);
		// acknowledge is called before the scalar is edited. The failure branch below calls reset
		// on the same strategy.
		vuf.getChangeStrategy ().acknowledge ();
		configureEntity_VlUserFilterParamsScalar (task, invalidValues);

		// configure entity(VlServiceParametersScalar)
		VlServiceParametersScalar vsp = task.getVlServiceParametersScalars ().get(0);
		vsp.getChangeStrategy ().acknowledge ();
		configureEntity_VlServiceParametersScalar (task, invalidValues);
		// Shallow copy of the current entries, taken before configureEntity_VlNewFilterEntry
		// clears and rebuilds the task's list. It is used only to restore that list when
		// validation fails.
		List<VlNewIpFilterEntry> newIpFilerList = new  ArrayList<VlNewIpFilterEntry>();
		newIpFilerList.addAll ( task.getVlNewIpFilterEntryList ());

		//forward
		switch (panel.getActionCmb ().getSelectedIndex ()) {
			case 0:
                fwdTblAction = 0;
 				break;
			case 1:
                fwdTblAction = 1;
				break;
			default:
				break;
		}
		// When delete-all is checked, the table is not read or validated at all.
		if (!panel.getDeleteAllUserFiltersChkBox ().isSelected ())
		{
			configureEntity_VlNewFilterEntry (task, invalidValues);
		}
		if (!invalidValues.isEmpty ())
		{
			// Failure path: both scalars get reset, and the filter list is put back to the
			// snapshot. Neither the action nor command 64 is changed.
			VlUserFilterParamsScalar vfb = task.getVlUserFilterParamsScalars ().get(0);
			vfb.getChangeStrategy ().reset ();
			VlServiceParametersScalar vs = task.getVlServiceParametersScalars ().get(0);
			vs.getChangeStrategy ().reset ();
			task.getVlNewIpFilterEntryList ().clear ();
			task.getVlNewIpFilterEntryList ().addAll (newIpFilerList);
		}
		else if( panel.getDeleteAllUserFiltersChkBox ().isSelected ())
		{
			// Delete-all path: the filter list is emptied and command 64 is added. The forwarding
			// action is not stored on this path.
			task.getVlNewIpFilterEntryList ().clear ();
			addCommand(64);
		} else
		{
			// Normal path: command 64 is removed and the selected action is stored.
			removeCommand(64);
			task.setVlNewIpServiceRmAction(fwdTblAction);
		}

		return invalidValues;
	}

	// ------------------------------------------------------------------------------
	// - VlServiceParametersScalar
	// ------------------------------------------------------------------------------
	private void fillUI_VlServiceParametersScalar (T task)
	{
		// get VlServiceParametersScalar entity
		List<VlServiceParametersScalar> serviceParamList = task.getVlServiceParametersScalars ();
		VlServiceParametersScalar serviceParamScalar;

		// A missing scalar is created and added to the task, so later get(0) calls in
		// configureEntity find it.
		if (serviceParamList.isEmpty ())
		{
			serviceParamScalar = new VlServiceParametersScalar ();
			serviceParamList.add (serviceParamScalar);

		}
		else
		{
			serviceParamScalar = serviceParamList.get (0);
		}

		// get the ui field
		JComboBox mirOnlyCmb = panel.getMirOnlyCmb ();
		JTextField maxDelayTxt = panel.getMaximumDelayTxt ();
		JTextField gracefulDegradationTxt = panel.getGracefulDegradationTxt ();
		JTextField maxBurstDurationTxt = panel.getMaxBurstDurationTxt ();
		JTextField mirThresholdTxt = panel.getMirThresholdTxt ();
		JTextField mirDTxt = panel.getMirDownLinkTxt ();
		JTextField mirUTxt = panel.getMirUpLinkTxt ();
		JTextField cirDSpinner = panel.getCirDownLinkTxt ();
		JTextField cirUSpinner = panel.getCirUpLinkTxt ();
		// get the value
		Integer mirOnly = serviceParamScalar.getBrzaccVLMirOnlyOption ();
		Integer maxDelay = serviceParamScalar.getBrzaccVLMaxDelay ();
		Integer gracefulDegradation = serviceParamScalar.getBrzaccVLGracefulDegradationLimit ();
		Integer maxBurstDuration = serviceParamScalar.getBrzaccVLMaxBurstDuration ();
		Integer mirThreshold = serviceParamScalar.getBrzaccVLMIRThresholdPercent ();
		Integer mirD = serviceParamScalar.getBrzaccVLMirDownlink ();
		Integer mirU = serviceParamScalar.getBrzaccVLMirUplink ();
		Integer cirU = serviceParamScalar.getBrzaccVLCirUplink ();
		Integer cirD = serviceParamScalar.getBrzaccVLCirDownlink ();

		// set value to the ui
		FormUtil.setSelectedValue (mirOnlyCmb, mirOnly);
		// setTxt turns null into an empty field. configureEntity reads an empty field back as
		// null, so unset values round-trip unchanged.
		setTxt (maxDelayTxt, maxDelay);
		setTxt (gracefulDegradationTxt, gracefulDegradation);
		setTxt (maxBurstDurationTxt, maxBurstDuration);
		setTxt (mirThresholdTxt, mirThreshold);
		setTxt (mirDTxt, mirD);
		setTxt (mirUTxt, mirU);
		setTxt (cirDSpinner, cirD);
		setTxt (cirUSpinner, cirU);

	}
	
    // ------------------------------------------------------------------------------
    // - VlNewIpFilterEntry 
    // ------------------------------------------------------------------------------
	private void fillUI_VlNewIpFilterEntry (T task)
	{
		// get ip address tableModel
		List<VlNewIpFilterEntry> userFilterList = task.getVlNewIpFilterEntryList();
		SimpleRowTableModel model = panel.getServiceIPAddresModel ();
		// The table is cleared first, so filling twice does not duplicate rows.
		model.clearTable ();
		int row = 0;
		for (VlNewIpFilterEntry ipFilterInstance : userFilterList)
		{
			// Each row is keyed by the entry's row key. Column 0 holds the start address, column 1
			// the mask or end address, and column 2 the mode flag (1 for mask, 0 for range).
			model.addNewRow (ipFilterInstance.getRowKey (), true);

			String brzaccVLNewIpIDStr = ipFilterInstance.getBrzaccVLNewIpID ();
			String brzaccVLNewMaskID = ipFilterInstance.getBrzaccVLNewMaskID ();
			Integer ipRange = ipFilterInstance.getBrzaccVLNewIpFilterRange ();

			model.setInitialValueAt (brzaccVLNewIpIDStr, row, 0);

            // A stored range of 0 marks a network/mask entry: the mask goes in column 1 and the
            // mode flag is 1.
            if (0 == ipRange)
			{
				model.setInitialValueAt (brzaccVLNewMaskID, row, 1);
				model.setInitialValueAt (1, row, 2);

			}
			else
			{
                    model.setInitialValueAt (0, row, 2);
                    model.setInitialValueAt(
                        ipAddRange(brzaccVLNewIpIDStr, ipRange), row, 1);
            }

			row++;
		}

	}

	// ------------------------------------------------------------------------------
	// - VlUserFilterParamsScalar
	// ------------------------------------------------------------------------------
	private void fillUI_VlUserFilterParamsScalar (T task)
	{
		// get VlUserFilterParamsScalar list
		List<VlUserFilterParamsScalar> userFilterParamsList = task.getVlUserFilterParamsScalars ();
		VlUserFilterParamsScalar userFilterParamsScalar;
		// Same create-if-empty rule as the service scalar, so
		// configureEntity_VlUserFilterParamsScalar can call get(0).
		if (userFilterParamsList.isEmpty ())
		{
			userFilterParamsScalar = new VlUserFilterParamsScalar ();
			userFilterParamsList.add (userFilterParamsScalar);

		}
		else
		{
			userFilterParamsScalar = userFilterParamsList.get (0);
		}

		// get the ui field
            JComboBox userFilterCmb = panel.getUserFilteringOptionCmb ();
        JComboBox dhcpComboBox = panel.getOptionDHCPUnicastCmb();
		// get the value
		Integer userFilter = userFilterParamsScalar.getBrzaccVLUserFilterOption ();
		Integer dhcpInteger = userFilterParamsScalar.getBrzaccVLDHCPUnicastOverrideFilter ();

		// set value the ui field
        FormUtil.setSelectedValue(userFilterCmb, userFilter);
        FormUtil.setSelectedValue(dhcpComboBox, dhcpInteger);

	}
	
	// ==========================================================================================
	// Configure Entity part for onOK method (VlNewIpFilterEntry)
	// ==========================================================================================
    private void configureEntity_VlNewFilterEntry(
        T task,
        List<InvalidValue> invalidValues)
	{
		// get ip address tableModel
		List<VlNewIpFilterEntry> newIpFilerList = task.getVlNewIpFilterEntryList();
		// The task's list is rebuilt from the table. Earlier entries survive only in the snapshot
		// kept by configureEntity.
		newIpFilerList.clear ();


		JTable ipAddressTbl = panel.getIpAddressTbl ();
		SimpleRowTableModel ipFilterModel = (SimpleRowTableModel) ipAddressTbl.getModel ();

        // An empty table leaves the list empty and skips the uniqueness check.
        if (0 >= ipFilterModel.getRowCount())
		{
			return;
		}
        for (int row = 0; row < ipAddressTbl.getRowCount(); row++)
		{
            // Missing cells become empty strings, which fail address validation instead of causing
            // a null dereference.
            String ipAddrValue = "";
            String maskEndIPValue = "";

			VlNewIpFilterEntry ipFilterInstance = new VlNewIpFilterEntry ();
			// get the values of the row
            Object ipAddrValueObj = ipFilterModel.getValueAt(row, 0);
            if (null != ipAddrValueObj)
            {
                ipAddrValue = ipAddrValueObj.toString();
            }


            Object maskEndIPValueObj = ipFilterModel.getValueAt(row, 1);
            if (null != maskEndIPValueObj)
			{
                // Column 1 is cast to String. Column 0 is converted with toString.
                maskEndIPValue = (String) maskEndIPValueObj;
			}

            // Mode flag: 0 means a start/end range and 1 means network plus mask. A row with any
            // other value adds no entry and no error.
            Integer comboInteger = (Integer) ipFilterModel.getValueAt(row, 2);
			switch(comboInteger)
			{
				case 0:
                    if (isValidIP(ipAddressTbl, invalidValues, ipAddrValue, maskEndIPValue))
                    {

						// isValidIP has already accepted both addresses, so each split yields four
						// numeric octets.
						String[] bufferStart = ipAddrValue.split("\\.");
						String[] bufferEnd = maskEndIPValue.split("\\.");
                        Integer range = rangeBetween2Ips (bufferStart, bufferEnd);
						// These are the start plus 1 and the start plus 255, used only as bounds
						// in the range-too-big message.
						String maxRangeIpAddress = ipAddRange(ipAddrValue, 255);
						String minRangeIpAddress = ipAddRange(ipAddrValue, 1);
                        IpAddress startAddr = new IpAddress (ipAddrValue);
                        IpAddress endAddr = new IpAddress (maskEndIPValue);

                        // Only ranges from 1 to 255 are stored. Such an entry keeps the start
                        // address and the range, with a null mask.
                        if (0 < range && 256 > range)
                        {
                            ipFilterInstance.setBrzaccVLNewIpID(ipAddrValue);
                            ipFilterInstance.setBrzaccVLNewMaskID(null);
                            ipFilterInstance.setBrzaccVLNewIpFilterRange(range);
							newIpFilerList.add (ipFilterInstance);
						}
                        else
                        {
                            // Reached when the range is outside 1..255. The address comparison is
                            // checked first, so a reversed pair gets the end-must-be-greater
                            // message instead of range-too-big.
                            if (startAddr.compareTo(endAddr) > 0)
                            {
                                invalidValues.add (new InvalidValue (END_MUST_BE_GREATER,
                                    JTable.class,
                                    INVALID_END_IP,
                                    notNull(maskEndIPValue),
                                    ipAddressTbl));
                            }
                            else if ((-1 == range) || (255 < range))
                            {
								Long rangeBetween2Ips_tooLong = rangeBetween2Ips_tooLong(bufferStart, bufferEnd);
								String translateString = i18n.translateString("RangeTooBig", new Object[] { minRangeIpAddress , maxRangeIpAddress.toString()});
								invalidValues.add(new InvalidValue ( translateString,
                                    JTable.class,
                                    FILTER_IP_ADDRESS_RANGE_TO_BIG,
                                    rangeBetween2Ips_tooLong,
                                    ipAddressTbl));
                            }
                            else if (range == 0)
                            {
                                String invalidMaskMsg = INVALID_MASK;
                                String ipMaskLabel = SINGLE_MASK_COLUMN;

								// A range of 0 means the start equals the end. The row is switched
								// to mask mode and an invalid-mask error is reported with the end
								// value.
								ipFilterModel.setValueAt(1, row, 2);
                                InvalidValue invalidValue = new InvalidValue(invalidMaskMsg, JTable.class, ipMaskLabel, maskEndIPValue, ipAddressTbl);
                                invalidValues.add(invalidValue);
                            }

						}
					}
					break;
				case 1:

                    // The entry is added once the network address passes, before the mask is
                    // checked. A bad mask still adds an error, which makes configureEntity restore
                    // the old list.
                    if (isValidNetworkIP(ipAddressTbl, invalidValues, ipAddrValue, maskEndIPValue))
                    {
                        ipFilterInstance.setBrzaccVLNewIpID(ipAddrValue);
                        ipFilterInstance.setBrzaccVLNewIpFilterRange(0);
						newIpFilerList.add (ipFilterInstance);
					}
                    // The mask is set on the same instance, so an entry added above receives it
                    // only when the mask is valid.
                    if (isValidMask(ipAddressTbl, invalidValues, SINGLE_MASK_COLUMN, maskEndIPValue))
                    {
                        ipFilterInstance.setBrzaccVLNewMaskID(maskEndIPValue);
                    }

					break;
				default:
					break;
			}
		}

        // Runs over every entry collected from the table. Any errors go under the start-address
        // column label.
        validateUniqueValues (newIpFilerList, JTable.class,
            SINGLE_IP_ADDRESS_COLUMN,
            ipAddressTbl,
            invalidValues);
	}
	
	// ==========================================================================================
	// Configure Entity part for onOK method (VlUserFilterParamsScalar)
	// ==========================================================================================

	private void configureEntity_VlUserFilterParamsScalar (T task, List<InvalidValue> invalidValues)
	{

		// get user filter params scalar entity
		List<VlUserFilterParamsScalar> userFilterParamList = task.getVlUserFilterParamsScalars ();
		// Requires the scalar that fillUI created or found at index 0.
		VlUserFilterParamsScalar userFilterParamInstance = userFilterParamList.get (0);

		// get the ui field
		JComboBox userFilterCmb = panel.getUserFilteringOptionCmb ();
		JComboBox dhcpOptionCmb = panel.getOptionDHCPUnicastCmb ();
		// get the value
		Integer userFilter = (Integer) FormUtil.getSelectedValue (userFilterCmb);
		Integer dhcpOption = (Integer) FormUtil.getSelectedValue (dhcpOptionCmb);
		// set value to entity

        if (0 == userFilterCmb.getSelectedIndex())
        {
            // Index 0 is stored as null, whatever value that entry carries. The same rule applies
            // to the DHCP combo below.
            userFilterParamInstance.setBrzaccVLUserFilterOption(null);
        }
        else
        {
			userFilterParamInstance.setBrzaccVLUserFilterOption (userFilter);
		}
        if (0 == dhcpOptionCmb.getSelectedIndex())
		{
			userFilterParamInstance.setBrzaccVLDHCPUnicastOverrideFilter (null);
		}
		else
		{
			userFilterParamInstance.setBrzaccVLDHCPUnicastOverrideFilter (dhcpOption);
		}

	}

	// ==========================================================================================
	// Configure Entity part for onOK method (VlServiceParametersScalar)
	// ==========================================================================================

	private void configureEntity_VlServiceParametersScalar (T task,	List<InvalidValue> invalidValues)
	{

		// get service parameters scalar entity
		List<VlServiceParametersScalar> serviceParamList = task.getVlServiceParametersScalars ();
		VlServiceParametersScalar serviceParametersScalarInstance = serviceParamList.get (0);
		// Upper bounds for the downlink and uplink MIR and CIR fields. MIR fields also have a
		// minimum of 128, and CIR fields a minimum of 0.
		Integer maxValue1 = 107904;	/* mir-d max*/
		Integer maxValue2 = 107904;	/* mir-u max*/
		Integer maxValue3 = 45056;			/* cir-d max*/
		Integer maxValue4 = 45056;			/* cir-u max*/

		// get the ui field
		JComboBox mirOnlyCmb = panel.getMirOnlyCmb ();
		JTextField maxDelayTxt = panel.getMaximumDelayTxt ();
		JTextField gracefulDegradationTxt = panel.getGracefulDegradationTxt ();
		JTextField maxBurstDurationTxt = panel.getMaxBurstDurationTxt ();
		JTextField mirThresholdTxt = panel.getMirThresholdTxt ();
		JTextField mirDownLinkTxt = panel.getMirDownLinkTxt ();
		JTextField mirUpLinkTxt = panel.getMirUpLinkTxt ();
		JTextField cirDownLinkTxt = panel.getCirDownLinkTxt ();
		JTextField cirUpLinkTxt = panel.getCirUpLinkTxt ();
		// get the value
		Integer mirOnly = (Integer)FormUtil.getSelectedValue (mirOnlyCmb);

		/* MaxBurstDuration */
		if (emptyTxt(maxBurstDurationTxt)) {
			// An empty field clears the value to null. Any other text must pass validateNumber in
			// 0..2000 before the entity is changed. When it fails, the old value stays and the
			// recorded error makes configureEntity reset the scalar.
			serviceParametersScalarInstance.setBrzaccVLMaxBurstDuration (null);
		} else {
			if (RangeValidator.validateNumber(( maxBurstDurationTxt).getText (), 0, 2000, null,
				    ( maxBurstDurationTxt), MAX_BURST_DURATION, invalidValues)) {
				Integer maxBurstDuration = getIntegerValue (maxBurstDurationTxt);
				serviceParametersScalarInstance.setBrzaccVLMaxBurstDuration (maxBurstDuration);
			}
		}
		
		// As with the user-filter combos, index 0 means unset and is stored as null.
		int selectedIndex = mirOnlyCmb.getSelectedIndex ();
        if (0 == selectedIndex)
		{
			serviceParametersScalarInstance.setBrzaccVLMirOnlyOption (null);
		}
		else
		{
		serviceParametersScalarInstance.setBrzaccVLMirOnlyOption (mirOnly);
		}
		/* GracefulLimit */
		if (emptyTxt(gracefulDegradationTxt)) {
			serviceParametersScalarInstance.setBrzaccVLGracefulDegradationLimit (null);
		} else {
			// Graceful degradation limit accepts 0..70. Max delay below accepts 300..10000, and
			// MIR threshold accepts 0..100.
			if (RangeValidator.validateNumber(( gracefulDegradationTxt).getText (), 0, 70, null,
				    ( gracefulDegradationTxt), GRACEFUL_DEGRADATION_LIMIT, invalidValues)) {
				String gracefulDegradationLimit = gracefulDegradationTxt.getText ();
				Integer gracefulDegradation = Integer.parseInt(gracefulDegradationLimit);
				serviceParametersScalarInstance.setBrzaccVLGracefulDegradationLimit (gracefulDegradation);
			}
		}
		/* MaxDelay */
        if (emptyTxt(maxDelayTxt)) {
            serviceParametersScalarInstance.setBrzaccVLMaxDelay(null);
        } else {
            if (RangeValidator.validateNumber(maxDelayTxt.getText(), 300, 10000, null,
                    maxDelayTxt, INVALID_MAX_DELAY, invalidValues)) {
                String maxDelayString = maxDelayTxt.getText();
                Integer maxDelay = Integer.parseInt(maxDelayString);
                serviceParametersScalarInstance.setBrzaccVLMaxDelay(maxDelay);
            }
        }
		/* MirThreshold */
		if (emptyTxt(mirThresholdTxt)) {
			serviceParametersScalarInstance.setBrzaccVLMIRThresholdPercent (null);
		} else {
			if (RangeValidator.validateNumber(( mirThresholdTxt).getText (), 0, 100, null,
				    ( mirThresholdTxt), MIR_THRESHOLD_PERCENT, invalidValues)) {
				String mirThresholdStr = mirThresholdTxt.getText ();
				Integer mirThreshold = Integer.parseInt(mirThresholdStr);
				serviceParametersScalarInstance.setBrzaccVLMIRThresholdPercent (mirThreshold);
			}
	}
		// The two normal borders are captured from the MIR fields. They are used to restore the
		// CIR fields after a red highlight from an earlier call.
		Border redline = BorderFactory.createLineBorder(Color.red, 2);
		Border borderc = panel.getMirDownLinkTxt().getBorder ();
		Border borderm = panel.getMirUpLinkTxt().getBorder ();

		// MIR downlink empty: its value becomes null, and CIR downlink is checked alone against
		// 0..45056.
		if (emptyTxt(mirDownLinkTxt)){
			serviceParametersScalarInstance.setBrzaccVLMirDownlink (null);
		/* CirDownLink val. Min value = 0  */
			if (emptyTxt(cirDownLinkTxt)) {
				serviceParametersScalarInstance.setBrzaccVLCirDownlink (null);
			} else {
				if (RangeValidator.validateNumber((cirDownLinkTxt).getText (), 0, maxValue3, null,
				        (cirDownLinkTxt), INVALID_CIR_DOWN_LINK, invalidValues)) {
					Integer cirDownLink = Integer.parseInt(cirDownLinkTxt.getText ());
					serviceParametersScalarInstance.setBrzaccVLCirDownlink (cirDownLink);
					cirDownLinkTxt.setBorder (borderc);
				}
			}
		}
		// Same rule for the uplink pair: empty MIR uplink means CIR uplink is checked alone.
		if (emptyTxt(mirUpLinkTxt)){
        	serviceParametersScalarInstance.setBrzaccVLMirUplink (null);
		/* CirUpLink val. Min value = 0  */
			if (emptyTxt(cirUpLinkTxt)) {
				serviceParametersScalarInstance.setBrzaccVLCirUplink (null);
			} else {
				if (RangeValidator.validateNumber((cirUpLinkTxt).getText (), 0, maxValue4, null,
				        (cirUpLinkTxt), INVALID_CIR_UP_LINK, invalidValues)) {
					Integer cirUpLink = Integer.parseInt(cirUpLinkTxt.getText ());
					serviceParametersScalarInstance.setBrzaccVLCirUplink (cirUpLink);
					cirUpLinkTxt.setBorder (borderm);
				}
			}
		}
		// CIR downlink empty: MIR downlink is checked alone against 128..107904. When both fields
		// are empty, both null branches run and both values end up null.
		if (emptyTxt(cirDownLinkTxt)){
			serviceParametersScalarInstance.setBrzaccVLCirDownlink (null);
		/* MirDownLink val. Min value = 128  */
			if (emptyTxt(mirDownLinkTxt)) {
				serviceParametersScalarInstance.setBrzaccVLMirDownlink (null);
			} else {
				if (RangeValidator.validateNumber((mirDownLinkTxt).getText (), 128, maxValue1, null,
				        (mirDownLinkTxt), INVALID_MIR_DOWN_LINK, invalidValues)) {
					Integer mirDownLink = Integer.parseInt(mirDownLinkTxt.getText ());
					serviceParametersScalarInstance.setBrzaccVLMirDownlink (mirDownLink);
				}
			}
		}
		if (emptyTxt(cirUpLinkTxt)){
			serviceParametersScalarInstance.setBrzaccVLCirUplink (null);
		/* MirUpLink val. Min value = 128  */
			if (emptyTxt(mirUpLinkTxt)) {
				serviceParametersScalarInstance.setBrzaccVLMirUplink (null);
			} else {
				if (RangeValidator.validateNumber((mirUpLinkTxt).getText (), 128, maxValue2, null,
				        (mirUpLinkTxt), INVALID_MIR_UP_LINK, invalidValues)) {
					Integer mirUpLink = Integer.parseInt(mirUpLinkTxt.getText ());
					serviceParametersScalarInstance.setBrzaccVLMirUplink (mirUpLink);
				}
			}
		}

		// Both downlink fields are filled. The non-short-circuit & runs both validators, so each
		// bad field gets its own error.
		if (!emptyTxt(mirDownLinkTxt) && !emptyTxt(cirDownLinkTxt)){ /* Validation for both */
	    	if (RangeValidator.validateNumber(( mirDownLinkTxt).getText (), 128, maxValue1, null,
				(mirDownLinkTxt), INVALID_MIR_DOWN_LINK, invalidValues)
				&
			    RangeValidator.validateNumber(( cirDownLinkTxt).getText (), 0, maxValue3, null,
		        	( cirDownLinkTxt), INVALID_CIR_DOWN_LINK, invalidValues)) {

		    	Integer mirDownLink = Integer.parseInt(mirDownLinkTxt.getText ());
		    	Integer cirDownLink = Integer.parseInt(cirDownLinkTxt.getText ());
 				// MIR must not be below CIR. For example, MIR 1000 and CIR 2000 adds an error and
 				// draws a red border on the CIR field, while 2000 and 1000 restores the normal
 				// border.
 				if (mirDownLink < cirDownLink){
					InvalidValue invalidValue = new InvalidValue (INVALID_MUST_BE_ABOVE_DOWNLINK,
                                JTextField.class,
	    			    INVALID_MIR_DOWN_LINK, mirDownLink, mirDownLinkTxt);
		    		invalidValues.add (invalidValue);
					cirDownLinkTxt.setBorder (redline);
				} else {
					cirDownLinkTxt.setBorder (borderc);
				}
				// Both values are stored even when MIR is below CIR. The recorded error then
				// causes configureEntity to reset the scalar.
				serviceParametersScalarInstance.setBrzaccVLMirDownlink (mirDownLink);
				serviceParametersScalarInstance.setBrzaccVLCirDownlink (cirDownLink);
			}
		}

		// The uplink pair follows the same rules as the downlink pair above, with the same bounds.
		if (!emptyTxt(cirUpLinkTxt) && !emptyTxt(mirUpLinkTxt)){ /* Validation for both */
	    	if (RangeValidator.validateNumber(( mirUpLinkTxt).getText (), 128, maxValue2, null,
		    	    (mirUpLinkTxt), INVALID_MIR_UP_LINK, invalidValues)
		    	&
			    RangeValidator.validateNumber(( cirUpLinkTxt).getText (), 0, maxValue4, null,
				        ( cirUpLinkTxt), INVALID_CIR_UP_LINK, invalidValues)) {

	    		Integer mirUpLink = Integer.parseInt(mirUpLinkTxt.getText ());
		    	Integer cirUpLink = Integer.parseInt(cirUpLinkTxt.getText ());
    			if (mirUpLink < cirUpLink){
					InvalidValue invalidValue = new InvalidValue (INVALID_MUST_BE_ABOVE_UPLINK,
                                JTextField.class,
				        INVALID_MIR_UP_LINK, mirUpLink, mirUpLinkTxt);
					invalidValues.add (invalidValue);
					cirUpLinkTxt.setBorder (redline);
				} else {
					cirUpLinkTxt.setBorder (borderm);
				}	
			    serviceParametersScalarInstance.setBrzaccVLMirUplink (mirUpLink);
			    serviceParametersScalarInstance.setBrzaccVLCirUplink (cirUpLink);
            }
	    }
	}

	// ------------------------------------------------------------------------------
	// - Utils
	// ------------------------------------------------------------------------------
	
	
	private boolean emptyTxt (JTextField TxtField)
	{		
		// Only an exactly empty string counts as empty. Whitespace goes on to number validation.
		return "".equals (TxtField.getText ());
	}	
	

	private void setTxt (JTextField textField, Integer text)
	{
		if (null != text)
		{
			textField.setText (String.valueOf(text));
		}
		else
		{
			textField.setText ("");
		}
	}
	

    private String ipAddRange(String ip, Integer range)
    {
		String[] buffer = ip.split("\\.");
        Integer[] value = new Integer[4];
		for (int j = 0; j < 4; j++)
		{
            value[j] = Integer.parseInt(buffer[j]);
		}
		int valueFinal = value[3] + range;

		if (valueFinal > 255)
		{
			value[3] = valueFinal - 256;
            value[2] = value[2] + 1;
        }
        if (valueFinal == 255)
		{
			value[3] = 255;
			value[2] = value[2];
		}
		if (valueFinal < 255)
		{
			value[3] = valueFinal;
			value[2] = value[2];
		}
		// Rebuilds the dotted string from the four octet values.
		String str = value[0].toString().concat(".").concat (value[1].toString()).concat (".").concat (value[2].toString()).concat (".").concat (value[3].toString());
		return str;
	}
	

	

    private String notNull(String val)
    {
		return val != null ? val : "";
	}

	/**
	 * The Method is used to validate the mask
	 * 
	 * @param table
	 * @param invalidValues
	 * @param ipAddressLabel
	 * @param maskValue
	 * @return boolean
	 */
    private boolean isValidMask(
        JTable table,
        List<InvalidValue> invalidValues,
        String ipAddressLabel,
        String maskValue)
    {

		// The result is true only when the mask validator accepts the value and it is not all
		// ones. On failure, the error is recorded under the mask column label, not the
		// ipAddressLabel argument.
		boolean valid = false;
		String invalidMaskMsg = INVALID_MASK;
		String ipMaskLabel = SINGLE_MASK_COLUMN;
		boolean validator = (new IPv4MaskValidator().isValid(maskValue));
        // An all-ones mask is rejected even when IPv4MaskValidator accepts it.
        if (maskValue.equals("255.255.255.255"))
		{
			validator = false;
			valid = false;

		}
		// checking for null
        if (maskValue == null || !validator)
		{
			InvalidValue invalidValue = new InvalidValue(invalidMaskMsg, JTable.class, ipMaskLabel, maskValue, table);
			invalidValues.add(invalidValue);
			valid = false;
		}
		else
		{
			valid = true;
		}
		return valid;
	}

	/**
	 * The Method is used to check whether the ip address is valid address or
	 * not
	 * 
	 * @param table
	 * @param invalidValues
	 * @param ipAddress
	 * @param mask
	 * @return boolean
	 */
    private boolean isValidNetworkIP(
        JTable table,
        List<InvalidValue> invalidValues,
        String ipAddress,
        String mask)
    {
		boolean valid = false;
		String invalidIPAdressMsg = INVALID_NETWORK_IP_MSG;
		String ipAddressLabel = SINGLE_IP_ADDRESS_COLUMN;

        if (null != ipAddress && !ipAddress.equals(ANY_ADDRESS) && IPv4Validator.isValidNetworkIp (ipAddress, mask))
		{
			valid = true;
        }
        else
		{
			InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTable.class, ipAddressLabel, ipAddress, table);
			invalidValues.add(invalidValue);
			valid = false;
		}

		return valid;
	}
	
	
    private Integer rangeBetween2Ips(String[] buffer1, String[] buffer2)
    {
        Integer[] value1 = new Integer[4];
        for (int j = 0; j < buffer1.length; j++)
        {
            value1[j] = Integer.parseInt(buffer1[j]);
        }

        Integer[] value2 = new Integer[4];
        for (int k = 0; k < 4; k++)
        {
            value2[k] = Integer.parseInt(buffer2[k]);
        }

		Integer range;
		if (value1[0].equals (value2[0]) && value1[1].equals (value2[1]))
		{
            if (!value2[2].equals(value1[2]))
            {
                range = value2[2] * 255 + value2[3]
                    - (value1[2] * 255 + value1[3] - 1);
            }
            else
            {
                range = value2[3] - value1[3];
            }
        }
        else
        {
            // When the first two octets differ, 65535 is returned. The caller then treats the pair
            // as too big, unless the start compares above the end.
            range = 65535;
        }
        return range;
    }


    private Long rangeBetween2Ips_tooLong(String[] buffer1, String[] buffer2)
	{
		Long[] value1 = new Long[4];

		for (int j = 0; j < buffer1.length; j++)
		{
			value1[j] = Long.parseLong(buffer1[j]);
		}

		Long[] value2 =new Long[4];
		for (int k = 0; k < 4; k++)
		{
			value2[k] = Long.parseLong(buffer2[k]);
		}
       // Long keeps the first-octet term, up to 255*255^3, from overflowing int.
       long pow = 255*255;
        long pow2 = pow*255;
        Long range = (value2[0] * pow2 + value2[1] * pow + value2[2] * 255 + value2[3])
            - (value1[0] * pow2 + value1[1] * pow + value1[2] * 255 + value1[3] - 1);


		return range;
	}

    private boolean isValidIP(
        JTable table,
        List<InvalidValue> invalidValues,
        String ipStart,
        String ipEnd)
    {
		boolean res = true;
        String invalidIPAdressMsg = INVALID_IP;
		String ipStartLabel = SINGLE_IP_ADDRESS_COLUMN;
        String ipEndLabel = SINGLE_IP_ADDRESS_COLUMN_END;

        if (ipStart.equals(ANY_ADDRESS) && ipEnd.equals(ANY_ADDRESS))
		{
			InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTable.class, ipStartLabel, ipStart, table);
			invalidValues.add(invalidValue);
			InvalidValue invalidValueEnd = new InvalidValue(invalidIPAdressMsg, JTable.class, ipEndLabel, ipEnd, table);
			invalidValues.add(invalidValueEnd);
			res = false;
		}
		else
		{
			// Each address is validated independently, so both can be reported in one pass.
			boolean validStartAddress = new IPv4AddressValidator().isValid(ipStart);
			boolean validEndAddres = new IPv4AddressValidator().isValid(ipEnd);
			if (!validStartAddress)
			{
				InvalidValue invalidValue = new InvalidValue(invalidIPAdressMsg, JTable.class, ipStartLabel, ipStart, table);
				invalidValues.add(invalidValue);
				res = false;
			}
			if (!validEndAddres)
			{
				InvalidValue invalidValueEnd = new InvalidValue(invalidIPAdressMsg, JTable.class, ipEndLabel, ipEnd, table);
				invalidValues.add(invalidValueEnd);
				res = false;
			}

		}
		return res;

	}

}
