/*
 * Id class for AVPMCOLLECTIONRCONFIG that wraps SEQID alone, with equals and hashCode both based
 * only on that value.
 */
package com.melletec.performance.db;

import java.io.Serializable;

import javax.persistence.Column;

public class PK_AVPMCOLLECTIONRCONFIG implements Serializable {

    private long    SEQID;

    public PK_AVPMCOLLECTIONRCONFIG() {
    }
    
    @Column(name="SEQID", nullable=false)
    public long getSEQID() {
        return SEQID;
    }
    public void setSEQID(long seqid) {
        SEQID = seqid;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on SEQID, and the argument is cast directly to this class.
        PK_AVPMCOLLECTIONRCONFIG param = (PK_AVPMCOLLECTIONRCONFIG) obj;
        return (param.SEQID == SEQID);
    }
    
    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32, so keys with equal SEQID always get equal
        // hashes.
        return (int) (SEQID ^ (SEQID >>> 32));
    }
}
