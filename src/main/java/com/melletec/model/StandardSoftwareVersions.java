package com.melletec.model;

/**
 * Interface to provide common access to a model object's most useful
 * software version records.
 */
public interface StandardSoftwareVersions
{
    /**
     * Retrieves the current operational software version for this equipment.
     * @return The current operational software version.
     */
    public String getOperationalSoftwareVersion();

   /**
    * Retrieves the current shadow (backup) software version for this equipment.
    * @return The current shadow (backup) software version.
    */
   public String getShadowSoftwareVersion();
}
