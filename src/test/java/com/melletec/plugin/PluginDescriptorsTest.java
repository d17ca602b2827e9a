/*
 * Loads the extension registry once from the plugin jars under the home directory and checks the
 * descriptors against the built classes and the source tree. The tests cover the plugin
 * namespaces, the application and device-driver extensions, and a fallback translator. They also
 * check that every extension point the sources request and every point extended is declared.
 * Finally, every class named by a descriptor attribute or a Hibernate mapping piece must load. The
 * registry is built in readRegistry before any test and only read afterwards.
 */
package com.melletec.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.plugin.impl.PluginScanner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.persistence.Entity;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the plugin jars that the build packs into target/home/plugins, the way the program does
 * at its start: through ExtensionRegistryFactory on the local platform.
 */
public class PluginDescriptorsTest {

	/** Attributes whose values the callers load as classes. */
	private static final Set<String> CLASS_ATTRIBUTES = new HashSet<String>(Arrays.asList(
			"class", "targetClass", "viewClass", "editorPanel", "viewerPanel", "historyTransformer",
			"task", "taskClass", "configurationClass", "interpretorClass", "providerClass", "entity",
			"handler", "entityConfigClass", "handlerClass", "lookupClass", "entityHandlerClass"));

	/**
	 * The plugin folder scanned for Hibernate mapping pieces lies under this same directory.
	 */
	private static final String HOME = "target/home";

	private static IExtensionRegistry registry;

	@BeforeClass
	public static void readRegistry() {
		// The previous platform setting is saved so that it applies only while the registry is
		// read and is restored afterwards.
		String platform = System.getProperty("com.melletec.platform");
		System.setProperty("com.melletec.platform", "local");
		if (System.getProperty("com.melletec.home") == null) {
			// Unlike the platform setting, a home set here stays in place after the read.
			System.setProperty("com.melletec.home", new File(HOME).getAbsolutePath());
		}
		try {
			// The registry is built while the platform property reads "local", and the finally
			// block restores it even if building fails.
			registry = ExtensionRegistryFactory.getExtensionRegistry();
		} finally {
			if (platform == null) {
				System.clearProperty("com.melletec.platform");
			} else {
				System.setProperty("com.melletec.platform", platform);
			}
		}
	}

	@Test
	public void findsThePluginsTheApplicationsAndTheDeviceDrivers() throws Exception {
		Map<String, String> plugins = new HashMap<String, String>();
		// Keyed by namespace, so a later plugin with the same namespace replaces an earlier one.
		for (IPluginDefinition plugin : registry.getPlugins()) {
			plugins.put(plugin.getNamespace(), plugin.getName());
		}
		assertEquals("Infrastructure", plugins.get("com.melletec"));
		assertEquals("VL", plugins.get("com.melletec.vl"));

		// CraftFrame registers each element's class under its name and opens "EquipmentManager"
		// first.
		Map<String, Class<?>> applications = new HashMap<String, Class<?>>();
		for (IConfigurationElement element : registry.getExtensionPoint("com.melletec.application").getConfigurationElements()) {
			// Each class must load and be an Application; a missing name fails at the assertion
			// below.
			Class<?> clazz = Class.forName(element.getAttribute("class"));
			assertTrue(clazz.getName(), Application.class.isAssignableFrom(clazz));
			assertNotNull(clazz.getName() + " has no name", element.getAttribute("name"));
			applications.put(element.getAttribute("name"), clazz);
		}
		assertTrue(applications.containsKey("About"));

		// DDRegistry takes each driver from the first element of its extension and binds the
		// equipment classes of the same plugin to it; DDPluginUtil reads the sysObjectIDs two
		// levels below. The VL driver comes in with its class (see plugin.xml).
		Set<String> driverNamespaces = new HashSet<String>();
		for (IExtension extension : registry.getExtensionPoint("com.melletec.deviceDriver").getExtensions()) {
			// Only the first element of each extension is treated as the driver, and it must be
			// named deviceDriver.
			IConfigurationElement driver = extension.getConfigurationElements()[0];
			assertEquals("deviceDriver", driver.getName());
			Class.forName(driver.getAttribute("class"));
			// The equipment entries are the children of the driver's first child, and each OID
			// must lie under the SNMP private enterprise subtree.
			for (IConfigurationElement equipment : driver.getChildren()[0].getChildren()) {
				assertTrue(equipment.getAttribute("oid").startsWith("1.3.6.1.4.1."));
				Class.forName(equipment.getAttribute("class"));
			}
			driverNamespaces.add(extension.getNamespace());
		}
		for (IConfigurationElement equipment : registry.getExtensionPoint("com.melletec.supportedEquipment").getConfigurationElements()) {
			// Every supported-equipment class must come from a namespace that also contributes a
			// driver.
			assertTrue(equipment.getAttribute("class"), driverNamespaces.contains(equipment.getNamespace()));
		}
	}

	@Test
	public void registersATranslatorForEveryProgramName() {
		// Screens hold Internationalizer.getInternationalizer(getClass()) and call it at once; with
		// no bundle of their package, only the core plugin's i18n entry gives them one.
		Internationalizer i18n = Internationalizer.getInternationalizer("com.melletec.vl.gui.SomeView");
		assertNotNull(i18n);
		// A key with no entry comes back wrapped in asterisks, which shows a translator exists
		// even without a bundle.
		assertEquals("*SomeKey*", i18n.translateString("SomeKey"));
	}

	@Test
	public void declaresEveryExtensionPointTheCodeReads() throws Exception {
		// Captures only a string literal as the first argument, so calls that pass a constant or
		// variable are neither counted nor checked.
		Pattern call = Pattern.compile("getExtensionPoint\\(\\s*\"([^\"]+)\"");
		Set<String> missing = new TreeSet<String>();
		int read = 0;
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			// Casting the method reference to Iterable lets a for-each loop walk the stream, which
			// the try block closes.
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = call.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (m.find()) {
					read++;
					if (registry.getExtensionPoint(m.group(1)) == null) {
						missing.add(m.group(1));
					}
				}
			}
		}
		// A lower bound on matches keeps a wrong source path or a broken pattern, which would find
		// nothing, from passing with an empty missing set.
		assertTrue(read > 30);
		// A sorted set makes the failure message list every undeclared point in order.
		assertEquals(new TreeSet<String>(), missing);
		for (String namespace : registry.getNamespaces()) {
			for (IExtension extension : registry.getExtensions(namespace)) {
				// The reverse direction: every extension must target a declared extension point.
				assertNotNull(extension.getExtensionPointUniqueIdentifier(),
						registry.getExtensionPoint(extension.getExtensionPointUniqueIdentifier()));
			}
		}
	}

	@Test
	public void everyClassTheDescriptorsNameIsBuilt() throws Exception {
		List<String> unknown = new ArrayList<String>();
		for (String namespace : registry.getNamespaces()) {
			for (IExtension extension : registry.getExtensions(namespace)) {
				checkClasses(extension.getConfigurationElements(), unknown);
			}
		}

		// Exactly two pieces are expected. They are wrapped in one root below so they parse as a
		// single document.
		List<String> pieces = PluginScanner.scanFolderForJaredTextResources(HOME + "/plugins", "hibernate-mappings.xml.inc");
		assertEquals(2, pieces.size());
		StringBuilder xml = new StringBuilder("<hibernate-configuration><session-factory>");
		for (String piece : pieces) {
			xml.append(piece);
		}
		xml.append("</session-factory></hibernate-configuration>");
		NodeList mappings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8)))
				.getElementsByTagName("mapping");
		for (int i = 0; i < mappings.getLength(); i++) {
			String className = ((Element) mappings.item(i)).getAttribute("class");
			try {
				// Each mapped class must load and be annotated @Entity. A class that cannot load
				// is collected rather than failing at once, so the report lists them all.
				assertTrue(className, Class.forName(className).isAnnotationPresent(Entity.class));
			} catch (ClassNotFoundException e) {
				unknown.add(className);
			}
		}
		// Failures from both the descriptor attributes and the mappings are reported together in
		// one list.
		assertEquals(new ArrayList<String>(), unknown);
	}

	private void checkClasses(IConfigurationElement[] elements, List<String> unknown) {
		for (IConfigurationElement element : elements) {
			for (String attribute : element.getAttributeNames()) {
				String value = element.getAttribute(attribute);
				// "class:data" as createExecutableExtension splits it; ".NotYet" is the descriptors'
				// own mark for a panel that does not exist, which TaskPluginUtil tolerates.
				String className = value.contains(":") ? value.substring(0, value.indexOf(':')) : value;
				// For example, "com.x.FooPanel:extra" is checked as com.x.FooPanel; an attribute
				// outside the class list is never loaded.
				if (CLASS_ATTRIBUTES.contains(attribute) && !className.endsWith(".NotYet")) {
					try {
						Class.forName(className);
					} catch (ClassNotFoundException e) {
						unknown.add(element.getName() + " " + attribute + "=" + value);
					}
				}
			}
			// Recursion covers nested elements at any depth, such as the equipment entries under a
			// driver.
			checkClasses(element.getChildren(), unknown);
		}
	}
}
