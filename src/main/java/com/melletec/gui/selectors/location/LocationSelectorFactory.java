/*
 * Creates a new LocationSelectorView on each call and passes it only the user data, which the view
 * forwards to its LocationManagerConfig; the base class and selector name are ignored.
 */
package com.melletec.gui.selectors.location;

import com.melletec.gui.SelectorFactory;
import com.melletec.gui.SelectorView;
import com.melletec.model.Location;

/**
 * Selector factory for {@link com.melletec.model.Location} selection
 *
 * @see com.melletec.gui.SelectorFactory
 */
public class LocationSelectorFactory implements SelectorFactory<Location>
{

    public SelectorView<Location> createSelector(Class<? extends Location> baseClass, String selectorName, String userData)
    {
        return new LocationSelectorView(userData);
    }

}
