/*
 * Builds the Swing panel for the Wi² AP clients view: a title label, a row with Open SU and Open
 * AP buttons, and a scrolling four-column table. The constructor first lays out the components,
 * then translates their texts and replaces the table's placeholder model with a read-only
 * SimpleRowTableModel in single-selection mode. The configuration form reaches the table and
 * buttons through the getters, attaches its listeners to them, and fills the rows.
 */
package com.melletec.vl.gui.configuration;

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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class AUWifiAPClientsPanel extends JPanel {
	private static final int COL_NUMBER = 4;

	static final Internationalizer i18n = Internationalizer.getInternationalizer(AUWifiAPClientsPanel.class);
	private static final String[] WIFI_AP_TBL_COLS = { i18n.translateString("no"), i18n.translateString("Wi2APIpAddress"),
			i18n.translateString("SuIpAddress"), i18n.translateString("SuMacAddress") };
	/**
	 * Minimum widths in pixels for the columns, in the same order as WIFI_AP_TBL_COLS.
	 */
	private static final Integer[] COL_WIDTH = { 50, 140, 125, 165 };
	private JLabel label1;
	private JPanel panel1;
	private JButton openSUBtn;
	private JButton openAPBtn;
	private JScrollPane scrollPane1;
	private JTable wifiAPTbl;

	/**
	 * UI
	 */
	public AUWifiAPClientsPanel() {
		initComponents();
		// Must run after initComponents, because translation and table setup both work on
		// components created there.
		postInitComponents();
	}

	/**
	 * set initial property for wifiApClientTble
	 */
	private void postWifiAPTbl() {
		// The column order fixed here is the one the form's column-index constants depend on: No.,
		// Wi² AP IP, SU IP, SU MAC.
		SimpleRowTableModel wifiAPTableModel = new SimpleRowTableModel(
				new SimpleRowTableModel.ColumnDefinition[] { new SimpleRowTableModel.ColumnDefinition(WIFI_AP_TBL_COLS[0], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(WIFI_AP_TBL_COLS[1], String.class),
						new SimpleRowTableModel.ColumnDefinition(WIFI_AP_TBL_COLS[2], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(WIFI_AP_TBL_COLS[3], Integer.class) },
				wifiAPTbl.getTableHeader());
		new SimpleRowTable(wifiAPTbl, wifiAPTableModel, null);

		// The bound 3 covers the four columns, so it must stay in step with COL_WIDTH and the four
		// column definitions.
		for (int col = 0; col <= 3; col++) {
			wifiAPTableModel.setColumnReadonly(col, true);
			wifiAPTbl.getColumnModel().getColumn(col).setMinWidth(COL_WIDTH[col]);
		}
		ListSelectionModel selectionModel = wifiAPTbl.getSelectionModel();
		// Single selection is required because the form acts on getSelectedRow, which would report
		// only one row of a multi-row selection.
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * translatate string and set properties of UI
	 */
	private void postInitComponents() {
		// Translate
		i18n.getSwingInternationalizer().translateComponent(this);
		postWifiAPTbl();
	}

	/**
	 * UI initialise
	 */
	private void initComponents() {
		label1 = new JLabel();
		panel1 = new JPanel();
		openSUBtn = new JButton();
		openAPBtn = new JButton();
		scrollPane1 = new JScrollPane();
		wifiAPTbl = new JTable();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setMinimumSize(new Dimension(600, 400));
		setPreferredSize(null);
		// The first and last columns each take a grow weight of 1 and share the spare width, so
		// the content between them stays centred.
		setLayout(new FormLayout(new ColumnSpec[] {
			new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
			FormFactory.DEFAULT_COLSPEC,
			FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
			new ColumnSpec(Sizes.dluX(100)),
			FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
			new ColumnSpec(Sizes.dluX(100)),
			FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
			FormFactory.DEFAULT_COLSPEC,
			FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
			new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
		}, new RowSpec[] {
			FormFactory.DEFAULT_ROWSPEC,
			FormFactory.LINE_GAP_ROWSPEC,
			FormFactory.DEFAULT_ROWSPEC,
			FormFactory.LINE_GAP_ROWSPEC,
			FormFactory.DEFAULT_ROWSPEC
		}));

		// ---- label1 ----
		label1.setText("Wi2ApsTable");
		// The label spans layout columns 2 to 4 of row 3.
		add(label1, cc.xywh(2, 3, 3, 1));

		// ======== panel1 ========
		{
			panel1.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC
			}, RowSpec.decodeSpecs("default")));

			// ---- openSUBtn ----
			openSUBtn.setText("OpenSU");
			panel1.add(openSUBtn, cc.xy(1, 1));

			// ---- openAPBtn ----
			openAPBtn.setText("OpenAP");
			panel1.add(openAPBtn, cc.xy(3, 1));
		}
		// The button panel spans layout columns 6 to 8 of row 3, aligned right so it lines up with
		// the table's right edge.
		add(panel1, cc.xywh(6, 3, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ======== scrollPane1 ========
		{

			// ---- wifiAPTbl ----
			wifiAPTbl.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
					{ null, null, null, null }, { null, null, null, null }, { null, null, null, null },
					{ null, null, null, null }, { null, null, null, null }, { null, null, null, null },
					{ null, null, null, null }, { null, null, null, null }, { null, null, null, null },
					{ null, null, null, null }, },
					new String[] { "No.", "Wi\u00b2 AP IP Address", "SU IP Address", "SU MAC Address" }) {
				boolean[] columnEditable = new boolean[] { false, true, true, true };

				@Override
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return columnEditable[columnIndex];
				}
			});
			wifiAPTbl.setPreferredScrollableViewportSize(new Dimension(450, 194));
			scrollPane1.setViewportView(wifiAPTbl);
		}
		// The table spans layout columns 2 to 8 of row 5, the full width between the two growing
		// margins.
		add(scrollPane1, cc.xywh(2, 5, 7, 1));
	}

	/**
	 * get wifiAPTable
	 * @return
	 */
	public JTable getWifiAPTbl() {
		return wifiAPTbl;
	}

	/**
	 * set wifiAPTable
	 * @param wifiAPTbl
	 */
	public void setWifiAPTbl(JTable wifiAPTbl) {
		this.wifiAPTbl = wifiAPTbl;
	}

	/**
	 * get OpenSuBtn
	 * @return
	 */
	public JButton getOpenSUBtn() {
		return openSUBtn;
	}

	/**
	 * set OpenSuBtn
	 * @param openSUBtn
	 */
	public void setOpenSUBtn(JButton openSUBtn) {
		this.openSUBtn = openSUBtn;
	}

	/**
	 * get OpenApTn
	 * @return
	 */
	public JButton getOpenAPBtn() {
		return openAPBtn;
	}

	/**
	 * set OpenApBtn
	 * @param openAPBtn
	 */
	public void setOpenAPBtn(JButton openAPBtn) {
		this.openAPBtn = openAPBtn;
	}

}
