/*
 * Checked exception for service management that may carry an array of parameters alongside its
 * message.
 */
package com.melletec.ddi;

public class ServiceManagementException extends Exception {

	/**
	 * Set only by the two constructors that take it, otherwise null; the array is stored and
	 * returned by reference, not copied.
	 */
	private Object[] params;

	

	public ServiceManagementException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceManagementException(String message, Object[] params) {
		super(message);
		this.params=params;
	}
	
	public ServiceManagementException(String message, Object[] params, Throwable cause) {
		super(message, cause);
		this.params=params;
	}
	
	
	public ServiceManagementException(String message) {
		super(message);
	}

	public ServiceManagementException(Throwable cause) {
		super(cause);
	}

	/**
	 * @return the params
	 */
	public Object[] getParams() {
		return params;
	}

}
