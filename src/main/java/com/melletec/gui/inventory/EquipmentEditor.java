/*
 * Callers set the equipment class name and then launch the editor over a parent window.
 */
package com.melletec.gui.inventory;

import java.awt.Window;

public interface EquipmentEditor {

    void setSelectedEquipmentClass(String equipmentClassName);
    void launchEditor(Window parent);

}
