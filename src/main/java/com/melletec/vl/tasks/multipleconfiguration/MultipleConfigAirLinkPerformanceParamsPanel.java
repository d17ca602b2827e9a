/*
 * Builds a form of air link performance fields in two sections, each row a label and a field
 * placed in a JGoodies FormLayout that grows by one row pair at a time. The constructor first adds
 * the separators and rows, which fixes their order on screen, then fills every combo with
 * ComboItem entries whose value is the code to write and whose text is a translated name. Callers
 * read and fill the fields through the getters; the panel does no parsing or checking of the text
 * fields.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlConcatMaxFrameSizeScalar;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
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
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Air link performance parameters of the multiple configuration task (and of the craft's multiple
 * configuration): the parameters common to all units, then those of the AUs. Every combo starts
 * with an empty item, which leaves the parameter unchanged. Labels and separators carry resource
 * keys; the config forms translate the panel.
 */
public class MultipleConfigAirLinkPerformanceParamsPanel extends JPanel {

    /**
     * Public and static, so one instance serves all panels and other classes; the constructor
     * passes the names from the scalar classes' toString helpers through it.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigAirLinkPerformanceParamsPanel.class);

    /**
     * Only some labels are kept as fields with getters; the others are built inline in the
     * constructor and cannot be reached afterwards.
     */
    private final JTextField rtsThreasoldsTxt = new JTextField();
    private final JLabel minContentionWindowLbl = new JLabel("MinContentionWindow");
    private final JComboBox minContentionWindowCmb = new JComboBox();
    private final JLabel maxContentionWindowLbl = new JLabel("MaxContentionWindow");
    private final JComboBox maxContentionWindowCmb = new JComboBox();
    private final JLabel noHWRetriesLbl = new JLabel("NoHWRetries");
    private final JTextField noHWRetriesTxt = new JTextField();
    private final JTextField aifsTxt = new JTextField();
    private final JLabel maxModulationLevelLbl = new JLabel("MaxModulationLevel");
    private final JComboBox maxModulationLevelCmb = new JComboBox();
    private final JLabel multicastModulationLevelLbl = new JLabel("MulticastModulationLevel");
    private final JComboBox multicastModulationLevelCmb = new JComboBox();
    private final JComboBox burstModeOptionCmb = new JComboBox();
    private final JTextField burstIntervalTxt = new JTextField();
    private final JComboBox adaptiveModulationOptionCmb = new JComboBox();
    private final JTextField minIntervalAdaptiveModulationTxt = new JTextField();
    private final JComboBox decisionThresholdCmb = new JComboBox();
    private final JLabel avgSnrMemoryFactorLbl = new JLabel("AvgSnrMemoryFactor");
    private final JTextField avgSnrMemoryFactorTxt = new JTextField();
    private final JComboBox concatenationCmb = new JComboBox();
    private final JTextField maxConcatenatedFrameSizeTxt = new JTextField();
    private final JComponent commonParamsSpr = DefaultComponentFactory.getInstance().createSeparator("CommonParams");
    private final JComponent auParamsSpr = DefaultComponentFactory.getInstance().createSeparator("AUParams");

    /**
     * Seven columns: a stretching margin, gap, right-aligned labels, gap, fields fixed at 90
     * dialog units, gap and a second stretching margin; the equal weights of 1 keep the label and
     * field pair centred. Rows start empty and are appended by addSeparator and addRow.
     */
    private final FormLayout layout = new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1) },
            new RowSpec[0]);
    /**
     * Reused for every cell; each xy or xywh call sets all of its coordinates again before the
     * add.
     */
    private final CellConstraints cc = new CellConstraints();

    public MultipleConfigAirLinkPerformanceParamsPanel() {
        // A 5-pixel empty margin on every side; not opaque, so the parent's background shows
        // through.
        setBorder(new EmptyBorder(5, 5, 5, 5));
        setOpaque(false);
        setLayout(layout);

        // The call order is the on-screen order: the first block sits under the common separator
        // and the last two rows under the AU separator, so moving a call moves its row.
        addSeparator(commonParamsSpr);
        addRow(new JLabel("RtsThreshold"), rtsThreasoldsTxt);
        addRow(minContentionWindowLbl, minContentionWindowCmb);
        addRow(maxContentionWindowLbl, maxContentionWindowCmb);
        addRow(noHWRetriesLbl, noHWRetriesTxt);
        addRow(new JLabel("AIFS"), aifsTxt);
        addRow(maxModulationLevelLbl, maxModulationLevelCmb);
        addRow(new JLabel("BurstModeOption"), burstModeOptionCmb);
        addRow(new JLabel("BurstInterval"), burstIntervalTxt);
        addRow(new JLabel("AdaptiveModulationOption"), adaptiveModulationOptionCmb);
        addRow(new JLabel("MinIntervalAdaptiveModulation"), minIntervalAdaptiveModulationTxt);
        addRow(new JLabel("DecisionThreshold"), decisionThresholdCmb);
        addRow(new JLabel("ConcatenationOption"), concatenationCmb);
        addRow(new JLabel("MaxConcatenatedFrameSize"), maxConcatenatedFrameSizeTxt);
        addSeparator(auParamsSpr);
        addRow(multicastModulationLevelLbl, multicastModulationLevelCmb);
        addRow(avgSnrMemoryFactorLbl, avgSnrMemoryFactorTxt);

        // contention windows: 0 (minimum only), then 7, 15, 31 ... 1023
        ComboItem[] minItems = new ComboItem[10];
        // The min array has the blank item, 0 and eight computed sizes (10 items); the max array
        // lacks the 0 (9 items).
        ComboItem[] maxItems = new ComboItem[9];
        // One blank ComboItem object serves as item 0 of both arrays.
        minItems[0] = maxItems[0] = new ComboItem(null, "");
        minItems[1] = new ComboItem(0, "0");
        for (int i = 0; i < 8; i++) {
            // For i from 0 to 7 this is 2 to the power i+3, minus 1: i=0 gives 8-1=7, i=2 gives
            // 32-1=31, i=7 gives 1024-1=1023; min stores them at indices 2 to 9, max at 1 to 8.
            Integer value = (1 << (i + 3)) - 1;
            minItems[i + 2] = new ComboItem(value, value.toString());
            maxItems[i + 1] = new ComboItem(value, value.toString());
        }
        // DefaultComboBoxModel selects its first item, so a new panel shows the blank item in
        // every combo.
        minContentionWindowCmb.setModel(new DefaultComboBoxModel(minItems));
        maxContentionWindowCmb.setModel(new DefaultComboBoxModel(maxItems));

        // Indexed by level, so item n holds level n for n from 1 to 8 and index 0 is kept for the
        // blank item.
        ComboItem[] maxModItems = new ComboItem[9];
        ComboItem[] multicastModItems = new ComboItem[9];
        maxModItems[0] = multicastModItems[0] = new ComboItem(null, "");
        for (int level = 1; level <= 8; level++) {
            // The text is the translation of the string that the scalar's toString helper returns
            // for the level, while the ComboItem value stays the plain int level.
            maxModItems[level] = new ComboItem(level, i18n.translateString(VlPerformanceParamsScalar.toStringBrzaccVLMaximumModulationLevel(level)));
            multicastModItems[level] = new ComboItem(level, i18n.translateString(VlPerformanceParamsScalar.toStringBrzaccVLMulticastModulationLevel(level)));
        }
        maxModulationLevelCmb.setModel(new DefaultComboBoxModel(maxModItems));
        multicastModulationLevelCmb.setModel(new DefaultComboBoxModel(multicastModItems));

        // Each of these four combos offers codes 1 and 2 after the blank item, with text from the
        // matching scalar's toString helper for that code.
        burstModeOptionCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {
            new ComboItem(null, ""),
            new ComboItem(1, i18n.translateString(VlBurstModeScalar.toStringBrzaccVLBurstModeOption(1))),
            new ComboItem(2, i18n.translateString(VlBurstModeScalar.toStringBrzaccVLBurstModeOption(2))) }));
        adaptiveModulationOptionCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {
            new ComboItem(null, ""),
            new ComboItem(1, i18n.translateString(VlAdaptiveModParamsScalar.toStringBrzaccVLAdaptiveModulationAlgorithmOption(1))),
            new ComboItem(2, i18n.translateString(VlAdaptiveModParamsScalar.toStringBrzaccVLAdaptiveModulationAlgorithmOption(2))) }));
        decisionThresholdCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {
            new ComboItem(null, ""),
            new ComboItem(1, i18n.translateString(VlAdaptiveModParamsScalar.toStringBrzaccVLAdaptiveModulationDecisionThresholds(1))),
            new ComboItem(2, i18n.translateString(VlAdaptiveModParamsScalar.toStringBrzaccVLAdaptiveModulationDecisionThresholds(2))) }));
        concatenationCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {
            new ComboItem(null, ""),
            new ComboItem(1, i18n.translateString(VlConcatMaxFrameSizeScalar.toStringBrzaccVLConcatenationOption(1))),
            new ComboItem(2, i18n.translateString(VlConcatMaxFrameSizeScalar.toStringBrzaccVLConcatenationOption(2))) }));
    }

    private void addSeparator(JComponent separator) {
        // A paragraph gap row, then a content row on which the separator spans all seven columns.
        layout.appendRow(FormFactory.PARAGRAPH_GAP_ROWSPEC);
        layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
        // After the two appends getRowCount is the index of the new content row; the first
        // separator lands on row 2, after gap row 1.
        add(separator, cc.xywh(1, layout.getRowCount(), 7, 1));
    }

    private void addRow(JLabel label, JComponent field) {
        // A line gap row, then a content row with the label in column 3 and the field in column 5;
        // the first addRow after the first separator fills rows 3 and 4.
        layout.appendRow(FormFactory.LINE_GAP_ROWSPEC);
        layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
        add(label, cc.xy(3, layout.getRowCount()));
        add(field, cc.xy(5, layout.getRowCount()));
    }

    /**
     * Returns the live component, so a caller's changes show in the panel at once.
     */
    public JTextField getRtsThreasoldsTxt() {
        return rtsThreasoldsTxt;
    }

    public JLabel getMinContentionWindowLbl() {
        return minContentionWindowLbl;
    }

    public JComboBox getMinContentionWindowCmb() {
        return minContentionWindowCmb;
    }

    public JLabel getMaxContentionWindowLbl() {
        return maxContentionWindowLbl;
    }

    public JComboBox getMaxContentionWindowCmb() {
        return maxContentionWindowCmb;
    }

    public JLabel getNoHWRetriesLbl() {
        return noHWRetriesLbl;
    }

    public JTextField getNoHWRetriesTxt() {
        return noHWRetriesTxt;
    }

    public JTextField getAifsTxt() {
        return aifsTxt;
    }

    public JLabel getMaxModulationLevelLbl() {
        return maxModulationLevelLbl;
    }

    public JComboBox getMaxModulationLevelCmb() {
        return maxModulationLevelCmb;
    }

    public JLabel getMulticastModulationLevelLbl() {
        return multicastModulationLevelLbl;
    }

    public JComboBox getMulticastModulationLevelCmb() {
        return multicastModulationLevelCmb;
    }

    public JComboBox getBurstModeOptionCmb() {
        return burstModeOptionCmb;
    }

    public JTextField getBurstIntervalTxt() {
        return burstIntervalTxt;
    }

    public JComboBox getAdaptiveModulationOptionCmb() {
        return adaptiveModulationOptionCmb;
    }

    public JTextField getMinIntervalAdaptiveModulationTxt() {
        return minIntervalAdaptiveModulationTxt;
    }

    public JComboBox getDecisionThresholdCmb() {
        return decisionThresholdCmb;
    }

    public JLabel getAvgSnrMemoryFactorLbl() {
        return avgSnrMemoryFactorLbl;
    }

    public JTextField getAvgSnrMemoryFactorTxt() {
        return avgSnrMemoryFactorTxt;
    }

    public JComboBox getConcatenationCmb() {
        return concatenationCmb;
    }

    public JTextField getMaxConcatenatedFrameSizeTxt() {
        return maxConcatenatedFrameSizeTxt;
    }

    public JComponent getCommonParamsSpr() {
        return commonParamsSpr;
    }

    /**
     * Like getCommonParamsSpr, returns the separator component itself, so a caller can retitle or
     * hide that section heading.
     */
    public JComponent getAuParamsSpr() {
        return auParamsSpr;
    }
}
