/*
 * Registers the About screen as an application entry. It builds an AboutView on request and offers
 * the A mnemonic and Ctrl+A to open it. It translates its display name and reports itself as
 * single-instance and allowed in both craft and enterprise modes, with no DD to check.
 */
package com.melletec.gui.about;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class AboutApplication implements Application {

  private static final Logger logger = Logger.getLogger(AboutApplication.class);
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(AboutApplication.class);

  /**
   * Set only by createView, so getTitle must not run before createView or it dereferences null.
   */
  AboutView view;

  public View createView() {
    view = new AboutView();
    return view;
  }

  public Icon getIcon() {
    return null;
  }

  public String getTitle() {
    return view.getTitle();
  }

  public int getMnemonic() {
    return KeyEvent.VK_A;
  }

  public KeyStroke getAccelerator() {
    return KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK);
  }

  public String getName() {
    return i18n.translateString("AboutApplication");
  }

  public boolean isMultiInstance() {
    return false;
  }

  public boolean isCraftAllowed() {
    return true;
  }

  public boolean isEnterpriseAllowed() {
    return true;
  }

  /**
   * Returns true whatever showAlert is, so no alert is ever raised from here.
   */
  public boolean checkDDInstalled(boolean showAlert) {
    return true; // no associated DD
  }
}
