/*
 * Builds a Swing panel with two read-only tables, a reset button, and a polling-interval spinner
 * with an apply button. The constructor runs the designer layout code first. It then translates
 * the panel's texts and replaces both tables' models with SimpleRowTableModel instances. The first
 * table lists numbered MAC addresses with single-row selection, and the second is pre-filled with
 * 19 name/value rows. Other classes reach the tables, labels, spinner and buttons through the
 * accessors to fill data and attach behaviour.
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
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class PerSUCountersSiteSurveyPanel extends JPanel {

	/**
	 * Public string constants that other code can use as component or level keys; several are also
	 * returned by the static getters below.
	 */
	public final static String  SUCCESS_LVL="successLvl",FAIL_LVL="failLvl",
	
	LABEL_SU_NAME = "labelSUCounter",LABEL_RB_NAME ="labelRBCounter",
	
	RB_SELECTION_NAME ="RbSelection",RB_MAC_COUNTERS_NAME="RbMacCounters";
    
	/**
	 * Translator bound to this class; it resolves the static labels below and translates the whole
	 * component tree in postInitComponents.
	 */
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(PerSUCountersSiteSurveyPanel.class);
	/**
	 * These translations are resolved once, when the class is initialised, and the column
	 * definitions built later reuse the stored strings.
	 */
	private static final String NO = i18n.translateString("no");
	private static final String NAME = i18n.translateString("counterName");
	private static final String VALUE = i18n.translateString("value");
	public static final String  MAC_ADDRESS = i18n.translateString("macAddress");
	public static final String  MAX_MOD_LVL = i18n.translateString("maxModLvl");
	public static final String  TX_TOTAL = i18n.translateString("txTotal");
	public static final String  TOTAL_DROPPED = i18n.translateString("totalDropped");
	public static final String  RSSI = i18n.translateString("perSURSSI");
	
	
	
	 /**
     * constructor, it initializes all the components in the panel.
     */
    public PerSUCountersSiteSurveyPanel() 
    {
        // The order matters: initComponents creates every component field, and postInitComponents
        // dereferences them, so reversing the calls would hit null fields.
        initComponents();
        postInitComponents();
    }
 
    private void postInitComponents()
    {
    	// Translation runs after the designer code has set raw texts such as "SuSelection" and
    	// "resetCounters" on labels and buttons, and before the tables receive their final models.
    	i18n.getSwingInternationalizer().translateComponent(this);
    	postPerSuCountersTable();
    	postPerSuInformationTable();
    }
    
    /**
     * Translates a message with one value passed as its single format argument; a call with a bare
     * null argument would not compile because it matches both overloads.
     */
    public String getInternationalizer(String message, Integer lvl) 
    {
    	String result = i18n.translateString(message, new Object[]{lvl});
    	return result;
    }
    
    public String getInternationalizer(String message, String mac) 
    {
    	String result = i18n.translateString(message, new Object[]{mac});
    	return result;
    }
    
    private void postPerSuCountersTable()
    {
    	// Column 0 holds the row number as Integer and column 1 the MAC address; the header is
    	// passed so the model can drive the existing table header.
    	SimpleRowTableModel perSuCountersTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] 
    	{
                new SimpleRowTableModel.ColumnDefinition(NO,Integer.class),
                new SimpleRowTableModel.ColumnDefinition(MAC_ADDRESS,String.class)
            }, perSUCountersTable.getTableHeader());
    	// The wrapper object is not kept, so callers work through perSUCountersTable and its
    	// model.
    	new SimpleRowTable(perSUCountersTable,perSuCountersTableModel,null);
    	
    	// Caps the number column at 40 pixels so the MAC column takes the remaining width.
    	perSUCountersTable.getColumnModel().getColumn(0).setMaxWidth(40);
    	
    	// Both columns are locked, so the user can only select rows, not edit them.
    	perSuCountersTableModel.setColumnReadonly(0, true);
    	perSuCountersTableModel.setColumnReadonly(1, true);
    	
    	ListSelectionModel selectionModel = perSUCountersTable.getSelectionModel();
    	// Single selection means at most one row, and so one MAC address, is chosen at a time.
    	selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	
		// Clicks select whole rows, never single cells.
		perSUCountersTable.setColumnSelectionAllowed(false);
		perSUCountersTable.setRowSelectionAllowed(true);
    }
    
    private void postPerSuInformationTable() {
    	SimpleRowTableModel perSUInformationModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]
    	{
    			new SimpleRowTableModel.ColumnDefinition(NAME ,Integer.class),
    			new SimpleRowTableModel.ColumnDefinition(VALUE,String.class)
    	}, perSUInformationTable.getTableHeader());
    	
    	new SimpleRowTable(perSUInformationTable,perSUInformationModel,null);
    	   //Fill the column information in the table
    		perSUInformationModel.clearTable();
    		
    		// Adds 19 rows (row 0 to 18 inclusive) whose first value runs "1" to "19"; for example
    		// row 0 adds "1" and row 18 adds "19".
    		for(int row = 0 ;row<=18;row++)	{perSUInformationModel.addNewRow(Integer.toString(row+1),true);}
    		
    		// Read-only is set after filling, so the rows cannot be edited through the table.
    		perSUInformationModel.setColumnReadonly(0, true);
    		perSUInformationModel.setColumnReadonly(1, true);
	}
    
	/**
	 * Called from the anonymous listener registered on perSUResetCountersBtn2 in initComponents.
	 */
	private void perSUResetCountersBtn2ActionPerformed(ActionEvent e) 
	{	
	}

	private void initComponents() 
	{
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		perSUCountersPanel = new JPanel();
		sUSelectionLbl = new JLabel();
		sUMacAddressLbl = new JLabel();
		scrollPane1 = new JScrollPane();
		perSUCountersTable = new JTable();
		scrollPane2 = new JScrollPane();
		perSUInformationTable = new JTable();
		panel1 = new JPanel();
		perSUResetCountersBtn2 = new JButton();
		panel4 = new JPanel();
		perSUPollingIntervalLbl2 = new JLabel();
		perSUPollingIntervalSpinner2 = new JSpinner();
		applyPerSUBtn = new JButton();
		CellConstraints cc = new CellConstraints();
		
		//======== this ========
		setPreferredSize(null);
		// Together with the 5-pixel empty border, this sets the smallest size the surrounding
		// layout should give the panel.
		setMinimumSize(new Dimension(550, 433));
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// Outer grid: column 1 takes all extra width (weight 1.0). Row 1 holds the counters panel,
		// row 3 stays empty as growing space, and row 5, with bottom alignment and no growth,
		// holds the polling controls.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC
			},
			new RowSpec[] {
				new RowSpec(RowSpec.TOP, Sizes.DEFAULT, 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 0.0)
			}));
		
		//======== perSUCountersPanel ========
		{
			perSUCountersPanel.setPreferredSize(new Dimension(540, 460));
			perSUCountersPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			// Inner grid of 11 columns and 13 rows. Columns 3 and 7 fill with at least 70 and 90
			// dlu, and row 9, at 176 dlu, gives the tables their height.
			perSUCountersPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(70), 1.0),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.DLUX5),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(90), 1.0),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
				},
				new RowSpec[] {
					new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(17)),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(19)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(176)),
					new RowSpec(RowSpec.TOP, Sizes.DLUY7, 0.0),
					new RowSpec(Sizes.dluY(21)),
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0)
				}));
			
			//---- sUSelectionLbl ----
			sUSelectionLbl.setText("SuSelection");
			// Spans columns 3–4 of row 3, above the left table.
			perSUCountersPanel.add(sUSelectionLbl, cc.xywh(3, 3, 2, 1));
			
			//---- sUMacAddressLbl ----
			sUMacAddressLbl.setText("SuMacCounters");
			// Column 7 lines this label up above the right-hand table.
			perSUCountersPanel.add(sUMacAddressLbl, cc.xy(7, 3));
			
			//======== scrollPane1 ========
			{
				
				//---- perSUCountersTable ----
				perSUCountersTable.setModel(new DefaultTableModel(
					new Object[][] {
					},
					new String[] {
						null, null
					}
				));
				// The placeholder model with two null headers is replaced in
				// postPerSuCountersTable.
				scrollPane1.setViewportView(perSUCountersTable);
			}
			// Spans columns 2–4 and rows 5–9, so the table reaches into the 176 dlu row.
			perSUCountersPanel.add(scrollPane1, cc.xywh(2, 5, 3, 5));
			
			//======== scrollPane2 ========
			{
				// No model is set here; postPerSuInformationTable installs it after construction.
				scrollPane2.setViewportView(perSUInformationTable);
			}
			// Spans columns 6–7 and rows 5–9, side by side with the first table.
			perSUCountersPanel.add(scrollPane2, cc.xywh(6, 5, 2, 5));
			
			//======== panel1 ========
			{
				panel1.setLayout(new FormLayout(
					"default",
					"default"));
				
				//---- perSUResetCountersBtn2 ----
				perSUResetCountersBtn2.setText("resetCounters");
				// The listener only delegates, so reset behaviour lives in
				// perSUResetCountersBtn2ActionPerformed.
				perSUResetCountersBtn2.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						perSUResetCountersBtn2ActionPerformed(e);
					}
				});
				panel1.add(perSUResetCountersBtn2, cc.xywh(1, 1, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER));
			}
			// Row 11 is the 21 dlu row below the tables; the span over columns 3–7 lets the button
			// centre under both.
			perSUCountersPanel.add(panel1, cc.xywh(3, 11, 5, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
		}
		add(perSUCountersPanel, cc.xy(1, 1));
		
		//======== panel4 ========
		{
			panel4.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(32)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC
				},
				RowSpec.decodeSpecs("default")));
			
			//---- perSUPollingIntervalLbl2 ----
			perSUPollingIntervalLbl2.setText("pollingInterval");
			panel4.add(perSUPollingIntervalLbl2, cc.xywh(1, 1, 1, 1, CellConstraints.LEFT, CellConstraints.FILL));
			
			//---- perSUPollingIntervalSpinner2 ----
			perSUPollingIntervalSpinner2.setModel(new SpinnerNumberModel(5, null, null, 1));
			// The model set just above starts at 5 with step 1 and null minimum and maximum, so
			// any integer, including zero or negative, can be entered.
			panel4.add(perSUPollingIntervalSpinner2, cc.xywh(3, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));
			
			//---- applyPerSUBtn ----
			applyPerSUBtn.setText("Apply");
			panel4.add(applyPerSUBtn, cc.xywh(5, 1, 1, 1, CellConstraints.FILL, CellConstraints.FILL));
		}
		// Spans all six outer columns in the bottom row, left-aligned.
		add(panel4, cc.xywh(1, 5, 6, 1, CellConstraints.LEFT, CellConstraints.DEFAULT));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
		
	/**
	 * Static accessors return the constants unchanged.
	 */
	public static String getSUCCESS_LVL() {
		return SUCCESS_LVL;}

	public static String getMAC_ADDRESS() {
		return MAC_ADDRESS;	}
	
	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JPanel perSUCountersPanel;
	private JLabel sUSelectionLbl;
	private JLabel sUMacAddressLbl;
	private JScrollPane scrollPane1;
	private JTable perSUCountersTable;
	private JScrollPane scrollPane2;
	private JTable perSUInformationTable;
	private JPanel panel1;
	private JButton perSUResetCountersBtn2;
	private JPanel panel4;
	private JLabel perSUPollingIntervalLbl2;
	private JSpinner perSUPollingIntervalSpinner2;
	private JButton applyPerSUBtn;
	
	// JFormDesigner - End of variables declaration  //GEN-END:variables
	
	public JTable getPerSUCountersTable() {
		return perSUCountersTable;
	}

	public JTable getPerSUInformationTable() {
		return perSUInformationTable;
	}

	public JLabel getSUMacAddressLbl() {
		return sUMacAddressLbl;}
	
	public JLabel getSUSelectionLabel() {
		return sUSelectionLbl;}
	
	/**
	 * Only the field is replaced; the label already added to perSUCountersPanel stays in the
	 * layout, and the new label is not added anywhere.
	 */
	public void setSUMacAddressLbl(JLabel macAddressLbl) {
		sUMacAddressLbl = macAddressLbl;}

	public static String getLABEL_SU_NAME() {
		return LABEL_SU_NAME;
	}

	public static String getLABEL_RB_NAME() {
		return LABEL_RB_NAME;
	}

	public static String getRB_SELECTION_NAME() {
		return RB_SELECTION_NAME;
	}

	
	public JSpinner getPerSUPollingIntervalSpinner2() {
		return perSUPollingIntervalSpinner2;
	}

	/**
	 * Swapping the field does not put the new spinner into panel4, so the displayed spinner and
	 * getPerSUPollingIntervalSpinner2 can then differ.
	 */
	public void setPerSUPollingIntervalSpinner2(JSpinner perSUPollingIntervalSpinner2) {
		this.perSUPollingIntervalSpinner2 = perSUPollingIntervalSpinner2;
	}

	public JButton getPerSUResetCountersBtn2() {
		return perSUResetCountersBtn2;
	}

	/**
	 * The replacement button is neither placed in panel1 nor given the reset listener; both stay
	 * on the original button.
	 */
	public void setPerSUResetCountersBtn2(JButton perSUResetCountersBtn2) {
		this.perSUResetCountersBtn2 = perSUResetCountersBtn2;
	}

	/**
	 * Applying the polling interval has no listener here, so callers attach behaviour through this
	 * accessor.
	 */
	public JButton getApplyPerSUBtn() {
		return applyPerSUBtn;
	}
}
