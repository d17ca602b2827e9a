/*
 * Binds the text of a JTextArea, held in a property of the UI bean, to a bean property as a
 * String. Values are read with getText and written with setText, and a read-only binding makes the
 * area non-editable.
 */
package com.melletec.gui.binding;

import com.melletec.gui.binding.translators.ValueTranslator;

import java.lang.reflect.AnnotatedElement;

import javax.swing.JTextArea;

public class JTextAreaBinding extends UIBinding<JTextArea, String> {
	public JTextAreaBinding(final String uiBeanProperty, final String beanProperty,
		final ValueTranslator translator, String propertyName) {
		super(uiBeanProperty, beanProperty, translator, propertyName);
	}

	public JTextAreaBinding(final String uiBeanProperty, final String beanProperty, String propertyName) {
		super(uiBeanProperty, beanProperty, propertyName);
	}
	
	/**  
	 * @deprecated
	 */
	@Deprecated
	public JTextAreaBinding(final String uiBeanProperty, final String beanProperty,
		final ValueTranslator translator) {
		super(uiBeanProperty, beanProperty, translator);
	}

	/**  
	 * @deprecated
	 */
	@Deprecated
	public JTextAreaBinding(final String uiBeanProperty, final String beanProperty) {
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
		// Overrides the base version, which disables the component, so a read-only area stays
		// enabled but cannot be edited.
		getUIComponent().setEditable(!isReadOnly());
	}
}
