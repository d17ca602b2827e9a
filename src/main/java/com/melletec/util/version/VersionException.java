/*
 * Unchecked, so callers of the parsing methods need not declare or catch it.
 */
package com.melletec.util.version;

/**
 * Thrown when a version or a version domain string can't be parsed.
 */
public class VersionException extends RuntimeException {

    public VersionException(String message) {
        super(message);
    }

    public VersionException(String message, Throwable cause) {
        super(message, cause);
    }
}
