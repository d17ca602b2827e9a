/*
 * Parses a config string into a VlConfigFile and reads it through
 * VlConfigFileMOAccessSession.fetchObject as a scalar and as a table of managed objects. Rows that
 * a fetch maps are removed from the file, so only the unmapped row is left afterwards. A
 * non-numeric value for an integer attribute makes the fetch throw NumberFormatException.
 */
package com.melletec.vl.configfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melletec.vl.mo.VlMngTrapEntry;
import com.melletec.vl.mo.VlSysInfoScalar;

import java.util.List;

import org.junit.Test;

/**
 * The device config file ("kOID=value;" rows) read into managed objects, as the synchronization
 * of a base station does after downloading it.
 */
public class VlConfigFileImportTest {

    /**
     * Scalar rows end in .0. A table row's last OID part is its index, so rows ending in .1 and .2
     * give two trap entries.
     */
    private static final String CONFIG =
        "k1.3.6.1.4.1.12394.1.1.1.2.0=6.5.2;" +
        "k1.3.6.1.4.1.12394.1.1.1.8.0=0020D6112233;" +
        "k1.3.6.1.4.1.12394.1.1.1.9.0=4;" +
        "k1.3.6.1.4.1.12394.1.1.3.7.1.1.1=public;" +
        "k1.3.6.1.4.1.12394.1.1.3.7.1.2.1=10.0.0.7;" +
        "k1.3.6.1.4.1.12394.1.1.3.7.1.3.1=1;" +
        "k1.3.6.1.4.1.12394.1.1.3.7.1.3.2=2;" +
        "k1.3.6.1.4.1.12394.1.1.99.0=x;";

    @Test
    public void scalarAndTableRowsBecomeManagedObjectsAndAreConsumed() throws Exception {
        VlConfigFile file = new VlConfigFile(CONFIG);
        VlConfigFileMOAccessSession session = new VlConfigFileMOAccessSession(file);

        List<VlSysInfoScalar> sysInfo = session.fetchObject("BS", VlSysInfoScalar.class, null, "*");
        assertEquals(1, sysInfo.size());
        assertEquals("6.5.2", sysInfo.get(0).getBrzaccVLRunningSoftwareVersion());
        assertEquals(Integer.valueOf(4), sysInfo.get(0).getBrzaccVLUnitType());
        // No row carries the main version, so that attribute stays null instead of taking a
        // default.
        assertNull(sysInfo.get(0).getBrzaccVLMainVersionNumber());

        List<VlMngTrapEntry> traps = session.fetchObject("BS", VlMngTrapEntry.class, null, "*");
        assertEquals(2, traps.size());
        // The order of the entries is not assumed, so the entry with index 1 is picked by its
        // index.
        VlMngTrapEntry first = traps.get(0).getBrzaccVLNwTrapTableIdx() == 1 ? traps.get(0) : traps.get(1);
        assertEquals("10.0.0.7", first.getBrzaccVLNwMngTrapAddress());
        assertEquals("public", first.getBrzaccVLNwMngTrapCommunity());

        // only the row that no managed object maps is left over
        assertEquals(1, file.rowCount());
        session.close();
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericValueOfAnIntegerParameterIsRejected() throws Exception {
        VlConfigFileMOAccessSession session =
            new VlConfigFileMOAccessSession(new VlConfigFile("k1.3.6.1.4.1.12394.1.1.1.9.0=four;"));
        session.fetchObject("BS", VlSysInfoScalar.class, null, "*");
    }
}
