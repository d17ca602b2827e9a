/*
 * Builds the Swing form for AU and BU frequency settings: a general section with the current
 * frequency subset table, and a DFS section with the editable planned frequency table. The widgets
 * are handed to AUBUFrequencyConfigForm through getters. Construction creates and lays out the
 * widgets and translates them; postInitComponents then wraps both tables in SimpleRowTableModel
 * instances, fills the combos, and wires the two bulk buttons and the checkbox. The panel keeps
 * the form it was built for and calls back into it whenever the clear-detection-status checkbox
 * changes state.
 */
package com.melletec.vl.gui.configuration;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.mo.VlDFSChannReuseParamScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Frequency settings of an AU or BU: defined and current frequencies, the planned frequency subset
 * with its include column, and the DFS parameters that AUBUFrequencyConfigForm reads and writes.
 */
public class AUBUFrequencyPanel extends JPanel {
	/**
	 * Declared first because the static array and constant below call it during class
	 * initialization, which runs in textual order.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(AUBUFrequencyPanel.class);

	/**
	 * Titles for the planned table's two columns, translated once at class load; index 0 is the
	 * frequency column and index 1 the include column.
	 */
	static final String[] PLANNED_FREQ_TBL_COLS = { i18n.translateString("frequency"), i18n.translateString("include") };
	/**
	 * Translated not-applicable label for the DFS detection algorithm, resolved once;
	 * cmbDFSDetectionAlgorithm itself offers only codes 1 and 2.
	 */
	public static final String DFS_DETECTION_ALG_NA = i18n.translateString(
			VlDFSParametersScalar.toStringBrzaccVLDFSDetectionAlgorithm(VlDFSParametersScalar.BrzaccVLDFSDetectionAlgorithmNa));

	/**
	 * Set before initComponents in the constructor, so it is already in place when
	 * postInitComponents attaches the checkbox listener that calls it.
	 */
	private final AUBUFrequencyConfigForm form;
	private final boolean isBNB;

	private JPanel generalPanel;
	private JTextField currentOperatingFreqTxt;
	private JLabel currentOperatingFreqLbl;
	private JTextField currentBandwidthTxt;
	private JLabel currentBandwidthLbl;
	private JComboBox definedFrequencyComboBox;
	private JLabel definedFrequencyLbl;
	private JTable currentFreqSubsetTbl;
	private JScrollPane currentFreqSubsetTblScrollPane;
	private JPanel dfsPanel;
	private JComponent dfsSeparator;
	private JComboBox dfsOptionCmb;
	private JLabel dfsOptionLbl;
	private JComboBox cmbDFSDetectionAlgorithm;
	private JLabel lblDFSDetectionAlgorithm;
	private JComboBox suWaitingOptionCmb;
	private JLabel suWaitingOptionLbl;
	private JComboBox channelReuseOptionCmb;
	private JLabel channelReuseOptionLbl;
	private JSpinner remoteRadarEventReportsSpn;
	private JLabel remoteRadarEventReportsLbl;
	private JSpinner remoteRadarEventMonitoringPeriodSpn;
	private JLabel remoteRadarEventMonitoringPeriodLbl;
	private JSpinner channelCheckTimeSpinner;
	private JSpinner minPulsesToDetectSpinner;
	private JSpinner channelAvoidancePeriodSpinner;
	private JSpinner maxDetInAssmntPerSpinner;
	private JSpinner assessmentPeriodSpinner;
	private JCheckBox plannedFreqTblClrDetStatusChkBox;
	/**
	 * Editable planned frequency table; column 1 holds an Integer code, 1 for include and 2 for
	 * exclude, as defined by its model.
	 */
	private JTable plannedFreqTbl;
	private JScrollPane plannedFreqTblScrollPane;
	private JButton selectAllBtn;
	private JButton excludeAllBtn;

	/**
	 * The form and flag are stored before the widgets are built. Translation then needs the
	 * widgets from initComponents, and postInitComponents needs both the widgets and the form.
	 */
	public AUBUFrequencyPanel(AUBUFrequencyConfigForm form, boolean isBNB) {
		this.form = form;
		this.isBNB = isBNB;
		initComponents();
		i18n.getSwingInternationalizer().translateComponent(this);
		postInitComponents();
	}

	/**
	 * Must run after initComponents, because every table, button, checkbox and combo it touches is
	 * created there.
	 */
	private void postInitComponents() {
		// The planned table's model has a String frequency column and an Integer include column;
		// the include column's choices are ComboItem code 1 with the include label and code 2 with
		// the exclude label.
		SimpleRowTableModel plannedFreqTblModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
				new SimpleRowTableModel.ColumnDefinition(PLANNED_FREQ_TBL_COLS[0], String.class),
				new SimpleRowTableModel.ColumnDefinition(PLANNED_FREQ_TBL_COLS[1], Integer.class, new ComboItem[] { new ComboItem(1, i18n.translateString("include")), new ComboItem(2, i18n.translateString("exclude")) }) }, plannedFreqTbl.getTableHeader());
		// Frequencies are fixed; only the include column can be edited by hand.
		plannedFreqTblModel.setColumnReadonly(0, true);
		plannedFreqTblModel.setColumnReadonly(1, false);
		// The SimpleRowTable object isn't stored; afterwards the table is reached only through
		// plannedFreqTbl.
		new SimpleRowTable(plannedFreqTbl, plannedFreqTblModel, null);
		// The current subset model has frequency as String and radar status as Integer, with no
		// ComboItem list given for the status column.
		SimpleRowTableModel currentFreqSubsetTblModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("frequency"), String.class),
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("radarStatus"), Integer.class) }, currentFreqSubsetTbl.getTableHeader());
		// Both columns are read-only, so this table only displays what the form loads.
		currentFreqSubsetTblModel.setColumnReadonly(0, true);
		currentFreqSubsetTblModel.setColumnReadonly(1, true);
		new SimpleRowTable(currentFreqSubsetTbl, currentFreqSubsetTblModel, null);
		// Select All writes code 1, the include code, into column 1 of every row; with three rows
		// that is three setValueAt calls, and an empty table does nothing.
		selectAllBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < plannedFreqTbl.getRowCount(); i++) {
					// JTable.setValueAt takes view indices and converts them to model indices
					// before writing.
					plannedFreqTbl.setValueAt(1, i, 1);
				}
			}
		});
		// Exclude All mirrors Select All, writing code 2, the exclude code, into every row.
		excludeAllBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < plannedFreqTbl.getRowCount(); i++) {
					plannedFreqTbl.setValueAt(2, i, 1);
				}
			}
		});
		// An ItemListener hears both SELECTED and DESELECTED, and this one ignores the state, so
		// checking and unchecking the box each call the form; a setSelected by code that changes
		// the state does the same.
		plannedFreqTblClrDetStatusChkBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				form.sendCancelClearRadarChannels();
			}
		});
		// The four DFS combos each get ComboItem codes 1 and 2, labeled with the scalar's
		// translated text for each code; a new model selects the first item.
		dfsOptionCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlDFSParametersScalar.toStringBrzaccVLDFSOption(1))), new ComboItem(2, i18n.translateString(VlDFSParametersScalar.toStringBrzaccVLDFSOption(2)))}));
		suWaitingOptionCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlDFSParametersScalar.toStringBrzaccVLDFSSuWaitingOption(1))), new ComboItem(2, i18n.translateString(VlDFSParametersScalar.toStringBrzaccVLDFSSuWaitingOption(2)))}));
		channelReuseOptionCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlDFSChannReuseParamScalar.toStringBrzaccVLDFSChannelReuseOption(1))), new ComboItem(2, i18n.translateString(VlDFSChannReuseParamScalar.toStringBrzaccVLDFSChannelReuseOption(2)))}));
		cmbDFSDetectionAlgorithm.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlDFSParametersScalar.toStringBrzaccVLDFSDetectionAlgorithm(1))), new ComboItem(2, i18n.translateString(VlDFSParametersScalar.toStringBrzaccVLDFSDetectionAlgorithm(2)))}));
	}

	/**
	 * Getters return the live widgets, so the form's reads and writes act directly on what is
	 * shown.
	 */
	public JPanel getGeneralPanel() {
		return generalPanel;
	}

	public JTextField getCurrentOperatingFreqTxt() {
		return currentOperatingFreqTxt;
	}

	public JLabel getCurrentOperatingFreqLbl() {
		return currentOperatingFreqLbl;
	}

	public JTextField getCurrentBandwidthTxt() {
		return currentBandwidthTxt;
	}

	public JLabel getCurrentBandwidthLbl() {
		return currentBandwidthLbl;
	}

	/**
	 * No model is set for this combo anywhere in this class, so its items must be supplied through
	 * this getter.
	 */
	public JComboBox getDefinedFrequencyComboBox() {
		return definedFrequencyComboBox;
	}

	public JLabel getDefinedFrequencyLbl() {
		return definedFrequencyLbl;
	}

	public JTable getCurrentFreqSubsetTbl() {
		return currentFreqSubsetTbl;
	}

	public JScrollPane getCurrentFreqSubsetTblScrollPane() {
		return currentFreqSubsetTblScrollPane;
	}

	public JPanel getDfsPanel() {
		return dfsPanel;
	}

	public JComponent getDfsSeparator() {
		return dfsSeparator;
	}

	public JComboBox getDfsOptionCmb() {
		return dfsOptionCmb;
	}

	public JLabel getDfsOptionLbl() {
		return dfsOptionLbl;
	}

	public JComboBox getCmbDFSDetectionAlgorithm() {
		return cmbDFSDetectionAlgorithm;
	}

	public JLabel getLblDFSDetectionAlgorithm() {
		return lblDFSDetectionAlgorithm;
	}

	public JComboBox getSuWaitingOptionCmb() {
		return suWaitingOptionCmb;
	}

	public JLabel getSuWaitingOptionLbl() {
		return suWaitingOptionLbl;
	}

	public JComboBox getChannelReuseOptionCmb() {
		return channelReuseOptionCmb;
	}

	public JLabel getChannelReuseOptionLbl() {
		return channelReuseOptionLbl;
	}

	/**
	 * Like every JSpinner in this panel, it starts with Swing's default unbounded integer model;
	 * no limits are set here.
	 */
	public JSpinner getRemoteRadarEventReportsSpn() {
		return remoteRadarEventReportsSpn;
	}

	public JLabel getRemoteRadarEventReportsLbl() {
		return remoteRadarEventReportsLbl;
	}

	public JSpinner getRemoteRadarEventMonitoringPeriodSpn() {
		return remoteRadarEventMonitoringPeriodSpn;
	}

	public JLabel getRemoteRadarEventMonitoringPeriodLbl() {
		return remoteRadarEventMonitoringPeriodLbl;
	}

	public JCheckBox getPlannedFreqTblClrDetStatusChkBox() {
		return plannedFreqTblClrDetStatusChkBox;
	}

	/**
	 * Column 1 carries the codes 1 and 2 that the bulk buttons write.
	 */
	public JTable getPlannedFreqTbl() {
		return plannedFreqTbl;
	}

	public JScrollPane getPlannedFreqTblScrollPane() {
		return plannedFreqTblScrollPane;
	}

	public JButton getSelectAllBtn() {
		return selectAllBtn;
	}

	public JSpinner getChannelCheckTimeSpinner() {
		return channelCheckTimeSpinner;
	}

	public JSpinner getMinPulsesToDetectSpinner() {
		return minPulsesToDetectSpinner;
	}

	public JSpinner getChannelAvoidancePeriodSpinner() {
		return channelAvoidancePeriodSpinner;
	}

	public JSpinner getMaxDetInAssmntPerSpinner() {
		return maxDetInAssmntPerSpinner;
	}

	public JSpinner getAssessmentPeriodSpinner() {
		return assessmentPeriodSpinner;
	}

	public JButton getExcludeAllBtn() {
		return excludeAllBtn;
	}

	/**
	 * Creates the widgets, wraps both tables in scroll panes, and lays out the general and DFS
	 * sections; the texts of labels, buttons and the checkbox are resource keys until the
	 * constructor's translation step.
	 */
	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		generalPanel = new JPanel();
		currentOperatingFreqTxt = new JTextField();
		currentOperatingFreqLbl = compFactory.createLabel("currentOperatingFreq");
		currentBandwidthTxt = new JTextField();
		currentBandwidthLbl = compFactory.createLabel("currentBandwidth");
		definedFrequencyComboBox = new JComboBox();
		definedFrequencyLbl = compFactory.createLabel("definedFrequency");
		currentFreqSubsetTbl = new JTable();
		// The table goes into a scroll pane at creation, and the pane, not the table, is added to
		// the layout; that is what gives the table a visible header.
		currentFreqSubsetTblScrollPane = new JScrollPane(currentFreqSubsetTbl);
		// Preferred viewport of 300 by 100 pixels, so the pane asks for that size instead of the
		// table's full height.
		currentFreqSubsetTbl.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 100));
		dfsPanel = new JPanel();
		dfsSeparator = compFactory.createSeparator("dfs");
		dfsOptionCmb = new JComboBox();
		dfsOptionLbl = compFactory.createLabel("dfsOption");
		cmbDFSDetectionAlgorithm = new JComboBox();
		lblDFSDetectionAlgorithm = compFactory.createLabel("dfsDetectionAlgorithm");
		suWaitingOptionCmb = new JComboBox();
		suWaitingOptionLbl = compFactory.createLabel("suWaitingOption");
		channelReuseOptionCmb = new JComboBox();
		channelReuseOptionLbl = compFactory.createLabel("channelReuseOption");
		remoteRadarEventReportsSpn = new JSpinner();
		remoteRadarEventReportsLbl = compFactory.createLabel("remoteRadarEventReports");
		remoteRadarEventMonitoringPeriodSpn = new JSpinner();
		remoteRadarEventMonitoringPeriodLbl = compFactory.createLabel("remoteRadarEventMonitoringPeriod");
		// These five spinners have no label fields or label getters; their labels are created
		// directly in the layout calls below.
		channelCheckTimeSpinner = new JSpinner();
		minPulsesToDetectSpinner = new JSpinner();
		channelAvoidancePeriodSpinner = new JSpinner();
		maxDetInAssmntPerSpinner = new JSpinner();
		assessmentPeriodSpinner = new JSpinner();
		plannedFreqTblClrDetStatusChkBox = new JCheckBox("plannedFreqTblClrDetStatusChkBox");
		plannedFreqTbl = new JTable();
		plannedFreqTblScrollPane = new JScrollPane(plannedFreqTbl);
		plannedFreqTbl.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 100));
		selectAllBtn = new JButton("selectAllBtn");
		excludeAllBtn = new JButton("excludeAllBtn");

		CellConstraints cc = new CellConstraints();
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// Columns match the other sections: right-aligned labels, a 3dlu gap, and fields at least
		// 90dlu wide. Of the seven rows, row 7 is fill:default:grow for the subset table and is
		// the only row here that can take extra height.
		generalPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, fill:default:grow"));
		generalPanel.add(currentOperatingFreqLbl, cc.xy(1, 1));
		generalPanel.add(currentOperatingFreqTxt, cc.xy(3, 1));
		generalPanel.add(currentBandwidthLbl, cc.xy(1, 3));
		generalPanel.add(currentBandwidthTxt, cc.xy(3, 3));
		generalPanel.add(definedFrequencyLbl, cc.xy(1, 5));
		generalPanel.add(definedFrequencyComboBox, cc.xy(3, 5));
		// Spans all three columns on row 7, so the subset table has no label beside it and uses
		// the full width.
		generalPanel.add(currentFreqSubsetTblScrollPane, cc.xywh(1, 7, 3, 1));
		// Thirty-one rows: rows 1 to 15 hold the separator and settings on odd rows, row 17 is the
		// growing row for the planned table, and rows 19 to 31 hold the two buttons and five
		// spinner pairs.
		dfsPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, fill:default:grow, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		dfsPanel.add(dfsSeparator, cc.xywh(1, 1, 3, 1));
		dfsPanel.add(dfsOptionLbl, cc.xy(1, 3));
		dfsPanel.add(dfsOptionCmb, cc.xy(3, 3));
		dfsPanel.add(lblDFSDetectionAlgorithm, cc.xy(1, 5));
		dfsPanel.add(cmbDFSDetectionAlgorithm, cc.xy(3, 5));
		dfsPanel.add(suWaitingOptionLbl, cc.xy(1, 7));
		dfsPanel.add(suWaitingOptionCmb, cc.xy(3, 7));
		dfsPanel.add(channelReuseOptionLbl, cc.xy(1, 9));
		dfsPanel.add(channelReuseOptionCmb, cc.xy(3, 9));
		dfsPanel.add(remoteRadarEventReportsLbl, cc.xy(1, 11));
		dfsPanel.add(remoteRadarEventReportsSpn, cc.xy(3, 11));
		dfsPanel.add(remoteRadarEventMonitoringPeriodLbl, cc.xy(1, 13));
		dfsPanel.add(remoteRadarEventMonitoringPeriodSpn, cc.xy(3, 13));
		// The checkbox sits in the field column of row 15 with no label, right above the planned
		// table.
		dfsPanel.add(plannedFreqTblClrDetStatusChkBox, cc.xy(3, 15));
		// The planned table spans all three columns on row 17, the section's one growing row.
		dfsPanel.add(plannedFreqTblScrollPane, cc.xywh(1, 17, 3, 1));
		dfsPanel.add(selectAllBtn, cc.xy(3, 19));
		dfsPanel.add(excludeAllBtn, cc.xy(3, 21));
		// Labels for the five spinners are created inline from keys here and kept nowhere else.
		dfsPanel.add(compFactory.createLabel("channelCheckTime"), cc.xy(1, 23));
		dfsPanel.add(channelCheckTimeSpinner, cc.xy(3, 23));
		dfsPanel.add(compFactory.createLabel("minPulsesToDetect"), cc.xy(1, 25));
		dfsPanel.add(minPulsesToDetectSpinner, cc.xy(3, 25));
		dfsPanel.add(compFactory.createLabel("channelAvoidancePeriod"), cc.xy(1, 27));
		dfsPanel.add(channelAvoidancePeriodSpinner, cc.xy(3, 27));
		dfsPanel.add(compFactory.createLabel("maxDetInAssmntPer"), cc.xy(1, 29));
		dfsPanel.add(maxDetInAssmntPerSpinner, cc.xy(3, 29));
		dfsPanel.add(compFactory.createLabel("assessmentPeriod"), cc.xy(1, 31));
		dfsPanel.add(assessmentPeriodSpinner, cc.xy(3, 31));
		// Outer layout: one growing column and two default rows; neither row grows, so the grow
		// rows inside the sections keep their preferred height when the window is taller.
		setLayout(new FormLayout("default:grow", "default, 3dlu, default"));
		add(generalPanel, cc.xy(1, 1));
		add(dfsPanel, cc.xy(1, 3));
	}
}
