/*
 * Stand-in for com.dorado.oware.core.security.OWObjectGroup: the outside network management platform (not served by any registry).
 */
package com.dorado.oware.core.security;

public class OWObjectGroup {
}
