/*
 * Runs two backup tools as separate processes against an HSQLDB file database named in a
 * hibernate.properties, which env points to through SERVER_DEPLOY_PATH. makeDatabase writes that
 * file before each test. Each test then creates the tables its tool reads, inserts rows and shuts
 * the database down so the child process can open it. It runs the tool with an output folder and
 * checks the files written. The last test runs both tools with no folder argument and an empty
 * environment, and expects exit code 1 with an error.
 */
package com.melletec.setup.migration.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.setup.ToolRunner;
import com.melletec.setup.migration.backup.configuration.BackupConfiguration;
import com.melletec.setup.migration.backup.license.BackupLicense;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The backup tools read the program's database as SERVER_DEPLOY_PATH/hibernate.properties names
 * it; here an HSQLDB file database holding the tables they read.
 */
public class BackupToolsTest {

    /**
     * Gives each test its own deploy folder, database and output folders, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by makeDatabase. JUnit makes a new test instance for each test, so the map starts
     * empty every time.
     */
    private final Map<String, String> env = new HashMap<String, String>();
    /**
     * The JDBC URL of deploy/data/melletec, set by makeDatabase and used by connect.
     */
    private String url;

    @Before
    public void makeDatabase() throws Exception {
        File deploy = folder.newFolder("deploy");
        url = "jdbc:hsqldb:file:" + new File(deploy, "data/melletec").getPath();
        Properties props = new Properties();
        props.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbcDriver");
        props.setProperty("hibernate.connection.url", url);
        props.setProperty("hibernate.connection.username", "sa");
        props.setProperty("hibernate.connection.password", "");
        FileOutputStream out = new FileOutputStream(new File(deploy, "hibernate.properties"));
        props.store(out, null);
        out.close();
        env.put("SERVER_DEPLOY_PATH", deploy.getPath());
    }

    private Connection connect() throws Exception {
        Class.forName("org.hsqldb.jdbcDriver");
        return DriverManager.getConnection(url, "sa", "");
    }

    /**
     * SHUTDOWN closes the database and releases its files, so a tool started afterwards in another
     * process can open them.
     */
    private static void shutdown(Connection con) throws Exception {
        Statement stm = con.createStatement();
        stm.execute("SHUTDOWN");
        con.close();
    }

    @Test
    public void writesEachConfigurationBackupUnzipped() throws Exception {
        // Builds a zip in memory with one entry; that zip is stored as fileData, and the tool must
        // write the entry's text out unzipped.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipped);
        zip.putNextEntry(new ZipEntry("config"));
        zip.write("configuration of the unit".getBytes("UTF-8"));
        zip.close();
        // The same millisecond value goes into dateLong and into the expected file name, so the
        // two match.
        long date = System.currentTimeMillis();

        Connection con = connect();
        Statement stm = con.createStatement();
        // equipment_id 7 ties the backup to the entity named AU1, whose name begins the output
        // file name.
        stm.execute("CREATE TABLE BwManagedEntityBase (id BIGINT, name VARCHAR(255))");
        stm.execute("CREATE TABLE BwConfigurationBackup (id BIGINT, equipment_id BIGINT, fileType VARCHAR(255), dateLong BIGINT, fileData LONGVARBINARY)");
        stm.execute("INSERT INTO BwManagedEntityBase VALUES (7, 'AU1')");
        PreparedStatement insert = con.prepareStatement("INSERT INTO BwConfigurationBackup VALUES (1, 7, 'VlFullConfig', ?, ?)");
        insert.setLong(1, date);
        insert.setBytes(2, zipped.toByteArray());
        insert.executeUpdate();
        shutdown(con);

        File out = new File(folder.getRoot(), "backups");
        ToolRunner run = ToolRunner.run(BackupConfiguration.class, env, folder.getRoot(), out.getPath());

        assertEquals(run.output, 0, run.exitCode);
        // PROG:100 must appear in the tool's output.
        assertTrue(run.output, run.output.contains("PROG:100"));
        // The expected name joins the entity name, the fileType and dateLong formatted as
        // MM.dd.yy.HH.mm.ss in this JVM's time zone, with underscores, then adds .res.
        File file = new File(out, "AU1_VlFullConfig_" + new SimpleDateFormat("MM.dd.yy.HH.mm.ss").format(new Date(date)) + ".res");
        assertEquals("configuration of the unit", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void writesEachLicenseFile() throws Exception {
        Connection con = connect();
        Statement stm = con.createStatement();
        // licenseFile_id 3 links the active license to the BwLicenseFile row whose bytes the tool
        // writes.
        stm.execute("CREATE TABLE BwLicense (id BIGINT, active BOOLEAN, licenseFile_id BIGINT)");
        stm.execute("CREATE TABLE BwLicenseFile (id BIGINT, licenseBytes LONGVARBINARY)");
        stm.execute("INSERT INTO BwLicense VALUES (1, TRUE, 3)");
        PreparedStatement insert = con.prepareStatement("INSERT INTO BwLicenseFile VALUES (3, ?)");
        insert.setBytes(1, new byte[] {1, 2, 3});
        insert.executeUpdate();
        shutdown(con);

        File out = new File(folder.getRoot(), "licenses");
        ToolRunner run = ToolRunner.run(BackupLicense.class, env, folder.getRoot(), out.getPath());

        assertEquals(run.output, 0, run.exitCode);
        // The name is built from the file row's id 3 and "active", because the license row's flag
        // is TRUE. The content must be the stored bytes unchanged.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(out, "License_3_active.key").toPath()));
    }

    @Test
    public void failWithoutAnOutputFolder() throws Exception {
        // Both tools get no arguments and an empty environment; each must report the missing
        // output folder and exit with 1.
        for (Class<?> tool : new Class<?>[] {BackupConfiguration.class, BackupLicense.class}) {
            ToolRunner run = ToolRunner.run(tool, Collections.<String, String>emptyMap(), folder.getRoot());
            assertEquals(1, run.exitCode);
            assertTrue(run.output, run.output.contains("ERROR:no output folder"));
        }
    }
}
