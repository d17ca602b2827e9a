package com.melletec.setup.migration;

/**
 * Manage the model data to import the <code>inputFile</code> stream.
 *
 */
public interface Importer
{
   /**
    * Import the <code>inputFile</code> passed in the construction.
    *
    * @return <code>False</code> if some problem occurred.
    * @throws Exception
    */
   boolean doImport ()
      throws Exception;
}
