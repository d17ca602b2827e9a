/*
 * Builds a two-tab settings form for database aging, one tab for event logs and one for audit
 * logs, each with the same set of controls. The tabs are perform-cleanup, retention interval,
 * record-count threshold, archive-or-delete choice, compress flag and two archive destinations.
 * initComponents creates and lays out every widget, then postInitComponents hands the finished
 * tree to the translator. The only behaviour is a per-tab listener that enables the compress
 * checkbox only while Archive is selected. Callers read and set values through getters that return
 * the live widgets.
 */
package com.melletec.tasks.databaseaging;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DatabaseAgingTaskPanel extends JPanel {
	private static final long serialVersionUID = 8178960166410998914L;
	/**
	 * One translator shared by all instances, used once per panel after construction.
	 */
	private static final Internationalizer i18n=Internationalizer.getInternationalizer(DatabaseAgingTaskPanel.class);

    /**
     * Event-log widgets carry the El prefix and audit-log widgets the Al prefix; the two sets
     * mirror each other field for field.
     */
    private JTabbedPane dapPane;
    private JPanel eventLogsPanel;

    private JLabel lblElPerformCleanup;
    /**
     * Nothing in this class reacts to this checkbox; its state matters only to whoever reads it
     * through getCkbxElPerformCleanup.
     */
    private JCheckBox ckbxElPerformCleanup;

    private JLabel lblElRetentionInterval;
    private JSpinner spnrElRetentionInterval;

    private JLabel lblElRecordCountThreshold;
    private JSpinner spnrElRecordCountThreshold;

    /**
     * These two share a ButtonGroup, so at most one is selected; initially neither is.
     */
    private JRadioButton radioElArchive;
    private JRadioButton radioElDelete;

    private JLabel lblElCompressArchive;
    /**
     * Enabled only while radioElArchive is selected, and forced unchecked whenever it is disabled.
     */
    private JCheckBox ckbxElCompressArchive;

    private JLabel lblElPrimaryArchiveDestination;
    private JTextField txtElPrimaryArchiveDestination;

    private JLabel lblElSecondaryArchiveDestination;
    private JTextField txtElSecondaryArchiveDestination;

    private JPanel auditLogsPanel;

    private JLabel lblAlPerformCleanup;
    private JCheckBox ckbxAlPerformCleanup;

    private JLabel lblAlRetentionInterval;
    private JSpinner spnrAlRetentionInterval;

    private JLabel lblAlRecordCountThreshold;
    private JSpinner spnrAlRecordCountThreshold;

    private JRadioButton radioAlArchive;
    private JRadioButton radioAlDelete;

    private JLabel lblAlCompressArchive;
    private JCheckBox ckbxAlCompressArchive;

    private JLabel lblAlPrimaryArchiveDestination;
    private JTextField txtAlPrimaryArchiveDestination;

    private JLabel lblAlSecondaryArchiveDestination;
    private JTextField txtAlSecondaryArchiveDestination;


    /**
     * The order matters: translation must run after initComponents so the components and texts it
     * works on already exist.
     */
    public DatabaseAgingTaskPanel() {
		initComponents();
		postInitComponents();
	}

    private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);
	}

	/**
	 * Creates every widget before any layout code so that later steps can reference any field; the
	 * single CellConstraints object is reused for every placement.
	 */
	private void initComponents() {
        dapPane = new JTabbedPane();
        eventLogsPanel = new JPanel();
        lblElPerformCleanup = new JLabel();
        ckbxElPerformCleanup = new JCheckBox();
        lblElRetentionInterval = new JLabel();
        spnrElRetentionInterval = new JSpinner();
        lblElRecordCountThreshold = new JLabel();
        spnrElRecordCountThreshold = new JSpinner();
        radioElArchive = new JRadioButton();
        radioElDelete = new JRadioButton();
        lblElCompressArchive = new JLabel();
        ckbxElCompressArchive = new JCheckBox();
        lblElPrimaryArchiveDestination = new JLabel();
        txtElPrimaryArchiveDestination = new JTextField();
        lblElSecondaryArchiveDestination = new JLabel();
        txtElSecondaryArchiveDestination = new JTextField();
        auditLogsPanel = new JPanel();
        lblAlPerformCleanup = new JLabel();
        ckbxAlPerformCleanup = new JCheckBox();
        lblAlRetentionInterval = new JLabel();
        spnrAlRetentionInterval = new JSpinner();
        lblAlRecordCountThreshold = new JLabel();
        spnrAlRecordCountThreshold = new JSpinner();
        radioAlArchive = new JRadioButton();
        radioAlDelete = new JRadioButton();
        lblAlCompressArchive = new JLabel();
        ckbxAlCompressArchive = new JCheckBox();
        lblAlPrimaryArchiveDestination = new JLabel();
        txtAlPrimaryArchiveDestination = new JTextField();
        lblAlSecondaryArchiveDestination = new JLabel();
        txtAlSecondaryArchiveDestination = new JTextField();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // One growing column and one filling row, so the tabbed pane placed at cell (1,1) takes
        // the whole panel inside the 5-pixel border.
        setLayout(new FormLayout(
            "default:grow",
            "fill:default:grow"));

        //======== eventLogsPanel ========
        eventLogsPanel.setMinimumSize(new Dimension(326, 198));
        // Columns 1 and 7 are equal-weight fillers that centre the form; labels sit right-aligned
        // in column 3 and controls left-aligned in column 5, which is at least 80dlu wide. Of the
        // 19 rows, the odd rows 3, 7, 9, 11, 13, 15 and 17 hold content; rows 1, 5 and 19 are
        // wider unrelated gaps, so row 5 visually separates the perform-cleanup row from the rest.
        eventLogsPanel.setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("left:max(default;80dlu)"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
            },
            new RowSpec[] {
                FormFactory.UNRELATED_GAP_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.UNRELATED_GAP_ROWSPEC,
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
                FormFactory.UNRELATED_GAP_ROWSPEC
            }));

        //---- lblElPerformCleanup ----
        lblElPerformCleanup.setText("PerformCleanup");
        eventLogsPanel.add(lblElPerformCleanup, cc.xy(3, 3));
        eventLogsPanel.add(ckbxElPerformCleanup, cc.xy(5, 3));

        //---- lblElRetentionInterval ----
        lblElRetentionInterval.setText("RetentionInterval");
        eventLogsPanel.add(lblElRetentionInterval, cc.xy(3, 7));

        //---- spnrElRetentionInterval ----
        spnrElRetentionInterval.setModel(new SpinnerNumberModel(new Integer(90), null, null, new Integer(1)));
        // The model set above starts at 90, has no minimum or maximum and steps by 1; the fixed
        // 52x20 preferred size keeps the spinner narrow whatever its value.
        spnrElRetentionInterval.setPreferredSize(new Dimension(52, 20));
        eventLogsPanel.add(spnrElRetentionInterval, cc.xy(5, 7));

        //---- lblElRecordCountThreshold ----
        lblElRecordCountThreshold.setText("RecordCountThreshold");
        eventLogsPanel.add(lblElRecordCountThreshold, cc.xy(3, 9));

        //---- spnrElRecordCountThreshold ----
        spnrElRecordCountThreshold.setPreferredSize(new Dimension(92, 20));
        // Starts at 0 with no bounds and a step of 10000, so each arrow click moves by 10000: 0
        // goes to 10000 on the up arrow, or to -10000 on the down arrow, since nothing stops
        // negative values.
        spnrElRecordCountThreshold.setModel(new SpinnerNumberModel(new Integer(0), null, null, new Integer(10000)));
        eventLogsPanel.add(spnrElRecordCountThreshold, cc.xy(5, 9));

        //---- radioElArchive ----
        radioElArchive.setText("Archive");
        // LEADING puts the text before the radio indicator, matching the right-aligned labels in
        // column 3.
        radioElArchive.setHorizontalTextPosition(SwingConstants.LEADING);
        // Only Archive gets a listener: choosing Delete makes the ButtonGroup deselect Archive,
        // which fires this same change event. ChangeListener also fires on rollover and press, but
        // the handler recomputes from isSelected, so repeated calls are harmless.
        radioElArchive.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                radioElArchiveStateChanged();
            }
        });
        eventLogsPanel.add(radioElArchive, cc.xy(3, 11));

        //---- radioElDelete ----
        radioElDelete.setText("Delete");
        radioElDelete.setHorizontalTextPosition(SwingConstants.LEADING);
        eventLogsPanel.add(radioElDelete, cc.xy(5, 11));

        //---- lblElCompressArchive ----
        lblElCompressArchive.setText("CompressArchive");
        eventLogsPanel.add(lblElCompressArchive, cc.xy(3, 13));

        //---- ckbxElCompressArchive ----
        ckbxElCompressArchive.setEnabled(false);
        // Starts disabled to match the initial state in which no radio is selected.
        eventLogsPanel.add(ckbxElCompressArchive, cc.xy(5, 13));

        //---- lblElPrimaryArchiveDestination ----
        lblElPrimaryArchiveDestination.setText("PrimaryArchiveDestination");
        eventLogsPanel.add(lblElPrimaryArchiveDestination, cc.xy(3, 15));

        //---- txtElPrimaryArchiveDestination ----
        txtElPrimaryArchiveDestination.setPreferredSize(new Dimension(160, 19));
        // A fixed 160x19 preferred size stops the column from resizing with the length of the
        // typed path.
        eventLogsPanel.add(txtElPrimaryArchiveDestination, cc.xy(5, 15));

        //---- lblElSecondaryArchiveDestination ----
        lblElSecondaryArchiveDestination.setText("SecondaryArchiveDestination");
        eventLogsPanel.add(lblElSecondaryArchiveDestination, cc.xy(3, 17));

        //---- txtElSecondaryArchiveDestination ----
        txtElSecondaryArchiveDestination.setPreferredSize(new Dimension(160, 19));
        eventLogsPanel.add(txtElSecondaryArchiveDestination, cc.xy(5, 17));

        dapPane.addTab("EventLogs", eventLogsPanel);

        //======== auditLogsPanel ========
        auditLogsPanel.setMinimumSize(new Dimension(326, 173));
        // Same grid as the event tab except for a minimum height of 173 instead of 198; cell
        // positions are duplicated literally, so a layout change must be made in both panels.
        auditLogsPanel.setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("left:max(default;80dlu)"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
            },
            new RowSpec[] {
                FormFactory.UNRELATED_GAP_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.UNRELATED_GAP_ROWSPEC,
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
                FormFactory.UNRELATED_GAP_ROWSPEC
            }));

        //---- lblAlPerformCleanup ----
        lblAlPerformCleanup.setText("PerformCleanup");
        auditLogsPanel.add(lblAlPerformCleanup, cc.xy(3, 3));
        auditLogsPanel.add(ckbxAlPerformCleanup, cc.xy(5, 3));

        //---- lblAlRetentionInterval ----
        lblAlRetentionInterval.setText("RetentionInterval");
        auditLogsPanel.add(lblAlRetentionInterval, cc.xy(3, 7));

        //---- spnrAlRetentionInterval ----
        spnrAlRetentionInterval.setModel(new SpinnerNumberModel(new Integer(90), null, null, new Integer(1)));
        spnrAlRetentionInterval.setPreferredSize(new Dimension(52, 20));
        auditLogsPanel.add(spnrAlRetentionInterval, cc.xy(5, 7));

        //---- lblAlRecordCountThreshold ----
        lblAlRecordCountThreshold.setText("RecordCountThreshold");
        auditLogsPanel.add(lblAlRecordCountThreshold, cc.xy(3, 9));

        //---- spnrAlRecordCountThreshold ----
        spnrAlRecordCountThreshold.setPreferredSize(new Dimension(92, 20));
        // Same unbounded, 10000-step model as the event-log threshold.
        spnrAlRecordCountThreshold.setModel(new SpinnerNumberModel(new Integer(0), null, null, new Integer(10000)));
        auditLogsPanel.add(spnrAlRecordCountThreshold, cc.xy(5, 9));

        //---- radioAlArchive ----
        radioAlArchive.setText("Archive");
        radioAlArchive.setHorizontalTextPosition(SwingConstants.LEADING);
        // Same single-listener pattern as the event tab, driving the audit compress checkbox.
        radioAlArchive.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                radioAlArchiveStateChanged();
            }
        });
        auditLogsPanel.add(radioAlArchive, cc.xy(3, 11));

        //---- radioAlDelete ----
        radioAlDelete.setText("Delete");
        radioAlDelete.setHorizontalTextPosition(SwingConstants.LEADING);
        auditLogsPanel.add(radioAlDelete, cc.xy(5, 11));

        //---- lblAlCompressArchive ----
        lblAlCompressArchive.setText("CompressArchive");
        auditLogsPanel.add(lblAlCompressArchive, cc.xy(3, 13));

        //---- ckbxAlCompressArchive ----
        ckbxAlCompressArchive.setEnabled(false);
        auditLogsPanel.add(ckbxAlCompressArchive, cc.xy(5, 13));

        //---- lblAlPrimaryArchiveDestination ----
        lblAlPrimaryArchiveDestination.setText("PrimaryArchiveDestination");
        auditLogsPanel.add(lblAlPrimaryArchiveDestination, cc.xy(3, 15));

        //---- txtAlPrimaryArchiveDestination ----
        txtAlPrimaryArchiveDestination.setPreferredSize(new Dimension(160, 19));
        auditLogsPanel.add(txtAlPrimaryArchiveDestination, cc.xy(5, 15));

        //---- lblAlSecondaryArchiveDestination ----
        lblAlSecondaryArchiveDestination.setText("SecondaryArchiveDestination");
        auditLogsPanel.add(lblAlSecondaryArchiveDestination, cc.xy(3, 17));

        //---- txtAlSecondaryArchiveDestination ----
        txtAlSecondaryArchiveDestination.setPreferredSize(new Dimension(160, 19));
        auditLogsPanel.add(txtAlSecondaryArchiveDestination, cc.xy(5, 17));

        dapPane.addTab("AuditLogs", auditLogsPanel);

        // The tabbed pane fills the only cell of the outer layout.
        add(dapPane, cc.xy(1, 1));

        //---- buttonGroups ----
        ButtonGroup btnGroupEventLogs = new ButtonGroup();
        // The groups are local variables, but the buttons' models keep a reference to them.
        // Separate groups per tab mean that choosing on one tab never clears the choice on the
        // other.
        btnGroupEventLogs.add(radioElArchive);
        btnGroupEventLogs.add(radioElDelete);
        ButtonGroup btnGroupAuditLogs = new ButtonGroup();
        btnGroupAuditLogs.add(radioAlArchive);
        btnGroupAuditLogs.add(radioAlDelete);
    }

    /**
     * Recomputes the compress checkbox from the current selection. Example: selecting Delete
     * deselects Archive, so archiveSelected is false; a checked compress box is unchecked and then
     * disabled. Reselecting Archive enables it again but leaves it unchecked.
     */
    private void radioElArchiveStateChanged() {
        boolean archiveSelected = radioElArchive.isSelected();
        // Unchecks before disabling so a disabled box is never left checked.
        if(!archiveSelected && ckbxElCompressArchive.isSelected())
            ckbxElCompressArchive.setSelected(false);
        ckbxElCompressArchive.setEnabled(archiveSelected);
    }

    /**
     * Mirror of radioElArchiveStateChanged for the audit-log tab.
     */
    private void radioAlArchiveStateChanged() {
        boolean archiveSelected = radioAlArchive.isSelected();
        if(!archiveSelected && ckbxAlCompressArchive.isSelected())
            ckbxAlCompressArchive.setSelected(false);
        ckbxAlCompressArchive.setEnabled(archiveSelected);
    }

    /**
     * The getters return the live components, not copies of their values, so setting a value
     * through one updates what the user sees. Labels, panels and the tabbed pane are not exposed.
     */
    public JSpinner getSpnrElRetentionInterval() {
        return spnrElRetentionInterval;
    }

    public JSpinner getSpnrElRecordCountThreshold() {
        return spnrElRecordCountThreshold;
    }

    public JRadioButton getRadioElArchive() {
        return radioElArchive;
    }

    public JRadioButton getRadioElDelete() {
        return radioElDelete;
    }

    public JCheckBox getCkbxElCompressArchive() {
        return ckbxElCompressArchive;
    }

    public JTextField getTxtElPrimaryArchiveDestination() {
        return txtElPrimaryArchiveDestination;
    }

    public JTextField getTxtElSecondaryArchiveDestination() {
        return txtElSecondaryArchiveDestination;
    }

    public JSpinner getSpnrAlRetentionInterval() {
        return spnrAlRetentionInterval;
    }

    public JSpinner getSpnrAlRecordCountThreshold() {
        return spnrAlRecordCountThreshold;
    }

    public JRadioButton getRadioAlArchive() {
        return radioAlArchive;
    }

    public JRadioButton getRadioAlDelete() {
        return radioAlDelete;
    }

    public JCheckBox getCkbxAlCompressArchive() {
        return ckbxAlCompressArchive;
    }

    public JTextField getTxtAlPrimaryArchiveDestination() {
        return txtAlPrimaryArchiveDestination;
    }

    public JTextField getTxtAlSecondaryArchiveDestination() {
        return txtAlSecondaryArchiveDestination;
    }

    /**
     * The perform-cleanup getters follow the same live-component rule as the others.
     */
    public JCheckBox getCkbxElPerformCleanup() {
        return ckbxElPerformCleanup;
    }

    public JCheckBox getCkbxAlPerformCleanup() {
        return ckbxAlPerformCleanup;
    }
}
