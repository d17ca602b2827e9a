package com.melletec.vl.gui.util;

/**
 * Checks for duplicate entries.
 * Considers numeric equality of string representation.
 * Zero is never treated as a duplicate, and values that are not
 * integers are never duplicates.
 *
 */

public class TableDuplicateEntryChecker implements VlGUIValidation.DuplicateEntryChecker{

	private static final Integer ZERO_EXCEPTION = new Integer(0);
	
	public boolean isDuplicateEntry(Object newValue, Object existentValue) {
		boolean duplicate = false;
		try{
			// Both values must be Strings. Surrounding spaces are trimmed, and non-integer text on
			// either side lands in the catch, so the result is false.
			String newText = ((String)newValue).trim();
			Integer newInteger = Integer.valueOf(newText);
			String existentText = ((String)existentValue).trim();
			Integer existentInteger = Integer.valueOf(existentText);
			// The comparison is numeric: "07" and "7" are duplicates. "0" and "00" both parse to
			// zero and are never duplicates.
			duplicate = notZeroException(newInteger) && newInteger.equals(existentInteger);
		}
		catch (NumberFormatException ignore) {

		}
		return duplicate;
	}

	private boolean notZeroException(Integer newInteger) {
		return !ZERO_EXCEPTION.equals(newInteger);
	}


}
