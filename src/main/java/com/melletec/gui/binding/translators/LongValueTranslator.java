/*
 * Shows a Long bean value as text and parses the text back, through one shared instance.
 */
package com.melletec.gui.binding.translators;

public class LongValueTranslator implements ValueTranslator<Long, String> {

    private final static LongValueTranslator singleton = new LongValueTranslator();

    private LongValueTranslator() {

    }

    public static LongValueTranslator instance() {
        return singleton;
    }

    public String convertToUIValue(Long beanValue) {
        // A null bean value is shown as the literal text null.
        if (beanValue == null) {
            return "null";
        }
        return beanValue.toString();
    }

    public Long convertToBeanValue(String uiBeanValue) throws TranslateException {
        try {
            // Text that is not a number, or that lies outside the long range such as
            // 9223372036854775808, is rethrown as TranslateException.
            return Long.valueOf(uiBeanValue);
        }
        catch (NumberFormatException e) {
            throw new TranslateException(e);
        }
    }

}
