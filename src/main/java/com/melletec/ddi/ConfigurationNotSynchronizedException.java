/*
 * Checked exception with the four standard message and cause constructors, declared by
 * EquipmentSynchronizationStrategy.configurationChanged.
 */
package com.melletec.ddi;

public class ConfigurationNotSynchronizedException extends Exception {

	public ConfigurationNotSynchronizedException() {
	}

	public ConfigurationNotSynchronizedException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfigurationNotSynchronizedException(String message) {
		super(message);
	}

	public ConfigurationNotSynchronizedException(Throwable cause) {
		super(cause);
	}

}
