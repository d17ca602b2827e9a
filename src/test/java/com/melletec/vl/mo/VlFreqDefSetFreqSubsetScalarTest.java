package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.model.VlAU;

import org.junit.Test;

/**
 * The frequency subset selection scalars written to a unit through its SNMP handler.
 */
public class VlFreqDefSetFreqSubsetScalarTest {

    @Test
    public void unsetSelectionIsLeftOutOfTheWrite() throws Exception {
        if (System.getProperty("com.melletec.platform") == null) {
            System.setProperty("com.melletec.platform", "local");
        }
        VlAU au = new VlAU();
        au.setFirmwareVersion("6.5.2");
        MOAccessSession access = MediationServiceRegistry.getMOSession(
                new SNMPManagementInterface("127.0.0.2", 161, "public", "private", 0, 2000), null);
        VlFreqDefSetFreqSubsetScalar unset = new VlFreqDefSetFreqSubsetScalar();
        VlAutoSubBandSelectScalar unsetAuto = new VlAutoSubBandSelectScalar();
        try {
            // nothing is set, so the SNMP write has no value to send and returns
            ManagedObjectAccessHandlerRegistry.findHandler(VlFreqDefSetFreqSubsetScalar.class, SNMP.class)
                    .update(au, access, "BS", unset);
            // the automatic sub-band selection takes the same 200 rewrite
            ManagedObjectAccessHandlerRegistry.findHandler(VlAutoSubBandSelectScalar.class, SNMP.class)
                    .update(au, access, "BS", unsetAuto);
        } finally {
            access.close();
        }
    }
}
