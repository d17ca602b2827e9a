/*
 * Stand-in for com.dorado.runtime.OWRule: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWRule {
    public com.dorado.core.bom.IOWBOMClient getBOM() { return null; }

}
