/*
 * Builds the Swing panel holding the DRAP support combo and the UDP port, maximum voice calls and
 * TTL text fields, arranged with a JGoodies FormLayout. The constructor first runs the
 * designer-generated initComponents, which creates and places the components, and then
 * postInitComponents, which gives the combo its items. That order matters because the combo must
 * exist before its model is set. The DRAP config form fills and reads the components through the
 * getters.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlDrapScalar;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class MultipleConfigTrafficDRAPPanel extends JPanel {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigTrafficDRAPPanel.class);
    /**
     * Text of the combo entry whose value is null, which stands for no stored support value.
     */
    private static final String NU1LL_STRING = "";
    /**
     * Labels for the values 1 and 2 come from VlDrapScalar's string for each value, passed through
     * translation. They are computed once, when the class loads.
     */
    private static final String DRAP_SUPPORT_DISABLE = i18n.translateString(VlDrapScalar.toStringBrzaccVLDrapSupport(Integer.valueOf(1)));
    private static final String DRAP_SUPPORT_ENABLE = i18n.translateString(VlDrapScalar.toStringBrzaccVLDrapSupport(Integer.valueOf(2)));

    public MultipleConfigTrafficDRAPPanel() {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        postDRAPSupportCombo();
    }

    private void postDRAPSupportCombo() {
        // 1 = disabled, 2 = enabled
        ComboItem[] DRAPSupportItems = {
                new ComboItem(null, NU1LL_STRING),
                new ComboItem(1, DRAP_SUPPORT_DISABLE),
                new ComboItem(2, DRAP_SUPPORT_ENABLE),
        };
        // Replaces the empty model created in initComponents. A DefaultComboBoxModel built from a
        // non-empty array selects its first element, so the blank entry starts selected.
        drapSupportCmb.setModel(new DefaultComboBoxModel(DRAPSupportItems));
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        drapSupportLbl = new JLabel();
        drapSupportCmb = new JComboBox<ComboItem>();
        drapUdpPortLbl = new JLabel();
        drapUdpPortTxt = new JTextField();
        maxNumberOfVoiceCallsLbl = new JLabel();
        maxNumberOfVoiceCallsTxt = new JTextField();
        drapTTLLbl = new JLabel();
        drapTtlTxt = new JTextField();
        label1 = new JLabel();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(7, 5, 5, 5));
        // Null lets the layout compute the preferred size.
        setPreferredSize(null);
        // Columns 1 and 7 are the only ones with grow weight 1, so extra width is split evenly on
        // both sides of the right-aligned label column 3 and the 70-dialog-unit field column 5.
        // Rows 1, 3, 5 and 7 hold the four label/field pairs. Row 9, the only row with weight 1,
        // takes spare height, which pushes row 11 to the bottom.
        setLayout(new FormLayout(
                new ColumnSpec[]{
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(70)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC
                },
                new RowSpec[]{
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                }));

        //---- drapSupportLbl ----
        drapSupportLbl.setText("DRAPSupport");
        // Texts set in this method are plain designer strings; the DRAP config form passes this
        // panel to translateComponent after construction.
        drapSupportLbl.setLabelFor(drapSupportCmb);
        add(drapSupportLbl, cc.xy(3, 1));
        add(drapSupportCmb, cc.xy(5, 1));

        //---- drapUdpPortLbl ----
        drapUdpPortLbl.setText("DRAPUDPPort");
        add(drapUdpPortLbl, cc.xy(3, 3));
        add(drapUdpPortTxt, cc.xy(5, 3));

        //---- maxNumberOfVoiceCallsLbl ----
        maxNumberOfVoiceCallsLbl.setText("MaxNumberOfVoiceCalls");
        add(maxNumberOfVoiceCallsLbl, cc.xy(3, 5));
        add(maxNumberOfVoiceCallsTxt, cc.xy(5, 5));

        //---- drapTTLLbl ----
        drapTTLLbl.setText("DRAPTTL");
        add(drapTTLLbl, cc.xy(3, 7));
        add(drapTtlTxt, cc.xy(5, 7));

        //---- label1 ----
        label1.setText("bottomText");
        // Spans all nine columns in row 11, below the stretching row 9.
        add(label1, cc.xywh(1, 11, 9, 1));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel drapSupportLbl;
    private JComboBox drapSupportCmb;
    private JLabel drapUdpPortLbl;
    private JTextField drapUdpPortTxt;
    private JLabel maxNumberOfVoiceCallsLbl;
    private JTextField maxNumberOfVoiceCallsTxt;
    private JLabel drapTTLLbl;
    private JTextField drapTtlTxt;
    private JLabel label1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public JComboBox getDrapSupportCmb() {
        return drapSupportCmb;
    }

    /**
     * This setter, like the others below, only reassigns the field. The component added in
     * initComponents stays in the panel, while the form reads and writes whatever object the
     * getter then returns.
     */
    public void setDrapSupportCmb(JComboBox drapSupportCmb) {
        this.drapSupportCmb = drapSupportCmb;
    }

    public JLabel getDrapTTLLbl() {
        return drapTTLLbl;
    }

    public void setDrapTTLLbl(JLabel drapTTLLbl) {
        this.drapTTLLbl = drapTTLLbl;
    }

    public JTextField getDrapTtlTxt() {
        return drapTtlTxt;
    }

    public void setDrapTtlTxt(JTextField drapTtlTxt) {
        this.drapTtlTxt = drapTtlTxt;
    }

    public JLabel getDrapUdpPortLbl() {
        return drapUdpPortLbl;
    }

    public void setDrapUdpPortLbl(JLabel drapUdpPortLbl) {
        this.drapUdpPortLbl = drapUdpPortLbl;
    }

    public JTextField getDrapUdpPortTxt() {
        return drapUdpPortTxt;
    }

    public void setDrapUdpPortTxt(JTextField drapUdpPortTxt) {
        this.drapUdpPortTxt = drapUdpPortTxt;
    }

    public JLabel getMaxNumberOfVoiceCallsLbl() {
        return maxNumberOfVoiceCallsLbl;
    }

    public void setMaxNumberOfVoiceCallsLbl(JLabel maxNumberOfVoiceCallsLbl) {
        this.maxNumberOfVoiceCallsLbl = maxNumberOfVoiceCallsLbl;
    }

    public JTextField getMaxNumberOfVoiceCallsTxt() {
        return maxNumberOfVoiceCallsTxt;
    }

    public void setMaxNumberOfVoiceCallsTxt(JTextField maxNumberOfVoiceCallsTxt) {
        this.maxNumberOfVoiceCallsTxt = maxNumberOfVoiceCallsTxt;
    }
}
