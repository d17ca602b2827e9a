/*
 * Runs the DataMigrator tool through ToolRunner, with an environment and a working folder, and
 * checks its exit code and output. Each test copies the build's plugin jars into a temporary
 * deploy folder. useDatabase rewrites hibernate.properties there to point at an HSQLDB file
 * database, so the tool works on the database chosen last. The round trip fills a source database
 * by JDBC, exports it, switches to an empty target, imports and joins the rows back. Another test
 * hands the import a built archive whose stream holds a java.io.File, and the last passes an
 * unknown command.
 */
package com.melletec.setup.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.setup.ToolRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exports the rows of one database into an archive and imports them into another, as the tool's
 * README commands do: the build's plugin jars in SERVER_DEPLOY_PATH/PLUGIN_PATH map the entities
 * and name them in their export definitions.
 */
public class DataMigratorTest {

    /**
     * TemporaryFolder gives each test a new root and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by deployPlugins; useDatabase writes into it, so deployPlugins must run first.
     */
    private File deploy;

    private String useDatabase(String name) throws Exception {
        // A file-mode HSQLDB database under deploy/data/<name>.
        String url = "jdbc:hsqldb:file:" + new File(deploy, "data/" + name).getPath();
        Properties props = new Properties();
        props.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbcDriver");
        props.setProperty("hibernate.connection.url", url);
        props.setProperty("hibernate.connection.username", "sa");
        props.setProperty("hibernate.connection.password", "");
        props.setProperty("hibernate.dialect", "org.hibernate.dialect.HSQLDialect");
        // "update" lets Hibernate create missing tables and columns while keeping the existing
        // ones and their rows.
        props.setProperty("hibernate.hbm2ddl.auto", "update");
        // A depth of 0 turns off Hibernate's outer-join fetching.
        props.setProperty("hibernate.max_fetch_depth", "0");
        // Overwritten on each call, so calling useDatabase("target") later points the tool at the
        // target for the import.
        FileOutputStream out = new FileOutputStream(new File(deploy, "hibernate.properties"));
        props.store(out, null);
        out.close();
        return url;
    }

    private static Connection connect(String url) throws Exception {
        // Loads the driver class so that DriverManager can find it for the jdbc:hsqldb URL.
        Class.forName("org.hsqldb.jdbcDriver");
        return DriverManager.getConnection(url, "sa", "");
    }

    private Map<String, String> deployPlugins() throws Exception {
        deploy = folder.newFolder("deploy");
        File plugins = new File(deploy, "plugins");
        plugins.mkdirs();
        // The build must have filled target/home/plugins before this runs.
        for (File jar : new File("target/home/plugins").listFiles()) {
            Files.copy(jar.toPath(), new File(plugins, jar.getName()).toPath());
        }
        Map<String, String> env = new HashMap<String, String>();
        env.put("SERVER_DEPLOY_PATH", deploy.getPath());
        // Relative to SERVER_DEPLOY_PATH, matching the plugins folder made above.
        env.put("PLUGIN_PATH", "plugins");
        return env;
    }

    @Test
    public void exportsAndImportsTheDefinedClasses() throws Exception {
        Map<String, String> env = deployPlugins();

        Connection con = connect(useDatabase("source"));
        Statement stm = con.createStatement();
        // Both tables share the key 5, and the check after the import joins them on id as one
        // object.
        stm.execute("CREATE TABLE BwSNMPAgentAuthentication (id BIGINT PRIMARY KEY, readCommunity VARCHAR(255), writeCommunity VARCHAR(255))");
        stm.execute("CREATE TABLE BwNetworkSNMPCommunity (id BIGINT PRIMARY KEY)");
        stm.execute("INSERT INTO BwSNMPAgentAuthentication VALUES (5, 'public', 'private')");
        stm.execute("INSERT INTO BwNetworkSNMPCommunity VALUES (5)");
        stm.execute("CREATE TABLE BwLocation (id BIGINT PRIMARY KEY, name VARCHAR(255), area DOUBLE NOT NULL, coordinateType INTEGER NOT NULL)");
        // location_id 7 refers to the BwLocation row inserted next; the import must keep that
        // reference.
        stm.execute("CREATE TABLE BwNetworkIpAddressRange (id BIGINT PRIMARY KEY, startIp VARCHAR(255), endIp VARCHAR(255), location_id BIGINT)");
        stm.execute("INSERT INTO BwLocation VALUES (7, 'Roof', 0, 0)");
        stm.execute("INSERT INTO BwNetworkIpAddressRange VALUES (9, '10.0.0.1', '10.0.0.9', 7)");
        // SHUTDOWN writes the database files and closes them, so the tool sees these rows.
        stm.execute("SHUTDOWN");
        con.close();

        File archive = new File(folder.getRoot(), "backup.zip");
        // Exports from the source database, which hibernate.properties names at this point.
        ToolRunner run = ToolRunner.run(DataMigrator.class, env, folder.getRoot(), "-export", archive.getPath());
        // The tool's output is the failure message, so a non-zero exit shows what it printed.
        assertEquals(run.output, 0, run.exitCode);
        ZipFile zip = new ZipFile(archive);
        assertTrue(zip.getEntry("META-INF/meta-inf.xml") != null);
        zip.close();

        // the import ends with the process: the database writes each change at once
        String target = useDatabase("target");
        con = connect(target);
        con.createStatement().execute("SET WRITE_DELAY FALSE");
        // WRITE_DELAY is set before SHUTDOWN so that it is stored with the target database's
        // settings.
        con.createStatement().execute("SHUTDOWN");
        con.close();
        run = ToolRunner.run(DataMigrator.class, env, folder.getRoot(), "-import", archive.getPath());
        assertEquals(run.output, 0, run.exitCode);

        con = connect(target);
        // The join on id checks that both rows of the object came back under the same key.
        ResultSet rs = con.createStatement().executeQuery(
                "SELECT a.readCommunity, a.writeCommunity FROM BwSNMPAgentAuthentication a, BwNetworkSNMPCommunity c WHERE a.id = c.id");
        assertTrue(rs.next());
        assertEquals("public", rs.getString(1));
        assertEquals("private", rs.getString(2));
        rs = con.createStatement().executeQuery(
                "SELECT l.name, r.startIp, r.endIp FROM BwNetworkIpAddressRange r, BwLocation l WHERE r.location_id = l.id");
        assertTrue("the range and its location come back", rs.next());
        assertEquals("Roof", rs.getString(1));
        assertEquals("10.0.0.1", rs.getString(2));
        assertEquals("10.0.0.9", rs.getString(3));
        // Shuts the target down so its files are written and closed.
        con.createStatement().execute("SHUTDOWN");
        con.close();
    }

    @Test
    public void refusesAStreamOfAClassTheExportDoesNotWrite() throws Exception {
        Map<String, String> env = deployPlugins();
        useDatabase("target");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // A serialized java.io.File, Base64-encoded below as the content of a stream element.
        out.writeObject(new File("Roof"));
        out.close();
        String stream = Base64.getEncoder().encodeToString(bytes.toByteArray());
        // The archive is built from name and content pairs: meta-inf.xml points at backup.xml, and
        // backup.xml holds one Location whose name attribute is that stream.
        File archive = ToolRunner.zip(new File(folder.getRoot(), "backup.zip"),
                "META-INF/meta-inf.xml", "<configuration file=\"backup.xml\"><partition module=\"core\" version=\"1\"/></configuration>",
                "backup.xml", "<configuration version=\"1\"><partition module=\"core\" version=\"1\">"
                        + "<object type=\"com.melletec.model.Location\" uid=\"com.melletec.model.Location.7\"><attribute name=\"name\">"
                        + "<stream type=\"java.io.File\">" + stream + "</stream></attribute></object></partition></configuration>");

        ToolRunner run = ToolRunner.run(DataMigrator.class, env, folder.getRoot(), "-import", archive.getPath());
        // The import must exit with 1 and name the refused class in its output.
        assertEquals(run.output, 1, run.exitCode);
        assertTrue(run.output, run.output.contains("java.io.File; not allowed in a backup stream"));
    }

    @Test
    public void failsWithTheUsageForAnUnknownCommand() throws Exception {
        // An empty environment suffices: the unknown command is rejected with the usage text.
        ToolRunner run = ToolRunner.run(DataMigrator.class, Collections.<String, String>emptyMap(), folder.getRoot(), "-copy", "x.zip");
        assertEquals(1, run.exitCode);
        assertTrue(run.output, run.output.contains("Usage"));
    }
}
