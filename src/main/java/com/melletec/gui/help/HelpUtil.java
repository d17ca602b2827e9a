/*
 * getInstance creates the implementation lazily and then runs configure, which fills the shared
 * topic map before any instance method can be reached. showHelp translates the caller's key
 * through that map and hands the result to the subclass's showHelpImpl.
 */
package com.melletec.gui.help;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.util.PlatformConfiguration;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * One help implementation, chosen by platform configuration, plus a topic map merged from every
 * "com.melletec.help" extension.
 */
public abstract class HelpUtil
{
	private static final Logger log = Logger.getLogger(HelpUtil.class);
	private static final String DEFAULT_TOPIC = "NgnmsGeneralHelp";

	private static Properties helpTopics;
	private static HelpUtil instance=null;
	public static HelpUtil getInstance()
	{
		if(instance == null)
        {
            try
            {
            	// Needs a public no-argument constructor; any failure here or in configure is
            	// logged and rethrown unchecked.
            	instance = (HelpUtil) PlatformConfiguration.instance().getHelpUtilImpl().newInstance();
            	configure();
            }
            catch(Exception e)
            {
                log.error("Could not initialize help",e);
                throw new RuntimeException(e);
            }
        }
		
		return instance;
	}
	
	private static void configure()
	{
		helpTopics = new Properties();
		
		// Get the extension.
	    IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
	    IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.help");
	    
	    IConfigurationElement configElements[] = extensionPoint.getConfigurationElements();
	    
	    for (IConfigurationElement configElement : configElements)
	    {
	        try {
		    	Properties props = new Properties();
		        
	        	// Example: a lookupFile of "a.b.Topics" is read from the classpath as
	        	// "a/b/Topics.properties".
	        	String bundle = configElement.getAttribute("lookupFile").replace('.','/') +".properties";
	        	
	        	log.debug("Loading ["+bundle+"]");
	        	
	        	// A missing resource or bad attribute fails only this extension, which the catch
	        	// below logs and skips.
	        	props.load(HelpUtil.class.getClassLoader().getResourceAsStream(bundle));
	        	
	        	for (Object key : props.keySet())
	        	{
	        		String keyStr = (String)key;
                    // Later extensions overwrite earlier ones on duplicate keys.
                    helpTopics.setProperty(keyStr,props.getProperty(keyStr));
	        	}
	        } catch (Exception e) {
	            log.error(e,e);
	        }
	    }		
	}
	
	abstract public void showHelp(); 
	
	abstract public void showHelpImpl(String helpTopic);
	
	public void showHelp(String helpTopic)
	{
		log.debug("showHelp ["+helpTopic+"]");
		
		// A mapped key is replaced by its value; a key with no entry ends up as
		// showHelpImpl("NgnmsGeneralHelp").
		helpTopic = helpTopics.getProperty(helpTopic, DEFAULT_TOPIC);
		
		showHelpImpl(helpTopic);
	}
}
