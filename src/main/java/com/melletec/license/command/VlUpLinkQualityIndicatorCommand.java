/*
 * Holds one integer SNMP setting for measuring the uplink quality indicator, tied by annotation to
 * its OID, in a bean whose equipmentId getter is the JPA id. The static helper maps code 1 to
 * "start(1)" and 2 to "cancel(2)". toString() uses that helper to render the instance.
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
public class VlUpLinkQualityIndicatorCommand implements NetworkElementCommand {

	private long equipmentId;
	/**
	 * Null means unset; the field comment allows 1 to 2.
	 */
	private Integer brzaccVLMeasureUpLinkQualityIndicator; // 1.3.6.1.4.1.12394.1.1.11.6.1 (Set Integer, Get Integer) [1-2]
	
	public static final int BrzaccVLMeasureUpLinkQualityIndicatorStart = 1;
	public static final int BrzaccVLMeasureUpLinkQualityIndicatorCancel = 2;
	
	/**
	 * Return a name of the command object.
	 */
	@Override
	public String getName() {
		return "VlUpLinkQualityIndicatorCommand command";
	}

	/**
	 * The annotated getter gives JPA property access for the generated id.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return this.equipmentId;
	}
	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.6.1", type=2)
	public Integer getBrzaccVLMeasureUpLinkQualityIndicator() {
		return this.brzaccVLMeasureUpLinkQualityIndicator;
	}
	public void setBrzaccVLMeasureUpLinkQualityIndicator(Integer brzaccVLMeasureUpLinkQualityIndicator) {
		this.brzaccVLMeasureUpLinkQualityIndicator = brzaccVLMeasureUpLinkQualityIndicator;
	}
	public static String toStringBrzaccVLMeasureUpLinkQualityIndicator(Integer brzaccVLMeasureUpLinkQualityIndicator) {
		String result = null;
		// The guard comes before the switch because unboxing a null Integer throws
		// NullPointerException.
		if (brzaccVLMeasureUpLinkQualityIndicator == null) { return null; }
		switch (brzaccVLMeasureUpLinkQualityIndicator) {
			case BrzaccVLMeasureUpLinkQualityIndicatorStart:
				result = "start(1)";
				break;
			case BrzaccVLMeasureUpLinkQualityIndicatorCancel:
				result = "cancel(2)";
				break;
			// Other codes keep their number in the text, so -1 gives "!!undefined(-1)".
			default:
				result = "!!undefined(" +brzaccVLMeasureUpLinkQualityIndicator +")";
				break;
		}
		return result;
	}	

	/**
	 * Example: a value of 1 gives
	 * "...VlUpLinkQualityIndicatorCommand[brzaccVLMeasureUpLinkQualityIndicator=start(1), ]".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( this.getClass().getName());
		result.append('[');

		result.append( "brzaccVLMeasureUpLinkQualityIndicator=").append( toStringBrzaccVLMeasureUpLinkQualityIndicator(this.brzaccVLMeasureUpLinkQualityIndicator) ).append(", ");

		result.append( "]");

		return result.toString();
	}
}
