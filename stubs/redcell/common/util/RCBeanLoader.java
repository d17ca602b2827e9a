/*
 * Stand-in for redcell.common.util.RCBeanLoader: the outside network management platform (not served by any registry).
 */
package redcell.common.util;

public class RCBeanLoader {
    public Object getBean() { return null; }

}
