package com.melletec.util;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Represents an Ip address without the use of java.net.
 * <ul>
 * <li>{@link #IpAddress(long)}: Builds an IP address by means of its integer representation</li>
 * <li>{@link #IpAddress(String)}: Builds an IP address by means of its string representation</li>
 * <li>{@link #nextIpAddress()}: Returns the next (+1) IP address</li>
 * <li>{@link #prevIpAddress()}: Returns the previous (-1) IP address</li>
 * </ul>
 *
 */
public class IpAddress implements Serializable, Comparable<IpAddress> {
	
	public static enum IpAddressType {
		HOST, SUBNET, BROADCAST
	}

    long ipAddress;

    /**
	 * String notation as in using a dot as a separator (i.e. www.xxx.yyy.zzz)
	 */
    public IpAddress( String ipAddressStr ) {
        this.ipAddress = IpAddress.parse(ipAddressStr);
    }

    /**
	 * Integer notation (i.e. 1234567890) 
	 */
    public IpAddress( long ipAddress ) {
        this.ipAddress = ipAddress;
    }

    public static long parse(String ipAddressStr) {
        long ret = 0;
        StringTokenizer tokenizer = new StringTokenizer(ipAddressStr, ".");

        if(4 != tokenizer.countTokens()) {
            throw new IllegalArgumentException("Invalid number of tokens");
        }

        // Counting i down puts the first token in bits 24..31 and the last in bits 0..7.
        for(int i=3; i >= 0; i--) {
            long octet = Long.parseLong(tokenizer.nextToken());
            if(octet < 0 || octet > 255) {
                throw new IllegalArgumentException("Invalid token: " + octet);
            }
            ret = ret | (octet << (i * 8));
        }

        return ret;
    }

    public String toString() {
        StringBuffer ret = new StringBuffer();

        // Octets are printed from the high byte down, and each is masked, so only the low 32 bits
        // ever appear.
        for(int i=3; i>=0; i--) {
            long mask = (long)0xFF << (i*8);
            String octet = Long.toString((ipAddress & mask) >> (i*8));
            ret.append(octet.toUpperCase());
            ret.append(".");
        }

        // trim the latest separator
        ret.setLength(ret.length() - 1);

        return ret.toString();
    }

    public IpAddress nextIpAddress() {
        return new IpAddress(ipAddress + 1);
    }

    public IpAddress prevIpAddress() {
        return new IpAddress(ipAddress - 1);
    }

    /**
	 * Compares the numeric address
	 */
    public boolean equals(Object o) {
        return this.ipAddress == ((IpAddress)o).ipAddress;
    }

    public int hashCode() {
        return (int)(ipAddress ^ (ipAddress >>> 32));
    }

	public int compareTo(IpAddress target) {
		IpAddress m = target;
		if (ipAddress < m.ipAddress) {
			return -1;
		} else if (ipAddress > m.ipAddress) {
			return 1;
		} else {
			return 0;
		}
	}

	public IpAddressType getIpAddressType(String netMask) throws InvalidNetworkMaskException {
		// Checked first because an all-ones mask has no "0" for the host index lookup below.
		if (netMask.equals("255.255.255.255")) {
			return IpAddressType.HOST;
		}

		String binMask = String.format("%32s", Long.toBinaryString((new IpAddress(netMask)).getIpAddress())).replace(' ', '0');

		if (binMask.contains("01")) {
			throw new InvalidNetworkMaskException(netMask);
		}

		int hostStartIdx = binMask.indexOf("0");
		if(hostStartIdx == -1) {
			System.out.println("********************************************************************");
			System.out.println("*** There is a bug in com.melletec.util.IpAddress.getIpAddressType ***");
			System.out.println("****** The host start index should be positive. Please fix me ******");
			System.out.println("********************************************************************");
		}

		int hostLength = binMask.length() - hostStartIdx;
		String ip = Long.toBinaryString(getIpAddress());

		if(ip.indexOf("1", ip.length() - hostLength) == -1) {
			return IpAddressType.SUBNET;
		}
		if(ip.indexOf("0", ip.length() - hostLength) == -1) {
			return IpAddressType.BROADCAST;
		}
		return IpAddressType.HOST;
	}

	public long getIpAddress() {
		return ipAddress;
	}
}
