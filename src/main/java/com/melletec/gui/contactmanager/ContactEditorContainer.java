/*
 * Wraps a Contact in the generic entity editor container, supplying a fresh ContactView as its
 * editing view and translated strings for the title and entity class; the contact's numeric id
 * gives the editor id and its contactId text gives the display name.
 */
package com.melletec.gui.contactmanager;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.model.Contact;
import com.melletec.services.ServiceException;

public class ContactEditorContainer extends EntityEditorContainer<Contact> {

	private static final Internationalizer i18n = Internationalizer.getInternationalizer( ContactEditorContainer.class );

	/**
	 * Only hands the entity to the superclass, letting its ServiceException pass to the caller.
	 */
	public ContactEditorContainer( Contact entity ) throws ServiceException {
		super( entity );
	}

	public String getEntityId() {
		return String.valueOf( getEntity().getId() );
	}

	public EditorView<Contact> initView() {
		return new ContactView();
	}

	public String getTitle() {
		return i18n.translateString( "ContactEditor" );
	}

	@Override
	protected String getEntityName() {
		// Falls back to the literal text null when no entity is held.
		return getEntity() != null ? getEntity().getContactId() : "null";
	}

	@Override
	protected String getEntityClass() {
		return i18n.translateString( Contact.class.getName() );
	}
}
