package com.melletec.gui.longoperation;

/**
 * Can do a long operation. It can either be cancelable or not. It can either
 * have a normal dialog presented to the user or it can be a background job.
 * Progress is always send to a LongOperationMonitor.
 */
public interface LongOperation extends Runnable {
    
    /**
     * @return the title of the long operation taking place.
     */
    public String getTitle();
    
    /**
     * @return whether the long operation can be cancelled.
     */
    public boolean isCancelable();
    
    /**
     * Cancel the long operation.
     */
    public void cancel();

    /**
     * @return the max. progress to be reported by the long operation
     */
    public long getMaxProgress();

    /**
     * Set the long operation monitor for the long operation.
     * @param monitor  
     *
     */
    public void setLongOperationMonitor(LongOperationMonitor monitor);

}
