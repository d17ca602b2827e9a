package com.melletec.gui.longoperation;

import com.melletec.gui.View;

/**
 * Interface of a view monitoring a long operation by the user.
 */
public interface LongOperationMonitorView extends View {

    /**
     * @return true if the view has finished
     */
    public boolean isFinished();

    /**
     * Set the LongOperationMonitorViewContext in which the view takes place
     * @param context
     */
    public void setLongOperationMonitorViewContext(LongOperationMonitorViewContext context);
}
