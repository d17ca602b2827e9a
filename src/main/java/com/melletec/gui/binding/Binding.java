package com.melletec.gui.binding;

import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * Binds one ui component to a data property of the data bean.
 * <p/>
 * Several bindings are grouped in a Binder; Binders can be manipulated as a
 * group by BindingManager.
 */
public interface Binding<TheBinder extends Binder> {
    /**
     * Init the bound UI component
     */
    public void initUI();

    /**
     * Fill UI component with data from the bean.
     */
    public void fillUIComponent();

    /**
     * Fill the bound bean property from UI.
     */
    public void configureBean(List<InvalidValue> invalidValues);

    /**
     * Sets the Binder reference
     *
     * @param binder
     */
    public void setBinder(TheBinder binder);

    /**
     * Appends the UI form of each entry in invalidValues that belongs to this binding to
     * uiInvalidValues.
     */
    public void toUIInvalidValues(List<InvalidValue> uiInvalidValues, List<InvalidValue> invalidValues);
}
