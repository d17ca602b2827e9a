/*
 * Stand-in for com.dorado.oware.core.security.OWObjectGroup: the outside network management platform (no registry serves it); its fields are kept as properties.
 */
package com.dorado.oware.core.security;

public class OWObjectGroup extends com.dorado.runtime.OWBean {
}
