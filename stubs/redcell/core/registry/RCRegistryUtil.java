/*
 * Stand-in for the outside network management platform (no registry serves it): its registry of
 * entries (each a set of attributes such as KEY and Value) that the platform's plug-ins add.
 * None of those plug-ins is here, so the registry holds no entries.
 */
package redcell.core.registry;

import java.util.Vector;

public class RCRegistryUtil {
    /** The entries whose attribute matches the pattern ("*" matching any text when pWildcard). */
    public static Vector getRegistryClassesByAttrib(String pAttribute, String pPattern, boolean pWildcard) {
        return new Vector();
    }
}
