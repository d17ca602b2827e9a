/*
 * Stand-in for com.ngnms.legacy.LegacyEvent: the outside network management platform (no registry serves it): the event that has the legacy rule executor run a class on an argument.
 */
package com.ngnms.legacy;

public class LegacyEvent extends com.dorado.runtime.OWEvent {
    public void setImplementationClass(String pImplementationClass) { storeProperty("ImplementationClass", pImplementationClass); }

    public void setArgument(java.io.Serializable pArgument) { storeProperty("Argument", pArgument); }

}
