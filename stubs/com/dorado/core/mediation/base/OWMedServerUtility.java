/*
 * Stand-in for the outside network management platform (no registry serves it): facts about its mediation server.
 */
package com.dorado.core.mediation.base;

public class OWMedServerUtility {
    /** The subject the mediation server's events are sent under: its host's name. */
    public static String getSubject() {
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        }
        catch (java.net.UnknownHostException e) {
            return "localhost";
        }
    }
}
