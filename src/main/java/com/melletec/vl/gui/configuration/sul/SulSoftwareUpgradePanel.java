/*
 * Builds the software upgrade screen: a filterable device table, an operation area with protocol,
 * server, user, password and file name fields, and Run and Log buttons. The constructor stores the
 * form, creates and lays out every widget in initComponents, then postInitComponents translates
 * the panel, builds the seven-column table model and fills the protocol combo. That order is
 * required because initializeSUTable reads tableSU's header and fills cmbFilterBy, both created in
 * initComponents. Callers reach the widgets through the getters, while the public column and
 * filter constants give them the matching indexes and combo keys.
 */
package com.melletec.vl.gui.configuration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * The panel base of Software upgrade tree node
 *
 */
public class SulSoftwareUpgradePanel extends javax.swing.JPanel {

	private static final long serialVersionUID = 6621108162220792012L;
	/**
	 * Internationalization
	 */
    private static final Internationalizer 	i18n = Internationalizer.getInternationalizer(SulSoftwareUpgradePanel.class);

    /**
     * Set once by the constructor and kept for the life of the panel.
     */
    private SulSoftwareUpgradeConfigForm	form = null;
    /**
     * Null until postInitComponents calls initializeSUTable, which creates it and attaches it to
     * tableSU.
     */
    private SimpleRowTableModel				tableSUModel;
    
    
    /**
     * Model indexes that must follow the order of the ColumnDefinition array in initializeSUTable;
     * for example, tableSUSelectColumn 5 is the Boolean column and the only one left editable.
     */
    public final static int	tableSUNameColumn 		= 0;
    public final static int tableSUMACColumn 		= 1;
    public final static int tableSUMainSWColumn 	= 2;
    public final static int tableSUShadowSWColumn 	= 3;
    public final static int tableSURunningSWColumn 	= 4;
    public final static int tableSUSelectColumn 	= 5;
    public final static int tableSUResultColumn 	= 6;

    
    /**
     * Keys stored in the cmbFilterBy ComboItems; filterSUNone 0 is added first, and each other key
     * is its column index plus one, so filterSUMAC 2 pairs with tableSUMACColumn 1.
     */
    public final static int filterSUNone = 0;
    public final static int filterSUName = 1;
    public final static int filterSUMAC = 2;
    public final static int filterSUMainSW = 3;
    public final static int filterSUShadowSW = 4;
    public final static int filterSURunningSW = 5;

    // Variables declaration - do not modify
    private JPanel panelNPUAUSU;
    private JPanel panelSU;
    private JPanel panelFilter;
    private JLabel lblFilterBy;
    private JComboBox cmbFilterBy;
    private JTextField txtFilter;
    private JScrollPane scrollPaneSU;
    private JTable tableSU;
    private JLabel labelStatusSU;
    private JPanel pnlOperation;
    private JLabel lblProtocol;
    private JComboBox cmbProtocol;
    private JLabel lblServer;
    private JTextField txtServerIp;
    private JLabel lblUser;
    private JTextField txtFtpUserName;
    private JLabel lblPassword;
    private JTextField txtFtpPassword;
    private JLabel lblFileName;
    private JTextField txtFileName;
    private JPanel pnlRunLog;
    private JButton btnRun;
    private JButton btnLog;
    // End of variables declaration
    
    /**
     * Constructor
     * 
     * @param form
     */
    public SulSoftwareUpgradePanel(SulSoftwareUpgradeConfigForm form) {
    	// Save object (form)
    	this.form = form;
    	
    	// Call InitComponents
        initComponents();
        
        // Do some other stuff
        postInitComponents();
    }

    
    /**
     * Initialize some components after InitComponents (called by above constructor)
     */
    private void postInitComponents()
    {
    	// Swing internationalization for this panel object
        i18n.getSwingInternationalizer().translateComponent(this);
        
        // Initialize table for Software upgrade devices
        initializeSUTable();
        
        // Initialize protocols type in combo box
        initializeProtocols(cmbProtocol);
    }
    
    /**
     * Get cmbFilterBy
     * @return cmbFilterBy
     */
    public JComboBox getCmbFilterBy() {
		// Each getter hands out the same instance that initComponents created and placed in the
		// layout.
		return cmbFilterBy;
	}

	/**
	 * Get Filter text box
	 * @return txtFilter
	 */
	public JTextField getTxtFilter() {
		return txtFilter;
	}

    /**
     * Get the protocol combo box class
     * @return cmbProtocol
     */
    public JComboBox getCmbProtocol() {
		return cmbProtocol;
	}

	/**
	 * Get Server Ip text box
	 * @return txtServerIp
	 */
	public JTextField getTxtServerIp() {
		return txtServerIp;
	}

	/**
	 * Get FTP user name text box
	 * @return txtFtpUserName
	 */
	public JTextField getTxtFtpUserName() {
		return txtFtpUserName;
	}

	/**
	 * Get Ftp Password text 
	 * @return txtFtpPassword
	 */
	public JTextField getTxtFtpPassword() {
		// The field is typed JTextField but holds the JPasswordField built in initComponents, so
		// callers that want password-field methods must cast.
		return txtFtpPassword;
	}
	
	/**
	 * Get File name of packet that SUL will download
	 * @return txtFileName
	 */
	public JTextField getTxtFileName() {
		return txtFileName;
	}


	/**
	 * Set Server Ip text box
	 * @param txtServerIp
	 */
	public void setTxtServerIp(JTextField txtServerIp) {
		// Each setter only reassigns the field; the component that initComponents placed in
		// pnlOperation stays on screen, and later getter calls return the new object.
		this.txtServerIp = txtServerIp;
	}


	/**
	 * Set FTP user name text box
	 * @param txtFtpUserName
	 */
	public void setTxtFtpUserName(JTextField txtFtpUserName) {
		this.txtFtpUserName = txtFtpUserName;
	}
	
	/**
	 * Set Ftp Password text
	 * @param txtFtpPassword
	 */
	public void setTxtFtpPassword(JTextField txtFtpPassword) {
		this.txtFtpPassword = txtFtpPassword;
	}
	
	/**
	 * Set File name of packet that SUL will download
	 * @param txtFileName
	 */
	public void setTxtFileName(JTextField txtFileName) {
		this.txtFileName  = txtFileName;
	}
	

	
	/**
	 * The Run button is created disabled in initComponents, and nothing in this panel enables it.
	 */
	public JButton getBtnRun() {
		return btnRun;
	}


	public JButton getBtnLog() {
		return btnLog;
	}


	/**
	 * Get table model of Software upgrade devices table
	 * @return tableSUModel
	 */
	public SimpleRowTableModel getTableSUModel() {
		return tableSUModel;
	}

	/**
	 * Get Software upgrade devices table
	 * @return tableSU
	 */
	public JTable getTableSU() {
		return tableSU;
	}
  
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		// Every component is constructed before any layout block runs, so each block can add
		// components that belong to the panels nested inside it.
		panelNPUAUSU = new JPanel();
		panelSU = new JPanel();
		panelFilter = new JPanel();
		lblFilterBy = new JLabel();
		cmbFilterBy = new JComboBox();
		txtFilter = new JTextField();
		scrollPaneSU = new JScrollPane();
		tableSU = new JTable();
		labelStatusSU = new JLabel();
		pnlOperation = new JPanel();
		lblProtocol = new JLabel();
		cmbProtocol = new JComboBox();
		lblServer = new JLabel();
		txtServerIp = new JTextField();
		lblUser = new JLabel();
		txtFtpUserName = new JTextField();
		lblPassword = new JLabel();
		txtFtpPassword = new JPasswordField();
		lblFileName = new JLabel();
		txtFileName = new JTextField();
		pnlRunLog = new JPanel();
		btnRun = new JButton();
		btnLog = new JButton();

		//======== this ========
		{
			// One CellConstraints serves every add call below; each xy or xywh call sets the
			// target cell just before the matching add.
			CellConstraints cc = new CellConstraints();
			// Single growing column with content rows 1, 3, 5 and 7 separated by gap rows; only
			// row 1 has weight 1.0, so extra height goes to the table area, while rows 3 and 5
			// hold pnlOperation and pnlRunLog and row 7 receives no component.
			setLayout(new FormLayout(
				ColumnSpec.decodeSpecs("default:grow"),
				new RowSpec[] {
					new RowSpec(RowSpec.FILL, Sizes.MINIMUM, 1.0),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC
				}));

			//======== panelNPUAUSU ========
			{
				// The first row is a constant 175 dlu, centered, with weight 1.0, and panelSU
				// spans rows 1 to 3, including the gap and default rows.
				panelNPUAUSU.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.GROWING_BUTTON_COLSPEC
					},
					new RowSpec[] {
						new RowSpec(RowSpec.CENTER, Sizes.dluY(175), 1.0),
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//======== panelSU ========
				{
					panelSU.setBorder(new TitledBorder("SWSU"));
					// Three content rows: filter bar in row 1, table in row 3 and the status label
					// in row 5, which gets no text here.
					panelSU.setLayout(new FormLayout(
						ColumnSpec.decodeSpecs("default:grow"),
						new RowSpec[] {
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC,
							FormFactory.LINE_GAP_ROWSPEC,
							FormFactory.DEFAULT_ROWSPEC
						}));

					//======== panelFilter ========
					{
						panelFilter.setBorder(new EmptyBorder(5, 5, 5, 5));
						// Label in column 1 and combo in column 3 keep their default widths, and
						// column 5 has weight 1.0, so the filter text field takes all remaining
						// width.
						panelFilter.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.DEFAULT_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
							},
							RowSpec.decodeSpecs("default")));

						//---- lblFilterBy ----
						lblFilterBy.setText("SWUSFilter");
						lblFilterBy.setHorizontalAlignment(SwingConstants.RIGHT);
						lblFilterBy.setFont(new Font("Tahoma", Font.BOLD, 11));
						panelFilter.add(lblFilterBy, cc.xy(1, 1));
						panelFilter.add(cmbFilterBy, cc.xy(3, 1));
						panelFilter.add(txtFilter, cc.xy(5, 1));
					}
					panelSU.add(panelFilter, cc.xy(1, 1));

					//======== scrollPaneSU ========
					{
						scrollPaneSU.setViewportView(tableSU);
					}
					// FILL in both directions makes the scroll pane, and the table inside it,
					// stretch to the cell instead of keeping its preferred size.
					panelSU.add(scrollPaneSU, cc.xywh(1, 3, 1, 1, CellConstraints.FILL, CellConstraints.FILL));
					panelSU.add(labelStatusSU, cc.xy(1, 5));
				}
				panelNPUAUSU.add(panelSU, cc.xywh(1, 1, 1, 3));
			}
			add(panelNPUAUSU, cc.xywh(1, 1, 1, 1, CellConstraints.FILL, CellConstraints.FILL));

			//======== pnlOperation ========
			{
				pnlOperation.setBorder(new TitledBorder("Operation"));
				pnlOperation.setName("Operation");
				// Eleven columns and fifteen rows, but only label column 5 and field column 7 in
				// odd rows 5 to 13 are used; growing columns 3 and 9 sit on either side, so the
				// label and field pair stays roughly centred, with labels at least 50 dlu and
				// fields at least 100 dlu wide.
				pnlOperation.setLayout(new FormLayout(
					new ColumnSpec[] {
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec("max(default;50dlu):grow"),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec("max(pref;100dlu):grow"),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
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
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC
					}));

				//---- lblProtocol ----
				lblProtocol.setText("ProtocolType");
				// Rows 1 and 3 stay empty and each pair sits two rows below the last, skipping the
				// gap rows: protocol in 5, server in 7, user in 9, password in 11, file name in
				// 13.
				pnlOperation.add(lblProtocol, cc.xy(5, 5));
				pnlOperation.add(cmbProtocol, cc.xy(7, 5));

				//---- lblServer ----
				lblServer.setText("ServerIp");
				pnlOperation.add(lblServer, cc.xy(5, 7));
				pnlOperation.add(txtServerIp, cc.xy(7, 7));

				//---- lblUser ----
				lblUser.setText("FtpUser");
				pnlOperation.add(lblUser, cc.xy(5, 9));
				pnlOperation.add(txtFtpUserName, cc.xy(7, 9));

				//---- lblPassword ----
				lblPassword.setText("FtpPassword");
				pnlOperation.add(lblPassword, cc.xy(5, 11));
				pnlOperation.add(txtFtpPassword, cc.xy(7, 11));

				//---- lblFileName ----
				lblFileName.setText("FileName");
				pnlOperation.add(lblFileName, cc.xy(5, 13));
				pnlOperation.add(txtFileName, cc.xy(7, 13));
			}
			add(pnlOperation, cc.xy(1, 3));

			//======== pnlRunLog ========
			{
				// Columns 1 and 9 fill with equal weight and hold nothing, which centres the two
				// buttons in columns 3 and 7 around a fixed 30 dlu spacer in column 5.
				pnlRunLog.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(30)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
					},
					RowSpec.decodeSpecs("default")));

				//---- btnRun ----
				btnRun.setText("SWUPRun");
				// Starts disabled, so the Run button cannot be pressed until a caller enables it.
				btnRun.setEnabled(false);
				pnlRunLog.add(btnRun, cc.xy(3, 1));

				//---- btnLog ----
				btnLog.setText("SWUPLog");
				pnlRunLog.add(btnLog, cc.xy(7, 1));
			}
			add(pnlRunLog, cc.xy(1, 5));
		}
	}
	
    /**
     * Initialize table for Software upgrade devices
     */
    public void initializeSUTable()
    {
    	// Running column index for the setColumnReadonly calls below, which step it from 0 to 6.
    	int		col = 0;

    	// Column order and types fix the indexes given by the table constants; the Boolean type on
    	// the Select column matters because JTable shows Boolean columns as check boxes.
    	tableSUModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
			    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPName"), 			String.class),
			    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPMACAddress"), 	String.class),
			    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPMainSW"), 		String.class),
			    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPShadowSW"), 		String.class),
			    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPRunningSW"), 	String.class),
			    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPSelect"), 		Boolean.class),
			    new SimpleRowTableModel.ColumnDefinition(i18n.translateString("SWUPResult"), 		String.class)},
			    tableSU.getTableHeader()) 
    	{
    		@Override
    		public void setValueAt(Object value, int row, int col) {
    			// Writes straight into the stored row, then fires an event for that one row, which
    			// tells listeners every column of the row changed, so the view repaints the edited
    			// check box and any value a caller writes.
    			SimpleRowTableModel.TableRow tRow = rows.get(row);
    			tRow.setValue(col, value);
    			fireTableChanged(new TableModelEvent(this, row));
    		}
		};
    	
    	// Follows the same order as the column definitions: only index 5 (Select) is writable, so
    	// reordering columns means updating this list too.
    	col = 0;
    	tableSUModel.setColumnReadonly(col++, true);
    	tableSUModel.setColumnReadonly(col++, true);
    	tableSUModel.setColumnReadonly(col++, true);
    	tableSUModel.setColumnReadonly(col++, true);
    	tableSUModel.setColumnReadonly(col++, true);
    	tableSUModel.setColumnReadonly(col++, false);
    	tableSUModel.setColumnReadonly(col++, true);

    	// Attach table model to table
		new SimpleRowTable(tableSU, tableSUModel, null);

		// The column model has columns only after the model has been attached to tableSU, so these
		// lookups must stay below that step; getColumn takes view positions, which match model
		// indexes until a user drags a column.
		TableColumn	colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(0);
		
        // Set column width
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(0);
        // Preferred widths in pixels for columns 0 to 6 are 50, 100, 70, 70, 70, 50 and 120, 530
        // in total; JTable's resize mode can still stretch or shrink them.
        colModel.setPreferredWidth(50);
        
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(1);
        colModel.setPreferredWidth(100);

        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(2);
        colModel.setPreferredWidth(70);

        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(3);
        colModel.setPreferredWidth(70);
        
        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(4);
        colModel.setPreferredWidth(70);

        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(5);
        colModel.setPreferredWidth(50);

        colModel = ((DefaultTableColumnModel)tableSU.getColumnModel()).getColumn(6);
        colModel.setPreferredWidth(120);

        // Set table acceptable selection range
        tableSU.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        
        // Filter choices
        cmbFilterBy.addItem(new ComboItem(filterSUNone,i18n.translateString("SWUPNone")));
        // Item labels reuse the column header translation keys, so each filter choice reads the
        // same as its column header; calling initializeSUTable again would add these six items a
        // second time and replace tableSUModel.
        cmbFilterBy.addItem(new ComboItem(filterSUName,i18n.translateString("SWUPName")));
        cmbFilterBy.addItem(new ComboItem(filterSUMAC,i18n.translateString("SWUPMACAddress")));
        cmbFilterBy.addItem(new ComboItem(filterSUMainSW,i18n.translateString("SWUPMainSW")));
        cmbFilterBy.addItem(new ComboItem(filterSUShadowSW,i18n.translateString("SWUPShadowSW")));
        cmbFilterBy.addItem(new ComboItem(filterSURunningSW,i18n.translateString("SWUPRunningSW")));
       
    }
    
    /**
     * Initialize Protocol types
     * @param cmbProtocol
     */
    public void initializeProtocols(JComboBox cmbProtocol)
    {
        // Adds protocol items to combobox
    	cmbProtocol.removeAllItems();

    	// removeAllItems beforehand lets repeated calls end with this one item; its key is 2 and
    	// its text is the translation key "protocol_ftp".
    	ComboItem cmbItemFTP = new ComboItem(2, "protocol_ftp");
    	cmbProtocol.addItem(cmbItemFTP);

    	cmbProtocol.setSelectedItem(cmbItemFTP);
        // Selected before being disabled, so the combo always shows FTP and the user cannot pick
        // another entry.
        cmbProtocol.setEnabled(false);

        // Runs after the item is added, so translateCombo receives a combo that already holds the
        // FTP entry.
        i18n.translateCombo(cmbProtocol);
    }
}
