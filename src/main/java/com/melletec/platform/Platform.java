/*
 * Gives access to messaging, naming lookup and the host's IP address.
 */
package com.melletec.platform;

public interface Platform {

    Messaging getMessaging();

    Lookup getLookup();

    String getIPAddress();

}
