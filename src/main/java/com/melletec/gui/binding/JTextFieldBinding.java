/*
 * Binds the text of a JTextField, held in a property of the UI bean, to a bean property as a
 * String, using getText and setText. The constructors choose how validation errors are labelled
 * and worded.
 */
package com.melletec.gui.binding;

import com.melletec.gui.binding.translators.ValueTranslator;

import java.lang.reflect.AnnotatedElement;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class JTextFieldBinding extends UIBinding<JTextField, String> {
	public JTextFieldBinding(final String uiBeanProperty, final String beanProperty,
		final ValueTranslator translator, String propertyName) {
		super(uiBeanProperty, beanProperty, translator, propertyName);
	}

	/**
	 * A non-null errorMessage replaces the message the base class builds for each conversion
	 * failure.
	 */
	public JTextFieldBinding(final String uiBeanProperty, final String beanProperty,
		final ValueTranslator translator, String propertyName, String errorMessage) {
		super(uiBeanProperty, beanProperty, translator, propertyName, errorMessage);
	}

	/**
	 * The label's text is used as the property name shown in UI invalid values.
	 */
	public JTextFieldBinding(String uiBeanProperty, String beanProperty,
		ValueTranslator translator, JLabel label) {
		super(uiBeanProperty, beanProperty, translator, label);
	}

	public JTextFieldBinding(final String uiBeanProperty, final String beanProperty, String propertyName) {
		super(uiBeanProperty, beanProperty, propertyName);
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public JTextFieldBinding(final String uiBeanProperty, final String beanProperty,
		final ValueTranslator translator) {
		super(uiBeanProperty, beanProperty, translator);
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public JTextFieldBinding(final String uiBeanProperty, final String beanProperty) {
		super(uiBeanProperty, beanProperty);
	}

	@Override
	protected String getUIComponentValue() {
		return getUIComponent().getText();
	}

	@Override
	protected void setUIComponentValue(String value) {
		getUIComponent().setText(value);
	}

	@Override
	protected void initUI(AnnotatedElement annotatedElement) {
		// Read-only makes the field non-editable rather than disabled, because the base setEnabled
		// call is not made here.
		getUIComponent().setEditable(!isReadOnly());
	}
}
