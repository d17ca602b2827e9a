/*
 * Filter criterion editor that saves and restores its values as a string and builds a query
 * condition token.
 */
package com.melletec.gui.manager.generic;

import com.melletec.gui.View;

public interface ManagerFilterCriteriaView extends View {
    String getValuesAsString ();
    void setValuesFromString(String stringValues);
    String getConditionToken(String attrName) throws InvalidFilterValueException;
    ManagerFilterCriteriaJoinClass getConditionClass();
}
