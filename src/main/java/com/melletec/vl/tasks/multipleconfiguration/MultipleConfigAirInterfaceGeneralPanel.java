/*
 * Builds a form for air interface settings used in multiple configuration. initComponents creates
 * and lays out every label, field and combo box, then postInitComponents fills each combo box with
 * a blank entry followed by coded, translated choices. Two listeners keep the form consistent
 * while it is edited: the lost beacon watchdog checkbox swaps its text field between a remembered
 * value and "0", and the operator ESSID option combo enables or clears the operator ESSID field.
 * Callers read and write values through the component getters; the only state the panel keeps
 * beyond its components is the remembered watchdog text.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlHiddenESSIDParametersScalar;
import com.melletec.vl.mo.VlNoiseFloorCalcParamScalar;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This panel is used to contain the following information: AirInterface MO :
 * ScanningMode ESSID Lost Beacon WatchDog Max numbers Associations Wireless
 * Traphold
 */

public class MultipleConfigAirInterfaceGeneralPanel extends JPanel {
	private static final long serialVersionUID = -56234789456897L;

	/**
	 * Static fields initialize in textual order, so this translator must stay declared above the
	 * translated string constants that call it in their initializers.
	 */
	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer(MultipleConfigAirInterfaceGeneralPanel.class);

	/**
	 * Text the watchdog field shows whenever the checkbox is unchecked, and the starting value of
	 * the remembered watchdog.
	 */
	public static final String LOST_BEACON_WATCHDOG_DISABLED = "0";

	/**
	 * Label of the blank first entry in every combo box, whose value is null so that no coded
	 * option is chosen; also used to clear the operator ESSID field.
	 */
	private static final String NULL_STRING = "";

	/**
	 * Display text for noise floor calculation mode code 1, translated once when the class loads;
	 * the next two constants do the same for codes 2 and 3.
	 */
	private static final String NOISE_FLOOR_CALCULATION_MODE_AUTOMATIC = i18n
			.translateString(VlNoiseFloorCalcParamScalar
					.toStringBrzaccVLNoiseFloorCalculationMode(
							Integer.valueOf(1)));

	private static final String NOISE_FLOOR_CALCULATION_MODE_FORCED = i18n
			.translateString(VlNoiseFloorCalcParamScalar
					.toStringBrzaccVLNoiseFloorCalculationMode(
							Integer.valueOf(2)));

	private static final String NOISE_FLOOR_CALCULATION_MODE_MIN_LEVEL = i18n
			.translateString(VlNoiseFloorCalcParamScalar
					.toStringBrzaccVLNoiseFloorCalculationMode(
							Integer.valueOf(3)));

	/* remembers the lost beacon watchdog value while the checkbox
	 * is unchecked
	 */
	private String watchdog = LOST_BEACON_WATCHDOG_DISABLED;

	/**
	 * Translated labels for hidden ESSID option codes 1 and 2 and hidden ESSID supported codes 1
	 * and 2, built once at class load from the scalar classes' code-to-text methods.
	 */
	private static final String STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_ENABLE =
		i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLAUHiddenESSIDOption(1));
	private static final String STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_DISABLE =
	    i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLAUHiddenESSIDOption(2));
	private static final String STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_ENABLE =
	    i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLSUHiddenESSIDSupported(1));
	private static final String STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_DISABLE = 
	    i18n.translateString(VlHiddenESSIDParametersScalar.toStringBrzaccVLSUHiddenESSIDSupported(2));
		
	/**
	 * The layout must be built before the combo models are filled, because the post methods
	 * dereference combo fields that initComponents creates; swapping the two calls would throw a
	 * NullPointerException.
	 */
	public MultipleConfigAirInterfaceGeneralPanel() {
		
		initComponents();
		postInitComponents();
		
	}
	
	private void postInitComponents()
	{
		postCombos();
	}

	private void postCombos() {
		postScanningModeCombo();
		postESSIDCombo();
		postHiddenESSIDOptionCombo();
		postHiddenESSIDSupportedCombo();
	}

	/**
	 * Three entries: blank (null) at index 0, code 2 at index 1, code 1 at index 2, so here index
	 * and code do not match. Each ComboItem pairs the code a caller reads back with its translated
	 * label.
	 */
	private void postHiddenESSIDOptionCombo() {
		ComboItem[] hiddenESSIDOptionItems = 
			new ComboItem[] { 
				new ComboItem(null, NULL_STRING),
				new ComboItem(2, STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_DISABLE),
				new ComboItem(1, STRING_BRZACC_VL_AU_HIDDEN_ESSID_OPTION_ENABLE) 
			};

		cmbHiddenESSIDOption.setModel(new DefaultComboBoxModel<ComboItem>(hiddenESSIDOptionItems));
	}

	/**
	 * Same three-entry shape as the hidden ESSID option combo, with the supported-side labels:
	 * blank at index 0, code 2 at index 1, code 1 at index 2.
	 */
	private void postHiddenESSIDSupportedCombo() {
		ComboItem[] hiddenESSIDSupportedItems = 
			new ComboItem[] { 
				new ComboItem(null, NULL_STRING),
				new ComboItem(2, STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_DISABLE),
				new ComboItem(1, STRING_BRZACC_VL_SU_HIDDEN_ESSID_SUPPORTED_ENABLE) 
			};

		cmbHiddenESSIDSupported.setModel(new DefaultComboBoxModel<ComboItem>(hiddenESSIDSupportedItems));
	}

	/**
	 * Entries run in code order after the blank one, so index equals code: index 1 holds code 1
	 * and index 2 holds code 2.
	 */
	private void postScanningModeCombo() {
		ComboItem[] scanningModeItems = new ComboItem[] {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, i18n.translateString(
						VlAirInterfaceScalar
								.toStringBrzaccVLScanningMode(Integer
										.valueOf(1)))),
				new ComboItem(2, i18n.translateString(
						VlAirInterfaceScalar
								.toStringBrzaccVLScanningMode(Integer
										.valueOf(2)))) };

		scanningModeCmb.setModel(new DefaultComboBoxModel<ComboItem>(
				scanningModeItems));
	}

	/**
	 * Also in code order; operatorESSIDOptCmbActionPerformed depends on this, since it treats
	 * index 1 (code 1) as the entry that disables the operator ESSID field.
	 */
	private void postESSIDCombo() {
		ComboItem[] OperatorESSIDOptItems = new ComboItem[] {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1, i18n.translateString(VlESSIDParametersScalar
						.toStringBrzaccVLOperatorESSIDOption(Integer
								.valueOf(1)))),
				new ComboItem(2, i18n.translateString(VlESSIDParametersScalar
						.toStringBrzaccVLOperatorESSIDOption(Integer
								.valueOf(2)))) };

		operatorESSIDOptCmb.setModel(new DefaultComboBoxModel<ComboItem>(
				OperatorESSIDOptItems));
	}

	/**
	 * Fires on every state change of the checkbox, including a programmatic setSelected that
	 * changes it. Example: the box is checked, the user types 30 and unchecks it; watchdog becomes
	 * "30" and the field shows a disabled "0"; checking again restores "30" and enables the field.
	 */
	private void lostBeaconWatchdogChkBoxItemStateChanged(ItemEvent e) {
		if (lostBeaconWatchdogChkBox.isSelected()) {

			lostBeaconWatchdogTxt.setText(watchdog);
			lostBeaconWatchdogTxt.setEnabled(true);
		} else {

			// The typed value must be saved before the field is reset, or it would be lost for the
			// next check.
			watchdog = lostBeaconWatchdogTxt.getText();
			lostBeaconWatchdogTxt.setText(LOST_BEACON_WATCHDOG_DISABLED);
			lostBeaconWatchdogTxt.setEnabled(false);
		}
	}


	/**
	 * Getters return the live components that stay in the layout; callers read and write the
	 * form's values through them.
	 */
	public JTextField getMaxNbOfAssocTxt() {
		return maxNbOfAssocTxt;
	}

	public JTextField getLostBeaconWatchdogTxt() {
		return lostBeaconWatchdogTxt;
	}

	public JTextField getWirelessTrapThresholdTxt() {
		return wirelessTrapThresholdTxt;
	}

	/**
	 * Decides by index, not by the item's code, so reordering the entries in postESSIDCombo
	 * changes which choice disables the field. Index 1 clears and locks the field; the blank entry
	 * at 0 and index 2 both enable it and leave any text in place.
	 */
	private void operatorESSIDOptCmbActionPerformed(ActionEvent e) 
	{
		
		if ( 1 == operatorESSIDOptCmb.getSelectedIndex() ) // Disable
		{
			operatorESSIDTxt.setEnabled( false );
			operatorESSIDTxt.setText( NULL_STRING );
		}
		else // Enable
		{
			operatorESSIDTxt.setEnabled( true );	
		}
	}
	
	public JLabel getLblHiddenESSIDOption() {
		return lblHiddenESSIDOption;
	}

	public JComboBox getCmbHiddenESSIDOption() {
		return cmbHiddenESSIDOption;
	}

	public JLabel getLblHiddenESSIDSupported() {
		return lblHiddenESSIDSupported;
	}

	public JComboBox getCmbHiddenESSIDSupported() {
		return cmbHiddenESSIDSupported;
	}

	public JLabel getLblHiddenESSIDTimeout() {
		return lblHiddenESSIDTimeout;
	}

	public JTextField getTxtHiddenESSIDTimeout() {
		return txtHiddenESSIDTimeout;
	}

    /**
     * The outer grid stacks separators, the ESSID row, the inner AUBUParametersPanel and the
     * scanning and hidden ESSID rows, each pair using label column 3 and the 70 dlu field column
     * 5, with filling columns 1 and 7 centering them. One CellConstraints is reused for every add;
     * FormLayout keeps its own copy of each constraint, so changing cc for the next component
     * leaves earlier placements intact.
     */
    private void initComponents() {
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        CommonParametersSeparator = compFactory.createSeparator("CommonParameters");
        essidLbl = new JLabel();
        essidTxt = new JTextField();
        AUBUParametersPanel = new JPanel();
        AUABUParametersSeparator = compFactory.createSeparator("AUBUParameters");
        maximumNumberOfAssociationsLbl = new JLabel();
        maxNbOfAssocTxt = new JTextField();
        operatorESSIDOptLbl = new JLabel();
        operatorESSIDOptCmb = new JComboBox<>();
        lostBeaconWatchdogChkBox = new JCheckBox();
        lostBeaconWatchdogTxt = new JTextField();
        operatorESSIDLbl = new JLabel();
        operatorESSIDTxt = new JTextField();
        wirelessTrapThresholdLbl = new JLabel();
        wirelessTrapThresholdTxt = new JTextField();
        lblHiddenESSIDOption = new JLabel();
        cmbHiddenESSIDOption = new JComboBox<>();
        SURBParametersSeparator = compFactory.createSeparator("SURBParameters");
        scanningModeLbl = new JLabel();
        scanningModeCmb = new JComboBox<>();
        lblHiddenESSIDSupported = new JLabel();
        cmbHiddenESSIDSupported = new JComboBox<>();
        lblHiddenESSIDTimeout = new JLabel();
        txtHiddenESSIDTimeout = new JTextField();
        bottomTextLbl = new JLabel();
        CellConstraints cc = new CellConstraints();
        
        // ======== this ========
        setPreferredSize(null);
        setBorder(new EmptyBorder(7, 5, 5, 5));
        // Only odd rows hold components; even rows are line gaps. Row 15 is the only row with grow
        // weight and holds nothing, so spare height collects there and pushes bottomTextLbl in row
        // 17 to the bottom.
        setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));
        // Separators and the inner panel span all seven columns so they stretch across the form,
        // while labels and fields stay in the centered middle columns.
        add(CommonParametersSeparator, cc.xywh(1, 1, 7, 1));

        // ---- essidLbl ----
        essidLbl.setText("ESSID");
        essidLbl.setLabelFor(essidTxt);
        add(essidLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(essidTxt, cc.xy(5, 3));

        // ======== AUBUParametersPanel ========
        {
            // Two label/field pairs per row: labels in columns 3 and 9, fields in 70 dlu columns 5
            // and 11, split by a 20 dlu spacer in column 7. Rows 1 and 11 are fixed 10 dlu padding
            // above the separator and below the last row.
            AUBUParametersPanel.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(70)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(20)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(70)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                    },
                    new RowSpec[] {
                        new RowSpec(Sizes.dluY(10)),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(Sizes.dluY(10))
                    }));

            // ---- AUABUParametersSeparator ----
            AUBUParametersPanel.add(AUABUParametersSeparator, cc.xywh(1, 3, 13, 1));

            // ---- maximumNumberOfAssociationsLbl ----
            maximumNumberOfAssociationsLbl.setText("MaximumNumberOfAssociations");
            maximumNumberOfAssociationsLbl.setLabelFor(maxNbOfAssocTxt);
            AUBUParametersPanel.add(maximumNumberOfAssociationsLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            AUBUParametersPanel.add(maxNbOfAssocTxt, cc.xy(5, 5));

            // ---- operatorESSIDOptLbl ----
            operatorESSIDOptLbl.setText("OperatorESSIDOption");
            operatorESSIDOptLbl.setLabelFor(operatorESSIDOptCmb);
            AUBUParametersPanel.add(operatorESSIDOptLbl, cc.xywh(9, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            // ---- operatorESSIDOptCmb ----
            operatorESSIDOptCmb.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    operatorESSIDOptCmbActionPerformed(e);
                }
            });
            AUBUParametersPanel.add(operatorESSIDOptCmb, cc.xy(11, 5));

            // ---- lostBeaconWatchdogChkBox ----
            lostBeaconWatchdogChkBox.setText("LostBeaconWatchDog");
            lostBeaconWatchdogChkBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    lostBeaconWatchdogChkBoxItemStateChanged(e);
                }
            });
            AUBUParametersPanel.add(lostBeaconWatchdogChkBox, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            // ---- lostBeaconWatchdogTxt ----
            lostBeaconWatchdogTxt.setEnabled(false);
            // Starts disabled with "0", matching the unchecked checkbox and the initial watchdog
            // value, so the first check also shows "0".
            lostBeaconWatchdogTxt.setText("0");
            AUBUParametersPanel.add(lostBeaconWatchdogTxt, cc.xy(5, 7));

            // ---- operatorESSIDLbl ----
            operatorESSIDLbl.setText("OperatorESSID");
            AUBUParametersPanel.add(operatorESSIDLbl, cc.xywh(9, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            AUBUParametersPanel.add(operatorESSIDTxt, cc.xy(11, 7));

            // ---- wirelessTrapThresholdLbl ----
            wirelessTrapThresholdLbl.setText("WirelessTrapThreshold");
            wirelessTrapThresholdLbl.setLabelFor(wirelessTrapThresholdTxt);
            AUBUParametersPanel.add(wirelessTrapThresholdLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            AUBUParametersPanel.add(wirelessTrapThresholdTxt, cc.xy(5, 9));

            // ---- lblHiddenESSIDOption ----
            lblHiddenESSIDOption.setText("HiddenESSIDOption");
            AUBUParametersPanel.add(lblHiddenESSIDOption, cc.xywh(9, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            AUBUParametersPanel.add(cmbHiddenESSIDOption, cc.xy(11, 9));
        }
        // The inner panel fills outer row 5 across all columns, so its own grid sizes its rows
        // independently of the outer column widths.
        add(AUBUParametersPanel, cc.xywh(1, 5, 7, 1));
        add(SURBParametersSeparator, cc.xywh(1, 7, 7, 1));

        // ---- scanningModeLbl ----
        scanningModeLbl.setText("ScanningMode");
        scanningModeLbl.setLabelFor(scanningModeCmb);
        add(scanningModeLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(scanningModeCmb, cc.xy(5, 9));

        // ---- lblHiddenESSIDSupported ----
        lblHiddenESSIDSupported.setText("HiddenESSIDSupported");
        add(lblHiddenESSIDSupported, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(cmbHiddenESSIDSupported, cc.xy(5, 11));

        // ---- lblHiddenESSIDTimeout ----
        lblHiddenESSIDTimeout.setText("HiddenESSIDTimeout");
        add(lblHiddenESSIDTimeout, cc.xywh(3, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(txtHiddenESSIDTimeout, cc.xy(5, 13));

        // ---- bottomTextLbl ----
        bottomTextLbl.setText("bottomText");
        // Spans columns 1 to 5, so the text can start left of the label column but stops before
        // the right filling column.
        add(bottomTextLbl, cc.xywh(1, 17, 5, 1));
    }
	
	/**
	 * While the checkbox is checked the field holds the live value, and this remembered text is
	 * stale until the next uncheck copies the field into it.
	 */
	public String getWatchdog() {
		return watchdog;
	}

	
	/**
	 * Sets what the field shows the next time the checkbox becomes checked; if the box is already
	 * checked, the next uncheck overwrites it with the field text.
	 */
	public void setWatchdog(String watchdog) {
		this.watchdog = watchdog;
	}

	
	public JCheckBox getLostBeaconWatchdogChkBox() {
		return lostBeaconWatchdogChkBox;
	}


	/**
	 * Replaces only the reference that the getter and the item handler read; the checkbox placed
	 * in the layout and carrying the item listener stays the one created in initComponents.
	 */
	public void setLostBeaconWatchdogChkBox(
			JCheckBox lostBeaconWatchdogChkBox) {
		this.lostBeaconWatchdogChkBox = lostBeaconWatchdogChkBox;
	}


	public JComboBox getScanningModeCmb() {
		return scanningModeCmb;
	}


	public void setScanningModeCmb(JComboBox scanningModeCmb) {
		this.scanningModeCmb = scanningModeCmb;
	}


	public JTextField getEssidTxt() {
		return essidTxt;
	}


	public void setEssidTxt(JTextField essidTxt) {
		this.essidTxt = essidTxt;
	}


	public JComboBox getOperatorESSIDOptCmb() {
		return operatorESSIDOptCmb;
	}


	public void setOperatorESSIDOptCmb(
			JComboBox operatorESSIDOptCmb) {
		this.operatorESSIDOptCmb = operatorESSIDOptCmb;
	}


	public JTextField getOperatorESSIDTxt() {
		return operatorESSIDTxt;
	}


	public void setOperatorESSIDTxt(JTextField operatorESSIDTxt) {
		this.operatorESSIDTxt = operatorESSIDTxt;
	}


	public JPanel getAUBUParametersPanel() {
		return AUBUParametersPanel;
	}


	public JComponent getSURBParametersSeparator() {
		return SURBParametersSeparator;
	}


	public JComponent getCommonParametersSeparator() {
		return CommonParametersSeparator;
	}
	
    private JComponent CommonParametersSeparator;
    private JLabel essidLbl;
    private JTextField essidTxt;
    private JPanel AUBUParametersPanel;
    private JComponent AUABUParametersSeparator;
    private JLabel maximumNumberOfAssociationsLbl;
    private JTextField maxNbOfAssocTxt;
    private JLabel operatorESSIDOptLbl;
    private JComboBox operatorESSIDOptCmb;
    private JCheckBox lostBeaconWatchdogChkBox;
    private JTextField lostBeaconWatchdogTxt;
    private JLabel operatorESSIDLbl;
    private JTextField operatorESSIDTxt;
    private JLabel wirelessTrapThresholdLbl;
    private JTextField wirelessTrapThresholdTxt;
    private JLabel lblHiddenESSIDOption;
    private JComboBox cmbHiddenESSIDOption;
    private JComponent SURBParametersSeparator;
    private JLabel scanningModeLbl;
    private JComboBox scanningModeCmb;
    private JLabel lblHiddenESSIDSupported;
    private JComboBox cmbHiddenESSIDSupported;
    private JLabel lblHiddenESSIDTimeout;
    private JTextField txtHiddenESSIDTimeout;
    private JLabel bottomTextLbl;
}
