/*
 * Turns Equipment entities into rows for the generic entity manager table. readAttributeValues
 * rewrites the base class's raw values at fixed positions, and getDisplayValues later turns the
 * stored row into text. A null state left by the first is therefore read as unlicensed by the
 * second. Licensing is checked through the LicenseClient singleton.
 */
package com.melletec.gui.equipmentmanager;

import com.melletec.domain.logic.LicenseClient;
import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.Location;
import com.melletec.util.IpAddress;

import java.io.Serializable;
import java.util.List;

public class EquipmentRowProviderClient extends EntityManagerRowProviderBase {

    public static Internationalizer i18n = Internationalizer.getInternationalizer(EquipmentRowProviderClient.class);

    /**
     * @see com.melletec.gui.manager.generic.EntityManagerRowProviderBase#readAttributeValues(java.io.Serializable)
     */
    @Override
    protected List<Serializable> readAttributeValues(Serializable entity) {
        List<Serializable> ret = super.readAttributeValues(entity);
        
        // Positions are fixed: the attribute list needs at least six entries, with a String at 3
        // and a Location at 4, or the set calls and casts fail. Position 1 becomes the runtime
        // class name, 3 an IpAddress and 4 the location name.
        ret.set(1, entity.getClass().getName());
        ret.set(3, null != ret.get(3) ? new IpAddress((String) ret.get(3)) : null);
        ret.set(4, null != ret.get(4) ? ((Location) ret.get(4)).getName() : null);
        
        boolean licensed = LicenseClient.getInstance().isLicensed(entity);
        if (! licensed) {
            // If equipment is not licensed its state is null
            ret.set(5, (Integer)null);
        }
        
        return ret;
    }

    @Override
    protected String readEntityId(Serializable entity) {
        return String.valueOf(((Equipment) entity).getId());
    }

    public EquipmentRowProviderClient(List<String> attributes) {
        super(attributes);
    }

    /**
     * @see com.melletec.gui.manager.generic.EntityManagerRowProviderBase#getDisplayValues(com.melletec.entitymanager.EntityManagerRow)
     */
    @Override
    public List<String> getDisplayValues(EntityManagerRow entityRow) {
        List<String> ret = super.getDisplayValues(entityRow);
        ret.set(1, AllEquipmentManagerConfig.ddI18N.translateString(ret.get(1)));
        
        // Reads the stored row value, not the display text. A null shows the translated
        // "Unlicensed"; any other number is named by EquipmentStateEnum and that name is
        // translated.
        Integer state = (Integer) entityRow.getAttributeValue(5);
        
        if (null == state) {
            ret.set(5, i18n.translateString("Unlicensed"));
        } else {
            ret.set(5, i18n.translateString(EquipmentStateEnum.toString(state.intValue())));
        }
        
        return ret;
    }
}
