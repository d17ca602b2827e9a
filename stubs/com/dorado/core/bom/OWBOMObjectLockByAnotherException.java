/*
 * Stand-in for com.dorado.core.bom.OWBOMObjectLockByAnotherException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public class OWBOMObjectLockByAnotherException extends OWBOMAPIException {
}
