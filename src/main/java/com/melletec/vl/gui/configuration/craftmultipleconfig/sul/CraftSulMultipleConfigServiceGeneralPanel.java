/*
 * Builds a Swing form that edits a service's maximum burst duration and maximum delay, plus CIR
 * and MIR downlink/uplink values. It uses JGoodies FormLayout grids. The constructor first creates
 * and places every component in initComponents. It then runs postInitComponents, which swaps the
 * two sub-panel borders for ones carrying translated titles. Outside code fills and reads the
 * values through the getters, which hand out the live text fields and labels.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public
class CraftSulMultipleConfigServiceGeneralPanel extends JPanel
{

   /**
    * Declared before the string constants on purpose: static fields initialize in textual order,
    * so moving this below them would call translateString on a null reference during class
    * loading.
    */
   private static final Internationalizer i18n =
         Internationalizer
         .getInternationalizer(CraftSulMultipleConfigServiceGeneralPanel.class);

   /**
    * Translated once at class load; the two action strings are public for other classes to use.
    */
   public final static String FWD_TABLE_ACTION_CREATE_STR = i18n.translateString("Create");
   public final static String FWD_TABLE_ACTION_DESTROY_STR = i18n.translateString("Destroy");
   /**
    * Translated border titles applied by postInitComponents in place of the fixed titles set in
    * initComponents.
    */
   private final static String CIR_TITLE_BORDER = i18n.translateString("cirBorder");
   private final static String MIR_TITLE_BORDER = i18n.translateString("mirBorder");


   private JComponent separator1;
   private JLabel maxBurstDurationLbl;
   private JTextField maxBurstDurationTxt;
   private JLabel maximumDelayLbl;
   private JTextField maximumDelayTxt;
   private JPanel cirPanel;
   private JLabel cirDownLinkLbl;
   private JTextField cirDownLinkTxt;
   private JLabel cirUpLinkLbl;
   private JTextField cirUpLinkTxt;
   private JPanel mirPanel;
   private JLabel mirDownLinkLbl;
   private JTextField mirDownLinkTxt;
   private JLabel mirUpLinkLbl;
   private JTextField mirUpLinkTxt;
   private JLabel label2;

public CraftSulMultipleConfigServiceGeneralPanel()
   {
      // Order matters: postInitComponents sets borders on cirPanel and mirPanel, which stay null
      // until initComponents has created them.
      initComponents();
      postInitComponents();
   }

   private void postInitComponents()
   {
      // One 5-pixel inset instance serves as the inner border of both compound borders.
      EmptyBorder anEmptyBorder= new EmptyBorder(5, 5, 5, 5);
      CompoundBorder cirBorder =
            new CompoundBorder(new TitledBorder(CIR_TITLE_BORDER),
                  anEmptyBorder);
      CompoundBorder mirBorder =
         new CompoundBorder(new TitledBorder(MIR_TITLE_BORDER),
               anEmptyBorder);
      // Overwrites the borders titled "CIR (Kbps)" and "MIR (Kbps)" from initComponents, so the
      // translated titles are the ones shown.
      cirPanel.setBorder(cirBorder);
      mirPanel.setBorder(mirBorder);
   }

   private void initComponents()
   {
      DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
      separator1 = compFactory.createSeparator("MIR/CIR");
      maxBurstDurationLbl = new JLabel();
      maxBurstDurationTxt = new JTextField();
      maximumDelayLbl = new JLabel();
      maximumDelayTxt = new JTextField();
      cirPanel = new JPanel();
      cirDownLinkLbl = new JLabel();
      cirDownLinkTxt = new JTextField();
      cirUpLinkLbl = new JLabel();
      cirUpLinkTxt = new JTextField();
      mirPanel = new JPanel();
      mirDownLinkLbl = new JLabel();
      mirDownLinkTxt = new JTextField();
      mirUpLinkLbl = new JLabel();
      mirUpLinkTxt = new JTextField();
      label2 = new JLabel();
      // A single CellConstraints is reused for every add; xy and xywh reset its values and return
      // it, so each add must take place before the next xy or xywh call.
      CellConstraints cc = new CellConstraints();

      //======== this ========
      setPreferredSize(null);
      // A zero minimum size lets the containing layout shrink this panel as far as it needs.
      setMinimumSize(new Dimension(0, 0));
      setBorder(new EmptyBorder(7, 5, 5, 5));
      // Odd columns hold content and even ones are label gaps. Columns 1, 3, 7 and 9 each have
      // grow weight 1.0 and share extra width equally, while column 5 stays at 70 dlu. Odd rows
      // hold content; row 7 is fixed at 57 dlu for the sub-panels, and row 9 takes the leftover
      // height.
      setLayout(new FormLayout(
            new ColumnSpec[] {
               new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
               FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
               new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
               FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
               new ColumnSpec(Sizes.dluX(70)),
               FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
               new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(39), 1.0),
               FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
               new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
            },
            new RowSpec[] {
               FormFactory.DEFAULT_ROWSPEC,
               FormFactory.LINE_GAP_ROWSPEC,
               FormFactory.DEFAULT_ROWSPEC,
               FormFactory.LINE_GAP_ROWSPEC,
               FormFactory.DEFAULT_ROWSPEC,
               FormFactory.LINE_GAP_ROWSPEC,
               new RowSpec(Sizes.dluY(57)),
               FormFactory.LINE_GAP_ROWSPEC,
               new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
               FormFactory.LINE_GAP_ROWSPEC,
               FormFactory.DEFAULT_ROWSPEC
            }));
      // Spans all nine grid columns, gaps included.
      this.add(separator1, cc.xywh(1, 1, 9, 1));

      //---- maxBurstDurationLbl ----
      maxBurstDurationLbl.setText("MaxBurstDuration");
      // Spans columns 1 to 3 and is right-aligned, so its text ends just before the column-5
      // field.
      this.add(maxBurstDurationLbl, cc.xywh(1, 3, 3, 1, CellConstraints.RIGHT, CellConstraints.FILL));
      this.add(maxBurstDurationTxt, cc.xy(5, 3));

      //---- maximumDelayLbl ----
      maximumDelayLbl.setText("MaximumDelay");
      // Placed only in column 3 and right-aligned, so its right edge matches the label above.
      this.add(maximumDelayLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
      this.add(maximumDelayTxt, cc.xy(5, 5));

      //======== cirPanel ========
      {
         // Temporary border; postInitComponents replaces it.
         cirPanel.setBorder(new CompoundBorder(
               new TitledBorder("CIR (Kbps)"),
               new EmptyBorder(5, 5, 5, 5)));
         // Preferred size in pixels; the FILL constraint below still stretches it to the 57 dlu
         // row height.
         cirPanel.setPreferredSize(new Dimension(152, 67));
         // Inner grid: a label column, a gap, then a 50 dlu field column. Two rows are separated
         // by a line gap.
         cirPanel.setLayout(new FormLayout(
               new ColumnSpec[] {
                  FormFactory.DEFAULT_COLSPEC,
                  FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                  new ColumnSpec(Sizes.dluX(50))
               },
               new RowSpec[] {
                  FormFactory.DEFAULT_ROWSPEC,
                  FormFactory.LINE_GAP_ROWSPEC,
                  FormFactory.DEFAULT_ROWSPEC
               }));

         //---- cirDownLinkLbl ----
         cirDownLinkLbl.setText("CirDownLink");
         cirPanel.add(cirDownLinkLbl, cc.xy(1, 1));
         cirPanel.add(cirDownLinkTxt, cc.xy(3, 1));

         //---- cirUpLinkLbl ----
         cirUpLinkLbl.setText("CirUpLink");
         cirPanel.add(cirUpLinkLbl, cc.xy(1, 3));
         cirPanel.add(cirUpLinkTxt, cc.xy(3, 3));
      }
      // Sits in column 3 of row 7, filling the row vertically.
      this.add(cirPanel, cc.xywh(3, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

      //======== mirPanel ========
      {
         mirPanel.setBorder(new CompoundBorder(
               new TitledBorder("MIR (Kbps)"),
               new EmptyBorder(5, 5, 5, 5)));
         mirPanel.setPreferredSize(new Dimension(152, 67));
         mirPanel.setAutoscrolls(true);
         mirPanel.setLayout(new FormLayout(
               new ColumnSpec[] {
                  FormFactory.DEFAULT_COLSPEC,
                  FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                  new ColumnSpec(Sizes.dluX(50))
               },
               new RowSpec[] {
                  FormFactory.DEFAULT_ROWSPEC,
                  FormFactory.LINE_GAP_ROWSPEC,
                  FormFactory.DEFAULT_ROWSPEC
               }));

         //---- mirDownLinkLbl ----
         mirDownLinkLbl.setText("MirDownLink");
         mirPanel.add(mirDownLinkLbl, cc.xy(1, 1));
         mirPanel.add(mirDownLinkTxt, cc.xy(3, 1));

         //---- mirUpLinkLbl ----
         mirUpLinkLbl.setText("MirUpLink");
         mirPanel.add(mirUpLinkLbl, cc.xy(1, 3));
         mirPanel.add(mirUpLinkTxt, cc.xy(3, 3));
      }
      // Spans columns 5 to 7, the fixed 70 dlu column, a gap and the growing column, so this panel
      // widens with the window.
      this.add(mirPanel, cc.xywh(5, 7, 3, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

      //---- label2 ----
      label2.setText("bottomText");
      // Spans the full width on the last row, row 11.
      this.add(label2, cc.xywh(1, 11, 9, 1));
   }    public JPanel getCirPanel() {
      // Returns the panel instance that was added to the layout, so changes to it show on screen.
      return cirPanel;
   }

   public void setCirPanel(JPanel cirPanel) {
      // Replaces only the field reference. The panel added to the layout stays in place, and
      // postInitComponents does not run again for the new one.
      this.cirPanel = cirPanel;
   }

   public JPanel getMirPanel() {
      return mirPanel;
   }

   public void setMirPanel(JPanel mirPanel) {
      this.mirPanel = mirPanel;
   }

   public JTextField getCirDownLinkTxt() {
      // Callers read and write the downlink value through this live field.
      return cirDownLinkTxt;
   }

   public void setCirDownLinkTxt(JTextField cirDownLinkTxt) {
      // As with the other setters, the new field is not added to cirPanel.
      this.cirDownLinkTxt = cirDownLinkTxt;
   }

   public JTextField getCirUpLinkTxt() {
      return cirUpLinkTxt;
   }

   public void setCirUpLinkTxt(JTextField cirUpLinkTxt) {
      this.cirUpLinkTxt = cirUpLinkTxt;
   }

   public JTextField getMaxBurstDurationTxt() {
      // Returns the field placed in column 5 of row 3.
      return maxBurstDurationTxt;
   }

   public void setMaxBurstDurationTxt(JTextField maxBurstDurationTxt) {
      this.maxBurstDurationTxt = maxBurstDurationTxt;
   }

   public JTextField getMaximumDelayTxt() {
      // Returns the field placed in column 5 of row 5.
      return maximumDelayTxt;
   }

   public void setMaximumDelayTxt(JTextField maximumDelayTxt) {
      this.maximumDelayTxt = maximumDelayTxt;
   }

   public JTextField getMirDownLinkTxt() {
      // Returns the live field held in mirPanel's first row.
      return mirDownLinkTxt;
   }

   public void setMirDownLinkTxt(JTextField mirDownLinkTxt) {
      this.mirDownLinkTxt = mirDownLinkTxt;
   }

   public JTextField getMirUpLinkTxt() {
      return mirUpLinkTxt;
   }

   public void setMirUpLinkTxt(JTextField mirUpLinkTxt) {
      this.mirUpLinkTxt = mirUpLinkTxt;
   }

   public JLabel getMaxBurstDurationLbl() {
      // Returns the live label whose text initComponents sets.
      return maxBurstDurationLbl;
   }

   public void setMaxBurstDurationLbl(JLabel maxBurstDurationLbl) {
      this.maxBurstDurationLbl = maxBurstDurationLbl;
   }

   public JLabel getMaximumDelayLbl() {
      return maximumDelayLbl;
   }

   public void setMaximumDelayLbl(JLabel maximumDelayLbl) {
      this.maximumDelayLbl = maximumDelayLbl;
   }

   public JLabel getMirDownLinkLbl() {
      return mirDownLinkLbl;
   }

   public void setMirDownLinkLbl(JLabel mirDownLinkLbl) {
      // Swaps the reference only; the label already shown in mirPanel is unchanged.
      this.mirDownLinkLbl = mirDownLinkLbl;
   }
}
