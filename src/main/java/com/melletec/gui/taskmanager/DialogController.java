/*
 * Declares the two exits, OK and cancel, that any implementing dialog controller must handle.
 */
package com.melletec.gui.taskmanager;

public interface DialogController
{
    public void exitOK();
    public void exitCancel();
}
