/*
 * Persists a single-instance scalar with TCP port range settings. It holds an RTP/RTCP priority
 * choice marked as configuration and a range count marked as state, at OID suffixes .1 and .2.
 * These sit in the same branch whose suffixes .4 to .6 hold the commands of
 * VlTcpPortRangeCommandScalar. When the class loads it registers a plain default handler for SNMP
 * and a VlConfigFileMOAccessHandler for the config-file protocol, overriding nothing in either.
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

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * scalar <tt>VlTcpPortRangeConfigScalar</tt>
 */
@Entity
public class VlTcpPortRangeConfigScalar extends ScalarMO {

	private long id;
	/**
	 * Not persisted; returns the fixed key "0" for every instance, as the scalar has no index.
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
		// Unlike the command scalar, this factory returns the default handler with no fetch
		// override, so nothing here clears values after a fetch.
		ManagedObjectAccessHandlerRegistry.registerHandler(
 				VlTcpPortRangeConfigScalar.class, 
 				SNMP.class, 
 				new ManagedObjectAccessHandlerFactory<VlTcpPortRangeConfigScalar>() {
     				public ManagedObjectAccessHandler<VlTcpPortRangeConfigScalar> createHandler() {
         				return new DefaultManagedObjectAccessHandler<VlTcpPortRangeConfigScalar>(VlTcpPortRangeConfigScalar.class);
     				}
 				}
			);
		ManagedObjectAccessHandlerRegistry.registerHandler(
                VlTcpPortRangeConfigScalar.class,
                VlConfigFileProtocol.class,
                new ManagedObjectAccessHandlerFactory<VlTcpPortRangeConfigScalar>() {
                    public ManagedObjectAccessHandler<VlTcpPortRangeConfigScalar> createHandler() {
                        return new VlConfigFileMOAccessHandler<VlTcpPortRangeConfigScalar>(VlTcpPortRangeConfigScalar.class);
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
 * Priority choice; the two constants below are its known values.
 */
private Integer brzaccVLTcpPortPriRTPRTCP;

	public static final int BrzaccVLTcpPortPriRTPRTCPRtpANDrtcp = 1;
	public static final int BrzaccVLTcpPortPriRTPRTCPRtpOnly = 2;
	
		@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.3.3.1", type= 2)
		@ConfigAttribute
		public Integer getBrzaccVLTcpPortPriRTPRTCP() {
		return brzaccVLTcpPortPriRTPRTCP;
	}
	public void setBrzaccVLTcpPortPriRTPRTCP(Integer brzaccVLTcpPortPriRTPRTCP) {
		this.brzaccVLTcpPortPriRTPRTCP = brzaccVLTcpPortPriRTPRTCP;
	}
	/**
	 * Label for a priority value: 1 gives "rtpANDrtcp", 2 gives "rtpOnly", null stays null, and
	 * any other value, e.g. 0, gives "!!undefined(0)".
	 */
	public static String toStringBrzaccVLTcpPortPriRTPRTCP(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}
		switch (value) {
		case BrzaccVLTcpPortPriRTPRTCPRtpANDrtcp: result = "rtpANDrtcp"; break;
		case BrzaccVLTcpPortPriRTPRTCPRtpOnly: result = "rtpOnly"; break;
		default: result = "!!undefined("+ value +")";
		}
		return result;
	}
/**
 * Count of ranges, marked as state rather than configuration; it has no label helper, so toString
 * prints the raw number.
 */
private Integer brzaccVLTcpPortRangeNum;
	
		@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.7.10.3.3.2", type= 2)
		@StateAttribute

	public Integer getBrzaccVLTcpPortRangeNum() {
		return brzaccVLTcpPortRangeNum;
	}
	public void setBrzaccVLTcpPortRangeNum(Integer brzaccVLTcpPortRangeNum) {
		this.brzaccVLTcpPortRangeNum = brzaccVLTcpPortRangeNum;
	}
	
	/**
	 * Prints the priority through its label helper, so 1 shows as "rtpANDrtcp", followed by the
	 * count as a raw number.
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
result.append("brzaccVLTcpPortPriRTPRTCP=").append(
			VlTcpPortRangeConfigScalar.toStringBrzaccVLTcpPortPriRTPRTCP(brzaccVLTcpPortPriRTPRTCP)).append(", ");
result.append("brzaccVLTcpPortRangeNum=").append(brzaccVLTcpPortRangeNum).append(", ");
result.append("]");
		return result.toString();
	}
	
    /**
     * Property names as constants for code that refers to attributes by name.
     */
    public static final String BRZACC_VL_TCP_PORT_PRI_RTPRTCP  = "brzaccVLTcpPortPriRTPRTCP";
    public static final String BRZACC_VL_TCP_PORT_RANGE_NUM  = "brzaccVLTcpPortRangeNum";
    public static final String BRZACC_VL_TCP_PORT_RANGE_ADD  = "brzaccVLTcpPortRangeAdd";
	
}
