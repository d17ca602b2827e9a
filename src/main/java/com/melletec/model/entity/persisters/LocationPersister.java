/*
 * Hooks for Location. Before delete, every Locatable referring to the location or to any
 * descendant is collected, and the delete is refused if any exist. Before save, a name already
 * used by another location is refused, as is a parent that no longer loads.
 */
package com.melletec.model.entity.persisters;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.locationmanager.LocationManagerConfig;
import com.melletec.gui.locationmanager.LocationView;
import com.melletec.model.Equipment;
import com.melletec.model.Locatable;
import com.melletec.model.Location;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.model.entity.PersisterAdapter;
import com.melletec.persistence.Datastore;
import com.melletec.services.ServiceException;
import com.melletec.util.ServerValidationException;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.validator.InvalidValue;

public class LocationPersister extends PersisterAdapter<Location>{

	@Override
	public void persistBeforeDelete(Location location) throws ServiceException {
    List c = new ArrayList();
		// Fills c depth-first: this location's users come first, then those of each child's
		// subtree.
		checkLocation(location,c);
		
		if (c.size() > 0) {
			// The flag scheme matches ContactPersister's: bit 0 is Equipment, which wins and stops
			// the scan, and bit 1 is a scan task.
			BitSet matchFlag = new BitSet();
			for(int i = 0; i < c.size(); i++){
				Locatable con = (Locatable)c.get(i);
				if (con instanceof Equipment) {
					matchFlag.set(0);
					break;
				}
				else if (con instanceof SingleRangeScanTask)
					matchFlag.set(1);
			}
			String errorMsgKey = "locationViolation";
			if(matchFlag.get(0))
				errorMsgKey = "locationViolationEquipment";
			else if(matchFlag.get(1))
				errorMsgKey = "locationViolationTask";
	    Internationalizer i18n = Internationalizer.getInternationalizer(LocationManagerConfig.class);
	    //We only want to inform the user of one equipment under this group
			ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
			// The message names the location of the first user found. For example, deleting A
			// whose child B holds equipment, while A itself has no users, names B.
			iValues.add(new InvalidValue(i18n.translateString(errorMsgKey, 
					((Locatable)c.get(0)).getLocation().getName()), Location.class, "", null, null));
			throw new ServerValidationException(iValues);
		}
	}

	private void checkLocation(Location location, List c) {
		c.addAll(checkLocationInUse(location));
    // The recursion walks getChildren to every depth.
    for(Location child : location.getChildren()){
			checkLocation(child, c);
		}
	}

	private List checkLocationInUse(Location location) {
		String q = " from " + Locatable.class.getName() + " as locatable where " + 
			"locatable.location=:location";
		// setEntity binds the Location object itself, so the match is by entity rather than by
		// name.
		List c = Datastore.session().createQuery(q)
			.setEntity("location", location).list();
		
		return c;
	}

	@Override
	public void persistBeforeSave(Location location) throws ServiceException {
		
   	// The id condition leaves out the location itself, so re-saving it under the same name passes.
   	List match = Datastore.session().createQuery(" from " + Location.class.getName() + " as location where " + 
   	  "location.name=:name and " + 
   	  "location.id!=:id").setString("name", location.getName()).setLong("id", location.getId())
			.list();
		
		if (match.size() > 0) {
	    Internationalizer i18n = Internationalizer.getInternationalizer(LocationView.class);
			ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
			iValues.add(new InvalidValue(i18n.translateString("uniqueViolation"), Location.class, "name", location.getName(), location));
			throw new ServerValidationException(iValues);
		}
		
		if (location.getParent() != null) {
			Location c = null;
			try {
				// A HibernateException leaves c null, so a parent that cannot be loaded is handled
				// the same as a missing row.
				c = (Location) Datastore.session().get(Location.class, location.getParent().getId());
			} catch (HibernateException he) {
				// A parent that cannot be loaded is reported as deleted below
			}
			if (c == null) {
		    Internationalizer i18n = Internationalizer.getInternationalizer(LocationView.class);
				ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
				iValues.add(new InvalidValue(i18n.translateString("deletedParentException"), Location.class, "name", location.getName(), location));
				throw new ServerValidationException(iValues);	
			}
		}

	}

}
