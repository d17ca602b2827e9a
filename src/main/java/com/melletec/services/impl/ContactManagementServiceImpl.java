/*
 * Saves and deletes contacts through the current datastore session. Before each change it runs a
 * query that enforces a rule: contact ids must be unique, and a contact still used by a
 * Contactable cannot be deleted. A rule violation is raised as a ServerValidationException holding
 * one translated InvalidValue.
 */
package com.melletec.services.impl;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.contactmanager.ContactManagerConfig;
import com.melletec.gui.contactmanager.ContactView;
import com.melletec.model.Contact;
import com.melletec.model.Contactable;
import com.melletec.persistence.Datastore;
import com.melletec.services.ContactManagementService;
import com.melletec.util.ServerValidationException;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.validator.InvalidValue;

public class ContactManagementServiceImpl implements ContactManagementService {
    public Contact updateContact(Contact contact) throws ServerValidationException {
        // Finds other contacts with the same contactId while excluding this contact's own id, so
        // saving an unchanged contact passes. For example, id 7 taking a contactId that id 9
        // already has is rejected.
        List match = Datastore.session().createQuery(" from " + Contact.class.getName() + " as contact where contact.contactId=:name and contact.id!=:id")
                .setString("name", contact.getContactId())
                .setLong("id", contact.getId())
                .list();
        if (match.size() > 0) {
            Internationalizer i18n = Internationalizer.getInternationalizer(ContactView.class);
            ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
            iValues.add(new InvalidValue(i18n.translateString("uniqueViolation"), Contact.class, "contactId", contact.getContactId(), contact));
            throw new ServerValidationException(iValues);
        }
        Datastore.session().saveOrUpdate(contact);
        return contact;
    }

    /**
     * Deletion is refused while any Contactable still references this contact's id.
     */
    public void deleteContact(Contact contact) throws ServerValidationException {
        List match =  Datastore.session().createQuery(" from " + Contactable.class.getName() + " as contactable where contactable.contact.id=:id")
                .setLong("id", contact.getId())
                .list();
        if (match.size() > 0) {
            Internationalizer i18n = Internationalizer.getInternationalizer(ContactManagerConfig.class);
            ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
            // The empty property name and null value and bean tie the error to the contact as a
            // whole rather than to one field.
            iValues.add(new InvalidValue(i18n.translateString("contactViolation"), Contact.class, "", null, null));
            throw new ServerValidationException(iValues);
        }
        Datastore.session().delete(contact);
    }
}
