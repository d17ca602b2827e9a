/*
 * Runtime status type for database aging that adds only a serialization id.
 */
package com.melletec.tasks.databaseaging;

import com.melletec.model.TaskRuntimeStatus;

public class DatabaseAgingTaskRuntimeStatus extends TaskRuntimeStatus {
	private static final long serialVersionUID = 2155983138464517547L;
}
