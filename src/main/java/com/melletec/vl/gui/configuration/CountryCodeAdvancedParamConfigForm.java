/*
 * Shows the advanced country code parameters read from the equipment and writes back the selected
 * country code, the sub-band and, where shown, the country code learning setting.
 * getManagedObjectRequests sets the order of four managed objects, and fillUI and configureMOs
 * read them by position. fillUI first prepares the combos in postPanelComponents, then selects the
 * current values in fillGeneral, then lists the sub-band parameters of the selected country code
 * in the table. configureMOs copies the combo choices into the two scalars and records in
 * showConfirmMsg whether anything changed. confirmBeforeApply later reads that flag to decide
 * whether to ask the user before applying.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlCCParamsEntry;
import com.melletec.vl.mo.VlCountryCodeEntry;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class CountryCodeAdvancedParamConfigForm extends UnifiedMOsConfigForm<CountryCodeAdvancedParamPanel> {

	/** define possible options for the ConfirmMessage */
	private static final String warnBtnOK = CountryCodeAdvancedParamPanel.i18n.translateString("warningBtnOK");
	private static final String warnBtnCancel = CountryCodeAdvancedParamPanel.i18n.translateString("warningBtnCancel");
	private static final String warnTitle = CountryCodeAdvancedParamPanel.i18n.translateString("warningTitle");
	private static final String warnMsg = CountryCodeAdvancedParamPanel.i18n.translateString("warningMsg");
	/**
	 * Sub-band label texts. initUIComponent uses the plain variant for equipment that is not a
	 * VlAU, and the two-star variant, together with the visible warning label, for a VlAU.
	 */
	private static final String SUB_BAND_SELECT = CountryCodeAdvancedParamPanel.i18n.translateString("SubBandSelect");
	private static final String SUB_BAND_SELECT_2_STARS = CountryCodeAdvancedParamPanel.i18n.translateString("SubBandSelect2Stars");
	
	/**
	 * Column indices into the parameters table model, from 0 for the sub-band to 10 for the
	 * minimum hardware revision. Each matching entry fills one cell per column.
	 */
	private static final int BURST_MODE_COL = 7;
	private static final int MINIMUM_HW_REVISION_COL = 10;
	
	private static final int FREQUENCIES_COL = 1;
	private static final int MAX_MODULATION_LEVEL_COL = 6;
	private static final int MIN_MODULATION_LEVEL_COL = 5;
	private static final int DFS_OPTION_COL = 9;
	private static final int MAX_EIRP_COL = 4;
	private static final int MAX_TX_POWER_AT_ANTENNA_PORT_COL = 3;
	private static final int MAX_BURST_OPTION_COL = 8;
	private static final int BANDWIDTH_COL = 2;
	private static final int SUBBAND_COL = 0;
	
	/**
	 * Translated prefix of each sub-band combo item. postSubbandSelectCombo appends the 1-based
	 * number, so the third item is this prefix, a space and 3.
	 */
	private static final String SUB_BAND = CountryCodeAdvancedParamPanel.i18n.translateString("SubBand");
	
    /** variable to store 1 formatted sub-band */
    private static final int ONE_SUBBAND = 1;
	
	/*
	 * Set once the country code select combo box has been populated,
	 * so that it is filled only on the first display.
	 */ 
	private boolean countryCodeComboDisplayed = false;
	/**
	 * Set by configureMOs when either scalar reports a change, and read by confirmBeforeApply. It
	 * stays false until configureMOs first runs, so no dialog is shown before that.
	 */
	private boolean showConfirmMsg = false;	
	/** Returns <code>true</code> if the GUI can perform an apply during
	 * configuration.
	 * 
	 * @return <code>true</code> if the GUI can be applied.
	 */
	public boolean canApply() {
		return true;
	}

	/**
	 * Shows a warnning message with given title and offered options. Waits for
	 * the user input.
	 *
	 * @param parent the parent component for the dialog
	 * @param message the message to be displayed
	 * @param title the title string for the dialog
	 * @param optionType an int designating the options available on the dialog:
	 *            YES_NO_OPTION, or YES_NO_CANCEL_OPTION
	 * @param messageType an int designating the options available on the
	 *            dialog: ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE,
	 *            QUESTION_MESSAGE, or PLAIN_MESSAGE
	 * @param options an array of objects indicating the possible choices the
	 *            user can make; if the objects are components, they are
	 *            rendered properly
	 * @return an int indicating the option selected by the user
	 */
	private int showWarningMessage(Component parent, final String message, final String title,
			final int optionType, final int messageType, Object[] options) {
		// The message goes into a wrapping, read-only, transparent text area inside a 300 by 100
		// scroll pane. Long text therefore wraps at words and scrolls instead of widening the
		// dialog.
		JTextArea jta = new JTextArea();
		jta.setBorder(null);
		jta.setEditable(false);
		jta.setWrapStyleWord(true);
		jta.setLineWrap(true);
		jta.setText(message);
		jta.setOpaque(false);
		JScrollPane jsp = new JScrollPane(jta);
		jsp.setPreferredSize(new Dimension(300, 100));
		jsp.setBorder(null);
		// Collapsing the selection to offset 0 puts the caret at the start of the text, so the
		// visible part of the scroll pane begins at the first line.
		jta.setSelectionStart(0);
		jta.setSelectionEnd(0);
		// The options are shown as buttons with options[0] preselected. The return value is the
		// index of the chosen button, or JOptionPane.CLOSED_OPTION if the dialog is closed.
		return JOptionPane.showOptionDialog(parent, jsp, title, optionType,
				messageType, null, options, options[0]);
	}
	
	/** Asks the user for confirmation when the data was modified.
	 * 
	 * @return <code>true</code> if the GUI can be applied.
	 */
	public boolean confirmBeforeApply() {
		boolean canApply = false;
		
		// Without a recorded change, the apply goes ahead with no dialog.
		if (showConfirmMsg){
	        String[] options = new String[] { warnBtnOK, warnBtnCancel };
	        int x = showWarningMessage(getUI(), warnMsg, warnTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, options);     
	        // The returned index matches the options array: OK at index 0 equals YES_OPTION and
	        // Cancel at index 1 equals NO_OPTION. Closing the dialog returns CLOSED_OPTION, which
	        // matches no case and leaves canApply false.
	        switch (x) {
	        case JOptionPane.YES_OPTION:
	            canApply = true;
	            break;	             
	        case JOptionPane.NO_OPTION:
	            canApply = false;
	            break;	             
	        }
		} else {
            canApply = true;
		}
        
		return canApply;
	}

	public void configureMOs(final List<Object> managedObjects, final List<InvalidValue> invalidValues) {
		// The list positions match getManagedObjectRequests: index 0 holds the frequency scalar
		// and index 2 the country code parameters scalar, and each is looked up by the instance
		// key "0".
		UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = 
			(UnifiedMOSupport<VlFrequencyScalar>) (managedObjects.get(0));
		UnifiedMOSupport<VlCountryCodeParametersScalar> countryCodeParamScalarMO = 
			(UnifiedMOSupport<VlCountryCodeParametersScalar>) (managedObjects.get(2));
		VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
		VlCountryCodeParametersScalar countryCodeParametersInstance = 
			countryCodeParamScalarMO.findInstance("0");
		// Change tracking of both scalars is reset and acknowledged before the combo values are
		// written, so the isChanged checks below are taken against these writes.
		frequencyScalarInstance.getChangeStrategy().reset();
		frequencyScalarInstance.getChangeStrategy().acknowledge();
		countryCodeParametersInstance.getChangeStrategy().reset();
		countryCodeParametersInstance.getChangeStrategy().acknowledge();
		CountryCodeAdvancedParamPanel countryCodeParamsUI = getUI();
		JComboBox subBandSelectCmb = countryCodeParamsUI.getSubBandSelectCmb();	 
		JComboBox countryCodeSelectCmb = countryCodeParamsUI.getCountryCodeSelectCmb();
		JComboBox countryCodeLearningBySUCmb= countryCodeParamsUI.getCountryCodeLearningBySUCmb();
		// Combo indices are 0-based and the device values are 1-based, so selecting the second
		// sub-band item (index 1) stores 2. The country code is stored as the value of the
		// selected ComboItem, not as its index.
		Integer subBandSelect = Integer.valueOf(subBandSelectCmb.getSelectedIndex());
		Integer countryCodeSelect = (Integer) FormUtil.getSelectedValue(countryCodeSelectCmb);
		frequencyScalarInstance.setBrzaccVLSelectSubBandIndex(subBandSelect + 1);
		countryCodeParametersInstance.setBrzaccVLCountryCodeSelect(countryCodeSelect);
		// The learning setting is written only while its combo is visible. postPanelComponents
		// hides the combo for other equipment basic types or when the device value is 255, and in
		// that case this method does not set the field from the combo.
		if (countryCodeLearningBySUCmb.isVisible()){
			Integer countryCodeLearningBySU = Integer.valueOf(countryCodeLearningBySUCmb.getSelectedIndex());
			frequencyScalarInstance.setBrzaccVLCountryCodeLearningBySU(countryCodeLearningBySU + 1);
		}
		
		/*
		 * Check if data was really modified thus informing the user 
		 * whether data might be inconsistent or not.  
		 */		
		if (countryCodeParametersInstance.getChangeStrategy().isChanged()
				|| frequencyScalarInstance.getChangeStrategy().isChanged()){
			showConfirmMsg = true;
		} else {
			showConfirmMsg = false;
		}
		
		/*
		 * If the frequency parameters were not changed by the user, 
		 * they are not sent to the BS again 
		 */
		if (!frequencyScalarInstance.getChangeStrategy().isChanged()){ 
			frequencyScalarInstance.setBrzaccVLCountryCodeLearningBySU(null);
			frequencyScalarInstance.setBrzaccVLSelectSubBandIndex(null);
		}
		/*
		 * The AU defined frequency is never sent from this form   
		 */
		frequencyScalarInstance.setBrzaccVLAUDefinedFrequencyNew(null);
	}

	/**
	 * Fills the form from the four managed objects in the order set by getManagedObjectRequests.
	 * The combos are rebuilt first because fillGeneral then selects indices in them, so the
	 * sub-band combo must already hold one item per sub-band.
	 */
	@SuppressWarnings("unchecked")
	public void fillUI(final List<Object> managedObjects) {
		UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = 
			(UnifiedMOSupport<VlFrequencyScalar>) (managedObjects.get(0));
		UnifiedMOSupport<VlCCParamsEntry> countryCodeParamsEntryMO = 
			(UnifiedMOSupport<VlCCParamsEntry>) (managedObjects.get(1));
		UnifiedMOSupport<VlCountryCodeParametersScalar> countryCodeParamScalarMO = 
			(UnifiedMOSupport<VlCountryCodeParametersScalar>) (managedObjects.get(2));
		UnifiedMOSupport<VlCountryCodeEntry> countryCodeEntryMO = 
			(UnifiedMOSupport<VlCountryCodeEntry>) (managedObjects.get(3));
		VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
		VlCountryCodeParametersScalar countryCodeParamScalarInstance = 
			countryCodeParamScalarMO.findInstance("0");
		Collection<VlCCParamsEntry> countryCodeParamsInstances = countryCodeParamsEntryMO
				.getInstances();
		Collection<VlCountryCodeEntry> countryCodeInstances = countryCodeEntryMO
				.getInstances();
		
		CountryCodeAdvancedParamPanel countryCodeParamsUI = getUI();
		postPanelComponents(countryCodeParamsUI, countryCodeParamScalarInstance, countryCodeParamsInstances, 
				frequencyScalarInstance, countryCodeInstances);
		fillGeneral(countryCodeParamsUI, frequencyScalarInstance, countryCodeParamsEntryMO, 
				countryCodeEntryMO, countryCodeParamScalarInstance);
		fillCountryCodeParamsTable(countryCodeParamsUI, countryCodeParamsInstances, 
				countryCodeParamScalarInstance);
	}

	public boolean forceRefresh() {
		return true;
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.country_code_adv_params";
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		// Inserting at explicit indices 0 to 3 sets the positions that fillUI and configureMOs
		// cast by. The scalars are requested with the instance key "0" and the two entry tables
		// with "*".
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
		moRequests.add(0, ctx.createRequest("BS", VlFrequencyScalar.class, "0"));
		moRequests.add(1, ctx.createRequest("BS", VlCCParamsEntry.class, "*"));
		moRequests.add(2, ctx.createRequest("BS", VlCountryCodeParametersScalar.class, "0"));
		moRequests.add(3, ctx.createRequest("BS", VlCountryCodeEntry.class, "*"));
		return moRequests;
	}

	@Override
	protected CountryCodeAdvancedParamPanel initUIComponent() {
		CountryCodeAdvancedParamPanel countryCodeAdvancedParamPanel = new CountryCodeAdvancedParamPanel();
		// A VlAU gets the visible warning label and the two-star sub-band label. Any other
		// equipment hides the warning and uses the plain label.
		if (!(((VlEquipment) this.ctx.getEquipment()) instanceof VlAU)) {
			countryCodeAdvancedParamPanel.getWarningSUEZLbl().setVisible(false);
			countryCodeAdvancedParamPanel.getSubBandSelectLbl().setText(SUB_BAND_SELECT);
		} else {
			countryCodeAdvancedParamPanel.getWarningSUEZLbl().setVisible(true);
			countryCodeAdvancedParamPanel.getSubBandSelectLbl().setText(SUB_BAND_SELECT_2_STARS);
		}
		return countryCodeAdvancedParamPanel;
	}	
	
	/**
	 * Rebuilds the parameters table with one row per entry whose country code index equals the
	 * selected country code and whose allowed bandwidth is not 0. These are the same entries that
	 * postSubbandSelectCombo counts, so the table rows match the sub-band combo items.
	 */
	private void fillCountryCodeParamsTable(
			CountryCodeAdvancedParamPanel countryCodeParamsUI,
			Collection<VlCCParamsEntry> countryCodeParamsInstances, 
			VlCountryCodeParametersScalar countryCodeParamScalarInstance) {
		
		JTable countryCodeParametersTbl = countryCodeParamsUI.getCountryCodeParametersTbl();
		SimpleRowTableModel countryCodeParametersModel = 
			(SimpleRowTableModel) countryCodeParametersTbl.getModel();
		countryCodeParametersModel.clearTable();
		
		// row counts only matching entries, so rows stay consecutive. If only the 2nd and 5th
		// entries match, they land in rows 0 and 1.
		int row = 0;
		Integer selectedCountryCode = countryCodeParamScalarInstance.getBrzaccVLCountryCodeSelect();
		for (VlCCParamsEntry countryCodeParamsInstance : countryCodeParamsInstances){
			if (selectedCountryCode.equals(countryCodeParamsInstance.getBrzaccVLCCNumberIdx()) && 
				countryCodeParamsInstance.getBrzaccVLCCAllowedBandwidth().intValue() != 0){
				String rowKey = countryCodeParamsInstance.getRowKey();
				// The row is added under the entry's row key before any of its cells is written.
				// setInitialValueAt then fills the cells through the row counter.
				countryCodeParametersModel.addNewRow(rowKey, true);
				
				Integer subBand = countryCodeParamsInstance.getBrzaccVLCCParamsIndex();
				String frequencies = countryCodeParamsInstance.getBrzaccVLCCParamsFrequencies();
				Integer bandwidth = countryCodeParamsInstance.getBrzaccVLCCAllowedBandwidth();
				Integer maxTxPowerAtAntennaPort = countryCodeParamsInstance
									.getBrzaccVLCCRegulationMaxTxPowerAtAntennaPort();
				Integer maxEIRP = countryCodeParamsInstance.getBrzaccVLCCRegulationMaxEIRP();
				Integer minModulationLevel = countryCodeParamsInstance.getBrzaccVLCCMinModulationLevel();
				Integer maxModulationLevel = countryCodeParamsInstance.getBrzaccVLCCMaxModulationLevel();
				Integer burstMode = countryCodeParamsInstance.getBrzaccVLCCBurstModeSupport();
				Integer maxBurstDuration = countryCodeParamsInstance.getBrzaccVLCCMaximumBurstDuration();
				Integer DFSoption = countryCodeParamsInstance.getBrzaccVLCCDfsSupport();
				Integer minimumHwRevision = countryCodeParamsInstance.getBrzaccVLCCMinimumHwRevision();
				
				countryCodeParametersModel.setInitialValueAt(subBand, row, SUBBAND_COL);
				countryCodeParametersModel.setInitialValueAt(frequencies, row, FREQUENCIES_COL);
				countryCodeParametersModel.setInitialValueAt(bandwidth, row, BANDWIDTH_COL);
				countryCodeParametersModel.setInitialValueAt(maxTxPowerAtAntennaPort, row, MAX_TX_POWER_AT_ANTENNA_PORT_COL);
				countryCodeParametersModel.setInitialValueAt(maxEIRP, row, MAX_EIRP_COL);
				// Enumerated values are turned into a key by the VlCCParamsEntry helper and then
				// translated. The minimum hardware revision below is shown as the helper's string
				// without translation.
				countryCodeParametersModel.setInitialValueAt(CountryCodeAdvancedParamPanel.i18n.translateString(VlCCParamsEntry.toStringBrzaccVLCCMinModulationLevel(minModulationLevel)), row, MIN_MODULATION_LEVEL_COL);
				countryCodeParametersModel.setInitialValueAt(CountryCodeAdvancedParamPanel.i18n.translateString(VlCCParamsEntry.toStringBrzaccVLCCMaxModulationLevel(maxModulationLevel)), row, MAX_MODULATION_LEVEL_COL);
				countryCodeParametersModel.setInitialValueAt(CountryCodeAdvancedParamPanel.i18n.translateString(VlCCParamsEntry.toStringBrzaccVLCCBurstModeSupport(burstMode)), row, BURST_MODE_COL);
				countryCodeParametersModel.setInitialValueAt(maxBurstDuration, row, MAX_BURST_OPTION_COL);
				countryCodeParametersModel.setInitialValueAt(CountryCodeAdvancedParamPanel.i18n.translateString(VlCCParamsEntry.toStringBrzaccVLCCDfsSupport(DFSoption)), row, DFS_OPTION_COL);
				countryCodeParametersModel.setInitialValueAt(VlCCParamsEntry.toStringBrzaccVLCCMinimumHwRevision(minimumHwRevision), row, MINIMUM_HW_REVISION_COL);
				
				row++;
			}			
		}		
	}	
	
	private void fillGeneral(CountryCodeAdvancedParamPanel countryCodeParamsUI, 
			VlFrequencyScalar frequencyScalarInstance, 
			UnifiedMOSupport<VlCCParamsEntry> countryCodeParamsEntryMO,
			UnifiedMOSupport<VlCountryCodeEntry> countryCodeEntryMO,
			VlCountryCodeParametersScalar countryCodeParamScalarInstance) {	
		
		JTextField countryCodeTxt = countryCodeParamsUI.getCountryCodeTxt();
		JTextField dataEncryptionSupportTxt = countryCodeParamsUI.getDataEncryptionSupportTxt();
		JTextField aesEncryptionSupportTxt = countryCodeParamsUI.getAesEncryptionSupportTxt();
		JTextField authEncryptionSupportTxt = countryCodeParamsUI.getAuthEncryptionSupportTxt();
		JComboBox subBandSelectCmb = countryCodeParamsUI.getSubBandSelectCmb();
		JComboBox countryCodeSelectCmb = countryCodeParamsUI.getCountryCodeSelectCmb();
		JComboBox countryCodeLearningBySUCmb = countryCodeParamsUI.getCountryCodeLearningBySUCmb();
		
		// The country code entry is found by the string form of the selected country code, so a
		// selected code of 7 looks up instance "7".
		Integer countryCodeSelect = countryCodeParamScalarInstance.getBrzaccVLCountryCodeSelect();
		FormUtil.setSelectedValue(countryCodeSelectCmb, countryCodeSelect);
		VlCountryCodeEntry countryCodeEntry = countryCodeEntryMO.findInstance(countryCodeSelect.toString());		
		String countryCode = countryCodeEntry.getBrzaccVLCCName();
		Integer dataEncryptionSupport = countryCodeEntry.getBrzaccVLCCDataEncryptionSupport();
		Integer aesEncryptionSupport = countryCodeEntry.getBrzaccVLCCAESEncryptionSupport();
		Integer authEncryptionSupport = countryCodeEntry.getBrzaccVLCCAuthenticationEncryptionSupport();
		Integer subBandSelect = frequencyScalarInstance.getBrzaccVLSelectSubBandIndex();
		Integer countryCodeLearningBySU = frequencyScalarInstance.getBrzaccVLCountryCodeLearningBySU();

		countryCodeTxt.setText(countryCode);
		dataEncryptionSupportTxt.setText(CountryCodeAdvancedParamPanel.i18n.translateString(VlCountryCodeEntry.toStringBrzaccVLCCDataEncryptionSupport(dataEncryptionSupport)));
		aesEncryptionSupportTxt.setText(CountryCodeAdvancedParamPanel.i18n.translateString(VlCountryCodeEntry.toStringBrzaccVLCCAESEncryptionSupport(aesEncryptionSupport)));
		authEncryptionSupportTxt.setText(CountryCodeAdvancedParamPanel.i18n.translateString(VlCountryCodeEntry.toStringBrzaccVLCCAuthenticationEncryptionSupport(authEncryptionSupport)));
		// Device sub-band values are 1-based, so value 3 selects combo index 2, which must exist
		// among the items added by postSubbandSelectCombo.
		subBandSelectCmb.setSelectedIndex(subBandSelect - 1);
		// The learning combo keeps its current selection when the value is null or 255. Otherwise
		// value 1 selects index 0, value 2 selects index 1, and so on.
		if (frequencyScalarInstance.getBrzaccVLCountryCodeLearningBySU() != null &&
				!frequencyScalarInstance.getBrzaccVLCountryCodeLearningBySU().equals(255)){
			countryCodeLearningBySUCmb.setSelectedIndex(countryCodeLearningBySU - 1);			
		}		
	}	
	
	/**
	 * Adjusts the passed country code parameters combo box (matched as country code
	 * numbers to country code names) to display the country code name together with
	 * its corresponding number. This will be the only time we adjust this combo.  
	 * @param countryCodeInstances : the passed country code parameter entries
	 * @param countryCodeSelectCmb : returned adjusted combo box
	 */
	private void postCountryCodeSelectCombo(
			Collection<VlCountryCodeEntry> countryCodeInstances, JComboBox countryCodeSelectCmb) {
		
		// Country code numbers become the item values, and the labels read as number, dash and
		// name, in the iteration order of the entries.
		ArrayList<Integer> CCNumbers = new ArrayList<Integer>();
		ArrayList<String> CCLabels = new ArrayList<String>();
		countryCodeSelectCmb.removeAllItems();	
		// The one-element array only sets the runtime type for toArray. A longer label list gets a
		// new String array of the right size.
		String[] labelArray = new String[ONE_SUBBAND];		
		
		for (VlCountryCodeEntry countryCodeInstance : countryCodeInstances){
			CCNumbers.add(countryCodeInstance.getBrzaccVLCCNumber());
			CCLabels.add(countryCodeInstance.getBrzaccVLCCNumber() + " - " + countryCodeInstance.getBrzaccVLCCName());
		}
		
		ComboItem[] countryCodeSelectItems = 
		ComboItem.fromArrays(CCNumbers.toArray(), CCLabels.toArray(labelArray));
		countryCodeSelectCmb.setModel(new DefaultComboBoxModel(countryCodeSelectItems));
		VlGUIUtil.dynamicAdjustComboPopupSize(countryCodeSelectCmb, true);
		// Marking the combo as built stops postPanelComponents from rebuilding it on later fills,
		// so its item list reflects the first set of country code entries received.
		countryCodeComboDisplayed = true;
	}
	
	/*
	 * Function that carries out configurations on the country code advanced parameter panel's components.
	 * They are dynamically configured based on the number of returned elements.
	 */
	private void postPanelComponents(CountryCodeAdvancedParamPanel countryCodeParamsUI, 
			VlCountryCodeParametersScalar countryCodeParametersScalarInstance, 
			Collection<VlCCParamsEntry> countryCodeParamsInstances,
			VlFrequencyScalar frequencyScalarInstance,
			Collection<VlCountryCodeEntry> countryCodeInstances) {
		
		JComboBox subBandSelectCmb = countryCodeParamsUI.getSubBandSelectCmb();	
		JComboBox countryCodeSelectCmb = countryCodeParamsUI.getCountryCodeSelectCmb();
		JLabel subBandSelectLbl = countryCodeParamsUI.getSubBandSelectLbl();
		JComboBox countryCodeLearningBySUCmb= countryCodeParamsUI.getCountryCodeLearningBySUCmb();
		JLabel countryCodeLearningBySULbl= countryCodeParamsUI.getCountryCodeLearningBySULbl();
		
		countryCodeParamsUI.getBottomTextLbl();
		// The learning combo and its label are hidden unless the equipment basic type is 1 and the
		// device value is not 255. Nothing here makes them visible again, and configureMOs reads
		// this visibility to decide whether to write the setting.
		if (1 != ((VlEquipment) this.ctx.getEquipment()).getBasicType() 
				|| frequencyScalarInstance.getBrzaccVLCountryCodeLearningBySU().equals(255)){
			countryCodeLearningBySUCmb.setVisible(false);
			countryCodeLearningBySULbl.setVisible(false);
		}		
		
		// The country code combo is built only on the first fill. Later fills reuse its items, and
		// fillGeneral only selects the current value.
		if (!countryCodeComboDisplayed){
			postCountryCodeSelectCombo(countryCodeInstances, countryCodeSelectCmb);
		}		
		
		// The sub-band combo is rebuilt on every fill, because the number of sub-bands depends on
		// the country code selected at that time.
		postSubbandSelectCombo(countryCodeParamsInstances, countryCodeParametersScalarInstance, 
				subBandSelectCmb, subBandSelectLbl);
	}
		
	/*
	 * Function that carries out configurations on the sub-band select combo box and takes
	 * care of possible discrepancies of this returned value.
	 */
	private void postSubbandSelectCombo(
			Collection<VlCCParamsEntry> countryCodeParamsInstances,
			VlCountryCodeParametersScalar countryCodeParametersScalarInstance,
			JComboBox subBandSelectCmb, JLabel subBandSelectLbl) {
		
		// Counts the entries of the selected country code with a non-zero allowed bandwidth, the
		// same filter that fillCountryCodeParamsTable uses. For example, three such entries give
		// items numbered 1 to 3.
		Integer noOfSubBands = Integer.valueOf(0);
		for (VlCCParamsEntry countryCodeParamsInstance : countryCodeParamsInstances){
			if (countryCodeParamsInstance.getBrzaccVLCCNumberIdx().equals(countryCodeParametersScalarInstance.getBrzaccVLCountryCodeSelect()) 
					&& !countryCodeParamsInstance.getBrzaccVLCCAllowedBandwidth().equals(new Integer(0))){
				Integer previousNoOfSubBands = noOfSubBands;
				noOfSubBands = Integer.valueOf(++previousNoOfSubBands);
			}
		}
		
		String item = new String();
		// Old items are removed first, so a country code with fewer sub-bands leaves no stale
		// entries. With a count of 0 the combo ends up empty.
		subBandSelectCmb.removeAllItems();
		
		for (int i = 0; i < noOfSubBands; i++){
			item = "";
			item = SUB_BAND + " " + Integer.toString(i + 1);
			subBandSelectCmb.addItem(item);
		}
	}
}
