/*
 * Registers the license manager as an application. createView builds an EntityManagerView from a
 * new LicenseManagerConfig and keeps it, so getTitle works only after createView has run. It
 * declares no accelerator, icon or mnemonic, is allowed in both craft and enterprise modes, and is
 * single-instance.
 */
package com.melletec.gui.licensemanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.EntityManagerView;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * License Manager Application.
 */
public class LicenseManagerApplication implements Application {

    private static final Internationalizer i18n
            = Internationalizer.getInternationalizer(LicenseManagerApplication.class);

    /**
     * Set by createView and read by getTitle.
     */
    EntityManagerView view;

    public View createView() {
        view = new EntityManagerView(new LicenseManagerConfig());
        return view;
    }

    public KeyStroke getAccelerator() {
        return null;
    }

    public Icon getIcon() {
        return null;
    }

    public int getMnemonic() {
        // The zero character means no mnemonic key.
        return '\0';
    }

    public String getName() {
        return i18n.translateString("LicenseManagerApplication");
    }

    public String getTitle() {
        return view.getTitle();
    }

    public boolean isCraftAllowed() {
        return true;
    }

    public boolean isEnterpriseAllowed() {
        return true;
    }

    public boolean isMultiInstance() {
        return false;
    }

}
