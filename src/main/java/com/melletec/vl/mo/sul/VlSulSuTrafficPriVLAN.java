/*
 * Persists the single writable integer threshold of one scalar SNMP group, linked to its
 * NetworkResourceConfiguration through nrConfigId. Class initialisation registers handler
 * factories for SNMP and for the config-file protocol, so instances are reachable through both.
 * The mapping is read from the getters, which is why the field can be declared after its
 * accessors.
 */
package com.melletec.vl.mo.sul;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.1")
public class VlSulSuTrafficPriVLAN extends ScalarMO {
	
	
	static {
		// Runs once when the class is initialised. Each factory call returns a new
		// DefaultManagedObjectAccessHandler for this class, and the next call registers the
		// config-file handler.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTrafficPriVLAN.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuTrafficPriVLAN>() {
			public ManagedObjectAccessHandler<VlSulSuTrafficPriVLAN> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlSulSuTrafficPriVLAN>(VlSulSuTrafficPriVLAN.class);
			}
		});
		
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTrafficPriVLAN.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuTrafficPriVLAN>() {
			public ManagedObjectAccessHandler<VlSulSuTrafficPriVLAN> createHandler() {
				return new VlConfigFileMOAccessHandler<VlSulSuTrafficPriVLAN>(VlSulSuTrafficPriVLAN.class);
			}
		});
	}
	
	
	
	private long id;

	/**
	 * Writable parameter at sub-identifier .1 under the group OID, also tagged as configuration.
	 * Its Integer type allows null before any value is assigned.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.1.1", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getSuVLANPriorityThreshold() {
		return suVLANPriorityThreshold;
	}

	public void setSuVLANPriorityThreshold(Integer suVLANPriorityThreshold) {
		this.suVLANPriorityThreshold = suVLANPriorityThreshold;
	}

	private Integer suVLANPriorityThreshold;

	private NetworkResourceConfiguration nrConfiguration;

	@Transient
	public String getRowKey() {
		return "0";
	}
	
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO) 
	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public String toString() {
	    // A null threshold prints as "null", for example
	    // "...VlSulSuTrafficPriVLAN[suVLANPriorityThreshold=null, ]", and the trailing ", " is
	    // always written.
	    StringBuffer result = new StringBuffer(getClass().getName()).append('[');	    
	    result.append("suVLANPriorityThreshold=").append(this.suVLANPriorityThreshold).append(", ");
	    result.append("]");
	    return result.toString();
	  }
}
