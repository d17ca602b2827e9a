/*
 * A Swing panel that lists associated SUs in an eight-column table, with two buttons above it, two
 * buttons below it and a titled "Details" block of fifteen read-only label and text-field pairs.
 * The constructor runs initComponents, which creates and lays out every child, and then
 * postInitComponents, which translates the panel and configures the table. That order matters
 * because postTable reads the header and column model of the table built in initComponents. Other
 * code reaches the children only through the getters. The setters just reassign a field and never
 * add the new component to the layout.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition;
import com.melletec.util.IpAddress;
import com.melletec.util.MacAddress;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * 
 * Panel showing information about the SUs of an AU
 */
public class AUSUsInformationPanel extends JPanel
{
	// Serial Version UID
    private static final long serialVersionUID = 221466388799856L;    // Translation methods support
    /**
     * Static initializers run in textual order, so this must stay above the translated strings
     * below; moving it lower would leave it null when they call translateString.
     */
    static final Internationalizer i18n = Internationalizer.getInternationalizer(AUSUsInformationPanel.class);
    public static ArrayList<String> brzaccVLUnitTypes = new ArrayList<String>();    //---------------Table field name string-------------------------------------------
    /**
     * Header texts are translated once, at class load, and are shared by every instance; their
     * column order is set by the ColumnDefinition array in postTable, not by the order here.
     */
    private static final String RUNNING_SWVERSION = i18n.translateString("runningSWVersion");
    private static final String MAC_ADDRESS = i18n.translateString("macAddress");
    private static final String SHADOW_SWVERSION = i18n.translateString("shadowSWVersion");
    private static final String MAIN_SWVERSION = i18n.translateString("mainSWVersion");
    private static final String HW_REVISION = i18n.translateString("hwRevision");
    private static final String UNIT_TYPE = i18n.translateString("unitType");
    private static final String IP_ADDRESS = i18n.translateString("ipAddress");
    /**
     * Header of the first column, which the model types as Integer.
     */
    private static final String NO = i18n.translateString("no"); //---------------Table property define--------------------------------------------------
    /**
     * Preferred widths in pixels, indexed by column: 35 for NO, 170 for MAC_ADDRESS, 125 for
     * IP_ADDRESS, and so on through 150 for RUNNING_SWVERSION. The total is 985, and
     * AUTO_RESIZE_ALL_COLUMNS scales these to the viewport, so they behave as proportions rather
     * than fixed sizes.
     */
    private static final Integer[] COL_WIDTH = {35, 170, 125, 130, 110, 120, 145, 150};
    /**
     * Must equal both the number of ColumnDefinitions in postTable and the length of COL_WIDTH; a
     * larger value makes the loop index past COL_WIDTH or the column model.
     */
    private static final Integer COL_NUMBER = 8;

    /**
     * initComponents must come first: postInitComponents works on the children it creates, and
     * those are all null until it runs.
     */
    public AUSUsInformationPanel()
    {
        initComponents();
        postInitComponents();
    }

    /**
     * Translation runs after every child exists, so the whole tree built in initComponents is
     * handed to the internationalizer in one call.
     */
    private void postInitComponents()
    {
        // Translate labels
        i18n.getSwingInternationalizer().translateComponent(this);

        // -- Generate the table fields --
        postTable();
    }

    /**
     * Builds a typed model whose eight headers come from the translated constants, then makes
     * every column read-only, applies the preferred widths and restricts selection to one row. The
     * headers are tied to the table's own JTableHeader, which initComponents has already created.
     */
    private void postTable()
    {
        // Define the table fields
        // Mac Address and IP Address are self defined data types
        SimpleRowTableModel suInformationTblModel = new SimpleRowTableModel(new ColumnDefinition[]{new ColumnDefinition(NO, Integer.class), new ColumnDefinition(MAC_ADDRESS, MacAddress.class), new ColumnDefinition(IP_ADDRESS, IpAddress.class), new ColumnDefinition(UNIT_TYPE, String.class), new ColumnDefinition(HW_REVISION, String.class), new ColumnDefinition(MAIN_SWVERSION, String.class), new ColumnDefinition(SHADOW_SWVERSION, String.class), new ColumnDefinition(RUNNING_SWVERSION, String.class)}, suInformationTbl.getTableHeader());
        // Only the construction matters here; the SimpleRowTable instance is not stored in any
        // field.
        @SuppressWarnings("unused")
		SimpleRowTable simpleRowSuInformationTbl = new SimpleRowTable(suInformationTbl, suInformationTblModel, null); // Adjust the header settings - column width and columns can not modified

        // Runs col = 0 through COL_NUMBER - 1, so 0..7. For example, col = 1 marks the MAC column
        // read-only and gives it a preferred width of COL_WIDTH[1] = 170.
        for (int col = 0; col <= COL_NUMBER - 1; col++)
        {
            // This covers column 0 as well, although the placeholder model from initComponents
            // marks that column editable.
            suInformationTblModel.setColumnReadonly(col, true);
            // The cast holds for JTable's default column model. getColumn throws if the table has
            // fewer than eight columns at this point.
            TableColumn colModel = ((DefaultTableColumnModel) suInformationTbl.getColumnModel()).getColumn(col);
            colModel.setPreferredWidth(COL_WIDTH[col]);
        } // Define the selection should be single

        // At most one row can be selected, so a getSelectedRow() on this table identifies a single
        // SU row or returns -1.
        ListSelectionModel SudownLinkTableSelectionModel = suInformationTbl.getSelectionModel();
        SudownLinkTableSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    /**
     * Returns the button created in initComponents; unlike the other buttons, it has no setter.
     */
    public JButton getCutthroughBtn()
	{
		return cutthroughBtn;
	}

    /**
     * Creates every component first, then lays them out on a 19-column grid. Odd columns hold
     * content and even columns are label gaps; columns 1 and 19 grow equally, which keeps the
     * content centred. Rows: 1 holds the top buttons, 3 the table, 5 the disassociate buttons and
     * 6 the details block, with gap rows at 2 and 4 only.
     */
    @SuppressWarnings("serial")
	private void initComponents()
    {
        cutthroughBtn = new JButton();
        openBtn = new JButton();
        scrollPane1 = new JScrollPane();
        suInformationTbl = new JTable();
        disassociateSUBtn = new JButton();
        disassociateAllSUsBtn = new JButton();
        panel2 = new JPanel();
        panel1 = new JPanel();
        suNameLbl = new JLabel();
        suNameTxt = new JTextField();
        ageLbl = new JLabel();
        ageTxt = new JTextField();
        distanceLbl = new JLabel();
        distanceTxt = new JTextField();
        uplinkSNRLbl = new JLabel();
        uplinkSNRTxt = new JTextField();
        rssiPropertyLblPanel = new JPanel();
        rssiLbl = new JLabel();
        rssiPropertyTxtPanel = new JPanel();
        rssiTxt = new JTextField();
        maxModLevelLbl = new JLabel();
        maxModLevelTxt = new JTextField();
        cpldVersionLbl = new JLabel();
        cpldVersionTxt = new JTextField();
        bootVersionLbl = new JLabel();
        bootVersionTxt = new JTextField();
        atpcOptionLbl = new JLabel();
        atpcOptionTxt = new JTextField();
        adaptiveModOptionLbl = new JLabel();
        adaptiveModOptionTxt = new JTextField();
        burstModeOptionLbl = new JLabel();
        burstModeOptionTxt = new JTextField();
        concatenateOptionLbl = new JLabel();
        concatenateOptionTxt = new JTextField();
        securityModeLbl = new JLabel();
        securityModeTxt = new JTextField();
        authAlgorithmLbl = new JLabel();
        authAlgorithmTxt = new JTextField();
        dataEncryptionOptLbl = new JLabel();
        dataEncryptionOptTxt = new JTextField();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Leaves 5 dialog units of padding on every side of the panel.
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // Clearing any explicit size lets FormLayout compute the preferred size from the grid.
        setPreferredSize(null);
        // Columns 3, 5 and 7 are fixed at 50 dlu and column 9 at 20 dlu; these give the table a
        // minimum width. Columns 11, 13, 15 and 17 take the default size of whatever button sits
        // in them.
        setLayout(new FormLayout(
        	new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0d),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0d)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }
        ));

        //---- cutthroughBtn ----
        cutthroughBtn.setText("WebCutThrough");
        // Columns 15 and 17 end at the table's right edge, because the table spans 15 columns from
        // column 3, which is 3 + 15 - 1 = 17.
        add(cutthroughBtn, cc.xy(15, 1));

        //---- openBtn ----
        openBtn.setText("Open");
        add(openBtn, cc.xy(17, 1));

        //======== scrollPane1 ========
        {

            //---- suInformationTbl ----
            suInformationTbl.setModel(new DefaultTableModel(
                new Object[][] {
                    {null, null, null, null, null, null, null, null},
                },
                new String[] {
                    null, null, null, null, null, null, null, null
                }
            ) {
                // A placeholder with one empty row and eight null headers. It stays in place until
                // postTable runs. Only the first column is editable here.
                boolean[] columnEditable = new boolean[] {
                    true, false, false, false, false, false, false, false
                };
                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    // columnIndex must be 0..7, because the array has eight entries.
                    return columnEditable[columnIndex];
                }
            });
            // This is only the preferred viewport size, 450 by 98 pixels; the FILL alignment below
            // can stretch the scroll pane vertically within its row.
            suInformationTbl.setPreferredScrollableViewportSize(new Dimension(450, 98));
            // Spreads any width change across all columns, so each column keeps roughly its share
            // of the COL_WIDTH total of 985.
            suInformationTbl.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            scrollPane1.setViewportView(suInformationTbl);
        }
        // Spans columns 3 to 17 in row 3, with default horizontal alignment and vertical fill.
        add(scrollPane1, cc.xywh(3, 3, 15, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

        //---- disassociateSUBtn ----
        disassociateSUBtn.setText("DisassociateSU");
        // Both disassociate buttons sit in row 5, columns 11 and 13, left of the top buttons at 15
        // and 17.
        add(disassociateSUBtn, cc.xy(11, 5));

        //---- disassociateAllSUsBtn ----
        disassociateAllSUsBtn.setText("DisassociateAllSUs");
        add(disassociateAllSUsBtn, cc.xy(13, 5));

        //======== panel2 ========
        {
            // panel1 sits in a fixed 300 dlu middle column between two equally growing columns, so
            // the details block stays centred and never widens with the window.
            panel2.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0d),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(300)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0d)
                },
                RowSpec.decodeSpecs("default")));

            //======== panel1 ========
            {
                // This title is a literal string and is not a field, so only this border object
                // holds it.
                panel1.setBorder(new TitledBorder("Details"));
                // There are thirty rows: fifteen default content rows at 1, 3, ..., 29, separated
                // by 1 dlu gaps, plus a final 5 dlu row under the last pair. Labels go in column 3
                // at default width, and values go in column 5 at a fixed 70 dlu.
                panel1.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0d),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(70)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0d)
                    },
                    RowSpec.decodeSpecs("default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, " +
                    "default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, " +
                    "default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, " +
                    "default, 5dlu")));

                //---- suNameLbl ----
                suNameLbl.setText("SUName");
                // Right alignment makes every label end against the value column, whatever its
                // text width.
                suNameLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(suNameLbl, cc.xy(3, 1));

                //---- suNameTxt ----
                suNameTxt.setEditable(false);
                // Read-only for the user; its text is filled in through getSuNameTxt by the code
                // that owns this panel.
                panel1.add(suNameTxt, cc.xy(5, 1));

                //---- ageLbl ----
                ageLbl.setText("Age");
                ageLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(ageLbl, cc.xy(3, 3));

                //---- ageTxt ----
                ageTxt.setEditable(false);
                panel1.add(ageTxt, cc.xy(5, 3));

                //---- distanceLbl ----
                distanceLbl.setText("Distance");
                distanceLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(distanceLbl, cc.xy(3, 5));

                //---- distanceTxt ----
                distanceTxt.setEditable(false);
                panel1.add(distanceTxt, cc.xy(5, 5));

                //---- uplinkSNRLbl ----
                uplinkSNRLbl.setText("UplinkSNR");
                uplinkSNRLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(uplinkSNRLbl, cc.xy(3, 7));

                //---- uplinkSNRTxt ----
                uplinkSNRTxt.setEditable(false);
                panel1.add(uplinkSNRTxt, cc.xy(5, 7));

                //======== rssiPropertyLblPanel ========
                {
                    // The RSSI label and field each sit inside their own one-cell panel with a
                    // growing column. getRssiPropertyLblPanel and getRssiPropertyTxtPanel return
                    // these panels, so the content of these two cells can be changed without
                    // touching panel1's grid.
                    rssiPropertyLblPanel.setLayout(new FormLayout(
                        "default:grow",
                        "default"));

                    //---- rssiLbl ----
                    rssiLbl.setText("RSSI");
                    rssiLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                    rssiPropertyLblPanel.add(rssiLbl, cc.xy(1, 1));
                }
                // Same column and row pattern as the plain pairs: column 3, content row 9.
                panel1.add(rssiPropertyLblPanel, cc.xy(3, 9));

                //======== rssiPropertyTxtPanel ========
                {
                    rssiPropertyTxtPanel.setLayout(new FormLayout(
                        "default:grow",
                        "default"));

                    //---- rssiTxt ----
                    rssiTxt.setEditable(false);
                    // The field fills the wrapper's single growing column, so it keeps the 70 dlu
                    // width of panel1's column 5.
                    rssiPropertyTxtPanel.add(rssiTxt, cc.xy(1, 1));
                }
                panel1.add(rssiPropertyTxtPanel, cc.xy(5, 9));

                //---- maxModLevelLbl ----
                maxModLevelLbl.setText("MaxModLevel");
                maxModLevelLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(maxModLevelLbl, cc.xy(3, 11));

                //---- maxModLevelTxt ----
                maxModLevelTxt.setEditable(false);
                panel1.add(maxModLevelTxt, cc.xy(5, 11));

                //---- cpldVersionLbl ----
                cpldVersionLbl.setText("CPLDVersion");
                cpldVersionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(cpldVersionLbl, cc.xy(3, 13));

                //---- cpldVersionTxt ----
                cpldVersionTxt.setEditable(false);
                panel1.add(cpldVersionTxt, cc.xy(5, 13));

                //---- bootVersionLbl ----
                bootVersionLbl.setText("BootVersion");
                bootVersionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(bootVersionLbl, cc.xy(3, 15));

                //---- bootVersionTxt ----
                bootVersionTxt.setEditable(false);
                panel1.add(bootVersionTxt, cc.xy(5, 15));

                //---- atpcOptionLbl ----
                atpcOptionLbl.setText("ATPCOption_");
                // The label text keeps its trailing underscore as written; it is set before the
                // internationalizer sees the panel in postInitComponents.
                atpcOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(atpcOptionLbl, cc.xy(3, 17));

                //---- atpcOptionTxt ----
                atpcOptionTxt.setEditable(false);
                panel1.add(atpcOptionTxt, cc.xy(5, 17));

                //---- adaptiveModOptionLbl ----
                adaptiveModOptionLbl.setText("AdaptiveModOption");
                adaptiveModOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(adaptiveModOptionLbl, cc.xy(3, 19));

                //---- adaptiveModOptionTxt ----
                adaptiveModOptionTxt.setEditable(false);
                panel1.add(adaptiveModOptionTxt, cc.xy(5, 19));

                //---- burstModeOptionLbl ----
                burstModeOptionLbl.setText("bestSuBurstModeOption");
                // The label text differs in style from its neighbours but is used exactly as
                // written.
                burstModeOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(burstModeOptionLbl, cc.xy(3, 21));

                //---- burstModeOptionTxt ----
                burstModeOptionTxt.setEditable(false);
                panel1.add(burstModeOptionTxt, cc.xy(5, 21));

                //---- concatenateOptionLbl ----
                concatenateOptionLbl.setText("ConcatenationOption");
                concatenateOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(concatenateOptionLbl, cc.xy(3, 23));

                //---- concatenateOptionTxt ----
                concatenateOptionTxt.setEditable(false);
                panel1.add(concatenateOptionTxt, cc.xy(5, 23));

                //---- securityModeLbl ----
                securityModeLbl.setText("SecurityMode");
                securityModeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(securityModeLbl, cc.xy(3, 25));

                //---- securityModeTxt ----
                securityModeTxt.setEditable(false);
                panel1.add(securityModeTxt, cc.xy(5, 25));

                //---- authAlgorithmLbl ----
                authAlgorithmLbl.setText("AuthenticationAlgorithm");
                authAlgorithmLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(authAlgorithmLbl, cc.xy(3, 27));

                //---- authAlgorithmTxt ----
                authAlgorithmTxt.setEditable(false);
                panel1.add(authAlgorithmTxt, cc.xy(5, 27));

                //---- dataEncryptionOptLbl ----
                dataEncryptionOptLbl.setText("DataEncryptionOption");
                dataEncryptionOptLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(dataEncryptionOptLbl, cc.xy(3, 29));

                //---- dataEncryptionOptTxt ----
                dataEncryptionOptTxt.setEditable(false);
                // Row 29 is the last content row; row 30 only adds bottom padding inside the
                // titled border.
                panel1.add(dataEncryptionOptTxt, cc.xy(5, 29));
            }
            // Column 3 of panel2 is the fixed 300 dlu one.
            panel2.add(panel1, cc.xy(3, 1));
        }
        // Row 6 follows the row 5 buttons directly, with no gap row, and spans the same columns 3
        // to 17 as the table.
        add(panel2, cc.xywh(3, 6, 15, 1));
    }

    /**
     * All of these fields are assigned only in initComponents, so each one is null until the
     * constructor has called it.
     */
    private JButton cutthroughBtn;
    private JButton openBtn;
    private JScrollPane scrollPane1;
    /**
     * postTable configures whatever table this field holds at construction time; replacing it
     * later through setSuInformationTbl does not repeat that setup.
     */
    private JTable suInformationTbl;
    private JButton disassociateSUBtn;
    private JButton disassociateAllSUsBtn;
    private JPanel panel2;
    private JPanel panel1;
    private JLabel suNameLbl;
    private JTextField suNameTxt;
    private JLabel ageLbl;
    private JTextField ageTxt;
    private JLabel distanceLbl;
    private JTextField distanceTxt;
    private JLabel uplinkSNRLbl;
    private JTextField uplinkSNRTxt;
    private JPanel rssiPropertyLblPanel;
    private JLabel rssiLbl;
    private JPanel rssiPropertyTxtPanel;
    private JTextField rssiTxt;
    private JLabel maxModLevelLbl;
    private JTextField maxModLevelTxt;
    private JLabel cpldVersionLbl;
    private JTextField cpldVersionTxt;
    private JLabel bootVersionLbl;
    private JTextField bootVersionTxt;
    private JLabel atpcOptionLbl;
    private JTextField atpcOptionTxt;
    private JLabel adaptiveModOptionLbl;
    private JTextField adaptiveModOptionTxt;
    private JLabel burstModeOptionLbl;
    private JTextField burstModeOptionTxt;
    private JLabel concatenateOptionLbl;
    private JTextField concatenateOptionTxt;
    private JLabel securityModeLbl;
    private JTextField securityModeTxt;
    private JLabel authAlgorithmLbl;
    private JTextField authAlgorithmTxt;
    private JLabel dataEncryptionOptLbl;
    private JTextField dataEncryptionOptTxt;


	/**
	 * Returns the table added to scrollPane1, unless setSuInformationTbl has since replaced the
	 * reference.
	 */
	public JTable getSuInformationTbl()
	{
		return suInformationTbl;
	}

	/**
	 * Reassigns the field only. The table already in scrollPane1 stays on screen, and the new one
	 * gets neither the typed model nor the widths from postTable.
	 */
	public void setSuInformationTbl(JTable suInformationTbl)
	{
		this.suInformationTbl = suInformationTbl;
	}

	/**
	 * The getters from here on return the read-only value fields placed in the details block.
	 */
	public JTextField getSuNameTxt()
	{
		return suNameTxt;
	}

	/**
	 * Like every setter here, this changes only which object the getter returns; the field already
	 * placed in panel1 stays visible.
	 */
	public void setSuNameTxt(JTextField suNameTxt)
	{
		this.suNameTxt = suNameTxt;
	}

	public JTextField getAgeTxt()
	{
		return ageTxt;
	}

	public void setAgeTxt(JTextField ageTxt)
	{
		this.ageTxt = ageTxt;
	}

	public JTextField getDistanceTxt()
	{
		return distanceTxt;
	}

	public void setDistanceTxt(JTextField distanceTxt)
	{
		this.distanceTxt = distanceTxt;
	}

	public JTextField getUplinkSNRTxt()
	{
		return uplinkSNRTxt;
	}

	public void setUplinkSNRTxt(JTextField uplinkSNRTxt)
	{
		this.uplinkSNRTxt = uplinkSNRTxt;
	}


	public JTextField getMaxModLevelTxt()
	{
		return maxModLevelTxt;
	}

	public void setMaxModLevelTxt(JTextField maxModLevelTxt)
	{
		this.maxModLevelTxt = maxModLevelTxt;
	}

	public JTextField getCpldVersionTxt()
	{
		return cpldVersionTxt;
	}

	public void setCpldVersionTxt(JTextField cpldVersionTxt)
	{
		this.cpldVersionTxt = cpldVersionTxt;
	}

	public JTextField getBootVersionTxt()
	{
		return bootVersionTxt;
	}

	public void setBootVersionTxt(JTextField bootVersionTxt)
	{
		this.bootVersionTxt = bootVersionTxt;
	}

	public JTextField getAtpcOptionTxt()
	{
		return atpcOptionTxt;
	}

	public void setAtpcOptionTxt(JTextField atpcOptionTxt)
	{
		this.atpcOptionTxt = atpcOptionTxt;
	}

	public JTextField getAdaptiveModOptionTxt()
	{
		return adaptiveModOptionTxt;
	}

	public void setAdaptiveModOptionTxt(JTextField adaptiveModOptionTxt)
	{
		this.adaptiveModOptionTxt = adaptiveModOptionTxt;
	}

	public JTextField getBurstModeOptionTxt()
	{
		return burstModeOptionTxt;
	}

	public void setBurstModeOptionTxt(JTextField burstModeOptionTxt)
	{
		this.burstModeOptionTxt = burstModeOptionTxt;
	}

	public JTextField getConcatenateOptionTxt()
	{
		return concatenateOptionTxt;
	}

	public void setConcatenateOptionTxt(JTextField concatenateOptionTxt)
	{
		this.concatenateOptionTxt = concatenateOptionTxt;
	}

	public JTextField getSecurityModeTxt()
	{
		return securityModeTxt;
	}

	public void setSecurityModeTxt(JTextField securityModeTxt)
	{
		this.securityModeTxt = securityModeTxt;
	}

	public JTextField getAuthAlgorithmTxt()
	{
		return authAlgorithmTxt;
	}

	public void setAuthAlgorithmTxt(JTextField authAlgorithmTxt)
	{
		this.authAlgorithmTxt = authAlgorithmTxt;
	}

	public JTextField getDataEncryptionOptTxt()
	{
		return dataEncryptionOptTxt;
	}

	public void setDataEncryptionOptTxt(JTextField dataEncryptionOptTxt)
	{
		this.dataEncryptionOptTxt = dataEncryptionOptTxt;
	}

	/**
	 * Returns the "Open" button placed at column 17, row 1.
	 */
	public JButton getOpenBtn()
	{
		return openBtn;
	}

	/**
	 * Reassigning does not move the new button into the layout, and no listeners are carried over
	 * from the old one.
	 */
	public void setOpenBtn(JButton openBtn)
	{
		this.openBtn = openBtn;
	}

	/**
	 * Returns the button at column 11, row 5 of the main grid.
	 */
	public JButton getDisassociateSUBtn()
	{
		return disassociateSUBtn;
	}

	public void setDisassociateSUBtn(JButton disassociateSUBtn)
	{
		this.disassociateSUBtn = disassociateSUBtn;
	}

	/**
	 * Returns the button at column 13, row 5 of the main grid.
	 */
	public JButton getDisassociateAllSUsBtn()
	{
		return disassociateAllSUsBtn;
	}

	public void setDisassociateAllSUsBtn(JButton disassociateAllSUsBtn)
	{
		this.disassociateAllSUsBtn = disassociateAllSUsBtn;
	}

	/**
	 * The RSSI label and field have getters but no setters; to change them, use the wrapper panels
	 * returned below.
	 */
	public JLabel getRssiLbl()
	{
		return rssiLbl;
	}

	public JTextField getRssiTxt()
	{
		return rssiTxt;
	}

	/**
	 * Returns the wrapper holding rssiLbl at column 3, row 9 of panel1.
	 */
	public JPanel getRssiPropertyLblPanel()
	{
		return rssiPropertyLblPanel;
	}

	/**
	 * Returns the wrapper holding rssiTxt at column 5, row 9 of panel1.
	 */
	public JPanel getRssiPropertyTxtPanel()
	{
		return rssiPropertyTxtPanel;
	}

 }
