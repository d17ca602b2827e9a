/*
 * Stand-in for com.dorado.core.mediation.base.OWMedServerUtility: the outside network management platform (not served by any registry).
 */
package com.dorado.core.mediation.base;

public class OWMedServerUtility {
    public static Object getSubject() { return null; }

}
