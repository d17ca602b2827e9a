package com.melletec.services;

import com.melletec.model.ConfigurationBackup;

/**
 * Stores configuration backups. The service assigns the name and timestamp, so callers should not
 * rely on values they set themselves.
 */
public interface ConfigurationBackupService {
	/**
	 * Inserts a new configuration backup. A new name will be generated, and timestamp will be set.
	 * 
	 * @param backup The backup info to be created
	 * @return The resulting {@link ConfigurationBackup} object
	 * 
	 * @throws ServiceException On errors
	 */
	public ConfigurationBackup saveBackup(ConfigurationBackup backup) throws ServiceException;
}
