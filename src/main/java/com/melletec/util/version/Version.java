/*
 * Declares a version whose numbered parts can be read by position through size and getPart, or
 * through the named accessors, each paired with a text tail. Ordering is available both through
 * compareTo and through the named comparison methods.
 */
package com.melletec.util.version;

/**
 * A software version made of numbered parts (major, minor, maint, build, ...).
 */
public interface Version extends Comparable<Version> {

    int getMajor();

    String getMajorTail();

    int getMinor();

    String getMinorTail();

    int getMaint();

    String getMaintTail();

    int getBuild();

    String getBuildTail();

    /**
     * @return the dotted form of the version.
     */
    String getVersion();

    int size();

    VersionPart getPart(int index);

    boolean isNewerThan(Version version);

    boolean isNewerOrEqualWith(Version version);

    boolean isOlderThan(Version version);

    boolean isOlderOrEqualWith(Version version);

    boolean isEqualWith(Version version);

    boolean isSupersetOf(Version version);
}
