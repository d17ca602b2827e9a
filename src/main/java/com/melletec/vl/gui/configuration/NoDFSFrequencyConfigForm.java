/*
 * Edits the frequency setting for one base station. getManagedObjectRequests asks for four sets of
 * managed objects in a fixed order, and fillUI and configureMOs later read them back by that list
 * index. fillUI fills the panel with the current operating frequency, the list of defined
 * frequencies and the current bandwidth. configureMOs writes the chosen defined frequency back
 * into the frequency scalar.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.vl.mo.VlCCParamsEntry;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlFrequencySubsetEntry;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.hibernate.validator.InvalidValue;

public class NoDFSFrequencyConfigForm extends UnifiedMOsConfigForm<NoDFSFrequencyPanel> {

    @Override
    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();

        // The indexes 0 to 3 must match the casts in fillUI and configureMOs. "0" fetches the
        // single scalar instance, while "*" fetches every row of a table.
        moRequests.add(0, ctx.createRequest("BS", VlFrequencyScalar.class, "0"));
        moRequests.add(1, ctx.createRequest("BS", VlFrequencySubsetEntry.class, "*"));
        moRequests.add(2, ctx.createRequest("BS", VlCCParamsEntry.class, "*"));
        moRequests.add(3, ctx.createRequest("BS", VlCountryCodeParametersScalar.class, "0"));

        return moRequests;
    }

    @Override
    protected NoDFSFrequencyPanel initUIComponent() {
        NoDFSFrequencyPanel panel = new NoDFSFrequencyPanel();
        return panel;
    }

    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
        UnifiedMOSupport<VlFrequencyScalar> frequencyMOs = (UnifiedMOSupport<VlFrequencyScalar>) managedObjects.get(0);
        VlFrequencyScalar frequencyMo = frequencyMOs.findInstance("0");
        // Only the combo selection is written back. The text is trimmed, and it goes to the "0"
        // instance of the frequency scalar, which is the object fillUI read from.
        frequencyMo.setBrzaccVLAUDefinedFrequencyNew(getUI().getDefinedFrequencyComboBox().getSelectedItem().toString().trim());
    }

    /**
     * Rebuilds the combo with the current value first, then each subset frequency. If a subset
     * entry equals the current value, the first copy is removed so that it keeps its place in
     * subset order. Example: current value "5800" and entries "5760", "5800" give [5800], then
     * [5800, 5760], then [5760], then [5760, 5800], with "5800" selected.
     */
    private void fillDefinedFrequencyComboBox(String selItem, UnifiedMOSupport<VlFrequencySubsetEntry> freqSubsetMoList) {

        NoDFSFrequencyPanel ui = getUI();
        JComboBox defFreqCmb = ui.getDefinedFrequencyComboBox();

        defFreqCmb.removeAllItems();
        defFreqCmb.addItem(selItem);

        for (VlFrequencySubsetEntry entry: freqSubsetMoList.getInstances()) {
            String cf =  entry.getBrzaccVLFrequencySubsetFrequencyNew();
            if (cf.equals(selItem)) {
                defFreqCmb.removeItem(selItem);
            }
            defFreqCmb.addItem(cf);
        }

        defFreqCmb.setSelectedItem(selItem);
    }

    private void fillCurrentBandwidth(VlFrequencyScalar frequencyMo, 
                                      VlCountryCodeParametersScalar ccParamsMo,
                                      UnifiedMOSupport<VlCCParamsEntry> countryParamMOs) {
        Integer subBand = frequencyMo.getBrzaccVLSelectSubBandIndex();
        Integer countryCode = ccParamsMo.getBrzaccVLCountryCodeSelect();

        // Rows of the country-parameter table are keyed "countryCode.subBand". For example,
        // country code 3 and sub-band 2 give the key "3.2".
        VlCCParamsEntry countryDependentParamInstance = countryParamMOs.findInstance( countryCode + "." +
                                                                                      subBand );
        // When no row matches, the bandwidth field keeps whatever text it already had.
        if (null != countryDependentParamInstance) {
            Integer bandwidth = countryDependentParamInstance.getBrzaccVLCCAllowedBandwidth();        
            getUI().getCurrentBandwidthTxt().setText( String.valueOf(bandwidth) );
        }
    }

    public void fillUI(List<Object> managedObjects) {
        UnifiedMOSupport<VlFrequencyScalar>            frequencyMOs = (UnifiedMOSupport<VlFrequencyScalar>)            managedObjects.get(0);
        UnifiedMOSupport<VlFrequencySubsetEntry>       freqSubsetMOs = (UnifiedMOSupport<VlFrequencySubsetEntry>)      managedObjects.get(1);
        UnifiedMOSupport<VlCCParamsEntry>              countryParamMOs = (UnifiedMOSupport<VlCCParamsEntry>)           managedObjects.get(2);
        UnifiedMOSupport<VlCountryCodeParametersScalar> ccParamsMOs = (UnifiedMOSupport<VlCountryCodeParametersScalar>) managedObjects.get(3);

        // Get instances
        VlFrequencyScalar frequencyMo = frequencyMOs.findInstance("0");
        VlCountryCodeParametersScalar ccParamsMo = ccParamsMOs.findInstance("0");

        NoDFSFrequencyPanel ui = getUI();
        
        // Pick the frequency attribute according to the hardware revision
		VlEquipment bs = (VlEquipment) ctx.getEquipment();
        String hwRevision = bs.getHardwareRevision();
        // The comparison is on strings, so "B" and "B2" take the else branch, while "C", "C1" and
        // "D" read the newer string attribute. Older revisions read the numeric attribute, which
        // is turned into text by the concatenation.
        if (hwRevision.compareTo("C")>=0) {
                ui.getCurrentOperatingFreqTxt().setText( frequencyMo.getBrzaccVLCurrentAUOperatingFrequencyNew() );
        } else {
                ui.getCurrentOperatingFreqTxt().setText( "" + frequencyMo.getBrzaccVLCurrentAUOperatingFrequency()   );
        }
        
        // The combo is rebuilt on every fill, so any selection the user has not yet applied is
        // replaced by the device's defined frequency.
        fillDefinedFrequencyComboBox(frequencyMo.getBrzaccVLAUDefinedFrequencyNew(), freqSubsetMOs);
        fillCurrentBandwidth(frequencyMo, ccParamsMo, countryParamMOs);
    }

    public boolean forceRefresh() {
        return true;
    }


    public String getHelpTopic() {
        return "ngnms.vl.help.no_dfs_frequency";
    }

    public boolean canApply() {
        return true;
    }
}
