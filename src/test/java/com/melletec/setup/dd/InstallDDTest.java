/*
 * Runs InstallDD in a child JVM with a destination folder and a folder of .dd packages. It checks
 * that only entries under craft/ are unpacked, with that prefix removed, and that entries whose
 * sizes follow their data also unpack. It also checks that a wrong argument count prints the
 * usage.
 */
package com.melletec.setup.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melletec.setup.ToolRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallDDTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unpacksTheCraftPartOfTheDevicePackage() throws Exception {
        File packages = folder.newFolder("packages");
        // dd.properties and server/vl.sar lie outside craft/, so neither may appear in the
        // destination.
        ToolRunner.zip(new File(packages, "vl.dd"),
                "dd.properties", "DD=VL\n",
                "craft/", "",
                "craft/plugins/", "",
                "craft/plugins/vl.jar", "jar bytes",
                "server/vl.sar", "server bytes");
        // The destination does not exist beforehand.
        File dest = new File(folder.getRoot(), "craft");

        ToolRunner run = ToolRunner.run(InstallDD.class, Collections.<String, String>emptyMap(), folder.getRoot(),
                dest.getPath(), packages.getPath());

        assertEquals(run.output, 0, run.exitCode);
        // The tool prints STATUS:finished when it completes the unpacking.
        assertTrue(run.output, run.output.contains("STATUS:finished"));
        assertEquals("jar bytes", new String(Files.readAllBytes(new File(dest, "plugins/vl.jar").toPath()), "UTF-8"));
        assertFalse(new File(dest, "vl.sar").exists());
        assertFalse(new File(dest, "dd.properties").exists());
    }

    @Test
    public void unpacksEntriesWhoseSizeFollowsTheirData() throws Exception {
        File packages = folder.newFolder("packages");
        // A plain ZipEntry with no size set is deflated, so ZipOutputStream writes its sizes in a
        // data descriptor after the data instead of in the local header, unlike ToolRunner.zip.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packages, "vl.dd")));
        zip.putNextEntry(new ZipEntry("craft/vl.jar"));
        zip.write("jar bytes".getBytes("UTF-8"));
        zip.close();
        File dest = new File(folder.getRoot(), "craft");

        // The exit code is not checked here; the unpacked file's content is.
        ToolRunner.run(InstallDD.class, Collections.<String, String>emptyMap(), folder.getRoot(), dest.getPath(), packages.getPath());

        assertEquals("jar bytes", new String(Files.readAllBytes(new File(dest, "vl.jar").toPath()), "UTF-8"));
    }

    @Test
    public void printsTheUsageWithoutTwoArguments() throws Exception {
        // One argument instead of two, so the tool reports the wrong count and prints its usage.
        ToolRunner run = ToolRunner.run(InstallDD.class, Collections.<String, String>emptyMap(), folder.getRoot(), "only-one");
        assertTrue(run.output, run.output.contains("Wrong number of arguments"));
        assertTrue(run.output, run.output.contains("Usage"));
    }
}
