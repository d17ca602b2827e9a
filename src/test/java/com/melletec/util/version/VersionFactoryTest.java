/*
 * Parses dotted version strings with VersionFactory and checks how the resulting Version objects
 * order against each other. It also builds VersionDomain filters from comparison terms and checks
 * which versions they include. A single part, a part with no number and an unknown domain operator
 * each raise VersionException.
 */
package com.melletec.util.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionFactoryTest {

    private final VersionFactory factory = VersionFactory.getInstance();

    private Version v(String version) {
        return factory.createVersion(version);
    }

    @Test
    public void comparesPartsAsNumbersThenTails() {
        // Parts compare as numbers: 10 is greater than 9, although "10" sorts before "9" as text.
        assertTrue(v("5.10").isNewerThan(v("5.9")));
        assertTrue(v("5.1.21").isNewerOrEqualWith(v("5.1")));
        // A missing maintenance part ranks below an explicit 0.
        assertTrue(v("5.1").isOlderThan(v("5.1.0")));
        assertTrue(v("6.0.3").isEqualWith(v("6.0.3")));
        // A tail after the last number ranks above no tail, and tails compare in order, so rc1 is
        // below rc2.
        assertTrue(v("5.2rc1").isNewerThan(v("5.2")));
        assertTrue(v("5.2rc1").isOlderThan(v("5.2rc2")));
        // getVersion gives back the string as it was passed, tail and build included.
        assertEquals("5.2rc1.7", v("5.2rc1.7").getVersion());
    }

    @Test
    public void readsFirmwareFileNamesWithOtherDelimiters() {
        // Only the given delimiter splits parts, so ".bin" stays as the maintenance part's tail.
        // The build is -1 when there is none.
        Version version = factory.createVersion("6_0_10.bin", "_");
        assertEquals(6, version.getMajor());
        assertEquals(0, version.getMinor());
        assertEquals(10, version.getMaint());
        assertEquals(".bin", version.getMaintTail());
        assertEquals(-1, version.getBuild());
    }

    @Test(expected = VersionException.class)
    public void rejectsASinglePart() {
        v("7");
    }

    @Test(expected = VersionException.class)
    public void rejectsAPartWithoutNumber() {
        v("5.x");
    }

    @Test
    public void domainsOfTheFilters() {
        VersionDomain above = factory.createDomain(">=5.1.21");
        assertTrue(above.includes(v("5.1.21")));
        assertTrue(above.includes(v("6.0")));
        assertFalse(above.includes(v("5.1.20")));

        VersionDomain below = factory.createDomain("<=5.2");
        assertTrue(below.includes(v("5.2")));
        assertFalse(below.includes(v("5.2.1")));

        // A comma joins terms that must all hold, and a bar separates alternatives. 5.1.5 falls in
        // the first range, 6.1 in the second, and 5.5 in neither.
        VersionDomain range = factory.createDomain(">=5.1,<=5.2|>=6.0");
        assertTrue(range.includes(v("5.1.5")));
        assertFalse(range.includes(v("5.5")));
        assertTrue(range.includes(v("6.1")));

        assertTrue(factory.createUniversalDomain().includes(v("0.1")));
    }

    @Test(expected = VersionException.class)
    public void rejectsAnUnknownDomain() {
        factory.createDomain("~5.1");
    }
}
