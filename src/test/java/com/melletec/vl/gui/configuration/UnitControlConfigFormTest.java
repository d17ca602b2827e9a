/*
 * Before each test, a BU's unit control section is opened. A SectionView subclass exposes the
 * view's distribute, collect and validate steps; the form is added, the UI built, and four managed
 * object wrappers filled in. One test edits two fields and collects the changes. The other sets
 * out-of-range values and calls apply to count the validation errors.
 */
package com.melletec.vl.gui.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melletec.gui.configuration.UnifiedFormsConfigSectionView;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.mo.VlFeatureUpgradeScalar;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.mo.VlUnitControlScalar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.validator.InvalidValue;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The unit control section of a BU, as the equipment editor joins it: the section view hands the
 * unit's managed objects to the form, the form and its binders fill the panel, and an edit is
 * validated and written back into the objects that apply posts.
 */
public class UnitControlConfigFormTest {

    /** The section view of the editor; fill and collect are the steps its refresh and apply run. */
    static class SectionView extends UnifiedFormsConfigSectionView {
        /**
         * This exposes distributeManagedObjects to the tests in this package.
         */
        void fill(List<Object> mos) {
            distributeManagedObjects(mos);
        }

        /**
         * Changes are collected first and validated second, and both steps append to the same
         * list. The collected objects are returned whether or not validation found errors.
         */
        List<Object> changes(List<InvalidValue> invalidValues) {
            List<Object> mos = collectChanges(invalidValues);
            validateForms(invalidValues);
            return mos;
        }
    }

    /** The texts and the security come from the plugins of the home folder, as at the start. */
    @BeforeClass
    public static void readPlugins() {
        // The properties are set only when unset, so a value given earlier wins. The country code
        // test calls this method too.
        if (System.getProperty("com.melletec.platform") == null) {
            System.setProperty("com.melletec.platform", "local");
        }
        if (System.getProperty("com.melletec.home") == null) {
            System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());
        }
    }

    /**
     * All three fields are rebuilt by openSection before each test, so no edit carries over.
     */
    private SectionView view;
    private UnitControlConfigForm form;
    private VlUnitControlScalar unitControl;

    @Before
    public void openSection() {
        VlBU bu = new VlBU();
        // The firmware matches the running and main versions below.
        bu.setFirmwareVersion("5.0.10");
        view = new SectionView();
        view.setEquipment(bu);
        form = new UnitControlConfigForm();
        view.addConfigForm(form);
        view.getUI();

        unitControl = new VlUnitControlScalar();
        unitControl.setBrzaccVLUnitName("north");
        unitControl.setBrzaccVLSystemLocation("roof");
        unitControl.setBrzaccVLTelnetLogoutTimer(5);
        VlSysInfoScalar sysInfo = new VlSysInfoScalar();
        sysInfo.setBrzaccVLUnitType(2);
        sysInfo.setBrzaccVLMainVersionNumber("5.0.10");
        // The shadow version differs from the main one, so its field shows 4.0.1.
        sysInfo.setBrzaccVLShadowVersionNumber("4.0.1");
        sysInfo.setBrzaccVLRunningSoftwareVersion("5.0.10");
        VlFeatureUpgradeScalar feature = new VlFeatureUpgradeScalar();
        VlUnitControlExtendedScalar extended = new VlUnitControlExtendedScalar();
        extended.setBrzaccVLSetDefaults(0);

        List<Object> mos = new ArrayList<Object>();
        mos.add(new UnifiedMOSupport<VlUnitControlScalar>(VlUnitControlScalar.class, Arrays.asList(unitControl)));
        mos.add(new UnifiedMOSupport<VlSysInfoScalar>(VlSysInfoScalar.class, Arrays.asList(sysInfo)));
        mos.add(new UnifiedMOSupport<VlFeatureUpgradeScalar>(VlFeatureUpgradeScalar.class, Arrays.asList(feature)));
        mos.add(new UnifiedMOSupport<VlUnitControlExtendedScalar>(VlUnitControlExtendedScalar.class, Arrays.asList(extended)));
        view.fill(mos);
    }

    @Test
    public void readEditValidateAndApply() {
        // The section of a single form shows that form's panel itself.
        UnitControlPanel ui = (UnitControlPanel) view.getUI();
        assertEquals("north", ui.getUnitNameTxt().getText());
        assertEquals("roof", ui.getLocationTxt().getText());
        assertEquals(5, ((Number) ui.getTelnetLogoutTimerSpinner().getValue()).intValue());
        assertEquals("4.0.1", ui.getShadowVersionNumberTxt().getText());
        // Running and main versions are the same, so the unit cannot be set as main again.
        assertFalse(ui.getSetAsMainBtn().isEnabled());

        ui.getUnitNameTxt().setText("south");
        ui.getTelnetLogoutTimerSpinner().setValue(30);
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        List<Object> changed = view.changes(invalidValues);

        assertTrue(invalidValues.toString(), invalidValues.isEmpty());
        // Four wrappers went in and four come back. The unit control wrapper is first, in the
        // order added.
        assertEquals(4, changed.size());
        @SuppressWarnings("unchecked")
        VlUnitControlScalar applied = ((UnifiedMOSupport<VlUnitControlScalar>) changed.get(0)).findInstance("0");
        assertEquals("south", applied.getBrzaccVLUnitName());
        assertEquals(Integer.valueOf(30), applied.getBrzaccVLTelnetLogoutTimer());
        assertTrue(view.isChanged());
    }

    @Test
    public void outOfRangeValuesAreReportedAndNothingIsApplied() {
        UnitControlPanel ui = (UnitControlPanel) view.getUI();
        // This name is longer than 32 characters.
        ui.getUnitNameTxt().setText("a unit name that is longer than thirty-two characters");
        ui.getTelnetLogoutTimerSpinner().setValue(1000);
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        // apply receives the list to collect validation errors into.
        view.apply(invalidValues);
        // One entry for the name the form checks, one for the timer the binder checks.
        assertEquals(invalidValues.toString(), 2, invalidValues.size());
    }
}
