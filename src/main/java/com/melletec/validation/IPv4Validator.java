/*
 * Checks IPv4 addresses and masks, given either as dotted strings or as packed 32-bit ints with
 * the first octet in the top byte. String forms are matched against regexes. Masks and
 * address/mask pairs are converted with valueOf and then tested bit by bit. A route mask must be
 * ones followed by zeros, and a host mask is a route mask other than all-zero or all-one. Network,
 * broadcast and host addresses are told apart by whether the bits outside the mask are all zero,
 * all one or mixed. Only valueOf (IllegalArgumentException on a malformed string) and
 * isValidRouteIp (NullPointerException on a null argument) throw; the other checks return false,
 * and main prints every check beside tables of expected labels.
 */
package com.melletec.validation;

public class IPv4Validator
{
	public static final String REGEX_ANY_IP = "^(?:1\\d?\\d?|2(?:[0-4]\\d?|[6-9]|5[0-5]?)?|[3-9]\\d?|0)(?:\\.(?:1\\d?\\d?|2(?:[0-4]\\d?|[6-9]|5[0-5]?)?|[3-9]\\d?|0)){3}$",
		REGEX_VALID_IP = "^(?:1(?:[013-9]\\d?|2[0-689]?)?|2(?:[01]\\d?|[3-9]|2[0-3]?)?|[3-9]\\d?)(?:\\.(?:1\\d?\\d?|2(?:[0-4]\\d?|[6-9]|5[0-5]?)?|[3-9]\\d?|0)){3}$",
		REGEX_ROUTE_MASK = "^(:?255\\.){3}(:?25[245]|24[08]|224|192|128|0)|(:?255\\.){2}(:?25[245]|24[08]|224|192|128|0)\\.0|255\\.(:?25[245]|24[08]|224|192|128|0)(:?\\.0){2}|(:?25[245]|24[08]|224|192|128|0)(:?\\.0){3}$",
		REGEX_HOST_MASK = "^(:?255\\.){3}(:?25[24]|24[08]|224|192|128|0)|(:?255\\.){2}(:?25[245]|24[08]|224|192|128|0)\\.0|255\\.(:?25[245]|24[08]|224|192|128|0)(:?\\.0){2}|(:?25[245]|24[08]|224|192|128)(:?\\.0){3}$"
	;

	/**
	 * This is the top bit of the first octet (0x80000000, which is Integer.MIN_VALUE); every
	 * non-zero mask must have it set.
	 */
	private static final int
		MSB = 1 << 31
	;
	/**
	 * These are labels for the tables in main, printed beside each result as the expected outcome;
	 * no check returns them.
	 */
	private static final String
		MSG_INVALID_IP_FORMAT = "Invalid IP format",
		MSG_RESERVED_IP = "Reserved IP",
		MSG_LOOPBACK = "Loopback - reserved IP",
		MSG_INVALID_HOST_MASK = "Invalid host mask",
		MSG_INVALID_ROUTE_MASK = "Invalid route mask",
		MSG_NETWORK_IP = "Network IP",
		MSG_BROADCAST_IP = "Broadcast IP",
		MSG_HOST_IP = "Host IP",
		MSG_MSB_ZERO = "MSB is 0",
		MSG_LSB_ONE = "LSB is 1",
		MSG_OK_SPECIAL_CASE = "OK - special case",
		MSG_OK = "OK"
	;

	/**
	 * Everything here is static, so no instance is needed.
	 */
	private IPv4Validator()
	{
	}


	/**
	 * validates the ip address as one usable on an interface:
	 *      - it is a well formed ip (each byte 0 - 255)
	 *      - the first byte is not 0, not 127 (loopback) and not above 223
	 */
	public static boolean isValidIp(final String ipAddress)
	{
		if (ipAddress != null && ipAddress.length() >= 7)
			return ipAddress.matches(REGEX_VALID_IP);

		return false;
	}


	public static boolean isValidIp(final int ipAddress)
	{
		// The unsigned shift yields the first octet as 0-255 even when the int is negative; a
		// signed shift of 0xC0000000 would give -64.
		final int firstByte = ipAddress >>> 24;
		
		// This rejects first octet 0, loopback 127 and 224-255; for example 0xE0000001 has first
		// octet 224 and returns false.
		if (firstByte > 223 || firstByte == 0 || firstByte == 127)
		       return false;
		else
			return true;
	}

	
	/**
	 * validates the ip address according to our basic requirements:
	 *     - four dot separated numbers, all within a range (0 - 255)
	 */
	public static boolean isIp(final String ipAddress)
	{
		if (ipAddress != null && ipAddress.length() >= 7)
			return ipAddress.matches(REGEX_ANY_IP);

		return false;
	}


	public static boolean isValidHostMask(final String mask)
	{
		try
		{
			// valueOf throws IllegalArgumentException for a malformed or null string; the catch
			// turns that into false.
			final int m = valueOf(mask);

			return isValidHostMask(m);
		}
		catch (final RuntimeException e)
		{
			return false;
		}
	}


	public static boolean isValidHostMask(int mask)
	{
		if ((mask & MSB) == 0 || (mask & 1) == 1)
			return false;

		if (!isValidRouteMask(mask))
			return false;

		return true;
	}


	public static boolean isValidRouteMask(final String mask)
	{
		try
		{
			return isValidRouteMask(valueOf(mask));
		}
		catch (final RuntimeException e)
		{
			return false;
		}
	}


	public static boolean isValidRouteMask(int mask)
	{
		if (mask == 0 || mask == -1) // 0.0.0.0 and 255.255.255.255 are accepted as route masks
			return true;

		// Apart from the two cases above, a mask has to start with a one bit and end with a zero
		// bit.
		if ((mask & MSB) == 0 || (mask & 1) == 1)
			return false;

		int noOfTrailingZeros = Integer.numberOfTrailingZeros(mask);

		if (noOfTrailingZeros > 0)
			mask = mask >> noOfTrailingZeros;

		return mask == -1;
	}


	public static boolean isValidNetworkIp(final String ipAddress, final String mask)
	{
		// isValidIp runs first, so reserved and loopback first octets fail whatever the mask.
		if (!isValidIp(ipAddress))
			return false;

		if (!isValidHostMask(mask)) // host mask is valid for network ip, not route mask
			return false;

		// Both strings passed the checks above, so valueOf cannot throw here.
		final int ip = valueOf(ipAddress);
		final int reverseMask = ~valueOf(mask);

		return (ip & reverseMask) == 0;
	}


	// an ip can belong to a route down to an ip (NIC ip) in the same network or subnet. This must be validated together with the mask it will belong to
	public static boolean isValidRouteIp(final String ipAddress, final String mask)
	{
		// These are exact string comparisons, so only these spellings take the special paths.
		final boolean zeroCase = ipAddress.equals("0.0.0.0") && mask.equals("0.0.0.0");
		final boolean specialCase = ipAddress.equals("127.0.0.0") && mask.equals("255.0.0.0");
		final boolean oneMask = mask.equals("255.255.255.255");

		if (!zeroCase && !specialCase)
			return (oneMask ? isValidIp(ipAddress) : isValidNetworkIp(ipAddress, mask));

		return true;
	}


	public static boolean isValidBroadcastIp(final String ipAddress, final String mask)
	{
		if (!isValidIp(ipAddress))
			return false;

		if (!isValidHostMask(mask)) // host mask is valid for broadcast ip, not route mask
			return false;

		final int ip = valueOf(ipAddress);
		final int reverseMask = ~valueOf(mask);

		return (ip & reverseMask) == reverseMask;
	}


	public static boolean isValidHostIp(final String ipAddress, final String mask)
	{
		if (!isValidIp(ipAddress))
			return false;

		if (!isValidHostMask(mask)) // host mask is valid for host ip, not route mask
			return false;

		final int ip = valueOf(ipAddress);
		// Inverting the mask leaves only the host-part bits.
		final int maskVal = ~valueOf(mask);
		final int hostBits = ip & maskVal;
		
		return hostBits != 0 && hostBits != maskVal;
	}


	/*
	 * Converts "1.2.3.4" to integer value 0x01020304
	 *
	 * @param ip string address
	 *
	 * @return converted value
	 */
	public static int valueOf(final String ip)
	{
		// After isIp succeeds, every part is 1-3 digits within 0-255, so Integer.valueOf cannot
		// throw and each part fits in eight bits.
		if (!isIp(ip))
			throw new IllegalArgumentException("Invalid IPv4 format: " + ip);

		int ipValue = 0;

		for (final String b : ip.split("\\."))
		{
			ipValue <<= 8;
			ipValue |= Integer.valueOf(b).intValue();
		}

		return ipValue;
	}


	public static String toString(final int ip)
	{
		final StringBuilder sb = new StringBuilder(15);

		// The shifts 24, 16 and 8 emit the first three octets, each followed by a dot, and the
		// last octet is appended without one; >>> and & 0xff keep every octet within 0-255, so -1
		// prints as 255.255.255.255.
		for (int shift = 24; shift > 0; shift -= 8)
			sb.append(ip >>> shift & 0xff).append('.');

		return sb.append(ip & 0xff).toString();
	}


	private static int getRandomIp(final int minIp)
	{
		// The random part lies between 0 and Integer.MAX_VALUE, so its top bit is clear; ORing
		// with minIp forces the minIp bits on. With 0xff800000 the top nine bits are ones and the
		// rest are random, so the result is a contiguous mask only by chance.
		return minIp | Long.valueOf(Math.round(Math.random() * Integer.MAX_VALUE)).intValue();
	}


	public static void main(final String[] args)
	{
		// Both flags are fixed false, so the two blocks below run only when set to true.
		final boolean
			checkFirstBytes = false,
			checkMasks = false
		;

		if (checkFirstBytes)
		{
			String ip;
			// This prints isValidIp for x.0.0.0 with every first octet from 0 to 255.
			for (int i = 0; i < 256; i++)
			{
				ip = i + ".0.0.0";
				System.out.println("isValidIp(): " + ip + ": " + isValidIp(ip));
			}

			System.out.println();
		}

		if (checkMasks)
		{
			String mask;
			int m;

			for (int i = 0; i < 34; i++)
			{
				m = ~(1 << i) + 1;

				// Java uses only the low five bits of a shift count, so 1 << 32 equals 1 and would
				// repeat the i = 0 mask; the value is replaced with 0. Only i = 33 takes the
				// random branch.
				if (i == 32)
					m = 0;
				else if (i > 32)
					m = getRandomIp(0xff800000);

				mask = toString(m);
				System.out.println(String.format("isValidRouteMask(): %s: %s", mask, isValidRouteMask(mask)));
				System.out.println(String.format("  ROUTE_MASK_REGEX: %s: %s\n", mask, mask.matches(REGEX_ROUTE_MASK)));
				System.out.println(String.format(" isValidHostMask(): %s: %s", mask, isValidHostMask(mask)));
				System.out.println(String.format("   HOST_MASK_REGEX: %s: %s\n", mask, mask.matches(REGEX_HOST_MASK)));
			}
		}

		// Each row pairs an input with the label of its expected outcome; the loops print the
		// label beside the actual result without comparing them.
		String[][]
			ips = {
				{ "a.b.c.d", MSG_INVALID_IP_FORMAT },
				{ "0.0.0.00", MSG_INVALID_IP_FORMAT },
				{ "0.0.0.0.", MSG_INVALID_IP_FORMAT },
				{ "0.0.0,0", MSG_INVALID_IP_FORMAT },
				{ "0.0.0..0", MSG_INVALID_IP_FORMAT },
				{ "0.0.0", MSG_INVALID_IP_FORMAT },
				{ "1.0.256.1", MSG_INVALID_IP_FORMAT },
				{ "0.0.0.0", MSG_RESERVED_IP },
				{ "0.255.255.255", MSG_RESERVED_IP },
				{ "1.0.0.0", MSG_OK },
				{ "17.2.4.89", MSG_OK },
				{ "126.255.255.255", MSG_OK },
				{ "127.0.0.0", MSG_LOOPBACK },
				{ "127.23.45.1", MSG_LOOPBACK },
				{ "127.255.255.255", MSG_LOOPBACK },
				{ "128.0.0.0", MSG_OK },
				{ "196.2.148.23", MSG_OK },
				{ "223.255.255.255", MSG_OK },
				{ "224.0.0.0", MSG_RESERVED_IP },
				{ "240.123.255.255", MSG_RESERVED_IP },
				{ "255.255.255.192", MSG_RESERVED_IP },
				{ "255.255.255.255", MSG_RESERVED_IP }
			}
		;

		for (final String[] ip : ips)
			System.out.println(String.format("isIp(): %s: %s", ip[0], isIp(ip[0])));

		System.out.println();

		for (final String[] ip : ips)
			System.out.println(String.format("isValidIp(): %s: %s (%s)", ip[0], isValidIp(ip[0]), ip[1]));

		System.out.println();

		// Each label gives the reason the host-mask check should reject that mask.
		String[][] masks = {
			{ "0.0.0.00", MSG_INVALID_IP_FORMAT },
			{ "0.0.0.0", MSG_MSB_ZERO },
			{ "0.0.0.1", MSG_MSB_ZERO },
			{ "127.0.0.0", MSG_MSB_ZERO },
			{ "128.0.0.0", MSG_OK },
			{ "128.0.0.1", MSG_LSB_ONE },
			{ "128.0.0.7", MSG_LSB_ONE },
			{ "192.0.0.0", MSG_OK },
			{ "192.1.0.0", MSG_INVALID_HOST_MASK },
			{ "223.0.0.0", MSG_INVALID_HOST_MASK },
			{ "224.0.0.0", MSG_OK },
			{ "255.128.0.0", MSG_OK },
			{ "255.250.0.0", MSG_INVALID_HOST_MASK },
			{ "255.255.250.0", MSG_INVALID_HOST_MASK },
			{ "255.255.255.250", MSG_INVALID_HOST_MASK },
			{ "255.255.255.254", MSG_OK },
			{ "255.255.255.255", MSG_LSB_ONE }
		};

		for (final String[] mask : masks)
			System.out.println(String.format("isValidHostMask(): %s: %s (%s)", mask[0], isValidHostMask(mask[0]), mask[1]));

		System.out.println();
		masks = new String[][] { // now with the same masks, but for route masks
			{ "0.0.0.00", MSG_INVALID_IP_FORMAT },
			{ "0.0.0.0", MSG_OK },
			{ "0.0.0.1", MSG_MSB_ZERO },
			{ "127.0.0.0", MSG_MSB_ZERO },
			{ "128.0.0.0", MSG_OK },
			{ "128.0.0.1", MSG_INVALID_ROUTE_MASK },
			{ "128.0.0.7", MSG_INVALID_ROUTE_MASK },
			{ "192.0.0.0", MSG_OK },
			{ "192.1.0.0", MSG_INVALID_ROUTE_MASK },
			{ "223.0.0.0", MSG_INVALID_ROUTE_MASK },
			{ "224.0.0.0", MSG_OK },
			{ "255.128.0.0", MSG_OK },
			{ "255.250.0.0", MSG_INVALID_ROUTE_MASK },
			{ "255.255.250.0", MSG_INVALID_ROUTE_MASK },
			{ "255.255.255.250", MSG_INVALID_ROUTE_MASK },
			{ "255.255.255.254", MSG_OK },
			{ "255.255.255.255", MSG_OK }
		};

		for (final String[] mask : masks)
			System.out.println(String.format("isValidRouteMask(): %s: %s (%s)", mask[0], isValidRouteMask(mask[0]), mask[1]));

		System.out.println();

		// After the format, mask and first-octet failures, the rows come in threes per mask (host,
		// broadcast, then a network address that passes), each label naming what a failing address
		// is.
		String[][] ipPairs = {
			{ "a.b.c.d", "255.0.0.0", MSG_INVALID_IP_FORMAT },
			{ "1.0.0.0", "127.0.0.0", MSG_INVALID_HOST_MASK },

			{ "0.0.0.0", "255.0.0.0", MSG_RESERVED_IP },
			{ "127.0.0.0", "255.0.0.0", MSG_LOOPBACK },
			{ "210.24.7.2", "255.255.255.252", MSG_HOST_IP },
			{ "210.24.7.3", "255.255.255.252", MSG_BROADCAST_IP },
			{ "210.24.7.4", "255.255.255.252", MSG_OK },
			{ "210.24.3.0", "255.255.248.0", MSG_HOST_IP },
			{ "210.24.7.255", "255.255.248.0", MSG_BROADCAST_IP },
			{ "210.24.8.0", "255.255.248.0", MSG_OK },
			{ "210.15.0.0", "255.240.0.0", MSG_HOST_IP },
			{ "210.15.255.255", "255.240.0.0", MSG_BROADCAST_IP },
			{ "210.16.0.0", "255.240.0.0", MSG_OK },
			{ "31.0.0.0", "224.0.0.0", MSG_HOST_IP },
			{ "31.255.255.255", "224.0.0.0", MSG_BROADCAST_IP },
			{ "192.0.0.0", "224.0.0.0", MSG_OK }
		};

		for (final String[] ipPair : ipPairs)
			System.out.println(String.format("isValidNetworkIp(): %s/%s: %s (%s)", ipPair[0], ipPair[1], isValidNetworkIp(ipPair[0], ipPair[1]), ipPair[2]));

		System.out.println();

		ipPairs = new String[][] {
			{ "a.b.c.d", "255.0.0.0", MSG_INVALID_IP_FORMAT },
			{ "1.0.0.0", "63.0.0.0", MSG_INVALID_HOST_MASK },
			{ "127.128.0.0", "255.255.255.255", MSG_LOOPBACK },
			{ "224.0.0.0", "255.0.0.0", MSG_RESERVED_IP },

			{ "0.0.0.0", "0.0.0.0", MSG_OK_SPECIAL_CASE }, // default route
			{ "127.0.0.0", "255.0.0.0", MSG_OK_SPECIAL_CASE }, // loopback: this is valid, whereas 127.x.x.x is reserved
			{ "210.24.7.2", "255.255.255.255", MSG_OK },
			{ "210.24.7.2", "255.255.255.252", MSG_HOST_IP },
			{ "210.24.7.3", "255.255.255.252", MSG_BROADCAST_IP },
			{ "210.24.7.4", "255.255.255.252", MSG_OK },
			{ "210.24.3.0", "255.255.255.255", MSG_OK },
			{ "210.24.3.0", "255.255.248.0", MSG_HOST_IP },
			{ "210.24.7.255", "255.255.248.0", MSG_BROADCAST_IP },
			{ "210.24.8.0", "255.255.248.0", MSG_OK },
			{ "210.15.0.0", "255.255.255.255", MSG_OK },
			{ "210.15.0.0", "255.240.0.0", MSG_HOST_IP },
			{ "210.15.255.255", "255.240.0.0", MSG_BROADCAST_IP },
			{ "210.16.0.0", "255.240.0.0", MSG_OK },
			{ "31.0.0.0", "255.255.255.255", MSG_OK },
			{ "31.0.0.0", "224.0.0.0", MSG_HOST_IP },
			{ "31.255.255.255", "224.0.0.0", MSG_BROADCAST_IP },
			{ "192.0.0.0", "224.0.0.0", MSG_OK }
		};

		for (final String[] ipPair : ipPairs)
			System.out.println(String.format("isValidRouteIp(): %s/%s: %s (%s)", ipPair[0], ipPair[1], isValidRouteIp(ipPair[0], ipPair[1]), ipPair[2]));

		System.out.println();

		// Within each group the broadcast address passes, while the address one below it and the
		// address one above it (the next network address) fail.
		ipPairs = new String[][] {
			{ "a.b.c.d", "255.0.0.0", MSG_INVALID_IP_FORMAT },
			{ "63.255.255.255", "31.0.0.0", MSG_INVALID_HOST_MASK },
			{ "0.255.255.255", "255.0.0.0", MSG_RESERVED_IP },
			{ "127.255.255.255", "255.0.0.0", MSG_RESERVED_IP + ", otherwise it is a valid broadcast IP" },

			{ "191.9.1.3", "255.255.255.252", MSG_OK },
			{ "191.9.1.2", "255.255.255.252", MSG_HOST_IP },
			{ "191.9.1.4", "255.255.255.252", MSG_NETWORK_IP },
			{ "191.9.7.255", "255.255.248.0", MSG_OK },
			{ "191.9.7.254", "255.255.248.0", MSG_HOST_IP },
			{ "191.9.8.0", "255.255.248.0", MSG_NETWORK_IP },
			{ "191.15.255.255", "255.240.0.0", MSG_OK },
			{ "191.15.255.254", "255.240.0.0", MSG_HOST_IP },
			{ "191.16.0.0", "255.240.0.0", MSG_NETWORK_IP },
			{ "31.255.255.255", "224.0.0.0", MSG_OK },
			{ "31.255.255.254", "224.0.0.0", MSG_HOST_IP },
			{ "32.0.0.0", "224.0.0.0", MSG_NETWORK_IP }
		};

		for (final String[] ipPair : ipPairs)
			System.out.println(String.format("isValidBroadcastIp(): %s/%s: %s (%s)", ipPair[0], ipPair[1], isValidBroadcastIp(ipPair[0], ipPair[1]), ipPair[2]));

		System.out.println();

		// In each group the first address passes, and the broadcast address and the next network
		// address fail.
		ipPairs = new String[][] {
			{ "a.b.c.d", "255.0.0.0", MSG_INVALID_IP_FORMAT },
			{ "1.0.0.0", "251.0.0.0", MSG_INVALID_HOST_MASK },
			{ "0.0.0.0", "255.0.0.0", MSG_RESERVED_IP },
			{ "127.0.0.0", "255.0.0.0", MSG_RESERVED_IP },

			{ "172.24.7.2", "255.255.255.252", MSG_OK },
			{ "172.24.7.3", "255.255.255.252", MSG_BROADCAST_IP },
			{ "172.24.7.4", "255.255.255.252", MSG_NETWORK_IP },
			{ "172.24.3.0", "255.255.248.0", MSG_OK },
			{ "172.24.7.255", "255.255.248.0", MSG_BROADCAST_IP },
			{ "172.24.8.0", "255.255.248.0", MSG_NETWORK_IP },
			{ "172.15.0.0", "255.240.0.0", MSG_OK },
			{ "172.15.255.255", "255.240.0.0", MSG_BROADCAST_IP },
			{ "172.16.0.0", "255.240.0.0", MSG_NETWORK_IP },
			{ "31.0.0.0", "224.0.0.0", MSG_OK },
			{ "31.255.255.255", "224.0.0.0", MSG_BROADCAST_IP },
			{ "224.0.0.0", "224.0.0.0", MSG_NETWORK_IP }
		};

		for (final String[] ipPair : ipPairs)
			System.out.println(String.format("isValidHostIp(): %s/%s: %s (%s)", ipPair[0], ipPair[1], isValidHostIp(ipPair[0], ipPair[1]), ipPair[2]));
	}
}
