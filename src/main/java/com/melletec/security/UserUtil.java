/*
 * Returns one fixed user id string for standalone use, without going through Security.
 */
package com.melletec.security;

import org.apache.log4j.Logger;

public class UserUtil {
		
	private static final Logger logger = Logger.getLogger(UserUtil.class);

	public static String getCurrentUserId() {
		return "@@default_standalone@@";
	}
}
