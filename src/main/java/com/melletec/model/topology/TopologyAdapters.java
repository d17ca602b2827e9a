/*
 * A lazily created singleton that maps target class names to TopologyAdapter instances loaded from
 * the "com.melletec.topologyAdapters" extension point. The static methods getTopologyAdapter and
 * isSupported forward to the single instance, which configure fills when it is constructed.
 * Lookups match the exact class name string, so a subclass needs its own entry.
 */
package com.melletec.model.topology;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class TopologyAdapters {

  private static final Logger logger = Logger.getLogger(TopologyAdapters.class);
  private static TopologyAdapters instance;

  //instance vars
  private HashMap<String, TopologyAdapter> adapters; // <String className, TopologyAdapter>

  /**
   * The instance is created on the first static call, and the map is loaded only at that moment.
   */
  private static TopologyAdapters instance() {
    if (instance == null) {
      instance = new TopologyAdapters();
    }
    return instance;
  }

  public static TopologyAdapter getTopologyAdapter(String className) {
    return instance().getTopologyAdapterImpl(className);
  }

  public static boolean isSupported(String className) {
    return instance().isSupportedImpl(className);
  }

  // private constructor

  private TopologyAdapters() {
    configure();
  }

  // Configuration

  private void configure() {
    logger.info("Initializing TopologyAdapters...");
    TopologyAdapter adapter;
    // The map is created before the try block, so it exists even if registry access fails; lookups
    // then return null or false instead of throwing.
    adapters = new HashMap<String, TopologyAdapter>();
    try {
      IExtensionRegistry registry = ExtensionRegistryFactory.getExtensionRegistry();
      IExtensionPoint point = registry.getExtensionPoint("com.melletec.topologyAdapters");
      IConfigurationElement[] elements = point.getConfigurationElements();
      // Each element's "class" attribute is instantiated and stored under its "targetClass"
      // attribute. When two elements name the same target, the later one replaces the earlier.
      for (IConfigurationElement el : elements) {
        try {
          adapter = (TopologyAdapter) el.createExecutableExtension("class");
          String targetClass = el.getAttribute("targetClass");
          adapters.put(targetClass, adapter);
        } catch (Exception e) {
          // The element is skipped; loading continues with the next one.
          logger.error("Failed to load topology adapter", e);
        }
      }
    } catch (Exception ex) {
      // A failure to reach the registry or extension point leaves only the adapters loaded so far.
      ex.printStackTrace();
    }
    logger.info("TopologyAdapters initialized");
  }

  public TopologyAdapter getTopologyAdapterImpl(String className) {
    // Returns null for a class name that has no adapter.
    return adapters.get(className);
  }

  public boolean isSupportedImpl(String className) {
    return adapters.containsKey(className);
  }
}
