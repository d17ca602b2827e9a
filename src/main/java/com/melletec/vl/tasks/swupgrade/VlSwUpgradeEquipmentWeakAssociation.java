package com.melletec.vl.tasks.swupgrade;

import com.melletec.model.ManagedEntity;
import com.melletec.model.ManagedEntityWeakAssociation;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Weak association between VL sw upgrade tasks and equipment.
 */
@Entity
@Table(name = "VlSwUpgradeEqWA")
public class VlSwUpgradeEquipmentWeakAssociation extends
    ManagedEntityWeakAssociation {

    /**
     * Flag that determines if the target equipment will be upgraded.
     */
    private Boolean upgrade;

    /**
     * Default constructor for persistence.
     */
    protected VlSwUpgradeEquipmentWeakAssociation() {
    }

    /**
     * Constructor.
     * @param entity Source entity.
     */
    public VlSwUpgradeEquipmentWeakAssociation(ManagedEntity entity) {
        // upgrade stays null until setUpgrade is called; the view's setTargetEquipment always sets
        // it.
        super(entity);
    }

    /**
     * Get the upgrade flag of this target equipment.
     * @return True if this target equipment must be upgraded.
     */
    public Boolean getUpgrade() {
        // Boxed Boolean, so this returns null when no flag was set.
        return upgrade;
    }

    /**
     * Set the upgrade flag of this target equipment.
     * @param upgrade True if this target equipment must be upgraded.
     */
    public void setUpgrade(Boolean upgrade) {
        this.upgrade = upgrade;
    }
}
