/*
 * Starts the craft program with -dev against a local developer MySQL database. It checks that the
 * main window appears, that no embedded database folder is made under the fresh home, and that the
 * server holds exactly one single-range scan task named "de_fault". The test is skipped when no
 * display is present or the server does not answer. It reuses the menu polling from
 * CraftMainStartTest.
 */
package com.melletec.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeNoException;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.Test;

/**
 * The craft program starts with -dev on the developer database that the README makes (a MySQL or
 * MariaDB server on localhost:3306 with database melletec, user oware and the schema of
 * src/main/sql/melletec-mysql.sql): it reaches its main window and the default scan task is stored
 * in that server, once. Skipped when no such server answers.
 */
public class CraftMainDeveloperStartTest {

    @Test
    public void startsOnTheDeveloperDatabaseAndStoresTheDefaultScanTaskThere() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // the settings of CraftMain.getDeveloperDBProperties; its driver is among the program's libraries
        Class.forName("com.mysql.jdbc.Driver");
        try {
            // The 2 s connect timeout keeps the probe short. A failure becomes an assumption
            // failure, so the test is skipped rather than failed.
            DriverManager.getConnection("jdbc:mysql://localhost:3306/melletec?connectTimeout=2000", "oware", "CHANGE_ME").close();
        } catch (SQLException e) {
            assumeNoException("no developer database server answers on localhost:3306", e);
        }
        // The fresh home has no data/ folder, so the check at 270 only sees what this start
        // creates.
        Path home = CraftTestHome.create();

        CraftMain.main(new String[] {"-dev"});

        List<String> items = new ArrayList<String>();
        // Polls for up to 30 s. An empty list makes the next assertion fail and show the items it
        // found.
        for (JMenuItem item : CraftMainStartTest.mainWindowMenuItems()) items.add(item.getText());
        assertTrue("menus of the main window: " + items, items.contains("File"));
        assertFalse("the embedded database is not used", new File(home.toFile(), "data").exists());
        // The join counts only tasks that also have a single-range scan row. A second stored copy
        // would make the count 2 and fail the test.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/melletec", "oware", "CHANGE_ME");
                PreparedStatement count = c.prepareStatement("select count(*) from BwTask t join BwSingleRangeScanTask s on s.id = t.id where t.name = ?")) {
            count.setString(1, "de_fault");
            ResultSet rs = count.executeQuery();
            rs.next();
            assertEquals("the default scan task is stored in the developer database once", 1, rs.getInt(1));
        }
    }
}
