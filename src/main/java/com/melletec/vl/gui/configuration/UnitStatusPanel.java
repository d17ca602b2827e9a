/*
 * Builds a read-only status view of one unit as a two-tab Swing panel: a general tab with
 * identity, Ethernet, reset-counter and peer rows, and a versions tab with software, file, boot
 * and hardware fields. The constructor runs initComponents to create and lay out every component,
 * then postInitComponents to pass the panel through the internationalizer, fill the shared
 * port-state key list, install the negotiation-mode choices and hide the open button. Outside code
 * fills and shows the fields through the getters. The two static lists and the translated
 * constants are shared by every instance of the class.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class UnitStatusPanel extends JPanel {

    /**
     * Single internationalizer for this class; it supplies the translated constants below and
     * translates the component tree in postInitComponents.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(UnitStatusPanel.class);
    /**
     * Static, so one list is shared by every panel; nothing in this class adds to it.
     */
    public static ArrayList<String> brzaccVLUnitTypes = new ArrayList<String>();
    /**
     * Static and shared by every panel; postInitVLEtnPortStates appends its five keys to it each
     * time a panel is built.
     */
    public static ArrayList<String> brzaccVLEtnPortStates = new ArrayList<String>();

    /**
     * These static final strings are translated once, when the class is initialized, and the same
     * text is then reused by every instance.
     */
    private static final String FORCE10MBPS_AND_HALF_DUPLEX = i18n.translateString("force10MbpsAndHalfDuplex");
    private static final String FORCE10MBPS_AND_FULL_DUPLEX = i18n.translateString("force10MbpsAndFullDuplex");
    private static final String FORCE100MBPS_AND_HALF_DUPLEX = i18n.translateString("force100MbpsAndHalfDuplex");
    private static final String FORCE100MBPS_AND_FULL_DUPLEX = i18n.translateString("force100MbpsAndFullDuplex");
    private static final String AUTO_NEGOTIATION_MODE = i18n.translateString("autoNegotiationMode");
    /**
     * The four no-association texts are chosen by the type code passed to setNoAssocVlLabel.
     */
    private static final String NO_ASSOC_AU = i18n.translateString("noAssocAU");
    private static final String NO_ASSOC_BU = i18n.translateString("noAssocBU");
    private static final String NO_ASSOC_RB = i18n.translateString("noAssocRB");
    private static final String NO_ASSOC_SU = i18n.translateString("noAssocSU");
    /**
     * The two rejected-count texts are chosen by the type code passed to setNoRejectedVlLabel.
     */
    private static final String NO_REJECTED_RB = i18n.translateString("noRejectedRB");
    private static final String NO_REJECTED_SU = i18n.translateString("noRejectedSU");

    /**
     * Order matters: initComponents must run first, because every post-init step dereferences
     * fields that are still null until it has created them.
     */
    public UnitStatusPanel() {
        initComponents();
        postInitComponents();
    }

    /**
     * Runs once from the constructor, after the component tree is complete, so all later steps can
     * rely on every field being set.
     */
    private void postInitComponents() {
        // Runs after initComponents, so every label and tab that the layout code gave its text is
        // already in this panel when it is handed over.
        UnitStatusPanel.i18n.getSwingInternationalizer().translateComponent(this);
        postInitVLEtnPortStates();
        postInitVLEtnNegModes();
        // The button sits inside assocVlPanel, which initComponents also hides, so showing that
        // panel still leaves this button hidden until a caller shows it through getAssocVlOpenBtn.
        assocVlOpenBtn.setVisible(false);
    }

    private void postInitVLEtnNegModes() {
        // Each item's number equals its position in the array, 0 to 4, so a list index and an item
        // number agree. Index 4 selects the item numbered 4, the auto-negotiation text.
        final ComboItem[] etnNegModeItems = {
                new ComboItem(0, FORCE10MBPS_AND_HALF_DUPLEX),
                new ComboItem(1, FORCE10MBPS_AND_FULL_DUPLEX),
                new ComboItem(2, FORCE100MBPS_AND_HALF_DUPLEX),
                new ComboItem(3, FORCE100MBPS_AND_FULL_DUPLEX),
                new ComboItem(4, AUTO_NEGOTIATION_MODE) };
        // Replaces the empty model that initComponents gave the combo box, so the box holds
        // exactly these five items in this order.
        final DefaultComboBoxModel etnNegModeModel = new DefaultComboBoxModel(etnNegModeItems);
        ethernetNegModeComboBox.setModel(etnNegModeModel);
        // auto-negotiation is the default selection
        ethernetNegModeComboBox.setSelectedIndex(4);
    }

    /**
     * Appends five untranslated keys in a fixed order: the four speed and duplex combinations,
     * then link down. Indexes 0 to 3 follow the same speed and duplex order as the negotiation
     * items numbered 0 to 3.
     */
    private void postInitVLEtnPortStates() {
        brzaccVLEtnPortStates.add("halfDuplexAnd10Mbps");
        brzaccVLEtnPortStates.add("fullDuplexAnd10Mbps");
        brzaccVLEtnPortStates.add("halfDuplexAnd100Mbps");
        brzaccVLEtnPortStates.add("fullDuplexAnd100Mbps");
        brzaccVLEtnPortStates.add("linkDown");
    }

    /**
     * Gives callers the rejected-count field, which initComponents hides; callers must make it
     * visible themselves.
     */
    public JTextField getTxtNoOfSURejectedSinceReset() {
        return txtNoOfSURejectedSinceReset;
    }

    /**
     * The rejected-count label is hidden at first, and its text can be replaced through
     * setNoRejectedVlLabel.
     */
    public JLabel getLblNoOfSURejectedSinceReset() {
        return lblNoOfSURejectedSinceReset;
    }

    /**
     * Creates every component, sets the untranslated texts and places each item with JGoodies
     * FormLayout. Labels go right-aligned in column 3 and read-only fields in column 5, on
     * odd-numbered rows, with gap rows between them.
     */
    private void initComponents() { // GEN-BEGIN:initComponents
        // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
        tabbedPane1 = new JTabbedPane();
        panel1 = new JPanel();
        unitTypeLbl = new JLabel();
        unitTypetxt = new JTextField();
        unitNameLbl = new JLabel();
        unitNameTxt = new JTextField();
        serialNoLbl = new JLabel();
        serialNoTxt = new JTextField();
        locationLbl = new JLabel();
        locationTxt = new JTextField();
        macAddressLbl = new JLabel();
        macAddressTxt = new JTextField();
        ethernetNegModeLbl = new JLabel();
        ethernetNegModeComboBox = new JComboBox();
        currEthernetPortStateLbl = new JLabel();
        currEthernetPortStateTxt = new JTextField();
        timeSinceLastResetLbl = new JLabel();
        timeSinceLastResetTxt = new JTextField();
        noAssocLastResetLbl = new JLabel();
        noAssocLastResetTxt = new JTextField();
        lblNoOfSURejectedSinceReset = new JLabel();
        txtNoOfSURejectedSinceReset = new JTextField();
        assocVlPanel = new JPanel();
        assocVlLbl = new JLabel();
        assocVlTxt = new JTextField();
        assocVlOpenBtn = new JButton();
        wifiAPClientPanel = new JPanel();
        wifiAPClientLbl = new JLabel();
        wifiAPClientTxt = new JTextField();
        wifiAPClientCutBtn = new JButton();
        label1 = new JLabel();
        panel2 = new JPanel();
        mainSoftVersionLbl = new JLabel();
        mainSoftVersionTxt = new JTextField();
        shadowSoftVersionLbl = new JLabel();
        shadowSoftVersionTxt = new JTextField();
        runningSoftVersionLbl = new JLabel();
        runningSoftVersionTxt = new JTextField();
        runningFromLbl = new JLabel();
        runningFromTxt = new JTextField();
        mainFileNameLbl = new JLabel();
        mainFileNameTxt = new JTextField();
        shadowFileNameLbl = new JLabel();
        shadowFileNameTxt = new JTextField();
        bootVersionLbl = new JLabel();
        bootVersionTxt = new JTextField();
        hardwareVersionLbl = new JLabel();
        hardwareVersionTxt = new JTextField();
        // One constraints object is reused for every add; each xy or xywh call sets all its fields
        // before the component is added.
        CellConstraints cc = new CellConstraints();

        //======== this ========
		setBorder(new EmptyBorder(5,5,5,5));
		// One growing column and one row filled to its full height, so the tabbed pane at cell
		// (1,1) takes the whole panel inside its 5-pixel empty border.
		setLayout(new FormLayout(
			"default:grow",
			"fill:default:grow"));

        //======== tabbedPane1 ========
        {
            // Scroll layout keeps the tabs on a single row, even when the panel is narrower than
            // all the tab titles together.
            tabbedPane1.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

            //======== panel1 ========
            {
                panel1.setBorder(Borders.createEmptyBorder("7dlu, 5dlu, 5dlu, 5dlu"));
                // Nine columns: grow, gap, labels, gap, 120 dlu fields, gap, 70 dlu buttons, gap,
                // grow. The two outer growing columns share any spare width equally, which keeps
                // the form centred. The rows alternate content and gap. Row 25 is the only row
                // with weight, so it takes all spare height and pushes the bottom text in row 27
                // to the bottom edge.
                panel1.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(120)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(70)),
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
                        new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                    }));

                //---- unitTypeLbl ----
                unitTypeLbl.setText("unitType");
                // Columns 3 and 5 hold labels and fields on rows 1 through 19, one pair per odd
                // row; row 11 holds the negotiation combo box in place of a text field.
                panel1.add(unitTypeLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- unitTypetxt ----
                unitTypetxt.setEditable(false);
                panel1.add(unitTypetxt, cc.xy(5, 1));

                //---- unitNameLbl ----
                unitNameLbl.setText("unitName");
                panel1.add(unitNameLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- unitNameTxt ----
                unitNameTxt.setEditable(false);
                panel1.add(unitNameTxt, cc.xy(5, 3));

                //---- serialNoLbl ----
                serialNoLbl.setText("serialNo");
                panel1.add(serialNoLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- serialNoTxt ----
                serialNoTxt.setEditable(false);
                panel1.add(serialNoTxt, cc.xy(5, 5));

                //---- locationLbl ----
                locationLbl.setText("location");
                panel1.add(locationLbl, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- locationTxt ----
                locationTxt.setEditable(false);
                panel1.add(locationTxt, cc.xy(5, 7));

                //---- macAddressLbl ----
                macAddressLbl.setText("macAddress");
                panel1.add(macAddressLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- macAddressTxt ----
                macAddressTxt.setEditable(false);
                panel1.add(macAddressTxt, cc.xy(5, 9));

                //---- ethernetNegModeLbl ----
                ethernetNegModeLbl.setText("ethernetNegMode");
                panel1.add(ethernetNegModeLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
                // The combo box is the only selectable input on this tab; its items and default
                // selection come from postInitVLEtnNegModes, not from here.
                panel1.add(ethernetNegModeComboBox, cc.xy(5, 11));

                //---- currEthernetPortStateLbl ----
                currEthernetPortStateLbl.setText("currEthernetPortState");
                panel1.add(currEthernetPortStateLbl, cc.xywh(3, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- currEthernetPortStateTxt ----
                currEthernetPortStateTxt.setEditable(false);
                panel1.add(currEthernetPortStateTxt, cc.xy(5, 13));

                //---- timeSinceLastResetLbl ----
                timeSinceLastResetLbl.setText("timeSinceLastReset");
                panel1.add(timeSinceLastResetLbl, cc.xywh(3, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- timeSinceLastResetTxt ----
                timeSinceLastResetTxt.setEditable(false);
                panel1.add(timeSinceLastResetTxt, cc.xy(5, 15));

                //---- noAssocLastResetLbl ----
                noAssocLastResetLbl.setText("noAssocLastReset");
                panel1.add(noAssocLastResetLbl, cc.xywh(3, 17, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- noAssocLastResetTxt ----
                noAssocLastResetTxt.setEditable(false);
                panel1.add(noAssocLastResetTxt, cc.xy(5, 17));

                //---- lblNoOfSURejectedSinceReset ----
                lblNoOfSURejectedSinceReset.setText("NoRejectSinceReset");
                // This row, label and field alike, starts hidden; row 19 keeps its place in the
                // grid, so showing it later does not shift the rows below.
                lblNoOfSURejectedSinceReset.setVisible(false);
                panel1.add(lblNoOfSURejectedSinceReset, cc.xywh(3, 19, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- txtNoOfSURejectedSinceReset ----
                txtNoOfSURejectedSinceReset.setEditable(false);
                txtNoOfSURejectedSinceReset.setVisible(false);
                panel1.add(txtNoOfSURejectedSinceReset, cc.xy(5, 19));

                //======== assocVlPanel ========
                {
                    // Hidden at first; callers reach it through getAssocVlPanel.
                    assocVlPanel.setVisible(false);
                    // The nested columns are grow, gap, 120 dlu, gap, 70 dlu. The panel spans
                    // outer columns 3 to 7, which are label, gap, 120 dlu, gap and 70 dlu, so the
                    // growing column takes the width of the label column. The nested text field
                    // and button therefore line up with the outer columns 5 and 7.
                    assocVlPanel
                            .setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT,
                                    1.0), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(120)),
                                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(70)), }, RowSpec
                                    .decodeSpecs("default")));

                    //---- assocVlLbl ----
                    assocVlLbl.setText("assocVl");
                    // The label sits in the growing first column, right-aligned, so its text ends
                    // where the outer labels end; setNoAssocVlLabel may replace it later.
                    assocVlPanel.add(assocVlLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                    //---- assocVlTxt ----
                    assocVlTxt.setEditable(false);
                    assocVlPanel.add(assocVlTxt, cc.xy(3, 1));

                    //---- assocVlOpenBtn ----
                    assocVlOpenBtn.setText("open");
                    // The button is hidden again by postInitComponents, even once this panel is
                    // shown.
                    assocVlPanel.add(assocVlOpenBtn, cc.xy(5, 1));
                }
                // Spans columns 3 to 7 of row 21, so the nested grid can line up with the label,
                // field and button columns above.
                panel1.add(assocVlPanel, cc.xywh(3, 21, 5, 1));

                //======== wifiAPClientPanel ========
                {
                    // Hidden at first, like assocVlPanel; callers reach it through
                    // getWifiAPClientPanel.
                    wifiAPClientPanel.setVisible(false);
                    // Same column pattern as assocVlPanel, so this row's field and button also
                    // line up with outer columns 5 and 7.
                    wifiAPClientPanel
                            .setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT,
                                    1.0) , FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(120)),
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(70)),  }, RowSpec
                                    .decodeSpecs("default")));

                    //---- wifiAPClientLbl ----
                    wifiAPClientLbl.setText("wifiAPClient");
                    wifiAPClientPanel.add(wifiAPClientLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT,
                            CellConstraints.DEFAULT));

                    //---- wifiAPClientTxt ----
                    wifiAPClientTxt.setEditable(false);
                    wifiAPClientPanel.add(wifiAPClientTxt, cc.xy(3, 1));

                    //---- wifiAPClientCutBtn ----
                    wifiAPClientCutBtn.setText("webCutThrough");
                    wifiAPClientPanel.add(wifiAPClientCutBtn, cc.xy(5, 1));
                }
                // Placed on row 23 across the same five columns as the associated-peer row on row
                // 21.
                panel1.add(wifiAPClientPanel, cc.xywh(3, 23, 5, 1));

                //---- label1 ----
                label1.setText("bottomText");
                // Spans columns 1 to 7 on row 27, from the left growing column to the button
                // column; the right growing column 9 is not part of its cell.
                panel1.add(label1, cc.xywh(1, 27, 7, 1));
            }
            // Adds the general tab first, so it sits at tab index 0 and the versions tab at index
            // 1.
            tabbedPane1.addTab("general", panel1);

            //======== panel2 ========
            {
				// Uses the same empty border as the general tab, so both tabs start their content
				// at the same offset.
				panel2.setBorder(Borders.createEmptyBorder("7dlu, 5dlu, 5dlu, 5dlu"));
                // Seven columns: grow, gap, labels, gap, 70 dlu fields, gap, grow. The fields here
                // are narrower than the 120 dlu fields on the general tab. Fifteen rows give eight
                // content rows, 1 to 15 odd, one per version field, with no weighted row, so any
                // spare height stays below the last row.
                panel2.setLayout(new FormLayout(
                        new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                new ColumnSpec(Sizes.dluX(70)),
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) },
                        new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC }));

                //---- mainSoftVersionLbl ----
                mainSoftVersionLbl.setText("mainSoftVersion");
                // Labels again sit right-aligned in column 3 and read-only fields in column 5, one
                // pair per odd row from 1 through 15.
                panel2.add(mainSoftVersionLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- mainSoftVersionTxt ----
                mainSoftVersionTxt.setEditable(false);
                panel2.add(mainSoftVersionTxt, cc.xy(5, 1));

                //---- shadowSoftVersionLbl ----
                shadowSoftVersionLbl.setText("shadowSoftVersion");
                panel2.add(shadowSoftVersionLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- shadowSoftVersionTxt ----
                shadowSoftVersionTxt.setEditable(false);
                panel2.add(shadowSoftVersionTxt, cc.xy(5, 3));

                //---- runningSoftVersionLbl ----
                runningSoftVersionLbl.setText("runningSoftVersion");
                panel2.add(runningSoftVersionLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- runningSoftVersionTxt ----
                runningSoftVersionTxt.setEditable(false);
                panel2.add(runningSoftVersionTxt, cc.xy(5, 5));

                //---- runningFromLbl ----
                runningFromLbl.setText("runningFrom");
                panel2.add(runningFromLbl, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- runningFromTxt ----
                runningFromTxt.setEditable(false);
                panel2.add(runningFromTxt, cc.xy(5, 7));

                //---- mainFileNameLbl ----
                mainFileNameLbl.setText("mainFileName");
                panel2.add(mainFileNameLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- mainFileNameTxt ----
                mainFileNameTxt.setEditable(false);
                panel2.add(mainFileNameTxt, cc.xy(5, 9));

                //---- shadowFileNameLbl ----
                shadowFileNameLbl.setText("shadowFileName");
                panel2.add(shadowFileNameLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- shadowFileNameTxt ----
                shadowFileNameTxt.setEditable(false);
                // The shadow file name occupies row 11, between the main file name and the boot
                // version.
                panel2.add(shadowFileNameTxt, cc.xy(5, 11));

                //---- bootVersionLbl ----
                bootVersionLbl.setText("bootVersion");
                panel2.add(bootVersionLbl, cc.xywh(3, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- bootVersionTxt ----
                bootVersionTxt.setEditable(false);
                panel2.add(bootVersionTxt, cc.xy(5, 13));

                //---- hardwareVersionLbl ----
                hardwareVersionLbl.setText("hardwareVersion");
                panel2.add(hardwareVersionLbl, cc.xywh(3, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

                //---- hardwareVersionTxt ----
                hardwareVersionTxt.setEditable(false);
                // Row 15 is the last row of this grid; adding another field needs two more row
                // specs, a gap and a content row.
                panel2.add(hardwareVersionTxt, cc.xy(5, 15));
            }
            tabbedPane1.addTab("versions", panel2);
        }
        // Places the tabbed pane in the single growing cell, which the outer FormLayout fills to
        // the whole panel.
        add(tabbedPane1, cc.xy(1,1));
    }// GEN-END:initComponents

    public JTextField getUnitTypetxt() {
        return unitTypetxt;
    }

    /**
     * Only replaces the field reference; the component created by initComponents stays in the
     * layout, so a field passed here is not displayed by this panel. The other setters below
     * behave the same way.
     */
    public void setUnitTypetxt(JTextField unitTypetxt) {
        this.unitTypetxt = unitTypetxt;
    }

    public JTextField getUnitNameTxt() {
        return unitNameTxt;
    }

    public void setUnitNameTxt(JTextField unitNameTxt) {
        this.unitNameTxt = unitNameTxt;
    }

    public JTextField getLocationTxt() {
        return locationTxt;
    }

    public void setLocationTxt(JTextField locationTxt) {
        this.locationTxt = locationTxt;
    }

    public JTextField getBootVersionTxt() {
        return bootVersionTxt;
    }

    public void setBootVersionTxt(JTextField bootVersionTxt) {
        this.bootVersionTxt = bootVersionTxt;
    }

    public JTextField getHardwareVersionTxt() {
        return hardwareVersionTxt;
    }

    /**
     * Like the other setters, this changes the field that the getter returns, but not the
     * component shown on the versions tab.
     */
    public void setHardwareVersionTxt(JTextField hardwareVersionTxt) {
        this.hardwareVersionTxt = hardwareVersionTxt;
    }

    public JTextField getMacAddressTxt() {
        return macAddressTxt;
    }

    public void setMacAddressTxt(JTextField macAddressTxt) {
        this.macAddressTxt = macAddressTxt;
    }

    public JTextField getMainFileNameTxt() {
        return mainFileNameTxt;
    }

    public void setMainFileNameTxt(JTextField mainFileNameTxt) {
        this.mainFileNameTxt = mainFileNameTxt;
    }

    public JTextField getMainSoftVersionTxt() {
        return mainSoftVersionTxt;
    }

    public void setMainSoftVersionTxt(JTextField mainSoftVersionTxt) {
        this.mainSoftVersionTxt = mainSoftVersionTxt;
    }

    public JTextField getRunningFromTxt() {
        return runningFromTxt;
    }

    public void setRunningFromTxt(JTextField runningFromTxt) {
        this.runningFromTxt = runningFromTxt;
    }

    public JTextField getSerialNoTxt() {
        return serialNoTxt;
    }

    public void setSerialNoTxt(JTextField serialNoTxt) {
        this.serialNoTxt = serialNoTxt;
    }

    public JTextField getShadowFileNameTxt() {
        return shadowFileNameTxt;
    }

    public void setShadowFileNameTxt(JTextField shadowFileNameTxt) {
        this.shadowFileNameTxt = shadowFileNameTxt;
    }

    public JTextField getShadowSoftVersionTxt() {
        return shadowSoftVersionTxt;
    }

    public void setShadowSoftVersionTxt(JTextField shadowSoftVersionTxt) {
        this.shadowSoftVersionTxt = shadowSoftVersionTxt;
    }

    public JTextField getWifiAPClientTxt() {
        return wifiAPClientTxt;
    }

    public void setWifiAPClientTxt(JTextField wifiAPClientTxt) {
        this.wifiAPClientTxt = wifiAPClientTxt;
    }

    public JTextField getCurrEthernetPortStateTxt() {
        return currEthernetPortStateTxt;
    }

    /**
     * Replacing this field leaves the displayed row-13 field in place; text written to the new
     * field does not show.
     */
    public void setCurrEthernetPortStateTxt(JTextField currEthernetPortStateTxt) {
        this.currEthernetPortStateTxt = currEthernetPortStateTxt;
    }

    public JTextField getNoAssocLastResetTxt() {
        return noAssocLastResetTxt;
    }

    public void setNoAssocLastResetTxt(JTextField noAssocLastResetTxt) {
        this.noAssocLastResetTxt = noAssocLastResetTxt;
    }

    public JTextField getTimeSinceLastResetTxt() {
        return timeSinceLastResetTxt;
    }

    public void setTimeSinceLastResetTxt(JTextField timeSinceLastResetTxt) {
        this.timeSinceLastResetTxt = timeSinceLastResetTxt;
    }

    public JTextField getRunningSoftVersionTxt() {
        return runningSoftVersionTxt;
    }

    public void setRunningSoftVersionTxt(JTextField runningSoftVersionTxt) {
        this.runningSoftVersionTxt = runningSoftVersionTxt;
    }

    public JTextField getAssocVlTxt() {
        return assocVlTxt;
    }

    public void setAssocVlTxt(JTextField assocVlTxt) {
        this.assocVlTxt = assocVlTxt;
    }

    public JLabel getAssocVlLbl() {
        return assocVlLbl;
    }

    /**
     * Callers use this to show or hide the associated-peer row as a whole, since initComponents
     * hides it.
     */
    public JPanel getAssocVlPanel() {
        return assocVlPanel;
    }

    /**
     * Callers use this to show the wireless client row, which initComponents hides.
     */
    public JPanel getWifiAPClientPanel() {
        return wifiAPClientPanel;
    }

    public JComboBox getEthernetNegModeComboBox() {
        return ethernetNegModeComboBox;
    }

    /**
     * Replacing the combo box drops the reference to the displayed one, which keeps the model and
     * auto-negotiation selection installed by postInitVLEtnNegModes.
     */
    public void setEthernetNegModeComboBox(JComboBox ethernetNegModeComboBox) {
        this.ethernetNegModeComboBox = ethernetNegModeComboBox;
    }

    public JButton getAssocVlOpenBtn() {
        return assocVlOpenBtn;
    }

    public JButton getWifiAPClientCutBtn() {
        return wifiAPClientCutBtn;
    }

    /**
     * Maps type 1 to the SU text, 2 to RB, 3 to AU and 4 to BU, all set on the associated-peer
     * label. Any other value, 0 for example, matches no case and leaves the label's current text
     * as it is.
     */
    public void setNoAssocVlLabel(int type) {
        switch( type) {
            case 1: assocVlLbl.setText(NO_ASSOC_SU); break;
            case 2: assocVlLbl.setText(NO_ASSOC_RB); break;
            case 3: assocVlLbl.setText(NO_ASSOC_AU); break;
            case 4: assocVlLbl.setText(NO_ASSOC_BU); break;
        }

    }
    /**
     * Type 1 sets the SU text and type 2 the RB text on the row-19 label. Any other value leaves
     * the label unchanged, and the label's visibility is never touched here.
     */
    public void setNoRejectedVlLabel(int type) {
        switch( type) {
            case 1: lblNoOfSURejectedSinceReset.setText(NO_REJECTED_SU); break;
            case 2: lblNoOfSURejectedSinceReset.setText(NO_REJECTED_RB); break;
        }

    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
    private JTabbedPane tabbedPane1;
    /**
     * The general tab's container, holding rows 1 to 27 and the two nested panels.
     */
    private JPanel panel1;
    private JLabel unitTypeLbl;
    private JTextField unitTypetxt;
    private JLabel unitNameLbl;
    private JTextField unitNameTxt;
    private JLabel serialNoLbl;
    private JTextField serialNoTxt;
    private JLabel locationLbl;
    private JTextField locationTxt;
    private JLabel macAddressLbl;
    private JTextField macAddressTxt;
    private JLabel ethernetNegModeLbl;
    /**
     * Its model is replaced in postInitVLEtnNegModes, so read its items only after the constructor
     * has finished.
     */
    private JComboBox ethernetNegModeComboBox;
    private JLabel currEthernetPortStateLbl;
    private JTextField currEthernetPortStateTxt;
    private JLabel timeSinceLastResetLbl;
    private JTextField timeSinceLastResetTxt;
    private JLabel noAssocLastResetLbl;
    private JTextField noAssocLastResetTxt;
    /**
     * Starts hidden, and its text may be swapped by setNoRejectedVlLabel.
     */
    private JLabel lblNoOfSURejectedSinceReset;
    private JTextField txtNoOfSURejectedSinceReset;
    private JPanel assocVlPanel;
    private JLabel assocVlLbl;
    private JTextField assocVlTxt;
    private JButton assocVlOpenBtn;
    private JPanel wifiAPClientPanel;
    private JLabel wifiAPClientLbl;
    private JTextField wifiAPClientTxt;
    private JButton wifiAPClientCutBtn;
    /**
     * Bottom text spanning columns 1 to 7, pushed down by the weighted row 25.
     */
    private JLabel label1;
    private JPanel panel2;
    private JLabel mainSoftVersionLbl;
    private JTextField mainSoftVersionTxt;
    private JLabel shadowSoftVersionLbl;
    private JTextField shadowSoftVersionTxt;
    private JLabel runningSoftVersionLbl;
    private JTextField runningSoftVersionTxt;
    private JLabel runningFromLbl;
    private JTextField runningFromTxt;
    private JLabel mainFileNameLbl;
    private JTextField mainFileNameTxt;
    private JLabel shadowFileNameLbl;
    private JTextField shadowFileNameTxt;
    private JLabel bootVersionLbl;
    private JTextField bootVersionTxt;
    private JLabel hardwareVersionLbl;
    private JTextField hardwareVersionTxt;
    // JFormDesigner - End of variables declaration //GEN-END:variables
}
