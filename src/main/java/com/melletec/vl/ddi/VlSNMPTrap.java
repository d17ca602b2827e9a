/*
 * Holds the variable bindings of one VL SNMP v1 trap as a serializable bean, and prepares the
 * trap's own bindings for display. Each getter carries an SNMPParameter annotation that pairs it
 * with an OID and a type code. createFromSnmpTrap asks the event's createDataObject to build the
 * bean, then rewrites the event's bindings in place. The int constants are trap numbers to compare
 * with getSnmpTrapOIDSuffixAsInt. Three of the MAC setters pass their input through
 * VlEquipment.formatMACAddress4GUI, so those fields hold the formatted text.
 */
package com.melletec.vl.ddi;

import com.melletec.mediation.snmp.SNMPTrapAgentEvent;
import com.melletec.mediation.snmp.SNMPTrapV1AgentEvent;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;
import com.melletec.vl.model.VlEquipment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class VlSNMPTrap implements Serializable {

	/**
	 * Trap numbers are matched against the last OID segment returned by getSnmpTrapOIDSuffixAsInt.
	 * None of them is 0, so the 0 that method returns on failure matches no trap.
	 */
	public static final int BRZACC_VL_SU_ASSOCIATED_AU_TRAP = 2;
	public static final int BRZACC_VL_AU_DISASSOCIATED_TRAP = 3;
	public static final int BRZACC_VL_AU_AGING_TRAP = 4;
	public static final int BRZACC_VL_AU_WIRELESS_QUALITY_TRAP = 20;
	public static final int BRZACC_VL_POWER_UP_FROM_RESET = 101;
	public static final int BRZACC_VL_DFS_FREQUENCY_TRAP = 107;
	public static final int BRZACC_VL_PROMISCUOUS_MODE_TRAP = 105;
	public static final int BRZACC_VL_DFS_RADAR_DETECTED_TRAP = 106;
	public static final int BRZACC_VL_DFS_NO_FREE_CHANNELS_EXISTS_TRAP = 108;
	public static final int BRZACC_VL_TELNET_STATUS_TRAP = 102;
	public static final int BRZACC_VL_LOADING_STATUS_TRAP = 104;
	public static final int BRZACC_VL_ETH_BROADCAST_MULTICAT_LIMITER_TRAP = 109;
	public static final int BRZACC_VL_AUS_UNSUPPORTED_SUBSCRIBER_TYPE_TRAP = 110;
	public static final int BRZACC_VL_UNIT_TYPE_CHANGED_TRAP = 111;
	public static final int BRZACC_VL_WL_PRIORITIZATION_NOT_SUPPORTED_BY_SU_TRAP = 112;
	public static final int BRZACC_VL_PARAMETER_CHANGE_TRAP = 113;
	public static final int BRZACC_VL_RUN_TIME_IP_CHANGE_TRAP = 114;
	public static final int BRZACC_VL_DISASSOCIATE_ALL_STATIONS_TRAP = 115;

	private Long sysUpTime;
	private String snmpTrapOID;
	private String sysName;

	/**
	 * Integer fields start at 0 rather than null, so a bean whose setter is never called reports
	 * 0. The String and Long fields stay null until set.
	 */
	private Integer vlTrapSequenceNumber = Integer.valueOf(0);
	private String vlTrapSUMacAddr;
	private String vlTrapUnitMacAddr;
	private String vlTrapMACAddress;
	private String vlUnitMacAddress;
	private String vlTrapNewIP;
	private String vlTrapSWVersion;
	
	private Integer vlTrapToggle = Integer.valueOf(0);
	private Integer vlTrapRTx = Integer.valueOf(0);
	private Integer vlTrapLog = Integer.valueOf(0);
	private Integer vlTrapAccessRights = Integer.valueOf(0);
	private String vlTrapTelnetUserIpAddress;
	private Integer vlTrapFtpOrTftpStatus = Integer.valueOf(0);
	private Integer vlDFSMoveFreq = Integer.valueOf(0);
	private String vlDFSMoveFreqNew;
	private Integer vlEthBrdcThrsdExceed = Integer.valueOf(0);
	private Integer vlTrapSubscriberType = Integer.valueOf(0);
	private Integer vlNewUnitTypeTrap = Integer.valueOf(0);
	private Integer vlTrapParameterGroupCode = Integer.valueOf(0);
	
	public int getSnmpTrapOIDSuffixAsInt() {
		int snmpTrapOIDAsInt = 0;
		try {
			// Dots become spaces and trim drops the ends, so a trailing dot still leaves the
			// number last: "1.2.113." gives 113.
			String[] splited = snmpTrapOID.replace('.', ' ').trim().split(" ");
			// A null OID, an empty OID or a non-numeric last segment throws here, and the
			// exception is swallowed so the method returns 0.
			snmpTrapOIDAsInt =  Integer.parseInt(splited[splited.length - 1]);
		} catch (Exception e) {
			
		}
		return snmpTrapOIDAsInt;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.18", type = 2)
	public Integer getVlTrapSequenceNumber() {
		return vlTrapSequenceNumber;
	}
	
	public void setVlTrapSequenceNumber(Integer vlTrapSeqNumber) {
		this.vlTrapSequenceNumber = vlTrapSeqNumber;
	}

	@SNMPParameter(OID = "1.3.6.1.2.1.1.5", type = -128)
	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	@SNMPParameter(OID = "1.3.6.1.2.1.1.3", type = 66)
	public Long getSysUpTime() {
		return sysUpTime;
	}

	public void setSysUpTime(Long sysUpTime) {
		this.sysUpTime = sysUpTime;
	}

	@SNMPParameter(OID = "1.3.6.1.6.3.1.1.4.1", type = 6)
	public String getSnmpTrapOID() {
		return snmpTrapOID;
	}

	public void setSnmpTrapOID(String snmpTrapOID) {
		this.snmpTrapOID = snmpTrapOID;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.1", type = 112)
	public String getVlTrapSUMacAddr() {
		return vlTrapSUMacAddr;
	}
	
	public void setVlTrapSUMacAddr(String vlTrapSUMacAddr) {
		// Formatting happens on the way in, so the getter returns the display form and not the raw
		// binding value.
		this.vlTrapSUMacAddr = VlEquipment.formatMACAddress4GUI(vlTrapSUMacAddr);
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.17", type = -128)
	public String getVlTrapSWVersion() {
		return vlTrapSWVersion;
	}
	
	public void setVlTrapSWVersion(String vlTrapSWVersion) {
		this.vlTrapSWVersion = vlTrapSWVersion;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.19", type = 112)
	public String getVlTrapUnitMacAddr() {
		return vlTrapUnitMacAddr;
	}
	
	public void setVlTrapUnitMacAddr(String vlTrapUnitMacAddr) {
		this.vlTrapUnitMacAddr = vlTrapUnitMacAddr;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.15", type = 112)
	public String getVlTrapMACAddress() {
		return vlTrapMACAddress;
	}
	public void setVlTrapMACAddress(String vlTrapMACAddress) {
		// Formatted the same way as the SU address, so this getter also returns display text.
		this.vlTrapMACAddress = VlEquipment.formatMACAddress4GUI(vlTrapMACAddress);
	}
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.8", type = 112)
	public String getVlUnitMacAddress() {
		return vlUnitMacAddress;
	}
	public void setVlUnitMacAddress(String vlUnitMacAddress) {
		this.vlUnitMacAddress = VlEquipment.formatMACAddress4GUI(vlUnitMacAddress);
	}
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.21", type = 64)
	public String getVlTrapNewIP() {
		return vlTrapNewIP;
	}
	public void setVlTrapNewIP(String vlTrapNewIP) {
		this.vlTrapNewIP = vlTrapNewIP;
	}
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.4", type = 2)
	public Integer getVlTrapToggle() {
		return vlTrapToggle;
	}

	public void setVlTrapToggle(Integer vlTrapToggle) {
		this.vlTrapToggle = vlTrapToggle;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.9", type = 2)
	public Integer getVlTrapRTx() {
		return vlTrapRTx;
	}

	public void setVlTrapRTx(Integer vlTrapRTx) {
		this.vlTrapRTx = vlTrapRTx;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.7", type = 2)
	public Integer getVlTrapLog() {
		return vlTrapLog;
	}

	public void setVlTrapLog(Integer vlTrapLog) {
		this.vlTrapLog = vlTrapLog;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.6", type = 2)
	public Integer getVlTrapAccessRights() {
		return vlTrapAccessRights;
	}

	public void setVlTrapAccessRights(Integer vlTrapAccessRights) {
		this.vlTrapAccessRights = vlTrapAccessRights;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.8", type = 64)
	public String getVlTrapTelnetUserIpAddress() {
		return vlTrapTelnetUserIpAddress;
	}

	public void setVlTrapTelnetUserIpAddress(String vlTrapTelnetUserIpAddress) {
		this.vlTrapTelnetUserIpAddress = vlTrapTelnetUserIpAddress;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.10", type = 2)
	public Integer getVlTrapFtpOrTftpStatus() {
		return vlTrapFtpOrTftpStatus;
	}

	public void setVlTrapFtpOrTftpStatus(Integer vlTrapFtpOrTftpStatus) {
		this.vlTrapFtpOrTftpStatus = vlTrapFtpOrTftpStatus;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.11", type = 2)
	public Integer getVlDFSMoveFreq() {
		return vlDFSMoveFreq;
	}

	public void setVlDFSMoveFreq(Integer vlDFSMoveFreq) {
		this.vlDFSMoveFreq = vlDFSMoveFreq;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.12", type = -128)
	public String getVlDFSMoveFreqNew() {
		return vlDFSMoveFreqNew;
	}

	public void setVlDFSMoveFreqNew(String vlDFSMoveFreqNew) {
		this.vlDFSMoveFreqNew = vlDFSMoveFreqNew;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.13", type = 2)
	public Integer getVlEthBrdcThrsdExceed() {
		return vlEthBrdcThrsdExceed;
	}

	public void setVlEthBrdcThrsdExceed(Integer vlEthBrdcThrsdExceed) {
		this.vlEthBrdcThrsdExceed = vlEthBrdcThrsdExceed;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.14", type = 2)
	public Integer getVlTrapSubscriberType() {
		return vlTrapSubscriberType;
	}

	public void setVlTrapSubscriberType(Integer vlTrapSubscriberType) {
		this.vlTrapSubscriberType = vlTrapSubscriberType;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.16", type = 2)
	public Integer getVlNewUnitTypeTrap() {
		return vlNewUnitTypeTrap;
	}

	public void setVlNewUnitTypeTrap(Integer vlNewUnitTypeTrap) {
		this.vlNewUnitTypeTrap = vlNewUnitTypeTrap;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.14.20", type = 2)
	public Integer getVlTrapParameterGroupCode() {
		return vlTrapParameterGroupCode;
	}

	public void setVlTrapParameterGroupCode(Integer vlTrapParameterGroupCode) {
		this.vlTrapParameterGroupCode = vlTrapParameterGroupCode;
	}

	@Override
	public String toString() {
		
		// getDeclaredFields also returns the static constants and OIDS_FOR_MAC_ADDRESS. Their
		// names are printed with an empty value, because the static check below skips only reading
		// them.
		Field[] fields = 
			this.getClass().getDeclaredFields();
		
		String toString = "\n trap: ";
		for (Field field : fields) {
			toString+= "\n" + field.getName() + " = ";
			try {
				if (!Modifier.isStatic(field.getModifiers())) {
					if (!Modifier.isPublic(field.getModifiers())) {
						// Private fields are opened only for the read and closed again afterwards.
						// A failure from get or setAccessible falls through to the catch block.
						field.setAccessible(true);
						toString+= field.get(this);
						field.setAccessible(false);
					} else {
						toString+= field.get(this);
					}
				}
			} catch (Exception e) {
				// The exception text takes the place of the value, so one unreadable field does
				// not stop the rest from printing.
				toString+= e;
			}
		}
		
		return toString;
	}

	public static VlSNMPTrap createFromSnmpTrap(SNMPTrapV1AgentEvent snmpTrap) {
		// The bean is built before the bindings are rewritten, so whatever createDataObject reads
		// from the event still has the received types and values.
		VlSNMPTrap trap = snmpTrap.createDataObject(VlSNMPTrap.class);
		// Rewrites the types and values inside the event's own binding list, so anyone else
		// holding the event sees the display form afterwards.
		prepareVarBindingsForDisplay(snmpTrap);
		return trap;
	}
	
	/**
	 * These are the four OIDs whose getters are annotated with type 112. They are compared by
	 * exact equality, unlike the prefix checks in prepareVarBindingsForDisplay.
	 */
	private static List<String> OIDS_FOR_MAC_ADDRESS  = new ArrayList<String>() {
		{
			add("1.3.6.1.4.1.12394.1.1.14.1");
			add("1.3.6.1.4.1.12394.1.1.14.19");
			add("1.3.6.1.4.1.12394.1.1.14.15");
			add("1.3.6.1.4.1.12394.1.1.1.8");
		}
	};
	
	private static void prepareVarBindingsForDisplay(SNMPTrapAgentEvent agentEvent) {
		VarBindList list = agentEvent.getVarBindList();
		for (VarBind varBind : list) {
			String oid = varBind.getOID();
			
			// The sysName, software-version and new DFS frequency bindings are prefix-matched.
			// They get the same -128 code their getters are annotated with and are left untouched
			// otherwise.
			if (oid.startsWith("1.3.6.1.2.1.1.5") ||
				oid.startsWith("1.3.6.1.4.1.12394.1.1.14.17") ||
				oid.startsWith("1.3.6.1.4.1.12394.1.1.14.12")
				) {
				varBind.setType(-128);
				// Skips the MAC check, so these three OIDs are never reformatted as addresses.
				continue;
			}

			// A binding is treated as a MAC address either by its exact OID or by arriving with
			// type 112. An OID with an extra suffix is still caught when its type is 112.
			if ((OIDS_FOR_MAC_ADDRESS.contains(oid)) ||
				(varBind.getType() == 112)
				) {	
				varBind.setType(4);
				// The cast throws ClassCastException if the variable is not a String, and that
				// exception propagates out of createFromSnmpTrap.
				String macAddressUnparsed = (String)varBind.getVariable();
				String macAddressFormatted = 
					VlEquipment.formatMACAddress4GUI(macAddressUnparsed);
				varBind.setVariable(macAddressFormatted);
			}
		}
	}
	
}
