/*
 * Serializable record of one extension, filled through its setters. The unique id is built from
 * the namespace and the simple id, and the label falls back to the simple id.
 * getConfigurationElements returns the stored list itself, so elements added to that list, like
 * those passed to addConfigurationElement, belong to this extension.
 */
package com.melletec.plugin.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An extension element of a plugin descriptor as the registry stores it: the point it names, its
 * own id, the declaring plugin's id and its top-level configuration elements.
 */
public class Extension implements Serializable {
  private static final long serialVersionUID = 1L;

  private String extensionPointUniqueIdentifier;
  private String simpleIdentifier;
  private String namespace;
  private ArrayList<ConfigurationElement> configurationElements = new ArrayList<ConfigurationElement>();

  public String getExtensionPointUniqueIdentifier() {
    return extensionPointUniqueIdentifier;
  }

  public void setExtensionPointUniqueIdentifier(String extensionPointUniqueIdentifier) {
    this.extensionPointUniqueIdentifier = extensionPointUniqueIdentifier;
  }

  public String getSimpleIdentifier() {
    return simpleIdentifier;
  }

  public void setSimpleIdentifier(String simpleIdentifier) {
    this.simpleIdentifier = simpleIdentifier;
  }

  public String getNamespace() {
    return namespace;
  }

  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  /**
   * The plugin id and the extension's own id, as "plugin.id"; null when the extension has no id.
   */
  public String getUniqueIdentifier() {
    if (simpleIdentifier == null) return null;
    // A null namespace is passed on as "", so the joining call never receives null.
    return ExtensionRegistryImpl.getExtensionPointUniqueId(namespace == null ? "" : namespace, simpleIdentifier);
  }

  /**
   * Descriptors give extensions no label, so this is the id.
   */
  public String getLabel() {
    return simpleIdentifier;
  }

  public void addConfigurationElement(ConfigurationElement element) {
    configurationElements.add(element);
  }

  public List<ConfigurationElement> getConfigurationElements() {
    return configurationElements;
  }
}
