/*
 * Builds a read-only Swing view of radio-band counters as a tabbed pane with two tabs. The first
 * tab shows receive and transmit frame and event counts in titled groups, each group a column of
 * labels beside non-editable text fields. The second tab shows a per-modulation-level table with
 * average SNR and modulation fields. The constructor first runs initComponents, which creates
 * every component, nests the sub-panels in JGoodies FormLayout grids and gives each titled group a
 * placeholder title. It then runs postInitComponents, which passes the whole tree through the
 * translator and replaces those placeholder titles with the translated strings held in the static
 * constants. That order is required because the second step reads fields that only the first step
 * assigns.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * <code>JPanel</code> presenting the Rx/Tx counters and the per modulation level
 * counters of a radio band.
 */
public class RBSiteSurveyPanel extends JPanel {

	/**
	 * Translator bound to this class and shared by every instance. It supplies both the static
	 * group titles below and the Swing translation pass that postInitComponents runs over the
	 * component tree.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(RBSiteSurveyPanel.class);

	/**
	 * Titles are looked up once, when the class is initialised, so every panel created later
	 * reuses the same strings, and a locale change after that point does not reach them. Each of
	 * these nine constants feeds exactly one TitledBorder in postInitPanels.
	 */
	private static final String WIRELESS_RX_COUNTERS = i18n.translateString("wirelessRxCounters");
	private static final String WIRELESS_RX_EVENTS = i18n.translateString("wirelessRxEvents");
	private static final String FRAMES_TO_WIRELESS = i18n.translateString("framesToWireless");
	private static final String SUBMITTED_FRAMES = i18n.translateString("submittedFrames");
	private static final String WIRELESS_TX_EVENTS = i18n.translateString("wirelessTxEvents");
	private static final String CONCAT_FRAMES = i18n.translateString("concatFrames");
	private static final String RETRANSMITTED_FRAMES = i18n.translateString("retransmittedFrames");
	private static final String DISCARDED_CIM_MIR = i18n.translateString("discardedCIRMIR");
	private static final String DROPPED_FRAMES = i18n.translateString("droppedFrames");


	/**
	 * Order matters: initComponents assigns every component field, and postInitComponents
	 * dereferences the nine titled sub-panels. Swapping the two calls would throw a
	 * NullPointerException at the first setBorder.
	 */
	public RBSiteSurveyPanel() {
		initComponents();
		postInitComponents();
	}

	/**
	 * Translates the components and sets the titled borders of the sub-panels.
	 */
	private void postInitComponents() {

        // Runs the translation pass over this panel and everything nested in it. At this point the
        // components still carry the literal texts set in initComponents, such as the label
        // captions, the tab titles and the 'text' border titles.
        i18n.getSwingInternationalizer().translateComponent(this);

        // The border titles are set afterwards from the pre-translated constants, so each of the
        // nine groups ends up with a freshly built titled border whatever the pass above did to
        // the placeholder one.
        postInitPanels();
	}

	/**
	 * Sets the translated titled borders of the sub-panels.
	 */
	private void postInitPanels() {
		
		// create an empty border used for separating the border of the JPanel 
		// and each of the sub-panels
		EmptyBorder anEmptyBorder = new EmptyBorder(5, 5, 5, 5);
		
		// create the titled borders for each of the panels right below the 'Rx/Tx Counters' tab
		CompoundBorder wirelessRxCountersBorder = new CompoundBorder(new TitledBorder(WIRELESS_RX_COUNTERS), anEmptyBorder);
		// Each compound border puts the titled border outside and the shared EmptyBorder inside.
		// The title line therefore sits at the group's edge, and its fields start 5 pixels further
		// in on every side. The one EmptyBorder instance is reused across all nine because it only
		// holds fixed insets.
		CompoundBorder wirelessRxEventsBorder = new CompoundBorder(new TitledBorder(WIRELESS_RX_EVENTS), anEmptyBorder);
		CompoundBorder wirelessFramesBorder = new CompoundBorder(new TitledBorder(FRAMES_TO_WIRELESS), anEmptyBorder);
		CompoundBorder submittedFramesBorder = new CompoundBorder(new TitledBorder(SUBMITTED_FRAMES), anEmptyBorder);
		CompoundBorder wirelessTxEventsBorder = new CompoundBorder(new TitledBorder(WIRELESS_TX_EVENTS), anEmptyBorder);
		CompoundBorder concatFramesBorder = new CompoundBorder(new TitledBorder(CONCAT_FRAMES), anEmptyBorder);
		CompoundBorder retransmitFramesBorder = new CompoundBorder(new TitledBorder(RETRANSMITTED_FRAMES), anEmptyBorder);
		CompoundBorder discardedCIRMIRBorder = new CompoundBorder(new TitledBorder(DISCARDED_CIM_MIR), anEmptyBorder);
		CompoundBorder droppedFramesBorder = new CompoundBorder(new TitledBorder(DROPPED_FRAMES), anEmptyBorder);
		
		// set the titled borders for each of the panels right below the 'Rx/Tx Counters' tab
		wirelessRxCountersPanel.setBorder(wirelessRxCountersBorder);
		// These nine calls cover every panel that initComponents gave a 'text' placeholder title,
		// so none keeps the placeholder. A new titled group added in initComponents needs its own
		// constant above and a matching border here, or it shows the placeholder.
		wirelessRxEventsPanel.setBorder(wirelessRxEventsBorder);
		wirelessFramesPanel.setBorder(wirelessFramesBorder);
		submittedFramesPanel.setBorder(submittedFramesBorder);
		wirelessTxEventsPanel.setBorder(wirelessTxEventsBorder);
		concatFramesPanel.setBorder(concatFramesBorder);
		retransmitFramesPanel.setBorder(retransmitFramesBorder);
		discardedCIRMIRPanel.setBorder(discardedCIRMIRBorder);
		droppedFramesPanel.setBorder(droppedFramesBorder);		
	}

	/**
	 * Creates and lays out all components of the panel.
	 */
	private void initComponents() {
		// Used only for the two titled separators. createSeparator returns a component pairing a
		// caption with a horizontal line, which is why those two fields are typed JComponent
		// rather than JSeparator.
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		// All components are instantiated here before any layout code runs. The blocks below only
		// configure and add these instances, so any new component must be created in this list
		// before the block that places it.
		siteSurveyPanel = new JTabbedPane();
		rxTxCountersPanel = new JPanel();
		rxCountersPanel = new JPanel();
		rxCountersSeparator = compFactory.createSeparator("rxCounters");
		wirelessRxCountersPanel = new JPanel();
		wirelessFramesLbl = new JLabel();
		wirelessFramesTxt = new JTextField();
		badFramesLbl = new JLabel();
		badFramesTxt = new JTextField();
		duplicateFramesLbl = new JLabel();
		duplicateFramesTxt = new JTextField();
		dataFramesLbl = new JLabel();
		dataFramesTxt = new JTextField();
		concatFramesSingleLbl = new JLabel();
		concatFramesSingleTxt = new JTextField();
		concatFramesDoubleLbl = new JLabel();
		concatFramesDoubleTxt = new JTextField();
		concatFramesMoreLbl = new JLabel();
		concatFramesMoreTxt = new JTextField();
		concatFramesTotalLbl = new JLabel();
		concatFramesTotalTxt = new JTextField();
		eventsPanel = new JPanel();
		wirelessRxEventsPanel = new JPanel();
		phyLbl = new JLabel();
		phyTxt = new JTextField();
		crcLbl = new JLabel();
		crcTxt = new JTextField();
		overrunLbl = new JLabel();
		overrunTxt = new JTextField();
		decryptLbl = new JLabel();
		decryptTxt = new JTextField();
		totalWirelessRxEventsLbl = new JLabel();
		totalWirelessRxEventsTxt = new JTextField();
		rxResetPanel = new JPanel();
		rxResetCounterBtn = new JButton();
		rxPollingIntervalLbl = new JLabel();
		rxPollingIntervalSpinner = new JSpinner();
		txCountersPanel = new JPanel();
		txCountersSeparator = compFactory.createSeparator("txCounters");
		wirelessFramesPanel = new JPanel();
		beaconsLbl = new JLabel();
		beaconsTxt = new JTextField();
		dataAndOtherLbl = new JLabel();
		dataAndOtherTxt = new JTextField();
		unicastsLbl = new JLabel();
		unicastsTxt = new JTextField();
		totalWirelessFramesLbl = new JLabel();
		totalWirelessFramesTxt = new JTextField();
		submittedFramesPanel = new JPanel();
		viaHighQueueLbl = new JLabel();
		viaHighQueueTxt = new JTextField();
		viaMidQueueLbl = new JLabel();
		viaMidQueueTxt = new JTextField();
		viaLowQueueLbl = new JLabel();
		viaLowQueueTxt = new JTextField();
		totalSubmittedFramesLbl = new JLabel();
		totalSubmittedFramesTxt = new JTextField();
		wirelessTxEventsPanel = new JPanel();
		droppedFramesLbl = new JLabel();
		droppedFramesTxt = new JTextField();
		delayedDueToSWLbl = new JLabel();
		delayedDueToSWTxt = new JTextField();
		underrunLbl = new JLabel();
		underrunTxt = new JTextField();
		otherWirelessTxEventsLbl = new JLabel();
		otherWirelessTxEventsTxt = new JTextField();
		totalWirelessTxEventsLbl = new JLabel();
		totalWirelessTxEventsTxt = new JTextField();
		// Container that stacks the transmit concatenation group above the retransmission group
		// inside a single column of the transmit grid.
		panel13 = new JPanel();
		concatFramesPanel = new JPanel();
		txConcatFramesSingleLbl = new JLabel();
		txConcatFramesSingleTxt = new JTextField();
		txConcatFramesDoubleLbl = new JLabel();
		txConcatFramesDoubleTxt = new JTextField();
		txConcatFramesMoreLbl = new JLabel();
		txConcatFramesMoreTxt = new JTextField();
		txConcatFramesTotalLbl = new JLabel();
		txConcatFramesTotalTxt = new JTextField();
		retransmitFramesPanel = new JPanel();
		totalRetransmitFramesLbl = new JLabel();
		totalRetransmitFramesTxt = new JTextField();
		discardedCIRMIRPanel = new JPanel();
		internallyDiscardedLbl = new JLabel();
		internallyDiscardedTxt = new JTextField();
		droppedFramesPanel = new JPanel();
		totalDroppedFramesLbl = new JLabel();
		totalDroppedFramesTxt = new JTextField();
		txResetPanel = new JPanel();
		txResetCounterBtn = new JButton();
		txPollingIntervalLbl = new JLabel();
		txPollingIntervalSpinner = new JSpinner();
		perModLvlCountersPanel = new JPanel();
		separator2 = new JSeparator();
		perModLvlScrollPane = new JScrollPane();
		// Table for the per-modulation-level tab; its model, including the editability rule, is
		// installed in the scroll pane block further down.
		perModLvlTable = new JTable();
		averageModPanel = new JPanel();
		averageRcvSNRLbl = new JLabel();
		averageRcvSNRTxt = new JTextField();
		averageModLvlLbl = new JLabel();
		averageModLvlTxt = new JTextField();
		perModLvlPanel = new JPanel();
		perModLvlBtn = new JButton();
		perModLvlPollingIntervalLbl = new JLabel();
		perModLvlPollingIntervalSpinner = new JSpinner();
		// One CellConstraints serves every add call. xy and xywh overwrite its fields and return
		// the same object, and FormLayout stores its own copy per component, so reusing it does
		// not move components added earlier.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// Fixed at 1030 by 635 pixels. Because the preferred size is set explicitly, containers
		// asking this panel for its preferred size get these numbers rather than the size the form
		// layout would compute from the tabs.
		setMinimumSize(new Dimension(1030, 635));
		setPreferredSize(new Dimension(1030, 635));
		// One default column and one default row, neither growing. The tabbed pane is the only
		// child and keeps its preferred size at cell 1,1.
		setLayout(new FormLayout(
			"default",
			"default"));

		//======== siteSurveyPanel ========
		{
			// This 5-pixel empty border adds to the 5-pixel border on this panel itself, so the
			// tab strip starts 10 pixels from the panel's outer edge.
			siteSurveyPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

			//======== rxTxCountersPanel ========
			{
				// A further 5 pixels inside the tab separate the counter grids from the tab frame.
				rxTxCountersPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
				// A single growing column with content rows 1 and 3, separated by a line gap.
				// Receive counters are placed in row 1 and transmit counters in row 3.
				rxTxCountersPanel.setLayout(new FormLayout(
					ColumnSpec.decodeSpecs("default:grow"),
					new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//======== rxCountersPanel ========
				{
					// Nine columns in all. The outer FILL columns 1 and 9 each have grow weight 1
					// and split any leftover width equally, which keeps the content centred.
					// Columns 3, 5 and 7 are content columns and the even columns are
					// label-component gaps. Column 5 receives no component, so it collapses to
					// zero width and columns 3 and 7 end up two gaps apart.
					rxCountersPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
						},
						new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));
					// The titled separator spans x 1 to 9, so its line runs across the whole
					// width, including the growing margins.
					rxCountersPanel.add(rxCountersSeparator, cc.xywh(1, 1, 9, 1));

					//======== wirelessRxCountersPanel ========
					{
						// The 'text' title is a placeholder. postInitPanels swaps this entire
						// compound border for one with the translated title; the same holds for
						// every 'text' titled border below.
						wirelessRxCountersPanel.setBorder(new CompoundBorder(
							new TitledBorder("text"),
							new EmptyBorder(5, 5, 5, 5)));
						// Columns are right-aligned labels, a gap, and fields fixed at 90
						// horizontal dialog units, so every counter field has the same width
						// regardless of its content. The 15 rows alternate content and line gaps,
						// giving eight content rows at the odd indices 1 to 15, one per label and
						// field pair below.
						wirelessRxCountersPanel.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(90))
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
								FormFactory.DEFAULT_ROWSPEC
							}));

						//---- wirelessFramesLbl ----
						wirelessFramesLbl.setText("framesFromWireless");
						// setLabelFor links the caption to its field for accessibility and
						// mnemonics. In this file only the eight pairs of this receive counter
						// group make the call.
						wirelessFramesLbl.setLabelFor(wirelessFramesTxt);
						// Each label sits in column 1, right-aligned so its text ends at the gap,
						// and its field takes column 3 of the same row. Pair n goes in layout row
						// 2n-1 to skip the line-gap rows; the fifth pair, for example, lands in
						// row 9.
						wirelessRxCountersPanel.add(wirelessFramesLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- wirelessFramesTxt ----
						wirelessFramesTxt.setEditable(false);
						// Like every text field in this file, this one is made non-editable just
						// above. Users can select and copy the value, but only code can change it.
						wirelessRxCountersPanel.add(wirelessFramesTxt, cc.xy(3, 1));

						//---- badFramesLbl ----
						badFramesLbl.setText("badFrames");
						badFramesLbl.setLabelFor(badFramesTxt);
						wirelessRxCountersPanel.add(badFramesLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- badFramesTxt ----
						badFramesTxt.setEditable(false);
						wirelessRxCountersPanel.add(badFramesTxt, cc.xy(3, 3));

						//---- duplicateFramesLbl ----
						duplicateFramesLbl.setText("duplicateFramesDiscarded");
						duplicateFramesLbl.setLabelFor(duplicateFramesTxt);
						wirelessRxCountersPanel.add(duplicateFramesLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- duplicateFramesTxt ----
						duplicateFramesTxt.setEditable(false);
						wirelessRxCountersPanel.add(duplicateFramesTxt, cc.xy(3, 5));

						//---- dataFramesLbl ----
						dataFramesLbl.setText("dataFrames");
						dataFramesLbl.setLabelFor(dataFramesTxt);
						wirelessRxCountersPanel.add(dataFramesLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- dataFramesTxt ----
						dataFramesTxt.setEditable(false);
						wirelessRxCountersPanel.add(dataFramesTxt, cc.xy(3, 7));

						//---- concatFramesSingleLbl ----
						concatFramesSingleLbl.setText("concatFramesSingle");
						concatFramesSingleLbl.setLabelFor(concatFramesSingleTxt);
						wirelessRxCountersPanel.add(concatFramesSingleLbl, cc.xywh(1, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- concatFramesSingleTxt ----
						concatFramesSingleTxt.setEditable(false);
						wirelessRxCountersPanel.add(concatFramesSingleTxt, cc.xy(3, 9));

						//---- concatFramesDoubleLbl ----
						concatFramesDoubleLbl.setText("concatFramesDouble");
						concatFramesDoubleLbl.setLabelFor(concatFramesDoubleTxt);
						wirelessRxCountersPanel.add(concatFramesDoubleLbl, cc.xywh(1, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- concatFramesDoubleTxt ----
						concatFramesDoubleTxt.setEditable(false);
						wirelessRxCountersPanel.add(concatFramesDoubleTxt, cc.xy(3, 11));

						//---- concatFramesMoreLbl ----
						concatFramesMoreLbl.setText("concatFramesMore");
						concatFramesMoreLbl.setLabelFor(concatFramesMoreTxt);
						wirelessRxCountersPanel.add(concatFramesMoreLbl, cc.xywh(1, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- concatFramesMoreTxt ----
						concatFramesMoreTxt.setEditable(false);
						wirelessRxCountersPanel.add(concatFramesMoreTxt, cc.xy(3, 13));

						//---- concatFramesTotalLbl ----
						concatFramesTotalLbl.setText("concatFramesTotal");
						concatFramesTotalLbl.setLabelFor(concatFramesTotalTxt);
						wirelessRxCountersPanel.add(concatFramesTotalLbl, cc.xywh(1, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- concatFramesTotalTxt ----
						concatFramesTotalTxt.setEditable(false);
						wirelessRxCountersPanel.add(concatFramesTotalTxt, cc.xy(3, 15));
					}
					// The counter group goes in column 3, row 3, directly under the separator,
					// with row 2 as the line gap.
					rxCountersPanel.add(wirelessRxCountersPanel, cc.xy(3, 3));

					//======== eventsPanel ========
					{
						// One column and two content rows. Row 1 holds the event group. Row 3 is
						// CENTER-aligned with grow weight 1 and absorbs any extra height, which
						// lets the reset controls be pushed down to the bottom.
						eventsPanel.setLayout(new FormLayout(
							ColumnSpec.decodeSpecs("default"),
							new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
							}));

						//======== wirelessRxEventsPanel ========
						{
							wirelessRxEventsPanel.setBorder(new CompoundBorder(
								new TitledBorder("text"),
								new EmptyBorder(5, 5, 5, 5)));
							// Same label, gap and 90-dlu field grid as the counter group, with
							// nine rows for five pairs at rows 1, 3, 5, 7 and 9.
							wirelessRxEventsPanel.setLayout(new FormLayout(
								new ColumnSpec[] {
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(90))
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

							//---- phyLbl ----
							phyLbl.setText("phy");
							wirelessRxEventsPanel.add(phyLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- phyTxt ----
							phyTxt.setEditable(false);
							wirelessRxEventsPanel.add(phyTxt, cc.xy(3, 1));

							//---- crcLbl ----
							crcLbl.setText("crc");
							wirelessRxEventsPanel.add(crcLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- crcTxt ----
							crcTxt.setEditable(false);
							wirelessRxEventsPanel.add(crcTxt, cc.xy(3, 3));

							//---- overrunLbl ----
							overrunLbl.setText("overrun");
							wirelessRxEventsPanel.add(overrunLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- overrunTxt ----
							overrunTxt.setEditable(false);
							wirelessRxEventsPanel.add(overrunTxt, cc.xy(3, 5));

							//---- decryptLbl ----
							decryptLbl.setText("decrypt");
							wirelessRxEventsPanel.add(decryptLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- decryptTxt ----
							decryptTxt.setEditable(false);
							wirelessRxEventsPanel.add(decryptTxt, cc.xy(3, 7));

							//---- totalWirelessRxEventsLbl ----
							totalWirelessRxEventsLbl.setText("total");
							wirelessRxEventsPanel.add(totalWirelessRxEventsLbl, cc.xywh(1, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- totalWirelessRxEventsTxt ----
							totalWirelessRxEventsTxt.setEditable(false);
							wirelessRxEventsPanel.add(totalWirelessRxEventsTxt, cc.xy(3, 9));
						}
						// TOP alignment keeps the event group at the top of its cell even when
						// eventsPanel is stretched taller than its contents.
						eventsPanel.add(wirelessRxEventsPanel, cc.xywh(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

						//======== rxResetPanel ========
						{
							rxResetPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
							// Reset area grid: the button in column 1 of row 1, then the interval
							// label and a 30-dlu spinner side by side in row 3.
							rxResetPanel.setLayout(new FormLayout(
								new ColumnSpec[] {
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(30))
								},
								new RowSpec[] {
									FormFactory.DEFAULT_ROWSPEC,
									FormFactory.LINE_GAP_ROWSPEC,
									FormFactory.DEFAULT_ROWSPEC
								}));

							//---- rxResetCounterBtn ----
							rxResetCounterBtn.setText("resetCounters");
							// The button occupies column 1, whose width comes from the wider of
							// the button and the polling label below it.
							rxResetPanel.add(rxResetCounterBtn, cc.xy(1, 1));

							//---- rxPollingIntervalLbl ----
							rxPollingIntervalLbl.setText("pollingInterval");
							rxResetPanel.add(rxPollingIntervalLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
							// No model is set on the spinner, so it keeps the default JSpinner
							// model: an unbounded integer SpinnerNumberModel starting at 0. The
							// same applies to the other two polling spinners.
							rxResetPanel.add(rxPollingIntervalSpinner, cc.xy(3, 3));
						}
						// BOTTOM alignment inside the growing row 3 places the reset controls at
						// the lower edge of eventsPanel.
						eventsPanel.add(rxResetPanel, cc.xywh(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.BOTTOM));
					}
					// Vertical FILL stretches eventsPanel to the height of row 3, which the taller
					// of the two groups sets. That stretch is what gives eventsPanel's own growing
					// row the spare height that pushes the reset controls down.
					rxCountersPanel.add(eventsPanel, cc.xywh(7, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));
				}
				rxTxCountersPanel.add(rxCountersPanel, cc.xy(1, 1));

				//======== txCountersPanel ========
				{
					// Eleven columns in all. The growing FILL margins at 1 and 11 centre the four
					// content columns 3, 5, 7 and 9. Rows 1, 3, 5 and 7 hold, in order, the
					// separator, the four main groups, the two single-field groups and the reset
					// controls.
					txCountersPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							FormFactory.DEFAULT_COLSPEC,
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
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));
					// The separator spans all eleven columns (x 1, width 11).
					txCountersPanel.add(txCountersSeparator, cc.xywh(1, 1, 11, 1));

					//======== wirelessFramesPanel ========
					{
						wirelessFramesPanel.setBorder(new CompoundBorder(
							new TitledBorder("text"),
							new EmptyBorder(5, 5, 5, 5)));
						// Four pairs, at rows 1, 3, 5 and 7.
						wirelessFramesPanel.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(90))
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

						//---- beaconsLbl ----
						beaconsLbl.setText("beacons");
						wirelessFramesPanel.add(beaconsLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- beaconsTxt ----
						beaconsTxt.setEditable(false);
						wirelessFramesPanel.add(beaconsTxt, cc.xy(3, 1));

						//---- dataAndOtherLbl ----
						dataAndOtherLbl.setText("dataAndOther");
						wirelessFramesPanel.add(dataAndOtherLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- dataAndOtherTxt ----
						dataAndOtherTxt.setEditable(false);
						wirelessFramesPanel.add(dataAndOtherTxt, cc.xy(3, 3));

						//---- unicastsLbl ----
						unicastsLbl.setText("unicasts");
						wirelessFramesPanel.add(unicastsLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- unicastsTxt ----
						unicastsTxt.setEditable(false);
						wirelessFramesPanel.add(unicastsTxt, cc.xy(3, 5));

						//---- totalWirelessFramesLbl ----
						totalWirelessFramesLbl.setText("total");
						wirelessFramesPanel.add(totalWirelessFramesLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- totalWirelessFramesTxt ----
						totalWirelessFramesTxt.setEditable(false);
						wirelessFramesPanel.add(totalWirelessFramesTxt, cc.xy(3, 7));
					}
					// Each main transmit group is added with vertical FILL. All four therefore
					// stretch to the height of the tallest one in row 3, and their bottom borders
					// line up.
					txCountersPanel.add(wirelessFramesPanel, cc.xywh(3, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

					//======== submittedFramesPanel ========
					{
						submittedFramesPanel.setBorder(new CompoundBorder(
							new TitledBorder("text"),
							new EmptyBorder(5, 5, 5, 5)));
						// Same four-pair layout as the wireless frames group: high, mid and low
						// queue counts followed by their total.
						submittedFramesPanel.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(90))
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

						//---- viaHighQueueLbl ----
						viaHighQueueLbl.setText("viaHighQueue");
						submittedFramesPanel.add(viaHighQueueLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- viaHighQueueTxt ----
						viaHighQueueTxt.setEditable(false);
						submittedFramesPanel.add(viaHighQueueTxt, cc.xy(3, 1));

						//---- viaMidQueueLbl ----
						viaMidQueueLbl.setText("viaMidQueue");
						submittedFramesPanel.add(viaMidQueueLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- viaMidQueueTxt ----
						viaMidQueueTxt.setEditable(false);
						submittedFramesPanel.add(viaMidQueueTxt, cc.xy(3, 3));

						//---- viaLowQueueLbl ----
						viaLowQueueLbl.setText("viaLowQueue");
						submittedFramesPanel.add(viaLowQueueLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- viaLowQueueTxt ----
						viaLowQueueTxt.setEditable(false);
						submittedFramesPanel.add(viaLowQueueTxt, cc.xy(3, 5));

						//---- totalSubmittedFramesLbl ----
						totalSubmittedFramesLbl.setText("total");
						submittedFramesPanel.add(totalSubmittedFramesLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- totalSubmittedFramesTxt ----
						totalSubmittedFramesTxt.setEditable(false);
						submittedFramesPanel.add(totalSubmittedFramesTxt, cc.xy(3, 7));
					}
					txCountersPanel.add(submittedFramesPanel, cc.xywh(5, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

					//======== wirelessTxEventsPanel ========
					{
						wirelessTxEventsPanel.setBorder(new CompoundBorder(
							new TitledBorder("text"),
							new EmptyBorder(5, 5, 5, 5)));
						// Nine rows for the five event pairs, the last one being the total.
						wirelessTxEventsPanel.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(90))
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

						//---- droppedFramesLbl ----
						droppedFramesLbl.setText("droppedFrames");
						wirelessTxEventsPanel.add(droppedFramesLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- droppedFramesTxt ----
						droppedFramesTxt.setEditable(false);
						wirelessTxEventsPanel.add(droppedFramesTxt, cc.xy(3, 1));

						//---- delayedDueToSWLbl ----
						delayedDueToSWLbl.setText("delayedDueToSW");
						wirelessTxEventsPanel.add(delayedDueToSWLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- delayedDueToSWTxt ----
						delayedDueToSWTxt.setEditable(false);
						wirelessTxEventsPanel.add(delayedDueToSWTxt, cc.xy(3, 3));

						//---- underrunLbl ----
						underrunLbl.setText("underrun");
						wirelessTxEventsPanel.add(underrunLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- underrunTxt ----
						underrunTxt.setEditable(false);
						wirelessTxEventsPanel.add(underrunTxt, cc.xy(3, 5));

						//---- otherWirelessTxEventsLbl ----
						otherWirelessTxEventsLbl.setText("others");
						wirelessTxEventsPanel.add(otherWirelessTxEventsLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- otherWirelessTxEventsTxt ----
						otherWirelessTxEventsTxt.setEditable(false);
						wirelessTxEventsPanel.add(otherWirelessTxEventsTxt, cc.xy(3, 7));

						//---- totalWirelessTxEventsLbl ----
						totalWirelessTxEventsLbl.setText("total");
						wirelessTxEventsPanel.add(totalWirelessTxEventsLbl, cc.xywh(1, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- totalWirelessTxEventsTxt ----
						totalWirelessTxEventsTxt.setEditable(false);
						wirelessTxEventsPanel.add(totalWirelessTxEventsTxt, cc.xy(3, 9));
					}
					txCountersPanel.add(wirelessTxEventsPanel, cc.xywh(7, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

					//======== panel13 ========
					{
						// A single column stacking two titled groups: concatenation counts in row
						// 1 and the retransmission total in row 3.
						panel13.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC
							},
							new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC
							}));

						//======== concatFramesPanel ========
						{
							concatFramesPanel.setBorder(new CompoundBorder(
								new TitledBorder("text"),
								new EmptyBorder(5, 5, 5, 5)));
							// Four pairs at rows 1, 3, 5 and 7, mirroring the receive
							// concatenation counts but with shorter captions.
							concatFramesPanel.setLayout(new FormLayout(
								new ColumnSpec[] {
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(90))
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

							//---- txConcatFramesSingleLbl ----
							txConcatFramesSingleLbl.setText("single");
							concatFramesPanel.add(txConcatFramesSingleLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- txConcatFramesSingleTxt ----
							txConcatFramesSingleTxt.setEditable(false);
							concatFramesPanel.add(txConcatFramesSingleTxt, cc.xy(3, 1));

							//---- txConcatFramesDoubleLbl ----
							txConcatFramesDoubleLbl.setText("double");
							concatFramesPanel.add(txConcatFramesDoubleLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- txConcatFramesDoubleTxt ----
							txConcatFramesDoubleTxt.setEditable(false);
							concatFramesPanel.add(txConcatFramesDoubleTxt, cc.xy(3, 3));

							//---- txConcatFramesMoreLbl ----
							txConcatFramesMoreLbl.setText("more");
							concatFramesPanel.add(txConcatFramesMoreLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- txConcatFramesMoreTxt ----
							txConcatFramesMoreTxt.setEditable(false);
							concatFramesPanel.add(txConcatFramesMoreTxt, cc.xy(3, 5));

							//---- txConcatFramesTotalLbl ----
							txConcatFramesTotalLbl.setText("total");
							concatFramesPanel.add(txConcatFramesTotalLbl, cc.xywh(1, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- txConcatFramesTotalTxt ----
							txConcatFramesTotalTxt.setEditable(false);
							concatFramesPanel.add(txConcatFramesTotalTxt, cc.xy(3, 7));
						}
						panel13.add(concatFramesPanel, cc.xy(1, 1));

						//======== retransmitFramesPanel ========
						{
							retransmitFramesPanel.setBorder(new CompoundBorder(
								new TitledBorder("text"),
								new EmptyBorder(5, 5, 5, 5)));
							// decodeSpecs("default") yields one default-sized row for the lone
							// total pair.
							retransmitFramesPanel.setLayout(new FormLayout(
								new ColumnSpec[] {
									FormFactory.DEFAULT_COLSPEC,
									FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
									new ColumnSpec(Sizes.dluX(90))
								},
								RowSpec.decodeSpecs("default")));

							//---- totalRetransmitFramesLbl ----
							totalRetransmitFramesLbl.setText("total");
							retransmitFramesPanel.add(totalRetransmitFramesLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

							//---- totalRetransmitFramesTxt ----
							totalRetransmitFramesTxt.setEditable(false);
							retransmitFramesPanel.add(totalRetransmitFramesTxt, cc.xy(3, 1));
						}
						panel13.add(retransmitFramesPanel, cc.xy(1, 3));
					}
					// Vertical FILL again, so the stacked pair of groups gets the same height as
					// its neighbours in row 3.
					txCountersPanel.add(panel13, cc.xywh(9, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

					//======== discardedCIRMIRPanel ========
					{
						discardedCIRMIRPanel.setBorder(new CompoundBorder(
							new TitledBorder("text"),
							new EmptyBorder(5, 5, 5, 5)));
						discardedCIRMIRPanel.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(90))
							},
							RowSpec.decodeSpecs("default")));

						//---- internallyDiscardedLbl ----
						internallyDiscardedLbl.setText("internallyDiscarded");
						// Added with plain xy and no alignment, so this caption takes the column's
						// default alignment instead of being forced to the right like the others.
						discardedCIRMIRPanel.add(internallyDiscardedLbl, cc.xy(1, 1));

						//---- internallyDiscardedTxt ----
						internallyDiscardedTxt.setEditable(false);
						discardedCIRMIRPanel.add(internallyDiscardedTxt, cc.xy(3, 1));
					}
					// Row 5, column 5: directly under the submitted-frames group, sharing that
					// column's width.
					txCountersPanel.add(discardedCIRMIRPanel, cc.xy(5, 5));

					//======== droppedFramesPanel ========
					{
						droppedFramesPanel.setBorder(new CompoundBorder(
							new TitledBorder("text"),
							new EmptyBorder(5, 5, 5, 5)));
						droppedFramesPanel.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(90))
							},
							RowSpec.decodeSpecs("default")));

						//---- totalDroppedFramesLbl ----
						totalDroppedFramesLbl.setText("total");
						droppedFramesPanel.add(totalDroppedFramesLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

						//---- totalDroppedFramesTxt ----
						totalDroppedFramesTxt.setEditable(false);
						droppedFramesPanel.add(totalDroppedFramesTxt, cc.xy(3, 1));
					}
					// Row 5, column 9: under the stacked concatenation and retransmission groups.
					txCountersPanel.add(droppedFramesPanel, cc.xy(9, 5));

					//======== txResetPanel ========
					{
						txResetPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
						txResetPanel.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(Sizes.dluX(30))
							},
							new RowSpec[] {
								FormFactory.DEFAULT_ROWSPEC,
								FormFactory.LINE_GAP_ROWSPEC,
								FormFactory.DEFAULT_ROWSPEC
							}));

						//---- txResetCounterBtn ----
						txResetCounterBtn.setText("resetCounters");
						txResetPanel.add(txResetCounterBtn, cc.xy(1, 1));

						//---- txPollingIntervalLbl ----
						txPollingIntervalLbl.setText("pollingInterval");
						txResetPanel.add(txPollingIntervalLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
						txResetPanel.add(txPollingIntervalSpinner, cc.xy(3, 3));
					}
					// Reset controls in row 7 under column 5, bottom-aligned in their cell.
					txCountersPanel.add(txResetPanel, cc.xywh(5, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.BOTTOM));
				}
				rxTxCountersPanel.add(txCountersPanel, cc.xy(1, 3));
			}
			// First tab. Tabs are indexed in insertion order, so this one is index 0 and the
			// modulation-level tab is index 1.
			siteSurveyPanel.addTab("rxTxCounters", rxTxCountersPanel);

			//======== perModLvlCountersPanel ========
			{
				perModLvlCountersPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
				// Five columns whose growing margins centre the single content column 3. Row 3 is
				// TOP-aligned with a fixed height of 200 vertical dialog units and grow weight 0,
				// so the table's scroll pane keeps that height rather than taking extra space.
				// Rows 5 and 7 hold the averages and the reset controls.
				perModLvlCountersPanel.setLayout(new FormLayout(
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
						new RowSpec(RowSpec.TOP, Sizes.dluY(200), 0),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));
				// An untitled plain separator spanning all five columns.
				perModLvlCountersPanel.add(separator2, cc.xywh(1, 1, 5, 1));

				//======== perModLvlScrollPane ========
				{

					//---- perModLvlTable ----
					perModLvlTable.setModel(new DefaultTableModel(
						new Object[][] {
							{null, null, null, null},
							{null, null, null, null},
							{null, null, null, null},
							{null, null, null, null},
							{null, null, null, null},
							{null, null, null, null},
							{null, null, null, null},
							{null, null, null, null},
						},
						new String[] {
							null, null, null, null
						}
					) {
						// Editability per column index: column 0 is read-only and columns 1 to 3
						// are editable. For example, isCellEditable(2, 0) returns false and
						// isCellEditable(2, 3) returns true.
						boolean[] columnEditable = new boolean[] {
							false, true, true, true
						};
						@Override
						public boolean isCellEditable(int rowIndex, int columnIndex) {
							// The row index is ignored. The lookup covers only column indexes 0 to
							// 3; a column index of 4 or more throws
							// ArrayIndexOutOfBoundsException, so this array has to stay as long as
							// the model's column count.
							return columnEditable[columnIndex];
						}
					});
					// Setting the table as the viewport view lets the scroll pane show the table
					// header in its column header area. Rows beyond the fixed 200-dlu height
					// scroll.
					perModLvlScrollPane.setViewportView(perModLvlTable);
				}
				perModLvlCountersPanel.add(perModLvlScrollPane, cc.xy(3, 3));

				//======== averageModPanel ========
				{
					// Label and field grid for the two averages, using the same 90-dlu field
					// column as the counter groups so the fields match in width.
					averageModPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(90))
						},
						new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));

					//---- averageRcvSNRLbl ----
					averageRcvSNRLbl.setText("averageRcvSNR");
					averageModPanel.add(averageRcvSNRLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- averageRcvSNRTxt ----
					averageRcvSNRTxt.setEditable(false);
					averageModPanel.add(averageRcvSNRTxt, cc.xy(3, 1));

					//---- averageModLvlLbl ----
					averageModLvlLbl.setText("averageModLvl");
					averageModPanel.add(averageModLvlLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- averageModLvlTxt ----
					averageModLvlTxt.setEditable(false);
					averageModPanel.add(averageModLvlTxt, cc.xy(3, 3));
				}
				perModLvlCountersPanel.add(averageModPanel, cc.xy(3, 5));

				//======== perModLvlPanel ========
				{
					// Explicitly no border, whereas the two other reset areas carry a 5-pixel
					// empty border.
					perModLvlPanel.setBorder(null);
					perModLvlPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(30))
						},
						new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));

					//---- perModLvlBtn ----
					perModLvlBtn.setText("resetCounters");
					perModLvlPanel.add(perModLvlBtn, cc.xy(1, 1));

					//---- perModLvlPollingIntervalLbl ----
					perModLvlPollingIntervalLbl.setText("pollingInterval");
					perModLvlPanel.add(perModLvlPollingIntervalLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
					perModLvlPanel.add(perModLvlPollingIntervalSpinner, cc.xy(3, 3));
				}
				// Bottom-aligned in row 7, below the averages.
				perModLvlCountersPanel.add(perModLvlPanel, cc.xywh(3, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.BOTTOM));
			}
			// Second tab, index 1.
			siteSurveyPanel.addTab("perModLvlCounters", perModLvlCountersPanel);
		}
		// The tabbed pane fills the outer grid's only cell.
		add(siteSurveyPanel, cc.xy(1, 1));
	}

	/**
	 * Tabbed container for the counters tab and the modulation-level tab.
	 */
	private JTabbedPane siteSurveyPanel;
	private JPanel rxTxCountersPanel;
	private JPanel rxCountersPanel;
	/**
	 * Typed JComponent because DefaultComponentFactory.createSeparator returns that type; the same
	 * applies to txCountersSeparator.
	 */
	private JComponent rxCountersSeparator;
	private JPanel wirelessRxCountersPanel;
	/**
	 * Counters come in pairs: each Lbl field is the caption and the matching Txt field shows the
	 * value.
	 */
	private JLabel wirelessFramesLbl;
	private JTextField wirelessFramesTxt;
	private JLabel badFramesLbl;
	private JTextField badFramesTxt;
	private JLabel duplicateFramesLbl;
	private JTextField duplicateFramesTxt;
	private JLabel dataFramesLbl;
	private JTextField dataFramesTxt;
	private JLabel concatFramesSingleLbl;
	private JTextField concatFramesSingleTxt;
	private JLabel concatFramesDoubleLbl;
	private JTextField concatFramesDoubleTxt;
	private JLabel concatFramesMoreLbl;
	private JTextField concatFramesMoreTxt;
	private JLabel concatFramesTotalLbl;
	private JTextField concatFramesTotalTxt;
	private JPanel eventsPanel;
	private JPanel wirelessRxEventsPanel;
	private JLabel phyLbl;
	private JTextField phyTxt;
	private JLabel crcLbl;
	private JTextField crcTxt;
	private JLabel overrunLbl;
	private JTextField overrunTxt;
	private JLabel decryptLbl;
	private JTextField decryptTxt;
	private JLabel totalWirelessRxEventsLbl;
	private JTextField totalWirelessRxEventsTxt;
	private JPanel rxResetPanel;
	private JButton rxResetCounterBtn;
	private JLabel rxPollingIntervalLbl;
	/**
	 * Polling interval input for the receive side. The transmit and modulation-level tabs each
	 * have their own spinner.
	 */
	private JSpinner rxPollingIntervalSpinner;
	private JPanel txCountersPanel;
	private JComponent txCountersSeparator;
	private JPanel wirelessFramesPanel;
	private JLabel beaconsLbl;
	private JTextField beaconsTxt;
	private JLabel dataAndOtherLbl;
	private JTextField dataAndOtherTxt;
	private JLabel unicastsLbl;
	private JTextField unicastsTxt;
	private JLabel totalWirelessFramesLbl;
	private JTextField totalWirelessFramesTxt;
	private JPanel submittedFramesPanel;
	private JLabel viaHighQueueLbl;
	private JTextField viaHighQueueTxt;
	private JLabel viaMidQueueLbl;
	private JTextField viaMidQueueTxt;
	private JLabel viaLowQueueLbl;
	private JTextField viaLowQueueTxt;
	private JLabel totalSubmittedFramesLbl;
	private JTextField totalSubmittedFramesTxt;
	private JPanel wirelessTxEventsPanel;
	private JLabel droppedFramesLbl;
	private JTextField droppedFramesTxt;
	private JLabel delayedDueToSWLbl;
	private JTextField delayedDueToSWTxt;
	private JLabel underrunLbl;
	private JTextField underrunTxt;
	private JLabel otherWirelessTxEventsLbl;
	private JTextField otherWirelessTxEventsTxt;
	private JLabel totalWirelessTxEventsLbl;
	private JTextField totalWirelessTxEventsTxt;
	/**
	 * Holds concatFramesPanel and retransmitFramesPanel in column 9 of the transmit grid.
	 */
	private JPanel panel13;
	private JPanel concatFramesPanel;
	private JLabel txConcatFramesSingleLbl;
	private JTextField txConcatFramesSingleTxt;
	private JLabel txConcatFramesDoubleLbl;
	private JTextField txConcatFramesDoubleTxt;
	private JLabel txConcatFramesMoreLbl;
	private JTextField txConcatFramesMoreTxt;
	private JLabel txConcatFramesTotalLbl;
	private JTextField txConcatFramesTotalTxt;
	private JPanel retransmitFramesPanel;
	private JLabel totalRetransmitFramesLbl;
	private JTextField totalRetransmitFramesTxt;
	private JPanel discardedCIRMIRPanel;
	private JLabel internallyDiscardedLbl;
	private JTextField internallyDiscardedTxt;
	private JPanel droppedFramesPanel;
	private JLabel totalDroppedFramesLbl;
	private JTextField totalDroppedFramesTxt;
	private JPanel txResetPanel;
	private JButton txResetCounterBtn;
	private JLabel txPollingIntervalLbl;
	private JSpinner txPollingIntervalSpinner;
	private JPanel perModLvlCountersPanel;
	private JSeparator separator2;
	private JScrollPane perModLvlScrollPane;
	/**
	 * Its model is the anonymous DefaultTableModel subclass installed in initComponents, whose
	 * column 0 is not editable.
	 */
	private JTable perModLvlTable;
	private JPanel averageModPanel;
	private JLabel averageRcvSNRLbl;
	private JTextField averageRcvSNRTxt;
	private JLabel averageModLvlLbl;
	private JTextField averageModLvlTxt;
	private JPanel perModLvlPanel;
	private JButton perModLvlBtn;
	private JLabel perModLvlPollingIntervalLbl;
	private JSpinner perModLvlPollingIntervalSpinner;
}
