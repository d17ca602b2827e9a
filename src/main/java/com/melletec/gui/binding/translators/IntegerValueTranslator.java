/*
 * Shows an Integer bean value as text and parses the text back, through one shared instance.
 */
package com.melletec.gui.binding.translators;

public class IntegerValueTranslator implements ValueTranslator<Integer, String> {

    private final static IntegerValueTranslator singleton = new IntegerValueTranslator();

    private IntegerValueTranslator() {

    }

    public static IntegerValueTranslator instance() {
        return singleton;
    }

    public String convertToUIValue(Integer beanValue) {
        // A null bean value is shown as the literal text null.
        if (beanValue == null) {
            return "null";
        }
        return beanValue.toString();
    }

    public Integer convertToBeanValue(String uiBeanValue) throws TranslateException {
        try {
            // Parse failures, such as 12a or empty text, are rethrown as TranslateException.
            return Integer.valueOf(uiBeanValue);
        }
        catch (NumberFormatException e) {
            throw new TranslateException(e);
        }
    }

}
