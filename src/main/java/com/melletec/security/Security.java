/*
 * Abstract access-control entry point: getSecurity builds the implementation class named by
 * PlatformConfiguration, and subclasses answer permission checks and report the current user's id.
 */
package com.melletec.security;

import com.melletec.util.PlatformConfiguration;

import org.apache.log4j.Logger;

public abstract class Security {

	private static final Logger logger = Logger.getLogger(Security.class);

	public static final String PERMISSION_WRITE = "write";
	public static final String PERMISSION_READ = "execute";
	public static final String PERMISSION_ADD = "add";
	public static final String PERMISSION_DELETE = "delete";

	private static Security instance = null;

	/**
	 * Returns the stored instance if one is set; otherwise creates the configured class through
	 * its no-arg constructor, and any exception turns into null, so callers must handle a null
	 * result.
	 */
	public static Security getSecurity() {
		if (instance == null) {
			try {
				return (Security) PlatformConfiguration.instance().getSecurityImpl().newInstance();
			}
			catch (Exception e) {
				return null;
			}
		}
		else {
			return instance;
		}
	}

	public abstract boolean checkPermissions(String function, String permission);
	
	public abstract String getCurrentUserId();
}
