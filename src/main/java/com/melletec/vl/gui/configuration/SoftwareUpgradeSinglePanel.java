package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Class which inherits from a panel containing the GUI components of the software upgrade
 */
public class SoftwareUpgradeSinglePanel extends JPanel {

	/** Internationalizer for this class */
	private static final Internationalizer i18n = 
		Internationalizer.getInternationalizer (SoftwareUpgradeSinglePanel.class);
	/** Reference to the form */
	private SoftwareUpgradeSingleConfigForm form = null;
	/** Reference to the table model for the AU table */
	private SimpleRowTableModel tableAUModel;
	/** Reference to the table model for the AU files table */
	private SimpleRowTableModel tableFilesAUModel;	
	
	/** Definitions of the table columns for the AU table */
	public static final int tableAUNameColumn = 0;
	/**
	 * These indexes must match the order of the column definitions built in postInitComponents.
	 * Reordering one without the other sizes the wrong column.
	 */
	public static final int tableAUMACColumn = 1;
	public static final int tableAUMainSWColumn = 2;
	public static final int tableAUShadowSWColumn = 3;
	public static final int tableAURunningSWColumn = 4;	
	public static final int tableAUSelectColumn = 5;
	public static final int tableAUResultColumn = 6;	
	
	
	private JPanel panelNPUAUSU;	
	private JPanel panelAU;
	private JScrollPane scrollPaneNPUandAU;
	private JTable tableAU;
	private JPanel panelSettings;
	private JComponent separator2;
	private JComponent separator3;
	private JLabel lblAu;
	private JComboBox cmbAUFiles;
	private JComboBox cmbAUOp;
	private JButton btnRun;
	private JButton btnLog; 
	private JLabel labelStatus;	


	
	/**
	 * Class constructor
	 * 
	 * @param form Reference to the form
	 */
	public SoftwareUpgradeSinglePanel (SoftwareUpgradeSingleConfigForm form) 
	{
		this.form = form;			
		// Init components
		initComponents();
		// Must run after initComponents: it reads the header of tableAU and translates the key
		// texts set there, such as "SWUPRun" and "SWUnit".
		postInitComponents();		
	}
	
	
	/**
	 * Get the log button
	 * 
	 * @return Log button
	 */
	public JButton getBtnLog() 
	{
		return btnLog;
	}

	/**
	 * Get the run button
	 * 
	 * @return Run button
	 */	
	public JButton getBtnRun() 
	{
		return btnRun;
	}

	/**
	 * Get combo box containing AU firmware files
	 * 
	 * @return Combo box containing AU firmware files
	 */	
	public JComboBox getCmbAUFiles() 
	{
		return cmbAUFiles;
	}

	/**
	 * Get combo box containing AU operations
	 * 
	 * @return Combo box containing AU operations
	 */
	public JComboBox getCmbAUOp() 
	{
		return cmbAUOp;
	}

	/**
	 * Set the log button
	 * 
	 * @param btnLog Log button
	 */	
	public void setBtnLog(JButton btnLog) 
	{
		this.btnLog = btnLog;
	}

	/**
	 * Set the run button
	 * 
	 * @param btnRun Run button
	 */	
	public void setBtnRun(JButton btnRun) 
	{
		// Only the field changes. The button already placed in panelSettings stays on screen.
		this.btnRun = btnRun;
	}

	/**
	 * Set combo box containing AU firmware files
	 * 
	 * @param cmbAUFiles Combo box containing AU firmware files
	 */	
	public void setCmbAUFiles(JComboBox cmbAUFiles) 
	{
		// Only the field changes. The combo box already placed in panelSettings stays on screen.
		this.cmbAUFiles = cmbAUFiles;
	}

	/**
	 * Set combo box containing AU operations
	 * 
	 * @param cmbAUOp Combo box containing AU operations
	 */	
	public void setCmbAUOp(JComboBox cmbAUOp) 
	{
		this.cmbAUOp = cmbAUOp;
	}

	/**
	 * Post components initialisation
	 */
	private void postInitComponents()
	{		
		// Translate gui component to current language
		i18n.getSwingInternationalizer().translateComponent(this);
		
		// Create table models
		tableAUModel = new SimpleRowTableModel(
			new SimpleRowTableModel.ColumnDefinition[] 
		        {
				new SimpleRowTableModel.ColumnDefinition(
						i18n.translateString("SWUPName"),String.class),
				new SimpleRowTableModel.ColumnDefinition(
							i18n.translateString("SWUPMACAddress"),String.class),
				new SimpleRowTableModel.ColumnDefinition(
							i18n.translateString("SWUPMainSW"),String.class),	
				new SimpleRowTableModel.ColumnDefinition(
							i18n.translateString("SWUPShadowSW"),String.class),
				new SimpleRowTableModel.ColumnDefinition(
							i18n.translateString("SWUPRunningSW"),String.class),	
				new SimpleRowTableModel.ColumnDefinition(
							i18n.translateString("SWUPSelect"),Boolean.class),		
				new SimpleRowTableModel.ColumnDefinition(
							i18n.translateString("SWUPResult"),String.class)												
		        },
				// Header of table
				tableAU.getTableHeader()) 
		{
			// Store the value in the row and notify listeners of the changed row
			@Override
			public void setValueAt(Object value,int row,int col)
			{
				// The row must lie within the model's rows, or the list lookup throws.
				SimpleRowTableModel.TableRow tRow = 
					rows.get(row);
				tRow.setValue(col, value);
				// This event marks the whole row as updated, not only the edited cell.
				fireTableChanged (new TableModelEvent (this, row));
			}
			
		};
		
		// Each call takes the next column index, so this sequence must follow the order of the
		// column definitions above. Only index 5, the Boolean select column (tableAUSelectColumn),
		// stays editable.
		int col = 0;
		tableAUModel.setColumnReadonly(col++, true);	
		tableAUModel.setColumnReadonly(col++, true);	
		tableAUModel.setColumnReadonly(col++, true);	
		tableAUModel.setColumnReadonly(col++, true);	
		tableAUModel.setColumnReadonly(col++, true);		
		tableAUModel.setColumnReadonly(col++, false);	
		tableAUModel.setColumnReadonly(col++, true);			
			

		// Associate table model with table field
		new SimpleRowTable(tableAU, tableAUModel, null);	
		
		// Set width of table AU
		TableColumn colModel;
		// Widths are set only after the real model is attached. The placeholder model has two
		// columns, so getColumn(2) or higher would fail before that. The preferred widths add up
		// to 50 + 100 + 3 × 70 + 50 + 120 = 530, wider than the 450-pixel viewport.
		colModel = ((DefaultTableColumnModel)tableAU.getColumnModel()).
			getColumn(SoftwareUpgradeSinglePanel.tableAUNameColumn);
		colModel.setPreferredWidth(50);
		colModel = ((DefaultTableColumnModel)tableAU.getColumnModel()).
			getColumn(SoftwareUpgradeSinglePanel.tableAUMACColumn);
		colModel.setPreferredWidth(100);				
		colModel = ((DefaultTableColumnModel)tableAU.getColumnModel()).
			getColumn(SoftwareUpgradeSinglePanel.tableAUMainSWColumn);
		colModel.setPreferredWidth(70);
		colModel = ((DefaultTableColumnModel)tableAU.getColumnModel()).
			getColumn(SoftwareUpgradeSinglePanel.tableAUShadowSWColumn);
		colModel.setPreferredWidth(70);
		colModel = ((DefaultTableColumnModel)tableAU.getColumnModel()).
			getColumn(SoftwareUpgradeSinglePanel.tableAURunningSWColumn);
		colModel.setPreferredWidth(70);
		colModel = ((DefaultTableColumnModel)tableAU.getColumnModel()).
		getColumn(SoftwareUpgradeSinglePanel.tableAUSelectColumn);
		colModel.setPreferredWidth(50);
		colModel = ((DefaultTableColumnModel)tableAU.getColumnModel()).
		getColumn(SoftwareUpgradeSinglePanel.tableAUResultColumn);
		colModel.setPreferredWidth(120);
		
        // Users may select one contiguous range of rows, not scattered rows.
        tableAU.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);		


		
	}	
	
	/**
	 * Get panel
	 * 
	 * @return Panel containing AU
	 */
	public JPanel getPanelAU() 
	{
		return panelAU;
	}	
	
	/**
	 * Get label of AU
	 * @return Label of AU
	 */
	public JLabel getLblAu()
	{
		return lblAu;
	}
	
	/**
	 * Get the status label
	 * 
	 * @return Status label
	 */	
	public JLabel getLabelStatus()
	{
		return labelStatus;
	}	

	/**
	 * Init components
	 */
	private void initComponents() 
	{
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();

		panelNPUAUSU = new JPanel();
		panelAU = new JPanel();
		scrollPaneNPUandAU = new JScrollPane();
		tableAU = new JTable();
		panelSettings = new JPanel();
		// Texts and titles set in this method are resource keys. postInitComponents translates the
		// panel after this method returns.
		separator2 = compFactory.createSeparator("SWUPFile");
		separator3 = compFactory.createSeparator("SWUPOperation");
		lblAu = new JLabel();
		cmbAUFiles = new JComboBox();
		cmbAUOp = new JComboBox();
		btnRun = new JButton();
		btnLog = new JButton();
		labelStatus = new JLabel();

		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new FormLayout(
			ColumnSpec.decodeSpecs("left:default:grow"),
			new RowSpec[] {
				new RowSpec(RowSpec.FILL, Sizes.MINIMUM, 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//======== panelNPUAUSU ========
		{
			// The AU table panel gets a fixed 50 dlu row. The settings panel takes its default
			// height below a line gap.
			panelNPUAUSU.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.GROWING_BUTTON_COLSPEC
				},
				new RowSpec[] {
					new RowSpec(Sizes.dluY(50)),
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC
				}));

			//======== panelAU ========
			{
				panelAU.setBorder(new TitledBorder("SWUnit"));
				panelAU.setLayout(new BorderLayout());
				
				//---- table ----
		        // Create dummy table model which is overwritten later
	            tableAU.setModel(new DefaultTableModel(
	                new Object [][] { {null, null} },
	                new String [] { null, null }
	            ));				

	            // Sets a 450 × 150 pixel preferred viewport, so the scroll pane has a size before
	            // any rows exist.
	            tableAU.setPreferredScrollableViewportSize(new Dimension(450, 150));
				scrollPaneNPUandAU.setViewportView(tableAU);

				panelAU.add(scrollPaneNPUandAU, BorderLayout.CENTER);
			}
			panelNPUAUSU.add(panelAU, cc.xy(1, 1));

			//======== panelSettings ========
			{
				panelSettings.setBorder(new TitledBorder("SWUPSettings"));
				// FormLayout columns are 1-based, and the even columns are gaps. Column 3 holds
				// the label, 7 the file combo, 9 the operation combo and 13 the buttons. Row 3
				// holds the separators, row 7 the combos and Run, and row 9 Log. Row 5 stays
				// empty.
				panelSettings.setLayout(new FormLayout(
					new ColumnSpec[] {
						new ColumnSpec(Sizes.dluX(28)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec("max(min;50dlu)"),
						new ColumnSpec(Sizes.DLUX3),
						new ColumnSpec(ColumnSpec.LEFT, Sizes.DLUX1, 0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(90)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(90)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(30)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC
					},
					new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(12)),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(12)),
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(12))
					}));
				panelSettings.add(separator2, cc.xy(7, 3));
				// Spans columns 9 and 10 so the separator reaches the gap before column 11.
				panelSettings.add(separator3, cc.xywh(9, 3, 2, 1));

				//---- lblAu ----
				lblAu.setText("SWUnit");
				lblAu.setHorizontalAlignment(SwingConstants.RIGHT);
				panelSettings.add(lblAu, cc.xy(3, 7));

				//---- cmbAUFiles ----
				panelSettings.add(cmbAUFiles, cc.xy(7, 7));

				//---- cmbAUOp ----
				panelSettings.add(cmbAUOp, cc.xy(9, 7));

				//---- btnRun ----
				btnRun.setText("SWUPRun");
				// Run starts disabled. Nothing in this class enables it.
				btnRun.setEnabled(false);
				panelSettings.add(btnRun, cc.xy(13, 7));

				//---- btnLog ----
				btnLog.setText("SWUPLog");
				panelSettings.add(btnLog, cc.xy(13, 9));
			}
			panelNPUAUSU.add(panelSettings, cc.xy(1, 3));
		}
		// Row 1 of this panel has weight 1.0, so the upper part takes all extra height.
		add(panelNPUAUSU, cc.xywh(1, 1, 1, 1, CellConstraints.FILL, CellConstraints.FILL));

		//---- labelStatus ----
		labelStatus.setHorizontalAlignment(SwingConstants.LEFT);
		// Sits in row 3 below a line gap, with a 5-pixel left inset.
		add(labelStatus, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 5, 0, 0)));
	}
	


	/**
	 * Get the table model for the AU table
	 * 
	 * @return Table model for table AU
	 */
	public SimpleRowTableModel getTableAUModel() 
	{
		return tableAUModel;
	}

	/**
	 * Set the table model for the AU table
	 * 
	 * @param tableAUModel Table model for table AU
	 */	
	public void setTableAUModel(SimpleRowTableModel tableAUModel) 
	{
		// Only the field changes. tableAU keeps showing the model attached in postInitComponents.
		this.tableAUModel = tableAUModel;
	}	
	


}
