/*
 * Orders rows by the display string in a fixed column, using the default locale's Collator.
 * Ordering therefore follows locale rules instead of raw character codes. Null strings sort before
 * non-null ones, and two nulls compare equal.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;

import java.text.Collator;
import java.util.Comparator;

public class EntityManagerRowDisplayComparator implements Comparator<EntityManagerRow>
{
	// attribute index
	int column;
	private Collator comparator;
	public EntityManagerRowDisplayComparator(int column)
	{
		this.column = column;
		// Collator.getInstance takes the default locale at construction time, so later locale
		// changes do not affect this comparator.
		comparator = Collator.getInstance();
	}
	
	public int getColumn()
	{
		return column;
	}
	
	public int compare(EntityManagerRow row1, EntityManagerRow row2)
	{
		String value1 = getComparableValue(row1);
		String value2 = getComparableValue(row2);
		
		if(null != value1)
			return null != value2 ? comparator.compare(value1, value2) : 1;
		else
			return null != value2 ? -1 : 0;
	}

	private String getComparableValue(EntityManagerRow row)
	{
		// The column index selects from the row's list of display values, not from its attribute
		// values.
		return row.getDisplayValues().get(column);
	}

}
