/*
 * Stand-in for com.dorado.runtime.OWMutatorException: the outside network management platform (no registry serves it); a failure it reports.
 */
package com.dorado.runtime;

public class OWMutatorException extends RuntimeException {
    public OWMutatorException() { }

    public OWMutatorException(String pMessage) { super(pMessage); }

    public OWMutatorException(Throwable pCause, String pMessage) { super(pMessage, pCause); }
}
