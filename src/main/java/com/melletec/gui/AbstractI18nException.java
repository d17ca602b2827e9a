/*
 * Checked exception whose message can come from a named translator and key instead of a fixed
 * string. Calling setI18nMessage, directly or through the two i18n constructors, switches
 * getMessage to the translated text and toString to a key-and-params form.
 */
package com.melletec.gui;

import java.io.Serializable;

public abstract class AbstractI18nException extends Exception implements I18nException {

	private String i18nName;
	private String i18nKey;
	private Serializable[] i18nParams;
	
	private boolean useI18N = false;
	
	//CHECKSTYLE:OFF
	public AbstractI18nException() {
		super();
	}
	public AbstractI18nException(String message, Throwable cause) {
		super(message, cause);
	}
	public AbstractI18nException(String message) {
		super(message);
	}
	public AbstractI18nException(Throwable cause) {
		super(cause);
	}
	//CHECKSTYLE:ON
	
	public AbstractI18nException(String i18nName, String i18nKey){
		setI18nMessage(i18nName, i18nKey, null);
	}
	
	public AbstractI18nException(String i18nName, String i18nKey, Serializable[] i18nParams){
		setI18nMessage(i18nName, i18nKey, i18nParams);
	}

	public boolean isI18NException(){
		return useI18N;
	}
	
	/**
	 * With no translator for i18nName it falls back to toString, which in i18n mode gives
	 * toI18nString rather than calling back here.
	 */
	public String getI18nMessage(){
		Internationalizer i18n = Internationalizer.getInternationalizer(i18nName);
		if (i18n == null)
			return toString();
		
		return (i18nParams == null) ? i18n.translateString(i18nKey) : i18n.translateString(i18nKey, (Object[])i18nParams);
	}
	
	/**
	 * Overwrite
	 */
	public void setI18nMessage(String i18nName, String i18nKey, Serializable[] i18nParams){
		this.i18nName = i18nName;
		this.i18nKey = i18nKey;
		this.i18nParams = i18nParams;
		this.useI18N = true;
	}
	
	/**
	 * Overwrite
	 */
	public String getMessage() {
		if(useI18N)
			return getI18nMessage();
		else
			return super.getMessage();
	}
	
	public String toString(){
		if(useI18N)
			return toI18nString();
		else
			return super.toString();
	}
	
	/**
	 * Example: key err.x with params a and 2 gives the class name followed by " : *err.x* :
	 * [a,2]"; null or empty params give "[]".
	 */
	protected String toI18nString() {
		StringBuffer buf = new StringBuffer();
		buf.append(this.getClass().getName()).append(" : ");
		buf.append("*").append(i18nKey).append("*").append(" : ");
		buf.append("["); if(i18nParams!= null && i18nParams.length > 0) {int i; for(i=0; i<i18nParams.length-1; i++){buf.append(i18nParams[i]).append(",");}buf.append(i18nParams[i]);}buf.append("]");
		
		return buf.toString();
	}
}
