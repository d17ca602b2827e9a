/*
 * Turns raw user filter values into query values, or rejects them with
 * InvalidFilterValueException.
 */
package com.melletec.gui.manager.generic;

import java.util.List;

public interface ManagerFilterCriteriaTranslator {
    List<Object> translateFilterValues(List<Object> userValues) throws InvalidFilterValueException;
}
