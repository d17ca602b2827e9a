/*
 * Persists, in table VlSulSwUpgradeEqWA, a weak reference to one managed entity plus a Boolean
 * upgrade flag; the view creates one per equipment node and copies the node's selected state into
 * the flag.
 */
package com.melletec.vl.tasks.swupgrade.sul;

import com.melletec.model.ManagedEntity;
import com.melletec.model.ManagedEntityWeakAssociation;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="VlSulSwUpgradeEqWA")
public class VlSulSwUpgradeEquipmentWeakAssociation extends ManagedEntityWeakAssociation {

	private Boolean upgrade;
	
	/**
	 * JPA needs this no-argument constructor to instantiate loaded rows.
	 */
	protected VlSulSwUpgradeEquipmentWeakAssociation(){}

	public VlSulSwUpgradeEquipmentWeakAssociation(ManagedEntity entity) {
		super(entity);
	}
	
	public Boolean getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(Boolean upgrade) {
		this.upgrade = upgrade;
	}

}
