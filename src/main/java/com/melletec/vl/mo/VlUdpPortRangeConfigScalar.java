/*
 * Models the RTP/RTCP port priority setting and the number of UDP port ranges as a persisted
 * scalar managed object attached to a network resource configuration. Loading the class registers
 * the stock handler factories for SNMP and for the config-file protocol, with no override. Unlike
 * the command scalar, nothing is cleared after a fetch, so fetched values stay on the object. The
 * priority is marked as a config attribute, while the range count is marked as a state attribute.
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
 * Scalars under 1.3.6.1.4.1.12394.1.1.7.10.3.2
 * <p>
 * RTP/RTCP port priority setting and number of UDP port ranges.
 *
 */
@Entity
public class VlUdpPortRangeConfigScalar extends ScalarMO {

    /**
     * Generated by the persistence provider; it has no SNMP annotation and is independent of the
     * device data.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
    /**
     * Expected to be 1 or 2, matching the constants below; null until read or set.
     */
    private Integer brzaccVLUdpPortPriRTPRTCP;
    private Integer brzaccVLUdpPortRangeNum;
    /**
     * Priority codes used by toStringBrzaccVLUdpPortPriRTPRTCP: 1 is rtpANDrtcp and 2 is rtpOnly.
     */
    public static final int BrzaccVLUdpPortPriRTPRTCPRtpANDrtcp = 1;
    public static final int BrzaccVLUdpPortPriRTPRTCPRtpOnly = 2;
    public static final String BRZACC_VL_UDP_PORT_PRI_RTPRTCP = "brzaccVLUdpPortPriRTPRTCP";
    public static final String BRZACC_VL_UDP_PORT_RANGE_NUM = "brzaccVLUdpPortRangeNum";
    public static final String BRZACC_VL_UDP_PORT_RANGE_ADD = "brzaccVLUdpPortRangeAdd";

    static {
        // The static initializer runs once per class load, so each protocol gets its factory a
        // single time.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlUdpPortRangeConfigScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlUdpPortRangeConfigScalar>() {
            public ManagedObjectAccessHandler<VlUdpPortRangeConfigScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlUdpPortRangeConfigScalar>(VlUdpPortRangeConfigScalar.class);
            }
        });

        ManagedObjectAccessHandlerRegistry.registerHandler(VlUdpPortRangeConfigScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlUdpPortRangeConfigScalar>() {
            public ManagedObjectAccessHandler<VlUdpPortRangeConfigScalar> createHandler() {
                return new VlConfigFileMOAccessHandler<VlUdpPortRangeConfigScalar>(VlUdpPortRangeConfigScalar.class);
            }
        });
    }

    /**
     * Transient and constant, because a scalar has only one instance per configuration.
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

    /**
     * Same nrConfigId join column as the other managed objects here, so all of them hang off one
     * configuration row.
     */
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    /**
     * OID ending .1 under the branch in the class comment.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.1", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLUdpPortPriRTPRTCP() {
        return brzaccVLUdpPortPriRTPRTCP;
    }

    public void setBrzaccVLUdpPortPriRTPRTCP(Integer brzaccVLUdpPortPriRTPRTCP) {
        this.brzaccVLUdpPortPriRTPRTCP = brzaccVLUdpPortPriRTPRTCP;
    }

    /**
     * Unlike the delete-all mapper, these labels carry no numeric suffix: 1 gives "rtpANDrtcp", 2
     * gives "rtpOnly", 9 gives "!!undefined(9)", and null gives null.
     */
    public static String toStringBrzaccVLUdpPortPriRTPRTCP(Integer value) {
        String result = null;
        if (value == null) {
            return null;
        }

        switch (value.intValue()) {
            case (1):
                result = "rtpANDrtcp";
                break;
            case (2):
                result = "rtpOnly";
                break;
            default:
                result = "!!undefined(" + value + ")";
                break;
        }
        return result;
    }

    /**
     * OID ending .2 under the same branch; the table of ranges sits at .3.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.2", type = 2)
    @StateAttribute
    public Integer getBrzaccVLUdpPortRangeNum() {
        return brzaccVLUdpPortRangeNum;
    }

    public void setBrzaccVLUdpPortRangeNum(Integer brzaccVLUdpPortRangeNum) {
        this.brzaccVLUdpPortRangeNum = brzaccVLUdpPortRangeNum;
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        // Only the priority goes through its mapper; the range count prints as the raw number, or
        // "null".
        result.append("brzaccVLUdpPortPriRTPRTCP=").append(toStringBrzaccVLUdpPortPriRTPRTCP(brzaccVLUdpPortPriRTPRTCP)).append(", ");
        result.append("brzaccVLUdpPortRangeNum=").append(brzaccVLUdpPortRangeNum).append(", ");
        result.append("]");
        return result.toString();
    }
}
