/*
 * Binds UI components to the single scalar instance with row key "0" of a UnifiedMOSupport.
 * getBean returns that instance rather than the support, and configureBean lets each binding
 * update it before passing it to updateInstance.
 */
package com.melletec.gui.binding;

import com.melletec.mo.UnifiedMOSupport;
import com.melletec.mo.snmp.ScalarMO;

import java.util.List;

import org.hibernate.validator.InvalidValue;

public class UnifiedScalarBinder extends AbstractBinder<Binding> {
	private ScalarMO moInst;

	public UnifiedScalarBinder(Object uiBean, UnifiedMOSupport<? extends ScalarMO> moSupport) {
		super(uiBean, moSupport);
		// The static type picks the typed setBean overload, not the Object one that throws.
		setBean(moSupport);
	}

	@Override
	public Object getBean() {
		return moInst;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void configureBean(List<InvalidValue> invalidValues) {
		if (enabled) {
			for (Binding binding : bindings) {
				binding.configureBean(invalidValues);
			}
			((UnifiedMOSupport) bean).updateInstance(moInst);
		}
	}

	@Override
	public void fillUIFromBean(Object newBean) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean fillBeanFromUI(Object newBean) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setBean(Object bean) {
		throw new UnsupportedOperationException();
	}

	public void setBean(UnifiedMOSupport<? extends ScalarMO> bean) {
		// Only supports whose parameter class is a ScalarMO are accepted, and any other fails with
		// an AssertionError.
		if (!ScalarMO.class.isAssignableFrom(bean.getParameterClass())) {
			throw new AssertionError(bean.getParameterClass().getName() + " class is not a "
				+ ScalarMO.class.getName() + " class");
		}
		this.bean = bean;
		this.moInst = bean.findInstance("0");
	}
}
