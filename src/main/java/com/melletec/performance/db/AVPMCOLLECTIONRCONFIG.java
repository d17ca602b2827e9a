/*
 * Hibernate entity for table AVPMCOLLECTIONRCONFIG whose identity is SEQID alone, declared through
 * PK_AVPMCOLLECTIONRCONFIG. The mapping annotations sit on the getters, so Hibernate reads and
 * writes each column through the getter and setter pair rather than the fields. CDATA and CCOUNTS
 * hold arbitrary Serializable values, limited by their declared column lengths.
 */
package com.melletec.performance.db;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;

import org.hibernate.annotations.Index;
import org.hibernate.annotations.Table;

/**
 * Index IDX_AVPMCONFIG covers SESSIONID, DEVICEID, TROWID and CLEVEL in that order, so a query
 * filtering on the leading columns can use it.
 */
@Entity
@IdClass (PK_AVPMCOLLECTIONRCONFIG.class)
@Table (appliesTo="AVPMCOLLECTIONRCONFIG", indexes={
        @Index(name="IDX_AVPMCONFIG", columnNames={"SESSIONID", "DEVICEID", "TROWID", "CLEVEL"})
        })
public class AVPMCOLLECTIONRCONFIG {

    private String  SESSIONID;
    private String  DEVICEID;
    private String  TROWID;
    private int     CLEVEL;
    private long    SEQID;
    private int     CRTSEQ;
    // SEQTOUPDATE is the only field given an explicit start value; the others keep Java defaults
    // (null or 0) until set.
    private int     SEQTOUPDATE = 0;
    private long    COLLECTIONTIME;
    // The column length of 1024 bounds the stored serialized form of CDATA, and 512 bounds
    // CCOUNTS, so larger values will not fit.
    private Serializable CDATA;
    private Serializable CCOUNTS;

    public AVPMCOLLECTIONRCONFIG() {
    }

    @Column(name="CCOUNTS", nullable=false, length=512)
    public Serializable getCCOUNTS() {
        return CCOUNTS;
    }
    public void setCCOUNTS(Serializable ccounts) {
        CCOUNTS = ccounts;
    }

    @Column(name="CDATA", nullable=false, length=1024)
    public Serializable getCDATA() {
        return CDATA;
    }
    public void setCDATA(Serializable cdata) {
        CDATA = cdata;
    }

    @Column(name="CLEVEL", nullable=false)
    public int getCLEVEL() {
        return CLEVEL;
    }
    public void setCLEVEL(int clevel) {
        CLEVEL = clevel;
    }

    @Column(name="COLLECTIONTIME", nullable=false)
    public long getCOLLECTIONTIME() {
        return COLLECTIONTIME;
    }
    public void setCOLLECTIONTIME(long collectiontime) {
        COLLECTIONTIME = collectiontime;
    }

    @Column(name="CRTSEQ", nullable=false)
    public int getCRTSEQ() {
        return CRTSEQ;
    }
    public void setCRTSEQ(int crtseq) {
        CRTSEQ = crtseq;
    }

    @Column(name="DEVICEID", nullable=false)
    public String getDEVICEID() {
        return DEVICEID;
    }
    public void setDEVICEID(String deviceid) {
        DEVICEID = deviceid;
    }

    // SEQID is the sole @Id, matching the single field of PK_AVPMCOLLECTIONRCONFIG, so two rows
    // may share session, device, row and level as long as SEQID differs.
    @Id @Column(name="SEQID", nullable=false)
    public long getSEQID() {
        return SEQID;
    }
    public void setSEQID(long seqid) {
        SEQID = seqid;
    }

    @Column(name="SEQTOUPDATE", nullable=false)
    public int getSEQTOUPDATE() {
        return SEQTOUPDATE;
    }
    public void setSEQTOUPDATE(int seqtoupdate) {
        SEQTOUPDATE = seqtoupdate;
    }

    @Column(name="SESSIONID", nullable=false)
    public String getSESSIONID() {
        return SESSIONID;
    }
    public void setSESSIONID(String sessionid) {
        SESSIONID = sessionid;
    }

    @Column(name="TROWID", nullable=false)
    public String getTROWID() {
        return TROWID;
    }
    public void setTROWID(String trowid) {
        TROWID = trowid;
    }
}
