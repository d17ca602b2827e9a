/*
 * Hibernate entity for table AVPMCOLLECTIONRDATA that stores one serialized CDATA value with its
 * COLLECTIONTIME. Each row is identified by the pair SEQID and CRTSEQ, declared through
 * PK_AVPMCOLLECTIONRDATA.
 */
package com.melletec.performance.db;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;

import org.hibernate.annotations.Table;

@Entity
@IdClass (PK_AVPMCOLLECTIONRDATA.class)
@Table (appliesTo="AVPMCOLLECTIONRDATA")
public class AVPMCOLLECTIONRDATA {

    private long    SEQID;
    private int     CRTSEQ;
    private long    COLLECTIONTIME;
    private Serializable CDATA;

    public AVPMCOLLECTIONRDATA() {
    }

    @Column(name="CDATA", nullable=false, length=1024)
    public Serializable getCDATA() {
        return CDATA;
    }
    public void setCDATA(Serializable cdata) {
        CDATA = cdata;
    }

    @Column(name="COLLECTIONTIME", nullable=false)
    public long getCOLLECTIONTIME() {
        return COLLECTIONTIME;
    }
    public void setCOLLECTIONTIME(long collectiontime) {
        COLLECTIONTIME = collectiontime;
    }

    // CRTSEQ and SEQID together form the key, so one SEQID can own many rows as long as their
    // CRTSEQ values differ.
    @Id @Column(name="CRTSEQ", nullable=false)
    public int getCRTSEQ() {
        return CRTSEQ;
    }
    public void setCRTSEQ(int crtseq) {
        CRTSEQ = crtseq;
    }

    @Id @Column(name="SEQID", nullable=false)
    public long getSEQID() {
        return SEQID;
    }
    public void setSEQID(long seqid) {
        SEQID = seqid;
    }
}
