/*
 * Gives indexed access to the panel's seven threshold rows by keeping three maps from row number 1
 * to 7: type combos, mode combos and target fields. It also fills every type and mode combo with
 * entries built from the LedType and LedThMode enums. The panel calls initThresholdMaps and then
 * initThresholdCombos. The maps stay null until the first of these runs, and initThresholdCombos
 * needs all keys 1 to 7 to be present.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.sul.constants.LedThMode;
import com.melletec.vl.mo.sul.constants.LedType;
import com.melletec.vl.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class CraftSulMultipleConfigUnitControlPanelController {

	/**
	 * Supplies the row widgets through its getters; it is fixed at construction.
	 */
	private CraftSulMultipleConfigUnitControlPanel panel;

	/**
	 * Keyed by row number; the keys match the row labels "1" to "7".
	 */
	private Map<Integer, JComboBox> mapComboTypes;
	private Map<Integer, JComboBox> mapComboModes;
	private Map<Integer, JTextField> mapTextTarget;

	public CraftSulMultipleConfigUnitControlPanelController(final CraftSulMultipleConfigUnitControlPanel panel) {
		this.panel = panel;
	}

	/**
	 * Allocates fresh maps on every call, discarding any that were set earlier through the
	 * setters.
	 */
	public void initThresholdMaps() {
		mapComboTypes = new HashMap<>();
		mapComboModes = new HashMap<>();
		mapTextTarget = new HashMap<>();

		mapComboTypes.put(1, panel.getCmbTypeOne());
		mapComboTypes.put(2, panel.getCmbTypeTwo());
		mapComboTypes.put(3, panel.getCmbTypeThree());
		mapComboTypes.put(4, panel.getCmbTypeFour());
		mapComboTypes.put(5, panel.getCmbTypeFive());
		mapComboTypes.put(6, panel.getCmbTypeSix());
		mapComboTypes.put(7, panel.getCmbTypeSeven());

		mapComboModes.put(1, panel.getCmbModeOne());
		mapComboModes.put(2, panel.getCmbModeTwo());
		mapComboModes.put(3, panel.getCmbModeThree());
		mapComboModes.put(4, panel.getCmbModeFour());
		mapComboModes.put(5, panel.getCmbModeFive());
		mapComboModes.put(6, panel.getCmbModeSix());
		mapComboModes.put(7, panel.getCmbModeSeven());

		mapTextTarget.put(1, panel.getTxtTargetOne());
		mapTextTarget.put(2, panel.getTxtTargetTwo());
		mapTextTarget.put(3, panel.getTxtTargetThree());
		mapTextTarget.put(4, panel.getTxtTargetFour());
		mapTextTarget.put(5, panel.getTxtTargetFive());
		mapTextTarget.put(6, panel.getTxtTargetSix());
		mapTextTarget.put(7, panel.getTxtTargetSeven());
	}

	/**
	 * The item arrays are built once and shared by all rows. Each combo still gets its own
	 * DefaultComboBoxModel, so choosing a value in one row leaves the others unchanged. If a key
	 * from 1 to 7 is missing, get returns null and the call throws NullPointerException.
	 */
	public void initThresholdCombos() {
		final ComboItem[] ledTypes = EnumUtils.getComboItemsForMultiple(LedType.class);
		final ComboItem[] ledThModes = EnumUtils.getComboItemsForMultiple(LedThMode.class);
		for (int i = 1; i <= 7; i++) {
			mapComboTypes.get(i).setModel(new DefaultComboBoxModel<>(ledTypes));
			mapComboModes.get(i).setModel(new DefaultComboBoxModel<>(ledThModes));
		}
	}

	/**
	 * Returns the map itself, so changes made by the caller are seen by this controller.
	 */
	public Map<Integer, JComboBox> getMapComboTypes() {
		return mapComboTypes;
	}

	/**
	 * A map set here is the one initThresholdCombos then uses, so it needs entries for keys 1 to
	 * 7.
	 */
	public void setMapComboTypes(final Map<Integer, JComboBox> mapComboTypes) {
		this.mapComboTypes = mapComboTypes;
	}

	public Map<Integer, JComboBox> getMapComboModes() {
		return mapComboModes;
	}

	public void setMapComboModes(final Map<Integer, JComboBox> mapComboModes) {
		this.mapComboModes = mapComboModes;
	}

	public Map<Integer, JTextField> getMapTextTarget() {
		return mapTextTarget;
	}

	public void setMapTextTarget(final Map<Integer, JTextField> mapTextTarget) {
		this.mapTextTarget = mapTextTarget;
	}
}
