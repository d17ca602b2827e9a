/*
 * Test helper that prepares and drives a craft program in this JVM. create() copies the build's
 * conf/ and plugins/ into a new temporary home and points com.melletec.home at it, so it must run
 * before CraftMain starts. start() launches the program on such a home and waits for its window.
 * activeLicense() writes a licence row to the program's own database. unit() runs a simulated VL
 * unit on a local address, and storeUnit() saves that unit through the program's services and
 * polls until it is reported up.
 */
package com.melletec.craft;

import com.melletec.ddi.DDRegistry;
import com.melletec.model.Equipment;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.license.License;
import com.melletec.model.license.LicenseFeatureUsable;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.services.ServiceRegistry;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import vlunit.VlUnit;

/**
 * Test helper: the craft program as its README command starts it, on a fresh home folder (the
 * build's conf/ and plugins/, no data/), the stand-in VL units on loopback, and the state that a
 * licensed import leaves in that home's own database. The program's licence check stays in force:
 * the licence row is the test's own setup, made in the test's own database.
 */
public class CraftTestHome {

    /** Copies the build's conf/ and plugins/ to a new folder and makes it com.melletec.home. */
    public static Path create() throws IOException {
        Path home = Files.createTempDirectory("craft-home");
        for (String dir : new String[] {"conf", "plugins"}) {
            // The path is relative to the working directory, so the build must already have
            // prepared target/home.
            Path from = new File("target/home", dir).toPath();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    // Relativizing and then resolving as a string keeps subfolders. The root of
                    // the walk maps to home/conf or home/plugins itself.
                    Path to = home.resolve(dir).resolve(from.relativize(p).toString());
                    // Files.walk visits a folder before its contents, so each parent exists before
                    // any copy into it.
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // This must be set before CraftMain runs, because the program reads its home from this
        // property.
        System.setProperty("com.melletec.home", home.toString());
        return home;
    }

    /**
     * Starts CraftMain on a fresh home, its TFTP server on 127.0.0.1 beside the units' (unless
     * tftp.server.address names another address of this machine), and waits for its main window.
     */
    public static Frame start(String... args) throws Exception {
        Path home = create();
        // Sets the default only when the caller has not set tftp.server.address.
        if (System.getProperty("tftp.server.address") == null) System.setProperty("tftp.server.address", "127.0.0.1");
        CraftMain.main(args);
        // Polls for up to 60 s (120 times at 500 ms) for the first visible frame whose class is in
        // com.melletec packages.
        for (int wait = 0; wait < 120; wait++) {
            for (Frame f : Frame.getFrames())
                if (f.isVisible() && f.getClass().getName().startsWith("com.melletec")) return f;
            Thread.sleep(500);
        }
        throw new IllegalStateException("no main window on " + home);
    }

    /**
     * Stores an active licence whose usable features let the program license up to quantity
     * units of each type, as an imported licence leaves it. Returns its id.
     */
    public static long activeLicense(final int quantity, final Class<?>... unitTypes) {
        final License license = new License();
        license.setLicenseId(1);
        license.setCustomerName("test");
        license.setLicenseBytes(new byte[] {1});
        license.setActive(true);
        for (Class<?> type : unitTypes) {
            LicenseFeatureUsable feature = new LicenseFeatureUsable();
            // Each feature is named after the full class name of the unit type and allows quantity
            // units of that type.
            feature.setName(type.getName());
            feature.setQuantity(quantity);
            license.addLicenseFeature(feature);
        }
        new RunnableDatastoreDecorator(new Runnable() {
            public void run() {
                Datastore.session().save(license);
                Datastore.session().flush();
                // computeCheckSum runs after save and flush, inside the same decorated run.
                license.computeCheckSum();
            }
        }).run();
        // The id returned is the one assigned when the licence was saved.
        return license.getId();
    }

    /** A stand-in VL unit of the type (AU, SU, BU, RB) answering SNMP and TFTP at the address. */
    public static VlUnit unit(String type, String address) throws IOException {
        // Uses the communities public and private, trap port 162 and TFTP port 69.
        VlUnit unit = new VlUnit(type, InetAddress.getByName(address), "public", "private", 162, 69);
        // The stub data is read from stubs/vlunit, relative to the working directory.
        unit.load(new File("stubs/vlunit"));
        // Answers SNMP on port 161, which is the port storeUnit gives to the management interface.
        unit.start(161);
        return unit;
    }

    /**
     * Stores the unit at the address as a range scan does (the device driver creates it, the
     * program's save licenses it) and waits until the program's synchronization reports it up.
     */
    public static Equipment storeUnit(Class<? extends Equipment> type, String address) throws Exception {
        Equipment created = DDRegistry.getInstance().createEquipment(
                new SNMPManagementInterface(address, 161, "public", "private", 0, 1500), type.getName(), address);
        long id = ServiceRegistry.getEntityManagerService().save(created).getId();
        // Polls for up to 60 s. A state of 0 together with a firmware version is taken as the sign
        // that synchronization has reached the unit.
        for (int wait = 0; wait < 120; wait++) {
            Equipment stored = ServiceRegistry.getEntityManagerService().get(Equipment.class, id);
            if (stored.getState() == 0 && stored.getFirmwareVersion() != null) return stored;
            Thread.sleep(500);
        }
        throw new IllegalStateException("unit at " + address + " not synchronized");
    }
}
