/*
 * Opens a Location in a map-editing frame, loading it through the entity manager service with the
 * Editor assembly and saving it back through the same service. Closing by the window button and
 * Cancel both go through closeFrame, which, when the view refuses to close and the user has write
 * permission, asks whether to save first and stays open on cancel or on a failed save. After each
 * save the returned Location replaces the held one and is passed to the view.
 */
package com.melletec.gui.locationmanager;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.model.Location;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.MessageBox;
import com.dorado.common.widget.components.formlauncher.IOWFormLauncher;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class LocationMapEditorContainer extends EntityEditorContainer<Location>
{
    private final static Internationalizer i18n = Internationalizer.getInternationalizer( LocationMapEditorContainer.class );
    private static final Logger log = Logger.getLogger( LocationMapEditorContainer.class );
    private IOWFormLauncher formLauncher;

    public LocationMapEditorContainer( Location entity ) throws ServiceException
    {
        super(entity);
        form.getDefaultButton().setText( i18n.translateString( "Save" ) );

        // Closing is taken over: the default action is disabled and every window listener already
        // on the frame is removed, so the window's close button reaches only closeFrame and its
        // save prompt.
        super.getFrame().setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        WindowListener[] windowListeners = super.getFrame().getWindowListeners();
        for (int i = 0; i < windowListeners.length; i++)
        {
            super.getFrame().removeWindowListener( windowListeners[i] );
        }

        super.getFrame().addWindowListener(new WindowAdapter()
        {
            public void windowClosing(final WindowEvent ev)
            {
                closeFrame();
            }
        });
    }

    /**
     * Appends MAP to the id, giving "42MAP" for id 42.
     */
    public String getEntityId()
    {
        return String.valueOf( getEntity().getId() ) + "MAP";
    }

    public EditorView<Location> initView()
    {
        return new LocationMapEditorView(this);
    }

    public String getTitle()
    {
        return i18n.translateString( "LocationMap" );
    }

    /**
     * The view and the pane title change only once a view exists; the title uses the new
     * location's name.
     */
    void changeEntity( Location entity )
    {
        super.setEntity( entity );
        if (view != null)
        {
            view.setEntity( entity );
            form.getErrorReportEditorPane1().setTitle( i18n.translateString( "CurrentMap", entity.getName() ) );
        }
    }

    /**
     * The Location returned by the service replaces the held entity and is handed to the view, so
     * both keep working with the saved instance.
     */
    protected void saveEntity() throws ServiceException
    {
        Location savedLocation = ServiceRegistry.getEntityManagerService().save(getEntity());
        super.setEntity( savedLocation );
        LocationMapEditorView mapView = (LocationMapEditorView)view;

        mapView.setEntity( savedLocation );
    }

    /**
     * Only a persisted location, with id above zero, is fetched using the Editor assembly, which
     * must be a LocationMapAssembly; a new location or a missing assembly gives back the location
     * as passed.
     */
    protected Location loadEntity( Location entity ) throws ServiceException
    {
        if ( (null != entity) && (entity.getId() > 0))
        {
            final LocationMapAssembly assembly = (LocationMapAssembly)ServiceRegistry.getEntityManagerService().get(Location.class, entity.getId(), "Editor"); // NOI18N
            if (assembly != null)
            {
                return assembly.getEntity();
            }
        }
        return entity;
    }

    public void actionOKPerformed()
    {
        LocationMapEditorView mapView = (LocationMapEditorView)view;

        mapView.setDirty( false );
        // save() gives null on failure, so the message appears only after a successful save. A
        // failed save marks the view changed again, so closing still asks to save.
        if (save() != null)
        {
            MessageBox.Info.quickShow( i18n.translateString( "MapSavedMessage" ) );
        }
        else
        {
            mapView.setDirty( true );
        }

    }

    public void actionCancelPerformed()
    {
        closeFrame();
    }

    /**
     * When view.close() returns false and the user may write, answer 2 keeps the frame open, 0
     * saves first, and any other answer closes without saving; without write permission the frame
     * closes without asking.
     */
    public void closeFrame()
    {
        if (!view.close())
        {
            if (Security.getSecurity().checkPermissions(view.getApplicationPermission(), "write"))
            {
                int result = MessageBox.ConfirmWithCancel.showOption(form,
                        i18n.translateString("SaveConfirmation", getEntity().getName()));
                // 2 = cancel
                if (result == 2)
                {
                    return;
                }
                // 0 = yes
                if (result == 0)
                {
                    LocationMapEditorView mapView = (LocationMapEditorView)view;

                    mapView.setDirty( false );
                    if (save() == null)
                    {
                        // A failed save keeps the frame open and the view marked changed.
                        log.debug("Error saving map before closing");
                        mapView.setDirty( true );
                        return;
                    }
                }
            }
        }

        cleanup();
    }

    /**
     * Uses the class's fully qualified name as the message key to translate.
     */
    protected String getEntityClass()
    {
        return i18n.translateString(Location.class.getName());
    }

    protected String getEntityName()
    {
        return (getEntity() != null ? getEntity().getName() : "" );
    }

    /**
     * Only stored here and handed back to callers.
     */
    public IOWFormLauncher getFormLauncher()
    {
        return formLauncher;
    }

    public void setFormLauncher(IOWFormLauncher formLauncher)
    {
        this.formLauncher = formLauncher;
    }
}
