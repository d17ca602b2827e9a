/*
 * Selector view for equipment that builds its own VlEquipmentSelectorConfig, registers itself on
 * it as the selector listener, and takes its column titles and row provider from the inherited
 * config.
 */
package com.melletec.vl.gui.selectors.equipment;

import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.selectors.GenericSelfContainedSelectorView;
import com.melletec.vl.model.VlEquipment;

public class VlEquipmentSelectorView extends GenericSelfContainedSelectorView<VlEquipment> {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlEquipmentSelectorView.class);

    public VlEquipmentSelectorView(String selectorName, String userData) {
        super();
    }

    public EntityManagerConfig initConfigAndSetSelectionListener() {
        // A fresh config is built on every call, so each call yields a separate config.
        VlEquipmentSelectorConfig vlConfig = new VlEquipmentSelectorConfig();
        vlConfig.setSelectorListener(this);

        return vlConfig;
    }

    public String[] getColumnNames() {
        return config.getColumnTitles();
    }

    public EntityManagerRowProvider getEntityRowProvider() {
        // The cast only succeeds while the inherited config holds a VlEquipmentSelectorConfig,
        // such as the one initConfigAndSetSelectionListener builds; any other type throws
        // ClassCastException.
        EntityManagerRowProvider entityRowProvider = ((VlEquipmentSelectorConfig) config).getEntityRowProvider();
        return entityRowProvider;
    }

    @Override
    public String getTitle() {
        // The title is this class's translation of the key VlEquipmentSelector.
        return i18n.translateString("VlEquipmentSelector");
    }
}
