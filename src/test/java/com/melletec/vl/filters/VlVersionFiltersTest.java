/*
 * Asks AttributeFilterUtil which attributes of a managed-object class match a given unit, and
 * checks the answer against the unit's model, firmware version and hardware revision.
 * RevisionScalar carries its own filter annotations, in two groups. The other tests use the
 * program's performance and adaptive modulation scalar classes.
 */
package com.melletec.vl.filters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melletec.meta.filters.AttributeFilterUtil;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.Filters;
import com.melletec.meta.filters.FiltersOn;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;

import java.util.Arrays;

import org.junit.Test;

/**
 * Which managed object attributes a unit gets, by its software version, model and hardware
 * revision, as the driver decides before reading or writing a unit.
 */
public class VlVersionFiltersTest {

    private static boolean attributeOf(VlEquipment unit, Class<?> moClass, String attribute) {
        // The matched attribute names come back as an array and are searched as a list.
        return Arrays.asList(AttributeFilterUtil.getMatchedAttributes(unit, moClass)).contains(attribute);
    }

    /**
     * Generic, so the caller gets back the VlAU or VlBU it passed in, ready to use.
     */
    private static <E extends VlEquipment> E unit(E unit, int type, String firmware, String hwRevision) {
        unit.setType(type);
        unit.setFirmwareVersion(firmware);
        unit.setHardwareRevision(hwRevision);
        return unit;
    }

    /** An attribute of release 6, or of any release on revision C units. */
    public static class RevisionScalar {
        /**
         * Two FiltersOn groups: software version 6.0 or higher, or hardware revision C.
         */
        @Filters(values = {
            @FiltersOn(filters = @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=6.0"})),
            @FiltersOn(filters = @Filter(filterClass = MultipleMatchFilter.class, values = {"hardwareRevision", "C"}))})
        public Integer getRate() {
            // Only the annotations are read; the getter's value is never used.
            return null;
        }
    }

    @Test
    public void anAttributeWithSeveralGroupsNeedsOneOfThem() {
        // 6.0.1 passes the version group on revision E; 5.5.3 passes only on revision C; 5.5.3 on
        // E passes neither.
        assertTrue(attributeOf(unit(new VlAU(), VlEquipment.VlType_auBS, "6.0.1", "E"), RevisionScalar.class, "rate"));
        assertTrue(attributeOf(unit(new VlAU(), VlEquipment.VlType_auBS, "5.5.3", "C"), RevisionScalar.class, "rate"));
        assertFalse(attributeOf(unit(new VlAU(), VlEquipment.VlType_auBS, "5.5.3", "E"), RevisionScalar.class, "rate"));
    }

    @Test
    public void ethernetFrameSizeOnlyForBridgesOfRelease6() {
        String frameSize = "brzaccVLEthernetFrameSize";
        // A B10 bridge at 6.0.1 gets the attribute; the same bridge at 5.5.3 does not, nor does an
        // AU at 6.0.1, so the model matters as well as the version.
        assertTrue(attributeOf(unit(new VlBU(), VlEquipment.VlType_bu_B10, "6.0.1", "E"), VlPerformanceParamsScalar.class, frameSize));
        assertFalse(attributeOf(unit(new VlBU(), VlEquipment.VlType_bu_B10, "5.5.3", "E"), VlPerformanceParamsScalar.class, frameSize));
        assertFalse(attributeOf(unit(new VlAU(), VlEquipment.VlType_auBS, "6.0.1", "E"), VlPerformanceParamsScalar.class, frameSize));
    }

    @Test
    public void newAdaptiveModulationNeedsRevisionAndOneOfTheVersionRanges() {
        String upperRate = "brzaccVLAdaptiveModulationPacketNoOnUpperRate";
        // 5.1.25 on C and 6.1.0 on G match. 5.5.0 on C fails on the version alone, and 6.1.0 on A
        // fails on the revision alone.
        assertTrue(attributeOf(unit(new VlAU(), VlEquipment.VlType_auBS, "5.1.25", "C"), VlAdaptiveModParamsScalar.class, upperRate));
        assertTrue(attributeOf(unit(new VlAU(), VlEquipment.VlType_auBS, "6.1.0", "G"), VlAdaptiveModParamsScalar.class, upperRate));
        assertFalse(attributeOf(unit(new VlAU(), VlEquipment.VlType_auBS, "5.5.0", "C"), VlAdaptiveModParamsScalar.class, upperRate));
        assertFalse(attributeOf(unit(new VlAU(), VlEquipment.VlType_auBS, "6.1.0", "A"), VlAdaptiveModParamsScalar.class, upperRate));
    }
}
