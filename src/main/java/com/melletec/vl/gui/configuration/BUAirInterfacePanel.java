/*
 * Builds a Swing form of air interface settings as four stacked sections plus a one-line current
 * noise floor readout, and hands every widget out through getters so another class can load and
 * read values. The constructor runs three steps in a fixed order. First, initComponents creates
 * the widgets and lays them out with JGoodies FormLayout. Next, the shared Internationalizer
 * translates the finished component tree. Last, postInitComponents installs the combo box models,
 * whose labels have already been passed through translateString. The panel keeps no values of its
 * own; all state lives in the Swing widgets, which callers reach directly.
 */
package com.melletec.vl.gui.configuration;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlCellDistanceScalar;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlHiddenESSIDParametersScalar;
import com.melletec.vl.mo.VlNoiseFloorCalcParamScalar;
import com.melletec.vl.mo.VlNoiseImunityParamsScalar;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Air interface settings of a base unit, also used for the RB and SU air interface forms: general, cell distance, noise immunity and noise floor
 * parameters, with the widgets that BUAirInterfaceConfigForm gets, fills and reads.
 */
public class BUAirInterfacePanel extends JPanel {
	/**
	 * One Internationalizer per class, held in a static field, so every instance of the panel
	 * translates through the same object; the field is package-private, not private.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(BUAirInterfacePanel.class);

	/**
	 * Takes its value from AUAirInterfacePanel instead of defining one, so both panels always hold
	 * the same string and a change there carries over here.
	 */
	public static final String STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_NA = AUAirInterfacePanel.STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_NA;

	/**
	 * Each section is its own JPanel with its own FormLayout; the section panels are stacked in
	 * the outer layout and are also returned by getters, so a caller can reach a whole section at
	 * once.
	 */
	private JPanel generalPanel;
	private JTextField radioBandTxt;
	private JLabel radioBandLbl;
	private JTextField essidTxt;
	private JLabel essidLbl;
	private JTextField currentOperatingFrequencyTxt;
	private JLabel currentOperatingFrequencyLbl;
	private JComboBox operatorESSIDOptCmb;
	private JLabel operatorESSIDOptLbl;
	private JTextField operatorESSIDTxt;
	private JLabel operatorESSIDLbl;
	private JComboBox cmbHiddenESSIDOption;
	private JLabel lblHiddenESSIDOption;
	private JSpinner antennaGainSpinner;
	private JLabel antennaGainLbl;
	private JSpinner wirelessTrapThresholdSpinner;
	private JLabel wirelessTrapThresholdLbl;
	/**
	 * The watchdog option is a checkbox with a spinner under it and has no JLabel; the checkbox
	 * text serves as its caption.
	 */
	private JCheckBox lostBeaconWatchdogChkBox;
	private JSpinner lostBeaconWatchdogSpinner;
	private JPanel cellDistancePanel;
	private JComponent cellDistanceSeparator;
	private JComboBox cellDistanceOptionCmb;
	private JLabel cellDistanceOptionLbl;
	private JSpinner maxCellDistanceSpinner;
	private JLabel maxCellDistanceLbl;
	private JSpinner fairnessFactorSpinner;
	private JLabel fairnessFactorLbl;
	private JTextField measuredDistanceTxt;
	private JLabel measuredDistanceLbl;
	private JPanel noiseImmunityPanel;
	private JComponent noiseImmunityParametersSeparator;
	private JComboBox noiseImmunityStateCtrlCmb;
	private JLabel noiseImmunityStateCtrlLbl;
	private JComboBox noiseImmunityLvlCmb;
	private JLabel noiseImmunityLvlLbl;
	private JComboBox spurImmunityLvlCmb;
	private JLabel spurImmunityLvlLbl;
	private JComboBox ofdmWeakSignalCmb;
	private JLabel ofdmWeakSignalLbl;
	private JComboBox pulseDetectionSensitivityCmb;
	private JLabel pulseDetectionSensitivityLbl;
	private JPanel noiseFloorParamsPanel;
	private JComponent noiseFloorParamsSeparator;
	private JComboBox noiseFloorCalculationModeCmb;
	private JLabel noiseFloorCalculationModeLbl;
	private JSpinner noiseFloorForcedValueSpinner;
	private JLabel noiseFloorForcedValueLbl;
	private JPanel currentNoiseFloorPanel;
	private JTextField currentNoiseFloorTxt;
	private JLabel currentNoiseFloorLbl;

	/**
	 * Swapping these calls would throw NullPointerException in postInitComponents, since every
	 * widget field stays null until initComponents assigns it, and translation needs the tree that
	 * initComponents builds.
	 */
	public BUAirInterfacePanel() {
		initComponents();
		i18n.getSwingInternationalizer().translateComponent(this);
		postInitComponents();
	}

	/**
	 * Each combo gets a DefaultComboBoxModel of ComboItem entries made from a numeric code and a
	 * label. The same code is passed to the matching toString helper of the VL scalar class and
	 * the result goes through translateString, so code and text stay paired. A
	 * DefaultComboBoxModel built from a non-empty array selects its first element, so each combo
	 * starts on its first listed item, here code 1.
	 */
	private void postInitComponents() {
		cellDistanceOptionCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlCellDistanceScalar.toStringBrzaccVLCellDistanceMode(1))), new ComboItem(2, i18n.translateString(VlCellDistanceScalar.toStringBrzaccVLCellDistanceMode(2)))}));
		operatorESSIDOptCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlESSIDParametersScalar.toStringBrzaccVLOperatorESSIDOption(1))), new ComboItem(2, i18n.translateString(VlESSIDParametersScalar.toStringBrzaccVLOperatorESSIDOption(2)))}));
		cmbHiddenESSIDOption.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLAUHiddenESSIDOption(1))), new ComboItem(2, i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLAUHiddenESSIDOption(2)))}));
		noiseImmunityStateCtrlCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlNoiseImunityAlgorithm(1))), new ComboItem(2, i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlNoiseImunityAlgorithm(2)))}));
		// Levels are plain numbers shown as their own digits without translation: codes 0 to 4
		// here and 0 to 7 for spur immunity below, so picking "3" gives the item with code 3.
		noiseImmunityLvlCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(0, "0"), new ComboItem(1, "1"), new ComboItem(2, "2"), new ComboItem(3, "3"), new ComboItem(4, "4")}));
		spurImmunityLvlCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(0, "0"), new ComboItem(1, "1"), new ComboItem(2, "2"), new ComboItem(3, "3"), new ComboItem(4, "4"), new ComboItem(5, "5"), new ComboItem(6, "6"), new ComboItem(7, "7")}));
		// Code 2 is listed before code 1, so this combo opens on code 2, unlike the other combos
		// in this method, which open on code 1.
		ofdmWeakSignalCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(2, i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlOFDMWeakSignal(2))), new ComboItem(1, i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlOFDMWeakSignal(1)))}));
		pulseDetectionSensitivityCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlPulseDetectionSensitivity(1))), new ComboItem(2, i18n.translateString(VlNoiseImunityParamsScalar.toStringBrzaccVlPulseDetectionSensitivity(2)))}));
		// The only combo here with three choices, codes 1, 2 and 3, in that order.
		noiseFloorCalculationModeCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(1))), new ComboItem(2, i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(2))), new ComboItem(3, i18n.translateString(VlNoiseFloorCalcParamScalar.toStringBrzaccVLNoiseFloorCalculationMode(3)))}));
	}

	/**
	 * Getters return the live widgets placed in the layout, not copies, so any text, value or
	 * enabled state a caller sets shows on screen at once.
	 */
	public JPanel getGeneralPanel() {
		return generalPanel;
	}

	public JTextField getRadioBandTxt() {
		return radioBandTxt;
	}

	public JLabel getRadioBandLbl() {
		return radioBandLbl;
	}

	public JTextField getEssidTxt() {
		return essidTxt;
	}

	public JLabel getEssidLbl() {
		return essidLbl;
	}

	public JTextField getCurrentOperatingFrequencyTxt() {
		return currentOperatingFrequencyTxt;
	}

	public JLabel getCurrentOperatingFrequencyLbl() {
		return currentOperatingFrequencyLbl;
	}

	public JComboBox getOperatorESSIDOptCmb() {
		return operatorESSIDOptCmb;
	}

	public JLabel getOperatorESSIDOptLbl() {
		return operatorESSIDOptLbl;
	}

	public JTextField getOperatorESSIDTxt() {
		return operatorESSIDTxt;
	}

	public JLabel getOperatorESSIDLbl() {
		return operatorESSIDLbl;
	}

	public JComboBox getCmbHiddenESSIDOption() {
		return cmbHiddenESSIDOption;
	}

	public JLabel getLblHiddenESSIDOption() {
		return lblHiddenESSIDOption;
	}

	public JSpinner getAntennaGainSpinner() {
		return antennaGainSpinner;
	}

	public JLabel getAntennaGainLbl() {
		return antennaGainLbl;
	}

	public JSpinner getWirelessTrapThresholdSpinner() {
		return wirelessTrapThresholdSpinner;
	}

	public JLabel getWirelessTrapThresholdLbl() {
		return wirelessTrapThresholdLbl;
	}

	public JCheckBox getLostBeaconWatchdogChkBox() {
		return lostBeaconWatchdogChkBox;
	}

	public JSpinner getLostBeaconWatchdogSpinner() {
		return lostBeaconWatchdogSpinner;
	}

	public JPanel getCellDistancePanel() {
		return cellDistancePanel;
	}

	/**
	 * Returned with the JComponent type the field is declared with;
	 * DefaultComponentFactory.createSeparator supplies the concrete component.
	 */
	public JComponent getCellDistanceSeparator() {
		return cellDistanceSeparator;
	}

	public JComboBox getCellDistanceOptionCmb() {
		return cellDistanceOptionCmb;
	}

	public JLabel getCellDistanceOptionLbl() {
		return cellDistanceOptionLbl;
	}

	public JSpinner getMaxCellDistanceSpinner() {
		return maxCellDistanceSpinner;
	}

	public JLabel getMaxCellDistanceLbl() {
		return maxCellDistanceLbl;
	}

	public JSpinner getFairnessFactorSpinner() {
		return fairnessFactorSpinner;
	}

	public JLabel getFairnessFactorLbl() {
		return fairnessFactorLbl;
	}

	public JTextField getMeasuredDistanceTxt() {
		return measuredDistanceTxt;
	}

	public JLabel getMeasuredDistanceLbl() {
		return measuredDistanceLbl;
	}

	public JPanel getNoiseImmunityPanel() {
		return noiseImmunityPanel;
	}

	public JComponent getNoiseImmunityParametersSeparator() {
		return noiseImmunityParametersSeparator;
	}

	public JComboBox getNoiseImmunityStateCtrlCmb() {
		return noiseImmunityStateCtrlCmb;
	}

	public JLabel getNoiseImmunityStateCtrlLbl() {
		return noiseImmunityStateCtrlLbl;
	}

	public JComboBox getNoiseImmunityLvlCmb() {
		return noiseImmunityLvlCmb;
	}

	public JLabel getNoiseImmunityLvlLbl() {
		return noiseImmunityLvlLbl;
	}

	public JComboBox getSpurImmunityLvlCmb() {
		return spurImmunityLvlCmb;
	}

	public JLabel getSpurImmunityLvlLbl() {
		return spurImmunityLvlLbl;
	}

	public JComboBox getOfdmWeakSignalCmb() {
		return ofdmWeakSignalCmb;
	}

	public JLabel getOfdmWeakSignalLbl() {
		return ofdmWeakSignalLbl;
	}

	public JComboBox getPulseDetectionSensitivityCmb() {
		return pulseDetectionSensitivityCmb;
	}

	public JLabel getPulseDetectionSensitivityLbl() {
		return pulseDetectionSensitivityLbl;
	}

	public JPanel getNoiseFloorParamsPanel() {
		return noiseFloorParamsPanel;
	}

	public JComponent getNoiseFloorParamsSeparator() {
		return noiseFloorParamsSeparator;
	}

	public JComboBox getNoiseFloorCalculationModeCmb() {
		return noiseFloorCalculationModeCmb;
	}

	public JLabel getNoiseFloorCalculationModeLbl() {
		return noiseFloorCalculationModeLbl;
	}

	public JSpinner getNoiseFloorForcedValueSpinner() {
		return noiseFloorForcedValueSpinner;
	}

	public JLabel getNoiseFloorForcedValueLbl() {
		return noiseFloorForcedValueLbl;
	}

	/**
	 * The current noise floor row is a panel apart from the noise floor parameters section, so it
	 * can be shown, hidden or disabled on its own.
	 */
	public JPanel getCurrentNoiseFloorPanel() {
		return currentNoiseFloorPanel;
	}

	public JTextField getCurrentNoiseFloorTxt() {
		return currentNoiseFloorTxt;
	}

	public JLabel getCurrentNoiseFloorLbl() {
		return currentNoiseFloorLbl;
	}

	/**
	 * Creates every widget first, then builds the layouts; the texts passed here, such as
	 * "radioBand", are plain strings that the constructor then hands to translateComponent with
	 * the rest of the tree.
	 */
	private void initComponents() {
		// The factory builds only labels and separators; text fields, combos and spinners use
		// plain constructors, and the combos stay empty until postInitComponents sets their
		// models.
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		generalPanel = new JPanel();
		radioBandTxt = new JTextField();
		radioBandLbl = compFactory.createLabel("radioBand");
		essidTxt = new JTextField();
		essidLbl = compFactory.createLabel("essid");
		currentOperatingFrequencyTxt = new JTextField();
		currentOperatingFrequencyLbl = compFactory.createLabel("currentOperatingFrequency");
		operatorESSIDOptCmb = new JComboBox();
		operatorESSIDOptLbl = compFactory.createLabel("operatorESSIDOpt");
		operatorESSIDTxt = new JTextField();
		operatorESSIDLbl = compFactory.createLabel("operatorESSID");
		cmbHiddenESSIDOption = new JComboBox();
		lblHiddenESSIDOption = compFactory.createLabel("hiddenESSIDOption");
		antennaGainSpinner = new JSpinner();
		antennaGainLbl = compFactory.createLabel("antennaGain");
		wirelessTrapThresholdSpinner = new JSpinner();
		wirelessTrapThresholdLbl = compFactory.createLabel("wirelessTrapThreshold");
		// Unlike the label texts, the checkbox text is the field name itself.
		lostBeaconWatchdogChkBox = new JCheckBox("lostBeaconWatchdogChkBox");
		lostBeaconWatchdogSpinner = new JSpinner();
		cellDistancePanel = new JPanel();
		// Each section except the general one and the current noise floor row opens with a titled
		// separator from the factory, placed across all three columns.
		cellDistanceSeparator = compFactory.createSeparator("cellDistance");
		cellDistanceOptionCmb = new JComboBox();
		cellDistanceOptionLbl = compFactory.createLabel("cellDistanceOption");
		maxCellDistanceSpinner = new JSpinner();
		maxCellDistanceLbl = compFactory.createLabel("maxCellDistance");
		fairnessFactorSpinner = new JSpinner();
		fairnessFactorLbl = compFactory.createLabel("fairnessFactor");
		measuredDistanceTxt = new JTextField();
		measuredDistanceLbl = compFactory.createLabel("measuredDistance");
		noiseImmunityPanel = new JPanel();
		noiseImmunityParametersSeparator = compFactory.createSeparator("noiseImmunityParameters");
		noiseImmunityStateCtrlCmb = new JComboBox();
		noiseImmunityStateCtrlLbl = compFactory.createLabel("noiseImmunityStateCtrl");
		noiseImmunityLvlCmb = new JComboBox();
		noiseImmunityLvlLbl = compFactory.createLabel("noiseImmunityLvl");
		spurImmunityLvlCmb = new JComboBox();
		spurImmunityLvlLbl = compFactory.createLabel("spurImmunityLvl");
		ofdmWeakSignalCmb = new JComboBox();
		ofdmWeakSignalLbl = compFactory.createLabel("ofdmWeakSignal");
		pulseDetectionSensitivityCmb = new JComboBox();
		pulseDetectionSensitivityLbl = compFactory.createLabel("pulseDetectionSensitivity");
		noiseFloorParamsPanel = new JPanel();
		noiseFloorParamsSeparator = compFactory.createSeparator("noiseFloorParams");
		noiseFloorCalculationModeCmb = new JComboBox();
		noiseFloorCalculationModeLbl = compFactory.createLabel("noiseFloorCalculationMode");
		noiseFloorForcedValueSpinner = new JSpinner();
		noiseFloorForcedValueLbl = compFactory.createLabel("noiseFloorForcedValue");
		currentNoiseFloorPanel = new JPanel();
		currentNoiseFloorTxt = new JTextField();
		currentNoiseFloorLbl = compFactory.createLabel("currentNoiseFloor");

		// One CellConstraints object is reused for every add; each xy or xywh call sets its cell
		// just before the component is added.
		CellConstraints cc = new CellConstraints();
		// Empty border of 5 dialog units on top, left, bottom and right around the whole panel.
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// Column 1 holds right-aligned labels at preferred width, column 2 is a 3dlu gap, and
		// column 3 holds the input at least 90dlu wide and takes all extra width. Rows alternate
		// content and 3dlu gaps, so widgets sit on odd rows only. Here ten content rows give 19
		// row specs, and adding a widget needs one more gap and one more content row.
		generalPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		generalPanel.add(radioBandLbl, cc.xy(1, 1));
		generalPanel.add(radioBandTxt, cc.xy(3, 1));
		generalPanel.add(essidLbl, cc.xy(1, 3));
		generalPanel.add(essidTxt, cc.xy(3, 3));
		generalPanel.add(currentOperatingFrequencyLbl, cc.xy(1, 5));
		generalPanel.add(currentOperatingFrequencyTxt, cc.xy(3, 5));
		generalPanel.add(operatorESSIDOptLbl, cc.xy(1, 7));
		generalPanel.add(operatorESSIDOptCmb, cc.xy(3, 7));
		generalPanel.add(operatorESSIDLbl, cc.xy(1, 9));
		generalPanel.add(operatorESSIDTxt, cc.xy(3, 9));
		generalPanel.add(lblHiddenESSIDOption, cc.xy(1, 11));
		generalPanel.add(cmbHiddenESSIDOption, cc.xy(3, 11));
		generalPanel.add(antennaGainLbl, cc.xy(1, 13));
		generalPanel.add(antennaGainSpinner, cc.xy(3, 13));
		generalPanel.add(wirelessTrapThresholdLbl, cc.xy(1, 15));
		generalPanel.add(wirelessTrapThresholdSpinner, cc.xy(3, 15));
		// The checkbox and its spinner sit in column 3 on rows 17 and 19, with column 1 left
		// empty.
		generalPanel.add(lostBeaconWatchdogChkBox, cc.xy(3, 17));
		generalPanel.add(lostBeaconWatchdogSpinner, cc.xy(3, 19));
		// Five content rows make 9 specs: the separator on row 1, then four label and field pairs
		// on rows 3 to 9.
		cellDistancePanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		// xywh(1, 1, 3, 1) spans the separator across the label, gap and field columns.
		cellDistancePanel.add(cellDistanceSeparator, cc.xywh(1, 1, 3, 1));
		cellDistancePanel.add(cellDistanceOptionLbl, cc.xy(1, 3));
		cellDistancePanel.add(cellDistanceOptionCmb, cc.xy(3, 3));
		cellDistancePanel.add(maxCellDistanceLbl, cc.xy(1, 5));
		cellDistancePanel.add(maxCellDistanceSpinner, cc.xy(3, 5));
		cellDistancePanel.add(fairnessFactorLbl, cc.xy(1, 7));
		cellDistancePanel.add(fairnessFactorSpinner, cc.xy(3, 7));
		cellDistancePanel.add(measuredDistanceLbl, cc.xy(1, 9));
		cellDistancePanel.add(measuredDistanceTxt, cc.xy(3, 9));
		// Six content rows make 11 specs: the separator, then five label and combo pairs on rows 3
		// to 11.
		noiseImmunityPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		noiseImmunityPanel.add(noiseImmunityParametersSeparator, cc.xywh(1, 1, 3, 1));
		noiseImmunityPanel.add(noiseImmunityStateCtrlLbl, cc.xy(1, 3));
		noiseImmunityPanel.add(noiseImmunityStateCtrlCmb, cc.xy(3, 3));
		noiseImmunityPanel.add(noiseImmunityLvlLbl, cc.xy(1, 5));
		noiseImmunityPanel.add(noiseImmunityLvlCmb, cc.xy(3, 5));
		noiseImmunityPanel.add(spurImmunityLvlLbl, cc.xy(1, 7));
		noiseImmunityPanel.add(spurImmunityLvlCmb, cc.xy(3, 7));
		noiseImmunityPanel.add(ofdmWeakSignalLbl, cc.xy(1, 9));
		noiseImmunityPanel.add(ofdmWeakSignalCmb, cc.xy(3, 9));
		noiseImmunityPanel.add(pulseDetectionSensitivityLbl, cc.xy(1, 11));
		noiseImmunityPanel.add(pulseDetectionSensitivityCmb, cc.xy(3, 11));
		// Three content rows make 5 specs: the separator, the mode combo and the forced value
		// spinner.
		noiseFloorParamsPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default"));
		noiseFloorParamsPanel.add(noiseFloorParamsSeparator, cc.xywh(1, 1, 3, 1));
		noiseFloorParamsPanel.add(noiseFloorCalculationModeLbl, cc.xy(1, 3));
		noiseFloorParamsPanel.add(noiseFloorCalculationModeCmb, cc.xy(3, 3));
		noiseFloorParamsPanel.add(noiseFloorForcedValueLbl, cc.xy(1, 5));
		noiseFloorParamsPanel.add(noiseFloorForcedValueSpinner, cc.xy(3, 5));
		// A single-row panel with the same three columns as the sections, so its label and field
		// line up with those above.
		currentNoiseFloorPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default"));
		currentNoiseFloorPanel.add(currentNoiseFloorLbl, cc.xy(1, 1));
		currentNoiseFloorPanel.add(currentNoiseFloorTxt, cc.xy(3, 1));
		// The outer layout is one column that takes all extra width, with the five sections on
		// rows 1, 3, 5, 7 and 9 and 3dlu gaps between; no row grows in height.
		setLayout(new FormLayout("default:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		add(generalPanel, cc.xy(1, 1));
		add(cellDistancePanel, cc.xy(1, 3));
		add(noiseImmunityPanel, cc.xy(1, 5));
		add(noiseFloorParamsPanel, cc.xy(1, 7));
		add(currentNoiseFloorPanel, cc.xy(1, 9));
	}
}
