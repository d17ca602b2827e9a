/*
 * Composite id class for AVPMCOLLECTIONRDATA pairing SEQID with CRTSEQ. equals and hashCode both
 * use the two fields, so keys with the same pair compare equal and hash the same.
 */
package com.melletec.performance.db;

import java.io.Serializable;

import javax.persistence.Column;

public class PK_AVPMCOLLECTIONRDATA implements Serializable {

    private long    SEQID;
    private int     CRTSEQ;

    public PK_AVPMCOLLECTIONRDATA() {
    }
    
    @Column(name="SEQID", nullable=false)
    public long getSEQID() {
        return SEQID;
    }
    public void setSEQID(long seqid) {
        SEQID = seqid;
    }

    @Column(name="CRTSEQ", nullable=false)
    public int getCRTSEQ() {
        return CRTSEQ;
    }
    public void setCRTSEQ(int crtseq) {
        CRTSEQ = crtseq;
    }

    @Override
    public boolean equals(Object obj) {
        PK_AVPMCOLLECTIONRDATA param = (PK_AVPMCOLLECTIONRDATA) obj;
        return (param.SEQID == SEQID) && (param.CRTSEQ == CRTSEQ);
    }
    
    @Override
    public int hashCode() {
        // Example: SEQID 5 and CRTSEQ 2 give 31 * 5 + 2 = 157.
        return 31 * (int) (SEQID ^ (SEQID >>> 32)) + CRTSEQ;
    }
}
