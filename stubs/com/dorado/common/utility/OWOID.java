/*
 * Stand-in for the outside network management platform (no registry serves it): an object id of its object store.
 */
package com.dorado.common.utility;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class OWOID implements Serializable {
    private static final AtomicLong next = new AtomicLong(1);
    private final String oid;

    public OWOID(String pOid) { oid = pOid; }

    /** A new id, unique in this process. */
    public static OWOID createOID() { return new OWOID(String.valueOf(next.getAndIncrement())); }

    public String getOID() { return oid; }

    public boolean equals(Object o) { return o instanceof OWOID && String.valueOf(oid).equals(String.valueOf(((OWOID) o).oid)); }

    public int hashCode() { return String.valueOf(oid).hashCode(); }

    public String toString() { return oid; }
}
