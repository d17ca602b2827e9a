/*
 * Opens the archive to import as a zip stream as soon as an importer is constructed, and leaves
 * the reading to subclasses through doImport. Subclasses share that stream through the protected
 * zip field, which starts before the first entry until a subclass moves it forward.
 */
package com.melletec.setup.migration;

import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

/**
 * Manage the model data to import the <code>inputFile</code> stream.
 *
 */
public abstract class AbstractImporter implements Importer
{
   protected ZipInputStream zip = null;

   /**
    * Create a <code>Data Migrator Importer</code>.
    * It builds the model with the data retrieved and configuration information
    * defined previously.
    *
    * @param inputFile The archive file to import.
    * @throws Exception
    */
   public AbstractImporter (String inputFile)
      throws Exception
   {
      zip = new ZipInputStream(new FileInputStream(inputFile));
   }

   /**
    * Import the <code>inputFile</code> passed in the construction.
    *
    * @return <code>False</code> if some problem occurred.
    * @throws Exception
    */
   public abstract boolean doImport ()
      throws Exception;
}
