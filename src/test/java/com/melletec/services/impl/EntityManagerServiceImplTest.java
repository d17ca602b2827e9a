/*
 * Saves a Location whose map names a file that does not exist and expects the save to fail. It
 * then clears the file name and saves the same object again through the same service, reading it
 * back by id to check that the second save stored it.
 */
package com.melletec.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melletec.model.Location;
import com.melletec.persistence.InMemoryDatastore;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceRegistry;

import org.junit.Test;

/**
 * Saves through the entity manager service: a save that the validators refuse leaves the next
 * save working.
 */
public class EntityManagerServiceImplTest {

    @Test
    public void saveAfterARefusedSaveWorks() throws Exception {
        InMemoryDatastore.start();
        EntityManagerService service = ServiceRegistry.getEntityManagerService();
        Location location = new Location();
        location.setName("North");
        // The map points back to its own location before any save.
        location.getSingleLocationMap().setLocation(location);
        location.getSingleLocationMap().setOrigFilename("/no/such/plan.png");
        try {
            service.save(location);
            fail("a map naming a missing file was stored");
        } catch (Exception expected) {
        }
        // An empty file name lets the save through. Because the same object is saved again,
        // nothing left over from the refused save may block this one.
        location.getSingleLocationMap().setOrigFilename("");
        service.save(location);
        assertEquals("North", service.get(Location.class, location.getId()).getName());
    }
}
