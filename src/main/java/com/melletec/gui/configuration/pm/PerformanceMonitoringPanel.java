/*
 * Builds the Swing layout for a performance monitoring screen: a top separator, a split pane for
 * counters and graph in the stretching row, and a bottom row. That row holds a polling interval
 * spinner with an Apply button, and a separate Reset button. The constructor builds all components
 * first and only then runs the internationalizer over the panel, so the literal texts set in
 * initComponents are in place when it translates. Behaviour is left to outside code, which reaches
 * the spinner, buttons and split pane through the getters.
 */
package com.melletec.gui.configuration.pm;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.SpinnerNumberModel;

public class PerformanceMonitoringPanel extends JPanel {

    private static Internationalizer i18n = Internationalizer.getInternationalizer(PerformanceMonitoringPanel.class);
    private JSeparator separator1;
    private JSplitPane splitPaneCountersGraph;
    private JPanel pnlInterval;
    private JLabel lblPolInterval;
    private JLabel lblSec;
    private JSpinner spnPolInterval;
    private JButton btnApply;
    private JPanel pnlInterval2;
    private JButton btnReset;

    public PerformanceMonitoringPanel() {
        initComponents();
        // Must follow initComponents, since the child components do not exist before it.
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void initComponents() {
        separator1 = new JSeparator();
        splitPaneCountersGraph = new JSplitPane();
        pnlInterval = new JPanel();
        lblPolInterval = new JLabel();
        lblSec = new JLabel();
        spnPolInterval = new JSpinner();
        btnApply = new JButton();
        pnlInterval2 = new JPanel();
        btnReset = new JButton();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Three equally weighted fill columns separated by gap columns; row 3 is the only row with
        // a grow weight, so extra height goes to the split pane.
        setLayout(new FormLayout(new ColumnSpec[]{
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)},
                new RowSpec[]{
            FormFactory.DEFAULT_ROWSPEC,
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LINE_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC,FormFactory.LINE_GAP_ROWSPEC,FormFactory.DEFAULT_ROWSPEC}));
        // Spans all five columns, gaps included.
        add(separator1, cc.xywh(1, 1, 5, 1));

        //======== splitPaneCountersGraph ========
        {
            // A weight of 0.5 shares any size change equally between both sides; the divider
            // starts 300 pixels in.
            splitPaneCountersGraph.setResizeWeight(0.5);
            splitPaneCountersGraph.setDividerLocation(300);
        }
        add(splitPaneCountersGraph, cc.xywh(1, 3, 5, 1));

        //======== pnlInterval ========
        {
            pnlInterval.setPreferredSize(new Dimension(230, 33));
            pnlInterval.setLayout(new FlowLayout(FlowLayout.LEFT));

            //---- lblPolInterval ----
            lblPolInterval.setText("PollingInterval");
            pnlInterval.add(lblPolInterval);

            //---- lblSec ----
            lblSec.setText("sec");
            pnlInterval.add(lblSec);

            //---- spnPolInterval ----
            spnPolInterval.setModel(new SpinnerNumberModel(new Integer(5), new Integer(1), null, new Integer(1)));
            spnPolInterval.setPreferredSize(new Dimension(80, 20));
            pnlInterval.add(spnPolInterval);

            //---- btnApply ----
            btnApply.setText("Apply");
            pnlInterval.add(btnApply);
        }
        // The interval controls sit in column 1 of row 5 and the Reset panel in column 3, leaving
        // column 5 empty.
        add(pnlInterval, cc.xy(1, 5));

        //======== pnlInterval2 ========
        {
            pnlInterval2.setPreferredSize(new Dimension(230, 33));
            pnlInterval2.setLayout(new FlowLayout(FlowLayout.LEFT));

            //---- btnReset ----
            btnReset.setText("Reset");
            pnlInterval2.add(btnReset);
        }
        add(pnlInterval2, cc.xy(3, 5));
    }

    public JSpinner getSpnPolInterval() {
        return spnPolInterval;
    }

    public JButton getBtnApply() {
        return btnApply;
    }

    public JSplitPane getSplitPaneCountersGraph() {
        return splitPaneCountersGraph;
    }

    /**
     * Only the field is reassigned; the split pane added to the layout in initComponents stays on
     * screen.
     */
    public void setSplitPaneCountersGraph(JSplitPane splitPaneCountersGraph) {
        this.splitPaneCountersGraph = splitPaneCountersGraph;
    }

    public JButton getBtnReset() {
        return btnReset;
    }

}
