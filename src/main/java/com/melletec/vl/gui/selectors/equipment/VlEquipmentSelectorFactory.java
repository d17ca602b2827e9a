/*
 * Builds selector views for equipment; each createSelector call returns a new
 * VlEquipmentSelectorView, and the requested base class is not used.
 */
package com.melletec.vl.gui.selectors.equipment;

import com.melletec.gui.SelectorFactory;
import com.melletec.gui.SelectorView;
import com.melletec.vl.model.VlEquipment;

public class VlEquipmentSelectorFactory implements SelectorFactory<VlEquipment> {

    public SelectorView<VlEquipment> createSelector(Class<? extends VlEquipment> baseClass, String selectorName,
            String userData) {
        return new VlEquipmentSelectorView(selectorName, userData);
    }
}
