/*
 * JBoss service MBean that builds a Hibernate SessionFactory from hibernate.cfg.xml in the SAR
 * home folder. Before parsing, it splices in mapping fragments gathered from jars under that
 * folder's lib directory. startService builds the factory. stopService and rebuildSessionFactory
 * close it first and set the field to null, which is what isSessionFactoryRunning reports on.
 * melleTecSarHome must be set before start.
 */
package org.jboss.hibernate.jmx;

import com.melletec.plugin.impl.PluginScanner;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.jboss.system.ServiceMBeanSupport;
import org.w3c.dom.Document;

public class Hibernate extends ServiceMBeanSupport implements HibernateMBean {
	private static final Logger log = Logger.getLogger(Hibernate.class);
	
	public static final String SESSION_FACTORY_NAME = "java:/melletec/HibernateSessionFactory";
	/**
	 * The fragments go in right after this marker text, so the marker must sit where mapping
	 * elements are valid in the configuration file.
	 */
	private final String HIBERNATE_MAPPINGS_INCLUDE = "<!--HIBERNATE_MAPPINGS_INCLUDE-->";
	
	private SessionFactory sessionFactory;
	private String melleTecSarHome;
	
	public String getMelleTecSarHome() {
		return melleTecSarHome;
	}

	public void setMelleTecSarHome(String melleTecSarHome) {
		this.melleTecSarHome = melleTecSarHome;
	}

	public String getName() {
		return "Hibernate";
	}

	public boolean isSessionFactoryRunning() {
		return sessionFactory != null;
	}

	/**
	 * If the build fails after the old factory is closed, the field stays null and the service
	 * reports not running.
	 */
	public void rebuildSessionFactory() throws Exception {
		destroySessionFactory();
		buildSessionFactory();
	}

	public void startService() throws Exception {
		buildSessionFactory();
	}

	public void stopService() throws Exception {
		new InitialContext();
		destroySessionFactory();
	}
	
	@SuppressWarnings("deprecation")
	private void buildSessionFactory() throws Exception {
		log.info("*******BUILDING HIBERNATE SESSION FACTORY*******");
		log.info("MELLETEC.SAR: " + melleTecSarHome);
		File hibCfg = new File(melleTecSarHome+"/hibernate.cfg.xml");
		List<String> includes = PluginScanner.scanFolderForJaredTextResources(melleTecSarHome+"/lib", 
				"hibernate-mappings.xml.inc");
		StringBuilder contents = new StringBuilder();
		for (String mappings : includes) {
			contents.append(mappings);
		}
		log.debug(contents.toString());
		// readText joins lines without separators, so the configuration is parsed with its line
		// breaks removed.
		StringBuilder hibCfgTxt = readText(hibCfg);
		int idx = hibCfgTxt.indexOf(HIBERNATE_MAPPINGS_INCLUDE);
		if (idx == -1) {
			throw new Exception("Invalid hibernate.cfg.xml: can't find mappings include marker ("
					+ HIBERNATE_MAPPINGS_INCLUDE + ")");
		}
		// The marker is 33 characters long, so with the marker found at index 100 the fragments
		// are inserted at index 133.
		hibCfgTxt.insert(idx + HIBERNATE_MAPPINGS_INCLUDE.length(), contents);
		log.debug("\n"+hibCfgTxt);

		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// getBytes uses the platform default charset, just as FileReader does when it reads the
		// file.
		Document document = builder.parse(new ByteArrayInputStream(hibCfgTxt.toString().getBytes()));
		AnnotationConfiguration cfg = new AnnotationConfiguration();
		cfg.configure(document);
		sessionFactory = cfg.buildSessionFactory();
	}
	
	private StringBuilder readText(File f) throws Exception {
		StringBuilder txt = new StringBuilder();
		BufferedReader fin = null;
		try {
			fin = new BufferedReader(new FileReader(f));
			String line;
			while ((line = fin.readLine()) != null) {
				txt.append(line);
			}
		} finally {
			if(fin != null)
				fin.close();
		}
		
		return txt;
	}
	
	/**
	 * Does nothing when no factory exists, so stop and rebuild can run before any build has
	 * succeeded.
	 */
	private void destroySessionFactory() throws Exception {
		if (sessionFactory != null) {
			sessionFactory.close();
			sessionFactory = null;
		}
	}
}
