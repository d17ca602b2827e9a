/*
 * Converts between a String bean property and a Float UI value, through one shared instance.
 */
package com.melletec.gui.binding.translators;

public class FloatToStringValueTranslator implements ValueTranslator<String, Float> {

    private final static FloatToStringValueTranslator singleton = new FloatToStringValueTranslator();

    private FloatToStringValueTranslator() {

    }

    public static FloatToStringValueTranslator instance() {
        return singleton;
    }

    public String convertToBeanValue(Float uiBeanValue) throws TranslateException {
        if (uiBeanValue == null) {
            return "null";
        } else if (uiBeanValue == uiBeanValue.intValue()) {
            return Integer.toString(uiBeanValue.intValue());
        }
        return uiBeanValue.toString();
    }

    public Float convertToUIValue(String beanValue) throws TranslateException {
        try {
            // Text that cannot be parsed, such as abc, is rethrown as TranslateException.
            return Float.valueOf(beanValue);
        }
        catch (NumberFormatException e) {
            throw new TranslateException(e);
        }
    }

}
