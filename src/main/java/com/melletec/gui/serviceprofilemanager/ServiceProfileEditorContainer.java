package com.melletec.gui.serviceprofilemanager;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.model.ServiceProfile;
import com.melletec.model.entity.EntityHandler;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.EntityHandlerPluginUtil;
import com.melletec.util.MessageBox;
import com.melletec.util.ServerValidationException;

import java.awt.Window;

import org.apache.log4j.Logger;

/**
 * Editor for a single ServiceProfile. A stored profile (id > 0) is saved only after the user
 * confirms saving it as a new profile.
 */
public class ServiceProfileEditorContainer extends EntityEditorContainer<ServiceProfile> {
  private static final Logger logger = Logger.getLogger(ServiceProfileEditorContainer.class);
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(ServiceProfileEditorContainer.class);

  // -----------------------------------------------------------------------

  /**
   * Creates the editor for the specified entity.
   *
   * @param entity the entity to be edited.
   *
   * @throws ServiceException
   */
  public ServiceProfileEditorContainer(ServiceProfile entity) throws ServiceException {
    this(entity, null, true);
  }

  // -----------------------------------------------------------------------

  /**
   * Creates the editor for the specified entity.
   *
   * @param entity the entity to be edited.
   * @param owner The owner of the window.
   *
   * @throws ServiceException
   */
  public ServiceProfileEditorContainer(ServiceProfile entity, Window owner) throws ServiceException {
    this(entity, owner, true);
  }

  // -----------------------------------------------------------------------

  /**
   * Creates the editor for the specified entity.
   *
   * @param entity the entity to be edited.
   * @param owner The owner of the window.
   * @param returnImmediately passed on to the base editor container
   */
  public ServiceProfileEditorContainer(ServiceProfile entity, Window owner, boolean returnImmediately) throws ServiceException {
    super(entity, owner, returnImmediately);
    // A profile that is already stored gets a "SaveAs" label on the default button, matching the
    // confirmation asked in saveEntity.
    if (entity.getId() > 0)
      form.getDefaultButton().setText(i18n.translateString("SaveAs"));
  }

  // ----------------------------------------------------------------------------

  @Override
  protected ServiceProfile loadEntity(ServiceProfile entity) throws ServiceException {
    // Stored profiles are fetched again from the entity manager with the "Edit" purpose. A null
    // entity or one with id 0 is returned unchanged.
    if (null != entity && entity.getId() > 0L)
      return (ServiceProfile) ServiceRegistry.getEntityManagerService().get(entity.getClass(),
                                                           entity.getId(),
                                                           "Edit").getEntity();
    else
      return entity;
  }

  // ----------------------------------------------------------------------------

  @Override
  public String getEntityId() {
    return String.valueOf(getEntity().getId());
  }

  // ----------------------------------------------------------------------------

  @Override
  public EditorView<ServiceProfile> initView() {
    return EditorPluginUtil.getViewForClass(getEntity().getClass());
  }

  // ----------------------------------------------------------------------------

  @Override
  public String getTitle() {
    return i18n.translateString("ServiceProfileEditor");
  }

  // ----------------------------------------------------------------------------

  @Override
  public void actionOKPerformed() {
    // The id is captured before saving. The editor is cleaned up only if save returns an entity
    // and the id has changed, e.g. a new profile going from 0 to 57. If the user declines the
    // confirmation, the id stays the same and the editor stays open.
    long savedEntityId = getEntity().getId();
    ServiceProfile entity = save();
    if (null != entity && savedEntityId != getEntity().getId())
      cleanup();
  }

  // An existing profile is only saved after the user confirms saving it as a new profile
  protected void saveEntity() throws ServerValidationException {
    // Returning here leaves the entity untouched, so actionOKPerformed sees the same id.
    if (getEntity().getId() != 0 &&
        !com.melletec.util.MessageBox.Confirm.showResult(
            form, i18n.translateString(
                "NewProfile"))) return;

    EntityHandler<ServiceProfile> handler =
        EntityHandlerPluginUtil.getHandlerForEntity((Class<ServiceProfile>) getEntity().getClass());
    // Without a handler for the concrete profile class, nothing is saved and an unchecked
    // exception is thrown.
    if (null != handler) {
      setEntity(handler.handleSave(getEntity()));
    }
    else
      throw new RuntimeException("Define EntityHandler for ServiceProfile " + getEntity().getClass().getName());
  }

  /* (non-Javadoc)
   * @see com.melletec.gui.editor.EntityEditorContainer#getEntityClass()
   */
  @Override
  protected String getEntityClass() {
    // The fully qualified class name is used as the translation key.
    return i18n.translateString(ServiceProfile.class.getName());
  }

  @Override
  protected String getEntityName() {
    return getEntity() != null ? getEntity().getName() : "";
  }


}
