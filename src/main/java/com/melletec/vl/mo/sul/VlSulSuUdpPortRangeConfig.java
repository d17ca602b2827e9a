/*
 * Persists the scalar group whose writable integer sits at .1 and whose read-only integer sits at
 * .2; VlSulSuUdpPortRangeCommand declares the same group OID for .4 to .6. The read-only value is
 * tagged as a state attribute rather than configuration. Class loading registers SNMP and
 * config-file handler factories, and each row points at its NetworkResourceConfiguration through
 * nrConfigId.
 */
package com.melletec.vl.mo.sul;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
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
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.2")
public class VlSulSuUdpPortRangeConfig extends ScalarMO {
	
	static {
		// Runs once per class initialisation; each factory call returns a new default handler for
		// this class, and the next registration adds the config-file handler.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuUdpPortRangeConfig.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuUdpPortRangeConfig>() {
			public ManagedObjectAccessHandler<VlSulSuUdpPortRangeConfig> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlSulSuUdpPortRangeConfig>(VlSulSuUdpPortRangeConfig.class);
			}
		});
		
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuUdpPortRangeConfig.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuUdpPortRangeConfig>() {
			public ManagedObjectAccessHandler<VlSulSuUdpPortRangeConfig> createHandler() {
				return new VlConfigFileMOAccessHandler<VlSulSuUdpPortRangeConfig>(VlSulSuUdpPortRangeConfig.class);
			}
		});
	}
	
	
	
	private long id;
	private Integer suUdpPortPriRTPRTCP;
	private Integer suUdpPortRangeNum;
	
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

	/**
	 * Writable integer at sub-identifier .1 under the group OID, marked as configuration.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.2.1", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getSuUdpPortPriRTPRTCP() {
		return suUdpPortPriRTPRTCP;
	}

	public void setSuUdpPortPriRTPRTCP(Integer suUdpPortPriRTPRTCP) {
		this.suUdpPortPriRTPRTCP = suUdpPortPriRTPRTCP;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.2.2", type = 2, readOnly = true)
	@StateAttribute
	public Integer getSuUdpPortRangeNum() {
		return suUdpPortRangeNum;
	}

	/**
	 * Kept public despite readOnly, because property access needs a setter to load the column from
	 * the database.
	 */
	public void setSuUdpPortRangeNum(Integer suUdpPortRangeNum) {
		this.suUdpPortRangeNum = suUdpPortRangeNum;
	}

	public String toString() {
	    // Example with only the first value set to 1:
	    // "...VlSulSuUdpPortRangeConfig[suUdpPortPriRTPRTCP=1, suUdpPortRangeNum=null, ]".
	    StringBuffer result = new StringBuffer(getClass().getName()).append('[');	    
	    result.append("suUdpPortPriRTPRTCP=").append(this.suUdpPortPriRTPRTCP).append(", ");
	    result.append("suUdpPortRangeNum=").append(this.suUdpPortRangeNum).append(", ");
	    result.append("]");
	    return result.toString();
	  }
}
