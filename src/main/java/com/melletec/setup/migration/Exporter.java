package com.melletec.setup.migration;

/**
 * Manage the model data to create an output stream.
 *
 */
public interface Exporter
{
   /**
    * Export the output stream.
    *
    * @return <code>False</code> if some problem occurred.
    * @throws Exception
    */
   boolean doExport ()
      throws Exception;
}
