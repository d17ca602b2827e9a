/*
 * Holds the queue name used for configuration change messages.
 */
package com.melletec.services.impl;

public interface ConfigurationChangeProcessor {
	String QUEUE_NAME = "queue/ConfigurationChangedTopic";
}
