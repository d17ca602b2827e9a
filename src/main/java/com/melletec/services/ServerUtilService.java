package com.melletec.services;

import com.melletec.util.ServerTime;

/**
 * Calls answered by the server itself, here its clock.
 */
public interface ServerUtilService {

	/**
	 * Gets the current server time
	 * 
	 * @return The current server time
	 */
	public ServerTime getTime();

	
	
}
