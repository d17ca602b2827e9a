/*
 * Sets the platform property to the remote platform and signs in an RCUser who is granted one
 * function. It then checks that Security.getSecurity answers permission checks and the user id
 * from that user. The property is cleared after each test so later tests do not see it.
 */
package com.melletec.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melletec.util.PlatformConfiguration;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import redcell.core.usersys.RCUser;
import redcell.core.usersys.RCUserUtil;

/**
 * On the platform, permissions are those of the user the platform signed in: a function the
 * user's roles allow for an action passes, other actions and functions don't; no function
 * always passes.
 */
public class SecurityImplTest {

    @After
    public void restore() {
        System.clearProperty("com.melletec.platform");
    }

    @Test
    public void permissionsFollowThePlatformUser() {
        // The property is set before getSecurity is called, so the security object is made for
        // that platform.
        System.setProperty("com.melletec.platform", PlatformConfiguration.PLATFORM_REMOTE);
        RCUser operator = new RCUser("operator", "Operator");
        // Only execute and write are granted on this function, so a delete check on it fails.
        operator.allow("RCCore:ConfigureManagedObjects", "execute,write");
        // The user is made current together with its role list, and this is the user that
        // getCurrentUserId reports.
        RCUserUtil.setCurrentUser(operator, Arrays.asList("Operators"));

        Security security = Security.getSecurity();
        assertTrue(security.checkPermissions("RCCore:ConfigureManagedObjects", Security.PERMISSION_WRITE));
        assertFalse(security.checkPermissions("RCCore:ConfigureManagedObjects", Security.PERMISSION_DELETE));
        assertFalse(security.checkPermissions("RCCore:Backup", Security.PERMISSION_READ));
        // A null function passes for any permission, even delete.
        assertTrue(security.checkPermissions(null, Security.PERMISSION_DELETE));
        assertEquals("operator", security.getCurrentUserId());
    }
}
