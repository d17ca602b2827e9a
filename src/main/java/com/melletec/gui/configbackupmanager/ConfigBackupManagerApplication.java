/*
 * Plugs the configuration backup manager into the GUI as an application. createView builds an
 * EntityManagerView over a new ConfigBackupManagerConfig and keeps it in the view field. getTitle
 * reads the title back from that view, so createView must run before getTitle. The other methods
 * return fixed settings: several instances allowed, no icon, mnemonic or accelerator, and access
 * in both craft and enterprise modes.
 */
package com.melletec.gui.configbackupmanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.EntityManagerView;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class ConfigBackupManagerApplication implements Application
{
//===== BENUTZERDEFINIERTE ATTRIBUTE =======================================
   EntityManagerView view;
   
   private static final Internationalizer i18n =
      Internationalizer.getInternationalizer(ConfigBackupManagerApplication.class);


//===== METHODEN ===========================================================
   public View createView()
   {
      view = new EntityManagerView(new ConfigBackupManagerConfig());
      return view;
   }
   
//===== METHODS OF Application =============================================
   public String getName()
   {
      return i18n.translateString("ConfigBackupManagerApplication");
   }
   
   public String getTitle()
   {
      return view.getTitle();
   }
   
   public Icon getIcon()
   {
      return null;
   }
   
   public boolean isMultiInstance()
   {
      return true;
   }
   
   public int getMnemonic()
   {
      return 0;
   }
   
   public KeyStroke getAccelerator()
   {
      return null;
   }
   
	public boolean isCraftAllowed()
	{
		return true;
	}
	
	public boolean isEnterpriseAllowed()
	{
		return true;
	}
}
