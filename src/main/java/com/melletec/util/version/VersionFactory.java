/*
 * Creates versions and parses domain text into nested domains. The text splits on "|" into
 * alternatives, and each alternative splits on "," into conditions. Each condition becomes a
 * domain, the conditions of one alternative go into an intersection, and every intersection is
 * added to a single union. For example ">=5.1,<=5.2|*" yields a union of two intersections: the
 * first holds a lower and an upper bound, the second a universal domain.
 */
package com.melletec.util.version;

import com.melletec.util.version.impl.DefaultVersion;
import com.melletec.util.version.impl.IntersectionCompositeVersionDomain;
import com.melletec.util.version.impl.RangeAboveOrEqualVersionDomain;
import com.melletec.util.version.impl.UnionCompositeVersionDomain;
import com.melletec.util.version.impl.UniversalVersionDomain;

/**
 * Creates versions and version domains.
 * <p/>
 * A domain is written as the filters give it: "&gt;=5.1" (that version or newer), "&lt;=5.2"
 * (that version or older) or "*" (every version). Conditions joined with "," must all hold;
 * alternatives are separated with "|".
 */
public class VersionFactory {

    /**
     * Single shared instance; the class has no fields of its own besides this one, so one object
     * serves every caller.
     */
    private static final VersionFactory INSTANCE = new VersionFactory();

    private VersionFactory() {
    }

    public static VersionFactory getInstance() {
        return INSTANCE;
    }

    public Version createVersion(String version) throws VersionException {
        return new DefaultVersion(version);
    }

    public Version createVersion(String version, String delimiters) throws VersionException {
        return new DefaultVersion(version, delimiters);
    }

    public VersionDomain createUniversalDomain() {
        return new UniversalVersionDomain();
    }

    public VersionDomain createDomain(String domain) throws VersionException {
        if (domain == null) {
            throw new NullPointerException("domain");
        }
        // split takes a regular expression, so the bar must be escaped. An empty domain gives one
        // empty alternative, whose empty condition then fails in createCondition. A leading "|"
        // also fails, because it produces an empty alternative too.
        final String[] alternatives = domain.split("\\|");
        final UnionCompositeVersionDomain union = new UnionCompositeVersionDomain();
        for (String alternative : alternatives) {
            final IntersectionCompositeVersionDomain intersection =
                    new IntersectionCompositeVersionDomain();
            for (String condition : alternative.split(",")) {
                // Conditions are trimmed, so ">=5.1 , <=5.2" parses the same as the text without
                // spaces.
                intersection.addInterval(createCondition(condition.trim()));
            }
            union.addInterval(intersection);
        }
        return union;
    }

    private VersionDomain createCondition(String condition) throws VersionException {
        if (condition.equals("*")) {
            return createUniversalDomain();
        }
        if (condition.startsWith(">=")) {
            // The text after the two-character operator is trimmed as well, so ">= 5.1" is
            // accepted; a version that can't be parsed surfaces as a VersionException.
            return new RangeAboveOrEqualVersionDomain(createVersion(condition.substring(2).trim()));
        }
        if (condition.startsWith("<=")) {
            final Version upperLimit = createVersion(condition.substring(2).trim());
            // Anonymous upper-bound domain that keeps upperLimit and includes a version when
            // isOlderOrEqualWith reports it at or below that limit.
            return new VersionDomain() {
                public boolean includes(Version version) {
                    return version.isOlderOrEqualWith(upperLimit);
                }
            };
        }
        // Any other operator, such as ">" or "=", or an empty condition, stops parsing of the
        // whole domain.
        throw new VersionException("Invalid version domain: " + condition);
    }
}
