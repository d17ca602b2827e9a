/*
 * Stand-in for the platform's performance collection (no registry serves it): its named database connections. Pool
 * NAME connects to the URL of system property avjdbc.NAME.url, by default the program's own embedded
 * HSQLDB database (data/melletec under com.melletec.home), where its mappings make the tables.
 */
package com.ngnms.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AvJDBCConnectionPool {
    private static final Map<String, AvJDBCConnectionPool> pools = new ConcurrentHashMap<String, AvJDBCConnectionPool>();
    private final String url;

    private AvJDBCConnectionPool(String pName) {
        url = System.getProperty("avjdbc." + pName + ".url",
                "jdbc:hsqldb:file:" + System.getProperty("com.melletec.home", ".") + "/data/melletec");
    }

    public static synchronized AvJDBCConnectionPool getInstance(String pName) {
        AvJDBCConnectionPool pool = pools.get(pName);
        if (pool == null) {
            pool = new AvJDBCConnectionPool(pName);
            pools.put(pName, pool);
        }
        return pool;
    }

    /** A new connection; a database that cannot be reached throws IllegalStateException. */
    public Connection getConnection() {
        try {
            Class.forName("org.hsqldb.jdbcDriver");
            return DriverManager.getConnection(url, "sa", "");
        }
        catch (Exception e) {
            throw new IllegalStateException("No connection to " + url, e);
        }
    }
}
