/*
 * Edits a single Subscriber. Before editing, a stored subscriber is reloaded together with its
 * "Editor" assembly. The view is taken from the plugin registry for the subscriber's concrete
 * class. Saving sends the entity through the service management service and keeps the entity the
 * server returns.
 */
package com.melletec.gui.subscribermanager;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.model.Subscriber;
import com.melletec.model.entity.Assembly;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.ServerValidationException;

import java.awt.Window;

public class SubscriberEditorContainer extends EntityEditorContainer<Subscriber> {

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SubscriberEditorContainer.class);

	public SubscriberEditorContainer(Subscriber subscriber) throws ServiceException {
		super(subscriber);
	}

	public SubscriberEditorContainer(Subscriber subscriber, Window parent) throws ServiceException {
		super(subscriber, parent);
	}

	public SubscriberEditorContainer(Subscriber subscriber, Window parent, boolean atomic) throws ServiceException {
		super(subscriber, parent, atomic);
	}

	@Override
	protected void saveEntity() throws ServerValidationException {
		// The subscriber returned by the server replaces the held one, so later edits and saves
		// work on the server's copy; a ServerValidationException leaves the held entity unchanged
		// and reaches the caller.
		setEntity(ServiceRegistry.getServiceManagementService().updateSubscriber(getEntity()));
	}

    @Override
    protected Subscriber loadEntity(Subscriber subscriber) throws ServiceException {
        // A null subscriber, or one whose id is zero or below, is treated as not yet stored and is
        // returned unchanged without a server call.
        if (null == subscriber || 0 >= subscriber.getId()) {
            return subscriber;
        }

        Assembly assembly = ServiceRegistry.getEntityManagerService().get(subscriber.getClass(), subscriber.getId(), "Editor");
        // When the lookup yields no assembly, the subscriber that was passed in is edited as is.
        return null != assembly ? (Subscriber) assembly.getEntity() : subscriber;

    }
    @Override
	public String getEntityId() {
		return String.valueOf(getEntity().getId());
	}
    
	@Override
	public EditorView<Subscriber> initView() {
		// The view is chosen by the runtime class, so each Subscriber subclass can have its own
		// registered editor view.
		return EditorPluginUtil.getViewForClass(getEntity().getClass());
	}

	@Override
	public String getTitle() {
		return i18n.translateString("SubscriberEditor");
	}

    /**
     * Passes client data on to the editor view.
     * 
     * @param data
     */
    public void setClientData(Object data) {
        view.setClientData(data);
    }

	@Override
	protected String getEntityClass() {
		return i18n.translateString(Subscriber.class.getName());
	}

	@Override
	protected String getEntityName() {
		return (getEntity() != null) ? getEntity().getName() : "";
	}

}
