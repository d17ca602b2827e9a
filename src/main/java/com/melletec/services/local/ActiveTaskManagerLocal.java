/*
 * Provides one lazily created ActiveTaskManager that forwards every call to the
 * ActiveTaskManagerImpl built in its private constructor. Only taskStateChanged does extra work:
 * it evicts the task from the current Datastore session before handing it on.
 */
package com.melletec.services.local;

import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.persistence.Datastore;
import com.melletec.services.ActiveTaskManager;
import com.melletec.services.impl.ActiveTaskManagerImpl;

public class ActiveTaskManagerLocal implements ActiveTaskManager {

    /**
     * Public and not final, so other code can read or replace the implementation this wrapper
     * forwards to.
     */
    public ActiveTaskManagerImpl delegate;
    private static ActiveTaskManagerLocal instance;

    /**
     * Builds the wrapper, and with it its ActiveTaskManagerImpl, on the first call and returns
     * that same object afterwards.
     */
    public static ActiveTaskManagerLocal getInstance() {
        if (instance == null) {
            instance = new ActiveTaskManagerLocal();
        }
        return instance;
    }

    private ActiveTaskManagerLocal() {
        delegate = new ActiveTaskManagerImpl();
    }

    @Override
    public void startTask(long taskID) {
        delegate.startTask(taskID);
    }

    @Override
    public void stopTask(long taskID) {
        delegate.stopTask(taskID);
    }

    @Override
    public void deleteTask(long taskID) {
        delegate.deleteTask(taskID);
    }
    
    @Override
    public void taskStateChanged(Task task) {
        // Evict the task from the current session before passing it on
        Datastore.session().evict(task);
        delegate.taskStateChanged(task);
    }

    @Override
    public TaskRuntimeStatus getTaskRuntimeStatus(long taskID, Object clientData) {
        // clientData is passed through unchanged; this wrapper neither reads nor checks it.
        return delegate.getTaskRuntimeStatus(taskID, clientData);
    }

    
    @Override
    public TaskRuntimeStatus getVolatileRuntimeStatus(String userId, Object clientData) {
        return delegate.getVolatileRuntimeStatus(userId, clientData);
    }

    @Override
    public String startVolatileTask(Task task) {
        return delegate.startVolatileTask(task);
    }

    @Override
    public void stopVolatileTask(String userId) {
        delegate.stopVolatileTask(userId);
    }


}
