/*
 * Persists a command-style scalar group with two writable strings and one writable integer, at
 * sub-identifiers .4, .5 and .6. It declares the same group OID as VlSulSuUdpPortRangeConfig,
 * whose parameters use .1 and .2, so the two classes split that group's parameter numbers between
 * them. Loading the class registers SNMP and config-file handler factories, and each row is linked
 * to its NetworkResourceConfiguration through nrConfigId.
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
import com.melletec.validation.WeakLength;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * dynamicUpdate limits Hibernate's UPDATE statements to changed columns, so setting one command
 * field does not rewrite the others.
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.2")
public class VlSulSuUdpPortRangeCommand extends ScalarMO {
	
	static {
		// Executed once at class initialisation. Each createHandler call constructs a new
		// DefaultManagedObjectAccessHandler for this class, and the following registration covers
		// the config-file protocol.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuUdpPortRangeCommand.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuUdpPortRangeCommand>() {
			public ManagedObjectAccessHandler<VlSulSuUdpPortRangeCommand> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlSulSuUdpPortRangeCommand>(VlSulSuUdpPortRangeCommand.class);
			}
		});
		
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuUdpPortRangeCommand.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuUdpPortRangeCommand>() {
			public ManagedObjectAccessHandler<VlSulSuUdpPortRangeCommand> createHandler() {
				return new VlConfigFileMOAccessHandler<VlSulSuUdpPortRangeCommand>(VlSulSuUdpPortRangeCommand.class);
			}
		});
	}
	
	
	private long id;
	private String suUdpPortRangeAdd;
	private String suUdpPortRangeDelete;
	private Integer suUdpPortRangeDeleteAll;
	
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

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.2.4", type = -128, readOnly = false)
	@ConfigAttribute
	@WeakLength(min=0,max=100)
	public String getSuUdpPortRangeAdd() {
		return suUdpPortRangeAdd;
	}

	public void setSuUdpPortRangeAdd(String suUdpPortRangeAdd) {
		this.suUdpPortRangeAdd = suUdpPortRangeAdd;
	}
	
	/**
	 * Writable string at .5 with the same type code and the same 0 to 100 bounds as the add
	 * parameter.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.2.5", type = -128, readOnly = false)
	@ConfigAttribute
	@WeakLength(min=0,max=100)
	public String getSuUdpPortRangeDelete() {
		return suUdpPortRangeDelete;
	}

	public void setSuUdpPortRangeDelete(String suUdpPortRangeDelete) {
		this.suUdpPortRangeDelete = suUdpPortRangeDelete;
	}
	
	/**
	 * The integer parameter at .6 has no length annotation and is nullable because it is declared
	 * as Integer.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.2.6", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getSuUdpPortRangeDeleteAll() {
		return suUdpPortRangeDeleteAll;
	}

	public void setSuUdpPortRangeDeleteAll(Integer suUdpPortRangeDeleteAll) {
		this.suUdpPortRangeDeleteAll = suUdpPortRangeDeleteAll;
	}

	public String toString() {
	    // Writes all three fields in declaration order, with null shown as "null" and a trailing
	    // ", " before "]".
	    StringBuffer result = new StringBuffer(getClass().getName()).append('[');	    
	    result.append("suUdpPortRangeAdd=").append(this.suUdpPortRangeAdd).append(", ");
	    result.append("suUdpPortRangeDelete=").append(this.suUdpPortRangeDelete).append(", ");
	    result.append("suUdpPortRangeDeleteAll=").append(this.suUdpPortRangeDeleteAll).append(", ");
	    result.append("]");
	    return result.toString();
	  }
}
