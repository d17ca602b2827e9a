/*
 * Stand-in for the outside network management platform (no registry serves it): the names of the alarm window's parameters.
 */
package com.dorado.redcell.assure.fault.alarmwindow;

public class ASAlarmWindowUtil {
    /** Whether the user may change the window's filter (Boolean). */
    public static final String ALLOWFILTER = "AllowFilter";
    /** The handle of the managed object whose alarms are shown. */
    public static final String MOHANDLE = "MOHandle";
}
