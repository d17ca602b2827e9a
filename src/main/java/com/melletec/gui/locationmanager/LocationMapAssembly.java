/*
 * Bundles a Location entity, through DefaultAssembly, with one LocationMap that callers set and
 * read back; the map stays null until set.
 */
package com.melletec.gui.locationmanager;

import com.melletec.model.Location;
import com.melletec.model.LocationMap;
import com.melletec.model.entity.DefaultAssembly;

public class LocationMapAssembly extends DefaultAssembly<Location>
{
    private LocationMap singleLocationMap;
    
    public LocationMapAssembly( final Location entity )
    {
        super( entity );
    }

    public LocationMap getSingleLocationMap()
    {
        return singleLocationMap;
    }

    public void setSingleLocationMap(LocationMap locationMap)
    {
        singleLocationMap = locationMap;
    }
}
