/*
 * Adds a new piece of equipment in three steps. The user picks an entity type in a selector
 * dialog, an instance of that type is opened in the equipment editor, and any equipment the editor
 * reports as added is passed to the manager view if the view listens for entity changes. The
 * action is offered only to users holding the add permission for equipment configuration.
 */
package com.melletec.vl.gui.managers;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityTypeSelectorContainer;
import com.melletec.gui.equipmentmanager.EquipmentEditorContainer;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.model.Equipment;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;

import java.io.Serializable;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class CraftNewManagerAction extends ManagerAction implements Serializable {

    /**
     * Translation bundle for this action, handed out by getI18n.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftNewManagerAction.class);

    public CraftNewManagerAction() {
        // The name and category are stored in the ManagerAction fields the framework reads.
        super.name = "CraftNew";
        super.category = 1;
    }

    /**
     * @return true if the user has permissions to add equipment
     */
    public boolean isEnabled(List<Serializable> selection) {
        // The selection plays no part; only the user's "add" permission on "Av:ConfigureEquipment"
        // decides.
        return Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "add");
    }

    @Override
    public void performAction(ManagerView manager) {
        // The window ancestor of the manager UI becomes the dialog parent, and it must be a JFrame
        // (or null) for this cast to succeed.
        EntityTypeSelectorContainer typeSelectorContainer = new EntityTypeSelectorContainer(
                "BreezeACCESS Equipment", (JFrame) SwingUtilities.getWindowAncestor(manager.getUI()));
        typeSelectorContainer.showDialog();

        // The selected type is read after showDialog returns; null means no type was chosen, and
        // then nothing more happens.
        Class selectedType = typeSelectorContainer.getSelectedEntityType();

        if (null != selectedType) {
            try {
                // Creates the instance reflectively, so the chosen class needs an accessible
                // no-argument constructor and must be an Equipment.
                EquipmentEditorContainer editorContainer = new EquipmentEditorContainer(
                        (Equipment) selectedType.newInstance());

                // A null result means nothing was added, so no listener is called.
                Equipment eq = editorContainer.getAddedEquipment();

                // Only manager views that implement EntityChangeListener hear about the new
                // equipment.
                if ((null != eq) && (manager instanceof EntityChangeListener)) {
                    EntityChangeListener<Equipment> listener = (EntityChangeListener<Equipment>) manager;
                    listener.entityAdded(eq);
                }
            } catch (ServiceException e) {
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    public Internationalizer getI18n() {
        return i18n;
    }
}
