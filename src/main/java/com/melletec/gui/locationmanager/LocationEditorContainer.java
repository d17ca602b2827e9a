/*
 * Edits one Location. loadEntity fetches the entity through the "Editor" assembly, and saveEntity
 * stores it, reports the save to an optional change listener and tells the topology service about
 * the current and the original parent. The original parent is captured once, in the constructor,
 * so moving a location refreshes the topology of both the old and the new parent. changeMode 0
 * reports an addition, 1 a change, and any other value, such as the -1 the one-argument
 * constructor passes, reports nothing.
 */
package com.melletec.gui.locationmanager;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.model.Location;
import com.melletec.model.ObjectID;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;

import java.io.Serializable;

public class LocationEditorContainer extends EntityEditorContainer<Location>
{
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(LocationEditorContainer.class);

    private EntityChangeListener<Serializable> changeListener;
    private int changeMode;
    private Location oldParent;
    
    /**
     * Creates a new editor container without change notification.
     * 
     * @param location must not be <code>null</code>.
     * @throws ServiceException 
     */
    public LocationEditorContainer(Location location)
            throws ServiceException
    {
        this(location, null, -1);
    }

    /**
     * Creates a new editor container. 
     * 
     * @param location entity to be edited
     * @param listener container attached to this listener. May be <code>null</code>.
     * @param mode notification mode of entity changes
     * @throws ServiceException 
     */
    public LocationEditorContainer(Location location, EntityChangeListener<Serializable> listener, int mode) 
            throws ServiceException
    {
        super(location);
        
        changeListener = listener;
        changeMode = mode;
        oldParent = location.getParent();
    }

    @Override
    protected Location loadEntity(Location entity) throws ServiceException
    {
        //use assembly to get parent for the loaded location
        if (null == entity || entity.getId() <= 0L)
        {
            // A null or unsaved entity (id zero or below) has nothing to load and is returned
            // unchanged.
            return entity;
        }
        
        //the parent is needed 
        LocationMapAssembly assembly = (LocationMapAssembly)ServiceRegistry.getEntityManagerService().get(Location.class, entity.getId(),"Editor");
        
        if (null != assembly)
        {
            // The assembly's entity replaces the one passed in; when the service returns no
            // assembly, the original entity is kept.
            return assembly.getEntity();
        }
        
        
        return entity;
    }

    @Override
    protected void saveEntity() throws ServiceException 
    {
        // The listener receives the instance returned by save, while the topology calls below read
        // the parent from getEntity().
        Location savedLocation = ServiceRegistry.getEntityManagerService().save(getEntity());

        //trigger change notification
        if (changeListener != null)
        {
            if (changeMode == 0)
            {
                changeListener.entityAdded(savedLocation);
            }
            else if (changeMode == 1)
            {
                changeListener.entityChanged(savedLocation);
            }
        }
        
        // When the parent did not change, the same parent id is reported to the topology service
        // twice, once here and once below.
        if (null != getEntity().getParent())
            ServiceRegistry.getTopologyManagerService().topologyChanged(new ObjectID(Location.class.getName(), getEntity().getParent().getId()));

        if (null != oldParent)
            ServiceRegistry.getTopologyManagerService().topologyChanged(new ObjectID(Location.class.getName(), oldParent.getId()));
    }

    @Override
    public String getEntityId() 
    {
        return String.valueOf(getEntity().getId());
    }

    @Override
    public EditorView<Location> initView() 
    {
        return new LocationView();
    }

    @Override
    public String getTitle() 
    {
        return i18n.translateString("LocationEditor");
    }

    @Override
    protected String getEntityName() 
    {
        // The literal text "null" stands in when there is no entity, so messages still have a name
        // to show.
        return getEntity() != null ? getEntity().getName() : "null";
    }

    @Override
    protected String getEntityClass() 
    {
        return i18n.translateString(Location.class.getName());
    }

    /**
     * Replaces the listener and the mode together; a null listener turns notifications off.
     */
    public void setEntityChangeListener(EntityChangeListener<Serializable> listener, int mode)
    {
        this.changeListener = listener;
        this.changeMode = mode;
    }
}
