/*
 * Starts a child JVM from the running JVM's own java binary and class path, then collects its
 * combined output and its exit code. It also writes zips with stored entries for the tools to
 * read.
 */
package com.melletec.setup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.io.FileOutputStream;

/**
 * Runs a command-line tool in its own JVM, as its README command does, since the tools end with
 * System.exit and read their settings from the environment.
 */
public class ToolRunner {

    /**
     * This is the value waitFor returned once the child ended.
     */
    public final int exitCode;
    /**
     * This is everything the child wrote to stdout and stderr, decoded with the default charset.
     */
    public final String output;

    private ToolRunner(int exitCode, String output) {
        this.exitCode = exitCode;
        this.output = output;
    }

    public static ToolRunner run(Class<?> mainClass, Map<String, String> env, File dir, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        // Using java.home's bin/java makes the child run on the same JVM as the tests.
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        // The child gets the same class path, so it can load both the tool and the classes the
        // tests compiled.
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(mainClass.getName());
        for (String arg : args) {
            cmd.add(arg);
        }
        // stderr is merged into stdout, so one stream holds everything and draining it is enough;
        // the child runs in dir.
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).directory(dir);
        // The given variables are added on top of the environment the child would inherit anyway.
        pb.environment().putAll(env);
        Process p = pb.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buff = new byte[4096];
        int n;
        // Reading until read returns -1 drains the output before waitFor, so the child cannot
        // block on a full pipe.
        while ((n = in.read(buff)) > 0) {
            out.write(buff, 0, n);
        }
        return new ToolRunner(p.waitFor(), out.toString());
    }

    /**
     * Writes a zip whose entries (name, then content as a String or a byte[]; a name ending in "/"
     * is a folder) carry their
     * sizes in the local headers, as the zip command writes them.
     */
    public static File zip(File file, Object... namesAndContents) throws Exception {
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        // Arguments go in name/content pairs; an odd count makes the i + 1 lookup throw.
        for (int i = 0; i < namesAndContents.length; i += 2) {
            Object content = namesAndContents[i + 1];
            // Strings are written as UTF-8; any content that is neither a byte[] nor a String
            // throws ClassCastException.
            byte[] data = content instanceof byte[] ? (byte[]) content : ((String) content).getBytes("UTF-8");
            ZipEntry entry = new ZipEntry((String) namesAndContents[i]);
            // For STORED entries, the size and CRC must be set before putNextEntry, and they then
            // appear in the local header. A folder given as "" gets size 0.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(data.length);
            CRC32 crc = new CRC32();
            crc.update(data);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(data);
            zip.closeEntry();
        }
        // Closing writes the central directory, without which the file is not a readable zip.
        zip.close();
        return file;
    }
}
