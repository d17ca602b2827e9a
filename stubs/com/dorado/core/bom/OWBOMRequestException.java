/*
 * Stand-in for com.dorado.core.bom.OWBOMRequestException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public class OWBOMRequestException extends OWBOMAPIException {
}
