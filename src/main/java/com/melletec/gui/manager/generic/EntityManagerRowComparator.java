/*
 * Orders rows by the raw attribute at a fixed index, cast unchecked to T and compared with
 * compareTo. Null values sort before non-null ones.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;

import java.util.Comparator;

public class EntityManagerRowComparator<T extends Comparable<T>> implements Comparator<EntityManagerRow>
{
	// attribute index
	int column;
	
	public EntityManagerRowComparator(int column)
	{
		this.column = column;
	}
	
	public int getColumn()
	{
		return column;
	}
	
	public int compare(EntityManagerRow row1, EntityManagerRow row2)
	{
		T value1 = getComparableValue(row1);
		T value2 = getComparableValue(row2);
		
		// Null sorts first: (null, x) gives -1, (x, null) gives 1, and two nulls are equal.
		if(null != value1)
			return null != value2 ? value1.compareTo(value2) : 1;
		else
			return null != value2 ? -1 : 0;
	}

	@SuppressWarnings("unchecked")
	private T getComparableValue(EntityManagerRow row)
	{
		// The cast is unchecked here; a value of another type fails only later, when compareTo is
		// called.
		return (T) row.getAttributeValue(column);
	}

}
