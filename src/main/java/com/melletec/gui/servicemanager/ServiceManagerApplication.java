/*
 * Plugs the service manager into the application framework: createView builds a TypeManagerView
 * for the "Service" type and keeps it, and getTitle reads the title back from that view. The
 * application has no accelerator or icon, is allowed in both craft and enterprise modes, and may
 * run as several instances.
 */
package com.melletec.gui.servicemanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.TypeManagerView;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class ServiceManagerApplication implements Application
{
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(ServiceManagerApplication.class);
  /**
   * Set by createView and null until then, so getTitle must not be called before createView. Each
   * createView call replaces it, so the title always comes from the latest view.
   */
  TypeManagerView view;
  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#createView()
   */
  public View createView()
  {
    view = new TypeManagerView("Service");
    view.setTitle(i18n.translateString("ServiceManager"));
    return view;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#getAccelerator()
   */
  public KeyStroke getAccelerator()
  {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#getIcon()
   */
  public Icon getIcon()
  {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#getMnemonic()
   */
  public int getMnemonic()
  {
    return 0;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#getName()
   */
  public String getName()
  {
    return i18n.translateString("ServiceManagerApplication");
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#getTitle()
   */
  public String getTitle()
  {
    return view.getTitle();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#isCraftAllowed()
   */
  public boolean isCraftAllowed()
  {
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#isEnterpriseAllowed()
   */
  public boolean isEnterpriseAllowed()
  {
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.melletec.gui.Application#isMultiInstance()
   */
  public boolean isMultiInstance()
  {
    return true;
  }

}
