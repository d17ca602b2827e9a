/*
 * Stand-in for com.dorado.runtime.OWEvent: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWEvent {
    public void storeProperty(String p0, com.dorado.runtime.OWSet p1) { }

    public java.util.Iterator readProperty(String p0) { return null; }

    public void set_OW_Subject(Object p0) { }

}
