package com.melletec.security.local;

import com.melletec.security.Security;
import com.melletec.security.impl.SecurityImpl;
import com.dorado.core.security.OWPermission;

import org.apache.log4j.Logger;

import redcell.core.usersys.RCUserUtil;

/**
 * Grants every permission and reports a fixed user id, so it needs no user system for those two
 * calls.
 */
public class SecurityLocal extends Security {

	private static Logger logger = Logger.getLogger(SecurityImpl.class);

	/**
	 * Every function and permission is allowed, including a null function.
	 */
	public boolean checkPermissions(String function, String permission) {
		// just all permissions to everyone.
		return true;
	}

    /**
     * Constant id, the same for every caller.
     */
    public String getCurrentUserId() {
        return "LOCAL";
    }

	/**
	 * Unlike the two methods above, this reads the current user from the user system, so that
	 * system must be available.
	 */
	public void toLogger() {
		/*
		 * Obtenir des informations sur l'utilisateur courant
		 */

		logger.info("--------hh here is some nice user info"
				+ RCUserUtil.getCurrentUser().getLoginName() + " "
				+ RCUserUtil.getCurrentUser().getDescription() + "  "
				+ RCUserUtil.getAllRoles().toString() + " ");

		/*
		 * Tester l'autorisation à l'utilisateur courant par rapport à une fonctionnalité donnée, et une
		 * permission donnée
		 */
		boolean isAllowed = RCUserUtil.getCurrentUser().isFunctionAllowed(
				"RCCore:ConfigureManagedObjects", new OWPermission("write"));

		/*
		 * Check the permission for a specific function.
		 */

		isAllowed = RCUserUtil.getCurrentUser().isFunctionAllowed(
				"RCCore:ConfigureManagedObjects");

		/*
		 * Tester l'autorisation à l'utilisateur courant par rapport à une fonctionnalité spécial donnée
		 */

		isAllowed = RCUserUtil.getCurrentUser().checkPermission(
				"RCCore:ConfigureManagedObjects", "write");

		logger.info("--------hh nice print for us:");

		logger.info("--------hh  Execute permission: "
				+ RCUserUtil.getCurrentUser().checkPermission(
						"RCCore:ConfigureManagedObjects", "execute"));

		logger.info("--------hh  Write permission: "
				+ RCUserUtil.getCurrentUser().checkPermission(
						"RCCore:ConfigureManagedObjects", "write"));

		logger.info("--------hh  Read permission: "
				+ RCUserUtil.getCurrentUser().checkPermission(
						"RCCore:ConfigureManagedObjects", "read"));

		logger.info("--------hh  Add permission: "
				+ RCUserUtil.getCurrentUser().checkPermission(
						"RCCore:ConfigureManagedObjects", "add"));

		logger.info("--------hh  Delete permission: "
				+ RCUserUtil.getCurrentUser().checkPermission(
						"RCCore:ConfigureManagedObjects", "delete"));

	}
    
}
