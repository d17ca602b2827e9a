/*
 * Restores a configuration archive into the database and upgrades its XML to the current module
 * versions on the way. doTransform reads the META-INF/meta-inf.xml index through a second zip
 * stream. It then moves the inherited stream to the backup entry named in the index and chains XSL
 * steps per module through files in the archive's folder. doImport deserializes the result with a
 * restricted XStream inside a Hibernate transaction, which is rolled back on any exception. The
 * thread's session is always closed at the end.
 */
package com.melletec.setup.migration;

import com.melletec.setup.migration.backup.Configuration;
import com.melletec.setup.migration.backup.Partition;
import com.melletec.setup.migration.backup.PartitionConverter;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.HierarchicalStreamDriver;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class NMSImporter extends AbstractImporter
{
   public static final TrivialLogger log = TrivialLogger.getLogger(NMSImporter.class);

   /**
    * Starts as the archive path, but each transformation step replaces it with its result file, so
    * afterwards it names the last output.
    */
   private String inputFile = null;
   private String workingDir = null;
   /**
    * Either the inherited zip stream positioned at the backup entry, or the last transformed file.
    */
   private InputStream input = null;

   private HierarchicalStreamDriver driver;

   public NMSImporter (String inputFile)
      throws Exception
   {
      super(inputFile);

      this.inputFile = inputFile;

      // Temporary files go in the archive's folder, or in the current directory when the path has
      // no separator.
      int idx = inputFile.lastIndexOf(File.separator);
      if (idx < 0)
         workingDir = System.getProperty("user.dir");
      else
         workingDir = inputFile.substring(0, idx);

      driver = new DomDriver();
   }

   @Override
   public boolean doImport()
      throws Exception
   {
      log.info("Preparing...");
      log.info("TASK:Preparing...");

      Transaction  tx = null;
      try
      {
         Session session = HibernateUtil.currentSession();

         XStream xStream = new XStream(driver);
         // Starting from no allowed types and then admitting only nulls, primitives, collections,
         // strings, dates and the backup model package limits what the archive can make XStream
         // create.
         xStream.addPermission(NoTypePermission.NONE);
         xStream.addPermission(NullPermission.NULL);
         xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
         xStream.allowTypeHierarchy(Collection.class);
         xStream.allowTypes(new Class[] { String.class, Date.class, Configuration.class, Partition.class });
         xStream.allowTypesByWildcard(new String[] { "com.melletec.setup.migration.backup.**" });
         xStream.registerConverter(new PartitionConverter(session));
         xStream.alias("configuration", Configuration.class);
         xStream.alias("partition", Partition.class);
         xStream.useAttributeFor("version", String.class);
         xStream.useAttributeFor("date", Date.class);
         xStream.addImplicitCollection(Configuration.class, "partitions", Partition.class);

         // Runs before the transaction starts, so a false return, meaning no backup entry was
         // found, leaves nothing to roll back.
         if (!doTransform())
         {
            return false;
         }

         tx = session.beginTransaction();

         // Deserialization runs inside the transaction, so the commit covers whatever session work
         // it triggers.
         Configuration config = (Configuration) xStream.fromXML(input);
         log.debug("partitions " + config.getPartitions().size());
         tx.commit();
      }
      catch (Exception e)
      {
         if (tx != null)
            tx.rollback();
         throw e;
      }
      finally
      {
         HibernateUtil.closeSession();
      }

      return true;
   }

   private boolean doTransform () throws Exception
   {
      String filename = null;

      List<String[]> partitions = new LinkedList<>();

      // Input configuration from the META-INF/meta-inf.xml entry

      ZipInputStream localZip = new ZipInputStream(new FileInputStream(inputFile));
      ZipEntry zipEntry = localZip.getNextEntry();
      if (zipEntry != null && "META-INF/meta-inf.xml".equalsIgnoreCase(zipEntry.getName()))
      {
         HierarchicalStreamReader reader = driver.createReader(localZip);
         if ("configuration".equalsIgnoreCase(reader.getNodeName()))
         {
            filename = reader.getAttribute("file");

            while (reader.hasMoreChildren())
            {
               reader.moveDown();
               if ("partition".equalsIgnoreCase(reader.getNodeName()))
               {
                  // Partitions are kept as {module, version} pairs in document order, which is
                  // also the order in which transformations run below.
                  partitions.add(new String []{reader.getAttribute("module"), reader.getAttribute("version")});
               }
               reader.moveUp();
            }
         }
      }

      // Skip to the backup entry named in meta-inf.xml

      zipEntry = zip.getNextEntry();
      // Skips entries until a name matches the file attribute, ignoring case. When none matches,
      // zipEntry ends as null and the method returns false.
      while (zipEntry != null && !filename.equalsIgnoreCase(zipEntry.getName()))
      {
         zipEntry = zip.getNextEntry();
      }

      if (zipEntry != null)
      {
         StringBuilder path = new StringBuilder();
         path.append(System.getenv("SERVER_DEPLOY_PATH")).append(File.separator).append(System.getenv("PLUGIN_PATH"));

         // Each list holds the module's target version as a String at index 0 and its XSL bytes at
         // index 1, as the casts below require.
         Map<String, List<Object>> transfMap = Utils.getTransformations(path.toString());

         log.info("Applying transformations...");
         log.info("TASK:Applying transformations...");

         int totalTransf = 0;
         for (String[] part : partitions)
         {
            String module = part[0];
            int  currVersion = Integer.parseInt(part[1]);
            List<Object> transfData = transfMap.get(module);
            int finalVersion = Integer.parseInt((String) transfData.get(0));
            // Counts one step per version gap. For example, modules at versions 2 and 5 with
            // targets 4 and 5 give 2 + 0 = 2 steps, the total used for progress.
            totalTransf += finalVersion - currVersion;
         }

         if (totalTransf > 0)
         {
            int transfCount = 0;
            TransformerFactory transFact = TransformerFactory.newInstance();
            // The source is chained across all modules: each step's output file becomes the next
            // step's input, even when that step belongs to another module.
            Source xmlSource = new StreamSource(zip);

            log.info("PROG:0");
            for (String[] part : partitions)
            {
               String module = part[0];
               int  currVersion = Integer.parseInt(part[1]);
               List<Object> transfData = transfMap.get(module);
               int finalVersion = Integer.parseInt((String) transfData.get(0));
               Source xslSource = new StreamSource(new ByteArrayInputStream((byte[]) transfData.get(1)));
               // One compiled XSL per module is reused for every step, with the step's starting
               // version passed in as the currVersion parameter.
               Transformer trans = transFact.newTransformer(xslSource);
               trans.setOutputProperty(javax.xml.transform.OutputKeys.METHOD, "xml");
               trans.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");

               String resultFile = null;
               while (currVersion < finalVersion)
               {
                  int nextVersion = currVersion + 1;
                  trans.setParameter("currVersion", currVersion);

                  // Delete previous transformed XML file if necessary
                  if (resultFile != null)
                  {
                     File file = new File(resultFile);
                     if (file != null && file.isFile())
                        file.delete();
                  }

                  // For example, module m going from version 2 to 3 writes transf-m-v2v3.xml in
                  // workingDir.
                  resultFile = String.format("%s%stransf-%s-v%dv%d.xml", workingDir, File.separator, module, currVersion, nextVersion);
                  Result xmlResult = new StreamResult(new FileOutputStream(resultFile));
                  log.info("Transform module[%s] : v%d -> v%d", module, currVersion, nextVersion);
                  trans.transform(xmlSource, xmlResult);

                  log.info("PROG:" + Utils.progress(++transfCount, totalTransf));
                  xmlSource = new StreamSource(new FileInputStream(resultFile));
                  // Recording the result path lets the FileInputStream below open the last
                  // transformed file.
                  inputFile = resultFile;

                  currVersion++;
               }
            }

            input = new FileInputStream(inputFile);
         }
         else
            input = zip;

         return true;
      }

      return false;
   }
}
