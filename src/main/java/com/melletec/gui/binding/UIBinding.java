package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.util.BeanUtils;
import com.melletec.util.OctetString;
import com.melletec.validation.UIInvalidValue;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * The UIBinding represents a relationship between a UI component and the
 * bean behind it. This abstract class is responsible for moving data between
 * the current bean and the current UI (and vice versa).
 * 
 * @param <C> class of UI Component used by the implementation
 * @param <P> class of UI Component property value returned
 */
public abstract class UIBinding<C extends JComponent, P> extends AbstractBinding 
  implements ReadOnlyBinding {

	/**
	 * The messages "InvalidValueRange" and "InvalidValue" are looked up through this
	 * internationalizer.
	 */
	private static final Internationalizer i18n = 
		Internationalizer.getInternationalizer(UIBinding.class);

	/**
	 * The log4j logger where all eventual errors are logged.
	 */
	private static final Logger log = Logger.getLogger(UIBinding.class);

	/**
	 * Determines, if the field being binded is editable by the user, or not.
	 */
	private boolean readOnly;

	/**
	 * If this is null, createUIInvalidValue builds a message for each failure. Otherwise the
	 * stored text is used.
	 */
	private String errorMessage = null;
	
	public UIBinding(final String uiBeanProperty, final String beanProperty, 
	  String propertyName) {
		super(uiBeanProperty, beanProperty, propertyName);
		readOnly = false;
	}

	public UIBinding(final String uiBeanProperty, final String beanProperty,
		final ValueTranslator translator, String propertyName) {
		super(uiBeanProperty, beanProperty, translator, propertyName);
		readOnly = false;
	}

	public UIBinding(final String uiBeanProperty, final String beanProperty,
		final ValueTranslator translator, String propertyName, String errorMessage) {
		this(uiBeanProperty, beanProperty, translator, propertyName);
		this.errorMessage = errorMessage;
	}

	public UIBinding(String uiBeanProperty, String beanProperty,
		ValueTranslator translator, JLabel label) {
		super(uiBeanProperty, beanProperty, translator, label);
		readOnly = false;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public UIBinding(final String uiBeanProperty, final String beanProperty,
		final ValueTranslator translator) {
		super(uiBeanProperty, beanProperty, translator);
		readOnly = false;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public UIBinding(final String uiBeanProperty, final String beanProperty) {
		super(uiBeanProperty, beanProperty);
		readOnly = false;
	}

	/**
	 * Initializes the UI component. After the general initialization, the
	 * getter of the bound bean property is passed to initUI(AnnotatedElement);
	 * errors there are only logged.
	 */
	@Override
	public void initUI() {
		super.initUI();
		// The getter is resolved from the runtime class of the binder's bean, so that bean must be
		// set before initUI runs.
		Method method = BeanUtils.getGetter(getBeanClass(), getBeanProperty());
		try {
			// Any Throwable from the subclass hook is logged and swallowed, so it never reaches
			// the caller of initUI.
			initUI(method);
		} catch (Throwable e) {
			log.error("initUI()", e);
		}
	}

	protected Class getBeanClass() {
		return getBinder().getBean().getClass();
	}

	/**
	 * @return UI Bean of this binder, casted to UIComponent.
	 */
	@SuppressWarnings("unchecked")
	protected final C getUIComponent() {
		// The component is read from the UI bean by reflection on every call and is not cached.
		return (C) BeanUtils.getPropertyValue(getBinder().getUiBean(), getUiBeanProperty());
	}

	@Override
	protected Object getUIValue() {
		return getUIComponentValue();
	}

	@Override
	protected void setUIValue(Object value) {
		// The component is fetched before the try so the error message can name it. If translation
		// itself fails, the message shows convertedValue as null.
		Object uiComponent = getUIComponent();
		Object convertedValue = null;
		try {
			convertedValue = getTranslator().convertToUIValue(value);
			// The cast to P is unchecked. A translator that returns the wrong type fails inside
			// setUIComponentValue, and that error is wrapped below.
			setUIComponentValue((P) convertedValue);
		} catch (Exception e) {
			throw new RuntimeException("For bean [" + uiComponent
				+ "] can't setProperty [" + getUiBeanProperty() + "] to value [" + convertedValue
				+ "]", e);
		}
	}

	/**
	 * Looks up an annotation of the given type on the element; if none is
	 * found, the proxy class of the annotation type is tried as well.
	 */
	@SuppressWarnings("all")
	protected Object findAnnotation(AnnotatedElement annotatedElement, Class name) {
		Object values = annotatedElement.getAnnotation(name);
		if (values == null) {
			// The second lookup uses the proxy class that implements the annotation interface,
			// defined in this binding's class loader.
			Class proxyClass = Proxy.getProxyClass(getClass().getClassLoader(), name);
			values = annotatedElement.getAnnotation(proxyClass);
		}
		return values;
	}

	protected abstract P getUIComponentValue();

	protected abstract void setUIComponentValue(P value);

	/**
	 * Enables the component unless the binding is read-only.
	 */
	protected void initUI(AnnotatedElement annotatedElement) {
		// Base rule: read-only disables the whole component. The text bindings override this and
		// toggle editability instead.
		getUIComponent().setEnabled(!readOnly);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	protected UIInvalidValue createUIInvalidValue(Object value, Object bean, Exception e) {
		// If there is a label, its text replaces the configured property name.
		if (null != getLabel()) {
			setPropertyName(getLabel().getText());
		}
		log.debug("", e);
		String message = errorMessage;
		if (message == null) {
			// A range failure passes its two bounds as message arguments; for example, start 1 and
			// end 100 become arguments 0 and 1. Any other failure passes the rejected value.
			message = (e instanceof OctetString.RangeNumberFormatException) ? 
					i18n.translateString("InvalidValueRange",
					new Object[] {((OctetString.RangeNumberFormatException) e).rangeStart, 
							  ((OctetString.RangeNumberFormatException) e).rangeEnd}) : 
				    i18n.translateString("InvalidValue", new Object[] {value});
		} 
		// The hibernate InvalidValue is null because this is a conversion failure, not a validator
		// result. Without a property name, uiBeanProperty is reported.
		return new UIInvalidValue(null, "bean[" + getUIComponent().getClass()
			+ "]", getUIComponent().getClass(),
			null == getPropertyName() ? getUiBeanProperty() : getPropertyName(),
			value, getUIComponent(), message);
	}

	@Override
	protected UIInvalidValue toUIInvalidValue(InvalidValue invalidValue) {
		if (null != getLabel()) {
			setPropertyName(getLabel().getText());
		}
		// Keeps the validator's value and message but points at the UI component.
		UIInvalidValue result = new UIInvalidValue(
			invalidValue, "bean", getUIComponent().getClass(), null == getPropertyName() ? 
				getUiBeanProperty() : getPropertyName(),
			invalidValue.getValue(), getUIComponent(), invalidValue.getMessage()
		);
		return result;
	}
}
