/*
 * Holds how another entity class is joined into a query: the class, the attribute names to query,
 * the join conditions, the grouping attributes, and whether the join is distinct and appears in
 * the select clause. It is a plain holder; the arrays are kept by reference, not copied.
 */
package com.melletec.gui.manager.generic;

public class EntityManagerQueryJoinClass
{
	private Class joinClass;

	private String[] joinConditions;
	private String[] queryAttribNames;
	private String[] groupAttribs;
	private boolean isDistinct;
	private boolean isInSelectClause;


	/**
	 * Leaves isInSelectClause and isDistinct false.
	 */
	public EntityManagerQueryJoinClass(Class joinClass, String[] queryAttribNames, String[] joinConditions, String[] groupAttribs)
	{
		this.joinClass = joinClass;
		this.queryAttribNames = queryAttribNames;
		this.joinConditions = joinConditions;
		this.groupAttribs = groupAttribs;
	}
	/**
	 * The whereClauseConditions argument is stored as the join conditions, so getJoinConditions
	 * returns it.
	 */
	public EntityManagerQueryJoinClass(Class joinClass, String[] queryAttribNames, String[] whereClauseConditions, String[] groupAttribs, boolean isInSelectClause, boolean isDistinct)
	{
		this(joinClass, queryAttribNames, whereClauseConditions, groupAttribs);
		this.isInSelectClause = isInSelectClause;
		this.isDistinct = isDistinct;
	}

	public Class getJoinClass()
	{
		return joinClass;
	}

	public void setJoinClass(Class joinClass)
	{
		this.joinClass = joinClass;
	}

	public String[] getQueryAttribNames()
	{
		return queryAttribNames;
	}

	public void setQueryAttribNames(String[] queryAttribNames)
	{
		this.queryAttribNames = queryAttribNames;
	}

	public String[] getJoinConditions()
	{
		return joinConditions;
	}

	public void setJoinConditions(String[] joinConditions)
	{
		this.joinConditions = joinConditions;
	}

	public String[] getGroupAttribs()
	{
		return groupAttribs;
	}

	public void setGroupAttribs(String[] groupAttribs)
	{
		this.groupAttribs = groupAttribs;
	}

	public boolean isDistinct()
	{
		return isDistinct;
	}

	public boolean isInSelectClause()
	{
		return isInSelectClause;
	}

}
