/*
 * Represents one row of the gateway SNMP table as a JPA entity, identified by the gateway index
 * and carrying the gateway IP, type code and count of active voice calls. Each getter pairs an
 * SNMP object identifier with a persisted property. Every row is tied to a
 * NetworkResourceConfiguration through the nrConfigId column. When the class is initialized, its
 * static block registers one handler factory under SNMP and one under VlConfigFileProtocol for
 * this class.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.StaticTableRowMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
@SNMPTableEntry(entryOID="1.3.6.1.4.1.12394.1.1.11.8.1",indexColumns="BrzaccVLDrapGatewayIndex")
public class VlDrapGatewayEntry extends StaticTableRowMO {
//-- attributes 

private long id;

private NetworkResourceConfiguration nrConfiguration;
private Integer brzaccVLDrapGatewayIndex;
private String brzaccVLDrapGatewayIP;
private Integer brzaccVLDrapGatewayType;
private Integer brzaccVLDrapGatewayNoOfActiveVoiceCalls;


@Transient
public String getRowKey() {
	return ""+brzaccVLDrapGatewayIndex;
}
/**
 * Many rows can point at the same configuration, and the link is held in the nrConfigId foreign
 * key.
 */
@ManyToOne
@JoinColumn(name="nrConfigId")
public NetworkResourceConfiguration getNRConfiguration() {
	return this.nrConfiguration;
}

public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
	this.nrConfiguration = nrConfiguration;
}

/**
 * Surrogate key chosen by the provider. It stays 0 on a new object until the row is persisted, and
 * it plays no part in the row key.
 */
@Id @GeneratedValue(strategy = GenerationType.AUTO)
public long getId() {
	return this.id;
}

public void setId(long id) {
	this.id = id;
}
	
// attribute brzaccVLDrapGatewayIndex


public static final String BRZACC_VL_DRAP_GATEWAY_INDEX="brzaccVLDrapGatewayIndex";
/**
 * The index is the row's identifying attribute and the only value getRowKey reads, so changing it
 * changes the key.
 */
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.8.1.1",type=2)
@IdentifierAttribute
public Integer getBrzaccVLDrapGatewayIndex() {
	return this.brzaccVLDrapGatewayIndex;
}
public void setBrzaccVLDrapGatewayIndex(Integer brzaccVLDrapGatewayIndex) {
	this.brzaccVLDrapGatewayIndex= brzaccVLDrapGatewayIndex;
}
// attribute brzaccVLDrapGatewayIP


public static final String BRZACC_VL_DRAP_GATEWAY_IP="brzaccVLDrapGatewayIP";
/**
 * The IP is kept as a String and is stored and printed exactly as set; nothing in this class
 * parses or checks it.
 */
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.8.1.2",type=64)
@StateAttribute
public String getBrzaccVLDrapGatewayIP() {
	return this.brzaccVLDrapGatewayIP;
}
public void setBrzaccVLDrapGatewayIP(String brzaccVLDrapGatewayIP) {
	this.brzaccVLDrapGatewayIP= brzaccVLDrapGatewayIP;
}
// attribute brzaccVLDrapGatewayType

public static final int BrzaccVLDrapGatewayTypeVgDataVoice=4;
public static final int BrzaccVLDrapGatewayTypeVgData1Voice1=5;
public static final int BrzaccVLDrapGatewayTypeVgData4Voice2=6;
public static final int BrzaccVLDrapGatewayTypeVgDataVoice2=7;
public static final int BrzaccVLDrapGatewayTypeNgData4Wireless=11;
public static final int BrzaccVLDrapGatewayTypeVgUnknown=255;

public static final String BRZACC_VL_DRAP_GATEWAY_TYPE="brzaccVLDrapGatewayType";
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.8.1.3",type=2)
@StateAttribute
public Integer getBrzaccVLDrapGatewayType() {
	return this.brzaccVLDrapGatewayType;
}
public void setBrzaccVLDrapGatewayType(Integer brzaccVLDrapGatewayType) {
	this.brzaccVLDrapGatewayType= brzaccVLDrapGatewayType;
}
/**
 * Maps a gateway type code to its name, without the code. For example, 6 gives "vgData4Voice2",
 * 255 gives "vgUnknown" and null gives null. A code not in the list, such as 8, gives
 * "!!undefined(8)". The codes are not contiguous, so each needs its own case.
 */
public static String toStringBrzaccVLDrapGatewayType(Integer value) {
	String result = null;
	if (value==null) {
		return null;
	}
	switch (value.intValue()) {
		case 4: result= "vgDataVoice"; break;
		case 5: result= "vgData1Voice1"; break;
		case 6: result= "vgData4Voice2"; break;
		case 7: result= "vgDataVoice2"; break;
		case 11: result= "ngData4Wireless"; break;
		case 255: result= "vgUnknown"; break;
		default: result = "!!undefined("+value+")";
	}
	return result;	
}
// attribute brzaccVLDrapGatewayNoOfActiveVoiceCalls


public static final String BRZACC_VL_DRAP_GATEWAY_NO_OF_ACTIVE_VOICE_CALLS="brzaccVLDrapGatewayNoOfActiveVoiceCalls";
/**
 * Stored under the explicit column no_of_active_voice_calls rather than a name derived from the
 * property.
 */
@Column(name="no_of_active_voice_calls")
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.8.1.4",type=2)
@StateAttribute
public Integer getBrzaccVLDrapGatewayNoOfActiveVoiceCalls() {
	return this.brzaccVLDrapGatewayNoOfActiveVoiceCalls;
}
public void setBrzaccVLDrapGatewayNoOfActiveVoiceCalls(Integer brzaccVLDrapGatewayNoOfActiveVoiceCalls) {
	this.brzaccVLDrapGatewayNoOfActiveVoiceCalls= brzaccVLDrapGatewayNoOfActiveVoiceCalls;
}

	/**
	 * Prints index, IP, decoded type and call count in that order; for example, type 11 appears as
	 * ngData4Wireless. The id and configuration are not included, and null values print as "null".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
   	result.append("brzaccVLDrapGatewayIndex=").append(this.brzaccVLDrapGatewayIndex).append(", ");
   	result.append("brzaccVLDrapGatewayIP=").append(this.brzaccVLDrapGatewayIP).append(", ");
   	result.append("brzaccVLDrapGatewayType=").append(toStringBrzaccVLDrapGatewayType(this.brzaccVLDrapGatewayType)).append(", ");
   	result.append("brzaccVLDrapGatewayNoOfActiveVoiceCalls=").append(this.brzaccVLDrapGatewayNoOfActiveVoiceCalls).append(", ");
	result.append("]");
	return result.toString();		   
   }
   
    
static {
	// Registration runs once per class initialization. The SNMP factory returns a fresh
	// DefaultManagedObjectAccessHandler for this class on every createHandler call.
	ManagedObjectAccessHandlerRegistry.registerHandler(VlDrapGatewayEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlDrapGatewayEntry>() {
        public ManagedObjectAccessHandler<VlDrapGatewayEntry> createHandler() {
        	return new DefaultManagedObjectAccessHandler(VlDrapGatewayEntry.class);
        }
    });
    // The VlConfigFileProtocol factory likewise returns a new VlConfigFileMOAccessHandler typed to
    // this class on each call.
    ManagedObjectAccessHandlerRegistry.registerHandler(VlDrapGatewayEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlDrapGatewayEntry>() {
		    public ManagedObjectAccessHandler<VlDrapGatewayEntry> createHandler() {
		   		return new VlConfigFileMOAccessHandler<VlDrapGatewayEntry>(VlDrapGatewayEntry.class);
		   	}
	    }
	);
	
}

}
