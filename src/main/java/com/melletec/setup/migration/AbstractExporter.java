/*
 * Base for exporters: the constructor opens the target archive as a ZipOutputStream, and
 * subclasses write their entries into zip from doExport.
 */
package com.melletec.setup.migration;

import java.io.FileOutputStream;
import java.util.zip.ZipOutputStream;

/**
 * Manage the model data to export it into the <code>outputFile</code> archive.
 *
 */
public abstract class AbstractExporter implements Exporter
{
   protected ZipOutputStream zip = null;

   /**
    * Create a <code>Data Migrator Exporter</code> writing the archive <code>outputFile</code>.
    *
    * @param outputFile The archive file to create.
    * @throws Exception
    */
   public AbstractExporter (String outputFile)
      throws Exception
   {
      // The file is created, or truncated if it exists, as soon as the exporter is built; if it
      // can't be opened the constructor throws.
      zip = new ZipOutputStream(new FileOutputStream(outputFile));
   }

   public abstract boolean doExport ()
      throws Exception;
}
