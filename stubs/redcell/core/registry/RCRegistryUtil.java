/*
 * Stand-in for the outside network management platform (no registry serves it): its registry of entries (each a set
 * of attributes such as KEY and Value) that plug-ins add.
 */
package redcell.core.registry;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import redcell.common.util.RCBeanProxy;

public class RCRegistryUtil {
    private static final List<RCBeanProxy> entries = new CopyOnWriteArrayList<RCBeanProxy>();

    public static void addRegistryEntry(RCBeanProxy pEntry) { entries.add(pEntry); }

    /**
     * The entries whose attribute matches the pattern ("*" matches any text), in the order they
     * were added; pWildcard false takes the pattern literally.
     */
    public static Vector getRegistryClassesByAttrib(String pAttribute, String pPattern, boolean pWildcard) {
        Vector found = new Vector();
        String regex = pWildcard ? java.util.regex.Pattern.quote(pPattern).replace("*", "\\E.*\\Q") : null;
        for (RCBeanProxy e : entries) {
            Object v = e.get(pAttribute);
            if (v != null && (pWildcard ? v.toString().matches(regex) : v.equals(pPattern))) found.add(e);
        }
        return found;
    }
}
