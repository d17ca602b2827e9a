/*
 * Builds one Hibernate session factory lazily from a properties file and from mapping fragments
 * found in plugin jars, and gives each thread its own open session. The factory is built on the
 * first call to currentSession or getClassMetadata and reused afterwards. If the build fails, the
 * error is wrapped in ExceptionInInitializerError. A thread keeps its session until closeSession
 * closes it and clears the slot.
 */
package com.melletec.setup.migration;

import com.melletec.plugin.impl.PluginScanner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.metadata.ClassMetadata;
import org.w3c.dom.Document;

public final class HibernateUtil
{
   private static final TrivialLogger       log = TrivialLogger.getLogger(HibernateUtil.class);

   /**
    * Stays null until a build succeeds, so after a failed build the next call tries again.
    */
   private static SessionFactory            sessionFactory = null;

   /**
    * One session per thread, so importer, exporter and PartitionConverter code on the same thread
    * all share it.
    */
   private static ThreadLocal<Session> session = new ThreadLocal<>();

   private HibernateUtil ()
   {
   }

   private static SessionFactory getSessionFactory ()
   {
      if (sessionFactory == null)
      {
         log.info("Create Hibernate Session Factory");

         try
         {
            // Create Hibernate Configuration to load all files and resources
            AnnotationConfiguration configuration = new AnnotationConfiguration();

            // Load Hibernate properties
            configuration.setProperties(loadProperties());

            // And then hibernate-mapping.xml elements
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // The mapping XML is assembled as a string and parsed into a DOM so that it can go to
            // configure(Document) instead of a file resource.
            Document document = builder.parse(new ByteArrayInputStream(loadMappings().getBytes()));

            sessionFactory = configuration.configure(document).buildSessionFactory();
         }
         catch (Throwable t)
         {
            log.error("Initial SessionFactory creation failed." + t);
            throw new ExceptionInInitializerError(t);
         }
      }

      return sessionFactory;
   }

   public static Session currentSession () throws HibernateException
   {
      Session currentSession = session.get();
      if (currentSession == null)
      {
         currentSession = getSessionFactory().openSession();
         session.set(currentSession);
      }

      return currentSession;
   }

   public static void closeSession () throws HibernateException
   {
      Session currentSession = HibernateUtil.session.get();
      if (currentSession != null)
         currentSession.close();

      // Clearing the slot makes the next currentSession on this thread open a fresh session rather
      // than return the closed one.
      HibernateUtil.session.set(null);
   }

   public static ClassMetadata getClassMetadata (Class<?> clazz)
   {
      return getSessionFactory().getClassMetadata(clazz);
   }

   public static ClassMetadata getClassMetadata (String str)
   {
      return getSessionFactory().getClassMetadata(str);
   }

   private static Properties loadProperties() throws Exception
   {
      log.info("Load hibernate.properties ...");

      Properties props = new Properties();
      try
      {
         StringBuffer  path = new StringBuffer();
         // Reads hibernate.properties from the folder named by SERVER_DEPLOY_PATH. Any failure,
         // including a missing file, is rethrown as a checked Exception, which getSessionFactory
         // then turns into ExceptionInInitializerError.
         path.append(System.getenv("SERVER_DEPLOY_PATH")).append(File.separator).append("hibernate.properties");
         props.load(new FileInputStream(path.toString()));
      }
      catch (Throwable x)
      {
         throw new Exception(x);
      }

      return props;
   }

   private static String loadMappings()
   {
      log.info("Load hibernate-mappings.xml ...");

      StringBuilder configurationXML = new StringBuilder();
      configurationXML.append("<hibernate-configuration><session-factory>\n");

      StringBuffer  path = new StringBuffer();
      path.append(System.getenv("SERVER_DEPLOY_PATH")).append(File.separator).append(System.getenv("PLUGIN_PATH"));
      // Every jarred text resource named hibernate-mappings.xml.inc under the plugin folder is
      // appended in scan order inside one session-factory element. Each fragment must therefore be
      // valid content for that element.
      List<String> includes = PluginScanner.scanFolderForJaredTextResources(path.toString(), "hibernate-mappings.xml.inc");
      for (String include : includes)
      {
         configurationXML.append(include);
      }

      configurationXML.append("\n</session-factory></hibernate-configuration>");

      return configurationXML.toString();
   }
}
