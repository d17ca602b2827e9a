/*
 * Stand-in for redcell.assure.fault.alarmmanager.JDBCHelper: the outside network management platform (not served by any registry).
 */
package redcell.assure.fault.alarmmanager;

public class JDBCHelper {
    public static java.util.List getAlarmRows(com.dorado.core.bom.IOWBOMClient p0, com.dorado.core.bom.OWBOMQueryByAttribs p1, long p2, int p3) { return null; }

}
