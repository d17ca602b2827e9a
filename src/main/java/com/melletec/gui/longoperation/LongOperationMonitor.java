package com.melletec.gui.longoperation;

/**
 * Is notified about progress of a long operation. 
 */
public interface LongOperationMonitor {

    /**
     * Progress should be updated now.
     * @param progress of the long operation
     * @param message to display to the user
     */
    public void updateProgress(long progress, String message);
    
    /**
     * Long operation is now completed
     * @param close - whether the monitor should close right away
     */
    public void operationCompleted(boolean close);
    
    /**
     * Log a message to, e.g. a message window.
     * @param message to log
     *
     */
    public void logMessage(String message);

}
