/*
 * Callback contract through which an active collection task reports cycle start, cycle end and
 * completion, and asks whether to abort.
 */
package com.melletec.performance;

public interface ActiveTaskEventListener {

    void activeTaskFinished(PerformanceCollectionActiveTask pTask);

    boolean shouldAbort(PerformanceCollectionActiveTask pTask);

    void collectionCycleStarted(PerformanceCollectionActiveTask pTask);

    void collectionCycleFinished(PerformanceCollectionActiveTask pTask);
}
