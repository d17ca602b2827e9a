/*
 * Lays out the complete schedule form, a StartPart above a RecurrencePart, and runs the class's
 * Internationalizer over it once built. ScheduleView fills and reads both parts through the two
 * getters.
 */
package com.melletec.gui.scheduler;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import javax.swing.JPanel;

public class SchedulePanel extends JPanel
{
    public static final Internationalizer i18n=Internationalizer.getInternationalizer(SchedulePanel.class);

    public SchedulePanel()
    {
        initComponents();
        postInitComponents();
    }

	private void postInitComponents()
	{
    	// Runs after initComponents so the whole component tree, both child parts included, exists
    	// when the panel goes to the translator.
    	i18n.getSwingInternationalizer().translateComponent(this);
	}

	public RecurrencePart getRecurrencePart1()
	{
		return recurrencePart1;
	}

	public StartPart getStartPart1()
	{
		return startPart1;
	}

// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private StartPart startPart1;
    private RecurrencePart recurrencePart1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    private void initComponents()
    {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        startPart1 = new StartPart();
        recurrencePart1 = new RecurrencePart();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Two growing columns with minimums of 200 and 100 dialog units around a gap; both parts
        // span all three columns, so the form is at least 300 dlu plus the gap wide.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec("max(default;200dlu):grow"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;100dlu):grow")
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));
        add(startPart1, cc.xywh(1, 1, 3, 1));
        add(recurrencePart1, cc.xywh(1, 3, 3, 1));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

}
