/*
 * Stand-in for the outside network management platform (no registry serves it): the translated titles of events, from
 * the resource bundle TrapTitles; a title it lacks shows as *title*. {0}, {1}... in a title take
 * the values of the event's variable bindings.
 */
package redcell.assure.fault.alarmmanager;

import com.dorado.core.mediation.snmp.OWVarBindList;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TrapInternationalizer {
    public static String translateEventTitle(String pTitle) {
        try {
            return ResourceBundle.getBundle("TrapTitles").getString(pTitle);
        }
        catch (MissingResourceException e) {
            return "*" + pTitle + "*";
        }
    }

    public static String translateEventTitle(String pTitle, OWVarBindList pVarBinds) {
        Object[] values = new Object[pVarBinds.size()];
        for (int i = 0; i < values.length; i++) values[i] = pVarBinds.getVarBindAt(i).getData();
        return MessageFormat.format(translateEventTitle(pTitle), values);
    }
}
