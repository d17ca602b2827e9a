/*
 * Manager action that opens a web cut-through to a single selected unit via CutThroughPluginUtil,
 * offered only for type codes 23, 29, 30 and 31 and showing a message box when launching fails.
 */
package com.melletec.vl.gui.managers;

import com.melletec.ddi.CutThroughNotSupportedException;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.util.CutThroughPluginUtil;
import com.melletec.util.MessageBox;
import com.melletec.vl.model.VlEquipment;

import java.io.Serializable;
import java.util.List;

public class VlWebCutThroughManagerAction extends ManagerAction
{
   public static final Internationalizer i18n = Internationalizer.getInternationalizer(VlWebCutThroughManagerAction.class);
   public VlWebCutThroughManagerAction()
   {
      super.name = "WebCutThrough";
      super.category = 1;
   }
   /**
    * Disabled for an empty selection or several items; otherwise enabled only when the single
    * item's type code is one of the four listed.
    */
   public boolean isEnabled(List<Serializable> selection)
   {
      boolean isEnabled = true;
      if (selection.size() != 1)
      {
         return false;
      }
      // The selected item must be a VlEquipment, or the cast throws.
      VlEquipment eq = (VlEquipment) selection.get(0);
      // only these equipment types support web cut-through
      if ((eq.getType() != 23)
         && (eq.getType() != 29)
         && (eq.getType() != 30)
         && (eq.getType() != 31))
      {
         isEnabled = false;
      }
      else
      {
         isEnabled = true;
      }
      return isEnabled;
   }
   public void performAction(ManagerView manager)
   {
      List<Serializable> selection = manager.getSelection();
      // Relies on isEnabled having required exactly one selected item, and uses its IP address.
      VlEquipment eq = (VlEquipment) selection.get(0);
      try
      {
         CutThroughPluginUtil.performCutThrough(eq.getIPAddress());
      }
      catch (CutThroughNotSupportedException e)
      {
         // An unsupported cut-through shows its own message as an alert; any other exception shows
         // a fixed error text.
         MessageBox.Alert.quickShow(e.getMessage());
      }
      catch (Exception e)
      {
         MessageBox.Error.quickShow("Failed to launch cut through!");
      }
      }

   @Override
   public Internationalizer getI18n()
   {
      return i18n;
   }
}
