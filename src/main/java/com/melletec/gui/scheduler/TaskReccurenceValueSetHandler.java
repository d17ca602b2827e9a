package com.melletec.gui.scheduler;

/**
 * An interface to abstract the configuration of the value fields of a ScheduleRecurrence for the different types of recurrence.
 */
public interface TaskReccurenceValueSetHandler
{
	/**
	 * Sets the values passed on this part's containers.
	 *
	 * @param values  values to set.
	 */
	void setValues(Integer[] values);

	/**
	 * Returns the values held by this part's containers.
	 * @return	values contained on this part.
	 */
	Integer[] getValues();
}
