package com.melletec.vl.gui.managers;

import com.melletec.domain.logic.LicenseClient;
import com.melletec.domain.logic.LicenseHelper;
import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.model.Equipment;
import com.melletec.util.IpAddress;
import com.melletec.util.PlatformConfiguration;
import com.melletec.vl.ddi.VlEquipmentStateEnum;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.VlEquipmentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Row Provider for VL units
 * 
 */
public class VlEquipmentRowProvider extends EntityManagerRowProviderBase {
    /**
     * a local Internationalizer
     */
    public static Internationalizer i18n = Internationalizer.getInternationalizer(VlEquipmentRowProvider.class);
    
	private static final String NOT_APPLICABLE = "notApplicable";

    
    public VlEquipmentRowProvider(List<String> attributes) {
        super(attributes);
    }

    /**
     * Returns a list of strings containing the display values for this row
     */
    public List<String> getDisplayValues(EntityManagerRow entityRow) {
        List<String> ret = new ArrayList<String>(attributes.size());
        for(int i = 0; i < attributes.size(); i++) {
            Serializable val = entityRow.getAttributeValue(i);
            // Null values are shown as empty strings.
            ret.add( ((null != val) ? val.toString() : ""));
        }
        // Column 1 holds the type text from readAttributeValues, used as a translation key.
        ret.set(1, i18n.translateString(ret.get(1)));
        // Column 4 must hold an Integer here: the stored state, or the -5 and -10 markers that
        // readAttributeValues sets for unlicensed and unmanageable units.
        String state = state2String((Integer) entityRow.getAttributeValue(4));
        ret.set(4, i18n.translateString(state));
        return ret;
    }

    protected String readEntityId(Serializable entity){
        return String.valueOf(((Equipment)entity).getId());
    }

    /*
     * retrieve the attribute values of the row, with special handling for some columns
     * @param entity VlEquipment passed as Serializable
     */
    protected List<Serializable> readAttributeValues(Serializable entity) {
        // The fixed indexes 1 to 9 set below need at least ten attributes; with fewer, set throws
        // IndexOutOfBoundsException.
        List<Serializable> ret = new Vector<Serializable> (attributes.size()); // will replace the columns as driven by attributes
        for (String attribName : attributes) {
            if ("".equals(attribName)) {
                ret.add(null); // this makes an empty column
            } else {
                ret.add(readEntityAttributeValue(entity, attribName)); //can be null
            }
        } 

        // update special cases -- BE AWARE - these index values are tied to Attributes!
        // get other pertinent values
        VlEquipment equip = (VlEquipment) entity;
        ret.set(1, equip.typeToString());
        // A null address stays null instead of becoming an IpAddress.
        ret.set(2, ((null != ret.get(2)) ? new IpAddress((String)ret.get(2)) : null));
        String macAddress = VlGUIUtil.convertToMacDashed(equip.getMACAddress());
        ret.set(3, macAddress);
        // handle non-licensed and unmanageable states
        if (notLicensed(equip)) {
            ret.set(4, -5);
        } else if (isUnmanageble(equip)) {
            ret.set(4, -10);
        }

        String unitLocation = VlEquipmentUtil.getLocation(equip);
        ret.set(5, unitLocation);

        ret.set(6, equip.getFirmwareVersion());
        ret.set(7, equip.getHardwareRevision());
        String associatedUnit = VlGUIUtil.convertToMacDashed(equip.getAssociatedUnit());
        ret.set(8, associatedUnit);
        ret.set(9, equip.getWiAP());
        
        return ret;
    }
    
    
    protected static String state2String(int state) {
        return VlEquipmentStateEnum.toString(state);
    }

    
    private static boolean notLicensed(VlEquipment equip) {
        // Debug platforms check the licence through LicenseHelper instead of the LicenseClient
        // instance.
        if (PlatformConfiguration.isDebugPlatform()) {
            return !LicenseHelper.isLicensed(equip);
        }
        return !LicenseClient.getInstance().isLicensed(equip);
    }

    
    private static boolean isUnmanageble(VlEquipment equip) {
        return VlEquipmentUtil.isUnmanageble(equip);
    }
}
