/*
 * Reads the per-modulation counter rows of an SU from a local SNMP agent whose data is a copy of
 * the stub files with one count raised past the signed 32-bit maximum. The test then checks that
 * the fetched value keeps its size. Data passes from a temporary directory to a VlUnit listening
 * on port 161, then through an SNMP session to the registered fetch handler, which builds the
 * entry objects.
 */
package com.melletec.vl.mo.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.model.VlSU;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

import vlunit.VlUnit;

/**
 * The per-modulation level counter rows of an SU, read from a stand-in unit as the Per Modulation
 * Level Counters screen reads them.
 */
public class VlSUPerModulationLevelCountersEntryTest {

    @Test
    public void countAboveTheSignedMaximumIsRead() throws Exception {
        if (System.getProperty("com.melletec.platform") == null) {
            System.setProperty("com.melletec.platform", "local");
        }
        // the stand-in's data, with the first row's success count past 2^31 - 1
        Path data = Files.createTempDirectory("vlunit");
        // In multiline mode the pattern replaces the whole line for index 1 of that OID with the
        // counter value 3000000000, which is above 2147483647; su.txt is copied unchanged.
        Files.write(data.resolve("common.txt"), new String(Files.readAllBytes(new File("stubs/vlunit/common.txt").toPath()))
                .replaceAll("(?m)^1\\.3\\.6\\.1\\.4\\.1\\.12394\\.1\\.1\\.11\\.2\\.5\\.2\\.1\\.3 1 .*$",
                        "1.3.6.1.4.1.12394.1.1.11.2.5.2.1.3 1 counter 3000000000").getBytes());
        Files.copy(new File("stubs/vlunit/su.txt").toPath(), data.resolve("su.txt"));
        VlUnit unit = new VlUnit("SU", InetAddress.getByName("127.0.0.43"), "public", "private", 162, 69);
        unit.load(data.toFile());
        unit.start(161);
        VlSU su = new VlSU();
        su.setFirmwareVersion("6.5.2");
        MOAccessSession access = MediationServiceRegistry.getMOSession(
                new SNMPManagementInterface("127.0.0.43", 161, "public", "private", 0, 2000), null);
        try {
            // The constructor runs only for its side effect, so that findHandler below can find
            // the SNMP handler.
            new VlSUPerModulationLevelCountersEntry(); // registers its SNMP handler
            List<VlSUPerModulationLevelCountersEntry> rows = NetworkDomainObjectAccessHandlerRegistry
                    .findHandler(VlSUPerModulationLevelCountersEntry.class, SNMP.class).fetch(su, access, "BS", "*");
            // The stub data holds eight rows, and row key "1" is the one changed above.
            assertEquals(8, rows.size());
            VlSUPerModulationLevelCountersEntry first = rows.get(0);
            assertEquals("1", first.getRowKey());
            // The value is compared as a long; a count read as a signed int would wrap to
            // 3000000000 − 2^32 = −1294967296 and fail here.
            assertTrue(String.valueOf(first.getBrzaccVLSUPerModulationLevelCountersTxSuccess()),
                    first.getBrzaccVLSUPerModulationLevelCountersTxSuccess() >= 3000000000L);
        } finally {
            // The session is closed before the agent stops, and both run even when an assertion
            // fails.
            access.close();
            unit.stop();
        }
    }
}
