/*
 * Stand-in for redcell.assure.fault.alarmmanager.TrapInternationalizer: the outside network management platform (not served by any registry).
 */
package redcell.assure.fault.alarmmanager;

public class TrapInternationalizer {
    public static String translateEventTitle(String p0) { return null; }

    public static String translateEventTitle(String p0, com.dorado.core.mediation.snmp.OWVarBindList p1) { return null; }

}
