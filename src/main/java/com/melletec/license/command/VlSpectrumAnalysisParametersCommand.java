/*
 * Holds two integer SNMP settings, one for spectrum analysis activation and one for resetting
 * spectrum counters, each tied by annotation to its OID. They sit in a bean whose equipmentId
 * getter is the JPA id. The constants give the named codes, the static helpers map those codes to
 * labels, and toString() renders both fields through the helpers.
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
public class VlSpectrumAnalysisParametersCommand implements NetworkElementCommand {

	private long equipmentId;
	/**
	 * Range 1 to 2 per the field comments; null means no value has been set.
	 */
	private Integer brzaccVLSpectrumAnalysisActivation; // 1.3.6.1.4.1.12394.1.1.6.18.4 (Set Integer, Get Integer) [1-2]
	private Integer brzaccVLResetSpectrumCounters; // 1.3.6.1.4.1.12394.1.1.6.18.6 (Set Integer, Get Integer) [1-2]
	
	/**
	 * Here 1 is the cancel code and 2 the action code for both settings. This is the reverse of
	 * the order used by the reset constants in the site survey and uplink command classes.
	 */
	public static final int BrzaccVLSpectrumAnalysisActivationCancelOperation = 1;
	public static final int BrzaccVLSpectrumAnalysisActivationActivateNow = 2;
	public static final int BrzaccVLResetSpectrumCountersCancelOperation = 1;
	public static final int BrzaccVLResetSpectrumCountersResetCounters = 2;
	
	/**
	 * Return a name of the command object.
	 */
	@Override
	public String getName() {
		return "VlSpectrumAnalysisParametersCommand command";
	}

	/**
	 * The annotated getter puts JPA in property access for this entity.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return this.equipmentId;
	}
	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.18.4", type=2)
	public Integer getBrzaccVLSpectrumAnalysisActivation() {
		return this.brzaccVLSpectrumAnalysisActivation;
	}
	public void setBrzaccVLSpectrumAnalysisActivation(Integer brzaccVLSpectrumAnalysisActivation) {
		this.brzaccVLSpectrumAnalysisActivation = brzaccVLSpectrumAnalysisActivation;
	}
	public static String toStringBrzaccVLSpectrumAnalysisActivation(Integer brzaccVLSpectrumAnalysisActivation) {
		String result = null;
		// The null guard precedes the switch, whose Integer unboxing would throw on null.
		if (brzaccVLSpectrumAnalysisActivation == null) { return null; }
		switch (brzaccVLSpectrumAnalysisActivation) {
			case BrzaccVLSpectrumAnalysisActivationCancelOperation:
				result = "cancelOperation(1)";
				break;
			case BrzaccVLSpectrumAnalysisActivationActivateNow:
				result = "activateNow(2)";
				break;
			default:
				result = "!!undefined(" +brzaccVLSpectrumAnalysisActivation +")";
				break;
		}
		return result;
	}	

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.18.6", type=2)
	public Integer getBrzaccVLResetSpectrumCounters() {
		return this.brzaccVLResetSpectrumCounters;
	}
	public void setBrzaccVLResetSpectrumCounters(Integer brzaccVLResetSpectrumCounters) {
		this.brzaccVLResetSpectrumCounters = brzaccVLResetSpectrumCounters;
	}
	/**
	 * Follows the same mapping pattern; the case labels compile only because the constants are
	 * static final ints.
	 */
	public static String toStringBrzaccVLResetSpectrumCounters(Integer brzaccVLResetSpectrumCounters) {
		String result = null;
		if (brzaccVLResetSpectrumCounters == null) { return null; }
		switch (brzaccVLResetSpectrumCounters) {
			case BrzaccVLResetSpectrumCountersCancelOperation:
				result = "cancelOperation(1)";
				break;
			case BrzaccVLResetSpectrumCountersResetCounters:
				result = "resetCounters(2)";
				break;
			// An out-of-range code such as 3 stays visible as "!!undefined(3)" rather than being
			// dropped.
			default:
				result = "!!undefined(" +brzaccVLResetSpectrumCounters +")";
				break;
		}
		return result;
	}	

	/**
	 * With activation set to 2 and the counters unset, this yields
	 * "...VlSpectrumAnalysisParametersCommand[brzaccVLSpectrumAnalysisActivation=activateNow(2),
	 * brzaccVLResetSpectrumCounters=null, ]".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( this.getClass().getName());
		result.append('[');

		result.append( "brzaccVLSpectrumAnalysisActivation=").append( toStringBrzaccVLSpectrumAnalysisActivation(this.brzaccVLSpectrumAnalysisActivation) ).append(", ");
		result.append( "brzaccVLResetSpectrumCounters=").append( toStringBrzaccVLResetSpectrumCounters(this.brzaccVLResetSpectrumCounters) ).append(", ");

		result.append( "]");

		return result.toString();
	}
}
