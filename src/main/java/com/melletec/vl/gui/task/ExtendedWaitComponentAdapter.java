/*
 * Listener that keeps a component disabled while a task runs: the constructor disables it, and
 * each of the three final callbacks re-enables it before calling its optional hook, so subclasses
 * cannot skip the re-enable.
 */
package com.melletec.vl.gui.task;

import javax.swing.JComponent;

public class ExtendedWaitComponentAdapter<V> implements WaitComponentListener<V> {
    private final JComponent component;

    public ExtendedWaitComponentAdapter(JComponent component) {
        // A null component is rejected at once, before anything is disabled.
        if (null == component) {
            throw new IllegalArgumentException("param cannot be null");
        }
        this.component = component;
        // Disabling happens when the adapter is built, not when any task starts.
        this.component.setEnabled(false);
    }

    @Override
    public final void taskCanceled() {
        enableComponent();
        onTaskCanceled();
    }

    @Override
    public final void taskCompleted(V result) {
        enableComponent();
        onTaskCompleted(result);
    }

    @Override
    public final void taskCompletedWithErrors(Exception exception) {
        enableComponent();
        onTaskCompletedWithErrors(exception);
    }

    /**
     * Manually override this method to add code (optional).
     */
    protected void onTaskCanceled() {
    }

    /**
     * Manually override this method to add code (optional).
     */
    protected void onTaskCompleted(V result) {
    }

    /**
     * Manually override this method to add code (optional).
     */
    protected void onTaskCompletedWithErrors(Exception exception) {
    }

    private void enableComponent() {
        component.setEnabled(true);
    }
}
