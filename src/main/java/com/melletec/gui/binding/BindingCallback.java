package com.melletec.gui.binding;

import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * Hooks called by BindingManager when filling the UI and validating.
 */
public interface BindingCallback {
    public void fillUI(); 
    /**
     * BindingManager calls this once, from its constructor, with the binder list.
     */
    public void setBinders(List<Binder> binders);
    /**
     * Called after every binder is validated, with the shared list of invalid values.
     */
    public void configureAndValidate(List<InvalidValue> invalidValues);
}
