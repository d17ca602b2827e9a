/*
 * Before each test, starts a TFTP server on a port the system picks, serving a temporary root
 * folder, and points a client at that port on 127.0.0.1. After each test the server stops and the
 * address property is cleared. One test uploads 1024 random bytes and downloads them again. The
 * other checks the error replies for a missing file and for a name that climbs above the root.
 */
package com.melletec.tftp.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melletec.protocols.tftp.TftpClient;
import com.melletec.protocols.tftp.TftpProgressMonitor;
import com.melletec.protocols.tftp.TftpServerException;
import com.melletec.protocols.tftp.impl.TftpClientImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TFTPServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TFTPServer server;
    private TftpClient client;
    private File root;

    /**
     * A monitor that ignores progress, since the client's put and get both require one.
     */
    private final TftpProgressMonitor monitor = new TftpProgressMonitor() {
        public void updateProgress(long bytesTransferred) {
        }
    };

    @Before
    public void startServer() throws Exception {
        // The property is cleared in stopServer, so it does not leak into other tests in the same
        // JVM.
        System.setProperty("tftp.server.address", "127.0.0.1");
        server = new TFTPServer();
        // Port 0 lets the system choose a free port; the client must use the one getPort reports
        // after start.
        server.setPort(0);
        root = folder.newFolder("root");
        server.setRootDir(root.getPath());
        server.start();
        TftpClientImpl impl = new TftpClientImpl("127.0.0.1");
        impl.setRemotePort(server.getPort());
        impl.setTimeOut(1000);
        client = impl;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("tftp.server.address");
    }

    @Test
    public void writesAndReadsBackAFileOfSeveralBlocks() throws Exception {
        // 1024 bytes: two full blocks, then the empty block that ends the transfer
        byte[] data = new byte[1024];
        // Seed 1 gives the same bytes on every run, so a failure can be repeated.
        new Random(1).nextBytes(data);

        client.put("backup.cfg", new ByteArrayInputStream(data), monitor);
        // The upload must land under the root, with its name unchanged.
        assertArrayEquals(data, Files.readAllBytes(new File(root, "backup.cfg").toPath()));

        ByteArrayOutputStream read = new ByteArrayOutputStream();
        client.get("backup.cfg", read, monitor);
        assertArrayEquals(data, read.toByteArray());
    }

    @Test
    public void answersAnErrorForAMissingFileOrAPathOutOfTheRoot() throws Exception {
        // The file sits one level above the root, so ../outside.txt names a real file; the reply
        // must be an access violation, not file not found.
        Files.write(new File(folder.getRoot(), "outside.txt").toPath(), new byte[] {1});
        for (String name : new String[] {"missing.bin", "../outside.txt"}) {
            try {
                client.get(name, new ByteArrayOutputStream(), monitor);
                fail(name);
            } catch (TftpServerException e) {
                // Names starting with ".." expect "Access violation"; any other name expects "File
                // not found".
                assertTrue(e.getMessage(), e.getMessage().contains(name.startsWith("..") ? "Access violation" : "File not found"));
            }
        }
    }
}
