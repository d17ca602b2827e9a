/*
 * Callback that receives a Task whose state has changed.
 */
package com.melletec.model;

public interface TaskObserver {
    void taskStateChanged(Task task);
}
