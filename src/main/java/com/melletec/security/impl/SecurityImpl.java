package com.melletec.security.impl;

import com.melletec.security.Security;
import com.dorado.core.security.OWPermission;

import org.apache.log4j.Logger;

import redcell.core.usersys.RCUserUtil;

public class SecurityImpl extends Security {

	private static Logger logger = Logger.getLogger(SecurityImpl.class);

	/**
	 * A null function passes every permission check without consulting the user system. Any other
	 * function is decided by the current user.
	 */
	public boolean checkPermissions(String function, String permission) {
		if (function == null) {
			return true;
		}

		/*
		 * Tester l'autorisation à l'utilisateur courant par rapport à une fonctionnalité donnée, et une
		 * permission donnée
		 */
		return RCUserUtil.getCurrentUser().checkPermission(function, permission);
	}

	/**
	 * Login name of the current user taken from the user system.
	 */
	public String getCurrentUserId() {
		return RCUserUtil.getCurrentUser().getLoginName();
	}

	/**
	 * Logs the current user's login name, description, roles and permission results for one fixed
	 * function. Each call queries the current user again.
	 */
	public void toLogger() {
		/*
		 * Obtenir des informations sur l'utilisateur courant
		 */

		logger.info("--------hh here is some nice user info"
				+ RCUserUtil.getCurrentUser().getLoginName() + " "
				+ RCUserUtil.getCurrentUser().getDescription() + "  " + "  "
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

		// Each line checks one permission string against the same fixed function and logs the
		// boolean result.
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
