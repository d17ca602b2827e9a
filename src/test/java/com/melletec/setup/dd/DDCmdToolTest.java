/*
 * Runs DDCmdTool in a child JVM with OWARE_USER_ROOT set to a temporary root that holds a stub
 * launcher script. It installs a .dd package with -i -c and checks where its parts land, including
 * the unpacked client application. It also checks the launcher call printed in the output and the
 * usage failure when the package argument is missing.
 */
package com.melletec.setup.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.setup.ToolRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DDCmdToolTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void installsTheDevicePackageOnAClient() throws Exception {
        File root = folder.newFolder("root");
        // the platform's launcher, here only telling what it was asked to run
        File launcher = new File(root, "install/root/launcher.sh");
        launcher.getParentFile().mkdirs();
        // The script only echoes its arguments, so the output records how the tool called it; it
        // runs under /bin/sh.
        Files.write(launcher.toPath(), "#!/bin/sh\necho launcher: \"$@\"\n".getBytes("UTF-8"));
        launcher.setExecutable(true);

        // client.zip becomes client/VL.zip inside the package, which the tool copies out and
        // unpacks.
        File clientZip = ToolRunner.zip(folder.newFile("client.zip"), "vl/", "", "vl/app.jar", "app bytes");
        // dd.properties sets DD=VL, and the VL paths checked below follow from it.
        File dd = ToolRunner.zip(new File(folder.getRoot(), "vl.dd"),
                "dd.properties", "DD=VL\n",
                "client/", "",
                "client/VL.zip", Files.readAllBytes(clientZip.toPath()));

        Map<String, String> env = new HashMap<String, String>();
        env.put("OWARE_USER_ROOT", root.getPath());
        env.put("TERM", "xterm");
        ToolRunner run = ToolRunner.run(DDCmdTool.class, env, folder.getRoot(), "-i", "-c", dd.getPath());

        assertEquals(run.output, 0, run.exitCode);
        assertTrue(new File(root, "inventory/dd/VL/dd.properties").isFile());
        assertTrue(new File(root, "owareapps/VL.zip").isFile());
        // VL.zip is unpacked into owareapps/VL, keeping its own vl/ folder.
        assertEquals("app bytes", new String(Files.readAllBytes(new File(root, "owareapps/VL/vl/app.jar").toPath()), "UTF-8"));
        // The tool hands the copied zip to the launcher with "ocpinstall -x", using the full path
        // under the root.
        assertTrue(run.output, run.output.contains("launcher: ocpinstall -x " + root.getPath() + "/owareapps/VL.zip"));
    }

    @Test
    public void failsWithTheUsageWhenArgumentsAreMissing() throws Exception {
        // Only -i is given, with no package, so the tool ends with exit code 1 and prints its
        // usage.
        ToolRunner run = ToolRunner.run(DDCmdTool.class, Collections.<String, String>emptyMap(), folder.getRoot(), "-i");
        assertEquals(1, run.exitCode);
        assertTrue(run.output, run.output.contains("usage"));
    }
}
