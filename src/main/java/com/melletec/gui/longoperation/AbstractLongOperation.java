package com.melletec.gui.longoperation;

/**
 * Abstract class implementing the LongOperation interface. This convenience
 * class can be extended by implementations of the LongOperation interface.
 */
public abstract class AbstractLongOperation implements LongOperation {

    /**
     * LongOperationMonitor to which progress is sent.
     */
    protected LongOperationMonitor monitor;

    /**
     * Boolean indicating whether the job should cancel as soon as the operation
     * is next free to do so
     */
    protected boolean shouldCancel = false;

    /**
     * Instructs the job to cancel as soon as the operation is next free to do so.
     */
    public void cancel() {
        // This only sets the flag. run() must poll shouldCancel itself, so the operation stops at
        // its next check, not at once.
        this.shouldCancel = true;
    }

    /**
     * @param monitor
     *
     */
    public void setLongOperationMonitor(LongOperationMonitor monitor) {
        this.monitor = monitor;
    }

}
