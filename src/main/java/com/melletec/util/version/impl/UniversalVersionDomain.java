/*
 * Version domain that includes every version, whatever is passed in.
 */
package com.melletec.util.version.impl;

import com.melletec.util.version.Version;
import com.melletec.util.version.VersionDomain;

public class UniversalVersionDomain implements VersionDomain {

    public boolean includes(Version version) {
        return true;
    }
}
