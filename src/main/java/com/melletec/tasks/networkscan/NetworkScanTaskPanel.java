/*
 * Builds a small Swing form with a separator and two spinners, retries and timeout, arranged by a
 * JGoodies FormLayout. After the components exist, the class's Internationalizer is run over the
 * whole panel. Callers read and set the two values only through the spinner getters.
 */
package com.melletec.tasks.networkscan;

import com.melletec.gui.Internationalizer;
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
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

public class NetworkScanTaskPanel extends JPanel {

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(NetworkScanTaskPanel.class);


    public NetworkScanTaskPanel() {
        initComponents();
        // Must follow initComponents, so the separator, labels and spinners already exist when the
        // panel is passed to the translator.
        postInitComponents();
    }

    private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);
    }

        private void initComponents() {
    DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
    goodiesFormsSeparator1 = compFactory.createSeparator("SNMPParameters");
    label1 = new JLabel();
    sprnRetries = new JSpinner();
    label3 = new JLabel();
    spnrTimeout = new JSpinner();

    //======== this ========
    CellConstraints cc = new CellConstraints();
    setBorder(new EmptyBorder(5, 5, 5, 5));
    // Seven columns: columns 1 and 7 are empty growing fillers on either side, labels go in column
    // 3 and spinners in the 45 dlu column 5. Rows 1, 3 and 5 hold content, and rows 2 and 4 are
    // line gaps.
    setLayout(new FormLayout(
        new ColumnSpec[] {
            new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            FormFactory.DEFAULT_COLSPEC,
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(45)),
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
    // The separator spans all seven columns of the first row.
    add(goodiesFormsSeparator1, cc.xywh(1, 1, 7, 1));

    //---- label1 ----
    label1.setText("Retries");
    add(label1, cc.xy(3, 3));

    //---- sprnRetries ----
    sprnRetries.setModel(new SpinnerNumberModel(2, 0, 255, 1));
    add(sprnRetries, cc.xy(5, 3));

    //---- label3 ----
    label3.setText("Timeout");
    add(label3, cc.xy(3, 5));

    //---- spnrTimeout ----
    spnrTimeout.setModel(new SpinnerNumberModel(10, 0, 3600, 1));
    add(spnrTimeout, cc.xy(5, 5));
}

        
    public JSpinner getSpnrTimeout() {
        return spnrTimeout;
    }

    public JSpinner getSprnRetries() {
        return sprnRetries;
    }




    private JComponent goodiesFormsSeparator1;
    private JLabel label1;
    private JSpinner sprnRetries;
    private JLabel label3;
    private JSpinner spnrTimeout;
}
