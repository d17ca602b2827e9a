/*
 * Lays out the location editor form with a JGoodies FormLayout under three titled separators. It
 * holds name and parent fields, coordinate type and coordinates, an icon choice with a topology
 * image area and browse, preview and clear buttons, and text areas for the postal address and
 * details. initComponents creates and places the widgets first; postInitComponents then fills the
 * combos, translates the texts and sets how the parent selector shows a value, and it needs those
 * components to exist already. Apart from setSelectionData, the panel only exposes its components
 * through getters, so a controller wires the events and reads or writes the values.
 */
package com.melletec.gui.locationmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.Selectors;
import com.melletec.gui.SwingInternationalizer;
import com.melletec.gui.selectors.SelectorComponent;
import com.melletec.gui.selectors.SelectorViewValueDisplay;
import com.melletec.model.Location;
import com.melletec.ui.CustomComboRenderer;
import com.melletec.ui.components.ComboItem;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Creates UI to modify and create locations
 *
 */
public class LocationEditorPanel extends JPanel {

    /**
     * Shared by all instances; it wraps this class's Internationalizer so that whole components
     * and combos can be translated.
     */
    public final static SwingInternationalizer i18n = new SwingInternationalizer(
                                                           Internationalizer.
            getInternationalizer(LocationEditorPanel.class));

    //GENERATED-BEGIN:variables
    private JLabel label1;
    private JTextField txtName;
    private JLabel label2;
    private SelectorComponent selectorParent;
    private JLabel label4;
    /**
     * Holds ComboItem entries that pair an int coordinate-type code with its text.
     */
    private JComboBox comboCoordinateType;
    private JLabel label5;
    private JTextField txtCoordinates;
    private JLabel label6;
    /**
     * Holds ComboItem entries that pair an icon file name with a display key.
     */
    private JComboBox comboIcon;
    private JLabel label7;
    /**
     * Shows the topology image, or the placeholder text set in initComponents when there is none.
     */
    private JLabel labelDisplImg;
    private JPanel panel1;
    private JButton btnBrowse;
    private JButton btnPreview;
    private JButton btnClear;
    private JComponent goodiesFormsSeparator1;
    private JLabel label8;
    private JScrollPane scrollPane1;
    private JTextArea txtAreaPostalAddress;
    private JLabel label9;
    private JScrollPane scrollPane2;
    private JTextArea textAreaLocationDetails;
    private JComponent goodiesFormsSeparator2;
    private JComponent goodiesFormsSeparator3;
    //GENERATED-END:variables


    public LocationEditorPanel()
    {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents()
    {
        // Preview starts disabled; a controller can enable it through getBtnPreview.
        btnPreview.setEnabled(false);

        comboIcon.setRenderer(new CustomComboRenderer(LocationEditorPanel.class, this));

        // Each entry pairs a .gif file name with a label that translateCombo handles below.
        comboIcon.addItem(new ComboItem("Building.gif","Building"));
        comboIcon.addItem(new ComboItem("Location.gif","Location"));

        // The codes are added in the order 3, 0, 2, 1; because a JComboBox selects the first item
        // added, a new form starts on type 3.
        comboCoordinateType.addItem(new ComboItem(3,Location.toStringCoordinateType(3)));
        comboCoordinateType.addItem(new ComboItem(0,Location.toStringCoordinateType(0)));
        comboCoordinateType.addItem(new ComboItem(2,Location.toStringCoordinateType(2)));
        comboCoordinateType.addItem(new ComboItem(1,Location.toStringCoordinateType(1)));

        // Translation runs after the items are added, so the items are included.
        i18n.translateCombo(comboIcon);
        i18n.translateCombo(comboCoordinateType);
        i18n.translateComponent(this);

        selectorParent.setDisplay(
        new SelectorViewValueDisplay()
        {

            @Override
            public String toDisplayString(Object value) {
                // The display assumes every value is a Location and shows only its name.
                return ((Location)value).getName();
            }
        });

    }

    private void initComponents()
    {

        DefaultComponentFactory compFactory = DefaultComponentFactory.
                getInstance();
        // The three separators come from JGoodies' DefaultComponentFactory, each with its title.
        goodiesFormsSeparator1 = compFactory.createSeparator("GeneralParameters");
        label1 = new JLabel();
        txtName = new JTextField();
        label2 = new JLabel();
        selectorParent = new SelectorComponent();
        label4 = new JLabel();
        comboCoordinateType = new JComboBox();
        label5 = new JLabel();
        txtCoordinates = new JTextField();
        goodiesFormsSeparator2 = compFactory.createSeparator("Images");
        label6 = new JLabel();
        comboIcon = new JComboBox();
        label7 = new JLabel();
        labelDisplImg = new JLabel();
        panel1 = new JPanel();
        btnBrowse = new JButton();
        btnPreview = new JButton();
        btnClear = new JButton();
        goodiesFormsSeparator3 = compFactory.createSeparator("Details");
        label8 = new JLabel();
        scrollPane1 = new JScrollPane();
        txtAreaPostalAddress = new JTextArea();
        label9 = new JLabel();
        scrollPane2 = new JScrollPane();
        textAreaLocationDetails = new JTextArea();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // There are fifteen columns: columns 1 and 15 grow to centre the content, 3 and 13 are
        // 20-dlu margins, 5 and 9 hold right-aligned 70-dlu labels, 7 and 11 hold 85-dlu fields,
        // and the even columns are gaps. There are twenty-one rows: content rows at the odd
        // numbers with gaps between them, and fixed heights for rows 17, 19 and 21.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(70), 0.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(85)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(70), 0.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(85)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20)),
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
                new RowSpec(Sizes.dluY(20)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(15)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(20))
            }));
        // Each separator spans columns 3 to 13 (width 11), the full content width between the
        // flexible outer columns.
        add(goodiesFormsSeparator1, cc.xywh(3, 1, 11, 1));

        //---- label1 ----
        label1.setText("Name");
        // Each form row follows this pattern: a label in column 5, its field in 7, a second label
        // in 9 and its field in 11.
        add(label1, cc.xy(5, 3));
        add(txtName, cc.xy(7, 3));

        //---- label2 ----
        label2.setText("Parent");
        add(label2, cc.xy(9, 3));

        //---- selectorParent ----
        selectorParent.setNullable(true);
        // The selector is made nullable, so the parent can be left empty.
        add(selectorParent, cc.xy(11, 3));

        //---- label4 ----
        label4.setText("CoordinateType");
        add(label4, cc.xy(5, 5));
        add(comboCoordinateType, cc.xy(7, 5));

        //---- label5 ----
        label5.setText("Coordinates");
        add(label5, cc.xy(9, 5));
        add(txtCoordinates, cc.xy(11, 5));
        add(goodiesFormsSeparator2, cc.xywh(3, 7, 11, 1));

        //---- label6 ----
        label6.setText("Icon");
        add(label6, cc.xy(5, 9));
        add(comboIcon, cc.xy(7, 9));

        //---- label7 ----
        label7.setText("TopologyImage");
        add(label7, cc.xy(9, 9));

        //---- labelDisplImg ----
        labelDisplImg.setText("no image available");
        labelDisplImg.setHorizontalAlignment(SwingConstants.CENTER);
        add(labelDisplImg, cc.xy(11, 9));

        //======== panel1 ========
        {
            // A GridLayout with no arguments places the three buttons in one row of equal cells.
            panel1.setLayout(new GridLayout());

            //---- btnBrowse ----
            btnBrowse.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/selectors/import.gif")));
            // The .gif files must be on the classpath, because a null URL from getResource makes
            // the ImageIcon constructor throw.
            panel1.add(btnBrowse);

            //---- btnPreview ----
            btnPreview.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/selectors/preview.gif")));
            panel1.add(btnPreview);

            //---- btnClear ----
            btnClear.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/selectors/clear.gif")));
            panel1.add(btnClear);
        }
        // The button row sits in column 11, directly below the image label.
        add(panel1, cc.xy(11, 11));
        add(goodiesFormsSeparator3, cc.xywh(3, 13, 11, 1));

        //---- label8 ----
        label8.setText("PostalAddress");
        add(label8, cc.xy(5, 15));

        //======== scrollPane1 ========
        {

            //---- txtAreaPostalAddress ----
            txtAreaPostalAddress.setLineWrap(true);
            scrollPane1.setViewportView(txtAreaPostalAddress);
        }
        // xywh(7, 15, 5, 3) covers columns 7 to 11 and rows 15 to 17, so the area reaches down
        // into the fixed 20-dlu row 17.
        add(scrollPane1, cc.xywh(7, 15, 5, 3));

        //---- label9 ----
        label9.setText("LocationDetails");
        add(label9, cc.xy(5, 19));

        //======== scrollPane2 ========
        {

            //---- textAreaLocationDetails ----
            textAreaLocationDetails.setLineWrap(true);
            scrollPane2.setViewportView(textAreaLocationDetails);
        }
        // This covers columns 7 to 11 and rows 19 to 21, which are the 15-dlu row, a gap and the
        // 20-dlu row.
        add(scrollPane2, cc.xywh(7, 19, 5, 3));
    }

    public JButton getBtnBrowse() {
        return btnBrowse;
    }

    public JButton getBtnPreview() {
        return btnPreview;
    }

    /**
     * Returns the same label as getLabelDisplImg.
     */
    public JLabel getLableDisplImg() {
        return labelDisplImg;
    }

    public JLabel getLabelDisplImg()
    {
        return labelDisplImg;
    }

    public JButton getBtnClear()
    {
        return btnClear;
    }

    public void setSelectionData(long id)
    {
        // The id is passed as a string to look up a Location selector view, which replaces the
        // selector's current view.
        selectorParent.setSelectorView(Selectors.getSelectorView(Location.class,String.valueOf(id)));
    }

    public JComboBox getComboCoordinateType() {
        return comboCoordinateType;
    }

    public JComboBox getComboIcon() {
        return comboIcon;
    }

    public JTextArea getTextAreaLocationDetails() {
        return textAreaLocationDetails;
    }

    public JTextArea getTxtAreaPostalAddress() {
        return txtAreaPostalAddress;
    }

    public JTextField getTxtCoordinates() {
        return txtCoordinates;
    }

    public JTextField getTxtName() {
        return txtName;
    }

    public SelectorComponent getSelectorParent() {
        return selectorParent;
    }
}
