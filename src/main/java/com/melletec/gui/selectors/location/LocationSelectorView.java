package com.melletec.gui.selectors.location;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.locationmanager.LocationManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.selectors.GenericSelfContainedSelectorView;
import com.melletec.model.Location;

/**
 * A self contained <code>Location</code> selector.
 */
public class LocationSelectorView extends GenericSelfContainedSelectorView<Location>
{

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(LocationSelectorView.class);
    /**
     * optional user data passed to the location manager config.
     */
    private String userData;

    /**
     * instantiates the selector without user data
     */
    public LocationSelectorView()
    {
    }

    /**
     * instantiates the selector with optional user data
     *
     * @param userData
     */
    public LocationSelectorView(String userData)
    {
        this.userData = userData;
        // userData must be assigned before this call, because initConfigAndSetSelectionListener
        // reads it when it builds the config.
        config = initConfigAndSetSelectionListener();
    }

    @Override
    public EntityManagerConfig initConfigAndSetSelectionListener()
    {
        // userData is null here when the view was built with the no-argument constructor.
        LocationManagerConfig config = new LocationManagerConfig(userData);
        config.setSelectorListener(this);
        return config;
    }

    @Override
    public String getTitle()
    {
        return i18n.translateString("LocationSelector");
    }
}
