/*
 * Provides the Swing panel with a frequency-band combo and a country-code combo, laid out with
 * JGoodies FormLayout. The constructor calls initComponents, which creates the components and
 * places them in a seven-row grid. It then calls postInitComponents, which fills the band combo
 * and translates its item texts. The country combo is left empty here; the owning form fills it
 * through getCountryCodeSelectCmb whenever the band changes.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class MultipleConfigCountryCodeAdvancedParamsPanel extends JPanel
{	
  /**
   * These texts are the band items' display strings and act as keys for translateCombo.
   */
  private static final String BAND_5_8_GHZ_TXT = "5.8GHz";
  private static final String BAND_5_4_GHZ_TXT = "5.4GHz";
  private static final String BAND_5_3_GHZ_TXT = "5.3GHz";
  private static final String BAND_5_2_GHZ_TXT = "5.2GHz";
  private static final String BAND_4_9_GHZ_TXT = "4.9GHz";
  private static final String BAND_2_4_GHZ_TXT = "2.4GHz";
  private static final String NO_BAND_TXT = "NoBand";
  
  /**
   * These integer values are both the band items' values and the case labels in the form's switch,
   * so each must stay distinct.
   */
  public static final int BAND_5_8_GHZ =58;
  public static final int BAND_5_4_GHZ =54;
  public static final int BAND_5_3_GHZ =53;
  public static final int BAND_5_2_GHZ =52;
  public static final int BAND_4_9_GHZ =49;
  public static final int BAND_2_4_GHZ =24;
  public static final int NO_BAND = 0; 
  
	private static final long serialVersionUID = 561237894664L;
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigCountryCodeAdvancedParamsPanel.class);
   

	private JLabel frequencyBandLbl;
	private JComboBox frequencyBandCmb;
	private JLabel countryCodeSelectLbl;
	private JComboBox countryCodeSelectCmb;
	private JLabel bottomText;

	public MultipleConfigCountryCodeAdvancedParamsPanel() {
		super();
		// initComponents must run first, because postFrequencyBandCmb calls setModel on
		// frequencyBandCmb, which is only created there.
		initComponents();
		postInitComponents();
	}

	/**
	 * This method operates after the components have been created,
	 * thus allowing other custom initialization code to work.
	 */	
	private void postInitComponents() {
		postFrequencyBandCmb();
	}  
	
	private void postFrequencyBandCmb() {
		// The items are listed in ascending band order, with NO_BAND first. The first item is
		// selected by default when the model is built.
		ComboItem[] frequencyBandItems = {	  
		      new ComboItem(NO_BAND, NO_BAND_TXT),
		      new ComboItem(BAND_2_4_GHZ, BAND_2_4_GHZ_TXT),
		      new ComboItem(BAND_4_9_GHZ, BAND_4_9_GHZ_TXT),
			  new ComboItem(BAND_5_2_GHZ, BAND_5_2_GHZ_TXT),
		      new ComboItem(BAND_5_3_GHZ, BAND_5_3_GHZ_TXT),
		      new ComboItem(BAND_5_4_GHZ, BAND_5_4_GHZ_TXT),
		      new ComboItem(BAND_5_8_GHZ, BAND_5_8_GHZ_TXT),


			};
	      frequencyBandCmb.setModel(new DefaultComboBoxModel(frequencyBandItems));
	      // Translation runs after the model is set, so it acts on these items.
	      i18n.getSwingInternationalizer().translateCombo(frequencyBandCmb);		
	}
	


	
	/** This method initializes this	 */
	private void initComponents() {
    frequencyBandLbl = new JLabel();
    frequencyBandCmb = new JComboBox();
    countryCodeSelectLbl = new JLabel();
    countryCodeSelectCmb = new JComboBox();
    bottomText = new JLabel();

    this.setBorder(new EmptyBorder(7, 5, 5, 5));
    this.setPreferredSize(null);
    // With no preferred size and a zero minimum size, the FormLayout specs below decide the
    // panel's size.
    this.setMinimumSize(new Dimension(0, 0));
    
    CellConstraints cc = new CellConstraints();
    // Columns 1 and 7 share extra width with equal weight, which keeps the content centred. Column
    // 3 holds the labels, column 5 holds the combos at a fixed 140 dialog units, and the even
    // columns are gaps. In the rows, 1 is the band, 3 is the country code, 5 is a growing spacer
    // and 7 is bottomText.
    this.setLayout(new FormLayout(
        new ColumnSpec[] {
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            FormFactory.DEFAULT_COLSPEC,
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(140)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
            
        },
        new RowSpec[] {
        		FormFactory.DEFAULT_ROWSPEC,  // frequency band
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,  // country code select
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC // bottomText
        }));    
    // The label texts are keys; the owning form runs translateComponent over this panel
    // afterwards.
    frequencyBandLbl.setText("FrequencyBand");
    this.add(frequencyBandLbl, cc.xywh(3, 1, 1, 1,  CellConstraints.RIGHT, CellConstraints.DEFAULT));
    this.add(frequencyBandCmb, cc.xy(5, 1));    

    countryCodeSelectLbl.setText("CountryCodeSelect");
    countryCodeSelectLbl.setLabelFor(countryCodeSelectCmb);    
    this.add(countryCodeSelectLbl, cc.xy(3, 3));
    this.add(countryCodeSelectCmb, cc.xy(5, 3));     
    
    bottomText.setText("bottomText");
    // bottomText spans columns 1 to 5 of row 7, under the growing spacer row.
    this.add(bottomText, cc.xywh(1, 7, 5, 1));
    
	}
  
  /**
   * The form replaces this combo's model on each band change, and reads and sets its selection.
   */
  public JComboBox getCountryCodeSelectCmb() {
	  return countryCodeSelectCmb;
  }
  
  public JComboBox getFrequencyBandCmb() {
	  return frequencyBandCmb;
  }
}
