/*
 * Builds a mostly display-only Swing panel showing transmit counters per modulation level, average
 * receive figures, an uplink quality test area and a polling interval control. The constructor
 * first calls initComponents, which creates and lays out every component with JGoodies FormLayout.
 * It then calls postInitComponents, which translates the panel, sets up the counter table, locks
 * the average fields and titles the test area. Those later steps read the fields that
 * initComponents assigns, so that order must hold. The panel has no data logic of its own: outside
 * code reaches the fields, buttons, spinner and table through the getters to fill in values and
 * attach listeners.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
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
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class PerModLvlCountersSiteSurveyPanel extends JPanel {

    /**
     * Translations are looked up through the Internationalizer obtained for
     * PerSUCountersSiteSurveyPanel.class. The column and border title constants below are static
     * final, so each is translated once, when the class loads, and keeps that text afterwards.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(PerSUCountersSiteSurveyPanel.class);
    private static final String NO = i18n.translateString("no");
    private static final String MOD_LVL = i18n.translateString("ModulationLevel");
    private static final String TX_SUCCESS = i18n.translateString("TXSuccess");
    private static final String TX_FAILED = i18n.translateString("TXFailed");
    private static final String UPLINK_QUALITY_INDICATOR = i18n.translateString("uplinkQualityIndicator");
    /**
     * Every component field below is assigned in initComponents and stays null until the
     * constructor has made that call.
     */
    private JPanel perModLvlCountersPanel;
    private JScrollPane perModLvlScrollPane;
    private JTable perModLvlTable;
    private JPanel averageModPanel;
    private JLabel averageRcvSNRTLbl;
    private JTextField averageRcvSNRTxt;
    private JLabel averageModLvlLbl;
    private JTextField averageModLvlTxt;
    private JPanel averageRcvRSSILblPanel;
    private JLabel averageRcvRSSILbl;
    private JPanel averageRcvRSSITxtPanel;
    private JTextField averageRcvRSSITxt;
    private JButton perModLvlBtn;
    private JPanel testPanel;
    private JLabel ulqiStatusLbl;
    private JTextField ulqiStatusTxt;
    private JButton startBtn;
    private JLabel lastTestResultLbl;
    private JTextField lastTestResultTxt;
    private JPanel panel1;
    private JLabel perModLvlPollingIntervalLbl;
    private JSpinner perModLvlPollingIntervalSpinner;
    private JButton applyPerModBtn;

    /**
     * The order matters: postInitComponents reads perModLvlTable's header and sets testPanel's
     * border, and both objects exist only after initComponents. In the reverse order the first
     * access would throw a NullPointerException.
     */
    public PerModLvlCountersSiteSurveyPanel() {
        initComponents();
        postInitComponents();
    }


    private void postInitComponents() {
        // The table columns built next take their titles from the constants NO, MOD_LVL,
        // TX_SUCCESS and TX_FAILED, which were translated when the class loaded.
        i18n.getSwingInternationalizer().translateComponent(this);
        postPerModLvlCountersTable();
        postInitTxtFileds();
        postInitUplinkQualityIndicator();
    }

    private void postPerModLvlCountersTable() {
        // The model has four Integer columns and is bound to the table's header, and the table and
        // model are then handed to a SimpleRowTable.
        final SimpleRowTableModel perModLvlCountersModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
                new SimpleRowTableModel.ColumnDefinition(NO, Integer.class),
                new SimpleRowTableModel.ColumnDefinition(MOD_LVL, Integer.class),
                new SimpleRowTableModel.ColumnDefinition(TX_SUCCESS, Integer.class),
                new SimpleRowTableModel.ColumnDefinition(TX_FAILED, Integer.class),
        },perModLvlTable.getTableHeader());
        new SimpleRowTable(perModLvlTable, perModLvlCountersModel,null);
        // The table is cleared before seeding. The loop runs for row 0 through 8, so nine rows are
        // added, the first passed "1" and the last "9".
        perModLvlCountersModel.clearTable();
        for (int row = 0; row <= 8;row++){
            perModLvlCountersModel.addNewRow(Integer.toString(row + 1),true);
        }
        // Column 0 holds only the row number, so its width is capped at 50 pixels.
        perModLvlTable.getColumnModel().getColumn(0).setMaxWidth(50);
        // All four columns are marked read-only in the model. Together with setEnabled(false) on
        // the table in initComponents, this means the counters cannot be edited from the panel.
        perModLvlCountersModel.setColumnReadonly(0,true);
        perModLvlCountersModel.setColumnReadonly(1,true);
        perModLvlCountersModel.setColumnReadonly(2,true);
        perModLvlCountersModel.setColumnReadonly(3,true);


    }

    private void postInitTxtFileds() {
        // The three average fields are locked after layout, so they only show values that callers
        // set through the getters.
        averageRcvSNRTxt.setEditable(false);
        averageModLvlTxt.setEditable(false);
        averageRcvRSSITxt.setEditable(false);
    }  private void postInitUplinkQualityIndicator() {
        // Wraps the uplink quality area in a titled border with 5 pixels of inner padding. This
        // must run after initComponents, which sets testPanel's border to null and would otherwise
        // replace this one.
        EmptyBorder anEmptyBorder = new EmptyBorder(5,5,5,5);
        CompoundBorder ulqiBorder = new CompoundBorder(new TitledBorder(UPLINK_QUALITY_INDICATOR),anEmptyBorder);
        testPanel.setBorder(ulqiBorder);

    }

    private void perModLvlBtnActionPerformed(ActionEvent e) {
    }

	private void initComponents() {
		perModLvlCountersPanel = new JPanel();
		perModLvlScrollPane = new JScrollPane();
		perModLvlTable = new JTable();
		averageModPanel = new JPanel();
		averageRcvSNRTLbl = new JLabel();
		averageRcvSNRTxt = new JTextField();
		averageModLvlLbl = new JLabel();
		averageModLvlTxt = new JTextField();
		averageRcvRSSILblPanel = new JPanel();
		averageRcvRSSILbl = new JLabel();
		averageRcvRSSITxtPanel = new JPanel();
		averageRcvRSSITxt = new JTextField();
		perModLvlBtn = new JButton();
		testPanel = new JPanel();
		ulqiStatusLbl = new JLabel();
		ulqiStatusTxt = new JTextField();
		startBtn = new JButton();
		lastTestResultLbl = new JLabel();
		lastTestResultTxt = new JTextField();
		panel1 = new JPanel();
		perModLvlPollingIntervalLbl = new JLabel();
		perModLvlPollingIntervalSpinner = new JSpinner();
		applyPerModBtn = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setPreferredSize(new Dimension(550, 420));
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// The outer layout has one growing column and three rows. Row 1 is top-aligned, at least
		// 233 dluY high, and holds the counters panel. Row 5 is bottom-aligned and holds the
		// polling controls. Row 3 stays empty; rows 1 and 3 share grow weight 1.0, so spare height
		// is split between them and the polling row is pushed to the bottom.
		setLayout(new FormLayout(
			ColumnSpec.decodeSpecs("default:grow"),
			new RowSpec[] {
				new RowSpec(RowSpec.TOP, Sizes.dluY(233), 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 0.0)
			}));

		//======== perModLvlCountersPanel ========
		{
			perModLvlCountersPanel.setPreferredSize(null);
			perModLvlCountersPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			// Columns 1 and 9 grow with equal weight and stay empty, which centers the content in
			// columns 3 to 7 horizontally; column 3 is 184 dluX and column 5 is 50 dluX. Rows 3
			// and 9 stay empty. Row 11 is the only growing row and takes the spare height.
			perModLvlCountersPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(184)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(50)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
				},
				new RowSpec[] {
					new RowSpec(Sizes.dluY(100)),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0)
				}));

			//======== perModLvlScrollPane ========
			{

				//---- perModLvlTable ----
				perModLvlTable.setModel(new DefaultTableModel());
				// A disabled JTable ignores user selection and editing, so cell values change only
				// through the model.
				perModLvlTable.setEnabled(false);
				perModLvlScrollPane.setViewportView(perModLvlTable);
			}
			// The scroll pane spans columns 3 to 5, that is 184 dluX, one gap and 50 dluX, in the
			// first row, which is 100 dluY high.
			perModLvlCountersPanel.add(perModLvlScrollPane, cc.xywh(3, 1, 3, 1));

			//======== averageModPanel ========
			{
				// Labels sit in column 1 and their fields in the 50 dluX column 3, on rows 1, 3
				// and 5.
				averageModPanel.setLayout(new FormLayout(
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
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- averageRcvSNRTLbl ----
				averageRcvSNRTLbl.setText("averageRcvSNR");
				averageModPanel.add(averageRcvSNRTLbl, cc.xy(1, 1));
				averageModPanel.add(averageRcvSNRTxt, cc.xywh(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));

				//---- averageModLvlLbl ----
				averageModLvlLbl.setText("averageModLvl");
				averageModPanel.add(averageModLvlLbl, cc.xy(1, 3));
				averageModPanel.add(averageModLvlTxt, cc.xy(3, 3));

				//======== averageRcvRSSILblPanel ========
				{
					// The RSSI label, and below it the RSSI field, each sit alone in a one-cell
					// wrapper panel with a growing column and a fill row, rather than directly in
					// averageModPanel's grid. The getters expose these wrapper panels too.
					averageRcvRSSILblPanel.setLayout(new FormLayout(
						"default:grow",
						"fill:default"));

					//---- averageRcvRSSILbl ----
					averageRcvRSSILbl.setText("averageRcvRSSI");
					averageRcvRSSILblPanel.add(averageRcvRSSILbl, cc.xy(1, 1));
				}
				averageModPanel.add(averageRcvRSSILblPanel, cc.xy(1, 5));

				//======== averageRcvRSSITxtPanel ========
				{
					averageRcvRSSITxtPanel.setLayout(new FormLayout(
						"default:grow",
						"fill:default"));
					averageRcvRSSITxtPanel.add(averageRcvRSSITxt, cc.xy(1, 1));
				}
				averageModPanel.add(averageRcvRSSITxtPanel, cc.xy(3, 5));
			}
			// Spans columns 3 to 6 and is centered, so the narrower averages block sits in the
			// middle below the table.
			perModLvlCountersPanel.add(averageModPanel, cc.xywh(3, 5, 4, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

			//---- perModLvlBtn ----
			perModLvlBtn.setText("resetCounters");
			// Clicks on the reset button are forwarded to perModLvlBtnActionPerformed.
			perModLvlBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					perModLvlBtnActionPerformed(e);
				}
			});
			perModLvlCountersPanel.add(perModLvlBtn, cc.xywh(3, 7, 3, 1, CellConstraints.CENTER, CellConstraints.CENTER));

			//======== testPanel ========
			{
				testPanel.setBorder(null);
				// Columns 1 and 9 and rows 1 and 7 grow and stay empty, which centers the grid.
				// The status label and field are on row 3 in columns 5 and 7. The start button
				// shares row 5 with the last-result label and field, one column to their left.
				testPanel.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(50)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
					},
					new RowSpec[] {
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0)
					}));

				//---- ulqiStatusLbl ----
				ulqiStatusLbl.setText("ulqiStatus");
				testPanel.add(ulqiStatusLbl, cc.xy(5, 3));

				//---- ulqiStatusTxt ----
				ulqiStatusTxt.setEditable(false);
				testPanel.add(ulqiStatusTxt, cc.xy(7, 3));

				//---- startBtn ----
				startBtn.setText("start");
				testPanel.add(startBtn, cc.xy(3, 5));

				//---- lastTestResultLbl ----
				lastTestResultLbl.setText("lastTestResult");
				testPanel.add(lastTestResultLbl, cc.xy(5, 5));

				//---- lastTestResultTxt ----
				lastTestResultTxt.setEditable(false);
				testPanel.add(lastTestResultTxt, cc.xy(7, 5));
			}
			// Row 11 is the only growing row of the counters panel, so the test area takes any
			// spare height.
			perModLvlCountersPanel.add(testPanel, cc.xywh(3, 11, 3, 1));
		}
		add(perModLvlCountersPanel, cc.xy(1, 1));

		//======== panel1 ========
		{
			// A single row holds the interval label, a 32 dluX spinner and the Apply button.
			panel1.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(32)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC
				},
				RowSpec.decodeSpecs("default")));

			//---- perModLvlPollingIntervalLbl ----
			perModLvlPollingIntervalLbl.setText("pollingInterval");
			panel1.add(perModLvlPollingIntervalLbl, cc.xywh(1, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

			//---- perModLvlPollingIntervalSpinner ----
			perModLvlPollingIntervalSpinner.setModel(new SpinnerNumberModel(5, null, null, 1));
			panel1.add(perModLvlPollingIntervalSpinner, cc.xy(3, 1));

			//---- applyPerModBtn ----
			applyPerModBtn.setText("Apply");
			panel1.add(applyPerModBtn, cc.xywh(5, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));
		}
		// Row 5 is the bottom-aligned row of the outer layout.
		add(panel1, cc.xy(1, 5));
	}

    /**
     * Because the SpinnerNumberModel was built from int arguments, the spinner's value is an
     * Integer, for example 5 before any change.
     */
    public JSpinner getPerModLvlPollingIntervalSpinner() {
        return perModLvlPollingIntervalSpinner;
    }

    public void setPerModLvlPollingIntervalSpinner(JSpinner perModLvlPollingIntervalSpinner) {
        this.perModLvlPollingIntervalSpinner = perModLvlPollingIntervalSpinner;
    }

    public JTextField getAverageModLvlTxt() {
        return averageModLvlTxt;
    }

    public void setAverageModLvlTxt(JTextField averageModLvlTxt) {
        this.averageModLvlTxt = averageModLvlTxt;
    }


    public JTextField getAverageRcvSNRTxt() {
        return averageRcvSNRTxt;
    }

    public void setAverageRcvSNRTxt(JTextField averageRcvSNRTxt) {
        this.averageRcvSNRTxt = averageRcvSNRTxt;
    }

    /**
     * Returns the table whose nine rows and read-only columns postPerModLvlCountersTable set up.
     */
    public JTable getPerModLvlTable() {
        return perModLvlTable;
    }


    public JPanel getPerModLvlCountersPanel() {
        return perModLvlCountersPanel;
    }



    public JButton getPerModLvlBtn() {
        return perModLvlBtn;
    }




    /**
     * This class attaches no listener to the Apply button, so any response to a click comes from
     * listeners added through this getter.
     */
    public JButton getApplyPerModBtn() {
        return applyPerModBtn;
    }

    public JTextField getLastTestResultTxt() {
        return lastTestResultTxt;
    }

    /**
     * This class attaches no listener to the start button; a handler has to be added through this
     * getter.
     */
    public JButton getStartBtn() {
        return startBtn;
    }

    public JTextField getUlqiStatusTxt() {
        return ulqiStatusTxt;
    }


    public JLabel getAverageRcvRSSILbl() {
        return averageRcvRSSILbl;
    }

    public JPanel getAverageRcvRSSILblPanel() {
        return averageRcvRSSILblPanel;
    }

    /**
     * The returned field lives inside averageRcvRSSITxtPanel rather than directly in
     * averageModPanel.
     */
    public JTextField getAverageRcvRSSITxt() {
        return averageRcvRSSITxt;
    }

    public JPanel getAverageRcvRSSITxtPanel() {
        return averageRcvRSSITxtPanel;
    }
}
