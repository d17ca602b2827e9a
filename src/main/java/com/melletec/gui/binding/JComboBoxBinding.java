/*
 * Binds a combo box of ComboItem entries to a bean property. initUI can rebuild the items from a
 * Values annotation, building the labels with a static converter method on the bean class. Reading
 * returns the selected item's value, or nullValue when nothing is selected or the box is disabled.
 * Writing selects the item whose value has the same string form. A value with no matching item is
 * shown as a flagged extra item at index 0, and the next write removes it.
 */
package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.ui.components.ComboItem;
import com.melletec.validation.Values;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;

import javax.swing.JComboBox;

public class JComboBoxBinding extends UIBinding<JComboBox, Object> {

    private Internationalizer i18n;
    /**
     * Returned when no item is selected or the box is disabled; only the constructors set it.
     */
    private Object nullValue = null;
    /**
     * When true, a disabled combo still reports its selection, so read-only fields write their
     * shown value back to the bean.
     */
    private boolean ignoreDisabled = false;
    private static Internationalizer localI18n = Internationalizer.getInternationalizer(JComboBoxBinding.class);

    public JComboBoxBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
        this.i18n = i18n;
    }

    public JComboBoxBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty,
            ValueTranslator translator, String propertyName) {
        super(uiBeanProperty, beanProperty, translator, propertyName);
        this.i18n = i18n;
    }

    public JComboBoxBinding(String uiBeanProperty, String beanProperty, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
    }

    public JComboBoxBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty, Object nullValue,
            String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
        this.i18n = i18n;
        this.nullValue = nullValue;
    }

    public JComboBoxBinding(String uiBeanProperty, String beanProperty, Object nullValue, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
        this.nullValue = nullValue;
    }

    @Deprecated
    public JComboBoxBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty) {
        super(uiBeanProperty, beanProperty);
        this.i18n = i18n;
    }

    @Deprecated
    public JComboBoxBinding(String uiBeanProperty, String beanProperty) {
        super(uiBeanProperty, beanProperty);
    }

    @Deprecated
    public JComboBoxBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty, Object nullValue) {
        super(uiBeanProperty, beanProperty);
        this.i18n = i18n;
        this.nullValue = nullValue;
    }

    @Deprecated
    public JComboBoxBinding(String uiBeanProperty, String beanProperty, Object nullValue) {
        super(uiBeanProperty, beanProperty);
        this.nullValue = nullValue;
    }

    protected Object getUIComponentValue() {
        if (getUIComponent().isEnabled()||ignoreDisabled) {
            if (getUIComponent().getSelectedItem() == null) {
                return nullValue;
            }
            else {
                // Every entry must be a ComboItem, or this cast fails.
                return ((ComboItem) getUIComponent().getSelectedItem()).getValue();
            }
        }
        else
            return nullValue;
    }

    protected void setUIComponentValue(Object value) {
        JComboBox combo = getUIComponent();
        // drop a previously inserted invalid item from the first position
        if (combo.getItemCount() > 0 && ((ComboItem) combo.getItemAt(0)).isInvalidItem()) {
            // Invalid items are only ever inserted at index 0, so checking that slot keeps at most
            // one of them in the list.
            combo.removeItemAt(0);
        }
        // if bean property is null, select the first combo element
        if (value == null) {
            // Null selects the first item instead of clearing the selection, so a null property
            // reads back as that item's value unless the box is disabled. An empty combo is left
            // as it is.
            if (combo.getItemCount()>0) combo.setSelectedIndex(0);
            return;
        }
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Matching by string form lets, for example, a Long 3 in the bean select an item that
            // holds Integer 3.
            if (((ComboItem) combo.getItemAt(i)).getValue().toString().equals(value.toString())) {
                combo.setSelectedIndex(i);
                return;
            }
        }

        // value not among the items: show it as an invalid first item
        ComboItem invalidComboItem = new ComboItem(value, localI18n.translateString("Unknown", value));
        // The flag lets the next call remove this item. Because the item holds the original value,
        // saving an unchanged form writes that unknown value back to the bean.
        invalidComboItem.setInvalidItem(true);
        combo.insertItemAt(invalidComboItem, 0);
        combo.setSelectedIndex(0);
    }

    protected void initUI(AnnotatedElement annotatedElement) {
        // A read-only property leaves the box disabled.
        getUIComponent().setEnabled(!isReadOnly());

        try {
            Values values = (Values) findAnnotation(annotatedElement, Values.class);

            // Without the annotation, the items already in the combo are kept.
            if (values == null) {
                return;
            }
            
            // The converter must be a public method on the bean class that takes an Integer.
            // Because it is invoked with a null target it must be static. Any failure here is
            // rethrown wrapped in RuntimeException.
            Method convertor = getBeanClass().getMethod(values.toStringConvertorMethodName(), Integer.class);
            // Existing items are dropped so the annotated values make up the whole list, in the
            // order they are declared.
            getUIComponent().removeAllItems();
            for (int value : values.values()) {

                Integer dataValue = new Integer(value);
                String textValue = (String) convertor.invoke(null, dataValue);

                // Labels go through the binding's internationalizer when one was given; otherwise
                // the converter's text is shown as it is.
                if (i18n != null) {
                    getUIComponent().addItem(new ComboItem(dataValue, i18n.translateString(textValue)));
                } else {
                    getUIComponent().addItem(new ComboItem(dataValue, textValue));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public void setIgnoreDisabled(boolean ignoreDisabled) {
        this.ignoreDisabled = ignoreDisabled;
    }
}
