/*
 * Builds a Swing panel of interference-mitigation settings in four separator-headed sections:
 * basic fields, a planned-frequency table, advanced spinners, and an output table with two
 * read-only fields. initComponents lays everything out with JGoodies FormLayout. When a form is
 * passed in, postInitComponents then translates the component tree, fills two combos with
 * ComboItem id/label pairs, and wraps both JTables in SimpleRowTableModel and SimpleRowTable. The
 * panel's only own behaviour is Include All / Exclude All, which writes id 1 or 2 into every row's
 * Include cell. Other components are handed out through getters for outside code to fill, read and
 * listen to.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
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
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class InterferenceMitigationParamsPanel extends JPanel {

	/**
	 * Set only by the constructor that takes a form; the no-argument constructor leaves it null.
	 */
	private InterferenceMitigationParamsConfigForm form;

	/**
	 * Assigned only in createPlannedFreqTbl, so it stays null unless the form-taking constructor
	 * ran; plannedFreqDoIncExc reads and writes column 1 through it.
	 */
	private SimpleRowTableModel plannedFreqTblModel;
	/**
	 * Assigned only in createOutputParamsTbl, reached through the form-taking constructor.
	 */
	private SimpleRowTableModel outputParamsTblModel;

	/**
	 * Static fields initialise in textual order, so this must stay above every constant below that
	 * calls i18n.translateString; moving it lower would leave i18n null when they run.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(InterferenceMitigationParamsPanel.class);

	/**
	 * These two labels become ComboItem ids 1 and 2 in the scan mode combo, in this order.
	 */
	private static final String BEST_THROUGHPUT = i18n.translateString("bestThroughput"); //$NON-NLS-1$
	private static final String BEST_DISTANCE = i18n.translateString("bestDistance"); //$NON-NLS-1$

	/**
	 * Index 0 is the frequency column and index 1 the include column; createPlannedFreqTbl reads
	 * the headers by these indexes, so reordering swaps the column types.
	 */
	public static final String[] PLANNED_FREQ_TBL_COLS = {
		i18n.translateString("Frequency"),
		i18n.translateString("Include"), //$NON-NLS-1$
	};
	/**
	 * Shown as ComboItem id 1 in the Include column; selectAllBtnActionPerformed writes that same
	 * id.
	 */
	private static final String PLANNED_FREQ_INCLUDE_YES = i18n.translateString("IncludeYes"); //$NON-NLS-1$
	/**
	 * Shown as ComboItem id 2; excludeAllBtnActionPerformed writes 2.
	 */
	private static final String PLANNED_FREQ_INCLUDE_NO = i18n.translateString("IncludeNo"); //$NON-NLS-1$

	/**
	 * The three labels are paired with ids 1, 2 and 3 in the installation model combo, in
	 * declaration order.
	 */
	private static final String INSTALL_LOS = i18n.translateString("typeLOS(1)");
	private static final String INSTALL_N_LOS = i18n.translateString("typenLOS(2)");
	private static final String INSTALL_NO_LOS = i18n.translateString("typeNoLOS(3)");

	/**
	 * Seven headers, read by index 0 to 6 in createOutputParamsTbl; initComponents also sets
	 * preferred widths on columns 0 to 6, so the count must stay in step.
	 */
	public static final String[] OUTPUT_PARAMS_TBL_COLS = {
		i18n.translateString("No"),
		i18n.translateString("Channel"),
		i18n.translateString("ScanType"),
		i18n.translateString("InstallationModel"),
		i18n.translateString("NoiseFloor"),
		i18n.translateString("Distance"),
		i18n.translateString("Performance"),
	};

	/**
	 * Builds the layout only: no translation, the combos keep their empty models, and both
	 * SimpleRowTableModel fields stay null.
	 */
	public InterferenceMitigationParamsPanel() {
		initComponents();
	}

	/**
	 * The form is stored before initComponents, which does not read it.
	 */
	public InterferenceMitigationParamsPanel(InterferenceMitigationParamsConfigForm form) {
		this.form = form;
		// initComponents must run first, since postInitComponents configures the components it
		// creates; reversing the calls would dereference null fields.
		initComponents();

		// Translation, combo models, read-only fields and table models are all applied here, after
		// layout.
		postInitComponents();
	}



	/**
	 * The raw JComboBox fields and DefaultComboBoxModel built from a ComboItem array are
	 * unchecked, hence the suppression.
	 */
	@SuppressWarnings("unchecked")
	private void postInitComponents() {
		// Walks the component tree built by initComponents, so it must come after it; the
		// ComboItem labels set below are already translated through i18n.translateString.
		i18n.getSwingInternationalizer().translateComponent(this);


		// Each ComboItem pairs a numeric id with a translated label, so selection yields id 1 to 3
		// rather than text.
		ComboItem[] installModel = {
				new ComboItem(1,INSTALL_LOS),
				new ComboItem(2,INSTALL_N_LOS),
				new ComboItem(3,INSTALL_NO_LOS),
		};
		interferenceMitigationModelCmb.setModel(new DefaultComboBoxModel(installModel));
		// Index 0 selects the item with id 1, the first installation model.
		interferenceMitigationModelCmb.setSelectedIndex(0);
		// Called after setModel, so it works on the filled model.
		VlGUIUtil.adjustComboPopupSize(interferenceMitigationModelCmb, true);


		ComboItem[] scanTypeItems = {
				new ComboItem(1,BEST_THROUGHPUT),
				new ComboItem(2,BEST_DISTANCE),
		};
		// Same pattern as the model combo: id 1 for best throughput, id 2 for best distance.
		interferenceMitigationScanModeCmb.setModel(new DefaultComboBoxModel(scanTypeItems));
		// Starts on id 1.
		interferenceMitigationScanModeCmb.setSelectedIndex(0);
		VlGUIUtil.adjustComboPopupSize(interferenceMitigationScanModeCmb, true);

		// Both fields show values only; the getters return the same objects as the fields.
		getCurrentAUOperatingFrequencyNewTxt().setEditable(false);
		getNoiseFloorForcedValueTxt().setEditable(false);


		// Tables are wired last, after translation, so later code never sees the designer-time
		// models on these two tables after this returns.
		createPlannedFreqTbl();
		createOutputParamsTbl();
	}

	/**
	 * Gives the planned-frequency table an Integer frequency column and an Integer include column
	 * whose values are the ids 1 or 2 of includeItems.
	 */
	private void createPlannedFreqTbl() {

		VlGUIUtil.improveTableEditingExperience(plannedFreqTbl);

		ComboItem[] includeItems = {
				new ComboItem(1,PLANNED_FREQ_INCLUDE_YES),
				new ComboItem(2,PLANNED_FREQ_INCLUDE_NO),
		};

		// The second ColumnDefinition gets includeItems, linking stored ids 1 and 2 to the yes and
		// no labels; the header of plannedFreqTbl is passed in for the model's use.
		plannedFreqTblModel = new SimpleRowTableModel(
				new SimpleRowTableModel.ColumnDefinition[] {
					new SimpleRowTableModel.ColumnDefinition(PLANNED_FREQ_TBL_COLS[0], Integer.class),
					new SimpleRowTableModel.ColumnDefinition(PLANNED_FREQ_TBL_COLS[1], Integer.class, includeItems),
				} ,plannedFreqTbl.getTableHeader());

		// addNewRow is called twice with the same arguments, so construction runs two row
		// additions.
		plannedFreqTblModel.addNewRow(" ", true);
		plannedFreqTblModel.addNewRow(" ", true);

		// Kept in a local only to call setComboCellEditor on column 1, the include column, so that
		// cell edits through a combo of includeItems.
		SimpleRowTable freqTbl = new SimpleRowTable(plannedFreqTbl, plannedFreqTblModel, null);
		freqTbl.setComboCellEditor(1);
	}

	/**
	 * Same construction as the planned-frequency table, but with seven columns and no combo
	 * editor.
	 */
	private void createOutputParamsTbl() {

		VlGUIUtil.improveTableEditingExperience(outputParamsTbl);


		// Column 0 holds String values and columns 1 to 6 hold Integer values.
		outputParamsTblModel = new SimpleRowTableModel(
				new SimpleRowTableModel.ColumnDefinition[] {
						new SimpleRowTableModel.ColumnDefinition(OUTPUT_PARAMS_TBL_COLS[0], String.class),
						new SimpleRowTableModel.ColumnDefinition(OUTPUT_PARAMS_TBL_COLS[1], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(OUTPUT_PARAMS_TBL_COLS[2], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(OUTPUT_PARAMS_TBL_COLS[3], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(OUTPUT_PARAMS_TBL_COLS[4], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(OUTPUT_PARAMS_TBL_COLS[5], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(OUTPUT_PARAMS_TBL_COLS[6], Integer.class),

				} ,outputParamsTbl.getTableHeader());

		// Two addNewRow calls, matching the planned-frequency table.
		outputParamsTblModel.addNewRow(" ", true);
		outputParamsTblModel.addNewRow(" ", true);

		// The SimpleRowTable is not stored; only the work its constructor does on outputParamsTbl
		// and the model remains.
		new SimpleRowTable(outputParamsTbl, outputParamsTblModel, null);
	}


	/**
	 * Writes inc_exc_val into column 1 of every row whose value differs, so rows already equal are
	 * not rewritten. For example, with include values 1, 2, 1 and inc_exc_val 2, rows 0 and 2
	 * become 2 and row 1 is left alone.
	 */
	private void plannedFreqDoIncExc(int inc_exc_val) {

		// The loop bound comes from the JTable while the values come from plannedFreqTblModel, so
		// it assumes both report the same rows.
		for(int i=0; i<plannedFreqTbl.getRowCount(); i++) {
			// Each cell in column 1 must hold an Integer: a null cell throws NullPointerException
			// on intValue, and any other type throws ClassCastException.
			if (((Integer)plannedFreqTblModel.getValueAt(i, 1)).intValue() !=inc_exc_val) {
				plannedFreqTblModel.setValueAt(inc_exc_val,i,1);
			}
		}

	}

	private void selectAllBtnActionPerformed(ActionEvent e) {
		// 1 is the id of PLANNED_FREQ_INCLUDE_YES in includeItems.
		plannedFreqDoIncExc(1);
	}


	private void excludeAllBtnActionPerformed(ActionEvent e) {
		// 2 is the id of PLANNED_FREQ_INCLUDE_NO in includeItems.
		plannedFreqDoIncExc(2);
	}

	/**
	 * Creates every component, then places it in nested FormLayout grids whose cells are counted
	 * from 1. In the subpanels, even columns and rows are gap specs, so content sits on odd
	 * indexes.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		separator3 = compFactory.createSeparator("BasicParameters");
		panel1 = new JPanel();
		label1 = new JLabel();
		interferenceMitigationModelCmb = new JComboBox<>();
		interferenceMitigationThroughputLbl = new JLabel();
		scanCyclesSpinner = new JSpinner();
		statusLbl = new JLabel();
		statusTxt = new JTextField();
		interferenceMitigationDistanceLbl = new JLabel();
		interferenceMitigationDistanceSpn = new JSpinner();
		startScanningBtn = new JButton();
		interferenceMitigationScanModeLbl = new JLabel();
		interferenceMitigationScanModeCmb = new JComboBox<>();
		deleteStatisticalFileBtn = new JButton();
		interferenceMitigationScanTypeLbl = new JLabel();
		interferenceMitigationScanTypeCmb = new JComboBox<>();
		separator1 = compFactory.createSeparator("FrequencyDefinitionTable");
		panel2 = new JPanel();
		panel4 = new JPanel();
		excludeAllBtn = new JButton();
		selectAllBtn = new JButton();
		plannedFreqPane = new JScrollPane();
		plannedFreqTbl = new JTable();
		separator2 = compFactory.createSeparator("AdvancedParameters");
		panel3 = new JPanel();
		heightLbl = new JLabel();
		interferenceMitigationBUheightSpn = new JSpinner();
		interferanceMitigationScanPeriodLbl = new JLabel();
		interferanceMitigationScanPeriodSpinner = new JSpinner();
		maxModulationLbl = new JLabel();
		interferenceMitigationMaxModulationSpn = new JSpinner();
		scanPeriodLbl = new JLabel();
		scanPeriodSpinner = new JSpinner();
		antennaGainLbl = new JLabel();
		interferenceMitigationAntennaGainSpn = new JSpinner();
		keepLinkLbl = new JLabel();
		keepLinkCmb = new JComboBox<>();
		separator4 = compFactory.createSeparator("OutputParameters");
		outputParamPanel = new JPanel();
		scrollPane2 = new JScrollPane();
		outputParamsTbl = new JTable();
		panel5 = new JPanel();
		label5 = new JLabel();
		currentAUOperatingFrequencyNewTxt = new JTextField();
		label6 = new JLabel();
		noiseFloorForcedValueTxt = new JTextField();
		// One CellConstraints object is reused for every add; each xy or xywh call resets it
		// before it is passed.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new FormLayout(
				new ColumnSpec[] {
						FormFactory.DEFAULT_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(420), 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(17))
				},
				new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.dluY(84), 0.0)
				}));
		// In the outer grid, column 2 is the 420 dlu growing fill column that holds every section;
		// rows 8 and 10 are line gaps, and row 11 is a fill row for the output section.
		add(separator3, cc.xy(2, 2));

		//======== panel1 ========
		{
			// Column 1 (122 dlu) holds labels, column 3 (80 dlu) holds inputs, and columns 9 and
			// 11 hold the status label, status field and two buttons; rows 1 to 9 odd carry
			// content.
			panel1.setLayout(new FormLayout(
					new ColumnSpec[] {
							new ColumnSpec(Sizes.dluX(122)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(80)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.CENTER, Sizes.DEFAULT, 0.0),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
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
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
					}));

			//---- label1 ----
			label1.setText("interferenceMitigationModel");
			// Right alignment comes from the cell constraint here, while the other labels in this
			// panel use setHorizontalAlignment.
			panel1.add(label1, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			panel1.add(interferenceMitigationModelCmb, cc.xy(3, 1));

			//---- interferenceMitigationThroughputLbl ----
			interferenceMitigationThroughputLbl.setText("interferenceMitigationPerformance");
			interferenceMitigationThroughputLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(interferenceMitigationThroughputLbl, cc.xy(1, 3));

			//---- scanCyclesSpinner ----
			scanCyclesSpinner.setModel(new SpinnerNumberModel(0, null, null, 1));
			// Its model above starts at 0, has no minimum or maximum, and steps by 1.
			panel1.add(scanCyclesSpinner, cc.xy(3, 3));

			//---- statusLbl ----
			statusLbl.setText("CurrentStatus");
			statusLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(statusLbl, cc.xy(9, 3));

			//---- statusTxt ----
			statusTxt.setEditable(false);
			// Read-only, so only code holding getStatusTxt can change it.
			panel1.add(statusTxt, cc.xy(11, 3));

			//---- interferenceMitigationDistanceLbl ----
			interferenceMitigationDistanceLbl.setText("interferenceMitigationDistance");
			interferenceMitigationDistanceLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(interferenceMitigationDistanceLbl, cc.xy(1, 5));
			// No model is set, so the spinner keeps JSpinner's default number model.
			panel1.add(interferenceMitigationDistanceSpn, cc.xy(3, 5));

			//---- startScanningBtn ----
			startScanningBtn.setText("StartScanning");
			// No listener is added here; getStartScanningBtn exposes the button for outside code
			// to wire.
			panel1.add(startScanningBtn, cc.xy(11, 5));

			//---- interferenceMitigationScanModeLbl ----
			interferenceMitigationScanModeLbl.setText("interferenceMitigationScanMode");
			interferenceMitigationScanModeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(interferenceMitigationScanModeLbl, cc.xy(1, 7));
			panel1.add(interferenceMitigationScanModeCmb, cc.xy(3, 7));

			//---- deleteStatisticalFileBtn ----
			deleteStatisticalFileBtn.setText("DeleteStatisticalFile");
			// Like the start button, it is wired only through its getter.
			panel1.add(deleteStatisticalFileBtn, cc.xy(11, 7));

			//---- interferenceMitigationScanTypeLbl ----
			interferenceMitigationScanTypeLbl.setText("interferenceMitigationScanType");
			interferenceMitigationScanTypeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(interferenceMitigationScanTypeLbl, cc.xy(1, 9));
			// No model is set on this combo in this class, unlike the model and scan mode combos.
			panel1.add(interferenceMitigationScanTypeCmb, cc.xy(3, 9));
		}
		add(panel1, cc.xy(2, 3));
		add(separator1, cc.xy(2, 4));

		//======== panel2 ========
		{
			// Content sits in column 3; row 1 holds the button strip and row 3 is a fixed 45 dlu
			// row for the table.
			panel2.setLayout(new FormLayout(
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
							new RowSpec(Sizes.dluY(45)),
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
					}));

			//======== panel4 ========
			{
				// The first column grows and is left-aligned, pushing the two buttons to the right
				// edge; a 5 dlu column separates them.
				panel4.setLayout(new FormLayout(
						"left:default:grow, default, 5dlu, default",
						"default"));

				//---- excludeAllBtn ----
				excludeAllBtn.setText("ExcludeAll");
				// Forwards to excludeAllBtnActionPerformed, which sets every include cell to id 2.
				excludeAllBtn.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						excludeAllBtnActionPerformed(e);
					}
				});
				panel4.add(excludeAllBtn, cc.xy(2, 1));

				//---- selectAllBtn ----
				selectAllBtn.setText("IncludeAll");
				// Forwards to selectAllBtnActionPerformed, which sets every include cell to id 1.
				selectAllBtn.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						selectAllBtnActionPerformed(e);
					}
				});
				panel4.add(selectAllBtn, cc.xy(4, 1));
			}
			panel2.add(panel4, cc.xy(3, 1));

			//======== plannedFreqPane ========
			{
				// The pane asks for 454 by 183 pixels, slightly larger than the 450 by 160
				// viewport set on the table.
				plannedFreqPane.setPreferredSize(new Dimension(454, 183));

				//---- plannedFreqTbl ----
				plannedFreqTbl.setPreferredScrollableViewportSize(new Dimension(450, 160));
				// Designer-time model with one empty row and untranslated headers;
				// createPlannedFreqTbl hands a SimpleRowTableModel and this table to
				// SimpleRowTable.
				plannedFreqTbl.setModel(new DefaultTableModel(
						new Object[][] {
								{null, null},
						},
						new String[] {
								"Frequency", "Include"
						}
						));
				plannedFreqTbl.setMinimumSize(new Dimension(45, 100));
				// 2147483647 is Integer.MAX_VALUE, so width is uncapped while height is capped at
				// 160, the preferred viewport height.
				plannedFreqTbl.setMaximumSize(new Dimension(2147483647, 160));
				plannedFreqTbl.setPreferredSize(new Dimension(225, 16));
				plannedFreqPane.setViewportView(plannedFreqTbl);
			}
			// TOP alignment keeps the pane at the top of its 45 dlu row rather than stretched over
			// it.
			panel2.add(plannedFreqPane, cc.xywh(3, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));
		}
		add(panel2, cc.xy(2, 5));
		add(separator2, cc.xy(2, 6));

		//======== panel3 ========
		{
			// Labels go in columns 1 and 7 and inputs in columns 3 and 9 (80 dlu each); column 5
			// grows to absorb spare width.
			panel3.setLayout(new FormLayout(
					new ColumnSpec[] {
							new ColumnSpec(Sizes.dluX(120)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(80)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(80)),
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
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
					}));

			//---- heightLbl ----
			heightLbl.setText("BUheight");
			// Content starts at row 3, so row 1 stays empty.
			panel3.add(heightLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			panel3.add(interferenceMitigationBUheightSpn, cc.xy(3, 3));

			//---- interferanceMitigationScanPeriodLbl ----
			interferanceMitigationScanPeriodLbl.setText("interferanceMitigationScanPeriod");
			interferanceMitigationScanPeriodLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			// Alignment is set both on the label and in the constraint; both point right.
			panel3.add(interferanceMitigationScanPeriodLbl, cc.xywh(7, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			panel3.add(interferanceMitigationScanPeriodSpinner, cc.xy(9, 3));

			//---- maxModulationLbl ----
			maxModulationLbl.setText("MaxModulation");
			panel3.add(maxModulationLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			panel3.add(interferenceMitigationMaxModulationSpn, cc.xy(3, 5));

			//---- scanPeriodLbl ----
			scanPeriodLbl.setText("ChannelScanPeriod");
			scanPeriodLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel3.add(scanPeriodLbl, cc.xy(7, 5));

			//---- scanPeriodSpinner ----
			scanPeriodSpinner.setModel(new SpinnerNumberModel(0, null, null, 1));
			// Same unbounded model as scanCyclesSpinner: starts at 0, step 1.
			panel3.add(scanPeriodSpinner, cc.xy(9, 5));

			//---- antennaGainLbl ----
			antennaGainLbl.setText("SUAntennaGain");
			panel3.add(antennaGainLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			panel3.add(interferenceMitigationAntennaGainSpn, cc.xy(3, 7));

			//---- keepLinkLbl ----
			keepLinkLbl.setText("KeepLink");
			keepLinkLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel3.add(keepLinkLbl, cc.xy(7, 7));
			// No model is set on keepLinkCmb in this class.
			panel3.add(keepLinkCmb, cc.xy(9, 7));
		}
		add(panel3, cc.xy(2, 7));
		// Separator in row 9, between the line gaps in rows 8 and 10.
		add(separator4, cc.xy(2, 9));

		//======== outputParamPanel ========
		{
			// Four 5 dlu margins inside the output panel.
			outputParamPanel.setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
			outputParamPanel.setMinimumSize(new Dimension(653, 495));
			// With no fixed preferred size, the preferred size comes from the FormLayout, while
			// the minimum stays 653 by 495.
			outputParamPanel.setPreferredSize(null);
			// Two growing fill columns, 255 dlu for the table and 160 dlu for panel5; row 3 is a
			// fixed 55 dlu row for both.
			outputParamPanel.setLayout(new FormLayout(
					new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(255), 1.0),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(160), 1.0),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC
					},
					new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							new RowSpec(Sizes.dluY(55)),
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
					}));

			//======== scrollPane2 ========
			{

				//---- outputParamsTbl ----
				outputParamsTbl.setModel(new DefaultTableModel(
						new Object[][] {
								{null, "", "", "", "", null, null},
						},
						new String[] {
								"No", "Channel", "ScanType", "InstallationModel", "NoiseFloor", "Distance", "Performance"
						}
						));
				{
					// Column 0 gets 35 and columns 1 to 6 get 40; the indexes rely on the
					// seven-column model set just above.
					TableColumnModel cm = outputParamsTbl.getColumnModel();
					cm.getColumn(0).setPreferredWidth(35);
					cm.getColumn(1).setPreferredWidth(40);
					cm.getColumn(2).setPreferredWidth(40);
					cm.getColumn(3).setPreferredWidth(40);
					cm.getColumn(4).setPreferredWidth(40);
					cm.getColumn(5).setPreferredWidth(40);
					cm.getColumn(6).setPreferredWidth(40);
				}
				scrollPane2.setViewportView(outputParamsTbl);
			}
			// The table's scroll pane fills column 3, row 3.
			outputParamPanel.add(scrollPane2, cc.xy(3, 3));

			//======== panel5 ========
			{
				// Two 80 dlu columns for label and field; row 5 is a growing fill row that takes
				// leftover height.
				panel5.setLayout(new FormLayout(
						new ColumnSpec[] {
								new ColumnSpec(Sizes.dluX(80)),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(80))
						},
						new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0)
						}));

				//---- label5 ----
				label5.setText("OperatingChannel");
				panel5.add(label5, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- currentAUOperatingFrequencyNewTxt ----
				panel5.add(currentAUOperatingFrequencyNewTxt, cc.xy(3, 1));

				//---- label6 ----
				label6.setText("NoiseFloor");
				panel5.add(label6, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- noiseFloorForcedValueTxt ----
				panel5.add(noiseFloorForcedValueTxt, cc.xy(3, 3));
			}
			// Spans columns 5 and 6, the 160 dlu column and its trailing gap.
			outputParamPanel.add(panel5, cc.xywh(5, 3, 2, 1));
		}
		// Spans outer columns 2 to 4, so the output section also covers the gap and the 17 dlu
		// right column.
		add(outputParamPanel, cc.xywh(2, 11, 3, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}


	/**
	 * The getters return the live components, not copies, so callers change what the panel shows;
	 * the combo getters return raw JComboBox.
	 */
	public JComboBox getInterferenceMitigationModelCmb() {
        return interferenceMitigationModelCmb;
    }
	public JSpinner getInterferanceMitigationScanPeriodSpinner() {
		return interferanceMitigationScanPeriodSpinner;
	}
	/**
	 * The field is not editable, so text reaches it only through setText by callers.
	 */
	public JTextField getStatusTxt() {
		return statusTxt;
	}
	public JSpinner getScanPeriodSpinner() {
		return scanPeriodSpinner;
	}
	public JButton getStartScanningBtn() {
		return startScanningBtn;
	}
	public JSpinner getScanCyclesSpinner() {
		return scanCyclesSpinner;
	}

	public JSpinner getInterferenceMitigationDistanceSpn() {
		return interferenceMitigationDistanceSpn;
	}

	public JButton getDeleteStatisticalFileBtn() {
		return deleteStatisticalFileBtn;
	}
	public JComboBox getInterferenceMitigationScanModeCmb() {
		return interferenceMitigationScanModeCmb;
	}
	public JComboBox getInterferenceMitigationScanTypeCmb() {
		return interferenceMitigationScanTypeCmb;
	}
	/**
	 * Returns the JTable itself; plannedFreqTblModel stays private.
	 */
	public JTable getPlannedFreqTbl() {
		return plannedFreqTbl;
	}
	public JSpinner getInterferenceMitigationBUheightSpn() {
		return interferenceMitigationBUheightSpn;
	}
	public JSpinner getInterferenceMitigationMaxModulationSpn() {
		return interferenceMitigationMaxModulationSpn;
	}
	public JSpinner getInterferenceMitigationAntennaGainSpn() {
		return interferenceMitigationAntennaGainSpn;
	}

	public JLabel getMaxModulationLbl() {
		return maxModulationLbl;
	}

	public JLabel getAntennaGainLbl() {
		return antennaGainLbl;
	}

	public JLabel getKeepLinkLbl() {
		return keepLinkLbl;
	}
	/**
	 * Returns the JTable; outputParamsTblModel stays private.
	 */
	public JTable getOutputParamsTbl() {
		return outputParamsTbl;
	}


	public JLabel getHeightLbl() {
		return heightLbl;
	}

	public JComboBox getKeepLinkCmb() {
		return keepLinkCmb;
	}


	/**
	 * postInitComponents uses this getter to make the field read-only.
	 */
	public JTextField getCurrentAUOperatingFrequencyNewTxt() {
		return currentAUOperatingFrequencyNewTxt;
	}
	/**
	 * Also made read-only in postInitComponents.
	 */
	public JTextField getNoiseFloorForcedValueTxt() {
		return noiseFloorForcedValueTxt;
	}
	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JComponent separator3;
	/**
	 * Every field below is assigned only in initComponents, so each is null until that method has
	 * run.
	 */
	private JPanel panel1;
	private JLabel label1;
	private JComboBox interferenceMitigationModelCmb;
	private JLabel interferenceMitigationThroughputLbl;
	private JSpinner scanCyclesSpinner;
	private JLabel statusLbl;
	private JTextField statusTxt;
	private JLabel interferenceMitigationDistanceLbl;
	private JSpinner interferenceMitigationDistanceSpn;
	private JButton startScanningBtn;
	private JLabel interferenceMitigationScanModeLbl;
	private JComboBox interferenceMitigationScanModeCmb;
	private JButton deleteStatisticalFileBtn;
	private JLabel interferenceMitigationScanTypeLbl;
	private JComboBox interferenceMitigationScanTypeCmb;
	private JComponent separator1;
	private JPanel panel2;
	private JPanel panel4;
	private JButton excludeAllBtn;
	private JButton selectAllBtn;
	private JScrollPane plannedFreqPane;
	private JTable plannedFreqTbl;
	private JComponent separator2;
	private JPanel panel3;
	private JLabel heightLbl;
	private JSpinner interferenceMitigationBUheightSpn;
	private JLabel interferanceMitigationScanPeriodLbl;
	private JSpinner interferanceMitigationScanPeriodSpinner;
	private JLabel maxModulationLbl;
	private JSpinner interferenceMitigationMaxModulationSpn;
	private JLabel scanPeriodLbl;
	private JSpinner scanPeriodSpinner;
	private JLabel antennaGainLbl;
	private JSpinner interferenceMitigationAntennaGainSpn;
	private JLabel keepLinkLbl;
	private JComboBox keepLinkCmb;
	private JComponent separator4;
	private JPanel outputParamPanel;
	private JScrollPane scrollPane2;
	private JTable outputParamsTbl;
	private JPanel panel5;
	private JLabel label5;
	private JTextField currentAUOperatingFrequencyNewTxt;
	private JLabel label6;
	private JTextField noiseFloorForcedValueTxt;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
