package com.melletec.vl.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Enumeration - licensed states<br>
 */
public class EnumLicensedStates
{
	/**
	 * Constructor
	 */
	private EnumLicensedStates()
	{
	}
	
	/** empty license state*/
	final static public int NOT_SUPPORTED = -1;
	
	/** equipment is unlicensed */
	final static public int UNLICENSED = 0;
	
	/** equipment is licensed */
	final static public int LICENSED = 1;
	
	/**
	 * Order here does not matter. isValidState only checks membership, so a new state constant
	 * must also be added here to be accepted.
	 */
	public static Collection<Integer> ALL = Collections.unmodifiableCollection(new ArrayList<Integer>(){{
		add(NOT_SUPPORTED);
		add(LICENSED);
		add(UNLICENSED);
	}});

	/**
	 * Checks if given state is valid
	 * @param state
	 * @return TRUE if state is valid, FALSE otherwise
	 */
	public static boolean isValidState(int state)
	{
		return ALL.contains(state);
	}		
}
