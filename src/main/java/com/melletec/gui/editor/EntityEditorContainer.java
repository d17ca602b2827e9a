package com.melletec.gui.editor;

import com.melletec.gui.EditorView;
import com.melletec.gui.EditorViewContext;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.help.HelpAction;
import com.melletec.model.Identifiable;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.impl.EntityPersistenceInterpretor;
import com.melletec.ui.InvalidValuesUtil;
import com.melletec.util.FrameUtil;
import com.melletec.util.MessageBox;
import com.melletec.util.ServerValidationException;

import java.awt.Window;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Holds one entity and the frame that edits it: loads the entity, builds form and view, and hands
 * the frame to EditorFrameUtil to show.
 */
public abstract class EntityEditorContainer<T extends Serializable> implements EditorViewContext<T> {

	private static final Logger log = Logger.getLogger (EntityEditorContainer.class);
	private static final String platformType = System.getProperty("com.melletec.platform", "remote");
	
	protected EntityPersistenceInterpretor persistenceStrategy;
	private JFrame frame;
	private T entity;
	protected EntityEditorForm form;
	protected EditorView<T> view;
	protected InvalidValuesUtil invalidValuesUtil;
	protected List<InvalidValue> invalidValues;	// not null <<invariant>>

	public EntityEditorContainer(T entity)
			throws ServiceException {
		this(entity,null, true);
	}
	
	/**
	 * Create an editor that is related to another window.
	 * 
	 * @param entity
	 * @param owner
	 * @throws ServiceException 
	 */
	public EntityEditorContainer(T entity, Window owner)
			throws ServiceException {
		this(entity, owner, true);
	}
	
	/**
	 * Create an editor that is related to another window.
	 * 
	 * @param entity
	 * @param owner
	 * @param returningImmediately false if the caller should block until an edit is completed.
	 * @throws ServiceException 
	 */
	public EntityEditorContainer(T entity, Window owner, boolean returningImmediately)
			throws ServiceException {
		// Any load failure becomes a generic loading error; the original exception is not
		// attached.
		try {
			this.entity = loadEntity(entity);
		}
		catch (ServiceException ex) {
			throw new ServiceException("com.melletec.gui.editor.EntityEditorContainer", "EntityLoadingError");
		}
		if (this.entity == null) {
			throw new ServiceException("com.melletec.gui.editor.EntityEditorContainer", "EntityNotFoundError",
					new String[] { getEntityClass() });
		}
		// Set before the form and view exist so save() and reportErrors() always have a list to
		// work with.
		invalidValues = new ArrayList<InvalidValue>();
		form = new EntityEditorForm(this);
		setEntity(this.entity);		// Can't use "entity" since the entity may have been reloaded.
		// initView and the other abstract methods run inside this constructor, before a subclass's
		// own constructor body has assigned its fields.
		view = initView();
		view.setEntity(this.entity);	// Can't use "entity" since the entity may have been reloaded.
		view.setEntityContext(this);
		
		// Without write permission the OK button stays visible but disabled, so the entity cannot
		// be saved from this form.
		JButton defaultButton = form.getDefaultButton();
		if (!Security.getSecurity().checkPermissions(
				view.getApplicationPermission(), "write")) {
			defaultButton.setEnabled(false);
		}
		form.setInternalPanel(view.getUI());
		form.getErrorReportEditorPane1().setTitle(view.getTitle());
		form.getBtnHelp().setVisible(true);
		form.getBtnHelp().setAction(new HelpAction(view.getHelpTopic()));
		form.getBtnHelp().setText("");

		// Create the InvalidValuesUtil object
		invalidValuesUtil = new InvalidValuesUtil();

		// Create the frame. In general the frame must be a JFrame since it must be properly
		// utilized in the OS/Window Manager ("owner" needs to be capable of being null.)
		frame = FrameUtil.createModalFrame(owner, returningImmediately);
		frame.getContentPane().add(form);
		frame.getRootPane().setDefaultButton(form.getDefaultButton());
		// Packed before runEditorFrame because centring uses the frame's current width and height.
		frame.pack();
		
		// If an editor for the same class and id is already open, that window is shown and this
		// container's frame is never displayed.
		EditorFrameUtil.runEditorFrame(this.entity.getClass(), getEntityId(), this);
	}

	/**
	 * Method that loads the given entity, or null if entity cannot be found. By default
	 * this method does:
	 * <pre>
	 * if (entity instanceof Identifiable &amp;&amp; ((Identifiable)entity).getId() > 0)
	 *     return ServiceRegistry.getEntityManagerService().get(entity.getClass(), ((Identifiable)entity).getId());
	 *  else
	 *     return entity;
	 * </pre>
	 *
	 * @throws ServiceException if the load operation fails due to an unexpected 
	 *                    error
	 */
	@SuppressWarnings("unchecked")
	protected T loadEntity(T entity) throws ServiceException {
		// Only Identifiable entities with a positive id are reloaded; an id of zero or less is
		// treated as not yet stored and returned as passed.
		if (entity instanceof Identifiable && ((Identifiable)entity).getId() > 0)
			return ServiceRegistry.getEntityManagerService().get((Class<T>) entity.getClass(), ((Identifiable)entity).getId());
		else
			return entity;
	}

	/**
	 * The frame closes only after a successful save; on failure it stays open showing the errors.
	 */
	public void actionOKPerformed() {
		if (this.save() != null)
			cleanup();
	}

	/**
	 * @return the saved entity, or null if there were invalid values or the
	 *         save failed.
	 */
	final public T save() {
		
		// Make sure any highlighted values are reported as being valid.
		invalidValuesUtil.clearReportedInvalidValues(this.invalidValues);
		
		// Set the entity's properties.
		invalidValues = view.configureEntity(getEntity());

		// Check for invalid values -- if anything fails, display messages and return null.
		reportErrors();
		// View-side validation errors stop the save before anything is persisted.
		if (!invalidValues.isEmpty())
			return null;

		try {

			// Persist the entity
			saveEntity();

			return this.entity;
		} 
		catch (ServerValidationException e) {
			// Keeping the server's list means the next save clears these highlights first.
			this.invalidValues = e.getInvalidValues();
			
			// Process the invalid values so that we can determine view elements.
			view.processExternalInvalidValues(invalidValues);
		
			reportErrors();
			onSaveErrors();
			return null;
		} 
		catch (Exception ex) {
			// Other failures are only logged at debug level and shown as a generic message naming
			// the entity.
			log.debug("Error saving entity", ex);
			Internationalizer i18n = Internationalizer.getInternationalizer(EntityEditorContainer.class.getName());
			MessageBox.Error.quickShow(form, 
				i18n.translateString(
						"EntitySaveError",
						getEntityName())); // entity name
			onSaveErrors();
			return null;
		}
	}

	/**
	 * Called when the entity could not be saved.
	 */
	public void onSaveErrors() {
	}

	protected void reportErrors() {
		this.form.getErrorReportEditorPane1().setMessages(this.invalidValues);
		invalidValuesUtil.reportInvalidValues(this.invalidValues);
	}

	protected void saveEntity() throws ServiceException {
		ServiceRegistry.getEntityManagerService().save (getEntity());
	}
	
	public EntityEditorForm getForm() {
		return form;
	}

	public JFrame getFrame() {
		return frame;
	}
	
	public void closeFrame() {
		frame.dispose();
	}

	public EditorView<T> getView() {
		return view;
	}

	public void actionCancelPerformed() {
		cleanup();
	}

	/**
	 * Reached from OK, Cancel and window closing; dispose then fires windowClosed, which drops the
	 * editor from EditorFrameUtil's open-editor map.
	 */
	public void cleanup() {
		if (view != null)
			view.cleanup();
		getFrame().dispose();
	}
	
	public abstract String getEntityId();

	/**
	 * Return a String of the entity's class. This may be used for the
	 * UI, so the format may need to account for this. For example, the
	 * return could be a message from a properties file.
	 */
	abstract protected String getEntityClass();
	
	/**
	 * Return the entity name, for the UI.
	 */
	abstract protected String getEntityName();

	/*
	 * Initialize the view for this container.
	 */
	public abstract EditorView<T> initView();

	public abstract String getTitle();

	/**
	 * Set the given entity. Subclasses may override this to perform entity-specific functionality.
	 * 
	 * @param entity the entity to set; must not be null.
	 */
	protected void setEntity (T entity) {
		if (null==entity) {
			throw new IllegalArgumentException("Can't set entity to null.");
		}
		
		this.entity = entity;
	}

	/**
	 * @return Returns the entity.
	 */
	protected T getEntity() {
		return entity;
	}

}
