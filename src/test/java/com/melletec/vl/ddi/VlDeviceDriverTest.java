/*
 * Checks that VlDeviceDriver.createEquipment builds a VL unit of the requested class from an SNMP
 * management interface. It also checks that the simple station synchronization strategy copies
 * system info into an SU, and that VlEquipmentIdentity matches a system object ID against a unit
 * class. Passing no SNMP interface makes createEquipment throw ServiceException.
 */
package com.melletec.vl.ddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melletec.model.SNMPManagementInterface;
import com.melletec.services.ServiceException;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import org.junit.Test;

public class VlDeviceDriverTest {

    private final VlDeviceDriver driver = new VlDeviceDriver();

    private static SNMPManagementInterface agent(String ip) {
        // Every unit the tests create shares these settings; only the address differs.
        return new SNMPManagementInterface(ip, 161, "public", "private", 3, 10000L);
    }

    @Test
    public void createsTheRequestedUnitWithItsBaseStationConfiguration() throws Exception {
        VlEquipment au = (VlEquipment) driver.createEquipment(agent("127.0.0.2"), "au1", VlAU.class);
        VlEquipment rb = (VlEquipment) driver.createEquipment(agent("127.0.0.3"), "rb1", VlRB.class);

        assertTrue(au instanceof VlAU);
        assertEquals(VlEquipment.VlBasicTypeAU, au.getBasicType());
        // The new AU is manageable with state 1, while the RB below reports isUnmanageable.
        assertEquals(1, au.getManageableState());
        // The EUID is the agent's IP address, and the model stays unknown until system data is
        // read.
        assertEquals("127.0.0.2", au.getEUID());
        assertEquals("au1", au.getName());
        assertEquals(VlEquipment.VlStringTypeUnknown, au.getModel());
        assertEquals("BS", au.findCurrentConfiguration().findPrimaryNetworkResourceConfiguration().getName());

        assertTrue(rb instanceof VlRB);
        assertEquals(VlEquipment.VlStringTypeRB, rb.basicTypeToString());
        assertTrue(rb.isUnmanageable());
    }

    @Test(expected = ServiceException.class)
    public void refusesAManagementInterfaceOtherThanSnmp() throws Exception {
        // A null interface is not an SNMP one, so the driver refuses it.
        driver.createEquipment(null, "x", VlSU.class);
    }

    @Test
    public void unitTypeAndSoftwareComeFromTheSystemData() {
        VlSU su = new VlSU();
        VlSysInfoScalar sysInfo = new VlSysInfoScalar();
        sysInfo.setBrzaccVLUnitType(VlEquipment.VlType_su_6_BD);
        sysInfo.setBrzaccVLRunningSoftwareVersion("6.5.2");
        sysInfo.setBrzaccVLAUSSupportSU54(1);

        // The strategy is built with a null second argument. processVlSysInfoScalarChange alone
        // copies the unit type, running software and SU54 support into the SU.
        new VlSimpleStationSynchronizationStrategy(su, null).processVlSysInfoScalarChange("0", sysInfo);

        assertEquals(VlEquipment.VlType_su_6_BD, su.getType());
        assertEquals(VlEquipment.VlStringType_su_6_BD, su.getModel());
        assertEquals("6.5.2", su.getFirmwareVersion());
        assertEquals(1, su.getSu54Support());
        assertTrue(su.hasSupportedRunningSWVersion());

        // an unknown code leaves the model unknown
        sysInfo.setBrzaccVLUnitType(99);
        // The same SU is reused, so this shows that the model is set back to unknown rather than
        // keeping the earlier value.
        new VlSimpleStationSynchronizationStrategy(su, null).processVlSysInfoScalarChange("0", sysInfo);
        assertEquals(VlEquipment.VlStringTypeUnknown, su.getModel());
    }

    @Test
    public void systemObjectIdMustMatchTheUnitClass() {
        // The ID is the identity root plus "11". It matches VlSU and not VlAU, and a null ID is
        // rejected without an exception.
        String suId = VlEquipmentIdentity.SysObjectIDRoot + "11";
        assertTrue(VlEquipmentIdentity.isValidIdentity(VlSU.class, suId));
        assertFalse(VlEquipmentIdentity.isValidIdentity(VlAU.class, suId));
        assertFalse(VlEquipmentIdentity.isValidIdentity(VlBU.class, null));
    }
}
