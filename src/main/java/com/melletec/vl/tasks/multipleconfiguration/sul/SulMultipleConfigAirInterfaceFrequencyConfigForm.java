/*
 * Swing form that edits the ESSID, the bandwidth and the allowed frequency set on the first
 * wireless-management entry of a task. fillUI makes sure the task's list has an entry, copies its
 * ESSID and bandwidth into the panel, rebuilds freqCheckboxMap linking frequency strings to
 * checkboxes, and ticks the boxes named in the stored comma-separated frequency list.
 * configureEntity does the reverse: it validates and stores the ESSID, stores the selected
 * bandwidth and rebuilds the frequency list from the ticked boxes. It needs fillUI to have run
 * first, because it reads element 0 of the list and the map that fillUI creates.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigSURBFrequencyPanel;
import com.melletec.vl.mo.VlSubBandFrequencySubsetEntry;
import com.melletec.vl.mo.sul.VlSulWirelessMgt;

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

public class SulMultipleConfigAirInterfaceFrequencyConfigForm<T extends VlSulEqMultipleConfigTask>
        extends VlSulMultipleConfigConfigForm<T> {

    /**
     * Longest ESSID accepted; it is also passed as the second argument of the error message.
     */
    private static final int MAX_ESSID_LENGTH = 32;

    public static final Internationalizer i18n = Internationalizer.getInternationalizer(SulMultipleConfigAirInterfaceFrequencyConfigForm.class);
    public final static String TITLE = "AirInterfaceSURBFrequencyParameters";
    private final static String INT_TITLE = i18n.translateString(TITLE);
    private CraftSulMultipleConfigSURBFrequencyPanel frequencyPanel;
    /**
     * Null until initFreqCheckboxMap runs from fillUI; configure_FreqTbl uses it to turn
     * checkboxes back into frequency strings.
     */
    Map<String, JCheckBox> freqCheckboxMap;
    List<VlSubBandFrequencySubsetEntry> entry = new ArrayList<VlSubBandFrequencySubsetEntry>();

    public SulMultipleConfigAirInterfaceFrequencyConfigForm(T task, VlSulEquipmentMultipleConfigTaskView mainCfgForm,
            JButton openBtn, JCheckBox mainPanelCheckBox) {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        frequencyPanel = new CraftSulMultipleConfigSURBFrequencyPanel();
        i18n.getSwingInternationalizer().translateComponent(frequencyPanel);
    }

    @Override
    public List<InvalidValue> configureEntity(T task) {

        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();

        VlSulWirelessMgt vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
        // Acknowledged before the setters and reset below if any InvalidValue was collected. Only
        // the ESSID check adds errors, and bandwidth and frequencies are still written even then.
        vlSulWirelessMgt.getChangeStrategy().acknowledge();


        JTextField txtEssid = frequencyPanel.getTxtEssid();
        String essid = txtEssid.getText();
        setESSID(invalidValues, vlSulWirelessMgt, txtEssid, essid);

        // The combo box selection is cast to Integer and stored without further checks.
        Integer bandwidth = (Integer)FormUtil.getSelectedValue(frequencyPanel.getCmbBandwidth());
        vlSulWirelessMgt.setBandwidth(bandwidth);

        configure_FreqTbl(vlSulWirelessMgt);

        if (!invalidValues.isEmpty()) {
            vlSulWirelessMgt.getChangeStrategy().reset();
        }

        return invalidValues;

    }

    private void setESSID(List<InvalidValue> invalidValues, VlSulWirelessMgt vlSulWirelessMgt,
            JTextField txtEssid, String essid) {

        // A 33-character ESSID adds an InvalidValue and returns without changing the stored ESSID;
        // the message is given 0 and 32 as its arguments.
        if(null != essid && essid.length() > MAX_ESSID_LENGTH){
            invalidValues.add(new InvalidValue(i18n.translateString("errorInvalidESSID",new Object[]{0,MAX_ESSID_LENGTH}),
                                                JTextField.class, i18n.translateString("ESSID"),
                                                essid, txtEssid));
            return;
        }
        // Empty text is stored as null, so a blank field clears the ESSID instead of saving an
        // empty string; any text up to 32 characters is stored verbatim.
        if(essid.length()==0) {
            vlSulWirelessMgt.setWirelessESSID(null);
        }
        else {
            vlSulWirelessMgt.setWirelessESSID(essid);
        }
    }

    private void configure_FreqTbl(VlSulWirelessMgt vlSulWirelessMgt) {
        List<JCheckBox> checkboxes = frequencyPanel.getCheckboxes();
        List<String> freqs = new ArrayList<String>();
        // Walks the checkboxes in panel order and finds each one's key by scanning the map values.
        // A checkbox that is not in the map adds nothing, and break stops the scan at the first
        // matching key.
        for (JCheckBox checkBox : checkboxes) {
            for(String freq : freqCheckboxMap.keySet()) {
                if(freqCheckboxMap.get(freq).equals(checkBox)) {
                    if(checkBox.isSelected()) {
                        freqs.add(freq);
                    }
                    break;
                }
            }
        }
        // Every key is a four-digit string, so string order here equals numeric order.
        Collections.sort(freqs);
        StringBuffer frequenciesSB = new StringBuffer();
        for (String string : freqs) {
            frequenciesSB.append(string).append(",");
        }
        // Joins the values with commas and drops the trailing comma: ticking 5505 and 5500 gives
        // "5500,5505". With nothing ticked the buffer is empty, and an empty string, not null, is
        // stored.
        String frequencies = frequenciesSB.length() == 0 ? "" : frequenciesSB.deleteCharAt(
                frequenciesSB.length() - 1).toString();
        vlSulWirelessMgt.setFrequencies(frequencies);
    }

    @Override
    public void fillUI(T task) {
        List<VlSulWirelessMgt> vlSulWirelessMgtList = task.getVlSulWirelessMgtList();
        VlSulWirelessMgt vlSulWirelessMgt;
        if(vlSulWirelessMgtList.isEmpty())
        {
            vlSulWirelessMgt = new VlSulWirelessMgt();
            vlSulWirelessMgtList.add(vlSulWirelessMgt);
        }
        else
        {
            vlSulWirelessMgt = vlSulWirelessMgtList.get(0);
        }
        // A null stored ESSID shows as an empty field.
        String essid = vlSulWirelessMgt.getWirelessESSID();
        frequencyPanel.getTxtEssid().setText(null == essid ? "" : essid);
        Integer bandwidth = vlSulWirelessMgt.getBandwidth();
        FormUtil.setSelectedValue(frequencyPanel.getCmbBandwidth(), bandwidth);
        // Rebuilt on every fill so the map points at this form's panel checkboxes before
        // fillUI_FreqTable, and later configure_FreqTbl, use it.
        initFreqCheckboxMap();
        fillUI_FreqTable(vlSulWirelessMgt);

    }

    private void initFreqCheckboxMap() {
        // Sixty entries, "5500" to "5700" and "5740" to "5830", each in steps of 5. These strings
        // are exactly what configure_FreqTbl writes and fillUI_FreqTable reads back.
        freqCheckboxMap = new HashMap<String, JCheckBox>();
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
    }

    private void fillUI_FreqTable(VlSulWirelessMgt vlSulWirelessMgt) {

        // Clears every box first so ticks left over from an earlier fill do not carry into the new
        // state.
        List<JCheckBox> checkBoxes = frequencyPanel.getCheckboxes();
        for (JCheckBox jCheckBox : checkBoxes) {
            jCheckBox.setSelected(false);
        }

        String frequencies = vlSulWirelessMgt.getFrequencies();
        if(null != frequencies){
            // Each comma-separated token must match a map key exactly, and unknown tokens are
            // skipped. An empty stored string splits into one empty token, which matches nothing,
            // so every box stays clear, matching the empty string configure_FreqTbl stores when
            // nothing is ticked.
            String[] freqs = frequencies.split(",");
            for (String freq : freqs) {
                JCheckBox checkBox = freqCheckboxMap.get(freq);
                if (null != checkBox) {
                    checkBox.setSelected(true);
                }
            }
        }

    }

    public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_air_intf_freq";
    }

    @Override
    public int getScreenMask() {
        return 262144;
    }

    @Override
    public String getTitle() {
        return INT_TITLE;
    }

    @Override
    public JComponent getUI() {
        // Wraps the same panel instance that the constructor built and translated.
        return fixedWidthEnclosingPanel(frequencyPanel);
    }

    public String getApplicationPermission()
    {
        return "Av:ConfigureTasks";
    }

}
