/*
 * Stand-in for com.dorado.core.bom.OWBOMCommitObjectException: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public class OWBOMCommitObjectException extends OWBOMAPIException {
    public Object getMsgNum() { return null; }

}
