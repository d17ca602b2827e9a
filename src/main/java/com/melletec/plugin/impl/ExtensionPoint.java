/*
 * Plain serializable bean whose three fields are filled by setters and read back by getters.
 * getUniqueIdentifier hands the namespace and the simple id to ExtensionRegistryImpl to build the
 * combined id.
 */
package com.melletec.plugin.impl;

import java.io.Serializable;

/**
 * An extension-point element of a plugin descriptor: its name, its id and the declaring plugin's
 * id. Its unique id joins the plugin id and its own id.
 */
public class ExtensionPoint implements Serializable {
  private static final long serialVersionUID = 1L;

  private String name;
  private String simpleIdentifier;
  private String namespace;

  public void setName(String name) {
    this.name = name;
  }

  /**
   * The label is whatever setName stored; no separate label field exists.
   */
  public String getLabel() {
    return name;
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

  public String getUniqueIdentifier() {
    // A namespace not yet set is passed as an empty string so the registry never gets null for it,
    // while simpleIdentifier is passed as it is, null included.
    return ExtensionRegistryImpl.getExtensionPointUniqueId(namespace == null ? "" : namespace, simpleIdentifier);
  }

  /**
   * Descriptors name no schema for their points.
   */
  public String getSchemaReference() {
    return null;
  }
}
