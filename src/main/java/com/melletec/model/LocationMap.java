/*
 * Holds a background image for a Location together with the saved positions of objects drawn on
 * it. The image bytes, the path of the file they came from and a display value are persisted in
 * BwLocationMap. Node positions are loaded eagerly and can be looked up by ObjectID through
 * getAsocNodePosition.
 */
package com.melletec.model;

import com.melletec.validation.AbsoluteFilePath;
import com.melletec.validation.FileExists;
import com.melletec.validation.MaxFileLength;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;
import org.hibernate.validator.InvalidValue;
import org.hibernate.validator.Size;

/**
 * This instance can be used as a background for a location
 * it will be possible to store the x,y position of
 * certain objects with this background.
 */
@Entity
@Table(name="BwLocationMap")
public class LocationMap implements Serializable,Validatable,Identifiable {

    private long id;
    /* this is the original *full path* of the filename */
    private String origFilename;

    private byte[] imgData;

    private Location location;

    private Collection<LocationMapNodePosition> nodePosition;

    public static final int MAXIMUM_BACKGROUND_SIZE = 1024*512;

    private String display;


    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stored as a large object. hasImageAssigned treats both null and a zero-length array as no
     * image.
     */
    @Lob
    @Size(max=MAXIMUM_BACKGROUND_SIZE)
    public byte[] getImgData() {
        return imgData;
    }

    public void setImgData(byte[] imgData) {
        this.imgData = imgData;
    }

    public void validate(List<InvalidValue> invalidValues)
     {
    }
    
    /**
     * Validation requires an absolute path and carries a MaxFileLength limit of 65535. It checks
     * that the file exists and is not a directory only when the path is absolute.
     */
    @AbsoluteFilePath
    @FileExists(isDirectory=false, checkOnlyIfAbsolutePath=true)
    @MaxFileLength(65535)
    public String getOrigFilename() {
        return origFilename;
    }

    public void setOrigFilename(String origFilename) {
        this.origFilename = origFilename;
    }

    /**
     * Owning side of Location.getLocationMap: the location_id column is written from this field,
     * so it must be set for the map to stay attached.
     */
    @ManyToOne
    @JoinColumn(name="location_id")
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @OneToMany(cascade=CascadeType.ALL, mappedBy="locationMap", fetch = FetchType.EAGER)
    @Cascade( { org.hibernate.annotations.CascadeType.DELETE_ORPHAN } )
    public Collection<LocationMapNodePosition> getNodePosition() {
        return nodePosition;
    }

    @Transient
    public Map<ObjectID, LocationMapNodePosition> getAsocNodePosition(){
        // Builds a fresh map on each call. If two positions share an ObjectID, the later one in
        // iteration order replaces the earlier, so the map can hold fewer entries than
        // nodePosition.
        Map<ObjectID, LocationMapNodePosition> map = new HashMap<ObjectID, LocationMapNodePosition>();
        for (LocationMapNodePosition nodePos : nodePosition){
            map.put(nodePos.getObjectID(), nodePos);
        }
        return map;
    }

    public void setNodePosition(Collection<LocationMapNodePosition> nodePosition) {
        this.nodePosition = nodePosition;
    }

    @Transient
    public boolean hasImageAssigned(){
       return imgData!=null&&imgData.length>0;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

}
