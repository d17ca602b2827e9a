/*
 * Builds a display-only Swing form for country code details: read-only text fields, three combo
 * boxes and an eleven-column sub-band table, laid out on a JGoodies FormLayout grid. The
 * constructor first runs initComponents, which creates every component, gives it a literal text
 * and places it on the grid. It then runs postInitComponents, which passes the finished component
 * tree to the translator, rebuilds the table around a SimpleRowTableModel with translated column
 * titles and word-wrapping renderers, and fills the learning combo. Outside code reads and fills
 * the components through the getters; each setter only reassigns the field, and the component
 * already added to the panel stays where it is.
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

public class CountryCodeAdvancedParamPanel extends javax.swing.JPanel {
	
	private static final long serialVersionUID = 78856443135L;
	/**
	 * Keyed by CountryCodeParamPanel.class rather than this class, so both the string lookups
	 * below and the component translation go through that class's internationalizer.
	 */
	final static Internationalizer i18n = Internationalizer.getInternationalizer(CountryCodeParamPanel.class);
	private static final String ENABLE = i18n.translateString("enable");
	private static final String DISABLE = i18n.translateString("disable");
	/**
	 * Must equal the length of COL_WIDTH and of COUNTRY_CODE_PARAM_TBL_COLS, because the width
	 * loop indexes COL_WIDTH[col] for col 0..COL_NUMBER-1; a larger value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int COL_NUMBER = 11;
	/**
	 * Index of the only String column, which is the only one given the wrapping cell renderer that
	 * sets row heights.
	 */
	private static final int FREQUENCIES_COL = 1;
	/**
	 * Pixel widths used as both preferred and maximum width, so no column can be widened past its
	 * entry; together they cap the table at 45+130+85+65+55+55+55+105+80+105+75 = 855 pixels.
	 */
	private static final Integer COL_WIDTH[] = {45,130,85,65,55,55,55,105,80,105,75};
	/**
	 * Array position i supplies the title of table column i, so the order here fixes the column
	 * order of the model.
	 */
	private static final String COUNTRY_CODE_PARAM_TBL_COLS[] = {i18n.translateString("SubBand"),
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
	private JLabel countryCodeSelectLbl;
	private JComboBox countryCodeSelectCmb;
	private JLabel subBandTableLbl;
	private JScrollPane scrollPane4;
	private JTable countryCodeParametersTbl;
	private JLabel warningSUEZLbl;
	private JLabel bottomTextLbl;

	/**
	 * Order matters: postInitComponents reads fields that only initComponents creates.
	 */
	public CountryCodeAdvancedParamPanel() {
		initComponents();
		postInitComponents();
	}
	
	private void postInitComponents(){
		// Runs after initComponents so the literal texts set there are already on the components
		// when the tree is handed to the translator.
		i18n.getSwingInternationalizer().translateComponent(this);
		postCountryCodeParametersTbl();
		postCombo();
	}
	
	/**
	 * Column 1 is typed String and the other ten Integer; the model and the table header are
	 * handed to SimpleRowTable along with the table.
	 */
	private void postCountryCodeParametersTbl(){
		// The header renderer is set first, so the header handed to the model below already uses
		// it.
		countryCodeParametersTbl.getTableHeader().setDefaultRenderer(new WordWrapTableHeadRenderer());
		SimpleRowTableModel countryCodeParametersTblModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]{
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[0], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[1], String.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[2], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[3], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[4], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[5], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[6], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[7], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[8], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[9], Integer.class ),
				new SimpleRowTableModel.ColumnDefinition(COUNTRY_CODE_PARAM_TBL_COLS[10], Integer.class )
		},countryCodeParametersTbl.getTableHeader());		
		SimpleRowTable simpleRowTable = new SimpleRowTable(countryCodeParametersTbl, countryCodeParametersTblModel, null);
		// RowCellRendererDecorator is an inner class of SimpleRowTable, so it is created through
		// that instance with simpleRowTable.new; it wraps the word-wrap renderer for the
		// Frequencies column only.
		countryCodeParametersTbl.getColumnModel().getColumn(FREQUENCIES_COL).setCellRenderer(simpleRowTable.new RowCellRendererDecorator(new WordWrapTableCellRenderer(), FREQUENCIES_COL));
		countryCodeParametersTbl.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// For col 0 through 10, each column is made read-only in the model and given equal
		// preferred and maximum widths, e.g. column 1 gets 130 for both. The column model must
		// hold eleven columns by this point, or getColumn(col) fails.
		for(int col=0; col <= COL_NUMBER - 1; col++){
	
			countryCodeParametersTblModel.setColumnReadonly(col, true);
			TableColumn colModel = countryCodeParametersTbl.getColumnModel().getColumn(col);
			colModel.setPreferredWidth(COL_WIDTH[col]);
			colModel.setMaxWidth(COL_WIDTH[col]);
		}
	}
	
	/**
	 * Only the learning combo gets items here; the sub-band and country code combos stay empty
	 * until outside code fills them through their getters.
	 */
	private void postCombo(){
		
		// Item value 0 means disable and 1 means enable, so each item's value equals its list
		// index. DefaultComboBoxModel built from an array selects its first element, so DISABLE is
		// shown initially.
		ComboItem[] countryCodeLearningBySUItems = {
				new ComboItem(0, DISABLE),
				new ComboItem(1, ENABLE)
			};
			countryCodeLearningBySUCmb.setModel(new DefaultComboBoxModel(countryCodeLearningBySUItems));


	}
	
	/**
     * JTable Cell Renderer for wrapping longer lines of text and enabling the auto-height of rows
     */
    private class WordWrapTableCellRenderer extends JTextArea implements TableCellRenderer
    {
		private static final long serialVersionUID = 45454879933L;

		public WordWrapTableCellRenderer()
	    {
	        this.setLineWrap(true);
	        this.setWrapStyleWord(true);
	    }

	    /**
	     * Value must be a String or null, because of the cast; null gives an empty text area and
	     * an empty tooltip.
	     */
	    public Component getTableCellRendererComponent(JTable table,
	        Object value, boolean isSelected, boolean hasFocus, int row,
	        int column)
	    {
	        this.setText((String)value);

	        // Size the text area to the column width so its preferred height reflects the wrapped content
	        this.setSize(table.getColumnModel().getColumn(column).getWidth(), this.getPreferredSize().height);

	        // Check to see if the height of the current row needs to be updated based on the current cell preferred height
	        if (table.getRowHeight (row) != this.getPreferredSize().height)
	        {
	            // Sets the row to this cell's wrapped height, which may shrink the row as well as
	            // grow it. For example, a 130-pixel column holding text that wraps to three lines
	            // makes the whole row three text lines tall. The inequality check skips the call
	            // when nothing changed, since setRowHeight makes the table recompute its layout.
	            table.setRowHeight (row, this.getPreferredSize().height);
	        }
	        // Carries the full text, since the fixed maximum column width can still clip long
	        // content.
	        this.setToolTipText(value == null ? "" : value.toString());
	        return this;
	    }
    }

    /**
     * JTable Head Renderer for wrapping longer header text
     */
	private static class WordWrapTableHeadRenderer extends JLabel implements TableCellRenderer {
		private static final long serialVersionUID = 1;
		/**
		 * Header text goes into a wrapping text area in the centre, and any icon goes into a
		 * separate label on the east side.
		 */
		private JTextArea jta = new JTextArea();
		private JLabel iconLabel = new JLabel();

		public WordWrapTableHeadRenderer() {
			super();
			// The table header takes its height from the renderer's preferred height, so headers
			// are 51 pixels tall; the width of 100 is overridden by the column widths.
			setPreferredSize(new Dimension(100, 51));
			setLayout(new BorderLayout(0, 0));
			// Borrows the current look and feel's header cell border, so header cells keep a
			// native outline even though a JLabel with its own layout is drawn instead.
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			jta.setWrapStyleWord(true);
			jta.setLineWrap(true);
			// Non-opaque so the label's own background shows through behind the wrapped text.
			jta.setOpaque(false);
			add(jta, BorderLayout.CENTER);
			add(iconLabel, BorderLayout.EAST);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			jta.setText(value == null ? "" : value.toString());
			this.setToolTipText(value == null ? "" : value.toString());
			return this;
		}

		/**
		 * JLabel's no-argument constructor calls setIcon before this subclass's field initializers
		 * run, so iconLabel is still null during that first call; the null check lets construction
		 * finish. Later icons are routed to the east label instead of the JLabel itself.
		 */
		@Override
		public void setIcon(Icon icon) {
			if (iconLabel != null)
				iconLabel.setIcon(icon);
		}
	}
	
	/**
	 * Grid columns 1 and 12 have weight 1.0 and absorb extra width on both sides, which centres
	 * the labels in column 5 and the fields in column 7. Odd rows hold components and even rows
	 * are line gaps. Row 15 is a fixed 10 dlu spacer, row 19 is 150 dlu for the table, and row 21
	 * grows vertically.
	 */
	private void initComponents() {
		countryCodeLbl = new JLabel();
		countryCodeTxt = new JTextField();
		dataEncryptionSupportLbl = new JLabel();
		dataEncryptionSupportTxt = new JTextField();
		aesEncryptionSupportLbl = new JLabel();
		aesEncryptionSupportTxt = new JTextField();
		authEncryptionSupportLbl = new JLabel();
		authEncryptionSupportTxt = new JTextField();
		subBandSelectLbl = new JLabel();
		subBandSelectCmb = new JComboBox<ComboItem>();
		countryCodeLearningBySULbl = new JLabel();
		countryCodeLearningBySUCmb = new JComboBox<ComboItem>();
		countryCodeSelectLbl = new JLabel();
		countryCodeSelectCmb = new JComboBox<ComboItem>();
		subBandTableLbl = new JLabel();
		scrollPane4 = new JScrollPane();
		countryCodeParametersTbl = new JTable();
		warningSUEZLbl = new JLabel();
		bottomTextLbl = new JLabel();
		CellConstraints cc = new CellConstraints();
		
		// Gives the panel a 5 dlu empty margin on all four sides.
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		setPreferredSize(null);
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
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		// Literal text set here before postInitComponents runs the translator over the component
		// tree.
		countryCodeLbl.setText("CountryCode");
		countryCodeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(countryCodeLbl, cc.xy(5, 1));

		countryCodeTxt.setEditable(false);
		add(countryCodeTxt, cc.xy(7, 1));

		dataEncryptionSupportLbl.setText("DataEncryptionSupport");
		dataEncryptionSupportLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(dataEncryptionSupportLbl, cc.xy(5, 3));

		dataEncryptionSupportTxt.setEditable(false);
		add(dataEncryptionSupportTxt, cc.xy(7, 3));

		aesEncryptionSupportLbl.setText("AESEncryptionSupport");
		aesEncryptionSupportLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(aesEncryptionSupportLbl, cc.xy(5, 5));

		aesEncryptionSupportTxt.setEditable(false);
		add(aesEncryptionSupportTxt, cc.xy(7, 5));

		authEncryptionSupportLbl.setText("AuthenticationEncryptionSupport");
		authEncryptionSupportLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(authEncryptionSupportLbl, cc.xy(5, 7));

		authEncryptionSupportTxt.setEditable(false);
		add(authEncryptionSupportTxt, cc.xy(7, 7));

		subBandSelectLbl.setText("SubBandSelect");
		subBandSelectLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(subBandSelectLbl, cc.xy(5, 9));

		add(subBandSelectCmb, cc.xy(7, 9));

		countryCodeLearningBySULbl.setText("CountryCodeLearningBySU");
		countryCodeLearningBySULbl.setHorizontalAlignment(SwingConstants.RIGHT);
		add(countryCodeLearningBySULbl, cc.xy(5, 11));

		add(countryCodeLearningBySUCmb, cc.xy(7, 11));

		countryCodeSelectLbl.setText("CountryCodeSelect");
		// Only this label is tied to its combo with setLabelFor; its right alignment comes from
		// the cell constraint rather than setHorizontalAlignment.
		countryCodeSelectLbl.setLabelFor(countryCodeSelectCmb);
		add(countryCodeSelectLbl, cc.xywh(5, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		add(countryCodeSelectCmb, cc.xy(7, 13));

		subBandTableLbl.setText("SubBandTable");
		add(subBandTableLbl, cc.xy(3, 17));

		// Placeholder model with five empty rows and English titles; its eleven columns are what
		// give the column model the indexes 0..10 that postCountryCodeParametersTbl later reads.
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
		// Width and height of the scroll pane's viewport, used for layout before any rows are
		// filled.
		countryCodeParametersTbl.setPreferredScrollableViewportSize(new Dimension(450, 82));
		scrollPane4.setViewportView(countryCodeParametersTbl);
		// Spans grid columns 3 through 10 and fills the 150 dlu row vertically.
		add(scrollPane4, cc.xywh(3, 19, 8, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

		warningSUEZLbl.setText("bottomTextSUEZwarning");
		warningSUEZLbl.setHorizontalAlignment(SwingConstants.LEFT);
		// Spans all twelve grid columns, so the warning can use the full panel width.
		add(warningSUEZLbl, cc.xywh(1, 23, 12, 1));

		bottomTextLbl.setText("bottomText");
		// Spans grid columns 1 to 5 only, on the last row.
		add(bottomTextLbl, cc.xywh(1, 25, 5, 1));
	}

	/**
	 * The accessors expose the live components so outside code can fill values and read
	 * selections.
	 */
	public JLabel getWarningSUEZLbl() {
		return warningSUEZLbl;
	}
	public void setWarningSUEZLbl(JLabel warningSUEZLbl) {
		this.warningSUEZLbl = warningSUEZLbl;
	}
	public JTextField getCountryCodeTxt() {
		return countryCodeTxt;
	}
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

	public JComboBox getCountryCodeSelectCmb() {
		return countryCodeSelectCmb;
	}

	public void setCountryCodeSelectCmb(JComboBox countryCodeSelectCmb) {
		this.countryCodeSelectCmb = countryCodeSelectCmb;
	}

	public JLabel getBottomTextLbl() {
		return bottomTextLbl;
	}

	public void setBottomTextLbl(JLabel bottomTextLbl) {
		this.bottomTextLbl = bottomTextLbl;
	}
}
