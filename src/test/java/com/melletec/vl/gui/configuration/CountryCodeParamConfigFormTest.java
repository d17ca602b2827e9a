/*
 * Reuses UnitControlConfigFormTest's plugin setup and SectionView to open the country code section
 * of an AU. The section is filled with a frequency scalar, a country parameter scalar and one
 * parameter table entry. The test checks the panel's country code text and table row count.
 */
package com.melletec.vl.gui.configuration;

import static org.junit.Assert.assertEquals;

import com.melletec.mo.UnifiedMOSupport;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlFrequencyScalar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The country code section of an AU, filled from the unit's managed objects as the section view's
 * refresh does.
 */
public class CountryCodeParamConfigFormTest {

    @BeforeClass
    public static void readPlugins() {
        // The other class's setup sets the platform and home properties only if they are unset.
        UnitControlConfigFormTest.readPlugins();
    }

    @Test
    public void anAUWithoutALearningValueShowsItsCountryCode() {
        VlAU au = new VlAU();
        au.setBasicType(1);
        UnitControlConfigFormTest.SectionView view = new UnitControlConfigFormTest.SectionView();
        view.setEquipment(au);
        view.addConfigForm(new CountryCodeParamConfigForm());
        // The UI is built before the objects are handed over, the same order the unit control test
        // uses.
        view.getUI();

        // the unit reports no country code learning value
        VlFrequencyScalar frequency = new VlFrequencyScalar();
        frequency.setBrzaccVLSelectSubBandIndex(1);
        VlCountryDependentParamsScalar country = new VlCountryDependentParamsScalar();
        // The unit's text carries a prefix, and the panel is expected to show only the number
        // "1000".
        country.setBrzaccVLCountryCode("Country Code: 1000");
        VlCountryDependentParamEntry subBand = new VlCountryDependentParamEntry();
        subBand.setBrzaccVLCountryDependentParameterTableIdx(1);
        List<Object> mos = new ArrayList<Object>();
        // Each object is wrapped in UnifiedMOSupport together with its class.
        mos.add(new UnifiedMOSupport<VlFrequencyScalar>(VlFrequencyScalar.class, Arrays.asList(frequency)));
        mos.add(new UnifiedMOSupport<VlCountryDependentParamsScalar>(VlCountryDependentParamsScalar.class, Arrays.asList(country)));
        mos.add(new UnifiedMOSupport<VlCountryDependentParamEntry>(VlCountryDependentParamEntry.class, Arrays.asList(subBand)));
        view.fill(mos);

        CountryCodeParamPanel ui = (CountryCodeParamPanel) view.getUI();
        assertEquals("1000", ui.getCountryCodeTxt().getText());
        // The single entry gives a single table row.
        assertEquals(1, ui.getCountryCodeParametersTbl().getRowCount());
    }
}
