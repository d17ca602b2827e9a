/*
 * Models a single-instance set of TCP port range commands as a persisted scalar: a range to add, a
 * range to delete and a delete-all choice, each mapped to its own OID. Two access handlers are
 * registered when the class loads, one for SNMP and one for the VL config-file protocol. The SNMP
 * handler wraps the default fetch and sets all three command values to null on every fetched
 * object, so objects read over SNMP hold no command values.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.model.Equipment;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * scalar <tt>VlTcpPortRangeCommandScalar</tt>
 */
@Entity
public class VlTcpPortRangeCommandScalar extends ScalarMO {

	private long id;
	/**
	 * Not persisted; every instance returns the same key "0", since the scalar has no index
	 * values.
	 */
	@Transient
	public String getRowKey() {
		return "0";
	}
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
	    return id;
	}
	
    public void setId(long id) {
        this.id = id;
    }
    
    static {
		// Registers an anonymous subclass of the default handler for SNMP; only fetch is
		// overridden, and every other operation is inherited unchanged.
		ManagedObjectAccessHandlerRegistry.registerHandler(
 				VlTcpPortRangeCommandScalar.class, 
 				SNMP.class, 
 				new ManagedObjectAccessHandlerFactory<VlTcpPortRangeCommandScalar>() {
     				public ManagedObjectAccessHandler<VlTcpPortRangeCommandScalar> createHandler() {
         				return new DefaultManagedObjectAccessHandler<VlTcpPortRangeCommandScalar>(VlTcpPortRangeCommandScalar.class) {
    						
    						// command values are write-only; clear whatever the device reports
    						@Override
    						public List<VlTcpPortRangeCommandScalar> fetch(Equipment eq, MOAccessSession access,
    								String networkResource, String instanceQuery) throws MediationException {
    							// The list comes from the default fetch; a null result is returned
    							// as is, otherwise each object in it is changed in place and the
    							// same list is returned.
    							List<VlTcpPortRangeCommandScalar> result = super.fetch(eq, access, networkResource, instanceQuery);
    							if (null != result) {
    								for (VlTcpPortRangeCommandScalar cmdScalar : result) {
    									cmdScalar.setBrzaccVLTcpPortRangeAdd(null);
    									cmdScalar.setBrzaccVLTcpPortRangeDelete(null);
    									cmdScalar.setBrzaccVLTcpPortRangeDeleteAll(null);
    								}
    							}
    							return result;
    						}
    					};
     				}
 				}
			);
		// The config-file protocol gets a VlConfigFileMOAccessHandler, with no fetch override
		// defined here.
		ManagedObjectAccessHandlerRegistry.registerHandler(
                VlTcpPortRangeCommandScalar.class,
                VlConfigFileProtocol.class,
                new ManagedObjectAccessHandlerFactory<VlTcpPortRangeCommandScalar>() {
                    public ManagedObjectAccessHandler<VlTcpPortRangeCommandScalar> createHandler() {
                        return new VlConfigFileMOAccessHandler<VlTcpPortRangeCommandScalar>(VlTcpPortRangeCommandScalar.class);
                    }
                }
            );
    }
    
	/**
	 * Owning configuration, stored as a foreign key in the nrConfigId column.
	 */
	private NetworkResourceConfiguration nrConfiguration;

	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
/**
 * Range to add, carried as a string at OID suffix .4; set to null on every SNMP fetch.
 */
private String brzaccVLTcpPortRangeAdd;
	
		@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.3.3.4", type= Byte.MIN_VALUE)
		@ConfigAttribute

	public String getBrzaccVLTcpPortRangeAdd() {
		return brzaccVLTcpPortRangeAdd;
	}
	public void setBrzaccVLTcpPortRangeAdd(String brzaccVLTcpPortRangeAdd) {
		this.brzaccVLTcpPortRangeAdd = brzaccVLTcpPortRangeAdd;
	}
/**
 * Range to delete at suffix .5; also set to null on every SNMP fetch.
 */
private String brzaccVLTcpPortRangeDelete;
	
		@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.3.3.5", type= Byte.MIN_VALUE)
		@ConfigAttribute

	public String getBrzaccVLTcpPortRangeDelete() {
		return brzaccVLTcpPortRangeDelete;
	}
	public void setBrzaccVLTcpPortRangeDelete(String brzaccVLTcpPortRangeDelete) {
		this.brzaccVLTcpPortRangeDelete = brzaccVLTcpPortRangeDelete;
	}
/**
 * Delete-all choice at suffix .6, taking the two values defined below.
 */
private Integer brzaccVLTcpPortRangeDeleteAll;

	public static final int BrzaccVLTcpPortRangeDeleteAllDeleteAll = 1;
	public static final int BrzaccVLTcpPortRangeDeleteAllCancelOperation = 2;
	
		@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.3.3.6", type= 2)
		@ConfigAttribute
		public Integer getBrzaccVLTcpPortRangeDeleteAll() {
		return brzaccVLTcpPortRangeDeleteAll;
	}
	public void setBrzaccVLTcpPortRangeDeleteAll(Integer brzaccVLTcpPortRangeDeleteAll) {
		this.brzaccVLTcpPortRangeDeleteAll = brzaccVLTcpPortRangeDeleteAll;
	}
	/**
	 * Maps a delete-all value to a label that keeps the number: 1 gives "deleteAll(1)", 2 gives
	 * "cancelOperation(2)", null stays null, and e.g. 9 gives "!!undefined(9)".
	 */
	public static String toStringBrzaccVLTcpPortRangeDeleteAll(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}
		switch (value) {
		case BrzaccVLTcpPortRangeDeleteAllDeleteAll: result = "deleteAll(1)"; break;
		case BrzaccVLTcpPortRangeDeleteAllCancelOperation: result = "cancelOperation(2)"; break;
		default: result = "!!undefined("+ value +")";
		}
		return result;
	}
	
	/**
	 * Lists the three command fields after the class name; after an SNMP fetch all three print as
	 * "null".
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
result.append("brzaccVLTcpPortRangeAdd=").append(brzaccVLTcpPortRangeAdd).append(", ");
result.append("brzaccVLTcpPortRangeDelete=").append(brzaccVLTcpPortRangeDelete).append(", ");
result.append("brzaccVLTcpPortRangeDeleteAll=").append(
			VlTcpPortRangeCommandScalar.toStringBrzaccVLTcpPortRangeDeleteAll(brzaccVLTcpPortRangeDeleteAll)).append(", ");
result.append("]");
		return result.toString();
	}
	
    /**
     * Property names as constants for code that refers to the command attributes by name.
     */
    public static final String BRZACC_VL_TCP_PORT_RANGE_ADD  = "brzaccVLTcpPortRangeAdd";
    public static final String BRZACC_VL_TCP_PORT_RANGE_DELETE  = "brzaccVLTcpPortRangeDelete";
    public static final String BRZACC_VL_TCP_PORT_RANGE_DELETE_ALL  = "brzaccVLTcpPortRangeDeleteAll";
	
}
