/*
 * Edits the Best AU settings of a multiple-configuration task through a MultipleConfigBestAUPanel.
 * fillUI copies the task's first VlBestAUScalar into a combo box and two text fields.
 * configureEntity reads the controls back, validates them and writes them into that same scalar.
 * fillUI must run before configureEntity, because only fillUI adds a scalar when the task's list
 * is empty. Validation failures are collected as InvalidValue entries tied to the offending text
 * field rather than thrown, and any failure resets the scalar's change strategy.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.util.MacAddress;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.VlBestAUScalar;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigBestAUConfigForm<T extends VlEqMultipleConfigTask>
  extends VlMultipleConfigConfigForm <VlEqMultipleConfigTask> {

   public static final Internationalizer i18n = Internationalizer.getInternationalizer (MultipleConfigBestAUConfigForm.class);

  /** Descriptive text for the form type. */
  public static final String TITLE = "AirInterfaceBestAU";

  /**
   * Translated once when the class loads; getTitle returns this cached string.
   */
  private static final String INT_TITLE = i18n.translateString(TITLE);

  private static final String INVALID_MAC_ADDRESS =
    i18n.translateString("invalidMACAddress");
  /**
   * Used as the property name of every MAC error built in generateInvalidMACValue, while
   * INVALID_MAC_ADDRESS supplies the message text.
   */
  private static final String INVALID_PREFERRED_AU_MAC_ADDRESS =
    i18n.translateString("invalidPreferredAUMACAddress");
  private static final String INVALID_NUMBER_OF_SCANNING_ATTEMPTS =
    i18n.translateString("NumberOfScanningAttempts");
  
  /**
   * Inclusive bounds handed to RangeValidator for the scanning-attempts field, 1 to 0xff, so 0 or
   * 256 is rejected while 1 and 255 pass.
   */
  private final static int MAX_NUMBER_OF_SCANNING_ATTEMPTS = 0xff;
  private final static int MIN_NUMBER_OF_SCANNING_ATTEMPTS = 1;


  /**
   * Created once in the constructor and reused by every fillUI and configureEntity call; getUI
   * wraps this same instance.
   */
  private MultipleConfigBestAUPanel bestAUPanel;
  
  MultipleConfigBestAUConfigForm(VlEqMultipleConfigTask task, VlEquipmentMultipleConfigTaskView mainCfgForm,
      JButton openBtn, JCheckBox mainPanelCheckBox) {
    super(task, mainCfgForm, openBtn, mainPanelCheckBox);
    bestAUPanel = new MultipleConfigBestAUPanel();
    // The panel's labels hold keys such as "BestAUSupport", set in initComponents, and this call
    // translates them once at construction.
    i18n.getSwingInternationalizer ().translateComponent(bestAUPanel);
  }


  /**
   * Writes the support value unconditionally, while each text field is written only when it is
   * empty (stored as null) or passes validation. A rejected field leaves the scalar's previous
   * value in place. Returns an empty list when all input is accepted.
   */
  @Override
  public List<InvalidValue> configureEntity(VlEqMultipleConfigTask task) {
  	List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
  	List<VlBestAUScalar> vlBestAUScalars = task.getVlBestAUScalars();
  	// Only the first scalar is edited; any further elements in the list are left untouched.
  	VlBestAUScalar bestAUScalar = vlBestAUScalars.get(0);
  	
  	
  	// Acknowledged before any setter runs, and paired with the reset below when validation
  	// produced entries.
  	bestAUScalar.getChangeStrategy().acknowledge();

    JComboBox bestAUSupportCmb = bestAUPanel.getBestAUSupportCmb();
    JTextField numberOfScanningAttemptsTxt = bestAUPanel.getNumberOfScanningAttemptsTxt();
    JTextField preferredAUMACAddressTxt = bestAUPanel.getPreferredAUMACAddressTxt();
    
    // The cast relies on the combo items carrying Integer values or null, as built in
    // MultipleConfigBestAUPanel.postCombo.
    Integer bestAUSupport = (Integer)FormUtil.getSelectedValue(bestAUSupportCmb);
    String numberOfScanningAttempts = numberOfScanningAttemptsTxt.getText();
    String preferredAUMACAddress = preferredAUMACAddressTxt.getText();
    
    setBestAUSupport(bestAUScalar, bestAUSupport);
    
  	// Both text fields are checked even when the first fails, so the returned list can hold an
  	// entry for each of them.
  	setNumberOfScanningAttempts(invalidValues, bestAUScalar, numberOfScanningAttemptsTxt,
  			numberOfScanningAttempts);
    setPreferredAUMACAddress(invalidValues, bestAUScalar, preferredAUMACAddressTxt,
    		preferredAUMACAddress);
    
    if (!invalidValues.isEmpty()) {
    	bestAUScalar.getChangeStrategy().reset();
    }
    
    return invalidValues;
  }

  /**
   * Makes sure the task holds a scalar: on an empty list it adds a new VlBestAUScalar, which
   * configureEntity later edits in place through get(0).
   */
  @Override
  public void fillUI(VlEqMultipleConfigTask task) {
  	List<VlBestAUScalar> vlBestAUScalars = task.getVlBestAUScalars();
  	VlBestAUScalar bestAUScalar;
  	
  	if (vlBestAUScalars.isEmpty()) {
  		bestAUScalar = new VlBestAUScalar();
  		vlBestAUScalars.add(bestAUScalar);
  	}
  	else {
  		bestAUScalar = vlBestAUScalars.get(0);
  	}
  	
  	fillBestAU(bestAUScalar);
  }

  public String getApplicationPermission() {
    return "Av:ConfigureTasks";
  }

  public String getHelpTopic() {
    return "ngnms.vl.help.mc_best_au";
  }

  @Override
  public int getScreenMask() {
    return 16;
  }

  @Override
  public String getTitle() {
    return INT_TITLE;
  }

  @Override
  public JComponent getUI() {
    return fixedWidthEnclosingPanel(bestAUPanel);
  }

  /**
   * A null attempt count shows as an empty field, and a null MAC leaves the field cleared; a
   * stored MAC is shown with "-" separators.
   */
  private void fillBestAU(VlBestAUScalar bestAUScalar) {
    JComboBox bestAUSupportCmb = bestAUPanel.getBestAUSupportCmb();
    JTextField numberOfScanningAttemptsTxt = bestAUPanel.getNumberOfScanningAttemptsTxt();
    JTextField preferredAUMACAddressTxt = bestAUPanel.getPreferredAUMACAddressTxt();
    
  	Integer bestAUSupport = bestAUScalar.getBrzaccVLBestAuSupport();
  	Integer numberOfScanningAttempts = bestAUScalar.getBrzaccVLBestAuNoOfScanningAttempts();
  	String preferredAUMACAddress = bestAUScalar.getBrzaccVLPreferredAuMacAddress(); 

  	FormUtil.setSelectedValue(bestAUSupportCmb, bestAUSupport);

  	numberOfScanningAttemptsTxt.setText(null == numberOfScanningAttempts ? ""
        : String.valueOf(numberOfScanningAttempts));
    // Cleared first so that text from an earlier fill does not remain when this scalar has no
    // address.
    preferredAUMACAddressTxt.setText(null);

  	if (null != preferredAUMACAddress) {
      String convertMacAddress = VlGUIValidation.convertMacAddress(
  	  		preferredAUMACAddress, "-");
      preferredAUMACAddressTxt.setText(convertMacAddress);
  	}
  }

  /**
  *
  * Generate Invalid MAC value
  */
  private void generateInvalidMACValue(String macAddressValue,
      JTextField macAddressTxt, List<InvalidValue> invalidValues,
      String invalidMACMsg) {
    // The message is the caller's text, the property name is the preferred-AU key, and the field
    // itself is passed as the bean, which ties the error to that component.
    InvalidValue invalidValue = new InvalidValue(invalidMACMsg,
        JTextField.class,
        INVALID_PREFERRED_AU_MAC_ADDRESS,
        macAddressValue, macAddressTxt);
    
    invalidValues.add(invalidValue);
  }

  /**
  *
  * Check if MAC is of a valid format.
  */
  private boolean isValidMAC(String macAddressValue, JTextField macAddressTxt,
      List<InvalidValue> invalidValues) {
    // Two checks run in turn: isValidMACAddress must accept the text, and its dash-separated form
    // must parse through MacAddress.fromDashedString. Either failure adds exactly one entry and
    // returns false.
    boolean res = true;
    String invalidMACMsg = INVALID_MAC_ADDRESS;
    
    if (VlGUIValidation.isValidMACAddress(macAddressValue)) {
      // Reassigned so that both the parse and any error entry use the dash-separated text rather
      // than what was typed.
      macAddressValue = VlGUIValidation.convertMacAddress(macAddressValue, "-");
      
      try {
        // The result is discarded; the call only tests whether parsing throws
        // NumberFormatException.
        MacAddress.fromDashedString(macAddressValue).toOctetString();
        res = true;
      } catch (NumberFormatException nfe) {
        generateInvalidMACValue(macAddressValue, macAddressTxt, invalidValues, invalidMACMsg);
        res = false;
      }
        
    } else {
      generateInvalidMACValue(macAddressValue, macAddressTxt, invalidValues, invalidMACMsg);
      res = false;
    }
    
    return res;
  }

  /**
   * No validation is applied; a null from the blank combo item clears the setting.
   */
  private void setBestAUSupport(VlBestAUScalar bestAUScalar, Integer bestAUSupport) {
  	bestAUScalar.setBrzaccVLBestAuSupport(bestAUSupport);
  }

  /**
   * Empty text clears the count to null. Otherwise the count is stored only if RangeValidator
   * accepts it, which also receives the list of invalid values. For example, "5" stores 5, while
   * "0" or "300" leaves the scalar's count unchanged.
   */
  private void setNumberOfScanningAttempts(List<InvalidValue> invalidValues,
  		VlBestAUScalar bestAUScalar, JTextField numberOfScanningAttemptsTxt,
  		String numberOfScanningAttempts) {
    if (!numberOfScanningAttempts.equals("")) {
      if (RangeValidator.validateNumber(numberOfScanningAttempts,
          MIN_NUMBER_OF_SCANNING_ATTEMPTS,
          MAX_NUMBER_OF_SCANNING_ATTEMPTS,
          null, numberOfScanningAttemptsTxt,
          VlGUIUtil.getPropertyName(INVALID_NUMBER_OF_SCANNING_ATTEMPTS),
          invalidValues)) {
      	bestAUScalar.setBrzaccVLBestAuNoOfScanningAttempts(
          Integer.parseInt(numberOfScanningAttempts));
      }
    }
    else {
    	bestAUScalar.setBrzaccVLBestAuNoOfScanningAttempts(null);
    }
  }

  /**
   * Validation works on the typed text, but the value stored is the colon-separated form from
   * convertToMacColoned; fillBestAU converts it back to dashes for display. Empty text stores
   * null.
   */
  private void setPreferredAUMACAddress(List<InvalidValue> invalidValues,
  		VlBestAUScalar bestAUScalar, JTextField preferredAUMACAddressTxt,
  		String preferredAUMACAddress) {
    if (!preferredAUMACAddress.equals("")) {
      if (isValidMAC(preferredAUMACAddress, preferredAUMACAddressTxt, invalidValues)){
      	bestAUScalar.setBrzaccVLPreferredAuMacAddress(VlGUIValidation.convertToMacColoned(preferredAUMACAddress));
      }
    }
    else {
    	bestAUScalar.setBrzaccVLPreferredAuMacAddress(null);
    }
  }
}
