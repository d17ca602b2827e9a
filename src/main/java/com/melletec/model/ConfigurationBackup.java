/*
 * Persisted configuration backup of one equipment, stored as zip-compressed bytes in fileData.
 * setConfigurationFile packs raw configuration bytes into a single zip entry, and
 * getConfigurationFile unpacks the first entry again, so callers pass plain bytes while the
 * database holds the compressed form. The date is kept as a long and shown as a Date. The
 * equipment getters give display strings that fall back to empty when no equipment is set.
 * Subclasses supply the file type, its choices and translations.
 */
package com.melletec.model;

import com.melletec.gui.Internationalizer;
import com.melletec.util.IOUtil;
import com.melletec.util.IpAddress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.Size;

/**
 * Container for an equipment configuration file
 */
@Entity
@Table(name = "BwConfigurationBackup")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class ConfigurationBackup implements Serializable, Identifiable
{
    private long id;

    private long dateLong;

    private Equipment equipment;

    /**
     * Holds zip archive bytes as produced by setConfigurationFile, not the raw file. It is
     * persisted as a large object that the validator caps at 1,000,000 bytes.
     */
    private byte[] fileData;


    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "equipment_id")
    public Equipment getEquipment()
    {
        return equipment;
    }

    public void setEquipment(Equipment equipment)
    {
        this.equipment = equipment;
    }

    @Lob
    @Size(max = 1000000)
    public byte[] getFileData()
    {
        return fileData;
    }

    public void setFileData(byte[] fileData)
    {
        this.fileData = fileData;
    }


    @Transient
    public byte[] getConfigurationFile()
    {
        try
        {
            // A null fileData fails here with a NullPointerException. getNextEntry positions the
            // stream at the first entry's data, and any further entries are ignored.
            ByteArrayInputStream inBytes = new ByteArrayInputStream(getFileData());
            ZipInputStream zipIn = new ZipInputStream(inBytes);
            zipIn.getNextEntry();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IOUtil.copyStream(zipIn, out);
            out.close();
            zipIn.closeEntry();
            zipIn.close();
            inBytes.close();
            return out.toByteArray();
        } catch (IOException e)
        {
            // Malformed zip data surfaces as a ZipException, which is an IOException, and is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Transient
    public void setConfigurationFile(byte[] configFile)
    {
        try
        {
            ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
            ZipOutputStream zipOut = new ZipOutputStream(outBytes);
            // The entry name is fixed, and getConfigurationFile never reads it.
            zipOut.putNextEntry(new ZipEntry("report"));
            ByteArrayInputStream in = new ByteArrayInputStream(configFile);
            IOUtil.copyStream(in, zipOut);
            zipOut.closeEntry();
            // Closing finishes the archive, writing its central directory, so outBytes is read
            // only after this.
            zipOut.close();
            outBytes.close();
            in.close();
            setFileData(outBytes.toByteArray());
        } catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Transient
    public String getEquipmentIp()
    {
        // The equipment must have an ipAddr here, since longValue is called on it; IpAddress
        // renders the number as text.
        return equipment != null? new IpAddress(equipment.getIpAddr().longValue()).toString() : "";
    }

    @Transient
    public String getEquipmentLocation()
    {
        return equipment != null && equipment.getLocation() != null? equipment.getLocation().getName() : "";
    }

    @Transient
    public String getEquipmentName()
    {
        return equipment != null? equipment.getName() : "";
    }

    @Transient
    public Date getDate()
    {
        // There is no null case: a date that was never set gives the epoch, from dateLong 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateLong);
        return calendar.getTime();
    }

    public void setDate(Date date)
    {
        // date must not be null; only its millisecond value is kept.
        this.dateLong = date.getTime();
    }

    public long getDateLong()
    {
        return dateLong;
    }

    public void setDateLong(long dateLong)
    {
        this.dateLong = dateLong;
    }

    abstract public String getFileType();

    abstract protected void setFileType(String fileType);

    @Transient
    abstract public List<String> getAvailableFileTypes();

    @Transient
    abstract public Internationalizer getI18n();

}
