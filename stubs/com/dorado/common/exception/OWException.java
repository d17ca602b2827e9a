/*
 * Stand-in for com.dorado.common.exception.OWException: the outside network management platform (not served by any registry).
 */
package com.dorado.common.exception;

public class OWException extends Exception {
}
