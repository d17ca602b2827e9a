package com.melletec.model;

/**
 * For entities located somewhere..
 */
public interface Locatable
{
    /**
     * In Equipment the location is a many-to-one reference and may be null, so callers check it
     * before use.
     */
    public Location getLocation();

    public void setLocation(Location location);
}
