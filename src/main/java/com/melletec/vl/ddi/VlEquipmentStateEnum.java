/*
 * Adds an unmanageable state code and maps VL equipment state codes to display labels.
 */
package com.melletec.vl.ddi;

import com.melletec.model.EquipmentStateEnum;

public class VlEquipmentStateEnum extends EquipmentStateEnum{
	public static final int UNMANAGEBLE = -10;
	
	public static String toString(int state) {
		switch(state) {
			case -3:
				return "Unknown";
			case 0:
				return "Up"; 
			case -1:
				return "Unreachable";
			case -5:
				return "Unlicensed";	
			case UNMANAGEBLE:
				return "Unmanageble";
			default:
				// Any other code throws AssertionError; for example, toString(-2) fails instead of
				// returning a label.
				throw new AssertionError("Unknown state: " + state);
		}
	}
	
	
}
