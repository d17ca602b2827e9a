/*
 * JPA entity for table BwTaskRunResult that records one run of a Task: start and end values, a
 * result code and a report. The report text is not stored directly. setReport compresses it into a
 * single zip entry, and only those bytes (reportBytes, a LOB) are persisted, while getReport
 * unzips the first entry back into a string. Any IOException in either direction is rethrown
 * unchecked as a RuntimeException.
 */
package com.melletec.model;

import com.melletec.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.validator.Size;

@Entity
@Table(name = "BwTaskRunResult")

public final class TaskRunResult implements Serializable {

    private static final long serialVersionUID = 5320290223939571950L;
    private static final Logger log = Logger.getLogger(TaskRunResult.class);
    private long id;
    private Task task;

    private long start;
    private long end;

    private int result;
    private byte[] reportBytes;

    /**
     * Stored in column theEnd rather than the default column name end; getStart likewise uses
     * theStart.
     */
    @Column(name = "theEnd")
    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Transient
    public String getReport() {
        try {
            // Requires reportBytes to be set first; if it is null, this line throws a
            // NullPointerException.
            log.info("---- > UNPACKING " + getReportBytes().length);
            ByteArrayInputStream inBytes = new ByteArrayInputStream(getReportBytes());
            ZipInputStream zipIn = new ZipInputStream(inBytes);
            // Moves to the first zip entry, whose data is then copied out whatever its name.
            zipIn.getNextEntry();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IOUtil.copyStream(zipIn, out);
            // Decodes with the platform default charset, matching report.getBytes() in setReport,
            // so the round trip depends on both running under the same default.
            String report = out.toString();
            out.close();
            zipIn.closeEntry();
            zipIn.close();
            inBytes.close();
            log.info(" ---- > UNPACKED TO " + report.length());
            return report;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void setReport(String report) {
        try {
            log.info(" ---- > PACKING " + report.length());
            ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
            ZipOutputStream zipOut = new ZipOutputStream(outBytes);
            // Writes exactly one entry; getReport reads only the first entry, so that is where the
            // report must go.
            zipOut.putNextEntry(new ZipEntry("report"));
            ByteArrayInputStream in = new ByteArrayInputStream(report.getBytes());
            IOUtil.copyStream(in, zipOut);
            zipOut.closeEntry();
            // Closing the zip stream writes its trailing directory, so this must happen before
            // toByteArray below, or the stored bytes would form an incomplete archive.
            zipOut.close();
            outBytes.close();
            in.close();
            setReportBytes(outBytes.toByteArray());
            log.info("---- > PACKED TO " + getReportBytes().length);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Column(name = "theStart")
    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * Owns the taskID column that Task's run-result list also maps.
     */
    @ManyToOne
    @JoinColumn(name = "taskID")
    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    /**
     * The 200000 limit applies to the compressed bytes, not to the report's character length.
     */
    @Lob
    @Size(max=200000)
    public byte[] getReportBytes() {
        return reportBytes;
    }

    public void setReportBytes(byte[] reportBytes) {
        this.reportBytes = reportBytes;
    }
}
