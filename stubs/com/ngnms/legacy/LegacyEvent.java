/*
 * Stand-in for com.ngnms.legacy.LegacyEvent: the platform's performance collection (no registry serves it); its fields are kept as properties.
 */
package com.ngnms.legacy;

public class LegacyEvent extends com.dorado.runtime.OWEvent {
    public void setImplementationClass(String p0) { storeProperty("ImplementationClass", p0); }

    public void setArgument(java.io.Serializable p0) { storeProperty("Argument", p0); }

}
