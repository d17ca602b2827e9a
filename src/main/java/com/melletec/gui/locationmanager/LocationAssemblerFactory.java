/*
 * Chooses how Location entities are assembled. The assembler name "Editor" yields an assembly that
 * also carries the location's single location map, and any other name, including null, falls back
 * to LocationManagerConfig's row creator. baseClass is not consulted.
 */
package com.melletec.gui.locationmanager;

import com.melletec.model.Location;
import com.melletec.model.entity.Assembler;
import com.melletec.model.entity.AssemblerFactory;
import com.melletec.model.entity.Assembly;
import com.melletec.services.ServiceException;

public class LocationAssemblerFactory implements AssemblerFactory<Location>
{
    @Override
    public Assembler<Location> createAssembler(Class<? extends Location> baseClass, String assembler)
    {
        if ("Editor".equals(assembler))
        {
            //assemble with map
            return new Assembler<Location>()
            {
                @Override
                public Assembly<Location> getAssembly(Location entity) throws ServiceException
                {
                    LocationMapAssembly assembly = new LocationMapAssembly(entity);
                    // The map is placed in the assembly so that it travels with the entity;
                    // LocationEditorContainer.loadEntity asks for this "Editor" assembly.
                    assembly.setSingleLocationMap(entity.getSingleLocationMap());
                    return assembly;
                }                
            };
        }
        
        return new LocationManagerConfig.LocationRowCreator();
    }
}
