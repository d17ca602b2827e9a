/*
 * Builds the Swing panel for the volatile task editor. It has a read-only error report pane at the
 * top, a central slot for the task's editor view, a separator, and a bottom row with a progress
 * bar and Run and Cancel buttons. The panel holds no task logic. Clicks on Run, Cancel and the
 * progress bar are forwarded to the VolatileTaskEditorFormContainer given to the constructor. That
 * container fills the central slot through setInternalPanel and switches the Run label through
 * setTaskRunning.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.configuration.ErrorReportEditorPane;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class VolatileTaskEditorForm extends JPanel {

    private VolatileTaskEditorFormContainer container;
    private JScrollPane scrollPane1;
    private ErrorReportEditorPane errorReportEditorPane1;
    private JPanel editorPanel;
    private JSeparator separator1;
    private JProgressBar progressBar;
    private JButton btnRun;
    private JButton btnCancel;

    /**
     * The container is stored after initComponents. That order is enough because the listeners
     * read the field only when an event arrives, never during construction.
     */
    public VolatileTaskEditorForm(VolatileTaskEditorFormContainer container) {
        initComponents();
        this.container = container;
    }

    private void initComponents() {
        scrollPane1 = new JScrollPane();
        errorReportEditorPane1 = new ErrorReportEditorPane();
        editorPanel = new JPanel();
        separator1 = new JSeparator();
        progressBar = new JProgressBar();
        btnRun = new JButton();
        btnCancel = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // There are nine columns: odd ones hold content and even ones are gaps. Only column 5 has
        // grow weight, so extra width goes to the progress bar's span while Run and Cancel keep 50
        // dlu in columns 7 and 9. Row 1 is fixed at 40 dlu for the error pane, rows 3 and 5 share
        // the extra height for the editor, row 7 holds the separator and row 9 holds the controls.
        setLayout(new FormLayout(new ColumnSpec[]{
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                new ColumnSpec(ColumnSpec.LEFT, Sizes.DLUX3, 0.0),
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(50), 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50))
        }, new RowSpec[]{
                new RowSpec(RowSpec.FILL, Sizes.dluY(40), 0.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 0.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
        }));

        //======== scrollPane1 ========
        {

            //---- errorReportEditorPane1 ----
            errorReportEditorPane1.setEditable(false);
            // The read-only error pane is shown through the scroll pane, and the scroll pane is
            // what goes into the layout.
            scrollPane1.setViewportView(errorReportEditorPane1);
        }
        add(scrollPane1, cc.xywh(1, 1, 9, 1));

        //======== editorPanel ========
        {
            editorPanel.setBorder(null);
            editorPanel.setLayout(new BorderLayout());
        }
        // Spanning three rows from row 3 covers both growing rows and the gap between them, so the
        // embedded view gets all spare height.
        add(editorPanel, cc.xywh(1, 3, 9, 3));
        add(separator1, cc.xywh(1, 7, 9, 1));

        //---- progressBar ----
        progressBar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                progressBarMouseClicked(e);
            }
        });
        // The progress bar spans columns 1 to 5, up to the gap before Run. Clicking it asks the
        // container to show the runtime status.
        add(progressBar, cc.xywh(1, 9, 5, 1));

        //---- btnRun ----
        btnRun.setText("Run");
        btnRun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRunActionPerformed(e);
            }
        });
        add(btnRun, cc.xy(7, 9));

        //---- btnCancel ----
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancelMouseClicked(e);
            }
        });
        add(btnCancel, cc.xy(9, 9));
    }

    /**
     * Run doubles as Stop: the container's own running flag decides whether this click starts or
     * stops the task.
     */
    private void btnRunActionPerformed(ActionEvent e) {
        container.btnRunClicked();
    }

    private void btnCancelMouseClicked(ActionEvent e) {
        container.btnCancelClicked();
    }

    private void progressBarMouseClicked(MouseEvent e) {
        container.showRuntimeStatus();
    }

    /**
     * editorPanel uses BorderLayout, so a component added without a constraint goes to the centre
     * region and fills the slot.
     */
    public void setInternalPanel(JComponent panel) {
        editorPanel.add(panel);
    }

    public ErrorReportEditorPane getErrorReportEditorPane1() {
        return errorReportEditorPane1;
    }


    /**
     * Only relabels the button. Whether Run is enabled, and the actual start or stop, stay with
     * the container.
     */
    public void setTaskRunning(boolean running) {
        if (running) {
            btnRun.setText("Stop");
        } else {
            btnRun.setText("Run");
        }
    }

    /**
     * Exposed so the container can disable Run when the user lacks write permission.
     */
    public JButton getBtnRun() {
        return btnRun;
    }
}
