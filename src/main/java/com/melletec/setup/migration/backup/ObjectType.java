/*
 * Mutable bean pairing a class name with its list of attributes.
 */
package com.melletec.setup.migration.backup;

import java.util.ArrayList;
import java.util.List;

/**
 * An exported class: its name and the attributes written for each of its objects.
 */
public class ObjectType
{
   private String type;
   private List<Attribute> attributes = new ArrayList<Attribute>();

   public String getType ()
   {
      return type;
   }

   public void setType (String type)
   {
      this.type = type;
   }

   public List<Attribute> getAttributes ()
   {
      // The live list: callers add attributes to it directly.
      return attributes;
   }
}
