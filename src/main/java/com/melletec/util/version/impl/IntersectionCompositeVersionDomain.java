/*
 * Combines several version domains so that a version is included only when every added domain
 * includes it. With no domains added, includes returns true for any version.
 */
package com.melletec.util.version.impl;

import com.melletec.util.version.Version;
import com.melletec.util.version.VersionDomain;

import java.util.HashSet;
import java.util.Set;

public class IntersectionCompositeVersionDomain implements VersionDomain {

    /**
     * Held in a HashSet, so adding the same domain instance twice does not change the test.
     */
    private Set<VersionDomain> versions;

    public IntersectionCompositeVersionDomain() {
        versions = new HashSet<VersionDomain>();
    }

    public void addInterval(VersionDomain versionInterval) {
        versions.add(versionInterval);
    }

    public boolean includes(Version version) {
        for (VersionDomain range : versions) {
            if (!range.includes(version)) {
                return false;
            }
        }
        return true;
    }
}
