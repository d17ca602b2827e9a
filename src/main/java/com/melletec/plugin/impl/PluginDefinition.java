/*
 * Holds the name, version, namespace and info of one plugin element; all fields are fixed at
 * construction except info, which setInfo can replace.
 */
package com.melletec.plugin.impl;

import com.melletec.plugin.IPluginDefinition;

import java.io.Serializable;

public class PluginDefinition implements IPluginDefinition, Serializable {
  private static final long serialVersionUID = -4967635506671986577L;

  private String name;
  private String version;
  private String namespace;
  private String info;

  public PluginDefinition(String name, String version, String namespace, String info) {
    this.name = name;
    this.namespace = namespace;
    this.version = version;
    this.info = info;
  }

  public String getName() {
    return name;
  }

  public String getNamespace() {
    return namespace;
  }

  public String getVersion() {
    return version;
  }

  public String getInfo() {
    return info;
  }

  /**
   * The only mutator; the registry hands out these same objects, so a change here is seen by every
   * later caller.
   */
  public void setInfo(String info) {
    this.info = info;
  }
}
