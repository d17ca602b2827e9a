/*
 * Persists one writable integer option from a scalar SNMP group and ties it to its
 * NetworkResourceConfiguration. When the class is loaded, the static block registers it for SNMP
 * with the default handler and for the config-file protocol with VlConfigFileMOAccessHandler.
 * Unlike the other classes here, it fixes explicit table and column names, so renaming the class
 * or that getter leaves those two schema names unchanged.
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@Table(name = "VlSulSuTrafPriUdpTcpPortRange")
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3")
public class VlSulSuTrafficPriUdpTcpPortRange extends ScalarMO {
	
	static {
		// Registration runs once per class initialisation and yields a fresh default handler bound
		// to this class for each createHandler call. The second call below pairs the class with
		// the config-file protocol.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTrafficPriUdpTcpPortRange.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuTrafficPriUdpTcpPortRange>() {
			public ManagedObjectAccessHandler<VlSulSuTrafficPriUdpTcpPortRange> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlSulSuTrafficPriUdpTcpPortRange>(VlSulSuTrafficPriUdpTcpPortRange.class);
			}
		});
		
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTrafficPriUdpTcpPortRange.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuTrafficPriUdpTcpPortRange>() {
			public ManagedObjectAccessHandler<VlSulSuTrafficPriUdpTcpPortRange> createHandler() {
				return new VlConfigFileMOAccessHandler<VlSulSuTrafficPriUdpTcpPortRange>(VlSulSuTrafficPriUdpTcpPortRange.class);
			}
		});
	}
	
	private long id;
	private Integer suUdpTcpPortRangePrioritizationOption;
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
	
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.1", type = 2, readOnly = false)
	@ConfigAttribute
	@Column(name = "suUdpTcpPortRngPrioOption")
	public Integer getSuUdpTcpPortRangePrioritizationOption() {
		return suUdpTcpPortRangePrioritizationOption;
	}

	public void setSuUdpTcpPortRangePrioritizationOption(Integer suUdpTcpPortRangePrioritizationOption) {
		this.suUdpTcpPortRangePrioritizationOption = suUdpTcpPortRangePrioritizationOption;
	}
	
	public String toString() {
	    // With nothing set, this yields
	    // "com.melletec.vl.mo.sul.VlSulSuTrafficPriUdpTcpPortRange[suUdpTcpPortRangePrioritizationOption=null,
	    // ]". The separator is appended unconditionally, so it always sits before the closing
	    // bracket.
	    StringBuffer result = new StringBuffer(getClass().getName()).append('[');	    
	    result.append("suUdpTcpPortRangePrioritizationOption=").append(this.suUdpTcpPortRangePrioritizationOption).append(", ");
	    result.append("]");
	    return result.toString();
	  }
}
