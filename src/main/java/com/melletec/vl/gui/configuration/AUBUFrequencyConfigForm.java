/*
 * Shows and edits an access unit's air-interface frequency and DFS settings.
 * getManagedObjectRequests asks for ten managed-object groups in a fixed order, and the other
 * methods reach each group by its position in managedObjects. fillUI fills the planned and current
 * frequency tables, the defined-frequency combo and the DFS controls from the loaded objects, and
 * records the original DFS values. configureMOs later writes the UI back into the same objects,
 * compares against those originals and collects InvalidValue entries for rejected input. The
 * equipment's basic type and software version, read when the panel is built, decide which DFS
 * controls are bound, shown or written.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlCCParamsEntry;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.mo.VlCurrentFrequencySubsetEntry;
import com.melletec.vl.mo.VlDFSChannReuseParamScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlDFSRadarDetChannEntry;
import com.melletec.vl.mo.VlFreqDefSetFreqSubsetScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlFrequencySubsetEntry;
import com.melletec.vl.model.VlEquipment;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;

/**
 * State is shared across calls: initUIComponent sets isBNB and isSW52, createBinders keeps its
 * binders between loads, fillUI and fillDFSParameters record original values, and
 * validateDFSParameters reads all of these when the form is applied.
 */
public class AUBUFrequencyConfigForm extends
		UnifiedMOsConfigForm<AUBUFrequencyPanel> {

	private UnifiedScalarBinder thisBinder;
	private UnifiedScalarBinder channelAvoidancePeriodBinder;
	/**
	 * Binds the DFS parameter spinners. It is built on the first createBinders call and re-pointed
	 * at each newly loaded object list after that.
	 */
	private UnifiedScalarBinder channelCheckTimeBinder;
	private UnifiedScalarBinder radarReportsBinder;
	private UnifiedScalarBinder minPulsesBinder;
	private UnifiedScalarBinder assessmentPeriodBinder;
	/**
	 * Binds the channel-reuse spinners. It has the same build-once, re-point-later lifecycle as
	 * channelCheckTimeBinder.
	 */
	private UnifiedScalarBinder maxDetInAssmntPerBinder;

	/**
	 * Translator for the labels
	 */
	private static final Internationalizer i18n = AUBUFrequencyPanel.i18n;

    /**
     * Translated once when the class loads. It is the message of the InvalidValue added when
     * modified planned rows leave no frequency included.
     */
    private static final String INVALID_PLANNED_FREQ_SELECTION_MSG = i18n.translateString("InvalidPlannedFreqSelection");

    /**
     * Used as the rejected value in that InvalidValue, next to the include column's name.
     */
    private static final String PLANNED_FREQ_INCLUDE_NO = i18n.translateString("IncludeNo");

	/** flag that's set to true when user asked to cancel (detected) radar channels */
	private boolean sendClearToChannels = false;

	/**
	 * True when the equipment software version is 5.2 or newer. It decides whether the
	 * detection-algorithm combo is shown, filled from the object and written back.
	 */
	private boolean isSW52 = false;

	/** used to check if something changed when we press apply */
	private Integer originalDFSOption;
	/**
	 * Captured in fillUI. If the waiting-option combo still holds this value on apply, the object
	 * field is set to null instead of being rewritten.
	 */
	private Integer originalDFSSuWaitingOption;
    private Integer originalDFSDetection;

    /** original combo item INDEX_ZERO_DFS_DETECTION_ALG_ORIG_VAL - used if we need to restore original text value */
    private static String IDX_ZERO_DFS_DETECTION_ALG_ORIG_VAL;

	/** Is the equipment of basic type BNB */
	private boolean isBNB = false;

	/**
	 * The position of each request matters: other methods cast managedObjects.get(n) on the
	 * assumption that n follows this order. Scalars request instance "0" and tables request "*"
	 * for every row. Because each add(i, ...) goes to the current end, the list simply grows in
	 * order.
	 */
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {

		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();

		moRequests.add(0, ctx.createRequest( "BS", VlFrequencyScalar.class, "0" ));

		moRequests.add(1, ctx.createRequest( "BS", VlDFSParametersScalar.class, "0" ));

		moRequests.add(2, ctx.createRequest( "BS", VlDFSChannReuseParamScalar.class, "0" ));

		moRequests.add(3, ctx.createRequest( "BS", VlFrequencySubsetEntry.class, "*" ));

		moRequests.add(4, ctx.createRequest( "BS", VlDFSRadarDetChannEntry.class, "*" ));

		moRequests.add(5, ctx.createRequest( "BS", VlCurrentFrequencySubsetEntry.class, "*" ));

		moRequests.add(6, ctx.createRequest( "BS", VlCCParamsEntry.class, "*" ));

		moRequests.add(7, ctx.createRequest( "BS", VlCountryCodeParametersScalar.class, "0" ));

        moRequests.add(8, ctx.createRequest( "BS", VlFreqDefSetFreqSubsetScalar.class, "0" ));

        moRequests.add(9, ctx.createRequest( "BS", VlBurstModeScalar.class, "0" ));

		return moRequests;
	}

	/**
	 * Both binders are appended to the list on every call. Only the first call builds the
	 * bindings; later calls swap the bean so that the existing bindings track the freshly loaded
	 * objects.
	 */
	@Override
	protected void createBinders(ArrayList<Binder> binders, List<Object> managedObjects) {

		AUBUFrequencyPanel ui = getUI();

		UnifiedMOSupport<VlDFSParametersScalar> dfsParamMoList = (UnifiedMOSupport<VlDFSParametersScalar>) managedObjects.get(1);
		UnifiedMOSupport<VlDFSChannReuseParamScalar> dfsChanReuseMoList = (UnifiedMOSupport<VlDFSChannReuseParamScalar>) managedObjects.get(2);

		UnifiedScalarBinder oneBinder;
		JSpinnerBinding	maxDetInAssmntPerBinding, assessmentPeriodBinding;

		// A null binder means this is the first load.
		if (null == maxDetInAssmntPerBinder) {
			oneBinder = new UnifiedScalarBinder(ui, dfsChanReuseMoList);

			// bind max detections during assessment period
			maxDetInAssmntPerBinding = new JSpinnerBinding(
				  "maxDetInAssmntPerSpinner",
				  "brzaccVLDFSMaximumNumberOfDetectionsInAssessmentPeriod",
				  i18n.translateString("MaximumDetectionsInAssessmentPeriod"));

			// bind Assessment Period
			assessmentPeriodBinding = new JSpinnerBinding(
				  "assessmentPeriodSpinner",
				  "brzaccVLDFSRadarActivityAssessmentPeriod",
				  i18n.translateString("invalidAssessmentPeriod"));

			oneBinder.add(maxDetInAssmntPerBinding);
			oneBinder.add(assessmentPeriodBinding);

			maxDetInAssmntPerBinder = oneBinder;
		} else {
			// Reuses the bindings built earlier and points them at the new channel-reuse object
			// list.
			maxDetInAssmntPerBinder.setBean(dfsChanReuseMoList);
		}

		binders.add(maxDetInAssmntPerBinder);

		JSpinnerBinding	minPulsesBinding, channelCheckTimeBinding,
				channelAvoidancePeriodBinding, eventReports, monitoringPeriod;
		if (null == channelCheckTimeBinder) {
			oneBinder = new UnifiedScalarBinder(ui, dfsParamMoList);

			// bind Channel Check Time
			channelCheckTimeBinding = new JSpinnerBinding(
			    "channelCheckTimeSpinner",
			    "brzaccVLDFSChannelCheckTime",
			    i18n.translateString("invalidChannelCheckTime"));

			// bind minimum pulses to detect
			minPulsesBinding = new JSpinnerBinding(
			    "minPulsesToDetectSpinner",
			    "brzaccVLDFSMinimumPulsesToDetect",
			    i18n.translateString("MinimumPulsesToDetect"));

			// bind channel avoidance period
			channelAvoidancePeriodBinding = new JSpinnerBinding(
			    "channelAvoidancePeriodSpinner",
			    "brzaccVLDFSChannelAvoidancePeriod",
			    i18n.translateString("invalidChannelAvoidancePeriod"));

            // isBNB comes from initUIComponent. Because this binder is built only once, the choice
            // made on the first call holds for the life of the form.
            if (!isBNB) {
              // remote radar event settings are not bound for BNB equipment
              eventReports = new JSpinnerBinding("remoteRadarEventReportsSpn",
                  "brzaccVLDFSRemoteRadarEventReports",
                  i18n.translateString("eventReports"));

              monitoringPeriod = new JSpinnerBinding("remoteRadarEventMonitoringPeriodSpn",
                  "brzaccVLDFSRemoteRadarEventMonitoringPeriod",
                  i18n.translateString("eventMonitoringPeriod"));

              oneBinder.add(eventReports);
              oneBinder.add(monitoringPeriod);
            }

			oneBinder.add(channelCheckTimeBinding);
			oneBinder.add(minPulsesBinding);
			oneBinder.add(channelAvoidancePeriodBinding);

			channelCheckTimeBinder = oneBinder;
		} else {
			channelCheckTimeBinder.setBean(dfsParamMoList);
		}

		binders.add(channelCheckTimeBinder);
	}

    @Override
    protected AUBUFrequencyPanel initUIComponent() {

    	// Basic type 2 is the BNB case. The panel receives the same flag so it can lay out its
    	// controls to match.
    	isBNB = ((VlEquipment)ctx.getEquipment()).getBasicType() == 2;

    	AUBUFrequencyPanel auBUFrequencyPanel = new AUBUFrequencyPanel(this, isBNB);

    	// save original combo index_zero_dfs_detection_alg text value
        IDX_ZERO_DFS_DETECTION_ALG_ORIG_VAL = ((ComboItem)auBUFrequencyPanel
            .getCmbDFSDetectionAlgorithm().getItemAt(0)).getText();

    	// Must run here so isSW52 is set before fillUI calls fillDFSParameters.
    	this.filterForVersion(auBUFrequencyPanel);
		return auBUFrequencyPanel;
    }

	/**
	 * Compares the equipment software version with 5.2 and hides the detection-algorithm label and
	 * combo on older software.
	 */
	private void filterForVersion(AUBUFrequencyPanel auBUFrequencyPanel){
    	VlEquipment eq = (VlEquipment) ctx.getEquipment();
    	isSW52 = eq.getSoftwareVersion().isNewerOrEqualWith(
    	    VersionFactory.getInstance().createVersion("5.2"));

    	if(!isSW52){
    		auBUFrequencyPanel.getLblDFSDetectionAlgorithm().setVisible(false);
    		auBUFrequencyPanel.getCmbDFSDetectionAlgorithm().setVisible(false);
		}
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.au_air_intf_freq";
	}

	/**
	 * Applying is never blocked here. Rejected input is reported through the invalidValues list in
	 * configureMOs instead.
	 */
	public boolean canApply() {
		return true;
	}

	/**
	 * Copies the include status of each modified planned row into its matching
	 * VlFrequencySubsetEntry. If any row was modified, at least one row must be included (status
	 * 1). For example, rows with statuses 2,2,2 and one modified row give rowsUpdated=1 with no
	 * row included, so an InvalidValue is added. Statuses 1,2,2 instead write 200 to the
	 * selected-subset field.
	 */
	private void validatePlannedFreqTable(List<Object> managedObjects, List<InvalidValue> invalidValues) {

        UnifiedMOSupport<VlFrequencySubsetEntry> freqSubsetMoList = (UnifiedMOSupport<VlFrequencySubsetEntry>)
            managedObjects.get(3);

        UnifiedMOSupport<VlFreqDefSetFreqSubsetScalar> vlFreqDefSetFreqSubsetScalarMOs = (UnifiedMOSupport<VlFreqDefSetFreqSubsetScalar>)
            managedObjects.get(8);

        VlFreqDefSetFreqSubsetScalar vlFreqDefSetFreqSubsetScalarMo =
            vlFreqDefSetFreqSubsetScalarMOs.findInstance("0");

		JTable table = getUI().getPlannedFreqTbl();

		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();

		// stop editing if it's still active
		com.melletec.util.FormUtil.stopTableEditing(table);

        int rowsUpdated = 0;
        boolean canSetSelectedFreq = false;

		for (int i = 0; i < model.getRowCount(); i++) {

            // Column 1 holds the Integer include status. The comparison unboxes it, so every row
            // must hold a non-null value.
            Integer freqStatus = (Integer) model.getValueAt(i, 1);
            if (1 == freqStatus) {
              // at least one freq is included
              canSetSelectedFreq = true;
            }

			// row state 3: modified row
			if (model.getRowState(i) == SimpleRowTableModel.STATE_MODIFIED) {

                rowsUpdated ++;

				// get the MO using the row key
				String iRowKey = model.getRowKey(i);

                // The table's row keys are the objects' row keys, set by fillPlannedFreqTable, so
                // this lookup finds the entry behind the row.
                VlFrequencySubsetEntry freqSubset = freqSubsetMoList.findInstance(iRowKey);

                freqSubset.setBrzaccVLFrequencySubsetActive(freqStatus);
			}
		}

        // only act when rows were modified
        if (0 < rowsUpdated) {
          // canSetSelectedFreq looks at every row, not only the modified ones. An unmodified
          // included row is enough to pass.
          if (canSetSelectedFreq) {
            vlFreqDefSetFreqSubsetScalarMo.
                setBrzaccVLSetSelectedFreqSubset(200);
          } else {
            invalidValues.add(new InvalidValue(INVALID_PLANNED_FREQ_SELECTION_MSG,
                 JTable.class, AUBUFrequencyPanel.PLANNED_FREQ_TBL_COLS[1],
                 PLANNED_FREQ_INCLUDE_NO, table));
          }
        }
	}


	/**
	 * Rebuilds the current-frequency table from the planned table, copying only the initial
	 * frequency in column 0 and leaving column 1 empty. fillUI then uses these rows to build the
	 * defined-frequency combo. With DFS option 2 they are later replaced by fillCurrentFreqTable.
	 */
	private void modifyCurrentFreqTable() {

		JTable currentFreqTable = getUI().getCurrentFreqSubsetTbl();
		JTable plannedFreqTable = getUI().getPlannedFreqTbl();

		SimpleRowTableModel plannedFreqTableModel = (SimpleRowTableModel)plannedFreqTable.getModel();
		SimpleRowTableModel currentFreqTableModel = (SimpleRowTableModel)currentFreqTable.getModel();
		currentFreqTableModel.clearTable();

		int row = 0;

		// fill in the table
		for (int i = 0; i < plannedFreqTable.getRowCount(); i++) {

			// add new row
			currentFreqTableModel.addNewRow(plannedFreqTableModel.getRowKey(i), true);

			// set initial value at the given row and column, without firing an event and
			// without changing the state
			currentFreqTableModel.setInitialValueAt(plannedFreqTableModel.getInitialValueAt(i, 0), i, 0);

			// The table was cleared first, so i and row stay equal; row is used afterwards to size
			// the table.
			row++;
		}

		currentFreqTableModel.setColumnReadonly(0, true);
		currentFreqTableModel.setColumnReadonly(1, true);

		// size the table correctly
		Dimension tableDim = currentFreqTable.getPreferredSize();
		// Height is the row count times the row height, for example 5 rows at 16 px gives 80 px.
		// The preferred width is kept.
		tableDim.setSize(tableDim.getWidth(), row * currentFreqTable.getRowHeight());
		currentFreqTable.setPreferredSize(tableDim);
	}

	/**
	 * Adds one row per frequency-subset entry in the order the object list returns them. Column 0
	 * holds the frequency string and column 1 the active status. Only column 1 is left editable,
	 * so the user can toggle which frequencies are included.
	 */
	private void fillPlannedFreqTable(List<Object> managedObjects, String hwRevision) {

        UnifiedMOSupport<VlFrequencySubsetEntry> freqSubsetMoList =
            (UnifiedMOSupport<VlFrequencySubsetEntry>) managedObjects.get(3);

		JTable table = getUI().getPlannedFreqTbl();

		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();

		model.clearTable();

		int row = 0;

		// fill in the table
		for (VlFrequencySubsetEntry freqEntry : freqSubsetMoList.getInstances()) {

			String freq = freqEntry.getBrzaccVLFrequencySubsetFrequencyNew();

			String rowKey = freqEntry.getRowKey();

			// add new row
			model.addNewRow(rowKey, true);

			// set initial value at the given row and column, without firing an event and
			// without changing the state
			model.setInitialValueAt(freq, row, 0);
            model.setInitialValueAt(freqEntry.getBrzaccVLFrequencySubsetActive(),
                row, 1);

			row++;
		}

		model.setColumnReadonly(0, true);
		model.setColumnReadonly(1, false);

		// size the table correctly
		Dimension tableDim = table.getPreferredSize();
		tableDim.setSize(tableDim.getWidth(), row * table.getRowHeight());
		table.setPreferredSize(tableDim);
	}

	/**
	 * Builds a map from frequency to radar status out of the radar-detection entries, then labels
	 * each current-subset row with its status. If two radar entries share a frequency, the later
	 * one wins.
	 */
	private void fillCurrentFreqTable(List<Object> managedObjects,String hwRevision) {

		UnifiedMOSupport<VlDFSRadarDetChannEntry> radarDetChannMoList =
            (UnifiedMOSupport<VlDFSRadarDetChannEntry>) managedObjects.get(4);

		UnifiedMOSupport<VlCurrentFrequencySubsetEntry> freqSubsetMoList =
            (UnifiedMOSupport<VlCurrentFrequencySubsetEntry>) managedObjects.get(5);

		JTable table = getUI().getCurrentFreqSubsetTbl();

		SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();

		model.clearTable();

		int row = 0;

		HashMap radarMap = new HashMap();

		// map each frequency to its radar status
		for (VlDFSRadarDetChannEntry radarEntry : radarDetChannMoList.getInstances()) {

			Integer radarStatus = radarEntry.getBrzaccVLDFSChannelRadarStatus();

			String freq = radarEntry.getBrzaccVLDFSChannelFrequencyNew();

			radarMap.put(freq, radarStatus);
		}

		// fill in the table
		for (VlCurrentFrequencySubsetEntry freqEntry : freqSubsetMoList.getInstances()) {

			String freq = freqEntry.getBrzaccVLCurrentFrequencySubsetFrequencyNew();

			String rowKey = freqEntry.getRowKey();

			// add new row
			model.addNewRow(rowKey, true);

			// set initial value at the given row and column, without firing an event and
			// without changing the state
			model.setInitialValueAt(freq, row, 0);

			// The match is exact string equality. A frequency with no radar entry gets a null
			// status.
			model.setInitialValueAt(radarMap.get(freq), row, 1);

			row++;
		}

		model.setColumnReadonly(0, true);
		model.setColumnReadonly(1, true);

		// size the table correctly
		Dimension tableDim = table.getPreferredSize();
		tableDim.setSize(tableDim.getWidth(), row * table.getRowHeight());
		table.setPreferredSize(tableDim);
	}

	/**
	 * Fill the UI with values
	 */
	public void fillUI(List<Object> managedObjects) {

        UnifiedMOSupport<VlFrequencyScalar> frequencyMoList = (UnifiedMOSupport<VlFrequencyScalar>)
            managedObjects.get(0);

		UnifiedMOSupport<VlDFSParametersScalar> dfsParamMoList = (UnifiedMOSupport<VlDFSParametersScalar>)
            managedObjects.get(1);

		UnifiedMOSupport<VlDFSChannReuseParamScalar> dfsChanReuseMoList = (UnifiedMOSupport<VlDFSChannReuseParamScalar>)
            managedObjects.get(2);

		UnifiedMOSupport<VlCCParamsEntry> countryParamMOs = (UnifiedMOSupport<VlCCParamsEntry>)
            managedObjects.get(6);

		UnifiedMOSupport<VlCountryCodeParametersScalar> ccParamsMOs =
			(UnifiedMOSupport<VlCountryCodeParametersScalar>) managedObjects.get(7);

		VlFrequencyScalar frequencyMo = frequencyMoList.findInstance("0");

		VlCountryCodeParametersScalar ccParamsMO = ccParamsMOs.findInstance("0");

		VlDFSParametersScalar dfsParamMo = dfsParamMoList.findInstance("0");

		VlDFSChannReuseParamScalar dfsChanReuseMo = dfsChanReuseMoList.findInstance("0");

		AUBUFrequencyPanel ui = getUI();

		VlEquipment bs = (VlEquipment)ctx.getEquipment();

		String hwRevision = bs.getHardwareRevision();

        // This is the same basic-type check as isBNB; only the label text changes for BNB.
        if (bs.getBasicType() == 2) {
          // for BNB equipment this is RBWaitingOption
          ui.getSuWaitingOptionLbl().setText(i18n.translateString("RBWaitingOption"));
        }

		// fill the planned frequency table
		fillPlannedFreqTable(managedObjects, hwRevision);

		// modify current freq table
		modifyCurrentFreqTable();

		// get the defined frequency and fill in the combobox
		fillDefinedFrequencyComboBox(frequencyMo.getBrzaccVLAUDefinedFrequencyNew());

        // save the original value (for validate)
        this.originalDFSOption = dfsParamMo.getBrzaccVLDFSOption();
        this.originalDFSSuWaitingOption = dfsParamMo.getBrzaccVLDFSSuWaitingOption();

        // fill DFS Option accordingly
        JComboBox dfsOptionCmb = ui.getDfsOptionCmb();
        // A combo index equals the object code minus one (1 → index 0, 2 → index 1).
        // validateDFSParameters reverses this by adding one.
        switch (dfsParamMo.getBrzaccVLDFSOption().intValue()) {

            // With option 1, the include column becomes read-only and the select-all and
            // exclude-all buttons are disabled, so the planned subset cannot be edited. The
            // current table is emptied and collapsed to zero size.
            case 1:
				dfsOptionCmb.setSelectedIndex(0);

                fillDFSParameters(managedObjects, dfsParamMo, dfsChanReuseMo);

                // empty the current freq table
    			JTable currentFreqTable = ui.getCurrentFreqSubsetTbl();
    	            ((SimpleRowTableModel)currentFreqTable.getModel()).clearTable();

                // collapse the current freq table
    			currentFreqTable.setPreferredSize(new Dimension(0, 0));

                // disable select/exclude all actions
    			JTable plannedFreqTable = ui.getPlannedFreqTbl();
    	            SimpleRowTableModel model = (SimpleRowTableModel)plannedFreqTable.getModel();
    	            model.setColumnReadonly(1, true);
    			ui.getExcludeAllBtn().setEnabled(false);
    			ui.getSelectAllBtn().setEnabled(false);

    	            break;

            // With option 2, the current table is filled with the actual current subsets and radar
            // statuses, and the combo is rebuilt from those rows. The bulk buttons are enabled
            // again.
            case 2:
                dfsOptionCmb.setSelectedIndex(1);

                fillCurrentFreqTable(managedObjects, hwRevision);

                fillDFSParameters(managedObjects, dfsParamMo, dfsChanReuseMo);

                // get the defined frequency and fill in the combobox
                fillDefinedFrequencyComboBox(frequencyMo.getBrzaccVLAUDefinedFrequencyNew());

                // enable select/exclude all actions
                ui.getExcludeAllBtn().setEnabled(true);
                ui.getSelectAllBtn().setEnabled(true);
                break;
        }

		// get the current AU/CPE operating frequency and fill in the text field
		if (hwRevision.compareTo("C") >= 0) {
			ui.getCurrentOperatingFreqTxt().setText(frequencyMo.getBrzaccVLCurrentAUOperatingFrequencyNew());
		} else {
			ui.getCurrentOperatingFreqTxt().setText("" + frequencyMo.getBrzaccVLCurrentAUOperatingFrequency());
		}

		// get the current channel bandwidth and fill in the text field
		fillCurrentBandwidth(frequencyMo, ccParamsMO, countryParamMOs);
	}

    /**
     * Looks up the country-dependent entry keyed by country code and sub-band, for example country
     * 3 and sub-band 1 give "3.1". If no entry exists, the bandwidth field keeps its previous
     * text.
     */
    private void fillCurrentBandwidth(VlFrequencyScalar frequencyMo, VlCountryCodeParametersScalar ccParamsMo, UnifiedMOSupport<VlCCParamsEntry> countryParamMOs) {
		Integer subBand = frequencyMo.getBrzaccVLSelectSubBandIndex();
		Integer countryCode = ccParamsMo.getBrzaccVLCountryCodeSelect();
		VlCCParamsEntry countryDependentParamInstance = countryParamMOs.findInstance(String.valueOf(countryCode)+"."+String.valueOf(subBand));
		if(null != countryDependentParamInstance){
			Integer bandwidth = countryDependentParamInstance.getBrzaccVLCCAllowedBandwidth();
			getUI().getCurrentBandwidthTxt().setText(String.valueOf(bandwidth));
		}
	}

	/**
	 * Fill in the defined frequency combobox and select
	 * the @selItem item
	 *
	 * @param selItem
	 */
	private void fillDefinedFrequencyComboBox(String selItem) {
		AUBUFrequencyPanel ui = getUI();
		JComboBox defFreqCmb = ui.getDefinedFrequencyComboBox();

		defFreqCmb.removeAllItems();

		defFreqCmb.addItem(selItem);

		JTable cfTbl = ui.getCurrentFreqSubsetTbl();

		for(int i = 0; i < cfTbl.getRowCount(); i++) {
			String cf = (String)cfTbl.getValueAt(i, 0);

			// check for freq: selItem
			if (cf.equals(selItem)) {
				defFreqCmb.removeItem(selItem);
			}
			defFreqCmb.addItem(cf);
		}

		defFreqCmb.setSelectedItem(selItem);
	}

    /**
     * Maps object codes onto the controls. A clear-after-reset code of 2 checks the box, and any
     * other code leaves it unchecked. Reuse and waiting codes 1 and 2 select index 0 and 1; other
     * codes leave the current selection unchanged. The detection algorithm is only touched on 5.2
     * or newer.
     */
    private void fillDFSParameters(
          List<Object> managedObjects,
          VlDFSParametersScalar dfsParamMo,
          VlDFSChannReuseParamScalar dfsChanReuseMo) {

  		AUBUFrequencyPanel ui = getUI();
  		JComboBox channelReuseOptionCmb = ui.getChannelReuseOptionCmb();
  		JCheckBox clearDetectionStatusAfterResetCheckBox = ui.getPlannedFreqTblClrDetStatusChkBox();
  		JComboBox cmbDFSDetectionAlgorithm = ui.getCmbDFSDetectionAlgorithm();

        switch (dfsParamMo.getBrzaccVLDFSClrRadDetChanAftRst().intValue()) {
            case 1: clearDetectionStatusAfterResetCheckBox.setSelected(false); break;
            case 2: clearDetectionStatusAfterResetCheckBox.setSelected(true); break;
            default: clearDetectionStatusAfterResetCheckBox.setSelected(false); break;
        }

        switch (dfsChanReuseMo.getBrzaccVLDFSChannelReuseOption().intValue()) {
            case 1:  channelReuseOptionCmb.setSelectedIndex(0); break;
            case 2: channelReuseOptionCmb.setSelectedIndex(1); break;
        }

  		// su waiting option (rb waiting option for BNB equipment)

  		JComboBox suWaitingOptionCmb = ui.getSuWaitingOptionCmb();

        Integer dfsSuWaitingOptionVal = dfsParamMo.getBrzaccVLDFSSuWaitingOption();

        switch (dfsSuWaitingOptionVal.intValue()) {
            case 1: suWaitingOptionCmb.setSelectedIndex(0); break;
            case 2: suWaitingOptionCmb.setSelectedIndex(1); break;
        }

  		// fix DFSDetection
  		if(this.isSW52){
  			// get from MO
  			Integer dfsDetectionAlgorithm = dfsParamMo.getBrzaccVLDFSDetectionAlgorithm();

  			originalDFSDetection = dfsParamMo.getBrzaccVLDFSDetectionAlgorithm();

  			// Null or 255 relabels item 0 as n/a, selects it and disables the combo.
  			// validateDFSParameters then writes null because the combo is disabled. Any other
  			// value first restores item 0's saved text, which an earlier fill may have replaced,
  			// and then selects the value.
  			if(null != dfsDetectionAlgorithm && !new Integer(255).equals(dfsDetectionAlgorithm)){
  				// set on UI
        fixElementAtIndexZeroOnCombo(cmbDFSDetectionAlgorithm, IDX_ZERO_DFS_DETECTION_ALG_ORIG_VAL);
  				cmbDFSDetectionAlgorithm.setEnabled(true);
  				com.melletec.util.FormUtil.setSelectedValue(cmbDFSDetectionAlgorithm, dfsDetectionAlgorithm);
  			}else{
  				// set n/a and leave it disabled
  				fixElementAtIndexZeroOnCombo(cmbDFSDetectionAlgorithm, AUBUFrequencyPanel.DFS_DETECTION_ALG_NA);
  				cmbDFSDetectionAlgorithm.setSelectedIndex(0);
  				cmbDFSDetectionAlgorithm.setEnabled(false);
  			}
  		}
    }

    /**
     * Changes the label of the existing ComboItem in place; the item object and its position stay
     * the same. Item 0 must be a ComboItem.
     */
    private void fixElementAtIndexZeroOnCombo(JComboBox cmbBox, String idxZeroStrVal){
    	ComboItem cmbItem = (ComboItem) cmbBox.getItemAt(0);
    	cmbItem.setText(idxZeroStrVal);
    }

    /**
     * Writes the DFS controls into the two objects. A field whose selection still equals the value
     * recorded in fillUI is set to null. Conflicts found here are added to invalidValues.
     */
    private void validateDFSParameters(List<Object> managedObjects,
            VlDFSParametersScalar dfsMo, VlDFSChannReuseParamScalar dfsChanReuseParamsMo,
            VlBurstModeScalar burstModeMo, List<InvalidValue> invalidValues) {

		AUBUFrequencyPanel ui = getUI();

		JComboBox channelReuseOptionCmb = ui.getChannelReuseOptionCmb();

        JComboBox suWaitingOptionCmb = ui.getSuWaitingOptionCmb();

        JComboBox dfsOptionCmb = ui.getDfsOptionCmb();

        JCheckBox plannedFreqTblClrDetStatusChkBox = ui.getPlannedFreqTblClrDetStatusChkBox();

        JComboBox cmbDFSDetectionAlgorithm = ui.getCmbDFSDetectionAlgorithm();

        // if the clear detection status checkbox is selected send 2,
        // otherwise send 1 when the sendClearToChannels flag is set
        if (plannedFreqTblClrDetStatusChkBox.isSelected()) {
          dfsMo.setBrzaccVLDFSClrRadDetChanAftRst(2);
        } else if (sendClearToChannels) {
          dfsMo.setBrzaccVLDFSClrRadDetChanAftRst(1);
        }

        Integer dfsSuWaitingOption = (Integer)com.melletec.util.FormUtil.getSelectedValue(suWaitingOptionCmb);

        if(dfsSuWaitingOption.equals(originalDFSSuWaitingOption)) {
            dfsMo.setBrzaccVLDFSSuWaitingOption(null);
        } else {
            // The code written is the index plus one, not the selected item's value. For example,
            // index 1 writes 2, mirroring the index-from-code mapping in fillDFSParameters.
            dfsMo.setBrzaccVLDFSSuWaitingOption(suWaitingOptionCmb.getSelectedIndex()+1);
        }

        // The reuse option is always written, whether or not it changed.
        dfsChanReuseParamsMo.setBrzaccVLDFSChannelReuseOption(channelReuseOptionCmb.getSelectedIndex() + 1);

        Integer selectedDFSOption = (Integer)com.melletec.util.FormUtil.getSelectedValue(dfsOptionCmb);
        if (selectedDFSOption.equals(originalDFSOption)) {
            dfsMo.setBrzaccVLDFSOption(null);
        } else {
            VlEquipment bs = (VlEquipment)ctx.getEquipment();
            String hwRevision = bs.getHardwareRevision();
            // On hardware revision "B" or earlier (by string order), choosing DFS value 2 while
            // the burst mode option is 2 adds an InvalidValue and leaves the DFS option field
            // untouched.
            if (hwRevision.compareTo("B") <= 0) {

                if (selectedDFSOption.equals(Integer.valueOf(2))
                    && Integer.valueOf(2).equals(burstModeMo.getBrzaccVLBurstModeOption())) {
                    invalidValues.add(new InvalidValue(
                        i18n.translateString("ERRDFSOptionEnabledBurstModeEnabled"),
                        JComboBox.class, i18n.translateString("AirDFSOption"), i18n.translateString("DFSYes"), dfsOptionCmb));
                } else {
                    dfsMo.setBrzaccVLDFSOption(dfsOptionCmb.getSelectedIndex() + 1);
                }
            } else {
                dfsMo.setBrzaccVLDFSOption(dfsOptionCmb.getSelectedIndex() + 1);
            }
        }

        // A disabled combo means n/a was shown, and pre-5.2 equipment hides the combo. In both
        // cases null is written.
        if (this.isSW52 && cmbDFSDetectionAlgorithm.isEnabled()) {
            dfsMo.setBrzaccVLDFSDetectionAlgorithm((Integer)com.melletec.util.FormUtil.getSelectedValue(cmbDFSDetectionAlgorithm));
        } else {
            dfsMo.setBrzaccVLDFSDetectionAlgorithm(null);
        }
    }

    /**
     * Sends the equipment's reset command
     */
    public void reset() {

        VlEquipment eq = (VlEquipment)ctx.getEquipment();

        // Without an equipment in the context, nothing is fired.
        if (eq != null) {
            this.fireCommand(eq.createResetCommand());
        }
    }

    /**
     * Marks that clearing of the radar detected channels was requested
     */
    public void sendCancelClearRadarChannels(){
    	// validateDFSParameters reads this flag to write 1 to the clear-after-reset field when the
    	// checkbox is unchecked.
    	this.sendClearToChannels = true;
    }


    /**
     * The defined frequency is written first, then the planned table, then the DFS fields. The
     * objects are still modified when InvalidValue entries are added, so callers must check
     * invalidValues before using them.
     */
    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {

        UnifiedMOSupport<VlFrequencyScalar> frequencyMoList = (UnifiedMOSupport<VlFrequencyScalar>)
            managedObjects.get(0);
        UnifiedMOSupport<VlCurrentFrequencySubsetEntry> freqSubsetMoList =
            (UnifiedMOSupport<VlCurrentFrequencySubsetEntry>) managedObjects.get(5);
        UnifiedMOSupport<VlDFSParametersScalar> dfsParamMoList = (UnifiedMOSupport<VlDFSParametersScalar>)
            managedObjects.get(1);
        UnifiedMOSupport<VlDFSChannReuseParamScalar> dfsChanReuseParamsMoList = (UnifiedMOSupport<VlDFSChannReuseParamScalar>)
            managedObjects.get(2);

        UnifiedMOSupport<VlBurstModeScalar> burstModeMoList = (UnifiedMOSupport<VlBurstModeScalar>)
            managedObjects.get(9);

        VlDFSParametersScalar dfsMo = dfsParamMoList.findInstance("0");
        VlDFSChannReuseParamScalar dfsChanReuseParamsMo = dfsChanReuseParamsMoList.findInstance("0");
        VlFrequencyScalar frequencyMo = frequencyMoList.findInstance("0");

        VlBurstModeScalar burstModeMo = burstModeMoList.findInstance("0");

        AUBUFrequencyPanel ui = getUI();

        // Defined frequency - must be set

        frequencyMo.setBrzaccVLAUDefinedFrequencyNew(ui.getDefinedFrequencyComboBox().getSelectedItem().toString().trim());

        validatePlannedFreqTable(managedObjects, invalidValues);

		validateDFSParameters(managedObjects, dfsMo, dfsChanReuseParamsMo, burstModeMo, invalidValues);
    }

    /**
     * Always true, so the form is reloaded whenever a refresh is requested.
     */
    public boolean forceRefresh() {
      return true;
    }
}
