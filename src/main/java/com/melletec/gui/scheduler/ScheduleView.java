/*
 * Moves data between a TaskSchedule entity and a SchedulePanel. fillUI copies the start date,
 * recurrence type, type-specific values and end condition into the form; configureEntity reads
 * them back, checks the start and end dates and appends the inherited validation results.
 * Recurrence types run 1 to 5 for minutes through months with 0 for none; end types are 1 for a
 * count of occurrences and 2 for a date, with 0 written for never.
 */
package com.melletec.gui.scheduler;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.model.ScheduleRecurrence;
import com.melletec.model.TaskSchedule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public class ScheduleView extends AbstractBindedEditorView<TaskSchedule>
{
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(ScheduleView.class);
	private SchedulePanel panel;

	public ScheduleView()
	{
		panel = new SchedulePanel();
	}

	public void fillUI(TaskSchedule entity)
	{
		//schedule parts
		if (entity.getScheduleStart() != null)
		{
			panel.getStartPart1().getRadioAt().setSelected(true);
			panel.getStartPart1().getDateChooser1().setDate(entity.getScheduleStart());
		}
		//end schedule parts
		if (entity.getRecurrence() != null)
		{
			ScheduleRecurrence recurrence = entity.getRecurrence();
			//recurrence parts: 1 minutes, 2 hours, 3 days, 4 weeks, 5 months
			switch (recurrence.getType())
			{
				case 1:
					panel.getRecurrencePart1().getRadioMinutely().setSelected(true);
					break;
				case 2:
					panel.getRecurrencePart1().getRadioHourly().setSelected(true);
					break;
				case 3:
					panel.getRecurrencePart1().getRadioDaily().setSelected(true);
					break;
				case 4:
					panel.getRecurrencePart1().getRadioWeekly().setSelected(true);
					break;
				case 5:
					panel.getRecurrencePart1().getRadioMonthly().setSelected(true);
					break;
			}
			// setSelected fires no action event, so the controller is called here to install the
			// inner panel for the chosen type; it must run before setInnerPanelValues, which does
			// nothing without a handler.
			panel.getRecurrencePart1().getController().checkSelected();
			panel.getRecurrencePart1().setInnerPanelValues(recurrence.getValues());
			// The end condition is restored only for a timed recurrence; an end type other than 1
			// or 2 leaves the end panel as it is.
			if (recurrence.getType().intValue() != 0)
			{
				//end parts: 1 after a number of occurrences, 2 at a date
				EndPart endPart = panel.getRecurrencePart1().getEndPart1();
				switch (recurrence.getEndType())
				{
					case 1:
						endPart.getRadioAfter().setSelected(true);
						endPart.getSpnrOcurrences().setValue(recurrence.getEndOcurrences());
						break;
					case 2:
						endPart.getRadioAt().setSelected(true);
						endPart.getDateChooser1().setDate(recurrence.getEndDate());
						break;
				}
			}

		}
		else
		{
			// Still needed without a recurrence so the inner and end panels match the button
			// selected by default.
			panel.getRecurrencePart1().getController().checkSelected();
		}
	}

	public List<InvalidValue> configureEntity(TaskSchedule entity)
	{
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		//scheduled start
		if (panel.getStartPart1().getRadioAt().isSelected())
		{
			entity.setScheduleStart(panel.getStartPart1().getDateChooser1().getDate());
		} else
		{
			// With now chosen, the start is the moment of saving, not the chooser's date.
			entity.setScheduleStart(new Date());
		}
		ScheduleRecurrence recurrence = entity.getRecurrence();
		if (recurrence == null)
		{
			recurrence = new ScheduleRecurrence();
			entity.setRecurrence(recurrence);
		}
		//check start is after current time
		Date currentDate = new Date(System.currentTimeMillis() - 1);
		if (!entity.getScheduleStart().after(currentDate))
		{
			invalidValues.add(new InvalidValue(i18n.translateString("StartAfterCurrent"), TaskSchedule.class, "", "", entity));
		}
		//Recurrence
		if (panel.getRecurrencePart1().getRadioNone().isSelected())
		{
			recurrence.resetParams();
			recurrence.setType(0);
			recurrence.setEndValues(0, null, null);
		} else
		{
			recurrence.setValues(panel.getRecurrencePart1().getInnerPanelValues());
			//end parts
			//never
			if (panel.getRecurrencePart1().getEndPart1().getRadioNever().isSelected())
			{
				recurrence.setEndValues(0, null, null);
			}
			//after
			if (panel.getRecurrencePart1().getEndPart1().getRadioAfter().isSelected())
			{
				recurrence.setEndValues(1, null, (Integer) panel.getRecurrencePart1().getEndPart1().getSpnrOcurrences().getValue());
			}
			//ends at
			if (panel.getRecurrencePart1().getEndPart1().getRadioAt().isSelected())
			{
				recurrence.setEndValues(2, panel.getRecurrencePart1().getEndPart1().getDateChooser1().getDate(), null);
				//check end is after start
				if (!entity.getScheduleStart().before(panel.getRecurrencePart1().getEndPart1().getDateChooser1().getDate()))
				{
					invalidValues.add(new InvalidValue(i18n.translateString("StartAfterEnd"), TaskSchedule.class, "", "", entity));
				}
			}
		}
		// Inherited validation results follow the two date checks in the returned list.
		invalidValues.addAll(super.configureEntity(entity));
		return invalidValues;
	}

	public JComponent getUI()
	{
		return panel;
	}

	public String getTitle()
	{
		return i18n.translateString("Schedule");
	}

	public String getApplicationPermission()
	{
		return null;
	}

	public String getHelpTopic()
	{
		return "melletec.help.taskscheduleeditor";
	}
}
