/*
 * Stand-in for com.dorado.core.bom.OWBOMNotFoundException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public class OWBOMNotFoundException extends OWBOMAPIException {
}
