/*
 * Opens the SU editor, via OpenSUEditorContainer, on a newly created blank VlSU. When the manager
 * view is an EntityChangeListener it is passed in as the callback for changes. The action is
 * offered whatever the selection is.
 */
package com.melletec.vl.gui.managers;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.model.Equipment;
import com.melletec.services.ServiceException;
import com.melletec.vl.model.VlSU;

import java.io.Serializable;
import java.util.List;

public class CraftOpenSUManagerAction extends ManagerAction implements Serializable {
    /**
     * Translation bundle for this action, handed out by getI18n.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftOpenSUManagerAction.class);

    public CraftOpenSUManagerAction() {
        // The name and category are stored in the ManagerAction fields the framework reads.
        super.name = "OpenSU";
        super.category = 1;
    }

    /**
     * @return always true
     */
    public boolean isEnabled(List<Serializable> selection) {
        // The selection is not consulted.
        return true;
    }

    @Override
    public void performAction(ManagerView manager) {
        try {
            // The callback stays null when the manager view does not listen for entity changes,
            // and the null is still passed to the editor.
            EntityChangeListener<Equipment> callback = null;
            if (manager instanceof EntityChangeListener) {
                callback = (EntityChangeListener<Equipment>) manager;
            }
            // A new VlSU is created reflectively for each call, and the container is not kept
            // after its constructor returns.
            new OpenSUEditorContainer((Equipment) VlSU.class.newInstance(), callback);
        } catch (ServiceException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
    }

    public Internationalizer getI18n() {
        return i18n;
    }
}
