/*
 * Checked exception with the four standard Exception constructors, so callers must catch or
 * declare it.
 */
package com.melletec.util;

/**
 * Thrown when a network mask is not valid.
 */
public class InvalidNetworkMaskException extends Exception {

    public InvalidNetworkMaskException() {
        super();
    }

    public InvalidNetworkMaskException(String message) {
        super(message);
    }

    public InvalidNetworkMaskException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidNetworkMaskException(Throwable cause) {
        super(cause);
    }

}
