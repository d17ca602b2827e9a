/*
 * Builds the Swing panel that AUGatewaysConfigForm fills: a read-only active-calls field, labels,
 * a web cut-through button and a gateways table in a scroll pane, laid out with a JGoodies
 * FormLayout. The constructor first runs initComponents, which creates and places the components.
 * It then runs postInitComponents, which translates the panel and sets the table up with a
 * four-column SimpleRowTableModel and single selection. The form reaches the field, button and
 * table through the getters and writes values into them itself.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.Borders;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class AUGatewaysPanel extends JPanel {

	private static final int INDEX_COL = 0;
	/**
	 * Must stay declared before GATEWAYS_TBL_COLS, because static fields initialize in textual
	 * order and the header array calls i18n while it is built. It is package-visible so
	 * AUGatewaysConfigForm can translate gateway type names.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(AUGatewaysPanel.class);
	private static final String[] GATEWAYS_TBL_COLS = { i18n.translateString("no"), i18n.translateString("IP"),
			i18n.translateString("type"), i18n.translateString("noOfVoiceCalls") };
	/**
	 * Matches the length of GATEWAYS_TBL_COLS and the four column definitions in
	 * postGatewaysTable.
	 */
	private static final int COL_NUMBER = 4;

	public AUGatewaysPanel() {
		// initComponents must run first, since postInitComponents translates the components it
		// added and reconfigures the table it created.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		i18n.getSwingInternationalizer().translateComponent(this);
		postGatewaysTable();
	}

	private void postGatewaysTable() {
		// Column classes are Integer, String, Integer, Integer in the order of GATEWAYS_TBL_COLS;
		// AUGatewaysConfigForm's column constants index into this same order.
		SimpleRowTableModel gatewaysTblModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[] {
				new SimpleRowTableModel.ColumnDefinition(GATEWAYS_TBL_COLS[0], Integer.class),
				new SimpleRowTableModel.ColumnDefinition(GATEWAYS_TBL_COLS[1], String.class),
				new SimpleRowTableModel.ColumnDefinition(GATEWAYS_TBL_COLS[2], Integer.class),
				new SimpleRowTableModel.ColumnDefinition(GATEWAYS_TBL_COLS[3], Integer.class) }, gatewaysTbl
				.getTableHeader());
		// AUGatewaysConfigForm casts the table's model to SimpleRowTableModel, which depends on
		// this wrapper putting gatewaysTblModel on gatewaysTbl.
		new SimpleRowTable(gatewaysTbl, gatewaysTblModel, null);

		// all columns are read only
		for (int col = 0; col <= COL_NUMBER - 1; col++) {
			gatewaysTblModel.setColumnReadonly(col, true);
		}
		// Keeps the narrow index column between 30 and 40 pixels wide.
		gatewaysTbl.getColumnModel().getColumn(INDEX_COL).setMinWidth(30);
		gatewaysTbl.getColumnModel().getColumn(INDEX_COL).setMaxWidth(40);
		ListSelectionModel selectionModel = gatewaysTbl.getSelectionModel();
		// Single selection leaves performWebCutThrough exactly one row to read.
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	private void initComponents() {		
		nbOfActiveVoiceCallsLbl = new JLabel();
		nbOfActiveVoiceCallsTxt = new JTextField();
		gatewaysTblLbl = new JLabel();
		openBtn = new JButton();
		scrollPane1 = new JScrollPane();
		gatewaysTbl = new JTable();

		CellConstraints cc = new CellConstraints();

		this.setMinimumSize(new Dimension(600, 400));
		this.setPreferredSize(null);
		this.setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// Ten columns and twelve rows. Columns 1 and 10 take all spare width (weight 1.0), which
		// centres the content. Column 4 is fixed at 70 dlu for the text field, and row 7 is 103
		// dlu tall for the table.
		this.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(70)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) },
				new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(20)), FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, new RowSpec(Sizes.dluY(103)), FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec(Sizes.dluY(10)), FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC }));

		// ---- lbl ----
		nbOfActiveVoiceCallsLbl.setText("NumberOfActiveVoiceCalls");
		// cc.xy takes column then row: column 2, row 1, beside the field placed in column 4.
		this.add(nbOfActiveVoiceCallsLbl, cc.xy(2, 1));

		// ---- txt ----
		nbOfActiveVoiceCallsTxt.setEditable(false);
		this.add(nbOfActiveVoiceCallsTxt, cc.xy(4, 1));

		// ---- lbl ----
		gatewaysTblLbl.setText("GatewaysTable");
		this.add(gatewaysTblLbl, cc.xy(2, 5));

		// ---- btn ----
		openBtn.setText("WebCutThrough");
		this.add(openBtn, cc.xy(6, 5));

		// postGatewaysTable afterwards sets the table up with a SimpleRowTableModel whose columns
		// are all marked read-only, so these ten empty rows and edit flags only apply until then.
		gatewaysTbl.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null }, }, new String[] { "No.", "IP", "Type",
				"No. of Voice Calls" }) {
			boolean[] columnEditable = new boolean[] { false, true, true, true };

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return columnEditable[columnIndex];
			}
		});
		gatewaysTbl.setPreferredScrollableViewportSize(new Dimension(300, 162));
		scrollPane1.setViewportView(gatewaysTbl);
		// Spans columns 2 through 6 (width 5) in row 7, so the table lines up under the label in
		// column 2 and the button in column 6.
		this.add(scrollPane1, cc.xywh(2, 7, 5, 1));		
	}

	private JLabel nbOfActiveVoiceCallsLbl;

	private JTextField nbOfActiveVoiceCallsTxt;

	private JLabel gatewaysTblLbl;

	private JButton openBtn;

	private JScrollPane scrollPane1;

	/**
	 * Created in initComponents and reconfigured in postGatewaysTable. The setters below only
	 * replace the field reference; they neither add the new component to the panel nor repeat that
	 * setup.
	 */
	private JTable gatewaysTbl;

	/**
	 * @return the nbOfActiveVoiceCallsTxt
	 */
	public JTextField getNbOfActiveVoiceCallsTxt() {
		return nbOfActiveVoiceCallsTxt;
	}

	/**
	 * @param nbOfActiveVoiceCallsTxt
	 *            the nbOfActiveVoiceCallsTxt to set
	 */
	public void setNbOfActiveVoiceCallsTxt(JTextField nbOfActiveVoiceCallsTxt) {
		this.nbOfActiveVoiceCallsTxt = nbOfActiveVoiceCallsTxt;
	}

	/**
	 * @return the openBtn
	 */
	public JButton getOpenBtn() {
		return openBtn;
	}

	/**
	 * @param openBtn
	 *            the openBtn to set
	 */
	public void setOpenBtn(JButton openBtn) {
		this.openBtn = openBtn;
	}

	/**
	 * @return the gatewaysTbl
	 */
	public JTable getGatewaysTbl() {
		return gatewaysTbl;
	}

	/**
	 * @param gatewaysTbl
	 *            the gatewaysTbl to set
	 */
	public void setGatewaysTbl(JTable gatewaysTbl) {
		this.gatewaysTbl = gatewaysTbl;
	}

}
