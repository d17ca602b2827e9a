/*
 * Panel that chooses how a recurrence ends: never, after a number of occurrences from 1 to 65000,
 * or on a date and time. A button group keeps one of the three radio buttons selected at a time,
 * and "never" is selected at start. Enabled state is kept in two fields of the panel's own, so the
 * "after" option can be disabled independently of the rest. Callers read the chosen option and its
 * values through the getters.
 */
package com.melletec.gui.scheduler;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.toedter.calendar.JDateChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

public class EndPart extends JPanel {

    public EndPart() {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        dateChooser1.setDate(new Date(System.currentTimeMillis() - 12345678));
        // The first value is overwritten at once, so the chooser starts at the current date and
        // time.
        dateChooser1.setDate(new Date());
    }

    private void initComponents() {
        label1 = new JLabel();
        radioNever = new JRadioButton();
        radioAfter = new JRadioButton();
        spnrOcurrences = new JSpinner();
        label2 = new JLabel();
        radioAt = new JRadioButton();
        dateChooser1 = new JDateChooser();

        //======== this ========
        CellConstraints cc = new CellConstraints();

        setBorder(new TitledBorder("End"));
        // Content sits in the odd rows: "never" in row 1, "after" with its spinner and label in
        // row 3, and "on" with the date chooser in row 5; even rows and columns are gaps.
        setLayout(new FormLayout(new ColumnSpec[] {
            FormFactory.DEFAULT_COLSPEC,
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            FormFactory.DEFAULT_COLSPEC,
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(50)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(130)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
        }, new RowSpec[] {
            new RowSpec("max(min;16dlu)"),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec("max(default;16dlu)"),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec("max(default;16dlu)")
        }));

        //---- label1 ----
        label1.setText("End");
        add(label1, cc.xy(1, 1));

        //---- radioNever ----
        radioNever.setText("never");
        radioNever.setSelected(true);
        add(radioNever, cc.xy(3, 1));

        //---- radioAfter ----
        radioAfter.setText("after");
        radioAfter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                radioAfterActionPerformed(e);
            }
        });
        add(radioAfter, cc.xy(3, 3));

        //---- spnrOcurrences ----
        spnrOcurrences.setModel(new SpinnerNumberModel(1, 1, 65000, 1));
        spnrOcurrences.setToolTipText("Max. 65000");
        add(spnrOcurrences, cc.xy(5, 3));

        //---- label2 ----
        label2.setText("Ocurrences");
        add(label2, cc.xy(7, 3));

        //---- radioAt ----
        radioAt.setText("on");
        radioAt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                radioAtActionPerformed(e);
            }
        });
        add(radioAt, cc.xy(3, 5));

        //---- dateChooser1 ----
        dateChooser1.setDateFormatString("MMMMM d, yyyy hh:mm a");
        // Spans columns 5 to 7, the width of the occurrence spinner, gap and label in the row
        // above.
        add(dateChooser1, cc.xywh(5, 5, 3, 1));

        //---- buttonGroup1 ----
        ButtonGroup buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(radioNever);
        buttonGroup1.add(radioAfter);
        buttonGroup1.add(radioAt);
    }
    private JLabel label1;
    private JRadioButton radioNever;
    private JRadioButton radioAfter;
    private JSpinner spnrOcurrences;
    private JLabel label2;
    private JRadioButton radioAt;
    private JDateChooser dateChooser1;
    /**
     * Backs isEnabled in place of the panel's own state; it starts false while the child controls
     * start enabled, until setEnabled is called.
     */
    private boolean enabled;
    /**
     * Governs only the "after" radio button, its spinner and the "Ocurrences" label.
     */
    private boolean ocurrencesEnabled;


    private void radioAfterActionPerformed(ActionEvent e) {
    }

    private void radioAtActionPerformed(ActionEvent e) {
    }


    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The single-argument form applies the same flag to both groups.
        setEnabled(enabled, enabled);
    }

    public void setEnabled(boolean enabled, boolean ocurrencesEnabled) {
        this.enabled = enabled;
        this.ocurrencesEnabled = ocurrencesEnabled;

        processEnabled();
    }

    private void processEnabled() {

        // label1, "never", "on" and the date chooser follow enabled, while the "after" row follows
        // ocurrencesEnabled.
        radioNever.setEnabled(enabled);
        label1.setEnabled(enabled);
        label2.setEnabled(ocurrencesEnabled);
        radioAfter.setEnabled(ocurrencesEnabled);
        spnrOcurrences.setEnabled(ocurrencesEnabled);
        // If occurrences are switched off while "after" is selected, the choice falls back to
        // "never", so a disabled option does not stay chosen; this happens only while the part
        // itself is enabled.
        if (enabled && !ocurrencesEnabled) {
            if (radioAfter.isSelected()) {
                radioNever.setSelected(true);
            }
        }
        radioAt.setEnabled(enabled);
        // The date chooser is hidden rather than disabled when the part is off.
        dateChooser1.setVisible(enabled);
    }

    /**
     * @return the dateChooser1
     */
    public JDateChooser getDateChooser1() {
        return dateChooser1;
    }

    /**
     * @return the radioAfter
     */
    public JRadioButton getRadioAfter() {
        return radioAfter;
    }

    /**
     * @return the radioAt
     */
    public JRadioButton getRadioAt() {
        return radioAt;
    }

    /**
     * @return the radioNever
     */
    public JRadioButton getRadioNever() {
        return radioNever;
    }

    /**
     * @return the spnrOcurrences
     */
    public JSpinner getSpnrOcurrences() {
        return spnrOcurrences;
    }
}
