/*
 * Equipment manager configuration whose manager name can be replaced by a name set through
 * setSelectorName.
 */
package com.melletec.vl.gui.selectors.equipment;

import com.melletec.vl.gui.managers.VlEquipmentManagerConfig;

public class VlEquipmentSelectorConfig extends VlEquipmentManagerConfig {
    private String selectorName;

    public VlEquipmentSelectorConfig() {
        super(Integer.MAX_VALUE);
    }

    public void setSelectorName(String selectorName) {
        this.selectorName = selectorName;
    }

    @Override
    protected String getManagerName() {
        // Until setSelectorName gets a non-null value, the inherited manager name is returned.
        if (null != selectorName) {
            return selectorName;
        } else {
            return super.getManagerName();
        }
    }
}
