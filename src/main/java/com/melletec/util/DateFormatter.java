/*
 * Formats and parses dates with three patterns read from the translated strings under the keys
 * "dateFormat", "simpleDateFormat" and "dottedFormat". The patterns are resolved once, when the
 * class is initialised, and the same formatter objects serve every call.
 */
package com.melletec.util;

import com.melletec.gui.Internationalizer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class for formatting dates.
 * <p>
 * The class uses configured date formatters to enforce a consistent date
 * display throughout the GUI.
 */
public class DateFormatter {

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(DateFormatter.class);
    private static SimpleDateFormat format = new SimpleDateFormat(i18n.translateString("dateFormat"));
    private static SimpleDateFormat simpleFormat = new SimpleDateFormat(i18n.translateString("simpleDateFormat"));
    private static SimpleDateFormat dottedFormat = new SimpleDateFormat(i18n.translateString("dottedFormat"));

    public static String format(Date date) {
        return format.format(date);
    }

    public static String formatSimple(Date date) {
        return simpleFormat.format(date);
    }

    public static String formatDotted(Date date) {
        return dottedFormat.format(date);
    }

    /**
     * Parses with the simple pattern, so it accepts strings in the form formatSimple produces;
     * text that does not fit that pattern throws ParseException.
     */
    public static Date dateFromSimpleString(String str) throws ParseException {
        return simpleFormat.parse(str);
    }
}
