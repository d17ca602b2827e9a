/*
 * Wraps VlSulEquipmentManagerConfig for selector use, passing Integer.MAX_VALUE to its constructor
 * and letting a name from setSelectorName replace the manager name.
 */
package com.melletec.vl.gui.selectors.equipment;

import com.melletec.vl.gui.managers.VlSulEquipmentManagerConfig;

public class VlSulEquipmentSelectorConfig extends VlSulEquipmentManagerConfig {
    private String selectorName;

    public VlSulEquipmentSelectorConfig() {
        super(Integer.MAX_VALUE);
    }

    public void setSelectorName(String selectorName) {
        this.selectorName = selectorName;
    }

    @Override
    protected String getManagerName() {
        // Null, as after construction, falls back to the inherited name.
        if (null != selectorName) {
            return selectorName;
        } else {
            return super.getManagerName();
        }
    }
}
