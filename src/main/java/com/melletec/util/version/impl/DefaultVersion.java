package com.melletec.util.version.impl;

import com.melletec.util.version.Version;
import com.melletec.util.version.VersionException;
import com.melletec.util.version.VersionPart;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Here is the default Version algorithm implemented.
 * <p/>
 * The parts of the Version are compared as Integers, followed by their tails.
 * </p>
 *
 */
public class DefaultVersion
        implements Version {

    /**
     * The minimal number of the Elements of the Version.
     */
    private static final int MIN_ELEMENTS = 2;
    /**
     * The delimiters.
     */
    private String delimiters = null;
    /**
     * The list of the int values of the elements of the software version.
     */
    private List<VersionPart> valuePairVector = new ArrayList<VersionPart>();

    /**
     * Constructs the Version object using the default delimiters.
     *
     * @param pVersion The version.
     * @throws VersionException In case of invalid parameters.
     */
    public DefaultVersion(String pVersion) throws VersionException {
        this(pVersion, ".");
    }

    /**
     * Constructs the Version object using the provided delimiters.
     *
     * @param pVersion	The version.
     * @throws VersionException In case of invalid parameters.
     */
    public DefaultVersion(String pVersion, String pDelimiters)
            throws VersionException {
        if (pVersion == null) {
            throw new NullPointerException("pVersion");
        }
        if (pDelimiters == null) {
            throw new NullPointerException("pDelimiters");
        }
        // StringTokenizer treats each character of pDelimiters as a delimiter and skips empty
        // tokens, so "1..2" yields two parts, not three.
        final StringTokenizer versionTokenizer = new StringTokenizer(pVersion, pDelimiters);
        final int tokensQty = versionTokenizer.countTokens();

        // At least two parts are required so that getMajor and getMinor can read parts 0 and 1
        // without a null check. "7" fails with "Found 1".
        if (tokensQty < MIN_ELEMENTS) {
            throw new VersionException(
                    "Invalid Software Version (Ver=" + pVersion + ", Delim.=" + pDelimiters + "). "
                            + "The number of Elements is less then " + MIN_ELEMENTS + ". "
                            + "Found " + tokensQty + ".");
        }

        for (int i = 1; versionTokenizer.hasMoreTokens(); i++) {
            valuePairVector.add(getValuePair(versionTokenizer.nextToken()));
        }
        // This is set only after every part has parsed, so a failed parse leaves no half-built
        // object.
        delimiters = pDelimiters;
    }

    /**
     * Makes no sense here.
     */
    public boolean equals(Object obj) {
        // Any equals call, including lookups in collections, throws. Compare versions with
        // isEqualWith or compareTo.
        throw new UnsupportedOperationException("Use: isEquals instead of equals.");
    }

    /**
     * Returns the build as int. If the build is not present, then it is -1.
     *
     * @return The build as int.
     */
    public int getBuild() {
        // Index 3 is the fourth part. A version with three or fewer parts gives -1.
        final VersionPart versionValuePair = getValuePairAt(3);
        if (versionValuePair != null) {
            return versionValuePair.getVersion();
        }
        return -1;
    }

    /**
     * Returns the tail of the build.
     *
     * @return The tail of the build or null.
     */
    public String getBuildTail() {
        final VersionPart versionValuePair = getValuePairAt(3);
        if (versionValuePair != null) {
            return versionValuePair.getTail();
        }
        return null;
    }

    VersionPart getBuildValuePair() {
        return getValuePairAt(3);
    }

    /**
     * Returns the maint as int. If the maint is not present, then it is -1.
     *
     * @return The maint as int.
     */
    public int getMaint() {
        // Index 2 is the third part. A two-part version gives -1.
        final VersionPart versionValuePair = getValuePairAt(2);
        if (versionValuePair != null) {
            return versionValuePair.getVersion();
        }
        return -1;
    }

    /**
     * Returns the tail of the maint.
     *
     * @return The tail of the maint or null.
     */
    public String getMaintTail() {
        final VersionPart versionValuePair = getValuePairAt(2);
        if (versionValuePair != null) {
            return versionValuePair.getTail();
        }
        return null;
    }

    VersionPart getMaintValuePair() {
        return getValuePairAt(2);
    }

    /**
     * Returns the major as int.
     *
     * @return The major as int.
     */
    public int getMajor() {
        // No null check is needed because the constructor guarantees at least two parts.
        return getValuePairAt(0).getVersion();
    }

    /**
     * Returns the tail of the major.
     *
     * @return The tail of the major or null.
     */
    public String getMajorTail() {
        return getValuePairAt(0).getTail();
    }

    VersionPart getMajorValuePair() {
        return getValuePairAt(0);
    }

    /**
     * Returns the minor as int.
     *
     * @return The minor as int.
     */
    public int getMinor() {
        return getValuePairAt(1).getVersion();
    }

    /**
     * Returns the tail of the minor.
     *
     * @return The tail of the minor or null.
     */
    public String getMinorTail() {
        return getValuePairAt(1).getTail();
    }

    VersionPart getMinorValuePair() {
        return getValuePairAt(1);
    }

    /**
     * Parses a string into an int and a string tail if exists.
     *
     * @param pVer The version string.
     * @return Returns the part of the Version.
     */
    private VersionPart getValuePair(String pVer)
            throws VersionException {
        String tail = null;
        int ver = -1;
        int lastNum = -1;
        char chr;

        // This stops at the first non-digit. lastNum is then the index of the last leading digit.
        // For "12rc1" the loop stops at i=2, so lastNum=1, the number is "12" and the tail is
        // "rc1".
        for (int i = 0; i < pVer.length(); i++) {
            chr = pVer.charAt(i);
            if (chr > '9' || chr < '0') {
                lastNum = i - 1;
                break;
            }
        }
        String verStr;
        // lastNum stays -1 when the token is all digits and also when its first character is not a
        // digit. In that case the whole token is parsed, so "rc1" fails, while "-3" parses to -3
        // with no tail.
        if (lastNum >= 0) {
            verStr = pVer.substring(0, lastNum + 1);

            if (lastNum + 1 <= pVer.length()) {
                tail = pVer.substring(lastNum + 1);
            }

        } else {
            verStr = pVer;
        }

        // Values beyond int range, such as "99999999999", also end up as a VersionException.
        try {
            ver = Integer.parseInt(verStr);
        } catch (Exception e) {
            throw new VersionException("Failed to parse Software Version: " + pVer + ". "
                    + "The " + verStr + " is not Integer.");
        }
        return new VersionPart(ver, tail);
    }

    /**
     * Returns the value pair at the provided position or null if this position is not valid.
     *
     * @param pPos The position.
     * @return The value pair or null.
     */
    VersionPart getValuePairAt(int pPos) {
        if (valuePairVector.size() > pPos) {
            return valuePairVector.get(pPos);
        }
        return null;
    }

    /**
     * Returns the string representation of the version.
     */
    public String getVersion() {
        // Parts are always joined with ".", whatever delimiters were used to build the version, so
        // "1-2" built with "-" reads back as "1.2".
        String retVal = "";
        for (int i = 0; i < size(); i++) {
            VersionPart versionValuePair = getValuePairAt(i);
            if (i > 0) {
                retVal = retVal + ".";
            }
            retVal = retVal + versionValuePair.getAsString();
        }

        return retVal;
    }

    /**
     * Returns the number of the Elements of the Version.
     *
     * @return The number of the Elements of the Version.
     */
    public int size() {
        return valuePairVector.size();
    }

    /**
     * Returns the string representation of the Version.
     */
    public String toString() {
        String retVal = "";
        for (int i = 0; i < size(); i++) {
            VersionPart versionValuePair = getValuePairAt(i);
            switch (i) {
                case 0:
                    retVal += "Major = ";
                    break;
                case 1:
                    retVal += ", Minor = ";
                    break;
                case 2:
                    retVal += ", Maint = ";
                    break;
                case 3:
                    retVal += ", Build = ";
                    break;
                default:
                    retVal += ", ";
                    break;
            }
            retVal = retVal + versionValuePair.toString();
        }

        return retVal;
    }

    public VersionPart getPart(int index) {
        return getValuePairAt(index);
    }

    public boolean isNewerThan(Version version) {
        return this.compareTo(version) > 0;
    }

    public boolean isNewerOrEqualWith(Version version) {
        return this.compareTo(version) >= 0;
    }

    public boolean isOlderOrEqualWith(Version version) {
        return this.compareTo(version) <= 0;
    }

    public boolean isOlderThan(Version version) {
        return this.compareTo(version) < 0;
    }

    public boolean isEqualWith(Version version) {
        return this.compareTo(version) == 0;
    }

    public int compareTo(Version version)
            throws NullPointerException {
        return compare(this, version);
    }

    public int compare(Version v1, Version v2) {
        if (v1 == null) {
            throw new NullPointerException("pVersion");
        }
        if (v2 == null) {
            throw new NullPointerException("pVersion");
        }

        int i;
        // The first differing part decides. If all shared parts are equal, the longer version is
        // newer: 1.2.0 is newer than 1.2. Only size and getPart are used, so v2 may be any
        // Version.
        for (i = 0; i < v1.size(); i++) {
            if (i >= v2.size()) {
                return 1;
            }

            final int compVal = v1.getPart(i).compareTo(v2.getPart(i));

            if (compVal != 0) {
                return compVal;
            }
        }

        if (i < v2.size()) {
            return -1;
        }

        return 0;
    }

    /**
     * This is a string prefix test on the dotted form that matches whole parts only. "1.2" is a
     * superset of "1.2.3", but not of "1.20".
     */
    public boolean isSupersetOf(Version version) {
        final String minSuppVersion = version.getVersion();
        final String actualVersion = this.getVersion();
        return minSuppVersion.equals(actualVersion) || minSuppVersion.startsWith(actualVersion + ".");
    }

}
