/*
 * A JGoodies FormLayout panel that shows read-only Ethernet tx and rx packet counts, a reset
 * button, and a polling interval spinner with an apply button. The constructor builds the
 * components first, then translates them and swaps the placeholder border title for a translated
 * one. TrafficSiteSurveyMonitoringView fills the text fields and adds behaviour through the
 * getters. The panel's own reset handler is empty, so any reset action comes from listeners added
 * from outside.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class TrafficSiteSurveyPanel extends JPanel {

    public static final Internationalizer i18n = Internationalizer.getInternationalizer(TrafficSiteSurveyPanel.class);
    /**
     * Static, so the title is translated once when the class loads, not per panel.
     */
    private static final String ETHERNET_COUNTERS = i18n.translateString("ethernetCounters");
    private JPanel ethernetCountersPanel;
    private JLabel txPacketsLbl;
    private JTextField txPacketsTxt;
    private JLabel rxPacketsLbl;
    private JTextField rxPacketsTxt;
    private JButton ethernetResetCountersBtn;
    private JPanel panel1;
    private JLabel ethernetPollingIntervalLbl;
    private JSpinner ethernetPollingIntervalSpinner;
    private JButton applyTrafficBtn;

    public TrafficSiteSurveyPanel() {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Runs after initComponents because the components it translates must already exist.
        i18n.getSwingInternationalizer().translateComponent(this);

        EmptyBorder anEmptyBorder = new EmptyBorder(5, 5, 5, 5);

        // Replaces the border built in initComponents, whose title is the literal "text", with the
        // translated title plus 5-pixel padding inside it.
        CompoundBorder ethernetCountersBorder = new CompoundBorder(new TitledBorder(ETHERNET_COUNTERS), anEmptyBorder);
        ethernetCountersPanel.setBorder(ethernetCountersBorder);

    }

    /**
     * Intentionally empty; the view adds its own listener to the same button to do the reset.
     */
    private void ethernetResetCountersBtnActionPerformed(ActionEvent e) {
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
        ethernetCountersPanel = new JPanel();
        txPacketsLbl = new JLabel();
        txPacketsTxt = new JTextField();
        rxPacketsLbl = new JLabel();
        rxPacketsTxt = new JTextField();
        ethernetResetCountersBtn = new JButton();
        panel1 = new JPanel();
        ethernetPollingIntervalLbl = new JLabel();
        ethernetPollingIntervalSpinner = new JSpinner();
        applyTrafficBtn = new JButton();
        CellConstraints cc = new CellConstraints();
        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        setPreferredSize(new Dimension(385, 180));
        setMinimumSize(new Dimension(349, 120));
        // Columns 1 and 5 take spare width with equal weight on each side of a default-width
        // column 3, which keeps the counters panel and reset button centred. Odd rows hold content
        // and even rows are gaps. Row 5 is empty with weight 1, so it takes spare height and
        // pushes row 7, the polling controls, to the bottom.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 0)
            }));

        //======== ethernetCountersPanel ========
        {
            ethernetCountersPanel.setBorder(new CompoundBorder(
                new TitledBorder("text"),
                new EmptyBorder(5, 5, 5, 5)));
            // The label column takes spare width and the value column is fixed at 50 dialog units,
            // so the counts line up at the right edge.
            ethernetCountersPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(50))
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- txPacketsLbl ----
            txPacketsLbl.setText("txPackets");
            // xywh takes column, row, width, height, then horizontal and vertical alignment; RIGHT
            // places each label next to its field.
            ethernetCountersPanel.add(txPacketsLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- txPacketsTxt ----
            txPacketsTxt.setEditable(false);
            ethernetCountersPanel.add(txPacketsTxt, cc.xy(3, 1));

            //---- rxPacketsLbl ----
            rxPacketsLbl.setText("rxPackets");
            ethernetCountersPanel.add(rxPacketsLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- rxPacketsTxt ----
            rxPacketsTxt.setEditable(false);
            ethernetCountersPanel.add(rxPacketsTxt, cc.xy(3, 3));
        }
        // Column 3, row 1, centred horizontally between the two growing columns.
        add(ethernetCountersPanel, cc.xywh(3, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

        //---- ethernetResetCountersBtn ----
        ethernetResetCountersBtn.setText("resetCounters");
        // Routes clicks to the empty handler above; other listeners added to the button still run.
        ethernetResetCountersBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ethernetResetCountersBtnActionPerformed(e);
            }

        });
        // Column 3, row 3, centred in both directions below the counters.
        add(ethernetResetCountersBtn, cc.xywh(3, 3, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER));

        //======== panel1 ========
        {
            // Label, gap, spinner fixed at 32 dialog units, gap, then the apply button.
            panel1.setLayout(new FormLayout(
                new ColumnSpec[] {
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(32)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC
                },
                RowSpec.decodeSpecs("default")));

            //---- ethernetPollingIntervalLbl ----
            ethernetPollingIntervalLbl.setText("pollingInterval");
            ethernetPollingIntervalLbl.setLabelFor(ethernetPollingIntervalSpinner);
            panel1.add(ethernetPollingIntervalLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- ethernetPollingIntervalSpinner ----
            ethernetPollingIntervalSpinner.setModel(new SpinnerNumberModel(5, null, null, 1));
            panel1.add(ethernetPollingIntervalSpinner, cc.xywh(3, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

            //---- applyTrafficBtn ----
            applyTrafficBtn.setText("Apply");
            panel1.add(applyTrafficBtn, cc.xy(5, 1));
        }
        // Spans all five columns of row 7 and sits at the left edge.
        add(panel1, cc.xywh(1, 7, 5, 1, CellConstraints.LEFT, CellConstraints.DEFAULT));
        // JFormDesigner - End of component initialization //GEN-END:initComponents
    }

    public JTextField getRxPacketsTxt() {
        return rxPacketsTxt;
    }

    public JTextField getTxPacketsTxt() {
        return txPacketsTxt;
    }

    public JSpinner getEthernetPollingIntervalSpinner() {
        return ethernetPollingIntervalSpinner;
    }

    public JButton getEthernetResetCountersBtn() {
        return ethernetResetCountersBtn;
    }

    /**
     * The setters change only the field; they do not put the new component into the layout, so the
     * getters then return a component that is not on screen.
     */
    public void setEthernetResetCountersBtn(JButton ethernetResetCountersBtn) {
        this.ethernetResetCountersBtn = ethernetResetCountersBtn;
    }

    public JButton getApplyTrafficBtn() {
        return applyTrafficBtn;
    }

    public void setApplyTrafficBtn(JButton applyTrafficBtn) {
        this.applyTrafficBtn = applyTrafficBtn;
    }

    public void setEthernetPollingIntervalSpinner(JSpinner ethernetPollingIntervalSpinner) {
        this.ethernetPollingIntervalSpinner = ethernetPollingIntervalSpinner;
    }

}
