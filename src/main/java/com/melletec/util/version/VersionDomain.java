/*
 * Lets callers test whether a given version belongs to a set of versions.
 */
package com.melletec.util.version;

/**
 * A set of versions, such as "5.1 or newer".
 */
public interface VersionDomain {

    boolean includes(Version version);
}
