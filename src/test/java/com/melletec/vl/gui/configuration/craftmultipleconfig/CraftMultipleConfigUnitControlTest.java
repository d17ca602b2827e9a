package com.melletec.vl.gui.configuration.craftmultipleconfig;

import static org.junit.Assert.assertEquals;

import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigUnitControlPanel;

import java.io.File;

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
        if (System.getProperty("com.melletec.platform") == null) {
            System.setProperty("com.melletec.platform", "local");
        }
        if (System.getProperty("com.melletec.home") == null) {
            System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());
        }
    }

    private static Object page(JComponent ui) {
        return ((JScrollPane) ui.getComponent(0)).getViewport().getView();
    }

    @Test
    public void choosingNoDefaultsIsKeptWhenThePageOpensAgain() {
        CraftMultipleConfigEntity entity = new CraftMultipleConfigEntity();
        VlUnitControlExtendedScalar unitControl = new VlUnitControlExtendedScalar();
        unitControl.setBrzaccVLSetDefaults(3);
        entity.getVlUnitControlScalars().add(unitControl);
        CraftMultipleConfigUnitControlConfigForm<CraftMultipleConfigEntity> form =
                new CraftMultipleConfigUnitControlConfigForm<CraftMultipleConfigEntity>(entity, null, new JButton(), new JCheckBox());
        form.fillUI(entity);
        MultipleConfigUnitControlPanel panel = (MultipleConfigUnitControlPanel) page(form.getUI());
        FormUtil.setSelectedValue(panel.getDefaultConfigCmb(), 0);
        form.configureEntity(entity);
        form.fillUI(entity);
        assertEquals(0, FormUtil.getSelectedValue(panel.getDefaultConfigCmb()));
    }
}
