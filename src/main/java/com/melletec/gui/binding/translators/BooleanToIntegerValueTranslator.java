/*
 * Maps an integer bean flag to a Boolean for the UI and back, through one shared instance.
 */
package com.melletec.gui.binding.translators;

public class BooleanToIntegerValueTranslator implements ValueTranslator<Integer, Boolean> {

    private static final Integer ZERO = new Integer(0);
    private static final Integer ONE = new Integer(1);

    private final static BooleanToIntegerValueTranslator singleton = new BooleanToIntegerValueTranslator();

    private BooleanToIntegerValueTranslator() {

    }

    public static BooleanToIntegerValueTranslator instance() {
        return singleton;
    }

    public Boolean convertToUIValue(Integer beanValue) throws TranslateException {
        // Only a value equal to 1 becomes TRUE; null, 0, 2 or -1 all give FALSE.
        return beanValue != null && beanValue.equals(ONE) ? Boolean.TRUE : Boolean.FALSE;
    }

    public Integer convertToBeanValue(Boolean uiBeanValue) throws TranslateException {
        // Both null and FALSE give 0, and TRUE gives 1.
        return uiBeanValue != null && uiBeanValue.booleanValue() ? ONE : ZERO;
    }

}
