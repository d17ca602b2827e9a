/*
 * Stand-in for the outside network management platform (no registry serves it): its user store. It holds the users
 * the platform signed in; until one is set, the current user is the operating system's user,
 * with no roles and so no permissions.
 */
package redcell.core.usersys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RCUserUtil {
    private static RCUser currentUser = new RCUser(System.getProperty("user.name"), "");
    private static final List<String> roles = new ArrayList<String>();

    public static RCUser getCurrentUser() { return currentUser; }

    public static void setCurrentUser(RCUser pUser, Collection<String> pRoles) {
        currentUser = pUser;
        roles.clear();
        roles.addAll(pRoles);
    }

    public static List<String> getAllRoles() { return roles; }
}
