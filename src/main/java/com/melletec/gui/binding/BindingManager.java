/*
 * Treats a list of binders as one form. fillUI fills each binder and then lets the callback do its
 * own filling. configAndValidate empties the single shared invalid-value list, has UIValidator
 * fill it for each binder, and then lets the callback add to it. hasErrors and getInvalidValues
 * reflect only the most recent configAndValidate call.
 */
package com.melletec.gui.binding;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * Allows to handle group of Binders simultaneously : fillUI,
 * configAndValidate and getInvalidValues.
 */
public class BindingManager {
    
    private BindingCallback callback;
    private List<InvalidValue> invalidValues;
    List<Binder> binders;

    public BindingManager(List<Binder> binders, BindingCallback callback) {
        this.binders = binders;
        this.callback = callback;
        this.invalidValues = new ArrayList<InvalidValue>();
        // The callback gets the same list reference as the manager; a later setBinders on the
        // manager is not passed on to it.
        if (this.callback != null)
            this.callback.setBinders(binders);
    }
    
    public BindingManager(List<Binder> binders) {
        this(binders, null);
    }

    public void fillUI() {
        for (Binder binder : binders) {
            binder.fillUI();
        }
        
        if(callback != null)
            callback.fillUI();
    }

    /**
     * Fill object properties and collect invalid values after validation
     */
    public void configAndValidate(){
        // Clearing keeps the same list object, so callers that hold the list from getInvalidValues
        // see the new results in place.
        invalidValues.clear();
        for (Binder binder : binders) {
            UIValidator.validate(invalidValues, binder);
        }
        
        if(callback != null)
            callback.configureAndValidate(invalidValues);
    }

    public boolean hasErrors() {
        return !invalidValues.isEmpty();
    }

    public List<InvalidValue> getInvalidValues() {
        return invalidValues;
    }

    public List<Binder> getBinders() {
        return binders;
    }

    public void setBinders(List<Binder> binders) {
        this.binders = binders;
    }
}
