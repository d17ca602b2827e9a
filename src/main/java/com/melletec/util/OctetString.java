/*
 * Converts between colon-separated hex octet strings, byte or int arrays, dotted decimal text and
 * plain text. Every public method returns null for null input, and the octet and dotted builders
 * drop their trailing separator.
 */
package com.melletec.util;

public class OctetString {
    public static int[] fromOctetString(String stringForm) {
        if (stringForm == null) return null;
        // Parses each part as hex with no range check, so "ff:1" gives {255, 1}.
        if ("".equals(stringForm)) return new int[0];

        String[] parts = stringForm.split(":");
        int[] ret = new int[parts.length];

        for (int i = 0; i < parts.length; i++) {
            ret[i] = Integer.parseInt(parts[i], 16);
        }

        return ret;
    }

    /**
     * Maps a signed byte to its unsigned value 0..255; for example, -1 becomes 255.
     */
    private static int byteToInt(byte b) {
        if (b < 0) {
            return (b & 0xff) | 0x80;
        } else {
            return b;
        }
    }

    public static String toOctetString(byte[] bytes) {
        if (bytes == null) return null;

        StringBuilder ret = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            int _byte = byteToInt(bytes[i]);
            String hex = Integer.toHexString(_byte);

            // Pads one-digit values so that each octet has two lowercase hex digits; for example,
            // 10 becomes "0a".
            if (hex.length() < 2) ret.append("0");

            ret.append(hex);
            ret.append(":");
        }

        // The substring removes the last colon; an empty array leaves the builder empty, so "" is
        // returned.
        return (ret.length() == 0) ? (ret.toString()) : (ret.substring(0, ret.length() - 1));
    }

    public static String toOctetString(int[] bytes) {
        if (bytes == null) return null;

        StringBuilder ret = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            // Only 0..255 is accepted; anything else throws before the result is returned.
            if (bytes[i] > 255 || bytes[i] < 0) throw new NumberFormatException("invalid byte value: " + bytes[i]);

            String hex = Integer.toHexString(bytes[i]);

            if (hex.length() < 2) ret.append("0");
            ret.append(hex);
            ret.append(":");
        }

        return (ret.length() == 0) ? (ret.toString()) : (ret.substring(0, ret.length() - 1));
    }

    /**
     * Transforms "01:00:5e:00:00:33" into "1.0.94.0.0.51"
     */
    public static String toDottedDecimalForm(String stringForm) {
        if (stringForm == null) return null;

        int[] bytes = OctetString.fromOctetString(stringForm);
        StringBuilder ret = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            ret.append(Integer.toString(bytes[i]));
            ret.append(".");
        }

        return (ret.length() == 0) ? (ret.toString()) : (ret.substring(0, ret.length() - 1));

    }

    public static String fromDottedDecimalForm(String dottedForm) {
        if (dottedForm == null) return null;
        if ("".equals(dottedForm)) return "";

        String[] parts = dottedForm.split("\\.");
        StringBuilder ret = new StringBuilder();

        for (int i = 0; i < parts.length; i++) {
            int octet = Integer.parseInt(parts[i]);

            // Signals an out-of-range octet with the bounds 0 and 255 attached; "10.255" gives
            // "0a:ff".
            if (octet > 255 || octet < 0) throw new RangeNumberFormatException("invalid byte value: " + octet, 0, 255);

            String hex = Integer.toHexString(octet);

            if (hex.length() < 2) ret.append("0");

            ret.append(hex);
            ret.append(":");
        }

        return (ret.length() == 0) ? (ret.toString()) : (ret.substring(0, ret.length() - 1));
    }

    /**
     * Converts the octet string "61:62:63" into the string "abc"
     */
    public static String toDisplayString(String stringForm) {
        if (stringForm == null) return null;
        if ("".equals(stringForm)) return "";

        String[] parts = stringForm.split(":");
        char[] ret = new char[parts.length];

        for (int i = 0; i < parts.length; i++) {
            // Each hex part becomes one char whose code is its value, with no range check.
            ret[i] = (char) Integer.parseInt(parts[i], 16);
        }

        return new String(ret);
    }

    public static String fromDisplayString(String displayString) {
        if (displayString == null) return null;

        // The bytes come from the platform default charset, so one char may yield several octets.
        return toOctetString(displayString.getBytes());
    }

    /**
     * Carries the allowed range so callers can report it along with the message.
     */
    public static class RangeNumberFormatException extends NumberFormatException {
        public int rangeStart, rangeEnd;

        public RangeNumberFormatException(String mess, int rS, int rE) {
            super(mess);
            rangeStart = rS;
            rangeEnd = rE;
        }
    }
}
