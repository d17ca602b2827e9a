/*
 * Serializable bean that carries a task's progress from its executor to the views; finished starts
 * false and the percentage starts at 0, and both change only through the setters.
 */
package com.melletec.model;

import java.io.Serializable;

/**
 * Runtime progress of a running task, as its executor reports it to the task views. Subclasses
 * add the task specific results.
 */
public class TaskRuntimeStatus implements Serializable {

    private static final long serialVersionUID = -2349236580931512853L;

    /**
     * Set by the task manager once the task has finished; the views stop polling then.
     */
    private boolean finished;

    /**
     * Kept exactly as passed in; the setter does not hold the value within 0 to 100.
     */
    private int overallPercentage;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getOverallPercentage() {
        return overallPercentage;
    }

    public void setOverallPercentage(int overallPercentage) {
        this.overallPercentage = overallPercentage;
    }
}
