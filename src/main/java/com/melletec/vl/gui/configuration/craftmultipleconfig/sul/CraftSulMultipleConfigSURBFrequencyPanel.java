/*
 * Builds a Swing form with a text field labeled ESSID, a bandwidth combo box and a grid of 194
 * checkboxes named cb4900 to cb5865, plus Select All and Clear All buttons for the grid. The
 * constructor first runs the class's internationalizer on the panel. It then calls initComponents,
 * which creates and places every widget with JGoodies FormLayout, and then postInitComponents,
 * which fills the combo and gathers the grid's checkboxes into a list. That list is the state the
 * two button handlers share, each ticking or unticking every box in it. Other code reads and
 * drives the form through getters that return the live widgets and the list itself.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.sul.constants.Bandwidth;
import com.melletec.vl.util.EnumUtils;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.FormSpec;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

/**
 * A Swing panel in two layers: an outer FormLayout holds the ESSID and bandwidth rows, the button
 * strip and the grid, and the grid is a nested panel with its own 41 by 21 FormLayout. Almost all
 * state lives in the widget fields declared at the end of the class; the checkboxes list is the
 * only field filled after layout. Construct and use it on the Swing event thread, as with any
 * Swing component.
 */
public class CraftSulMultipleConfigSURBFrequencyPanel extends JPanel {
    /**
     * Static, so every instance shares one internationalizer, fetched once per class when the
     * class loads. The constructor uses it through its Swing helper on each new panel.
     */
    static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigSURBFrequencyPanel.class);
    private static final String EMPTY_STRING = "";
    /**
     * Filled only by postInitComponents, so it is null until the constructor has finished. It
     * holds the grid's checkboxes in the order they were added to panelFrequencies. That order
     * runs in ascending number, cb4900 first and cb5865 last, 194 boxes in all. It is a snapshot:
     * boxes added to panelFrequencies later are not in it.
     */
    private List<JCheckBox> checkboxes;

    /**
     * Runs three steps in a fixed order. The order matters because postInitComponents reads
     * cmbBandwidth and panelFrequencies, which exist only after initComponents has run.
     */
    public CraftSulMultipleConfigSURBFrequencyPanel() {
        // Runs on the panel before initComponents, so at this point the panel has no child
        // components yet. Whatever the helper does to the panel's own properties happens before
        // any child widget or text exists.
        i18n.getSwingInternationalizer().translateComponent(this);
        initComponents();
        // Must come last: it scans the children of panelFrequencies, so a call before
        // initComponents would fail on a null field.
        postInitComponents();
    }

    /**
     * Finishes setup that needs the widgets built: it fills the bandwidth combo, then builds the
     * checkbox list used by the Select All and Clear All handlers and returned by getCheckboxes.
     * It runs once, from the constructor. A second call would replace the combo model and build a
     * fresh list, dropping any list reference a caller held.
     */
    private void postInitComponents() {
        // The item array comes from a shared helper keyed by the Bandwidth class. The combo shows
        // whatever ComboItems it returns, in that order. The model replaces the empty default
        // model the combo was created with, so any earlier selection is lost.
        ComboItem[] bandwidths = EnumUtils.getComboItemsForMultiple(Bandwidth.class);
        cmbBandwidth.setModel(new DefaultComboBoxModel<>(bandwidths));

        // getComponents returns only the direct children of panelFrequencies, in the order they
        // were added. That is why the list order follows the add calls in initComponents and not
        // the field order or the getter order.
        Component[] comp = panelFrequencies.getComponents();
        checkboxes = new ArrayList<>();
        // The grid panel also holds 31 JLabels and 30 thin JPanels used as separator lines. The
        // instanceof test keeps only the checkboxes. It would also pick up any JCheckBox later
        // placed straight into panelFrequencies before this point, but it would miss a checkbox
        // nested inside a sub-panel.
        for (Component component : comp) {
            if (component instanceof JCheckBox) {
                 checkboxes.add((JCheckBox)component);
            }
        }
    }

    /**
     * Returns the live button. Callers can add their own listeners, which run alongside the
     * listener that initComponents registers to tick every box.
     */
    public JButton getBtnSelectAll() {
        return btnSelectAll;
    }

    /**
     * Returns the live button. Its built-in listener unticks every box; any listener a caller adds
     * runs as well.
     */
    public JButton getBtnClearAll() {
        return btnClearAll;
    }

    /**
     * Ticks every box in the checkboxes list, whatever its state was. The event is ignored. Boxes
     * not in the list, such as ones added to the grid after construction, are left alone. Each
     * setSelected goes through the box's button model, so listeners on a box see a change only
     * when its state actually flips.
     */
    private void btnSelectAllActionPerformed(ActionEvent e) {
        for (JCheckBox checkbox : checkboxes) {
            checkbox.setSelected(true);
        }
    }

    /**
     * The mirror of the Select All handler: it unticks every box in the checkboxes list and
     * ignores the event. With the list filled in the constructor, this runs over all 194 grid
     * boxes.
     */
    private void btnClearAllActionPerformed(ActionEvent e) {
        for (JCheckBox checkbox : checkboxes) {
            checkbox.setSelected(false);
        }
    }

    /**
     * Returns the raw, untyped combo, so the items read from it come back as Object. After
     * construction its items are the ComboItems built from Bandwidth in postInitComponents.
     */
    public JComboBox getCmbBandwidth() {
        return cmbBandwidth;
    }

    /**
     * Returns the live field. The panel neither reads nor checks its text, so any validation of
     * what the user types happens in the caller.
     */
    public JTextField getTxtEssid() {
        return txtEssid;
    }

    /**
     * Returns the grid container itself, holding the header and row labels, the separator panels
     * and the checkboxes. Changes made to it after construction are not reflected in the list
     * returned by getCheckboxes.
     */
    public JPanel getPanelFrequencies() {
        return panelFrequencies;
    }

    /**
     * Each getCbNNNN returns the box placed where row label N.N meets column label NN. For 5600
     * that is the 5.6 row and the 00 column, at column 3, row 17 of the grid. The getters appear
     * in a different order from the grid. The list order comes from the add calls.
     */
    public JCheckBox getCb5600() {
        return cb5600;
    }

    public JCheckBox getCb5605() {
        return cb5605;
    }

    public JCheckBox getCb5610() {
        return cb5610;
    }

    public JCheckBox getCb5615() {
        return cb5615;
    }

    public JCheckBox getCb5620() {
        return cb5620;
    }

    public JCheckBox getCb5625() {
        return cb5625;
    }

    public JCheckBox getCb5630() {
        return cb5630;
    }

    public JCheckBox getCb5635() {
        return cb5635;
    }

    public JCheckBox getCb5640() {
        return cb5640;
    }

    public JCheckBox getCb5645() {
        return cb5645;
    }

    public JCheckBox getCb5650() {
        return cb5650;
    }

    public JCheckBox getCb5655() {
        return cb5655;
    }

    public JCheckBox getCb5660() {
        return cb5660;
    }

    public JCheckBox getCb5665() {
        return cb5665;
    }

    public JCheckBox getCb5670() {
        return cb5670;
    }

    public JCheckBox getCb5675() {
        return cb5675;
    }

    public JCheckBox getCb5680() {
        return cb5680;
    }

    public JCheckBox getCb5685() {
        return cb5685;
    }

    public JCheckBox getCb5690() {
        return cb5690;
    }

    public JCheckBox getCb5695() {
        return cb5695;
    }

    /**
     * The 5500 to 5595 boxes fill the 5.5 row, grid row 15. For example cb5535 sits in column 3 +
     * 2 × 7 = 17, under the header label 35.
     */
    public JCheckBox getCb5500() {
        return cb5500;
    }

    public JCheckBox getCb5505() {
        return cb5505;
    }

    public JCheckBox getCb5510() {
        return cb5510;
    }

    public JCheckBox getCb5515() {
        return cb5515;
    }

    public JCheckBox getCb5520() {
        return cb5520;
    }

    public JCheckBox getCb5525() {
        return cb5525;
    }

    public JCheckBox getCb5530() {
        return cb5530;
    }

    public JCheckBox getCb5535() {
        return cb5535;
    }

    public JCheckBox getCb5540() {
        return cb5540;
    }

    public JCheckBox getCb5545() {
        return cb5545;
    }

    public JCheckBox getCb5550() {
        return cb5550;
    }

    public JCheckBox getCb5555() {
        return cb5555;
    }

    public JCheckBox getCb5560() {
        return cb5560;
    }

    public JCheckBox getCb5565() {
        return cb5565;
    }

    public JCheckBox getCb5570() {
        return cb5570;
    }

    public JCheckBox getCb5575() {
        return cb5575;
    }

    public JCheckBox getCb5580() {
        return cb5580;
    }

    public JCheckBox getCb5585() {
        return cb5585;
    }

    public JCheckBox getCb5590() {
        return cb5590;
    }

    public JCheckBox getCb5595() {
        return cb5595;
    }

    /**
     * cb5700 and cb5740 both lie on the 5.7 row, grid row 19. cb5740 sits in column 3 + 2 × 8 =
     * 19, under the header label 40. Its neighbors cb5705 to cb5735 have their getters further
     * down.
     */
    public JCheckBox getCb5700() {
        return cb5700;
    }

    public JCheckBox getCb5740() {
        return cb5740;
    }

    public JCheckBox getCb5745() {
        return cb5745;
    }

    public JCheckBox getCb5750() {
        return cb5750;
    }

    public JCheckBox getCb5755() {
        return cb5755;
    }

    public JCheckBox getCb5760() {
        return cb5760;
    }

    public JCheckBox getCb5765() {
        return cb5765;
    }

    public JCheckBox getCb5770() {
        return cb5770;
    }

    public JCheckBox getCb5775() {
        return cb5775;
    }

    public JCheckBox getCb5780() {
        return cb5780;
    }

    public JCheckBox getCb5785() {
        return cb5785;
    }

    public JCheckBox getCb5790() {
        return cb5790;
    }

    public JCheckBox getCb5795() {
        return cb5795;
    }

    public JCheckBox getCb5800() {
        return cb5800;
    }

    public JCheckBox getCb5805() {
        return cb5805;
    }

    public JCheckBox getCb5810() {
        return cb5810;
    }

    public JCheckBox getCb5815() {
        return cb5815;
    }

    public JCheckBox getCb5820() {
        return cb5820;
    }

    public JCheckBox getCb5825() {
        return cb5825;
    }

    public JCheckBox getCb5830() {
        return cb5830;
    }

    /**
     * The 4900 row is the first checkbox row, grid row 3. The getters from here run in ascending
     * order through cb5495 and follow the layout rule used throughout. The grid row is 3 + 2 ×
     * (hundreds above 4900) and the column is 3 + 2 × (last two digits / 5). So cb4945 maps to row
     * 3, column 3 + 2 × 9 = 21.
     */
    public JCheckBox getCb4900() {
        return cb4900;
    }

    public JCheckBox getCb4905() {
        return cb4905;
    }

    public JCheckBox getCb4910() {
        return cb4910;
    }

    public JCheckBox getCb4915() {
        return cb4915;
    }

    public JCheckBox getCb4920() {
        return cb4920;
    }

    public JCheckBox getCb4925() {
        return cb4925;
    }

    public JCheckBox getCb4930() {
        return cb4930;
    }

    public JCheckBox getCb4935() {
        return cb4935;
    }

    public JCheckBox getCb4940() {
        return cb4940;
    }

    public JCheckBox getCb4945() {
        return cb4945;
    }

    public JCheckBox getCb4950() {
        return cb4950;
    }

    public JCheckBox getCb4955() {
        return cb4955;
    }

    public JCheckBox getCb4960() {
        return cb4960;
    }

    public JCheckBox getCb4965() {
        return cb4965;
    }

    public JCheckBox getCb4970() {
        return cb4970;
    }

    public JCheckBox getCb4975() {
        return cb4975;
    }

    public JCheckBox getCb4980() {
        return cb4980;
    }

    public JCheckBox getCb4985() {
        return cb4985;
    }

    public JCheckBox getCb4990() {
        return cb4990;
    }

    public JCheckBox getCb4995() {
        return cb4995;
    }

    public JCheckBox getCb5000() {
        return cb5000;
    }

    public JCheckBox getCb5005() {
        return cb5005;
    }

    public JCheckBox getCb5010() {
        return cb5010;
    }

    public JCheckBox getCb5015() {
        return cb5015;
    }

    public JCheckBox getCb5020() {
        return cb5020;
    }

    public JCheckBox getCb5025() {
        return cb5025;
    }

    public JCheckBox getCb5030() {
        return cb5030;
    }

    public JCheckBox getCb5035() {
        return cb5035;
    }

    public JCheckBox getCb5040() {
        return cb5040;
    }

    public JCheckBox getCb5045() {
        return cb5045;
    }

    public JCheckBox getCb5050() {
        return cb5050;
    }

    public JCheckBox getCb5055() {
        return cb5055;
    }

    public JCheckBox getCb5060() {
        return cb5060;
    }

    public JCheckBox getCb5065() {
        return cb5065;
    }

    public JCheckBox getCb5070() {
        return cb5070;
    }

    public JCheckBox getCb5075() {
        return cb5075;
    }

    public JCheckBox getCb5080() {
        return cb5080;
    }

    public JCheckBox getCb5085() {
        return cb5085;
    }

    public JCheckBox getCb5090() {
        return cb5090;
    }

    public JCheckBox getCb5095() {
        return cb5095;
    }

    public JCheckBox getCb5100() {
        return cb5100;
    }

    public JCheckBox getCb5105() {
        return cb5105;
    }

    public JCheckBox getCb5110() {
        return cb5110;
    }

    public JCheckBox getCb5115() {
        return cb5115;
    }

    public JCheckBox getCb5120() {
        return cb5120;
    }

    public JCheckBox getCb5125() {
        return cb5125;
    }

    public JCheckBox getCb5130() {
        return cb5130;
    }

    public JCheckBox getCb5135() {
        return cb5135;
    }

    public JCheckBox getCb5140() {
        return cb5140;
    }

    public JCheckBox getCb5145() {
        return cb5145;
    }

    public JCheckBox getCb5150() {
        return cb5150;
    }

    public JCheckBox getCb5155() {
        return cb5155;
    }

    public JCheckBox getCb5160() {
        return cb5160;
    }

    public JCheckBox getCb5165() {
        return cb5165;
    }

    public JCheckBox getCb5170() {
        return cb5170;
    }

    public JCheckBox getCb5175() {
        return cb5175;
    }

    public JCheckBox getCb5180() {
        return cb5180;
    }

    public JCheckBox getCb5185() {
        return cb5185;
    }

    public JCheckBox getCb5190() {
        return cb5190;
    }

    public JCheckBox getCb5195() {
        return cb5195;
    }

    public JCheckBox getCb5200() {
        return cb5200;
    }

    public JCheckBox getCb5205() {
        return cb5205;
    }

    public JCheckBox getCb5210() {
        return cb5210;
    }

    public JCheckBox getCb5215() {
        return cb5215;
    }

    public JCheckBox getCb5220() {
        return cb5220;
    }

    public JCheckBox getCb5225() {
        return cb5225;
    }

    public JCheckBox getCb5230() {
        return cb5230;
    }

    public JCheckBox getCb5235() {
        return cb5235;
    }

    public JCheckBox getCb5240() {
        return cb5240;
    }

    public JCheckBox getCb5245() {
        return cb5245;
    }

    public JCheckBox getCb5250() {
        return cb5250;
    }

    public JCheckBox getCb5255() {
        return cb5255;
    }

    public JCheckBox getCb5260() {
        return cb5260;
    }

    public JCheckBox getCb5265() {
        return cb5265;
    }

    public JCheckBox getCb5270() {
        return cb5270;
    }

    public JCheckBox getCb5275() {
        return cb5275;
    }

    public JCheckBox getCb5280() {
        return cb5280;
    }

    public JCheckBox getCb5285() {
        return cb5285;
    }

    public JCheckBox getCb5290() {
        return cb5290;
    }

    public JCheckBox getCb5295() {
        return cb5295;
    }

    public JCheckBox getCb5300() {
        return cb5300;
    }

    public JCheckBox getCb5305() {
        return cb5305;
    }

    public JCheckBox getCb5310() {
        return cb5310;
    }

    public JCheckBox getCb5315() {
        return cb5315;
    }

    public JCheckBox getCb5320() {
        return cb5320;
    }

    public JCheckBox getCb5325() {
        return cb5325;
    }

    public JCheckBox getCb5330() {
        return cb5330;
    }

    public JCheckBox getCb5335() {
        return cb5335;
    }

    public JCheckBox getCb5340() {
        return cb5340;
    }

    public JCheckBox getCb5345() {
        return cb5345;
    }

    public JCheckBox getCb5350() {
        return cb5350;
    }

    public JCheckBox getCb5355() {
        return cb5355;
    }

    public JCheckBox getCb5360() {
        return cb5360;
    }

    public JCheckBox getCb5365() {
        return cb5365;
    }

    public JCheckBox getCb5370() {
        return cb5370;
    }

    public JCheckBox getCb5375() {
        return cb5375;
    }

    public JCheckBox getCb5380() {
        return cb5380;
    }

    public JCheckBox getCb5385() {
        return cb5385;
    }

    public JCheckBox getCb5390() {
        return cb5390;
    }

    public JCheckBox getCb5395() {
        return cb5395;
    }

    public JCheckBox getCb5400() {
        return cb5400;
    }

    public JCheckBox getCb5405() {
        return cb5405;
    }

    public JCheckBox getCb5410() {
        return cb5410;
    }

    public JCheckBox getCb5415() {
        return cb5415;
    }

    public JCheckBox getCb5420() {
        return cb5420;
    }

    public JCheckBox getCb5425() {
        return cb5425;
    }

    public JCheckBox getCb5430() {
        return cb5430;
    }

    public JCheckBox getCb5435() {
        return cb5435;
    }

    public JCheckBox getCb5440() {
        return cb5440;
    }

    public JCheckBox getCb5445() {
        return cb5445;
    }

    public JCheckBox getCb5450() {
        return cb5450;
    }

    public JCheckBox getCb5455() {
        return cb5455;
    }

    public JCheckBox getCb5460() {
        return cb5460;
    }

    public JCheckBox getCb5465() {
        return cb5465;
    }

    public JCheckBox getCb5470() {
        return cb5470;
    }

    public JCheckBox getCb5475() {
        return cb5475;
    }

    public JCheckBox getCb5480() {
        return cb5480;
    }

    public JCheckBox getCb5485() {
        return cb5485;
    }

    public JCheckBox getCb5490() {
        return cb5490;
    }

    public JCheckBox getCb5495() {
        return cb5495;
    }

    /**
     * Fills in the 5.7 row boxes between cb5700 and cb5740, columns 5 to 17 of grid row 19.
     */
    public JCheckBox getCb5705() {
        return cb5705;
    }

    public JCheckBox getCb5710() {
        return cb5710;
    }

    public JCheckBox getCb5715() {
        return cb5715;
    }

    public JCheckBox getCb5720() {
        return cb5720;
    }

    public JCheckBox getCb5725() {
        return cb5725;
    }

    public JCheckBox getCb5730() {
        return cb5730;
    }

    public JCheckBox getCb5735() {
        return cb5735;
    }

    /**
     * The last getters cover cb5835 to cb5865, the tail of the 5.8 row, grid row 21. That row
     * holds only 14 boxes, 5800 to 5865, so its cells from column 31 to 41 stay empty.
     */
    public JCheckBox getCb5835() {
        return cb5835;
    }

    public JCheckBox getCb5840() {
        return cb5840;
    }

    public JCheckBox getCb5845() {
        return cb5845;
    }

    public JCheckBox getCb5850() {
        return cb5850;
    }

    public JCheckBox getCb5855() {
        return cb5855;
    }

    public JCheckBox getCb5860() {
        return cb5860;
    }

    public JCheckBox getCb5865() {
        return cb5865;
    }

    /**
     * Creates every widget, then configures and places each one; only this method adds children to
     * the panel and to panelFrequencies. The add calls fix the child order that postInitComponents
     * relies on to build an ascending list. Reordering them changes the order of getCheckboxes,
     * even if the grid looks the same on screen.
     */
    private void initComponents() {
        lblEssid = new JLabel();
        txtEssid = new JTextField();
        frequencyBandLbl = new JLabel();
        cmbBandwidth = new JComboBox<>();
        panel32 = new JPanel();
        btnSelectAll = new JButton();
        btnClearAll = new JButton();
        panelFrequencies = new JPanel();
        label1 = new JLabel();
        panel2 = new JPanel();
        label2 = new JLabel();
        panel3 = new JPanel();
        label3 = new JLabel();
        panel5 = new JPanel();
        label4 = new JLabel();
        panel6 = new JPanel();
        label5 = new JLabel();
        panel4 = new JPanel();
        label6 = new JLabel();
        panel10 = new JPanel();
        label7 = new JLabel();
        panel9 = new JPanel();
        label8 = new JLabel();
        panel8 = new JPanel();
        label9 = new JLabel();
        panel11 = new JPanel();
        label10 = new JLabel();
        panel12 = new JPanel();
        label11 = new JLabel();
        panel13 = new JPanel();
        label12 = new JLabel();
        panel20 = new JPanel();
        label13 = new JLabel();
        panel22 = new JPanel();
        label14 = new JLabel();
        panel21 = new JPanel();
        label15 = new JLabel();
        panel24 = new JPanel();
        label16 = new JLabel();
        panel25 = new JPanel();
        label17 = new JLabel();
        panel23 = new JPanel();
        label18 = new JLabel();
        panel18 = new JPanel();
        label19 = new JLabel();
        panel19 = new JPanel();
        label20 = new JLabel();
        panel17 = new JPanel();
        label21 = new JLabel();
        panel14 = new JPanel();
        label22 = new JLabel();
        panel16 = new JPanel();
        label23 = new JLabel();
        panel15 = new JPanel();
        label24 = new JLabel();
        panel26 = new JPanel();
        label25 = new JLabel();
        panel28 = new JPanel();
        label26 = new JLabel();
        panel27 = new JPanel();
        label27 = new JLabel();
        panel29 = new JPanel();
        label28 = new JLabel();
        // All checkboxes are created without text. Each one's meaning comes only from its grid
        // position under a row label and a column label. Creating a box here does not place it;
        // the panelFrequencies.add calls further down do.
        cb4900 = new JCheckBox();
        cb4905 = new JCheckBox();
        cb4910 = new JCheckBox();
        cb4915 = new JCheckBox();
        cb4920 = new JCheckBox();
        cb4925 = new JCheckBox();
        cb4930 = new JCheckBox();
        cb4935 = new JCheckBox();
        cb4940 = new JCheckBox();
        cb4945 = new JCheckBox();
        cb4950 = new JCheckBox();
        cb4955 = new JCheckBox();
        cb4960 = new JCheckBox();
        cb4965 = new JCheckBox();
        cb4970 = new JCheckBox();
        cb4975 = new JCheckBox();
        cb4980 = new JCheckBox();
        cb4985 = new JCheckBox();
        cb4990 = new JCheckBox();
        cb4995 = new JCheckBox();
        cb5000 = new JCheckBox();
        cb5005 = new JCheckBox();
        cb5010 = new JCheckBox();
        cb5015 = new JCheckBox();
        cb5020 = new JCheckBox();
        cb5025 = new JCheckBox();
        cb5030 = new JCheckBox();
        cb5035 = new JCheckBox();
        cb5040 = new JCheckBox();
        cb5045 = new JCheckBox();
        cb5050 = new JCheckBox();
        cb5055 = new JCheckBox();
        cb5060 = new JCheckBox();
        cb5065 = new JCheckBox();
        cb5070 = new JCheckBox();
        cb5075 = new JCheckBox();
        cb5080 = new JCheckBox();
        cb5085 = new JCheckBox();
        cb5090 = new JCheckBox();
        cb5095 = new JCheckBox();
        cb5100 = new JCheckBox();
        cb5105 = new JCheckBox();
        cb5110 = new JCheckBox();
        cb5115 = new JCheckBox();
        cb5120 = new JCheckBox();
        cb5125 = new JCheckBox();
        cb5130 = new JCheckBox();
        cb5135 = new JCheckBox();
        cb5140 = new JCheckBox();
        cb5145 = new JCheckBox();
        cb5150 = new JCheckBox();
        cb5155 = new JCheckBox();
        cb5160 = new JCheckBox();
        cb5165 = new JCheckBox();
        cb5170 = new JCheckBox();
        cb5175 = new JCheckBox();
        cb5180 = new JCheckBox();
        cb5185 = new JCheckBox();
        cb5190 = new JCheckBox();
        cb5195 = new JCheckBox();
        cb5200 = new JCheckBox();
        cb5205 = new JCheckBox();
        cb5210 = new JCheckBox();
        cb5215 = new JCheckBox();
        cb5220 = new JCheckBox();
        cb5225 = new JCheckBox();
        cb5230 = new JCheckBox();
        cb5235 = new JCheckBox();
        cb5240 = new JCheckBox();
        cb5245 = new JCheckBox();
        cb5250 = new JCheckBox();
        cb5255 = new JCheckBox();
        cb5260 = new JCheckBox();
        cb5265 = new JCheckBox();
        cb5270 = new JCheckBox();
        cb5275 = new JCheckBox();
        cb5280 = new JCheckBox();
        cb5285 = new JCheckBox();
        cb5290 = new JCheckBox();
        cb5295 = new JCheckBox();
        cb5300 = new JCheckBox();
        cb5305 = new JCheckBox();
        cb5310 = new JCheckBox();
        cb5315 = new JCheckBox();
        cb5320 = new JCheckBox();
        cb5325 = new JCheckBox();
        cb5330 = new JCheckBox();
        cb5335 = new JCheckBox();
        cb5340 = new JCheckBox();
        cb5345 = new JCheckBox();
        cb5350 = new JCheckBox();
        cb5355 = new JCheckBox();
        cb5360 = new JCheckBox();
        cb5365 = new JCheckBox();
        cb5370 = new JCheckBox();
        cb5375 = new JCheckBox();
        cb5380 = new JCheckBox();
        cb5385 = new JCheckBox();
        cb5390 = new JCheckBox();
        cb5395 = new JCheckBox();
        cb5400 = new JCheckBox();
        cb5405 = new JCheckBox();
        cb5410 = new JCheckBox();
        cb5415 = new JCheckBox();
        cb5420 = new JCheckBox();
        cb5425 = new JCheckBox();
        cb5430 = new JCheckBox();
        cb5435 = new JCheckBox();
        cb5440 = new JCheckBox();
        cb5445 = new JCheckBox();
        cb5450 = new JCheckBox();
        cb5455 = new JCheckBox();
        cb5460 = new JCheckBox();
        cb5465 = new JCheckBox();
        cb5470 = new JCheckBox();
        cb5475 = new JCheckBox();
        cb5480 = new JCheckBox();
        cb5485 = new JCheckBox();
        cb5490 = new JCheckBox();
        cb5495 = new JCheckBox();
        cb5500 = new JCheckBox();
        cb5505 = new JCheckBox();
        cb5510 = new JCheckBox();
        cb5515 = new JCheckBox();
        cb5520 = new JCheckBox();
        cb5525 = new JCheckBox();
        cb5530 = new JCheckBox();
        cb5535 = new JCheckBox();
        cb5540 = new JCheckBox();
        cb5545 = new JCheckBox();
        cb5550 = new JCheckBox();
        cb5555 = new JCheckBox();
        cb5560 = new JCheckBox();
        cb5565 = new JCheckBox();
        cb5570 = new JCheckBox();
        cb5575 = new JCheckBox();
        cb5580 = new JCheckBox();
        cb5585 = new JCheckBox();
        cb5590 = new JCheckBox();
        cb5595 = new JCheckBox();
        panel31 = new JPanel();
        label29 = new JLabel();
        cb5600 = new JCheckBox();
        cb5605 = new JCheckBox();
        cb5610 = new JCheckBox();
        cb5615 = new JCheckBox();
        cb5620 = new JCheckBox();
        cb5625 = new JCheckBox();
        cb5630 = new JCheckBox();
        cb5635 = new JCheckBox();
        cb5640 = new JCheckBox();
        cb5645 = new JCheckBox();
        cb5650 = new JCheckBox();
        cb5655 = new JCheckBox();
        cb5660 = new JCheckBox();
        cb5665 = new JCheckBox();
        cb5670 = new JCheckBox();
        cb5675 = new JCheckBox();
        cb5680 = new JCheckBox();
        cb5685 = new JCheckBox();
        cb5690 = new JCheckBox();
        cb5695 = new JCheckBox();
        panel30 = new JPanel();
        label30 = new JLabel();
        cb5700 = new JCheckBox();
        cb5705 = new JCheckBox();
        cb5710 = new JCheckBox();
        cb5715 = new JCheckBox();
        cb5720 = new JCheckBox();
        cb5725 = new JCheckBox();
        cb5730 = new JCheckBox();
        cb5735 = new JCheckBox();
        cb5740 = new JCheckBox();
        cb5745 = new JCheckBox();
        cb5750 = new JCheckBox();
        cb5755 = new JCheckBox();
        cb5760 = new JCheckBox();
        cb5765 = new JCheckBox();
        cb5770 = new JCheckBox();
        cb5775 = new JCheckBox();
        cb5780 = new JCheckBox();
        cb5785 = new JCheckBox();
        cb5790 = new JCheckBox();
        cb5795 = new JCheckBox();
        panel7 = new JPanel();
        label31 = new JLabel();
        cb5800 = new JCheckBox();
        cb5805 = new JCheckBox();
        cb5810 = new JCheckBox();
        cb5815 = new JCheckBox();
        cb5820 = new JCheckBox();
        cb5825 = new JCheckBox();
        cb5830 = new JCheckBox();
        cb5835 = new JCheckBox();
        cb5840 = new JCheckBox();
        cb5845 = new JCheckBox();
        cb5850 = new JCheckBox();
        cb5855 = new JCheckBox();
        cb5860 = new JCheckBox();
        cb5865 = new JCheckBox();
        // One CellConstraints object serves every add call below. Each xy or xywh call overwrites
        // its cell settings just before the add that uses them, so the sequence must stay
        // call-then-add.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Setting the preferred size to null makes Swing compute it from the layout, which sums
        // the rows and columns defined next.
        setPreferredSize(null);
        // Eleven columns and eleven rows; the even ones are standard gaps. Columns 1 and 11 are
        // empty and grow with equal weight, which centers the content horizontally. Row 7 is fixed
        // at 20 dlu for the buttons. Row 9 holds the grid, top-aligned and not growing. Row 11
        // stays empty and takes all extra height, so the content stays at the top.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(20)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.TOP, Sizes.DEFAULT, FormSpec.NO_GROW),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
            }));

        //---- lblEssid ----
        lblEssid.setText("ESSID");
        // The label sits in column 5, 50 dlu wide, aligned right so it hugs the 90 dlu field in
        // column 7. The bandwidth row below uses the same two columns, so both labels and both
        // inputs line up.
        add(lblEssid, cc.xywh(5, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(txtEssid, cc.xy(7, 1));

        //---- frequencyBandLbl ----
        frequencyBandLbl.setText("fpBandwidth");
        // Row 3 mirrors row 1: label in column 5, right-aligned, and the combo filling the 90 dlu
        // column 7. Row 5 stays empty, leaving a gap before the buttons.
        add(frequencyBandLbl, cc.xywh(5, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(cmbBandwidth, cc.xy(7, 3));

        //======== panel32 ========
        {
            // Two columns that both fill and grow with the same weight, split by a standard gap.
            // The two buttons therefore get equal widths across the strip.
            panel32.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
                },
                RowSpec.decodeSpecs("default")));

            //---- btnSelectAll ----
            btnSelectAll.setText("SelectAll");
            // The anonymous listener only forwards to the private handler. The handler reads the
            // checkboxes list, which is still null at this point but is filled by
            // postInitComponents before any click can reach it.
            btnSelectAll.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    btnSelectAllActionPerformed(e);
                }
            });
            panel32.add(btnSelectAll, cc.xy(1, 1));

            //---- btnClearAll ----
            btnClearAll.setText("ClearAll");
            // Same forwarding pattern as Select All. This handler unticks every box in the list.
            btnClearAll.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    btnClearAllActionPerformed(e);
                }
            });
            panel32.add(btnClearAll, cc.xy(3, 1));
        }
        // The strip spans columns 5 to 7, from the left edge of the label column to the right edge
        // of the input column. It is exactly as wide as the ESSID and bandwidth rows above.
        add(panel32, cc.xywh(5, 7, 3, 1));

        //======== panelFrequencies ========
        {
            // A gray outline frames the grid. Inside, all cell lines come from the thin separator
            // panels added below, not from the border.
            panelFrequencies.setBorder(LineBorder.createGrayLineBorder());
            // 41 columns and 21 rows. Odd columns and rows are content cells; even ones are 1 dlu
            // strips that hold only separator panels. Column 1 and row 1 carry labels. Column c
            // (odd, from 3) holds the last-two-digit value 5 × (c − 3) / 2. Row r (odd, from 3)
            // holds the row value 4900 + 100 × (r − 3) / 2. Column 23 gives 50, and row 9 gives
            // 5200.
            panelFrequencies.setLayout(new FormLayout(
                "center:default, left:1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, left:1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default, 1dlu, center:default",
                "default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, default, top:1dlu, default, 1dlu, default"));

            //---- label1 ----
            label1.setText("GHz_MHz");
            // ORs BOLD into the label's current style instead of replacing it, so an italic font
            // would stay italic and also become bold. The corner label is the only bold text in
            // the grid.
            label1.setFont(label1.getFont().deriveFont(label1.getFont().getStyle() | Font.BOLD));
            // The corner cell at column 1, row 1 heads both the row-label column and the
            // column-label row.
            panelFrequencies.add(label1, cc.xywh(1, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel2 ========
            {
                panel2.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            // A panel with only a 1-pixel left border becomes a vertical line. Spanning all 21
            // rows, it draws the divider between the row labels and the first checkbox column. The
            // same pattern repeats in every even column from 2 to 40, 20 lines in all.
            panelFrequencies.add(panel2, cc.xywh(2, 1, 1, 21));

            //---- label2 ----
            label2.setText("00");
            // The header labels 00 to 95 sit in the odd columns 3 to 41, one per 5 steps. For
            // example label2 at column 3 reads 00, and label21 at column 41 reads 95. Each
            // checkbox below takes its last two digits from the header of its column.
            panelFrequencies.add(label2, cc.xywh(3, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel3 ========
            {
                panel3.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel3, cc.xywh(4, 1, 1, 21));

            //---- label3 ----
            label3.setText("05");
            panelFrequencies.add(label3, cc.xywh(5, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel5 ========
            {
                panel5.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel5, cc.xywh(6, 1, 1, 21));

            //---- label4 ----
            label4.setText("10");
            panelFrequencies.add(label4, cc.xywh(7, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel6 ========
            {
                panel6.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel6, cc.xywh(8, 1, 1, 21));

            //---- label5 ----
            label5.setText("15");
            panelFrequencies.add(label5, cc.xywh(9, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel4 ========
            {
                panel4.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel4, cc.xywh(10, 1, 1, 21));

            //---- label6 ----
            label6.setText("20");
            panelFrequencies.add(label6, cc.xywh(11, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel10 ========
            {
                panel10.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel10, cc.xywh(12, 1, 1, 21));

            //---- label7 ----
            label7.setText("25");
            panelFrequencies.add(label7, cc.xywh(13, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel9 ========
            {
                panel9.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel9, cc.xywh(14, 1, 1, 21));

            //---- label8 ----
            label8.setText("30");
            panelFrequencies.add(label8, cc.xywh(15, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel8 ========
            {
                panel8.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel8, cc.xywh(16, 1, 1, 21));

            //---- label9 ----
            label9.setText("35");
            panelFrequencies.add(label9, cc.xywh(17, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel11 ========
            {
                panel11.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel11, cc.xywh(18, 1, 1, 21));

            //---- label10 ----
            label10.setText("40");
            panelFrequencies.add(label10, cc.xywh(19, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel12 ========
            {
                panel12.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel12, cc.xywh(20, 1, 1, 21));

            //---- label11 ----
            label11.setText("45");
            panelFrequencies.add(label11, cc.xywh(21, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel13 ========
            {
                panel13.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel13, cc.xywh(22, 1, 1, 21));

            //---- label12 ----
            label12.setText("50");
            panelFrequencies.add(label12, cc.xywh(23, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel20 ========
            {
                panel20.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel20, cc.xywh(24, 1, 1, 21));

            //---- label13 ----
            label13.setText("55");
            panelFrequencies.add(label13, cc.xywh(25, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel22 ========
            {
                panel22.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel22, cc.xywh(26, 1, 1, 21));

            //---- label14 ----
            label14.setText("60");
            panelFrequencies.add(label14, cc.xywh(27, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel21 ========
            {
                panel21.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel21, cc.xywh(28, 1, 1, 21));

            //---- label15 ----
            label15.setText("65");
            panelFrequencies.add(label15, cc.xywh(29, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel24 ========
            {
                panel24.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel24, cc.xywh(30, 1, 1, 21));

            //---- label16 ----
            label16.setText("70");
            panelFrequencies.add(label16, cc.xywh(31, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel25 ========
            {
                panel25.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel25, cc.xywh(32, 1, 1, 21));

            //---- label17 ----
            label17.setText("75");
            panelFrequencies.add(label17, cc.xywh(33, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel23 ========
            {
                panel23.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel23, cc.xywh(34, 1, 1, 21));

            //---- label18 ----
            label18.setText("80");
            panelFrequencies.add(label18, cc.xywh(35, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel18 ========
            {
                panel18.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel18, cc.xywh(36, 1, 1, 21));

            //---- label19 ----
            label19.setText("85");
            panelFrequencies.add(label19, cc.xywh(37, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel19 ========
            {
                panel19.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel19, cc.xywh(38, 1, 1, 21));

            //---- label20 ----
            label20.setText("90");
            panelFrequencies.add(label20, cc.xywh(39, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel17 ========
            {
                panel17.setBorder(new MatteBorder(0, 1, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel17, cc.xywh(40, 1, 1, 21));

            //---- label21 ----
            label21.setText("95");
            panelFrequencies.add(label21, cc.xywh(41, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel14 ========
            {
                panel14.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            // Horizontal counterpart of the vertical dividers: a panel with only a 1-pixel top
            // border, spanning all 41 columns in a 1 dlu row. Ten of these sit in rows 2, 4 up to
            // 20, under the header and between checkbox rows.
            panelFrequencies.add(panel14, cc.xywh(1, 2, 41, 1));

            //---- label22 ----
            label22.setText("4.9");
            // Row labels 4.9 to 5.8 sit in column 1 of the odd rows 3 to 21. The label text and
            // the first two digits of the box names in that row go together: 4.9 heads cb4900 to
            // cb4995.
            panelFrequencies.add(label22, cc.xywh(1, 3, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel16 ========
            {
                panel16.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel16, cc.xywh(1, 4, 41, 1));

            //---- label23 ----
            label23.setText("5.0");
            panelFrequencies.add(label23, cc.xywh(1, 5, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel15 ========
            {
                panel15.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel15, cc.xywh(1, 6, 41, 1));

            //---- label24 ----
            label24.setText("5.1");
            panelFrequencies.add(label24, cc.xywh(1, 7, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel26 ========
            {
                panel26.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel26, cc.xywh(1, 8, 41, 1));

            //---- label25 ----
            label25.setText("5.2");
            panelFrequencies.add(label25, cc.xywh(1, 9, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel28 ========
            {
                panel28.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel28, cc.xywh(1, 10, 41, 1));

            //---- label26 ----
            label26.setText("5.3");
            panelFrequencies.add(label26, cc.xywh(1, 11, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel27 ========
            {
                panel27.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel27, cc.xywh(1, 12, 41, 1));

            //---- label27 ----
            label27.setText("5.4");
            panelFrequencies.add(label27, cc.xywh(1, 13, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

            //======== panel29 ========
            {
                panel29.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel29, cc.xywh(1, 14, 41, 1));

            //---- label28 ----
            label28.setText("5.5");
            panelFrequencies.add(label28, cc.xywh(1, 15, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
            // The 4.9 row, grid row 3. The first box sits at column 3 under header 00, and each
            // next box moves two columns right. The 20th box, cb4995, lands at column 3 + 2 × 19 =
            // 41, the last content column.
            panelFrequencies.add(cb4900, cc.xy(3, 3));
            panelFrequencies.add(cb4905, cc.xy(5, 3));
            panelFrequencies.add(cb4910, cc.xy(7, 3));
            panelFrequencies.add(cb4915, cc.xy(9, 3));
            panelFrequencies.add(cb4920, cc.xy(11, 3));
            panelFrequencies.add(cb4925, cc.xy(13, 3));
            panelFrequencies.add(cb4930, cc.xy(15, 3));
            panelFrequencies.add(cb4935, cc.xy(17, 3));
            panelFrequencies.add(cb4940, cc.xy(19, 3));
            panelFrequencies.add(cb4945, cc.xy(21, 3));
            panelFrequencies.add(cb4950, cc.xy(23, 3));
            panelFrequencies.add(cb4955, cc.xy(25, 3));
            panelFrequencies.add(cb4960, cc.xy(27, 3));
            panelFrequencies.add(cb4965, cc.xy(29, 3));
            panelFrequencies.add(cb4970, cc.xy(31, 3));
            panelFrequencies.add(cb4975, cc.xy(33, 3));
            panelFrequencies.add(cb4980, cc.xy(35, 3));
            panelFrequencies.add(cb4985, cc.xy(37, 3));
            panelFrequencies.add(cb4990, cc.xy(39, 3));
            panelFrequencies.add(cb4995, cc.xy(41, 3));
            // Row 5 holds cb5000 to cb5095 under the 5.0 label. The rows interleave with the
            // separator rows, so each hundred steps moves the boxes down two grid rows.
            panelFrequencies.add(cb5000, cc.xy(3, 5));
            panelFrequencies.add(cb5005, cc.xy(5, 5));
            panelFrequencies.add(cb5010, cc.xy(7, 5));
            panelFrequencies.add(cb5015, cc.xy(9, 5));
            panelFrequencies.add(cb5020, cc.xy(11, 5));
            panelFrequencies.add(cb5025, cc.xy(13, 5));
            panelFrequencies.add(cb5030, cc.xy(15, 5));
            panelFrequencies.add(cb5035, cc.xy(17, 5));
            panelFrequencies.add(cb5040, cc.xy(19, 5));
            panelFrequencies.add(cb5045, cc.xy(21, 5));
            panelFrequencies.add(cb5050, cc.xy(23, 5));
            panelFrequencies.add(cb5055, cc.xy(25, 5));
            panelFrequencies.add(cb5060, cc.xy(27, 5));
            panelFrequencies.add(cb5065, cc.xy(29, 5));
            panelFrequencies.add(cb5070, cc.xy(31, 5));
            panelFrequencies.add(cb5075, cc.xy(33, 5));
            panelFrequencies.add(cb5080, cc.xy(35, 5));
            panelFrequencies.add(cb5085, cc.xy(37, 5));
            panelFrequencies.add(cb5090, cc.xy(39, 5));
            panelFrequencies.add(cb5095, cc.xy(41, 5));
            panelFrequencies.add(cb5100, cc.xy(3, 7));
            panelFrequencies.add(cb5105, cc.xy(5, 7));
            panelFrequencies.add(cb5110, cc.xy(7, 7));
            panelFrequencies.add(cb5115, cc.xy(9, 7));
            panelFrequencies.add(cb5120, cc.xy(11, 7));
            panelFrequencies.add(cb5125, cc.xy(13, 7));
            panelFrequencies.add(cb5130, cc.xy(15, 7));
            panelFrequencies.add(cb5135, cc.xy(17, 7));
            panelFrequencies.add(cb5140, cc.xy(19, 7));
            panelFrequencies.add(cb5145, cc.xy(21, 7));
            panelFrequencies.add(cb5150, cc.xy(23, 7));
            panelFrequencies.add(cb5155, cc.xy(25, 7));
            panelFrequencies.add(cb5160, cc.xy(27, 7));
            panelFrequencies.add(cb5165, cc.xy(29, 7));
            panelFrequencies.add(cb5170, cc.xy(31, 7));
            panelFrequencies.add(cb5175, cc.xy(33, 7));
            panelFrequencies.add(cb5180, cc.xy(35, 7));
            panelFrequencies.add(cb5185, cc.xy(37, 7));
            panelFrequencies.add(cb5190, cc.xy(39, 7));
            panelFrequencies.add(cb5195, cc.xy(41, 7));
            panelFrequencies.add(cb5200, cc.xy(3, 9));
            panelFrequencies.add(cb5205, cc.xy(5, 9));
            panelFrequencies.add(cb5210, cc.xy(7, 9));
            panelFrequencies.add(cb5215, cc.xy(9, 9));
            panelFrequencies.add(cb5220, cc.xy(11, 9));
            panelFrequencies.add(cb5225, cc.xy(13, 9));
            panelFrequencies.add(cb5230, cc.xy(15, 9));
            panelFrequencies.add(cb5235, cc.xy(17, 9));
            panelFrequencies.add(cb5240, cc.xy(19, 9));
            panelFrequencies.add(cb5245, cc.xy(21, 9));
            panelFrequencies.add(cb5250, cc.xy(23, 9));
            panelFrequencies.add(cb5255, cc.xy(25, 9));
            panelFrequencies.add(cb5260, cc.xy(27, 9));
            panelFrequencies.add(cb5265, cc.xy(29, 9));
            panelFrequencies.add(cb5270, cc.xy(31, 9));
            panelFrequencies.add(cb5275, cc.xy(33, 9));
            panelFrequencies.add(cb5280, cc.xy(35, 9));
            panelFrequencies.add(cb5285, cc.xy(37, 9));
            panelFrequencies.add(cb5290, cc.xy(39, 9));
            panelFrequencies.add(cb5295, cc.xy(41, 9));
            panelFrequencies.add(cb5300, cc.xy(3, 11));
            panelFrequencies.add(cb5305, cc.xy(5, 11));
            panelFrequencies.add(cb5310, cc.xy(7, 11));
            panelFrequencies.add(cb5315, cc.xy(9, 11));
            panelFrequencies.add(cb5320, cc.xy(11, 11));
            panelFrequencies.add(cb5325, cc.xy(13, 11));
            panelFrequencies.add(cb5330, cc.xy(15, 11));
            panelFrequencies.add(cb5335, cc.xy(17, 11));
            panelFrequencies.add(cb5340, cc.xy(19, 11));
            panelFrequencies.add(cb5345, cc.xy(21, 11));
            panelFrequencies.add(cb5350, cc.xy(23, 11));
            panelFrequencies.add(cb5355, cc.xy(25, 11));
            panelFrequencies.add(cb5360, cc.xy(27, 11));
            panelFrequencies.add(cb5365, cc.xy(29, 11));
            panelFrequencies.add(cb5370, cc.xy(31, 11));
            panelFrequencies.add(cb5375, cc.xy(33, 11));
            panelFrequencies.add(cb5380, cc.xy(35, 11));
            panelFrequencies.add(cb5385, cc.xy(37, 11));
            panelFrequencies.add(cb5390, cc.xy(39, 11));
            panelFrequencies.add(cb5395, cc.xy(41, 11));
            panelFrequencies.add(cb5400, cc.xy(3, 13));
            panelFrequencies.add(cb5405, cc.xy(5, 13));
            panelFrequencies.add(cb5410, cc.xy(7, 13));
            panelFrequencies.add(cb5415, cc.xy(9, 13));
            panelFrequencies.add(cb5420, cc.xy(11, 13));
            panelFrequencies.add(cb5425, cc.xy(13, 13));
            panelFrequencies.add(cb5430, cc.xy(15, 13));
            panelFrequencies.add(cb5435, cc.xy(17, 13));
            panelFrequencies.add(cb5440, cc.xy(19, 13));
            panelFrequencies.add(cb5445, cc.xy(21, 13));
            panelFrequencies.add(cb5450, cc.xy(23, 13));
            panelFrequencies.add(cb5455, cc.xy(25, 13));
            panelFrequencies.add(cb5460, cc.xy(27, 13));
            panelFrequencies.add(cb5465, cc.xy(29, 13));
            panelFrequencies.add(cb5470, cc.xy(31, 13));
            panelFrequencies.add(cb5475, cc.xy(33, 13));
            panelFrequencies.add(cb5480, cc.xy(35, 13));
            panelFrequencies.add(cb5485, cc.xy(37, 13));
            panelFrequencies.add(cb5490, cc.xy(39, 13));
            panelFrequencies.add(cb5495, cc.xy(41, 13));
            // The 5.5 row, grid row 15, is the last row added before panel31. The 140 boxes from
            // cb4900 to cb5595 are all added before any later label or separator, which is why
            // they form the first part of the checkbox list.
            panelFrequencies.add(cb5500, cc.xy(3, 15));
            panelFrequencies.add(cb5505, cc.xy(5, 15));
            panelFrequencies.add(cb5510, cc.xy(7, 15));
            panelFrequencies.add(cb5515, cc.xy(9, 15));
            panelFrequencies.add(cb5520, cc.xy(11, 15));
            panelFrequencies.add(cb5525, cc.xy(13, 15));
            panelFrequencies.add(cb5530, cc.xy(15, 15));
            panelFrequencies.add(cb5535, cc.xy(17, 15));
            panelFrequencies.add(cb5540, cc.xy(19, 15));
            panelFrequencies.add(cb5545, cc.xy(21, 15));
            panelFrequencies.add(cb5550, cc.xy(23, 15));
            panelFrequencies.add(cb5555, cc.xy(25, 15));
            panelFrequencies.add(cb5560, cc.xy(27, 15));
            panelFrequencies.add(cb5565, cc.xy(29, 15));
            panelFrequencies.add(cb5570, cc.xy(31, 15));
            panelFrequencies.add(cb5575, cc.xy(33, 15));
            panelFrequencies.add(cb5580, cc.xy(35, 15));
            panelFrequencies.add(cb5585, cc.xy(37, 15));
            panelFrequencies.add(cb5590, cc.xy(39, 15));
            panelFrequencies.add(cb5595, cc.xy(41, 15));

            //======== panel31 ========
            {
                panel31.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            // This separator and the 5.6 row label are added after the 140 earlier boxes. The
            // separator is a JPanel, so it is skipped when the list is built and does not break
            // the ascending order of boxes.
            panelFrequencies.add(panel31, cc.xywh(1, 16, 41, 1));

            //---- label29 ----
            label29.setText("5.6");
            panelFrequencies.add(label29, cc.xywh(1, 17, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
            // The 5.6 row, grid row 17, 20 boxes. For example cb5650 sits at column 3 + 2 × 10 =
            // 23, under header 50.
            panelFrequencies.add(cb5600, cc.xy(3, 17));
            panelFrequencies.add(cb5605, cc.xy(5, 17));
            panelFrequencies.add(cb5610, cc.xy(7, 17));
            panelFrequencies.add(cb5615, cc.xy(9, 17));
            panelFrequencies.add(cb5620, cc.xy(11, 17));
            panelFrequencies.add(cb5625, cc.xy(13, 17));
            panelFrequencies.add(cb5630, cc.xy(15, 17));
            panelFrequencies.add(cb5635, cc.xy(17, 17));
            panelFrequencies.add(cb5640, cc.xy(19, 17));
            panelFrequencies.add(cb5645, cc.xy(21, 17));
            panelFrequencies.add(cb5650, cc.xy(23, 17));
            panelFrequencies.add(cb5655, cc.xy(25, 17));
            panelFrequencies.add(cb5660, cc.xy(27, 17));
            panelFrequencies.add(cb5665, cc.xy(29, 17));
            panelFrequencies.add(cb5670, cc.xy(31, 17));
            panelFrequencies.add(cb5675, cc.xy(33, 17));
            panelFrequencies.add(cb5680, cc.xy(35, 17));
            panelFrequencies.add(cb5685, cc.xy(37, 17));
            panelFrequencies.add(cb5690, cc.xy(39, 17));
            panelFrequencies.add(cb5695, cc.xy(41, 17));

            //======== panel30 ========
            {
                panel30.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel30, cc.xywh(1, 18, 41, 1));

            //---- label30 ----
            label30.setText("5.7");
            panelFrequencies.add(label30, cc.xywh(1, 19, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
            // The 5.7 row, grid row 19, 20 boxes, added in ascending order even though their
            // getters and field creation are split between two places.
            panelFrequencies.add(cb5700, cc.xy(3, 19));
            panelFrequencies.add(cb5705, cc.xy(5, 19));
            panelFrequencies.add(cb5710, cc.xy(7, 19));
            panelFrequencies.add(cb5715, cc.xy(9, 19));
            panelFrequencies.add(cb5720, cc.xy(11, 19));
            panelFrequencies.add(cb5725, cc.xy(13, 19));
            panelFrequencies.add(cb5730, cc.xy(15, 19));
            panelFrequencies.add(cb5735, cc.xy(17, 19));
            panelFrequencies.add(cb5740, cc.xy(19, 19));
            panelFrequencies.add(cb5745, cc.xy(21, 19));
            panelFrequencies.add(cb5750, cc.xy(23, 19));
            panelFrequencies.add(cb5755, cc.xy(25, 19));
            panelFrequencies.add(cb5760, cc.xy(27, 19));
            panelFrequencies.add(cb5765, cc.xy(29, 19));
            panelFrequencies.add(cb5770, cc.xy(31, 19));
            panelFrequencies.add(cb5775, cc.xy(33, 19));
            panelFrequencies.add(cb5780, cc.xy(35, 19));
            panelFrequencies.add(cb5785, cc.xy(37, 19));
            panelFrequencies.add(cb5790, cc.xy(39, 19));
            panelFrequencies.add(cb5795, cc.xy(41, 19));

            //======== panel7 ========
            {
                panel7.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
            }
            panelFrequencies.add(panel7, cc.xywh(1, 20, 41, 1));

            //---- label31 ----
            label31.setText("5.8");
            panelFrequencies.add(label31, cc.xywh(1, 21, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
            // The 5.8 row, grid row 21, stops after 14 boxes at cb5865 in column 3 + 2 × 13 = 29.
            // Columns 31 to 41 of this row stay empty, though the vertical separators still run
            // through them.
            panelFrequencies.add(cb5800, cc.xy(3, 21));
            panelFrequencies.add(cb5805, cc.xy(5, 21));
            panelFrequencies.add(cb5810, cc.xy(7, 21));
            panelFrequencies.add(cb5815, cc.xy(9, 21));
            panelFrequencies.add(cb5820, cc.xy(11, 21));
            panelFrequencies.add(cb5825, cc.xy(13, 21));
            panelFrequencies.add(cb5830, cc.xy(15, 21));
            panelFrequencies.add(cb5835, cc.xy(17, 21));
            panelFrequencies.add(cb5840, cc.xy(19, 21));
            panelFrequencies.add(cb5845, cc.xy(21, 21));
            panelFrequencies.add(cb5850, cc.xy(23, 21));
            panelFrequencies.add(cb5855, cc.xy(25, 21));
            panelFrequencies.add(cb5860, cc.xy(27, 21));
            panelFrequencies.add(cb5865, cc.xy(29, 21));
        }
        // The grid spans outer columns 3 to 9, centered in that span and pinned to the top of row
        // 9. Its width comes from its own 41 columns, not from the ESSID or bandwidth columns
        // above.
        add(panelFrequencies, cc.xywh(3, 9, 7, 1, CellConstraints.CENTER, CellConstraints.TOP));
    }

    /**
     * Returns whatever the frequencyBandLbl field holds. Right after construction that is the
     * label showing the bandwidth caption in row 3.
     */
    public JLabel getFrequencyBandLbl() {
        return frequencyBandLbl;
    }

    /**
     * Only the field changes. The label placed in row 3 by initComponents stays in the layout, and
     * the passed label is not added to any container. After this call, getFrequencyBandLbl returns
     * the new object.
     */
    public void setFrequencyBandLbl(JLabel frequencyBandLbl) {
        this.frequencyBandLbl = frequencyBandLbl;
    }

    /**
     * Widget fields, all created in initComponents and never reassigned apart from
     * frequencyBandLbl through its setter. They are declared here, after the methods, but Java
     * initializes them to null before the constructor runs.
     */
    private JLabel lblEssid;
    private JTextField txtEssid;
    private JLabel frequencyBandLbl;
    /**
     * Raw type, matching the untyped model set in postInitComponents. Typed access to the
     * ComboItems needs a cast at the caller.
     */
    private JComboBox cmbBandwidth;
    private JPanel panel32;
    private JButton btnSelectAll;
    private JButton btnClearAll;
    /**
     * Holds every grid child: 31 labels, 30 separator panels and 194 checkboxes.
     * postInitComponents reads it once to build the checkboxes list.
     */
    private JPanel panelFrequencies;
    /**
     * Labels and separator panels alternate here in creation order, not grid order. The panel
     * numbers do not follow column position; for example panel4 sits in column 10 and panel10 in
     * column 12. Go by the add calls to find where each one sits.
     */
    private JLabel label1;
    private JPanel panel2;
    private JLabel label2;
    private JPanel panel3;
    private JLabel label3;
    private JPanel panel5;
    private JLabel label4;
    private JPanel panel6;
    private JLabel label5;
    private JPanel panel4;
    private JLabel label6;
    private JPanel panel10;
    private JLabel label7;
    private JPanel panel9;
    private JLabel label8;
    private JPanel panel8;
    private JLabel label9;
    private JPanel panel11;
    private JLabel label10;
    private JPanel panel12;
    private JLabel label11;
    private JPanel panel13;
    private JLabel label12;
    private JPanel panel20;
    private JLabel label13;
    private JPanel panel22;
    private JLabel label14;
    private JPanel panel21;
    private JLabel label15;
    private JPanel panel24;
    private JLabel label16;
    private JPanel panel25;
    private JLabel label17;
    private JPanel panel23;
    private JLabel label18;
    private JPanel panel18;
    private JLabel label19;
    private JPanel panel19;
    private JLabel label20;
    private JPanel panel17;
    private JLabel label21;
    private JPanel panel14;
    private JLabel label22;
    private JPanel panel16;
    private JLabel label23;
    private JPanel panel15;
    private JLabel label24;
    private JPanel panel26;
    private JLabel label25;
    private JPanel panel28;
    private JLabel label26;
    private JPanel panel27;
    private JLabel label27;
    private JPanel panel29;
    private JLabel label28;
    /**
     * One field per grid checkbox. The field is the only link between a box and its number,
     * because the boxes have no text or name set. The placement in initComponents is what ties
     * each field to its row and column labels.
     */
    private JCheckBox cb4900;
    private JCheckBox cb4905;
    private JCheckBox cb4910;
    private JCheckBox cb4915;
    private JCheckBox cb4920;
    private JCheckBox cb4925;
    private JCheckBox cb4930;
    private JCheckBox cb4935;
    private JCheckBox cb4940;
    private JCheckBox cb4945;
    private JCheckBox cb4950;
    private JCheckBox cb4955;
    private JCheckBox cb4960;
    private JCheckBox cb4965;
    private JCheckBox cb4970;
    private JCheckBox cb4975;
    private JCheckBox cb4980;
    private JCheckBox cb4985;
    private JCheckBox cb4990;
    private JCheckBox cb4995;
    private JCheckBox cb5000;
    private JCheckBox cb5005;
    private JCheckBox cb5010;
    private JCheckBox cb5015;
    private JCheckBox cb5020;
    private JCheckBox cb5025;
    private JCheckBox cb5030;
    private JCheckBox cb5035;
    private JCheckBox cb5040;
    private JCheckBox cb5045;
    private JCheckBox cb5050;
    private JCheckBox cb5055;
    private JCheckBox cb5060;
    private JCheckBox cb5065;
    private JCheckBox cb5070;
    private JCheckBox cb5075;
    private JCheckBox cb5080;
    private JCheckBox cb5085;
    private JCheckBox cb5090;
    private JCheckBox cb5095;
    private JCheckBox cb5100;
    private JCheckBox cb5105;
    private JCheckBox cb5110;
    private JCheckBox cb5115;
    private JCheckBox cb5120;
    private JCheckBox cb5125;
    private JCheckBox cb5130;
    private JCheckBox cb5135;
    private JCheckBox cb5140;
    private JCheckBox cb5145;
    private JCheckBox cb5150;
    private JCheckBox cb5155;
    private JCheckBox cb5160;
    private JCheckBox cb5165;
    private JCheckBox cb5170;
    private JCheckBox cb5175;
    private JCheckBox cb5180;
    private JCheckBox cb5185;
    private JCheckBox cb5190;
    private JCheckBox cb5195;
    private JCheckBox cb5200;
    private JCheckBox cb5205;
    private JCheckBox cb5210;
    private JCheckBox cb5215;
    private JCheckBox cb5220;
    private JCheckBox cb5225;
    private JCheckBox cb5230;
    private JCheckBox cb5235;
    private JCheckBox cb5240;
    private JCheckBox cb5245;
    private JCheckBox cb5250;
    private JCheckBox cb5255;
    private JCheckBox cb5260;
    private JCheckBox cb5265;
    private JCheckBox cb5270;
    private JCheckBox cb5275;
    private JCheckBox cb5280;
    private JCheckBox cb5285;
    private JCheckBox cb5290;
    private JCheckBox cb5295;
    private JCheckBox cb5300;
    private JCheckBox cb5305;
    private JCheckBox cb5310;
    private JCheckBox cb5315;
    private JCheckBox cb5320;
    private JCheckBox cb5325;
    private JCheckBox cb5330;
    private JCheckBox cb5335;
    private JCheckBox cb5340;
    private JCheckBox cb5345;
    private JCheckBox cb5350;
    private JCheckBox cb5355;
    private JCheckBox cb5360;
    private JCheckBox cb5365;
    private JCheckBox cb5370;
    private JCheckBox cb5375;
    private JCheckBox cb5380;
    private JCheckBox cb5385;
    private JCheckBox cb5390;
    private JCheckBox cb5395;
    private JCheckBox cb5400;
    private JCheckBox cb5405;
    private JCheckBox cb5410;
    private JCheckBox cb5415;
    private JCheckBox cb5420;
    private JCheckBox cb5425;
    private JCheckBox cb5430;
    private JCheckBox cb5435;
    private JCheckBox cb5440;
    private JCheckBox cb5445;
    private JCheckBox cb5450;
    private JCheckBox cb5455;
    private JCheckBox cb5460;
    private JCheckBox cb5465;
    private JCheckBox cb5470;
    private JCheckBox cb5475;
    private JCheckBox cb5480;
    private JCheckBox cb5485;
    private JCheckBox cb5490;
    private JCheckBox cb5495;
    private JCheckBox cb5500;
    private JCheckBox cb5505;
    private JCheckBox cb5510;
    private JCheckBox cb5515;
    private JCheckBox cb5520;
    private JCheckBox cb5525;
    private JCheckBox cb5530;
    private JCheckBox cb5535;
    private JCheckBox cb5540;
    private JCheckBox cb5545;
    private JCheckBox cb5550;
    private JCheckBox cb5555;
    private JCheckBox cb5560;
    private JCheckBox cb5565;
    private JCheckBox cb5570;
    private JCheckBox cb5575;
    private JCheckBox cb5580;
    private JCheckBox cb5585;
    private JCheckBox cb5590;
    private JCheckBox cb5595;
    /**
     * Each of the last three rows has a separator, a row label and its boxes declared together,
     * matching how they are created and added in initComponents.
     */
    private JPanel panel31;
    private JLabel label29;
    private JCheckBox cb5600;
    private JCheckBox cb5605;
    private JCheckBox cb5610;
    private JCheckBox cb5615;
    private JCheckBox cb5620;
    private JCheckBox cb5625;
    private JCheckBox cb5630;
    private JCheckBox cb5635;
    private JCheckBox cb5640;
    private JCheckBox cb5645;
    private JCheckBox cb5650;
    private JCheckBox cb5655;
    private JCheckBox cb5660;
    private JCheckBox cb5665;
    private JCheckBox cb5670;
    private JCheckBox cb5675;
    private JCheckBox cb5680;
    private JCheckBox cb5685;
    private JCheckBox cb5690;
    private JCheckBox cb5695;
    private JPanel panel30;
    private JLabel label30;
    private JCheckBox cb5700;
    private JCheckBox cb5705;
    private JCheckBox cb5710;
    private JCheckBox cb5715;
    private JCheckBox cb5720;
    private JCheckBox cb5725;
    private JCheckBox cb5730;
    private JCheckBox cb5735;
    private JCheckBox cb5740;
    private JCheckBox cb5745;
    private JCheckBox cb5750;
    private JCheckBox cb5755;
    private JCheckBox cb5760;
    private JCheckBox cb5765;
    private JCheckBox cb5770;
    private JCheckBox cb5775;
    private JCheckBox cb5780;
    private JCheckBox cb5785;
    private JCheckBox cb5790;
    private JCheckBox cb5795;
    private JPanel panel7;
    private JLabel label31;
    private JCheckBox cb5800;
    private JCheckBox cb5805;
    private JCheckBox cb5810;
    private JCheckBox cb5815;
    private JCheckBox cb5820;
    private JCheckBox cb5825;
    private JCheckBox cb5830;
    private JCheckBox cb5835;
    private JCheckBox cb5840;
    private JCheckBox cb5845;
    private JCheckBox cb5850;
    private JCheckBox cb5855;
    private JCheckBox cb5860;
    private JCheckBox cb5865;

    /**
     * Returns the internal list itself, not a copy. A caller that adds or removes items changes
     * what Select All and Clear All act on. The list is filled in the constructor, so by the time
     * any caller holds a panel it contains the 194 grid boxes from cb4900 to cb5865 in ascending
     * order.
     */
    public List<JCheckBox> getCheckboxes() {
        return checkboxes;
    }
}
