/*
 * Connects a multiple-config task's unit control settings to a MultipleConfigUnitControlPanel.
 * fillUI copies the first unit control scalar's set-defaults value into the panel combo and the
 * task's command codes 1, 2 and 4 into three checkboxes, and configureEntity writes both back.
 * fillUI creates and adds a scalar when the task has none, and configureEntity relies on that
 * because it reads the first element without a check.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigUnitControlConfigForm<T extends VlEqMultipleConfigTask> extends
      VlMultipleConfigConfigForm<T>
{
   
   /** The main task panel */
   private MultipleConfigUnitControlPanel panel = new MultipleConfigUnitControlPanel();
   /** Internationalizer */
   private static final Internationalizer i18n = Internationalizer
         .getInternationalizer(MultipleConfigUnitControlConfigForm.class);
   
   //Screen title for this form.
   public final static String TITLE                            = "controlUnit";
   
   /**
    * Translated once at class load; TITLE stays as the untranslated key.
    */
   private final static String INT_TITLE                       = i18n.translateString(TITLE);

   /**
    * The panel is translated before use, and when the main panel's checkbox is already selected at
    * construction, the checkboxes on the main view's panel are disabled.
    */
   MultipleConfigUnitControlConfigForm(final T task, final VlEquipmentMultipleConfigTaskView mainCfgForm,
         final JButton openBtn, final JCheckBox mainPanelCheckBox)
   {
      super(task, mainCfgForm, openBtn, mainPanelCheckBox);

      i18n.getSwingInternationalizer().translateComponent(panel);

      
      if ( mainPanelCheckBox.isSelected() )
      {
         mainCfgForm.getPanel().doEnableCheckBoxes(false);
      }
     
      
   }

   /**
    * Screen mask of this form
    */
   @Override
   public int getScreenMask()
   {
      return 1;
   }
   
   @Override
   public void fillUI(final T task)
   {
      final List<VlUnitControlExtendedScalar> unitControlScalars = task.getVlUnitControlScalars();
      VlUnitControlExtendedScalar unitControlScalar;
      // An empty list gets a fresh scalar added to it, so the combo has something to read and
      // configureEntity later finds an element at index 0.
      if (unitControlScalars.isEmpty())
      {
         unitControlScalar = new VlUnitControlExtendedScalar();
         unitControlScalars.add(unitControlScalar);
      }
      else
      {
         unitControlScalar = unitControlScalars.get(0);
      }

      
      final JComboBox configControlCmb = panel.getDefaultConfigCmb();
      final Integer configControl = unitControlScalar.getBrzaccVLSetDefaults();
      // After configureEntity has stored null for a 0 selection, this call receives null.
      FormUtil.setSelectedValue(configControlCmb,configControl);

      fillUI_Commands(task);
      
      
   }

   // Command codes: 1 = reset, 2 = run config from shadow, 4 = set as main
   private void fillUI_Commands(final T task)
   {
      
      // Each checkbox is set on both branches, so a box left checked from an earlier fill is
      // cleared when its code is absent.
      if (isCommandIncluded(1))
      {         
         panel.getResetChkBox().setSelected(true);
      }
      else
      {
         panel.getResetChkBox().setSelected(false);          
      }

      
      if (isCommandIncluded(2))
      {         
         panel.getRunFromShadowChkBox().setSelected(true);
      }
      else
      {
         panel.getRunFromShadowChkBox().setSelected(false);          
      }
      
      if (isCommandIncluded(4))
      {         
         panel.getSetAsMainChkBox().setSelected(true);
      }
      else
      {
         panel.getSetAsMainChkBox().setSelected(false);          
      }

      
   }

   /**
    * {@inheritDoc}
    */
	@Override
	public VlEquipmentMultipleConfigTaskView getMainConfigForm()
	{
		return mainCfgForm;
	}

   /**
    * Return the UI (JPanel) wrapped in a JPanel that prevents it from resizing when window resized
    */
   @Override
   public JComponent getUI()
   {

      return fixedWidthEnclosingPanel(panel);
   }

   public String getApplicationPermission()
   {
      return "Av:ConfigureTasks";
   }

   public String getHelpTopic()
   {
      return "ngnms.vl.help.mc_unit_control";
   }

   @Override
   public String getTitle()
   {
      return INT_TITLE;
   }

   @Override
   public List<InvalidValue> configureEntity(final T task)
   {
      final List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

      final List<VlUnitControlExtendedScalar> vlUnitControlScalars = task.getVlUnitControlScalars();
      
      VlUnitControlExtendedScalar vlUnitControlScalar = null;
      // Expects at least one scalar; with an empty list, get(0) throws IndexOutOfBoundsException,
      // which is why fillUI adds one first.
      vlUnitControlScalar = vlUnitControlScalars.get(0);

      final JComboBox configControlCmb = panel.getDefaultConfigCmb();
      final Integer configControl = (Integer) FormUtil.getSelectedValue(configControlCmb);
      // The selected value must be a non-null Integer. A selection of 0 clears the stored defaults
      // value, so no defaults request is sent.
      if (configControl.intValue() != 0)
      { 
         vlUnitControlScalar.setBrzaccVLSetDefaults(configControl);
      }
      else
      {
         vlUnitControlScalar.setBrzaccVLSetDefaults(null);
      }

      configureEntity_Commands(task);

      // No checks are made here, so the returned list is always empty.
      return invalidValues;
   }

   // Command codes: 1 = reset, 2 = run config from shadow, 4 = set as main
   private void configureEntity_Commands(final T task)
   {
      
      // Each checkbox maps to one code: reset 1, run from shadow 2, set as main 4. Checked adds
      // the code and unchecked removes it, so the command set ends in step with the panel.
      if (panel.getResetChkBox().isSelected())
      {     
         addCommand(1);
      }
      else
      {          
         removeCommand(1);
      }

      if (panel.getRunFromShadowChkBox().isSelected())
      {     
         addCommand(2);
      }
      else
      {          
         removeCommand(2);
      }
      
      if (panel.getSetAsMainChkBox().isSelected())
      {     
         addCommand(4);
      }
      else
      {          
         removeCommand(4);
      }

   }
}
