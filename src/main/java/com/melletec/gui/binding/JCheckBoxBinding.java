/*
 * Binds a check box to an integer bean property: a ticked box reads as trueVal and a cleared box
 * as falseVal, which default to 1 and 0.
 */
package com.melletec.gui.binding;

import com.melletec.gui.binding.translators.ValueTranslator;

import java.lang.reflect.AnnotatedElement;

import javax.swing.JCheckBox;

public class JCheckBoxBinding extends UIBinding<JCheckBox, Integer> {

    /**
     * Both values can be replaced through the constructors, for example to store -1 or 2 in place
     * of 1 and 0.
     */
    private int trueVal = 1;
    private int falseVal = 0;

    public JCheckBoxBinding(String uiBeanProperty, String beanProperty, ValueTranslator translator, String propertyName) {
        super(uiBeanProperty, beanProperty, translator, propertyName);
    }

    public JCheckBoxBinding(String uiBeanProperty, String beanProperty, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
    }

    public JCheckBoxBinding(String uiBeanProperty, String beanProperty, String propertyName, int trueVal, int falseVal) {
        super(uiBeanProperty, beanProperty, propertyName);
        this.trueVal = trueVal;
        this.falseVal = falseVal;
    }

    public JCheckBoxBinding(String uiBeanProperty, String beanProperty, ValueTranslator translator,
            String propertyName, int trueVal, int falseVal) {
        super(uiBeanProperty, beanProperty, translator, propertyName);
        this.trueVal = trueVal;
        this.falseVal = falseVal;
    }

    protected Integer getUIComponentValue() {
        // Reading always gives exactly one of the two configured numbers.
        return new Integer(getUIComponent().isSelected() ? trueVal : falseVal);
    }

    protected void setUIComponentValue(Integer value) {
        // Only an exact match with trueVal ticks the box. Null or any other number clears it; with
        // the defaults, a stored 2 shows as cleared and is written back as 0.
        getUIComponent().setSelected(value != null && value.intValue() == trueVal);
    }

    protected void initUI(AnnotatedElement annotatedElement) {
        // A read-only property leaves the box disabled.
        getUIComponent().setEnabled(!isReadOnly());
    }
}
