/*
 * Groups two integer SNMP settings, each tied by annotation to its own OID, in a bean keyed for
 * JPA by equipmentId. Each setting has a static helper that turns its code into a label such as
 * "reset(1)". toString() chains both helpers so every value is shown by name, and null fields
 * print as the text null.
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
public class VlSiteSurveyCommands implements NetworkElementCommand {

	private long equipmentId;
	/**
	 * Both settings are boxed so null can stand for not set; the field comments give a range of 1
	 * to 2 for each.
	 */
	private Integer brzaccVLResetTrafficCounters; // 1.3.6.1.4.1.12394.1.1.11.2.1 (Set Integer, Get Integer) [1-2]
	private Integer brzaccVLResetPerModulationLevelCounters; // 1.3.6.1.4.1.12394.1.1.11.2.5.1 (Set Integer, Get Integer) [1-2]
	
	public static final int BrzaccVLResetTrafficCountersReset = 1;
	public static final int BrzaccVLResetTrafficCountersCancel = 2;
	public static final int BrzaccVLResetPerModulationLevelCountersResetCounters = 1;
	public static final int BrzaccVLResetPerModulationLevelCountersCancel = 2;
	public static final int BrzaccVLAUAdbResetAllModulationLevelCountersReset = 1;
	public static final int BrzaccVLAUAdbResetAllModulationLevelCountersCancel = 2;
	
	/**
	 * Return a name of the command object.
	 */
	@Override
	public String getName() {
		return "VlSiteSurveyCommands command";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return this.equipmentId;
	}
	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.2.1", type=2)
	public Integer getBrzaccVLResetTrafficCounters() {
		return this.brzaccVLResetTrafficCounters;
	}
	public void setBrzaccVLResetTrafficCounters(Integer brzaccVLResetTrafficCounters) {
		this.brzaccVLResetTrafficCounters = brzaccVLResetTrafficCounters;
	}
	public static String toStringBrzaccVLResetTrafficCounters(Integer brzaccVLResetTrafficCounters) {
		String result = null;
		// Checked first because switching on a null Integer throws NullPointerException during
		// unboxing.
		if (brzaccVLResetTrafficCounters == null) { return null; }
		switch (brzaccVLResetTrafficCounters) {
			case BrzaccVLResetTrafficCountersReset:
				result = "reset(1)";
				break;
			case BrzaccVLResetTrafficCountersCancel:
				result = "cancel(2)";
				break;
			// Unlisted codes keep their number in the text, so 0 prints as "!!undefined(0)".
			default:
				result = "!!undefined(" +brzaccVLResetTrafficCounters +")";
				break;
		}
		return result;
	}	

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.2.5.1", type=2)
	public Integer getBrzaccVLResetPerModulationLevelCounters() {
		return this.brzaccVLResetPerModulationLevelCounters;
	}
	public void setBrzaccVLResetPerModulationLevelCounters(Integer brzaccVLResetPerModulationLevelCounters) {
		this.brzaccVLResetPerModulationLevelCounters = brzaccVLResetPerModulationLevelCounters;
	}
	public static String toStringBrzaccVLResetPerModulationLevelCounters(Integer brzaccVLResetPerModulationLevelCounters) {
		String result = null;
		if (brzaccVLResetPerModulationLevelCounters == null) { return null; }
		switch (brzaccVLResetPerModulationLevelCounters) {
			// Code 1 reads "resetCounters(1)" here, not "reset(1)" as in the traffic helper,
			// although both constants equal 1.
			case BrzaccVLResetPerModulationLevelCountersResetCounters:
				result = "resetCounters(1)";
				break;
			case BrzaccVLResetPerModulationLevelCountersCancel:
				result = "cancel(2)";
				break;
			default:
				result = "!!undefined(" +brzaccVLResetPerModulationLevelCounters +")";
				break;
		}
		return result;
	}	

	/**
	 * Builds text such as "...VlSiteSurveyCommands[brzaccVLResetTrafficCounters=reset(1),
	 * brzaccVLResetPerModulationLevelCounters=null, ]". A null helper result is appended as the
	 * text null, and each entry, the last one included, ends with a comma and a space.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( this.getClass().getName());
		result.append('[');

		result.append( "brzaccVLResetTrafficCounters=").append( toStringBrzaccVLResetTrafficCounters(this.brzaccVLResetTrafficCounters) ).append(", ");
		result.append( "brzaccVLResetPerModulationLevelCounters=").append( toStringBrzaccVLResetPerModulationLevelCounters(this.brzaccVLResetPerModulationLevelCounters) ).append(", ");

		result.append( "]");

		return result.toString();
	}
}
