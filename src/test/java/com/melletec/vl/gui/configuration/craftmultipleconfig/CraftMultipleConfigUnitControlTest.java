/*
 * Drives two unit control forms of the craft multiple configuration the way their editor does:
 * fillUI from an entity, a change in a combo box on the form's page, configureEntity, and then
 * either a second fill or configureMOs on managed objects. The first test checks that 0 chosen for
 * the set-defaults combo survives the write into the entity and a refill. The second checks that a
 * LED type set to disabled in threshold mode is written into a threshold row passed to
 * configureMOs.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import static org.junit.Assert.assertEquals;

import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.UnitControlConfigFormTest;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigUnitControlConfigForm;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigUnitControlPanel;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.mo.sul.VlSulLedSettings;
import com.melletec.vl.mo.sul.VlSulThresholdTableEntry;
import com.melletec.vl.mo.sul.constants.LedMode;
import com.melletec.vl.mo.sul.constants.LedType;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigUnitControlPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The unit control pages of the craft multiple configuration, as their editor runs them: fill
 * from the entity, an edit, configureEntity on OK, and configureMOs on the units' objects.
 */
public class CraftMultipleConfigUnitControlTest {

    /** The texts come from the plugins of the home folder, as at the start. */
    @BeforeClass
    public static void readPlugins() {
        UnitControlConfigFormTest.readPlugins();
    }

    private static Object page(JComponent ui) {
        // The page is the view inside the scroll pane that is the UI's first child.
        return ((JScrollPane) ui.getComponent(0)).getViewport().getView();
    }

    @Test
    public void choosingNoDefaultsIsKeptWhenThePageOpensAgain() {
        CraftMultipleConfigEntity entity = new CraftMultipleConfigEntity();
        VlUnitControlExtendedScalar unitControl = new VlUnitControlExtendedScalar();
        // The entity starts at 3, so a refill that showed the old value would not pass as 0.
        unitControl.setBrzaccVLSetDefaults(3);
        entity.getVlUnitControlScalars().add(unitControl);
        CraftMultipleConfigUnitControlConfigForm<CraftMultipleConfigEntity> form =
                new CraftMultipleConfigUnitControlConfigForm<CraftMultipleConfigEntity>(entity, null, new JButton(), new JCheckBox());
        form.fillUI(entity);
        MultipleConfigUnitControlPanel panel = (MultipleConfigUnitControlPanel) page(form.getUI());
        FormUtil.setSelectedValue(panel.getDefaultConfigCmb(), 0);
        form.configureEntity(entity);
        // Filling again from the entity must show the 0 that configureEntity stored, not the
        // starting 3.
        form.fillUI(entity);
        assertEquals(0, FormUtil.getSelectedValue(panel.getDefaultConfigCmb()));
    }

    @Test
    public void aThresholdRowSetToDisabledReachesTheUnit() {
        CraftSulMultipleConfigEntity entity = new CraftSulMultipleConfigEntity();
        CraftSulMultipleConfigUnitControlConfigForm<CraftSulMultipleConfigEntity> form =
                new CraftSulMultipleConfigUnitControlConfigForm<CraftSulMultipleConfigEntity>(entity, null, new JButton(), new JCheckBox());
        form.fillUI(entity);
        CraftSulMultipleConfigUnitControlPanel panel = (CraftSulMultipleConfigUnitControlPanel) page(form.getUI());
        // Threshold LED mode first, then type one set to disabled.
        FormUtil.setSelectedValue(panel.getCmbLedMode(), LedMode.threshold.value());
        FormUtil.setSelectedValue(panel.getCmbTypeOne(), LedType.typeDisabled.value());
        // configureEntity returns the refusals; an empty list means the entry was accepted.
        assertEquals(0, form.configureEntity(entity).size());

        // The row begins as an RSSI row for LED 1, so the assertion shows configureMOs overwrote
        // its type.
        VlSulThresholdTableEntry row = new VlSulThresholdTableEntry();
        row.setLedNumber(1);
        row.setLedType(LedType.typeRSSI.value());
        row.setLedThMode(1);
        row.setLedTarget(-50);
        List<Object> mos = new ArrayList<Object>();
        // Each object type is wrapped in UnifiedMOSupport together with its class: one LED
        // settings object and the single threshold row.
        mos.add(new UnifiedMOSupport<VlSulLedSettings>(VlSulLedSettings.class, Arrays.asList(new VlSulLedSettings())));
        mos.add(new UnifiedMOSupport<VlSulThresholdTableEntry>(VlSulThresholdTableEntry.class, Arrays.asList(row)));
        form.configureMOs(mos);
        // getLedType returns a boxed value, so the expected value is boxed to compare equal.
        assertEquals(Integer.valueOf(LedType.typeDisabled.value()), row.getLedType());
    }
}
