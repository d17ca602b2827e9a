package com.melletec.gui.configuration;

import com.melletec.gui.View;

import java.util.List;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

/**
 * A view of this object will be the configuration interface.  A tree component will
 * use the ConfigSection objects (and nothing else) to render the equipment configuration tree in the
 * central configuration-related part of the application.
 *
 */
public interface ConfigSectionView extends View
{
    /**
     * @return true if the system can apply the changes
     */
    boolean canApply();

    /**
     * Sets the parent component that will be set on all dialogs displayed by this view
     * @param parentComponent the parent component
     */
    void setParentComponent(JComponent parentComponent);

    /**
     * Applies the changes to the local data object.  Does not flush to DB.
     * @param messages a collection of messages that will have items added if there are errors or warnings
     * (but not informational messages)
     */
    void apply(List<InvalidValue> messages);

    /**
     * Fetches data to the editor panel from the configuration object.
     *
     * @param commit whether to commit the transaction so you can refresh properly from the database
     */
    void refresh(boolean commit);

    /**
     * Returns true if the dialog is changed.
     * 
     * @return
     */
    boolean isChanged();

    /**
     * Sets a named attribute on the view.
     * @param key
     * @param value
     */
    void setAttribute(String key, Object value);

    /**
     * Gets a named attribute from the view.
     * @param key
     * @return
     */
    Object getAttribute(String key);

    /**
     * Sets a callback that can allow panel to cause long-running activity to appear onscreen
     * @param callback the callback
     */
    void registerLongActionCallback(LongActionCallback callback);

    /**
     * Unregisters any long action callback.
     */
    void unregisterLongActionCallback();

    /**
     * Sets an action command callback for the panel.
     * @param callback the callback
     */
    void registerActionCallback(ActionCommandCallback callback);

    /**
     * Sets a command callback for the panel.
     * @param callback the callback
     */
    void registerCommandCallback(CommandCallback callback);

    /**
     * Retrieves a help topic ID, if any.
     */
    String getHelpTopic();
}
