/*
 * Base class for a command offered by a manager view. It carries a name, category, position and
 * hidden flag, plus an optional translator for the name. Subclasses decide when the command is
 * enabled for a selection and what it does. ManagerActionAdapter turns it into a Swing action.
 */
package com.melletec.gui.manager.generic;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;

import java.io.Serializable;
import java.util.List;

import javax.swing.Icon;

public abstract class ManagerAction {
    protected String name;
    protected int category;
    protected int position;
    protected boolean hidden;
    private Internationalizer i18n;
    
    
    
    /**
     * Package-private and final, so only code in this package can assign the name; the adapter
     * translates this name for display.
     */
    final void setName(String name) {
        this.name = name;
    }
    
    public final String getName() {
        return name;
    }
    
    final void setCategory(int category) {
        this.category = category;
    }
    
    public final int getCategory() {
        return category;
    }

    /**
     * Returns null by default, so the adapter shows no icon unless a subclass overrides this.
     */
    public Icon getIcon() {
        return null;
    }
    
    /**
     * Optional; when null, or unable to translate the name, the adapter falls back to its own
     * translator.
     */
    public void setI18n(Internationalizer i18n) {
        this.i18n = i18n;
    }

    public Internationalizer getI18n() {
        return i18n;
    }

    public abstract void performAction(ManagerView manageView);
    
    public abstract boolean isEnabled(List<Serializable> selection);
    
    public boolean isHidden() {
        return hidden;
    }
    
    public void setHidden(boolean isHidden) {
        this.hidden = isHidden;
    }
}
