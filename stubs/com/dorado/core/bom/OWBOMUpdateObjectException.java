/*
 * Stand-in for com.dorado.core.bom.OWBOMUpdateObjectException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public class OWBOMUpdateObjectException extends OWBOMAPIException {
}
