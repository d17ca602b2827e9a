/*
 * Stand-in for redcell.XrlRedcellUtil: the outside network management platform (not served by any registry).
 */
package redcell;

public class XrlRedcellUtil {
    public XrlRedcellUtil(Object p0) { }

    public XrlRedcellUtil() { }

    public Object Proxy2Bean(redcell.common.util.RCBeanProxy p0) { return null; }

}
