/*
 * Swing form that edits a multiple-configuration task's air-link performance settings, all held on
 * the first VlSulWirelessMgt in the task's list. fillUI creates that entry when the list is empty.
 * It copies AIFS, contention windows, RTS threshold, hardware retries, link rate and burst
 * interval into the panel, and remembers the two contention values it loaded. configureEntity must
 * run after that, since it reads get(0). It acknowledges the entry's change strategy, parses and
 * range-checks each widget, writes the values that pass and collects errors, then resets the
 * change strategy when any error was found.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigAirLinkPerformanceParamsPanel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class SulMultipleConfigAirLinkPerformanceConfigForm <T extends VlSulEqMultipleConfigTask> extends VlSulMultipleConfigConfigForm<T>{
  /**
   * Field error messages come from this form's bundle, while the title on the next line is
   * translated through the panel class's bundle.
   */
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(SulMultipleConfigAirLinkPerformanceConfigForm.class);
  private static final String internationalizedTitle = Internationalizer.getInternationalizer(CraftSulMultipleConfigAirLinkPerformanceParamsPanel.class).translateString("AirLinkPerformanceParams");
  /**
   * Untranslated key; getTitle returns internationalizedTitle instead.
   */
  public static final String TITLE = "AirLinkPerformanceParams";
	private static final String INVALID_HARDWARE_RETRIES_MSG = i18n.translateString("invalidHardwareRetries");
	private static final String INVALID_BURST_INTERVAL_MSG = i18n.translateString("invalidBurstInterval");
	private static final String INVALID_RTS_THRESHOLD_MSG = i18n.translateString("invalidRtsThreshold");
	private static final String MIN_MUST_BE_LOWER_THAN_MAX = i18n.translateString("minMustBeLowerThanMax");
	private static final String MAX_MUST_BE_GREATER_THAN_MIN = i18n.translateString("maxMustBeGreaterThanMin");
	private static final String INVALID_AIFS = i18n.translateString("invalidAIFS");
	/**
	 * Message key, not text; configureEntity translates it with RTS_THRESHOLD_MIN and
	 * RTS_THRESHOLD_MAX as arguments.
	 */
	private static final String VALUE_NOT_IN_RANGE_RTS = "invalidRangeRts";
	/**
	 * The one RTS threshold accepted outside the 20 to 4092 range, stored as is.
	 */
	private static final int RTS_THRESHOLD_NOT_SET_YET = 65535;
	private static final int RTS_THRESHOLD_MAX = 4092;
	private static final int RTS_THRESHOLD_MIN  = 20;
	private static final int HARDWARE_RETRIES_MAX = 14;
	private static final int HARWARE_RETRIES_MIN = 1;
	private static final int BURST_INTERVAL_MIN = 1;
	private static final int AIFS_MIN = 1;
	private static final int AIFS_MAX = 50;
	/**
	 * Contention values as loaded by the last fillUI call; validateContentionWindows compares
	 * against them so it flags only the combo the user changed.
	 */
	private Integer originalMinContention = null;
	private Integer originalMaxContention = null;
	
  /**
   * Built once in the constructor and shared by fillUI, configureEntity and getUI.
   */
  CraftSulMultipleConfigAirLinkPerformanceParamsPanel panel;
  
	/**
	 * The panel is translated once here, and its common-parameters section is hidden so only the
	 * performance fields show.
	 */
	public SulMultipleConfigAirLinkPerformanceConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
    panel = new CraftSulMultipleConfigAirLinkPerformanceParamsPanel();

    // translate the panel
    i18n.getSwingInternationalizer().translateComponent(panel);
    
    // hide the common parameters component
    panel.getCommonParamsSpr().setVisible(false);
	}
  
	@Override
  public void fillUI(T task) {
    VlSulWirelessMgt vlSulWirelessMgt = null;
    List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
    // An empty list gets a fresh entity, so configureEntity's get(0) has an entry to read and
    // write.
    if (vlSulWirelessMgtList.isEmpty()) {
      vlSulWirelessMgt = new VlSulWirelessMgt();
      vlSulWirelessMgtList.add(vlSulWirelessMgt);
    } else {
     vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
    }
    
    // Set RTS AIFS
    Integer aifs = vlSulWirelessMgt.getSuAIFS();
    // A null value shows as an empty box, and configureEntity maps an empty box back to null.
    JTextField rtsAifsTxt = panel.getAifsTxt();
    if (null != aifs)
      rtsAifsTxt.setText(String.valueOf(aifs));
    else
      rtsAifsTxt.setText("");
    
    // Set Minimum Contention Window
    Integer minContention = vlSulWirelessMgt.getMinContentionWindow();
    // Saved before the combo is filled so the later min/max check can tell which side the user
    // edited.
    originalMinContention=minContention;
    FormUtil.setSelectedValue(panel.getMinContentionWindowCmb(), minContention);

    // Set Maximum Contention Window
    Integer maxContention = vlSulWirelessMgt.getMaxContentionWindow();
    originalMaxContention=maxContention;
    FormUtil.setSelectedValue(panel.getMaxContentionWindowCmb(), maxContention);
    
    // Set Threshold RTS
    Integer rtsThreshold = vlSulWirelessMgt.getThresholdRTS();
    JTextField rtsThresholdTxt = panel.getRtsThreasoldsTxt();
    if (null != rtsThreshold)
      rtsThresholdTxt.setText(String.valueOf(rtsThreshold));
    else
      rtsThresholdTxt.setText("");
    
    // Set SU Hardware Retries 
    Integer hardwareRetries = vlSulWirelessMgt.getSuHardwareRetries();
    JTextField hardwareRetriesTxt = panel.getNoHWRetriesTxt();
    if (null != hardwareRetries)
      hardwareRetriesTxt.setText(String.valueOf(hardwareRetries));
    else
      hardwareRetriesTxt.setText("");
    
    // Set Maximum Modulation Level LinkRate
    Integer maxModulation = vlSulWirelessMgt.getLinkRate(); 
    FormUtil.setSelectedValue(panel.getMaxModulationLevelCmb(), maxModulation);
    
    // Set Burst Interval
    Integer burstInterval = vlSulWirelessMgt.getBurstTime(); 
    JTextField burstIntervalTxt = panel.getBurstIntervalTxt();
    if (null != burstInterval)
      burstIntervalTxt.setText(String.valueOf(burstInterval));
    else
      burstIntervalTxt.setText("");

  }

	@Override
  public List<InvalidValue> configureEntity(T task) {
    List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
    // Acknowledge runs before any setter below; setters for valid fields still run when another
    // field fails, so the reset at the end is what covers a partly invalid form.
    task.getVlSulWirelessMgtList().get(0).getChangeStrategy().acknowledge();
    VlSulWirelessMgt vlSulWirelessMgt = task.getVlSulWirelessMgtList().get(0);
    
    // RTS AIFS
    JTextField aifsTxt = panel.getAifsTxt();
    // When getIntegerValue gives null, the raw text decides: empty text stores null, any other
    // text is reported as not a number.
    Integer aifs = getIntegerValue(aifsTxt);
    if (null != aifs) {
      // AIFS is stored only when validate accepts it within 1 to 50; the error list and
      // INVALID_AIFS are passed to validate with it.
      if (RangeValidator.validate(aifs, AIFS_MIN, AIFS_MAX,  "RangeValidator.valueNotInRange", aifsTxt, INVALID_AIFS, invalidValues)) {
        vlSulWirelessMgt.setSuAIFS(aifs);
      }

    } else if ("".equals(aifsTxt.getText()))
      vlSulWirelessMgt.setSuAIFS(null);
    else {
      // the input is not a number
      invalidValues.add(numberFormatInvalidValue(INVALID_AIFS, aifsTxt.getText(), aifsTxt));
    }
    
    // Minimum Contention Window
    Integer minContention = (Integer)FormUtil.getSelectedValue(panel.getMinContentionWindowCmb());
    // A combo with no selection clears the stored window to null.
    if (null != minContention)
      vlSulWirelessMgt.setMinContentionWindow(minContention);
    else
      vlSulWirelessMgt.setMinContentionWindow(null);
    
    // Maximum Contention Window
    Integer maxContention = (Integer)FormUtil.getSelectedValue(panel.getMaxContentionWindowCmb());
    if (null != maxContention)
      vlSulWirelessMgt.setMaxContentionWindow(maxContention);
    else
      vlSulWirelessMgt.setMaxContentionWindow(null);
    
    // The cross check runs only when both combos have a value, and it receives the values loaded
    // by fillUI rather than the current selections.
    if(null!=minContention&&null!=maxContention){
        validateContentionWindows(invalidValues, originalMinContention, originalMaxContention);
    }
    // Maximum Modulation Level
    Integer maxModulation = (Integer)FormUtil.getSelectedValue(panel.getMaxModulationLevelCmb());
    if (null != maxModulation)
      vlSulWirelessMgt.setLinkRate(maxModulation);
    else
      vlSulWirelessMgt.setLinkRate(null);

    // RTS threshold
    String invalidMessage = CraftSulMultipleConfigAirLinkPerformanceParamsPanel.i18n.translateString(VALUE_NOT_IN_RANGE_RTS, new Object[]{RTS_THRESHOLD_MIN, RTS_THRESHOLD_MAX});
    JTextField rtsThresholdTxt = panel.getRtsThreasoldsTxt();
    Integer rtsThreshold = getIntegerValue(rtsThresholdTxt);
    // For example, 20 or 4092 is stored, 65535 is stored as the not-yet-set value, and 19 or 5000
    // adds an error and leaves the stored threshold unchanged.
    if (null != rtsThreshold) {

      // if within correct boundaries then fine OR
      // if special value for "not yet set"
      if (rtsThreshold >= RTS_THRESHOLD_MIN && rtsThreshold <= RTS_THRESHOLD_MAX)
        vlSulWirelessMgt.setThresholdRTS(rtsThreshold);
      else if (rtsThreshold != RTS_THRESHOLD_NOT_SET_YET)
        invalidValues.add(new InvalidValue(invalidMessage, javax.swing.JTextField.class, INVALID_RTS_THRESHOLD_MSG, rtsThreshold, rtsThresholdTxt));
      else
        // special value for "not yet set"
        vlSulWirelessMgt.setThresholdRTS(rtsThreshold);
      
    } else if ("".equals(rtsThresholdTxt.getText())){
      // RTS threshold can be nullable
      vlSulWirelessMgt.setThresholdRTS(null);
      
    } else {
      invalidValues.add(numberFormatInvalidValue(INVALID_RTS_THRESHOLD_MSG, rtsThresholdTxt.getText(), rtsThresholdTxt));
    }
    
    // SU Hardware Retries 
    JTextField hardwareRetriesTxt = panel.getNoHWRetriesTxt();
    // Accepted range is 1 to 14; for non-numeric text the error names the field by the label's
    // text rather than INVALID_HARDWARE_RETRIES_MSG.
    Integer hardwareRetries = getIntegerValue(hardwareRetriesTxt); 
    if (null != hardwareRetries) {
      if (RangeValidator.validate(hardwareRetries, HARWARE_RETRIES_MIN, HARDWARE_RETRIES_MAX, "RangeValidator.valueNotInRange", hardwareRetriesTxt, INVALID_HARDWARE_RETRIES_MSG, invalidValues)) {
        vlSulWirelessMgt.setSuHardwareRetries(hardwareRetries);
      }
                
    } else if ("".equals(hardwareRetriesTxt.getText()))
      vlSulWirelessMgt.setSuHardwareRetries(null);
    else {
      // the input is not a number
      invalidValues.add(numberFormatInvalidValue(panel.getNoHWRetriesLbl().getText(), hardwareRetriesTxt.getText(), hardwareRetriesTxt));
    }
    
    // Burst Interval
    JTextField burstIntervalTxt = panel.getBurstIntervalTxt();
    Integer burstInterval = getIntegerValue(burstIntervalTxt); 
    // Upper bound for burst interval, paired with BURST_INTERVAL_MIN of 1, so 1 to 10 is accepted.
    int burst_interval_max = 10;
    if (null != burstInterval) {
      if (RangeValidator.validate(burstInterval, BURST_INTERVAL_MIN, burst_interval_max, "RangeValidator.valueNotInRange", burstIntervalTxt, INVALID_BURST_INTERVAL_MSG, invalidValues)) {
        vlSulWirelessMgt.setBurstTime(burstInterval);
      }
      
    } else if ("".equals(burstIntervalTxt.getText()))
      vlSulWirelessMgt.setBurstTime(null);
    else {
      invalidValues.add(numberFormatInvalidValue(INVALID_BURST_INTERVAL_MSG, burstIntervalTxt.getText(), burstIntervalTxt));
    }

    // reset the pending changes if any field is invalid
    if (!invalidValues.isEmpty()) {
      // An error in any field resets the entity's pending changes, including values that passed;
      // the list is still returned to the caller.
      task.getVlSulWirelessMgtList().get(0).getChangeStrategy().reset();
    }
    return invalidValues;
  }

	@Override
	public int getScreenMask() {
		return 1024;
	}

	@Override
	public JComponent getUI() {
    // The panel is returned inside the inherited fixed-width wrapper, not directly.
    return fixedWidthEnclosingPanel(panel);		
	}

	@Override
	public String getTitle() {
		return internationalizedTitle;
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_performance_params";
	}
  /**
   * Reads the current combo selections again. When min is greater than max, each side adds an
   * error only if its value differs from the one loaded by fillUI. Example: loaded min 4 and max
   * 8; the user sets min 16 and keeps max 8, so only the min combo is flagged. If both changed,
   * both are flagged; if neither changed, nothing is added.
   */
  private void validateContentionWindows(List<InvalidValue> invalidValues,Integer originalMinContentWindow,Integer originalMaxContentWindow){
    JComboBox minContentionWindowCmb = panel.getMinContentionWindowCmb();
    JComboBox maxContentionWindowCmb = panel.getMaxContentionWindowCmb();
    Integer minContentionWindow = (Integer)((ComboItem)minContentionWindowCmb.getSelectedItem()).getValue();
    Integer maxContentionWindow = (Integer)((ComboItem)maxContentionWindowCmb.getSelectedItem()).getValue();
    
    String minContentStr = VlGUIUtil.getPropertyName(panel.getMinContentionWindowLbl());
    String maxContentStr = VlGUIUtil.getPropertyName(panel.getMaxContentionWindowLbl());
    if(minContentionWindow>maxContentionWindow){
        if(!minContentionWindow.equals(originalMinContentWindow)){//minValue has been changed
            invalidValues.add(new InvalidValue(MIN_MUST_BE_LOWER_THAN_MAX, JComboBox.class, minContentStr, minContentionWindow , minContentionWindowCmb));     
        }
        
         if(!maxContentionWindow.equals(originalMaxContentWindow)){
            invalidValues.add(new InvalidValue(MAX_MUST_BE_GREATER_THAN_MIN, JComboBox.class, maxContentStr, maxContentionWindow , maxContentionWindowCmb));             
         }
        
    }
  }
  public String getApplicationPermission() {
      return "Av:ConfigureTasks";
  }  
}
