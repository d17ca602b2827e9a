/*
 * Maps one row of the device's trap-history SNMP table and can replay it as an SNMPv1 trap event.
 * The annotations tie each getter to a column OID and declare the sequence-number column as the
 * row index. The row stores generic slots: a MAC address, three integers and a string.
 * toAgentEvent reads the trap type and, per type, copies chosen slots into clones of static
 * VarBind templates. A sequence number, adjusted by the caller's reset count, always leads the
 * varbind list.
 */
package com.melletec.vl.ddi;

import com.melletec.mediation.snmp.SNMPTrapV1AgentEvent;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.protocols.snmp.SNMPTrapV1;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;
import com.melletec.util.OctetString;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.TrapSequenceUtil;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Serializable so rows can be carried around as plain values. The no-argument constructor and
 * setters let the SNMP layer populate each field from the column that matches its getter's OID.
 */
@SNMPTableEntry ( entryOID ="1.3.6.1.4.1.12394.1.1.3.14.2.2.1", indexColumns = "BrzaccVLTrapHistorySequenceNumber" )
public class VlTrapHistoryEntry implements Serializable 
{
	private final static Logger log = Logger.getLogger( VlTrapHistoryEntry.class );

	//used for creating the varbinds for the V1Trap where each
	//special trap has a specific varbind
	private static final VarBind VARBIND_VlTrapSequenceNumber = 
		new VarBind ("VlTrapSequenceNumber", "1.3.6.1.4.1.12394.1.1.14.18", 2, null); //Integer32
	// These templates are shared by every instance and are never filled in directly. addToVbList
	// clones one before setting its variable, so concurrent or repeated conversions don't
	// overwrite one another's values.
	private static final VarBind VARBIND_VlUnitMacAddress = 
		new VarBind ("VlUnitMacAddress", "1.3.6.1.4.1.12394.1.1.1.8", 112, null); //OCTET STRING
	private static final VarBind VARBIND_VlTrapSUMacAddr = 
		new VarBind ("VlTrapSUMacAddr", "1.3.6.1.4.1.12394.1.1.14.1", 112, null); //OCTET STRING (SIZE (6))
	private static final VarBind VARBIND_VlTrapText = 
		new VarBind ("VlTrapText", "1.3.6.1.4.1.12394.1.1.14.3", -128, null); //DisplayString
	private static final VarBind VARBIND_VlTrapToggle = 
		new VarBind ("VlTrapToggle", "1.3.6.1.4.1.12394.1.1.14.4", 2, null); //Integer32
	private static final VarBind VARBIND_VlTrapAccessRights = 
		new VarBind ("VlTrapAccessRights", "1.3.6.1.4.1.12394.1.1.14.6", 2, null); //Integer32
	private static final VarBind VARBIND_VlTrapLog = 
		new VarBind ("VlTrapLog", "1.3.6.1.4.1.12394.1.1.14.7", 2, null); //Integer32
	private static final VarBind VARBIND_VlTrapTelnetUserIpAddress = 
		new VarBind ("VlTrapTelnetUserIpAddress", "1.3.6.1.4.1.12394.1.1.14.8", 64, null); //IpAddress
	private static final VarBind VARBIND_VlTrapRTx = 
		new VarBind ("VlTrapRTx", "1.3.6.1.4.1.12394.1.1.14.9", 2, null); //Integer32
	private static final VarBind VARBIND_VlTrapFtpOrTftpStatus = 
		new VarBind ("VlTrapFtpOrTftpStatus", "1.3.6.1.4.1.12394.1.1.14.10", 2, null); //Integer32
	private static final VarBind VARBIND_VlDFSMoveFreq = 
		new VarBind ("VlDFSMoveFreq", "1.3.6.1.4.1.12394.1.1.14.11", 2, null); //Integer32
	private static final VarBind VARBIND_VlDFSMoveFreqNew = 
		new VarBind ("VlDFSMoveFreqNew", "1.3.6.1.4.1.12394.1.1.14.12", -128, null); //DisplayString
	private static final VarBind VARBIND_VlEthBroadcastThresholdExceeded = 
		new VarBind ("VlEthBroadcastThresholdExceeded", "1.3.6.1.4.1.12394.1.1.14.13", 2, null); //Integer32
	private static final VarBind VARBIND_VlTrapSubscriberType = 
		new VarBind ("VlTrapSubscriberType", "1.3.6.1.4.1.12394.1.1.14.14", 2, null); //Integer32
	private static final VarBind VARBIND_VlTrapMACAddress = 
		new VarBind ("VlTrapMACAddress", "1.3.6.1.4.1.12394.1.1.14.15", 112, null); //OCTET STRING
	private static final VarBind VARBIND_VlNewUnitTypeTrap = 
		new VarBind ("VlNewUnitTypeTrap", "1.3.6.1.4.1.12394.1.1.14.16", 2, null); //Integer32
	private static final VarBind VARBIND_VlTrapSWVersion = 
		new VarBind ("VlTrapSWVersion", "1.3.6.1.4.1.12394.1.1.14.17", -128, null); //DisplayString
	private static final VarBind VARBIND_VlTrapUnitMacAddr = 
		new VarBind ("VlTrapUnitMacAddr", "1.3.6.1.4.1.12394.1.1.14.19", 112, null); //OCTET STRING (SIZE (6))
	private static final VarBind VARBIND_VlTrapParameterGroupCode = 
		new VarBind ("VlTrapParameterGroupCode", "1.3.6.1.4.1.12394.1.1.14.20", 2, null); //Integer32
	private static final VarBind VARBIND_VlTrapNewIP = 
		new VarBind ("VlTrapNewIP", "1.3.6.1.4.1.12394.1.1.14.21", 64, null); //IpAddress

	private Integer brzaccVLTrapHistorySequenceNumber;
	private Integer brzaccVLTrapType;
	// The MAC, integer and string slots have no fixed meaning; toAgentEvent decides per trap type
	// which varbind each slot feeds. For example, IntParam1 becomes the toggle for type 20 but the
	// DFS frequency for type 107.
	private String brzaccVLTrapMacAddrParam;
	private Integer brzaccVLTrapIntParam1;
	private Integer brzaccVLTrapIntParam2;
	private Integer brzaccVLTrapIntParam3;
	private String brzaccVLTrapStrParam;
	
	@SNMPParameter ( OID ="1.3.6.1.4.1.12394.1.1.3.14.2.2.1.1", type =2 )
	public Integer getBrzaccVLTrapHistorySequenceNumber() 
	{
		return brzaccVLTrapHistorySequenceNumber;
	}
	
	public void setBrzaccVLTrapHistorySequenceNumber ( Integer brzaccVLTrapHistorySequenceNumber )
	{
		this.brzaccVLTrapHistorySequenceNumber = brzaccVLTrapHistorySequenceNumber;
	}

	@SNMPParameter ( OID ="1.3.6.1.4.1.12394.1.1.3.14.2.2.1.2", type =2 )
	public Integer getBrzaccVLTrapType() 
	{
		return brzaccVLTrapType;
	}
	
	public void setBrzaccVLTrapType ( Integer brzaccVLTrapType )
	{
		this.brzaccVLTrapType = brzaccVLTrapType;
	}
	
	@SNMPParameter ( OID ="1.3.6.1.4.1.12394.1.1.3.14.2.2.1.3", type =112 )
	public String getBrzaccVLTrapMacAddrParam() 
	{
		return brzaccVLTrapMacAddrParam;
	}

	public void setBrzaccVLTrapMacAddrParam ( String brzaccVLTrapMacAddrParam )
	{
		// The MAC is reformatted on the way in, so the getter and the trap varbinds carry the
		// formatted text rather than the raw column value.
		this.brzaccVLTrapMacAddrParam = VlEquipment.formatMACAddress4GUI( brzaccVLTrapMacAddrParam );
	}
	
	@SNMPParameter ( OID ="1.3.6.1.4.1.12394.1.1.3.14.2.2.1.4", type =2 )
	public Integer getBrzaccVLTrapIntParam1() 
	{
		return brzaccVLTrapIntParam1;
	}
	
	public void setBrzaccVLTrapIntParam1 ( Integer brzaccVLTrapIntParam1 )
	{
		this.brzaccVLTrapIntParam1 = brzaccVLTrapIntParam1;
	}
	
	@SNMPParameter ( OID ="1.3.6.1.4.1.12394.1.1.3.14.2.2.1.5", type =2 )
	public Integer getBrzaccVLTrapIntParam2() 
	{
		return brzaccVLTrapIntParam2;
	}
	
	public void setBrzaccVLTrapIntParam2 ( Integer brzaccVLTrapIntParam2 )
	{
		this.brzaccVLTrapIntParam2 = brzaccVLTrapIntParam2;
	}
	
	@SNMPParameter ( OID ="1.3.6.1.4.1.12394.1.1.3.14.2.2.1.6", type =2 )
	public Integer getBrzaccVLTrapIntParam3() 
	{
		return brzaccVLTrapIntParam3;
	}
	
	public void setBrzaccVLTrapIntParam3 ( Integer brzaccVLTrapIntParam3 )
	{
		this.brzaccVLTrapIntParam3 = brzaccVLTrapIntParam3;
	}
	
	@SNMPParameter ( OID ="1.3.6.1.4.1.12394.1.1.3.14.2.2.1.7", type =-128 )
	public String getBrzaccVLTrapStrParam() 
	{
		return brzaccVLTrapStrParam;
	}
	
	public void setBrzaccVLTrapStrParam ( String brzaccVLTrapStrParam )
	{
		this.brzaccVLTrapStrParam = brzaccVLTrapStrParam;
	}
	
	// The trap type must be set before calling, because it is unboxed into an int and a null would
	// throw a NullPointerException. Types that match no branch, such as 1, get only the
	// sequence-number varbind, like 106 and 108.
	public SNMPTrapV1AgentEvent toAgentEvent( String agentIpAddress, String enterpriseOID, Integer resetCount )
	{
		final int generic = 6; //for enterprise specific
		int specific = getBrzaccVLTrapType();
		// The trap's own timestamp field is always 0. The current wall-clock milliseconds are
		// passed separately as the last constructor argument.
		long timestamp = 0;
		
		VarBindList vbList = new VarBindList();

		// Added first, so the sequence number is always the first varbind whatever the trap type.
		Integer trapSequenceNumber = TrapSequenceUtil.getTrapSequenceNumber(getBrzaccVLTrapHistorySequenceNumber(), resetCount);
		addToVbList( vbList, VARBIND_VlTrapSequenceNumber, trapSequenceNumber );

		// Types 2, 3 and 4 each add the same single varbind, the SU MAC from the MAC slot.
		if ( specific == 2 ) //subscriberRegistered
		{
			addToVbList(vbList, VARBIND_VlTrapSUMacAddr, getBrzaccVLTrapMacAddrParam());
		}
		else if ( specific == 3 ) //subscriberRegisteredAsSH
		{
			addToVbList(vbList, VARBIND_VlTrapSUMacAddr, getBrzaccVLTrapMacAddrParam());
		}
		else if ( specific == 4 ) //subscriberDeregistered 
		{
			addToVbList(vbList, VARBIND_VlTrapSUMacAddr, getBrzaccVLTrapMacAddrParam());
		}
		else if ( specific == 20 ) //softwareReset
		{
			// Varbind order follows the call order: toggle, then RTx, then unit MAC.
			addToVbList(vbList, VARBIND_VlTrapToggle, getBrzaccVLTrapIntParam1());
			addToVbList(vbList, VARBIND_VlTrapRTx, getBrzaccVLTrapIntParam2());
			addToVbList(vbList, VARBIND_VlTrapUnitMacAddr, getBrzaccVLTrapMacAddrParam());
		}			
		else if ( specific == 101 ) //subscriberOverload
		{
			addToVbList(vbList, VARBIND_VlUnitMacAddress, getBrzaccVLTrapMacAddrParam());
		}
		else if ( specific == 107 ) //subscriberDFSFrequencyMove
		{
			addToVbList(vbList, VARBIND_VlDFSMoveFreq, getBrzaccVLTrapIntParam1());
			// Text slots go through asOctetString before being attached. MAC slots are attached as
			// the already formatted string.
			addToVbList(vbList, VARBIND_VlDFSMoveFreqNew, asOctetString(getBrzaccVLTrapStrParam()));
		}
		else if ( specific == 105 ) //formatOfTheSubscriberRegistrationTable
		{
			addToVbList(vbList, VARBIND_VlTrapToggle, getBrzaccVLTrapIntParam1());
			addToVbList(vbList, VARBIND_VlUnitMacAddress, getBrzaccVLTrapMacAddrParam());
		}
		else if ( ( specific == 106 ) || ( specific == 108) )
		{
			//no additional varbinds
		}
		else if ( specific == 102 ) //telnetOpened
		{
			addToVbList(vbList, VARBIND_VlTrapLog, getBrzaccVLTrapIntParam1());
			addToVbList(vbList, VARBIND_VlTrapAccessRights, getBrzaccVLTrapIntParam2());
			// The IP address is taken from the string slot and converted like the other text
			// values, not parsed as an address.
			addToVbList(vbList, VARBIND_VlTrapTelnetUserIpAddress, asOctetString(getBrzaccVLTrapStrParam()));
			addToVbList(vbList, VARBIND_VlTrapUnitMacAddr, getBrzaccVLTrapMacAddrParam());			
		}
		else if ( specific == 104 ) //connectionWithFile
		{
			addToVbList(vbList, VARBIND_VlTrapFtpOrTftpStatus, getBrzaccVLTrapIntParam1());
			addToVbList(vbList, VARBIND_VlUnitMacAddress, getBrzaccVLTrapMacAddrParam());
		}
		else if ( specific == 109 ) //brzaccVLEthBroadcastThresholdExceeded
		{
			addToVbList(vbList, VARBIND_VlEthBroadcastThresholdExceeded, getBrzaccVLTrapIntParam1());
			addToVbList(vbList, VARBIND_VlTrapUnitMacAddr, getBrzaccVLTrapMacAddrParam());
		}
		else if ( specific == 110 ) //SU is Deprovisioned
		{
			addToVbList(vbList, VARBIND_VlTrapSUMacAddr, getBrzaccVLTrapMacAddrParam());
			// For type 110 the MAC comes first and the subscriber type second, the reverse of type
			// 111's pairing of MAC and new unit type.
			addToVbList(vbList, VARBIND_VlTrapSubscriberType, getBrzaccVLTrapIntParam1());
		}

		else if ( specific == 111 ) //SU is Provisioned
		{
			addToVbList(vbList, VARBIND_VlTrapMACAddress, getBrzaccVLTrapMacAddrParam());
			addToVbList(vbList, VARBIND_VlNewUnitTypeTrap, getBrzaccVLTrapIntParam1());

		}

		else if ( specific == 112 ) //SU software version
		{
			addToVbList(vbList, VARBIND_VlTrapSUMacAddr, getBrzaccVLTrapMacAddrParam());
			addToVbList(vbList, VARBIND_VlTrapSWVersion, asOctetString(getBrzaccVLTrapStrParam()));
		}



		else if ( specific == 113 ) //parameter group code
		{
			addToVbList(vbList, VARBIND_VlTrapUnitMacAddr, getBrzaccVLTrapMacAddrParam());
			addToVbList(vbList, VARBIND_VlTrapParameterGroupCode, getBrzaccVLTrapIntParam1());
		}

		else if ( specific == 114 ) //new IP address
		{
			addToVbList(vbList, VARBIND_VlTrapUnitMacAddr, getBrzaccVLTrapMacAddrParam());
			addToVbList(vbList, VARBIND_VlTrapNewIP, asOctetString(getBrzaccVLTrapStrParam()));

		}
		//Generate Event
		SNMPTrapV1 trapV1 = new SNMPTrapV1(agentIpAddress, enterpriseOID, generic, specific, timestamp, vbList, System.currentTimeMillis() );
		return new SNMPTrapV1AgentEvent( trapV1 );
	}

	/**
	 * If variable is not null, then convert to octet string, and return
	 */
	private static String asOctetString(String variable)
	{
		// String.getBytes() with no argument uses the platform default charset, so non-ASCII text
		// may encode differently between JVMs.
		return ( null != variable ) ? OctetString.toOctetString( variable.getBytes() ) : variable;
	}

	/**
	 * Add to varbindlist
	 * - clone constant
	 */
	private static void addToVbList(VarBindList vbList, VarBind vbConstant, Object variable)
	{
		// A null variable is still added, so a varbind appears even when its slot is empty.
		VarBind vb = vbConstant.clone();
		vb.setVariable( variable );
		vbList.add( vb );
	}
}
