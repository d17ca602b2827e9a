/*
 * Carries a location and a contact to apply to equipment, each with a flag saying whether that
 * field should be updated. All four values sit in final fields set once by the package-private
 * constructor. CommonAttributesSelectorView builds them from the panel's choices.
 */
package com.melletec.gui.equipmentmanager;

import com.melletec.model.Contact;
import com.melletec.model.Location;

import java.io.Serializable;

public class CommonAttributes implements Serializable {

	private final boolean updateLocation;
	private final boolean updateContact;
	private final Location location;
	private final Contact contact;

	/**
	 * A null location or contact together with a true flag is allowed, since both selectors are
	 * nullable.
	 */
	CommonAttributes(Location location, Contact contact,
			boolean updateLocation, boolean updateContact) {
		this.location = location;
		this.contact = contact;
		this.updateLocation = updateLocation;
		this.updateContact = updateContact;
	}

	public Contact getContact() {
		return contact;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isUpdateContact() {
		return updateContact;
	}

	public boolean isUpdateLocation() {
		return updateLocation;
	}
}
