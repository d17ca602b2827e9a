/*
 * Describes one filter criterion: its match type, input widget type, offered values, negation and
 * numeric flags, optional join class and translator. createView turns it into an
 * EntityManagerFilterCriteriaView that carries all of these. The shorter constructors chain to the
 * full one; where a value is not given, numeric defaults to false and the join class to null.
 */
package com.melletec.gui.manager.generic;

import java.util.Vector;

public class EntityManagerFilterCriteria implements ManagerFilterCriteria {
	/**
	 * Match types: pattern match, equality and range.
	 */
	public static final int TYPE_LIKE    = 1;
	public static final int TYPE_EQUALS  = 2;
	public static final int TYPE_BETWEEN = 3;
	
	/**
	 * Input widget kinds; the numeric values are not in declaration order.
	 */
	public static final int UI_TYPE_TEXT = 1;
	public static final int UI_TYPE_SPINNER = 4;
	public static final int UI_TYPE_BETWEEN_TEXT = 2;
	public static final int UI_TYPE_COMBO = 3;
	public static final int UI_TYPE_CHECKBOX = 5;
	public static final int UI_TYPE_TEXT_NONE = 6;
	
	private String     name;
	private String     title;
	private ManagerFilterCriteriaJoinClass joinClass;
	private String	 attribute;
	private int		 type;
	
	private int 	 uiType;
	
	/**
	 * The vector is stored as given and passed on to each created view, so changes to it show
	 * through.
	 */
	private Vector<Object> values;
	
	private boolean  negation;
	
	private boolean numeric;
	
	private ManagerFilterCriteriaTranslator translator;
	
	public EntityManagerFilterCriteria(String title, String attribute, int type, int uiType, Vector<Object> values, boolean negation){
		this(title, attribute, type, uiType, values, false, negation);
	}
	
	public EntityManagerFilterCriteria(String title, String attribute, int type, int uiType, Vector<Object> values, boolean numeric, boolean negation){
		// The generated name joins type, UI type, negation and attribute. For example, type 1, UI
		// type 3, negation true and attribute "status" give "1_3_1_status".
		this(type+"_"+uiType+"_"+(negation ? "1" : "0")+"_"+attribute, title, attribute, null, type, uiType, values, numeric, negation);
	}
	
	public EntityManagerFilterCriteria(String name, String title, String attribute, ManagerFilterCriteriaJoinClass joinClass, int type, int uiType, Vector<Object> values, boolean negation){
		this(name, title, attribute, joinClass, type, uiType, values, false, negation);
	}
	
	
	public EntityManagerFilterCriteria(String name, String title, String attribute, ManagerFilterCriteriaJoinClass joinClass, int type, int uiType, Vector<Object> values, boolean numeric, boolean negation){
		this.name = name;
		this.title = title;
		this.attribute = attribute;
		this.joinClass = joinClass;
		this.type = type;
		this.uiType = uiType;
		this.values = values;
		this.numeric = numeric;
		this.negation = negation;
	}

	public String getName()
	{
	    return name;
	}

	public String getTitle()
	{
	    return title;
	}

	public String getAttribute()
	{
	    return attribute;
	}

	public boolean isNegation()
	{
	    return negation;
	}

	public int getType()
	{
	    return type;
	}

	public boolean isNumeric()
	{
		return numeric;
	}

	/**
	 * Affects only views created after this call.
	 */
	public void setNumeric(boolean numeric)
	{
		this.numeric = numeric;
	}
	
	
	/**
	 * Each call builds a new view from the current field values, including the translator set at
	 * that moment.
	 */
	public ManagerFilterCriteriaView createView()
	{
		EntityManagerFilterCriteriaView view = new EntityManagerFilterCriteriaView(name, title, joinClass, attribute, type, uiType, values, numeric, negation);
		view.setTranslator(translator);
		return view;
	}

	public ManagerFilterCriteriaTranslator getTranslator(){
		return translator;
	}

	public void setTranslator(ManagerFilterCriteriaTranslator translator){
		this.translator = translator;
	}

	public ManagerFilterCriteriaJoinClass getJoinClass() {
		return joinClass;
	}

	public int getUiType() {
		return uiType;
	}

	public Vector<Object> getValues() {
		return values;
	}
}
