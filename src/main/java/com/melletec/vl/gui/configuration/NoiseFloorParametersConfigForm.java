package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.license.command.VlRunCalibrationCommand;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.MessageBox;
import com.melletec.vl.mo.VlNoiseFloorIndParamsScalar;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.hibernate.validator.InvalidValue;

/**
 * The Class NoiseFloorParametersConfigForm.
 */
public class NoiseFloorParametersConfigForm extends UnifiedMOsConfigForm<NoiseFloorParametersPanel>
{
	/** The i18n. */
	private static final Internationalizer i18n=NoiseFloorParametersPanel.i18n;

	/** The Constant RUN_CALIBRATION_CONFIRM_MSG. */
	private static final String RUN_CALIBRATION_CONFIRM_MSG = i18n.translateString("RunCalibrationConfirmMsg");
	
	/** The Constant NO_OPTION. */
	private static final String NO_OPTION = i18n.translateString("noOption");
	
	/** The Constant YES_OPTION. */
	private static final String YES_OPTION = i18n.translateString("yesOption");
	
	/** The Constant QUESTION_TITLE. */
	private static final String QUESTION_TITLE = i18n.translateString("question");
	
	/** The Constant YES_NO_OPTION. */
	public static final int YES_NO_OPTION = 0;
	
	/** The Constant QUESTION_MESSAGE. */
	public static final int QUESTION_MESSAGE = 3;

	/** The refresh performed after btn press. */
	private static boolean refreshPerformedAfterBtnPress = true;
	
	/** The calibr options items. */
	private ComboItem[] calibrOptionsItems;

	/**
	 * Gets the help topic.
	 *
	 * @return the help topic
	 */
	public String getHelpTopic()
	{
		return "ngnms.vl.help.noise_floor_params";
	}

	/**
	 * Can apply.
	 *
	 * @return true, if successful
	 */
	public boolean canApply()
	{
		return true;
	}

    /**
     * Force refresh.
     *
     * @return true, if successful
     */
    public boolean forceRefresh()
    {
        return true;
    }

	/**
	 * Gets the managed object requests.
	 *
	 * @return the managed object requests
	 */
	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests()
	{
		// One request covering every instance of the scalar. fillUI and configureMOs then pick
		// instance "0" at index 0.
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
		moRequests.add(0, ctx.createRequest("BS", VlNoiseFloorIndParamsScalar.class, "*") );
		return moRequests;
	}

	/**
	 * Inits the ui component.
	 *
	 * @return the noise floor parameters panel
	 */
	@Override
	protected NoiseFloorParametersPanel initUIComponent()
	{
		NoiseFloorParametersPanel panel = new NoiseFloorParametersPanel(this);

		// Save calibration options in Combo Items array:
		JComboBox calibrOptionsCmb = panel.getCalibrationOptionCmb();
		// Takes a copy of the panel's original combo items once, before any fill clears the combo.
		// Array index i stands for MO value i+1, and this array is the only full set kept
		// afterwards.
		calibrOptionsItems = new ComboItem[calibrOptionsCmb.getItemCount()];
		
		for (int i=0; i<calibrOptionsCmb.getItemCount(); i++)
		{
			calibrOptionsItems[i] = (ComboItem)calibrOptionsCmb.getItemAt(i);
		}
		
		return panel;
	}

	/**
	 * Fill ui.
	 *
	 * @param managedObjects the managed objects
	 */
	public void fillUI(List<Object> managedObjects)
	{
        UnifiedMOSupport<VlNoiseFloorIndParamsScalar>	nfMOs      = (UnifiedMOSupport<VlNoiseFloorIndParamsScalar>)		managedObjects.get(0);
        // Only instance "0" of the scalar is read.
        VlNoiseFloorIndParamsScalar nfMO = nfMOs.findInstance("0");
        
        NoiseFloorParametersPanel panel = getUI();
        
        Integer fieldCalibrationStatus = nfMO.getBrzaccVLNoiseFloorIndicationRunCalibrationStatus();
        Integer availCalibrationOptions = nfMO.getBrzaccVLNoiseFloorIndicationCalibrationAvailability();
        JComboBox calibrOptionCmb = panel.getCalibrationOptionCmb();
        
        // Each MO code is first turned into a string key and then translated for display.
        panel.getFieldCalibrationStatusTxt().setText( i18n.translateString (
                VlNoiseFloorIndParamsScalar.toStringBrzaccVLNoiseFloorIndicationRunCalibrationStatus (fieldCalibrationStatus) ) );
        panel.getLastFieldCalibrationResultTxt().setText( i18n.translateString (
                VlNoiseFloorIndParamsScalar.toStringBrzaccVLNoiseFloorIndicationLastCalibrationResult(nfMO.getBrzaccVLNoiseFloorIndicationLastCalibrationResult())) );
        panel.getBandwidthUsedForLastCalibrationTxt().setText( i18n.translateString (
                VlNoiseFloorIndParamsScalar.toStringBrzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth (nfMO.getBrzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth())) );
        
        calibrOptionCmb.removeAllItems();
        
        // The availability value picks a subset of options. 1 gives item 0; 2 gives items 0 and 2;
        // 3 gives items 0 and 1; 4 gives all three. Any other value leaves the combo empty. The
        // panel combo must start with at least three items.
        switch (availCalibrationOptions)
        {
        case 1:
        	calibrOptionCmb.addItem(calibrOptionsItems[0]);
        	break;
        	
        case 2:
        	calibrOptionCmb.addItem(calibrOptionsItems[0]);
        	calibrOptionCmb.addItem(calibrOptionsItems[2]);
        	break;
        	
        case 3:
        	calibrOptionCmb.addItem(calibrOptionsItems[0]);
        	calibrOptionCmb.addItem(calibrOptionsItems[1]);
        	break;
        	
        case 4:
        	calibrOptionCmb.addItem(calibrOptionsItems[0]);
        	calibrOptionCmb.addItem(calibrOptionsItems[1]);
        	calibrOptionCmb.addItem(calibrOptionsItems[2]);
        	break;
        	
        default:
        	break;
        }

        // Set selection in Combo Box to correspond to current MO value. Hence, val-1
        calibrOptionCmb.setSelectedItem( calibrOptionsItems[ nfMO.getBrzaccVLNoiseFloorIndicationUseCalibration() - 1] );

        // Run Calibration button may be activated depending on the field calibration status:
        if (!fieldCalibrationStatus.equals(2)
        		&& refreshPerformedAfterBtnPress )
        {
            // The button and the combo are re-enabled only when the status is not 2 and no
            // calibration run has been started since the last fill. This method never disables
            // them.
            panel.getRunCalibrationBtn().setEnabled(true);
            calibrOptionCmb.setEnabled(true);
		} 
        
        // The flag is static, so it is shared by every instance of this form. A run started on any
        // instance holds the controls disabled through exactly one following fill.
        refreshPerformedAfterBtnPress = true;
	}

	/**
	 * Perform run calibration.
	 */
	public void performRunCalibration()
	{
		// Present question to user:
		String[] yesNo = { YES_OPTION, NO_OPTION };

		// A return of 0 (YES_NO_OPTION) is taken as confirmation; YES_OPTION is first in the
		// options array.
		if (YES_NO_OPTION == MessageBox.show(getUI(), RUN_CALIBRATION_CONFIRM_MSG, 
				QUESTION_TITLE, YES_NO_OPTION, QUESTION_MESSAGE, yesNo) )
		{
			// The command is fired first; the controls then stay disabled until a fill after the
			// next one re-enables them.
			this.fireCommand(createRunCalibrationCommand());
			getUI().getRunCalibrationBtn().setEnabled(false);
			getUI().getCalibrationOptionCmb().setEnabled(false);
            refreshPerformedAfterBtnPress = false;
		}
	}

	/**
	 * Inits the run calibration command.
	 *
	 * @return the vl run calibration command
	 */
	private VlRunCalibrationCommand initRunCalibrationCommand()
	{
		// The command targets the equipment of the current context by its id.
		VlEquipment eq = (VlEquipment)ctx.getEquipment();
        Long id = eq.getId();

        VlRunCalibrationCommand vlRunCalibrationCommand = new VlRunCalibrationCommand();
        vlRunCalibrationCommand.setEquipmentId(id);
		return vlRunCalibrationCommand;
	}

	/**
	 * Creates the run calibration command.
	 *
	 * @return the vl run calibration command
	 */
	private VlRunCalibrationCommand createRunCalibrationCommand()
	{
		VlRunCalibrationCommand vlRunCalibrationCommand = initRunCalibrationCommand();
		// Sets the run calibration field to 1 on top of the equipment id.
		vlRunCalibrationCommand.setBrzaccVLNoiseFloorRunCalibration(1);
		return vlRunCalibrationCommand;
	}

	/**
	 * Configures the MOs.
	 *
	 * @param managedObjects the managed objects
	 * @param invalidValues the invalid values
	 */
	public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues)
	{
		UnifiedMOSupport<VlNoiseFloorIndParamsScalar>	nfMOs      = (UnifiedMOSupport<VlNoiseFloorIndParamsScalar>)		managedObjects.get(0);
        VlNoiseFloorIndParamsScalar nfMO = nfMOs.findInstance("0");
        
        NoiseFloorParametersPanel panel = getUI();
        JComboBox calibrOptionCmb = panel.getCalibrationOptionCmb();
        ComboItem selOption = (ComboItem)calibrOptionCmb.getSelectedItem();
        
        // Find selected option in array and save its index into the MO:
        for (int i=0; i<calibrOptionsItems.length; i++)
        {
        	// Matches by text, not by object identity, and stores the position plus one; the third
        	// option gives 3. If no text matches, the MO is left unchanged.
        	if (selOption != null && calibrOptionsItems[i].getText().equals(selOption.getText() ) )
        	{
        		nfMO.setBrzaccVLNoiseFloorIndicationUseCalibration(i+1);
        		break;
        	}
        }
	}
}
