/*
 * Looks up translators by name and translates keys through their resource bundles. The first
 * lookup loads each com.melletec.i18n extension into the static i18ns map. Later lookups try an
 * exact registered name, then a package Resources bundle, then the longest registered prefix. A
 * translator searches its bundles in the order they were added, but defers to the master
 * translator for any key the master holds, and marks unknown keys as *key*.
 */
package com.melletec.gui;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.ui.components.ComboItem;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;

/**
 * Translators are kept by name. They are registered from the com.melletec.i18n extension point, or
 * loaded on demand from a package Resources bundle. A registered master translator overrides any
 * key it knows.
 */
public class Internationalizer {

	private static final Logger logger = Logger.getLogger(Internationalizer.class);

	/**
	 * Keys carry a trailing dot, so "com.melletec.ui" is stored as "com.melletec.ui.". As a prefix it
	 * then matches "com.melletec.ui.Foo" but not "com.melletec.uix.Foo".
	 */
	private static TreeMap<String, Internationalizer> i18ns = null;
	/**
	 * The i18ns keys in descending order, so "com.melletec.ui." comes before "com.melletec.". The most
	 * specific registered prefix therefore wins.
	 */
	private static ArrayList<String> reverseIDs = null;
	/**
	 * Read once at class load and used by the configured bundles, while loadInternationalizer uses
	 * the default locale at lookup time.
	 */
	private static Locale locale = Locale.getDefault();

	private ArrayList<ResourceBundle> resourceBundles = new ArrayList<ResourceBundle>();
	/**
	 * Union of the keys from every added bundle; canTranslate and asBundle read it.
	 */
	private HashSet<String> keys = new HashSet<String>();

	private String name;

	/**
	 * Set by configure to the translator whose target is com.melletec.i18n.master, and left null
	 * if there is none.
	 */
	private static Internationalizer masterI18N = null;

	public static Internationalizer getInternationalizer(String name) {

		// configure assigns i18ns before it can throw, so a failure is logged once and leaves a
		// partial or empty map that is not retried.
		if (i18ns == null) {
			try {
				configure();
			} catch (Exception e) {
				logger.info("Error initializing internationalizer", e);
			}
		}

		if (i18ns.keySet().contains(name + ".")) {
			return i18ns.get(name + ".");
		}
		
		// Example: "com.melletec.ui.Foo" with no exact entry first tries the bundle
		// com.melletec.ui.Resources, and only if that fails matches a registered prefix such as
		// "com.melletec.ui.".
		Internationalizer ret = loadInternationalizer(name);
		
		if (ret == null) {
			ret = getConfiguredInternationalizer(name);
		}
		
		return ret;
	}
	
	public static Internationalizer getInternationalizer(Class clazz){
		return Internationalizer.getInternationalizer(clazz.getName());
	}
	
	private static Internationalizer getConfiguredInternationalizer(String name){
		
		// reverseIDs is descending, so the first prefix that matches is the longest one.
		for (String id : reverseIDs){
			if (name.startsWith(id)){
				return i18ns.get(id);
			}
		}
		
		return null;
	}
	
	private void setName(String name) {
		this.name = name;
	}

	public String translateString(String key) {

		String translation;

		if (key == null) {
			logger.error("Can't get translation for [" + key + "].");
			return null;
		}

		// An empty key is returned as is, without touching any bundle.
		if ("".equals(key)) {
			return key;
		}

		// The this check keeps the master from delegating to itself.
		if (masterI18N != null && this != masterI18N && masterI18N.canTranslate(key)) {
			return masterI18N.translateString(key);
		}

		// The first bundle holding the key wins. A missing key moves on to the next bundle, and
		// any other error is logged before moving on.
		for (ResourceBundle bundle : resourceBundles) {
			try {
				translation = bundle.getString(key).trim();
				
				return translation;
			}
			catch (MissingResourceException e) {

			}
			catch (Throwable e) {

				logger.error("Can't get translation for [" + key + "].", e);
			}
		}

		logger.debug("I18N [" + name + "] not found: " + key);

		// Asterisks mark an untranslated key, so "save" becomes "*save*".
		return "*" + key + "*";
	}

	public boolean canTranslate(String key) {

		if (key == null) {
			logger.error("Can't get translation for [" + key + "].");
			return false;
		}

		return keys.contains(key);
	}

	public String translateString(String key, Object... arguments) {
		String translatedKey = translateString(key);
		// The translated text is the format pattern, so a missing key formats "*key*" itself.
		return String.format(translatedKey, arguments);
	}

	@Deprecated
	public void translateCombo(JComboBox combo) {
		for (int i = 0 ; i < combo.getItemCount() ; i++) {
			if (combo.getItemAt(i) instanceof ComboItem) {
				ComboItem comboItem = (ComboItem) combo.getItemAt(i);
				comboItem.setText(translateString(comboItem.getText()));
			}
		}
	}

	private static void generateReverseIDs(){
		reverseIDs.clear();
		
		for (String id : i18ns.keySet()){
			// TreeMap iterates in ascending order, so inserting each key at the front leaves the
			// list descending.
			reverseIDs.add(0, id);
		}		
	}
	
	private static Internationalizer loadInternationalizer(String name) {

		try {
			// "com.melletec.gui.Foo" gives base "com.melletec.gui.Resources". A name without a dot, or
			// with a dot only at index 0, is used as the base name itself.
			int lastDotIndex = name.lastIndexOf('.');

			String packageName = lastDotIndex > 0 ? name.substring(0, lastDotIndex) : "";
			String baseName = lastDotIndex > 0 ? packageName + ".Resources" : name;
			// getBundle throws when the bundle is absent, and the catch below turns that into null
			// so getInternationalizer falls back to registered prefixes.
			ResourceBundle bundle = ResourceBundle.getBundle(baseName);

			if ((bundle == null) && (!baseName.equals(name))) {

				baseName = name;
				bundle = ResourceBundle.getBundle(baseName);
			}

			if (bundle == null)
				return null;

			Internationalizer ret = new Internationalizer();
			ret.setName(baseName);

			ret.addBundle(bundle);

			return ret;
		}
		catch (Exception e) {
			logger.debug("loadInternationalizer error: ", e);
			return null;
		}
	}

	private void addBundle(ResourceBundle bundle) {
		resourceBundles.add(bundle);

		Enumeration<String> bundleKeys = bundle.getKeys();
		while (bundleKeys.hasMoreElements()) {
			keys.add(bundleKeys.nextElement());
		}
	}

	private static void configure() {
		i18ns = new TreeMap<String, Internationalizer>();
		reverseIDs = new ArrayList<String>();
		IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.i18n");
		if (extensionPoint == null)
			throw new RuntimeException("com.melletec.i18n extension point not defined"); 

		IConfigurationElement[] elements = extensionPoint.getConfigurationElements();

		for (IConfigurationElement element : elements) {
			// Without a target attribute, the extension's namespace is the key.
			String targetBundle = element.getAttribute("target");
			if (targetBundle == null)
				targetBundle = element.getNamespace();
			String bundleName = element.getAttribute("bundle");
			
	
			configureBundle(targetBundle, bundleName);
		}
		
		masterI18N = i18ns.get("com.melletec.i18n.master.");

	}
	

	public ResourceBundle asBundle(){
		return new ResourceBundle(){
			@Override
			protected Object handleGetObject(String key){
				// Unknown keys yield "*key*" rather than a MissingResourceException, since
				// translateString returns a string for any non-null key.
				return Internationalizer.this.translateString(key);
			}

			@Override
			public Enumeration<String> getKeys() {
				final Iterator<String> keySetIterator = Internationalizer.this.keys.iterator(); // iterator over the key set backing the Enumeration
				
				return new Enumeration<String> () {
					public boolean hasMoreElements() {
						return keySetIterator.hasNext();
					}
					public String nextElement() {
						return keySetIterator.next();
					}
				};
			}
			
			
		};
	}

	private static void configureBundle(String key, String basename) {
		ResourceBundle bundle = ResourceBundle.getBundle(basename, locale);
		if (bundle == null) {
			throw new RuntimeException("Bundle not found: " + basename);
		}
		
		String dottedKey = key + ".";
		// Several extensions with the same target share one translator, each adding a bundle
		// behind the earlier ones; reverseIDs is rebuilt only when a new key appears.
		Internationalizer i18n = i18ns.get(dottedKey);
		if (i18n == null) {
			i18n = new Internationalizer();
			i18n.setName(key);
			i18ns.put(dottedKey, i18n);
			generateReverseIDs();
		}

		i18n.addBundle(bundle);
	}

	
	public SwingInternationalizer getSwingInternationalizer(){
		return new SwingInternationalizer(this);
		
	}
	
	public static final Locale getLocale(){
		return locale ;
	}
	
	/**
	 * Method that accept a list of ComboItems and translate their displayable strings.
	 * It iterate through all of them, sets the text and then puts each item back into the list
	 * @param items List with items to translate 
	 */
	public void translateComboItemsList(List<ComboItem> items){
		// Each item's text is used as the key and replaced in place by its translation, so an
		// unknown text becomes *text*.
		for (int i = 0 ; i < items.size(); i++){
			ComboItem item = items.get(i);
			item.setText(translateString(item.getText()));
			items.set(i, item);
		}
	}
}
