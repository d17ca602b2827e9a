/*
 * Builds a Swing form for editing equipment: a device name field, a nested panel of location and
 * contact selectors, and SNMP fields for IP address, read and write communities, retries and
 * timeout. The constructor first lays out every component in initComponents, then
 * postInitComponents configures the two selectors and translates the texts. Getters expose the
 * components so an editor view can bind and read them, and the nested panel can be hidden as a
 * whole.
 */
package com.melletec.vl.gui.bs;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.Selectors;
import com.melletec.gui.selectors.SelectorComponent;
import com.melletec.gui.selectors.SelectorViewValueDisplay;
import com.melletec.model.Contact;
import com.melletec.model.Location;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class VlEquipmentEditorPanel extends JPanel {
    /**
     * Shared translator for this class, applied to the whole component tree once construction
     * ends.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlEquipmentEditorPanel.class);

    public VlEquipmentEditorPanel() {
        initComponents();
        // Must follow initComponents, which creates the selectors that this call configures.
        postInitComponents();
    }

    private void postInitComponents() {
        // The location selector shows each value by its name; a value that is not a Location makes
        // the cast throw.
        selectorLocation.setDisplay(new SelectorViewValueDisplay() {
            public String toDisplayString(Object value) {
                return ((Location) value).getName();
            }
        });
        selectorLocation.setSelectorView(Selectors.getSelectorView(Location.class, "0"));
        // The contact selector shows each value by its contact id.
        selectorContact.setDisplay(new SelectorViewValueDisplay() {
            public String toDisplayString(Object value) {
                return ((Contact) value).getContactId();
            }
        });
        selectorContact.setSelectorView(Selectors.getSelectorView(Contact.class, null));
        // Runs last so that every label and separator created in initComponents is in the tree
        // when texts are translated.
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        // Separator titles are literal texts, translated later with the rest of the form.
        goodiesFormsSeparator3 = compFactory.createSeparator("NMSReference");
        lblDeviceName = new JLabel();
        txtDeviceName = new JTextField();
        locationAndContactPanel = new JPanel();
        lblDeviceLocation = new JLabel();
        selectorLocation = new SelectorComponent();
        lblContact = new JLabel();
        selectorContact = new SelectorComponent();
        goodiesFormsSeparator1 = compFactory.createSeparator("SNMPParameters");
        lblIpAddress = new JLabel();
        txtIpAddress = new JTextField();
        lblReadCommunity = new JLabel();
        txtReadCommunity = new JTextField();
        lblWriteCommunity = new JLabel();
        txtWriteCommunity = new JTextField();
        label2 = new JLabel();
        spnrRetries = new JSpinner();
        label3 = new JLabel();
        spnrTimeout = new JSpinner();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Fifteen columns: odd ones hold content and even ones are label gaps. Columns 3 and 13
        // grow with equal weight, which keeps the label column 5 and the field columns 7 to 11
        // centred. A field spanning columns 7 to 11 is 35+55+20 dlu plus two gaps wide.
        this.setLayout(new FormLayout(
                new ColumnSpec[]{
                        FormFactory.DEFAULT_COLSPEC,
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(80), 0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(35)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(55)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(20)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        FormFactory.DEFAULT_COLSPEC,
                },
                new RowSpec[]{
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        new RowSpec(RowSpec.TOP, Sizes.DLUY5, 0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC,
                        new RowSpec(RowSpec.TOP, Sizes.DLUY3, 0),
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
                }));
        // Separators span all 15 columns. Content rows are 6, 8 and 12 to 20 in steps of two, with
        // fixed 5 and 3 dlu spacers at rows 4 and 9.
        this.add(goodiesFormsSeparator3, cc.xywh(1, 3, 15, 1));

        // ---- lblDeviceName ----
        lblDeviceName.setText("DeviceName");
        // Labels sit in the right-aligned 80 dlu column 5, and each text field spans columns 7 to
        // 11.
        this.add(lblDeviceName, cc.xy(5, 6));
        this.add(txtDeviceName, cc.xywh(7, 6, 5, 1));

        //======== locationAndContactPanel ========
        {
            // Its seven columns copy outer columns 5 to 11. Placed at column 5 and spanning 7
            // columns, its labels and selectors line up with the outer labels and fields.
            locationAndContactPanel.setLayout(new FormLayout(
                    new ColumnSpec[]{
                            new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(80), 0),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec(Sizes.dluX(35)),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec(Sizes.dluX(55)),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec(Sizes.dluX(20)),
                    },
                    new RowSpec[]{
                            FormFactory.DEFAULT_ROWSPEC,
                            FormFactory.LINE_GAP_ROWSPEC,
                            FormFactory.DEFAULT_ROWSPEC,
                    }));

            // ---- lblDeviceLocation ----
            lblDeviceLocation.setText("DeviceLocation");
            locationAndContactPanel.add(lblDeviceLocation, cc.xy(1, 1));

            // ---- selectorLocation ----
            selectorLocation.setNullable(true);
            // Nullable lets the location be left empty. The selector spans columns 3 to 7, the
            // same width as the outer text fields.
            locationAndContactPanel.add(selectorLocation, cc.xywh(3, 1, 5, 1));

            // ---- lblContact ----
            lblContact.setText("Contact");
            locationAndContactPanel.add(lblContact, cc.xy(1, 3));

            // ---- selectorContact ----
            selectorContact.setNullable(true);
            locationAndContactPanel.add(selectorContact, cc.xywh(3, 3, 5, 1));
        }
        // Both selector rows occupy the single outer row 8 across columns 5 to 11.
        this.add(locationAndContactPanel, cc.xywh(5, 8, 7, 1));
        this.add(goodiesFormsSeparator1, cc.xywh(1, 10, 15, 1));

        // ---- lblIpAddress ----
        lblIpAddress.setText("IPAddress");
        this.add(lblIpAddress, cc.xy(5, 12));
        this.add(txtIpAddress, cc.xywh(7, 12, 5, 1));

        // ---- lblReadCommunity ----
        lblReadCommunity.setText("ReadCommunity");
        this.add(lblReadCommunity, cc.xy(5, 14));
        this.add(txtReadCommunity, cc.xywh(7, 14, 5, 1));

        // ---- lblWriteCommunity ----
        lblWriteCommunity.setText("WriteCommunity");
        this.add(lblWriteCommunity, cc.xy(5, 16));
        this.add(txtWriteCommunity, cc.xywh(7, 16, 5, 1));

        // ---- label2 ----
        label2.setText("Retries");
        this.add(label2, cc.xy(5, 18));

        // ---- spnrRetries ----
        spnrRetries.setModel(new SpinnerNumberModel(2, 0, 50000, 1));
        this.add(spnrRetries, cc.xy(7, 18));

        // ---- label3 ----
        label3.setText("Timeout(s)");
        this.add(label3, cc.xy(5, 20));

        // ---- spnrTimeout ----
        spnrTimeout.setModel(new SpinnerNumberModel(15.0, 1.0, 3600.0, 1.0));
        this.add(spnrTimeout, cc.xy(7, 20));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JComponent goodiesFormsSeparator3;
    /**
     * Components are kept as fields so the getters below can hand them to the view.
     */
    private JLabel lblDeviceName;
    private JTextField txtDeviceName;
    /**
     * Holds both the location and contact rows; hiding it hides their labels and selectors
     * together.
     */
    private JPanel locationAndContactPanel;
    private JLabel lblDeviceLocation;
    private SelectorComponent selectorLocation;
    private JLabel lblContact;
    private SelectorComponent selectorContact;
    private JComponent goodiesFormsSeparator1;
    private JLabel lblIpAddress;
    private JTextField txtIpAddress;
    private JLabel lblReadCommunity;
    private JTextField txtReadCommunity;
    private JLabel lblWriteCommunity;
    private JTextField txtWriteCommunity;
    private JLabel label2;
    private JSpinner spnrRetries;
    private JLabel label3;
    private JSpinner spnrTimeout;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public SelectorComponent getSelectorContact() {
        // Getters return the live components, so changes made through them show in the form.
        return selectorContact;
    }

    public SelectorComponent getSelectorLocation() {
        return selectorLocation;
    }

    public JSpinner getSpnrRetries() {
        return spnrRetries;
    }

    public JSpinner getSpnrTimeout() {
        return spnrTimeout;
    }

    public JTextField getTxtDeviceName() {
        return txtDeviceName;
    }

    public JTextField getTxtIpAddress() {
        return txtIpAddress;
    }

    public JTextField getTxtReadCommunity() {
        return txtReadCommunity;
    }

    public JTextField getTxtWriteCommunity() {
        return txtWriteCommunity;
    }

    public JLabel getLblDeviceLocation() {
        return lblDeviceLocation;
    }

    public JLabel getLblDeviceName() {
        return lblDeviceName;
    }

    public JLabel getLblContact() {
        return lblContact;
    }

    public void setLocationAndContactComponentsVisible(boolean visible) {
        // Toggles only the nested panel; the other rows are unaffected.
        locationAndContactPanel.setVisible(visible);
    }
}
