/*
 * Passes values through unchanged in both directions; column bindings use it when no translator is
 * given.
 */
package com.melletec.gui.binding.translators;

public class NullTranslator implements ValueTranslator<Object, Object> {

    public Object convertToUIValue(Object beanValue) {
        return beanValue;
    }

    public Object convertToBeanValue(Object uiBeanValue) {
        return uiBeanValue;
    }

}
