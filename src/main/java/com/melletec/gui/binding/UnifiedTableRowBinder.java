/*
 * Binds a single row object, found by row key in a UnifiedMOSupport bean, to a UI bean through
 * plain Bindings. The constructor resolves the row at once and fails if it is missing.
 * configureBean lets every binding write into that row object and then hands it back to the
 * support object with updateInstance. getBean returns the row rather than the support object, and
 * the generic fill and set-bean entry points throw UnsupportedOperationException.
 */
package com.melletec.gui.binding;

import com.melletec.mo.UnifiedMOSupport;
import com.melletec.mo.snmp.SNMPTableRowMO;

import java.util.List;

import org.hibernate.validator.InvalidValue;

public class UnifiedTableRowBinder extends AbstractBinder<Binding> {

    private SNMPTableRowMO moInst;

    public UnifiedTableRowBinder(Object uiBean, UnifiedMOSupport<? extends SNMPTableRowMO> moSupport, String rowKey) {
        super(uiBean, moSupport);
        setBean(moSupport, rowKey);
    }

    @Override
    public Object getBean() {
        return moInst;
    }

    /**
     * Updates bean 
     */
    @Override
    public void configureBean(List<InvalidValue> invalidValues) {
        if (enabled) {
            for (Binding binding : bindings) {
                binding.configureBean(invalidValues);
            }
            ((UnifiedMOSupport<SNMPTableRowMO>) this.bean).updateInstance(moInst);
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

    @SuppressWarnings("unchecked")
    public void setBean(UnifiedMOSupport<? extends SNMPTableRowMO> bean, String rowKey) {
        // Rejects a support object whose parameter class is not SNMPTableRowMO or one of its
        // subtypes.
        if (!SNMPTableRowMO.class.isAssignableFrom(bean.getParameterClass())) {
            throw new AssertionError(bean.getParameterClass().getName() + " class is not a "
                + SNMPTableRowMO.class.getName() + " class");
        }
        this.bean = bean;
        moInst = bean.findInstance(rowKey);
        if (moInst == null) {
            // A missing row key is reported as a NullPointerException with the key in its message.
            throw new NullPointerException("Table's instance " + rowKey + " not found");
        }
    }
}
