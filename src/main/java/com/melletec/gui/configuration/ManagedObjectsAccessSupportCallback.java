/*
 * Result hooks for ManagedObjectsAccessSupport, with one completed/error pair each for fetching
 * objects, posting updates and sending commands.
 */
package com.melletec.gui.configuration;

import java.util.List;

public interface ManagedObjectsAccessSupportCallback {
    public void handleRequestManagedObjectsCompleted(List<Object> managedObjects);
    public void handleRequestManagedObjectsError(Throwable error);
    public void handlePostManagedObjectsCompleted();
    public void handlePostManagedObjectsError(Throwable error);
    public void handlePostCommandCompleted();
    public void handlePostCommandError(Throwable error);
    
}
