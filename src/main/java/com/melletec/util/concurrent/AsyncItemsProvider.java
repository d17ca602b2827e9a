package com.melletec.util.concurrent;

import java.util.Iterator;

/**
 * The iterator pattern provides the nice way to iterate the elements of a 
 * collection. This asynchronous version provides some callbacks to the 
 * responsible {@link AsyncItemsExecutor} for some needed operations.
 */
public interface AsyncItemsProvider<T extends Runnable> extends Iterator<T> {
    
    /**
     * Indicates if the user of an {@link AsyncItemsProvider} should iterate 
     * all items (calling hasNext()), or abort all items iteration.
     */
    public boolean shouldAbort();
    
    /**
     * Indicates that an item had finished execution. 
     * @param item : the item that had just ended.
     */
    public void itemFinished(T item);
  
    /**
     * Indicates that an item is starting it's execution.
     * 
     * @param item : the item about to start.
     */
    public void itemStarting(T item);
}
