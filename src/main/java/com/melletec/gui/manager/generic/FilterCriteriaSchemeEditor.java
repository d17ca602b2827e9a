/*
 * Declares an empty class with no fields or methods.
 */
package com.melletec.gui.manager.generic;

public class FilterCriteriaSchemeEditor {
}
