/*
 * Tests two things: how ExtensionRegistryImpl reads plugin descriptors given as XML strings, and
 * how PluginScanner collects a named text resource from the jars under a folder tree. CORE
 * declares an extension point in plugin a.core, and DRIVER contributes a deviceDriver element to
 * it from plugin a.dd. The point is therefore found by the qualified id "a.core.driver", not by
 * its local id. The tests check namespaces, nesting, attribute order, the data passed to a created
 * executable extension, and the order in which the scanner visits jars and subfolders.
 */
package com.melletec.plugin.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExecutableExtension;
import com.melletec.plugin.IExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtensionRegistryImplTest {

	/**
	 * Declares the local point id "driver"; other descriptors reach it through the plugin id
	 * prefix as "a.core.driver".
	 */
	private static final String CORE = "<plugin id='a.core' name='Core' version='1'>"
			+ "<extension-point id='driver' name='Drivers'/></plugin>";

	/**
	 * The class attribute has extra text after the first colon. The types element has three
	 * children, two equipment and one other, so the unnamed and named getChildren calls give
	 * different counts; info='5.0' is what getInfo returns.
	 */
	private static final String DRIVER = "<plugin id='a.dd' name='DD' version='2' info='5.0'>"
			+ "<extension point='a.core.driver' id='dd'>"
			+ "<deviceDriver class='" + Driver.class.getName() + ":extra:data'>"
			+ "<types><equipment oid='1.2' class='x.A'/><other/><equipment oid='1.3' class='x.B'/></types>"
			+ "</deviceDriver></extension></plugin>";

	/** Stands for a class that a descriptor names; it records what the registry hands it. */
	public static class Driver implements IExecutableExtension {
		/**
		 * These fields keep the last arguments of setInitializationData, so a test can read what
		 * the registry passed in.
		 */
		IConfigurationElement config;
		String propertyName;
		Object data;

		public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
			this.config = config;
			this.propertyName = propertyName;
			this.data = data;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void extensionsOfAnotherPluginKeepTheirNamespaceAndNesting() {
		ExtensionRegistryImpl registry = new ExtensionRegistryImpl();
		// The broken descriptor is skipped; the others are still read.
		registry.configureFromStrings(Arrays.asList(DRIVER, "<plugin id='broken'><extension>", CORE));

		// A bare local id finds nothing, because points are looked up by plugin id plus local id.
		assertNull(registry.getExtensionPoint("driver"));
		// DRIVER comes before CORE in the list, yet its element is still attached to the point, so
		// a contribution does not depend on the point being read first.
		IConfigurationElement[] elements = registry.getExtensionPoint("a.core.driver").getConfigurationElements();
		assertEquals(1, elements.length);
		IConfigurationElement driver = elements[0];
		assertEquals("deviceDriver", driver.getName());
		// The namespace is the contributing plugin a.dd, not a.core, the plugin that declares the
		// point.
		assertEquals("a.dd", driver.getNamespace());
		// The unique id is namespace plus "." plus the extension's id: "a.dd" + "." + "dd" gives
		// "a.dd.dd".
		assertEquals("a.dd.dd", driver.getDeclaringExtension().getUniqueIdentifier());

		IConfigurationElement types = driver.getChildren()[0];
		// The unnamed form counts all three children, including <other/>; the named form keeps
		// only the equipment elements in document order, so index 1 is the one with class x.B.
		assertEquals(3, types.getChildren().length);
		IConfigurationElement[] equipment = types.getChildren("equipment");
		assertEquals(2, equipment.length);
		assertEquals("x.B", equipment[1].getAttribute("class"));
		// Attribute names come back in the order they were written in the descriptor.
		assertEquals(Arrays.asList("oid", "class"), Arrays.asList(equipment[1].getAttributeNames()));
		// An attribute that is absent gives null rather than an exception.
		assertNull(equipment[1].getAttribute("topLevel"));
		IExtension declaring = equipment[1].getDeclaringExtension();
		// A nested element reports the same declaring extension as its top-level element, so it
		// carries the point id too.
		assertEquals("a.core.driver", declaring.getExtensionPointUniqueIdentifier());

		assertEquals(3, registry.getPlugins().length);
		// Index 0 holds a.dd, the first string given, whose info attribute is 5.0.
		assertEquals("5.0", registry.getPlugins()[0].getInfo());
	}

	@Test
	public void executableExtensionGetsTheDataAfterTheFirstColon() {
		ExtensionRegistryImpl registry = new ExtensionRegistryImpl();
		registry.configureFromStrings(Arrays.asList(CORE, DRIVER));
		IConfigurationElement element = registry.getConfigurationElementsFor("a.core.driver")[0];

		// The "class" attribute names Driver before the first colon, and the registry creates that
		// class and calls setInitializationData on it.
		Driver driver = (Driver) element.createExecutableExtension("class");
		assertEquals("class", driver.propertyName);
		// The value is split at the first colon only, so the data keeps its own colon:
		// "extra:data".
		assertEquals("extra:data", driver.data);
		// The config handed over is the element on which createExecutableExtension was called.
		assertEquals("deviceDriver", driver.config.getName());
	}

	@Test
	public void scannerReadsTheResourceFromEachJarThatHasIt() throws Exception {
		File plugins = folder.newFolder("plugins");
		// The layout is plugins/core.jar, plugins/other.jar and plugins/dd/dd.jar; only the first
		// and last hold plugin.xml.
		jar(new File(plugins, "core.jar"), "plugin.xml", CORE);
		// This jar has a different entry, so it adds nothing to the scan for plugin.xml.
		jar(new File(plugins, "other.jar"), "hibernate-mappings.xml.inc", "");
		File sub = new File(plugins, "dd");
		sub.mkdir();
		jar(new File(sub, "dd.jar"), "plugin.xml", DRIVER);

		// Each result is the text of plugin.xml from one jar that has it.
		List<String> found = PluginScanner.scanFolderForJaredTextResources(plugins, "plugin.xml");
		// A folder's own jars come before its subfolders.
		assertEquals(Arrays.asList(CORE, DRIVER), found);
		// A folder that does not exist gives an empty list instead of an exception.
		assertEquals(0, PluginScanner.scanFolderForJaredTextResources(new File(plugins, "none"), "plugin.xml").size());
		// JarResources returns null for an entry name the jar does not contain.
		assertSame(null, new com.melletec.util.JarResources(new File(plugins, "core.jar").getPath()).getResource("hibernate-mappings.xml.inc"));
	}

	/**
	 * Writes a jar with a single entry holding the content as UTF-8; try-with-resources closes the
	 * stream, which finishes the archive before the scanner reads it.
	 */
	private static void jar(File file, String name, String content) throws Exception {
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file))) {
			out.putNextEntry(new ZipEntry(name));
			out.write(content.getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
		}
	}
}
