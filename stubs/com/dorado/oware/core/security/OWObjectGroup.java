/*
 * Stand-in for the outside network management platform (no registry serves it): a group of objects that permissions are given on.
 */
package com.dorado.oware.core.security;

public class OWObjectGroup extends com.dorado.runtime.OWBean {
}
