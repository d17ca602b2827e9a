/*
 * Edits one Equipment and persists it when the base editor calls saveEntity. Every constructor
 * ends in the three-argument one, which keeps an optional change listener and the location the
 * equipment held at opening. Saving either updates an entity with a non-zero id and notifies the
 * listener, or builds a fresh Equipment through DDRegistry, saves it and writes an audit entry.
 * Either way, the remembered location is then reported to the topology service.
 */
package com.melletec.gui.equipmentmanager;

import com.melletec.ddi.DDRegistry;
import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.model.Equipment;
import com.melletec.model.Location;
import com.melletec.model.Manageable;
import com.melletec.model.ObjectID;
import com.melletec.security.Security;
import com.melletec.services.EntityAlreadyExistsException;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.MessageBox;
import com.melletec.util.PlatformConfiguration;

import java.awt.Window;

public class EquipmentEditorContainer extends EntityEditorContainer<Equipment> {
    private static final Internationalizer i18n = Internationalizer
            .getInternationalizer(EquipmentEditorContainer.class);

    /**
     * Used when BS is created
     */
    private Equipment addedEquipment = null;
    /**
     * Captured at construction, not at save, so the topology call reports the location held when
     * the editor opened even if the user changed it.
     */
    private Location oldLocation = null;
    /**
     * May be null; only the update path of saveEntity calls it.
     */
    private EntityChangeListener<Equipment> entityChangeCallback;

    public EquipmentEditorContainer(Equipment equipment) throws ServiceException {
        this(equipment, null, null);
    }

    public EquipmentEditorContainer(Window owner, Equipment equipment) throws ServiceException {
        this(equipment, owner, null);
    }

    public EquipmentEditorContainer(Window owner, Equipment equipment, EntityChangeListener<Equipment> entityChangeCallback)
            throws ServiceException {
        this(equipment, owner, entityChangeCallback);
    }

    public EquipmentEditorContainer(Equipment equipment, EntityChangeListener<Equipment> entityChangeCallback) throws ServiceException {
        this(equipment, null, entityChangeCallback);
    }

    public EquipmentEditorContainer(Equipment equipment, Window owner, EntityChangeListener<Equipment> entityChangeCallback)
            throws ServiceException {
        super(equipment, owner);

        this.entityChangeCallback = entityChangeCallback;

        oldLocation = equipment != null ? equipment.getLocation() : null;
    }

    @Override
    protected void saveEntity() throws ServiceException {
        // An id of 0 marks an entity not yet persisted; any other value takes the update path.
        if (getEntity().getId() != 0) {
            // Update
            ServiceRegistry.getEntityManagerService().save(getEntity());

            if (entityChangeCallback != null) {
                entityChangeCallback.entityChanged(getEntity());
            }
        } else {
            // Add

            addedEquipment = DDRegistry.getInstance().createEquipment(((Manageable) getEntity()).getManagementInterface(),
                    getEntity().getClass().getName(), getEntity().getName());

            // The edited entity must implement Manageable or the cast above throws. Location and
            // contact are copied by hand because only the management interface, class name and
            // name are passed to createEquipment.
            addedEquipment.setLocation(getEntity().getLocation());
            addedEquipment.setContact(getEntity().getContact());

            // Stays null when the save reports a duplicate, which shows a translated error instead
            // of throwing and skips the audit entry.
            Equipment equip = null;
            try {
                equip = ServiceRegistry.getEntityManagerService().save(addedEquipment);
            } catch (EntityAlreadyExistsException e) {
                MessageBox.Error.quickShow(getForm(), i18n.translateString("BsWithThatIpAddressAlreadyDefined"));
            }
            if (equip != null){
            	ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(
            			Security.getSecurity().getCurrentUserId(), 
            			"EquipmentCreate", 
            			"EquipmentManagement",
            			equip.getName(), equip.getClass().getName());
            }
        }

        // Notify the topology manager that the equipment's original location has changed
        if (oldLocation != null) {
            // Keyed by the Location class name and the remembered location's id; skipped when the
            // equipment had no location at opening.
            ServiceRegistry.getTopologyManagerService().topologyChanged(
                    new ObjectID(Location.class.getName(), Long.valueOf(oldLocation.getId())));
        }
    }

    @Override
    public void actionCancelPerformed() {
        closeFrame();
    }

    public void onSaveErrors() {
    }

    @Override
    public String getEntityId() {
        // Gives "0" for an entity not yet saved.
        return String.valueOf(getEntity().getId());
    }

	@Override
	protected String getEntityName() {
		// Falls back to the literal text "null" so callers always get a string.
		return (getEntity() != null ? 
				getEntity().getName() : "null");
	}

	@Override
	protected String getEntityClass() {
		// Translates by the Equipment class name, not by the runtime subclass as initView does.
		return i18n.translateString(Equipment.class.getName());
	}

    @Override
    public EditorView<Equipment> initView() {
        // The view is chosen by the entity's runtime class, so each Equipment subclass can have
        // its own editor view.
        return EditorPluginUtil.getViewForClass(getEntity().getClass());
    }

    @Override
    public String getTitle() {
        if (PlatformConfiguration.isLocalPlatform()) {
            return i18n.translateString("ManagedEquipmentSettings");
        } else {
            return i18n.translateString("EquipmentEditor");
        }
    }

    /**
     * @return the equipment created when a new entity was saved
     */
    public Equipment getAddedEquipment() {
        return addedEquipment;
    }
}
