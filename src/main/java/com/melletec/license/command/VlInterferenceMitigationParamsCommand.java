/*
 * Holds two independent enumerated triggers for interference mitigation, one activating it and one
 * deleting its statistics file, each with its own getter carrying an OID and type code. Both use 1
 * to cancel and 2 to act, so the constant pairs share values but belong to different fields. Two
 * private formatters turn each integer into a label, and toString calls them in field order.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

public class VlInterferenceMitigationParamsCommand implements
		NetworkElementCommand {
	private long equipmentId;
	/**
	 * Either field may stay null; toString then prints "null" for it because the matching
	 * formatter returns null.
	 */
	private Integer brzaccVLInterferenceMitigationActivation;
	private Integer brzaccVLInterferenceMitigationDeleteStatisticsFile;

	public static final int BrzaccVLInterferenceMitigationActivationCancelOperation = 1;
	public static final int BrzaccVLInterferenceMitigationActivationActivateNow = 2;
	/**
	 * Same numbers as the activation constants above; only the field they are used with tells them
	 * apart.
	 */
	public static final int BrzaccVLInterferenceMitigationDeleteStatisticsFileCancelOperation = 1;
	public static final int BrzaccVLInterferenceMitigationDeleteStatisticsFileDelete = 2;

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@Override
	public String getName() {
		return "VlInterferenceMitigationParamsCommand command";
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.31.8", type = 2)
	public Integer getBrzaccVLInterferenceMitigationActivation() {
		return brzaccVLInterferenceMitigationActivation;
	}

	public void setBrzaccVLInterferenceMitigationActivation(
			Integer brzaccVLInterferenceMitigationActivation) {
		this.brzaccVLInterferenceMitigationActivation = brzaccVLInterferenceMitigationActivation;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.31.10", type = 2)
	public Integer getBrzaccVLInterferenceMitigationDeleteStatisticsFile() {
		return brzaccVLInterferenceMitigationDeleteStatisticsFile;
	}

	public void setBrzaccVLInterferenceMitigationDeleteStatisticsFile(
			Integer brzaccVLInterferenceMitigationDeleteStatisticsFile) {
		this.brzaccVLInterferenceMitigationDeleteStatisticsFile = brzaccVLInterferenceMitigationDeleteStatisticsFile;
	}

	/**
	 * Private, unlike the public static formatters in the other commands, so only this class can
	 * call it; 2 yields "delete(2)" and an unknown 9 yields "!!undefined(9)".
	 */
	private String toStringBrzaccVLInterferenceMitigationDeleteStatisticsFile(
			Integer value) {
		String result = null;

		if (value == null) {
			return null;
		}

		switch (value) {

		case 1:
			result = "cancelOperation(1)";
			break;
		case 2:
			result = "delete(2)";
			break;
		default:
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	/**
	 * 2 yields "activateNow(2)"; the labels differ from the delete formatter only in the action
	 * case, so the two are not interchangeable.
	 */
	private String toStringBrzaccVLInterferenceMitigationActivation(
			Integer value) {
		String result = null;

		if (value == null) {
			return null;
		}

		switch (value) {

		case 1:
			result = "cancelOperation(1)";
			break;
		case 2:
			result = "activateNow(2)";
			break;
		default:
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	/**
	 * Example with activation 2 and delete unset:
	 * "...[brzaccVLInterferenceMitigationActivation=activateNow(2),
	 * brzaccVLInterferenceMitigationDeleteStatisticsFile=null, ]".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append("brzaccVLInterferenceMitigationActivation=")
				.append(toStringBrzaccVLInterferenceMitigationActivation(brzaccVLInterferenceMitigationActivation))
				.append(", ");
		result.append(
				"brzaccVLInterferenceMitigationDeleteStatisticsFile=")
				.append(toStringBrzaccVLInterferenceMitigationDeleteStatisticsFile(brzaccVLInterferenceMitigationDeleteStatisticsFile))
				.append(", ");
		result.append("]");
		return result.toString();
	}
}
