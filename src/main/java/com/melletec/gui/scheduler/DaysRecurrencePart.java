/*
 * Panel for a recurrence every N days, with N from 1 to 60 on a spinner. The value is exchanged
 * with the scheduler as a five-slot Integer array whose slot 0 holds the kind code 3 and slot 2
 * holds N.
 */
package com.melletec.gui.scheduler;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

public class DaysRecurrencePart extends JPanel implements TaskReccurenceValueSetHandler {

    /**
     * Shares SchedulePanel's message bundle, so texts such as "ReccurEvery" and "days" act as keys
     * that postInitComponents translates.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(SchedulePanel.class);

    public DaysRecurrencePart() {
        initComponents();
        postInitComponents();
    }
    private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void initComponents() {
        label1 = new JLabel();
        spnrDays = new JSpinner();
        label2 = new JLabel();

        //======== this ========
        CellConstraints cc = new CellConstraints();

        setBorder(new EmptyBorder(5, 5, 5, 5));
        setLayout(new FormLayout(new ColumnSpec[] {
            new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(35)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.LEFT, Sizes.DEFAULT, 1.0)
        }, RowSpec.decodeSpecs("default")));

        //---- label1 ----
        label1.setText("ReccurEvery");
        add(label1, cc.xy(1, 1));

        //---- spnrDays ----
        spnrDays.setModel(new SpinnerNumberModel(1, 1, 60, 1));
        add(spnrDays, cc.xy(3, 1));

        //---- label2 ----
        label2.setText("days");
        add(label2, cc.xy(5, 1));
    }

    private JLabel label1;
    private JSpinner spnrDays;
    private JLabel label2;

    @Override
    public void setValues(Integer[] values) {
        // Reads only slot 2; the spinner model rejects a null value with IllegalArgumentException.
        spnrDays.setValue(values[2]);
    }

    @Override
    public Integer[] getValues() {

        // Slots 1, 3 and 4 stay null; code 3 tells this part from the minute, hour and month
        // parts, which use 1, 2 and 5.
        Integer[] result = new Integer[5];
        result[0] = 3;
        result[2] = (Integer) spnrDays.getValue();
        return result;
    }
}
