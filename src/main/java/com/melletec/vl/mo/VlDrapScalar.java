/*
 * Holds a set of scalar values linked to a NetworkResourceConfiguration as a JPA entity: a support
 * setting, a port, a maximum and an active voice-call count, and a TTL. Each getter carries the
 * SNMP object identifier it maps to. The class extends ScalarMO rather than a table row type, so
 * it has no index attribute and its row key is fixed. The static block registers SNMP and
 * VlConfigFileProtocol handler factories for the class when it is initialized.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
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

/**
 * Annotations sit on getters, so JPA maps properties. Only the two voice-call counts have explicit
 * column names; the other values use names derived from their properties.
 */
@Entity
public class VlDrapScalar extends ScalarMO {
//-- attributes 

private long id;

private NetworkResourceConfiguration nrConfiguration;
private Integer brzaccVLDrapSupport;
private Integer brzaccVLDrapUdpPort;
private Integer brzaccVLDrapMaxNumberOfVoiceCalls;
private Integer brzaccVLDrapTTL;
private Integer brzaccVLDrapNoOfActiveVoiceCalls;


/**
 * Always returns "0", since concatenating an empty string with "0" is just "0". With no index
 * attribute, every instance shares this key, so the key alone cannot tell two instances apart.
 */
@Transient
public String getRowKey() {
	return ""+"0";
}
/**
 * Generated by the provider; a new unsaved object reports 0 because id is a primitive long.
 */
@Id @GeneratedValue(strategy = GenerationType.AUTO)
public long getId() {
	return this.id;
}

public void setId(long id) {
	this.id = id;
}
/**
 * Link to the owning configuration, stored in the nrConfigId foreign key.
 */
@ManyToOne
@JoinColumn(name="nrConfigId")
public NetworkResourceConfiguration getNRConfiguration() {
	return this.nrConfiguration;
}

public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
	this.nrConfiguration = nrConfiguration;
}
	
// attribute brzaccVLDrapSupport

public static final int BrzaccVLDrapSupportDisable=1;
public static final int BrzaccVLDrapSupportEnable=2;
public static final int BrzaccVLDrapSupportNa=255;

public static final String BRZACC_VL_DRAP_SUPPORT="brzaccVLDrapSupport";
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.11.1",type=2)
@ConfigAttribute
public Integer getBrzaccVLDrapSupport() {
	return this.brzaccVLDrapSupport;
}
public void setBrzaccVLDrapSupport(Integer brzaccVLDrapSupport) {
	this.brzaccVLDrapSupport= brzaccVLDrapSupport;
}
/**
 * Decodes the support setting: 1 gives "DRAPSupportDisable", 2 gives "DRAPSupportEnable", 255
 * gives "na(255)" and null gives null. Anything else, say 0, gives "!!undefined(0)". Only the 255
 * label carries its code in brackets.
 */
public static String toStringBrzaccVLDrapSupport(Integer value) {
	String result = null;
	if (value==null) {
		return null;
	}
	switch (value.intValue()) {
		case 1: result= "DRAPSupportDisable"; break;
		case 2: result= "DRAPSupportEnable"; break;
		case 255: result= "na(255)"; break;
		default: result = "!!undefined("+value+")";
	}
	return result;	
}
// attribute brzaccVLDrapUdpPort


public static final String BRZACC_VL_DRAP_UDP_PORT="brzaccVLDrapUdpPort";
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.11.2",type=2)
@ConfigAttribute
public Integer getBrzaccVLDrapUdpPort() {
	return this.brzaccVLDrapUdpPort;
}
public void setBrzaccVLDrapUdpPort(Integer brzaccVLDrapUdpPort) {
	this.brzaccVLDrapUdpPort= brzaccVLDrapUdpPort;
}
// attribute brzaccVLDrapMaxNumberOfVoiceCalls


public static final String BRZACC_VL_DRAP_MAX_NUMBER_OF_VOICE_CALLS="brzaccVLDrapMaxNumberOfVoiceCalls";
/**
 * Marked as a config attribute, unlike the active count further down, which is marked as a state
 * attribute.
 */
@Column(name="max_no_of_voice_calls")
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.11.3",type=2)
@ConfigAttribute
public Integer getBrzaccVLDrapMaxNumberOfVoiceCalls() {
	return this.brzaccVLDrapMaxNumberOfVoiceCalls;
}
public void setBrzaccVLDrapMaxNumberOfVoiceCalls(Integer brzaccVLDrapMaxNumberOfVoiceCalls) {
	this.brzaccVLDrapMaxNumberOfVoiceCalls= brzaccVLDrapMaxNumberOfVoiceCalls;
}
// attribute brzaccVLDrapTTL


public static final String BRZACC_VL_DRAP_TTL="brzaccVLDrapTTL";
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.11.4",type=2)
@ConfigAttribute
public Integer getBrzaccVLDrapTTL() {
	return this.brzaccVLDrapTTL;
}
public void setBrzaccVLDrapTTL(Integer brzaccVLDrapTTL) {
	this.brzaccVLDrapTTL= brzaccVLDrapTTL;
}
// attribute brzaccVLDrapNoOfActiveVoiceCalls


public static final String BRZACC_VL_DRAP_NO_OF_ACTIVE_VOICE_CALLS="brzaccVLDrapNoOfActiveVoiceCalls";
/**
 * The one state value here, kept apart from the four configured values above and stored in its own
 * named column.
 */
@Column(name="no_of_active_voice_calls")
@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.11.5",type=2)
@StateAttribute
public Integer getBrzaccVLDrapNoOfActiveVoiceCalls() {
	return this.brzaccVLDrapNoOfActiveVoiceCalls;
}
public void setBrzaccVLDrapNoOfActiveVoiceCalls(Integer brzaccVLDrapNoOfActiveVoiceCalls) {
	this.brzaccVLDrapNoOfActiveVoiceCalls= brzaccVLDrapNoOfActiveVoiceCalls;
}

	/**
	 * Decodes only the support setting through its helper, so 2 prints as DRAPSupportEnable. The
	 * other values print as raw numbers or "null", and the id and configuration are omitted.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
   	result.append("brzaccVLDrapSupport=").append(toStringBrzaccVLDrapSupport(this.brzaccVLDrapSupport)).append(", ");
   	result.append("brzaccVLDrapUdpPort=").append(this.brzaccVLDrapUdpPort).append(", ");
   	result.append("brzaccVLDrapMaxNumberOfVoiceCalls=").append(this.brzaccVLDrapMaxNumberOfVoiceCalls).append(", ");
   	result.append("brzaccVLDrapTTL=").append(this.brzaccVLDrapTTL).append(", ");
   	result.append("brzaccVLDrapNoOfActiveVoiceCalls=").append(this.brzaccVLDrapNoOfActiveVoiceCalls).append(", ");
	result.append("]");
	return result.toString();		   
   }
   
    
static {
	// Runs once at class initialization. Each createHandler call on either factory builds a new
	// handler bound to VlDrapScalar.
	ManagedObjectAccessHandlerRegistry.registerHandler(VlDrapScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlDrapScalar>() {
        public ManagedObjectAccessHandler<VlDrapScalar> createHandler() {
        	return new DefaultManagedObjectAccessHandler(VlDrapScalar.class);
        }
    });
    // Second key: the same class under VlConfigFileProtocol, served by
    // VlConfigFileMOAccessHandler.
    ManagedObjectAccessHandlerRegistry.registerHandler(VlDrapScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlDrapScalar>() {
		    public ManagedObjectAccessHandler<VlDrapScalar> createHandler() {
		   		return new VlConfigFileMOAccessHandler<VlDrapScalar>(VlDrapScalar.class);
		   	}
	    }
	);
	
}

}
