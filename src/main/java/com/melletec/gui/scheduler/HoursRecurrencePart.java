/*
 * Panel for a recurrence every N hours, with N from 1 to 96 on a spinner. The value is exchanged
 * as a five-slot Integer array: slot 0 holds the kind code 2 and slot 2 holds N.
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

public class HoursRecurrencePart extends JPanel implements TaskReccurenceValueSetHandler {

    /**
     * Uses SchedulePanel's message bundle, so "ReccurEvery" and "hours" are keys translated once
     * the components are built.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(SchedulePanel.class);

    public HoursRecurrencePart() {
        initComponents();
        postInitComponents();
    }
    private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void initComponents() {
        label1 = new JLabel();
        spnrHours = new JSpinner();
        label2 = new JLabel();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        setBorder(new EmptyBorder(5, 5, 5, 5));
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(35)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.LEFT, Sizes.DEFAULT, 1.0)
            },
            RowSpec.decodeSpecs("default")));

        //---- label1 ----
        label1.setText("ReccurEvery");
        add(label1, cc.xy(1, 1));

        //---- spnrHours ----
        spnrHours.setModel(new SpinnerNumberModel(1, 1, 96, 1));
        // The spinner starts at 1 and moves in steps of 1 between 1 and 96.
        add(spnrHours, cc.xy(3, 1));

        //---- label2 ----
        label2.setText("hours");
        add(label2, cc.xy(5, 1));
    }

    private JLabel label1;
    private JSpinner spnrHours;
    private JLabel label2;

    @Override
    public void setValues(Integer[] values) {
        // Only slot 2 is read, and the kind code is ignored; a null slot 2 makes the spinner model
        // throw IllegalArgumentException.
        spnrHours.setValue(values[2]);
    }

    @Override
    public Integer[] getValues() {
        // Slots 1, 3 and 4 are left null; only the kind code and the hour count are filled.
        Integer[] result = new Integer[5];
        result[0] = 2;
        result[2] = (Integer) spnrHours.getValue();
        return result;
    }
}
