/*
 * Stand-in for com.dorado.core.bom.OWBOMDupAddObjectException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public class OWBOMDupAddObjectException extends OWBOMAPIException {
}
