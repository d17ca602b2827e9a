/*
 * Edits one contact through a ContactEditorPanel: getBinders maps the panel's text fields and
 * address area to contact properties, while the icon combo is handled by hand, set from the entity
 * in fillUI and copied back in configureEntity before the superclass does its own work and returns
 * validation results. Each view owns one panel, created along with the view.
 */
package com.melletec.gui.contactmanager;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JTextAreaBinding;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.model.Contact;
import com.melletec.util.FormUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public class ContactView extends AbstractBindedEditorView<Contact> {
	
	private ContactEditorPanel panel = new ContactEditorPanel();

	public JComponent getUI() {
		return panel;
	}

	public String getTitle() {
		return ContactEditorPanel.i18n.translateString( "Contact" );
	}

	public void fillUI(Contact entity) {
		// Only a contact with an id above zero has its icon name pushed into the combo; otherwise
		// the combo keeps its current selection.
		if( entity.getId() > 0 ) {
			FormUtil.setSelectedValue( panel.getComboContactIcon(), entity.getIconName() );
		}
	}

	public List<InvalidValue> configureEntity(Contact entity) {
		// The icon name is written before super.configureEntity, so it is already on the entity
		// when the superclass continues.
		entity.setIconName( (String)FormUtil.getSelectedValue( panel.getComboContactIcon() ) );
		return super.configureEntity( entity );
	}

	public List<Binder> getBinders() {
		List<Binder> binders = new ArrayList<Binder>();
		// The first argument of each binding names a ContactEditorPanel field and the second a
		// Contact property; all nine bindings go into one binder.
		Binder companyBinder = new DefaultBinder( getUI(), entity )
				.add( new JTextFieldBinding( "txtContactId", "contactId", ContactEditorPanel.i18n.translateString( "ContactId" ) ) )
				.add( new JTextFieldBinding( "txtFirstName", "firstName", ContactEditorPanel.i18n.translateString( "FirstName" ) ) )
				.add( new JTextFieldBinding( "txtLastName", "lastName", ContactEditorPanel.i18n.translateString( "LastName" ) ) )
				.add( new JTextFieldBinding( "txtCompany", "company", ContactEditorPanel.i18n.translateString( "Company" ) ) )
				.add( new JTextFieldBinding( "txtMobileNumber", "mobileNumber", ContactEditorPanel.i18n.translateString( "MobileNumber" ) ) )
				.add( new JTextFieldBinding( "txtPhoneNumber", "phoneNumber", ContactEditorPanel.i18n.translateString( "PhoneNumber" ) ) )
				.add( new JTextFieldBinding( "txtEMail", "email", ContactEditorPanel.i18n.translateString( "EMail" ) ) )
				.add( new JTextFieldBinding( "txtFaxNumber", "faxNumber", ContactEditorPanel.i18n.translateString( "FaxNumber" ) ) );
		binders.add( companyBinder.add( new JTextAreaBinding( "txtAreaAddress", "address", ContactEditorPanel.i18n.translateString( "Address" ) ) ) );
		return binders;
	}

	public String getApplicationPermission() {
		// Same permission key that ContactManagerConfig checks for its New and Delete actions.
		return "Av:ConfigureContacts";
	}

	public String getHelpTopic() {
		return "adding_contacts";
	}
}
