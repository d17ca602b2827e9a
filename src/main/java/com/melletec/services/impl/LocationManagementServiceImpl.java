/*
 * Saves, deletes and loads Location entities through the current Datastore session, reporting
 * validation failures as a ServerValidationException with one translated InvalidValue. An update
 * is refused when another location already has the same name, or when the given parent can no
 * longer be loaded. A delete is refused when the location or any of its descendants is still
 * referenced by a Locatable. Both load methods touch the parent and the two maps before returning
 * the location.
 */
package com.melletec.services.impl;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.locationmanager.LocationManagerConfig;
import com.melletec.gui.locationmanager.LocationView;
import com.melletec.model.Locatable;
import com.melletec.model.Location;
import com.melletec.persistence.Datastore;
import com.melletec.services.LocationManagementService;
import com.melletec.services.ServiceException;
import com.melletec.util.ServerValidationException;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.validator.InvalidValue;

@Deprecated
public class LocationManagementServiceImpl implements LocationManagementService {

    /**
     * The query excludes the location's own id, so saving location 5 under its current name "Hall"
     * only fails if some other row is also named "Hall".
     */
    public Location updateLocation(Location location) throws ServiceException {
        List match = Datastore
                .session()
                .createQuery(
                        " from " + Location.class.getName() + " as location" +
                                " where location.name=:name" +
                                " and location.id!=:id")
                .setString("name", location.getName())
                .setLong("id", location.getId()).list();
        if (match.size() > 0) {
            Internationalizer i18n = Internationalizer.getInternationalizer(LocationView.class);
            ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
            iValues.add(new InvalidValue(i18n.translateString("uniqueViolation"),
                    Location.class, "name", location.getName(), location));
            throw new ServerValidationException(iValues);
        }
        // A parent that cannot be loaded, whether get returns null or throws HibernateException,
        // counts as deleted and stops the save.
        if (location.getParent() != null) {
            Location temp = null;
            try {
                temp = (Location) Datastore.session().get(Location.class,
                        Long.valueOf(location.getParent().getId()));
            } catch (HibernateException he) {
                // ignore, temp==null is OK.
            }
            if (temp == null) {
                Internationalizer i18n = Internationalizer.getInternationalizer(LocationView.class);
                ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
                iValues.add(new InvalidValue(
                        i18n.translateString("deletedParentException"),
                        Location.class,
                        "name", location.getName(), location));
                throw new ServerValidationException(iValues);
            }
            // Clearing detaches everything in the session, including the parent just loaded, so
            // that instance cannot clash with the location's own parent reference when
            // saveOrUpdate attaches it.
            Datastore.session().clear();
        }
        Datastore.session().saveOrUpdate(location);
        return location;
    }

    /**
     * References anywhere in the subtree block the delete; only the first match's location name
     * goes into the message, so deleting "Building" whose child "Room" holds a device names
     * "Room".
     */
    public void deleteLocation(long locationId) throws ServerValidationException {
        Location location = (Location) Datastore.session().get(
                Location.class, Long.valueOf(locationId));
        List match = new ArrayList();
        checkLocation(location, match);
        if (match.size() > 0) {
            Internationalizer i18n = Internationalizer.getInternationalizer(LocationManagerConfig.class);
            ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
            iValues.add(new InvalidValue(i18n.translateString("locationViolation",
                    ((Locatable) match.get(0)).getLocation().getName()),
                    Location.class, "", null, null));
            throw new ServerValidationException(iValues);
        }
        Datastore.session().delete(location);
    }

    /**
     * Walks the tree depth first, appending every referencing Locatable of this location and its
     * descendants to the one shared list.
     */
    private void checkLocation(Location location, List match) {
        match.addAll(checkLocationInUse(location));
        // Rekursiv
        for (Location loc : location.getChildren()) {
            checkLocation(loc, match);
        }
    }

    private List checkLocationInUse(Location location) {
        return Datastore.session().createQuery(
                " from " + Locatable.class.getName() + " as locatable" +
                        " where locatable.location=:location")
                .setEntity("location", location)
                .list();
    }

    public Location loadLocation(long locationId) {
        Location location = (Location) Datastore.session().get(
                Location.class, Long.valueOf(locationId));
        /* Touch the parent and the maps so they are loaded. */
        Location parent = location.getParent();
        if (parent != null) {
            parent.getName();
        }
        location.getLocationMap();
        location.getSingleLocationMap();
        return location;
    }

    /**
     * Only the first row is used; both branches return the local variable, which is null when no
     * location has the name.
     */
    public Location loadLocationByName(String locationName) {
        List match = Datastore.session().createQuery("from " + Location.class.getName() + " where name = :name").setString("name", locationName).list();
        Location location = null;
        if (!match.isEmpty()) {
            location = (Location) match.get(0);
            Location parent = location.getParent();
            if (parent != null) {
                parent.getName();
            }
            location.getLocationMap();
            location.getSingleLocationMap();
            return location;
        } else {
            return location;
        }
    }
}
