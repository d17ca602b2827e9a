/*
 * Registers the location manager as an application. createView builds an EntityManagerView from a
 * new LocationManagerConfig and keeps it, the name comes from translation, and Ctrl+L is the
 * accelerator. It reports no icon and no mnemonic, and it allows multiple instances and both craft
 * and enterprise use.
 */
package com.melletec.gui.locationmanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.EntityManagerView;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class LocationManagerApplication implements Application 
{
    /**
     * Only createView assigns this field, and getTitle reads it, so getTitle throws
     * NullPointerException if it is called before createView.
     */
    EntityManagerView view;
    
    private final static Internationalizer i18n =  Internationalizer.getInternationalizer(LocationManagerApplication.class);
    
    @Override
    public View createView()
    {
        // Each call replaces the stored view, so getTitle follows the most recently created one.
        view = new EntityManagerView(new LocationManagerConfig());
        return view;
    }

    @Override
    public KeyStroke getAccelerator()
    {
        return KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK);
    }

    @Override
    public Icon getIcon() 
    {
        return null;
    }

    @Override
    public int getMnemonic() 
    {
        return 0;
    }

    @Override
    public String getName() 
    {
        return i18n.translateString("LocationManagerApplication");
    }

    @Override
    public String getTitle() 
    {
        return this.view.getTitle();
    }

    @Override
    public boolean isCraftAllowed() 
    {
        return true;
    }

    @Override
    public boolean isEnterpriseAllowed() 
    {
        return true;
    }

    @Override
    public boolean isMultiInstance() 
    {
        return true;
    }
}
