/*
 * Lays out the window that shows a volatile task's runtime results. It has a central slot for the
 * task's runtime results view, a separator, and a bottom row with a progress bar and a Close
 * button. The owning VolatileTaskRuntimeResultsFormContainer fills the slot through
 * setInternalPanel and receives the Close click. Component texts are passed through the
 * internationalizer once construction is complete.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class VolatileTaskRuntimeResultsForm extends JPanel {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VolatileTaskRuntimeResultsForm.class);
    private VolatileTaskRuntimeResultsFormContainer container;

    /**
     * initComponents must run first, so that postInitComponents translates components that already
     * exist.
     */
    public VolatileTaskRuntimeResultsForm(VolatileTaskRuntimeResultsFormContainer container) {
        initComponents();
        postInitComponents(container);

    }

    private void postInitComponents(VolatileTaskRuntimeResultsFormContainer container) {
        this.container = container;
        // Translation is applied to the whole panel after all child components have been added.
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void initComponents() {
        editorPanel = new JPanel();
        separator1 = new JSeparator();
        progressBar = new JProgressBar();
        btnOK = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // There are seven columns: 3 and 5 share extra width, column 1 is fixed at 60 dlu, and
        // column 7 is fixed at 50 dlu for the Close button. Rows 1 and 3 share extra height for
        // the view, row 5 is a fixed 5 dlu strip for the separator, and row 7 holds the controls.
        setLayout(new FormLayout(
                new ColumnSpec[]{
                        new ColumnSpec(Sizes.dluX(60)),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                        new ColumnSpec(Sizes.dluX(50))
                },
                new RowSpec[]{
                        new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(Sizes.DLUY5),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                }));

        //======== editorPanel ========
        {
            editorPanel.setLayout(new BorderLayout());
        }
        // Spans all seven columns and rows 1 to 3, so the embedded view gets every growing cell.
        add(editorPanel, cc.xywh(1, 1, 7, 3));
        add(separator1, cc.xywh(1, 5, 7, 1));
        // The progress bar spans columns 1 to 5, stopping at the gap before Close.
        add(progressBar, cc.xywh(1, 7, 5, 1));

        //---- btnOK ----
        btnOK.setText("Close");
        btnOK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                btnOKActionPerformed(e);
            }
        });
        add(btnOK, cc.xy(7, 7));
    }

    /**
     * Close only forwards to the container, which interrupts polling and disposes the dialog.
     */
    private void btnOKActionPerformed(ActionEvent e) {
        container.btnOKClicked();
    }

    /**
     * BorderLayout puts a component added without a constraint in the centre region, so it fills
     * the slot.
     */
    public void setInternalPanel(JComponent panel) {
        editorPanel.add(panel);
    }

    private JPanel editorPanel;
    private JSeparator separator1;
    private JProgressBar progressBar;
    private JButton btnOK;
}
