/*
 * Holds six integer SNMP control settings for a unit: reset, flash memory control, configuration
 * save, defaults, telnet exit and unit type change. Each is tied by annotation to its OID, in a
 * bean keyed for JPA by equipmentId. Named constants give the codes for each setting, and three
 * settings have static helpers that map a code to a label. Every getter except the reset one is
 * also marked as a config attribute.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Remote access raw SNMP variable(s) into a jpa object
 */
public class VlUnitControlCommand implements NetworkElementCommand {

	private long equipmentId;
	/**
	 * Its comment gives no range; the constants VlUnitControlResetCancel and
	 * VlUnitControlResetSystemNow supply 1 and 2.
	 */
	private Integer brzaccVLResetUnit; // 1.3.6.1.4.1.12394.1.1.2.1 (Set Integer, Get Integer)
	private Integer brzaccVLFlashMemoryControl; // 1.3.6.1.4.1.12394.1.1.2.4 (Set Integer, Get Integer) [1-3]
	private Integer brzaccVLSaveConfiguration; // 1.3.6.1.4.1.12394.1.1.2.6 (Set Integer, Get Integer) [1-2]
	/**
	 * Unlike the others, this range starts at 0, the value named by
	 * VLSetDefaultsNoDefaultSettingRequested.
	 */
	private Integer brzaccVLSetDefaults; // 1.3.6.1.4.1.12394.1.1.2.2 (Set Integer, Get Integer) [0-4]
	private Integer brzaccVLExitTelnet; // 1.3.6.1.4.1.12394.1.1.2.7 (Set Integer, Get Integer) [1-2]
	private Integer brzaccVLChangeUnitType; // 1.3.6.1.4.1.12394.1.1.2.15 (Set Integer, Get Integer) [1-3]
	
	/**
	 * Values repeat across settings: 1 means cancel for reset but reset and boot from shadow for
	 * flash control. A constant is therefore only meaningful with its own field.
	 */
	public static final int VlUnitControlResetCancel = 1;
	public static final int VlUnitControlResetSystemNow = 2;
	/**
	 * The three flash memory control codes, 1 to 3, match the [1-3] range of
	 * brzaccVLFlashMemoryControl.
	 */
	public static final int VlUnitControlResetAndBootFromShadowVersion = 1;
	public static final int VlUnitControlUseRunningVersionAfterReset = 2;
	public static final int VlUnitControlRunFromShadowCancel = 3;
	/**
	 * Codes for brzaccVLSaveConfiguration, within its 1 to 2 range.
	 */
	public static final int VlUnitControlSaveAsDefaults = 1;
	public static final int VlUnitControlCurrentConfigurationCancel = 2;
	/* For brzaccVLSetDefaults */
	public static final int VLSetDefaultsNoDefaultSettingRequested = 0;
	public static final int VLSetDefaultsCompleteFactory = 1;
	public static final int VLSetDefaultsPartialFactory = 2;
	public static final int VLSetDefaultsCompleteOperator = 3;
	public static final int VLSetDefaultsPartialOperator = 4;
	public static final int VLExitTelnetCancelOperation = 1;
	public static final int VLExitTelnetExitOperation = 2;
	/**
	 * Codes 1 to 3 for brzaccVLChangeUnitType.
	 */
	public static final int VlChangeUnitTypeToBU = 1;
	public static final int VlChangeUnitTypeToRB = 2;
	public static final int VlChangeUnitTypeCancel = 3;
	
	/**
	 * Return a name of the command object.
	 */
	@Override
	public String getName() {
		return "VlUnitControl command";
	}

	/**
	 * The annotated getter gives JPA property access, and AUTO lets the provider choose how ids
	 * are generated.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return this.equipmentId;
	}
	public void setEquipmentId(long id) {
		this.equipmentId = id;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.1", type=2)
	public Integer getBrzaccVLResetUnit() {
		return this.brzaccVLResetUnit;
	}
	public void setBrzaccVLResetUnit(Integer brzaccVLResetUnit) {
		this.brzaccVLResetUnit = brzaccVLResetUnit;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.4", type=2)
	@ConfigAttribute
	public Integer getBrzaccVLFlashMemoryControl() {
		return this.brzaccVLFlashMemoryControl;
	}
	public void setBrzaccVLFlashMemoryControl(Integer brzaccVLFlashMemoryControl) {
		this.brzaccVLFlashMemoryControl = brzaccVLFlashMemoryControl;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.6", type=2)
	@ConfigAttribute
	public Integer getBrzaccVLSaveConfiguration() {
		return this.brzaccVLSaveConfiguration;
	}
	public void setBrzaccVLSaveConfiguration(Integer brzaccVLSaveConfiguration) {
		this.brzaccVLSaveConfiguration = brzaccVLSaveConfiguration;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.2", type=2)
	@ConfigAttribute
	public Integer getBrzaccVLSetDefaults() { return this.brzaccVLSetDefaults; }
	
	/**
	 * Has cases for 1 to 4 only, so 0, the no-default-setting code, takes the default branch and
	 * returns "!!undefined(0)". A null input returns null before the switch unboxes.
	 */
	public static String toStringBrzaccVLSetDefaults(Integer brzaccVLSetDefaults) {
		String result = null;
		if (brzaccVLSetDefaults == null) { return null; }
		switch (brzaccVLSetDefaults) {
			case VLSetDefaultsCompleteFactory:
				result = "completeFactory(1)";
				break;
			case VLSetDefaultsPartialFactory:
				result = "partialFactory(2)";
				break;
			case VLSetDefaultsCompleteOperator:
				result = "completeOperator(3)";
				break;
			case VLSetDefaultsPartialOperator:
				result = "partialOperator(4)";
				break;
			default:
				result = "!!undefined(" +brzaccVLSetDefaults +")";
				break;
		}
		return result;
	}	

	public void setBrzaccVLSetDefaults(Integer brzaccVLSetDefaults) {
		this.brzaccVLSetDefaults = brzaccVLSetDefaults;
	}


	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.7", type=2)
	@ConfigAttribute
	public Integer getBrzaccVLExitTelnet() {
		return this.brzaccVLExitTelnet;
	}
	/**
	 * Maps 1 and 2 to labels and keeps any other number inside "!!undefined(...)"; a null input
	 * returns null.
	 */
	public static String toStringBrzaccVLExitTelnet(Integer brzaccVLExitTelnet) {
		String result = null;
		if (brzaccVLExitTelnet == null) { return null; }
		switch (brzaccVLExitTelnet) {
			case VLExitTelnetCancelOperation:
				result = "cancelOperation(1)";
				break;
			case VLExitTelnetExitOperation:
				result = "exit(2)";
				break;
			default:
				result = "!!undefined(" +brzaccVLExitTelnet +")";
				break;
		}
		return result;
	}	

	public void setBrzaccVLExitTelnet(Integer brzaccVLExitTelnet) {
		this.brzaccVLExitTelnet = brzaccVLExitTelnet;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.15", type=2)
	@ConfigAttribute
	public Integer getBrzaccVLChangeUnitType() {
		return this.brzaccVLChangeUnitType;
	}
	/**
	 * Traced: 2 gives "rb(2)", 3 gives "cancel(3)", and 4 gives "!!undefined(4)".
	 */
	public static String toStringBrzaccVLChangeUnitType(Integer brzaccVLChangeUnitType) {
		String result = null;
		if (brzaccVLChangeUnitType == null) { return null; }
		switch (brzaccVLChangeUnitType) {
			case VlChangeUnitTypeToBU:
				result = "bu(1)";
				break;
			case VlChangeUnitTypeToRB:
				result = "rb(2)";
				break;
			case VlChangeUnitTypeCancel:
				result = "cancel(3)";
				break;
				
			default:
				result = "!!undefined(" +brzaccVLChangeUnitType +")";
				break;
		}
		return result;
	}	

	public void setBrzaccVLChangeUnitType(Integer brzaccVLChangeUnitType) {
		this.brzaccVLChangeUnitType = brzaccVLChangeUnitType;
	}

	
}
