/*
 * Mutable bean holding only the property's name.
 */
package com.melletec.setup.migration.backup;

/**
 * An exported property of an object type.
 */
public class Attribute
{
   private String name;

   public String getName ()
   {
      return name;
   }

   public void setName (String name)
   {
      this.name = name;
   }
}
