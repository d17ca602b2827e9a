/*
 * Lays out, with a JGoodies FormLayout, three read-only text fields for the Wi2AP IP address, RB
 * IP address and RB MAC address, each behind a label, with an Open AP button beside the first
 * field and an Open RB button beside the second. The constructor builds the components and then
 * runs the translator over the whole panel. The getters hand the fields and buttons to
 * BUWifiAPClientConfigForm, which fills the fields and attaches the button listeners, so the panel
 * itself holds no behaviour.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BUWifiAPClientPanel extends JPanel {
    private static final long serialVersionUID = 568787531245757l;
    /**
     * Shared with BUWifiAPClientConfigForm, which translates its RB opening and error messages
     * through it; it is created from AUWifiAPClientsPanel.class as written.
     */
    static final Internationalizer i18n = Internationalizer.getInternationalizer(AUWifiAPClientsPanel.class);

    /**
     * The order matters: the components must exist and carry their texts before translateComponent
     * walks the panel.
     */
    public BUWifiAPClientPanel() {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        wi2APIpAddressLbl = new JLabel();
        wi2APIpAddressTxt = new JTextField();
        openAPBtn = new JButton();
        rbIpAddressLbl = new JLabel();
        rbIpAddressTxt = new JTextField();
        openRBBtn = new JButton();
        rbMacAddressLbl = new JLabel();
        rbMacAddressTxt = new JTextField();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Columns 1 and 9 take all extra width with weight 1.0, so the label, field and button
        // block in columns 3, 5 and 7 stays centred; the even columns are gaps, and column 5 gives
        // every field the same fixed 70 dlu width.
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // Rows 1, 3 and 5 hold content, and rows 2 and 4 are line gaps between them.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(70)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- wi2APIpAddressLbl ----
        wi2APIpAddressLbl.setText("Wi2APIpAddress");
        // Each content row follows the same pattern: label in column 3, field in column 5, button
        // in column 7.
        add(wi2APIpAddressLbl, cc.xy(3, 1));

        //---- wi2APIpAddressTxt ----
        wi2APIpAddressTxt.setEditable(false);
        // Not editable; the value comes only from setText calls made by the config form.
        add(wi2APIpAddressTxt, cc.xy(5, 1));

        //---- openAPBtn ----
        openAPBtn.setText("OpenAP");
        add(openAPBtn, cc.xy(7, 1));

        //---- rbIpAddressLbl ----
        rbIpAddressLbl.setText("RbIpAddress");
        add(rbIpAddressLbl, cc.xy(3, 3));

        //---- rbIpAddressTxt ----
        rbIpAddressTxt.setEditable(false);
        add(rbIpAddressTxt, cc.xy(5, 3));

        //---- openRBBtn ----
        openRBBtn.setText("OpenRB");
        add(openRBBtn, cc.xy(7, 3));

        //---- rbMacAddressLbl ----
        rbMacAddressLbl.setText("RbMacAddress");
        add(rbMacAddressLbl, cc.xy(3, 5));

        //---- rbMacAddressTxt ----
        rbMacAddressTxt.setEditable(false);
        // The MAC row has no button, so column 7 of row 5 stays empty.
        add(rbMacAddressTxt, cc.xy(5, 5));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel wi2APIpAddressLbl;
    private JTextField wi2APIpAddressTxt;
    private JButton openAPBtn;
    private JLabel rbIpAddressLbl;
    private JTextField rbIpAddressTxt;
    private JButton openRBBtn;
    private JLabel rbMacAddressLbl;
    private JTextField rbMacAddressTxt;
    // JFormDesigner - End of variables declaration  //GEN-END:variables


    public JTextField getWi2APIpAddressTxt() {
        return wi2APIpAddressTxt;
    }



    /**
     * Each setter only replaces the field reference; the component already added stays in the
     * layout, and the new one is neither added to the panel nor translated.
     */
    public void setWi2APIpAddressTxt(JTextField wi2APIpAddressTxt) {
        this.wi2APIpAddressTxt = wi2APIpAddressTxt;
    }


    public JTextField getRbIpAddressTxt() {
        return rbIpAddressTxt;
    }


    public void setRbIpAddressTxt(JTextField rbIpAddressTxt) {
        this.rbIpAddressTxt = rbIpAddressTxt;
    }

    public JTextField getRbMacAddressTxt() {
        return rbMacAddressTxt;
    }


    public void setRbMacAddressTxt(JTextField rbMacAddressTxt) {
        this.rbMacAddressTxt = rbMacAddressTxt;
    }

    public JButton getOpenAPBtn() {
        return openAPBtn;
    }

    public void setOpenAPBtn(JButton openAPBtn) {
        this.openAPBtn = openAPBtn;
    }

    public JButton getOpenRBBtn() {
        return openRBBtn;
    }

    public void setOpenRBBtn(JButton openRBBtn) {
        this.openRBBtn = openRBBtn;
    }
}
