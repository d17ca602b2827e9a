/*
 * Stores a role and a user, with that role in the user's Roles property, through the platform's
 * object store client. It then runs the exporter into a temporary zip and reads every entry into a
 * map from entry name to its UTF-8 text. The users entry must name the user's id and its role.
 */
package com.melletec.setup.migration;

import static org.junit.Assert.assertTrue;

import com.dorado.core.bom.OWBOMFatClient;
import com.dorado.oware.core.usermanagement.OWRole;
import com.dorado.oware.core.usermanagement.OWUser;
import com.dorado.runtime.OWVector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

/**
 * The migration export of the platform's users: each user of its store goes into the package's
 * users entry, with the roles it belongs to.
 */
public class OwareExporterTest {

    @Test
    public void exportsTheUsersOfThePlatform() throws Exception {
        // The role is committed with the user so the user's Roles vector refers to a stored
        // object.
        OWRole role = new OWRole();
        role.storeProperty("RoleId", "Operators");
        OWUser user = new OWUser();
        user.storeProperty("UserId", "jdoe");
        user.storeProperty("FirstName", "John");
        user.storeProperty("LastName", "Doe");
        user.storeProperty("Password", "secret");
        user.storeProperty("Roles", new OWVector(Arrays.asList(role)));
        OWBOMFatClient bom = new OWBOMFatClient(this, true);
        bom.commitObjects(Arrays.asList(role, user));
        bom.commitAll();

        // createTempFile leaves an empty file for the exporter to write over; deleteOnExit removes
        // it when the JVM ends.
        File out = File.createTempFile("export", ".zip");
        out.deleteOnExit();
        assertTrue(new OwareExporter(out.getPath()).doExport());

        Map<String, String> entries = new HashMap<String, String>();
        ZipInputStream zip = new ZipInputStream(new FileInputStream(out));
        // The inner loop reads only the current entry: read returns -1 at that entry's end, and
        // getNextEntry then moves on to the next one.
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = zip.read(buf)) > 0; ) text.write(buf, 0, n);
            entries.put(e.getName(), text.toString("UTF-8"));
        }
        zip.close();
        // The export's users entry; the checks look for the userId attribute and the role name in
        // its text.
        String users = entries.get("db/seedusers.xml");
        assertTrue(users, users.contains("userId=\"jdoe\""));
        assertTrue(users, users.contains("Operators"));
    }
}
