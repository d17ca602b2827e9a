/*
 * Handed to TaskExecutor.execute; it offers a completion callback and a query that reports whether
 * to abort.
 */
package com.melletec.model;

public interface TaskExecutionContext {
    void taskFinished();

    boolean shouldAbort();
}
