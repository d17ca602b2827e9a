/*
 * Stand-in for com.dorado.runtime.OWEventSelector: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWEventSelector {
    public void addAttribValueOperator(com.dorado.runtime.OWEventAttribValueOperator p0) { }

}
