package com.melletec.services;

/**
 * Service for logging entries in the MELLETEC Audit Logs.
 */
public interface AuditLogsService {
	/**
	 * Adds an audit log entry to the current session. Specification of the argument semantic is
	 * up to the implementing platform, but it should be predictable for the implementing class
	 * 
	 * @param user The name of the user at the time when the associated action occurred and the entry was logged
	 * @param action The "verb" that the user did on the object
	 * @param objectType A short description of what kind of object this is
	 * @param objectId An ID that unambiguously identifies the object
	 * @param objectDescription A more detailed description of the object, in the declared type
	 */
	public void addAuditLogEntryInCurrentSession(String user, String action, String objectType, String objectId, String objectDescription);
	
	/**
	 * Takes the same arguments as addAuditLogEntryInCurrentSession, but writes the entry in a new
	 * session instead of the caller's current one.
	 */
	public void addAuditLogEntryInNewSession(String user, String action, String objectType, String objectId, String objectDescription);
}
