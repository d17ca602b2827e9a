/*
 * Stand-in for com.dorado.core.bom.OWBOMAPIException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public class OWBOMAPIException extends Exception {
}
