/*
 * Builds a Swing form that shows a radio unit's settings (band, antenna gain, operating frequency,
 * scanning mode, link distance, ESSID, noise immunity and noise floor) as read-only text fields,
 * spinners and combo boxes grouped under titled separators. The constructor runs three steps in a
 * fixed order: initComponents creates every widget and places it in a JGoodies FormLayout grid,
 * postInitComponents sets the hidden-ESSID timeout default and passes the whole panel to the Swing
 * internationalizer, and postCombos installs the combo models. Each combo item pairs an integer
 * code with a label. The label is translated from the managed-object class's toString helper for
 * that same code, so an item's text always matches its code. The panel keeps no values of its own:
 * other code reads and fills it through getters that return the live components.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlHiddenESSIDParametersScalar;
import com.melletec.vl.mo.VlNoiseFloorCalcParamScalar;
import com.melletec.vl.mo.VlNoiseImunityParamsScalar;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class RBAirInterfacePanel extends JPanel {
	
	private static final long serialVersionUID = 9875461315477L;

	/**
	 * Static initializers run in textual order, so this must stay above every constant that calls
	 * i18n.translateString. If it were moved below them, those constants would call a method on a
	 * still-null field while the class loads.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(RBAirInterfacePanel.class);
    
    /**
     * Fixed digit labels for the level combos. Each string is the label of the ComboItem whose
     * code is the same digit, so for these combos the shown text equals the stored code.
     */
    private static final String LEVEL_7 = "7";
    private static final String LEVEL_6 = "6";
    private static final String LEVEL_5 = "5";
    private static final String LEVEL_4 = "4";
    private static final String LEVEL_3 = "3";
    private static final String LEVEL_2 = "2";
    private static final String LEVEL_1 = "1";
    private static final String LEVEL_0 = "0";

    /**
     * The code passed to the toString helper here is the same code given to the matching ComboItem
     * in postNoiseImmunityCombos: 2 is disable and 1 is enable. Changing one side without the
     * other would pair a label with the wrong code.
     */
    private static final String OFDM_WEAK_SIGNAL_DISABLE = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlOFDMWeakSignal(Integer.valueOf(2)));
    private static final String OFDM_WEAK_SIGNAL_ENABLE = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlOFDMWeakSignal(Integer.valueOf(1)));

    private static final String PULSE_DETECTION_SENSITIVITY_LOW = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlPulseDetectionSensitivity(Integer.valueOf(1)));
    private static final String PULSE_DETECTION_SENSITIVITY_HIGH = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlPulseDetectionSensitivity(Integer.valueOf(2)));
    
    private static final String NOISE_IMMUNITY_STATE_CONTROL_MANUAL = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlNoiseImunityAlgorithm(Integer.valueOf(1)));
    private static final String NOISE_IMMUNITY_STATE_CONTROL_AUTOMATIC = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlNoiseImunityAlgorithm(Integer.valueOf(2)));

    /**
     * Scanning mode code 2 is active and code 1 is passive. postScanningModeCombo reuses the same
     * two codes.
     */
    private static final String STRING_BRZACC_V_L_SCANNING_MODE_ACTIVE = i18n.translateString(VlAirInterfaceScalar.toStringBrzaccVLScanningMode(Integer.valueOf(2)));

    private static final String STRING_BRZACC_V_L_SCANNING_MODE_PASSIVE = i18n.translateString(VlAirInterfaceScalar.toStringBrzaccVLScanningMode(Integer.valueOf(1)));
    
    /**
     * The three noise floor calculation codes, 1 to 3, match the ComboItems built in
     * postNoiseFloorParams.
     */
    private static final String NOISE_FLOOR_CALCULATION_MODE_AUTOMATIC = i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(Integer.valueOf(1)));

    private static final String NOISE_FLOOR_CALCULATION_MODE_FORCED = i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(Integer.valueOf(2)));

    private static final String NOISE_FLOOR_CALCULATION_MODE_MIN_LEVEL = i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(Integer.valueOf(3)));

    /**
     * Unlike the other label strings these three are public. Only codes 1 and 2 are placed in
     * cmbHiddenESSIDSupported; the text for code 255 is not one of that combo's items.
     */
    public static final String STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_ENABLE = i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLSUHiddenESSIDSupported(Integer.valueOf(1)));
    public static final String STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_DISABLE = i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLSUHiddenESSIDSupported(Integer.valueOf(2)));
    public static final String STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_NA = i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLSUHiddenESSIDSupported(Integer.valueOf(255)));

    /**
     * Creates new form RBAirInterfacePanel
     */
    public RBAirInterfacePanel() {
        // The order matters. Both later steps touch fields that exist only after initComponents
        // has created them, and postCombos replaces the combos' empty models with filled ones.
        initComponents();
        postInitComponents();
        postCombos();
    }

    private void postInitComponents() {
        // A JSpinner built with no arguments has an unbounded integer number model that starts at
        // 0. This sets its starting value to 10, and passing an Integer keeps the value type that
        // model already holds. The antenna gain and forced noise floor spinners are left at 0.
        spnHiddenESSIDTimeout.setValue(new Integer(10));
        // This runs on the whole panel after initComponents has set the label texts and separator
        // titles, which are single words such as "RadioBand". The combo item texts are already
        // translated by the static constants, so installing them afterwards in postCombos does not
        // depend on this call.
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void postCombos() {
        // Each call below gives one or more combos their model. A DefaultComboBoxModel built from
        // an array selects its first element, so the first item in each array is what a combo
        // shows until other code changes the selection.
        postScanningModeCombo();
        postNoiseImmunityCombos();
        postHiddenESSIDSupportedCombo();
        postNoiseFloorParams();
    }

    private void postNoiseFloorParams() {
        // Codes 1 (automatic), 2 (forced) and 3 (minimum level). The list order follows the codes,
        // so index 0 holds code 1 and the combo starts on automatic.
        ComboItem[] noiseFloorCalculationModeItems = new ComboItem[] {
        		new ComboItem(1, NOISE_FLOOR_CALCULATION_MODE_AUTOMATIC),
        		new ComboItem(2, NOISE_FLOOR_CALCULATION_MODE_FORCED),
        		new ComboItem(3, NOISE_FLOOR_CALCULATION_MODE_MIN_LEVEL),
        };
        noiseFloorCalculationModeCmb.setModel(new DefaultComboBoxModel<ComboItem>(noiseFloorCalculationModeItems));
	}

	private void postScanningModeCombo() {
        // Passive (code 1) comes first, so the combo starts on passive. Index 1 holds code 2,
        // active.
        ComboItem[] scanningModeItems = new ComboItem[]{
                new ComboItem(1, STRING_BRZACC_V_L_SCANNING_MODE_PASSIVE),
                new ComboItem(2, STRING_BRZACC_V_L_SCANNING_MODE_ACTIVE)};
        scanningModeCmb.setModel(new DefaultComboBoxModel<ComboItem>(scanningModeItems));
    }

    private void postNoiseImmunityCombos() {
        // Manual is code 1 and automatic is code 2. Manual comes first, so it is the initial
        // selection.
        ComboItem[] noiseImmunityStateControlItems = new ComboItem[]{
                new ComboItem(1, NOISE_IMMUNITY_STATE_CONTROL_MANUAL),
                new ComboItem(2, NOISE_IMMUNITY_STATE_CONTROL_AUTOMATIC)};
        noiseImmunityStateCtrlCmb.setModel(new DefaultComboBoxModel<ComboItem>(noiseImmunityStateControlItems));

        // Levels 0 to 4, with list index equal to code. For example, selecting index 3 yields the
        // item with code 3 and label "3".
        ComboItem[] noiseImmunityLevelItems = new ComboItem[]{
                new ComboItem(0, LEVEL_0),
                new ComboItem(1, LEVEL_1),
                new ComboItem(2, LEVEL_2),
                new ComboItem(3, LEVEL_3),
                new ComboItem(4, LEVEL_4)};
        noiseImmunityLvlCmb.setModel(new DefaultComboBoxModel<ComboItem>(noiseImmunityLevelItems));

        // Spur immunity allows eight levels, 0 to 7, one more range than noise immunity's 0 to 4.
        // List index equals code here as well.
        ComboItem[] spurImmunityLevelItems = new ComboItem[]{
                new ComboItem(0, LEVEL_0),
                new ComboItem(1, LEVEL_1),
                new ComboItem(2, LEVEL_2),
                new ComboItem(3, LEVEL_3),
                new ComboItem(4, LEVEL_4),
                new ComboItem(5, LEVEL_5),
                new ComboItem(6, LEVEL_6),
                new ComboItem(7, LEVEL_7)};
        spurImmunityLvlCmb.setModel(new DefaultComboBoxModel<ComboItem>(spurImmunityLevelItems));


        // The order is disable (code 2) then enable (code 1), so index 0 carries code 2 and index
        // 1 carries code 1. Any code that maps the selection must read the ComboItem's code, not
        // its list index; otherwise enable and disable would be swapped.
        ComboItem[] ofdmWeakSignalItems = new ComboItem[] {
                new ComboItem(2, OFDM_WEAK_SIGNAL_DISABLE),
                new ComboItem(1, OFDM_WEAK_SIGNAL_ENABLE)
        };
        ofdmWeakSignalCmb.setModel(new DefaultComboBoxModel<ComboItem>(ofdmWeakSignalItems));

        // Low is code 1 and high is code 2, in code order, so low is the initial selection.
        ComboItem[] pulseDetectionSensitivity = new ComboItem[] {
        		new ComboItem(1, PULSE_DETECTION_SENSITIVITY_LOW),
        		new ComboItem(2, PULSE_DETECTION_SENSITIVITY_HIGH),
        };
        pulseDetectionSensitivityCmb.setModel(new DefaultComboBoxModel<ComboItem>(pulseDetectionSensitivity));
    }

    private void postHiddenESSIDSupportedCombo() {
        // As with OFDM weak signal, disable (code 2) is listed before enable (code 1). Index and
        // code therefore differ, and the combo starts on disable.
        ComboItem[] hiddenESSIDSupportedItems = new ComboItem[]{
                new ComboItem(2, STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_DISABLE),
                new ComboItem(1, STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_ENABLE)};
        cmbHiddenESSIDSupported.setModel(new DefaultComboBoxModel<ComboItem>(hiddenESSIDSupportedItems));
    }

    /**
     * This and the getters below return the components themselves rather than copies of their
     * values. A caller that sets text, selection or spinner values through them changes what the
     * panel displays.
     */
    public JComboBox getCmbHiddenESSIDSupported() {
        return cmbHiddenESSIDSupported;
    }

    public JSpinner getSpnHiddenESSIDTimeout() {
        return spnHiddenESSIDTimeout;
    }

    public JLabel getLblHiddenESSIDSupported() {
        return lblHiddenESSIDSupported;
    }

    public JLabel getLblHiddenESSIDTimeout() {
        return lblHiddenESSIDTimeout;
    }

    /**
     * All widgets are created first and placed afterwards. Many setLabelFor calls refer to a field
     * component that must already exist when its label is configured.
     */
    private void initComponents() {
        // The separators created with compFactory are titled components; their title strings go
        // through the translateComponent pass like the label texts.
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        radioBandLbl = new JLabel();
        radioBandTxt = new JTextField();
        antennaGainLbl = new JLabel();
        antennaGainSpinner = new JSpinner();
        currentOperatingFrequencyLbl = new JLabel();
        currentOperatingFrequencyTxt = new JTextField();
        scanningModeLbl = new JLabel();
        scanningModeCmb = new JComboBox<>();
        separator5 = compFactory.createSeparator("LinkDistanceParameters");
        measuredMaxCellDistLbl = new JLabel();
        measuredMaxCellDistTxt = new JTextField();
        separator6 = compFactory.createSeparator("ESSIDParameters");
        essidLbl = new JLabel();
        essidTxt = new JTextField();
        operatorESSIDLbl = new JLabel();
        runtimeESSIDTxt = new JTextField();
        lblHiddenESSIDSupported = new JLabel();
        cmbHiddenESSIDSupported = new JComboBox<ComboItem>();
        lblHiddenESSIDTimeout = new JLabel();
        spnHiddenESSIDTimeout = new JSpinner();
        noiseImmunityParametersSeparator = compFactory.createSeparator("NoiseImmunityParameters");
        noiseImmunityStateCtrlLbl = new JLabel();
        noiseImmunityStateCtrlCmb = new JComboBox<>();
        ofdmWeakSignalLbl = new JLabel();
        ofdmWeakSignalCmb = new JComboBox<>();
        noiseImmunityLvlLbl = new JLabel();
        noiseImmunityLvlCmb = new JComboBox<>();
        pulseDetectionSensitivityLbl = new JLabel();
        pulseDetectionSensitivityCmb = new JComboBox<>();
        spurImmunityLvlLbl = new JLabel();
        spurImmunityLvlCmb = new JComboBox<>();
        noiseFloorParamsSeparator = compFactory.createSeparator("NoiseFloorParameters");
        noiseFloorParamsPanel = new JPanel();
        noiseFloorCalculationModeLbl = new JLabel();
        noiseFloorCalculationModeCmb = new JComboBox<ComboItem>();
        noiseFloorForcedValueLbl = new JLabel();
        noiseFloorForcedValueSpinner = new JSpinner();
        currentNoiseFloorPanel = new JPanel();
        currentNoiseFloorLbl = new JLabel();
        currentNoiseFloorTxt = new JTextField();
        bottomTextLbl = new JLabel();
        // One CellConstraints object is reused for every add. This works because FormLayout stores
        // its own copy of the constraints when each component is added, so later xy/xywh calls do
        // not move components that are already placed.
        CellConstraints cc = new CellConstraints();
        
        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // A null preferred size makes Swing ask the FormLayout for the panel's preferred size
        // instead of using a fixed value.
        setPreferredSize(null);
        // The grid has 12 columns. Columns 1 and 12 are growing gutters (18dlu minimum, weight
        // 1.0) that split extra width and keep the form centred. Columns 3 and 9 hold labels, 5
        // and 11 hold 70dlu fields, and column 7 is a 10dlu space between the two label/field
        // pairs. Odd rows hold content and even rows are line gaps. Rows 5, 11, 19 and 29 are
        // 10dlu spacers placed before the separators.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(18), 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(10)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(18), 1.0)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.TOP, Sizes.DEFAULT, 0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- radioBandLbl ----
        radioBandLbl.setText("RadioBand");
        // setLabelFor ties the label to its field for accessibility and mnemonic focus. It does
        // not affect placement in the grid.
        radioBandLbl.setLabelFor(radioBandTxt);
        // The label goes in column 3, right-aligned within its cell, so each label's text ends
        // next to the field in column 5 however wide the column grows. Labels in column 9 use the
        // same alignment against column 11.
        add(radioBandLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- radioBandTxt ----
        radioBandTxt.setEditable(false);
        add(radioBandTxt, cc.xy(5, 1));

        //---- antennaGainLbl ----
        antennaGainLbl.setText("AntennaGain");
        antennaGainLbl.setLabelFor(antennaGainSpinner);
        add(antennaGainLbl, cc.xywh(9, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- antennaGainSpinner ----
        add(antennaGainSpinner, cc.xy(11, 1));

        //---- currentOperatingFrequencyLbl ----
        currentOperatingFrequencyLbl.setText("CurrentOperatingFrequency");
        currentOperatingFrequencyLbl.setLabelFor(currentOperatingFrequencyTxt);
        add(currentOperatingFrequencyLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- currentOperatingFrequencyTxt ----
        currentOperatingFrequencyTxt.setEditable(false);
        add(currentOperatingFrequencyTxt, cc.xy(5, 3));

        //---- scanningModeLbl ----
        scanningModeLbl.setText("ScanningMode");
        scanningModeLbl.setLabelFor(scanningModeCmb);
        add(scanningModeLbl, cc.xywh(9, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(scanningModeCmb, cc.xy(11, 3));
        // Row 7 follows the 10dlu spacer in row 5. A width of 12 spans every column, gutters
        // included, so the separator runs the full width of the panel.
        add(separator5, cc.xywh(1, 7, 12, 1));

        //---- measuredMaxCellDistLbl ----
        measuredMaxCellDistLbl.setText("MeasuredMaxLinkDistance");
        measuredMaxCellDistLbl.setLabelFor(measuredMaxCellDistTxt);
        add(measuredMaxCellDistLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- measuredMaxCellDistTxt ----
        measuredMaxCellDistTxt.setEditable(false);
        add(measuredMaxCellDistTxt, cc.xy(5, 9));
        // The ESSID section starts at row 13, after the spacer in row 11. Its fields fill rows 15
        // and 17.
        add(separator6, cc.xywh(1, 13, 12, 1));

        //---- essidLbl ----
        essidLbl.setText("ESSID");
        add(essidLbl, cc.xywh(3, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(essidTxt, cc.xy(5, 15));

        //---- operatorESSIDLbl ----
        operatorESSIDLbl.setText("RuntimeESSID");
        operatorESSIDLbl.setLabelFor(runtimeESSIDTxt);
        add(operatorESSIDLbl, cc.xywh(9, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- runtimeESSIDTxt ----
        runtimeESSIDTxt.setEditable(false);
        add(runtimeESSIDTxt, cc.xy(11, 15));

        //---- lblHiddenESSIDSupported ----
        lblHiddenESSIDSupported.setText("HiddenESSIDSupported");
        add(lblHiddenESSIDSupported, cc.xywh(3, 17, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(cmbHiddenESSIDSupported, cc.xy(5, 17));

        //---- lblHiddenESSIDTimeout ----
        lblHiddenESSIDTimeout.setText("HiddenESSIDTimeout");
        add(lblHiddenESSIDTimeout, cc.xywh(9, 17, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(spnHiddenESSIDTimeout, cc.xy(11, 17));
        // Row 21 follows spacer row 19. This separator alone is given FILL vertical alignment
        // within its row.
        add(noiseImmunityParametersSeparator, cc.xywh(1, 21, 12, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

        //---- noiseImmunityStateCtrlLbl ----
        noiseImmunityStateCtrlLbl.setText("NoiseImmunityStateControl");
        // The noise immunity rows 23, 25 and 27 pair left-side and right-side settings. Spur
        // immunity in row 27 has no right-hand partner.
        add(noiseImmunityStateCtrlLbl, cc.xywh(3, 23, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(noiseImmunityStateCtrlCmb, cc.xy(5, 23));

        //---- ofdmWeakSignalLbl ----
        ofdmWeakSignalLbl.setText("OFDMWeakSignal");
        add(ofdmWeakSignalLbl, cc.xywh(9, 23, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(ofdmWeakSignalCmb, cc.xy(11, 23));

        //---- noiseImmunityLvlLbl ----
        noiseImmunityLvlLbl.setText("NoiseImmunityLevel");
        add(noiseImmunityLvlLbl, cc.xywh(3, 25, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(noiseImmunityLvlCmb, cc.xy(5, 25));

        //---- pulseDetectionSensitivityLbl ----
        pulseDetectionSensitivityLbl.setText("PulseDetectionSensitivity");
        add(pulseDetectionSensitivityLbl, cc.xywh(9, 25, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(pulseDetectionSensitivityCmb, cc.xy(11, 25));

        //---- spurImmunityLvlLbl ----
        spurImmunityLvlLbl.setText("SpurImmunityLevel");
        add(spurImmunityLvlLbl, cc.xywh(3, 27, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(spurImmunityLvlCmb, cc.xy(5, 27));
        // Row 31 follows spacer row 29 and heads the two noise floor sub-panels placed in row 33.
        add(noiseFloorParamsSeparator, cc.xywh(1, 31, 12, 1));

        //======== noiseFloorParamsPanel ========
        {
            // The sub-panel has a growing first column (weight 1) followed by a right-aligned
            // label column and a 70dlu field column. Any extra width goes to the empty first
            // column, which keeps the label and field at the right end of the area the sub-panel
            // spans.
            noiseFloorParamsPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- noiseFloorCalculationModeLbl ----
            noiseFloorCalculationModeLbl.setText("NoiseFloorCalculationMode");
            noiseFloorParamsPanel.add(noiseFloorCalculationModeLbl, cc.xy(3, 1));
            noiseFloorParamsPanel.add(noiseFloorCalculationModeCmb, cc.xy(5, 1));

            //---- noiseFloorForcedValueLbl ----
            noiseFloorForcedValueLbl.setText("NoiseFloorForcedValue");
            noiseFloorParamsPanel.add(noiseFloorForcedValueLbl, cc.xy(3, 3));
            noiseFloorParamsPanel.add(noiseFloorForcedValueSpinner, cc.xy(5, 3));
        }
        // This sub-panel spans outer columns 1 to 5: the left gutter through the first field
        // column. Row 33 is top-aligned, so if this sub-panel's two rows are taller than the other
        // sub-panel's content, the shorter one stays at the top of the row.
        add(noiseFloorParamsPanel, cc.xywh(1, 33, 5, 1));

        //======== currentNoiseFloorPanel ========
        {
            // Same column layout as noiseFloorParamsPanel. Only row 1 is used here, leaving its
            // second content row empty.
            currentNoiseFloorPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- currentNoiseFloorLbl ----
            currentNoiseFloorLbl.setText("CurrentNoiseFloor");
            currentNoiseFloorPanel.add(currentNoiseFloorLbl, cc.xy(3, 1));

            //---- currentNoiseFloorTxt ----
            currentNoiseFloorTxt.setEditable(false);
            currentNoiseFloorPanel.add(currentNoiseFloorTxt, cc.xy(5, 1));
        }
        // Spans outer columns 9 to 11, the right-hand label/field pair. The gap between the two
        // sub-panels comes from column 7 plus the gap columns around it.
        add(currentNoiseFloorPanel, cc.xywh(9, 33, 3, 1));

        //---- bottomTextLbl ----
        bottomTextLbl.setText("bottomText");
        // Row 35 above is empty but has weight 1, so it absorbs extra height and pushes this label
        // to the bottom of the panel. The label spans columns 1 to 5.
        add(bottomTextLbl, cc.xywh(1, 37, 5, 1));
    }
    
    @SuppressWarnings("unused")
	private JLabel radioBandLbl;
    private JTextField radioBandTxt;
    @SuppressWarnings("unused")
	private JLabel antennaGainLbl;
    private JSpinner antennaGainSpinner;
    @SuppressWarnings("unused")
	private JLabel currentOperatingFrequencyLbl;
    private JTextField currentOperatingFrequencyTxt;
    @SuppressWarnings("unused")
	private JLabel scanningModeLbl;
    /**
     * Declared as a raw JComboBox even though it is created with the diamond operator. Its model
     * holds ComboItem elements from postScanningModeCombo.
     */
    private JComboBox scanningModeCmb;
    @SuppressWarnings("unused")
	private JComponent separator5;
    @SuppressWarnings("unused")
	private JLabel measuredMaxCellDistLbl;
    private JTextField measuredMaxCellDistTxt;
    @SuppressWarnings("unused")
	private JComponent separator6;
    @SuppressWarnings("unused")
	private JLabel essidLbl;
    private JTextField essidTxt;
    @SuppressWarnings("unused")
	private JLabel operatorESSIDLbl;
    private JTextField runtimeESSIDTxt;
    @SuppressWarnings("unused")
	private JLabel lblHiddenESSIDSupported;
    private JComboBox cmbHiddenESSIDSupported;
    @SuppressWarnings("unused")
	private JLabel lblHiddenESSIDTimeout;
    /**
     * The initial value of 10 is set in postInitComponents, not where the spinner is created.
     */
    private JSpinner spnHiddenESSIDTimeout;

    private JComponent noiseImmunityParametersSeparator;
    @SuppressWarnings("unused")
	private JLabel noiseImmunityStateCtrlLbl;
    private JComboBox noiseImmunityStateCtrlCmb;
    @SuppressWarnings("unused")
	private JLabel ofdmWeakSignalLbl;
    private JComboBox ofdmWeakSignalCmb;
    @SuppressWarnings("unused")
	private JLabel noiseImmunityLvlLbl;
    private JComboBox noiseImmunityLvlCmb;
    @SuppressWarnings("unused")
	private JLabel pulseDetectionSensitivityLbl;
    private JComboBox pulseDetectionSensitivityCmb;
    @SuppressWarnings("unused")
	private JLabel spurImmunityLvlLbl;
    private JComboBox spurImmunityLvlCmb;
    @SuppressWarnings("unused")
	private JComponent noiseFloorParamsSeparator;
    @SuppressWarnings("unused")
	private JPanel noiseFloorParamsPanel;
    @SuppressWarnings("unused")
	private JLabel noiseFloorCalculationModeLbl;
    private JComboBox noiseFloorCalculationModeCmb;
    @SuppressWarnings("unused")
	private JLabel noiseFloorForcedValueLbl;
    private JSpinner noiseFloorForcedValueSpinner;
    @SuppressWarnings("unused")
	private JPanel currentNoiseFloorPanel;
    @SuppressWarnings("unused")
	private JLabel currentNoiseFloorLbl;
    private JTextField currentNoiseFloorTxt;
    @SuppressWarnings("unused")
	private JLabel bottomTextLbl;

	public JTextField getRadioBandTxt() {
        return radioBandTxt;
    }

    /**
     * This and the other setters below only change the reference this panel holds. The component
     * that initComponents added to the layout stays on screen, and later getter calls return the
     * new object instead.
     */
    public void setRadioBandTxt(JTextField radioBandTxt) {
        this.radioBandTxt = radioBandTxt;
    }

    public JSpinner getAntennaGainSpinner() {
        return antennaGainSpinner;
    }

    public void setAntennaGainSpinner(JSpinner antennaGainSpinner) {
        this.antennaGainSpinner = antennaGainSpinner;
    }

    public JTextField getCurrentOperatingFrequencyTxt() {
        return currentOperatingFrequencyTxt;
    }

    public void setCurrentOperatingFrequencyTxt(JTextField currentOperatingFrequencyTxt) {
        this.currentOperatingFrequencyTxt = currentOperatingFrequencyTxt;
    }

    public JComboBox getScanningModeCmb() {
        return scanningModeCmb;
    }

    public void setScanningModeCmb(JComboBox scanningModeCmb) {
        this.scanningModeCmb = scanningModeCmb;
    }

    public JTextField getMeasuredMaxCellDistTxt() {
        return measuredMaxCellDistTxt;
    }

    public void setMeasuredMaxCellDistTxt(JTextField measuredMaxCellDistTxt) {
        this.measuredMaxCellDistTxt = measuredMaxCellDistTxt;
    }

    public JTextField getEssidTxt() {
        return essidTxt;
    }

    public void setEssidTxt(JTextField essidTxt) {
        this.essidTxt = essidTxt;
    }

    public JTextField getRuntimeESSIDTxt() {
        return runtimeESSIDTxt;
    }

    public void setRuntimeESSIDTxt(JTextField runtimeESSIDTxt) {
        this.runtimeESSIDTxt = runtimeESSIDTxt;
    }

    public JComboBox getNoiseImmunityStateCtrlCmb() {
        return noiseImmunityStateCtrlCmb;
    }

    public void setNoiseImmunityStateCtrlCmb(JComboBox noiseImmunityStateCtrlCmb) {
        this.noiseImmunityStateCtrlCmb = noiseImmunityStateCtrlCmb;
    }

    public JComboBox getOfdmWeakSignalCmb() {
        return ofdmWeakSignalCmb;
    }

    public void setOfdmWeakSignalCmb(JComboBox ofdmWeakSignalCmb) {
        this.ofdmWeakSignalCmb = ofdmWeakSignalCmb;
    }

    public JComboBox getNoiseImmunityLvlCmb() {
        return noiseImmunityLvlCmb;
    }

    public void setNoiseImmunityLvlCmb(JComboBox noiseImmunityLvlCmb) {
        this.noiseImmunityLvlCmb = noiseImmunityLvlCmb;
    }

    public JComboBox getPulseDetectionSensitivityCmb() {
        return pulseDetectionSensitivityCmb;
    }

    public void setPulseDetectionSensitivityCmb(JComboBox pulseDetectionSensitivityCmb) {
        this.pulseDetectionSensitivityCmb = pulseDetectionSensitivityCmb;
    }

    /**
     * Spur immunity has a getter but no setter, unlike the other noise immunity combos.
     */
    public JComboBox getSpurImmunityLvlCmb() {
        return spurImmunityLvlCmb;
    }

    public JComponent getNoiseImmunityParametersSeparator() {
        return noiseImmunityParametersSeparator;
    }

    public void setNoiseImmunityParametersSeparator(JComponent noiseImmunityParametersSeparator) {
        this.noiseImmunityParametersSeparator = noiseImmunityParametersSeparator;
    }

    public JLabel getNoiseImmunityStateCtrlLbl() {
        return noiseImmunityStateCtrlLbl;
    }

    public void setNoiseImmunityStateCtrlLbl(JLabel noiseImmunityStateCtrlLbl) {
        this.noiseImmunityStateCtrlLbl = noiseImmunityStateCtrlLbl;
    }

    public JLabel getOfdmWeakSignalLbl() {
        return ofdmWeakSignalLbl;
    }

    public void setOfdmWeakSignalLbl(JLabel ofdmWeakSignalLbl) {
        this.ofdmWeakSignalLbl = ofdmWeakSignalLbl;
    }

    public JLabel getNoiseImmunityLvlLbl() {
        return noiseImmunityLvlLbl;
    }

    public void setNoiseImmunityLvlLbl(JLabel noiseImmunityLvlLbl) {
        this.noiseImmunityLvlLbl = noiseImmunityLvlLbl;
    }

    public JLabel getPulseDetectionSensitivityLbl() {
        return pulseDetectionSensitivityLbl;
    }

    public void setPulseDetectionSensitivityLbl(JLabel pulseDetectionSensitivityLbl) {
        this.pulseDetectionSensitivityLbl = pulseDetectionSensitivityLbl;
    }

    public JLabel getSpurImmunityLvlLbl() {
        return spurImmunityLvlLbl;
    }

    public void setSpurImmunityLvlLbl(JLabel spurImmunityLvlLbl) {
        this.spurImmunityLvlLbl = spurImmunityLvlLbl;
    }
    
	/**
	 * The noise floor getters below return the two sub-panels and their children as well as the
	 * separator, so callers can reach whole sections as well as single fields.
	 */
	public JPanel getCurrentNoiseFloorPanel() {
		return currentNoiseFloorPanel;
	}
	
    
	public JTextField getCurrentNoiseFloorTxt() {
		return currentNoiseFloorTxt;
	}
	
	public JComboBox getNoiseFloorCalculationModeCmb() {
		return noiseFloorCalculationModeCmb;
	}

	public JLabel getNoiseFloorForcedValueLbl() {
		return noiseFloorForcedValueLbl;
	}
	
	/**
	 * The forced value spinner keeps the default integer model starting at 0. No range is set
	 * here.
	 */
	public JSpinner getNoiseFloorForcedValueSpinner() {
		return noiseFloorForcedValueSpinner;
	}

	public JPanel getNoiseFloorParamsPanel() {
		return noiseFloorParamsPanel;
	}

	public JComponent getNoiseFloorParamsSeparator() {
		return noiseFloorParamsSeparator;
	}
}
