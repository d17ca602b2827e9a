/*
 * Builds a Hibernate SessionFactory outside the MBean container and publishes it under
 * SESSION_FACTORY_NAME in the platform lookup. The configuration document is made only from the
 * mapping fragments found in jars in pluginsFolder, wrapped in a session-factory element. Optional
 * factory properties are applied first. setFactoryProperties and setPluginsFolder must be called
 * before start. stop closes the bound factory and then unbinds it.
 */
package org.jboss.hibernate.jmx;

import com.melletec.platform.PlatformFactory;
import com.melletec.plugin.impl.PluginScanner;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.w3c.dom.Document;

public class HibernateLocal {
	public static final String SESSION_FACTORY_NAME = "java:/melletec/HibernateSessionFactory";
  private static HibernateLocal instance;
	private Properties factoryProperties = null;
	private String pluginsFolder = null;

  /**
   * Creates the single instance on first call, with no synchronisation.
   */
  public static HibernateLocal getInstance() {
    if (instance == null) {
      instance = new HibernateLocal();
    }
    return instance;
  }

  private HibernateLocal() {
  }

  public void start() {
    try {

		  AnnotationConfiguration configuration = new AnnotationConfiguration();

		  // Properties are set on the configuration before the document is applied.
		  if (factoryProperties!=null)
		  	configuration.setProperties(factoryProperties);


	    StringBuilder configurationXML = new StringBuilder();
			// The wrapper holds no settings of its own; everything in it comes from the plugin
			// fragments.
			configurationXML.append("<hibernate-configuration><session-factory>\n");
	    List<String> includes = PluginScanner.scanFolderForJaredTextResources(pluginsFolder,
	        "hibernate-mappings.xml.inc");
	    for (String include : includes) {
	      configurationXML.append(include);
	    }
	    configurationXML.append("\n</session-factory></hibernate-configuration>");

	    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
	    Document document = builder.parse(new ByteArrayInputStream(configurationXML.toString().getBytes()));

		  SessionFactory sessionFactory = configuration.configure(document).buildSessionFactory();
      
	    PlatformFactory.getApplicationLayerPlatform().getLookup().bind(SESSION_FACTORY_NAME, sessionFactory);
    } catch (Exception e) {
      // Any checked failure from scanning, parsing or building is rethrown unchecked with its
      // cause.
      throw new RuntimeException(e);
    }
  }

  public void stop() {
	  // The factory is fetched back through lookup, so stop works only after a successful start
	  // has bound it.
	  HibernateLocal.lookup().close();
    PlatformFactory.getApplicationLayerPlatform().getLookup().unbind(SESSION_FACTORY_NAME);
  }

  public static SessionFactory lookup() {
    return (SessionFactory)PlatformFactory.getApplicationLayerPlatform().getLookup().lookup(SESSION_FACTORY_NAME);
  }

	public void setFactoryProperties(Properties factoryProperties) {
		this.factoryProperties = factoryProperties;
	}

	public String getPluginsFolder() {
		return pluginsFolder;
	}

	public void setPluginsFolder(String pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}
}
