/*
 * Stand-in for com.dorado.redcell.assure.fault.alarmwindow.ASAlarmWindowUtil: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.assure.fault.alarmwindow;

public class ASAlarmWindowUtil {
    public static final int ALLOWFILTER = 905;

    public static final int MOHANDLE = 418;

}
