package com.melletec.gui.longoperation;

/**
 * In fact not a view context but a wrapper for an Internalframe/JDialog
 * in which the view is executed. 
 */
public interface LongOperationMonitorViewContext {
    
    /**
     * Enable user to close the dialog when the view has finished.
     */
    public void enableClose();
    
    /**
     * Close the view.
     *
     */
    public void close();

}
