/*
 * Shows an integer bean value as a float divided by a fixed multiplier, and multiplies UI floats
 * back with rounding.
 */
package com.melletec.gui.binding.translators;

public class FloatToIntValueTranslator implements ValueTranslator<Integer, Float> {

    private int multiplier;

    @SuppressWarnings("unused")
    private FloatToIntValueTranslator() {
    }

    public FloatToIntValueTranslator(int multiplier) {
        this.multiplier = multiplier;
    }

    public Float convertToUIValue(Integer beanValue) throws TranslateException {
        // With multiplier 10, bean value 125 is shown as 12.5.
        return new Float((float) beanValue / multiplier);
    }

    public Integer convertToBeanValue(Float uiBeanValue) throws TranslateException {
        // Rounds to the nearest integer: with multiplier 10, 12.34 becomes 123.
        return new Integer(Math.round(uiBeanValue * multiplier));
    }

}
