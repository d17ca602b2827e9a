/*
 * Maps each recurrence choice of a RecurrencePart to its effect: the end panel is enabled for
 * every timed type and disabled for None, and a newly built inner panel replaces the current one.
 * checkSelected replays this for whichever button is selected, which brings the panel in line
 * after buttons are set by code.
 */
package com.melletec.gui.scheduler;

public class RecurrencePartController
{
	private RecurrencePart part;

	public RecurrencePartController(RecurrencePart recurrencePanel1)
	{
		this.part=recurrencePanel1;
	}

	public void checkSelected()
	{
		if (part.getRadioNone().isSelected())
		{
			noneSelected();
		}
		if (part.getRadioMinutely().isSelected())
		{
			minutelySelected();
		}
		if (part.getRadioHourly().isSelected())
		{
			hourlySelected();
		}
		if (part.getRadioDaily().isSelected())
		{
			dailySelected();
		}
		if (part.getRadioWeekly().isSelected())
		{
			weeklySelected();
		}
		if (part.getRadioMonthly().isSelected())
		{
			monthlySelected();
		}
	}

	public void noneSelected()
	{
		part.getEndPart1().setEnabled(false);
		part.setInnerPanel(null);
	}

	public void minutelySelected()
	{
		part.getEndPart1().setEnabled(true);
		part.setInnerPanel(new MinutesRecurrencePart());
	}

	public void hourlySelected()
	{
		part.getEndPart1().setEnabled(true);
		part.setInnerPanel(new HoursRecurrencePart());
	}

	public void dailySelected()
	{
		part.getEndPart1().setEnabled(true);
		part.setInnerPanel(new DaysRecurrencePart());
	}

	public void weeklySelected()
	{
		part.getEndPart1().setEnabled(true);
		part.setInnerPanel(new WeeksRecurrencePart());
	}

	public void monthlySelected()
	{
		// Months use EndPart's two-argument setEnabled instead of the single-argument form the
		// other types use.
		part.getEndPart1().setEnabled(true,false);
		part.setInnerPanel(new MonthsRecurrencePart());
	}
}
