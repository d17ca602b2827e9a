/*
 * Launcher that starts CraftMain2 in a separate javaw process. It collects every jar under the
 * home lib and plugins folders, searching recursively, into a classpath ending with the home conf
 * folder. It reads its own flags: -console copies the child's output and -h adds a simulated
 * equipment range property. All other arguments are forwarded to CraftMain2, for example -dev.
 */
package com.melletec.craft;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CraftStarter {

    ArrayList<String> jarFiles = new ArrayList();
    /**
     * Set by main while parsing arguments and read by startCraftMain, so parsing must finish
     * before the launch.
     */
    private static boolean useSimulation = false;

    /**
     * Read once when the class loads; the lib, plugins and conf paths and the child's
     * com.melletec.home are all built from it.
     */
    private static String lightMelletecHome = System.getProperty("com.melletec.home");
    
    public static void main(String[] args) {
        CraftStarter cs = new CraftStarter();
        cs.scanJarsFolder(new File(lightMelletecHome + "/lib"));
        cs.scanJarsFolder(new File(lightMelletecHome + "/plugins"));

        String arguments = "";
        boolean console = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].compareTo("-console") == 0) {
                console = true;
            } else if (args[i].compareTo("-h") == 0) {
                useSimulation = true;
            } else {
                // Each forwarded argument gets a leading space; for example, ["-console", "-dev"]
                // sets console and yields " -dev".
                arguments += " " + args[i];
            }
        }
        cs.startCraftMain(console, arguments);
    }

    /**
     * Scans the folder and its subfolders and adds all the jar files
     * to the jarFiles list.
     *
     * @param libPath the folder to scan
     */
    public void scanJarsFolder(File libPath) {
        // listFiles returns null when the path is not a readable directory, which leads to the "No
        // jar files" message; this can also happen for a nested subfolder.
        File[] files = libPath.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {

                        scanJarsFolder(file);
                    } else if (file.getName().endsWith("jar")) {
                        jarFiles.add(file.getPath());
                    }
                }
            }
        } else {
            System.out.println("No jar files");
        }
    }

    public void showJars() {
        if (!jarFiles.isEmpty()) {
            System.out.println(jarFiles.toString());
        } else {
            System.out.println("no jars found");
        }
    }

    public void startCraftMain(boolean console, String args) {
        // Each jar is followed by ';' and the conf folder comes last; for example, two jars give
        // "a.jar;b.jar;<home>/conf".
        String command = "\"" + System.getProperty("java.home") + "/bin/javaw\" -classpath \"";

        for (String jarFile : jarFiles) {
            command += jarFile + ";";
        }

        command += lightMelletecHome + "/conf\"";

        try {
            command += " -Xms64m -Xmx512m";
            // Opens java.lang to unnamed modules so reflective access into it is allowed in the
            // child.
            command += " --add-opens java.base/java.lang=ALL-UNNAMED";
            command += " -Dcom.melletec.home=\"" + lightMelletecHome + "\"";
            
            if (useSimulation) {
                command += " -Dcom.melletec.rb.ddi.simulatedEquipmentRange=192.168.103.1-192.168.104.255";

            }
            // The forwarded arguments already begin with a space, so they append directly after
            // the class name.
            command += " com.melletec.craft.CraftMain2" + args;

            // Standard output and standard error are copied. Without -console, the child's output is never read.
            if (console) {
                Runtime rt = Runtime.getRuntime();
                Process proc = rt.exec(command);

                // Standard output and standard error each get their own thread, so both pipes are
                // drained at the same time. These are non-daemon threads, so the launcher keeps
                // running until the child closes its streams.
                class StreamCollector extends Thread {

                    InputStream is;

                    StreamCollector(InputStream is) {
                        this.is = is;
                    }

                    public void run() {
                        try {
                            InputStreamReader isr = new InputStreamReader(is);
                            BufferedReader br = new BufferedReader(isr);
                            String line = null;
                            while ((line = br.readLine()) != null) {
                                System.out.println(line);
                            }
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                } // end:class
                StreamCollector output = new StreamCollector(proc.getInputStream());
                output.start();
                StreamCollector errors = new StreamCollector(proc.getErrorStream());
                errors.start();
            } else {
                Runtime.getRuntime().exec(command);
            }
        } catch (Exception e) {
            // If exec fails, the error is printed and the launcher ends without a child process.
            e.printStackTrace();
        }
    }
}
