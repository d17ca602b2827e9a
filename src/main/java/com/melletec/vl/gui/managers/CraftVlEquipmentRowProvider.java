/*
 * Turns one VL equipment into the list of cell values for its table row. It first reads each named
 * attribute, with a null for every unnamed one, so positions match the attribute list. It then
 * overwrites the type, IP, MAC, firmware and hardware positions with values taken from the
 * equipment object.
 */
package com.melletec.vl.gui.managers;

import com.melletec.util.IpAddress;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.model.VlEquipment;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class CraftVlEquipmentRowProvider extends VlEquipmentRowProvider {

    /**
     * @param attributes (not {@code NULL})
     */
    public CraftVlEquipmentRowProvider(List<String> attributes) {
        // Attribute names are kept in column order, and the value list built from them is indexed
        // by column.
        super(attributes);
    }

    @Override
    protected List<Serializable> readAttributeValues(Serializable entity) {
        // Holds one value per attribute, in the same order as the attributes.
        List<Serializable> ret = new Vector<Serializable>(attributes.size());
        for (String attribName : attributes) {
            // An empty attribute name has nothing to read. Adding null keeps later values at their
            // column index.
            if (!"".equals(attribName)) {
                ret.add(readEntityAttributeValue(entity, attribName));
            } else {
                ret.add(null); 
            }
        }

        //VlEquipment position 1 - TypeAndModel
        VlEquipment vlEquipment = (VlEquipment)entity;
        // The entity must be a VlEquipment and the list must hold at least seven entries, since
        // positions up to 6 are replaced.
        ret.set(1, vlEquipment.typeToString());

        //VlEquipment position 2 - IPAddress
        String serializable = (String) ret.get(2);
        // The IP attribute is expected to be a String; it is wrapped in IpAddress, and null stays
        // null.
        ret.set(2, (null != serializable) ? new IpAddress(serializable) : null);

        //VlEquipment position 3 - MACAddress
        String macAddress = VlGUIUtil.convertToMacDashed(vlEquipment.getMACAddress());
        // The MAC value comes from the equipment itself, converted by
        // VlGUIUtil.convertToMacDashed.
        ret.set(3, macAddress);

        //VlEquipment position 5 - RunningSWVersion
        ret.set(5, vlEquipment.getFirmwareVersion());

        //VlEquipment position 6 - HWRevision
        ret.set(6, vlEquipment.getHardwareRevision());

        // Positions 0 (Name) and 4 (State) keep the values read by attribute name.
        return ret;
    }
}
