/*
 * Plugs the audit log manager into the application framework by wrapping a generic
 * EntityManagerView that is set up by AuditLogManagerConfig. The name comes from the translator,
 * and the title is read back from the view.
 */
package com.melletec.gui.auditlogmanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.EntityManagerView;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class AuditLogManagerApplication implements Application {
    private static final Internationalizer i18n = Internationalizer
            .getInternationalizer(AuditLogManagerApplication.class);

    /**
     * Set by createView and read by getTitle, so createView must run before getTitle, or getTitle
     * throws a NullPointerException.
     */
    EntityManagerView view;

    @Override
    public View createView() {
        // Each call builds a fresh view and replaces the previous reference, so getTitle always
        // reflects the most recently created instance.
        view = new EntityManagerView(new AuditLogManagerConfig());
        return view;
    }

    @Override
    public KeyStroke getAccelerator() {
        return null;
    }

    @Override
    public Icon getIcon() {
        return null;
    }

    @Override
    public int getMnemonic() {
        return 0;
    }

    @Override
    public String getName() {
        return i18n.translateString("AuditLogManagerApplication");
    }

    @Override
    public String getTitle() {
        return view.getTitle();
    }

    @Override
    public boolean isCraftAllowed() {
        return true;
    }

    @Override
    public boolean isEnterpriseAllowed() {
        return true;
    }

    @Override
    public boolean isMultiInstance() {
        return true;
    }

}
