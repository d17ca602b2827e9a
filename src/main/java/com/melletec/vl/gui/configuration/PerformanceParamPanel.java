/*
 * Builds a Swing form of labelled combo boxes and spinners for performance parameters such as
 * contention windows, RTS, burst, concatenation, AIFS and adaptive modulation, placed on a
 * JGoodies FormLayout grid. Some settings sit in small nested panels, and the last group sits in a
 * titled sub-panel. The constructor first creates and places every component, then translates the
 * panel and fills the fixed choice lists. Each control, and several labels and nested panels, is
 * exposed through getters so other code can read or preset values. Three combo boxes and every
 * spinner get no items or models beyond Swing defaults in this class.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class PerformanceParamPanel extends javax.swing.JPanel {
	/**
	 * Fixed value, so serialized panels stay compatible as long as it is left unchanged.
	 */
	private static final long serialVersionUID = -5266905903089061675L;
	/**
	 * Must stay declared above the translated constants below, because static initializers run in
	 * text order and those constants call it during class initialization.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(PerformanceParamPanel.class);
    /**
     * Translated once, when the class is initialized, so these texts keep the language in effect
     * at that moment for the life of the class.
     */
    private static final String HIGH = i18n.translateString("high"),
        NORMAL = i18n.translateString("normal"), BLOCKED = i18n
            .translateString("blocked"), ENABLE = i18n
            .translateString("enable"), DISABLE = i18n
            .translateString("disable");
    /**
     * One static array backs four combo boxes (burst, concatenation, adaptive modulation,
     * retries): value 1 means disable and 2 means enable, and each box gets its own model built
     * from the same items.
     */
    private static final ComboItem[] disableEnableItems = new ComboItem[] {
            new ComboItem(1, DISABLE), new ComboItem(2, ENABLE) };
    private static final String ONE_SLOT = i18n.translateString("oneSlot"),
        TWO_SLOTS = i18n.translateString("twoSlots");
    /**
     * Display texts for the two RTS duration choices built in postInitComponents, with values 1
     * for short and 2 for long.
     */
    private static final String SHORT_RTS_DURATION = i18n.translateString("short_rts_duration"),
            LONG_RTS_DURATION = i18n.translateString("long_rts_duration");


    /**
     * Order matters: postInitComponents sets models on combo boxes that initComponents creates, so
     * swapping the calls would throw NullPointerException.
     */
    public PerformanceParamPanel() {
        initComponents();
        postInitComponents();
    }

	/**
	 * Runs after the component tree exists: it hands the whole panel to the Swing
	 * internationalizer, then gives the choice-list combo boxes their models and selects the first
	 * entry in each.
	 */
	private void postInitComponents() {
        // Called only after initComponents has set every label text and added every child, so the
        // call sees the complete tree.
        i18n.getSwingInternationalizer().translateComponent(this);
        // Nine entries: a fixed 0 first, then one value per index from 1 to 8.
        ComboItem[] minContentItems = new ComboItem[9];
        minContentItems[0] = new ComboItem(0, "0");
        for (Integer i = 1; i < minContentItems.length; ++i) {
            // Each value is two to the power (i+2), minus one: i=1 gives 8-1=7, i=2 gives 15, and
            // i=8 gives 1024-1=1023, so the list reads 0, 7, 15, 31, 63, 127, 255, 511, 1023.
            Integer value = (1 << (i + 2)) - 1;
            minContentItems[i] = new ComboItem(value, value.toString());
        }
        minContentionWindowCmb.setModel(new DefaultComboBoxModel<>(minContentItems));
        // Starts at the first entry, so the minimum shows 0 until a caller selects something else.
        minContentionWindowCmb.setSelectedIndex(0);

        // Eight entries with no zero entry, unlike the minimum list.
        ComboItem[] maxContentItems = new ComboItem[8];
        for (Integer i = 0; i < maxContentItems.length; ++i) {
            // Here the exponent is i+3: i=0 gives 8-1=7 and i=7 gives 1023, so the list runs 7,
            // 15, … 1023 and the default selection is 7.
            Integer value = (1 << (i + 3)) - 1;
            maxContentItems[i] = new ComboItem(value, value.toString());
        }
        maxContentionWindowCmb.setModel(new DefaultComboBoxModel<>(maxContentItems));
        maxContentionWindowCmb.setSelectedIndex(0);

        // Index 0 is the disable item (value 1), so burst mode starts disabled; the next three
        // boxes that use this array start the same way.
        burstModeOptionCmb.setModel(new DefaultComboBoxModel<>(disableEnableItems));
        burstModeOptionCmb.setSelectedIndex(0);

        concatOptionCmb.setModel(new DefaultComboBoxModel<>(disableEnableItems));
        concatOptionCmb.setSelectedIndex(0);

        adaptiveModulationOptionCmb.setModel(new DefaultComboBoxModel<>(disableEnableItems));
        adaptiveModulationOptionCmb.setSelectedIndex(0);

        // Value 1 is normal and 2 is high, and index 0 starts the threshold at normal.
        ComboItem[] normalHighItems = new ComboItem[] {
            new ComboItem(1, NORMAL), new ComboItem(2, HIGH) };
        adaptiveModulationThreasoldCmb.setModel(new DefaultComboBoxModel<>(normalHighItems));
        adaptiveModulationThreasoldCmb.setSelectedIndex(0);

        retriesCmb.setModel(new DefaultComboBoxModel<>(disableEnableItems));
        retriesCmb.setSelectedIndex(0);

        // Built locally, unlike the disable/enable array, and used only by the RTS duration box,
        // which starts on short (value 1).
        ComboItem[] shortLongRtsDurationItems = new ComboItem[] {
                new ComboItem(1, SHORT_RTS_DURATION), new ComboItem(2, LONG_RTS_DURATION) };
         rtsDurationCmb.setModel(new DefaultComboBoxModel<>(shortLongRtsDurationItems));
         rtsDurationCmb.setSelectedIndex(0);
    }


    /**
     * Creates every component, then sets layouts and adds each child with its grid cell; label
     * texts set here are plain strings, passed later to the internationalizer.
     */
    private void initComponents() {
        // Used here only to build the separator with a title.
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        minContentionWindowLbl = new JLabel();
        minContentionWindowCmb = new JComboBox<>();
        maxContentionWindowLbl = new JLabel();
        maxContentionWindowCmb = new JComboBox<>();
        rtsThresholdPanel = new JPanel();
        rtsThreasoldLbl = new JLabel();
        // A JSpinner built with no model gets a SpinnerNumberModel starting at 0 with no bounds;
        // no spinner in this class receives another model.
        rtsThreasoldSpn = new JSpinner();
        noHWRetriesPanel = new JPanel();
        noHWRetriesLbl = new JLabel();
        noHWRetriesSpn = new JSpinner();
        avgSnrMemoryFactorLbl = new JLabel();
        avgSnrMemoryFactorSpn = new JSpinner();
        maxModulationLevelLbl = new JLabel();
        // This box and the multicast modulation and algorithm boxes receive no items in this
        // class, so they stay empty unless filled through their getters.
        maxModulationLevelCmb = new JComboBox<>();
        multicastModulationPanel = new JPanel();
        multicastModulationLevelLbl = new JLabel();
        multicastModulationLevelCmb = new JComboBox<>();
        burstPanel = new JPanel();
        burstModeOptionLbl = new JLabel();
        burstModeOptionCmb = new JComboBox<>();
        burstIntervalLbl = new JLabel();
        burstIntervalSpn = new JSpinner();
        concatOptionLbl = new JLabel();
        concatOptionCmb = new JComboBox<>();
        maxConcatFrameSizeLbl = new JLabel();
        maxConcatFrameSizeSpn = new JSpinner();
        AIFSPanel = new JPanel();
        aifsLbl = new JLabel();
        aifsSpn = new JSpinner();
        // Returns a plain JComponent, which is why the field holding it is typed JComponent and
        // not JLabel or JSeparator.
        separator2 = compFactory.createSeparator("adaptiveModulationParams");
        adaptiveModulationOptionLbl = new JLabel();
        adaptiveModulationOptionCmb = new JComboBox<>();
        minIntervalAdaptiveModulationSpn = new JSpinner();
        minIntervalAdaptiveModulationLbl = new JLabel();
        adaptiveModulationThreasoldLbl = new JLabel();
        adaptiveModulationThreasoldCmb = new JComboBox<>();
        adaptModHistorySizeLbl = new JLabel();
        adaptModHistorySizeSpn = new JSpinner();
        newAdaptiveModPnl = new JPanel();
        adaptiveModAlgorithmLbl = new JLabel();
        adaptiveModAlgCmb = new JComboBox<>();
        RetriesLbl = new JLabel();
        retriesCmb = new JComboBox<>();
        rtsDurationLbl = new JLabel();
        rtsDurationCmb = new JComboBox<>();
        packetThresholdLbl = new JLabel();
        packetThresholdSpn = new JSpinner();
        packetNrLbl = new JLabel();
        packetNrSpn = new JSpinner();
        bottomTextLbl = new JLabel();
        // One CellConstraints object is reused for every add; each xy or xywh call overwrites and
        // returns it, and FormLayout keeps its own copy at add time, so earlier placements are not
        // disturbed.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Ten columns: columns 1 and 9 grow equally to take spare width and centre the form,
        // column 3 holds labels at preferred width, column 5 holds controls at a fixed 70 dlu, and
        // the even columns are gaps. Rows alternate content (odd) and line gaps (even) up to row
        // 43. Row 31 is set to fill with weight 0, so no row takes extra height.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC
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
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0),
                FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC
            }));

        //---- minContentionWindowLbl ----
        minContentionWindowLbl.setText("minContentionWindow");
        // Typical pattern: the label sits right-aligned in column 3, and its control sits in
        // column 5 on the same odd row.
        add(minContentionWindowLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(minContentionWindowCmb, cc.xy(5, 1));

        //---- maxContentionWindowLbl ----
        maxContentionWindowLbl.setText("maxContentionWindow");
        add(maxContentionWindowLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(maxContentionWindowCmb, cc.xy(5, 3));

        //======== rtsThresholdPanel ========
        {
            // The nested grid copies the outer columns 3 to 5: a growing label column, a gap and a
            // 70 dlu column. Spanning the panel across columns 3 to 5 therefore keeps its spinner
            // the same width as the outer controls.
            rtsThresholdPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                RowSpec.decodeSpecs("default")));

            //---- rtsThreasoldLbl ----
            rtsThreasoldLbl.setText("rtsThreasolds");
            rtsThresholdPanel.add(rtsThreasoldLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            rtsThresholdPanel.add(rtsThreasoldSpn, cc.xy(3, 1));
        }
        // Width 3 spans outer columns 3, 4 and 5, matching the nested panel's three columns.
        add(rtsThresholdPanel, cc.xywh(3, 5, 3, 1));

        //======== noHWRetriesPanel ========
        {
            noHWRetriesPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                RowSpec.decodeSpecs("default")));

            //---- noHWRetriesLbl ----
            noHWRetriesLbl.setText("noHWRetries");
            noHWRetriesPanel.add(noHWRetriesLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            noHWRetriesPanel.add(noHWRetriesSpn, cc.xy(3, 1));
        }
        add(noHWRetriesPanel, cc.xywh(3, 7, 3, 1));

        //---- avgSnrMemoryFactorLbl ----
        avgSnrMemoryFactorLbl.setText("avgSnrMemoryFactor");
        add(avgSnrMemoryFactorLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(avgSnrMemoryFactorSpn, cc.xy(5, 9));

        //---- maxModulationLevelLbl ----
        maxModulationLevelLbl.setText("maxModulationLevel");
        add(maxModulationLevelLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(maxModulationLevelCmb, cc.xy(5, 11));

        //======== multicastModulationPanel ========
        {
            // Unlike the other single-row nested panels, this row uses "fill:default", so the
            // label and combo stretch to the row height.
            multicastModulationPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                RowSpec.decodeSpecs("fill:default")));

            //---- multicastModulationLevelLbl ----
            multicastModulationLevelLbl.setText("multicastModulationLevel");
            multicastModulationPanel.add(multicastModulationLevelLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            multicastModulationPanel.add(multicastModulationLevelCmb, cc.xy(3, 1));
        }
        add(multicastModulationPanel, cc.xywh(3, 13, 3, 1));

        //======== burstPanel ========
        {
            // Two content rows with a line gap between them, which puts burst mode and interval
            // inside one nested panel at outer row 15.
            burstPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- burstModeOptionLbl ----
            burstModeOptionLbl.setText("burstModeOption");
            burstPanel.add(burstModeOptionLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            burstPanel.add(burstModeOptionCmb, cc.xy(3, 1));

            //---- burstIntervalLbl ----
            burstIntervalLbl.setText("burstInterval");
            burstPanel.add(burstIntervalLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            burstPanel.add(burstIntervalSpn, cc.xy(3, 3));
        }
        add(burstPanel, cc.xywh(3, 15, 3, 1));

        //---- concatOptionLbl ----
        concatOptionLbl.setText("concatOption");
        add(concatOptionLbl, cc.xywh(3, 17, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(concatOptionCmb, cc.xy(5, 17));

        //---- maxConcatFrameSizeLbl ----
        maxConcatFrameSizeLbl.setText("maxConcatFrameSize");
        add(maxConcatFrameSizeLbl, cc.xywh(3, 19, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(maxConcatFrameSizeSpn, cc.xy(5, 19));

        //======== AIFSPanel ========
        {
            AIFSPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70))
                },
                RowSpec.decodeSpecs("default")));

            //---- aifsLbl ----
            aifsLbl.setText("AIFS");
            AIFSPanel.add(aifsLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            AIFSPanel.add(aifsSpn, cc.xy(3, 1));
        }
        add(AIFSPanel, cc.xywh(3, 21, 3, 1));
        // The separator spans columns 1 to 9, so it reaches across both growing margins; row 23
        // holds no component.
        add(separator2, cc.xywh(1, 25, 9, 1));

        //---- adaptiveModulationOptionLbl ----
        adaptiveModulationOptionLbl.setText("adaptiveModulationOption");
        add(adaptiveModulationOptionLbl, cc.xywh(3, 27, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(adaptiveModulationOptionCmb, cc.xy(5, 27));
        // The spinner is added before its label, and only the cell constraints decide where it
        // appears.
        add(minIntervalAdaptiveModulationSpn, cc.xy(5, 29));

        //---- minIntervalAdaptiveModulationLbl ----
        minIntervalAdaptiveModulationLbl.setText("minIntervalAdaptiveModulation");
        // Height 3 makes the label cover rows 29 to 31, including the zero-weight fill row, while
        // the spinner stays in row 29.
        add(minIntervalAdaptiveModulationLbl, cc.xywh(3, 29, 1, 3, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- adaptiveModulationThreasoldLbl ----
        adaptiveModulationThreasoldLbl.setText("adaptiveModulationThreasold");
        add(adaptiveModulationThreasoldLbl, cc.xywh(3, 33, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(adaptiveModulationThreasoldCmb, cc.xy(5, 33));

        //---- adaptModHistorySizeLbl ----
        adaptModHistorySizeLbl.setText("adaptModHistorySize");
        // This label uses cc.xy without alignment arguments; in the default-aligned column the
        // label fills its cell, and its own right alignment keeps the text flush right like the
        // other labels.
        adaptModHistorySizeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(adaptModHistorySizeLbl, cc.xy(3, 35));
        add(adaptModHistorySizeSpn, cc.xy(5, 35));

        //======== newAdaptiveModPnl ========
        {
            // The title string is passed as written, like the label texts.
            newAdaptiveModPnl.setBorder(new TitledBorder("StatisticsBasedRateControl"));
            // Controls in this panel span columns 5 to 7, 70 dlu plus a gap plus 40 dlu, so they
            // are wider than the outer controls; labels in column 3 use default alignment.
            newAdaptiveModPnl.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(70)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(40)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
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
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- adaptiveModAlgorithmLbl ----
            adaptiveModAlgorithmLbl.setText("AdaptiveModulationAlgorithm");
            newAdaptiveModPnl.add(adaptiveModAlgorithmLbl, cc.xy(3, 1));
            // Width 3 covers columns 5, 6 and 7; the four rows below use the same span.
            newAdaptiveModPnl.add(adaptiveModAlgCmb, cc.xywh(5, 1, 3, 1));

            //---- RetriesLbl ----
            RetriesLbl.setText("RetriesOnLowerModulations");
            newAdaptiveModPnl.add(RetriesLbl, cc.xy(3, 3));
            newAdaptiveModPnl.add(retriesCmb, cc.xywh(5, 3, 3, 1));

            //---- rtsDurationLbl ----
            rtsDurationLbl.setText("RTSDurationMode");
            newAdaptiveModPnl.add(rtsDurationLbl, cc.xy(3, 5));
            newAdaptiveModPnl.add(rtsDurationCmb, cc.xywh(5, 5, 3, 1));

            //---- packetThresholdLbl ----
            packetThresholdLbl.setText("PacketThresholdToTestUpRate");
            newAdaptiveModPnl.add(packetThresholdLbl, cc.xy(3, 7));
            newAdaptiveModPnl.add(packetThresholdSpn, cc.xywh(5, 7, 3, 1));

            //---- packetNrLbl ----
            packetNrLbl.setText("PacketNumberOnUpperRate");
            newAdaptiveModPnl.add(packetNrLbl, cc.xy(3, 9));
            newAdaptiveModPnl.add(packetNrSpn, cc.xywh(5, 9, 3, 1));
        }
        // Placed in row 39 across columns 1 to 9, so the titled panel spans the full form width.
        add(newAdaptiveModPnl, cc.xywh(1, 39, 9, 1));

        //---- bottomTextLbl ----
        bottomTextLbl.setText("bottomText");
        // The only component spanning all ten columns, including the last gap column, on the final
        // row 43.
        add(bottomTextLbl, cc.xywh(1, 43, 10, 1));
    }

	/**
	 * Getters return the live component that sits in the panel, so values set through them show on
	 * screen and values read reflect user input.
	 */
	public JSpinner getAdaptModHistorySizeSpn() {
		return adaptModHistorySizeSpn;
	}

	public JComboBox getAdaptiveModulationOptionCmb() {
		return adaptiveModulationOptionCmb;
	}

	public JComboBox getAdaptiveModulationThreasoldCmb() {
		return adaptiveModulationThreasoldCmb;
	}

	public JSpinner getAifsSpn() {
		return aifsSpn;
	}

	public JSpinner getAvgSnrMemoryFactorSpn() {
		return avgSnrMemoryFactorSpn;
	}

	public JSpinner getBurstIntervalSpn() {
		return burstIntervalSpn;
	}

	public JComboBox getBurstModeOptionCmb() {
		return burstModeOptionCmb;
	}

	public JComboBox getConcatOptionCmb() {
		return concatOptionCmb;
	}

	public JSpinner getMaxConcatFrameSizeSpn() {
		return maxConcatFrameSizeSpn;
	}

	public JComboBox getMaxContentionWindowCmb() {
		return maxContentionWindowCmb;
	}

	public JComboBox getMaxModulationLevelCmb() {
		return maxModulationLevelCmb;
	}

	public JComboBox getMinContentionWindowCmb() {
		return minContentionWindowCmb;
	}

	public JSpinner getMinIntervalAdaptiveModulationSpn() {
		return minIntervalAdaptiveModulationSpn;
	}

	public JComboBox getMulticastModulationLevelCmb() {
		return multicastModulationLevelCmb;
	}

	public JSpinner getNoHWRetriesSpn() {
		return noHWRetriesSpn;
	}

	public JSpinner getRtsThreasoldSpn() {
		return rtsThreasoldSpn;
	}

    /**
     * @return the multicastModulationPanel
     */
    public JPanel getMulticastModulationPanel() {
        return multicastModulationPanel;
    }

    /**
     * @return the rtsThresholdPanel
     */
    public JPanel getRtsThresholdPanel() {
        return rtsThresholdPanel;
    }

    /**
     * @return the AIFSPanel
     */
    public JPanel getAIFSPanel() {
        return AIFSPanel;
    }

    /**
     * @return the minContentionWindowLbl
     */
    public JLabel getMinContentionWindowLbl() {
        return minContentionWindowLbl;
    }

    /**
     * @return the maxContentionWindowLbl
     */
    public JLabel getMaxContentionWindowLbl() {
        return maxContentionWindowLbl;
    }

    /**
     * @return the noHWRetriesPanel
     */
    public JPanel getNoHWRetriesPanel() {
        return noHWRetriesPanel;
    }

    /**
     * @return the burstPanel
     */
    public JPanel getBurstPanel() {
        return burstPanel;
    }

    /**
     * @return the maxModulationLevelLbl
     */
    public JLabel getMaxModulationLevelLbl() {
        return maxModulationLevelLbl;
    }

    /**
     * @return the multicastModulationLevelLbl
     */
    public JLabel getMulticastModulationLevelLbl() {
        return multicastModulationLevelLbl;
    }

    /**
     * @return the adaptiveModulationThreasoldLbl
     */
    public JLabel getAdaptiveModulationThreasoldLbl() {
        return adaptiveModulationThreasoldLbl;
    }

    /**
     * @return the adaptModHistorySizeLbl
     */
    public JLabel getAdaptModHistorySizeLbl() {
        return adaptModHistorySizeLbl;
    }

    
    public JComboBox getAdaptiveModAlgCmb() {
        return adaptiveModAlgCmb;
    }

    /**
     * Only reassigns the field: the combo box already added to newAdaptiveModPnl stays on screen,
     * and later getter calls return the passed object.
     */
    public void setAdaptiveModAlgCmb(JComboBox adaptiveModAlgCmb) {
        this.adaptiveModAlgCmb = adaptiveModAlgCmb;
    }


    public JComboBox getRtsDurationCmb() {
        return rtsDurationCmb;
    }

    /**
     * Same field-only behaviour: the displayed RTS duration box is not replaced in the layout.
     */
    public void setRtsDurationCmb(JComboBox rtsDurationCmb) {
        this.rtsDurationCmb = rtsDurationCmb;
    }


    public JSpinner getPacketThresholdSpn() {
        return packetThresholdSpn;
    }

    /**
     * Field-only assignment, and the spinner shown in the titled panel stays in place.
     */
    public void setPacketThresholdSpn(JSpinner packetThresholdSpn) {
        this.packetThresholdSpn = packetThresholdSpn;
    }

    public JSpinner getPacketNrSpn() {
        return packetNrSpn;
    }

    public void setPacketNrSpn(JSpinner packetNrSpn) {
        this.packetNrSpn = packetNrSpn;
    }


    /**
     * Reassigning this field leaves the displayed adaptive modulation box, with the model set in
     * postInitComponents, in the panel.
     */
    public void setAdaptiveModulationOptionCmb(JComboBox adaptiveModulationOptionCmb) {
        this.adaptiveModulationOptionCmb = adaptiveModulationOptionCmb;
    }

    public void setAdaptiveModulationThreasoldCmb(JComboBox adaptiveModulationThreasoldCmb) {
        this.adaptiveModulationThreasoldCmb = adaptiveModulationThreasoldCmb;
    }

    public JPanel getNewAdaptiveModPnl() {
        return newAdaptiveModPnl;
    }

    public JComboBox getRetriesCmb() {
        return retriesCmb;
    }

    /**
     * Field-only assignment, and the retries box added in initComponents stays displayed.
     */
    public void setRetriesCmb(JComboBox retriesCmb) {
        this.retriesCmb = retriesCmb;
    }


    /**
     * These fields hold no initializers; initComponents assigns every one of them during
     * construction, and postInitComponents and all getters depend on that.
     */
    private JLabel minContentionWindowLbl;
    private JComboBox minContentionWindowCmb;
    private JLabel maxContentionWindowLbl;
    private JComboBox maxContentionWindowCmb;
    private JPanel rtsThresholdPanel;
    private JLabel rtsThreasoldLbl;
    private JSpinner rtsThreasoldSpn;
    private JPanel noHWRetriesPanel;
    private JLabel noHWRetriesLbl;
    private JSpinner noHWRetriesSpn;
    private JLabel avgSnrMemoryFactorLbl;
    private JSpinner avgSnrMemoryFactorSpn;
    private JLabel maxModulationLevelLbl;
    private JComboBox maxModulationLevelCmb;
    private JPanel multicastModulationPanel;
    private JLabel multicastModulationLevelLbl;
    private JComboBox multicastModulationLevelCmb;
    private JPanel burstPanel;
    private JLabel burstModeOptionLbl;
    private JComboBox burstModeOptionCmb;
    private JLabel burstIntervalLbl;
    private JSpinner burstIntervalSpn;
    private JLabel concatOptionLbl;
    private JComboBox concatOptionCmb;
    private JLabel maxConcatFrameSizeLbl;
    private JSpinner maxConcatFrameSizeSpn;
    private JPanel AIFSPanel;
    private JLabel aifsLbl;
    private JSpinner aifsSpn;
    /**
     * Holds the titled separator from the component factory, placed on row 25.
     */
    private JComponent separator2;
    private JLabel adaptiveModulationOptionLbl;
    private JComboBox adaptiveModulationOptionCmb;
    private JSpinner minIntervalAdaptiveModulationSpn;
    private JLabel minIntervalAdaptiveModulationLbl;
    private JLabel adaptiveModulationThreasoldLbl;
    private JComboBox adaptiveModulationThreasoldCmb;
    private JLabel adaptModHistorySizeLbl;
    private JSpinner adaptModHistorySizeSpn;
    private JPanel newAdaptiveModPnl;
    private JLabel adaptiveModAlgorithmLbl;
    private JComboBox adaptiveModAlgCmb;
    private JLabel RetriesLbl;
    private JComboBox retriesCmb;
    private JLabel rtsDurationLbl;
    private JComboBox rtsDurationCmb;
    private JLabel packetThresholdLbl;
    private JSpinner packetThresholdSpn;
    private JLabel packetNrLbl;
    private JSpinner packetNrSpn;
    private JLabel bottomTextLbl;


}
