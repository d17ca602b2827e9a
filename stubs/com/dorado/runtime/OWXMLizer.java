/*
 * Stand-in for the outside network management platform (no registry serves it): its XML form of values.
 */
package com.dorado.runtime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OWXMLizer {
    /** The date as an XML Schema dateTime. */
    public static String getDateString(Date pDate) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(pDate);
    }
}
