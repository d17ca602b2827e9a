/*
 * Opens SetIPEditorContainer on a newly created blank VlSU. Any failure is printed to standard
 * error and the action simply ends.
 */
package com.melletec.vl.gui.managers;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.model.Equipment;
import com.melletec.services.ServiceException;
import com.melletec.vl.model.VlSU;

import java.io.Serializable;
import java.util.List;

public class CraftSetIPManagerAction extends ManagerAction implements Serializable {
    /**
     * Translation bundle for this action, handed out by getI18n.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSetIPManagerAction.class);

    public CraftSetIPManagerAction() {
        // The name and category are stored in the ManagerAction fields the framework reads.
        super.name = "SetIP";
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
            // A new VlSU is created reflectively for each call, and the container is not kept
            // after its constructor returns.
            new SetIPEditorContainer((Equipment) VlSU.class.newInstance());
        } catch (ServiceException e) {
            // All three failure kinds only print a stack trace; nothing reaches the user.
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public Internationalizer getI18n() {
        return i18n;
    }
}
