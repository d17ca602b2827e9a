/*
 * Stand-in for com.dorado.runtime.OWRuleException: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWRuleException extends Exception {
}
