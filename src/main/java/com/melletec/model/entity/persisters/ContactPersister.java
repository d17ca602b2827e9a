/*
 * Runs HQL checks in the current Datastore session before a Contact is saved or deleted. A failed
 * check throws a ServerValidationException holding one InvalidValue, with a message translated
 * from the resource keys of a GUI class.
 */
package com.melletec.model.entity.persisters;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.contactmanager.ContactManagerConfig;
import com.melletec.gui.contactmanager.ContactView;
import com.melletec.model.Contact;
import com.melletec.model.Contactable;
import com.melletec.model.Equipment;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.model.entity.PersisterAdapter;
import com.melletec.persistence.Datastore;
import com.melletec.services.ServiceException;
import com.melletec.util.ServerValidationException;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.hibernate.validator.InvalidValue;

/**
 * Ensure that there is no other contact of the same name in the database before
 * saving, and that a contact is no longer in use before deleting it.
 *
 */
public class ContactPersister extends PersisterAdapter<Contact> {

	@Override
	public void persistBeforeSave(Contact entity) throws ServiceException {
		
		// The id condition leaves out the contact itself, so saving an existing contact under its
		// own unchanged contactId finds no match.
		String q = " from " + Contact.class.getName() + " as contact where " + 
			"contact.contactId=:name and " + 
			"contact.id!=:id";

		List c = Datastore.session().createQuery(q)
			.setString("name", entity.getContactId())
			.setLong("id", entity.getId())
			.list();
		
		// The violation is tied to the contactId field and its value, using the "uniqueViolation"
		// key from ContactView's translations.
		if (c.size() > 0) {
	    Internationalizer i18n = Internationalizer.getInternationalizer(ContactView.class);
			ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
			iValues.add(new InvalidValue(i18n.translateString("uniqueViolation"),
					Contact.class, "contactId", entity.getContactId(), entity));
			throw new ServerValidationException(iValues);
		}
		
	}

	@Override
	public void persistBeforeDelete(Contact entity) throws ServiceException {
		
		String q = " from " + Contactable.class.getName() + " as contactable where " + 
			"contactable.contact.id=:id";
		List c = Datastore.session().createQuery(q)
			.setLong("id", entity.getId()).list();
		if (c.size() > 0) {
			// Bit 0 marks an Equipment user and bit 1 a SingleRangeScanTask user. Equipment takes
			// precedence and stops the scan, so users [task, equipment] set bit 1 and then bit 0,
			// giving the key contactViolationEquipment.
			BitSet matchFlag = new BitSet();
			for(int i = 0; i < c.size(); i++){
				Contactable con = (Contactable)c.get(i);
				if (con instanceof Equipment) {
					matchFlag.set(0);
					break;
				}
				else if (con instanceof SingleRangeScanTask)
					matchFlag.set(1);
			}
			// If no user is Equipment or a scan task, the generic "contactViolation" key remains.
			String errorMsgKey = "contactViolation";
			if(matchFlag.get(0))
				errorMsgKey = "contactViolationEquipment";
			else if(matchFlag.get(1))
				errorMsgKey = "contactViolationTask";
	    Internationalizer i18n = Internationalizer.getInternationalizer(ContactManagerConfig.class);
			ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
			// The delete error names no field or value, only the entity class.
			iValues.add(new InvalidValue(i18n.translateString(errorMsgKey), Contact.class, "", null, null));
			throw new ServerValidationException(iValues);
		}
	}
	
}
