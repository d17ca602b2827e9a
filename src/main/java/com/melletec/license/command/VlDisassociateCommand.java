/*
 * Bundles two disassociation requests for one piece of equipment: an enumerated action covering
 * all subscriber units and a MAC address string naming a single one. Each value has a getter
 * giving its OID and type code; the integer also has a static formatter that toString uses, while
 * the MAC string is printed as it is.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

public class VlDisassociateCommand implements NetworkElementCommand {
	private long equipmentId;
	private Integer brzaccVLDisassociateAllSUs;
	private String brzaccVLDisassociateSuByMacAddress;

	/**
	 * Values for brzaccVLDisassociateAllSUs, where 1 cancels and 2 runs the action.
	 */
	public static final int BrzaccVLDisassociateAllSUsCancelOperation = 1;
	public static final int BrzaccVLDisassociateAllSUsDisassociateAllSUs = 2;

	@Override
	public String getName() {
		return "VlDisassociateCommand command";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.20.1", type = 2)
	public Integer getBrzaccVLDisassociateAllSUs() {
		return brzaccVLDisassociateAllSUs;
	}

	public void setBrzaccVLDisassociateAllSUs(Integer brzaccVLDisassociateAllSUs) {
		this.brzaccVLDisassociateAllSUs = brzaccVLDisassociateAllSUs;
	}

	/**
	 * 1 gives "cancelOperation(1)", 2 gives "disassociateAllSUs(2)", any other value n gives
	 * "!!undefined(n)", and null gives null.
	 */
	public static String toStringBrzaccVLDisassociateAllSUs(Integer value) {
		String result = null;

		if (value == null) {
			return null;
		}

		switch (value) {

		case 1:
			result = "cancelOperation(1)";
			break;
		case 2:
			result = "disassociateAllSUs(2)";
			break;
		default:
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.20.2", type = 112)
	public String getBrzaccVLDisassociateSuByMacAddress() {
		return brzaccVLDisassociateSuByMacAddress;
	}

	public void setBrzaccVLDisassociateSuByMacAddress(
			String brzaccVLDisassociateSuByMacAddress) {
		this.brzaccVLDisassociateSuByMacAddress = brzaccVLDisassociateSuByMacAddress;
	}

	/**
	 * Example with the action set to 2 and no MAC:
	 * "...VlDisassociateCommand[brzaccVLDisassociateAllSUs=disassociateAllSUs(2),
	 * brzaccVLDisassociateSuByMacAddress=null, ]", since appending a null String writes "null".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append("brzaccVLDisassociateAllSUs=")
				.append(toStringBrzaccVLDisassociateAllSUs(brzaccVLDisassociateAllSUs))
				.append(", ");
		result.append("brzaccVLDisassociateSuByMacAddress=").append(
				brzaccVLDisassociateSuByMacAddress).append(", ");
		result.append("]");
		return result.toString();
	}

}
