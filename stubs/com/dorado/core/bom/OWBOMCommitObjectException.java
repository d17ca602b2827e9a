/*
 * Stand-in for com.dorado.core.bom.OWBOMCommitObjectException: the outside network management platform (no registry serves it); a commit its object store refused, with the number of its message.
 */
package com.dorado.core.bom;

public class OWBOMCommitObjectException extends OWBOMAPIException {
    private final int msgNum;

    public OWBOMCommitObjectException(int pMsgNum, String pMessage) {
        super(pMessage);
        msgNum = pMsgNum;
    }

    public int getMsgNum() { return msgNum; }
}
