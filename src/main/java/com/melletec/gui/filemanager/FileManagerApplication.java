/*
 * Registers the file manager as an application. createView builds a generic type manager view for
 * the "FileManager" type and gives it the translated title. The other methods report its names,
 * the absence of a mnemonic, accelerator and icon, and that it may run in several instances in
 * both enterprise and craft modes.
 */
package com.melletec.gui.filemanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.TypeManagerView;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class FileManagerApplication implements Application {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(FileManagerApplication.class);
    TypeManagerView view;

    @Override
    public View createView() {
        
        // Each call makes a fresh view and overwrites the field, since several instances may be
        // open.
        view = new TypeManagerView("FileManager");

        view.setTitle(getTitle());
        
        return view;
    }

    @Override
    public int getMnemonic() {
        return 0;
    }

    @Override
    public String getName() {
        return i18n.translateString("FileManagerApplication");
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
    public String getTitle() {
        return i18n.translateString("FileManager");
    }

    @Override
    public boolean isEnterpriseAllowed() {
        return true;
    }

    @Override
    public boolean isCraftAllowed() {
        return true;
    }

    @Override
    public boolean isMultiInstance() {
        return true;
    }

}
