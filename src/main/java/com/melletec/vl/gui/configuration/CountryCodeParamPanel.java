/*
 * Builds a Swing form for a country code's settings: four non-editable text fields, two combo
 * boxes and an eleven-column sub-band table with word-wrapped headers and frequency cells. The
 * constructor first creates and lays out every component with FormLayout. It then runs the post
 * steps, which translate the panel, attach a SimpleRowTableModel and the renderers to the table,
 * and fill the learning combo. Those steps read the component fields, so they depend on the fields
 * existing first. Other code reaches the components through the getters and setters.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CountryCodeParamPanel extends JPanel 
{
	private static final long serialVersionUID = 78856443135L;
	/**
	 * One Internationalizer per class; package-visible and shared by the static labels below, so
	 * it must be declared before them to be set when they are translated.
	 */
	static final Internationalizer i18n = 
			Internationalizer.getInternationalizer(CountryCodeParamPanel.class);
	private static final String ENABLE = 
			i18n.translateString("enable");
	private static final String DISABLE = 
			i18n.translateString("disable");
	/**
	 * Number of table columns; the width loop visits indexes 0 to COL_NUMBER-1, so this must equal
	 * the length of COL_WIDTH and of the column-name array.
	 */
	private static final int COL_NUMBER = 11;
	/**
	 * Index of the only column given the wrapping cell renderer; its model column is declared as
	 * String, which the renderer's cast relies on.
	 */
	private static final int FREQUENCIES_COL = 1; 
	/**
	 * Pixel widths in column order, used as both preferred and maximum width; together they cap
	 * the table at 855 pixels (45+130+85+65+55+55+55+105+80+105+75).
	 */
	private static final Integer[] COL_WIDTH = {45,130,85,65,55,55,55,105,80,105,75};
	/**
	 * Translated header names in the same order as COL_WIDTH and the model's column definitions;
	 * index n here labels column n.
	 */
	private static final String[] COUNTRY_CODE_PARAM_TBL_COLS =
			new String[] { i18n.translateString("SubBand"),
						   i18n.translateString("Frequencies"),
						   i18n.translateString("Bandwidth"),
						   i18n.translateString("MaxTxPower"),
						   i18n.translateString("MaxEIRP"),
						   i18n.translateString("MinModLevel"),
						   i18n.translateString("MaxModLevel"),
						   i18n.translateString("BurstMode"),
						   i18n.translateString("MaxBurstDuration"),
						   i18n.translateString("DFSOption"),
						   i18n.translateString("MinHWRequired")};
	private JLabel countryCodeLbl;
	private JTextField countryCodeTxt;
	private JLabel dataEncryptionSupportLbl;
	private JTextField dataEncryptionSupportTxt;
	private JLabel aesEncryptionSupportLbl;
	private JTextField aesEncryptionSupportTxt;
	private JLabel authEncryptionSupportLbl;
	private JTextField authEncryptionSupportTxt;
	private JLabel subBandSelectLbl;
	private JComboBox subBandSelectCmb;
	private JLabel countryCodeLearningBySULbl;
	private JComboBox countryCodeLearningBySUCmb;
	private JLabel subBandTableLbl;
	private JScrollPane scrollPane4;
	private JTable countryCodeParametersTbl;
	private JLabel bottomTextLbl;

	/**
	 * Order matters: initComponents creates the fields that postInitComponents reads, and swapping
	 * the two calls would hit null fields.
	 */
	public CountryCodeParamPanel() {
		initComponents();
		postInitComponents();
	}

	/**
	 * Runs the translation over the whole panel before the table and combo are set up, then
	 * configures the table, then the combo.
	 */
	private void postInitComponents() 
	{
		i18n.getSwingInternationalizer().translateComponent(this);
		postCountryCodeParametersTbl();
		postCombo();
	}

	private void postCountryCodeParametersTbl() 
	{
		// Header cells get a fixed-height renderer whose text area wraps long translated names
		// instead of cutting them off.
		countryCodeParametersTbl.getTableHeader().setDefaultRenderer(new WordWrapTableHeadRenderer());
		// Column 0 and columns 2 to 10 are declared Integer and only the frequencies column is
		// String; the header is passed in along with the definitions.
		SimpleRowTableModel countryCodeParametersTblModel = new SimpleRowTableModel(
				new SimpleRowTableModel.ColumnDefinition[] {
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[0], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[1], String.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[2], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[3], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[4], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[5], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[6], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[7], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[8], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[9], Integer.class),
						new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[10], Integer.class)},
				countryCodeParametersTbl.getTableHeader()
				);
		SimpleRowTable simpleRowTable = new SimpleRowTable(
				countryCodeParametersTbl,
				countryCodeParametersTblModel,
				null);
		
		// The wrapping renderer is wrapped by the SimpleRowTable's own decorator for the
		// frequencies column, so that column keeps SimpleRowTable's rendering while its text
		// wraps.
		countryCodeParametersTbl.getColumnModel().getColumn(FREQUENCIES_COL).setCellRenderer(
				simpleRowTable.new RowCellRendererDecorator(new WordWrapTableCellRenderer(), FREQUENCIES_COL));	

		countryCodeParametersTbl.getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		
		// Marks each of the eleven columns read-only in the model and pins its width, so a column
		// cannot be dragged wider than its COL_WIDTH entry.
		for(int col = 0; col <= COL_NUMBER-1; col++)
		{
			countryCodeParametersTblModel.setColumnReadonly(col, true);
			TableColumn colModel = countryCodeParametersTbl.getColumnModel().getColumn(col);
			colModel.setPreferredWidth(COL_WIDTH[col]);
			colModel.setMaxWidth(COL_WIDTH[col]);
		}
	}

	private void postCombo() 
	{
		// Disable is listed first, so index 0 of the combo is DISABLE and index 1 is ENABLE,
		// matching the numbers passed as each item's first argument.
		ComboItem[] countryCodeLearningBySUItems = 
			{
				new ComboItem(0, DISABLE),
				new ComboItem(1, ENABLE)
			};
		
		countryCodeLearningBySUCmb.setModel(new DefaultComboBoxModel<>(countryCodeLearningBySUItems));
	}
	
	/**
	 * Renders a cell as a wrapping text area and grows the row to fit the wrapped text.
	 */
	private class WordWrapTableCellRenderer 
		extends JTextArea implements TableCellRenderer 
	{
		private static final long serialVersionUID = 45454879933L;

		public WordWrapTableCellRenderer() {
			setLineWrap(true);
			setWrapStyleWord(true);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) 
		{
			// The value must be a String or null, or the cast throws ClassCastException.
			setText((String) value);
			// Setting the width to the column's current width first makes the preferred height
			// reflect how many lines the text wraps into at that width.
			setSize(table.getColumnModel().getColumn(column).getWidth(),
					getPreferredSize().height);
			// The row height is changed only when it differs, because JTable.setRowHeight
			// revalidates and repaints the table, which would render the cell again.
			if (table.getRowHeight(row) != getPreferredSize().height) {
				table.setRowHeight(row, getPreferredSize().height);
			}
			setToolTipText(value == null ? "" : value.toString());
			return this;
		}
	}
	
	/**
	 * Header renderer: a JLabel used as a container, with a wrapping text area in the centre and a
	 * separate icon label on the right.
	 */
	private static class WordWrapTableHeadRenderer extends JLabel implements
			TableCellRenderer {
		private static final long serialVersionUID = 1L;
		private JTextArea jta = new JTextArea();
		private JLabel iconLabel = new JLabel();

		public WordWrapTableHeadRenderer() {
			// Fixed preferred size; the 51-pixel height leaves room for wrapped header text on
			// several lines.
			setPreferredSize(new Dimension(100, 51));
			setLayout(new BorderLayout(0, 0));
			// Borrows the look-and-feel header cell border so these headers match standard ones.
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			jta.setWrapStyleWord(true);
			jta.setLineWrap(true);
			jta.setOpaque(false);
			add(jta, BorderLayout.CENTER);
			add(iconLabel, BorderLayout.EAST);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			jta.setText(value == null ? "" : value.toString());
			setToolTipText(value == null ? "" : value.toString());
			return this;
		}

		/**
		 * Any icon set on the renderer is shown by iconLabel to the right of the wrapped text
		 * instead of by the label itself.
		 */
		@Override
		public void setIcon(Icon icon) {
			// The JLabel constructor calls setIcon before this class's field initializers run, so
			// iconLabel is still null on that first call.
			if (iconLabel != null)
				iconLabel.setIcon(icon);
		}
	}
	
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		countryCodeLbl = new JLabel();
		countryCodeTxt = new JTextField();
		dataEncryptionSupportLbl = new JLabel();
		dataEncryptionSupportTxt = new JTextField();
		aesEncryptionSupportLbl = new JLabel();
		aesEncryptionSupportTxt = new JTextField();
		authEncryptionSupportLbl = new JLabel();
		authEncryptionSupportTxt = new JTextField();
		subBandSelectLbl = new JLabel();
		subBandSelectCmb = new JComboBox();
		countryCodeLearningBySULbl = new JLabel();
		countryCodeLearningBySUCmb = new JComboBox();
		subBandTableLbl = new JLabel();
		scrollPane4 = new JScrollPane();
		countryCodeParametersTbl = new JTable();
		bottomTextLbl = new JLabel();
		CellConstraints cc = new CellConstraints();
		
		//======== this ========
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// Clears any preferred size so the FormLayout below computes it from the column and row
		// specs.
		setPreferredSize(null);
		// Columns 1 and 12 take all extra width with weight 1.0, which keeps the content centred;
		// labels go in column 5 and fields in the 90-dlu column 7. Rows alternate content and line
		// gaps, with a 10-dlu spacer in row 13 and a 150-dlu row 17 for the table.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(110)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(90)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(0)),
				new ColumnSpec(Sizes.dluX(110)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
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
				new RowSpec(Sizes.dluY(10)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(150)),
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));
		
		//---- countryCodeLbl ----
		countryCodeLbl.setText("CountryCode");
		// Labels are right-aligned so they sit flush against the fields in column 7.
		countryCodeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(countryCodeLbl, cc.xy(5, 1));

		//---- countryCodeTxt ----
		countryCodeTxt.setEditable(false);
		add(countryCodeTxt, cc.xy(7, 1));

		//---- dataEncryptionSupportLbl ----
		dataEncryptionSupportLbl.setText("DataEncryptionSupport");
		dataEncryptionSupportLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(dataEncryptionSupportLbl, cc.xy(5, 3));

		//---- dataEncryptionSupportTxt ----
		dataEncryptionSupportTxt.setEditable(false);
		add(dataEncryptionSupportTxt, cc.xy(7, 3));

		//---- aesEncryptionSupportLbl ----
		aesEncryptionSupportLbl.setText("AESEncryptionSupport");
		aesEncryptionSupportLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(aesEncryptionSupportLbl, cc.xy(5, 5));

		//---- aesEncryptionSupportTxt ----
		aesEncryptionSupportTxt.setEditable(false);
		add(aesEncryptionSupportTxt, cc.xy(7, 5));

		//---- authEncryptionSupportLbl ----
		authEncryptionSupportLbl.setText("AuthenticationEncryptionSupport");
		authEncryptionSupportLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(authEncryptionSupportLbl, cc.xy(5, 7));

		//---- authEncryptionSupportTxt ----
		authEncryptionSupportTxt.setEditable(false);
		add(authEncryptionSupportTxt, cc.xy(7, 7));

		//---- subBandSelectLbl ----
		subBandSelectLbl.setText("SubBandSelect");
		subBandSelectLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(subBandSelectLbl, cc.xy(5, 9));
		// The sub-band combo gets no model here; whatever fills it has to come from outside
		// through the getter.
		add(subBandSelectCmb, cc.xy(7, 9));

		//---- countryCodeLearningBySULbl ----
		countryCodeLearningBySULbl.setText("CountryCodeLearningBySU");
		countryCodeLearningBySULbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(countryCodeLearningBySULbl, cc.xy(5, 11));
		// Its model is replaced in postCombo with the disable and enable items.
		add(countryCodeLearningBySUCmb, cc.xy(7, 11));

		//---- subBandTableLbl ----
		subBandTableLbl.setText("SubBandTable");
		// The table caption starts in column 3, the left edge of the table below it.
		add(subBandTableLbl, cc.xy(3, 15));

		//======== scrollPane4 ========
		{

			//---- countryCodeParametersTbl ----
			countryCodeParametersTbl.setModel(new DefaultTableModel(
				new Object[][] {
					{null, null, null, null, null, null, null, null, null, null, null},
					{null, null, null, null, null, null, null, null, null, null, null},
					{null, null, null, null, null, null, null, null, null, null, null},
					{null, null, null, null, null, null, null, null, null, null, null},
					{null, null, null, null, null, null, null, null, null, null, null},
				},
				new String[] {
					"Sub Band", "Frequencies (MHz)", "Bandwidth (MHz)", "Max Tx Power (dbm)", "Max EIRP (dbm)", "Min Mod. Level", "Max Mod. Level", "Burst Mode", "Max Burst Duration", "DFS Option", "Min HW Required"
				}
			));
			// Sets the viewport size the scroll pane asks for; the 150-dlu row and FILL alignment
			// decide the height actually given.
			countryCodeParametersTbl.setPreferredScrollableViewportSize(new Dimension(450, 82));
			scrollPane4.setViewportView(countryCodeParametersTbl);
		}
		// Spans eight columns, 3 through 10, and fills row 17 vertically.
		add(scrollPane4, cc.xywh(3, 17, 8, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

		//---- bottomTextLbl ----
		bottomTextLbl.setText("bottomText");
		// Spans columns 1 to 5 in the last row.
		add(bottomTextLbl, cc.xywh(1, 21, 5, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	public JTextField getCountryCodeTxt() {
		return countryCodeTxt;
	}

	/**
	 * Only the field changes; the component already added to the panel stays where it is, and
	 * later calls to the matching getter return the new object.
	 */
	public void setCountryCodeTxt(JTextField countryCodeTxt) {
		this.countryCodeTxt = countryCodeTxt;
	}

	public JTextField getDataEncryptionSupportTxt() {
		return dataEncryptionSupportTxt;
	}

	public void setDataEncryptionSupportTxt(JTextField dataEncryptionSupportTxt) {
		this.dataEncryptionSupportTxt = dataEncryptionSupportTxt;
	}

	public JTextField getAesEncryptionSupportTxt() {
		return aesEncryptionSupportTxt;
	}

	public void setAesEncryptionSupportTxt(JTextField aesEncryptionSupportTxt) {
		this.aesEncryptionSupportTxt = aesEncryptionSupportTxt;
	}

	public JTextField getAuthEncryptionSupportTxt() {
		return authEncryptionSupportTxt;
	}

	public void setAuthEncryptionSupportTxt(JTextField authEncryptionSupportTxt) {
		this.authEncryptionSupportTxt = authEncryptionSupportTxt;
	}


	public JComboBox getSubBandSelectCmb() {
		return subBandSelectCmb;
	}

	public void setSubBandSelectCmb(JComboBox subBandSelectCmb) {
		this.subBandSelectCmb = subBandSelectCmb;
	}

	public JComboBox getCountryCodeLearningBySUCmb() {
		return countryCodeLearningBySUCmb;
	}

	public void setCountryCodeLearningBySUCmb(JComboBox countryCodeLearningBySUCmb) {
		this.countryCodeLearningBySUCmb = countryCodeLearningBySUCmb;
	}

	public JTable getCountryCodeParametersTbl() {
		return countryCodeParametersTbl;
	}

	public void setCountryCodeParametersTbl(JTable countryCodeParametersTbl) {
		this.countryCodeParametersTbl = countryCodeParametersTbl;
	}

	public JLabel getCountryCodeLearningBySULbl() {
		return countryCodeLearningBySULbl;
	}

	public void setCountryCodeLearningBySULbl(JLabel countryCodeLearningBySULbl) {
		this.countryCodeLearningBySULbl = countryCodeLearningBySULbl;
	}

	public JLabel getSubBandSelectLbl() {
		return subBandSelectLbl;
	}

	public void setSubBandSelectLbl(JLabel subBandSelectLbl) {
		this.subBandSelectLbl = subBandSelectLbl;
	}

	public JLabel getBottomTextLbl() {
		return bottomTextLbl;
	}

	public void setBottomTextLbl(JLabel bottomTextLbl) {
		this.bottomTextLbl = bottomTextLbl;
	}

	
}
