/*
 * Stand-in for com.ngnms.db.AvJDBCConnectionPool: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.db;

public class AvJDBCConnectionPool {
    public static com.ngnms.db.AvJDBCConnectionPool getInstance(String p0) { return null; }

    public java.sql.Connection getConnection() { return null; }

}
