/*
 * Exports the configuration model into a zip archive as two entries: an index first, then the
 * serialized configuration. Each export definition from Utils becomes one Partition per module,
 * holding one ObjectType per included class, and all of them are gathered into a dated
 * Configuration. XStream writes that Configuration, with a PartitionConverter bound to the
 * thread's Hibernate session. The index lists each partition's module and version, which
 * NMSImporter reads to plan its transformations.
 */
package com.melletec.setup.migration;

import com.melletec.setup.migration.backup.Configuration;
import com.melletec.setup.migration.backup.ObjectType;
import com.melletec.setup.migration.backup.Partition;
import com.melletec.setup.migration.backup.PartitionConverter;
import com.melletec.setup.migration.config.ExportDefinition;
import com.melletec.setup.migration.config.IncludeClass;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;

/**
 * Manage the NMS configuration data to create an output stream.<br/>
 * The exporter flow is the following:<br/>
 *     Loop over the <code>ExportDefinitions</code>, one partition per module<br/>
 *        Add an object type for each included class<br/>
 *     Write the partition list into <code>META-INF/meta-inf.xml</code><br/>
 *     Write the configuration into <code>backup.xml</code><br/>
 *
 */
public class NMSExporter extends AbstractExporter
{
   private static final TrivialLogger log = TrivialLogger.getLogger(NMSExporter.class);

   /**
    * Create an <code>NMS Exporter</code>.
    * It gets the model data depending on configuration information defined
    * previously and then write it to a <code>output stream</code>.
    *
    * @param outputFile The configuration export file.
    * @throws Exception
    */
   public NMSExporter (String outputFile) throws Exception
   {
      super(outputFile);
   }

   /**
    * Export the output stream.
    *
    * @return <code>False</code> if some problem occurred.
    * @throws Exception
    */
   @Override
   public boolean doExport ()
      throws Exception
   {
      Date configurationDate = new Date();
      // The top-level version is always "1" and does not depend on the module versions stored in
      // each partition.
      String configurationVersion = "1";

      try
      {
         DomDriver driver = new DomDriver();

         XStream xStream = new XStream(driver);
         // These aliases and attribute rules mirror those in NMSImporter, which reads backup.xml
         // with the same settings.
         xStream.registerConverter(new PartitionConverter(HibernateUtil.currentSession()));
         xStream.alias("configuration", Configuration.class);
         xStream.alias("partition", Partition.class);
         xStream.useAttributeFor("version", String.class);
         xStream.useAttributeFor("date", Date.class);
         // With an implicit collection, each partition element sits directly under configuration,
         // with no wrapping partitions element.
         xStream.addImplicitCollection(Configuration.class, "partitions", Partition.class);

         ExportDefinition [] exportDefinitions = Utils.getExportDefinitions();

         Configuration configuration = new Configuration();
         configuration.setDate(configurationDate);
         configuration.setVersion(configurationVersion);
         List<Partition> partitions = configuration.getPartitions();
         for (int i = 0; i < exportDefinitions.length; i++)
         {
            ExportDefinition ed = exportDefinitions[i];
            Partition partition = new Partition();
            partition.setModule(ed.getModule());
            partition.setVersion(ed.getVersion());

            log.debug("parsing configuration for module " + ed.getModule());
            List<IncludeClass> listIncludedClasses = ed.getIncludeClass();
            Map<String, ObjectType> objects = partition.getObjects();

            Iterator iter = listIncludedClasses.iterator();
            while (iter.hasNext())
            {
               IncludeClass includedClass = (IncludeClass) iter.next();
               log.debug("include class " + includedClass.getName());
               ObjectType objectType = Utils.createObjectType(includedClass);
               // Objects are keyed by type, so when two included classes give the same type, only
               // the last one stays.
               objects.put(objectType.getType(), objectType);
            }

            partitions.add(partition);
         }

         // The index is written first because NMSImporter looks for META-INF/meta-inf.xml only in
         // the archive's first entry.
         PrintStream infoOut = createOutputStream("META-INF/meta-inf.xml");

         HierarchicalStreamWriter writer = driver.createWriter(infoOut);
         writer.startNode("configuration");
         // The file attribute names the entry that holds the configuration. The importer skips
         // entries until it finds that name.
         writer.addAttribute("file", "backup.xml");

         Iterator iter = partitions.iterator();
         while (iter.hasNext())
         {
            Partition partition = (Partition) iter.next();
            writer.startNode("partition");
            writer.addAttribute("module", partition.getModule());
            writer.addAttribute("version", partition.getVersion());
            writer.endNode();
         }
         writer.endNode();

         // Flushed but not closed, because closing the PrintStream would also close the archive
         // stream it wraps before backup.xml is added.
         infoOut.flush();

         PrintStream backupOut = createOutputStream("backup.xml");
         xStream.toXML(configuration, backupOut);
         backupOut.flush();
         // Closing this PrintStream also closes the wrapped archive stream, so this must be the
         // last write.
         backupOut.close();
      }
      catch (IOException io)
      {
         io.printStackTrace();
         // Only I/O errors are wrapped in ExportException. Other exceptions propagate unchanged,
         // and the method never returns false.
         throw new ExportException(io);
      }

      return true;
   }


   private PrintStream createOutputStream(String fileName) throws IOException
   {
      // Each call starts a new deflated entry in the shared archive stream and writes an XML
      // declaration before any content.
      ZipEntry backup = new ZipEntry(fileName);
      backup.setMethod(ZipEntry.DEFLATED);
      zip.putNextEntry(backup);
      PrintStream output = new PrintStream(zip);
      output.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

      return output;
   }
}
