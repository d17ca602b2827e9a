/*
 * Shows a base station's country-code settings in a panel and writes back only the sub-band choice
 * and the subscriber-unit learning option. Three managed objects are requested, and their list
 * order fixes the indexes 0, 1 and 2 that fillUI and configureMOs read. Those objects are the
 * frequency scalar, the country-dependent scalar and every country-dependent entry. fillUI first
 * builds the combo items and sets what is visible, then sets the selected values and finally fills
 * the read-only parameter table. configureMOs later converts the zero-based combo selections back
 * into the one-based values the device uses.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.mo.VlCountryDependentParamEntry;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

public class CountryCodeParamConfigForm extends UnifiedMOsConfigForm <CountryCodeParamPanel> {

    /**
     * Column indexes passed to setInitialValueAt when filling the parameter table; each row holds
     * one country-dependent entry with one value per column.
     */
    private static final int SUBBAND_COL                    = 0;
    private static final int FREQUENCIES_COL                = 1;
    private static final int BANDWIDTH_COL                  = 2;
    private static final int MAX_TX_POWER_AT_ANTENNA_PORT_COL =3;
    private static final int MAX_EIRP_COL                   = 4;
    private static final int MIN_MODULATION_LEVEL_COL       = 5;
    private static final int MAX_MODULATION_LEVEL_COL       = 6;
    private static final int BURST_MODE_COL                 = 7;
    private static final int MAX_BURST_OPTION_COL           = 8;
    private static final int DFS_OPTION_COL                 = 9;
    private static final int MINIMUM_HW_REVISION_COL        = 10;
    private static final String SUB_BAND                    = CountryCodeParamPanel.i18n.translateString("SubBand");
    /**
     * Compared with the number of entries; when exactly one entry exists the sub-band combo is
     * disabled because there is nothing to choose.
     */
    private static final int ONE_SUBBAND                    = 1;  //number of subbands
    
    /**
     * Always returns true, so this form never blocks an apply.
     */
    public boolean canApply() {
        //should we allow updates?
        return true;
    }
    
    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
        // Index 0 is the frequency scalar, matching the first request in getManagedObjectRequests;
        // instance "0" is the key used in that request.
        UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>)managedObjects.get(0); 
        VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
        
        CountryCodeParamPanel countryCodeParamsUI = getUI();
        JComboBox subBandSelectCmb = countryCodeParamsUI.getSubBandSelectCmb();
        JComboBox countryCodeLearningBySUCmb = countryCodeParamsUI.getCountryCodeLearningBySUCmb();

        // Combo indexes start at zero while the device value starts at one, so choosing the second
        // item (index 1) writes 2.
        Integer subBandSelect = subBandSelectCmb.getSelectedIndex();         
        frequencyScalarInstance.setBrzaccVLSelectSubBandIndex(subBandSelect + 1);
        // The learning combo is hidden when the equipment basic type is not 1 or the device
        // reports 255, so in those cases the stored value is left untouched.
        if (countryCodeLearningBySUCmb.isVisible()) {
            Integer countryCodeLearningBySU = countryCodeLearningBySUCmb.getSelectedIndex();
            frequencyScalarInstance.setBrzaccVLCountryCodeLearningBySU(countryCodeLearningBySU + 1);
        }
    }

    public void fillUI(List<Object> managedObjects) {
        //get the MO group
        UnifiedMOSupport<VlFrequencyScalar> frequencyScalarMO = (UnifiedMOSupport<VlFrequencyScalar>)managedObjects.get(0);
        // Indexes 1 and 2 follow the request order: the country-dependent scalar, then the full
        // set of parameter entries.
        UnifiedMOSupport<VlCountryDependentParamsScalar> countryDependentParamScalarMO = (UnifiedMOSupport<VlCountryDependentParamsScalar>)managedObjects.get(1);
        UnifiedMOSupport<VlCountryDependentParamEntry> countryDependentParamEntryMO = (UnifiedMOSupport<VlCountryDependentParamEntry>)managedObjects.get(2);
        
        //get the MO instances
        VlFrequencyScalar frequencyScalarInstance = frequencyScalarMO.findInstance("0");
        VlCountryDependentParamsScalar countryDependentParamScalarInstance = countryDependentParamScalarMO.findInstance("0");
        Collection<VlCountryDependentParamEntry> countryDependentParamInstances = countryDependentParamEntryMO.getInstances();

        CountryCodeParamPanel countryCodeParamsUI = getUI();
        
        //post the changes to the UI
        postPanelComponents(countryCodeParamsUI, countryDependentParamInstances, frequencyScalarInstance);
        fillGeneral(countryCodeParamsUI, frequencyScalarInstance, countryDependentParamScalarInstance, countryDependentParamInstances);
        // The table is cleared and rebuilt on every fill, so repeated refreshes do not stack rows.
        fillCountryCodeParamsTable(countryCodeParamsUI, countryDependentParamInstances);      
    }
    
    public boolean forceRefresh() {
        return true;
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.country_code_params";
    }

    /**
     * The position of each request is the index later used to cast managedObjects, so reordering
     * these adds breaks the casts in fillUI and configureMOs.
     */
    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
        moRequests.add(0, ctx.createRequest("BS", VlFrequencyScalar.class, "0"));
        moRequests.add(1, ctx.createRequest("BS", VlCountryDependentParamsScalar.class, "0"));
        // "*" asks for every entry row rather than a single instance; each entry becomes one table
        // row and one sub-band combo item.
        moRequests.add(2, ctx.createRequest("BS", VlCountryDependentParamEntry.class, "*"));
        return moRequests;
    }

    @Override
    protected CountryCodeParamPanel initUIComponent() {
        CountryCodeParamPanel countryCodeParamPanel = new CountryCodeParamPanel();
        return countryCodeParamPanel;
    }
    
    private void fillCountryCodeParamsTable(CountryCodeParamPanel coutryCodeParamsUI, Collection<VlCountryDependentParamEntry> countryDependentParamInstances){
                
        JTable countryCodeParametersTbl = coutryCodeParamsUI.getCountryCodeParametersTbl();    
        SimpleRowTableModel countryCodeParametersModel = (SimpleRowTableModel)countryCodeParametersTbl.getModel();
        
        // The row counter advances once per addNewRow, so each set of values lands in the row just
        // added for that entry.
        int row = 0;
        countryCodeParametersModel.clearTable();
        for (VlCountryDependentParamEntry countryDependentParamInstance : countryDependentParamInstances) {
            String rowKey = countryDependentParamInstance.getRowKey();
            countryCodeParametersModel.addNewRow(rowKey, true);
            Integer subBand = countryDependentParamInstance.getBrzaccVLCountryDependentParameterTableIdx();
            String frequencies = countryDependentParamInstance.getBrzaccVLCountryDependentParameterFrequencies();
            Integer bandwidth = countryDependentParamInstance.getBrzaccVLAllowedBandwidth();
            Integer maxTxPowerAtAntennaPort = countryDependentParamInstance.getBrzaccVLRegulationMaxTxPowerAtAntennaPort();
            Integer maxEIRP = countryDependentParamInstance.getBrzaccVLRegulationMaxEIRP();
            Integer minModulationLevel = countryDependentParamInstance.getBrzaccVLMinModulationLevel();
            Integer maxModulationLevel = countryDependentParamInstance.getBrzaccVLMaxModulationLevel();
            Integer burstMode = countryDependentParamInstance.getBrzaccVLBurstModeSupport();
            Integer maxBurstDuration = countryDependentParamInstance.getBrzaccVLMaximumBurstDuration();
            Integer DFSoption = countryDependentParamInstance.getBrzaccVLDfsSupport();
            Integer minimumHwRevision = countryDependentParamInstance.getBrzaccVLMinimumHwRevision();
            
            countryCodeParametersModel.setInitialValueAt(subBand, row, SUBBAND_COL);
            countryCodeParametersModel.setInitialValueAt(frequencies, row, FREQUENCIES_COL);
            countryCodeParametersModel.setInitialValueAt(bandwidth, row, BANDWIDTH_COL);
            countryCodeParametersModel.setInitialValueAt(maxTxPowerAtAntennaPort, row, MAX_TX_POWER_AT_ANTENNA_PORT_COL);
            countryCodeParametersModel.setInitialValueAt(maxEIRP, row, MAX_EIRP_COL);
            // Enumerated fields are turned into their display strings by the entry class and then
            // translated; numeric fields such as bandwidth and power are stored as plain Integers.
            countryCodeParametersModel.setInitialValueAt(CountryCodeParamPanel.i18n.translateString(VlCountryDependentParamEntry.toStringBrzaccVLMinModulationLevel(minModulationLevel)), row, MIN_MODULATION_LEVEL_COL);
            countryCodeParametersModel.setInitialValueAt(CountryCodeParamPanel.i18n.translateString(VlCountryDependentParamEntry.toStringBrzaccVLMaxModulationLevel(maxModulationLevel)), row, MAX_MODULATION_LEVEL_COL);
            countryCodeParametersModel.setInitialValueAt(CountryCodeParamPanel.i18n.translateString(VlCountryDependentParamEntry.toStringBrzaccVLBurstModeSupport(burstMode)), row, BURST_MODE_COL);
            countryCodeParametersModel.setInitialValueAt(maxBurstDuration, row, MAX_BURST_OPTION_COL);
            countryCodeParametersModel.setInitialValueAt(CountryCodeParamPanel.i18n.translateString(VlCountryDependentParamEntry.toStringBrzaccVLDfsSupport(DFSoption)), row, DFS_OPTION_COL);
            // The hardware revision string is shown as returned, without translation.
            countryCodeParametersModel.setInitialValueAt(VlCountryDependentParamEntry.toStringBrzaccVLMinimumHwRevision(minimumHwRevision), row, MINIMUM_HW_REVISION_COL);
                        
            row++;         
        }
    }
    
    private void fillGeneral(CountryCodeParamPanel countryCodeParamsUI, VlFrequencyScalar frequencyScalarInstance, VlCountryDependentParamsScalar countryDependentParamScalarInstance
            , Collection<VlCountryDependentParamEntry> countryDependentParamInstances){
        JTextField countryCodeTxt = countryCodeParamsUI.getCountryCodeTxt();
        JTextField dataEncryptionSupportTxt = countryCodeParamsUI.getDataEncryptionSupportTxt();
        JTextField aesEncryptionSupportTxt = countryCodeParamsUI.getAesEncryptionSupportTxt();
        JTextField authEncryptionSupportTxt = countryCodeParamsUI.getAuthEncryptionSupportTxt();
        JComboBox subBandSelectCmb = countryCodeParamsUI.getSubBandSelectCmb(); 
        JComboBox countryCodeLearningBySUCmb = countryCodeParamsUI.getCountryCodeLearningBySUCmb();
        
        String countryCode = countryDependentParamScalarInstance.getBrzaccVLCountryCode();
        Integer dataEncryptionSupport = countryDependentParamScalarInstance.getBrzaccVLDataEncryptionSupport();
        Integer aesEncryptionSupport = countryDependentParamScalarInstance.getBrzaccVLAESEncryptionSupport();
        Integer authEncryptionSupport = countryDependentParamScalarInstance.getBrzaccVLAuthenticationEncryptionSupport();
        Integer subBandSelect = frequencyScalarInstance.getBrzaccVLSelectSubBandIndex();
        Integer countryCodeLearningBySU = frequencyScalarInstance.getBrzaccVLCountryCodeLearningBySU();
        
        // Only the leading "Country Code: " label is removed, leaving the bare code for the text
        // field.
        countryCodeTxt.setText(countryCode.replaceFirst("Country Code: ", ""));
        dataEncryptionSupportTxt.setText(CountryCodeParamPanel.i18n.translateString(VlCountryDependentParamsScalar.toStringBrzaccVLDataEncryptionSupport(dataEncryptionSupport)));
        aesEncryptionSupportTxt.setText(CountryCodeParamPanel.i18n.translateString(VlCountryDependentParamsScalar.toStringBrzaccVLAESEncryptionSupport(aesEncryptionSupport)));
        authEncryptionSupportTxt.setText(CountryCodeParamPanel.i18n.translateString(VlCountryDependentParamsScalar.toStringBrzaccVLAuthenticationEncryptionSupport(authEncryptionSupport)));
        // The stored one-based sub-band value becomes a zero-based combo index; a value of 1
        // selects the first item. The value must fall between 1 and the number of entries, because
        // JComboBox rejects indexes past its last item.
        subBandSelectCmb.setSelectedIndex(subBandSelect-1);
        // 255 means the learning option is not supported
        if ((frequencyScalarInstance.getBrzaccVLCountryCodeLearningBySU() != null) && (!frequencyScalarInstance.getBrzaccVLCountryCodeLearningBySU().equals(255))) {
            countryCodeLearningBySUCmb.setSelectedIndex(countryCodeLearningBySU-1);
        }
    }
    
    private void postPanelComponents(CountryCodeParamPanel countryCodeParamsUI, Collection<VlCountryDependentParamEntry> countryDependentParamInstances,
            VlFrequencyScalar frequencyScalarInstance){
        JComboBox subBandSelectCmb = countryCodeParamsUI.getSubBandSelectCmb();        
        JLabel subBandSelectLbl = countryCodeParamsUI.getSubBandSelectLbl();  
        JComboBox countryCodeLearningBySUCmb= countryCodeParamsUI.getCountryCodeLearningBySUCmb();
        JLabel countryCodeLearningBySULbl = countryCodeParamsUI.getCountryCodeLearningBySULbl();
        JLabel bottomTextLbl = countryCodeParamsUI.getBottomTextLbl();
      
        // The learning combo, its label and the bottom text are shown only when the basic type is
        // 1 and learning is supported (not 255); configureMOs relies on this visibility to decide
        // whether to write the value.
        if(1 != ((VlEquipment)ctx.getEquipment()).getBasicType()
            || Integer.valueOf(255).equals(frequencyScalarInstance.getBrzaccVLCountryCodeLearningBySU())) {
            countryCodeLearningBySUCmb.setVisible(false);
            countryCodeLearningBySULbl.setVisible(false);
            bottomTextLbl.setVisible(false);
        }      
        // One item per entry, labelled from 1 while the item value stays zero-based: three entries
        // give items 0, 1 and 2, labelled as sub-bands 1, 2 and 3.
        Integer noOfSubBands = countryDependentParamInstances.size();
        String item = new String();
        // Existing items are removed first so that a refresh rebuilds the list instead of
        // appending to it.
        subBandSelectCmb.removeAllItems();
        for (int i=0; i < noOfSubBands; i++) {
            item = "";
            item = SUB_BAND + " " + Integer.toString(i+1);
            subBandSelectCmb.addItem(new ComboItem(i, item));
        }
        // ONE_SUBBAND is boxed to an Integer, so equals compares the values; with a single entry
        // the combo stays visible but cannot be changed.
        if (noOfSubBands.equals(ONE_SUBBAND)) {
            subBandSelectCmb.setEnabled(false);
        }        
        // The sub-band selector and its label are shown only for equipment basic types 1 and 2;
        // any other type hides both.
        if(1 != ((VlEquipment)ctx.getEquipment()).getBasicType()
                &&  2 != ((VlEquipment)ctx.getEquipment()).getBasicType()) {
            subBandSelectCmb.setVisible(false);
            subBandSelectLbl.setVisible(false);
        }
    }
}
