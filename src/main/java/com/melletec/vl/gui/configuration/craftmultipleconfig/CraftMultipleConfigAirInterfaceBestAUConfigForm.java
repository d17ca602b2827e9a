/*
 * Moves the Best AU settings of a multiple-configuration task (support mode, number of scanning
 * attempts and preferred AU MAC address) between a MultipleConfigBestAUPanel and the first
 * VlBestAUScalar in the task. fillUI makes sure that scalar exists and writes it into the fields.
 * configureEntity reads the fields back, checks each one and collects failures as InvalidValue
 * entries. configureMOs copies the scalar's non-null SNMP properties onto the matching managed
 * object. configureEntity calls get(0) without a guard, so fillUI or configureMOs must have
 * created the scalar first.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.util.MacAddress;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.VlBestAUScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigBestAUPanel;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class CraftMultipleConfigAirInterfaceBestAUConfigForm<T extends CraftMultipleConfigEntity> extends CraftPanelConfigForm<T>
{
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigAirInterfaceBestAUConfigForm.class);
	private static final String TITLE = "AirInterfaceBestAU";
	public static final String INT_TITLE = i18n.translateString(TITLE);

	/**
	 * Used as the property name on every MAC InvalidValue; the message text is supplied by the
	 * caller.
	 */
	private static final String INVALID_PREFERRED_AU_MAC_ADDRESS = i18n.translateString("invalidPreferredAUMACAddress");
	private static final String INVALID_NUMBER_OF_SCANNING_ATTEMPTS = i18n.translateString("NumberOfScanningAttempts");
	private static final String INVALID_MAC_ADDRESS = i18n.translateString("invalidMACAddress");
	private static final int MAX_NUMBER_OF_SCANNING_ATTEMPTS = 255;
	private static final int MIN_NUMBER_OF_SCANNING_ATTEMPTS = 1;

	MultipleConfigBestAUPanel panel = new MultipleConfigBestAUPanel();
	
	public CraftMultipleConfigAirInterfaceBestAUConfigForm(T task, CraftMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox)
	{

		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		i18n.getSwingInternationalizer().translateComponent(panel);
	}

	@Override
	public List<InvalidValue> configureEntity(T task)
	{
		
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		List<VlBestAUScalar> vlBestAUScalars = task.getVlBestAUScalars();
		VlBestAUScalar bestAUScalar = vlBestAUScalars.get(0);
		// The change strategy is acknowledged before any setter runs and reset below if any field
		// fails, while values from the fields that passed stay written to the scalar.
		bestAUScalar.getChangeStrategy().acknowledge();
		JComboBox bestAUSupportCmb = panel.getBestAUSupportCmb();
		JTextField numberOfScanningAttemptsTxt = panel.getNumberOfScanningAttemptsTxt();
		JTextField preferredAUMACAddressTxt = panel.getPreferredAUMACAddressTxt();
		Integer bestAUSupport = (Integer) FormUtil.getSelectedValue(bestAUSupportCmb);
		String numberOfScanningAttempts = numberOfScanningAttemptsTxt.getText();
		String preferredAUMACAddress = preferredAUMACAddressTxt.getText();
		// A blank text field clears its property to null; text that fails validation leaves the
		// property at its previous value.
		setBestAUSupport(bestAUScalar, bestAUSupport);
		setNumberOfScanningAttempts(invalidValues, bestAUScalar, numberOfScanningAttemptsTxt, numberOfScanningAttempts);
		setPreferredAUMACAddress(invalidValues, bestAUScalar, preferredAUMACAddressTxt, preferredAUMACAddress);
		if(!invalidValues.isEmpty())
		{
			bestAUScalar.getChangeStrategy().reset();
		}
		return invalidValues;
	
	}
	
	@Override
	public void configureMOs(List<Object> managedObjects)
	{
        VlBestAUScalar dstVlBestAUScalar = null;
		VlBestAUScalar srcVlBestAUScalar = null;
        // When the task has no scalar, an empty one is created and added, so the copy below always
        // has a source.
        if (!task.getVlBestAUScalars().isEmpty())
        	srcVlBestAUScalar = task.getVlBestAUScalars().get(0);
        else
        {
          	srcVlBestAUScalar = new VlBestAUScalar();
           	task.getVlBestAUScalars().add(srcVlBestAUScalar);
        }
		// Every managed object is checked; if several have a parameter class that accepts
		// VlBestAUScalar, instance "0" of the last one becomes the target, and if none does, the
		// target stays null.
		for (Object mo : managedObjects)
		{
			if(((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlBestAUScalar.class))
				dstVlBestAUScalar = (VlBestAUScalar) ((UnifiedMOSupport) mo).findInstance("0");
		}
		BeanUtils.copyNotNullSNMPProperties(srcVlBestAUScalar, dstVlBestAUScalar);
		
	}

	@Override
	public void fillUI(T task)
	{
		List<VlBestAUScalar> vlBestAUScalars = task.getVlBestAUScalars();
		VlBestAUScalar bestAUScalar;
		if(vlBestAUScalars.isEmpty())
		{
			bestAUScalar = new VlBestAUScalar();
			vlBestAUScalars.add(bestAUScalar);
		}
		else
			bestAUScalar = vlBestAUScalars.get(0);
		fillBestAU(bestAUScalar);
	}

	private void fillBestAU(VlBestAUScalar bestAUScalar)
	{
		JComboBox bestAUSupportCmb = panel.getBestAUSupportCmb();
		JTextField numberOfScanningAttemptsTxt = panel.getNumberOfScanningAttemptsTxt();
		JTextField preferredAUMACAddressTxt = panel.getPreferredAUMACAddressTxt();
		Integer bestAUSupport = bestAUScalar.getBrzaccVLBestAuSupport();
		Integer numberOfScanningAttempts = bestAUScalar.getBrzaccVLBestAuNoOfScanningAttempts();
		String preferredAUMACAddress = bestAUScalar.getBrzaccVLPreferredAuMacAddress();
		FormUtil.setSelectedValue(bestAUSupportCmb,bestAUSupport);
		// A null count is shown as an empty field, which setNumberOfScanningAttempts turns back
		// into null.
		numberOfScanningAttemptsTxt.setText(null == numberOfScanningAttempts ? "" : String.valueOf(numberOfScanningAttempts));

		// The MAC is shown dash-separated, while setPreferredAUMACAddress stores it
		// colon-separated.
		preferredAUMACAddressTxt.setText(null == preferredAUMACAddress ? "" : VlGUIValidation.convertMacAddress(preferredAUMACAddress, "-"));
	}

	@Override
	public int getScreenMask()
	{
		return 16;
	}

	@Override
	public CraftMultipleConfigurationConfigForm getMainConfigForm()
	{
		return mainCfgForm;
	}

	@Override
	public JComponent getUI()
	{
		return fixedWidthEnclosingPanel(panel);
	}
	
	@Override
	public String getTitle()
	{
		return INT_TITLE;
	}

	@Override
	public String getHelpTopic()
	{
		return "ngnms.vl.help.craft_mc_air_intf_best_au";
	}
	
	private void generateInvalidMACValue(String macAddressValue, JTextField macAddressTxt, List<InvalidValue> invalidValues, String invalidMACMsg)
	{

		InvalidValue invalidValue = new InvalidValue(invalidMACMsg, JTextField.class, INVALID_PREFERRED_AU_MAC_ADDRESS, macAddressValue, macAddressTxt);
		invalidValues.add(invalidValue);
	}

	/**
	 * There are two checks: the text must pass isValidMACAddress, and its dashed form must parse
	 * through MacAddress.fromDashedString into an octet string, where a NumberFormatException
	 * counts as invalid. Either failure appends one InvalidValue and returns false.
	 */
	private boolean isValidMAC(String macAddressValue, JTextField macAddressTxt, List<InvalidValue> invalidValues)
	{

		boolean res;
		String invalidMACMsg = INVALID_MAC_ADDRESS;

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
				// This branch reports the converted dashed form, while the outer branch reports
				// the text as typed.
				generateInvalidMACValue(macAddressValue, macAddressTxt, invalidValues, invalidMACMsg);
				res = false;
			}

		}
		else
		{
			generateInvalidMACValue(macAddressValue, macAddressTxt, invalidValues, invalidMACMsg);
			res = false;
		}

		return res;
	}

	private void setBestAUSupport(VlBestAUScalar bestAUScalar, Integer bestAUSupport)
	{
		bestAUScalar.setBrzaccVLBestAuSupport(bestAUSupport);
	}

	private void setNumberOfScanningAttempts(List<InvalidValue> invalidValues, VlBestAUScalar bestAUScalar, JTextField numberOfScanningAttemptsTxt, String numberOfScanningAttempts)
	{
		// Any non-empty text, including text of spaces only, goes through validation rather than
		// being cleared.
		if (!numberOfScanningAttempts.equals(""))
		{
			// The text is parsed and stored only when validateNumber accepts it against the bounds
			// 1 and 255; the method is also given invalidValues and the field.
			if (RangeValidator.validateNumber(numberOfScanningAttempts, MIN_NUMBER_OF_SCANNING_ATTEMPTS, MAX_NUMBER_OF_SCANNING_ATTEMPTS, null, numberOfScanningAttemptsTxt,
					VlGUIUtil.getPropertyName(INVALID_NUMBER_OF_SCANNING_ATTEMPTS), invalidValues))
				bestAUScalar.setBrzaccVLBestAuNoOfScanningAttempts(Integer.parseInt(numberOfScanningAttempts));

		}
		else
			bestAUScalar.setBrzaccVLBestAuNoOfScanningAttempts(null);
	}

	private void setPreferredAUMACAddress(List<InvalidValue> invalidValues, VlBestAUScalar bestAUScalar, JTextField preferredAUMACAddressTxt, String preferredAUMACAddress)
	{
		if (!preferredAUMACAddress.equals(""))
		{
			// After isValidMAC accepts the typed text, that text is stored in colon-separated form
			// using convertToMacColoned.
			if (isValidMAC(preferredAUMACAddress, preferredAUMACAddressTxt, invalidValues))
				bestAUScalar.setBrzaccVLPreferredAuMacAddress(VlGUIValidation.convertToMacColoned(preferredAUMACAddress));
		}
		else
			bestAUScalar.setBrzaccVLPreferredAuMacAddress(null);
	}
}
