/*
 * Version domain that includes a version when it compares newer than or equal to the lower limit
 * given at construction.
 */
package com.melletec.util.version.impl;

import com.melletec.util.version.Version;
import com.melletec.util.version.VersionDomain;

public class RangeAboveOrEqualVersionDomain implements VersionDomain {

    private Version lowerLimit;

    public RangeAboveOrEqualVersionDomain(Version version) {
        lowerLimit = version;
    }

    public boolean includes(Version version) {
        return version.isNewerOrEqualWith(lowerLimit);
    }
}
