/*
 * Stand-in for com.ngnms.setup.migration.Base64Encoder: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.setup.migration;

public class Base64Encoder {
    public Base64Encoder(Object p0, Object p1) { }

    public Base64Encoder() { }

    public void process() { }

}
