/*
 * Mutable bean holding a module name, a version and the object types exported for that module.
 */
package com.melletec.setup.migration.backup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The part of a backup that belongs to one module: the object types exported, by class name.
 * PartitionConverter writes and reads it.
 */
public class Partition
{
   private String module;
   private String version;
   /**
    * LinkedHashMap keeps insertion order, so object types are iterated in the order they were
    * added.
    */
   private Map<String, ObjectType> objects = new LinkedHashMap<String, ObjectType>();

   public String getModule ()
   {
      return module;
   }

   public void setModule (String module)
   {
      this.module = module;
   }

   public String getVersion ()
   {
      return version;
   }

   public void setVersion (String version)
   {
      this.version = version;
   }

   public Map<String, ObjectType> getObjects ()
   {
      // The live map: callers put object types into it directly.
      return objects;
   }
}
