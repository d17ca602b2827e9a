/*
 * Stand-in for redcell.common.util.RCBeanProxy: the outside network management platform (not served by any registry).
 */
package redcell.common.util;

public class RCBeanProxy {
    public int getRCOID() { return 0; }

    public String get(String p0) { return null; }

}
