/*
 * Builds a one-row paging bar: a page-size spinner at the left, then first, previous, a page
 * label, next, last, go-to-page and a page spinner at the right. It holds no paging logic and
 * registers no listeners; callers read and reset its controls through the getters and setters.
 * Texts and tooltips are set as literals, and this class has no translation step.
 */
package com.melletec.gui.manager.generic;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 *  The Form class for EntityManagerNavigator.
 */
public class EntityManagerNavigatorForm extends JPanel {

    public EntityManagerNavigatorForm() {
        initComponents();
    }

    /**
     * The nineteen columns alternate between content and gaps, with controls only in odd columns.
     * Column 5 is the only growing column, and it pushes the navigation controls to the right
     * edge. The arrow buttons get fixed 20dlu columns, while the page label gets at least 80dlu.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        lblPageSize = new JLabel();
        spinnerPageSize = new JSpinner();
        btnFirst = new JButton();
        btnPrev = new JButton();
        lblPageDescription = new JLabel();
        btnNext = new JButton();
        btnLast = new JButton();
        btnGoToPage = new JButton();
        spinnerPage = new JSpinner();

        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
            new ColumnSpec[] {
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;32dlu)"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;80dlu)"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20)),
                FormFactory.UNRELATED_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;32dlu)")
            },
            RowSpec.decodeSpecs("fill:default")));

        //---- lblPageSize ----
        lblPageSize.setText("pageSize");
        add(lblPageSize, cc.xy(1, 1));

        //---- spinnerPageSize ----
        spinnerPageSize.setModel(new SpinnerNumberModel(100, 1, 999, 1));
        // The model set just above lets the page size range from 1 to 999 in steps of 1, starting
        // at 100.
        add(spinnerPageSize, cc.xy(3, 1));

        //---- btnFirst ----
        btnFirst.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/manager/generic/first_nav.gif")));
        // Each icon is loaded from the classpath; if the gif is missing, getResource returns null
        // and the ImageIcon constructor fails, so the form cannot be built.
        btnFirst.setToolTipText("First");
        add(btnFirst, cc.xy(7, 1));

        //---- btnPrev ----
        btnPrev.setToolTipText("Previous");
        btnPrev.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/manager/generic/prev_nav.gif")));
        add(btnPrev, cc.xy(9, 1));

        //---- lblPageDescription ----
        lblPageDescription.setHorizontalAlignment(SwingConstants.CENTER);
        lblPageDescription.setBorder(null);
        // No text is set on the page label here; it stays empty until a caller fills it through
        // getLblPageDescription.
        add(lblPageDescription, cc.xy(11, 1));

        //---- btnNext ----
        btnNext.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/manager/generic/next_nav.gif")));
        btnNext.setToolTipText("Next");
        add(btnNext, cc.xy(13, 1));

        //---- btnLast ----
        btnLast.setToolTipText("Last");
        btnLast.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/manager/generic/last_nav.gif")));
        add(btnLast, cc.xy(15, 1));

        //---- btnGoToPage ----
        btnGoToPage.setToolTipText("GoToPage");
        btnGoToPage.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/manager/generic/goto.gif")));
        add(btnGoToPage, cc.xy(17, 1));

        //---- spinnerPage ----
        spinnerPage.setModel(new SpinnerNumberModel(1, 1, 100, 1));
        // Starts at page 1 within 1 to 100; setPageSpinnerValues replaces this range.
        add(spinnerPage, cc.xy(19, 1));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    public JButton getBtnNext() {
        return btnNext;
    }

    public JButton getBtnPrev() {
        return btnPrev;
    }

    public JButton getBtnFirst() {
        return btnFirst;
    }

    public JSpinner getSpinnerPage() {
        return spinnerPage;
    }

    public JButton getBtnGoToPage() {
        return btnGoToPage;
    }

    /**
     * Replaces the whole model instead of adjusting its bounds. SpinnerNumberModel rejects a value
     * outside min..max with IllegalArgumentException, so (5, 1, 3, 1) fails while (3, 1, 10, 1)
     * shows page 3 of a 1 to 10 range. Listeners added directly to the old model are not carried
     * over.
     */
    public void setPageSpinnerValues (Integer value, Comparable min, Comparable max, Integer step) {
        spinnerPage.setModel(new SpinnerNumberModel(value, min, max, step));
    }

    public JButton getBtnLast() {
        return btnLast;
    }

    public JLabel getLblPageDescription() {
        return lblPageDescription;
    }

    public JSpinner getSpinnerPageSize() {
        return spinnerPageSize;
    }

    /**
     * Changes only the value, so the 1 to 999 bounds set in initComponents stay in place.
     */
    public void setPageSizeSpinnerValue (Integer value) {
        spinnerPageSize.setValue(value);
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel lblPageSize;
    private JSpinner spinnerPageSize;
    private JButton btnFirst;
    private JButton btnPrev;
    private JLabel lblPageDescription;
    private JButton btnNext;
    private JButton btnLast;
    private JButton btnGoToPage;
    private JSpinner spinnerPage;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
