/*
 * Reads, saves and deletes the Settings row of an owner string through the current Datastore
 * session.
 */
package com.melletec.services.impl;

import com.melletec.model.Settings;
import com.melletec.persistence.Datastore;
import com.melletec.services.SettingsService;

import org.hibernate.Query;

public class SettingsServiceImpl implements SettingsService {

    public Settings fetchSettings(String owner, boolean create) {
        Query query = Datastore.session().createQuery(" from " + Settings.class.getName() + " where owner = :owner ");
        query.setString("owner", owner);
        // uniqueResult expects at most one row per owner; Hibernate throws if the query matches
        // several.
        Settings ret = (Settings) query.uniqueResult();
        if (ret == null) {
            if (create) {
                // A created Settings is not saved here; it is persisted only once passed to
                // updateSettings.
                ret = new Settings();
                ret.setOwner(owner);
            }
        } else {
            // touch attributes
            ret.getProperty("","");
        }
        return ret;
    }

    public void updateSettings(Settings settings) {
        Datastore.session().saveOrUpdate(settings);
    }

    public void removeSettings(String owner) {
        Settings settings = fetchSettings(owner, false);
        // Removing settings for an owner that has none does nothing.
        if (null != settings) {
            Datastore.session().delete(settings);
        }
    }

}
