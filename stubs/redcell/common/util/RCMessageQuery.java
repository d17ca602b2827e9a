/*
 * Stand-in for redcell.common.util.RCMessageQuery: the outside network management platform (not served by any registry).
 */
package redcell.common.util;

public class RCMessageQuery {
    public RCMessageQuery(String p0) { }

    public RCMessageQuery() { }

    public String getString(long p0) { return null; }

}
