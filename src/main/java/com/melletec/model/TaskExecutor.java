/*
 * Returned by Task.createExecutor; it runs with a context, then reports status, report text and a
 * result code.
 */
package com.melletec.model;

public interface TaskExecutor {

    void execute(final TaskExecutionContext context);

    TaskRuntimeStatus getStatus(Object runTimeObject);

    String getReport();

    int getExecutionResult();
}
