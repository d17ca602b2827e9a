/*
 * Maps one scalar SNMP group to a persisted entity that holds an integer option plus an address
 * string and a mask string, each exposed as a writable SNMP parameter and tagged as a config
 * attribute. Loading the class runs the static block, which registers one handler factory for SNMP
 * and one for the config-file protocol, so both access paths exist before any instance is handled.
 * The persistence mapping and the SNMP mapping both sit on the getters, and each row links to its
 * owning NetworkResourceConfiguration through the nrConfigId column.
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
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.5")
public class VlSulSuTrafficPriIpRange extends ScalarMO {
	
	static {
		// Runs once, when the class is initialised; each createHandler call builds a new
		// DefaultManagedObjectAccessHandler bound to this class and registered under the SNMP
		// protocol class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTrafficPriIpRange.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuTrafficPriIpRange>() {
			public ManagedObjectAccessHandler<VlSulSuTrafficPriIpRange> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlSulSuTrafficPriIpRange>(VlSulSuTrafficPriIpRange.class);
			}
		});
		
		// The same class is registered a second time, paired with VlConfigFileProtocol and a
		// VlConfigFileMOAccessHandler, so one entity type serves both protocols.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTrafficPriIpRange.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuTrafficPriIpRange>() {
			public ManagedObjectAccessHandler<VlSulSuTrafficPriIpRange> createHandler() {
				return new VlConfigFileMOAccessHandler<VlSulSuTrafficPriIpRange>(VlSulSuTrafficPriIpRange.class);
			}
		});
	}
	
	
	
	private long id;
	private String suTrafficPriIpRangeMask;
	private Integer suTrafficPriIpRangeOption;
	private String suTrafficPriIpRangeIpAddress;
	private NetworkResourceConfiguration nrConfiguration;

	@Transient
	public String getRowKey() {
		return "0";
	}
	
	/**
	 * Many rows of this class may reference one NetworkResourceConfiguration, and the foreign key
	 * is stored in the nrConfigId column.
	 */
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

	/**
	 * Writable parameter at sub-identifier .1 under the group OID. Using Integer rather than int
	 * lets the value stay null until it is set.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.5.1", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getSuTrafficPriIpRangeOption() {
		return suTrafficPriIpRangeOption;
	}

	public void setSuTrafficPriIpRangeOption(Integer suTrafficPriIpRangeOption) {
		this.suTrafficPriIpRangeOption = suTrafficPriIpRangeOption;
	}
	
	/**
	 * Parameter .2 is stored as a String exactly as given. Nothing on this entity checks its
	 * format.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.5.2", type = 64, readOnly = false)
	@ConfigAttribute 
	public String getSuTrafficPriIpRangeIpAddress() {
		return suTrafficPriIpRangeIpAddress;
	}
	
	public void setSuTrafficPriIpRangeIpAddress(String suTrafficPriIpRangeIpAddress) {
		this.suTrafficPriIpRangeIpAddress = suTrafficPriIpRangeIpAddress;
	}
	/**
	 * Parameter .3 uses the same type code as the address. Its getter name sets the column name,
	 * which differs from the label that toString prints.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.5.3", type = 64, readOnly = false)
	@ConfigAttribute 
	public String getSuTrafficPriIpRangeMask() {
		return suTrafficPriIpRangeMask;
	}

	/**
	 * The parameter is named ...IpMask, but it stores into suTrafficPriIpRangeMask, which is the
	 * field that the getter and toString read.
	 */
	public void setSuTrafficPriIpRangeMask(String suTrafficPriIpRangeIpMask) {
		this.suTrafficPriIpRangeMask = suTrafficPriIpRangeIpMask;
	}
	
	public String toString() {
	    // Null fields print as "null" and a trailing separator is kept, e.g.
	    // "com.melletec.vl.mo.sul.VlSulSuTrafficPriIpRange[suTrafficPriIpRangeOption=1,
	    // suTrafficPriIpRangeIpAddress=null, suTrafficPriIpRangeIpMask=null, ]".
	    StringBuffer result = new StringBuffer(getClass().getName()).append('[');	    
	    result.append("suTrafficPriIpRangeOption=").append(this.suTrafficPriIpRangeOption).append(", ");
	    result.append("suTrafficPriIpRangeIpAddress=").append(this.suTrafficPriIpRangeIpAddress).append(", ");
	    result.append("suTrafficPriIpRangeIpMask=").append(this.suTrafficPriIpRangeMask).append(", ");
	    result.append("]");
	    return result.toString();
	  }
}
