/*
 * Detects the operating system once from the os.name property and, for that OS, turns a command
 * string into a shell invocation and launches it.
 */
package com.melletec.platform;

public class PlatformRuntime {

    /**
     * Represents the Operating System that Server instance is currently running on.
     */
    public enum OS {
        /**
         * Each constant passes the whole command as a single argument to its shell, so the shell
         * handles quoting and operators; for example runShellCmd("ls -l") on LINUX executes
         * /bin/sh -c "ls -l".
         */
        WINDOWS(1) {
            String[] shellCmd(String args) {
                String[] cmd = new String[3];
                cmd[0] = "cmd.exe";
                cmd[1] = "/C";
                cmd[2] = args;
                return cmd;
            }
        },
        SOLARIS(2) {
            String[] shellCmd(String args) {
                String[] cmd = new String[3];
                cmd[0] = "/bin/sh";
                cmd[1] = "-c";
                cmd[2] = args;
                return cmd;
            }
        },
        LINUX(3) {
            String[] shellCmd(String args) {
                String[] cmd = new String[3];
                cmd[0] = "/bin/sh";
                cmd[1] = "-c";
                cmd[2] = args;
                return cmd;
            }
        };

        /**
         * Set by the static block through a prefix match, so os.name "Windows 10" gives WINDOWS;
         * it stays null when none of the three prefixes matches.
         */
        private static OS os = null;

        private String osName = "";
        private String osVersion = "";
        private int osID = -1;

        /* detect the OS from the os.name system property */
        static {
            String _osName = System.getProperty("os.name", "Unknown");
            if (_osName.startsWith("Windows")) {
                os = WINDOWS;
            } else if (_osName.startsWith("Solaris")) {
                os = SOLARIS;
            } else if (_osName.startsWith("Linux")) {
                os = LINUX;
            }
        }

        OS(int osID) {
            this.osID = osID;
        }

        /**
         * osName starts as the empty string, so the first getOS call loads name and version, and
         * later calls find them already loaded.
         */
        private boolean isOSInfoLoaded() {
            return osName != null && osName.length() > 0;
        }

        private void loadOSInfo() {
            this.osName = System.getProperty("os.name", "Unknown");
            this.osVersion = System.getProperty("os.version", "Unknown");
        }

        public static OS getOS() {
            // lazy load
            if (!os.isOSInfoLoaded()) {
                os.loadOSInfo();
            }

            return os;
        }

        public int getID() {
            return this.osID;
        }

        public String getName() {
            return this.osName;
        }

        public String getVersion() {
            return this.osVersion;
        }

        abstract String[] shellCmd(String args);

        /**
         * Returns once the process has started, without waiting for it or reading its output; exec
         * failures are rethrown with the command in the message, so false is never returned.
         */
        public boolean runShellCmd(String cmd) {
            try {
                Runtime.getRuntime().exec(shellCmd(cmd));
                return true;
            } catch (Exception e) {
                throw new RuntimeException("Shell command exec failed : " + cmd, e);
            }
        }
    }

    /**
     * Get the OS that the current server instance is running on.
     *
     * @return OS
     */
    public static OS getOS() {
        return OS.getOS();
    }

}
