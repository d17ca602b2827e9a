package com.melletec.model;

/**
 * Must be implemented by subclasses which may run under a {@link EditorDialog}
 */
public interface EditorContainer {

    /**
     * Action executed when edited values shall be committed.
     */
    void okActionPerformed();

    /**
     * Action for undoing any changes done to the edited values.
     */
    void cancelActionPerformed();

}
