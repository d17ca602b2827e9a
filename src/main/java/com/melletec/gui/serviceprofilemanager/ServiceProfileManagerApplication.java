/*
 * Registers the service profile manager as an application: createView builds a generic
 * TypeManagerView for the "ServiceProfile" type and gives it the same translated title that
 * getTitle returns. No accelerator, icon or mnemonic is offered, and craft, enterprise and
 * multiple instances are all allowed.
 */
package com.melletec.gui.serviceprofilemanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.TypeManagerView;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class ServiceProfileManagerApplication implements Application {

  private static final Internationalizer i18n = Internationalizer.getInternationalizer(ServiceProfileManagerApplication.class);

  /**
   * Holds only the view from the latest createView call; each call replaces it.
   */
  TypeManagerView view;

  public View createView() {
    view = new TypeManagerView("ServiceProfile");
    view.setTitle(getTitle());

    return view;
  }

  public KeyStroke getAccelerator() {
    return null;
  }

  public Icon getIcon() {
    return null;
  }

  public int getMnemonic() {
    return 0;
  }

  public String getName() {
    return i18n.translateString("ServiceProfileManagerApplication");
  }

  public String getTitle() {
    return i18n.translateString("ServiceProfileManager");
  }

  public boolean isCraftAllowed() {
    return true;
  }

  public boolean isEnterpriseAllowed() {
    return true;
  }

  public boolean isMultiInstance() {
    return true;
  }

}
