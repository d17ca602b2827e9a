/*
 * Stand-in for com.dorado.runtime.OWEventException: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWEventException extends Exception {
}
