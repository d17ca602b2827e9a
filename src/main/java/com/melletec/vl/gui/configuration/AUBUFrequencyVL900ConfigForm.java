/*
 * Shows a base station's frequency settings in an AUBUFrequencyVL900Panel and writes back the
 * frequency the user picks. getManagedObjectRequests fixes the order of the requested managed
 * objects, and fillUI and configureMOs read them back from managedObjects by those same list
 * indices. fillUI shows the current operating frequency, looks up the current bandwidth in the
 * country-dependent table and rebuilds the defined-frequency combo box. configureMOs copies only
 * the combo box selection into the frequency scalar.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.UnifiedScalarBinder;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.vl.mo.VlCCParamsEntry;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.mo.VlFreqDefSetFreqSubsetScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlFrequencySubsetEntry;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;

import org.hibernate.validator.InvalidValue;

public class AUBUFrequencyVL900ConfigForm extends UnifiedMOsConfigForm<AUBUFrequencyVL900Panel> 
{

	private UnifiedScalarBinder thisBinder;
	
	

	/**
	 * Uses the panel's internationalizer, so this form's message keys resolve against the same
	 * resources as the panel's labels.
	 */
	private static final Internationalizer i18n = AUBUFrequencyVL900Panel.i18n;
	private static final String INVALID_PLANNED_FREQ_SELECTION_MSG = i18n.translateString("InvalidPlannedFreqSelection");
	private static final String PLANNED_FREQ_INCLUDE_NO = i18n.translateString("IncludeNo");


	public String getHelpTopic() {
		return "ngnms.vl.help.au_air_intf_freq";
	}

	/**
	 * The list position of each request is its index in managedObjects for fillUI and
	 * configureMOs. "0" asks for the single scalar instance and "*" asks for every table row.
	 */
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		List<UnifiedMORequest> ms = new ArrayList<UnifiedMORequest>();
		ms.add(0, ctx.createRequest("BS", VlFrequencyScalar.class, "0"));
		ms.add(1, ctx.createRequest("BS", VlFrequencySubsetEntry.class, "*"));
		ms.add(2, ctx.createRequest("BS", VlCCParamsEntry.class, "*"));
		ms.add(3, ctx.createRequest("BS", VlCountryCodeParametersScalar.class, "0"));
		ms.add(4, ctx.createRequest("BS", VlFreqDefSetFreqSubsetScalar.class, "0"));
		return ms;
	}

	public AUBUFrequencyVL900ConfigForm() {
			}
	
	@Override
	protected AUBUFrequencyVL900Panel initUIComponent() {
		AUBUFrequencyVL900Panel auBUFrequencyPanel = new AUBUFrequencyVL900Panel(this) ;
		return auBUFrequencyPanel;
	}

	/**
	 * Always true, so this form never blocks an apply.
	 */
	public boolean canApply() {
		return true;
	}
	
	/**
	 * Shows the allowed bandwidth of the country-dependent row that matches the selected country
	 * code and sub-band. If no row matches, the bandwidth field keeps whatever text it already
	 * had.
	 */
	private void fillCurrentBandwidth (VlFrequencyScalar frequencyMo,VlCountryCodeParametersScalar ccParamsMo, UnifiedMOSupport<VlCCParamsEntry> countryParamMOs)
	  {
		
		
		Integer subBand = frequencyMo.getBrzaccVLSelectSubBandIndex();
		Integer countryCode = ccParamsMo.getBrzaccVLCountryCodeSelect();
		
		// The row key is "<countryCode>.<subBand>". For example, country code 5 and sub-band 2
		// look up instance "5.2".
		VlCCParamsEntry countryDependentParamInstance =
			countryParamMOs.findInstance((String.valueOf(countryCode) + "." + String.valueOf(subBand)));
		if (null!=countryDependentParamInstance) 
		{
			Integer bandwidth= countryDependentParamInstance.getBrzaccVLCCAllowedBandwidth();
			getUI().getCurrentBandwidthTxt().setText(String.valueOf(bandwidth));
		}
		}   

/**
 * Rebuilds the combo box from the subset frequencies and keeps selItem in it exactly once. selItem
 * is added first, and if a subset frequency equals it, that first copy is removed and the value
 * reappears at its subset position. Example: selItem "2412" with subsets "2400" and "2412" gives
 * the items "2400", "2412".
 */
private void fillDefinedFrequencyComboBox(String selItem,
		UnifiedMOSupport<VlFrequencySubsetEntry> freqSubsetMoList) 
{
	AUBUFrequencyVL900Panel ui = getUI();
	JComboBox defFreqCmb = ui.getDefinedFrequencyComboBox();
	defFreqCmb.removeAllItems();

	defFreqCmb.addItem(selItem);
	Iterator<VlFrequencySubsetEntry> it = freqSubsetMoList.getInstances().iterator();
	while (it.hasNext()) {
		VlFrequencySubsetEntry entry = it.next();
		String cf = entry.getBrzaccVLFrequencySubsetFrequencyNew();
		if (cf.equals(selItem)) {
			defFreqCmb.removeItem(selItem);
		}
		defFreqCmb.addItem(cf);
	}

	// selItem is always present in the list, either as the leading entry or at its subset
	// position, so this selects it.
	defFreqCmb.setSelectedItem(selItem);

}
/**
 * Writes back only the defined frequency, taken as the trimmed text of the combo box selection.
 */
@Override
public void configureMOs(List<Object> managedObjects,
		List<InvalidValue> invalidValues) 
{
	/* retrieve managed objects */
	@SuppressWarnings("unchecked")
	UnifiedMOSupport<VlFrequencyScalar> frequencyMoList= (UnifiedMOSupport) managedObjects.get(0);
	VlFrequencyScalar frequencyMo = frequencyMoList.findInstance("0");
	AUBUFrequencyVL900Panel ui = getUI();
	/* configure MO */
	frequencyMo.setBrzaccVLAUDefinedFrequencyNew((ui.getDefinedFrequencyComboBox().getSelectedItem().toString()).trim());
	
}

/**
 * Reads managedObjects by the indices set in getManagedObjectRequests; index 1 holds the subset
 * rows, 2 the country-dependent rows and 3 the country code scalar.
 */
public void fillUI(List<Object> managedObjects) 
{
	/* retrieve managed objects */
	@SuppressWarnings("unchecked")
	UnifiedMOSupport<VlFrequencyScalar> frequencyMoList= (UnifiedMOSupport) managedObjects.get(0);
	@SuppressWarnings("unchecked")
	UnifiedMOSupport<VlFrequencySubsetEntry> freqSubsetMOs= (UnifiedMOSupport) managedObjects.get(1);
	@SuppressWarnings("unchecked")
	UnifiedMOSupport<VlCCParamsEntry> countryParamMOs= (UnifiedMOSupport) managedObjects.get(2);
	@SuppressWarnings("unchecked")
	UnifiedMOSupport<VlCountryCodeParametersScalar> ccParamsMOs= (UnifiedMOSupport) managedObjects.get(3);
	VlFrequencyScalar frequencyMo = frequencyMoList.findInstance("0");
	VlCountryCodeParametersScalar ccParamsMO = ccParamsMOs.findInstance("0");
	AUBUFrequencyVL900Panel ui = getUI();
	// compareTo is lexicographic, so revisions "C", "D" or "CA" read the string attribute, while
	// "A", "B" or "" read the older attribute, which is turned into text by concatenation.
	VlEquipment bs = (VlEquipment) ctx.getEquipment();
	String hwRevision = bs.getHardwareRevision();

	if(hwRevision.compareTo("C")>=0)
		ui.getCurrentOperatingFreqTxt().setText(frequencyMo.getBrzaccVLCurrentAUOperatingFrequencyNew());
	else
		ui.getCurrentOperatingFreqTxt().setText(""+frequencyMo.getBrzaccVLCurrentAUOperatingFrequency());

	fillCurrentBandwidth(frequencyMo,ccParamsMO,countryParamMOs);

	fillDefinedFrequencyComboBox (frequencyMo.getBrzaccVLAUDefinedFrequencyNew(),freqSubsetMOs);

}

/**
 * Returns true on every call.
 */
public boolean forceRefresh() { return true;}

}
