/*
 * Builds a Swing panel for noise floor field calibration on a JGoodies FormLayout grid. It holds
 * read-only fields for calibration status, last result and bandwidth used, a run button and a
 * calibration option chooser. The constructor first creates and places the widgets, then fills the
 * option combo with three translated entries, and only then translates the whole panel. The owning
 * form gets button clicks through performRunCalibration and reads or writes the widgets through
 * the getters. The button and combo start disabled, so enabling them is left to the form.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlNoiseFloorIndParamsScalar;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Container panel for the noise floor calibration parameters of a
 * NoiseFloorParametersConfigForm.
 */
public class NoiseFloorParametersPanel extends JPanel {

    /**
     * One translator shared by all instances; it translates the combo item labels and, in the
     * constructor, the whole panel.
     */
    static final Internationalizer i18n = Internationalizer
			.getInternationalizer(NoiseFloorParametersPanel.class);
    
    /**
     * Button clicks are passed to this form; it is not checked for null here, so a null form only
     * fails when the button is clicked.
     */
    private NoiseFloorParametersConfigForm form;
    
	/**
	 * The order matters: initComponents creates calibrationOptionCmb, so postInitComponents would
	 * throw a NullPointerException if it ran first. Translation runs last so that it also sees the
	 * texts set during construction.
	 */
	public NoiseFloorParametersPanel(NoiseFloorParametersConfigForm form) {
        this.form = form;
		initComponents();
        postInitComponents();
		i18n.getSwingInternationalizer().translateComponent(this);
	}

	/** Initialize some data */
    private void postInitComponents() {
        postInitCalibrationOptionCmb();
    }

    /**
     * Each item pairs a code of 1, 2 or 3 with the translated text that
     * VlNoiseFloorIndParamsScalar gives for that code; for example, the item with id 2 shows the
     * translated text for code 2. Setting a new model replaces any items the combo held before.
     */
    private void postInitCalibrationOptionCmb() {
		ComboItem[] calibrationOptionCmbItems = new ComboItem[] {
                new ComboItem(1, i18n.translateString(VlNoiseFloorIndParamsScalar
                    .toStringBrzaccVLNoiseFloorIndicationUseCalibration(1))),
                new ComboItem(2, i18n.translateString(VlNoiseFloorIndParamsScalar
                    .toStringBrzaccVLNoiseFloorIndicationUseCalibration(2))),
                new ComboItem(3, i18n.translateString(VlNoiseFloorIndParamsScalar
                    .toStringBrzaccVLNoiseFloorIndicationUseCalibration(3)))
            };
        calibrationOptionCmb.setModel(new DefaultComboBoxModel<ComboItem>(calibrationOptionCmbItems));
	}

    /**
     * Delegates straight to the form without checking state; the button's enabled flag decides
     * when this can fire.
     */
    private void runCalibrationBtnActionPerformed(ActionEvent e) {
        form.performRunCalibration();
    }

	/**
	 * The grid has 15 columns and 13 rows, with content in the odd indices and gaps in the even
	 * ones. Columns 1 and 15 have weight 1.0, so they take the extra width and keep the content in
	 * the middle. Row 13 has weight 1.0 and takes the extra height below the last row.
	 */
	private void initComponents() {
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        paramsCalibrationSeparator = compFactory.createSeparator("NoiseFloorParametersCalibration");
        fieldCalibrationStatusLbl = new JLabel();
        fieldCalibrationStatusTxt = new JTextField();
        runCalibrationBtn = new JButton();
        lastFieldCalibrationResultLbl = new JLabel();
        lastFieldCalibrationResultTxt = new JTextField();
        bandwidthUsedForLastCalibrationLbl = new JLabel();
        bandwidthUsedForLastCalibrationTxt = new JTextField();
        label1 = new JLabel();
        calibrationOptionLbl = new JLabel();
        calibrationOptionCmb = new JComboBox<ComboItem>();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // The minimum size is in pixels; clearing the preferred size lets the FormLayout compute
        // it from the row and column specs.
        setMinimumSize(new Dimension(653, 495));
        setPreferredSize(null);
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(30), 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(30)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)},
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0)
            }));
        // The separator spans all 15 columns of row 1; row 3 is a fixed 10 dlu spacer before the
        // first field row.
        add(paramsCalibrationSeparator,
            cc.xywh(1, 1, 15, 1));

        //---- fieldCalibrationStatusLbl ----
        fieldCalibrationStatusLbl.setText("FieldCalibrationStatus");
        fieldCalibrationStatusLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(fieldCalibrationStatusLbl,
            cc.xy(3, 5));

        //---- fieldCalibrationStatusTxt ----
        fieldCalibrationStatusTxt.setEditable(false);
        add(fieldCalibrationStatusTxt,
            cc.xy(5, 5));

        //---- runCalibrationBtn ----
        runCalibrationBtn.setText("RunCalibration");
        runCalibrationBtn.setEnabled(false);
        runCalibrationBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                runCalibrationBtnActionPerformed(e);
            }
        });
        // Column 11 is the second 90 dlu column, so the button lines up above the bandwidth field
        // in row 7.
        add(runCalibrationBtn,
            cc.xy(11, 5));

        //---- lastFieldCalibrationResultLbl ----
        lastFieldCalibrationResultLbl.setText("LastFieldCalibrationResult");
        lastFieldCalibrationResultLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lastFieldCalibrationResultLbl,
            cc.xy(3, 7));

        //---- lastFieldCalibrationResultTxt ----
        lastFieldCalibrationResultTxt.setEditable(false);
        add(lastFieldCalibrationResultTxt,
            cc.xy(5, 7));

        //---- bandwidthUsedForLastCalibrationLbl ----
        bandwidthUsedForLastCalibrationLbl.setText("BandwidthUsedForLastFieldCalibration1");
        bandwidthUsedForLastCalibrationLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(bandwidthUsedForLastCalibrationLbl,
            cc.xy(9, 7));

        //---- bandwidthUsedForLastCalibrationTxt ----
        bandwidthUsedForLastCalibrationTxt.setEditable(false);
        add(bandwidthUsedForLastCalibrationTxt,
            cc.xy(11, 7));

        //---- label1 ----
        label1.setText("BandwidthUsedForLastFieldCalibration2");
        label1.setHorizontalAlignment(SwingConstants.RIGHT);
        // This label spans rows 8 to 9 and is aligned to the top, so it sits just under the
        // bandwidth label in column 9 as its second line. Row 9 has a weight of 0, so it does not
        // grow.
        add(label1,
            cc.xywh(9, 8, 1, 2, CellConstraints.DEFAULT, CellConstraints.TOP));

        //---- calibrationOptionLbl ----
        calibrationOptionLbl.setText("CalibrationOption");
        calibrationOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(calibrationOptionLbl,
            cc.xy(3, 11));

        //---- calibrationOptionCmb ----
        calibrationOptionCmb.setEnabled(false);
        add(calibrationOptionCmb,
            cc.xy(5, 11));
    }

    private JComponent paramsCalibrationSeparator;
    private JLabel fieldCalibrationStatusLbl;
    private JTextField fieldCalibrationStatusTxt;
    private JButton runCalibrationBtn;
    private JLabel lastFieldCalibrationResultLbl;
    private JTextField lastFieldCalibrationResultTxt;
    private JLabel bandwidthUsedForLastCalibrationLbl;
    private JTextField bandwidthUsedForLastCalibrationTxt;
    private JLabel label1;
    private JLabel calibrationOptionLbl;
    /**
     * Declared as a raw type, but it is created as a JComboBox of ComboItem, and
     * postInitCalibrationOptionCmb puts only ComboItem entries in it.
     */
    private JComboBox calibrationOptionCmb;
	
    /**
     * The getters return the live components rather than their values, so the form's changes to
     * text, selection or enabled state show on the panel at once.
     */
    public JTextField getBandwidthUsedForLastCalibrationTxt() {
        return bandwidthUsedForLastCalibrationTxt;
    }

    public JComboBox getCalibrationOptionCmb() {
        return calibrationOptionCmb;
    }

    public JTextField getFieldCalibrationStatusTxt() {
        return fieldCalibrationStatusTxt;
    }

    public JTextField getLastFieldCalibrationResultTxt() {
        return lastFieldCalibrationResultTxt;
    }

    public JButton getRunCalibrationBtn() {
        return runCalibrationBtn;
    }
}
