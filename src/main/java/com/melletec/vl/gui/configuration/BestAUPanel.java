/*
 * Builds a Swing panel for a best-AU configuration page: a support combo box, an unbounded
 * spinner, one editable MAC address field, several read-only fields, a table of neighbouring
 * entries and a titled block of read-only detail fields. The constructor reads a version flag from
 * the given form, creates and lays out every component in initComponents, and then
 * postInitComponents fills the combo and sets up the table with six or seven read-only columns,
 * depending on that flag. Selecting a table row calls back into the form with this panel. The form
 * then reaches the components through the public getters.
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

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class BestAUPanel extends JPanel
{

    /**
     * Translations come from the internationalizer registered for AUSUsInformationPanel.class, not
     * this class, so every key below must exist in that class's resources.
     */
    static final Internationalizer i18n = com.melletec.gui.Internationalizer.getInternationalizer(AUSUsInformationPanel.class);
    private static final String ENABLE = i18n.translateString("enable");
    private static final String DISABLE = i18n.translateString("disable");
    private static final String NUMBER_COLUMN = i18n.translateString("numberHeader");
    private static final String MAC_ADDRESS_COLUMN = i18n.translateString("macAddress");
    private static final String ESSID_COLUMN = i18n.translateString("invalidESSID");
    private static final String SNR_COLUMN = i18n.translateString("snrHeader");
    private static final String LOAD_STATUS_COLUMN = i18n.translateString("loadStatusHeader");
    private static final String MARK_COLUMN = i18n.translateString("markHeader");
    /**
     * Only the isSW51 branch of postInitComponents uses this header, which makes the seventh table
     * column.
     */
    private static final String RSSI_COLUMN = i18n.translateString("rssiHeader");
    /**
     * Serves two roles in postInitComponents: it is the value given to the DISABLE combo item and
     * the index passed to setSelectedIndex.
     */
    private static final int SINGLE_ROW = 1;
    /**
     * Set as the last step of the constructor. The selection listener reads it each time it fires,
     * not when the listener is registered.
     */
    BestAUConfigForm form;
    /**
     * Read only in postInitComponents, to choose between the six-column and the seven-column table
     * model.
     */
    boolean isSW51;

    public BestAUPanel(BestAUConfigForm form)
    {
        // This reads the constructor parameter, not the field, because the field is still unset.
        // The flag must be known before postInitComponents runs, since that method picks the table
        // columns from it.
        isSW51 = form.isSoftwareVersion51();
        // This must run before postInitComponents, which uses the table, the combo and the
        // component tree that initComponents creates.
        initComponents();
        postInitComponents();
        // This is assigned after the selection listener is registered. A selection event handled
        // before this line would find form still null.
        this.form = form;
    }

    private void postInitComponents()
    {

        // This runs over the whole panel after initComponents, so every child component already
        // exists when translation is applied.
        i18n.getSwingInternationalizer().translateComponent(this);
        // Index 0 holds the DISABLE item, made with 1. Index 1 holds the ENABLE item, made with 2.
        ComboItem[] bestAUSupportItems =
        {
            new ComboItem(SINGLE_ROW, DISABLE),
            new ComboItem(2, ENABLE)
        };
        bestAUSupportCmb.setModel(new DefaultComboBoxModel(bestAUSupportItems));
        // SINGLE_ROW is 1, so this selects index 1, the ENABLE item, as the starting choice, not
        // DISABLE.
        bestAUSupportCmb.setSelectedIndex(SINGLE_ROW);
        SimpleRowTableModel neighboringAUTableModel = null;

        // Both branches share the same first six column definitions in the same order. With the
        // flag set, RSSI is added as column 6, giving seven columns instead of six.
        if (isSW51)
        {
            neighboringAUTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]
                    {
                        new SimpleRowTableModel.ColumnDefinition(NUMBER_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(MAC_ADDRESS_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(ESSID_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(SNR_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(LOAD_STATUS_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(MARK_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(RSSI_COLUMN, String.class)
                    }, getNeighboringAUTbl().getTableHeader());
        }
        else
        {
            neighboringAUTableModel = new SimpleRowTableModel(new SimpleRowTableModel.ColumnDefinition[]
                    {
                        new SimpleRowTableModel.ColumnDefinition(NUMBER_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(MAC_ADDRESS_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(ESSID_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(SNR_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(LOAD_STATUS_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(MARK_COLUMN, String.class)
                    }, getNeighboringAUTbl().getTableHeader());
        }
        // This marks each column read-only: six passes without the flag, seven with it.
        for (int column = 0; column < neighboringAUTableModel.getColumnCount(); column++)
        {
            neighboringAUTableModel.setColumnReadonly(column, true);
        }
        // The new SimpleRowTable is not kept in a variable. Any effect it has comes from its
        // constructor acting on the table and model passed to it.
        new SimpleRowTable(getNeighboringAUTbl(), neighboringAUTableModel, null);
        // Column 0 is the number column, and its width is capped at 50 pixels. This runs after the
        // SimpleRowTable setup, so it applies to the column model in place at that point.
        neighboringAUTbl.getColumnModel().getColumn(0).setMaxWidth(50);
        ListSelectionModel neighboringAUSelectModel = neighboringAUTbl.getSelectionModel();
        // With single selection, at most one row is selected whenever the form is asked to fill
        // the details.
        neighboringAUSelectModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The listener does not check the event's adjusting flag, so every selection event,
        // adjusting or final, reaches the handler.
        neighboringAUSelectModel.addListSelectionListener(new ListSelectionListener()
        {

            public void valueChanged(ListSelectionEvent e)
            {
                selectionModelSelectionChangedEvent(e);
            }
        });
    }

    private void selectionModelSelectionChangedEvent(ListSelectionEvent e)
    {
        // The event itself is ignored. The form gets the whole panel and can read the table and
        // fill the detail fields through the getters.
        form.fillSelectedAUDetails(this);
    }

    private void detailsBtnActionPerformed(ActionEvent e)
    {
    }



    /**
     * Creates and lays out the form components.
     */
    private void initComponents()
    {
        bestAUSupportLbl = new JLabel();
        bestAUSupportCmb = new JComboBox();
        associatedAULbl = new JLabel();
        associatedAUTxt = new JTextField();
        nbOfScanningAttemptsLbl = new JLabel();
        nbOfScanningAttemptsSpinner = new JSpinner();
        bestAURuntimeESSIDLbl = new JLabel();
        bestAURuntimeESSIDTxt = new JTextField();
        prefAUMACAddressLbl = new JLabel();
        prefAUMACAddressTxt = new JTextField();
        neighboringAUTblLbl = new JLabel();
        scrollPane5 = new JScrollPane();
        neighboringAUTbl = new JTable();
        panel2 = new JPanel();
        panel1 = new JPanel();
        hwVersionLbl = new JLabel();
        hwVersionTxt = new JTextField();
        countryCodeLbl = new JLabel();
        countryCodeTxt = new JTextField();
        swVersionLbl = new JLabel();
        swVersionTxt = new JTextField();
        countryCodeLearningBySULbl = new JLabel();
        countryCodeLearningBySUTxt = new JTextField();
        dfsOptionLbl = new JLabel();
        dfsOptionTxt = new JTextField();
        perSUDistanceLearningLbl = new JLabel();
        perSUDistanceLearningTxt = new JTextField();
        bestAUATPCOptionLbl = new JLabel();
        bestAUATPCOptionTxt = new JTextField();
        adaptiveModulationOptionLbl = new JLabel();
        adaptiveModulationOptionTxt = new JTextField();
        burstModeOptionLbl = new JLabel();
        burstModeOptionTxt = new JTextField();
        concatenationOptionLbl = new JLabel();
        concatenationOptionTxt = new JTextField();
        securityModeLbl = new JLabel();
        securityModeTxt = new JTextField();
        authAlgorithmLbl = new JLabel();
        authAlgorithmTxt = new JTextField();
        dataEncryptionOptionLbl = new JLabel();
        dataEncryptionOptionTxt = new JTextField();
        bottomTextLbl = new JLabel();

        // A single CellConstraints is reused for every add, including the nested panels. Each xy
        // or xywh call resets it and returns it, and FormLayout stores its own copy on add, so
        // later calls do not move components already placed.
        CellConstraints cc = new CellConstraints();


        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // There are 15 columns. Outer columns 1 and 15 share the extra width equally and centre
        // the content. Labels sit in columns 3 and 11 and inputs in columns 5 and 13 (90 dlu
        // each). Columns 7 and 9, at default and 50 dlu, hold nothing and only set the gap between
        // the left and right pairs. There are 17 rows: content in rows 1, 3, 5, 9, 11, 15 and 17,
        // with 10 dlu spacers in rows 7 and 13. The table row 11 is fixed at 70 dlu, top-aligned,
        // and the last row takes all leftover height.
        setLayout(new FormLayout(
                new ColumnSpec[]
                {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(50)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                },
                new RowSpec[]
                {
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
                    new RowSpec(RowSpec.TOP, Sizes.dluY(70), 0),
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(Sizes.dluY(10)),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 1.0)
                }));

        //---- bestAUSupportLbl ----
        bestAUSupportLbl.setText("BestAUSupport");
        // Right alignment makes each label end next to its input column. The same pattern repeats
        // for every label below.
        bestAUSupportLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(bestAUSupportLbl, cc.xy(3, 1));
        add(bestAUSupportCmb, cc.xy(5, 1));

        //---- associatedAULbl ----
        associatedAULbl.setText("AssociatedAU");
        associatedAULbl.setHorizontalAlignment(SwingConstants.RIGHT);
        // Column 11 starts the right-hand pair, so this read-only field lines up beside the combo
        // box on row 1.
        add(associatedAULbl, cc.xy(11, 1));

        //---- associatedAUTxt ----
        associatedAUTxt.setEditable(false);
        add(associatedAUTxt, cc.xy(13, 1));

        //---- nbOfScanningAttemptsLbl ----
        nbOfScanningAttemptsLbl.setText("NumberOfScanningAttempts");
        nbOfScanningAttemptsLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(nbOfScanningAttemptsLbl, cc.xy(3, 3));

        //---- nbOfScanningAttemptsSpinner ----
        nbOfScanningAttemptsSpinner.setModel(new SpinnerNumberModel(1, null, null, 1));
        // The spinner starts at 1 with step 1 and no minimum or maximum, so zero and negative
        // counts can be reached.
        add(nbOfScanningAttemptsSpinner, cc.xy(5, 3));

        //---- bestAURuntimeESSIDLbl ----
        bestAURuntimeESSIDLbl.setText("RuntimeESSID");
        bestAURuntimeESSIDLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(bestAURuntimeESSIDLbl, cc.xy(11, 3));

        //---- bestAURuntimeESSIDTxt ----
        bestAURuntimeESSIDTxt.setEditable(false);
        add(bestAURuntimeESSIDTxt, cc.xy(13, 3));

        //---- prefAUMACAddressLbl ----
        prefAUMACAddressLbl.setText("PreferredAUMACAddress");
        prefAUMACAddressLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(prefAUMACAddressLbl, cc.xy(3, 5));
        // Unlike the other text fields on this panel, this one is never made non-editable, so the
        // user can type into it.
        add(prefAUMACAddressTxt, cc.xy(5, 5));

        //---- neighboringAUTblLbl ----
        neighboringAUTblLbl.setText("NeighboringAUTable");
        // The label has its own row 9, above the table, and takes only column 3.
        add(neighboringAUTblLbl, cc.xy(3, 9));

        //---- neighboringAUTbl ----
        neighboringAUTbl.setModel(new DefaultTableModel(
                new Object[][]
                {
                    {null, null, null, null, null, null,},
                    {null, null, null, null, null, null,},
                    {null, null, null, null, null, null,},
                    {null, null, null, null, null, null,},
                },
                new String[]
                {
                    "No.", "MAC Address", "ESSID", "SNR (dB)", "Load Status", "Mark"
                })
        {
            // Array index i matches model column i of the six header names, so only column 0
            // ("No.") refuses editing in this model.
            boolean[] columnEditable = new boolean[]
            {
                false, true, true, true, true, true
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                // The index here is a model column index. The array has six entries, matching the
                // six columns this model is built with.
                return columnEditable[columnIndex];
            }
        });
        // The viewport asks for 450 by 65 pixels, but the 70 dlu row height set in the layout
        // bounds the height the table actually gets.
        neighboringAUTbl.setPreferredScrollableViewportSize(new Dimension(450, 65));
        scrollPane5.setViewportView(neighboringAUTbl);
        // The scroll pane spans 12 columns, from 3 to 14, so the table stretches from the left
        // labels to the right inputs on row 11.
        add(scrollPane5, cc.xywh(3, 11, 12, 1));

        //======== panel2 ========
        {
            // The single 300 dlu centre column holds panel1, and the two growing outer columns
            // keep it centred horizontally inside panel2.
            panel2.setLayout(new FormLayout(
                    new ColumnSpec[]
                    {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(300)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                    },
                    RowSpec.decodeSpecs("default")));

            //======== panel1 ========
            {
                panel1.setBorder(new TitledBorder("SelectedAUDetails"));
                // The labels go in column 3 and the fields in column 5 (90 dlu). There are 25
                // rows: 13 content rows at odd numbers 1 to 25, with line gaps between them. This
                // matches the 13 label and field pairs added below.
                panel1.setLayout(new FormLayout(
                        new ColumnSpec[]
                        {
                            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec(Sizes.dluX(90)),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                        },
                        new RowSpec[]
                        {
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

                //---- hwVersionLbl ----
                hwVersionLbl.setText("HWRevision");
                hwVersionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(hwVersionLbl, cc.xy(3, 1));

                //---- hwVersionTxt ----
                hwVersionTxt.setEditable(false);
                // Every detail field in panel1 is non-editable and is meant to be filled from
                // code, such as the form's selection handling.
                panel1.add(hwVersionTxt, cc.xy(5, 1));

                //---- countryCodeLbl ----
                countryCodeLbl.setText("CountryCode");
                countryCodeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(countryCodeLbl, cc.xy(3, 3));

                //---- countryCodeTxt ----
                countryCodeTxt.setEditable(false);
                panel1.add(countryCodeTxt, cc.xy(5, 3));

                //---- swVersionLbl ----
                swVersionLbl.setText("SWVersion");
                swVersionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(swVersionLbl, cc.xy(3, 5));

                //---- swVersionTxt ----
                swVersionTxt.setEditable(false);
                panel1.add(swVersionTxt, cc.xy(5, 5));

                //---- countryCodeLearningBySULbl ----
                countryCodeLearningBySULbl.setText("countryCodeLearningBySU");
                countryCodeLearningBySULbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(countryCodeLearningBySULbl, cc.xy(3, 7));

                //---- countryCodeLearningBySUTxt ----
                countryCodeLearningBySUTxt.setEditable(false);
                panel1.add(countryCodeLearningBySUTxt, cc.xy(5, 7));

                //---- dfsOptionLbl ----
                dfsOptionLbl.setText("DFSOption");
                dfsOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(dfsOptionLbl, cc.xy(3, 9));

                //---- dfsOptionTxt ----
                dfsOptionTxt.setEditable(false);
                panel1.add(dfsOptionTxt, cc.xy(5, 9));

                //---- perSUDistanceLearningLbl ----
                perSUDistanceLearningLbl.setText("perSUDistanceLearning");
                perSUDistanceLearningLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(perSUDistanceLearningLbl, cc.xy(3, 11));

                //---- perSUDistanceLearningTxt ----
                perSUDistanceLearningTxt.setEditable(false);
                panel1.add(perSUDistanceLearningTxt, cc.xy(5, 11));

                //---- bestAUATPCOptionLbl ----
                bestAUATPCOptionLbl.setText("atpcOption");
                bestAUATPCOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(bestAUATPCOptionLbl, cc.xy(3, 13));

                //---- bestAUATPCOptionTxt ----
                bestAUATPCOptionTxt.setEditable(false);
                panel1.add(bestAUATPCOptionTxt, cc.xy(5, 13));

                //---- adaptiveModulationOptionLbl ----
                adaptiveModulationOptionLbl.setText("AdaptiveModulationOption");
                adaptiveModulationOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(adaptiveModulationOptionLbl, cc.xy(3, 15));

                //---- adaptiveModulationOptionTxt ----
                adaptiveModulationOptionTxt.setEditable(false);
                panel1.add(adaptiveModulationOptionTxt, cc.xy(5, 15));

                //---- burstModeOptionLbl ----
                burstModeOptionLbl.setText("bestSuBurstModeOption");
                burstModeOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(burstModeOptionLbl, cc.xy(3, 17));

                //---- burstModeOptionTxt ----
                burstModeOptionTxt.setEditable(false);
                panel1.add(burstModeOptionTxt, cc.xy(5, 17));

                //---- concatenationOptionLbl ----
                concatenationOptionLbl.setText("ConcatenationOption");
                concatenationOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(concatenationOptionLbl, cc.xy(3, 19));

                //---- concatenationOptionTxt ----
                concatenationOptionTxt.setEditable(false);
                panel1.add(concatenationOptionTxt, cc.xy(5, 19));

                //---- securityModeLbl ----
                securityModeLbl.setText("SecurityMode");
                securityModeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(securityModeLbl, cc.xy(3, 21));

                //---- securityModeTxt ----
                securityModeTxt.setEditable(false);
                panel1.add(securityModeTxt, cc.xy(5, 21));

                //---- authAlgorithmLbl ----
                authAlgorithmLbl.setText("AuthenticationAlgorithm");
                authAlgorithmLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(authAlgorithmLbl, cc.xy(3, 23));

                //---- authAlgorithmTxt ----
                authAlgorithmTxt.setEditable(false);
                panel1.add(authAlgorithmTxt, cc.xy(5, 23));

                //---- dataEncryptionOptionLbl ----
                dataEncryptionOptionLbl.setText("DataEncryptionOption");
                dataEncryptionOptionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                panel1.add(dataEncryptionOptionLbl, cc.xy(3, 25));

                //---- dataEncryptionOptionTxt ----
                dataEncryptionOptionTxt.setEditable(false);
                // Row 25 is the last content row in panel1's layout, so adding another pair would
                // need two more row specs.
                panel1.add(dataEncryptionOptionTxt, cc.xy(5, 25));
            }
            // panel1 goes into the centre 300 dlu column of panel2, and the growing outer columns
            // absorb the extra width.
            panel2.add(panel1, cc.xy(3, 1));
        }
        // panel2 spans columns 3 to 13 on row 15, one column narrower than the table's span above.
        add(panel2, cc.xywh(3, 15, 11, 1));

        //---- bottomTextLbl ----
        bottomTextLbl.setText("bottomText");
        // Row 17 is bottom-aligned and takes all leftover height, so this label stays at the
        // bottom edge of the panel, spanning columns 1 to 5.
        add(bottomTextLbl, cc.xywh(1, 17, 5, 1));
    }

    /**
     * @return the adaptiveModulationOptionTxt
     */
    public JTextField getAdaptiveModulationOptionTxt()
    {
        return adaptiveModulationOptionTxt;
    }

    /**
     * @return the associatedAUTxt
     */
    public JTextField getAssociatedAUTxt()
    {
        return associatedAUTxt;
    }

    /**
     * @return the authAlgorithmTxt
     */
    public JTextField getAuthAlgorithmTxt()
    {
        return authAlgorithmTxt;
    }

    /**
     * @return the bestAUATPCOptionTxt
     */
    public JTextField getBestAUATPCOptionTxt()
    {
        return bestAUATPCOptionTxt;
    }

    /**
     * @return the bestAURuntimeESSIDTxt
     */
    public JTextField getBestAURuntimeESSIDTxt()
    {
        return bestAURuntimeESSIDTxt;
    }

    /**
     * @return the bestAUSupportCmb
     */
    public JComboBox getBestAUSupportCmb()
    {
        // postInitComponents replaces this combo's items: index 0 is the DISABLE item and index 1
        // the ENABLE item, which starts selected.
        return bestAUSupportCmb;
    }

    /**
     * @return the burstModeOptionTxt
     */
    public JTextField getBurstModeOptionTxt()
    {
        return burstModeOptionTxt;
    }

    /**
     * @return the concatenationOptionTxt
     */
    public JTextField getConcatenationOptionTxt()
    {
        return concatenationOptionTxt;
    }

    /**
     * @return the countryCodeLearningBySUTxt
     */
    public JTextField getCountryCodeLearningBySUTxt()
    {
        return countryCodeLearningBySUTxt;
    }

    /**
     * @return the countryCodeTxt
     */
    public JTextField getCountryCodeTxt()
    {
        return countryCodeTxt;
    }

    /**
     * @return the dataEncryptionOptionTxt
     */
    public JTextField getDataEncryptionOptionTxt()
    {
        return dataEncryptionOptionTxt;
    }

    /**
     * @return the dfsOptionTxt
     */
    public JTextField getDfsOptionTxt()
    {
        return dfsOptionTxt;
    }

    /**
     * @return the hwVersionTxt
     */
    public JTextField getHwVersionTxt()
    {
        return hwVersionTxt;
    }

    /**
     * @return the nbOfScanningAttemptsSpinner
     */
    public JSpinner getNbOfScanningAttemptsSpinner()
    {
        // The value starts at 1 and has no bounds, so callers reading a count must deal with zero
        // or negative values.
        return nbOfScanningAttemptsSpinner;
    }

    /**
     * @return the perSUDistanceLearningTxt
     */
    public JTextField getPerSUDistanceLearningTxt()
    {
        return perSUDistanceLearningTxt;
    }

    /**
     * @return the prefAUMACAddressTxt
     */
    public JTextField getPrefAUMACAddressTxt()
    {
        // This is the only text field the user can edit on the panel.
        return prefAUMACAddressTxt;
    }

    /**
     * @return the securityModeTxt
     */
    public JTextField getSecurityModeTxt()
    {
        return securityModeTxt;
    }

    /**
     * @return the swVersionTxt
     */
    public JTextField getSwVersionTxt()
    {
        return swVersionTxt;
    }

    /**
     * @return the neighboringAUTbl
     */
    public JTable getNeighboringAUTbl()
    {
        // postInitComponents also calls this, so it must not run before initComponents has created
        // the table.
        return neighboringAUTbl;
    }

    /**
     * @return the prefAUMACAddressLbl
     */
    public JLabel getPrefAUMACAddressLbl()
    {
        return prefAUMACAddressLbl;
    }

    /**
     * @return the associatedAULbl
     */
    public JLabel getAssociatedAULbl()
    {
        return associatedAULbl;
    }

    /**
     * @return the countryCodeLearningBySULbl
     */
    public JLabel getCountryCodeLearningBySULbl()
    {
        return countryCodeLearningBySULbl;
    }

    /**
     * @return the neighboringAUTblLbl
     */
    public JLabel getNeighboringAUTblLbl()
    {
        return neighboringAUTblLbl;
    }

    /**
     * @return the perSUDistanceLearningLbl
     */
    public JLabel getPerSUDistanceLearningLbl()
    {
        return perSUDistanceLearningLbl;
    }

    /**
     * @return the bestAUSupportLbl
     */
    public JLabel getBestAUSupportLbl()
    {
        return bestAUSupportLbl;
    }

    /**
     * @param bestAUSupportLbl the bestAUSupportLbl to set
     */
    public void setBestAUSupportLbl(JLabel bestAUSupportLbl)
    {
        // Only the field is replaced. The label added at cell (3, 1) stays in the layout, and the
        // new label is not added to the panel.
        this.bestAUSupportLbl = bestAUSupportLbl;
    }

    /**
     * @return the panel1
     */
    public JPanel getPanel1()
    {
        // This returns the titled detail panel, the nested panel inside panel2 that holds the
        // thirteen read-only fields.
        return panel1;
    }
    private JLabel bestAUSupportLbl;
    /**
     * initComponents creates it empty, and postInitComponents then gives it its two items.
     */
    private JComboBox bestAUSupportCmb;
    private JLabel associatedAULbl;
    private JTextField associatedAUTxt;
    private JLabel nbOfScanningAttemptsLbl;
    /**
     * The SpinnerNumberModel set in initComponents defines the start value 1 and step 1.
     */
    private JSpinner nbOfScanningAttemptsSpinner;
    private JLabel bestAURuntimeESSIDLbl;
    private JTextField bestAURuntimeESSIDTxt;
    private JLabel prefAUMACAddressLbl;
    private JTextField prefAUMACAddressTxt;
    private JLabel neighboringAUTblLbl;
    /**
     * This wraps neighboringAUTbl. The layout places the scroll pane, not the table itself.
     */
    private JScrollPane scrollPane5;
    /**
     * It starts with a four-row placeholder DefaultTableModel, and postInitComponents then sets it
     * up with a read-only SimpleRowTableModel and single-row selection.
     */
    private JTable neighboringAUTbl;
    /**
     * This is a centring wrapper with one row. It exists only to hold panel1 in its middle column.
     */
    private JPanel panel2;
    private JPanel panel1;
    private JLabel hwVersionLbl;
    private JTextField hwVersionTxt;
    private JLabel countryCodeLbl;
    private JTextField countryCodeTxt;
    private JLabel swVersionLbl;
    private JTextField swVersionTxt;
    private JLabel countryCodeLearningBySULbl;
    private JTextField countryCodeLearningBySUTxt;
    private JLabel dfsOptionLbl;
    private JTextField dfsOptionTxt;
    private JLabel perSUDistanceLearningLbl;
    private JTextField perSUDistanceLearningTxt;
    private JLabel bestAUATPCOptionLbl;
    private JTextField bestAUATPCOptionTxt;
    private JLabel adaptiveModulationOptionLbl;
    private JTextField adaptiveModulationOptionTxt;
    private JLabel burstModeOptionLbl;
    private JTextField burstModeOptionTxt;
    private JLabel concatenationOptionLbl;
    private JTextField concatenationOptionTxt;
    private JLabel securityModeLbl;
    private JTextField securityModeTxt;
    private JLabel authAlgorithmLbl;
    private JTextField authAlgorithmTxt;
    private JLabel dataEncryptionOptionLbl;
    private JTextField dataEncryptionOptionTxt;
    /**
     * No getter exposes this label, so its text stays what initComponents and the translation pass
     * give it.
     */
    private JLabel bottomTextLbl;
}
