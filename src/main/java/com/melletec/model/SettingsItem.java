package com.melletec.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An item is a string value stored in the datastore which can be retrieved by its key.
 *
 * Item objects should be obtained from the Settings object that contains that item.
 *
 * The Settings object is the one that enforces constraints on a set of items,
 * so there can't be two items with the same key.  The settings object provides the owner
 * object this constraint applies to.
 */
@Entity
@Table(name = "BwSettingsItem")
public class SettingsItem implements Serializable
{
    private long id;
    private String itemKey;
    private String itemValue;
    private Settings settings;


    /**
     * A no-arg constructor is needed so the persistence layer can instantiate the entity.
     */
    public SettingsItem()
    {
    }

    public SettingsItem(String itemKey)
    {
        this.itemKey = itemKey;
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getItemKey()
    {
        return itemKey;
    }

    public void setItemKey(String itemKey)
    {
        this.itemKey = itemKey;
    }

    /**
     * The value column holds at most 1024 characters.
     */
    @Column(length = 1024)
    public String getItemValue()
    {
        return itemValue;
    }

    public void setItemValue(String value)
    {
        itemValue = value;
    }

    /**
     * Convenience method for retrieving the value as an integer.
     */
    @Transient
    public Integer getValueAsInt()
    {
        // Null stays null. Text that is not an integer throws NumberFormatException, as it does
        // for getValueAsLong.
        return itemValue == null ? null: new Integer(itemValue);
    }

    /**
     * Convenience method for retrieving the value as a long.
     */
    @Transient
    public Long getValueAsLong()
    {
        return itemValue == null ? null: new Long(itemValue);
    }

    /**
     * This is the owning side of Settings.items, and Settings.setProperty sets it when it creates
     * an item.
     */
    @ManyToOne
    public Settings getSettings()
    {
        return settings;
    }

    public void setSettings(Settings settings)
    {
        this.settings = settings;
    }
}
