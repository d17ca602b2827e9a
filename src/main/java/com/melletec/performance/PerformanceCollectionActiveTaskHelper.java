/*
 * Resolves the product line and lookup registered for a task type once, at construction. The
 * active task passes this helper into each handler's counter list update.
 */
package com.melletec.performance;

public class PerformanceCollectionActiveTaskHelper
{
	public static final String TBL_NAME_NONE = "{NONE}";

	private String taskType;
	private String productLine;
	private PerformanceCollectionLookup lookup;

	public PerformanceCollectionActiveTaskHelper(String pTaskType)
	{
		taskType = pTaskType;
		productLine = PerformanceCollectionTaskUtil.getTaskProductLineByType(taskType);
		lookup = PerformanceCollectionTaskUtil.getLookupByTaskType(taskType);
	}

	public PerformanceCollectionLookup getLookup()
	{
		return lookup;
	}

	public String getProductLine()
	{
		return productLine;
	}

	public String getTaskType()
	{
		return taskType;
	}
	
}
