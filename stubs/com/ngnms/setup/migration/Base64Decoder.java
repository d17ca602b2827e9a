/*
 * Stand-in for com.ngnms.setup.migration.Base64Decoder: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.setup.migration;

public class Base64Decoder {
    public Base64Decoder(java.io.InputStream p0, Object p1) { }

    public Base64Decoder() { }

    public void process() { }

}
