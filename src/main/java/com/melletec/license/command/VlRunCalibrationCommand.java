/*
 * Carries one enumerated request to run or cancel noise-floor calibration for an equipment id,
 * with a getter giving the OID and type code. Its formatter switches on the named constants
 * instead of literals and falls back to a fixed "unknown" label, and toString prints through it.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

public class VlRunCalibrationCommand implements NetworkElementCommand {

	private long equipmentId;
	private Integer brzaccVLNoiseFloorRunCalibration;

	public static final int BrzaccVLNoiseFloorRunCalibrationRunOperation = 1;
	public static final int BrzaccVLNoiseFloorRunCalibrationCancelOperation = 2;

	@Override
	public String getName() {
		return "VlRunCalibrationCommand command";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.30.1", type = 2)
	public Integer getBrzaccVLNoiseFloorRunCalibration() {
		return brzaccVLNoiseFloorRunCalibration;
	}

	public void setBrzaccVLNoiseFloorRunCalibration(
			Integer brzaccVLNoiseFloorRunCalibration) {
		this.brzaccVLNoiseFloorRunCalibration = brzaccVLNoiseFloorRunCalibration;
	}

	/**
	 * Example: 1 gives "run(1)", 2 gives "cancel(2)", 5 gives "unknown" without the number, and
	 * null gives null.
	 */
	public static String toStringBrzaccVLNoiseFloorRunCalibration(Integer value) {
		if (value == null) {
			return null;
		}
		String retVal;
		// Switching on the constants ties the labels to them, so changing a constant's value
		// changes which number each label matches.
		switch (value.intValue()) {
		case BrzaccVLNoiseFloorRunCalibrationRunOperation:
			retVal = "run(1)";
			break;
		case BrzaccVLNoiseFloorRunCalibrationCancelOperation:
			retVal = "cancel(2)";
			break;
		default:
			retVal = "unknown";
			break;
		}
		return retVal;
	}

	/**
	 * Unlike the other commands it adds no separator before the bracket:
	 * "...VlRunCalibrationCommand[brzaccVLNoiseFloorRunCalibration=run(1)]".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append("brzaccVLNoiseFloorRunCalibration=").append(
				toStringBrzaccVLNoiseFloorRunCalibration(brzaccVLNoiseFloorRunCalibration));
		result.append("]");
		return result.toString();
	}
}
