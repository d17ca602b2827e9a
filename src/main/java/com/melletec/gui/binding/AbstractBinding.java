package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.translators.NullTranslator;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.util.BeanUtils;
import com.melletec.validation.UIInvalidValue;

import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import org.hibernate.validator.InvalidValue;

/**
 * Does data binding for one ui component. Extend this class to bind to all
 * required types of ui components: (text field, combo box, etc...)
 * <p/>
 * Fills UI component value from bean and vice versa.
 *
 * @param <TheBinder>
 */
public abstract class AbstractBinding<TheBinder extends Binder> implements Binding<TheBinder> {

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(AbstractBinding.class);

    private String uiBeanProperty;
    private String beanProperty;
    private String propertyName = null;
    private JLabel label = null;
    private TheBinder binder;
    private ValueTranslator<Object, Object> translator;

    public AbstractBinding(String uiBeanProperty, String beanProperty, String propertyName) {
        // NullTranslator is used when no translator is given.
        this(uiBeanProperty, beanProperty, new NullTranslator(), propertyName);
    }

    public AbstractBinding(String uiBeanProperty, String beanProperty, ValueTranslator translator,
            String propertyName) {
        this.uiBeanProperty = uiBeanProperty;
        this.beanProperty = beanProperty;
        this.translator = translator;
        this.propertyName = propertyName;
    }

    /**
     * The label's text is read each time an error is built, so it replaces any propertyName.
     */
    public AbstractBinding(String uiBeanProperty, String beanProperty, ValueTranslator translator, JLabel label) {
        this.uiBeanProperty = uiBeanProperty;
        this.beanProperty = beanProperty;
        this.translator = translator;
        this.label = label;
    }

    /**
     * The deprecated constructors leave propertyName and label null, so error messages name
     * uiBeanProperty instead.
     */
    @Deprecated
    public AbstractBinding(String uiBeanProperty, String beanProperty) {
        this(uiBeanProperty, beanProperty, new NullTranslator());
    }

    @Deprecated
    public AbstractBinding(String uiBeanProperty, String beanProperty, ValueTranslator translator) {
        this.uiBeanProperty = uiBeanProperty;
        this.beanProperty = beanProperty;
        this.translator = translator;
    }

    public void setBinder(TheBinder binder) {
        this.binder = binder;
    }

    /**
     * Init specific UI component; does nothing by default.
     */
    public void initUI() {}

    /**
     * Fill UI component value from bean.
     */
    public void fillUIComponent() {
        setUIValue(getBeanValue());
    }

    /**
     * Fill bean property value from UI component.
     */
    public void configureBean(List<InvalidValue> invalidValues) {
        setBeanValue(getUIValue(), invalidValues);
    }

    /**
     * Adds a UI invalid value for each invalid value that belongs to this
     * binding's bean property.
     *
     * @param uiInvalidValues
     * @param invalidValues
     */
    public void toUIInvalidValues(List<InvalidValue> uiInvalidValues, List<InvalidValue> invalidValues) {
        Iterator iter = invalidValues.iterator();
        while (iter.hasNext()) {
            InvalidValue invalidValue = (InvalidValue) iter.next();
            // An entry is claimed only if its property name equals beanProperty and its bean
            // equals the binder's current bean. A null bean or property name in an entry throws
            // NullPointerException.
            if (accept(invalidValue.getBean(), invalidValue.getPropertyName())) {
                uiInvalidValues.add(toUIInvalidValue(invalidValue));
            }
        }
    }

    /**
     * Provides implementation for UI InvalidValue. Can be overridden if not
     * enough.
     *
     * @param invalidValue
     */
    @SuppressWarnings("unchecked")
    protected UIInvalidValue toUIInvalidValue(InvalidValue invalidValue) {
        if (null != label) {
            // This overwrites the propertyName field, so getPropertyName returns the label text
            // afterwards.
            propertyName = label.getText();
        }
        // The name shown is the label text, then propertyName, then uiBeanProperty.
        return new UIInvalidValue(invalidValue, "bean", binder.getUiBean().getClass(),
                (null == propertyName) ? uiBeanProperty : propertyName,
                invalidValue.getValue(), binder.getUiBean(),
                invalidValue.getMessage());
    }

    private boolean accept(Object bean, String propertyName) {
        return propertyName.equals(this.beanProperty) && bean.equals(binder.getBean());
    }

    protected String getBeanProperty() {
        return beanProperty;
    }

    protected Binder getBinder() {
        return binder;
    }

    protected ValueTranslator<Object, Object> getTranslator() {
        return translator;
    }

    protected String getUiBeanProperty() {
        return uiBeanProperty;
    }

    private Object getBeanValue() {
        // Reads from the binder's current bean, so the result follows any setBean swap.
        return BeanUtils.getPropertyValue(getBinder().getBean(), getBeanProperty());
    }

    private void setBeanValue(Object value, List<InvalidValue> invalidValues) {
        Object bean = getBinder().getBean();
        Object convertedValue = null;
        try {
            // A conversion failure becomes an invalid value and leaves the bean property
            // unchanged. A setter failure is rethrown as a RuntimeException instead.
            convertedValue = getTranslator().convertToBeanValue(value);
        } catch (Exception e) {
            invalidValues.add(createUIInvalidValue(value, bean, e));
            return;
        }
        try {
            BeanUtils.setPropertyValue(bean, getBeanProperty(), convertedValue);
        } catch (Exception e) {
            throw new RuntimeException("For bean [" + bean + "] can't setProperty [" + getBeanProperty()
                    + "] to value [" + convertedValue + "]", e);
        }
    }

    protected UIInvalidValue createUIInvalidValue(Object value, Object bean, Exception e) {
        if (null != label) {
            propertyName = label.getText();
        }
        // The cause is null, so AbstractBinder.isConsumed never matches this entry. The message
        // comes from the "InvalidValue" key with the rejected value.
        return new UIInvalidValue(
                null,
                "bean[" + bean.getClass() + "]",
                binder.getUiBean().getClass(),
                (propertyName == null) ? getUiBeanProperty() : propertyName,
                value,
                binder.getUiBean(),
                i18n.translateString("InvalidValue", value));
    }

    protected String getBeanSetterType() {
        // Gives the class name of the setter's first parameter, looked up on the class of the
        // binder's current bean.
        return BeanUtils.getSetter(getBinder().getBean().getClass(), getBeanProperty()).getParameterTypes()[0].getName();
    }

    /**
     * Reads the value from the UI component.
     */
    protected abstract Object getUIValue();

    protected abstract void setUIValue(Object value);

    /**
     * Gets propertyName for binding.
     *
     * @return propertyName for binding
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Gets label if this binding is bound to one.
     *
     * @return label for binding
     */
    public JLabel getLabel() {
        return label;
    }

    /**
     * Sets propertyName explicitly.
     *
     * @param propertyName
     */
    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
