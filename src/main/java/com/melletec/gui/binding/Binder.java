package com.melletec.gui.binding;

import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * Container that keeps a UI class and a data bean together and collects the
 * Bindings of its UI components.
 * <p/>
 * Several Binders can be manipulated as a group by BindingManager.
 */
public interface Binder<TheBinding extends Binding> {
    /**
     * Add controls to this Binder
     *
     * @param binding
     */
    public Binder add(TheBinding binding);

    /**
     * This is the bean that bindings read and write. setBean can replace it.
     */
    public Object getBean();

    public Object getUiBean();

    /**
     * Init UI
     */
    public void initUI();

    /**
     * Fills the UI from the bean.
     */
    public void fillUI();

    /**
     * Fills form values into the bean and collects invalid values.
     */
    public void configureBean(List<InvalidValue> invalidValues);

    /**
     * Turns validator invalid values into UI-level ones, leaving entries no binding claims in
     * their default form.
     */
    public void toUIInvalidValues(List<InvalidValue> uiInvalidValues, List<InvalidValue> invalidValues);

    public void setBean(Object newBean);

    public boolean isEnabled();

    public void setEnabled(boolean enabled);
}
