/*
 * Holds integer manageability states and renders them as bracketed labels for display, such as 1
 * giving "[Manageable]".
 */
package com.melletec.vl.model;

public class EnumManageableStates
{
	private EnumManageableStates()
	{
		
	}

	final static public int UNKNOWN = -1;
	final static public int UNMANAGEABLE = 0;
	final static public int MANAGEABLE = 1;
	
	public static String toString(int state)
	{
		StringBuilder buf = new StringBuilder("[");
		switch(state)
		{
			case UNKNOWN:
				buf.append("Unknown");
				break;
			case UNMANAGEABLE:
				buf.append("Unmanageable");
				break;
			case MANAGEABLE:
				buf.append("Manageable");
				break;
			// Codes outside the three states still render, e.g. 5 gives "[Undefined state - 5]".
			default:
				buf.append("Undefined state - " + state);
				break;
		}
		buf.append("]");
		
		return buf.toString();
	}
}
