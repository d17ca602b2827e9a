/*
 * A binder that accepts any Binding and adds nothing to the inherited behaviour.
 */
package com.melletec.gui.binding;

@Deprecated
public class DefaultBinder extends AbstractBinder<Binding> {

    public DefaultBinder(Object uiBean, Object bean) {
        super(uiBean, bean);
    }
}
