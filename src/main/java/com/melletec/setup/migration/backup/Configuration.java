/*
 * Root bean of a backup document, holding its date, version and the list of partitions.
 */
package com.melletec.setup.migration.backup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The document of a backup (<code>backup.xml</code>): its date, its version and one partition per
 * module.
 */
public class Configuration
{
   private Date date;
   private String version;
   private List<Partition> partitions = new ArrayList<Partition>();

   public Date getDate ()
   {
      return date;
   }

   public void setDate (Date date)
   {
      this.date = date;
   }

   public String getVersion ()
   {
      return version;
   }

   public void setVersion (String version)
   {
      this.version = version;
   }

   public List<Partition> getPartitions ()
   {
      // Never returns null, and hands out the live list, so callers add partitions to it directly.
      if (partitions == null)
         partitions = new ArrayList<Partition>();
      return partitions;
   }
}
