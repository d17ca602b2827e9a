/*
 * Stand-in for com.dorado.common.exception.OWUserException: the outside network management platform (not served by any registry).
 */
package com.dorado.common.exception;

public class OWUserException extends Exception {
    public OWUserException(Throwable p0, String p1) { }

    public OWUserException() { }

    public OWUserException(String p0) { }

    public OWUserException(Exception p0, String p1) { }

}
