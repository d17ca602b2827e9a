/*
 * Stand-in for the outside network management platform (no registry serves it): a user of its user store,
 * with the actions each of its roles allows on each function.
 */
package redcell.core.usersys;

import com.dorado.core.security.OWPermission;

import java.util.HashMap;
import java.util.Map;

public class RCUser {
    private final String loginName;
    private final String description;
    /** function -> allowed actions ("read,write"), gathered from the user's roles. */
    private final Map<String, OWPermission> functions = new HashMap<String, OWPermission>();

    public RCUser(String pLoginName, String pDescription) {
        loginName = pLoginName;
        description = pDescription;
    }

    public String getLoginName() { return loginName; }

    public String getDescription() { return description; }

    public void allow(String pFunction, String pActions) { functions.put(pFunction, new OWPermission(pActions)); }

    public boolean isFunctionAllowed(String pFunction) { return functions.containsKey(pFunction); }

    public boolean isFunctionAllowed(String pFunction, OWPermission pPermission) {
        OWPermission p = functions.get(pFunction);
        return p != null && p.implies(pPermission);
    }

    public boolean checkPermission(String pFunction, String pAction) { return isFunctionAllowed(pFunction, new OWPermission(pAction)); }
}
