/*
 * Defines the performance-viewer application entry: it builds an entity manager view from a
 * performance-viewer configuration and reports fixed metadata (no icon, accelerator or mnemonic,
 * and allowed in both craft and enterprise modes). The title is taken from the view it created.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.EntityManagerView;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class PerformanceApplication implements Application {

    private final static Internationalizer i18n = Internationalizer.getInternationalizer(PerformanceApplication.class);

    /**
     * Set by createView; getTitle reads it, so createView must run before getTitle is called.
     */
    EntityManagerView view;

    /**
     * @see com.melletec.gui.Application#createView()
     */
    public View createView() {
        // Each call builds a fresh view and replaces the field, so getTitle reflects only the most
        // recently created instance; multiple instances are allowed.
        view = new EntityManagerView(new PerformanceViewerManagerConfig());
        return view;
    }

    /**
     * @see com.melletec.gui.Application#getAccelerator()
     */
    public KeyStroke getAccelerator() {
        return null;
    }

    /**
     * @see com.melletec.gui.Application#getIcon()
     */
    public Icon getIcon() {
        return null;
    }

    /**
     * @see com.melletec.gui.Application#getMnemonic()
     */
    public int getMnemonic() {
        return 0;
    }

    /**
     * @see com.melletec.gui.Application#getName()
     */
    public String getName() {
        // The display name is looked up through the internationalizer.
        return i18n.translateString("PerformanceApplication");
    }

    /**
     * @see com.melletec.gui.Application#getTitle()
     */
    public String getTitle() {
        return view.getTitle();
    }

    /**
     * @see com.melletec.gui.Application#isCraftAllowed()
     */
    public boolean isCraftAllowed() {
        return true;
    }

    /**
     * @see com.melletec.gui.Application#isEnterpriseAllowed()
     */
    public boolean isEnterpriseAllowed() {
        return true;
    }

    /**
     * @see com.melletec.gui.Application#isMultiInstance()
     */
    public boolean isMultiInstance() {
        return true;
    }
}
