/*
 * Callbacks for the three ways a background task can end.
 */
package com.melletec.vl.gui.task;

import java.util.EventListener;

public interface WaitComponentListener<V> extends EventListener {
    void taskCompleted(V result);
    void taskCanceled();
    void taskCompletedWithErrors(Exception exception);
}
