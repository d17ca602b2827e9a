/*
 * Abstract JPA root entity for table BwTask with JOINED inheritance; each subclass supplies its
 * own TaskExecutor through createExecutor. A task tracks a state code and a last-run result code,
 * and static maps turn those codes into display strings. Deleting a task cascades to its
 * TaskSchedule and to its list of TaskRunResult rows, which is fetched lazily. The validation
 * hooks do nothing by default.
 */
package com.melletec.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.validator.InvalidValue;
import org.hibernate.validator.Length;

@Entity
@Table(name = "BwTask")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class Task implements Serializable, Validatable {

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_STOPPING = 1;
    public static final int STATE_ACTIVE = 2;
    public static final int STATE_DELETED = 3;

    public static final int RESULT_NEVER_RUN = 0;
    public static final int RESULT_FINISHED_OK = 1;
    public static final int RESULT_ABORTED = 2;
    public static final int RESULT_FAILED = 3;
    public static final int RESULT_FINISHED_WITH_ERRORS = 4;

    /**
     * Filled once in the static block below and read only by the two static string lookups; a code
     * with no entry, such as 5, yields null.
     */
    private static final Map<Integer, String> stateStrings = new HashMap<Integer, String>();
    private static final Map<Integer, String> resultStrings = new HashMap<Integer, String>();

    static {
        stateStrings.put(STATE_INACTIVE, "Inactive");
        stateStrings.put(STATE_STOPPING, "Stopping");
        stateStrings.put(STATE_ACTIVE, "Active");
        stateStrings.put(STATE_DELETED, "Deleted");

        resultStrings.put(RESULT_NEVER_RUN, "NeverRun");
        resultStrings.put(RESULT_FINISHED_OK, "Completed");
        resultStrings.put(RESULT_ABORTED, "Aborted");
        resultStrings.put(RESULT_FAILED, "Failed");
        resultStrings.put(RESULT_FINISHED_WITH_ERRORS, "CompletedWithErrors");
    }

    private long id;
    private String name;
    private String createdBy;
    private String modifiedBy;

    /**
     * A new task starts inactive, with lastRun 0 and RESULT_NEVER_RUN.
     */
    private int state = STATE_INACTIVE;

    private long lastRun = 0;

    private int lastRunResult = RESULT_NEVER_RUN;

    private TaskSchedule schedule;

    private List<TaskRunResult> taskRunResults;

    protected Task() {
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastRun() {
        return lastRun;
    }

    public void setLastRun(long lastRun) {
        this.lastRun = lastRun;
    }

    public int getLastRunResult() {
        return lastRunResult;
    }

    public void setLastRunResult(int lastRunResult) {
        this.lastRunResult = lastRunResult;
    }

    @Length(min = 1, max = 255)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * TaskSchedule's task_id column owns this link; with the REMOVE cascade, deleting the task
     * also deletes its schedule.
     */
    @OneToOne(mappedBy = "task", cascade = CascadeType.REMOVE)
    public TaskSchedule getSchedule() {
        return schedule;
    }

    public void setSchedule(TaskSchedule schedule) {
        this.schedule = schedule;
    }

    public static String getStateString(int state) {
        return stateStrings.get(state);
    }

    /**
     * Although the parameter is named state, the keys are RESULT_* codes: getLastResultString(1)
     * gives "Completed", while getStateString(1) gives "Stopping".
     */
    public static String getLastResultString(int state) {
        return resultStrings.get(state);
    }

    /**
     * Default adds no invalid values; subclasses override it to append their own.
     */
    public void validate(List<InvalidValue> invalidValues) {
    }

    /**
     * Locks on the task instance and returns a new, empty, modifiable list, so by default
     * server-side validation reports nothing.
     */
    public synchronized List<InvalidValue> performServerValidation() {
        return new ArrayList<InvalidValue>(0);
    }

    /**
     * Each subclass returns the executor that runs it.
     */
    public abstract TaskExecutor createExecutor();

    /**
     * Uses the same taskID column that TaskRunResult.getTask maps. Deleting the task removes its
     * run results too.
     */
    @OneToMany(cascade = {CascadeType.REMOVE}, fetch = FetchType.LAZY)
    @JoinColumn(name = "taskID")
    public List<TaskRunResult> getTaskRunResults() {
        return taskRunResults;
    }

    public void setTaskRunResults(List<TaskRunResult> taskRunResults) {
        this.taskRunResults = taskRunResults;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }
   
}
