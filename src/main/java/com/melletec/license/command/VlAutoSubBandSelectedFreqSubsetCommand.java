/*
 * Holds one enumerated auto sub-band frequency-subset action together with the equipment id, and
 * exposes the action through a getter tagged with its OID and a type code. The static formatter
 * turns the raw integer into a label, and toString reuses it so a logged command shows a name
 * instead of a bare number.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

public class VlAutoSubBandSelectedFreqSubsetCommand implements
		NetworkElementCommand {
	private long equipmentId;
	/**
	 * Boxed so it can stay null until set; the formatter then returns null and toString prints
	 * "null".
	 */
	private Integer brzaccVLAutoSubBandSelectedFreqSubset;

	public static final int BrzaccVLAutoSubBandSelectedFreqSubsetSetAllSelectedFreqsSubset = 1;
	public static final int BrzaccVLAutoSubBandSelectedFreqSubsetCancel = 2;

	@Override
	public String getName() {
		return "VlAutoSubBandSelectedFreqSubset command";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.15.1", type = 2)
	public Integer getBrzaccVLAutoSubBandSelectedFreqSubset() {
		return brzaccVLAutoSubBandSelectedFreqSubset;
	}

	public void setBrzaccVLAutoSubBandSelectedFreqSubset(
			Integer brzaccVLAutoSubBandSelectedFreqSubset) {
		this.brzaccVLAutoSubBandSelectedFreqSubset = brzaccVLAutoSubBandSelectedFreqSubset;
	}

	public static String toStringBrzaccVLAutoSubBandSelectedFreqSubset(
			Integer value) {
		String result = null;

		if (value == null) {
			return null;
		}

		// 1 and 2 map to the labels matching the constants above; any other number, e.g. 7,
		// becomes "!!undefined(7)".
		switch (value) {

		case 1:
			result = "setAllSelectedFreqsSubset(1)";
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
	 * Output looks like
	 * "com.melletec.license.command.VlAutoSubBandSelectedFreqSubsetCommand[brzaccVLAutoSubBandSelectedFreqSubset=cancel(2),
	 * ]"; equipmentId is not included.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append(
				"brzaccVLAutoSubBandSelectedFreqSubset=")
				.append(toStringBrzaccVLAutoSubBandSelectedFreqSubset(brzaccVLAutoSubBandSelectedFreqSubset))
				.append(", ");
		result.append("]");
		return result.toString();
	}

}
