/*
 * Builds a select, from, where and group-by query string once, in the constructor, from the row
 * provider's join classes and the selected filter criteria; getFilterQueryString returns it. The
 * base entity always has the alias tbl1, and each other class gets tbl2, tbl3 and so on. Join
 * classes and criteria that name the same class share one alias, and the placeholder <alias> in
 * the provider's strings is replaced by that alias. A criterion on the attribute CLASS replaces
 * the class in the from clause instead of adding a condition.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class EntityManagerFilter implements EntityQueryFilter {
	public static final String FILTER_ATTRIBUTE_CLASS = "CLASS";
	
	private static final Logger logger = Logger.getLogger(EntityManagerFilter.class);
	
	/**
	 * Built once in the constructor; it does not change afterwards.
	 */
	private String queryString;

	private EntityManagerRowProvider rowCreator;
	
	public EntityManagerFilter(String entityBaseName, List<ManagerFilterCriteriaView> selectedCriteria, 
			EntityManagerRowProvider rowCreator) throws InvalidFilterValueException
	{
		this.rowCreator = rowCreator;
		createFilterQueryString(entityBaseName, selectedCriteria);
	}
	
	private void createFilterQueryString(String entityBaseName, List<ManagerFilterCriteriaView> selectedCriteria) throws InvalidFilterValueException{
		String queryFromClassName = entityBaseName;
		
		StringBuffer conditionSB = new StringBuffer();
		boolean isDistinct = false;
		List<String> selectClauseItems = new ArrayList<String>();
		List<String> selectItems = new ArrayList<String>();
		TreeMap<String, String> joinClassesAliases = new TreeMap<String, String>();
		List<String> groupItems = new ArrayList<String>();
		// Pre-incremented before use, so the first joined class gets tbl2, because tbl1 is
		// reserved for the base entity.
		int aliasIdx = 1;
		
		List<EntityManagerQueryJoinClass> creatorJoinClasses = rowCreator.getEntityQueryJoinClasses();
		if (null != creatorJoinClasses){
			for (EntityManagerQueryJoinClass joinCls : creatorJoinClasses){
				// ha egy distinct akkor teljes lekerdezes distinct
				if (!isDistinct && joinCls.isDistinct()){
					isDistinct = true;
				}
				
				String clsName = joinCls.getJoinClass().getName();
				String alias = joinClassesAliases.get(clsName);
				// The base class is never put into the alias map. The from clause names it
				// separately as tbl1, so it is not listed twice.
				if (null == alias){
					if (clsName.equals(entityBaseName)){
						alias = "tbl1";
					}else{
						alias = "tbl" + (++aliasIdx);
						joinClassesAliases.put(clsName, alias);
					}
				}
				
				
				if (joinCls.isInSelectClause()){
					selectClauseItems.add(alias);
				}
				
				if (null != joinCls.getQueryAttribNames()){
					for (String queryAttr : joinCls.getQueryAttribNames()){
						selectItems.add(queryAttr.replace("<alias>", alias));
					}
				}
				
				// Join conditions are read without a null check, unlike the other lists, so each
				// join class must return a list here.
				for (String joinCondition : joinCls.getJoinConditions()){
					// Conditions are each wrapped in parentheses and joined with " and ", for
					// example "(a) and (b)".
					if (0 != conditionSB.length()){
						conditionSB.append(" and ");
					}

					conditionSB.append('(');
					conditionSB.append(joinCondition.replace("<alias>", alias));
					conditionSB.append(')');
				}
				
				if (null != joinCls.getGroupAttribs()){
					for (String groupAttr : joinCls.getGroupAttribs()){
						groupItems.add(groupAttr.replace("<alias>", alias));
					}
				}
			}
		}
		
		if (null != selectedCriteria){
			for (ManagerFilterCriteriaView crit : selectedCriteria){
				if (crit instanceof EntityManagerFilterCriteriaView &&
						FILTER_ATTRIBUTE_CLASS.equals(((EntityManagerFilterCriteriaView)crit).getAttribute())){
					// The first selected value is taken as the class name for the from clause, so
					// the selection must not be empty. Aliases are still compared against
					// entityBaseName.
					queryFromClassName = (String)((EntityManagerFilterCriteriaView)crit).getSelectedValues().get(0);
				}
				else{
					String alias = null;
					ManagerFilterCriteriaJoinClass joinCls = crit.getConditionClass();
					if (null != joinCls){
						String clsName = joinCls.getJoinClass().getName();
						alias = joinClassesAliases.get(clsName);
						if (null == alias){
							if (clsName.equals(entityBaseName)){
								alias = "tbl1";
							}else{
								alias = "tbl" + (++aliasIdx);
								joinClassesAliases.put(clsName, alias);
							}
						}
						
						// Base and local attribute names are paired by index, so the local array
						// must be at least as long. For example, base ["id"], local ["ownerId"]
						// and alias tbl2 give "(tbl1.id=tbl2.ownerId)".
						for (int i=0; i<joinCls.getJoinBaseAttrNames().length; i++){
							if (0 != conditionSB.length()){
								conditionSB.append(" and ");
							}
							
							conditionSB.append('(');
							conditionSB.append("tbl1."+joinCls.getJoinBaseAttrNames()[i] +"="+ alias +"."+joinCls.getJoinLocalAttrbNames()[i]);
							conditionSB.append(')');
						}
					}
					else{
						// A criterion without a join class tests the base entity.
						alias = "tbl1";
					}
					
					String condition = crit.getConditionToken(alias);
					// A null token means the criterion adds no condition, for example when it has
					// no value.
					if (null != condition){
						if (0 != conditionSB.length()){
							conditionSB.append(" and ");
						}
						
						conditionSB.append('(');
						conditionSB.append(condition);
						conditionSB.append(')');
					}
				}
			}
		}
		
		StringBuilder sb = new StringBuilder(isDistinct ? "select distinct " : "select ");
		if (selectClauseItems.size() > 0){
			for (int i=0; i<selectClauseItems.size(); i++){
				if (i>0){
					sb.append(", ");
				}
				sb.append(selectClauseItems.get(i));
			}
		}
		else{
			// With no explicit select items, the base entity itself is selected.
			sb.append(" tbl1 ");
		}
		
		// Extra attributes from the join classes follow the select clause, each after ", ".
		StringBuffer queryStringSB = new StringBuffer(sb.toString());
		for (String queryAttr : selectItems){
			queryStringSB.append(", " + queryAttr);
		}
		
		queryStringSB.append(" from " + queryFromClassName + " as tbl1");
		// The map is a TreeMap, so joined classes are listed in alphabetical order of class name,
		// not in the order they were first seen. For example, base Order with one joined class
		// Customer (condition "<alias>.id=tbl1.customerId") gives "select  tbl1  from Order as
		// tbl1, Customer as tbl2 where (tbl2.id=tbl1.customerId)".
		for (String clsName : joinClassesAliases.keySet()){
			queryStringSB.append(", " + clsName + " as " + joinClassesAliases.get(clsName));
		}
		
		if (conditionSB.length()>0){
			queryStringSB.append(" where " + conditionSB.toString());
		}
		
		if (groupItems.size()>0){
			queryStringSB.append(" group by "+groupItems.get(0));
			for (int i=1; i<groupItems.size(); i++){
				queryStringSB.append(", "+groupItems.get(i));
			}
		}
		
		queryString = queryStringSB.toString();
		
		logger.debug("----- getFilterQueryString() " + queryString);
	}
	
	public String getFilterQueryString() {
		return queryString;
	}

	public EntityManagerRowProvider getEntityRowCreator(){
		return rowCreator;
	}
}
