/*
 * Panel for monthly recurrence in one of two modes chosen by radio buttons: every N months, or on
 * day D every M months. N and M range from 1 to 36 and D from 1 to 31. It exchanges a five-slot
 * Integer array with the scheduler holding kind code 5, the mode, N, D and M. The spinners for
 * both modes keep their values whichever mode is selected, and setValues and getValues cover all
 * three spinners.
 */
package com.melletec.gui.scheduler;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

public class MonthsRecurrencePart extends JPanel implements TaskReccurenceValueSetHandler {

    public static final Internationalizer i18n = Internationalizer.getInternationalizer(SchedulePanel.class);

    public MonthsRecurrencePart() {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);
    }

    private void initComponents() {
        radioButton1 = new JRadioButton();
        spnrMonths1 = new JSpinner();
        label2 = new JLabel();
        radioButton2 = new JRadioButton();
        spnrDay = new JSpinner();
        label4 = new JLabel();
        spnrMonths2 = new JSpinner();
        label5 = new JLabel();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Row 1 holds the first mode, with the "months" label spanning columns 5 to 7; row 3 holds
        // the second mode across the five content columns.
        setLayout(new FormLayout(
                new ColumnSpec[]{
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(30)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.LEFT, Sizes.DEFAULT, 0.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(35)),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
                },
                new RowSpec[]{
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

        //---- radioButton1 ----
        radioButton1.setText("ReccurEvery");
        // The first mode is selected by default, and the button group keeps the two modes
        // exclusive.
        radioButton1.setSelected(true);
        add(radioButton1, cc.xy(1, 1));

        //---- spnrMonths1 ----
        spnrMonths1.setModel(new SpinnerNumberModel(1, 1, 36, 1));
        add(spnrMonths1, cc.xy(3, 1));

        //---- label2 ----
        label2.setText("months");
        add(label2, cc.xywh(5, 1, 3, 1));

        //---- radioButton2 ----
        radioButton2.setText("Day");
        add(radioButton2, cc.xy(1, 3));

        //---- spnrDay ----
        spnrDay.setModel(new SpinnerNumberModel(1, 1, 31, 1));
        // The day spinner allows 1 to 31 whatever the month's length.
        add(spnrDay, cc.xy(3, 3));

        //---- label4 ----
        label4.setText("every");
        add(label4, cc.xy(5, 3));

        //---- spnrMonths2 ----
        spnrMonths2.setModel(new SpinnerNumberModel(1, 1, 36, 1));
        add(spnrMonths2, cc.xy(7, 3));

        //---- label5 ----
        label5.setText("months");
        add(label5, cc.xy(9, 3));

        //---- buttonGroup1 ----
        ButtonGroup buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(radioButton1);
        buttonGroup1.add(radioButton2);
    }

    private JRadioButton radioButton1;
    private JSpinner spnrMonths1;
    private JLabel label2;
    private JRadioButton radioButton2;
    private JSpinner spnrDay;
    private JLabel label4;
    private JSpinner spnrMonths2;
    private JLabel label5;

    @Override
    public void setValues(Integer[] values) {
        // Mode 1 selects "every N months" and any other value selects the day mode; slot 1 is
        // unboxed, so a null there throws NullPointerException. For example, {5, 2, 1, 15, 3}
        // selects day 15 every 3 months and sets spnrMonths1 to 1.
        if(values[1] == 1) {
            radioButton1.setSelected(true);
        } else {
            radioButton2.setSelected(true);
        }
        spnrMonths1.setValue(values[2]);
        spnrDay.setValue(values[3]);
        spnrMonths2.setValue(values[4]);
    }

    @Override
    public Integer[] getValues() {
        // Unlike the minute, hour and day parts, every slot is filled; the mode slot is 1 when the
        // first radio button is selected and 2 otherwise.
        return new Integer[] { 5,
            radioButton1.isSelected() ? 1 : 2,
            (Integer) spnrMonths1.getValue(),
            (Integer) spnrDay.getValue(),
            (Integer) spnrMonths2.getValue()
        };
    }
}
