package com.melletec.model;

/**
 * Configuration Restore Task Class
 * Implementations of this class must set the start and end times,
 * as well as the status and translated error message.
 *
 * Implementations must also override the toString() method to return
 * an appropriate content
 *
 */
public abstract class ConfigurationRestoreTask extends Task
{

    /**
     * Sets the ConfigurationBackup to be restored
     * @param backup The backup
     */
    abstract public void setBackup(ConfigurationBackup backup);

}
