/*
 * Stand-in for the outside network management platform (no registry serves it): its numbered messages, read from the
 * resource bundle of the given name; a message that no bundle holds shows as *number*.
 */
package com.dorado.core.message;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OWMSGQuery {
    public static String fetchMessageByNumber(long pNumber, String pBundle) {
        try {
            return ResourceBundle.getBundle(pBundle).getString(String.valueOf(pNumber));
        }
        catch (MissingResourceException e) {
            return "*" + pNumber + "*";
        }
    }

    /** The message with {0}, {1}... replaced by the given values. */
    public static String fetchMessageByNumberWithSubstitution(long pNumber, String pBundle, String[] pValues) {
        return MessageFormat.format(fetchMessageByNumber(pNumber, pBundle), (Object[]) pValues);
    }
}
