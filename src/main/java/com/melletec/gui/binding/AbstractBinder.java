/*
 * Keeps a list of bindings together with one UI object and one data bean, and hands every bulk
 * operation (initUI, fillUI, configureBean, toUIInvalidValues) to each binding in the order the
 * bindings were added. Bindings reach the bean and the UI object only through their binder, so the
 * bean held here is the one every binding reads or writes. fillUIFromBean and fillBeanFromUI swap
 * in another bean for the length of one pass and then put the binder's own bean back. Disabling
 * the binder stops only configureBean; initUI and fillUI still run.
 */
package com.melletec.gui.binding;

import com.melletec.validation.UIInvalidValue;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.validator.InvalidValue;

public class AbstractBinder<TheBinding extends Binding> implements Binder<TheBinding> {
    protected List<TheBinding> bindings = new ArrayList<TheBinding>();
    protected Object uiBean;
    protected Object bean;
    /**
     * Checked only by configureBean, so a disabled binder still fills its UI but never writes back
     * to the bean.
     */
    protected boolean enabled;

    public AbstractBinder(Object uiBean, Object bean) {
        this.uiBean = uiBean;
        this.bean = bean;
        this.enabled = true;
    }

    public Binder<TheBinding> add(TheBinding binding) {
        bindings.add(binding);
        // The back reference is required because a binding resolves both the bean and the UI
        // object through its binder. Returning this allows chained add calls.
        binding.setBinder(this);

        return this;
    }

    public Object getBean() {
        return bean;
    }

    public Object getUiBean() {
        return uiBean;
    }

    public void initUI() {
        for (Binding binding : bindings) {
            binding.initUI();
        }
    }

    public void fillUI() {
        for (Binding binding : bindings) {
            binding.fillUIComponent();
        }
    }

    public void configureBean(List<InvalidValue> invalidValues) {
        if (enabled) {
            for (Binding binding : bindings) {
                binding.configureBean(invalidValues);
            }
        }
    }

    /**
     * Bindings first replace the invalid values they recognise with UIInvalidValue wrappers whose
     * cause is the original value; any value left unwrapped is then appended as it is. For
     * example, with inputs [a, b] where only a matches a binding, the output becomes [UI(a), b].
     */
    public void toUIInvalidValues(List<InvalidValue> uiInvalidValues, List<InvalidValue> invalidValues) {
        // newUIInvalidValues collected from individual bindings
        createNewUIInvalidValues(uiInvalidValues, invalidValues);

        // plus default ones if not consumed
        for (InvalidValue invalidValue : invalidValues) {
            if (!isConsumed(uiInvalidValues, invalidValue)) {
                uiInvalidValues.add(invalidValue);
            }
        }
    }

    /**
     * Does a linear scan of the output list. Only UIInvalidValue entries count, and only when
     * their cause equals the given value, so a plain value already in the list does not block a
     * duplicate.
     */
    private boolean isConsumed(List<InvalidValue> uiInvalidValues, InvalidValue invalidValue) {
        for (InvalidValue uiInvalidValue : uiInvalidValues) {
            if (uiInvalidValue instanceof UIInvalidValue) {
                UIInvalidValue uiInvalidValueObj = (UIInvalidValue) uiInvalidValue;
                if (invalidValue.equals(uiInvalidValueObj.getCauseInvalidValue())) {
                    return true;
                }
            }
        }

        return false;
    }

    private void createNewUIInvalidValues(List<InvalidValue> uiInvalidValues, List<InvalidValue> invalidValues) {
        for (Binding binding : bindings) {
            binding.toUIInvalidValues(uiInvalidValues, invalidValues);
        }
    }

    protected List<TheBinding> getBindings() {
        return bindings;
    }

    public void setBean(Object newBean) {
        bean = newBean;
    }

    /**
     * Fills the UI from the given bean, restoring the binder's own bean
     * afterwards.
     */
    public void fillUIFromBean(Object newBean) {
        Object binderBean = getBean();
        setBean(newBean);
        fillUI();
        // Puts the binder's own bean back, so later fillUI or configureBean calls act on it again.
        setBean(binderBean);
    }

    /**
     * Fills the given bean from the UI, restoring the binder's own bean
     * afterwards.
     *
     * @param newBean
     *
     * @return true if UI at the time is valid
     */
    public boolean fillBeanFromUI(Object newBean) {
        List<InvalidValue> iValues = new ArrayList<InvalidValue>();
        Object binderBean = getBean();
        setBean(newBean);
        // The list only receives failures that the bindings report while converting values. If the
        // binder is disabled, nothing runs and the method reports true.
        configureBean(iValues);
        setBean(binderBean);
        return iValues.isEmpty();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
