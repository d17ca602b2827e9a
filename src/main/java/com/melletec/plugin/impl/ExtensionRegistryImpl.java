/*
 * Builds an in-memory registry of plugins, extension points, extensions and nested configuration
 * elements by SAX-parsing plugin XML, read either from files through configure or from strings
 * through configureFromStrings. Each parse runs a fresh PluginHanlder, which records plugins and
 * namespaces, stores extension points by unique identifier and files each extension under its
 * point attribute. It pushes extensions and configuration elements on a stack so that children
 * attach to the enclosing element. The query methods read the four shared collections and build
 * new ExtensionImpl, ExtensionPointImpl and ConfigurationElementImpl wrappers on every call, so
 * two calls never return the same wrapper object. Because ExtensionPointImpl reads the registry's
 * extensions map at call time, extensions parsed after a point was fetched still show up through
 * it.
 */
package com.melletec.plugin.impl;

import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExecutableExtension;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.plugin.IPluginDefinition;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ExtensionRegistryImpl implements IExtensionRegistry, Serializable {
  private static final long serialVersionUID = 1410390600297059598L;

  private static final Logger logger = Logger.getLogger(ExtensionRegistryImpl.class);

  /**
   * Keyed by the unique identifier the extension point reports; a second point with the same
   * identifier replaces the first.
   */
  private HashMap<String, ExtensionPoint> extensionPoints = new HashMap<String, ExtensionPoint>();

  /**
   * Keyed by the raw point attribute of each extension and never checked against extensionPoints,
   * so an extension is reached through a point only if that attribute equals the point's unique
   * identifier exactly. Each list keeps parse order and keeps duplicates.
   */
  private HashMap<String, ArrayList<Extension>> extensions = new HashMap<String, ArrayList<Extension>>();

  /**
   * Holds each non-null plugin id seen; a plugin without an id adds the empty string, since
   * processPlugin replaces null with it.
   */
  private HashSet<String> namespaces = new HashSet<String>();

  /**
   * One entry per plugin element parsed, in parse order, with no check for repeated ids.
   */
  private ArrayList<PluginDefinition> plugins = new ArrayList<PluginDefinition>();

  public IConfigurationElement[] getConfigurationElementsFor(String extensionPointId) {
    return getExtensionPoint(extensionPointId).getConfigurationElements();
  }

  public IConfigurationElement[] getConfigurationElementsFor(String namespace, String name) {
    return getExtensionPoint(namespace, name).getConfigurationElements();
  }

  /**
   * The extension is matched by its full unique identifier, not its simple id.
   */
  public IConfigurationElement[] getConfigurationElementsFor(String namespace, String name, String extensionId) {
    return getExtensionPoint(namespace, name).getExtension(extensionId).getConfigurationElements();
  }

  /**
   * Scans the list of every point; HashMap iteration order is unspecified, so if two points hold
   * extensions with the same unique identifier, which one is returned is not fixed. Returns null
   * when nothing matches.
   */
  public IExtension getExtension(String extensionId) {
    for (ArrayList<Extension> extArray : extensions.values()) {
      for (Extension extension : extArray) {
        if (extensionId.equals(extension.getUniqueIdentifier())) {
          return new ExtensionImpl(extension);
        }
      }
    }
    return null;
  }

  /**
   * Only the list filed under extensionPointId is searched, and the first match in parse order
   * wins.
   */
  public IExtension getExtension(String extensionPointId, String extensionId) {
    ArrayList<Extension> extArray = extensions.get(extensionPointId);
    if (extArray != null) {
      for (Extension extension : extArray) {
        if (extensionId.equals(extension.getUniqueIdentifier())) {
          return new ExtensionImpl(extension);
        }
      }
    }
    return null;
  }

  public IExtension getExtension(String namespace, String name, String extensionId) {
    return getExtension(getExtensionPointUniqueId(namespace, name), extensionId);
  }

  public IExtensionPoint getExtensionPoint(String extensionPointId) {
    ExtensionPoint extensionPoint = extensionPoints.get(extensionPointId);
    if (extensionPoint != null) {
      return new ExtensionPointImpl(extensionPoint);
    }
    return null;
  }

  public IExtensionPoint getExtensionPoint(String namespace, String name) {
    return getExtensionPoint(getExtensionPointUniqueId(namespace, name));
  }

  public IExtensionPoint[] getExtensionPoints() {
    ArrayList<IExtensionPoint> ret = new ArrayList<IExtensionPoint>();

    for (ExtensionPoint extensionPoint : extensionPoints.values()) {
      ret.add(new ExtensionPointImpl(extensionPoint));
    }
    return ret.toArray(new IExtensionPoint[ret.size()]);
  }

  /**
   * Compares against the namespace the point got at parse time, which is the id of the plugin
   * element read before it in the same input.
   */
  public IExtensionPoint[] getExtensionPoints(String namespace) {
    ArrayList<IExtensionPoint> ret = new ArrayList<IExtensionPoint>();

    for (ExtensionPoint extensionPoint : extensionPoints.values()) {
      if (namespace.equals(extensionPoint.getNamespace())) {
        ret.add(new ExtensionPointImpl(extensionPoint));
      }
    }
    return ret.toArray(new IExtensionPoint[ret.size()]);
  }

  public IExtension[] getExtensions(String namespace) {
    ArrayList<IExtension> ret = new ArrayList<IExtension>();
    for (ArrayList<Extension> extensionArray : extensions.values()) {
      for (Extension extension : extensionArray) {
        if (namespace.equals(extension.getNamespace())) {
          ret.add(new ExtensionImpl(extension));
        }
      }
    }
    return ret.toArray(new IExtension[ret.size()]);
  }

  /**
   * Returns the registry's own list when one exists, so changes to it change registered state;
   * otherwise it returns a new empty list that is not stored.
   */
  List<Extension> getExtensionsForExtensionPoint(String extensionPointId) {
    ArrayList<Extension> ret = extensions.get(extensionPointId);
    return ret == null ? new ArrayList<Extension>() : ret;
  }

  public String[] getNamespaces() {
    return namespaces.toArray(new String[namespaces.size()]);
  }

  /**
   * The array is new on each call but holds the registry's own PluginDefinition objects.
   */
  public IPluginDefinition[] getPlugins() {
    return plugins.toArray(new PluginDefinition[plugins.size()]);
  }

  /**
   * An empty namespace yields the bare name; otherwise the two parts are joined with a dot, e.g.
   * namespace "core" and name "views" give "core.views". A null namespace is not treated as empty
   * and is concatenated as the text null.
   */
  static String getExtensionPointUniqueId(String namespace, String name) {
    return "".equals(namespace) ? name : namespace + "." + name;
  }

  private void addExtensionPoint(ExtensionPoint extensionPoint) {
    extensionPoints.put(extensionPoint.getUniqueIdentifier(), extensionPoint);
  }

  /**
   * The list for a point is created with its first extension, so every list stored in extensions
   * has at least one entry.
   */
  private void addExtension(Extension extension) {
    ArrayList<Extension> extensionPointExtensions = extensions.get(extension.getExtensionPointUniqueIdentifier());
    if (extensionPointExtensions == null) {
      extensionPointExtensions = new ArrayList<Extension>();
      extensions.put(extension.getExtensionPointUniqueIdentifier(), extensionPointExtensions);
    }
    extensionPointExtensions.add(extension);
  }

  private void addNamespace(String namespace) {
    if (namespace != null) {
      namespaces.add(namespace);
    }
  }

  /**
   * Files are parsed in list order and each failure is only logged, so one bad file does not stop
   * the rest. Anything a failing file registered before the error stays registered, and later
   * files replace earlier extension points that have the same identifier.
   */
  public void configure(List<String> pluginFiles) {
    for (String pluginFile : pluginFiles) {
      try {
        parseFile(pluginFile);
      }
      catch (Exception e) {
        logger.error("",e);
      }
    }
  }

  /**
   * Same order and failure handling as configure, applied to XML held in memory.
   */
  public void configureFromStrings(List<String> pluginStrings) {
    for (String pluginFile : pluginStrings) {
      try {
        parseString(pluginFile);
      }
      catch (Exception e) {
        logger.error("",e);
      }
    }
  }

  /**
   * Any exception from opening the file, configuring the parser or parsing goes back to configure,
   * and the stream is closed in finally either way.
   */
  private void parseFile(String xmlFile) throws Exception {
    FileInputStream fin = null;
    try {
      logger.info("Processing: " + xmlFile);
      fin = new FileInputStream(xmlFile);
      SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
      // external entities are not resolved
      saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // A new factory and parser are made per call; setFeature throws if the parser does not
      // recognise a feature, which ends this file before any reading.
      SAXParser parser = saxParserFactory.newSAXParser();
      parser.parse(fin, new PluginHanlder());
    } catch (Exception e) {
      throw e;
    }
    finally {
      if (fin != null) {
        fin.close();
      }
    }
  }

  /**
   * Works like parseFile but reads the bytes of the string and logs no source name.
   */
  private void parseString(String string) throws Exception {
    ByteArrayInputStream fin = null;
    try {
      // The text is encoded as UTF-8 and the parser is told to read it as UTF-8.
      fin = new ByteArrayInputStream(string.getBytes("UTF-8"));
      SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
      // external entities are not resolved
      saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser parser = saxParserFactory.newSAXParser();
      InputSource source = new InputSource(fin);
      source.setEncoding("UTF-8");
      parser.parse(source, new PluginHanlder());
    } catch (Exception e) {
      throw e;
    }
    finally {
      if (fin != null) {
        fin.close();
      }
    }
  }


  /**
   * One instance is used per parse, so namespace and the stack start empty for each file or
   * string. The stack holds the open Extension and ConfigurationElement objects, while plugin and
   * extension-point elements are handled without being pushed.
   */
  private class PluginHanlder extends DefaultHandler {
    private Stack<Object> currentStack = new Stack<Object>();

    /**
     * Id of the most recent plugin element in this input, with null turned into the empty string;
     * it stays null until a plugin element is seen, and extension points and extensions take
     * whatever value it holds when they start.
     */
    private String namespace = null;

    /**
     * Every other end tag pops the one entry its start tag pushed, which keeps the stack matched
     * to the open elements.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
      // plugin and extension-point elements are never pushed on the stack
      if (!"plugin".equals(qName) && !"extension-point".equals(qName))
        currentStack.pop();
    }

    /**
     * An extension or extension point is accepted only when no extension is open, and any other
     * element only inside one. A violation throws a RuntimeException, which ends the parse and is
     * logged by configure or configureFromStrings.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      if ("plugin".equals(qName)) {
        processPlugin(uri, localName, qName, attributes);
      }
      else
      if ("extension-point".equals(qName)) {
        if (currentStack.size() > 0) {
          throw new RuntimeException("extension-point element cannot be nested");
        }
        processExtensionPoint(uri, localName, qName, attributes);
      } else if ("extension".equals(qName)) {
        if (currentStack.size() > 0) {
          throw new RuntimeException("extension element cannot be nested");
        }
        processExtension(uri, localName, qName, attributes);
      }
      else {
        if (currentStack.isEmpty()) {
          throw new RuntimeException("un-nested configuration element found: " + qName);
        }
        processConfigurationElement(uri, localName, qName, attributes);
      }
    }

    /**
     * Missing attributes become empty strings, so PluginDefinition fields built here are never
     * null; the id becomes the namespace for everything parsed after it.
     */
    private void processPlugin(String uri, String localName, String qName, Attributes attributes) {
      namespace = attributes.getValue("id");
      if (namespace == null) namespace = "";
      String name = attributes.getValue("name");
      if (name == null) name = "";
      String version = attributes.getValue("version");
      if (version == null) version = "";
      String info = attributes.getValue("info");
      if (info == null) info = "";
      plugins.add(new PluginDefinition(name, version, namespace, info));
      addNamespace(namespace);
    }

    /**
     * Nothing is pushed, so content inside an extension-point element is not attached to it: a
     * nested extension is registered as if it stood at top level, and any other child meets the
     * empty stack and throws.
     */
    private void processExtensionPoint(String uri, String localName, String qName, Attributes attributes) {
      ExtensionPoint extensionPoint = new ExtensionPoint();

      extensionPoint.setName(attributes.getValue("name"));
      extensionPoint.setSimpleIdentifier(attributes.getValue("id"));
      extensionPoint.setNamespace(namespace);
      addExtensionPoint(extensionPoint);
      logger.debug("Extension-point: " + extensionPoint.getUniqueIdentifier());
    }

    /**
     * Pushed so that every element until its end tag becomes one of its configuration elements;
     * the point attribute is passed on as written.
     */
    private void processExtension(String uri, String localName, String qName, Attributes attributes) {
      Extension extension = new Extension();

      extension.setExtensionPointUniqueIdentifier(attributes.getValue("point"));
      extension.setSimpleIdentifier(attributes.getValue("id"));
      extension.setNamespace(namespace);
      addExtension(extension);
      currentStack.push(extension);
      logger.debug("Extension: " + extension.getUniqueIdentifier());
    }

    /**
     * Attributes are copied by qualified name. The top of the stack is the enclosing Extension or
     * ConfigurationElement, and the new element is added to it and then pushed so its own children
     * attach to it. For example, <extension><view><part/></view></extension> puts view under the
     * extension and part under view.
     */
    private void processConfigurationElement(String uri, String localName, String qName, Attributes attributes) {
      ConfigurationElement element = new ConfigurationElement();
      element.setName(qName);
      element.setNamespace(namespace);
      for (int i = 0; i < attributes.getLength(); i++) {
        element.setAttribute(attributes.getQName(i),attributes.getValue(i));
      }
      Object parent = currentStack.peek();
      if (parent instanceof Extension) {
        ((Extension) parent).addConfigurationElement(element);
        logger.debug("Element: " + ((Extension) parent).getUniqueIdentifier() + " " + element.getName());
      }
      else
      if (parent instanceof ConfigurationElement) {
        ((ConfigurationElement) parent).addConfigurationElement(element);
        logger.debug("Element: " + ((ConfigurationElement) parent).getName() + " " + element.getName());
      }
      currentStack.push(element);
    }
  }


  /**
   * Read-only view over one Extension, built fresh by each lookup.
   */
  private class ExtensionImpl implements IExtension {
    private Extension extension;

    public ExtensionImpl(Extension extension) {
      this.extension = extension;
    }

    /**
     * Each top-level element gets this wrapper as its parent, so getDeclaringExtension on them
     * returns this object.
     */
    public IConfigurationElement[] getConfigurationElements() {
      ArrayList<IConfigurationElement> ret = new ArrayList<IConfigurationElement>();

      for (ConfigurationElement element : extension.getConfigurationElements()) {
        ret.add(new ConfigurationElementImpl(element, this));
      }
      return  ret.toArray(new IConfigurationElement[ret.size()]);
    }

    public String getNamespace() {
      return extension.getNamespace();
    }

    public String getExtensionPointUniqueIdentifier() {
      return extension.getExtensionPointUniqueIdentifier();
    }

    public String getLabel() {
      return extension.getLabel();
    }

    public String getSimpleIdentifier() {
      return extension.getSimpleIdentifier();
    }

    public String getUniqueIdentifier() {
      return extension.getUniqueIdentifier();
    }

    public boolean isValid() {
      return true;
    }
  }

  /**
   * parent is either the ExtensionImpl that owns a top-level element or the
   * ConfigurationElementImpl it was reached from, so the chain follows the path the caller took.
   */
  private class ConfigurationElementImpl implements IConfigurationElement {
    private ConfigurationElement element;

    private Object parent;

    public ConfigurationElementImpl(ConfigurationElement element, Object parent) {
      this.element = element;
      this.parent = parent;
    }

    /**
     * The class is loaded with Class.forName and needs an accessible no-argument constructor. A
     * value such as "a.B:x:y" splits at the first colon into class "a.B" and data "x:y"; without a
     * colon data stays null. Any exception on the way is rethrown wrapped in a RuntimeException.
     */
    public Object createExecutableExtension(String name) {
      try {
        // attribute value has the form "className" or "className:data"
        String className = getAttribute(name);
        String data = null;
        if (className.indexOf(':') != -1) {
          data = className.substring(className.indexOf(':') + 1);
          className = className.substring(0, className.indexOf(':'));
        }
        Object exec = Class.forName(className).newInstance();
        // Only instances of IExecutableExtension receive this element, the attribute name and the
        // data part; any other object is returned just as it was created.
        if (exec instanceof IExecutableExtension) {
          ((IExecutableExtension) exec).setInitializationData(this, name, data);
        }
        return exec;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    public String getAttribute(String name) {
      return element.getAttribute(name);
    }

    public String getAttributeAsIs(String name) {
      return element.getAttributeAsIs(name);
    }

    public String[] getAttributeNames() {
      return element.getAttributeNames();
    }

    /**
     * Children get this wrapper as their parent, so the parent chain leads back up to the
     * declaring extension.
     */
    public IConfigurationElement[] getChildren() {
      ConfigurationElement[] children = element.getChildren();
      IConfigurationElement ret[] = new IConfigurationElement[element.getChildren().length];
      for (int i = 0; i < children.length; i++) {
        ret[i] = new ConfigurationElementImpl(children[i], this);
      }
      return ret;
    }

    public IConfigurationElement[] getChildren(String name) {
      ConfigurationElement[] children = element.getChildren(name);
      IConfigurationElement ret[] = new IConfigurationElement[children.length];
      for (int i = 0; i < children.length; i++) {
        ret[i] = new ConfigurationElementImpl(children[i], this);
      }
      return ret;
    }

    /**
     * Walks up through element parents until it reaches a parent that is not a configuration
     * element; for elements obtained from this registry that is an ExtensionImpl.
     */
    public IExtension getDeclaringExtension() {
      if (parent instanceof IConfigurationElement) {
        return ((IConfigurationElement) parent).getDeclaringExtension();
      } else {
        return (IExtension) parent;
      }
    }

    public String getName() {
      return element.getName();
    }

    public Object getParent() {
      return parent;
    }

    public String getValue() {
      return element.getValue();
    }

    public String getValueAsIs() {
      return element.getValueAsIs();
    }

    public String getNamespace() {
      return element.getNamespace();
    }

    public boolean isValid() {
      return true;
    }
  }

  /**
   * Reads the enclosing registry's extensions map on every call, not a copy, looked up by this
   * point's unique identifier.
   */
  private class ExtensionPointImpl implements IExtensionPoint {
    private ExtensionPoint extensionPoint;

    public ExtensionPointImpl(ExtensionPoint extensionPoint) {
      this.extensionPoint = extensionPoint;
    }

    /**
     * Flattens the top-level elements of all extensions of this point in parse order. Each element
     * gets its own new ExtensionImpl parent, so elements of one extension do not share a parent
     * object.
     */
    public IConfigurationElement[] getConfigurationElements() {
      ArrayList<IConfigurationElement> ret = new ArrayList<IConfigurationElement>();

      ArrayList<Extension> regExtensions = extensions.get(getUniqueIdentifier());
      if (regExtensions == null) return new IConfigurationElement[0];
      for (Extension extension : regExtensions) {
        for (ConfigurationElement element : extension.getConfigurationElements()) {
          ret.add(new ConfigurationElementImpl(element, new ExtensionImpl(extension)));
        }
      }
      return ret.toArray(new IConfigurationElement[ret.size()]);
    }

    public String getNamespace() {
      return extensionPoint.getNamespace();
    }

    /**
     * Matches extensionId against full unique identifiers; returns null if the point has no
     * extensions or none of them matches.
     */
    public IExtension getExtension(String extensionId) {
      ArrayList<Extension> retExt = extensions.get(getUniqueIdentifier());
      if (retExt != null) {
        for (Extension extension : retExt) {
          if (extensionId.equals(extension.getUniqueIdentifier())) {
            return new ExtensionImpl(extension);
          }
        }
      }
      return null;
    }

    public IExtension[] getExtensions() {
      ArrayList<Extension> retExt = extensions.get(getUniqueIdentifier());
      ArrayList<IExtension> ret = new ArrayList<IExtension>();
      if (retExt != null) {
        for (Extension extension : retExt) {
          ret.add(new ExtensionImpl(extension));
        }
      }
      return ret.toArray(new IExtension[ret.size()]);
    }

    public String getLabel() {
      return extensionPoint.getLabel();
    }

    public String getSchemaReference() {
      return extensionPoint.getSchemaReference();
    }

    public String getSimpleIdentifier() {
      return extensionPoint.getSimpleIdentifier();
    }

    public String getUniqueIdentifier() {
      return extensionPoint.getUniqueIdentifier();
    }

    public boolean isValid() {
      return true;
    }
  }
}
