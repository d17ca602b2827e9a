/*
 * Holds one numeric element of a version together with optional trailing text, renders it back as
 * written, and orders parts first by number and then by tail.
 */
package com.melletec.util.version;

/**
 * One element of a version: its number and the text that follows the number, if any
 * (e.g. "12rc1" is 12 with the tail "rc1").
 */
public class VersionPart implements Comparable<VersionPart> {

    private final int version;
    private final String tail;

    public VersionPart(int version, String tail) {
        this.version = version;
        this.tail = tail;
    }

    public int getVersion() {
        return version;
    }

    public String getTail() {
        return tail;
    }

    /**
     * @return the part as it was written: the number followed by its tail.
     */
    public String getAsString() {
        // A null tail prints just the number, so 12 with no tail gives "12" rather than "12null".
        return tail == null ? String.valueOf(version) : version + tail;
    }

    /**
     * Compares the numbers, then the tails as text; a part without a tail comes first.
     */
    public int compareTo(VersionPart other) {
        if (version != other.version) {
            // Compares explicitly rather than subtracting, so numbers of opposite sign can't
            // overflow; 3 against 12 gives -1.
            return version < other.version ? -1 : 1;
        }
        if (tail == null) {
            return other.tail == null ? 0 : -1;
        }
        if (other.tail == null) {
            return 1;
        }
        // Tails compare as plain text, so "rc10" sorts before "rc2".
        return tail.compareTo(other.tail);
    }

    public String toString() {
        return getAsString();
    }
}
