/*
 * Persisted base for managed equipment, holding identity, hardware and software details, address,
 * location, contact, configuration backups and named configurations. The configuration map is
 * keyed by name, and the entry named "current" is reached through findCurrentConfiguration and
 * setCurrentConfiguration. Each setState call keeps the prior state in lastKnownState, so
 * restoreLastKnownState can roll the state back one step, as after an unreachable report. validate
 * reports a blank name, and two static helpers build lock keys from an equipment id.
 */
package com.melletec.model;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.EquipmentConfiguration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;
import org.hibernate.validator.InvalidValue;

/**
 * Base class for all equipment.
 * <p>
 * Equipment consists of one or more network elements.
 * Each network element has one or more managed objects.
 * <p> 
 *  
 */
@Entity
@Table(name = "BwEquipment")
public abstract class Equipment extends ManagedEntityBase implements Serializable, Cloneable, Locatable, Contactable,
        Validatable
{
    private String model;

    private String EUID;

    private String firmwareVersion;

    private String hardwareRevision;

    /**
     * The address is kept as a number; ConfigurationBackup renders it as text through IpAddress.
     */
    private Long ipAddr;

    /**
     * The one-to-many mapping cascades all operations and deletes orphans, so a backup removed
     * from this list is also removed from the database.
     */
    private List<ConfigurationBackup> configBackup;

    /**
     * Configurations by name, mapped by their equipment property and loaded lazily; the map may be
     * null until setCurrentConfiguration creates it.
     */
    private Map<String, EquipmentConfiguration> configurations;

    private Location location;

    private Contact contact;

    public final static String CONFIG_CURRENT = "current";

    public final static String CONFIG_PHYSICAL = "physical";

    /**
     * The state before the latest setState call; it starts as UNKNOWN.
     */
    private int lastKnownState;

    // Hardware detection information
    private String runningSoftwareVersion;

    private String hardwareVersion;

    private String serialNumber;

    public Equipment()
    {
        // super.setState skips the overridden setState during construction, and lastKnownState is
        // then set to UNKNOWN directly.
        super.setState(EquipmentStateEnum.UNKNOWN);
        lastKnownState = EquipmentStateEnum.UNKNOWN;
    }

    public String getModel()
    {
        return model;
    }

    public void setModel(String model)
    {
        this.model = model;
    }

    public String getEUID()
    {
        return EUID;
    }

    public void setEUID(String euid)
    {
        EUID = euid;
    }

    public String getFirmwareVersion()
    {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String softwareVersion)
    {
        this.firmwareVersion = softwareVersion;
    }

    public Long getIpAddr()
    {
        return ipAddr;
    }

    public void setIpAddr(Long ipAddr)
    {
        this.ipAddr = ipAddr;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    /*
    * Returns the equipment as string
    */
    @Override
    public String toString()
    {
        // Lists id, EUID, name, model and firmware version; each field adds a trailing ", ", so
        // the text ends with ", ]".
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("id=").append(getId()).append(", ");
        result.append("euid=").append(EUID).append(", ");
        result.append("name=").append(getName()).append(", ");
        result.append("model=").append(model).append(", ");
        result.append("softwareversion=").append(firmwareVersion).append(", ");
        result.append("]");
        return result.toString();
    }


    @OneToMany(cascade = CascadeType.ALL, mappedBy = "equipment")
    @Basic(fetch = FetchType.LAZY)
    @MapKey(name ="name")
    public Map<String, EquipmentConfiguration> getConfigurations()
    {
        return configurations;
    }

    public void setConfigurations(Map<String, EquipmentConfiguration> configurations)
    {
        this.configurations = configurations;
    }

    public EquipmentConfiguration findCurrentConfiguration() 
    {
        // getConfigurations must not be null here, unlike in setCurrentConfiguration, which
        // creates the map. A missing entry throws an unchecked exception instead of returning
        // null.
        EquipmentConfiguration ret = getConfigurations().get(CONFIG_CURRENT);

        if (ret == null)
        {
            throw new RuntimeException("No " + "Current" + " Configuration found");
        }

        return ret;
    }

    public void setCurrentConfiguration(final EquipmentConfiguration configuration)
    {
        // The configuration's name is set to the map key, so the name-keyed mapping and the map
        // entry agree; any earlier current configuration is replaced.
        configuration.setName(CONFIG_CURRENT);
        Map<String, EquipmentConfiguration> configurations = getConfigurations();
        if (configurations == null)
        {
            configurations = new HashMap<String, EquipmentConfiguration>();
            setConfigurations(configurations);
        }
        getConfigurations().put(CONFIG_CURRENT, configuration);
    }

    @Transient
    public boolean isReachable()
    {
        int state = getState();
        // Only UNREACHABLE and UNKNOWN count as unreachable; OPERATIONAL_DOWN and any other value
        // count as reachable.
        return state != EquipmentStateEnum.UNREACHABLE && state != EquipmentStateEnum.UNKNOWN;
    }

    @ManyToOne
    public Location getLocation()
    {
        return location;
    }

    public void setLocation(Location location)
    {
        this.location = location;
    }

    @ManyToOne
    public Contact getContact()
    {
        return contact;
    }

    public void setContact(Contact contact)
    {
        this.contact = contact;
    }

    public static final String getSynchronizationLockKey(final long equipmentId)
    {
        // For id 42 this gives "Equipment#42#synchronization"; the configuration key differs only
        // in its suffix, so the two keys for one equipment never collide.
        return "Equipment#" + equipmentId + "#synchronization";
    }

    public static final String getConfigurationLockKey(final long equipmentId)
    {
        return "Equipment#" + equipmentId + "#configuration";
    }  

    public void validate(List<InvalidValue> invalidValues)
    {
        Internationalizer i18n = Internationalizer.getInternationalizer(Equipment.class);

        // A null, empty or whitespace-only name adds one InvalidValue with the translated
        // "InvalidName" message for the name property; entries already in the list are kept.
        if (getName() == null || getName().trim().equals("") )
        {
            invalidValues.add(new InvalidValue(i18n.translateString("InvalidName"),
                SNMPManagementInterface.class, "name", "", this));
        }
    }

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "equipment_id")
    @Cascade(value = org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    public List<ConfigurationBackup> getConfigBackup()
    {
        return configBackup;
    }

    public void setConfigBackup(List<ConfigurationBackup> configBackup)
    {
        this.configBackup = configBackup;
    }


    /* HARDWARE INFORMATION FIELDS */

    public String getHardwareRevision()
    {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision)
    {
        this.hardwareRevision = hardwareRevision;
    }

    public String getHardwareVersion()
    {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion)
    {
        this.hardwareVersion = hardwareVersion;
    }

    public String getRunningSoftwareVersion()
    {
        return runningSoftwareVersion;
    }

    public void setRunningSoftwareVersion(String runningVersion)
    {
        this.runningSoftwareVersion = runningVersion;
    }

    /**
     * Sets equipment state
     * @param state
     */
    @Override
    public void setState(int state)
    {
        // set the last known state always on the 'state' setter
        // for unreachable equipment, the last known state is used to reset
        // the state to the last known to be valid....
        // NOTE: state alarms must be filtered whenever unreachable is received, the equipments current state 
        // will otherwise be shown
        lastKnownState = getState();
        super.setState(state);
    }

    /**
     * Restores the last known state of the equipment.
     * This is especially useful when unreachable occurs.
     */
    public void restoreLastKnownState()
    {
        // super.setState keeps this call from overwriting lastKnownState. For example, UP, then
        // setState(UNREACHABLE), then this call gives UP again, but two setState calls in a row
        // lose the older state.
        super.setState(lastKnownState);
    }

    /**
     * @return the last known state
     */
    public int getLastKnownState()
    {
        return lastKnownState;
    }

    @Override
    @Transient
    public String getManagedObjectId()
    {
        // The managed object id of an equipment is its EUID, which is null until set.
        return getEUID();
    }

    private void setLastKnownState(int lastKnownState)
    {
        // Private, so only this class or reflective access can set the value directly.
        this.lastKnownState = lastKnownState;
    }
}
