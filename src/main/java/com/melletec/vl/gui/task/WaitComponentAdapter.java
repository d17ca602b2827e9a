/*
 * Listener with empty callbacks, so subclasses override only the outcomes they handle.
 */
package com.melletec.vl.gui.task;

public class WaitComponentAdapter<V> implements WaitComponentListener<V> {

    public void taskCanceled() {
    }

    public void taskCompleted(V result) {
    }

    public void taskCompletedWithErrors(Exception exception) {
    }
}
