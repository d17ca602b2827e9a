package com.melletec.util;

/**
 * Represents a MAC address without the use of java.net
 * <ul>
 * <li>{@link #fromString(String)}: constructs a MAC address with a dashed-sintax (i.e. AA-BB-CC)</li>
 * <li>{@link #fromDashedString(String)}: constructs a MAC address with dash separator (i.e. AA-BB-CC)</li>
 * <li>{@link #fromOctetString(String)}: constructs a MAC address with a octet-string notation (i.e. AA:BB:CC)</li>
 * <li>{@link #fromSimpleString(String)}: constructs a MAC address with a space-separated notation (i.e. AA BB CC)</li>
 * <li>{@link #toDashedString()} (i.e. AA-BB-CC)</li>
 * <li>{@link #toOctetString()} (i.e. AA:BB:CC)</li>
 * <li>{@link #toSimpleString()} (i.e. AA BB CC)</li>
 * <li>{@link #toString()}</li>
 * <li>{@link #fromInstanceString(String)}: constructs a MAC address that represents an interface instance.</li>
 * <li>{@link #toInstanceString()} (i.e. 170.187.204)</li>
 * <li>{@link #fromHexString(String)}: constructs a MAC address with a hexadecimal (string) representation</li>
 * <li>{@link #toHexString()}</li>
 * <li>{@link #nextMacAddress()}: Returns the next (+1) MAC address</li>
 * <li>{@link #prevMacAddress()}: Returns the previous (-1) MAC address</li>
 * </ul>
 *
 */
public class MacAddress implements Comparable {
	// NOTE: No checks on method input. Methods assume method input is a well-formed address (mac or interface instance)

    private long macAddress;

    /**
     * There is no range check here. Only the low 48 bits are ever printed.
     */
    private MacAddress(long macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Hex digits only, with leading zeros allowed. Any separator left in throws
     * NumberFormatException.
     */
    private static long parse(String macAddressStr) {
        return Long.parseLong(macAddressStr, 16);
    }

    /**
	 * @param stringForm format assumed: dashed-notation (i.e. "AA-BB-CC")
	 */
    public static MacAddress fromString(String stringForm) {
        return fromDashedString(stringForm);
    }

    /**
	 * @param stringForm format assumed: dashed-notation (i.e. "AA-BB-CC")
	 */
    public static MacAddress fromDashedString(String stringForm) {
        return fromDelimitedString(stringForm, '-');
    }

    /**
	 * @param stringForm format assumed: space-separated notation (i.e. "AA BB CC")
	 */
    public static MacAddress fromSimpleString(String stringForm) {
        return fromDelimitedString(stringForm, ' ');
    }

    /**
	 * @param stringForm format assumed: octet-format (i.e. AA:BB:CC)
	 */
    public static MacAddress fromOctetString(String stringForm) {
        return fromDelimitedString(stringForm, ':');
    }

    /**
	 * @return a dashed-string representation (i.e. AA-BB-CC)
	 */
    public String toDashedString() {
        return toDelimitedString("-");
    }

    /**
	 * @return an octet-string representation (i.e. AA:BB:CC)
	 */
    public String toOctetString() {
        return toDelimitedString(":");
    }

    /**
	 * @return a space-separated representation (i.e. AA BB CC)
	 */
    public String toSimpleString() {
        return toDelimitedString(" ");
    }

    /**
	 * @return a <b>dashed</b> representation (i.e. AA-BB-CC)
	 */
    public String toString() {
        return toDashedString();
    }

    /**
	 * @return an "instance string" representation: decimal octets separated by dots (i.e. 170.187.204)
	 */
    public String toInstanceString() {
        StringBuffer ret = new StringBuffer();

        // Six octets, high first, e.g. AA-BB-CC-DD-EE-FF gives 170.187.204.221.238.255.
        for (int i = 5; i >= 0; i--) {
            long mask = (long) 0xFF << (i * 8);
            String octet = Long.toString((macAddress & mask) >> (i * 8));
            ret.append(octet.toUpperCase());
            ret.append(".");
        }

        // trim the latest separator
        ret.setLength(ret.length() - 1);

        return ret.toString();
    }

    /**
	 * @param instanceString string for assumed to be the result of {@link #toInstanceString()}
	 */
    public static MacAddress fromInstanceString(String instanceString) {
        long address = 0;
        // Needs at least six parts. Each is added after shifting, so each part is expected to be
        // 0..255.
        String[] parts = instanceString.split("\\.");
        for (int i = 5; i >= 0; i--) {
            address += Long.parseLong(parts[5 - i]) << (i * 8);
        }
        return new MacAddress(address);
    }

    private String toDelimitedString(String delimiter) {
        StringBuffer ret = new StringBuffer();

        for (int i = 5; i >= 0; i--) {
            // Shifting before masking limits the output to the low 48 bits.
            long value = (macAddress >> (i * 8)) & 0xFF;
            // the zero for single-character numbers
            if (value <= 15) {
                ret.append('0');
            }
            ret.append(Long.toHexString(value).toUpperCase());
            ret.append(delimiter);
        }

        // trim the latest separator
        ret.setLength(ret.length() - 1);

        return ret.toString();
    }

    private static MacAddress fromDelimitedString(String stringForm, char delimiter) {
        StringBuffer hex = new StringBuffer();

        // Only the given delimiter is stripped, e.g. "AA-BB-CC-DD-EE-FF" becomes "AABBCCDDEEFF".
        // Any other separator reaches parse and fails there.
        for (int i = 0; i < stringForm.length(); i++) {
            if (stringForm.charAt(i) != delimiter) {
                hex.append(stringForm.charAt(i));
            }
        }

        return new MacAddress(parse(hex.toString()));
    }

    public String toHexString() {
        // No padding and lower case, e.g. 00-00-00-00-00-0A gives "a". The width differs from the
        // delimited forms.
        return Long.toHexString(macAddress);
    }

    public static MacAddress fromHexString(String hexString) {
        return new MacAddress(parse(hexString));
    }

    public MacAddress nextMacAddress() {
        // The value is not wrapped to 48 bits.
        return new MacAddress(macAddress + 1);
    }

    public MacAddress prevMacAddress() {
        return new MacAddress(macAddress - 1);
    }

    /**
	 * Compares the adapter number
	 */
    public boolean equals(Object o) {
        return macAddress == ((MacAddress) o).macAddress;
    }

    public int hashCode() {
        return (int) (macAddress ^ (macAddress >>> 32));
    }

    /**
     * Compared as signed longs. Every 48-bit value is non-negative, so the order is numeric.
     */
    public int compareTo(Object target) {
        MacAddress m = (MacAddress) target;
        if (macAddress < m.macAddress) {
            return -1;
        } else if (macAddress > m.macAddress) {
            return 1;
        } else {
            return 0;
        }
    }
}
