/*
 * Builds the form page where the user picks a frequency band and then a country code whose choices
 * depend on that band. The constructor translates the shared panel and registers a listener on its
 * band combo. Each band action event calls postSubBandSelectCmd, which switches on the selected
 * band value and calls postCountryCodeSelectItems with one of the static item arrays. That method
 * installs the array as the country combo's model. getUI hands the same panel to
 * fixedWidthEnclosingPanel, and the title, help topic and permission are fixed strings.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigCountryCodeAdvancedParamsConfigForm<T extends VlEqMultipleConfigTask> extends VlMultipleConfigConfigForm<T> { 
  public static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigCountryCodeAdvancedParamsConfigForm.class);
  /**
   * Each label is translated once, when the class loads, and becomes the display text of one code
   * item below. These lines rely on i18n being declared above them, because static fields
   * initialise in source order.
   */
  private static final String CUBA2404 = i18n.translateString("Cuba2404");
  private static final String UNIVERSAL2403 = i18n.translateString("Universal2403");
  private static final String ETSI2402 = i18n.translateString("ETSI2402");
  private static final String UNIVERSAL_SWISS1090 = i18n.translateString("UniversalSwiss1090");
  private static final String GERMANY1081 = i18n.translateString("Germany1081");
  private static final String INDIA1061 = i18n.translateString("India1061");
  private static final String ETSIF1014 = i18n.translateString("ETSIF1014");
  private static final String UNIVERSAL1099 = i18n.translateString("Universal1099");
  private static final String UNIVERSAL1064 = i18n.translateString("Universal1064");
  private static final String UNIVERSAL1060 = i18n.translateString("Universal1060");
  private static final String UNIVERSAL1050 = i18n.translateString("Universal1050");
  private static final String AUSTRALIA1048 = i18n.translateString("Australia1048");
  private static final String AUSTRALIA1044 = i18n.translateString("Australia1044");
  private static final String NO_ENCRYPTION1030 = i18n.translateString("NoEncryption1030");
  private static final String FCC1024 = i18n.translateString("FCC1024");
  private static final String FCC1023 = i18n.translateString("FCC1023");
  private static final String FCC1022 = i18n.translateString("FCC1022");
  private static final String FCCSHORT_RANGE1021 = i18n.translateString("FCCShortRange1021");
  private static final String FCC1020 = i18n.translateString("FCC1020");
  private static final String ETSI1013 = i18n.translateString("ETSI1013");
  private static final String ETSISHORT_RANGE1011 = i18n.translateString("ETSIShortRange1011");
  private static final String ETSI1010 = i18n.translateString("ETSI1010");
  private static final String UNITED_KINGDOM826 = i18n.translateString("UnitedKingdom826");
  private static final String JAPAN394 = i18n.translateString("Japan394");
  private static final String JAPAN392 = i18n.translateString("Japan392");
  private static final String CUBA192 = i18n.translateString("Cuba192");  
  
  public static final String TITLE = "AirInterfaceCountryCodeAdvancedParameters";
  /**
   * The title is looked up through the panel's Internationalizer rather than this class's, with
   * TITLE as the key.
   */
  private static final String INT_TITLE = MultipleConfigCountryCodeAdvancedParamsPanel.i18n.translateString(TITLE);
    
  /**
   * Each array starts with a null-valued blank item, so every band's list can also show no code.
   * The number in an array's name matches a band constant in the panel; for example 58 pairs with
   * BAND_5_8_GHZ.
   */
  private static final ComboItem[] countryCodeSelect58Items = {
	  new ComboItem(null, ""),
	  new ComboItem(192, CUBA192),
      new ComboItem(826, UNITED_KINGDOM826),
      new ComboItem(1020, FCC1020),
      new ComboItem(1030, NO_ENCRYPTION1030),
      new ComboItem(1048, AUSTRALIA1048),
      new ComboItem(1060, UNIVERSAL1060),
      new ComboItem(1061, INDIA1061),
      new ComboItem(1081, GERMANY1081)
  };
  private static final ComboItem[] countryCodeSelect54Items = {
	  new ComboItem(null, ""),
      new ComboItem(1010, ETSI1010),
      new ComboItem(1014, ETSIF1014),
      new ComboItem(1024, FCC1024),
      new ComboItem(1044, AUSTRALIA1044),
      new ComboItem(1064, UNIVERSAL1064),
      new ComboItem(1099, UNIVERSAL1099)
  };  
  private static final ComboItem[] countryCodeSelect53Items = {
	  new ComboItem(null, ""),
      new ComboItem(1023, FCC1023)      
  };    
  private static final ComboItem[] countryCodeSelect52Items = {
	  new ComboItem(null, ""),
      new ComboItem(1050, UNIVERSAL1050)
  }; 
  private static final ComboItem[] countryCodeSelect49Items = {
	  new ComboItem(null, ""),
      new ComboItem(392, JAPAN392),
      new ComboItem(394, JAPAN394),
      new ComboItem(1022, FCC1022),
      new ComboItem(1090, UNIVERSAL_SWISS1090)
  };   
  
  private static final ComboItem[] countryCodeSelect24Items = {
	  new ComboItem(null, ""),
      new ComboItem(2402, ETSI2402),
      new ComboItem(2403, UNIVERSAL2403),
      new ComboItem(2404, CUBA2404)
  }; 
  
  /**
   * When no band is chosen, the country combo offers only the blank item.
   */
  private static final ComboItem[] countryCodeSelectNoBandItems = {
	  new ComboItem(null, "")
  };     
    
	
  /**
   * One panel instance belongs to each form and is shared by the constructor, the listener, the
   * helpers and getUI.
   */
  private MultipleConfigCountryCodeAdvancedParamsPanel countryCodePanel = new MultipleConfigCountryCodeAdvancedParamsPanel();
  
  MultipleConfigCountryCodeAdvancedParamsConfigForm(T task,
	  VlEquipmentMultipleConfigTaskView multipleConfigForm,
      JButton dialogBtn,
      JCheckBox applyTaskCBox) {
	  super(task, multipleConfigForm, dialogBtn, applyTaskCBox);
      // Translation runs over the whole panel before the listener is attached, so the label keys
      // set in the panel are turned into display text.
      i18n.getSwingInternationalizer().translateComponent(countryCodePanel);
      // refresh the country code choices whenever the frequency band changes
      countryCodePanel.getFrequencyBandCmb().addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
        	  postSubBandSelectCmd();
          }
      });
      
  }  
  
  @Override
  public List<InvalidValue> configureEntity(T task) {
    List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();    
    return invalidValues;
  }


	@Override
	public void fillUI(T task) {
	}  
  
  private void postSubBandSelectCmd() {
	  JComboBox frequencyBandCmb=countryCodePanel.getFrequencyBandCmb();
	  // The selected band value selects the array. For example, picking the "5.4GHz" item yields
	  // 54, which matches BAND_5_4_GHZ, so the country combo gets the blank item plus six codes
	  // from countryCodeSelect54Items. A value that matches no case leaves the current country
	  // list unchanged.
	  switch ((Integer) FormUtil.getSelectedValue(frequencyBandCmb)) {
	  
	    case MultipleConfigCountryCodeAdvancedParamsPanel.NO_BAND : {
	    		postCountryCodeSelectItems(countryCodeSelectNoBandItems);
	    		break;
	    }
	    case MultipleConfigCountryCodeAdvancedParamsPanel.BAND_2_4_GHZ: {
	    		postCountryCodeSelectItems(countryCodeSelect24Items);
	    		break;
	    }
	    case MultipleConfigCountryCodeAdvancedParamsPanel.BAND_4_9_GHZ: {
	    		postCountryCodeSelectItems(countryCodeSelect49Items);
	    		break;
	    }
	    case MultipleConfigCountryCodeAdvancedParamsPanel.BAND_5_2_GHZ: {
	    		postCountryCodeSelectItems(countryCodeSelect52Items);
	    		break;
	    }
	    case MultipleConfigCountryCodeAdvancedParamsPanel.BAND_5_3_GHZ: {
	    		postCountryCodeSelectItems(countryCodeSelect53Items);
	    		break;
	    }
	    case MultipleConfigCountryCodeAdvancedParamsPanel.BAND_5_4_GHZ: {
	    		postCountryCodeSelectItems(countryCodeSelect54Items);
	    		break;
	    }
	    case MultipleConfigCountryCodeAdvancedParamsPanel.BAND_5_8_GHZ: {
	    		postCountryCodeSelectItems(countryCodeSelect58Items);
	    		break;
	    }	    
	  
	  }
  }
  
  /**
   * Replacing the whole model discards the previous country selection. A DefaultComboBoxModel
   * built from an array selects its first element, so after every band change the blank item is
   * selected.
   */
  private void postCountryCodeSelectItems(ComboItem[] items) {
	  JComboBox countryCodeSelectCmb=countryCodePanel.getCountryCodeSelectCmb();
      countryCodeSelectCmb.setModel(new DefaultComboBoxModel(items));
  }
  
  /**
   * This reads the stored country code from the scalar and asks FormUtil to select the matching
   * item. The combo holds only the list loaded for the current band, so the band has to be set
   * before this runs.
   */
  private void fillCountryCodeSelectCmb(VlCountryCodeParametersScalar ccScalar) {
	  JComboBox countryCodeSelectCmb=countryCodePanel.getCountryCodeSelectCmb();
	  Integer countryCodeSelect = ccScalar.getBrzaccVLCountryCodeSelect();
	  FormUtil.setSelectedValue(countryCodeSelectCmb,countryCodeSelect);
  }  
  
  public String getApplicationPermission() {
    return "Av:ConfigureTasks";
  }

  public String getHelpTopic() {
    return "ngnms.vl.help.mc_country_code_adv_params";
  }

  @Override
  public int getScreenMask() {
    return 131072;
  }
  
  @Override
  public String getTitle() {
    return INT_TITLE;
  }

  @Override
  public JComponent getUI() {
    // The panel is returned inside the wrapper made by fixedWidthEnclosingPanel rather than added
    // directly.
    return fixedWidthEnclosingPanel(countryCodePanel);
  }
 
  
}
