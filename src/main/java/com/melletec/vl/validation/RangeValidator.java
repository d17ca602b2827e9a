/*
 * Checks a String's length or an Integer's value against inclusive min and max bounds, and on
 * failure appends an InvalidValue tied to the given Swing component and field label to the
 * caller's list. Both public methods translate their message through the package's
 * Internationalizer, test the bounds with notInRange and delegate recording to
 * generateInvalidValue. The boolean result tells the caller whether this check passed, while the
 * list gathers failures across calls.
 */
package com.melletec.vl.validation;

import com.melletec.gui.Internationalizer;
import com.melletec.vl.gui.util.VlGUIUtil;

import java.util.List;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public final class RangeValidator {
    
    private static final Internationalizer i18n = Internationalizer.getInternationalizer("com.melletec.vl.validation");
    
    public static boolean validate(Object value, Integer min, Integer max, String errMessage, 
                                   JComponent comp, String fieldLabel, 
                                   List<InvalidValue> invalidValues) {
        
        boolean isValid = false;
        
        if(null == min) {
            throw new IllegalArgumentException("min cannot be null");
        }
        
        if(null == max) {
            throw new IllegalArgumentException("max cannot be null");
        }
        
        // With no caller message, a default key is chosen by value type: Integer messages get both
        // bounds, String messages get only max, and any other type leaves errMessage null.
        if(errMessage == null) {
            if(value instanceof Integer) {
                errMessage = i18n.translateString("RangeValidator.valueNotInRange", 
                                                  new Object[] {min, max});
            } else if(value instanceof String) {
                errMessage = i18n.translateString("RangeValidator.lengthNotInRange", 
                                                  new Object[] {max});
            }
        } else {
            // A caller-supplied message is treated as a translation key and receives min and max
            // as arguments.
            errMessage = i18n.translateString(errMessage, new Object[]{min, max});
        }
        
        try {
            // Strings are judged by length, so with min 1 and max 10, "abc" has length 3 and
            // passes; values that are neither String nor Integer, including null, fall through and
            // return false without recording anything.
            if (value instanceof String){
                if(notInRange(value.toString().length(), min, max)) {
                    generateInvalidValue(value, min, max, errMessage, comp, fieldLabel, invalidValues);
                } else {
                    isValid = true;
                }
            } else if (value instanceof Integer){
                if(notInRange((Integer)value, min, max)) {
                    generateInvalidValue(value, min, max, errMessage, comp, fieldLabel, invalidValues);
                } else {
                    isValid = true;
                }
            }
        } catch(NumberFormatException e) {
            generateInvalidValue(value, min, max, errMessage, comp, fieldLabel, invalidValues);
        }
        
        return isValid;
    }
    
    private static void generateInvalidValue(Object value, Integer min, Integer max, String errMessage, JComponent comp, String fieldLabel, List<InvalidValue> invalidValues) {
        
        // Strings are shown as entered; other values go through VlGUIUtil.getComponentValue with
        // the component, and comp must be non-null because its class is recorded.
        String valueAsStr = value.toString();
        if(!(value instanceof String)) {
            valueAsStr = VlGUIUtil.getComponentValue(comp, value.toString());
        }
        InvalidValue invalidValue = new InvalidValue(errMessage, 
                                                     comp.getClass(), 
                                                     fieldLabel, 
                                                     valueAsStr, 
                                                     comp);
        invalidValues.add(invalidValue);
    }
    
    public static boolean validateNumber(String value, Integer min, Integer max, String errMessage, 
                                   JComponent comp, String fieldLabel, 
                                   List<InvalidValue> invalidValues) {
        
        boolean isValid = false;
        
        if(null == min) {
            throw new IllegalArgumentException("min cannot be null");
        }
        
        if(null == max) {
            throw new IllegalArgumentException("max cannot be null");
        }
        
        if(errMessage == null) {
            errMessage = i18n.translateString("RangeValidator.valueNotInRange", 
                                              new Object[] {min, max});
        }
        
        try {
            // The text is parsed as an int first; a parse failure records the InvalidNumberFormat
            // message instead of errMessage, and unlike validate a supplied errMessage is used
            // untranslated.
            if(notInRange(Integer.parseInt(value), min, max)) {
                generateInvalidValue(value, min, max, errMessage, comp, fieldLabel, invalidValues);
            } else {
                isValid = true;
            }
        } catch(NumberFormatException e) {
            generateInvalidValue(value, min, max, i18n.translateString("InvalidNumberFormat"), comp, fieldLabel, invalidValues);
        }
        
        return isValid;
    }
    
    /**
     * Both bounds are inclusive: with min 5 and max 10, 4 fails because min.compareTo(4) is
     * positive, while 10 passes because max.compareTo(10) is zero.
     */
    private static boolean notInRange(Integer value, Integer min, Integer max) {
        return (min.compareTo(value) > 0 ||
                max.compareTo(value) < 0);
    }
}
