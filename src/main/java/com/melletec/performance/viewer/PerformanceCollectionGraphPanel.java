/*
 * Builds the Swing form used to graph a task's collected data. The header row holds a read-only
 * task name and type, start and end date choosers with a Now check box, and a column of two
 * buttons, Build Graph above Set Graph Time. Below it come a full-width separator, a split pane
 * that takes all spare height, and a status label. initComponents creates and places every
 * component before postInitComponents passes the panel to the translator. The class only builds
 * and exposes widgets; listeners, dates and the split pane's contents are set by whoever uses the
 * getters.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.toedter.calendar.JDateChooser;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

public class PerformanceCollectionGraphPanel extends JPanel {

    /**
     * Looked up once for the class and shared by all instances; used by postInitComponents to
     * translate the panel.
     */
    private static Internationalizer i18n =
            Internationalizer.getInternationalizer(PerformanceCollectionGraphPanel.class);

    private JPanel taskInfoPanel;
    private JLabel lblTaskName;
    private JTextField txtTaskName;
    private JLabel lblTaskType;
    private JTextField txtTaskType;
    private JPanel chartTimePanel;
    private JLabel lblStartTime;
    private JDateChooser dateChooserStart;
    private JLabel lblEndTime;
    private JDateChooser dateChooserEnd;
    /**
     * No listener is attached here; the caller of getCheckBoxEndTimeNow decides how it affects the
     * end time.
     */
    private JCheckBox checkBoxEndTimeNow;
    private JPanel panelChartAction;
    private JButton btnBuildGraph;
    /**
     * Placed directly below btnBuildGraph in the action panel and exposed through its own getter.
     */
    private JButton btnSetGraphTime;
    private JSeparator separator1;
    /**
     * Left and right sides are left empty here and are filled through getSplitPaneCountersGraph.
     */
    private JSplitPane splitPaneCountersGraph;
    /**
     * Has no getter, so nothing outside this class reaches the status label directly.
     */
    private JLabel lblStatus;

    public PerformanceCollectionGraphPanel() {
        // Translation runs second so that it receives a panel whose children are all created and
        // placed.
        initComponents();
        postInitComponents();
    }

    private void initComponents() {
        taskInfoPanel = new JPanel();
        lblTaskName = new JLabel();
        txtTaskName = new JTextField();
        lblTaskType = new JLabel();
        txtTaskType = new JTextField();
        chartTimePanel = new JPanel();
        lblStartTime = new JLabel();
        dateChooserStart = new JDateChooser();
        lblEndTime = new JLabel();
        dateChooserEnd = new JDateChooser();
        checkBoxEndTimeNow = new JCheckBox();
        panelChartAction = new JPanel();
        btnBuildGraph = new JButton();
        btnSetGraphTime = new JButton();
        separator1 = new JSeparator();
        splitPaneCountersGraph = new JSplitPane();
        lblStatus = new JLabel();
        // One CellConstraints instance is reused for every add; each xy or xywh call resets its
        // cell, and FormLayout keeps its own copy per component at add time.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
                new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                },
                new RowSpec[] {
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                }));

        //======== taskInfoPanel ========
        {
            // Content sits only in columns 3 and 5 and rows 3 and 5, leaving the outer rows and
            // columns as padding. The label column is at least 40 dlu and the field column at
            // least 60 dlu, growing if the preferred width is larger.
            taskInfoPanel.setLayout(new FormLayout(
                    new ColumnSpec[] {
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec("max(default;40dlu)"),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec("max(default;60dlu)"),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC
                    },
                    new RowSpec[] {
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC
                    }));

            //---- lblTaskName ----
            lblTaskName.setText("Name"); //$NON-NLS-1$
            taskInfoPanel.add(lblTaskName, cc.xy(3, 3));

            //---- txtTaskName ----
            txtTaskName.setEditable(false);
            // Not editable; callers fill the name through getTxtTaskName.
            taskInfoPanel.add(txtTaskName, cc.xy(5, 3));

            //---- lblTaskType ----
            lblTaskType.setText("Type"); //$NON-NLS-1$
            taskInfoPanel.add(lblTaskType, cc.xy(3, 5));

            //---- txtTaskType ----
            txtTaskType.setEditable(false);
            taskInfoPanel.add(txtTaskType, cc.xy(5, 5));
        }
        // Outer grid: three content columns at weight 1.0 each share extra width equally, with
        // gaps between them. Rows hold the header, the separator, the split pane and the status
        // label, with line gaps in between. Only the split pane row (5) grows vertically. The task
        // info block takes the left header cell.
        add(taskInfoPanel, cc.xy(1, 1));

        //======== chartTimePanel ========
        {
            // Labels go in column 3, choosers in column 5 and the Now check box in column 7 on the
            // end time row; columns 1 and 9 and rows 1 and 7 are empty padding.
            chartTimePanel.setLayout(new FormLayout(
                    new ColumnSpec[] {
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC
                    },
                    new RowSpec[] {
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC
                    }));

            //---- lblStartTime ----
            lblStartTime.setText("StartTime"); //$NON-NLS-1$
            chartTimePanel.add(lblStartTime, cc.xy(3, 3));

            //---- dateChooserStart ----
            dateChooserStart.setDateFormatString("MMMMM d, yyyy HH:mm"); //$NON-NLS-1$
            // The date pattern gives the full month name, day, four-digit year, and 24-hour hours
            // and minutes; the end chooser repeats it.
            chartTimePanel.add(dateChooserStart, cc.xy(5, 3));

            //---- lblEndTime ----
            lblEndTime.setText("EndTime"); //$NON-NLS-1$
            chartTimePanel.add(lblEndTime, cc.xy(3, 5));

            //---- dateChooserEnd ----
            dateChooserEnd.setDateFormatString("MMMMM d, yyyy HH:mm"); //$NON-NLS-1$
            chartTimePanel.add(dateChooserEnd, cc.xy(5, 5));

            //---- checkBoxEndTimeNow ----
            checkBoxEndTimeNow.setText("Now"); //$NON-NLS-1$
            // Sits in row 5 beside the end date chooser, since it governs only the end time.
            chartTimePanel.add(checkBoxEndTimeNow, cc.xy(7, 5));
        }
        add(chartTimePanel, cc.xy(3, 1));

        //======== panelChartAction ========
        {
            // Five columns by seven rows: Build Graph in cell (3, 3) and Set Graph Time in cell
            // (3, 5), with a line gap between them and empty outer rows and columns as padding.
            panelChartAction.setLayout(new FormLayout(
                    new ColumnSpec[] {
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC
                    },
                    new RowSpec[] {
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC
                    }));

            //---- btnBuildGraph ----
            btnBuildGraph.setText("BuildGraph"); //$NON-NLS-1$
            panelChartAction.add(btnBuildGraph, cc.xy(3, 3));

            //---- btnSetGraphTime ----
            btnSetGraphTime.setText("SetGraphTime"); //$NON-NLS-1$
            panelChartAction.add(btnSetGraphTime, cc.xy(3, 5));
        }
        // Time pickers go in the middle header cell and the buttons in the right one.
        add(panelChartAction, cc.xy(5, 1));
        // Spans columns 1 to 5, so the separator runs under all three header blocks.
        add(separator1, cc.xywh(1, 3, 5, 1));

        //======== splitPaneCountersGraph ========
        {
            splitPaneCountersGraph.setResizeWeight(0.5);
            // The divider starts 300 pixels from the left edge, and the 0.5 resize weight then
            // shares later width changes equally between both sides.
            splitPaneCountersGraph.setDividerLocation(300);
        }
        // Row 5 has the only grow weight, so the split pane takes all spare height.
        add(splitPaneCountersGraph, cc.xywh(1, 5, 5, 1));

        //---- lblStatus ----
        add(lblStatus, cc.xywh(1, 7, 5, 1));
    }

    private void postInitComponents() {
        // Applies the class-level translator to the finished component tree; runs once per
        // instance.
        i18n.getSwingInternationalizer().translateComponent(this);

    }

    /**
     * Exposed so the caller can attach the build action.
     */
    public JButton getBtnBuildGraph() {
        return btnBuildGraph;
    }

    /**
     * Exposed so the caller can attach its own action for the second button.
     */
    public JButton getBtnSetGraphTime() {
        return btnSetGraphTime;
    }

    public JCheckBox getCheckBoxEndTimeNow() {
        return checkBoxEndTimeNow;
    }

    public JDateChooser getDateChooserEnd() {
        return dateChooserEnd;
    }

    public JDateChooser getDateChooserStart() {
        return dateChooserStart;
    }

    public JTextField getTxtTaskName() {
        return txtTaskName;
    }

    public JTextField getTxtTaskType() {
        return txtTaskType;
    }

    public JSplitPane getSplitPaneCountersGraph() {
        return splitPaneCountersGraph;
    }
}
