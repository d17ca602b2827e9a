/*
 * Builds a Swing form for the radio settings of one unit and exposes its components, so other code
 * can fill them with values and read them back. The constructor runs three steps in a fixed order.
 * First, initComponents creates every component and places it on a JGoodies FormLayout grid. Next,
 * postInitComponents sets a spinner default and hands the panel to the Swing internationalizer.
 * Last, postCombos gives each selection combo a model of ComboItem entries that pair a numeric
 * code with text translated when the class loads. Getters, and for many fields setters, share the
 * component fields with outside code.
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

public class SUAirInterfacePanel extends JPanel {
	private static final long serialVersionUID = 56478218779L;
	/**
	 * Static fields initialise in the order they are written, so this one must stay above the
	 * string constants below; each of them calls i18n.translateString while the class loads.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(SUAirInterfacePanel.class);
	/**
	 * Each display string is resolved once per class load: the code is turned into text by the
	 * scalar's toString helper and then translated. So combo items hold translated text and need
	 * no later pass. Scanning mode uses code 1 for passive and 2 for active.
	 */
	private static final String STRING_BRZACC_V_L_SCANNING_MODE_PASSIVE = i18n.translateString(VlAirInterfaceScalar.toStringBrzaccVLScanningMode(1));
	private static final String STRING_BRZACC_V_L_SCANNING_MODE_ACTIVE = i18n.translateString(VlAirInterfaceScalar.toStringBrzaccVLScanningMode(2));
	/**
	 * The level digits are not translated. They are shared by the noise immunity level combo (0 to
	 * 4) and the spur immunity level combo (0 to 7).
	 */
	private static final String LEVEL7 = "7";
	private static final String LEVEL6 = "6";
	private static final String LEVEL5 = "5";
	private static final String LEVEL4 = "4";
	private static final String LEVEL3 = "3";
	private static final String LEVEL2 = "2";
	private static final String LEVEL1 = "1";
	private static final String LEVEL0 = "0";
	/**
	 * For the OFDM weak signal setting, code 2 gives the disable text and code 1 gives the enable
	 * text. The combo built from these lists code 2 first.
	 */
	private static final String OFDM_WEAK_SIGNAL_DISABLE = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlOFDMWeakSignal(2));
	private static final String OFDM_WEAK_SIGNAL_ENABLE = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlOFDMWeakSignal(1));
	private static final String PULSE_DETECTION_SENSITIVITY_LOW = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlPulseDetectionSensitivity(1));
	private static final String PULSE_DETECTION_SENSITIVITY_HIGH = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlPulseDetectionSensitivity(2));
	private static final String NOISE_IMMUNITY_STATE_CONTROL_MANUAL = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlNoiseImunityAlgorithm(1));
	private static final String NOISE_IMMUNITY_STATE_CONTROL_AUTOMATIC = i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlNoiseImunityAlgorithm(2));
	private static final String NOISE_FLOOR_CALCULATION_MODE_AUTOMATIC = i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(1));
	private static final String NOISE_FLOOR_CALCULATION_MODE_FORCED = i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(2));
	private static final String NOISE_FLOOR_CALCULATION_MODE_MIN_LEVEL = i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(3));
	/**
	 * These are public, unlike the other constants. Code 1 gives the enable text, code 2 the
	 * disable text and 0xFF the not-applicable text.
	 */
	public static final String STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_ENABLE = i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLSUHiddenESSIDSupported(1));
	public static final String STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_DISABLE = i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLSUHiddenESSIDSupported(2));
	public static final String STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_NA = i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLSUHiddenESSIDSupported(0xFF));

    /**
     * The order matters. postInitComponents and postCombos both dereference component fields,
     * which stay null until initComponents has run.
     */
    public SUAirInterfacePanel() {
        initComponents();
        postInitComponents();
        postCombos();
    }

    /**
     * Each helper fills a different combo, so their order among themselves has no effect on the
     * result.
     */
    private void postCombos() {
		postScanningModeCombo();
		postNoiseImmunityCombos();
		postHiddenESSIDSupportedCombo();
		postNoiseFloorParams();
	}

	/**
	 * The codes 1, 2 and 3 match the arguments used to build each text, so a selected item's code
	 * maps straight back to the calculation mode.
	 */
	private void postNoiseFloorParams() {
		ComboItem[] noiseFloorCalculationModeItems = new ComboItem[] {
				new ComboItem(1, NOISE_FLOOR_CALCULATION_MODE_AUTOMATIC),
				new ComboItem(2, NOISE_FLOOR_CALCULATION_MODE_FORCED),
				new ComboItem(3, NOISE_FLOOR_CALCULATION_MODE_MIN_LEVEL),
		};
		// DefaultComboBoxModel selects the first array element when built from a non-empty array,
		// so the automatic mode (code 1) is selected at start.
		noiseFloorCalculationModeCmb.setModel(new DefaultComboBoxModel<>(noiseFloorCalculationModeItems));
	}

	/**
	 * Passive (code 1) comes first, so it is selected at start.
	 */
	private void postScanningModeCombo() {
        ComboItem[] scanningModeItems = new ComboItem[] {
                new ComboItem(1, STRING_BRZACC_V_L_SCANNING_MODE_PASSIVE),
                new ComboItem(2, STRING_BRZACC_V_L_SCANNING_MODE_ACTIVE)
        };
        scanningModeCmb.setModel(new DefaultComboBoxModel<>(
                scanningModeItems));	}

	/**
	 * Fills all five noise immunity combos. In every item the code equals the value whose text it
	 * shows: manual is 1 and automatic is 2; levels are 0 to 4 and 0 to 7; weak signal disable is
	 * 2 and enable is 1; pulse sensitivity low is 1 and high is 2.
	 */
	private void postNoiseImmunityCombos() {
        ComboItem[] noiseImmunityStateControlItems = new ComboItem[] {
                new ComboItem(1, NOISE_IMMUNITY_STATE_CONTROL_MANUAL),
                new ComboItem(2, NOISE_IMMUNITY_STATE_CONTROL_AUTOMATIC)
        };
        noiseImmunityStateCtrlCmb.setModel(new DefaultComboBoxModel<>(
                noiseImmunityStateControlItems));
		// The noise immunity level stops at 4. The spur immunity list below goes up to 7.
		ComboItem[] noiseImmunityLevelItems = new ComboItem[] {
        		new ComboItem(0, LEVEL0),
				new ComboItem(1, LEVEL1),
				new ComboItem(2, LEVEL2),
				new ComboItem(3, LEVEL3),
				new ComboItem(4, LEVEL4)
		};
        noiseImmunityLvlCmb.setModel(new DefaultComboBoxModel<>(
                noiseImmunityLevelItems));
        // Eight entries. For example, choosing "5" gives the ComboItem whose code is 5.
        ComboItem[] spurImmunityLevelItems = new ComboItem[] {
        		new ComboItem(0, LEVEL0),
                new ComboItem(1, LEVEL1),
                new ComboItem(2, LEVEL2),
                new ComboItem(3, LEVEL3),
                new ComboItem(4, LEVEL4),
                new ComboItem(5, LEVEL5),
                new ComboItem(6, LEVEL6),
                new ComboItem(7, LEVEL7)
        };
        spurImmunityLvlCmb.setModel(new DefaultComboBoxModel<>(
                spurImmunityLevelItems));
	    // Disable (code 2) comes before enable (code 1), so the first, pre-selected entry here is
	    // code 2 and not code 1.
	    ComboItem[] ofdmWeakSignalItems = new ComboItem[] {
                new ComboItem(2, OFDM_WEAK_SIGNAL_DISABLE),
                new ComboItem(1, OFDM_WEAK_SIGNAL_ENABLE)
        };
        ofdmWeakSignalCmb.setModel(new DefaultComboBoxModel<>(
                ofdmWeakSignalItems));	
        // Low sensitivity (code 1) is listed first and so starts selected.
        ComboItem[] pulseDetectionSensitivity = new ComboItem[] {
                new ComboItem(1, PULSE_DETECTION_SENSITIVITY_LOW),
                new ComboItem(2, PULSE_DETECTION_SENSITIVITY_HIGH)
        };
        pulseDetectionSensitivityCmb.setModel(new DefaultComboBoxModel<>(
                pulseDetectionSensitivity));
	}

	/**
	 * Only codes 2 and 1 are offered, with disable first, so code 2 starts selected.
	 */
	private void postHiddenESSIDSupportedCombo() {
		ComboItem[] hiddenESSIDSupportedItems = new ComboItem[] {
				new ComboItem(2, STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_DISABLE),
				new ComboItem(1, STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_ENABLE)
		};
		cmbHiddenESSIDSupported.setModel(new DefaultComboBoxModel<>(
				hiddenESSIDSupportedItems));
	}

    /**
     * Runs before postCombos. The combos are still empty when the panel goes to
     * translateComponent, and their item texts are already translated at class load.
     */
    private void postInitComponents() {
	    // A JSpinner built with no arguments has an unbounded integer number model starting at 0.
	    // The boxed Integer 10 fits that model. The other spinners keep the value 0.
	    spnHiddenESSIDTimeout.setValue(10);
		// The whole panel, including the nested noise floor panels, is handed over once all
		// components have been added. The key-like texts set in initComponents are what it
		// receives.
		i18n.getSwingInternationalizer().translateComponent(SUAirInterfacePanel.this);
    }


    /**
     * Returns the live combo, so callers read the selected ComboItem or change the selection on
     * the displayed component.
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
	 * Every component is created first and placed afterwards. Its position comes only from its
	 * CellConstraints, not from the order of the add calls.
	 */
	private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();

        radioBandLbl = new JLabel();
        radioBandTxt = new JTextField();
        antennaGainLbl = new JLabel();
        antennaGainSpinner = new JSpinner();
        currentOperatingFrequencyLbl = new JLabel();
        currentOperatingFrequencyTxt = new JTextField();
        scanningModeLbl = new JLabel();
        scanningModeCmb = new JComboBox<>();
        // The factory returns a titled separator as a JComponent. That is why the separator fields
        // are typed JComponent rather than JSeparator.
        separator5 = compFactory.createSeparator("CellDistanceParameters");
        measuredMaxCellDistLbl = new JLabel();
        measuredMaxCellDistTxt = new JTextField();
        separator6 = compFactory.createSeparator("ESSIDParameters");
        essidLbl = new JLabel();
        essidTxt = new JTextField();
        operatorESSIDLbl = new JLabel();
        runtimeESSIDTxt = new JTextField();
        lblHiddenESSIDSupported = new JLabel();
		cmbHiddenESSIDSupported = new JComboBox<>();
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
		noiseFloorCalculationModeCmb = new JComboBox<>();
		noiseFloorForcedValueLbl = new JLabel();
		noiseFloorForcedValueSpinner = new JSpinner();
		currentNoiseFloorPanel = new JPanel();
		currentNoiseFloorLbl = new JLabel();
		currentNoiseFloorTxt = new JTextField();
		label1 = new JLabel();
        // One CellConstraints instance is reused for every add, including those into the nested
        // panels. FormLayout stores its own copy of the constraints for each component.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // A null preferred size lets Swing compute the preferred size from the FormLayout instead
        // of a fixed value.
        this.setPreferredSize(null);
        // There are 12 columns. Columns 1 and 12 are 18dlu fills that share extra width equally,
        // keeping the form centred. Columns 3 and 9 hold labels, columns 5 and 11 hold 70dlu
        // fields, and the 10dlu column 7 separates the two pairs. Even columns are gaps. In the 37
        // rows, odd rows hold content and even rows are line gaps. Rows 5, 11, 19 and 29 are empty
        // 10dlu spacers before each section.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(18), 1),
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
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(18), 1)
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
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.TOP, Sizes.DEFAULT, 0.0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
            }));

        //---- radioBandLbl ----
        radioBandLbl.setText("RadioBand");
        // setLabelFor ties the label to the field for accessibility and mnemonics. Only some
        // labels in this form make this call.
        radioBandLbl.setLabelFor(radioBandTxt);
        // The xywh form is used only to right-align the label in column 3, so it sits against the
        // field in column 5.
        add(radioBandLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- radioBandTxt ----
        radioBandTxt.setEditable(false);
        // A read-only display field. Its content is set through the getter.
        add(radioBandTxt, cc.xy(5, 1));

        //---- antennaGainLbl ----
        antennaGainLbl.setText("AntennaGain");
        antennaGainLbl.setLabelFor(antennaGainSpinner);
        // The right-hand pair of a row uses column 9 for the label and column 11 for the
        // component.
        add(antennaGainLbl, cc.xywh(9, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- antennaGainSpinner ----
        add(antennaGainSpinner, cc.xy(11, 1));

        //---- currentOperatingFrequencyLbl ----
        currentOperatingFrequencyLbl.setText("CurrentOperatingFrequency");
        currentOperatingFrequencyLbl.setLabelFor(currentOperatingFrequencyTxt);
        // Row 3 holds the operating frequency display on the left and the scanning mode combo on
        // the right.
        add(currentOperatingFrequencyLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- currentOperatingFrequencyTxt ----
        currentOperatingFrequencyTxt.setEditable(false);
        add(currentOperatingFrequencyTxt, cc.xy(5, 3));

        //---- scanningModeLbl ----
        scanningModeLbl.setText("ScanningMode");
        scanningModeLbl.setLabelFor(scanningModeCmb);
        add(scanningModeLbl, cc.xywh(9, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- scanningModeCmb ----
        add(scanningModeCmb, cc.xy(11, 3));

        //---- separator5 ----
        add(separator5, cc.xywh(1, 7, 12, 1));

        //---- measuredMaxCellDistLbl ----
        measuredMaxCellDistLbl.setText("MeasuredMaxCellDistance");
        measuredMaxCellDistLbl.setLabelFor(measuredMaxCellDistTxt);
        // Row 9, in the cell distance section that starts at row 7, has only a left-hand pair.
        add(measuredMaxCellDistLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- measuredMaxCellDistTxt ----
        measuredMaxCellDistTxt.setEditable(false);
        add(measuredMaxCellDistTxt, cc.xy(5, 9));

        //---- separator6 ----
        add(separator6, cc.xywh(1, 13, 12, 1));

        //---- essidLbl ----
        essidLbl.setText("ESSID");
        // essidTxt is the only editable text field in the ESSID section; the runtime ESSID field
        // on the right is read-only.
        add(essidLbl, cc.xywh(3, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(essidTxt, cc.xy(5, 15));

        //---- operatorESSIDLbl ----
        operatorESSIDLbl.setText("RuntimeESSID");
        // This label shows the RuntimeESSID text and is tied to runtimeESSIDTxt.
        operatorESSIDLbl.setLabelFor(runtimeESSIDTxt);
        add(operatorESSIDLbl, cc.xywh(9, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- runtimeESSIDTxt ----
        runtimeESSIDTxt.setEditable(false);
        add(runtimeESSIDTxt, cc.xy(11, 15));

		//---- lblHiddenESSIDSupported ----
		lblHiddenESSIDSupported.setText("HiddenESSIDSupported");
		// Row 17 holds the hidden ESSID support combo on the left and its timeout spinner on the
		// right.
		add(lblHiddenESSIDSupported, cc.xywh(3, 17, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		//---- cmbHiddenESSIDSupported ----
		add(cmbHiddenESSIDSupported, cc.xy(5, 17));

		//---- lblHiddenESSIDTimeout ----
		lblHiddenESSIDTimeout.setText("HiddenESSIDTimeout");
		add(lblHiddenESSIDTimeout, cc.xywh(9, 17, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		//---- spnHiddenESSIDTimeout ----
		add(spnHiddenESSIDTimeout, cc.xy(11, 17));
		// The separator spans all 12 columns of row 21 and is stretched to fill the cell height.
		add(noiseImmunityParametersSeparator, cc.xywh(1, 21, 12, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

		//---- noiseImmunityStateCtrlLbl ----
        noiseImmunityStateCtrlLbl.setText("NoiseImmunityStateControl");
        // Row 23 is declared as FILL, so the components there take the full row height.
        add(noiseImmunityStateCtrlLbl, cc.xywh(3, 23, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- noiseImmunityStateCtrlCmb ----
        add(noiseImmunityStateCtrlCmb, cc.xy(5, 23));

        //---- ofdmWeakSignalLbl ----
        ofdmWeakSignalLbl.setText("OFDMWeakSignal");
        add(ofdmWeakSignalLbl, cc.xywh(9, 23, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(ofdmWeakSignalCmb, cc.xy(11, 23));

        //---- noiseImmunityLvlLbl ----
        noiseImmunityLvlLbl.setText("NoiseImmunityLevel");
        add(noiseImmunityLvlLbl, cc.xywh(3, 25, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- noiseImmunityLvlCmb ----
        add(noiseImmunityLvlCmb, cc.xy(5, 25));

        //---- pulseDetectionSensitivityLbl ----
        pulseDetectionSensitivityLbl.setText("PulseDetectionSensitivity");
        add(pulseDetectionSensitivityLbl, cc.xywh(9, 25, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(pulseDetectionSensitivityCmb, cc.xy(11, 25));

        //---- spurImmunityLvlLbl ----
        spurImmunityLvlLbl.setText("SpurImmunityLevel");
        // Row 27 has only a left-hand pair. Columns 9 to 11 stay empty.
        add(spurImmunityLvlLbl, cc.xywh(3, 27, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(spurImmunityLvlCmb, cc.xy(5, 27));
        // Row 31 starts the noise floor section. Row 33, below it, is top-aligned.
        add(noiseFloorParamsSeparator, cc.xywh(1, 31, 12, 1));

        //======== noiseFloorParamsPanel ========
        noiseFloorParamsPanel.setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- noiseFloorCalculationModeLbl ----
        noiseFloorCalculationModeLbl.setText("NoiseFloorCalculationMode");
        // These coordinates refer to the nested panel's own five-column grid. Its first column
        // grows and takes the slack, so each right-aligned label and its 70dlu field sit at the
        // panel's right edge.
        noiseFloorParamsPanel.add(noiseFloorCalculationModeLbl, cc.xy(3, 1));
        noiseFloorParamsPanel.add(noiseFloorCalculationModeCmb, cc.xy(5, 1));
        noiseFloorForcedValueLbl.setText("NoiseFloorForcedValue");
        noiseFloorParamsPanel.add(noiseFloorForcedValueLbl, cc.xy(3, 3));
        noiseFloorParamsPanel.add(noiseFloorForcedValueSpinner, cc.xy(5, 3));
        // The nested panel spans columns 1 to 5, so its fields line up near the main grid's left
        // field column.
        add(noiseFloorParamsPanel, cc.xywh(1, 33, 5, 1));

        //======== currentNoiseFloorPanel ========
        currentNoiseFloorPanel.setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- currentNoiseFloorLbl ----
        currentNoiseFloorLbl.setText("CurrentNoiseFloor");
        // The same five-column nested layout is used here. This panel has only one row in use.
        currentNoiseFloorPanel.add(currentNoiseFloorLbl, cc.xy(3, 1));

        //---- currentNoiseFloorTxt ----
        currentNoiseFloorTxt.setEditable(false);
        currentNoiseFloorPanel.add(currentNoiseFloorTxt, cc.xy(5, 1));
        // xywh(9, 33, 3, 1) spans columns 9 to 11, the right-hand label and field columns of the
        // main grid.
        add(currentNoiseFloorPanel, cc.xywh(9, 33, 3, 1));

        //---- label1 ----
        label1.setText("bottomText");
        // Row 35 is empty with a grow weight of 1.0 and absorbs extra height. That pushes this
        // text in row 37 to the bottom of the panel.
        add(label1, cc.xywh(1, 37, 5, 1));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel radioBandLbl;
    private JTextField radioBandTxt;
    private JLabel antennaGainLbl;
    private JSpinner antennaGainSpinner;
    private JLabel currentOperatingFrequencyLbl;
    private JTextField currentOperatingFrequencyTxt;
    private JLabel scanningModeLbl;
    /**
     * Declared as a raw JComboBox. After postCombos its model holds ComboItem entries, and callers
     * cast the selected item themselves.
     */
    private JComboBox scanningModeCmb;
    private JComponent separator5;
    private JLabel measuredMaxCellDistLbl;
    private JTextField measuredMaxCellDistTxt;
    private JComponent separator6;
    private JLabel essidLbl;
    private JTextField essidTxt;
    private JLabel operatorESSIDLbl;
    private JTextField runtimeESSIDTxt;
    private JLabel lblHiddenESSIDSupported;
    private JComboBox cmbHiddenESSIDSupported;
    private JLabel lblHiddenESSIDTimeout;
    /**
     * Starts at 10 after postInitComponents. Its model has no bounds, so any integer can be
     * entered.
     */
    private JSpinner spnHiddenESSIDTimeout;
    private JComponent noiseImmunityParametersSeparator;
    private JLabel noiseImmunityStateCtrlLbl;
    private JComboBox noiseImmunityStateCtrlCmb;
    private JLabel ofdmWeakSignalLbl;
    private JComboBox ofdmWeakSignalCmb;
    private JLabel noiseImmunityLvlLbl;
    private JComboBox noiseImmunityLvlCmb;
    private JLabel pulseDetectionSensitivityLbl;
    private JComboBox pulseDetectionSensitivityCmb;
    private JLabel spurImmunityLvlLbl;
    private JComboBox spurImmunityLvlCmb;
    private JComponent noiseFloorParamsSeparator;
    private JPanel noiseFloorParamsPanel;
    private JLabel noiseFloorCalculationModeLbl;
    private JComboBox noiseFloorCalculationModeCmb;
    private JLabel noiseFloorForcedValueLbl;
    /**
     * Unlike the timeout spinner, it is not given a start value, so it shows 0.
     */
    private JSpinner noiseFloorForcedValueSpinner;
    private JPanel currentNoiseFloorPanel;
    private JLabel currentNoiseFloorLbl;
    /**
     * Read-only. It sits inside currentNoiseFloorPanel, not directly on this panel.
     */
    private JTextField currentNoiseFloorTxt;
    private JLabel label1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables


    public JTextField getRadioBandTxt() {
        return radioBandTxt;
    }

    /**
     * Only the field reference changes. The component added in initComponents stays on screen, and
     * later getter calls return the new object instead of the visible one.
     */
    public void setRadioBandTxt(JTextField radioBandTxt) {
        this.radioBandTxt = radioBandTxt;
    }

    public JSpinner getAntennaGainSpinner() {
        return antennaGainSpinner;
    }

    /**
     * Like every setter here, it swaps the stored reference without removing or adding anything on
     * the panel.
     */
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

    /**
     * A combo passed in here does not get the scanning mode items, because postCombos runs only
     * from the constructor.
     */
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

    public JComboBox getNoiseImmunityStateCtrlCmb() {
        return noiseImmunityStateCtrlCmb;
    }

    /**
     * The replacement does not get the manual and automatic items that postNoiseImmunityCombos put
     * in the original combo's model.
     */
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
	 * Only a getter is provided. The spur immunity level combo has no setter, so the field always
	 * holds the combo built in initComponents.
	 */
	public JComboBox getSpurImmunityLvlCmb() {
		return spurImmunityLvlCmb;
	}

	public JComponent getNoiseImmunityParametersSeparator() {
        return noiseImmunityParametersSeparator;
    }

    /**
     * The separator stays in the layout. Only the value returned by the matching getter changes.
     */
    public void setNoiseImmunityParametersSeparator(JComponent noiseImmunityParametersSeparator) {
        this.noiseImmunityParametersSeparator = noiseImmunityParametersSeparator;
    }

    public JLabel getNoiseImmunityStateCtrlLbl() {
        return noiseImmunityStateCtrlLbl;
    }

    public void setNoiseImmunityStateCtrlLbl(JLabel noiseImmunityStateCtrlLbl) {
        this.noiseImmunityStateCtrlLbl = noiseImmunityStateCtrlLbl;
    }

    public JLabel getNoiseImmunityLvlLbl() {
        return noiseImmunityLvlLbl;
    }

    public void setNoiseImmunityLvlLbl(JLabel noiseImmunityLvlLbl) {
        this.noiseImmunityLvlLbl = noiseImmunityLvlLbl;
    }

    public JLabel getSpurImmunityLvlLbl() {
		return spurImmunityLvlLbl;
	}

	public void setSpurImmunityLvlLbl(JLabel spurImmunityLvlLbl) {
		this.spurImmunityLvlLbl = spurImmunityLvlLbl;
	}

	public JLabel getOfdmWeakSignalLbl() {
        return ofdmWeakSignalLbl;
    }

    public void setOfdmWeakSignalLbl(JLabel ofdmWeakSignalLbl) {
        this.ofdmWeakSignalLbl = ofdmWeakSignalLbl;
    }

    public JLabel getPulseDetectionSensitivityLbl() {
        return pulseDetectionSensitivityLbl;
    }

    public void setPulseDetectionSensitivityLbl(JLabel pulseDetectionSensitivityLbl) {
        this.pulseDetectionSensitivityLbl = pulseDetectionSensitivityLbl;
    }

    public JTextField getRuntimeESSIDTxt() {
        return runtimeESSIDTxt;
    }

    public void setRuntimeESSIDTxt(JTextField runtimeESSIDTxt) {
        this.runtimeESSIDTxt = runtimeESSIDTxt;
    }

	/**
	 * Returns the nested panel, which holds the current noise floor label and read-only field.
	 */
	public JPanel getCurrentNoiseFloorPanel() {
		return currentNoiseFloorPanel;
	}

	public JTextField getCurrentNoiseFloorTxt() {
		return currentNoiseFloorTxt;
	}

	/**
	 * Returns the combo whose items carry noise floor mode codes 1 to 3.
	 */
	public JComboBox getNoiseFloorCalculationModeCmb() {
		return noiseFloorCalculationModeCmb;
	}

	public JLabel getNoiseFloorForcedValueLbl() {
		return noiseFloorForcedValueLbl;
	}

	/**
	 * Returns the forced-value spinner, which starts at 0 with no bounds.
	 */
	public JSpinner getNoiseFloorForcedValueSpinner() {
		return noiseFloorForcedValueSpinner;
	}

	/**
	 * Returns the nested panel that holds both the calculation mode combo and the forced-value
	 * spinner.
	 */
	public JPanel getNoiseFloorParamsPanel() {
		return noiseFloorParamsPanel;
	}

	/**
	 * Returns the titled separator placed across all columns of row 31.
	 */
	public JComponent getNoiseFloorParamsSeparator() {
		return noiseFloorParamsSeparator;
	}
}
