/*
 * Lays out a Swing panel with a heading separator and three label/value rows: a read-only current
 * operating frequency, a combo box of defined frequencies, and a read-only current bandwidth.
 * Label and separator texts are set as keys, and translation runs after construction.
 * NoDFSFrequencyConfigForm fills and reads the three value components through the getters, while
 * the panel itself holds no data logic.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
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

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class NoDFSFrequencyPanel extends JPanel {


    /**
     * The class-scoped translator used by postInitComponents.
     */
    final static Internationalizer i18n=Internationalizer.getInternationalizer(NoDFSFrequencyPanel.class);

    /**
     * initComponents must run first, because the translation pass works on the child components it
     * creates.
     */
    public NoDFSFrequencyPanel() {
        initComponents();
        postInitComponents();
    }

	private void postInitComponents() {
		// Applied to the whole panel, so it reaches the key texts set in initComponents, such as
		// "DefinedFrequency".
		i18n.getSwingInternationalizer().translateComponent(this);
	}

    private void excludeAllBtnActionPerformed(ActionEvent e) {
    }

    public JTextField getCurrentBandwidthTxt() {
        return currentBandwidthTxt;
    }

    public JTextField getCurrentOperatingFreqTxt() {
        return currentOperatingFreqTxt;
    }

    /**
     * The config form both fills this combo and reads its selection, so it is handed out as the
     * live component.
     */
    public JComboBox getDefinedFrequencyComboBox() {
        return definedFrequencyComboBox;
    }

    private void selectAllBtnActionPerformed(ActionEvent e) {
    }

    private void plannedFreqTblClrDetStatusChkBoxActionPerformed(ActionEvent e) {
    }

    private void setSelectedFrequenciesBtnActionPerformed(ActionEvent e) {
    }

    private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();

        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
        separator5 = compFactory.createSeparator("FrequencyDefinition");
        currentOperatingFreqLbl = new JLabel();
        currentOperatingFreqTxt = new JTextField();
        definedFrequencyLbl = new JLabel();
        definedFrequencyComboBox = new JComboBox();
        currentBandwidthLbl = new JLabel();
        currentBandwidthTxt = new JTextField();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // The minimum size is fixed at 790x550. The preferred size is cleared so that the layout
        // manager works it out.
        setMinimumSize(new Dimension(790, 550));
        setPreferredSize(null);
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // Columns 1 and 7 grow with equal weight, which keeps the label column (3) and the 70-dlu
        // field column (5) centred. Odd rows hold content and even rows are gaps. The last row has
        // weight 1, so it soaks up extra height and pushes the content to the top.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1d),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1d)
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
                new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 1d)
            }));
        // The separator spans all seven columns in row 1 as the section heading.
        add(separator5, cc.xywh(1, 1, 7, 1));

        //---- currentOperatingFreqLbl ----
        currentOperatingFreqLbl.setText("CurrentOperatingFrequency");
        currentOperatingFreqLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        // Labels sit right-aligned in column 3 with their values in column 5, on rows 3, 5 and 7.
        add(currentOperatingFreqLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- currentOperatingFreqTxt ----
        currentOperatingFreqTxt.setEditable(false);
        add(currentOperatingFreqTxt, cc.xy(5, 3));

        //---- definedFrequencyLbl ----
        definedFrequencyLbl.setText("DefinedFrequency");
        definedFrequencyLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(definedFrequencyLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        // The combo is never made editable, so the user can only choose from the items the config
        // form adds.
        add(definedFrequencyComboBox, cc.xy(5, 5));

        //---- currentBandwidthLbl ----
        currentBandwidthLbl.setText("CurrentBandwidth");
        add(currentBandwidthLbl, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- currentBandwidthTxt ----
        currentBandwidthTxt.setEditable(false);
        add(currentBandwidthTxt, cc.xy(5, 7));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JComponent separator5;
    private JLabel currentOperatingFreqLbl;
    private JTextField currentOperatingFreqTxt;
    private JLabel definedFrequencyLbl;
    /**
     * Raw JComboBox, whose items are the frequency strings added by the config form.
     */
    private JComboBox definedFrequencyComboBox;
    private JLabel currentBandwidthLbl;
    private JTextField currentBandwidthTxt;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
