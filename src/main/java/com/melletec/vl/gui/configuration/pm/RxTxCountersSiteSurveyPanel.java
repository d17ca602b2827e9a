/*
 * Builds a read-only Swing form of counter values. The values appear as label and text-field pairs
 * in titled groups under receive and transmit separators, with a polling-interval spinner and two
 * buttons. The constructor first runs initComponents, which creates and lays out every widget on
 * JGoodies FormLayout grids with placeholder "text" group titles. It then runs postInitComponents,
 * which hands the tree to the Swing internationalizer and swaps each placeholder for a border
 * titled from translated constants. Nothing here computes or writes a counter value; other code
 * fills the non-editable fields and wires the buttons through the getters. Every setter only
 * reassigns a field and leaves the displayed tree unchanged.
 */
package com.melletec.vl.gui.configuration.pm;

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
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;



/**
 * Every widget is a private field reached through getters. The static strings below are translated
 * once, when the class is first initialised, so they keep whatever locale the Internationalizer
 * resolved at that moment; a later locale change does not update them.
 */
public class RxTxCountersSiteSurveyPanel extends javax.swing.JPanel {

	/**
	 * JPanel is Serializable, so this pins the stream version for serialized instances; changing
	 * it makes previously serialized forms of this panel unreadable.
	 */
	private static final long serialVersionUID = 44652874225887L;
	/**
	 * Static initialisers run in textual order and every constant below calls translateString on
	 * this object. It must therefore stay declared above them, and the Java compiler rejects a
	 * forward reference to it by simple name.
	 */
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(RxTxCountersSiteSurveyPanel.class);	
	/**
	 * Public translated strings for other classes; each is resolved once during class
	 * initialisation through the shared i18n instance and then never changes.
	 */
	public static final String MAC_ADDRESS = i18n.translateString("macAddress");
	public static final String MAX_MOD_LVL = i18n.translateString("maxModLvl");
	public static final String TX_TOTAL = i18n.translateString("txTotal");
	public static final String TOTAL_DROPPED = i18n.translateString("totalDropped");

	/**
	 * Private titles for the group borders installed by postInitPanels; each is already a
	 * translated string, so the borders need no later translation pass to show the right text.
	 */
	private static final String WIRELESS_RX_COUNTERS = i18n.translateString("wirelessRxCounters");
	private static final String WIRELESS_RX_EVENTS =i18n.translateString("wirelessRxEvents");
	private static final String FRAMES_TO_WIRELESS = i18n.translateString("framesToWireless");
	private static final String SUBMITTED_FRAMES =  i18n.translateString("submittedFrames");
	private static final String WIRELESS_TX_EVENTS =i18n.translateString("wirelessTxEvents");
	private static final String CONCAT_FRAMES = i18n.translateString("concatFrames");
	private static final String RETRANSMITTED_FRAMES = i18n.translateString("retransmittedFrames");
	private static final String DISCARDED_CIM_MIR = i18n.translateString("discardedCIRMIR");
	private static final String DROPPED_FRAMES = i18n.translateString("droppedFrames");
	
	
	/**
	 * The call order is required: postInitComponents dereferences the panel fields that
	 * initComponents assigns, so running it first would throw NullPointerException, and the
	 * translation pass is handed this panel only after all of its children exist.
	 */
	public RxTxCountersSiteSurveyPanel() {
		
		// Gives a plain JPanel whose default layout is replaced by a FormLayout inside
		// initComponents.
		super();
		initComponents();
		
		
		// After this returns the panel is complete: all groups carry their final titles and all
		// fields are empty and non-editable, waiting for values set by other code.
		postInitComponents();
		
		
		
		
	}

	
	/**
	 * Initialisations that run after the GUI initialisation:
	 * - i18n
	 * - setting the panel titles
	 */
	private void postInitComponents() {
		
		// translate the components' texts
		i18n.getSwingInternationalizer().translateComponent(this);
				
		
		// panel initialisations
		postInitPanels();
		
		
	}
	
	
	/**
	 * Replaces each placeholder titled border set in initComponents with a new CompoundBorder
	 * whose outer TitledBorder carries a translated title. The inner 5-pixel EmptyBorder has the
	 * same shape as the placeholder's, so insets, and therefore the computed layout sizes, do not
	 * shift when the swap happens.
	 */
	private void postInitPanels() {
		
		// One EmptyBorder instance, 5 pixels on every side, is shared as the inner padding of all
		// nine compound borders built below.
		EmptyBorder anEmptyBorder = new EmptyBorder(5,5,5,5);
		
		// Nine borders serve ten panels, because the receive and transmit concat groups reuse one
		// border object further down.
		CompoundBorder wirelessRxCountersBorder = new CompoundBorder(new TitledBorder(WIRELESS_RX_COUNTERS), anEmptyBorder);
		CompoundBorder wirelessRxEventsBorder = new CompoundBorder(new TitledBorder(WIRELESS_RX_EVENTS), anEmptyBorder);
		CompoundBorder wirelessFramesBorder = new CompoundBorder(new TitledBorder(FRAMES_TO_WIRELESS), anEmptyBorder);
		CompoundBorder submittedFramesBorder = new CompoundBorder(new TitledBorder(SUBMITTED_FRAMES), anEmptyBorder);
		CompoundBorder wirelessTxEventsBorder = new CompoundBorder(new TitledBorder(WIRELESS_TX_EVENTS), anEmptyBorder);
		CompoundBorder concatFramesBorder = new CompoundBorder(new TitledBorder(CONCAT_FRAMES), anEmptyBorder);
		CompoundBorder retransmitFramesBorder = new CompoundBorder(new TitledBorder(RETRANSMITTED_FRAMES), anEmptyBorder);
		CompoundBorder discardedCIRMIRBorder = new CompoundBorder(new TitledBorder(DISCARDED_CIM_MIR), anEmptyBorder);
		CompoundBorder droppedFramesBorder = new CompoundBorder(new TitledBorder(DROPPED_FRAMES), anEmptyBorder);
		
	
		// Each of the ten panels that initComponents gave a placeholder "text" title gets a
		// replacement in this block. A new titled group added to initComponents needs its own line
		// here, or it keeps its placeholder border object.
		wirelessRxCountersPanel.setBorder(wirelessRxCountersBorder);
		wirelessRxEventsPanel.setBorder(wirelessRxEventsBorder);
		wirelessFramesPanel.setBorder(wirelessFramesBorder);
		submittedFramesPanel.setBorder(submittedFramesBorder);
		wirelessTxEventsPanel.setBorder(wirelessTxEventsBorder);
		
		
		// Both concat panels share one CompoundBorder object and so always show the same title;
		// setting a new title on that border's TitledBorder would change both panels at once.
		// Giving one of them a different title means building a second border.
		rxConcatFramesPanel.setBorder(concatFramesBorder);
		txConcatFramesPanel.setBorder(concatFramesBorder);
		
		
		// These three groups sit inside the wrapper panels panel1 and panel2, but their borders
		// are set on the groups themselves; the wrappers stay borderless.
		retransmitFramesPanel.setBorder(retransmitFramesBorder);
		discardedCIRMIRPanel.setBorder(discardedCIRMIRBorder);
		droppedFramesPanel.setBorder(droppedFramesBorder);
		
		
	}

	
	
	
	/**
	 * Creates every widget first, then configures each nested group innermost-first and adds it to
	 * its cell in rxTxCountersPanel, and finally adds that panel to this root. Label texts set
	 * here are key strings; the translation pass in postInitComponents runs only after this method
	 * has built the whole tree.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		// All fields are instantiated before any layout code, so later blocks can refer to any
		// component regardless of where it is placed, for example a setLabelFor pointing at a text
		// field that is added afterwards.
		rxTxCountersPanel = new JPanel();
		// The separator title passed here is a key string like the label texts, and the factory
		// returns a plain JComponent rather than a JSeparator.
		rxCountersSeparator = compFactory.createSeparator("rxCounters");
		txCountersSeparator = compFactory.createSeparator("txCounters");
		wirelessRxCountersPanel = new JPanel();
		wirelessFramesLbl = new JLabel();
		wirelessFramesTxt = new JTextField();
		badFragmentsLbl = new JLabel();
		badFragmentsTxt = new JTextField();
		duplicateFramesLbl = new JLabel();
		duplicateFramesTxt = new JTextField();
		dataFramesLbl = new JLabel();
		dataFramesTxt = new JTextField();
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
		rxConcatFramesPanel = new JPanel();
		rxConcatFramesSingleLbl = new JLabel();
		rxConcatFramesSingleTxt = new JTextField();
		rxConcatFramesDoubleLbl = new JLabel();
		rxConcatFramesDoubleTxt = new JTextField();
		rxConcatFramesMoreLbl = new JLabel();
		rxConcatFramesMoreTxt = new JTextField();
		rxConcatFramesTotalLbl = new JLabel();
		rxConcatFramesTotalTxt = new JTextField();
		wirelessFramesPanel = new JPanel();
		beaconsLbl = new JLabel();
		beaconsTxt = new JTextField();
		dataAndOtherLbl = new JLabel();
		dataAndOtherTxt = new JTextField();
		unicastsLbl = new JLabel();
		unicastsTxt = new JTextField();
		totalWirelessFramesLbl = new JLabel();
		totalWirelessFramesTxt = new JTextField();
		panel3 = new JPanel();
		wirelessTxEventsPanel = new JPanel();
		droppedFramesLbl = new JLabel();
		droppedFramesTxt = new JTextField();
		underrunLbl = new JLabel();
		underrunTxt = new JTextField();
		otherWirelessTxEventsLbl = new JLabel();
		otherWirelessTxEventsTxt = new JTextField();
		totalWirelessTxEventsLbl = new JLabel();
		totalWirelessTxEventsTxt = new JTextField();
		txConcatFramesPanel = new JPanel();
		txConcatFramesSingleLbl = new JLabel();
		txConcatFramesSingleTxt = new JTextField();
		txConcatFramesDoubleLbl = new JLabel();
		txConcatFramesDoubleTxt = new JTextField();
		txConcatFramesMoreLbl = new JLabel();
		txConcatFramesMoreTxt = new JTextField();
		txConcatFramesTotalLbl = new JLabel();
		txConcatFramesTotalTxt = new JTextField();
		submittedFramesPanel = new JPanel();
		viaHighQueueLbl = new JLabel();
		viaHighQueueTxt = new JTextField();
		viaMidQueueLbl = new JLabel();
		viaMidQueueTxt = new JTextField();
		viaLowQueueLbl = new JLabel();
		viaLowQueueTxt = new JTextField();
		totalSubmittedFramesLbl = new JLabel();
		totalSubmittedFramesTxt = new JTextField();
		panel1 = new JPanel();
		retransmitFramesPanel = new JPanel();
		totalRetransmitFramesLbl = new JLabel();
		totalRetransmitFramesTxt = new JTextField();
		droppedFramesPanel = new JPanel();
		totalDroppedFramesLbl = new JLabel();
		totalDroppedFramesTxt = new JTextField();
		panel2 = new JPanel();
		discardedCIRMIRPanel = new JPanel();
		internallyDiscardedLbl = new JLabel();
		internallyDiscardedTxt = new JTextField();
		txResetPanel = new JPanel();
		txResetCounterBtn = new JButton();
		panel4 = new JPanel();
		txPollingIntervalLbl = new JLabel();
		txPollingIntervalSpinner = new JSpinner();
		applyTxRxBtn = new JButton();
		// This single CellConstraints object is reused for every add call below; each xy or xywh
		// call sets its cell coordinates, span and alignment immediately before the component is
		// added.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setPreferredSize(null);
		// Five pixels of padding on every side of the whole form.
		setBorder(new EmptyBorder(5, 5, 5, 5));
		setAutoscrolls(true);
		// One growing column and one default-height row: the root holds only rxTxCountersPanel, at
		// cell (1,1), which stretches horizontally with the window.
		setLayout(new FormLayout(
			"default:grow",
			"default"));

		//======== rxTxCountersPanel ========
		{
			rxTxCountersPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			// A fixed 360 by 111 pixel minimum is reported to the root layout instead of a size
			// computed from the children.
			rxTxCountersPanel.setMinimumSize(new Dimension(360, 111));
			rxTxCountersPanel.setPreferredSize(null);
			// The grid has nine columns. Columns 1 and 9 are empty FILL columns with grow weight 1
			// that split the spare width, which centres content columns 3, 5 and 7; columns 2, 4,
			// 6 and 8 are gaps. Of the thirteen rows, row 1 holds the receive separator, row 3 the
			// receive groups, row 5 the transmit separator, and rows 7 and 9 the transmit groups.
			// Row 11 is an empty weight-1 row that absorbs spare height, and row 13 holds the
			// bottom-aligned polling controls.
			rxTxCountersPanel.setLayout(new FormLayout(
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
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 0)
				}));
			// Width 5 spans columns 3 through 7, including the two gaps, so the separator runs
			// across all three content columns.
			rxTxCountersPanel.add(rxCountersSeparator, cc.xywh(3,1,5,1));
			// Row 5 sits between the receive groups in row 3 and the transmit groups that start in
			// row 7.
			rxTxCountersPanel.add(txCountersSeparator, cc.xywh(3,5,5,1));

			//======== wirelessRxCountersPanel ========
			{
				// The "text" title is a placeholder; postInitPanels replaces this whole border
				// with one titled from WIRELESS_RX_COUNTERS.
				wirelessRxCountersPanel.setBorder(new CompoundBorder(
					new TitledBorder("text"),
					new EmptyBorder(5, 5, 5, 5)));
				// Labels go in column 1, then a gap, and values in column 3, fixed at 50
				// horizontal dialog units, so every value field has the same width whatever it
				// shows. Column 1 here is a plain default column without grow, like the transmit
				// events group but unlike the other groups. Rows 1, 3, 5 and 7 hold the four label
				// and field pairs, with line gaps between them.
				wirelessRxCountersPanel.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50))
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

				//---- wirelessFramesLbl ----
				wirelessFramesLbl.setText("framesFromWireless");
				// Associates the label with its field for accessibility and mnemonic focus; in
				// this form only some labels are linked this way.
				wirelessFramesLbl.setLabelFor(wirelessFramesTxt);
				// RIGHT alignment keeps each label's text flush against the gap before the value
				// column, so labels of different lengths line up on their right edges.
				wirelessRxCountersPanel.add(wirelessFramesLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- wirelessFramesTxt ----
				wirelessFramesTxt.setEditable(false);
				// The field was made non-editable just above, so users cannot type into it; values
				// arrive from other code through getWirelessFramesTxt.
				wirelessRxCountersPanel.add(wirelessFramesTxt, cc.xy(3,1));

				//---- badFragmentsLbl ----
				badFragmentsLbl.setText("badFragments");
				wirelessRxCountersPanel.add(badFragmentsLbl, cc.xywh(1,3,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- badFragmentsTxt ----
				badFragmentsTxt.setEditable(false);
				wirelessRxCountersPanel.add(badFragmentsTxt, cc.xy(3,3));

				//---- duplicateFramesLbl ----
				duplicateFramesLbl.setText("duplicateFramesDiscarded");
				duplicateFramesLbl.setLabelFor(duplicateFramesTxt);
				wirelessRxCountersPanel.add(duplicateFramesLbl, cc.xywh(1,5,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- duplicateFramesTxt ----
				duplicateFramesTxt.setEditable(false);
				wirelessRxCountersPanel.add(duplicateFramesTxt, cc.xy(3,5));

				//---- dataFramesLbl ----
				dataFramesLbl.setText("dataFrames");
				dataFramesLbl.setLabelFor(dataFramesTxt);
				wirelessRxCountersPanel.add(dataFramesLbl, cc.xywh(1,7,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- dataFramesTxt ----
				dataFramesTxt.setEditable(false);
				wirelessRxCountersPanel.add(dataFramesTxt, cc.xy(3,7));
			}
			// FILL in both directions lets the group take the full width of column 3 and the full
			// height of row 3, so its border lines up with the taller neighbouring group.
			rxTxCountersPanel.add(wirelessRxCountersPanel, cc.xywh(3,3,1,1, CellConstraints.FILL, CellConstraints.FILL));

			//======== wirelessRxEventsPanel ========
			{
				wirelessRxEventsPanel.setBorder(new CompoundBorder(
					new TitledBorder("text"),
					new EmptyBorder(5, 5, 5, 5)));
				// This group has five content rows against four in the other two receive groups.
				// Those two fill row 3 vertically, so all three borders end at the same height.
				wirelessRxEventsPanel.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50))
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
				wirelessRxEventsPanel.add(phyLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- phyTxt ----
				phyTxt.setEditable(false);
				// Same value column as every group: column 3, fixed at 50 dialog units wide.
				wirelessRxEventsPanel.add(phyTxt, cc.xy(3,1));

				//---- crcLbl ----
				crcLbl.setText("crc");
				wirelessRxEventsPanel.add(crcLbl, cc.xywh(1,3,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- crcTxt ----
				crcTxt.setEditable(false);
				wirelessRxEventsPanel.add(crcTxt, cc.xy(3,3));

				//---- overrunLbl ----
				overrunLbl.setText("overrun");
				wirelessRxEventsPanel.add(overrunLbl, cc.xywh(1,5,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- overrunTxt ----
				overrunTxt.setEditable(false);
				wirelessRxEventsPanel.add(overrunTxt, cc.xy(3,5));

				//---- decryptLbl ----
				decryptLbl.setText("decrypt");
				wirelessRxEventsPanel.add(decryptLbl, cc.xywh(1,7,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- decryptTxt ----
				decryptTxt.setEditable(false);
				wirelessRxEventsPanel.add(decryptTxt, cc.xy(3,7));

				//---- totalWirelessRxEventsLbl ----
				totalWirelessRxEventsLbl.setText("total");
				// The total has its own field; nothing in this class adds up the rows above it, so
				// whatever code fills the other fields must fill this one too.
				wirelessRxEventsPanel.add(totalWirelessRxEventsLbl, cc.xywh(1,9,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- totalWirelessRxEventsTxt ----
				totalWirelessRxEventsTxt.setEditable(false);
				wirelessRxEventsPanel.add(totalWirelessRxEventsTxt, cc.xy(3,9));
			}
			// DEFAULT horizontal alignment defers to the alignment of column 5 itself, while FILL
			// stretches the group to the full height of row 3.
			rxTxCountersPanel.add(wirelessRxEventsPanel, cc.xywh(5,3,1,1, CellConstraints.DEFAULT, CellConstraints.FILL));

			//======== rxConcatFramesPanel ========
			{
				rxConcatFramesPanel.setBorder(new CompoundBorder(
					new TitledBorder("text"),
					new EmptyBorder(5, 5, 5, 5)));
				rxConcatFramesPanel.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50))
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

				//---- rxConcatFramesSingleLbl ----
				rxConcatFramesSingleLbl.setText("single");
				rxConcatFramesPanel.add(rxConcatFramesSingleLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- rxConcatFramesSingleTxt ----
				rxConcatFramesSingleTxt.setEditable(false);
				rxConcatFramesPanel.add(rxConcatFramesSingleTxt, cc.xy(3,1));

				//---- rxConcatFramesDoubleLbl ----
				rxConcatFramesDoubleLbl.setText("double");
				rxConcatFramesPanel.add(rxConcatFramesDoubleLbl, cc.xywh(1,3,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- rxConcatFramesDoubleTxt ----
				rxConcatFramesDoubleTxt.setEditable(false);
				rxConcatFramesPanel.add(rxConcatFramesDoubleTxt, cc.xy(3,3));

				//---- rxConcatFramesMoreLbl ----
				rxConcatFramesMoreLbl.setText("more");
				rxConcatFramesPanel.add(rxConcatFramesMoreLbl, cc.xywh(1,5,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- rxConcatFramesMoreTxt ----
				rxConcatFramesMoreTxt.setEditable(false);
				rxConcatFramesPanel.add(rxConcatFramesMoreTxt, cc.xy(3,5));

				//---- rxConcatFramesTotalLbl ----
				rxConcatFramesTotalLbl.setText("total");
				rxConcatFramesPanel.add(rxConcatFramesTotalLbl, cc.xywh(1,7,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- rxConcatFramesTotalTxt ----
				rxConcatFramesTotalTxt.setEditable(false);
				rxConcatFramesPanel.add(rxConcatFramesTotalTxt, cc.xy(3,7));
			}
			// The third receive group goes in column 7, the last content column before the
			// right-hand growing column.
			rxTxCountersPanel.add(rxConcatFramesPanel, cc.xywh(7,3,1,1, CellConstraints.FILL, CellConstraints.FILL));

			//======== wirelessFramesPanel ========
			{
				wirelessFramesPanel.setBorder(new CompoundBorder(
					new TitledBorder("text"),
					new EmptyBorder(5, 5, 5, 5)));
				wirelessFramesPanel.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50))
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
				// Labels in this group go in a FILL column with grow weight 1, so spare width
				// inside the group goes to the label column, not to the fixed value column.
				wirelessFramesPanel.add(beaconsLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- beaconsTxt ----
				beaconsTxt.setEditable(false);
				wirelessFramesPanel.add(beaconsTxt, cc.xy(3,1));

				//---- dataAndOtherLbl ----
				dataAndOtherLbl.setText("dataAndOther");
				wirelessFramesPanel.add(dataAndOtherLbl, cc.xywh(1,3,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- dataAndOtherTxt ----
				dataAndOtherTxt.setEditable(false);
				wirelessFramesPanel.add(dataAndOtherTxt, cc.xy(3,3));

				//---- unicastsLbl ----
				unicastsLbl.setText("unicasts");
				wirelessFramesPanel.add(unicastsLbl, cc.xywh(1,5,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- unicastsTxt ----
				unicastsTxt.setEditable(false);
				wirelessFramesPanel.add(unicastsTxt, cc.xy(3,5));

				//---- totalWirelessFramesLbl ----
				totalWirelessFramesLbl.setText("total");
				wirelessFramesPanel.add(totalWirelessFramesLbl, cc.xywh(1,7,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- totalWirelessFramesTxt ----
				totalWirelessFramesTxt.setEditable(false);
				wirelessFramesPanel.add(totalWirelessFramesTxt, cc.xy(3,7));
			}
			// The first transmit group sits in column 3 of row 7, directly under the receive
			// counters group, so both share the width of that column.
			rxTxCountersPanel.add(wirelessFramesPanel, cc.xywh(3,7,1,1, CellConstraints.DEFAULT, CellConstraints.FILL));

			//======== panel3 ========
			{
				// panel3 is a borderless one-cell wrapper, so the wrapper rather than
				// wirelessTxEventsPanel occupies cell (5,7) of rxTxCountersPanel.
				panel3.setLayout(new FormLayout(
					"default",
					"default"));

				//======== wirelessTxEventsPanel ========
				{
					wirelessTxEventsPanel.setBorder(new CompoundBorder(
						new TitledBorder("text"),
						new EmptyBorder(5, 5, 5, 5)));
					// The last content row is fixed at 10 vertical dialog units instead of using a
					// default row, so the height of the total row does not follow the text field's
					// preferred height.
					wirelessTxEventsPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(50))
						},
						new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							new RowSpec(Sizes.dluY(10))
						}));

					//---- droppedFramesLbl ----
					droppedFramesLbl.setText("droppedFrames");
					wirelessTxEventsPanel.add(droppedFramesLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- droppedFramesTxt ----
					droppedFramesTxt.setEditable(false);
					wirelessTxEventsPanel.add(droppedFramesTxt, cc.xy(3,1));

					//---- underrunLbl ----
					underrunLbl.setText("underrun");
					wirelessTxEventsPanel.add(underrunLbl, cc.xywh(1,3,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- underrunTxt ----
					underrunTxt.setEditable(false);
					wirelessTxEventsPanel.add(underrunTxt, cc.xy(3,3));

					//---- otherWirelessTxEventsLbl ----
					otherWirelessTxEventsLbl.setText("others");
					wirelessTxEventsPanel.add(otherWirelessTxEventsLbl, cc.xywh(1,5,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- otherWirelessTxEventsTxt ----
					otherWirelessTxEventsTxt.setEditable(false);
					wirelessTxEventsPanel.add(otherWirelessTxEventsTxt, cc.xy(3,5));

					//---- totalWirelessTxEventsLbl ----
					totalWirelessTxEventsLbl.setText("total");
					wirelessTxEventsPanel.add(totalWirelessTxEventsLbl, cc.xywh(1,7,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- totalWirelessTxEventsTxt ----
					totalWirelessTxEventsTxt.setEditable(false);
					wirelessTxEventsPanel.add(totalWirelessTxEventsTxt, cc.xy(3,7));
				}
				// Fills the wrapper's single row vertically, and the wrapper in turn fills row 7,
				// so the group's border reaches the bottom of that row.
				panel3.add(wirelessTxEventsPanel, cc.xywh(1,1,1,1, CellConstraints.DEFAULT, CellConstraints.FILL));
			}
			// Column 5 of row 7 puts this group under the receive events group, matching the
			// receive column order.
			rxTxCountersPanel.add(panel3, cc.xywh(5,7,1,1, CellConstraints.DEFAULT, CellConstraints.FILL));

			//======== txConcatFramesPanel ========
			{
				txConcatFramesPanel.setBorder(new CompoundBorder(
					new TitledBorder("text"),
					new EmptyBorder(5, 5, 5, 5)));
				txConcatFramesPanel.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50))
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
				txConcatFramesPanel.add(txConcatFramesSingleLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- txConcatFramesSingleTxt ----
				txConcatFramesSingleTxt.setEditable(false);
				txConcatFramesPanel.add(txConcatFramesSingleTxt, cc.xy(3,1));

				//---- txConcatFramesDoubleLbl ----
				txConcatFramesDoubleLbl.setText("double");
				txConcatFramesPanel.add(txConcatFramesDoubleLbl, cc.xywh(1,3,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- txConcatFramesDoubleTxt ----
				txConcatFramesDoubleTxt.setEditable(false);
				txConcatFramesPanel.add(txConcatFramesDoubleTxt, cc.xy(3,3));

				//---- txConcatFramesMoreLbl ----
				txConcatFramesMoreLbl.setText("more");
				txConcatFramesPanel.add(txConcatFramesMoreLbl, cc.xywh(1,5,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- txConcatFramesMoreTxt ----
				txConcatFramesMoreTxt.setEditable(false);
				txConcatFramesPanel.add(txConcatFramesMoreTxt, cc.xy(3,5));

				//---- txConcatFramesTotalLbl ----
				txConcatFramesTotalLbl.setText("total");
				txConcatFramesPanel.add(txConcatFramesTotalLbl, cc.xywh(1,7,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- txConcatFramesTotalTxt ----
				txConcatFramesTotalTxt.setEditable(false);
				txConcatFramesPanel.add(txConcatFramesTotalTxt, cc.xy(3,7));
			}
			// The transmit concat group takes column 7 of row 7, directly under the receive concat
			// group, and shares its border object after postInitPanels runs.
			rxTxCountersPanel.add(txConcatFramesPanel, cc.xywh(7,7,1,1, CellConstraints.FILL, CellConstraints.FILL));

			//======== submittedFramesPanel ========
			{
				submittedFramesPanel.setBorder(new CompoundBorder(
					new TitledBorder("text"),
					new EmptyBorder(5, 5, 5, 5)));
				submittedFramesPanel.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50))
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
				submittedFramesPanel.add(viaHighQueueLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- viaHighQueueTxt ----
				viaHighQueueTxt.setEditable(false);
				submittedFramesPanel.add(viaHighQueueTxt, cc.xy(3,1));

				//---- viaMidQueueLbl ----
				viaMidQueueLbl.setText("viaMidQueue");
				submittedFramesPanel.add(viaMidQueueLbl, cc.xywh(1,3,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- viaMidQueueTxt ----
				viaMidQueueTxt.setEditable(false);
				submittedFramesPanel.add(viaMidQueueTxt, cc.xy(3,3));

				//---- viaLowQueueLbl ----
				viaLowQueueLbl.setText("viaLowQueue");
				submittedFramesPanel.add(viaLowQueueLbl, cc.xywh(1,5,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- viaLowQueueTxt ----
				viaLowQueueTxt.setEditable(false);
				submittedFramesPanel.add(viaLowQueueTxt, cc.xy(3,5));

				//---- totalSubmittedFramesLbl ----
				totalSubmittedFramesLbl.setText("total");
				submittedFramesPanel.add(totalSubmittedFramesLbl, cc.xywh(1,7,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- totalSubmittedFramesTxt ----
				totalSubmittedFramesTxt.setEditable(false);
				submittedFramesPanel.add(totalSubmittedFramesTxt, cc.xy(3,7));
			}
			// BOTTOM pins this group to the foot of row 9, while the wrappers beside it in columns
			// 5 and 7 fill that row's full height.
			rxTxCountersPanel.add(submittedFramesPanel, cc.xywh(3,9,1,1, CellConstraints.FILL, CellConstraints.BOTTOM));

			//======== panel1 ========
			{
				// The two content rows both have grow weight 1 with a gap between them, so spare
				// height in row 9 is split evenly between the retransmit cell and the
				// dropped-frames cell.
				panel1.setLayout(new FormLayout(
					ColumnSpec.decodeSpecs("default:grow"),
					new RowSpec[] {
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
					}));

				//======== retransmitFramesPanel ========
				{
					retransmitFramesPanel.setBorder(new CompoundBorder(
						new TitledBorder("text"),
						new EmptyBorder(5, 5, 5, 5)));
					// This single-row grid holds just one total label and its value field.
					retransmitFramesPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(50))
						},
						RowSpec.decodeSpecs("default")));

					//---- totalRetransmitFramesLbl ----
					totalRetransmitFramesLbl.setText("total");
					retransmitFramesPanel.add(totalRetransmitFramesLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- totalRetransmitFramesTxt ----
					totalRetransmitFramesTxt.setEditable(false);
					retransmitFramesPanel.add(totalRetransmitFramesTxt, cc.xy(3,1));
				}
				// TOP anchors the retransmit group at the top of its half of panel1, while the
				// dropped-frames group below fills its own half.
				panel1.add(retransmitFramesPanel, cc.xywh(1,1,1,1, CellConstraints.FILL, CellConstraints.TOP));

				//======== droppedFramesPanel ========
				{
					droppedFramesPanel.setBorder(new CompoundBorder(
						new TitledBorder("text"),
						new EmptyBorder(5, 5, 5, 5)));
					droppedFramesPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(50))
						},
						RowSpec.decodeSpecs("default")));

					//---- totalDroppedFramesLbl ----
					totalDroppedFramesLbl.setText("total");
					droppedFramesPanel.add(totalDroppedFramesLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

					//---- totalDroppedFramesTxt ----
					totalDroppedFramesTxt.setEditable(false);
					droppedFramesPanel.add(totalDroppedFramesTxt, cc.xy(3,1));
				}
				panel1.add(droppedFramesPanel, cc.xywh(1,3,1,1, CellConstraints.FILL, CellConstraints.FILL));
			}
			// panel1 stacks the retransmit and dropped-frames groups in column 5 of row 9.
			rxTxCountersPanel.add(panel1, cc.xywh(5,9,1,1, CellConstraints.DEFAULT, CellConstraints.FILL));

			//======== panel2 ========
			{
				// Row 1 takes the discarded group at its preferred height, and row 3, with grow
				// weight 1, takes the spare height that the reset button is centred in.
				panel2.setLayout(new FormLayout(
					ColumnSpec.decodeSpecs("default"),
					new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
					}));

				//======== discardedCIRMIRPanel ========
				{
					discardedCIRMIRPanel.setBorder(new CompoundBorder(
						new TitledBorder("text"),
						new EmptyBorder(5, 5, 5, 5)));
					discardedCIRMIRPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(50))
						},
						RowSpec.decodeSpecs("default")));

					//---- internallyDiscardedLbl ----
					internallyDiscardedLbl.setText("internallyDiscarded");
					// Plain xy gives this label the default alignment of column 1, which is FILL,
					// instead of the RIGHT alignment used for every other label.
					discardedCIRMIRPanel.add(internallyDiscardedLbl, cc.xy(1,1));

					//---- internallyDiscardedTxt ----
					internallyDiscardedTxt.setEditable(false);
					discardedCIRMIRPanel.add(internallyDiscardedTxt, cc.xy(3,1));
				}
				// TOP keeps the discarded group at the top of panel2's first row.
				panel2.add(discardedCIRMIRPanel, cc.xywh(1,1,1,1, CellConstraints.DEFAULT, CellConstraints.TOP));

				//======== txResetPanel ========
				{
					// This panel has only padding and no title, so postInitPanels leaves its
					// border alone.
					txResetPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
					// The button spans all five columns and is centred, so the 32-dialog-unit
					// column and the growing last column only set the width the button is centred
					// within.
					txResetPanel.setLayout(new FormLayout(
						new ColumnSpec[] {
							FormFactory.DEFAULT_COLSPEC,
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(Sizes.dluX(32)),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
						},
						RowSpec.decodeSpecs("default")));

					//---- txResetCounterBtn ----
					txResetCounterBtn.setText("resetCounters");
					// No listener is attached in this class; other code reaches the button through
					// getTxResetCounterBtn and wires its action there.
					txResetPanel.add(txResetCounterBtn, cc.xywh(1,1,5,1, CellConstraints.CENTER, CellConstraints.CENTER));
				}
				// Height 2 spans rows 2 and 3, the gap row and the growing row, so the button is
				// centred in all the space below the discarded group.
				panel2.add(txResetPanel, cc.xywh(1,2,1,2, CellConstraints.CENTER, CellConstraints.CENTER));
			}
			// panel2 fills column 7 of row 9, under the transmit concat group.
			rxTxCountersPanel.add(panel2, cc.xywh(7,9,1,1, CellConstraints.DEFAULT, CellConstraints.FILL));

			//======== panel4 ========
			{
				// The columns hold the label, a gap, a 32-dialog-unit spinner, a gap, the Apply
				// button, a gap, and an empty growing column 7. That last column takes the spare
				// width and keeps the controls packed to the left.
				panel4.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(32)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
					},
					RowSpec.decodeSpecs("default")));

				//---- txPollingIntervalLbl ----
				txPollingIntervalLbl.setText("pollingInterval");
				panel4.add(txPollingIntervalLbl, cc.xywh(1,1,1,1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

				//---- txPollingIntervalSpinner ----
				txPollingIntervalSpinner.setModel(new SpinnerNumberModel(5, null, null, 1));
				// The model set just above starts at 5, steps by 1 and has null minimum and
				// maximum. Any integer, including zero or a negative number, can be entered, so
				// code reading the value has to check its range itself.
				panel4.add(txPollingIntervalSpinner, cc.xy(3,1));

				//---- applyTxRxBtn ----
				applyTxRxBtn.setText("Apply");
				// Apply has no listener here either; getApplyTxRxBtn exposes it to the code that
				// reacts to it.
				panel4.add(applyTxRxBtn, cc.xy(5,1));
			}
			// The controls occupy only column 3 of row 13. The empty weight-1 row above pushes row
			// 13 to the foot of the form when there is spare height.
			rxTxCountersPanel.add(panel4, cc.xy(3,13));
		}
		// The counters panel is the root's only child, placed in its one growing column.
		add(rxTxCountersPanel, cc.xy(1,1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}



	/**
	 * @return Returns the wirelessFramesTxt.
	 */
	public JTextField getWirelessFramesTxt() {
		// Returns the live component shown on screen, which other code writes counter text into;
		// it stays the displayed one unless replaced through the setter below.
		return wirelessFramesTxt;
	}



	/**
	 * @param wirelessFramesTxt The wirelessFramesTxt to set.
	 */
	public void setWirelessFramesTxt(JTextField wirelessFramesTxt) {
		// This only reassigns the field. The text field already added to wirelessRxCountersPanel
		// stays on screen, and the new one is not shown unless the caller adds it somewhere, after
		// which this getter and the display disagree.
		this.wirelessFramesTxt = wirelessFramesTxt;
	}



	/**
	 * @return Returns the badFragmentsTxt.
	 */
	public JTextField getBadFragmentsTxt() {
		return badFragmentsTxt;
	}



	/**
	 * @param badFragmentsTxt The badFragmentsTxt to set.
	 */
	public void setBadFragmentsTxt(JTextField badFragmentsTxt) {
		this.badFragmentsTxt = badFragmentsTxt;
	}



	/**
	 * @return Returns the dataFramesTxt.
	 */
	public JTextField getDataFramesTxt() {
		// Like every field getter here, it returns the same instance each time, never a copy, so
		// text set on it shows up immediately in the form.
		return dataFramesTxt;
	}



	/**
	 * @param dataFramesTxt The dataFramesTxt to set.
	 */
	public void setDataFramesTxt(JTextField dataFramesTxt) {
		this.dataFramesTxt = dataFramesTxt;
	}



	/**
	 * @return Returns the wirelessRxEventsPanel.
	 */
	public JPanel getWirelessRxEventsPanel() {
		// By the time any caller can reach it, this group already carries the translated border
		// from postInitPanels.
		return wirelessRxEventsPanel;
	}



	/**
	 * @param wirelessRxEventsPanel The wirelessRxEventsPanel to set.
	 */
	public void setWirelessRxEventsPanel(JPanel wirelessRxEventsPanel) {
		// Replacing this reference leaves the original group inside rxTxCountersPanel with its
		// translated border. It also leaves its child fields in place, and the fields the other
		// getters return are unaffected.
		this.wirelessRxEventsPanel = wirelessRxEventsPanel;
	}



	/**
	 * @return Returns the phyTxt.
	 */
	public JTextField getPhyTxt() {
		return phyTxt;
	}



	/**
	 * @param phyTxt The phyTxt to set.
	 */
	public void setPhyTxt(JTextField phyTxt) {
		this.phyTxt = phyTxt;
	}



	/**
	 * @return Returns the crcTxt.
	 */
	public JTextField getCrcTxt() {
		return crcTxt;
	}



	/**
	 * @param crcTxt The crcTxt to set.
	 */
	public void setCrcTxt(JTextField crcTxt) {
		this.crcTxt = crcTxt;
	}



	/**
	 * @return Returns the overrunTxt.
	 */
	public JTextField getOverrunTxt() {
		return overrunTxt;
	}



	/**
	 * @param overrunTxt The overrunTxt to set.
	 */
	public void setOverrunTxt(JTextField overrunTxt) {
		this.overrunTxt = overrunTxt;
	}



	/**
	 * @return Returns the decryptTxt.
	 */
	public JTextField getDecryptTxt() {
		return decryptTxt;
	}



	/**
	 * @param decryptTxt The decryptTxt to set.
	 */
	public void setDecryptTxt(JTextField decryptTxt) {
		this.decryptTxt = decryptTxt;
	}



	/**
	 * @return Returns the totalWirelessRxEventsTxt.
	 */
	public JTextField getTotalWirelessRxEventsTxt() {
		return totalWirelessRxEventsTxt;
	}



	/**
	 * @param totalWirelessRxEventsTxt The totalWirelessRxEventsTxt to set.
	 */
	public void setTotalWirelessRxEventsTxt(JTextField totalWirelessRxEventsTxt) {
		this.totalWirelessRxEventsTxt = totalWirelessRxEventsTxt;
	}



	/**
	 * @return Returns the rxConcatFramesPanel.
	 */
	public JPanel getRxConcatFramesPanel() {
		// There is no setter for this panel. Its border object is shared with txConcatFramesPanel,
		// so retitling it through getBorder also retitles the transmit group.
		return rxConcatFramesPanel;
	}

	


	/**
	 * @return Returns the rxConcatFramesSingleTxt.
	 */
	public JTextField getRxConcatFramesSingleTxt() {
		return rxConcatFramesSingleTxt;
	}



	/**
	 * @param rxConcatFramesSingleTxt The rxConcatFramesSingleTxt to set.
	 */
	public void setRxConcatFramesSingleTxt(JTextField rxConcatFramesSingleTxt) {
		this.rxConcatFramesSingleTxt = rxConcatFramesSingleTxt;
	}



	/**
	 * @return Returns the rxConcatFramesDoubleTxt.
	 */
	public JTextField getRxConcatFramesDoubleTxt() {
		return rxConcatFramesDoubleTxt;
	}



	/**
	 * @param rxConcatFramesDoubleTxt The rxConcatFramesDoubleTxt to set.
	 */
	public void setRxConcatFramesDoubleTxt(JTextField rxConcatFramesDoubleTxt) {
		this.rxConcatFramesDoubleTxt = rxConcatFramesDoubleTxt;
	}



	/**
	 * @return Returns the rxConcatFramesMoreTxt.
	 */
	public JTextField getRxConcatFramesMoreTxt() {
		return rxConcatFramesMoreTxt;
	}



	/**
	 * @param rxConcatFramesMoreTxt The rxConcatFramesMoreTxt to set.
	 */
	public void setRxConcatFramesMoreTxt(JTextField rxConcatFramesMoreTxt) {
		this.rxConcatFramesMoreTxt = rxConcatFramesMoreTxt;
	}



	/**
	 * @return Returns the rxConcatFramesTotalTxt.
	 */
	public JTextField getRxConcatFramesTotalTxt() {
		return rxConcatFramesTotalTxt;
	}



	/**
	 * @param rxConcatFramesTotalTxt The rxConcatFramesTotalTxt to set.
	 */
	public void setRxConcatFramesTotalTxt(JTextField rxConcatFramesTotalTxt) {
		this.rxConcatFramesTotalTxt = rxConcatFramesTotalTxt;
	}



	/**
	 * @return Returns the wirelessFramesPanel.
	 */
	public JPanel getWirelessFramesPanel() {
		// Returns the group in column 3 of row 7 of rxTxCountersPanel, holding four label and
		// field pairs.
		return wirelessFramesPanel;
	}



	/**
	 * @param wirelessFramesPanel The wirelessFramesPanel to set.
	 */
	public void setWirelessFramesPanel(JPanel wirelessFramesPanel) {
		// Only the field changes; the group placed by initComponents remains in the grid, so a
		// panel passed here appears nowhere until the caller adds it.
		this.wirelessFramesPanel = wirelessFramesPanel;
	}



	/**
	 * @return Returns the beaconsTxt.
	 */
	public JTextField getBeaconsTxt() {
		return beaconsTxt;
	}



	/**
	 * @param beaconsTxt The beaconsTxt to set.
	 */
	public void setBeaconsTxt(JTextField beaconsTxt) {
		this.beaconsTxt = beaconsTxt;
	}



	/**
	 * @return Returns the dataAndOtherTxt.
	 */
	public JTextField getDataAndOtherTxt() {
		return dataAndOtherTxt;
	}



	/**
	 * @param dataAndOtherTxt The dataAndOtherTxt to set.
	 */
	public void setDataAndOtherTxt(JTextField dataAndOtherTxt) {
		this.dataAndOtherTxt = dataAndOtherTxt;
	}



	/**
	 * @return Returns the unicastsTxt.
	 */
	public JTextField getUnicastsTxt() {
		return unicastsTxt;
	}



	/**
	 * @param unicastsTxt The unicastsTxt to set.
	 */
	public void setUnicastsTxt(JTextField unicastsTxt) {
		this.unicastsTxt = unicastsTxt;
	}



	/**
	 * @return Returns the totalWirelessFramesTxt.
	 */
	public JTextField getTotalWirelessFramesTxt() {
		return totalWirelessFramesTxt;
	}



	/**
	 * @param totalWirelessFramesTxt The totalWirelessFramesTxt to set.
	 */
	public void setTotalWirelessFramesTxt(JTextField totalWirelessFramesTxt) {
		this.totalWirelessFramesTxt = totalWirelessFramesTxt;
	}



	/**
	 * @return Returns the panel3.
	 */
	public JPanel getPanel3() {
		// Returns the borderless one-cell wrapper around wirelessTxEventsPanel, not the titled
		// group itself.
		return panel3;
	}



	/**
	 * @return Returns the wirelessTxEventsPanel.
	 */
	public JPanel getWirelessTxEventsPanel() {
		// Returns the titled group nested inside panel3; its parent is the wrapper, not
		// rxTxCountersPanel.
		return wirelessTxEventsPanel;
	}



	/**
	 * @return Returns the droppedFramesTxt.
	 */
	public JTextField getDroppedFramesTxt() {
		return droppedFramesTxt;
	}



	/**
	 * @param droppedFramesTxt The droppedFramesTxt to set.
	 */
	public void setDroppedFramesTxt(JTextField droppedFramesTxt) {
		this.droppedFramesTxt = droppedFramesTxt;
	}



	/**
	 * @return Returns the underrunTxt.
	 */
	public JTextField getUnderrunTxt() {
		return underrunTxt;
	}



	/**
	 * @param underrunTxt The underrunTxt to set.
	 */
	public void setUnderrunTxt(JTextField underrunTxt) {
		this.underrunTxt = underrunTxt;
	}



	/**
	 * @return Returns the otherWirelessTxEventsTxt.
	 */
	public JTextField getOtherWirelessTxEventsTxt() {
		return otherWirelessTxEventsTxt;
	}



	/**
	 * @param otherWirelessTxEventsTxt The otherWirelessTxEventsTxt to set.
	 */
	public void setOtherWirelessTxEventsTxt(JTextField otherWirelessTxEventsTxt) {
		this.otherWirelessTxEventsTxt = otherWirelessTxEventsTxt;
	}



	/**
	 * @return Returns the totalWirelessTxEventsTxt.
	 */
	public JTextField getTotalWirelessTxEventsTxt() {
		return totalWirelessTxEventsTxt;
	}



	/**
	 * @param totalWirelessTxEventsTxt The totalWirelessTxEventsTxt to set.
	 */
	public void setTotalWirelessTxEventsTxt(JTextField totalWirelessTxEventsTxt) {
		this.totalWirelessTxEventsTxt = totalWirelessTxEventsTxt;
	}



	/**
	 * @return Returns the txConcatFramesPanel.
	 */
	public JPanel getTxConcatFramesPanel() {
		// Shares its border object with rxConcatFramesPanel, so a title change made through either
		// panel's border appears on both.
		return txConcatFramesPanel;
	}



	/**
	 * @return Returns the txConcatFramesSingleTxt.
	 */
	public JTextField getTxConcatFramesSingleTxt() {
		return txConcatFramesSingleTxt;
	}



	/**
	 * @param txConcatFramesSingleTxt The txConcatFramesSingleTxt to set.
	 */
	public void setTxConcatFramesSingleTxt(JTextField txConcatFramesSingleTxt) {
		this.txConcatFramesSingleTxt = txConcatFramesSingleTxt;
	}



	/**
	 * @return Returns the badFragmentsLbl.
	 */
	public JLabel getBadFragmentsLbl() {
		// Label getters return components whose text has already gone through the translation
		// pass. This class never translates again, so text set through them later stays as given.
		return badFragmentsLbl;
	}



	/**
	 * @return Returns the beaconsLbl.
	 */
	public JLabel getBeaconsLbl() {
		return beaconsLbl;
	}



	/**
	 * @return Returns the crcLbl.
	 */
	public JLabel getCrcLbl() {
		return crcLbl;
	}



	/**
	 * @return Returns the dataAndOtherLbl.
	 */
	public JLabel getDataAndOtherLbl() {
		return dataAndOtherLbl;
	}



	/**
	 * @return Returns the dataFramesLbl.
	 */
	public JLabel getDataFramesLbl() {
		return dataFramesLbl;
	}



	/**
	 * @return Returns the decryptLbl.
	 */
	public JLabel getDecryptLbl() {
		return decryptLbl;
	}



	/**
	 * @return Returns the discardedCIRMIRPanel.
	 */
	public JPanel getDiscardedCIRMIRPanel() {
		// Returns the group in panel2's first row, above the reset button area.
		return discardedCIRMIRPanel;
	}



	/**
	 * @return Returns the droppedFramesLbl.
	 */
	public JLabel getDroppedFramesLbl() {
		return droppedFramesLbl;
	}



	/**
	 * @return Returns the duplicateFramesTxt.
	 */
	public JTextField getDuplicateFramesTxt() {
		return duplicateFramesTxt;
	}



	/**
	 * @return Returns the internallyDiscardedTxt.
	 */
	public JTextField getInternallyDiscardedTxt() {
		// This is the only value field in the discarded group, whose label alone uses FILL instead
		// of RIGHT alignment.
		return internallyDiscardedTxt;
	}



	/**
	 * @return Returns the totalDroppedFramesTxt.
	 */
	public JTextField getTotalDroppedFramesTxt() {
		// This is the single value field of the dropped-frames group, which fills the lower half
		// of panel1.
		return totalDroppedFramesTxt;
	}



	/**
	 * @return Returns the totalRetransmitFramesTxt.
	 */
	public JTextField getTotalRetransmitFramesTxt() {
		// This is the single value field of the retransmit group, which is anchored to the top
		// half of panel1.
		return totalRetransmitFramesTxt;
	}



	/**
	 * @return Returns the totalSubmittedFramesTxt.
	 */
	public JTextField getTotalSubmittedFramesTxt() {
		return totalSubmittedFramesTxt;
	}



	/**
	 * @return Returns the txConcatFramesDoubleTxt.
	 */
	public JTextField getTxConcatFramesDoubleTxt() {
		return txConcatFramesDoubleTxt;
	}



	/**
	 * @return Returns the txConcatFramesMoreTxt.
	 */
	public JTextField getTxConcatFramesMoreTxt() {
		return txConcatFramesMoreTxt;
	}



	/**
	 * @return Returns the txConcatFramesTotalTxt.
	 */
	public JTextField getTxConcatFramesTotalTxt() {
		return txConcatFramesTotalTxt;
	}



	/**
	 * @return Returns the viaHighQueueTxt.
	 */
	public JTextField getViaHighQueueTxt() {
		// The three queue fields and the total sit in rows 1, 3, 5 and 7 of the bottom-aligned
		// submitted-frames group.
		return viaHighQueueTxt;
	}



	/**
	 * @return Returns the viaLowQueueTxt.
	 */
	public JTextField getViaLowQueueTxt() {
		return viaLowQueueTxt;
	}



	/**
	 * @return Returns the viaMidQueueTxt.
	 */
	public JTextField getViaMidQueueTxt() {
		return viaMidQueueTxt;
	}



	/**
	 * @return Returns the txPollingIntervalSpinner.
	 */
	public JSpinner getTxPollingIntervalSpinner() {
		// Because the model was built from int arguments, getValue returns an Integer and stepping
		// keeps that type; no bounds apply, so any integer can come back.
		return txPollingIntervalSpinner;
	}



	/**
	 * @param txPollingIntervalSpinner The txPollingIntervalSpinner to set.
	 */
	public void setTxPollingIntervalSpinner(JSpinner txPollingIntervalSpinner) {
		// A spinner passed here is not placed in panel4, so the visible spinner and the one the
		// getter returns then differ, and values read would come from the hidden one.
		this.txPollingIntervalSpinner = txPollingIntervalSpinner;
	}



	/**
	 * @return Returns the txResetCounterBtn.
	 */
	public JButton getTxResetCounterBtn() {
		// The button sits centred in txResetPanel inside panel2; callers attach its action
		// listener.
		return txResetCounterBtn;
	}



	/**
	 * @return the unicastsLbl
	 */
	public JLabel getUnicastsLbl() {
		return unicastsLbl;
	}



	/**
	 * @param unicastsLbl the unicastsLbl to set
	 */
	public void setUnicastsLbl(JLabel unicastsLbl) {
		// Reassigning the label does not move it into wirelessFramesPanel; the original label
		// stays displayed next to unicastsTxt.
		this.unicastsLbl = unicastsLbl;
	}



	/**
	 * @return Returns the applyTxRxBtn.
	 */
	public JButton getApplyTxRxBtn() {
		// Shares panel4 with the polling spinner, in column 5 of that panel.
		return applyTxRxBtn;
	}

	
	
	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JPanel rxTxCountersPanel;
	/**
	 * Typed as JComponent because the separator factory returns that type, not a JSeparator.
	 */
	private JComponent rxCountersSeparator;
	private JComponent txCountersSeparator;
	/**
	 * Each group panel owns its own FormLayout and titled border. The label and field pairs
	 * declared after it are its rows, in display order.
	 */
	private JPanel wirelessRxCountersPanel;
	private JLabel wirelessFramesLbl;
	private JTextField wirelessFramesTxt;
	private JLabel badFragmentsLbl;
	private JTextField badFragmentsTxt;
	private JLabel duplicateFramesLbl;
	private JTextField duplicateFramesTxt;
	private JLabel dataFramesLbl;
	private JTextField dataFramesTxt;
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
	private JPanel rxConcatFramesPanel;
	private JLabel rxConcatFramesSingleLbl;
	private JTextField rxConcatFramesSingleTxt;
	private JLabel rxConcatFramesDoubleLbl;
	private JTextField rxConcatFramesDoubleTxt;
	private JLabel rxConcatFramesMoreLbl;
	private JTextField rxConcatFramesMoreTxt;
	private JLabel rxConcatFramesTotalLbl;
	private JTextField rxConcatFramesTotalTxt;
	private JPanel wirelessFramesPanel;
	private JLabel beaconsLbl;
	private JTextField beaconsTxt;
	private JLabel dataAndOtherLbl;
	private JTextField dataAndOtherTxt;
	private JLabel unicastsLbl;
	private JTextField unicastsTxt;
	private JLabel totalWirelessFramesLbl;
	private JTextField totalWirelessFramesTxt;
	/**
	 * panel3, panel1 and panel2 are untitled wrappers that place one or more titled groups within
	 * a single cell of rxTxCountersPanel.
	 */
	private JPanel panel3;
	private JPanel wirelessTxEventsPanel;
	private JLabel droppedFramesLbl;
	private JTextField droppedFramesTxt;
	private JLabel underrunLbl;
	private JTextField underrunTxt;
	private JLabel otherWirelessTxEventsLbl;
	private JTextField otherWirelessTxEventsTxt;
	private JLabel totalWirelessTxEventsLbl;
	private JTextField totalWirelessTxEventsTxt;
	private JPanel txConcatFramesPanel;
	private JLabel txConcatFramesSingleLbl;
	private JTextField txConcatFramesSingleTxt;
	private JLabel txConcatFramesDoubleLbl;
	private JTextField txConcatFramesDoubleTxt;
	private JLabel txConcatFramesMoreLbl;
	private JTextField txConcatFramesMoreTxt;
	private JLabel txConcatFramesTotalLbl;
	private JTextField txConcatFramesTotalTxt;
	private JPanel submittedFramesPanel;
	private JLabel viaHighQueueLbl;
	private JTextField viaHighQueueTxt;
	private JLabel viaMidQueueLbl;
	private JTextField viaMidQueueTxt;
	private JLabel viaLowQueueLbl;
	private JTextField viaLowQueueTxt;
	private JLabel totalSubmittedFramesLbl;
	private JTextField totalSubmittedFramesTxt;
	private JPanel panel1;
	private JPanel retransmitFramesPanel;
	private JLabel totalRetransmitFramesLbl;
	private JTextField totalRetransmitFramesTxt;
	private JPanel droppedFramesPanel;
	private JLabel totalDroppedFramesLbl;
	private JTextField totalDroppedFramesTxt;
	private JPanel panel2;
	private JPanel discardedCIRMIRPanel;
	private JLabel internallyDiscardedLbl;
	private JTextField internallyDiscardedTxt;
	/**
	 * Untitled panel whose only child is the reset button.
	 */
	private JPanel txResetPanel;
	private JButton txResetCounterBtn;
	/**
	 * Holds the polling label, spinner and Apply button in row 13 of the counters grid.
	 */
	private JPanel panel4;
	private JLabel txPollingIntervalLbl;
	/**
	 * Holds an unbounded integer model starting at 5.
	 */
	private JSpinner txPollingIntervalSpinner;
	private JButton applyTxRxBtn;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

}
