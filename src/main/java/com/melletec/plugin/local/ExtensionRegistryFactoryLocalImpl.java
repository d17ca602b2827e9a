package com.melletec.plugin.local;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.plugin.impl.ExtensionRegistryImpl;
import com.melletec.plugin.impl.PluginScanner;
import com.melletec.util.Settings;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Extension registry factory for the stand alone application scenario.
 * Plugins are loaded from the "plugins" folder of the application directory.
 */
public class ExtensionRegistryFactoryLocalImpl extends ExtensionRegistryFactory {
    private static final Logger logger = Logger.getLogger(ExtensionRegistryFactoryLocalImpl.class);

    /**
     * Shared by all factory instances. It is built and configured on the first
     * successful findExtensionRegistry call and returned as is on later calls.
     */
    private static ExtensionRegistryImpl instance = null;

    @Override
    public IExtensionRegistry findExtensionRegistry() {
        if (instance == null) {
            ExtensionRegistryImpl registry = new ExtensionRegistryImpl();
            // find plugins
            try {
                String pluginDir = Settings.instance().getApplicationDir() + "/plugins";
                logger.info("Scan plugins directory [" + pluginDir + "] ...");
                List<String> xmlString = PluginScanner.scanFolderForJaredTextResources(pluginDir, "plugin.xml");
                registry.configureFromStrings(xmlString);
                logger.info("Scan plugins directory [" + pluginDir + "] finished.");
            } catch (Exception e) {
                // Checked failures from scanning or configuration surface as unchecked exceptions,
                // with the original exception as the cause.
                throw new RuntimeException(e);
            }
            instance = registry;
        }

        return instance;
    }
}
