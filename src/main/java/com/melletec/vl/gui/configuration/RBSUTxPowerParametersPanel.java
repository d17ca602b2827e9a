/*
 * Builds the transmit power page of an RBS configuration screen from two editable tables, two
 * spinners and an ATPC option combo, laid out with JGoodies FormLayout. The constructor stores the
 * software flag, then initComponents creates and places every component with placeholder table
 * models. postInitComponents then translates the panel, fills the ATPC combo and wraps each JTable
 * in a SimpleRowTable backed by its own SimpleRowTableModel. The flag picks between eight single
 * modulation levels and a four-entry list that merges levels one to five. Callers reach the
 * tables, models, spinners, combo and one label through the getters.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/** 
 * This panel represents (based on form to design) RBS TX power Parameters page in RBS Configuration Management App
 */
public class RBSUTxPowerParametersPanel extends JPanel {

    /**
     * Shared by every instance, so the column names and modulation labels below are translated
     * once, when the class is loaded.
     */
    static final Internationalizer i18n = Internationalizer.getInternationalizer(RBSUTxPowerParametersPanel.class);
    /**
     * Assigned by createTransmitPowerTbl during construction and exposed through
     * getTransmitPowerTblModel.
     */
    private SimpleRowTableModel transmitPowerTblModel;
    /**
     * Assigned by createMaxTransmitPowerTbl during construction and exposed through
     * getMaxTransmitPwrTblModel.
     */
    private SimpleRowTableModel maxTransmitPwrTblModel;
    
    /******* column names in the Transmit Power Table ****************************************************************/
    public static final String[] TRANSMIT_POWER_TBL_COLS = 
        new String[]{
         i18n.translateString("No_"),
         i18n.translateString("ModulationLevel"),
         i18n.translateString("AvailableRange"),
         i18n.translateString("DefinedTXPower"),
         i18n.translateString("CurrentTXPower")
    };
    
    /******* column names in the Max Transmit Power Table ************************************************************/
    public static final String[] MAX_TRANSMIT_POWER_TBL_COLS = 
        new String[]{
         i18n.translateString("No_"),
         i18n.translateString("ModulationLevel"),
         i18n.translateString("DefinedMaxTXPowerRange"),
         i18n.translateString("MaxTXPower")
    };
    
    
    /***************** Modulation Level constants *******************/
    public static final String MODULATION_LEVEL_1to5 = i18n.translateString("Level1to5");
    /**
     * Labels shown in the modulation level combo cells; which of them are offered depends on
     * isSW5_1, as chosen in createTransmitPowerTbl and createMaxTransmitPowerTbl.
     */
    public static final String MODULATION_LEVEL_1 = i18n.translateString("level1");
    public static final String MODULATION_LEVEL_2 = i18n.translateString("level2");
    public static final String MODULATION_LEVEL_3 = i18n.translateString("level3");
    public static final String MODULATION_LEVEL_4 = i18n.translateString("level4");
    public static final String MODULATION_LEVEL_5 = i18n.translateString("level5");
    public static final String MODULATION_LEVEL_6 = i18n.translateString("level6");
    public static final String MODULATION_LEVEL_7 = i18n.translateString("level7");
    public static final String MODULATION_LEVEL_8 = i18n.translateString("level8");
    
    
    /********* Column numbers for Transmit Power Table ********************************/
    private static final int TRANSMIT_POWER_TBL_COL_NUMBER=4;
    
    /********* Column with for Transmit Power Table ********************************/
    private static final Integer[] TRANSMIT_POWER_TBL_COL_WIDTH= new Integer[]
                                                                          {
                                                                            40,  //No.
                                                                            100,//Modulation Level
                                                                            150,//Available Range
                                                                            150, //Defined TX Power
                                                                          };
    
    /********* Column numbers for Max Transmit Power Table ********************************/
    private static final int MAX_TRANSMIT_POWER_TBL_COL_NUMBER=3;
        
    /********* Column with for Max Transmit Power Table ********************************/
    private static final Integer[] MAX_TRANSMIT_POWER_TBL_COL_WIDTH= new Integer[]
                                                                          {
                                                                            40,  //No.
                                                                            180,//Modulation Level
                                                                            220,//Defined Maximum TX Power Range
                                                                          };
    
    /**
     * Set once in the constructor. When true, both tables offer levels 1 to 8 one by one;
     * otherwise they offer a merged levels 1 to 5 entry followed by levels 6, 7 and 8.
     */
    private boolean isSW5_1;
    

    /**
     * The order matters: initComponents must run first because postInitComponents reads the table
     * headers and fills atpcOptionCmb, and these are null until initComponents creates them.
     */
    public RBSUTxPowerParametersPanel(boolean isSW5_1) {
        this.isSW5_1 = isSW5_1;
        initComponents();
        postInitComponents();
    }
    /**
     * The ATPC combo values are 1 for disable, 2 for enable and 0xff (255) for not available. The
     * combo shows the translated text while the numeric value travels with each ComboItem.
     */
    private void postInitComponents() {
      // Runs after initComponents, so the label and separator texts already exist when the whole
      // panel is handed to the internationalizer.
      i18n.getSwingInternationalizer().translateComponent(this);
      ComboItem[] atpcOption = new ComboItem[3];
      atpcOption[0] = new ComboItem(1, i18n.translateString("disable"));
      atpcOption[1] = new ComboItem(2, i18n.translateString("enable"));
      atpcOption[2] = new ComboItem(0xff, i18n.translateString("na"));
      atpcOptionCmb.setModel(new DefaultComboBoxModel(atpcOption));
      createTransmitPowerTbl();
      createMaxTransmitPowerTbl();
    }
    
    /**
     * creates Transmit Power Table.
     */
    private void createTransmitPowerTbl() {
        // Both branches number their items from 1, but the same code means a different level per
        // branch: code 2 is level 2 when isSW5_1 is true and level 6 otherwise. A stored code must
        // therefore be read with the same flag that built the list.
        ComboItem[] modLevelItems = null;
         if(isSW5_1){
             modLevelItems = new ComboItem[]{
                                             new ComboItem(1, MODULATION_LEVEL_1),
                                             new ComboItem(2, MODULATION_LEVEL_2),
                                             new ComboItem(3, MODULATION_LEVEL_3),
                                             new ComboItem(4, MODULATION_LEVEL_4),
                                             new ComboItem(5, MODULATION_LEVEL_5),
                                             new ComboItem(6, MODULATION_LEVEL_6),
                                             new ComboItem(7, MODULATION_LEVEL_7),
                                             new ComboItem(8, MODULATION_LEVEL_8)
                                            };   
         } else {
             modLevelItems = new ComboItem[]{
                                             new ComboItem(1, MODULATION_LEVEL_1to5),
                                             new ComboItem(2, MODULATION_LEVEL_6),
                                             new ComboItem(3, MODULATION_LEVEL_7),
                                             new ComboItem(4, MODULATION_LEVEL_8)
             };
         }
        // Five columns matching TRANSMIT_POWER_TBL_COLS. The number and modulation columns hold
        // Integer values, and the modulation column takes its choices from modLevelItems; range,
        // defined power and current power are strings. The header of the JTable created in
        // initComponents is passed in.
        transmitPowerTblModel =     new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
                            new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[0], Integer.class),
                            new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[1], Integer.class, modLevelItems),
                            new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[2], String.class),
                            new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[3], String.class),
                            new SimpleRowTableModel.ColumnDefinition(TRANSMIT_POWER_TBL_COLS[4], String.class)
                        },
                        transmitPowerTbl.getTableHeader());
         // Column index 1 is the modulation level column, the one whose definition carries
         // modLevelItems.
         SimpleRowTable transPwrTbl = new SimpleRowTable(transmitPowerTbl, transmitPowerTblModel, null);
         transPwrTbl.setComboCellEditor(1);
         // TRANSMIT_POWER_TBL_COL_NUMBER is 4, so only the first four of the five columns get a
         // width. The Current TX Power column keeps its default.
         setTableColumnWidths(transmitPowerTbl, TRANSMIT_POWER_TBL_COL_NUMBER, TRANSMIT_POWER_TBL_COL_WIDTH);
    }
    /**
     * Set Column Widths.
     */
    private void setTableColumnWidths(JTable table, int nbOfColumns, Integer[] colWidth){
       // Walks columns 0 to nbOfColumns - 1. nbOfColumns must not exceed colWidth.length or the
       // table's column count, or the array index or getColumn throws. For the transmit table,
       // nbOfColumns 4 and widths {40, 100, 150, 150} give preferred widths 40, 100, 150 and 150
       // to columns 0 to 3.
       for (int col=0; col<=nbOfColumns-1; col++) {
              TableColumn colModel = table.getColumnModel().getColumn(col);
              //set width of column col
              colModel.setPreferredWidth(colWidth[col]);
              colModel.setMaxWidth(colWidth[col]);
              colModel.setMaxWidth(1000);        
      }
       
    }
    
    /**
     * creates Max Transmit Power Table.
     */
    private void createMaxTransmitPowerTbl() {
        // Same code-to-label mapping as createTransmitPowerTbl, so a given code names the same
        // level in both tables.
        ComboItem[] modLevelItems = null;
        if(isSW5_1){
            modLevelItems = new ComboItem[]{
                                            new ComboItem(1, MODULATION_LEVEL_1),
                                            new ComboItem(2, MODULATION_LEVEL_2),
                                            new ComboItem(3, MODULATION_LEVEL_3),
                                            new ComboItem(4, MODULATION_LEVEL_4),
                                            new ComboItem(5, MODULATION_LEVEL_5),
                                            new ComboItem(6, MODULATION_LEVEL_6),
                                            new ComboItem(7, MODULATION_LEVEL_7),
                                            new ComboItem(8, MODULATION_LEVEL_8)
            };   
        }else{
            modLevelItems = new ComboItem[]{
                                            new ComboItem(1, MODULATION_LEVEL_1to5),
                                            new ComboItem(2, MODULATION_LEVEL_6),
                                            new ComboItem(3, MODULATION_LEVEL_7),
                                            new ComboItem(4, MODULATION_LEVEL_8)
            }; 
        }
        // Four columns matching MAX_TRANSMIT_POWER_TBL_COLS: Integer number and modulation
        // columns, then the range and max power as strings.
        maxTransmitPwrTblModel =     new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
                            new SimpleRowTableModel.ColumnDefinition(MAX_TRANSMIT_POWER_TBL_COLS[0], Integer.class),
                            new SimpleRowTableModel.ColumnDefinition(MAX_TRANSMIT_POWER_TBL_COLS[1], Integer.class, modLevelItems),
                            new SimpleRowTableModel.ColumnDefinition(MAX_TRANSMIT_POWER_TBL_COLS[2], String.class),
                            new SimpleRowTableModel.ColumnDefinition(MAX_TRANSMIT_POWER_TBL_COLS[3], String.class)
                        },
                        maxTransmitPwrTbl.getTableHeader());
        SimpleRowTable maxTransPwrTbl=new SimpleRowTable(maxTransmitPwrTbl, maxTransmitPwrTblModel, null);
        maxTransPwrTbl.setComboCellEditor(1); 
        // MAX_TRANSMIT_POWER_TBL_COL_NUMBER is 3 and the array holds three widths, so columns 0 to
        // 2 get 40, 180 and 220. The Max TX Power column keeps its default.
        setTableColumnWidths(maxTransmitPwrTbl, MAX_TRANSMIT_POWER_TBL_COL_NUMBER, MAX_TRANSMIT_POWER_TBL_COL_WIDTH);
    }


	/**
	 * Creates and places every component. It must run before postInitComponents, which needs the
	 * two tables, their headers and atpcOptionCmb to exist.
	 */
	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();

		transmitPowerTableLbl = new JLabel();
		scrollPane1 = new JScrollPane();
		transmitPowerTbl = new JTable();
		maxTransmitPwrTblLbl = new JLabel();
		scrollPane2 = new JScrollPane();
		maxTransmitPwrTbl = new JTable();
		panel1 = new JPanel();
		transmitPowerLbl = new JLabel();
		transmitPowerSpinner = new JSpinner();
		maxTXPowerLbl = new JLabel();
		maxTxPowerSpinner = new JSpinner();
		atpcParametersSeparator = compFactory.createSeparator("ATPCParameters");
		atpcOptionLbl = new JLabel();
		atpcOptionCmb = new JComboBox();

		CellConstraints cc = new CellConstraints();

		//======== this ========
		setMinimumSize(new Dimension(600, 400));
		// Clearing the preferred size lets the layout compute it from the children, while the
		// minimum size stays at 600 by 400.
		setPreferredSize(null);
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// Columns 1 and 5 split any extra width equally (grow weight 1) around content column 3,
		// which keeps the content centred. Rows 3 and 7 are fixed at 80 and 70 dialog units for
		// the two tables, row 9 holds panel1, and the even rows are line gaps.
		setLayout(new FormLayout(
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
				new RowSpec(Sizes.dluY(80)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(70)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//---- transmitPowerTableLbl ----
		transmitPowerTableLbl.setText("TransmitPowerTable");
		add(transmitPowerTableLbl, cc.xy(3, 1));

		//======== scrollPane1 ========
		{

			//---- transmitPowerTbl ----
			transmitPowerTbl.setModel(new DefaultTableModel(
				new Object[][] {
					{"", null, null, null, null},
					{null, null, null, null, null},
					{null, null, null, null, null},
					{null, null, null, null, null},
				},
				new String[] {
					"No.", "Modulation Level", "Available Range (dbm)", "Defined TX Power (dbm)", "Current TX Power (dbm)"
				}
			) {
				// The placeholder model has four empty rows. Only the No. column (index 0) is
				// read-only; every other column is editable. A column index outside 0 to 4 would
				// throw ArrayIndexOutOfBoundsException.
				boolean[] columnEditable = new boolean[] {
					false, true, true, true, true
				};
				@Override
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return columnEditable[columnIndex];
				}
			});
			// The preferred viewport is 450 by 66 pixels, while its grid row is fixed at 80 dialog
			// units; the scroll pane is anchored to the top of that row.
			transmitPowerTbl.setPreferredScrollableViewportSize(new Dimension(450, 66));
			scrollPane1.setViewportView(transmitPowerTbl);
		}
		add(scrollPane1, cc.xywh(3, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

		//---- maxTransmitPwrTblLbl ----
		maxTransmitPwrTblLbl.setText("MaximumTransmitPowerTable");
		add(maxTransmitPwrTblLbl, cc.xy(3, 5));

		//======== scrollPane2 ========
		{

			//---- maxTransmitPwrTbl ----
			maxTransmitPwrTbl.setPreferredScrollableViewportSize(new Dimension(450, 66));
			// Same placeholder pattern as the first table, but with four columns; index 0 is
			// read-only.
			maxTransmitPwrTbl.setModel(new DefaultTableModel(
				new Object[][] {
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
				},
				new String[] {
					"No.", "Modulation Level", "Defined Max Tx Power Range", "Max Tx Power"
				}
			) {
				boolean[] columnEditable = new boolean[] {
					false, true, true, true
				};
				@Override
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return columnEditable[columnIndex];
				}
			});
			scrollPane2.setViewportView(maxTransmitPwrTbl);
		}
		// This scroll pane spans columns 3 and 4, one column wider than the first table.
		add(scrollPane2, cc.xywh(3, 7, 2, 1, CellConstraints.DEFAULT, CellConstraints.TOP));

		//======== panel1 ========
		{
			// Right-aligned labels in column 3 sit next to 70-dialog-unit fields in column 5, and
			// columns 1 and 7 take the spare width. Row 5 is a 10-dialog-unit spacer before the
			// separator in row 7.
			panel1.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(70)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
				},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					new RowSpec(Sizes.dluY(10)),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC
				}));

			//---- transmitPowerLbl ----
			transmitPowerLbl.setText("TransmitPower");
			transmitPowerLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(transmitPowerLbl, cc.xy(3, 1));
			panel1.add(transmitPowerSpinner, cc.xy(5, 1));

			//---- maxTXPowerLbl ----
			maxTXPowerLbl.setText("MaximumTXPower");
			maxTXPowerLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(maxTXPowerLbl, cc.xy(3, 3));
			panel1.add(maxTxPowerSpinner, cc.xy(5, 3));
			// Spans all seven columns, so the ATPC heading runs across the full width of panel1.
			panel1.add(atpcParametersSeparator, cc.xywh(1, 7, 7, 1));

			//---- atpcOptionLbl ----
			atpcOptionLbl.setText("ATPCOption");
			atpcOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(atpcOptionLbl, cc.xy(3, 9));
			panel1.add(atpcOptionCmb, cc.xy(5, 9));
		}
		// panel1 spans all five outer columns in row 9, unlike the tables, which sit in column 3.
		add(panel1, cc.xywh(1, 9, 5, 1));
	}

	/**
	 * These getters return the live components and models, so callers change what the panel shows
	 * directly. The model getters return the SimpleRowTableModel built in postInitComponents, not
	 * the placeholder DefaultTableModel set in initComponents.
	 */
	public JTable getMaxTransmitPwrTbl() {
        return maxTransmitPwrTbl;
    }
	public SimpleRowTableModel getMaxTransmitPwrTblModel() {
        return maxTransmitPwrTblModel;
    }
	public JTable getTransmitPowerTbl() {
        return transmitPowerTbl;
    }
	public SimpleRowTableModel getTransmitPowerTblModel() {
        return transmitPowerTblModel;
    }
    public JComboBox getAtpcOptionCmb() {
        return atpcOptionCmb;
    }
    public JSpinner getTransmitPowerSpinner() {
        return transmitPowerSpinner;
    }
    public JSpinner getMaxTxPowerSpinner() {
        return maxTxPowerSpinner;
    }

    public JLabel getMaxTXPowerLbl() {
        return maxTXPowerLbl;
    }


	/**
	 * All of these fields are assigned in initComponents and never reassigned afterwards.
	 */
	private JLabel transmitPowerTableLbl;
	private JScrollPane scrollPane1;
	private JTable transmitPowerTbl;
	private JLabel maxTransmitPwrTblLbl;
	private JScrollPane scrollPane2;
	private JTable maxTransmitPwrTbl;
	private JPanel panel1;
	private JLabel transmitPowerLbl;
	private JSpinner transmitPowerSpinner;
	private JLabel maxTXPowerLbl;
	private JSpinner maxTxPowerSpinner;
	/**
	 * Typed as JComponent because it comes from DefaultComponentFactory.createSeparator rather
	 * than from a constructor.
	 */
	private JComponent atpcParametersSeparator;
	private JLabel atpcOptionLbl;
	private JComboBox atpcOptionCmb;

}
