/*
 * Runs JBossServerExample end to end and expects the text it wrote to come back unchanged, first
 * making sure a home directory is set.
 */
package com.melletec.platform.jboss;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class JBossServerExampleTest {

    @BeforeClass
    public static void home() {
        // A home set elsewhere is kept; otherwise target/test-home is created and used.
        if (System.getProperty("com.melletec.home") == null) {
            File home = new File("target/test-home");
            home.mkdirs();
            System.setProperty("com.melletec.home", home.getAbsolutePath());
        }
    }

    /**
     * A file written through the session bean, the MBean it finds and DiskFileSystemServiceImpl is
     * read back by the craft program's local file system service.
     */
    @Test
    public void sessionBeanWritesThroughTheServiceMBean() throws Exception {
        assertEquals("through the bean", JBossServerExample.run("through the bean"));
    }
}
