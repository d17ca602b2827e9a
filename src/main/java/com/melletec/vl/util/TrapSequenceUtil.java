/*
 * Packs a reset count into the upper 16 bits and a sequence into the lower 16 bits of one trap
 * sequence int, and splits it apart again.
 */
package com.melletec.vl.util;

public class TrapSequenceUtil {

    public static Integer getSequence (Integer trapSequenceNumber) {
        int maskRight = 0x0000FFFF;

        int result = trapSequenceNumber & maskRight;

        return result;
    }

    public static Integer getResetCount (Integer trapSequenceNumber) {
        int maskLeft = 0xFFFF0000;

        int result = trapSequenceNumber & maskLeft;
        result >>= 16;
        return result;
    }

    /**
     * For example, reset count 3 and sequence 5 give 0x00030005, which is 196613.
     */
    public static Integer getTrapSequenceNumber (Integer sequence, Integer resetCount) {
        int result = resetCount;
        result <<= 16;
        result |= sequence;
        return result;
    }
}
