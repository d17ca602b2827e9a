/*
 * Checked exception for filter input that cannot be used; the filter translator and filter view
 * interfaces here declare it.
 */
package com.melletec.gui.manager.generic;

public class InvalidFilterValueException extends Exception {
    public InvalidFilterValueException() {
    }
    
    public InvalidFilterValueException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public InvalidFilterValueException(String message) {
        super(message);
    }
    
    public InvalidFilterValueException(Throwable cause) {
        super(cause);
    }
}
