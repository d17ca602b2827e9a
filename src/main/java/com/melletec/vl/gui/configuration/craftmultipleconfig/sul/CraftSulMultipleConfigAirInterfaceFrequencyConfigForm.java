/*
 * Swing form that shows and edits one wireless management MO held by a configuration task: its
 * ESSID, its bandwidth and a set of selected frequencies. fillUI takes the task's first
 * VlSulWirelessMgt, creating and adding one if the list is empty, and copies its values into the
 * panel. It also builds the map from frequency strings to checkboxes. configureEntity reads the
 * panel back into that MO, checks the ESSID length and returns any errors. configureMOs copies the
 * task's MO onto the instance "0" of a matching entry in a managed-object list. fillUI must run
 * before configureEntity, because configureEntity needs both the map and the first list entry that
 * fillUI creates.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.mo.VlSubBandFrequencySubsetEntry;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;
import com.melletec.vl.util.VlBeanUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Panel config form for the air-interface frequency settings; the generic task type supplies the
 * VlSulWirelessMgt list that every method reads or fills.
 */
public class CraftSulMultipleConfigAirInterfaceFrequencyConfigForm<T extends CraftSulMultipleConfigEntity>
    extends CraftSulPanelConfigForm<T> {

  /**
   * Longest ESSID accepted by setESSID; a 32-character value is stored, a 33-character one is
   * reported as invalid.
   */
  private static final int MAX_ESSID_LENGTH = 32;

  /**
   * Shared translator used for the title, the error message, the ESSID label and the whole panel's
   * component texts.
   */
  public final static Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigAirInterfaceFrequencyConfigForm.class);

  public static final String TITLE = "AirInterfaceSURBFrequencyParameters";
  /**
   * Translated once, when the class is loaded, and returned unchanged by getTitle.
   */
  private static final String INT_TITLE = i18n.translateString(TITLE);

  /**
   * Created once per form in the constructor; every read and write of UI state goes through this
   * panel's getters.
   */
  private CraftSulMultipleConfigSURBFrequencyPanel frequencyPanel;
  /**
   * Stays null until fillUI calls initFreqCheckboxMap; configure_FreqTbl and fillUI_FreqTable both
   * dereference it.
   */
  Map<String, JCheckBox> freqCheckboxMap;
  
  List<VlSubBandFrequencySubsetEntry> entry = new ArrayList<VlSubBandFrequencySubsetEntry>();
  

  /**
   * Hands task, main form, open button and main-panel checkbox to the base class, then builds the
   * panel this form edits.
   */
  public CraftSulMultipleConfigAirInterfaceFrequencyConfigForm(T task, CraftSulMultipleConfigurationConfigForm mainCfgForm,
      JButton openBtn, JCheckBox mainPanelCheckBox) {
    super(task, mainCfgForm, openBtn, mainPanelCheckBox);
    frequencyPanel = new CraftSulMultipleConfigSURBFrequencyPanel();
    // Translation runs once here, so texts on the panel's components are set before the form is
    // first shown.
    i18n.getSwingInternationalizer().translateComponent(frequencyPanel);
  }

  /**
   * Validates the panel input and writes it into the task's wireless management MO.
   *
   * @param task -
   *          [in] task holding the MO to configure
   * @return - [OUT] invalid values detected during validation; empty, if valid
   */
  @Override
  public List<InvalidValue> configureEntity(T task) {
    
    // Errors are collected here and never thrown; an empty list means the panel input was
    // accepted.
    List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

    // ------------------------------------
    // prepare data for validation
    // ------------------------------------

    // get mo
    List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
    // Assumes the list has at least one entry; fillUI adds one when it is empty, so that call must
    // come first.
    VlSulWirelessMgt vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
    // acknowledge is called before any setter, and reset on the same strategy closes the method
    // when errors were found, so every write below lies between the two calls.
    vlSulWirelessMgt.getChangeStrategy().acknowledge();
    
    // get ESSID
    JTextField txtEssid = frequencyPanel.getTxtEssid();
    // Read raw, without trimming, so leading and trailing spaces count toward the 32-character
    // limit.
    String essid = txtEssid.getText();

    // Validate, Set essid
    setESSID(invalidValues, vlSulWirelessMgt, txtEssid, essid);

    // get bandwidth
    Integer bandwidth = (Integer) FormUtil.getSelectedValue(frequencyPanel.getCmbBandwidth());
    // Written even when the ESSID check fails, since the check only adds to invalidValues and does
    // not return early.
    vlSulWirelessMgt.setBandwidth(bandwidth);

    // configure FreqTbl
    configure_FreqTbl(vlSulWirelessMgt);

    // Bandwidth and frequencies have already been written by this point; reset is the only step
    // that reacts to a failed check.
    if (!invalidValues.isEmpty()) {
      // reset following a validation error
      vlSulWirelessMgt.getChangeStrategy().reset();
    }
    // Returned to the caller, which owns how the errors are shown; this method does not display
    // them.
    return invalidValues;
  }

  /**
   * Adds one InvalidValue holding the translated message, the field type, the translated label,
   * the bad text and the text field itself when the text is too long, and leaves the MO's ESSID
   * unchanged in that case. Otherwise an empty text stores null and any other text is stored as
   * typed. fillUI then shows null as an empty field, so a cleared field stays cleared after a
   * round trip.
   */
  private void setESSID(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
      JTextField txtEssid, String essid) {
    
    // The message is given 0 and MAX_ESSID_LENGTH as the allowed length range; a 40-character
    // entry lands here.
    if ((null != essid) && (essid.length() > MAX_ESSID_LENGTH)) {
      // invalid essid length -> set error..
      invalidValues.add(new InvalidValue(i18n.translateString("errorInvalidESSID",
          new Object[] { 0, MAX_ESSID_LENGTH }), JTextField.class, i18n.translateString("ESSID"),
          essid, txtEssid));
    } else {
      // set Wireless ESSID
      if (essid.length() == 0) {
        vlSulWirelessMgt.setWirelessESSID(null);
      } else {
        vlSulWirelessMgt.setWirelessESSID(essid);
      }
    }
  }
  
    
  /**
   * Walks the panel's checkboxes in panel order. For each one it searches the map for the key
   * whose checkbox equals it and keeps that key if the box is selected. It then sorts the keys and
   * joins them with commas. For example, with 4905 and 4900 ticked the result is "4900,4905"; with
   * nothing ticked it is "".
   */
  private void configure_FreqTbl(VlSulWirelessMgt vlSulWirelessMgt) {
    List<JCheckBox> checkboxes = frequencyPanel.getCheckboxes();
    List<String> freqs = new ArrayList<String>();
    for (JCheckBox checkBox : checkboxes) {
      for (String freq : freqCheckboxMap.keySet()) {
        // Linear search of the map for each checkbox; a checkbox with no key in the map is never
        // written out.
        if (freqCheckboxMap.get(freq).equals(checkBox)) {
          if (checkBox.isSelected()) {
            freqs.add(freq);
          }
          // Stops at the first key that matches, so each checkbox adds at most one frequency.
          break;
        }
      }
    }
    // sort
    Collections.sort(freqs);
    
    StringBuffer frequenciesSB = new StringBuffer();
    for (String string : freqs) {
      frequenciesSB.append(string).append(",");
    }
    // Drops the trailing comma left by the loop; the length check keeps deleteCharAt from running
    // on an empty buffer when nothing is selected.
    String frequencies = frequenciesSB.length() == 0 ? "" : frequenciesSB.deleteCharAt(frequenciesSB.length()-1).toString();
    // Stored in the same comma-separated form that fillUI_FreqTable splits on commas when it reads
    // the value back.
    vlSulWirelessMgt.setFrequencies(frequencies);
  }

  /**
   * Used for configuring mo list for single panel config form.
   *
   * @param managedObjects
   *          - [in, out] MOs to the be written
   */
  @Override
  public void configureMOs(List<Object> managedObjects) {

    // The source is the task's first MO, created and added to the task when the list is empty. The
    // destination is taken from managedObjects.
    VlSulWirelessMgt dstVlSulWirelessMgt = null;
    VlSulWirelessMgt srcVlSulWirelessMgt = null;
    // get VlSulWirelessMgt
    List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
    // This mirrors fillUI, so configureMOs also works on a task whose panel was never filled.
    if (!vlSulWirelessMgtList.isEmpty()) {
      srcVlSulWirelessMgt = vlSulWirelessMgtList.get(0);
    } else {
      srcVlSulWirelessMgt = new VlSulWirelessMgt();
      vlSulWirelessMgtList.add(srcVlSulWirelessMgt);
    }

    // lookup MO in managedObjects
    for (Object mo : managedObjects) {
      // Every element is cast to UnifiedMOSupport, so any other element type raises
      // ClassCastException. The test matches entries whose parameter class is VlSulWirelessMgt or
      // one of its supertypes. When several entries match, the last one wins.
      if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlSulWirelessMgt.class)) {
        // Uses the instance with index "0", matching the single MO this form edits.
        dstVlSulWirelessMgt = (VlSulWirelessMgt) ((UnifiedMOSupport) mo).findInstance("0");
      }
    }

    // dstVlSulWirelessMgt is still null here when no element matched.
    VlBeanUtil.copySNMPProperties(srcVlSulWirelessMgt, dstVlSulWirelessMgt);
  }

  /**
   * Fill up the panel with data from the task object
   *
   * @param task
   *          (in) task holding the data to show
   */
  @Override
  public void fillUI(T task) {
    
    // get a reference of MO from task
    List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
    // The MO shown is the one later written by configureEntity; adding it to the task list
    // guarantees the get(0) there finds an entry.
    VlSulWirelessMgt vlSulWirelessMgt;
    if (vlSulWirelessMgtList.isEmpty()) {
      vlSulWirelessMgt = new VlSulWirelessMgt();
      vlSulWirelessMgtList.add(vlSulWirelessMgt);
    } else {
      vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
    }

    // get ESSID
    String essid = vlSulWirelessMgt.getWirelessESSID();
    // A null ESSID is shown as an empty field, the same case that setESSID turns back into null.
    frequencyPanel.getTxtEssid().setText(null == essid ? "" : essid);

    // get bandwidth
    Integer bandwidth = vlSulWirelessMgt.getBandwidth();
    // Selects the combo entry for the stored bandwidth through FormUtil.
    FormUtil.setSelectedValue(frequencyPanel.getCmbBandwidth(), bandwidth);
    
    // initialize freq checkbox map
    initFreqCheckboxMap();
    
    // fill out the FreqCheckbox table
    fillUI_FreqTable(vlSulWirelessMgt);
  }

  /**
   * Maps each frequency string to its checkbox on the panel.
   */
  private void initFreqCheckboxMap() {
	   
	    // Rebuilt on every fillUI call. It holds 194 entries, 4900 to 5865 in steps of 5, and the
	    // string keys must match exactly the tokens that configure_FreqTbl writes and
	    // fillUI_FreqTable looks up.
	    freqCheckboxMap = new HashMap<String, JCheckBox>();
	    freqCheckboxMap.put("4900", frequencyPanel.getCb4900());
	    freqCheckboxMap.put("4905", frequencyPanel.getCb4905());
	    freqCheckboxMap.put("4910", frequencyPanel.getCb4910());
	    freqCheckboxMap.put("4915", frequencyPanel.getCb4915());
	    freqCheckboxMap.put("4920", frequencyPanel.getCb4920());
	    freqCheckboxMap.put("4925", frequencyPanel.getCb4925());
	    freqCheckboxMap.put("4930", frequencyPanel.getCb4930());
	    freqCheckboxMap.put("4935", frequencyPanel.getCb4935());
	    freqCheckboxMap.put("4940", frequencyPanel.getCb4940());
	    freqCheckboxMap.put("4945", frequencyPanel.getCb4945());
	    freqCheckboxMap.put("4950", frequencyPanel.getCb4950());
	    freqCheckboxMap.put("4955", frequencyPanel.getCb4955());
	    freqCheckboxMap.put("4960", frequencyPanel.getCb4960());
	    freqCheckboxMap.put("4965", frequencyPanel.getCb4965());
	    freqCheckboxMap.put("4970", frequencyPanel.getCb4970());
	    freqCheckboxMap.put("4975", frequencyPanel.getCb4975());
	    freqCheckboxMap.put("4980", frequencyPanel.getCb4980());
	    freqCheckboxMap.put("4985", frequencyPanel.getCb4985());
	    freqCheckboxMap.put("4990", frequencyPanel.getCb4990());
	    freqCheckboxMap.put("4995", frequencyPanel.getCb4995());
	    freqCheckboxMap.put("5000", frequencyPanel.getCb5000());
	    freqCheckboxMap.put("5005", frequencyPanel.getCb5005());
	    freqCheckboxMap.put("5010", frequencyPanel.getCb5010());
	    freqCheckboxMap.put("5015", frequencyPanel.getCb5015());
	    freqCheckboxMap.put("5020", frequencyPanel.getCb5020());
	    freqCheckboxMap.put("5025", frequencyPanel.getCb5025());
	    freqCheckboxMap.put("5030", frequencyPanel.getCb5030());
	    freqCheckboxMap.put("5035", frequencyPanel.getCb5035());
	    freqCheckboxMap.put("5040", frequencyPanel.getCb5040());
	    freqCheckboxMap.put("5045", frequencyPanel.getCb5045());
	    freqCheckboxMap.put("5050", frequencyPanel.getCb5050());
	    freqCheckboxMap.put("5055", frequencyPanel.getCb5055());
	    freqCheckboxMap.put("5060", frequencyPanel.getCb5060());
	    freqCheckboxMap.put("5065", frequencyPanel.getCb5065());
	    freqCheckboxMap.put("5070", frequencyPanel.getCb5070());
	    freqCheckboxMap.put("5075", frequencyPanel.getCb5075());
	    freqCheckboxMap.put("5080", frequencyPanel.getCb5080());
	    freqCheckboxMap.put("5085", frequencyPanel.getCb5085());
	    freqCheckboxMap.put("5090", frequencyPanel.getCb5090());
	    freqCheckboxMap.put("5095", frequencyPanel.getCb5095());
	    freqCheckboxMap.put("5100", frequencyPanel.getCb5100());
	    freqCheckboxMap.put("5105", frequencyPanel.getCb5105());
	    freqCheckboxMap.put("5110", frequencyPanel.getCb5110());
	    freqCheckboxMap.put("5115", frequencyPanel.getCb5115());
	    freqCheckboxMap.put("5120", frequencyPanel.getCb5120());
	    freqCheckboxMap.put("5125", frequencyPanel.getCb5125());
	    freqCheckboxMap.put("5130", frequencyPanel.getCb5130());
	    freqCheckboxMap.put("5135", frequencyPanel.getCb5135());
	    freqCheckboxMap.put("5140", frequencyPanel.getCb5140());
	    freqCheckboxMap.put("5145", frequencyPanel.getCb5145());
	    freqCheckboxMap.put("5150", frequencyPanel.getCb5150());
	    freqCheckboxMap.put("5155", frequencyPanel.getCb5155());
	    freqCheckboxMap.put("5160", frequencyPanel.getCb5160());
	    freqCheckboxMap.put("5165", frequencyPanel.getCb5165());
	    freqCheckboxMap.put("5170", frequencyPanel.getCb5170());
	    freqCheckboxMap.put("5175", frequencyPanel.getCb5175());
	    freqCheckboxMap.put("5180", frequencyPanel.getCb5180());
	    freqCheckboxMap.put("5185", frequencyPanel.getCb5185());
	    freqCheckboxMap.put("5190", frequencyPanel.getCb5190());
	    freqCheckboxMap.put("5195", frequencyPanel.getCb5195());
	    freqCheckboxMap.put("5200", frequencyPanel.getCb5200());
	    freqCheckboxMap.put("5205", frequencyPanel.getCb5205());
	    freqCheckboxMap.put("5210", frequencyPanel.getCb5210());
	    freqCheckboxMap.put("5215", frequencyPanel.getCb5215());
	    freqCheckboxMap.put("5220", frequencyPanel.getCb5220());
	    freqCheckboxMap.put("5225", frequencyPanel.getCb5225());
	    freqCheckboxMap.put("5230", frequencyPanel.getCb5230());
	    freqCheckboxMap.put("5235", frequencyPanel.getCb5235());
	    freqCheckboxMap.put("5240", frequencyPanel.getCb5240());
	    freqCheckboxMap.put("5245", frequencyPanel.getCb5245());
	    freqCheckboxMap.put("5250", frequencyPanel.getCb5250());
	    freqCheckboxMap.put("5255", frequencyPanel.getCb5255());
	    freqCheckboxMap.put("5260", frequencyPanel.getCb5260());
	    freqCheckboxMap.put("5265", frequencyPanel.getCb5265());
	    freqCheckboxMap.put("5270", frequencyPanel.getCb5270());
	    freqCheckboxMap.put("5275", frequencyPanel.getCb5275());
	    freqCheckboxMap.put("5280", frequencyPanel.getCb5280());
	    freqCheckboxMap.put("5285", frequencyPanel.getCb5285());
	    freqCheckboxMap.put("5290", frequencyPanel.getCb5290());
	    freqCheckboxMap.put("5295", frequencyPanel.getCb5295());
	    freqCheckboxMap.put("5300", frequencyPanel.getCb5300());
	    freqCheckboxMap.put("5305", frequencyPanel.getCb5305());
	    freqCheckboxMap.put("5310", frequencyPanel.getCb5310());
	    freqCheckboxMap.put("5315", frequencyPanel.getCb5315());
	    freqCheckboxMap.put("5320", frequencyPanel.getCb5320());
	    freqCheckboxMap.put("5325", frequencyPanel.getCb5325());
	    freqCheckboxMap.put("5330", frequencyPanel.getCb5330());
	    freqCheckboxMap.put("5335", frequencyPanel.getCb5335());
	    freqCheckboxMap.put("5340", frequencyPanel.getCb5340());
	    freqCheckboxMap.put("5345", frequencyPanel.getCb5345());
	    freqCheckboxMap.put("5350", frequencyPanel.getCb5350());
	    freqCheckboxMap.put("5355", frequencyPanel.getCb5355());
	    freqCheckboxMap.put("5360", frequencyPanel.getCb5360());
	    freqCheckboxMap.put("5365", frequencyPanel.getCb5365());
	    freqCheckboxMap.put("5370", frequencyPanel.getCb5370());
	    freqCheckboxMap.put("5375", frequencyPanel.getCb5375());
	    freqCheckboxMap.put("5380", frequencyPanel.getCb5380());
	    freqCheckboxMap.put("5385", frequencyPanel.getCb5385());
	    freqCheckboxMap.put("5390", frequencyPanel.getCb5390());
	    freqCheckboxMap.put("5395", frequencyPanel.getCb5395());
	    freqCheckboxMap.put("5400", frequencyPanel.getCb5400());
	    freqCheckboxMap.put("5405", frequencyPanel.getCb5405());
	    freqCheckboxMap.put("5410", frequencyPanel.getCb5410());
	    freqCheckboxMap.put("5415", frequencyPanel.getCb5415());
	    freqCheckboxMap.put("5420", frequencyPanel.getCb5420());
	    freqCheckboxMap.put("5425", frequencyPanel.getCb5425());
	    freqCheckboxMap.put("5430", frequencyPanel.getCb5430());
	    freqCheckboxMap.put("5435", frequencyPanel.getCb5435());
	    freqCheckboxMap.put("5440", frequencyPanel.getCb5440());
	    freqCheckboxMap.put("5445", frequencyPanel.getCb5445());
	    freqCheckboxMap.put("5450", frequencyPanel.getCb5450());
	    freqCheckboxMap.put("5455", frequencyPanel.getCb5455());
	    freqCheckboxMap.put("5460", frequencyPanel.getCb5460());
	    freqCheckboxMap.put("5465", frequencyPanel.getCb5465());
	    freqCheckboxMap.put("5470", frequencyPanel.getCb5470());
	    freqCheckboxMap.put("5475", frequencyPanel.getCb5475());
	    freqCheckboxMap.put("5480", frequencyPanel.getCb5480());
	    freqCheckboxMap.put("5485", frequencyPanel.getCb5485());
	    freqCheckboxMap.put("5490", frequencyPanel.getCb5490());
	    freqCheckboxMap.put("5495", frequencyPanel.getCb5495());
	    freqCheckboxMap.put("5500", frequencyPanel.getCb5500());
	    freqCheckboxMap.put("5505", frequencyPanel.getCb5505());
	    freqCheckboxMap.put("5510", frequencyPanel.getCb5510());
	    freqCheckboxMap.put("5515", frequencyPanel.getCb5515());
	    freqCheckboxMap.put("5520", frequencyPanel.getCb5520());
	    freqCheckboxMap.put("5525", frequencyPanel.getCb5525());
	    freqCheckboxMap.put("5530", frequencyPanel.getCb5530());
	    freqCheckboxMap.put("5535", frequencyPanel.getCb5535());
	    freqCheckboxMap.put("5540", frequencyPanel.getCb5540());
	    freqCheckboxMap.put("5545", frequencyPanel.getCb5545());
	    freqCheckboxMap.put("5550", frequencyPanel.getCb5550());
	    freqCheckboxMap.put("5555", frequencyPanel.getCb5555());
	    freqCheckboxMap.put("5560", frequencyPanel.getCb5560());
	    freqCheckboxMap.put("5565", frequencyPanel.getCb5565());
	    freqCheckboxMap.put("5570", frequencyPanel.getCb5570());
	    freqCheckboxMap.put("5575", frequencyPanel.getCb5575());
	    freqCheckboxMap.put("5580", frequencyPanel.getCb5580());
	    freqCheckboxMap.put("5585", frequencyPanel.getCb5585());
	    freqCheckboxMap.put("5590", frequencyPanel.getCb5590());
	    freqCheckboxMap.put("5595", frequencyPanel.getCb5595());
	    freqCheckboxMap.put("5600", frequencyPanel.getCb5600());
	    freqCheckboxMap.put("5605", frequencyPanel.getCb5605());
	    freqCheckboxMap.put("5610", frequencyPanel.getCb5610());
	    freqCheckboxMap.put("5615", frequencyPanel.getCb5615());
	    freqCheckboxMap.put("5620", frequencyPanel.getCb5620());
	    freqCheckboxMap.put("5625", frequencyPanel.getCb5625());
	    freqCheckboxMap.put("5630", frequencyPanel.getCb5630());
	    freqCheckboxMap.put("5635", frequencyPanel.getCb5635());
	    freqCheckboxMap.put("5640", frequencyPanel.getCb5640());
	    freqCheckboxMap.put("5645", frequencyPanel.getCb5645());
	    freqCheckboxMap.put("5650", frequencyPanel.getCb5650());
	    freqCheckboxMap.put("5655", frequencyPanel.getCb5655());
	    freqCheckboxMap.put("5660", frequencyPanel.getCb5660());
	    freqCheckboxMap.put("5665", frequencyPanel.getCb5665());
	    freqCheckboxMap.put("5670", frequencyPanel.getCb5670());
	    freqCheckboxMap.put("5675", frequencyPanel.getCb5675());
	    freqCheckboxMap.put("5680", frequencyPanel.getCb5680());
	    freqCheckboxMap.put("5685", frequencyPanel.getCb5685());
	    freqCheckboxMap.put("5690", frequencyPanel.getCb5690());
	    freqCheckboxMap.put("5695", frequencyPanel.getCb5695());
	    freqCheckboxMap.put("5700", frequencyPanel.getCb5700());
	    freqCheckboxMap.put("5705", frequencyPanel.getCb5705());
	    freqCheckboxMap.put("5710", frequencyPanel.getCb5710());
	    freqCheckboxMap.put("5715", frequencyPanel.getCb5715());
	    freqCheckboxMap.put("5720", frequencyPanel.getCb5720());
	    freqCheckboxMap.put("5725", frequencyPanel.getCb5725());
	    freqCheckboxMap.put("5730", frequencyPanel.getCb5730());
	    freqCheckboxMap.put("5735", frequencyPanel.getCb5735());
	    freqCheckboxMap.put("5740", frequencyPanel.getCb5740());
	    freqCheckboxMap.put("5745", frequencyPanel.getCb5745());
	    freqCheckboxMap.put("5750", frequencyPanel.getCb5750());
	    freqCheckboxMap.put("5755", frequencyPanel.getCb5755());
	    freqCheckboxMap.put("5760", frequencyPanel.getCb5760());
	    freqCheckboxMap.put("5765", frequencyPanel.getCb5765());
	    freqCheckboxMap.put("5770", frequencyPanel.getCb5770());
	    freqCheckboxMap.put("5775", frequencyPanel.getCb5775());
	    freqCheckboxMap.put("5780", frequencyPanel.getCb5780());
	    freqCheckboxMap.put("5785", frequencyPanel.getCb5785());
	    freqCheckboxMap.put("5790", frequencyPanel.getCb5790());
	    freqCheckboxMap.put("5795", frequencyPanel.getCb5795());
	    freqCheckboxMap.put("5800", frequencyPanel.getCb5800());
	    freqCheckboxMap.put("5805", frequencyPanel.getCb5805());
	    freqCheckboxMap.put("5810", frequencyPanel.getCb5810());
	    freqCheckboxMap.put("5815", frequencyPanel.getCb5815());
	    freqCheckboxMap.put("5820", frequencyPanel.getCb5820());
	    freqCheckboxMap.put("5825", frequencyPanel.getCb5825());
	    freqCheckboxMap.put("5830", frequencyPanel.getCb5830());
	    freqCheckboxMap.put("5835", frequencyPanel.getCb5835());
	    freqCheckboxMap.put("5840", frequencyPanel.getCb5840());
	    freqCheckboxMap.put("5845", frequencyPanel.getCb5845());
	    freqCheckboxMap.put("5850", frequencyPanel.getCb5850());
	    freqCheckboxMap.put("5855", frequencyPanel.getCb5855());
	    freqCheckboxMap.put("5860", frequencyPanel.getCb5860());
	    freqCheckboxMap.put("5865", frequencyPanel.getCb5865());
  }

  /**
   * Selects the checkboxes of the comma separated frequencies stored in the MO.
   *
   * @param vlSulWirelessMgt
   */
  private void fillUI_FreqTable(VlSulWirelessMgt vlSulWirelessMgt) {
	  
    // unselect all checkbox
    for (JCheckBox checkBox : frequencyPanel.getCheckboxes()) {
      // Clearing first keeps selections from an earlier fill from surviving when the MO lists
      // fewer frequencies.
      checkBox.setSelected(false);
    }
    
    // A null value leaves every checkbox unticked.
    String frequencies = vlSulWirelessMgt.getFrequencies();
    if (null != frequencies) {
      // Tokens are not trimmed, so in "4900, 4905" only 4900 is ticked because " 4905" is not a
      // key. An empty string splits to one empty token and ticks nothing.
      String[] freqs = frequencies.split(",");
      for (String freq : freqs) {
        JCheckBox checkBox = freqCheckboxMap.get(freq);
        // Tokens with no matching key, such as "6000", are ignored rather than reported.
        if (null != checkBox) {
          checkBox.setSelected(true);
        }
      }
    }
  }

  @Override
  public String getHelpTopic() {
    // Help key for this form, looked up outside this class.
    return "ngnms.vl.help.craft_mc_air_intf_freq";
  }

  @Override
  public CraftSulMultipleConfigurationConfigForm getMainConfigForm() {
    // The main configuration form passed to the constructor and held by the base class.
    return mainCfgForm;
  }

  @Override
  public int getScreenMask() {
    return 262144;
  }

  @Override
  public String getTitle() {
    // The title translated once at class load, not the raw TITLE key.
    return INT_TITLE;
  }

  @Override
  public JComponent getUI() {
    // Wraps the panel through the inherited fixedWidthEnclosingPanel helper; each call wraps the
    // same panel instance.
    return fixedWidthEnclosingPanel(frequencyPanel);
  }

}
