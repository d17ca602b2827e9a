/*
 * Lays out a manager screen on a grid: a criteria panel with a select button and a Retrieve button
 * across the top, then a separator, a result area with an action column beside it, a navigator
 * strip below, and a help button in the lower right. The constructor builds the fixed panels first
 * and only then places the caller's components into them, so the placeholder panels must exist
 * before postInitComponents runs. When the filter or navigator component is absent, its panel is
 * removed from the form rather than left empty.
 */
package com.melletec.gui.manager.generic;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.TitledBorder;

/**
 * Generic form for EntityManagerView class.
 */
public class EntityManagerForm extends JPanel {

    public EntityManagerForm(Internationalizer i18n, JComponent filterComponent,
                             JComponent resultComponent, JComponent navigatorComponent, List <JComponent> actionComponents) {
        initComponents();
        postInitComponents (i18n, filterComponent, resultComponent, navigatorComponent, actionComponents);
    }

    /**
     * Builds the fixed layout on a five-column grid whose odd columns are gaps. Column 2 grows and
     * holds the criteria, results and navigator, while column 4 holds Retrieve, the actions and
     * help. Row 5 has weight 1.0, so only the result row takes extra height.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        filterPanel = new JPanel();
        btnSelectCriteria = new JButton();
        btnRefresh = new JButton();
        separator1 = new JSeparator();
        actionPanel = new JPanel();
        resultPanel = new JPanel();
        navigatorPanel = new JPanel();
        helpPanel = new JPanel();
        btnHelp = new JButton();

        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
            new ColumnSpec[] {
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;160dlu):grow"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;52dlu)"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC
            },
            new RowSpec[] {
                new RowSpec(RowSpec.FILL, Sizes.PREFERRED, 0.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.UNRELATED_GAP_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.UNRELATED_GAP_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC
            }));

        //======== filterPanel ========
        {
            filterPanel.setBorder(new TitledBorder("Criteria"));
            filterPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.RELATED_GAP_COLSPEC
                },
                RowSpec.decodeSpecs("default, top:8dlu")));

            //---- btnSelectCriteria ----
            btnSelectCriteria.setText("...");
            // The select button sits in column 2 of the filter panel, while column 1, which grows,
            // is left free for the caller's filter component.
            filterPanel.add(btnSelectCriteria, cc.xy(2, 1));
        }
        add(filterPanel, cc.xy(2, 1));

        //---- btnRefresh ----
        btnRefresh.setText("Retrieve");
        add(btnRefresh, cc.xywh(4, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));
        // Spans columns 2 to 4 (width 3), so the line runs under both the criteria panel and the
        // Retrieve button.
        add(separator1, cc.xywh(2, 3, 3, 1));

        //======== actionPanel ========
        {
            actionPanel.setLayout(new FormLayout(
                "default:grow",
                "default"));
        }
        add(actionPanel, cc.xy(4, 5));

        //======== resultPanel ========
        {
            resultPanel.setBorder(null);
            resultPanel.setLayout(new BorderLayout());
        }
        // Spans rows 5 to 8, so the result area reaches down beside the top of the help panel,
        // which starts at row 8.
        add(resultPanel, cc.xywh(2, 5, 1, 4));

        //======== navigatorPanel ========
        {
            navigatorPanel.setLayout(new BorderLayout());
        }
        add(navigatorPanel, cc.xy(2, 10));

        //======== helpPanel ========
        {
            helpPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(20))
                },
                RowSpec.decodeSpecs("default")));

            //---- btnHelp ----
            btnHelp.setText("text");
            helpPanel.add(btnHelp, cc.xy(3, 1));
        }
        // Spans rows 8 to 10 and is bottom aligned, so the help button lines up with the navigator
        // in row 10.
        add(helpPanel, cc.xywh(4, 8, 1, 3, CellConstraints.DEFAULT, CellConstraints.BOTTOM));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    private void postInitComponents(Internationalizer i18n, JComponent filterComponent,
                                    JComponent resultComponent, JComponent navigatorComponent, List <JComponent> actionComponents) {
        // Runs before the caller's components are added, so at this point only the built-in panels
        // and buttons are children of this form.
        i18n.getSwingInternationalizer().translateComponent(this);

        CellConstraints cc = new CellConstraints();

        // place components
        if (null != filterComponent) {
            filterPanel.add (filterComponent, cc.xy (1, 1));
        }
        else {
            // Without a filter component, both the criteria panel (with its select button) and the
            // separator under it are taken off the form, but the Retrieve button stays.
            remove (filterPanel);
            remove (separator1);
        }
        // A component added to a BorderLayout without a constraint goes to the center, so the
        // result component fills the panel.
        resultPanel.add(resultComponent);
        if (null != navigatorComponent) {
            navigatorPanel.add (navigatorComponent);
        }
        else {
            remove (navigatorPanel);
        }

        // FormLayout counts rows from 1, so this reads the panel's single default row, which is
        // reused as the template for every further action row.
        RowSpec rowspec = ((FormLayout)actionPanel.getLayout()).getRowSpec(1);
        // One row already exists, so n components need n-1 extra rows, each preceded by a gap row;
        // 3 components give rows 1 to 5 as row, gap, row, gap, row. actionComponents must not be
        // null, and an empty list gives -1 so the loop is skipped.
        int rowSpecsToAdd = actionComponents.size()-1;
        for (int i = 0; i < rowSpecsToAdd; i++) {
            ((FormLayout)actionPanel.getLayout()).appendRow(FormFactory.LINE_GAP_ROWSPEC);
            ((FormLayout)actionPanel.getLayout()).appendRow(rowspec);
        }

        // Component i goes to row 2i+1, that is rows 1, 3 and 5 for three components, which skips
        // the gap rows added above.
        for (int i = 0; i < actionComponents.size(); i++) {
            actionPanel.add (actionComponents.get(i), cc.xy(1, 2*i + 1));
        }
    }

    /**
     * The buttons are handed out so callers can attach actions, since this class registers no
     * listeners itself.
     */
    public JButton getBtnHelp() {
        return btnHelp;
    }

    public JButton getBtnRefresh() {
        return btnRefresh;
    }

    public JButton getBtnSelectCriteria() {
        return btnSelectCriteria;
    }

    public JPanel getNavigatorPanel() {
        return navigatorPanel;
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel filterPanel;
    private JButton btnSelectCriteria;
    private JButton btnRefresh;
    private JSeparator separator1;
    private JPanel actionPanel;
    private JPanel resultPanel;
    private JPanel navigatorPanel;
    private JPanel helpPanel;
    private JButton btnHelp;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
