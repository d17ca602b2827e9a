/*
 * Save and delete hooks for Equipment. Before save, an unsaved entity is first persisted through
 * ManagedEntityBase and licensed if it is Licensable, and its location and contact must still
 * exist. After save, a topology change is raised for the location, and newly created equipment is
 * announced. Delete goes through the driver interface registered for the class, and removal is
 * announced afterward. The newEquipment field carries state from persistBeforeSave to
 * persistAfterSave, so the two calls must be paired in that order on the same instance.
 */
package com.melletec.model.entity.persisters;

import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.Helpers;
import com.melletec.domain.logic.LicenseHelper;
import com.melletec.domain.logic.TopologyServiceHelper;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.equipmentmanager.EquipmentEditorContainer;
import com.melletec.model.Contact;
import com.melletec.model.Equipment;
import com.melletec.model.Location;
import com.melletec.model.ManagedEntityBase;
import com.melletec.model.ObjectID;
import com.melletec.model.entity.PersisterAdapter;
import com.melletec.model.license.Licensable;
import com.melletec.persistence.Datastore;
import com.melletec.services.ServiceException;
import com.melletec.util.ServerValidationException;

import java.util.ArrayList;

import org.hibernate.validator.InvalidValue;

public class EquipmentPersister<E extends Equipment> extends PersisterAdapter<E> {

	/**
	 * Set by persistBeforeSave and read by persistAfterSave; any call made between the two on the
	 * same instance would overwrite it.
	 */
	private boolean newEquipment = false;
	
	@Override
	public void persistBeforeSave(E entity) throws ServiceException {
		super.persistBeforeSave(entity);
		// An id of 0 marks equipment not yet stored, which is persisted here so it has an identity
		// before the checks that follow.
		if (entity.getId() == 0) {
			ManagedEntityBase.persist(Datastore.session(), entity);
			newEquipment = true;
		}
		else
			newEquipment = false;

    if (entity instanceof Licensable) {
      LicenseHelper.licenseEntity((Licensable)entity);
    }

		// Validate the Location
		if (entity.getLocation() != null) {
			// Session.get returns null when no row has that id, so a location deleted since the
			// entity was edited fails validation.
			Location c = (Location) Datastore.session().get(Location.class, entity.getLocation().getId());
			if (c == null) {
		    Internationalizer i18n = Internationalizer.getInternationalizer(EquipmentEditorContainer.class);
				ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
				iValues.add(new InvalidValue(i18n.translateString("deletedLocationException"),Location.class, "location", 
						entity.getLocation().getName(), entity.getLocation()));
				throw new ServerValidationException(iValues);	
			}
		}
		
		// Validate the Contact
		if (entity.getContact() != null) {
			// The contact is checked the same way, and its error reports the contactId.
			Contact c = (Contact) Datastore.session().get(Contact.class, entity.getContact().getId());
			if (c == null) {
		    Internationalizer i18n = Internationalizer.getInternationalizer(EquipmentEditorContainer.class);
				ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
				iValues.add(new InvalidValue(i18n.translateString("deletedContactException"), Contact.class, "contact", 
						entity.getContact().getContactId(), entity.getContact()));
				throw new ServerValidationException(iValues);	
			}
		}

	}

	@Override
	public void persistAfterSave(E entity) throws ServiceException {
		
		Location location = entity.getLocation();
		// The topology change is keyed by the Location class name and id.
		if (location != null)
			TopologyServiceHelper.topologyChanged(new ObjectID(Location.class.getName(), location.getId()));
		
		// Only equipment that was new in the paired persistBeforeSave triggers the creation
		// callback, which is given a null first argument.
		if (newEquipment)
			Helpers.getDDCallback().equipmentCreate(null, entity);
	}

	@Override
	public void persistBeforeDelete(E entity) throws ServiceException {
		try {
			// The interface is looked up by the name of the entity's runtime class.
			DDInterface ddi = DDRegistry.getInstance().getDDInterfaceByEquipmentClass(entity.getClass().getName());
			if (null == ddi)
				throw new ServiceException("Can't determine DDInterface for equipment type: " + entity.getClass().getName());
			ddi.deleteEquipment(entity, Helpers.getDDCallback());
		} catch (Exception e) {
			// Every failure, including the missing-interface ServiceException above, is wrapped in
			// a new ServiceException, so callers see a single exception type.
			throw new ServiceException(e);
		}
	}

	@Override
	public void persistAfterDelete(E entity) throws ServiceException {
		super.persistAfterDelete(entity);
		Helpers.getDDCallback().equipmentRemove(null, entity);
	}

}
