/*
 * Wraps a ManagerAction as a Swing AbstractAction bound to one manager view. It fixes the
 * translated label and icon at construction. It recomputes the enabled state from the view's
 * selection whenever it is told the selection changed. It forwards activation to the action with
 * that view.
 */
package com.melletec.gui.manager.generic;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;

import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.List;

import javax.swing.AbstractAction;

public class ManagerActionAdapter extends AbstractAction {
    private static final Internationalizer defaultI18N = Internationalizer.getInternationalizer(ManagerActionAdapter.class);

    private ManagerAction action;
    private ManagerView managerView;

    public ManagerActionAdapter(ManagerAction action, ManagerView managerView) {
        Internationalizer actionI18n = action.getI18n();
        
        String actionText;
        // The action's own translator is used only if it can translate the name. For example, an
        // action with no translator always gets its label from the class-level default.
        if (actionI18n != null && actionI18n.canTranslate(action.getName())) {
            actionText = actionI18n.translateString(action.getName());
        }
        else {
            actionText = defaultI18N.translateString(action.getName());
        }
        putValue(NAME, actionText);
        
        // Read once; a later change to the action's icon does not reach this Swing action.
        putValue(SMALL_ICON, action.getIcon());
        
        this.action = action;
        this.managerView = managerView;
    }
    
    /**
     * Must be called by whoever watches the view's selection, since the enabled state is not
     * updated automatically.
     */
    public void selectionChanged() {
        List<Serializable> selection = managerView.getSelection();
        selectionChanged(selection);
    }

    public void selectionChanged(List<Serializable> selection) {
        setEnabled(action.isEnabled(selection));
    }
    
    public void actionPerformed(ActionEvent e) {
        action.performAction(managerView);
    }
}
