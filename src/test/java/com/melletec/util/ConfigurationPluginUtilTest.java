/*
 * Points the program at the built home folder, then asks the shared plugin utility for the
 * configuration plugins declared by the jars there. Each kind must resolve to the expected class,
 * and an equipment class without a section factory must yield null.
 */
package com.melletec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melletec.vl.configuration.errors.VlConfigurationErrorHandler;
import com.melletec.vl.configuration.info.VlConfigSectionFactory;
import com.melletec.vl.model.VlConfigFileImporter;
import com.melletec.vl.model.VlConfigurationBackup;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reads the configuration plugins from the plugin jars of the home folder, as the program does.
 */
public class ConfigurationPluginUtilTest {

    @BeforeClass
    public static void home() {
        // Values already given, for instance on the command line, are kept; the defaults are set
        // only when absent. target/home is resolved against the working directory, which must hold
        // the build's home folder.
        if (System.getProperty("com.melletec.platform") == null) {
            System.setProperty("com.melletec.platform", "local");
        }
        if (System.getProperty("com.melletec.home") == null) {
            System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());
        }
    }

    @Test
    public void findsTheConfigurationPluginsOfTheDescriptors() {
        ConfigurationPluginUtil util = ConfigurationPluginUtil.getInstance();
        assertEquals(VlConfigSectionFactory.class,
                util.getEquipmentConfigSectionFactory("com.melletec.vl.model.VlSUConfiguration").getClass());
        // An equipment class with no configuration section factory gives null.
        assertNull(util.getEquipmentConfigSectionFactory("com.melletec.vl.model.VlSUPerformance"));
        // Each list is expected to hold the expected plugin class as its first element.
        assertEquals(VlConfigurationErrorHandler.class, util.getConfigErrorHandlers().get(0).getClass());
        assertEquals(VlConfigurationBackup.class, util.getAvailableConfigurationBackupClasses().get(0).getClass());
        assertEquals(VlConfigFileImporter.class, util.getConfigFileImporters().get(0).getClass());
    }
}
