/*
 * Stores and reloads Location entities through ServiceRegistry's entity manager service on an
 * in-memory datastore, editing them the way LocationView does. edit() puts a name into the view's
 * text field and lets configureEntity copy it into the entity, and load() fetches the entity
 * again. Each test starts the datastore itself. The tests check that a map's file name or image
 * bytes survive edits and saves, and that a blank name is rejected.
 */
package com.melletec.gui.locationmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.model.Location;
import com.melletec.persistence.InMemoryDatastore;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceRegistry;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.hibernate.validator.InvalidValue;
import org.junit.Test;

/**
 * Locations kept as the location editor keeps them: its view fills and checks the entity, the
 * entity manager service stores it, and the editor's assembly loads it with its map to edit.
 */
public class LocationViewTest {

    /**
     * Returns configureEntity's validation failures; an empty list means the edit was accepted.
     */
    private static List<InvalidValue> edit(Location location, String name) {
        LocationView view = new LocationView();
        view.setEntity(location);
        ((LocationEditorPanel) view.getUI()).getTxtName().setText(name);
        return view.configureEntity(location);
    }

    private static Location load(EntityManagerService service, long id) throws Exception {
        // Fetches by class and id with the "Editor" argument and returns only the entity.
        return service.get(Location.class, id, "Editor").getEntity();
    }

    @Test
    public void locationWithoutImageIsStoredEditedAndNeedsAName() throws Exception {
        InMemoryDatastore.start();
        EntityManagerService service = ServiceRegistry.getEntityManagerService();
        Location depot = new Location();
        assertTrue(edit(depot, "Depot").isEmpty());
        long id = service.save(depot).getId();

        // The temporary file only supplies a real absolute path and is removed when the JVM exits.
        File planFile = File.createTempFile("plan", ".png");
        planFile.deleteOnExit();
        String plan = planFile.getAbsolutePath();
        Location stored = load(service, id);
        // The map's file name is set on the stored entity, outside the view, and saved before any
        // view edit.
        stored.getSingleLocationMap().setOrigFilename(plan);
        service.save(stored);

        stored = load(service, id);
        // An edit through the view changes the name only; the file name saved earlier must come
        // back unchanged.
        assertTrue(edit(stored, "Main depot").isEmpty());
        service.save(stored);
        stored = load(service, id);
        assertEquals("Main depot", stored.getName());
        assertEquals(plan, stored.getSingleLocationMap().getOrigFilename());

        // A name of one space yields a failure, and the first one names the txtName field.
        assertEquals("txtName", edit(stored, " ").get(0).getPropertyName());
    }

    @Test
    public void locationWithImageIsStoredWithItAndKeepsItWhenEdited() throws Exception {
        InMemoryDatastore.start();
        EntityManagerService service = ServiceRegistry.getEntityManagerService();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Any valid PNG will do; this one is a blank 64×48 RGB image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        Location port = new Location();
        port.getSingleLocationMap().setImgData(png.toByteArray());
        assertTrue(edit(port, "Hamburg-Port").isEmpty());
        long id = service.save(port).getId();

        Location stored = load(service, id);
        assertTrue(edit(stored, "Hamburg port").isEmpty());
        service.save(stored);
        // The image bytes must survive storing, loading, editing through the view and storing
        // again.
        assertArrayEquals(png.toByteArray(), load(service, id).getSingleLocationMap().getImgData());
    }

    @Test
    public void mapSetOutsideTheViewIsStoredWithTheLocation() throws Exception {
        InMemoryDatastore.start();
        EntityManagerService service = ServiceRegistry.getEntityManagerService();
        File planFile = File.createTempFile("plan", ".png");
        planFile.deleteOnExit();
        Location depot = new Location();
        depot.setName("Depot");
        depot.getSingleLocationMap().setOrigFilename(planFile.getAbsolutePath());
        long id = service.save(depot).getId();
        assertEquals(planFile.getAbsolutePath(), load(service, id).getSingleLocationMap().getOrigFilename());
    }
}
