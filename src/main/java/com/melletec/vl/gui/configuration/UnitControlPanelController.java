/*
 * Gathers the eight LED threshold rows of a UnitControlPanel into three maps keyed 1 to 8, holding
 * each row's type combo, mode combo and target text field. initThresholdMaps must run before
 * initThresholdCombos, which reads the maps and would otherwise find them null.
 * initThresholdCombos gives every row's type and mode combo a model built from the LedType and
 * LedThMode items.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.sul.constants.LedThMode;
import com.melletec.vl.mo.sul.constants.LedType;
import com.melletec.vl.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class UnitControlPanelController {

    private UnitControlPanel         panel;
    /**
     * Maps a row number (1 to 8) to that row's component. The keys match the loop bounds in
     * initThresholdCombos.
     */
    private Map<Integer, JComboBox>  mapComboTypes;
    private Map<Integer, JComboBox>  mapComboModes;
    private Map<Integer, JTextField> mapTextTarget;

    public UnitControlPanelController(UnitControlPanel panel) {
        this.panel = panel;
    }

    /**
     * Creates fresh maps on each call, so maps obtained earlier from the getters keep the old
     * instances.
     */
    public void initThresholdMaps() {
        mapComboTypes = new HashMap<>();
        mapComboModes = new HashMap<>();
        mapTextTarget = new HashMap<>();

        mapComboTypes.put(1, panel.getCmbTypeOne());
        mapComboTypes.put(2,panel.getCmbTypeTwo());
        mapComboTypes.put(3,panel.getCmbTypeThree());
        mapComboTypes.put(4,panel.getCmbTypeFour());
        mapComboTypes.put(5,panel.getCmbTypeFive());
        mapComboTypes.put(6,panel.getCmbTypeSix());
        mapComboTypes.put(7,panel.getCmbTypeSeven());
        mapComboTypes.put(8,panel.getCmbTypeEight());


        mapComboModes.put(1, panel.getCmbModeOne());
        mapComboModes.put(2,panel.getCmbModeTwo());
        mapComboModes.put(3,panel.getCmbModeThree());
        mapComboModes.put(4,panel.getCmbModeFour());
        mapComboModes.put(5,panel.getCmbModeFive());
        mapComboModes.put(6,panel.getCmbModeSix());
        mapComboModes.put(7,panel.getCmbModeSeven());
        mapComboModes.put(8,panel.getCmbModeEight());

        mapTextTarget.put(1,panel.getTxtTargetOne());
        mapTextTarget.put(2,panel.getTxtTargetTwo());
        mapTextTarget.put(3,panel.getTxtTargetThree());
        mapTextTarget.put(4,panel.getTxtTargetFour());
        mapTextTarget.put(5,panel.getTxtTargetFive());
        mapTextTarget.put(6,panel.getTxtTargetSix());
        mapTextTarget.put(7,panel.getTxtTargetSeven());
        mapTextTarget.put(8,panel.getTxtTargetEight());

    }

    public void initThresholdCombos() {
        // The item arrays are built once and shared by all eight rows.
        ComboItem[] ledTypes = EnumUtils.getComboItems(LedType.class);
        ComboItem[] ledThModes = EnumUtils.getComboItems(LedThMode.class);
        for(int i=1; i <=8 ; i++) {
            // A separate DefaultComboBoxModel per combo keeps each row's selection apart even
            // though the rows share one item array.
            mapComboTypes.get(i).setModel(new DefaultComboBoxModel(ledTypes));
            mapComboModes.get(i).setModel(new DefaultComboBoxModel(ledThModes));
        }
    }

    public Map<Integer, JComboBox> getMapComboTypes() {
        return mapComboTypes;
    }

    /**
     * A replaced map must still hold keys 1 to 8 before initThresholdCombos runs, because that
     * method fetches each key without a null check.
     */
    public void setMapComboTypes(Map<Integer, JComboBox> mapComboTypes) {
        this.mapComboTypes = mapComboTypes;
    }

    public Map<Integer, JComboBox> getMapComboModes() {
        return mapComboModes;
    }

    public void setMapComboModes(Map<Integer, JComboBox> mapComboModes) {
        this.mapComboModes = mapComboModes;
    }

    public Map<Integer, JTextField> getMapTextTarget() {
        return mapTextTarget;
    }

    public void setMapTextTarget(Map<Integer, JTextField> mapTextTarget) {
        this.mapTextTarget = mapTextTarget;
    }
}
