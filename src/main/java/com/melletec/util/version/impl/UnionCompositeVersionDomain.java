/*
 * Combines several version domains so that a version is included as soon as any added domain
 * includes it. With no domains added, includes returns false for every version.
 */
package com.melletec.util.version.impl;

import com.melletec.util.version.Version;
import com.melletec.util.version.VersionDomain;

import java.util.HashSet;
import java.util.Set;

public class UnionCompositeVersionDomain implements VersionDomain {

    private Set<VersionDomain> versions;

    public UnionCompositeVersionDomain() {
        versions = new HashSet<VersionDomain>();
    }

    public void addInterval(VersionDomain versionInterval) {
        versions.add(versionInterval);
    }

    public boolean includes(Version version) {
        // Stops at the first domain that matches, so later domains are not consulted.
        for (VersionDomain range : versions) {
            if (range.includes(version)) {
                return true;
            }
        }
        return false;
    }
}
