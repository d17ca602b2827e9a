/*
 * Stand-in for com.dorado.runtime.OWEventAttribValueOperator: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWEventAttribValueOperator {
    public OWEventAttribValueOperator(String p0, String p1, String p2) { }

    public OWEventAttribValueOperator() { }

}
