/*
 * Stand-in for com.dorado.core.workspace.OWWorkSpaceNotFoundException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.workspace;

public class OWWorkSpaceNotFoundException extends Exception {
}
