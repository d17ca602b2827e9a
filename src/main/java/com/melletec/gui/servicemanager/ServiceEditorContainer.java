package com.melletec.gui.servicemanager;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.model.Service;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.ServerValidationException;

/**
 * Editor container for <code>Service</code> entities
 * 
 * @see com.melletec.gui.editor.EntityEditorContainer
 */
public class ServiceEditorContainer extends EntityEditorContainer<Service>
{
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(ServiceEditorContainer.class);

  public ServiceEditorContainer(Service entity) throws ServiceException
  {
    super(entity);
  }

  
  @Override
  protected void saveEntity() throws ServerValidationException
  {
    Service service = null;
    try
    {
      // The server returns the updated service, which then replaces both the container entity and
      // the view entity.
      service = ServiceRegistry.getServiceManagementService().updateService(this.getEntity());
    }
    catch (ServerValidationException e)
    {
      // On a validation failure the stack trace is printed and save reports the invalid values;
      // the current entity and view are kept.
      e.printStackTrace();
      throw e;
    }
    setEntity(service);
    view.setEntity(service);
  }

  @Override
  public String getEntityId()
  {
    return String.valueOf(getEntity().getId());
  }

  @Override
  public EditorView<Service> initView()
  {
    // the editor view is chosen according to the entity type
    return  EditorPluginUtil.getViewForClass( this.getEntity().getClass() );
  }

  @Override
  public String getTitle()
  {
    return i18n.translateString("ServiceEditor");
  }

  @Override
  protected String getEntityClass()
  {
    // The fully qualified class name is used as the translation key.
    return i18n.translateString(Service.class.getName());
  }
  
  @Override
  protected String getEntityName()
  {
    // Returns an empty string while no entity is set.
    return getEntity() != null ? getEntity().getName() : "";
  }
}
