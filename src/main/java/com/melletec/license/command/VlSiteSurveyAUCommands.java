/*
 * Carries a single integer SNMP setting, tied by annotation to one OID, in a bean whose
 * equipmentId getter is the JPA identifier. Callers fill it through the setters. The static
 * toString helper maps the two named codes to labels, and toString() calls that helper to render
 * the instance.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Remote access raw SNMP variable(s) into a jpa object
 */
public class VlSiteSurveyAUCommands implements NetworkElementCommand {

	private long equipmentId;
	/**
	 * Boxed Integer so null can mean unset; the field comment gives the allowed range 1 to 2,
	 * which matches the two constants below.
	 */
	private Integer brzaccVLAUAdbResetAllModulationLevelCounters; // 1.3.6.1.4.1.12394.1.1.11.5.1.1 (Set Integer, Get Integer) [1-2]
	
	public static final int BrzaccVLAUAdbResetAllModulationLevelCountersReset = 1;
	public static final int BrzaccVLAUAdbResetAllModulationLevelCountersCancel = 2;
	
	/**
	 * Return a name of the command object.
	 */
	@Override
	public String getName() {
		return "VlSiteSurveyAUCommands command";
	}

	/**
	 * Annotating the getter rather than the field puts JPA in property access, so the persistence
	 * provider reads and writes the id through this getter and setter pair.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return this.equipmentId;
	}
	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.5.1.1", type=2)
	public Integer getBrzaccVLAUAdbResetAllModulationLevelCounters() {
		return this.brzaccVLAUAdbResetAllModulationLevelCounters;
	}
	public void setBrzaccVLAUAdbResetAllModulationLevelCounters(Integer brzaccVLAUAdbResetAllModulationLevelCounters) {
		this.brzaccVLAUAdbResetAllModulationLevelCounters = brzaccVLAUAdbResetAllModulationLevelCounters;
	}
	public static String toStringBrzaccVLAUAdbResetAllModulationLevelCounters(Integer brzaccVLAUAdbResetAllModulationLevelCounters) {
		String result = null;
		// Returns early because the switch below unboxes the Integer and would throw
		// NullPointerException on null.
		if (brzaccVLAUAdbResetAllModulationLevelCounters == null) { return null; }
		switch (brzaccVLAUAdbResetAllModulationLevelCounters) {
			case BrzaccVLAUAdbResetAllModulationLevelCountersReset:
				result = "reset(1)";
				break;
			case BrzaccVLAUAdbResetAllModulationLevelCountersCancel:
				result = "cancel(2)";
				break;
			// Any other value keeps its number in the text, so 7 yields "!!undefined(7)".
			default:
				result = "!!undefined(" +brzaccVLAUAdbResetAllModulationLevelCounters +")";
				break;
		}
		return result;
	}	

	public String toString() {
		StringBuffer result = new StringBuffer( this.getClass().getName());
		result.append('[');

		result.append( "brzaccVLAUAdbResetAllModulationLevelCounters=").append( toStringBrzaccVLAUAdbResetAllModulationLevelCounters(this.brzaccVLAUAdbResetAllModulationLevelCounters) ).append(", ");

		result.append( "]");

		return result.toString();
	}
}
