/*
 * Stand-in for com.dorado.core.bom.OWBOMQueryLimitExceededException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public class OWBOMQueryLimitExceededException extends OWBOMAPIException {
}
