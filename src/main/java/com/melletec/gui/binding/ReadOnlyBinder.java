/*
 * Binder for display-only forms: it writes nothing back to the bean and reports no bean validation
 * errors.
 */
package com.melletec.gui.binding;

import java.util.List;

import org.hibernate.validator.InvalidValue;

public class ReadOnlyBinder extends AbstractBinder<ReadOnlyBinding> {
    public ReadOnlyBinder(Object uiBean, Object bean) {
		super(uiBean, bean);
	}

	@Override
	public void configureBean(List<InvalidValue> invalidValues) {
		// do nothing
	}

	@Override
	public void toUIInvalidValues(List<InvalidValue> uiInvalidValues, List<InvalidValue> invalidValues) {
		// do nothing
	}
	
	@Override
	public Binder add(ReadOnlyBinding binding) {
		// Set before registering, so each binding added here is already read-only.
		binding.setReadOnly(true);
		return super.add(binding);
	}
}
