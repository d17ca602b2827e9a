/*
 * Wraps a single enumerated request to set the selected frequency subset, keyed by equipment id.
 * The getter carries the OID and type code; the static formatter converts the integer to a label,
 * and toString prints through it.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

public class VlFrequencyDefinitionCommand implements NetworkElementCommand {
	private long equipmentId;
	/**
	 * Boxed so it can be null; 1 requests the subset change and 2 cancels, per the constants
	 * below.
	 */
	private Integer brzaccVLSetSelectedFreqSubset;

	public static final int BrzaccVLSetSelectedFreqSubsetSetSelectedFreqsSubset = 1;
	public static final int BrzaccVLSetSelectedFreqSubsetCancel = 2;

	public String getName() {
		return "VlAirInterfaceCommand command";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.5", type = 2)
	public Integer getBrzaccVLSetSelectedFreqSubset() {
		return brzaccVLSetSelectedFreqSubset;
	}

	public void setBrzaccVLSetSelectedFreqSubset(
			Integer brzaccVLSetSelectedFreqSubset) {
		this.brzaccVLSetSelectedFreqSubset = brzaccVLSetSelectedFreqSubset;
	}

	/**
	 * Example: 1 becomes "setSelectedFreqsSubset(1)", 3 becomes "!!undefined(3)", and null stays
	 * null.
	 */
	public static String toStringBrzaccVLSetSelectedFreqSubset(Integer value) {
		String result = null;

		if (value == null) {
			return null;
		}

		switch (value) {

		case 1:
			result = "setSelectedFreqsSubset(1)";
			break;
		case 2:
			result = "cancel(2)";
			break;
		default:
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	/**
	 * Prints only the subset field, e.g.
	 * "...VlFrequencyDefinitionCommand[brzaccVLSetSelectedFreqSubset=cancel(2), ]".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append("brzaccVLSetSelectedFreqSubset=")
				.append(toStringBrzaccVLSetSelectedFreqSubset(brzaccVLSetSelectedFreqSubset))
				.append(", ");
		result.append("]");
		return result.toString();
	}

}
