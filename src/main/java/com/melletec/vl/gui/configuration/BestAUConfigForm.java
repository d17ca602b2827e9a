/*
 * Shows and edits a device's best-AU settings and lists its neighbor AU entries, with details for
 * the selected entry. getManagedObjectRequests asks for four managed objects in a fixed order and
 * records the equipment's basic type. createBinders, fillUI, the table and detail fillers and
 * configureMOs then reach each object by its index: 0 best-AU scalar, 1 neighbor entries, 2 system
 * info, 3 ESSID parameters. The basic type switches the wording from AU to BU (type 4) and decides
 * whether per-SU distance learning is shown (type 3). The isSW51 flag, set when the panel is
 * created, adds an RSSI column, and configureMOs writes the preferred MAC and the scanning-attempt
 * count back into the best-AU scalar.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlBestAUScalar;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlNeighborAuEntry;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.hibernate.validator.InvalidValue;

/**
 * Form typed on BestAUPanel; the panel is created in initUIComponent with a reference to this
 * form.
 */
public class BestAUConfigForm extends UnifiedMOsConfigForm<BestAUPanel> {
	private static final int firstDashIndex = 2;
	private static final int dashIndexStep = 3;
	private static final int lastDashIndex = 15;
	private static final String OPEN_SYSTEM = BestAUPanel.i18n
			.translateString("openSystem");
	private static final String SHARED_KEY = BestAUPanel.i18n
			.translateString("sharedKey");

	private static final String NOT_FULL = BestAUPanel.i18n.translateString("notFull");
	private static final String FULL = BestAUPanel.i18n.translateString("full");

	private static final String PREF_AUMACADDRESS = BestAUPanel.i18n
			.translateString("prefAUMACAddress");

	private static final String BEST_AU_SUPPORT = BestAUPanel.i18n
	.translateString("BestAUSupport");
	private static final String BEST_BU_SUPPORT = BestAUPanel.i18n
	.translateString("BestBUSupport");
	
	private static final String INVALID_MAC_MSG = BestAUPanel.i18n
			.translateString("invalidMACAddress");

	private static final String SINGLE_DASH = BestAUPanel.i18n
			.translateString("singleDash");

	
	/**
	 * Built on the first createBinders call and rebound to the fresh managed object on later
	 * calls, so its bindings are created only once.
	 */
	private UnifiedScalarBinder bestAUBinder;

	/**
	 * Basic type of the equipment, set in getManagedObjectRequests; createBinders, fillUI and
	 * fillSelectedAUDetails compare it by unboxing, so that method must run before them.
	 */
	private Integer type;
	/**
	 * True when the equipment software version is 5.1 or newer; set in initUIComponent and used to
	 * add the RSSI column to the neighbor table.
	 */
	private boolean isSW51;

	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		// Positions 0 to 3 are fixed, because every other method casts managedObjects.get(i) to
		// the matching type; reordering or inserting a request here breaks them all. Scalars use
		// instance key "0", while the neighbor table is requested with "*".
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
		moRequests
				.add(0, ctx.createRequest("BS", VlBestAUScalar.class, "0"));
		moRequests.add(1, ctx.createRequest("BS",VlNeighborAuEntry.class, "*"));
		moRequests.add(2, ctx.createRequest("BS", VlSysInfoScalar.class, "0"));
		moRequests.add(3, ctx.createRequest("BS",
				VlESSIDParametersScalar.class, "0"));
		// The basic type is cached here as a side effect of building the requests, for the later
		// label and field choices.
		type = ((VlEquipment) ctx.getEquipment()).getBasicType();
		return moRequests;
	}

	protected void createBinders(ArrayList<Binder> binders,
			List<Object> managedObjects) {
		UnifiedMOSupport<VlBestAUScalar> bestAUMO = (UnifiedMOSupport<VlBestAUScalar>) managedObjects
				.get(0);
		BestAUPanel bestAUUI = getUI();
		// For basic type 4 the same BU text is set on the label and passed to the combo binding,
		// so both show the same wording.
		String bestAUBUSupportLbl = BEST_AU_SUPPORT;
		if (type == 4) {
			bestAUBUSupportLbl = BEST_BU_SUPPORT;
			bestAUUI.getBestAUSupportLbl().setText(BEST_BU_SUPPORT);
		}
		// The first call creates the binder with a combo binding for the support field and a
		// spinner binding for the scanning attempts. Later calls only swap in the new bean and
		// keep the existing bindings.
		if (bestAUBinder == null) {
			UnifiedScalarBinder aBinder = new UnifiedScalarBinder(bestAUUI,
					bestAUMO);
			JComboBoxBinding bestAuSupportBinding = new JComboBoxBinding(
					"bestAUSupportCmb",
					"brzaccVLBestAuSupport",
					bestAUBUSupportLbl);
			JSpinnerBinding nbOfScanningAttemptsBinding = new JSpinnerBinding(
					"nbOfScanningAttemptsSpinner",
					"brzaccVLBestAuNoOfScanningAttempts",
					NB_OF_SCANNING_ATTEMPTS);

			aBinder.add(bestAuSupportBinding);
			aBinder.add(nbOfScanningAttemptsBinding);
			bestAUBinder = aBinder;
		} else {
			bestAUBinder.setBean(bestAUMO);
		}
		// The binder is added to the list on every call, whether it is new or reused.
		binders.add(bestAUBinder);
	}

	public void fillUI(List<Object> managedObjects) {
		UnifiedMOSupport<VlBestAUScalar> bestAUMO = (UnifiedMOSupport<VlBestAUScalar>) managedObjects
				.get(0);
		UnifiedMOSupport<VlNeighborAuEntry> neighborAUMO = (UnifiedMOSupport<VlNeighborAuEntry>) managedObjects
				.get(1);
		UnifiedMOSupport<VlSysInfoScalar> sysInfoMO = (UnifiedMOSupport<VlSysInfoScalar>) managedObjects
				.get(2);
		UnifiedMOSupport<VlESSIDParametersScalar> essidParametersMO = (UnifiedMOSupport<VlESSIDParametersScalar>) managedObjects
				.get(3);
		// Each scalar is looked up by instance key "0", matching the key used in its request.
		VlBestAUScalar bestAUInstance = bestAUMO
				.findInstance("0");
		VlSysInfoScalar sysInfoInstance = sysInfoMO
				.findInstance("0");
		VlESSIDParametersScalar essidParametersInstance = essidParametersMO
				.findInstance("0");
		BestAUPanel bestAUUI = getUI();
		// Type 4 relabels the fields, the table caption and the details border with BU/RB wording;
		// other types keep the panel's default labels.
		if (type == 4) {
			bestAUUI.getPrefAUMACAddressLbl().setText(BestAUPanel.i18n.translateString("preferredBUMACAddress"));
			bestAUUI.getAssociatedAULbl().setText(BestAUPanel.i18n.translateString("AssociatedBU"));
			bestAUUI.getCountryCodeLearningBySULbl().setText(BestAUPanel.i18n.translateString("CountryCodeLearningByRB"));
			bestAUUI.getPerSUDistanceLearningLbl().setText(BestAUPanel.i18n.translateString("perRBDistanceLearning"));
			bestAUUI.getNeighboringAUTblLbl().setText(BestAUPanel.i18n.translateString("NeighboringBUTable"));
			bestAUUI.getPanel1().setBorder(new TitledBorder(BestAUPanel.i18n.translateString("SelectedBUDetails")));
		}
		JTextField preferredAUMACTxt = bestAUUI.getPrefAUMACAddressTxt();
		JTextField associatedAUTxt = bestAUUI.getAssociatedAUTxt();
		JTextField runtimeESSIDTxt = bestAUUI.getBestAURuntimeESSIDTxt();
		// MAC addresses are shown with dash separators; configureMOs converts the edited text back
		// to colon form before storing it.
		String preferredAUMAC = VlGUIUtil.convertMacAddress(bestAUInstance
				.getBrzaccVLPreferredAuMacAddress(), "-");
		String associatedAU = VlGUIUtil.convertMacAddress(sysInfoInstance
				.getBrzaccVLAssociatedAU(), "-");
		String runtimeESSID = essidParametersInstance.getBrzaccVLRunTimeESSID();
		preferredAUMACTxt.setText(preferredAUMAC);
		associatedAUTxt.setText(associatedAU);
		runtimeESSIDTxt.setText(runtimeESSID);
		// The neighbor table is rebuilt on each fill.
		fillNeighboringAUTable(bestAUUI);
	}

	private void fillNeighboringAUTable(BestAUPanel bestAUUI) {
		// Reads the inherited managedObjects at index 1, not the list passed to fillUI.
		UnifiedMOSupport<VlNeighborAuEntry> neighborAUMO = (UnifiedMOSupport<VlNeighborAuEntry>) managedObjects
				.get(1);
		Collection<VlNeighborAuEntry> neighborAUInstances = neighborAUMO
				.getInstances();
		SimpleRowTableModel neighboringAUTable = (SimpleRowTableModel) bestAUUI
				.getNeighboringAUTbl().getModel();
		// Cleared first so rows from a previous fill do not remain; an empty instance collection
		// leaves the table empty.
		neighboringAUTable.clearTable();
		int row = 0;
		for (VlNeighborAuEntry neighborAuEntry : neighborAUInstances) {
			String auIndex = neighborAuEntry.getBrzaccVLNeighborAuIdx()
					.toString();
			String auMacAddress =  VlGUIUtil.convertMacAddress(
					neighborAuEntry.getBrzaccVLNeighborAuMacAdd(), "-");
			String auESSID = neighborAuEntry.getBrzaccVLNeighborAuESSID();
			// SNR and, on 5.1 or newer, RSSI both go through beanToUISNR, so a raw 255 appears as
			// NA in either column.
			String auSNR = beanToUISNR(neighborAuEntry
					.getBrzaccVLNeighborAuSNR());

			String loadStatus = beanToUILoadStatus(neighborAuEntry
					.getBrzaccVLNeighborAuAssocLoadStatus());
			String mark = neighborAuEntry.getBrzaccVLNeighborAuMark()
					.toString();
			// Stays empty, and column 6 is left unset, when the software is older than 5.1.
			String rssi = "";
			if (isSW51)
				rssi = beanToUISNR(neighborAuEntry.getBrzaccVLNeighborAuRSSI());
			
			// Row keys are the zero-based position as text, e.g. "0", "1". The cells below fill
			// columns 0 to 5 in this order: index, MAC, ESSID, SNR, load status, mark.
			neighboringAUTable.addNewRow(Integer.toString(row), true);

			neighboringAUTable.setInitialValueAt(auIndex, row, 0);
			neighboringAUTable.setInitialValueAt(auMacAddress, row, 1);
			neighboringAUTable.setInitialValueAt(auESSID, row, 2);
			neighboringAUTable.setInitialValueAt(auSNR, row, 3);
			neighboringAUTable.setInitialValueAt(loadStatus, row, 4);
			neighboringAUTable.setInitialValueAt(mark, row, 5);
			
			if (isSW51)
				neighboringAUTable.setInitialValueAt(rssi, row, 6);

			row++;
		}
	}

	/**
	 * Refreshes the details area from the row currently selected in the neighbor table, using the
	 * same neighbor managed object at index 1.
	 */
	public void fillSelectedAUDetails(BestAUPanel bestAUUI) {
		UnifiedMOSupport<VlNeighborAuEntry> neighborAuMO = (UnifiedMOSupport<VlNeighborAuEntry>) managedObjects
				.get(1);
		JTable neighboringAUTbl = bestAUUI.getNeighboringAUTbl();
		// Cleared before the selection check, so with no selection the fields end up blank rather
		// than showing the previous entry.
		clearDetails(bestAUUI);
		// getSelectedRow returns -1 when nothing is selected; boxing it never yields null, so the
		// >= 0 test is the one that decides.
		Integer row = neighboringAUTbl.getSelectedRow();
		if (row != null && row >= 0) {
			// Maps the zero-based view row to an instance key by adding one: row 0 looks up
			// instance "1", row 2 looks up "3".
			String rowKey = String.valueOf(row + 1);
			VlNeighborAuEntry selectedEntry = neighborAuMO
					.findInstance(rowKey);
			String hwRevision = beanToUIHwRevision(selectedEntry
					.getBrzaccVLNeighborAuHwRevision());
			String countryCode = selectedEntry
					.getBrzaccVLNeighborAuCountryCode().toString();
			String swVer = selectedEntry.getBrzaccVLNeighborAuSwVer()
					.toString();
			String learnCountryCodeBySu = beanToUIGeneralValue(selectedEntry
					.getBrzaccVLNeighborAuLearnCountryCodeBySU());
			String dfsOption = beanToUIGeneralValue(selectedEntry
					.getBrzaccVLNeighborAuDfsOption());
			// Per-SU distance learning is shown only for basic type 3; every other type displays
			// NA.
			if (type == 3) {
				String perSuDistanceLearning = beanToUIGeneralValue(selectedEntry
						.getBrzaccVLNeighborAuPerSuDistanceLearning());
				bestAUUI.getPerSUDistanceLearningTxt().setText(perSuDistanceLearning);
			} else {
				bestAUUI.getPerSUDistanceLearningTxt().setText(NA);
			}
			String atpcOption = beanToUIGeneralValue(selectedEntry
					.getBrzaccVLNeighborAuAtpcOption());
			String adaptiveModeOption = beanToUIGeneralValue(selectedEntry
					.getBrzaccVLNeighborAuAdapModOption());
			String burstModeOption = beanToUIGeneralValue(selectedEntry
					.getBrzaccVLNeighborAuBurstModeOption());
			String concatenationOption = beanToUIGeneralValue(selectedEntry
					.getBrzaccVLNeighborAuConcatenationOption());
			// Coded values are turned into text by the beanToUI helpers below, and unknown codes
			// give NA.
			String securityMode = beanToUISecurityMode(selectedEntry
					.getBrzaccVLNeighborAuSecurityMode());
			String authOption = beanToUIAuthAlgorithm(selectedEntry
					.getBrzaccVLNeighborAuAuthOption());
			String dataEcyptOption = beanToUIGeneralValue(selectedEntry
					.getBrzaccVLNeighborAuDataEncyptOption());

			bestAUUI.getHwVersionTxt().setText(hwRevision);
			bestAUUI.getCountryCodeTxt().setText(countryCode);
			bestAUUI.getSwVersionTxt().setText(swVer);
			bestAUUI.getCountryCodeLearningBySUTxt().setText(
					learnCountryCodeBySu);
			bestAUUI.getDfsOptionTxt().setText(dfsOption);
			
			bestAUUI.getBestAUATPCOptionTxt().setText(atpcOption);
			bestAUUI.getAdaptiveModulationOptionTxt().setText(adaptiveModeOption);
			bestAUUI.getBurstModeOptionTxt().setText(burstModeOption);
			bestAUUI.getConcatenationOptionTxt().setText(concatenationOption);
			bestAUUI.getSecurityModeTxt().setText(securityMode);
			bestAUUI.getAuthAlgorithmTxt().setText(authOption);
			bestAUUI.getDataEncryptionOptionTxt().setText(dataEcyptOption);
			
		}
	}

	private void clearDetails(BestAUPanel bestAUUI) {
		bestAUUI.getHwVersionTxt().setText(null);
		bestAUUI.getCountryCodeTxt().setText(null);
		bestAUUI.getSwVersionTxt().setText(null);
		bestAUUI.getCountryCodeLearningBySUTxt().setText(null);
		bestAUUI.getDfsOptionTxt().setText(null);
		bestAUUI.getPerSUDistanceLearningTxt().setText(null);
		bestAUUI.getBestAUATPCOptionTxt().setText(null);
		bestAUUI.getAdaptiveModulationOptionTxt().setText(null);
		bestAUUI.getBurstModeOptionTxt().setText(null);
		bestAUUI.getConcatenationOptionTxt().setText(null);
		bestAUUI.getSecurityModeTxt().setText(null);
		bestAUUI.getAuthAlgorithmTxt().setText(null);
		bestAUUI.getDataEncryptionOptionTxt().setText(null);
	}

	/**
	 * Copies the edited preferred MAC and scanning-attempt count into the best-AU scalar at key
	 * "0", passing invalidValues to the validators.
	 */
	@Override
	public void configureMOs(List<Object> managedObjects,
			List<InvalidValue> invalidValues) {
		UnifiedMOSupport<VlBestAUScalar> bestAUMO = (UnifiedMOSupport<VlBestAUScalar>) managedObjects
				.get(0);
		VlBestAUScalar bestAUInstance = bestAUMO
				.findInstance("0");
		BestAUPanel bestAUUI = getUI();
		JTextField prefAUMACAddressTxt = bestAUUI.getPrefAUMACAddressTxt();
		JSpinner noOfScanningAttempt = bestAUUI.getNbOfScanningAttemptsSpinner();
		JLabel prefAUMACAddressLbl = bestAUUI.getPrefAUMACAddressLbl();
		String preferredMAC = prefAUMACAddressTxt.getText();
		Integer noOfScanningAttemps = (Integer)noOfScanningAttempt.getValue(); 
		// The label text passed here is the one set in fillUI, so for type 4 it carries the BU
		// wording.
		VlGUIUtil.validateMAC(invalidValues, prefAUMACAddressTxt,
				prefAUMACAddressLbl.getText(), preferredMAC);
		// Converts the dash-separated display form into the colon-separated form used for storage.
		String validPreferredMAC = VlGUIUtil.convertToMacColoned(preferredMAC);
		bestAUInstance.setBrzaccVLPreferredAuMacAddress(validPreferredMAC);
		// The count is stored only when RangeValidator accepts it against the bounds 1 and 255;
		// otherwise the scalar keeps its previous value.
		if(RangeValidator.validate(noOfScanningAttemps, 1, 255, null, noOfScanningAttempt, NO_OF_SCANNING_ATTEMPS, invalidValues)){
			bestAUInstance.setBrzaccVLBestAuNoOfScanningAttempts(noOfScanningAttemps);
		}	
	}
	
	private static final String ENABLE = BestAUPanel.i18n.translateString("enable");

	private static final String DISABLE = BestAUPanel.i18n.translateString("disable");
	
	private static final String WEP = BestAUPanel.i18n.translateString("wep");
	
	private static final String AES_OCB = BestAUPanel.i18n.translateString("aesOCB");
	
	private static final String FIPS197 = BestAUPanel.i18n.translateString("fips197");

	private static final String REVISION_A = BestAUPanel.i18n.translateString("revisionA");
	
	private static final String REVISION_B = BestAUPanel.i18n.translateString("revisionB");
	
	private static final String REVISION_C = BestAUPanel.i18n.translateString("revisionC");
	
	private static final String REVISION_D = BestAUPanel.i18n.translateString("revisionD");
	
	private static final String REVISION_E = BestAUPanel.i18n.translateString("revisionE");
	
	private static final String REVISION_F = BestAUPanel.i18n.translateString("revisionF");
	
	private static final String NA = BestAUPanel.i18n.translateString("na");
	
	private static final String NB_OF_SCANNING_ATTEMPTS = BestAUPanel.i18n.translateString("NumberOfScanningAttempts");
	
	private static final String NO_OF_SCANNING_ATTEMPS = BestAUPanel.i18n.translateString("invalidNoOfScanningAttempts");
	
	private static final String ANY_MAC = BestAUPanel.i18n.translateString("anyMAC");
	
	/**
	 * Maps 1 to open system, 2 to shared key and anything else to NA; == compares the unboxed int
	 * values.
	 */
	private String beanToUIAuthAlgorithm(Integer auth) {
		String result = NA;
		if (1 == auth) {
			result = OPEN_SYSTEM;
		} else if (2 == auth) {
			result = SHARED_KEY;
		}
		return result;
	}
	
	/**
	 * Codes 1, 2 and 3 map to WEP, AES-OCB and FIPS-197 text, and any other code gives NA; the
	 * switch unboxes the Integer.
	 */
	private String beanToUISecurityMode(Integer securityMode) {
		String result = NA;
		switch (securityMode) {
		case 1 :
			result = WEP;
			break;
		case 2:
			result = AES_OCB;
			break;
		case 3:
			result = FIPS197;
			break;
		default: 
			break;
		}
		return result;
	}
	/**
	 * Revision codes 1 to 6 map to revisions A to F, e.g. 4 gives revision D; any other value
	 * gives NA.
	 */
	private String beanToUIHwRevision(Integer revision) {
		String result = NA;
		switch (revision) {
		case 1 :
			result = REVISION_A;
			break;
		case 2:
			result = REVISION_B;
			break;
		case 3:
			result = REVISION_C;
			break;
		case 4:
			result = REVISION_D;
			break;
		case 5:
			result = REVISION_E;
			break;
		case 6:
			result = REVISION_F;
			break;
		default: 
			break;
		}
		return result;
	}

	/**
	 * Shared mapping for on/off options: 1 shows disable, 2 shows enable, and anything else shows
	 * NA.
	 */
	private String beanToUIGeneralValue(Integer aValue) {
		String result = NA;
		if (1 == aValue) {
			result = DISABLE;
		} else if (2 == aValue) {
			result = ENABLE;
		}
		return result;
	}

	/**
	 * 255 is shown as NA, and every other value as its decimal text, e.g. 37 gives "37".
	 */
	private String beanToUISNR(Integer snr) {
		String result = NA;
		if (255 != snr) {
			result = snr.toString();
		}
		return result;
	}

	/**
	 * 1 maps to full, 2 to not full, and other codes to NA.
	 */
	private String beanToUILoadStatus(Integer loadStatus) {
		String result = NA;
		if(1 == loadStatus) {
			result = FULL;
		} else if (2 == loadStatus) {
			result  = NOT_FULL;
		}
		return result;
	}

	/**
	 * Exposes the version flag computed in initUIComponent.
	 */
	public boolean isSoftwareVersion51() {
		return isSW51;
	}

	/** 
	 * 
	 * @return <code>BestAUPanel</code> object
	 */
	@Override
	protected BestAUPanel initUIComponent() {

		// The version flag is set here, before the panel is built, so it is ready for the first
		// neighbor table fill.
		VlEquipment eq = (VlEquipment) ctx.getEquipment();
		isSW51 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.1"));
		BestAUPanel bestAUPanel = new BestAUPanel(this);
		return bestAUPanel;
	}

	public boolean forceRefresh() {
		return true;
	}

	/* 
	 * @return <code>String</code> object
	 */
	public String getHelpTopic() {
		// Help topic key returned for this form.
		return "ngnms.vl.help.best_au";
	}

	/**
	 * Returns true unconditionally.
	 */
	public boolean canApply() {
		return true;
	}
}
