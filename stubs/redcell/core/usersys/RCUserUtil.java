/*
 * Stand-in for redcell.core.usersys.RCUserUtil: the outside network management platform (not served by any registry).
 */
package redcell.core.usersys;

public class RCUserUtil {
    public static Object getCurrentUser() { return null; }

    public static Object getAllRoles() { return null; }

}
