package com.melletec.services;

import com.melletec.model.Settings;

/**
 * Settings stored by key, and the key must not be null. fetchSettings returns null when nothing is
 * stored and createIfNotExist is false. updateSettings inserts when the id is 0. Removing a
 * missing key does nothing.
 */
public interface SettingsService {
	
	/**
	 * Fetches settings with a given key. If no settings object is found, it may optionally be inserted and returned
	 * 
	 * @param key The key to fetch the settings for, which may never be null
	 * @param createIfNotExist Whether the settings should be inserted if there was no settings object already stored
	 * @return The settings found or the settings object just persisted, or it may return null if none was found and shouldn't be created
	 */
	public Settings fetchSettings(String key, boolean createIfNotExist);
	
	/**
	 * Updates an existing settings object. If the ID of the settings is 0, it will be inserted
	 * 
	 * @param settings The settings to persist
	 */
	public void updateSettings(Settings settings);
	
	/**
	 * Removes a settings object with the specified key, as long as it exists
	 * 
	 * @param key The key of the settings to remove
	 */
	public void removeSettings(String key);
	
}
