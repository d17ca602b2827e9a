/*
 * Describes the contact table to the generic entity manager: four columns, four text filters and
 * the New, Open and Delete actions, which the base class reads through the protected getters.
 * Actions work on the manager's current selection; New and Open hand a contact to
 * ContactEditorContainer, while Delete removes the selected contacts one by one in a cancelable
 * long operation that reports progress and tells the manager about each removal.
 * setSelectorListener turns the config into a picker by swapping in a Select action.
 */
package com.melletec.gui.contactmanager;

import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.manager.DefaultRowCreator;
import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.model.Contact;
import com.melletec.security.Security;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.MessageBox;
import com.melletec.util.ServerValidationException;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class ContactManagerConfig extends EntityManagerConfig {

	private static final Logger log = Logger.getLogger( ContactManagerConfig.class );

	public final static Internationalizer i18n = Internationalizer.getInternationalizer( ContactManagerConfig.class );

	/**
	 * The two arrays run in parallel; index i of each, and comparator index i, describe column i.
	 */
	private static String[] columnNames = {
			"ContactId", "FirstName", "LastName", "Company"};

	private static String[] columnAttribNames = {
			"ContactId", "FirstName", "LastName", "Company"};

	private List<EntityManagerColumn> columns = new Vector<EntityManagerColumn>();

	private EntityManagerRowProvider entityRowProvider;

	private Vector<ManagerFilterCriteria> filterCriteria;

	private List<ManagerAction> declaredActions;

	private ManagerAction defaultAction;

	public ContactManagerConfig() {

		columns
				.add( new EntityManagerColumn( columnNames[0], columnAttribNames[0], i18n.translateString( columnNames[0] ),
						new EntityManagerRowDisplayComparator( 0 ) ) );
		columns
				.add( new EntityManagerColumn( columnNames[1], columnAttribNames[1], i18n.translateString( columnNames[1] ),
						new EntityManagerRowDisplayComparator( 1 ) ) );
		columns
				.add( new EntityManagerColumn( columnNames[2], columnAttribNames[2], i18n.translateString( columnNames[2] ),
						new EntityManagerRowDisplayComparator( 2 ) ) );
		columns
				.add( new EntityManagerColumn( columnNames[3], columnAttribNames[3], i18n.translateString( columnNames[3] ),
						new EntityManagerRowDisplayComparator( 3 ) ) );

		// this initialization must be done after columns
		entityRowProvider = new ContactManagerRowProvider( getColumnAttributeNames( columns ) );

		filterCriteria = new Vector<ManagerFilterCriteria>();
		// Filter property names are lower camel case, unlike the capitalized column attribute
		// names.
		filterCriteria.add( new EntityManagerFilterCriteria( i18n.translateString( "ContactId" ), "contactId", 1, 1, null, false ) );
		filterCriteria.add( new EntityManagerFilterCriteria( i18n.translateString( "FirstName" ), "firstName", 1, 1, null, false ) );
		filterCriteria.add( new EntityManagerFilterCriteria( i18n.translateString( "LastName" ), "lastName", 1, 1, null, false ) );
		filterCriteria.add( new EntityManagerFilterCriteria( i18n.translateString( "Company" ), "company", 1, 1, null, false ) );

		// setSelectorListener relies on this order, with New at index 0 and Open right after it;
		// Open is also the default action.
		declaredActions = new Vector<ManagerAction>();
		declaredActions.add( new ContactManagerAction( "New", 1 ) );
		defaultAction = new ContactManagerAction( "Open", 1 );
		declaredActions.add( defaultAction );
		declaredActions.add( new ContactManagerAction( "Delete", 1 ) );
	}

	protected String getBaseName() {
		return Contact.class.getName();
	}

	protected List<EntityManagerColumn> getColumns() {
		return columns;
	}

	protected EntityManagerRowProvider getEntityRowProvider() {
		return entityRowProvider;
	}

	protected List<ManagerFilterCriteria> getFilterCriteria() {
		return filterCriteria;
	}

	protected List<ManagerAction> getDeclaredActions() {
		return declaredActions;
	}

	protected ManagerAction getDefaultAction() {
		return defaultAction;
	}

	private static class ContactManagerAction extends ManagerAction {

		/**
		 * Stays null for New, Open and Delete; only the Select action built by setSelectorListener
		 * gets a callback.
		 */
		private EntitiesSelectedCallback selectorListener = null;

		public ContactManagerAction( String name, int category ) {
			this( name, category, null );
		}

		public ContactManagerAction( String name, int category, EntitiesSelectedCallback selectorListener ) {
			this.name = name;
			this.category = category;
			this.selectorListener = selectorListener;
		}

		/**
		 * Dispatches on the action name; Open and Select act only when exactly one row is
		 * selected, and an unknown name does nothing.
		 */
		public void performAction( final ManagerView manager ) {

			final List<Serializable> selection = manager.getSelection();

			if( "New".equals( name ) ) {
				try {
					// A failure while building the editor is shown in an error box over the
					// manager's UI rather than thrown on.
					new ContactEditorContainer( new Contact() );
				}
				catch( ServiceException ex ) {
					MessageBox.Error.quickShow( manager.getUI(), ex.getMessage() );
				}
			}
			else if( "Open".equals( name ) && 1 == selection.size() ) {
				Contact contact = (Contact)selection.get( 0 );
				try {
					new ContactEditorContainer( contact );
				}
				catch( ServiceException ex ) {
					MessageBox.Error.quickShow( manager.getUI(), ex.getMessage() );
				}
			}
			else if( "Delete".equals( name ) ) {
				// Deletion stops early with nothing selected or when the user declines the warning
				// confirmation.
				if( selection.isEmpty() ) return;
				if( !MessageBox.WarnConfirm.showResult( manager.getUI(), null, i18n.translateString( "DeleteConfirmationTitle" ) ) ) return;

				LongOperation deleteOperation = new AbstractLongOperation() {

					public String getTitle() {
						return i18n.translateString( "DeleteTitle" );
					}

					public boolean isCancelable() {
						return true;
					}

					// Progress runs from 0 to the selection size, updated before and after each
					// attempt: with three contacts it goes 0 to 1, 1 to 2, 2 to 3.
					public long getMaxProgress() {
						return selection.size();
					}

					public void run() {
						long progress = 0;
						EntityManagerService contactService = ServiceRegistry.getEntityManagerService();
						EntityChangeListener listener = null;
						// Only a manager that is also an EntityChangeListener is told about
						// removals.
						if( manager instanceof EntityChangeListener ) {
							listener = (EntityChangeListener)manager;
						}
						for( Serializable row : selection ) {
							// Cancel is checked before each contact, so contacts already deleted
							// stay deleted and the loop ends at the first check after the request.
							if( shouldCancel ) {
								monitor.logMessage( i18n.translateString( "Canceled" ) );
								break;
							}

							Contact contact = (Contact)row;
							String contactId = contact.getContactId();
							String message = i18n.translateString( "DeletingContact", contactId );
							monitor.updateProgress( progress, message );
							try {
								// The listener is told only after the service delete returns
								// without an exception.
								contactService.delete( contact );
								if( listener != null ) {
									listener.entityRemoved( row );
								}
								monitor.logMessage( i18n.translateString( "SuccesfullyDeleted", contactId ) );
								log.debug( "Deleted contact: " + contactId );
							}
							catch( ServerValidationException e ) {
								// A validation failure logs the message of the first invalid
								// value; any other exception logs its own message. Either way the
								// loop goes on to the next contact.
								monitor.logMessage( i18n.translateString( "DeletingError", contactId, e.getInvalidValues().get( 0 ).getMessage() ) );
								log.debug( "Failed to delete contact.", e );
							}
							catch( Exception e ) {
								monitor.logMessage( i18n.translateString( "DeletingError", contactId, e.getMessage() ) );
								log.debug( "Failed to delete contact.", e );
							}
							monitor.updateProgress( ++progress, message );
						}
						// Completion is reported after the loop whether it ran to the end or was
						// canceled.
						monitor.operationCompleted( false );
					}
				};
				LongOperationUtil.startDetailLongOperationDialog( manager.getUI(), deleteOperation );
			}
			else if( "Select".equals( name ) && 1 == selection.size() ) {
				selectorListener.entitiesSelected( manager.getSelection() );
			}
		}

		public boolean isEnabled( List<Serializable> selection ) {
			// A null selection counts as empty.
			int selectionSize = null != selection ? selection.size() : 0;
			if( name.equals( "New" ) ) {
				// New falls through to the final true once the add permission check passes.
				if( !Security.getSecurity().checkPermissions( "Av:ConfigureContacts", "add" ) ) return false;
			}
			else if( name.equals( "Open" ) ) {
				return 1 == selectionSize;
			}
			else if( name.equals( "Delete" ) ) {
				// Delete needs both the delete permission and at least one selected row.
				if( !Security.getSecurity().checkPermissions( "Av:ConfigureContacts", "delete" ) ) return false;
				return selectionSize > 0;
			}
			else if( name.equals( "Select" ) ) {
				return 1 == selectionSize;
			}
			return true;
		}
	}

	/**
	 * Example: from New, Open, Delete the New entry is removed and Open, now at index 0, is
	 * replaced, leaving Select, Delete with Select as default. A second call finds Select at index
	 * 0, removes nothing and replaces it with a new Select.
	 */
	public void setSelectorListener( EntitiesSelectedCallback selectorListener ) {
		if( declaredActions.get( 0 ).getName().equals( "New" ) ) {
			declaredActions.remove( 0 );
		}
		defaultAction = new ContactManagerAction( "Select", 1, selectorListener );
		declaredActions.set( 0, defaultAction );
	}

	public String getTitle() {
		return i18n.translateString( "ContactManager" );
	}

	private static class ContactManagerRowProvider extends DefaultRowCreator {

		public ContactManagerRowProvider( List<String> attributes ) {
			super( attributes );
		}

		public String readEntityId( Serializable entity ) {
			// Row ids are the contact's numeric id as text, the same form
			// ContactEditorContainer.getEntityId produces.
			return String.valueOf( ((Contact)entity).getId() );
		}
	}

	@Override
	public String getHelpTopic() {
		return "contacts";
	}

}
