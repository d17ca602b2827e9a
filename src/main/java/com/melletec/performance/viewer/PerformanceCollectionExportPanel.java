/*
 * Builds the Swing form used to export a task's collected data. The header row holds a read-only
 * task name and type, start and end date choosers with a Now check box, and an Export Data button.
 * Below it come a full-width separator, a split pane that takes all spare height, and a status
 * label. The constructor lays everything out in initComponents and only then hands the finished
 * panel to the translator in postInitComponents. The panel has no behaviour of its own:
 * PerformanceCollectionExportView reaches the parts through the getters, fills both sides of the
 * split pane and wires the button and check box.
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

/**
 * @see PerformanceCollectionExportView
 */
public class PerformanceCollectionExportPanel extends JPanel {

    /**
     * Looked up once for the class and shared by every instance; used only by postInitComponents
     * to translate this panel.
     */
    private static Internationalizer i18n =
            Internationalizer.getInternationalizer(PerformanceCollectionExportPanel.class);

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
     * No listener is attached here; what the check box does to the end time is wired by the caller
     * of getCheckBoxEndTimeNow.
     */
    private JCheckBox checkBoxEndTimeNow;
    private JPanel panelChartAction;
    private JButton btnExportData;
    private JSeparator separator1;
    /**
     * Created with no left or right component of its own; callers fill both sides through
     * getSplitPaneCountersGraph.
     */
    private JSplitPane splitPaneCountersGraph;
    /**
     * Has no getter, so nothing outside this class reaches the status label directly.
     */
    private JLabel lblStatus;

    public PerformanceCollectionExportPanel() {
        // Order matters: postInitComponents passes the finished panel to the translator, so every
        // child must already be created and added by initComponents.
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
        btnExportData = new JButton();
        separator1 = new JSeparator();
        splitPaneCountersGraph = new JSplitPane();
        lblStatus = new JLabel();
        // One CellConstraints serves every add: cc.xy and cc.xywh reset its cell and return it,
        // and FormLayout stores its own copy as each component is added, so later calls don't move
        // earlier components.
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
            // Seven columns by seven rows with content only in columns 3 and 5 and rows 3 and 5,
            // so the empty outer rows and columns act as padding. The label column is at least 40
            // dlu and the field column at least 60 dlu, or wider when the preferred size is
            // larger.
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
            // Read-only; the text is set from outside through getTxtTaskName and can't be edited
            // by the user.
            taskInfoPanel.add(txtTaskName, cc.xy(5, 3));

            //---- lblTaskType ----
            lblTaskType.setText("Type"); //$NON-NLS-1$
            taskInfoPanel.add(lblTaskType, cc.xy(3, 5));

            //---- txtTaskType ----
            txtTaskType.setEditable(false);
            taskInfoPanel.add(txtTaskType, cc.xy(5, 5));
        }
        // Outer grid: columns 1, 3 and 5 split extra width equally at weight 1.0, with gaps in
        // columns 2 and 4. Rows are the header (1), the separator (3), the split pane (5) and the
        // status label (7), with line gaps in the even rows. Row 5 is the only row with a grow
        // weight. The task info block takes the left header cell.
        add(taskInfoPanel, cc.xy(1, 1));

        //======== chartTimePanel ========
        {
            // Nine columns: labels in column 3, date choosers in column 5 and the Now check box in
            // column 7, beside the end date only. Columns 1 and 9 and rows 1 and 7 stay empty.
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
            // The pattern shows the full month name, day of month, four-digit year, and 24-hour
            // hours and minutes; the end chooser uses the same pattern.
            chartTimePanel.add(dateChooserStart, cc.xy(5, 3));

            //---- lblEndTime ----
            lblEndTime.setText("EndTime"); //$NON-NLS-1$
            chartTimePanel.add(lblEndTime, cc.xy(3, 5));

            //---- dateChooserEnd ----
            dateChooserEnd.setDateFormatString("MMMMM d, yyyy HH:mm"); //$NON-NLS-1$
            chartTimePanel.add(dateChooserEnd, cc.xy(5, 5));

            //---- checkBoxEndTimeNow ----
            checkBoxEndTimeNow.setText("Now"); //$NON-NLS-1$
            // Row 5, column 7 places the check box right next to the end date chooser.
            chartTimePanel.add(checkBoxEndTimeNow, cc.xy(7, 5));
        }
        add(chartTimePanel, cc.xy(3, 1));

        //======== panelChartAction ========
        {
            // Five by five grid with the single button in the centre cell (3, 3), padded on every
            // side by the empty outer rows and columns.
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
                            FormFactory.DEFAULT_ROWSPEC
                    }));

            //---- btnExportData ----
            btnExportData.setText("ExportData"); //$NON-NLS-1$
            panelChartAction.add(btnExportData, cc.xy(3, 3));
        }
        add(panelChartAction, cc.xy(5, 1));
        // The separator and both rows below it span columns 1 to 5, which covers all three content
        // columns and the two gaps between them.
        add(separator1, cc.xywh(1, 3, 5, 1));

        //======== splitPaneCountersGraph ========
        {
            // A weight of 0.5 shares any gained or lost width equally between the left and right
            // components.
            splitPaneCountersGraph.setResizeWeight(0.5);
        }
        // Row 5 carries the only grow weight (1.0), so the split pane absorbs all vertical space
        // the panel gains.
        add(splitPaneCountersGraph, cc.xywh(1, 5, 5, 1));

        //---- lblStatus ----
        add(lblStatus, cc.xywh(1, 7, 5, 1));
    }

    private void postInitComponents() {
        // Runs once per instance, after layout; the class-level i18n supplies the Swing translator
        // that is applied to this whole component tree.
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    public JTextField getTxtTaskName() {
        return txtTaskName;
    }

    public void setTxtTaskName(JTextField txtTaskName) {
        this.txtTaskName = txtTaskName;
    }

    /**
     * The export view attaches its export action listener to this button.
     */
    public JButton getBtnExportData() {
        return btnExportData;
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

    public JSplitPane getSplitPaneCountersGraph() {
        return splitPaneCountersGraph;
    }

    public JTextField getTxtTaskType() {
        return txtTaskType;
    }
}
