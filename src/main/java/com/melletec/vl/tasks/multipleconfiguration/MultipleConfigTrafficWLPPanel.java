/*
 * Builds a Swing form panel of priority-related traffic settings: three text fields and a wireless
 * link prioritization combo in a centred nine-column FormLayout grid, followed by two titled
 * sub-panels that each hold a high and a low priority burst interval combo. The constructor first
 * creates and lays out every component in initComponents, then postInitComponents replaces the
 * combo models, so the post steps depend on the combos already existing. The WLP combo offers a
 * blank entry plus values 1 and 2, and each burst combo offers a blank entry plus 0.0 to 10.0 in
 * 0.25 steps. Callers reach the components through getter and setter pairs.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class MultipleConfigTrafficWLPPanel extends JPanel
{

   /** I18n */
   private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigTrafficWLPPanel.class);

   private static final String NULL_STRING = "";
   /**
    * Display texts for option values 1 and 2, translated once when the class loads; postWlpOption
    * stores the same codes as the item values.
    */
   private static final String WLP_DISABLE = i18n.translateString(VlWirelessPrioritizationScalar.toStringBrzaccVLWirelessLinkPrioritizationOption(1));
   private static final String WLP_ENABLE = i18n.translateString(VlWirelessPrioritizationScalar.toStringBrzaccVLWirelessLinkPrioritizationOption(2));

   /** Burst Interval Increase */
   private static final double BURST_INTERVAL_INITIAL = 0.25;

   /**
    * Order matters: postInitComponents calls setModel on combos that initComponents creates, so
    * swapping the two calls would throw a NullPointerException.
    */
   public MultipleConfigTrafficWLPPanel()
   {
      initComponents();
      postInitComponents();

   }

   private void postInitComponents()
   {
      postCombos();
   }

   /**
    * Fills each of the five combo boxes; the four burst interval combos each get their own model
    * array with equal content, so changing one combo's model leaves the others untouched.
    */
   private void postCombos()
   {
      postWlpOption();
      postAuHighBurstIntervalCombo();
      postAuLowBurstIntervalCombo();
      postSuHighBurstIntervalCombo();
      postSuLowBurstIntervalCombo();
   }

   /**
    * The leading item carries a null value with an empty label, so the option can be left unset;
    * the other two carry codes 1 and 2 with translated texts.
    */
   private void postWlpOption()
   {
      final ComboItem[] wlpItems =
      {
               new ComboItem(null, NULL_STRING),
               new ComboItem(1, WLP_DISABLE),
               new ComboItem(2, WLP_ENABLE) };
      wirelessLinkPriorCmb.setModel(new DefaultComboBoxModel<ComboItem>(wlpItems));
   }

   /**
    * Builds 42 items: index 0 is the blank null-valued entry, and rows 1 to 41 carry the interval
    * in msec, starting at 0 and rising by BURST_INTERVAL_INITIAL each row. Row 1 gets 0.0, row 2
    * gets 0.25 and row 41 gets 40 × 0.25 = 10.0. Because 0.25 is an exact binary fraction, the
    * repeated addition adds no rounding drift, and String.valueOf gives labels such as "0.25" and
    * "10.0".
    */
   private void postAuHighBurstIntervalCombo()
   {
      final ComboItem[] auHighBurstIntervalOption = new ComboItem[41 + 1];
      double valueToSet = 0;
      auHighBurstIntervalOption[0] = new ComboItem(null, NULL_STRING);
      for (Integer row = 1; row < auHighBurstIntervalOption.length; row++)
      {
         // The value is read before it is incremented, so the first real entry is 0.0 rather than
         // 0.25.
         auHighBurstIntervalOption[row] = new ComboItem(valueToSet, String.valueOf(valueToSet));
         valueToSet += BURST_INTERVAL_INITIAL;
      }
      auHighPriorityBurstIntervalCmb.setModel(new DefaultComboBoxModel<ComboItem>(auHighBurstIntervalOption));
   }

   /**
    * Same 42-item list as postAuHighBurstIntervalCombo, blank entry then 0.0 to 10.0 in 0.25
    * steps, installed on the AU low priority combo.
    */
   private void postAuLowBurstIntervalCombo()
   {
      final ComboItem[] auLowBurstIntervalOption = new ComboItem[41 + 1];
      double valueToSet = 0;
      auLowBurstIntervalOption[0] = new ComboItem(null, NULL_STRING);
      for (Integer row = 1; row < auLowBurstIntervalOption.length; row++)
      {
         auLowBurstIntervalOption[row] = new ComboItem(valueToSet, String.valueOf(valueToSet));
         valueToSet += BURST_INTERVAL_INITIAL;
      }
      auLowPriorityBurstIntervalCmb.setModel(new DefaultComboBoxModel<ComboItem>(auLowBurstIntervalOption));
   }

   /**
    * Same 42-item list, blank entry then 0.0 to 10.0 in 0.25 steps, installed on the SU high
    * priority combo.
    */
   private void postSuHighBurstIntervalCombo()
   {
      final ComboItem[] suHighBurstIntervalOption = new ComboItem[41 + 1];
      double valueToSet = 0;
      suHighBurstIntervalOption[0] = new ComboItem(null, NULL_STRING);
      for (Integer row = 1; row < suHighBurstIntervalOption.length; row++)
      {
         suHighBurstIntervalOption[row] = new ComboItem(valueToSet, String.valueOf(valueToSet));
         valueToSet += BURST_INTERVAL_INITIAL;
      }
      suHighPriorityBurstIntervalCmb.setModel(new DefaultComboBoxModel<ComboItem>(suHighBurstIntervalOption));
   }

   /**
    * Same 42-item list, blank entry then 0.0 to 10.0 in 0.25 steps, installed on the SU low
    * priority combo.
    */
   private void postSuLowBurstIntervalCombo()
   {
      final ComboItem[] suLowBurstIntervalOption = new ComboItem[41 + 1];
      double valueToSet = 0;
      suLowBurstIntervalOption[0] = new ComboItem(null, NULL_STRING);
      for (Integer row = 1; row < suLowBurstIntervalOption.length; row++)
      {
         suLowBurstIntervalOption[row] = new ComboItem(valueToSet, String.valueOf(valueToSet));
         valueToSet += BURST_INTERVAL_INITIAL;
      }
      suLowPriorityBurstIntervalCmb.setModel(new DefaultComboBoxModel<ComboItem>(suLowBurstIntervalOption));
   }

   /**
    * Initialize GUI components
    */
   private void initComponents()
   {
      // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
      // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
      lowPriorAIFSLbl = new JLabel();
      lowPriorityAIFSTxt = new JTextField();
      LowPriorHWRetriesLbl = new JLabel();
      lowPriorityHWRetriesTxt = new JTextField();
      highPriorHWRetriesLbl = new JLabel();
      highPriorityHWRetriesTxt = new JTextField();
      wirelessLinkPriorLbl = new JLabel();
      // Only this combo and the SU low combo are created with a ComboItem type argument; all five
      // combos receive ComboItem models later in postCombos.
      wirelessLinkPriorCmb = new JComboBox<ComboItem>();
      panel1 = new JPanel();
      auHighPriorBurstIntLbl = new JLabel();
      auHighPriorityBurstIntervalCmb = new JComboBox();
      auLowPriorBurstIntLbl = new JLabel();
      auLowPriorityBurstIntervalCmb = new JComboBox();
      panel2 = new JPanel();
      suHighPriorBurstIntLbl = new JLabel();
      suHighPriorityBurstIntervalCmb = new JComboBox();
      suLowPriorBurstIntLbl = new JLabel();
      suLowPriorityBurstIntervalCmb = new JComboBox<ComboItem>();
      // One CellConstraints instance is reused for every add call below; each xy or xywh call sets
      // its cell just before that component is added.
      CellConstraints cc = new CellConstraints();

      // ======== this ========
      setPreferredSize(null);
      // Outer padding of 7 pixels at the top and 5 on the other sides.
      setBorder(new EmptyBorder(7, 5, 5, 5));
      setOpaque(false);
      // Columns 1 and 9 are growing fill columns that split the spare width evenly, which keeps
      // the 175, 70 and 100 dlu columns 3, 5 and 7 centred; the even columns are label gaps. Odd
      // rows 1 to 7 hold the four label and field pairs, row 9 is a fixed 12 dlu spacer, row 11
      // holds the burst sub-panels and row 13 takes any spare height.
      setLayout(new FormLayout(new ColumnSpec[] {
               new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
               FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
               new ColumnSpec(Sizes.dluX(175)),
               FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
               new ColumnSpec(Sizes.dluX(70)),
               FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
               new ColumnSpec(Sizes.dluX(100)),
               FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
               new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) }, new RowSpec[] {
               FormFactory.DEFAULT_ROWSPEC,
               FormFactory.LINE_GAP_ROWSPEC,
               FormFactory.DEFAULT_ROWSPEC,
               FormFactory.LINE_GAP_ROWSPEC,
               FormFactory.DEFAULT_ROWSPEC,
               FormFactory.LINE_GAP_ROWSPEC,
               FormFactory.DEFAULT_ROWSPEC,
               FormFactory.LINE_GAP_ROWSPEC,
               new RowSpec(Sizes.dluY(12)),
               FormFactory.LINE_GAP_ROWSPEC,
               FormFactory.DEFAULT_ROWSPEC,
               FormFactory.LINE_GAP_ROWSPEC,
               new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0) }));

      // ---- lowPriorAIFSLbl ----
      lowPriorAIFSLbl.setText("LowPriorityAIFS");
      // Labels sit in column 3 aligned right, so their text ends next to the gap before the fields
      // in column 5.
      add(lowPriorAIFSLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
      add(lowPriorityAIFSTxt, cc.xy(5, 1));

      // ---- LowPriorHWRetriesLbl ----
      LowPriorHWRetriesLbl.setText("LowPriorityHWRetries");
      add(LowPriorHWRetriesLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
      add(lowPriorityHWRetriesTxt, cc.xy(5, 3));

      // ---- highPriorHWRetriesLbl ----
      highPriorHWRetriesLbl.setText("HighPriorityHWRetries");
      add(highPriorHWRetriesLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
      add(highPriorityHWRetriesTxt, cc.xy(5, 5));

      // ---- wirelessLinkPriorLbl ----
      wirelessLinkPriorLbl.setText("WirelessLinkPrioritizationOption");
      add(wirelessLinkPriorLbl, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
      add(wirelessLinkPriorCmb, cc.xy(5, 7));

      // ======== panel1 ========
      {
         // The titled border frames the AU/BU pair, and the inner empty border adds 5 pixels of
         // padding inside that frame.
         panel1.setBorder(new CompoundBorder(new TitledBorder("AU/BU Burst Parameters (msec)"), new EmptyBorder(5, 5, 5, 5)));
         // Two-column grid inside the sub-panel: labels at default width, combos in a 70 dlu
         // column, rows 1 and 3 separated by a line gap.
         panel1.setLayout(new FormLayout(new ColumnSpec[] {
                  FormFactory.DEFAULT_COLSPEC,
                  FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                  new ColumnSpec(Sizes.dluX(70)) }, new RowSpec[] {
                  FormFactory.DEFAULT_ROWSPEC,
                  FormFactory.LINE_GAP_ROWSPEC,
                  FormFactory.DEFAULT_ROWSPEC }));

         // ---- auHighPriorBurstIntLbl ----
         auHighPriorBurstIntLbl.setText("HighPriorityBurstInterval");
         panel1.add(auHighPriorBurstIntLbl, cc.xy(1, 1));
         panel1.add(auHighPriorityBurstIntervalCmb, cc.xy(3, 1));

         // ---- auLowPriorBurstIntLbl ----
         auLowPriorBurstIntLbl.setText("LowPriorityBurstInterval");
         panel1.add(auLowPriorBurstIntLbl, cc.xy(1, 3));
         panel1.add(auLowPriorityBurstIntervalCmb, cc.xy(3, 3));
      }
      // The AU/BU sub-panel takes the wide label column 3 of row 11.
      add(panel1, cc.xy(3, 11));

      // ======== panel2 ========
      {
         panel2.setBorder(new CompoundBorder(new TitledBorder("SU/RB Burst Parameters (msec)"), new EmptyBorder(5, 5, 5, 5)));
         panel2.setLayout(new FormLayout(new ColumnSpec[] {
                  FormFactory.DEFAULT_COLSPEC,
                  FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                  new ColumnSpec(Sizes.dluX(70)) }, new RowSpec[] {
                  FormFactory.DEFAULT_ROWSPEC,
                  FormFactory.LINE_GAP_ROWSPEC,
                  FormFactory.DEFAULT_ROWSPEC }));

         // ---- suHighPriorBurstIntLbl ----
         suHighPriorBurstIntLbl.setText("HighPriorityBurstInterval");
         panel2.add(suHighPriorBurstIntLbl, cc.xy(1, 1));
         panel2.add(suHighPriorityBurstIntervalCmb, cc.xy(3, 1));

         // ---- suLowPriorBurstIntLbl ----
         suLowPriorBurstIntLbl.setText("LowPriorityBurstInterval");
         panel2.add(suLowPriorBurstIntLbl, cc.xy(1, 3));
         panel2.add(suLowPriorityBurstIntervalCmb, cc.xy(3, 3));
      }
      // The SU/RB sub-panel spans three columns, 5 through 7, covering the gap column between
      // them.
      add(panel2, cc.xywh(5, 11, 3, 1));
   }

   // JFormDesigner - End of component initialization //GEN-END:initComponents
   // </editor-fold>

   public JComboBox getWirelessLinkPriorCmb()
   {
      return wirelessLinkPriorCmb;
   }

   /**
    * Setters in this class only replace the field reference; the component added to the layout in
    * initComponents stays on screen and the new one is not added, so later getter calls return a
    * component that may not be displayed.
    */
   public void setWirelessLinkPriorCmb(final JComboBox wirelessLinkPriorCmb)
   {
      this.wirelessLinkPriorCmb = wirelessLinkPriorCmb;
   }

   public JLabel getAuHighPriorBurstIntLbl()
   {
      return auHighPriorBurstIntLbl;
   }

   public void setAuHighPriorBurstIntLbl(final JLabel auHighPriorBurstIntLbl)
   {
      this.auHighPriorBurstIntLbl = auHighPriorBurstIntLbl;
   }

   public JLabel getAuLowPriorBurstIntLbl()
   {
      return auLowPriorBurstIntLbl;
   }

   public void setAuLowPriorBurstIntLbl(final JLabel auLowPriorBurstIntLbl)
   {
      this.auLowPriorBurstIntLbl = auLowPriorBurstIntLbl;
   }

   public JLabel getHighPriorHWRetriesLbl()
   {
      return highPriorHWRetriesLbl;
   }

   public void setHighPriorHWRetriesLbl(final JLabel highPriorHWRetriesLbl)
   {
      this.highPriorHWRetriesLbl = highPriorHWRetriesLbl;
   }

   public JTextField getHighPriorityHWRetriesTxt()
   {
      return highPriorityHWRetriesTxt;
   }

   public void setHighPriorityHWRetriesTxt(final JTextField highPriorityHWRetriesTxt)
   {
      this.highPriorityHWRetriesTxt = highPriorityHWRetriesTxt;
   }

   public JLabel getLowPriorAIFSLbl()
   {
      return lowPriorAIFSLbl;
   }

   public void setLowPriorAIFSLbl(final JLabel lowPriorAIFSLbl)
   {
      this.lowPriorAIFSLbl = lowPriorAIFSLbl;
   }

   public JLabel getLowPriorHWRetriesLbl()
   {
      return LowPriorHWRetriesLbl;
   }

   public void setLowPriorHWRetriesLbl(final JLabel lowPriorHWRetriesLbl)
   {
      // The field name starts with a capital L, so the parameter does not shadow it and no this
      // qualifier is needed.
      LowPriorHWRetriesLbl = lowPriorHWRetriesLbl;
   }

   public JTextField getLowPriorityAIFSTxt()
   {
      return lowPriorityAIFSTxt;
   }

   public void setLowPriorityAIFSTxt(final JTextField lowPriorityAIFSTxt)
   {
      this.lowPriorityAIFSTxt = lowPriorityAIFSTxt;
   }

   public JTextField getLowPriorityHWRetriesTxt()
   {
      return lowPriorityHWRetriesTxt;
   }

   public void setLowPriorityHWRetriesTxt(final JTextField lowPriorityHWRetriesTxt)
   {
      this.lowPriorityHWRetriesTxt = lowPriorityHWRetriesTxt;
   }

   public JLabel getSuHighPriorBurstIntLbl()
   {
      return suHighPriorBurstIntLbl;
   }

   public void setSuHighPriorBurstIntLbl(final JLabel suHighPriorBurstIntLbl)
   {
      this.suHighPriorBurstIntLbl = suHighPriorBurstIntLbl;
   }

   public JLabel getSuLowPriorBurstIntLbl()
   {
      return suLowPriorBurstIntLbl;
   }

   public void setSuLowPriorBurstIntLbl(final JLabel suLowPriorBurstIntLbl)
   {
      this.suLowPriorBurstIntLbl = suLowPriorBurstIntLbl;
   }


   public JComboBox getAuHighPriorityBurstIntervalCmb()
   {
      return auHighPriorityBurstIntervalCmb;
   }

   public void setAuHighPriorityBurstIntervalCmb(final JComboBox auHighPriorityBurstIntervalCmb)
   {
      this.auHighPriorityBurstIntervalCmb = auHighPriorityBurstIntervalCmb;
   }

   public JComboBox getAuLowPriorityBurstIntervalCmb()
   {
      return auLowPriorityBurstIntervalCmb;
   }

   public void setAuLowPriorityBurstIntervalCmb(final JComboBox auLowPriorityBurstIntervalCmb)
   {
      this.auLowPriorityBurstIntervalCmb = auLowPriorityBurstIntervalCmb;
   }

   public JComboBox getSuHighPriorityBurstIntervalCmb()
   {
      return suHighPriorityBurstIntervalCmb;
   }

   public void setSuHighPriorityBurstIntervalCmb(final JComboBox suHighPriorityBurstIntervalCmb)
   {
      this.suHighPriorityBurstIntervalCmb = suHighPriorityBurstIntervalCmb;
   }

   public JComboBox getSuLowPriorityBurstIntervalCmb()
   {
      return suLowPriorityBurstIntervalCmb;
   }

   public void setSuLowPriorityBurstIntervalCmb(final JComboBox suLowPriorityBurstIntervalCmb)
   {
      this.suLowPriorityBurstIntervalCmb = suLowPriorityBurstIntervalCmb;
   }

   // JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
   private JLabel lowPriorAIFSLbl;
   private JTextField lowPriorityAIFSTxt;
   private JLabel LowPriorHWRetriesLbl;
   private JTextField lowPriorityHWRetriesTxt;
   private JLabel highPriorHWRetriesLbl;
   private JTextField highPriorityHWRetriesTxt;
   private JLabel wirelessLinkPriorLbl;
   /**
    * Holds the ComboItem model built by postWlpOption, with values null, 1 and 2.
    */
   private JComboBox wirelessLinkPriorCmb;
   private JPanel panel1;
   private JLabel auHighPriorBurstIntLbl;
   /**
    * Each burst interval combo holds its own 42-item model from the matching post method.
    */
   private JComboBox auHighPriorityBurstIntervalCmb;
   private JLabel auLowPriorBurstIntLbl;
   private JComboBox auLowPriorityBurstIntervalCmb;
   private JPanel panel2;
   private JLabel suHighPriorBurstIntLbl;
   private JComboBox suHighPriorityBurstIntervalCmb;
   private JLabel suLowPriorBurstIntLbl;
   private JComboBox suLowPriorityBurstIntervalCmb;
   // JFormDesigner - End of variables declaration //GEN-END:variables

}
