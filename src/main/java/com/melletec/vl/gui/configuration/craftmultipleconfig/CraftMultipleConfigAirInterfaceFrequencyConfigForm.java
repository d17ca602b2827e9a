/*
 * Lets the user choose which frequency and bandwidth pairs of a sub-band are included, and carries
 * those choices into the task entity and then into managed objects. fillUI loads the task's saved
 * entries into the shared entry list, registers the combo listener, adds the unit's frequency band
 * to the combo and fills the table. Picking a combo item rebuilds the table from subBandmap,
 * marking rows that match a saved entry. configureEntity writes the included rows back to the
 * task, and configureMOs copies each saved entry's active flag onto the managed-object instance
 * with the same bandwidth and frequency.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.BeanUtils;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.mo.VlAutoSubBandSelectScalar;
import com.melletec.vl.mo.VlSubBandFrequencySubsetEntry;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigSURBFrequencyPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;

public class CraftMultipleConfigAirInterfaceFrequencyConfigForm<T extends CraftMultipleConfigEntity>
extends CraftPanelConfigForm<T>
{

    /**
     * The i18n internationalizer.
     */
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(
                                                     CraftMultipleConfigAirInterfaceFrequencyConfigForm.class);

    /**
     * The panel title.
     */
    public static final String TITLE = "AirInterfaceSURBFrequencyParameters";
    /**
     * Translated once when the class loads; getTitle returns this value.
     */
    private static final String INT_TITLE = i18n.translateString(TITLE);
    // Table columns
    private static final int BANDWIDTH_COL = 0;
    private static final int FREQUENCY_COL = 1;
    /**
     * Table column indexes; the include column holds an Integer where 0 means the row is not
     * included.
     */
    private static final int INCLUDE_COL = 2;

    /**
     * Built in the constructor; supplies the combo, the table and its model, and the sub-band map.
     */
    private MultipleConfigSURBFrequencyPanel frequencyPanel;
    /**
     * Replaced by the task's list in fillUI; the combo listener reads this field when it fires, so
     * it sees the list current at that time.
     */
    List<VlSubBandFrequencySubsetEntry> entry = new ArrayList<>();
    /**
     * Keyed by sub-band text, then by bandwidth text, mapping to a list whose first two items are
     * the minimum and maximum frequency as text.
     */
    private final Map<String, Map<String, List<String>>> subBandmap;

    public CraftMultipleConfigAirInterfaceFrequencyConfigForm(T task,
                                                              CraftMultipleConfigurationConfigForm mainCfgForm,
                                                              JButton openBtn,
                                                              JCheckBox mainPanelCheckBox)
    {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        frequencyPanel = new MultipleConfigSURBFrequencyPanel();
        i18n.getSwingInternationalizer().translateComponent(frequencyPanel);
        subBandmap = frequencyPanel.getSubBandmap();

        JComboBox freqBandCmb = frequencyPanel.getFrequencyBandCmb();
        // Leaves a single empty item (value 0), so fillUI can treat an item count of 1 as "unit
        // band not yet added".
        freqBandCmb.removeAllItems();
        freqBandCmb.addItem(new ComboItem(0,""));
    }

    /**
     * Adds action listener for the frequency combobox
     */
    private void addCmbListener(){
        // Registered from fillUI; the selected item's string form is used as the sub-band key to
        // rebuild the table.
        frequencyPanel.getFrequencyBandCmb().addActionListener(new ActionListener(){
            public void actionPerformed (ActionEvent ae){
                Object subBand = frequencyPanel.getFrequencyBandCmb().getSelectedItem();
                if(null != subBand) {
                    fill_Bandwith(entry,String.valueOf(subBand));
                }
            }
        });
    }

    /**
     * Fills the table with the bandwidth and frequency for the selected frequency band
     * Builds the check boxes to select and unselect the entries
     * @param entry the list of entry containing bandwidth and frequency values
     * @param subband selected frequency subband
     */
    private void  fill_Bandwith(List<VlSubBandFrequencySubsetEntry> entry, String subband){
        SimpleRowTableModel bandwithTbl = frequencyPanel.getFrequencyTableModel();
        // Cleared first so rows from an earlier sub-band do not stay in the table.
        bandwithTbl.clearTable();

        // Counts rows as they are added, giving the row index for each setInitialValueAt call.
        Integer row = 0;
        Integer defaultValue = 0;
        // Rows step by 5, or by 0.5 for the "0.9" sub-band.
        Float freqStep = 5.0F;

        if("0.9".equals(subband)) {
            freqStep = 0.5F;
        }

        // The empty placeholder item leaves the table empty.
        if(!subband.equals("")){
            Map<String, List<String>> bandwidths = subBandmap.get(subband);
            for(String bandwidt : bandwidths.keySet()) {

                List<String> frequencies = bandwidths.get(bandwidt);
                Float min = Float.parseFloat(frequencies.get(0));
                Float max = Float.parseFloat(frequencies.get(1));

                // For example, min 5730 and max 5745 with step 5 give rows 5730, 5735, 5740 and
                // 5745; the row key joins frequency and bandwidth, such as "5730.0.20" for
                // bandwidth "20".
                for (Float frequency = min;frequency <= max; frequency += freqStep) {
                    bandwithTbl.addNewRow(frequency + "." + bandwidt, true);
                    bandwithTbl.setInitialValueAt(bandwidt, row, BANDWIDTH_COL);

                    // "4.9 FCC" shows the float as is; "0.9" shows whole values as int (902) and
                    // half values as float (902.5); all other sub-bands truncate to int.
                    if(subband.equals("4.9 FCC")) {
                        bandwithTbl.setInitialValueAt(frequency, row, FREQUENCY_COL);
                    }
                    else {
                        if ("0.9".equals(subband)) {
                            int freqInt = frequency.intValue();
                            if (freqInt != frequency.floatValue()) {
                                bandwithTbl.setInitialValueAt(frequency, row, FREQUENCY_COL);
                            }
                            else {
                                bandwithTbl.setInitialValueAt(freqInt, row, FREQUENCY_COL);
                            }
                        }
                        else {
                            int freqInt = frequency.intValue();
                            bandwithTbl.setInitialValueAt(freqInt, row, FREQUENCY_COL);
                        }
                    }

                    // Each row starts excluded and is then overwritten by a saved entry whose
                    // bandwidth and parsed frequency equal this row's.
                    bandwithTbl.setInitialValueAt(defaultValue, row, INCLUDE_COL);

                    for(VlSubBandFrequencySubsetEntry instance : entry) {
                        Float tempFrequency = Float.parseFloat(instance.getBrzaccVLAutoSubBandFrequencySubsetFrequency().toString());
                        Integer tempBandwidth = instance.getBrzaccVLAutoSubBandFrequencySubsetBandwidth();;
                        Integer bandwidthInt =  Integer.parseInt( bandwidt );
                        if(tempBandwidth.equals(bandwidthInt) && tempFrequency.equals(frequency))
                        {
                            defaultValue = instance.getBrzaccVLAutoSubBandFrequencySubsetActive();
                            bandwithTbl.setInitialValueAt(defaultValue, row, INCLUDE_COL);

                            // Reset after a match so the next row again starts excluded.
                            defaultValue = 0;
                        }
                    }
                    row++;

                }
            }
        }
    }


    /**
     * Read Form and configure the task entity with values from the form. Add any
     * values that fail validation into the list of invalid values.
     * @param task the task to configure.
     * @return the list of invalid values.
     */


    @Override
    public List<InvalidValue> configureEntity(T task )
    {
        // Collects validation problems; the methods shown here add none, so the list returns
        // empty.
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        // Read from UI
        configure_FreqTbl(task, invalidValues);

        String subBand =  frequencyPanel.getFrequencyBandCmb().getSelectedItem().toString();
        // Reads the combo's current item as text and stores it as the task's sub-band.
        task.setVlSSUAirFrequencySubband(subBand);

        return invalidValues;
    }

    /**
     * Rebuilds the task's entry list from the table rows whose include value is non-zero, and
     * marks the scalar when at least one row is included.
     */
    private void configure_FreqTbl(T task, List<InvalidValue> invalidValues)
    {

        List<VlSubBandFrequencySubsetEntry> freqList = task.getVlSBFreqList();
        List<VlAutoSubBandSelectScalar> vlAutoSubBandScalars = task.getVlAutoSubBandSelectScalars();

        VlAutoSubBandSelectScalar autoSubBandScalar = null;
        if(!vlAutoSubBandScalars.isEmpty()){
            autoSubBandScalar = vlAutoSubBandScalars.get(0);
        } else {
            // A new scalar is appended to the task's list so later reads of that list find it.
            autoSubBandScalar = new VlAutoSubBandSelectScalar();
            vlAutoSubBandScalars.add(autoSubBandScalar);
        }


        // Cleared before the empty-table check, so an empty table leaves the task with no entries.
        freqList.clear();

        // Collect the included rows of the frequency table
        JTable freqTbl = frequencyPanel.getFrequencyTable();
        SimpleRowTableModel freqtblModel = (SimpleRowTableModel)freqTbl.getModel();
        if (0 >= freqtblModel.getRowCount())
        {
            return;
        }
        boolean canApply = false;
        for(int row = 0; row < freqtblModel.getRowCount(); row++){
            // Cast to Integer, so the include column must hold Integer values.
            Integer value = (Integer)freqtblModel.getValueAt(row, INCLUDE_COL);
            if (value != 0)
            {
                VlSubBandFrequencySubsetEntry instance = new VlSubBandFrequencySubsetEntry();
                String bandwidthStr = (String)freqtblModel.getValueAt(row, BANDWIDTH_COL);
                Integer bandwidth = Integer.parseInt(bandwidthStr);
                Object freqObj = freqtblModel.getValueAt(row, FREQUENCY_COL);
                // Stored as the displayed value's text, such as "5730" or "902.5"; configureMOs
                // later matches managed-object instances by equality with this string.
                String frequency =  freqObj.toString();
                instance.setBrzaccVLAutoSubBandFrequencySubsetActive(value);
                instance.setBrzaccVLAutoSubBandFrequencySubsetBandwidth(bandwidth);
                instance.setBrzaccVLAutoSubBandFrequencySubsetFrequency(frequency);
                freqList.add(instance);
                canApply = true;
            }
        }
        // With no included rows the scalar's selected-subset value is left as it was.
        if(canApply){
           autoSubBandScalar.setVlAutoSelectedFreqSubset(1);
        }
    }


    /**
     * Add modifications to MOs collection required to configure this panel.
     * @param managedObjects the collection to add modifications to
     */

    @Override
    @SuppressWarnings({"unchecked"})
    public void configureMOs(List managedObjects )
    {
        // Set when any managed-object instance's active flag is updated; it decides whether the
        // scalar is copied at the end.
        boolean hasChangedConfig = false;
        UnifiedMOSupport<VlSubBandFrequencySubsetEntry> vlSubBandFrequencySubsetEntry = null;
        List<VlSubBandFrequencySubsetEntry> srcVlSubBandFrequencySubsetEntry = task.getVlSBFreqList();
        VlAutoSubBandSelectScalar dstVlAutoSubBandSelectScalar = null;
        VlAutoSubBandSelectScalar srcVlAutoSubBandSelectScalar = null;

        if(0 != task.getVlAutoSubBandSelectScalars().size()){
            srcVlAutoSubBandSelectScalar = task.getVlAutoSubBandSelectScalars().get(0);
        } else {
            // With no scalar on the task, a new one serves as the copy source.
            srcVlAutoSubBandSelectScalar = new VlAutoSubBandSelectScalar();
        }


        // Finds the support for subset entries and the scalar instance with index "0"; if several
        // match, the last one found is used.
        for (Object umos : managedObjects)
        {
            if (((UnifiedMOSupport)umos).getParameterClass().isAssignableFrom(VlSubBandFrequencySubsetEntry.class))
            {
                vlSubBandFrequencySubsetEntry = (UnifiedMOSupport<VlSubBandFrequencySubsetEntry>) umos;
            }
            if (((UnifiedMOSupport)umos).getParameterClass().isAssignableFrom(VlAutoSubBandSelectScalar.class))
            {
                dstVlAutoSubBandSelectScalar = (VlAutoSubBandSelectScalar)((UnifiedMOSupport)umos).findInstance("0");
            }
        }

        //Copy only sourceVlSubBandFrequencySubsetEntry list values to the resp BrzaccVLAutoSubBandFrequencySubsetActive into the
        // destInstance.list
        for (VlSubBandFrequencySubsetEntry sourceInstance : srcVlSubBandFrequencySubsetEntry) {
            VlSubBandFrequencySubsetEntry matchingDestInstance = null;
            VlSubBandFrequencySubsetEntry sourceInstanceAsEntry = sourceInstance;
            Integer sourceInstBandwidth = sourceInstanceAsEntry.getBrzaccVLAutoSubBandFrequencySubsetBandwidth();
            String sourceInstFrequency = sourceInstanceAsEntry.getBrzaccVLAutoSubBandFrequencySubsetFrequency();

            // The loop condition stops at the first instance whose bandwidth and frequency text
            // equal the saved entry's.
            for (Iterator destInstanceIt = vlSubBandFrequencySubsetEntry.getInstances().iterator();
                    (destInstanceIt.hasNext() && (null == matchingDestInstance));)
            {
                VlSubBandFrequencySubsetEntry destInstance = (VlSubBandFrequencySubsetEntry)destInstanceIt.next();
                Integer destInstBandwidth = destInstance.getBrzaccVLAutoSubBandFrequencySubsetBandwidth();
                String destInstFrequency = destInstance.getBrzaccVLAutoSubBandFrequencySubsetFrequency();

                if (destInstBandwidth.equals(sourceInstBandwidth) &&
                        destInstFrequency.equals(sourceInstFrequency)) {
                    matchingDestInstance = destInstance;
                }
            }

            if (null != matchingDestInstance)
            {
                Integer subsetActive = sourceInstanceAsEntry.getBrzaccVLAutoSubBandFrequencySubsetActive();
                Integer currentSubsetActive
                = matchingDestInstance.getBrzaccVLAutoSubBandFrequencySubsetActive();

                // The instance is updated only when its flag differs, so unchanged entries produce
                // no update.
                if(!(currentSubsetActive.equals(subsetActive)))
                {
                    matchingDestInstance.setBrzaccVLAutoSubBandFrequencySubsetActive(subsetActive);
                    vlSubBandFrequencySubsetEntry.updateInstance(matchingDestInstance);
                    hasChangedConfig=true;
                }
            }
        }

        // Scalar properties are copied from source to destination only when at least one entry
        // changed.
        if(hasChangedConfig)
        {
            BeanUtils.copyNotNullSNMPProperties(srcVlAutoSubBandSelectScalar,
                                                dstVlAutoSubBandSelectScalar);
        }
    }

    /**
     * Fill the UI with values derived from the task.
     * @param task the candidate task to be configured.
     */

    @Override
    public void fillUI(T task )
    {
        // Points the shared list at the task's saved entries so the table can show which rows are
        // included.
        entry = task.getVlSBFreqList();
        addCmbListener();
        String subband = task.getVlSSUAirFrequencySubband();
        Integer subBandIndex = frequencyPanel.getSubBandIndex(subband);

        // Add the unit's frequency band once, after the empty item
        JComboBox freqBandCmb = frequencyPanel.getFrequencyBandCmb();
        // Only the empty item is present the first time, so the unit's band is added once as item
        // 1.
        if (1 == freqBandCmb.getItemCount()){
            freqBandCmb.addItem(new ComboItem(1,
                                               task.getAUFrequencyBand()));
        }
        if(subBandIndex > 0) {
            // Selecting item 1 can make the listener registered above rebuild the table; the
            // direct call below then fills it for the task's saved sub-band.
            frequencyPanel.getFrequencyBandCmb().setSelectedIndex(1);
        }
        fill_Bandwith(entry,subband);
    }

    /**
     * Get the task screen's associated helpset topic, null in none is associated.
     * @return the help topic of this panel.
     */
    @Override
    public String getHelpTopic()
    {
        // Help topic key for this panel.
        return "ngnms.vl.help.craft_mc_air_intf_freq";
    }



    /**
     * Get the main sub-configForm that this panel is part of.
     * @return the main CraftMultipleConfigurationConfigForm that owns this panel.
     */

    @Override
    public CraftMultipleConfigurationConfigForm getMainConfigForm()
    {
        return mainCfgForm;
    }


    /**
     * Get the panel screenMask flags.
     * @return the panel mask flags.
     */

    @Override
    public int getScreenMask()
    {
        // Constant mask value, returned unchanged.
        return 262144;
    }


    /**
     * Get the config panel title.
     * @return the config panel title.
     */

    @Override
    public String getTitle()
    {
        return INT_TITLE;
    }


    /**
     * Get the form's UI container.
     * @return a component ready for options form layout.
     */

    @Override
    public JComponent getUI()
    {
        // Wraps the frequency panel in the base class's fixed-width enclosing panel.
        return this.fixedWidthEnclosingPanel(frequencyPanel);
    }

}
