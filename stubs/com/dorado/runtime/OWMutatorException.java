/*
 * Stand-in for com.dorado.runtime.OWMutatorException: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWMutatorException extends Exception {
}
