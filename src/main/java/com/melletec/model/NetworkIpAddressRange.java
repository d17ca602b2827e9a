/*
 * Persisted description of an address range, with start and end addresses kept as strings, a
 * range-or-subnet type, discovery switches, SNMP read and write communities and a Location. As a
 * Locatable it is among the entities that Location.computeAlarmState queries by location.
 * toIpAddressRange turns the stored strings into an IpAddressRange according to the type.
 */
package com.melletec.model;

import com.melletec.util.InvalidNetworkMaskException;
import com.melletec.util.IpAddress;
import com.melletec.util.IpAddressRange;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="BwNetworkIpAddressRange")
public class NetworkIpAddressRange implements Serializable,Locatable {

    private long id;
    /**
     * Boxed so the column may be null, but toIpAddressRange unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer type;
    private String startIp;
    private String endIp;
    private Boolean enableDiscovery;
    private Boolean enableAutoDiscovery;
    private String readCommunity;
    private String writeCommunity;
    private Location location;

    /**
     * These values are the indexes into typeString: 0 is IpRange and 1 is Subnet.
     */
    public static final int RANGE_TYPE_IP_RANGE = 0;
    public static final int RANGE_TYPE_SUBNET = 1;
    public static final String FILE_EXTENSION = "nar";
    public static final int MAX_RANGE_SIZE = 65535;
    private static String[] typeString = {"IpRange","Subnet"};

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Boolean getEnableAutoDiscovery() {
        return enableAutoDiscovery;
    }

    public void setEnableAutoDiscovery(Boolean enableAutoDiscovery) {
        this.enableAutoDiscovery = enableAutoDiscovery;
    }

    public Boolean getEnableDiscovery() {
        return enableDiscovery;
    }

    public void setEnableDiscovery(Boolean enableDiscovery) {
        this.enableDiscovery = enableDiscovery;
    }

    public String getEndIp() {
        return endIp;
    }

    public void setEndIp(String endIp) {
        this.endIp = endIp;
    }

    public String getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    public String getStartIp() {
        return startIp;
    }

    public void setStartIp(String startIp) {
        this.startIp = startIp;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    @Override
    @ManyToOne
    public Location getLocation() {
        return location;
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    public static String toStringType (int type )
    {
        // Any index at or past the array length yields notSupported, spelled differently from the
        // not_supported of Location; for example 2 gives notSupported.
        if (type>=typeString.length)
            return "notSupported";
        else
            return typeString[type];
    }

    /**              Ip address range will be returned based on what search type (range or subnet)
     *               has been requested.
     */
    public IpAddressRange toIpAddressRange(){
        IpAddress start = new IpAddress(this.getStartIp());
        IpAddress end = new IpAddress(this.getEndIp());
        IpAddressRange ipRange;

        // Only type 0 builds a plain start-to-end range. Every other value, not just
        // RANGE_TYPE_SUBNET, takes the subnet branch.
        if (this.getType()==RANGE_TYPE_IP_RANGE)
            ipRange = new IpAddressRange(start,end);
        else{
            try {
                // Takes the address just before the subnet start computed from start and end, and
                // uses it to classify the end string. A HOST result collapses the range to the
                // single address start; anything else expands start and end through fromSubnet.
                IpAddress temp = IpAddressRange.getSubnetStart(start, end).prevIpAddress();
                if (temp.getIpAddressType(this.getEndIp()) == IpAddress.IpAddressType.HOST) {
                    ipRange = new IpAddressRange(start, start);
                } else {
                    ipRange = IpAddressRange.fromSubnet(start, end);
                }
            } catch (InvalidNetworkMaskException ex) {
                // The checked mask error is rethrown unchecked, so callers see a RuntimeException
                // wrapping it.
                throw new RuntimeException(ex);
            }
        }
        return ipRange;
    }

}
