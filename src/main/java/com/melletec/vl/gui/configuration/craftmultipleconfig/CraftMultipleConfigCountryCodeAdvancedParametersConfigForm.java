/*
 * Lets the user pick a country code for a multiple-configuration task, offering only the codes
 * that belong to the frequency band chosen in the same panel. fillUI makes sure the task holds at
 * least one VlCountryCodeParametersScalar. It then rebuilds the country-code list for the current
 * band and selects the stored code. configureEntity writes the chosen code back into that first
 * scalar, and configureMOs copies the scalar onto instance "0" of the matching managed object. A
 * listener on the band combo rebuilds the list whenever the band changes, and only element 0 of
 * the scalar list is ever read or written.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.BeanUtils;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.CraftPanelConfigForm;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.tasks.multipleconfiguration.MultipleConfigCountryCodeAdvancedParamsPanel;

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

@SuppressWarnings({"deprecation", "deprecation"})
public class CraftMultipleConfigCountryCodeAdvancedParametersConfigForm<T extends CraftMultipleConfigEntity> extends CraftPanelConfigForm<CraftMultipleConfigEntity> {

	// Shared by all instances; every label constant below is translated once, when the class is
	// initialised.
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMultipleConfigAirInterfaceGeneralConfigForm.class);
	
    private static final String CUBA2404                         								= i18n.translateString("Cuba2404");
    private static final String UNIVERSAL2403                    								= i18n.translateString("Universal2403");
    private static final String ETSI2402                         								= i18n.translateString("ETSI2402");
    private static final String UNIVERSAL_SWISS1090              								= i18n.translateString("UniversalSwiss1090");
    private static final String GERMANY1081                      								= i18n.translateString("Germany1081");
    private static final String INDIA1061                        								= i18n.translateString("India1061");
    private static final String ETSIF1014                        								= i18n.translateString("ETSIF1014");
    private static final String UNIVERSAL1099                    								= i18n.translateString("Universal1099");
    private static final String UNIVERSAL1064                    								= i18n.translateString("Universal1064");
    private static final String UNIVERSAL1060                    								= i18n.translateString("Universal1060");
    private static final String UNIVERSAL1050                    								= i18n.translateString("Universal1050");
    private static final String AUSTRALIA1048                    								= i18n.translateString("Australia1048");
    private static final String AUSTRALIA1044                    								= i18n.translateString("Australia1044");
    private static final String NO_ENCRYPTION1030                								= i18n.translateString("NoEncryption1030");
    private static final String FCC1024                          								= i18n.translateString("FCC1024");
    private static final String FCC1023                          								= i18n.translateString("FCC1023");
    private static final String FCC1022                          								= i18n.translateString("FCC1022");
    private static final String FCCSHORT_RANGE1021               								= i18n.translateString("FCCShortRange1021");
    private static final String FCC1020                          								= i18n.translateString("FCC1020");
    private static final String ETSI1013                         								= i18n.translateString("ETSI1013");
    private static final String ETSISHORT_RANGE1011              								= i18n.translateString("ETSIShortRange1011");
    private static final String ETSI1010                         								= i18n.translateString("ETSI1010");
    private static final String UNITED_KINGDOM826                								= i18n.translateString("UnitedKingdom826");
    private static final String JAPAN394                         								= i18n.translateString("Japan394");
    private static final String JAPAN392                         								= i18n.translateString("Japan392");
    private static final String CUBA192                          								= i18n.translateString("Cuba192");
    
    // Country codes offered when the band combo's value is 58; like every list here it starts with
    // a blank entry whose value is null, so the user can leave the code unset.
    private static final ComboItem[] countryCodeSelect58Items  = new ComboItem[] {
    	new ComboItem(null, ""),
        new ComboItem(192,							CUBA192                 	),
        new ComboItem(826,							UNITED_KINGDOM826       	),
        new ComboItem(1020,							FCC1020                 	),
        new ComboItem(1048,							AUSTRALIA1048           	),
        new ComboItem(1060,							UNIVERSAL1060           	),
        new ComboItem(1061,							INDIA1061               	),
        new ComboItem(1081,							GERMANY1081             	)};

    // Codes offered for band value 54.
    private static final ComboItem[] countryCodeSelect54Items  = new ComboItem[] {
    	new ComboItem(null, ""),
        new ComboItem(1010,							ETSI1010                	),
        new ComboItem(1014,							ETSIF1014               	),
        new ComboItem(1024,							FCC1024                 	),
        new ComboItem(1044,							AUSTRALIA1044           	),
        new ComboItem(1064,							UNIVERSAL1064           	),
        new ComboItem(1099,							UNIVERSAL1099           	)};

    // Codes offered for band value 53; apart from the blank entry there is just one choice.
    private static final ComboItem[] countryCodeSelect53Items  = new ComboItem[] {
    	new ComboItem(null, ""),
        new ComboItem(1023,							FCC1023                 	)};

    // Codes offered for band value 52.
    private static final ComboItem[] countryCodeSelect52Items  = new ComboItem[] {
    	new ComboItem(null, ""),
        new ComboItem(1050,							UNIVERSAL1050           	)};

    // Codes offered for band value 49.
    private static final ComboItem[] countryCodeSelect49Items  = new ComboItem[] {
    	new ComboItem(null, ""),
        new ComboItem(392,							JAPAN392                	),
        new ComboItem(394,							JAPAN394                	),
        new ComboItem(1022,							FCC1022                 	),
        new ComboItem(1090,							UNIVERSAL_SWISS1090     	)};

    // Codes offered for band value 24.
    private static final ComboItem[] countryCodeSelect24Items  = new ComboItem[] {
    	new ComboItem(null, ""),
        new ComboItem(2402,							ETSI2402                	),
        new ComboItem(2403,							UNIVERSAL2403           	),
        new ComboItem(2404,							CUBA2404                	)};
    
    // Used for band value 0; it holds only the blank entry, so no country code can be chosen
    // without a band.
    private static final ComboItem[] countryCodeSelectNoBandItems  = new ComboItem[] {
    	new ComboItem(null, "")};

    public static final String TITLE = "AirInterfaceCountryCodeAdvancedParameters";
    private static final String INT_TITLE                   = i18n.translateString(TITLE);
	
	// The panel this form owns; every value is read from or written to its two combos.
	MultipleConfigCountryCodeAdvancedParamsPanel panel = new MultipleConfigCountryCodeAdvancedParamsPanel();
	
	public CraftMultipleConfigCountryCodeAdvancedParametersConfigForm( CraftMultipleConfigEntity task, CraftMultipleConfigurationConfigForm mainCfgForm, 
			JButton openBtn, JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		i18n.getSwingInternationalizer().translateComponent(panel);
		// Each change of band replaces the country-code model, and the new model selects the blank
		// first entry, so any earlier code choice is dropped when the band changes.
		panel.getFrequencyBandCmb().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				postSubBandSelectCmd();
			}
		});
	}
	
	@Override
	public List<InvalidValue> configureEntity(
			CraftMultipleConfigEntity task) {
		// Nothing is ever added to this list, so this form never reports a validation error.
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();		
		List<VlCountryCodeParametersScalar> vlCountryCodeParametersScalars = task.getVlCountryCodeParamsScalars();
		// get(0) throws on an empty list; fillUI is the method here that adds a scalar when the
		// list is empty.
		VlCountryCodeParametersScalar countryCodeParametersScalar = vlCountryCodeParametersScalars.get(0);
		
		JComboBox countryCodeSelectCmb = panel.getCountryCodeSelectCmb();
		// The value of the selected ComboItem, for example 1023 when band 53's only code is
		// picked; the value is stored into the scalar as it is.
		Integer countryCodeSelect = (Integer)FormUtil.getSelectedValue(countryCodeSelectCmb);
		countryCodeParametersScalar.setBrzaccVLCountryCodeSelect(countryCodeSelect);
		
		return invalidValues;
	}

	@Override
	public void configureMOs(List<Object> managedObjects) {
		VlCountryCodeParametersScalar dstVlCountryCodeParametersScalar = null;
		VlCountryCodeParametersScalar srcVlCountryCodeParametersScalar = null;
		// Mirrors fillUI, so there is always a source scalar even if the UI was never filled.
		if (!task.getVlCountryCodeParamsScalars().isEmpty()){
			srcVlCountryCodeParametersScalar = task.getVlCountryCodeParamsScalars().get(0);
		}else {
			srcVlCountryCodeParametersScalar = new VlCountryCodeParametersScalar();
			task.getVlCountryCodeParamsScalars().add(srcVlCountryCodeParametersScalar);
		}
		
		// Every managed object is checked; if several accept this scalar class, the last match is
		// the one used.
		for (Object mo : managedObjects) {
        	if (((UnifiedMOSupport) mo).getParameterClass().isAssignableFrom(VlCountryCodeParametersScalar.class)) {
        		dstVlCountryCodeParametersScalar = (VlCountryCodeParametersScalar)((UnifiedMOSupport) mo).findInstance("0");
        	}
		}
		
        // The task's scalar is the source and the managed object's instance "0" is the target.
        BeanUtils.copyNotNullSNMPProperties(srcVlCountryCodeParametersScalar, dstVlCountryCodeParametersScalar);
	}

	@Override
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	@Override
	public void fillUI(CraftMultipleConfigEntity task) {
		List<VlCountryCodeParametersScalar> vlCountryCodeParametersScalars = task.getVlCountryCodeParamsScalars();
		VlCountryCodeParametersScalar countryCodeParametersScalar;
		if (vlCountryCodeParametersScalars.isEmpty()){
			countryCodeParametersScalar = new VlCountryCodeParametersScalar();
			vlCountryCodeParametersScalars.add(countryCodeParametersScalar);
		}else {
			countryCodeParametersScalar = vlCountryCodeParametersScalars.get(0);
		}
		
		// The band list must be rebuilt before the stored code is selected, because setting a new
		// model resets the selection to the blank entry and would erase the selection made just
		// before.
		postSubBandSelectCmd();
		fillCountryCodeSelectCmb(countryCodeParametersScalar);
	}
	
	// Repopulates the country code choices for the selected frequency band.
	private void postSubBandSelectCmd() {
		JComboBox frequencyBandCmb = panel.getFrequencyBandCmb();
		// Only the seven listed band values have a case; any other value leaves the current
		// country-code list in place.
		switch ((Integer)FormUtil.getSelectedValue(frequencyBandCmb)) {
        case 0:
            postCountryCodeSelectItems(countryCodeSelectNoBandItems);
            break;

        case 24:
            postCountryCodeSelectItems(countryCodeSelect24Items);
            break;

        case 49:
            postCountryCodeSelectItems(countryCodeSelect49Items);
            break;

        case 52:
            postCountryCodeSelectItems(countryCodeSelect52Items);
            break;

        case 53:
            postCountryCodeSelectItems(countryCodeSelect53Items);
            break;

        case 54:
            postCountryCodeSelectItems(countryCodeSelect54Items);
            break;

        case 58:
            postCountryCodeSelectItems(countryCodeSelect58Items);
            break;
		}
	}
	
    // A new model is built on every call, and its constructor selects the array's first element,
    // the blank entry.
    private void postCountryCodeSelectItems(ComboItem[] items) {
    	JComboBox countryCodeSelectCmb = panel.getCountryCodeSelectCmb();
    	countryCodeSelectCmb.setModel(new DefaultComboBoxModel<ComboItem>(items));
    }
	
	// The stored code is looked up among the items of whatever band list is current, so this runs
	// only after postSubBandSelectCmd in fillUI.
	private void fillCountryCodeSelectCmb(VlCountryCodeParametersScalar countryCodeParametersScalar) {
		JComboBox countryCodeSelectCmb = panel.getCountryCodeSelectCmb();
		Integer countryCodeSelect = countryCodeParametersScalar.getBrzaccVLCountryCodeSelect();
		FormUtil.setSelectedValue(countryCodeSelectCmb, countryCodeSelect);
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_country_code_adv_params";
	}

	@Override
	public CraftMultipleConfigurationConfigForm getMainConfigForm() {
		return mainCfgForm;
	}

	@Override
	public String getTitle() {
		return INT_TITLE;
	}

	@Override
	public int getScreenMask() {
		return 131072;
	}

	@Override
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(panel);
	}

}
