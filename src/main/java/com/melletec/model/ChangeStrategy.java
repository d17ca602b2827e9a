package com.melletec.model;

/**
 * IMPORTANT: All model-classes must implement this interface!!!!
 * The interface is used to determine the changes done to an object.
 * The strategy keeps tracks of changes in an internal copy,
 * so there is no need to make a copy of the objects passed around the system.!
 * 
 *
 */
public interface ChangeStrategy
{
    /**
     * An object must be compared with a saved copy taken
     * at the time when the object was created, updated, deleted.
     */
    public void acknowledge();

    /**
     * True when the tracked object differs from the copy saved by the last acknowledge.
     */
    public boolean isChanged();

    /**
     * Resets the list of changed target inspectables to the states given,
     * to be called whenever values are acknowledged as changed.
     */
    public void reset();

}
