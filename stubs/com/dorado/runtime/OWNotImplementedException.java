/*
 * Stand-in for com.dorado.runtime.OWNotImplementedException: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWNotImplementedException extends Exception {
}
