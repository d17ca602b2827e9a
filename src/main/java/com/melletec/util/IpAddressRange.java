package com.melletec.util;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Class that represents a range of IP addresses.
 * Examples:
 * <ul>
 * <li>All the hosts of a network
 * <li>The range between 10.1.2.3 and 10.1.2.7
 * </ul>
 *
 */
public class IpAddressRange implements Serializable {
    /**
     * Both bounds are inclusive numeric addresses.
     */
    private long start;
    private long end;

    /**
	 * Gets the range [start, end]
	 */
    public IpAddressRange( IpAddress start, IpAddress end ) {
        this.start = start.ipAddress;
        this.end = end.ipAddress;
    }

    private IpAddressRange( long start, long end ) {
        this.start = start;
        this.end = end;
    }

    /**
	 * Gets the address range available for a given network address.
	 * @param net network address
	 * @param mask network mask
	 */
    public static IpAddressRange fromSubnet( IpAddress net, IpAddress mask ) {
        return new IpAddressRange(getSubnetStart(net, mask), getSubnetEnd(net, mask));
    }

    /**
	 * Gets an iterator over this IP address range.
	 */
    public Iterator<IpAddress> getIterator() {
        return new Iterator<IpAddress>() {
            // Each iterator has its own cursor. It yields start..end inclusive and nothing when
            // start > end.
            private long current = start;

            public boolean hasNext() {
                return current <= end;
            }

            public IpAddress next() {
                return new IpAddress(current++);
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
	 * @return true if this range contains "target", false otherwise
	 */
    public boolean contains( IpAddress target ) {
        return target.ipAddress >= this.start && target.ipAddress <= this.end;
    }

	public IpAddressRange intersect( IpAddressRange target ) {
		// Disjoint ranges give null. Ranges that only touch still share that one address.
		if( (this.end < target.start) || (target.end < this.start) ) {
			return null;
		} else {
			long ns = Math.max( this.start, target.start );
			long ne = Math.min( this.end, target.end );
			return new IpAddressRange( ns, ne );
		}
	}

    public static IpAddress getSubnetStart( IpAddress net, IpAddress mask ) {
        return new IpAddress(net.ipAddress & mask.ipAddress).nextIpAddress();
    }

    public static IpAddress getSubnetEnd( IpAddress net, IpAddress mask ) {
	    // ~ on a long also sets the upper 32 bits, so the mask keeps the host part within 32 bits.
	    return new IpAddress(net.ipAddress | ( 0xFFFFFFFFL & ~mask.ipAddress ) ).prevIpAddress();
    }

    public static IpAddress getSubnetBroadcastAddress( IpAddress net, IpAddress mask ) {
	    return new IpAddress(net.ipAddress | ( 0xFFFFFFFFL & ~mask.ipAddress ) );
	}

	public int size() {
		// Inclusive count, e.g. 10.1.2.3..10.1.2.7 gives 5. The result is narrowed to int.
		return new Long(this.end - this.start + 1).intValue();
	}
}
