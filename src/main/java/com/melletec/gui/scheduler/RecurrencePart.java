/*
 * Builds the recurrence section of the schedule form: six mutually exclusive radio buttons, a
 * vertical separator, a swappable inner panel and an end-condition panel below them. Each radio
 * click goes to a RecurrencePartController, which enables or disables the end panel and installs a
 * panel for that type through setInnerPanel. The installed panel is also the value handler, so
 * getInnerPanelValues and setInnerPanelValues act on whichever panel is current. The controller is
 * created only after every component exists.
 */
package com.melletec.gui.scheduler;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class RecurrencePart extends JPanel
{
	/**
	 * Set in postInitComponents, so it is null while initComponents runs; radioNone.setSelected
	 * there fires no action event, so the listeners cannot reach it early.
	 */
	private RecurrencePartController controller;
	/**
	 * The installed inner panel, seen through its value interface; null after None is chosen.
	 */
	private TaskReccurenceValueSetHandler handler;

    public RecurrencePart()
    {
        // Components must exist first because the controller's first call uses the end panel and
        // panel1.
        initComponents();
        postInitComponents();
    }

	private void postInitComponents()
	{
		controller=new RecurrencePartController(this);
		// Matches the preselected None button: disables the end panel and puts an empty
		// placeholder in panel1.
		controller.noneSelected();
	}

	private void initComponents()
	{
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        radioNone = new JRadioButton();
        separator1 = new JSeparator();
        panel1 = new JPanel();
        radioMinutely = new JRadioButton();
        radioHourly = new JRadioButton();
        radioDaily = new JRadioButton();
        radioWeekly = new JRadioButton();
        radioMonthly = new JRadioButton();
        endPart1 = new EndPart();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        setBorder(new TitledBorder("Recurrence"));
        // Column 1 holds the radios, centred column 3 the separator and never grows, column 5 the
        // inner panel and takes all spare width. Rows alternate content and line gaps, so the
        // radios sit on rows 1 to 11 and the end panel on row 13.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.CENTER, Sizes.DEFAULT, 0.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- radioNone ----
        radioNone.setText("None");
        radioNone.setSelected(true);
        radioNone.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioNoneActionPerformed(e);
            }
        });
        add(radioNone, cc.xy(1, 1));

        //---- separator1 ----
        separator1.setOrientation(SwingConstants.VERTICAL);
        add(separator1, cc.xywh(3, 1, 1, 11));

        //======== panel1 ========
        {
            panel1.setLayout(new BorderLayout());
        }
        // Spans the same eleven rows as the separator, level with all six buttons.
        add(panel1, cc.xywh(5, 1, 1, 11));

        //---- radioMinutely ----
        radioMinutely.setText("Minutely");
        radioMinutely.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioMinutelyActionPerformed(e);
            }
        });
        add(radioMinutely, cc.xy(1, 3));

        //---- radioHourly ----
        radioHourly.setText("Hourly");
        radioHourly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioHourlyActionPerformed(e);
            }
        });
        add(radioHourly, cc.xy(1, 5));

        //---- radioDaily ----
        radioDaily.setText("Daily");
        radioDaily.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioDailyActionPerformed(e);
            }
        });
        add(radioDaily, cc.xy(1, 7));

        //---- radioWeekly ----
        radioWeekly.setText("Weekly");
        radioWeekly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioWeeklyActionPerformed(e);
            }
        });
        add(radioWeekly, cc.xy(1, 9));

        //---- radioMonthly ----
        radioMonthly.setText("Monthly");
        radioMonthly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioMonthlyActionPerformed(e);
            }
        });
        add(radioMonthly, cc.xy(1, 11));
        // Spans all five columns on the last row, under both the radios and the inner panel.
        add(endPart1, cc.xywh(1, 13, 5, 1));

        //---- buttonGroup1 ----
        ButtonGroup buttonGroup1 = new ButtonGroup();
        // The group keeps at most one type selected, so the controller's checkSelected installs at
        // most one inner panel.
        buttonGroup1.add(radioNone);
        buttonGroup1.add(radioMinutely);
        buttonGroup1.add(radioHourly);
        buttonGroup1.add(radioDaily);
        buttonGroup1.add(radioWeekly);
        buttonGroup1.add(radioMonthly);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	/**
	 * Each handler below calls the controller only while its button is selected. Clicking an
	 * already selected button still fires an action event, so that type's inner panel is rebuilt
	 * and values typed into it are lost.
	 */
	private void radioNoneActionPerformed(ActionEvent e)
	{
		if(radioNone.isSelected())
		{
			controller.noneSelected();
		}
	}

	private void radioMinutelyActionPerformed(ActionEvent e)
	{
		if(radioMinutely.isSelected())
		{
			controller.minutelySelected();
		}
	}

	private void radioHourlyActionPerformed(ActionEvent e)
	{
		if(radioHourly.isSelected())
		{
			controller.hourlySelected();
		}
	}

	private void radioDailyActionPerformed(ActionEvent e)
	{
		if(radioDaily.isSelected())
		{
			controller.dailySelected();
		}
	}

	private void radioWeeklyActionPerformed(ActionEvent e)
	{
		if(radioWeekly.isSelected())
		{
			controller.weeklySelected();
		}
	}

	private void radioMonthlyActionPerformed(ActionEvent e)
	{
		if(radioMonthly.isSelected())
		{
			controller.monthlySelected();
		}
	}

	public void setInnerPanel(TaskReccurenceValueSetHandler newHandler)
	{
		// The handler must also be a JPanel or the cast throws ClassCastException; null casts to
		// null and gets an empty placeholder below.
		JPanel innerPanel=(JPanel)newHandler;
		this.handler=newHandler;

		panel1.removeAll();
		if(innerPanel == null)
		{
			innerPanel=new JPanel();
		}
		// add without a constraint puts the panel in the BorderLayout centre; validate then lays
		// out the changed child.
		panel1.add(innerPanel);
		panel1.validate();
	}

	/**
	 * Null while no typed panel is installed, that is after None.
	 */
	public Integer[] getInnerPanelValues()
	{
		if(handler!=null)
		{
			return handler.getValues();
		}
		return null;
	}

	/**
	 * Values are ignored until a handler is installed, so the controller must act first, as
	 * ScheduleView does with checkSelected.
	 */
	public void setInnerPanelValues(Integer [] values)
	{
		if(handler!=null)
		{
			handler.setValues(values);
		}
		panel1.validate();
	}

	public RecurrencePartController getController()
	{
		return controller;
	}

	public EndPart getEndPart1()
	{
		return endPart1;
	}

	public JPanel getPanel1()
	{
		return panel1;
	}

	public JRadioButton getRadioDaily()
	{
		return radioDaily;
	}

	public JRadioButton getRadioHourly()
	{
		return radioHourly;
	}

	public JRadioButton getRadioMinutely()
	{
		return radioMinutely;
	}

	public JRadioButton getRadioMonthly()
	{
		return radioMonthly;
	}

	public JRadioButton getRadioNone()
	{
		return radioNone;
	}

	public JRadioButton getRadioWeekly()
	{
		return radioWeekly;
	}

// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JRadioButton radioNone;
    private JSeparator separator1;
    /**
     * Holds the single current inner panel; setInnerPanel replaces its content each time.
     */
    private JPanel panel1;
    private JRadioButton radioMinutely;
    private JRadioButton radioHourly;
    private JRadioButton radioDaily;
    private JRadioButton radioWeekly;
    private JRadioButton radioMonthly;
    private EndPart endPart1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables


}
