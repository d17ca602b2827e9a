/*
 * Abstract persisted base for software upgrade tasks: it holds the shared integer codes, a file
 * management policy and a list of equipment associations, each of which carries an upgrade flag.
 * getEquipment builds a map from the flagged equipment. Each flagged unit that is neither VlSU nor
 * VlRB becomes a key. Each flagged VlSU or VlRB goes into the list of its associated unit when
 * that unit is a key, or else under the null key. validate adds NoDevicesSelected unless at least
 * one association is flagged, and shouldUpgradeVL reports the flag of the first association whose
 * entity has a given id.
 */
package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Equipment;
import com.melletec.model.Task;
import com.melletec.model.Validatable;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;
import org.hibernate.validator.InvalidValue;

@Entity
public abstract class VlSoftwareUpgradeTaskBase extends Task implements
		Validatable {

	public static final int OP_NONE = 0;
	public static final int OP_LOAD_TO_SHADOW = 1;
	public static final int OP_RESET_AND_RUN_FROM_SHADOW = 2;
	public static final int OP_SET_RUNNING_VERSION_AS_MAIN = 3;
	
	public static final int FILE_IGNORE=0;
	public static final int FILE_RESET_TO_MAIN_VERSION=1;
	public static final int FILE_SET_RUNNING_AS_MAIN = 2;
	
	public static final int LOADING_POLICY_ALWAYS = 0;
	public static final int LOADING_POLICY_VERSION_NOT_EXIST_IN_DEVICE = 1;
	
	public static final int SEL_AU = 0; //!!!!!!!!!!!!!!! DONT CHANGE THE VALUES !!!!!!!!!!!!!!!!!!
	public static final int SEL_BU = 1; //!!!!!!!!!!!!!!! DONT CHANGE THE VALUES !!!!!!!!!!!!!!!!!!
	public static final int SEL_SU = 2; //!!!!!!!!!!!!!!! DONT CHANGE THE VALUES !!!!!!!!!!!!!!!!!!
	public static final int SEL_RB = 3; //!!!!!!!!!!!!!!! DONT CHANGE THE VALUES !!!!!!!!!!!!!!!!!!
	public static final int SEL_ALL = 4; // !!!!!!!!!!!!!!! DONT CHANGE THE VALUES !!!!!!!!!!!!!!!!!
	
	/**
	 * Sentinel file name that the subclass compares without regard to case.
	 */
	public static final String FILE_NAME_NONE = "none";
	
	/**
	 * Starts as FILE_IGNORE, one of the FILE_ codes above.
	 */
	private Integer fileManagementPolicy = FILE_IGNORE;
	
	/**
	 * Only getTargetEquipment creates this list when it is null; getEquipment,
	 * hasEquipUnitsToUpgrade and shouldUpgradeVL iterate the field directly, so it must be set or
	 * fetched through the getter before they run.
	 */
	private List<VlSwUpgradeEquipmentWeakAssociation> targetEquipment;

	/**
	 * Transient, so the grouping is rebuilt on each call and never stored.
	 */
	@Transient
	public Map<VlEquipment, List<VlEquipment>> getEquipment() {
		List<VlEquipment> otherSUsAndRBs = new ArrayList<VlEquipment>();
		Map<VlEquipment, List<VlEquipment>> vlDevices = new HashMap<VlEquipment, List<VlEquipment>>();
		List<VlEquipment> auList = new ArrayList<VlEquipment>();
		List<VlEquipment> suAllList = new ArrayList<VlEquipment>();

		// Associations with the flag off are skipped, and every flagged entity is cast to
		// VlEquipment.
		for (VlSwUpgradeEquipmentWeakAssociation assoc : targetEquipment) {
			Equipment equipment = (Equipment) assoc.getEntity();
			if (assoc.getUpgrade()) {
				VlEquipment vlEquipment = (VlEquipment) equipment;
				if (((vlEquipment instanceof VlSU))
						|| ((vlEquipment instanceof VlRB))) {
					suAllList.add(vlEquipment);
				} else {
					auList.add(vlEquipment);
				}
			}
		}
		for (VlEquipment auEquip : auList) {
			List<VlEquipment> suAssocList = new ArrayList<VlEquipment>();
			// Each unit gets an empty list up front, so it appears as a key even when nothing is
			// attached to it.
			vlDevices.put(auEquip, suAssocList);
		}

		// Example: an SU whose associated AU is flagged goes into that AU's list; if that AU is
		// unflagged or absent, lookup yields null and the SU goes to otherSUsAndRBs.
		for (VlEquipment equipment : suAllList) {
			VlEquipment associatedEq = getAssociatedAUOrBU(equipment);
			if (null == associatedEq) {
				otherSUsAndRBs.add(equipment);
			} else {
				List<VlEquipment> suAssocList = vlDevices.get(associatedEq);
				if (null == suAssocList) {
					otherSUsAndRBs.add(equipment);
				} else {
					suAssocList.add(equipment);
					// The list was already changed in place, so this put only stores the same list
					// again.
					vlDevices.put(associatedEq, suAssocList);
				}
			}
		}

		// The null key is added only when at least one unit has no matching key; HashMap accepts a
		// null key.
		if (!otherSUsAndRBs.isEmpty())
			vlDevices.put(null, otherSUsAndRBs);

		return vlDevices;
	}

	private VlEquipment getAssociatedAUOrBU(VlEquipment equipment) {

		if (equipment instanceof VlSU) {
			VlSU su = (VlSU) equipment;
			return su.getAssociatedAU();
		} else {// RB
			// Anything that is not a VlSU is cast to VlRB; getEquipment only passes in units it
			// sorted as VlSU or VlRB.
			VlRB rb = (VlRB) equipment;
			return rb.getAssociatedBU();
		}
	}

	@Transient
	private boolean hasEquipUnitsToUpgrade(VlEquipment bs) {
		for (VlSwUpgradeEquipmentWeakAssociation assoc : targetEquipment) {
			if (!assoc.getUpgrade())
				continue;
			Equipment equipment = (Equipment) assoc.getEntity();
			VlEquipment vl = (VlEquipment) equipment;
			if (vl.getId() == bs.getId()) {
				return true;
			}
		}
		return false;
	}

	
	@Override
	public void validate(List<InvalidValue> invalidValues) {
		Internationalizer i18n = Internationalizer
				.getInternationalizer(VlSoftwareUpgradeTaskBase.class);
		super.validate(invalidValues);
		// Uses the getter, so a null list counts as empty and produces NoDevicesSelected; the loop
		// stops at the first flagged association.
		for (VlSwUpgradeEquipmentWeakAssociation assoc : getTargetEquipment()) {
			if (assoc.getUpgrade())
				return; // OK at least one unit is checked.
		}
		invalidValues.add(new InvalidValue(i18n.translateString("NoDevicesSelected"),
				VlSoftwareUpgradeTaskBase.class, "", "", this));
	}
	
	/**
	 * With cascade ALL plus DELETE_ORPHAN, an association removed from this list is deleted along
	 * with the task's save; the links are kept in the named join table.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinTable(name = "VlSwUpgrTask_EquipmentWAssoc")
	@Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public List<VlSwUpgradeEquipmentWeakAssociation> getTargetEquipment() {
		// Creates the list on first access, so callers of the getter never see null.
		if (targetEquipment == null) {
			targetEquipment = new ArrayList<VlSwUpgradeEquipmentWeakAssociation>();
		}
		return targetEquipment;
	}

	public void setTargetEquipment(
			List<VlSwUpgradeEquipmentWeakAssociation> targetEquipment) {
		this.targetEquipment = targetEquipment;
	}

	public Integer getFileManagementPolicy() {
		return fileManagementPolicy;
	}

	public void setFileManagementPolicy(Integer fileManagementPolicy) {
		this.fileManagementPolicy = fileManagementPolicy;
	}

	@Transient
	public boolean shouldUpgradeVL(VlEquipment bs) {
		// search each VL.
		for (VlSwUpgradeEquipmentWeakAssociation assoc : targetEquipment) {
			Equipment equipment = (Equipment) assoc.getEntity();
			// The first matching association decides, so a later duplicate for the same equipment
			// is ignored; no match gives false.
			if(equipment.getId() == bs.getId())
				return assoc.getUpgrade();
		}
		return false;
	}
}
