/*
 * Checked exception built from either a message or a cause.
 */
package com.melletec.setup.migration;

/**
 * An export that can't be done: a class without mapping, a stream that can't be written.
 *
 */
public class ExportException extends Exception
{
   public ExportException (String message)
   {
      super(message);
   }

   public ExportException (Throwable cause)
   {
      super(cause);
   }
}
