/*
 * Checks that the program's start-up probe for a running copy returns when another local program
 * holds port 7811, accepts the connection and never answers. The test fails if start() has not
 * returned within the 30 s JUnit timeout.
 */
package com.melletec.craft;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/**
 * The start's probe for a running copy of the program.
 */
public class CraftCheckAnotherInstanceTest {

    /** Another local program holds the first probed port, takes the connection and answers nothing. */
    @Test(timeout = 30000)
    public void aSilentProgramOnTheFirstPortDoesNotHoldUpTheStart() throws Exception {
        System.setProperty("com.melletec.platform", "local");
        CraftTestHome.create();
        // A backlog of 0 still lets the OS queue the probe's connection, but nothing reads from it
        // or writes to it.
        ServerSocket silent = new ServerSocket(7811, 0, InetAddress.getLocalHost());
        try {
            CraftCheckAnotherInstance.getInstance().start();
        } finally {
            // stop() runs even when start() throws, so the singleton is not left running for later
            // tests.
            CraftCheckAnotherInstance.getInstance().stop();
            silent.close();
        }
    }
}
