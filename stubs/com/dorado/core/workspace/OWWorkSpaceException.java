/*
 * Stand-in for com.dorado.core.workspace.OWWorkSpaceException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.workspace;

public class OWWorkSpaceException extends Exception {
}
