/*
 * Mutable tree node built with setName, setNamespace, setAttribute and addConfigurationElement and
 * read back through the getters. Attributes and children keep insertion order, and the array
 * getters build a fresh array on each call, so changing a returned array leaves the element
 * unchanged. The class is Serializable, so a whole tree is serialized together with its children.
 */
package com.melletec.plugin.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An element nested in an extension: its tag name, the declaring plugin's id, its attributes in
 * document order and its child elements.
 */
public class ConfigurationElement implements Serializable {
  private static final long serialVersionUID = 1L;

  private String name;
  private String namespace;
  /**
   * LinkedHashMap keeps document order; putting an existing name again replaces its value but
   * keeps its original place.
   */
  private LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
  private ArrayList<ConfigurationElement> children = new ArrayList<ConfigurationElement>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getNamespace() {
    return namespace;
  }

  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  public void setAttribute(String name, String value) {
    attributes.put(name, value);
  }

  /**
   * Null when the element has no such attribute.
   */
  public String getAttribute(String name) {
    return attributes.get(name);
  }

  /**
   * Attribute values are kept untranslated, so this is the same as getAttribute.
   */
  public String getAttributeAsIs(String name) {
    return attributes.get(name);
  }

  public String[] getAttributeNames() {
    return attributes.keySet().toArray(new String[attributes.size()]);
  }

  public void addConfigurationElement(ConfigurationElement element) {
    children.add(element);
  }

  public ConfigurationElement[] getChildren() {
    return children.toArray(new ConfigurationElement[children.size()]);
  }

  /**
   * The children with the given tag name, in document order.
   */
  public ConfigurationElement[] getChildren(String name) {
    ArrayList<ConfigurationElement> ret = new ArrayList<ConfigurationElement>();
    for (ConfigurationElement child : children) {
      // Compared as name.equals(childName), so children without a name never match; for children
      // a, b, a, getChildren("a") returns both a elements in that order.
      if (name.equals(child.getName())) {
        ret.add(child);
      }
    }
    return ret.toArray(new ConfigurationElement[ret.size()]);
  }

  /**
   * The registry reads no element text, so the value stays null.
   */
  public String getValue() {
    return null;
  }

  public String getValueAsIs() {
    return null;
  }
}
