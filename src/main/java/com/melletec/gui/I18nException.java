/*
 * Contract for exceptions whose message comes from a translation key.
 */
package com.melletec.gui;

import java.io.Serializable;

public interface I18nException {
	
	abstract public void setI18nMessage(String i18nName, String i18nKey, Serializable[] i18nParams);
	
	abstract public String getI18nMessage();
}
