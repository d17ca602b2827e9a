/*
 * Persists a keyed collection of string settings and maps annotated bean properties to and from
 * it. Items sit in a map keyed by itemKey, and each item points back to its Settings. The property
 * methods all go through the lazily created map. read builds a new bean and fills each property
 * whose getter carries SettingsKey from the stored value or the annotation default, converted to
 * the getter's type. write stores each such property as its toString.
 */
package com.melletec.model;

import com.melletec.meta.settings.SettingsKey;
import com.melletec.util.BeanUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

/**
 * Stores a collection of settings
 */
@Entity
@Table(name = "BwSettings")
public class Settings implements Serializable
{
    private long id;
    private String owner;

    /**
     * Mapped by SettingsItem.settings with cascade all and orphan delete, so an item removed from
     * the map is deleted along with it when the owner is persisted.
     */
    private Map<String, SettingsItem> items;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    long getId()
    {
        return id;
    }

    void setId(long id)
    {
        this.id = id;
    }

    @OneToMany(mappedBy = "settings", cascade = CascadeType.ALL)
    @MapKey(name = "itemKey")
    @Cascade(value = org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
    Map<String, SettingsItem> getItems()
    {
        // Created lazily so that a new, unsaved Settings can take properties immediately.
        if (null == items)
            items = new HashMap<String, SettingsItem>();
        return items;
    }

    void setItems(Map<String, SettingsItem> items)
    {
        this.items = items;
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    /**
     * Get a string property
     *
     * @param key          key to look up
     * @param defaultValue the value returned in case there is not such an item
     * @return requested value
     */
    @Transient
    public String getProperty(String key, String defaultValue)
    {
        SettingsItem item = getItems().get(key);
        // A missing key yields the default. A stored item whose value is null yields null, not the
        // default.
        if (item == null) return defaultValue;
        return item.getItemValue();
    }

    /**
     * Sets a string property
     */
    public void setProperty(String key, String value)
    {
        SettingsItem item = getItems().get(key);
        if (item == null)
        {
            // The back reference must be set because the relation is mappedBy settings, so the
            // foreign key is written from the item's side.
            item = new SettingsItem(key);
            item.setSettings(this);
            getItems().put(key, item);
        }

        // An existing item is updated in place and keeps its id.
        item.setItemValue(value);
    }

    /**
     * Removes a property
     *
     * @param key key of property to be deleted
     */
    public void removeProperty(String key)
    {
        getItems().remove(key);
    }


    public <T> T read(Class<T> objectClass)
    {
        try
        {
            // The class needs an accessible no-argument constructor. Any failure here or below is
            // rethrown wrapped in a RuntimeException.
            T ret = objectClass.newInstance();
            for (Method getter : BeanUtils.getPropertyGetters(objectClass))
            {
                SettingsKey anno = getter.getAnnotation(SettingsKey.class);
                if (anno != null)
                {
                    String value = getProperty(anno.key(), anno.defaultValue());
                    String propName = BeanUtils.getPropertyNameFromGetter(getter);
                    Class<?> retType = getter.getReturnType();
                    // Only String, Integer, Long and Boolean properties are set, and others keep
                    // the bean's own values. "30" becomes Integer 30, while a non-numeric value
                    // throws NumberFormatException, which is wrapped. new Boolean yields true only
                    // for "true" in any case, so "yes" becomes false.
                    if (String.class.isAssignableFrom(retType))
                        BeanUtils.setPropertyValue(ret, propName, value);
                    else if (Integer.class.isAssignableFrom(retType))
                        BeanUtils.setPropertyValue(ret, propName, new Integer(value));
                    else if (Long.class.isAssignableFrom(retType))
                        BeanUtils.setPropertyValue(ret, propName, new Long(value));
                    else if (Boolean.class.isAssignableFrom(retType))
                        BeanUtils.setPropertyValue(ret, propName, new Boolean(value));
                }
            }
            return ret;
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public void write(Object object)
    {
        try
        {
            for (Method getter : BeanUtils.getPropertyGetters(object.getClass()))
            {
                SettingsKey anno = getter.getAnnotation(SettingsKey.class);
                if (anno != null)
                {
                    Object value = BeanUtils.getPropertyValue(object, BeanUtils.getPropertyNameFromGetter(getter));
                    // Each annotated property is stored as its toString, which read later parses
                    // back. For example, Long 5000 is stored as "5000".
                    setProperty(anno.key(), value.toString());
                }
            }
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
