/*
 * Builds the configuration tree shown for one VlEquipment unit. createEquipmentConfigSection is
 * the entry point; it hands a VlEquipment to createVlEquipmentConfigSection, which picks one of
 * four layout builders by the unit's basic type and then appends the children every unit shares.
 * Each section holds a view factory that creates its form classes by name only when the editor is
 * requested, so building the tree instantiates no forms. The isSW52 field is set at the start of
 * each build and read by the four builders, so it must be assigned before any of them runs.
 */
package com.melletec.vl.configuration.info;

import com.melletec.ddi.EquipmentConfigSectionFactory;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.ConfigSection;
import com.melletec.gui.configuration.ConfigSectionView;
import com.melletec.gui.configuration.ConfigSectionViewFactory;
import com.melletec.gui.configuration.DefaultEMSSection;
import com.melletec.gui.configuration.FormsConfigSectionView;
import com.melletec.gui.configuration.ManagedObjectsConfigForm;
import com.melletec.gui.configuration.UnifiedFormsConfigSectionView;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.model.Equipment;
import com.melletec.util.PlatformConfiguration;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.gui.configuration.pm.VlPerformanceMonitoringView;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.model.VlEquipment;

import org.apache.log4j.Logger;

public class VlConfigSectionFactory implements EquipmentConfigSectionFactory {

    /**
     * Shared by the inner view factories, which log here when a form class cannot be instantiated,
     * so one bad panel does not abort the whole view.
     */
    private static final Logger logger = Logger.getLogger(VlConfigSectionFactory.class);
    /**
     * Translates the label keys. VlConfigSection receives already-translated names, while the site
     * survey, spectrum and performance sections receive raw keys and translate them in getLabel.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlConfigSectionFactory.class);

    /**
     * Set by createVlEquipmentConfigSection on every build and read afterwards by the AU, BU, SU
     * and RB builders to decide whether the noise floor form is added. Its value describes only
     * the unit most recently built.
     */
    private boolean isSW52 = false;

    /**
     * Unit type codes, compared with getType and not getBasicType, that do not get the single
     * software upgrade form. The check reads the entries by index 0 to 3, so an added fifth entry
     * would have no effect unless the condition is extended.
     */
    private int[] restrictedSWUpgrType = {23, 29, 30, 31};

    /**
     * Assembles the full section tree for one unit: a type-specific root with its own subtree,
     * then the shared security, performance, IP, network management and unit control forms, the
     * platform-dependent backup and upgrade forms, and finally the performance monitoring section.
     */
    private VlConfigSection createVlEquipmentConfigSection(VlEquipment bs) {
        VlConfigSection result = null;
        // A unit reporting 5.2 or anything newer sets the flag to true, and 5.1 sets it to false.
        // This must run before the builders below, because they read the field.
        isSW52 = bs.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.2"));
        // The four checks compare against different values, so at most one builder runs. For a
        // basic type outside 1 to 4, result stays null and the first addChildSection below throws
        // NullPointerException.
        if (bs.getBasicType() == 3) {
            result = createSUEquipmentConfigSection(bs);
        }
        if (bs.getBasicType() == 1) {
            result = createAUEquipmentConfigSection(bs);
        }
        if (bs.getBasicType() == 2) {
            result = createBUEquipmentConfigSection(bs);
        }
        if (bs.getBasicType() == 4) {
            result = createRBEquipmentConfigSection(bs);
        }

        // These shared children are appended after the type-specific ones, so in every root they
        // follow the air interface, site survey and related sections.
        result.addChildSection(createSecurityParamsForm(bs));
        result.addChildSection(createPerformanceParamForm(bs));
        result.addChildSection(createAUIPParametersForm(bs));
        result.addChildSection(createAUNetworkMgmForm(bs));
        result.addChildSection(createUnitControlForm(bs));
        // Backup and software upgrade forms are added only when PlatformConfiguration reports a
        // local platform; otherwise the tree ends with the performance section.
        if (PlatformConfiguration.isLocalPlatform()) {
            result.addChildSection(createConfigurationBackupForm(bs));
            // Basic type 1 gets the AU and sul upgrade forms plus both multiple-configuration
            // forms. Every other basic type gets at most the single-unit upgrade form, and gets
            // none when its type code is listed in restrictedSWUpgrType.
            if (bs.getBasicType() == 1) {
                result.addChildSection(createAUSWUpgradeForm(bs));
                result.addChildSection(createSulSWUpgradeForm(bs));
                result.addChildSection(createCraftMultipleConfigForm(bs));
                result.addChildSection(createCraftSulMultipleConfigForm(bs));
            } else if (bs.getType() != restrictedSWUpgrType[0] && bs.getType() != restrictedSWUpgrType[1] && bs.getType() != restrictedSWUpgrType[2] && bs.getType() != restrictedSWUpgrType[3]) {
                // unit types in restrictedSWUpgrType get no single software upgrade form
                result.addChildSection(createSingleSWUpgradeForm(bs));
            }
        }
        // The name "Performance" is passed untranslated; VlPerformanceConfigSection translates it
        // each time getLabel is called. The section is appended last, whatever the unit type.
        result.addChildSection(new VlPerformanceConfigSection(bs, "Performance", VlPerformanceMonitoringView.class.getName()));

        return result;
    }

    /**
     * Declared to return ConfigSection, but it builds a VlConfigSection like its neighbours, so
     * addChildSection accepts it the same way.
     */
    private ConfigSection createConfigurationBackupForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("unitControlConfigurationBackup"), "com.melletec.vl.gui.configuration.UnitControlConfigBackupConfigForm");
        return result;
    }

    /**
     * Root for basic type 1. It groups radio settings under an "AirInterface" container and
     * monitoring views under a "siteSurvey" container, then appends both containers in between the
     * flat forms. The children appear in the order they are appended here.
     */
    private VlConfigSection createAUEquipmentConfigSection(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("Au"), "com.melletec.vl.gui.configuration.UnitStatusConfigForm");
        // Built with the two-argument constructor, so it has no panel of its own and acts only as
        // a parent for the forms added to it.
        VlConfigSection airInterface = new VlConfigSection(bs, i18n.translateString("AirInterface"));
        airInterface.addChildSection(createAirInterfaceForm(bs, "com.melletec.vl.gui.configuration.AUAirInterfaceConfigForm"));

        // Chooses the frequency form: DFS support gives AUBUFrequencyConfigForm; otherwise a VL900
        // unit gets its own form and every other unit gets NoDFSFrequencyConfigForm. The DFS check
        // wins even for a VL900 unit.
        if (bs.isDFSSupported()) {
            airInterface.addChildSection(createFrequencyForm(bs, "com.melletec.vl.gui.configuration.AUBUFrequencyConfigForm"));
        } else {
            if (VlGUIUtil.isVL900(bs)) {
                airInterface.addChildSection(createFrequencyForm(bs, "com.melletec.vl.gui.configuration.AUBUFrequencyVL900ConfigForm"));
            } else {
                airInterface.addChildSection(createFrequencyForm(bs, "com.melletec.vl.gui.configuration.NoDFSFrequencyConfigForm"));
            }
        }

        airInterface.addChildSection(createTxPowerParametersForm(bs, "com.melletec.vl.gui.configuration.AUBUTxPowerParametersConfigForm"));
        airInterface.addChildSection(createSpectrumAnalysisForm(bs, "com.melletec.vl.gui.configuration.SpectrumAnalysisConfigForm"));
        // Only here, in the AU builder, is interference mitigation added before the country code
        // and noise floor forms. The other three builders add it after them, so AU children come
        // out in a different order.
        if (VlGUIUtil.isSw60AndBNB24GHz(bs) || VlGUIUtil.isVL900(bs)) {
            airInterface.addChildSection(interferenceMitigationParametersForm(bs, "com.melletec.vl.gui.configuration.InterferenceMitigationParamsConfigForm"));
        }
        airInterface.addChildSection(createCountryCodeAdvancedParamForm(bs));
        // Reads the field set in createVlEquipmentConfigSection; calling this builder directly
        // without that step would use whatever value the previous build left.
        if (isSW52) {
            airInterface.addChildSection(createNoiseFloorParametersForm(bs));
        }
        // The site survey children use the same traffic and Rx/Tx views as the other builders,
        // plus a per-SU counters view that only AU units get.
        VlConfigSection siteSurvey = new VlConfigSection(bs, i18n.translateString("siteSurvey"));
        siteSurvey.addChildSection(createTrafficSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.TrafficSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createTxRxSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.RxTxCountersSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createPerSUSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.PerSUCountersSiteSurveyMonitoringView"));

        result.addChildSection(airInterface);
        result.addChildSection(createAUSUsInformationForm(bs));
        result.addChildSection(createAUGatewaysForm(bs));
        result.addChildSection(createAUWifiAPClientsForm(bs));
        result.addChildSection(createBridgingForm(bs, "com.melletec.vl.gui.configuration.AUBridgingConfigForm"));
        result.addChildSection(createServiceParamForm(bs, "com.melletec.vl.gui.configuration.AUBUServiceParamConfigForm"));
        result.addChildSection(siteSurvey);
        result.addChildSection(createMACPinPointForm(bs));
        return result;
    }

    /**
     * Root for basic type 2. Its frequency selection matches the AU builder, but it has no SU
     * information, gateway or AU Wi-Fi client forms. It adds a BU Wi-Fi AP client form and per-RB
     * site survey counters instead.
     */
    private VlConfigSection createBUEquipmentConfigSection(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("Bu"), "com.melletec.vl.gui.configuration.UnitStatusConfigForm");
        VlConfigSection airInterface = new VlConfigSection(bs, i18n.translateString("AirInterface"));
        airInterface.addChildSection(createAirInterfaceForm(bs, "com.melletec.vl.gui.configuration.BUAirInterfaceConfigForm"));

        if (bs.isDFSSupported()) {
            airInterface.addChildSection(createFrequencyForm(bs, "com.melletec.vl.gui.configuration.AUBUFrequencyConfigForm"));
        } else {
            if (VlGUIUtil.isVL900(bs)) {
                airInterface.addChildSection(createFrequencyForm(bs, "com.melletec.vl.gui.configuration.AUBUFrequencyVL900ConfigForm"));
            } else {
                airInterface.addChildSection(createFrequencyForm(bs, "com.melletec.vl.gui.configuration.NoDFSFrequencyConfigForm"));
            }
        }

        airInterface.addChildSection(createTxPowerParametersForm(bs, "com.melletec.vl.gui.configuration.AUBUTxPowerParametersConfigForm"));
        airInterface.addChildSection(createSpectrumAnalysisForm(bs, "com.melletec.vl.gui.configuration.SpectrumAnalysisConfigForm"));
        airInterface.addChildSection(createCountryCodeAdvancedParamForm(bs));
        if (isSW52) {
            airInterface.addChildSection(createNoiseFloorParametersForm(bs));
        }
        if (VlGUIUtil.isSw60AndBNB24GHz(bs) || VlGUIUtil.isVL900(bs)) {
            airInterface.addChildSection(interferenceMitigationParametersForm(bs, "com.melletec.vl.gui.configuration.InterferenceMitigationParamsConfigForm"));
        }
        result.addChildSection(airInterface);
        // Built after airInterface has already been appended to result, but added to result only
        // after the Wi-Fi, bridging and service forms, so it appears below them.
        VlConfigSection siteSurvey = new VlConfigSection(bs, i18n.translateString("siteSurvey"));
        siteSurvey.addChildSection(createTrafficSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.TrafficSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createTxRxSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.RxTxCountersSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createPerRBSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.PerRBCountersSiteSurveyMonitoringView"));

        result.addChildSection(createBUWifiApClientConfigForm(bs, "com.melletec.vl.gui.configuration.BUWifiAPClientConfigForm"));
        result.addChildSection(createBridgingForm(bs, "com.melletec.vl.gui.configuration.BUBridgingConfigForm"));
        result.addChildSection(createServiceParamForm(bs, "com.melletec.vl.gui.configuration.AUBUServiceParamConfigForm"));
        result.addChildSection(siteSurvey);
        result.addChildSection(createMACPinPointForm(bs));
        return result;
    }

    /**
     * Root for basic type 3. Its frequency form is always RBSUFrequencyConfigForm, with no DFS or
     * VL900 branch, and it has no MAC pin point form.
     */
    private VlConfigSection createSUEquipmentConfigSection(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("Su"), "com.melletec.vl.gui.configuration.UnitStatusConfigForm");
        VlConfigSection airInterface = new VlConfigSection(bs, i18n.translateString("AirInterface"));
        airInterface.addChildSection(createAirInterfaceForm(bs, "com.melletec.vl.gui.configuration.SUAirInterfaceConfigForm"));
        airInterface.addChildSection(createFrequencyForm(bs, "com.melletec.vl.gui.configuration.RBSUFrequencyConfigForm"));
        airInterface.addChildSection(createTxPowerParametersForm(bs, "com.melletec.vl.gui.configuration.RBSUTxPowerParametersConfigForm"));
        airInterface.addChildSection(createSpectrumAnalysisForm(bs, "com.melletec.vl.gui.configuration.SpectrumAnalysisConfigForm"));
        airInterface.addChildSection(createCountryCodeAdvancedParamForm(bs));
        if (isSW52) {
            airInterface.addChildSection(createNoiseFloorParametersForm(bs));
        }
        if (VlGUIUtil.isSw60AndBNB24GHz(bs) || VlGUIUtil.isVL900(bs)) {
            airInterface.addChildSection(interferenceMitigationParametersForm(bs, "com.melletec.vl.gui.configuration.InterferenceMitigationParamsConfigForm"));
        }

        VlConfigSection siteSurvey = new VlConfigSection(bs, i18n.translateString("siteSurvey"));
        siteSurvey.addChildSection(createTrafficSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.TrafficSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createTxRxSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.RxTxCountersSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createPerModLvlSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.PerModLvlCountersSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createHiddenESSIDSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.SURBHiddenESSIDSiteSurveyMonitoringView"));

        result.addChildSection(airInterface);
        // The "bestAU" key only sets the label. SU and RB units share BestAUConfigForm, and the RB
        // builder passes "bestBU".
        result.addChildSection(createBestAUBUForm(bs, "bestAU"));
        result.addChildSection(siteSurvey);
        result.addChildSection(createBridgingForm(bs, "com.melletec.vl.gui.configuration.SUBridgingConfigForm"));
        result.addChildSection(createServiceParamForm(bs, "com.melletec.vl.gui.configuration.SURBServiceParamConfigForm"));
        return result;
    }

    /**
     * Root for basic type 4. Its structure matches the SU builder; only the air interface form,
     * the best-unit label key and the bridging form class differ.
     */
    private VlConfigSection createRBEquipmentConfigSection(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("Rb"), "com.melletec.vl.gui.configuration.UnitStatusConfigForm");
        VlConfigSection airInterface = new VlConfigSection(bs, i18n.translateString("AirInterface"));
        airInterface.addChildSection(createAirInterfaceForm(bs, "com.melletec.vl.gui.configuration.RBAirInterfaceConfigForm"));
        airInterface.addChildSection(createFrequencyForm(bs, "com.melletec.vl.gui.configuration.RBSUFrequencyConfigForm"));
        airInterface.addChildSection(createTxPowerParametersForm(bs, "com.melletec.vl.gui.configuration.RBSUTxPowerParametersConfigForm"));
        airInterface.addChildSection(createSpectrumAnalysisForm(bs, "com.melletec.vl.gui.configuration.SpectrumAnalysisConfigForm"));
        airInterface.addChildSection(createCountryCodeAdvancedParamForm(bs));
        if (isSW52) {
            airInterface.addChildSection(createNoiseFloorParametersForm(bs));
        }
        if (VlGUIUtil.isSw60AndBNB24GHz(bs) || VlGUIUtil.isVL900(bs)) {
            airInterface.addChildSection(interferenceMitigationParametersForm(bs, "com.melletec.vl.gui.configuration.InterferenceMitigationParamsConfigForm"));
        }

        VlConfigSection siteSurvey = new VlConfigSection(bs, i18n.translateString("siteSurvey"));
        siteSurvey.addChildSection(createTrafficSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.TrafficSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createTxRxSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.RxTxCountersSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createPerModLvlSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.PerModLvlCountersSiteSurveyMonitoringView"));
        siteSurvey.addChildSection(createHiddenESSIDSiteSurveyForm(bs, "com.melletec.vl.gui.configuration.pm.SURBHiddenESSIDSiteSurveyMonitoringView"));
        result.addChildSection(airInterface);
        result.addChildSection(createBestAUBUForm(bs, "bestBU"));
        result.addChildSection(siteSurvey);
        result.addChildSection(createBridgingForm(bs, "com.melletec.vl.gui.configuration.RBBridgingConfigForm"));
        result.addChildSection(createServiceParamForm(bs, "com.melletec.vl.gui.configuration.SURBServiceParamConfigForm"));
        return result;
    }

    private VlConfigSection createCountryCodeAdvancedParamForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("CountryCodeAdvancedParameters"), "com.melletec.vl.gui.configuration.CountryCodeAdvancedParamConfigForm");
        return result;
    }

    private VlConfigSection createNoiseFloorParametersForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("NoiseFloorParameters"), "com.melletec.vl.gui.configuration.NoiseFloorParametersConfigForm");
        return result;
    }

    /**
     * Every frequency section is labelled "Frequency"; the caller supplies the form class, which
     * is how DFS, VL900 and SU/RB units get different panels under the same label.
     */
    private VlConfigSection createFrequencyForm(VlEquipment bs, String configForm) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("Frequency"), configForm);
        return result;
    }

    private VlConfigSection createTxPowerParametersForm(VlEquipment bs, String configForm) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("TxPowerParameters"), configForm);
        return result;
    }

    private VlConfigSection createAUGatewaysForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auGateways"), "com.melletec.vl.gui.configuration.AUGatewaysConfigForm");
        return result;
    }

    private VlConfigSection createAUWifiAPClientsForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auWifiAPClients"), "com.melletec.vl.gui.configuration.AUWifiAPClientsConfigForm");
        return result;
    }

    private ConfigSection createBUWifiApClientConfigForm(VlEquipment bs, String configForm) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("buWifiAPClient"), configForm);
        return result;
    }

    private VlConfigSection createAUSUsInformationForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auSUsInformation"), "com.melletec.vl.gui.configuration.AUSUsInformationConfigForm");
        return result;
    }

    /**
     * The label key comes from the caller, while the form class is fixed, so one form serves both
     * the best AU and best BU entries.
     */
    private VlConfigSection createBestAUBUForm(VlEquipment bs, String devTypeLbl) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString(devTypeLbl), "com.melletec.vl.gui.configuration.BestAUConfigForm");
        return result;
    }

    private VlConfigSection createAUIPParametersForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auIPParams"), "com.melletec.vl.gui.configuration.IPParametersConfigForm");
        return result;
    }

    private VlConfigSection createAUNetworkMgmForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auNetMgmParams"), "com.melletec.vl.gui.configuration.NetworkMgmConfigForm");
        return result;
    }

    private VlConfigSection createSecurityParamsForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auSecurityParams"), "com.melletec.vl.gui.configuration.SecurityParamsConfigForm");
        return result;
    }

    private VlConfigSection createPerformanceParamForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("performanceParam"), "com.melletec.vl.gui.configuration.PerformanceParamConfigForm");
        return result;
    }

    private VlConfigSection createAUSWUpgradeForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auSWUpgrade"), "com.melletec.vl.gui.configuration.SoftwareUpgradeConfigForm");
        return result;
    }

    private VlConfigSection createSulSWUpgradeForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("sulSWUpgrade"), "com.melletec.vl.gui.configuration.sul.SulSoftwareUpgradeConfigForm");
        return result;
    }

    private VlConfigSection createCraftMultipleConfigForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("craftMultipleConfig"), "com.melletec.vl.gui.configuration.CraftMultipleConfigurationConfigForm");
        return result;
    }

    private VlConfigSection createCraftSulMultipleConfigForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("craftSulMultipleConfig"), "com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm");
        return result;
    }

    private VlConfigSection createSingleSWUpgradeForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("unitSWUpgrade"), "com.melletec.vl.gui.configuration.SoftwareUpgradeSingleConfigForm");
        return result;
    }

    /**
     * The air interface form is labelled "General" inside the AirInterface container; the caller
     * picks the AU, BU, SU or RB form class.
     */
    private VlConfigSection createAirInterfaceForm(VlEquipment bs, String configForm) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("General"), configForm);
        return result;
    }

    private VlConfigSection createServiceParamForm(VlEquipment bs, String configForm) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auServiceParam"), configForm);
        return result;
    }

    private VlConfigSection createBridgingForm(VlEquipment bs, String configForm) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("auBridging"), configForm);
        return result;
    }

    private VlConfigSection createUnitControlForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("unitControl"), "com.melletec.vl.gui.configuration.UnitControlConfigForm");
        return result;
    }

    /**
     * The raw key "rxTxSiteSurvey" becomes both the name and the label; SiteSurveyConfigSection
     * translates it in getLabel, and the view class is loaded by
     * PerformanceConfigSectionViewFactory.
     */
    private SiteSurveyConfigSection createTxRxSiteSurveyForm(VlEquipment bs, String configForm) {
        SiteSurveyConfigSection result = new SiteSurveyConfigSection(bs, "rxTxSiteSurvey", configForm);
        return result;
    }

    private SiteSurveyConfigSection createPerSUSiteSurveyForm(VlEquipment bs, String configForm) {
        SiteSurveyConfigSection result = new SiteSurveyConfigSection(bs, "perSUSiteSurvey", configForm);
        return result;
    }

    private SiteSurveyConfigSection createPerRBSiteSurveyForm(VlEquipment bs, String configForm) {
        SiteSurveyConfigSection result = new SiteSurveyConfigSection(bs, "perRBSiteSurvey", configForm);
        return result;
    }

    private SiteSurveyConfigSection createTrafficSiteSurveyForm(VlEquipment bs, String configForm) {
        SiteSurveyConfigSection result = new SiteSurveyConfigSection(bs, "trafficSiteSurvey", configForm);
        return result;
    }

    private SiteSurveyConfigSection createHiddenESSIDSiteSurveyForm(VlEquipment bs, String configForm) {
        SiteSurveyConfigSection result = new SiteSurveyConfigSection(bs, "hiddenESSIDSiteSurvey", configForm);
        return result;
    }

    private SiteSurveyConfigSection createPerModLvlSiteSurveyForm(VlEquipment bs, String configForm) {
        SiteSurveyConfigSection result = new SiteSurveyConfigSection(bs, "perModLvlSiteSurvey", configForm);
        return result;
    }

    /**
     * The class name passed as configForm becomes the single panel row {"spectrumAnalysis",
     * configForm}, which AnalysisConfigSectionViewFactory instantiates when the editor opens.
     */
    private SpectrumAnalysisConfigSection createSpectrumAnalysisForm(VlEquipment bs, String configForm) {
        SpectrumAnalysisConfigSection result = new SpectrumAnalysisConfigSection(bs, "spectrumAnalysis", configForm);
        return result;
    }

    /**
     * Uses the same section type as spectrum analysis, so its view is a FormsConfigSectionView
     * with the "NR" attribute set to "BS".
     */
    private SpectrumAnalysisConfigSection interferenceMitigationParametersForm(VlEquipment bs, String configForm) {
        SpectrumAnalysisConfigSection result = new SpectrumAnalysisConfigSection(bs, "interferenceMitigationParameters", configForm);
        return result;
    }

    private VlConfigSection createMACPinPointForm(VlEquipment bs) {
        VlConfigSection result = new VlConfigSection(bs, i18n.translateString("macPinPoint"), "com.melletec.vl.gui.configuration.MACPinPointConfigForm");
        return result;
    }

    /**
     * Entry point from the equipment framework. Only VlEquipment is handled; any other equipment
     * raises UnsupportedOperationException naming its class. A null equipment fails the instanceof
     * check and then throws NullPointerException on getClass.
     */
    @Override
    public ConfigSection createEquipmentConfigSection(EquipmentConfiguration configuration) {
        Equipment equipment = configuration.getEquipment();
        if (equipment instanceof VlEquipment) {
            return createVlEquipmentConfigSection((VlEquipment)equipment);
        }
        throw new UnsupportedOperationException("Cannot handle: " + equipment.getClass().getName());
    }

    /**
     * Produces the unified view for a VlConfigSection. Each panel row is {name, formClassName},
     * and only column 1 is read.
     */
    private class DefaultConfigSectionViewFactory implements ConfigSectionViewFactory {
        private String[][] panels;

        public DefaultConfigSectionViewFactory(String[][] panels) {
            this.panels = panels;
        }

        @Override
        public ConfigSectionView createView() {
            // An empty panels array, as used by the container sections, yields an empty unified
            // view.
            UnifiedFormsConfigSectionView result = new UnifiedFormsConfigSectionView();
            for (String[] element : panels) {
                // Rows whose class name does not contain "ConfigForm" are skipped without logging.
                // Every VlConfigSection form class in this file passes this filter.
                if (element[1].indexOf("ConfigForm") != -1) {
                    try {
                        // The class needs an accessible no-argument constructor and must be a
                        // UnifiedMOsConfigForm. Any failure, including a bad cast, is logged, and
                        // the view is returned without that form.
                        UnifiedMOsConfigForm configForm = (UnifiedMOsConfigForm)Class.forName(element[1]).newInstance();
                        result.addConfigForm(configForm);
                    } catch (Exception e) {
                        logger.error("Can't add panel [" + element[1] + "] to multiple config panel.", e);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Like DefaultConfigSectionViewFactory, but it builds a FormsConfigSectionView of
     * ManagedObjectsConfigForm instances and has no "ConfigForm" name filter, so every row is
     * tried.
     */
    private class AnalysisConfigSectionViewFactory implements ConfigSectionViewFactory {
        private String[][] panels;

        public AnalysisConfigSectionViewFactory(String[][] panels) {
            this.panels = panels;
        }

        @Override
        public ConfigSectionView createView() {
            FormsConfigSectionView result = new FormsConfigSectionView();
            for (int i = 0; i < panels.length; i++) {
                try {
                    // A failed load or cast is logged and skipped, so the caller still gets a
                    // view, possibly with no forms.
                    ManagedObjectsConfigForm configForm = (ManagedObjectsConfigForm)Class.forName(panels[i][1]).newInstance();
                    result.addConfigForm(configForm);
                } catch (Exception e) {
                    logger.error("Can't add panel [" + panels[i][1] + "] to multiple config panel.", e);
                }
            }
            return result;
        }
    }

    /**
     * Leaf section for the performance monitoring view. Its view comes from
     * PerformanceConfigSectionViewFactory and not from a panel list.
     */
    private class VlPerformanceConfigSection extends DefaultEMSSection {
        private String nr = null;

        public VlPerformanceConfigSection(VlEquipment equipment, String name, String viewClass) {
            super(new PerformanceConfigSectionViewFactory(equipment, viewClass));
            setName(name);
            setLabel(name);
        }

        public String getName() {
            return super.getName();
        }

        @Override
        public String getLabel() {
            // The stored label is a raw key, and it is translated again on every call.
            return i18n.translateString(super.getLabel());
        }

        @Override
        public ConfigSectionView getConfigEditor() {
            // The superclass supplies the view; an "NR" attribute is forwarded to it only when nr
            // holds a value.
            ConfigSectionView view = super.getConfigEditor();
            if (view != null) {
                if (nr != null) {
                    view.setAttribute("NR", nr);
                }
            }
            return view;
        }
    }

    /**
     * Structured like VlPerformanceConfigSection and used for each site survey entry, so each one
     * gets a VlPerformanceMonitoringView of the given class bound to the unit.
     */
    private class SiteSurveyConfigSection extends DefaultEMSSection {
        private String nr = null;

        public SiteSurveyConfigSection(VlEquipment equipment, String name, String viewClass) {
            super(new PerformanceConfigSectionViewFactory(equipment, viewClass));
            setName(name);
            setLabel(name);
        }

        public String getName() {
            return super.getName();
        }

        @Override
        public String getLabel() {
            return i18n.translateString(super.getLabel());
        }

        @Override
        public ConfigSectionView getConfigEditor() {
            ConfigSectionView view = super.getConfigEditor();
            if (view != null) {
                if (nr != null) {
                    view.setAttribute("NR", nr);
                }
            }
            return view;
        }
    }

    /**
     * Creates one monitoring view per request by loading viewClass reflectively and binding it to
     * the unit captured at construction.
     */
    private class PerformanceConfigSectionViewFactory implements ConfigSectionViewFactory {
        private String viewClass;

        private VlEquipment eq;

        public PerformanceConfigSectionViewFactory(VlEquipment eq, String viewClass) {
            this.eq = eq;
            this.viewClass = viewClass;
        }

        @Override
        public ConfigSectionView createView() {
            try {
                // The class must have a no-argument constructor and be a
                // VlPerformanceMonitoringView. Unlike the two panel factories, a failure here is
                // rethrown as a RuntimeException instead of being logged and skipped.
                VlPerformanceMonitoringView ret = (VlPerformanceMonitoringView)Class.forName(viewClass).newInstance();
                // The equipment is set right after construction, so the view has its unit before
                // the caller receives it.
                ret.setEquipment(eq);
                return ret;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Section used for spectrum analysis and interference mitigation. It pairs
     * AnalysisConfigSectionViewFactory with a FormsConfigSectionView editor and binds the editor
     * to the unit.
     */
    private class SpectrumAnalysisConfigSection extends DefaultEMSSection {
        private Equipment equipment;

        public SpectrumAnalysisConfigSection(Equipment equipment, String name) {
            // The name-only constructor passes an empty panel list, so the view it produces has no
            // forms.
            this(equipment, name, new String[0][]);
        }

        public SpectrumAnalysisConfigSection(Equipment equipment, String name, String panel) {
            // Wraps the single form class into the one-row panel table {name, panel} that the view
            // factory expects.
            this(equipment, name, new String[][] {{name, panel}});
        }

        public SpectrumAnalysisConfigSection(Equipment equipment, String name, String[][] panels) {
            super(new AnalysisConfigSectionViewFactory(panels));
            this.equipment = equipment;
            setName(name);
            setLabel(name);
        }

        public String getName() {
            return super.getName();
        }

        @Override
        public String getLabel() {
            return i18n.translateString(super.getLabel());
        }

        @Override
        public ConfigSectionView getConfigEditor() {
            // The cast matches AnalysisConfigSectionViewFactory, which always returns a
            // FormsConfigSectionView; changing that factory's view type would make this cast fail.
            FormsConfigSectionView view = (FormsConfigSectionView)super.getConfigEditor();
            if (view != null) {
                // The title uses the translated label, and the unit and "NR"="BS" are applied on
                // every call while the view is non-null.
                view.setTitle(getLabel());
                view.setEquipment(equipment);
                view.setAttribute("NR", "BS");
            }
            return view;
        }
    }

    /**
     * General section used for both containers and leaf forms. Its name arrives already
     * translated, and its view comes from DefaultConfigSectionViewFactory.
     */
    private class VlConfigSection extends DefaultEMSSection {
        protected Equipment equipment;

        public VlConfigSection(Equipment equipment, String name) {
            // With no panel rows, this section's own editor is an empty unified view; its content
            // comes from the children added by the builders.
            super(new DefaultConfigSectionViewFactory(new String[0][]));
            this.equipment = equipment;
            setName(name);
            setLabel(name);
        }

        public VlConfigSection(Equipment equipment, String name, String panel) {
            // The row {name, panel} holds the display name and the form class; the factory reads
            // only the class name in column 1.
            super(new DefaultConfigSectionViewFactory(new String[][] {{name, panel}}));
            this.equipment = equipment;
            setName(name);
            setLabel(name);
        }

        public String getName() {
            return super.getName();
        }

        public String getLabel() {
            return super.getLabel();
        }

        public ConfigSectionView getConfigEditor() {
            // The cast relies on DefaultConfigSectionViewFactory always returning a
            // UnifiedFormsConfigSectionView.
            UnifiedFormsConfigSectionView view = (UnifiedFormsConfigSectionView)super.getConfigEditor();
            if (view != null) {
                // The view is titled with the already-translated label and bound to the section's
                // equipment before it is returned.
                view.setTitle(getLabel());
                view.setEquipment(equipment);
            }
            return view;
        }
    }
}
