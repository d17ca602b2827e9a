/*
 * Stand-in for the platform's client framework (no registry serves it): a process-unique id for
 * a client form, so server answers reach only it.
 */
package com.ngnms.common;

import java.util.concurrent.atomic.AtomicLong;

public class AvFormID {
    private static final AtomicLong next = new AtomicLong(1);
    private final String id;

    public AvFormID(String pFormName) { id = pFormName + "#" + next.getAndIncrement(); }

    public String getID() { return id; }
}
