/*
 * Stand-in for the outside network management platform (no registry serves it): the permissions of a policy.
 */
package com.dorado.core.security;

import java.util.Vector;

public class OWPermissionCollection extends Vector<OWPermission> {
}
