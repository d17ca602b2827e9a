/*
 * Offers a manager action that opens cut through on the first equipment associated with a single
 * selected VL unit. isEnabled enables the action only for one selection whose basic type is not 1,
 * whose state is OPERATIONAL_UP, whose associated unit class supports cut through, and whose first
 * associated unit has state 0. performAction repeats the same lookup, and failures appear in
 * message boxes.
 */
package com.melletec.vl.gui.managers;

import com.melletec.ddi.CutThroughNotSupportedException;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.util.CutThroughPluginUtil;
import com.melletec.util.MessageBox;
import com.melletec.vl.model.VlEquipment;

import java.io.Serializable;
import java.util.List;

/**
 * Manager action to launch cut through to the unit associated with the selected VL equipment.
 */
public class VlAssociatedUnitCutThroughManagerAction extends ManagerAction {

	public static final Internationalizer i18n = Internationalizer.getInternationalizer(VlAssociatedUnitCutThroughManagerAction.class);

	
	public VlAssociatedUnitCutThroughManagerAction() {
		super.name = "CutThroughAssocUnit";
		super.category = 1;
	}
	
	@Override
	public boolean isEnabled(List<Serializable> selection) {
		boolean isEnabled=true;
		// Exactly one item must be selected, which also keeps get(0) off an empty list.
		if(selection.size()!=1)
			return false;
		
		VlEquipment eq = (VlEquipment) selection.get(0);
		
		//VL of basic type 1 cannot launch cut through
		if((1 == eq.getBasicType()))
			isEnabled = false;
		
		//VL must be in state 0 to launch cut through
		if((EquipmentStateEnum.OPERATIONAL_UP != eq.getState()))
			isEnabled = false;
		
		//Cut Through is not supported for unit type 
		if (!CutThroughPluginUtil.isCutThroughSupported(eq.getClassOfAssociatedEquipment()))
			isEnabled = false;
		
		// The emptiness test comes before get(0) and short-circuits, so a unit without
		// associations is disabled rather than failing.
		return (isEnabled && !eq.getAssociatedEquipments().isEmpty() && 0 == ((VlEquipment) eq.getAssociatedEquipments().get(0)).getState());
	}

	@Override
	public void performAction(ManagerView manager) {
		@SuppressWarnings("unchecked")
		List<Serializable> selection = manager.getSelection();
		// The action relies on isEnabled having returned true, so the selection holds one
		// VlEquipment with at least one associated unit.
		VlEquipment eq = (VlEquipment) selection.get(0);
		
		try {
			CutThroughPluginUtil.performCutThrough((Equipment) eq.getAssociatedEquipments().get(0));
		} catch (CutThroughNotSupportedException e) {
			// An unsupported cut through shows the exception's own message as an alert; any other
			// exception gets a generic error box.
			MessageBox.Alert.quickShow(e.getMessage());
		} catch (Exception e) {
			MessageBox.Error.quickShow("Failed to launch cut through!");
		}
	}

	@Override
	public Internationalizer getI18n() {
		return i18n;
	}

}
