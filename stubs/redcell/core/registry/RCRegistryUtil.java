/*
 * Stand-in for redcell.core.registry.RCRegistryUtil: the outside network management platform (not served by any registry).
 */
package redcell.core.registry;

public class RCRegistryUtil {
    public static java.util.Vector getRegistryClassesByAttrib(String p0, String p1, boolean p2) { return null; }

}
