/*
 * Builds the configuration for the VL equipment manager table: its columns, its filter criteria,
 * its actions, its row provider and the VL equipment type tables. Both constructors call doInit.
 * doInit builds the action list, makes Configure the default action, and creates the row provider
 * from the attribute names of the current columns. init rebuilds the column list from two parallel
 * name arrays. addFilterCriteria creates a new criteria list and then calls the add methods in a
 * fixed order, and each of them appends to that list. Some criteria carry translators that turn
 * typed text into query values. The state criterion writes its own query condition, which includes
 * the active license id.
 */
package com.melletec.vl.gui.managers;

import com.melletec.domain.logic.LicenseClient;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.equipmentmanager.AbstractEquipmentManagerConfig;
import com.melletec.gui.manager.SortView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteriaView;
import com.melletec.gui.manager.generic.EntityManagerRowComparator;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.EntityManagerSortByIdNoUI;
import com.melletec.gui.manager.generic.InvalidFilterValueException;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerFilterCriteriaTranslator;
import com.melletec.gui.manager.generic.ManagerFilterCriteriaView;
import com.melletec.gui.manager.generic.SinglePageQueryStrategy;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.IpAddress;
import com.melletec.vl.ddi.VlEquipmentStateEnum;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Manager configuration for VL equipment.
 */
public class VlEquipmentManagerConfig extends AbstractEquipmentManagerConfig {
	
	
	/** Translator. */
	public static final Internationalizer i18nLocal = Internationalizer.getInternationalizer(VlEquipmentRowProvider.class);
	
	/** Default Manager Action = Configure. */
    private ManagerAction defaultAction;

    /** Column names. */
    private static String[] COLUMN_NAMES = { "Name", "TypeAndModel",
            "IPAddress", "MACAddress", "State", "Location", "RunningSWVersion",
            "HWRevision", "AssociatedUnit", "Wi\u00b2AP" };
    /**
     * Paired by index with COLUMN_NAMES. init reads entry n of both arrays for column n, so both
     * arrays need at least ten entries in matching order. The second entry is empty, while its
     * display key is TypeAndModel. doInit derives the row provider's attribute list from the
     * columns built with these names.
     */
    private static String[] COLUMN_ATTRIB_NAMES = { "Name", "", "IPAddress",
            "MACAddress", "State", "Location", "FirmwareVersion",
            "HWRevision", "AssociatedUnit", "WiAP" };

    /** Basic types. */
    private static int[] BASIC_TYPES = { 1, 2, 3, 4 };

    /** basic type names. */
    private static String[] BASIC_TYPE_NAMES = { "VlBasicTypeAU",
            "VlBasicTypeBU", "VlBasicTypeSU", "VlBasicTypeRB" };

    /** Type constants. */
    private static int[] TYPES = { 22, 1, 16, 2, 17, 14, 15, 25, 19, 6, 7, 5,
            12, 13, 11, 27, 3, 4, 10, 23, 21, 18, 24, 26, 20, 8, 9, 28, 29,
            30, 31 };

    /** Type names. */
    private static String[] TYPE_NAMES = { "VlType_au_E", "VlType_auBS",
            "VlType_auBS4900", "VlType_auSA", "VlType_auSA4900",
            "VlType_ausBS", "VlType_ausSA", "VlType_bu_B10", "VlType_bu_B100",
            "VlType_bu_B14", "VlType_bu_B28", "VlType_su_24_BD",
            "VlType_su_3_1D", "VlType_su_3_4D", "VlType_su_54_BD",
            "VlType_su_8_BD", "VlType_su_6_1D", "VlType_su_6_BD",
            "VlType_su_BD", "VlType_su_EZ", "VlType_su_I",
            "VlType_suBD4900", "VlType_su_V", "VlType_rb_B10",
            "VlType_rb_B100", "VlType_rb_B14", "VlType_rb_B28",
            "VlType_su_1_BD", "VlType_su_3_L", "VlType_su_6_L",
            "VlType_su_12_L" };

    /** Manager actions. */
    private List<ManagerAction> declaredActions;

    /** Constructor. */
    public VlEquipmentManagerConfig() {
        // Fills declaredActions and defaultAction, then creates the row provider from the columns
        // that exist at this point.
        doInit();
    }

    /**
     * Constructor for restricted entity selection.
     * 
     * @param maxSelection
     *            Maximum number of rows which can be selected
     */
    public VlEquipmentManagerConfig(final int maxSelection) {
        super(maxSelection);
        // doInit still runs here, so the row provider is created as in the default constructor.
        doInit();
        // This replaces the action list and the default action that doInit just built with what
        // the superclass returns. In restricted-selection mode, the overriding getters below
        // therefore return the superclass values rather than the VL actions and the Configure
        // default.
        declaredActions = super.getDeclaredActions();
        defaultAction = super.getDefaultAction();
    }

    /** {@inheritDoc} */
    @Override
    public EntityManagerRowProvider getEntityRowProvider() {
        // Returns the provider that doInit created; each run of doInit replaces it.
        return entityRowProvider;
    }

    /**
     * Get the help topic for this manager.
     * 
     * @return String
     */
    public String getHelpTopic() {
        return "ngnms.vl.help.eq_manager";
    }

    /** {@inheritDoc} */
    public EntityQueryStrategy getQueryStrategy() {
        return new SinglePageQueryStrategy();
    }

    /** {@inheritDoc} */
    public SortView getSortView() {
        return new EntityManagerSortByIdNoUI();
    }

    /** {@inheritDoc} */
    public String getTitle() {
        // The title key goes through the inherited i18n translator. Column titles and most filter
        // labels use i18nLocal instead.
        return i18n.translateString("VlEquipmentManager");
    }

    /**
     * {@inheritDoc}. Adds a choice box with the basic equipment types.
     */
    protected void addBasicTypeFilterCriteria() {
        // Builds one combo item per basic type. BASIC_TYPES and BASIC_TYPE_NAMES are paired by
        // index and both hold four entries. For example, type 1 is labelled with the local
        // translation of VlBasicTypeAU. If the names array were shorter than the types array,
        // typeNames[i++] would throw ArrayIndexOutOfBoundsException.
        final Vector<Object> items = new Vector<Object>();
        int i = 0;
        final String[] basicTypeNames = getBasicTypeNames();
        for (final int basicType : getBasicEquipmentTypes()) {
            items.add(new ComboItem(basicType, i18nLocal
                    .translateString(basicTypeNames[i++])));
        }
        // The Type label comes from the shared i18n translator, while the item labels come from
        // i18nLocal.
        final EntityManagerFilterCriteria basicTypeCriteria = new EntityManagerFilterCriteria(
                i18n.translateString("Type"), 
                "basicType",
                1,
                3, items, true,
                false);
        // Appends to the shared list, so filterCriteria must already exist. addFilterCriteria
        // creates it before it calls any of the add methods.
        filterCriteria.add(basicTypeCriteria);
    }

    /**
     * {@inheritDoc}. Adds a text field where an ESSID can be specified.
     */
    protected void addESSIDFilterCriteria() {
    	// No item list is passed, so this criterion offers no predefined choices. Its label comes
    	// from the local translator and it filters on the attribute ESSID.
    	final EntityManagerFilterCriteria essidCriteria = new EntityManagerFilterCriteria(
    			i18nLocal.translateString("essid"), // label
    			"ESSID", // attribute name
    			2,
    			1,
    			null, false, false);
    	filterCriteria.add(essidCriteria);
    }

    /** {@inheritDoc} */
    protected void addFilterCriteria() {
    	
    	// Each call creates a new vector, so calling this again rebuilds the list instead of
    	// adding duplicates. The calls below append in sequence, and that sequence fixes the order
    	// of the criteria in the list.
    	filterCriteria = new Vector<ManagerFilterCriteria>();
        addNameFilterCriteria();
        addBasicTypeFilterCriteria();
        addTypeFilterCriteria();
        addStateFilterCriteria();
        addMACAddressFilterCriteria();
        addRunningSWVersionFilterCriteria();
        addMainSWVersionFilterCriteria();
        addShadowSWFilterCriteria();
        addIpAddressRangeFilterCriteria();
        addLocationFilterCriteria();
        addHardwareRevisionFilterCriteria();
        addNGExistenceCriteria();
        addVGExistenceFilterCriteria();
        addWi2ApExistenceFilterCriteria();
        addWLPLicenseFilterCriteria();
        addFIPSLicenseFilterCriteria();
        addSU54SupportFilterCriteria();
        addSU8SupportFilterCriteria();
        addAssociatedUnitFilterCriteria();
    }

    /**
     * {@inheritDoc}. Adds a {@link ComboItem} with the available hardware revisions
     */
    protected void addHardwareRevisionFilterCriteria() {

        // Six fixed revision letters, A to F. The stored value is the letter itself, and its label
        // is the translation of hwRevision followed by that letter.
        final Vector<Object> items = new Vector<Object>(); 
        items.add(new ComboItem("A", i18nLocal.translateString("hwRevisionA")));
        items.add(new ComboItem("B", i18nLocal.translateString("hwRevisionB")));
        items.add(new ComboItem("C", i18nLocal.translateString("hwRevisionC")));
        items.add(new ComboItem("D", i18nLocal.translateString("hwRevisionD")));
        items.add(new ComboItem("E", i18nLocal.translateString("hwRevisionE")));
        items.add(new ComboItem("F", i18nLocal.translateString("hwRevisionF")));

        final EntityManagerFilterCriteria hardwareRevisionCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("HWRevision"), 
                "hardwareRevision",
                1,
                3, items, false,
                false);
        filterCriteria.add(hardwareRevisionCriteria);
        
    }

    /** {@inheritDoc}. Adds two text fields, which define an IP range. */
    protected void addIpAddressRangeFilterCriteria() {

        // The criterion carries two entered values. The translator below treats index 0 as the
        // lower bound and index 1 as the upper bound of the address range.
        final EntityManagerFilterCriteria ipAddressRangeCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("IPAddressRange"), // label
                "ipAddr",
                3,
                2,
                null, true, false);

        // IP to (long) translator
        ipAddressRangeCriteria
                .setTranslator(new ManagerFilterCriteriaTranslator() {
                    // Walks the selected values in place. Each non-empty entry is parsed with
                    // IpAddress and replaced by a Long of the parsed address. Blank entries are
                    // kept as empty strings, so either bound may be left open. The same list
                    // object is returned.
                    public List<Object> translateFilterValues(
                            final List<Object> selectedValues)
                            throws InvalidFilterValueException {

                        String val = null;
                        for (int i = 0; i < selectedValues.size(); i++) {
                            // Entries are trimmed first, so an entry of only spaces counts as
                            // empty and is stored as "".
                            val = selectedValues.get(i).toString().trim();
                            if (!"".equals(val)) {
                                try {
                                    final IpAddress ipAddress = new IpAddress(
                                            val);
                                    selectedValues.set(i, new Long(ipAddress
                                            .getIpAddress()));
                                    if (i == 1 && // check if from greater than to
                                        selectedValues.get(i-1) instanceof Long &&
                                        (Long)selectedValues.get(i-1) >
                                        (Long)selectedValues.get(i)) {
                                        throw new InvalidFilterValueException(val);
                                    }
                                } catch (final Exception e) {
                                    // Every failure inside the try ends up here, including a parse
                                    // error and the order exception thrown just above. It is
                                    // rethrown as InvalidFilterValueException carrying the trimmed
                                    // text that failed.
                                    throw new InvalidFilterValueException(val);
                                }
                            } else {
                                selectedValues.set(i, val);
                            }
                        }
                        return selectedValues;
                    }
                });
        filterCriteria.add(ipAddressRangeCriteria);
    }

    /** {@inheritDoc}. Adds a text field for the location name */
    protected void addLocationFilterCriteria() {

        // The attribute is the dotted path location.name rather than a plain field name. It uses
        // the seven-argument constructor with no item list.
        final EntityManagerFilterCriteria locationCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("Location"), 
                "location.name",
                1,
                1,
                null, false, false);

        filterCriteria.add(locationCriteria);        
    }    
    
    /** {@inheritDoc}. Adds a text field. */
    protected void addNameFilterCriteria() {
        // Uses the six-argument constructor, without the final boolean flag that most criteria in
        // this class pass.
        final EntityManagerFilterCriteria nameFilter = new EntityManagerFilterCriteria(
                i18n.translateString("Name"), 
                "name",
                1,
                1,
                null, false);
        filterCriteria.add(nameFilter);
    }
    
    /** {@inheritDoc}. Adds a text field where the MAC address can be specified. */
    protected void addMACAddressFilterCriteria() {
        final EntityManagerFilterCriteria macAddressCriteria = new EntityManagerFilterCriteria(
                i18n.translateString("macAddress"), // label
                "MACAddress", // attribute name
                1,
                1,
                null, false);

        // The translator rewrites only the first selected value and returns the same list.
        macAddressCriteria.setTranslator(new ManagerFilterCriteriaTranslator() {
            @Override
            public List<Object> translateFilterValues(
            final List<Object> selectedValues) throws InvalidFilterValueException {
                // Expects at least one selected value, and that value must be a String. An empty
                // list would throw IndexOutOfBoundsException, and any other type would throw
                // ClassCastException. Text containing any space becomes an empty string; otherwise
                // each dash becomes a space. So 00-1A-2B becomes "00 1A 2B", while "00 1A" becomes
                // "".
                final String value = (String)selectedValues.get(0);
                String result;
                if (value.contains(" ")) {
                    result = "";
                }
                else {
                    result = value.replace("-", " ");
                }
                selectedValues.set(0, result);
                return selectedValues;
            }
        });
        filterCriteria.add(macAddressCriteria);
    }

    /** {@inheritDoc}. Adds a text field where the Associated Unit can be specified. */
    protected void addAssociatedUnitFilterCriteria() {
        final EntityManagerFilterCriteria associatedUnitCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("AssociatedUnit"), // label
                "associatedUnit", // attribute name
                1,
                1,
                null, false);
        // Applies the same rule as the MAC address translator to the first value: text containing
        // a space becomes "", and otherwise dashes are replaced by spaces.
        associatedUnitCriteria.setTranslator(new ManagerFilterCriteriaTranslator() {
            @Override
            public List<Object> translateFilterValues(
            final List<Object> selectedValues) throws InvalidFilterValueException {
                final String value = (String)selectedValues.get(0);
                String result;
                if (value.contains(" ")) {
                    result = "";
                } else {
                    result = value.replace("-", " ");
                }
                selectedValues.set(0, result);
                return selectedValues;
            }
        });
        filterCriteria.add(associatedUnitCriteria);
    }
    
    /** {@inheritDoc}. Adds a text field, which represents the main software version(s). */
    protected void addMainSWVersionFilterCriteria() {
        // Filters on mainSoftwareVersion, while the running-version criterion below filters on
        // firmwareVersion, which is the same attribute the RunningSWVersion column uses.
        final EntityManagerFilterCriteria mainSwVersionCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("MainSWVersion"), // label
                "mainSoftwareVersion",
                1, 
                1,
                null, false, false);

        filterCriteria.add(mainSwVersionCriteria);
    }
    
    /** {@inheritDoc}. Adds a choice box full of possible values. */
    protected void addNGExistenceCriteria() {
        // Unlike the type and license criteria, no item list is passed, so the values come from
        // wherever the view gets them for this criterion.
        final EntityManagerFilterCriteria NGExistenceCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("NGExistence"), // label
                "NGExistence",
                1, 
                5,
                null, false, false);

        filterCriteria.add(NGExistenceCriteria);
    }

    /** {@inheritDoc}. Adds a text field, which represents the running software version(s). */
    protected void addRunningSWVersionFilterCriteria() {
        // Filters on firmwareVersion, which is also COLUMN_ATTRIB_NAMES entry 6 behind the
        // RunningSWVersion column.
        final EntityManagerFilterCriteria runningSwVersionCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("RunningSWVersion"), // label
                "firmwareVersion",
                1, 
                1,
                null, false, false);

        filterCriteria.add(runningSwVersionCriteria);
    }
    
    protected void addRuntimeESSIDCriteria() {
        final EntityManagerFilterCriteria operatorESSIDCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("runtimeESSID"),
                "runtimeESSID",
                1,
                1,
                null, false, false);
        filterCriteria.add(operatorESSIDCriteria);
    }

    protected void addShadowSWFilterCriteria() {
        // Filters on shadowSoftwareVersion as free text and passes no item list.
        final EntityManagerFilterCriteria shadowSWVersionCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("ShadowSWVersion"), // label
                "shadowSoftwareVersion",
                1, 
                1,
                null, false, false);

        filterCriteria.add(shadowSWVersionCriteria);
    }
    
    /**
     * {@inheritDoc}. Adds a choice box with the detailed equipment types.
     */
    protected void addTypeFilterCriteria() {
        // Builds one combo item per detailed type. TYPES and TYPE_NAMES are paired by index and
        // both hold 31 entries. For example, the first type, 22, is labelled with the local
        // translation of VlType_au_E. The two arrays must stay equal in length and order.
        final Vector<Object> items = new Vector<Object>();
        int i = 0;
        final String[] typeNames = getDetailedEquipmentTypeNames();
        for (final int type : getDetailedEquipmentTypes()) {
            items.add(new ComboItem(type, i18nLocal
                    .translateString(typeNames[i++])));
        }
        // The Model label and all item labels come from i18nLocal.
        final EntityManagerFilterCriteria typeCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("Model"), 
                "type",
                1,
                3, items, true,
                false);
        filterCriteria.add(typeCriteria);
    }

    /** {@inheritDoc}. Adds a choice box for the VG existence. */
    protected void addVGExistenceFilterCriteria() {
        // Same form as the NG existence criterion, on the attribute VGExistence.
        final EntityManagerFilterCriteria VGExistenceCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("VGExistence"), // label
                "VGExistence",
                1, 
                5,
                null, false, false);

        filterCriteria.add(VGExistenceCriteria);
    }
    
    /** {@inheritDoc}. Adds a choice box for the Wi2Ap existence. */
    protected void addWi2ApExistenceFilterCriteria() {
        // Same form as the other existence criteria, on the attribute wi2ApExistence.
        final EntityManagerFilterCriteria wi2ApCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("Wi2ApExistence"), // label
                "wi2ApExistence",
                1, 
                5,
                null, false, false);

        filterCriteria.add(wi2ApCriteria);
    }
    
    /**
     * {@inheritDoc}. Adds a selection list with licensed and unlicensed choices.
     */
    protected void addWLPLicenseFilterCriteria() {
        final Vector<Object> items = new Vector<Object>();
        // Licensed maps to Integer 1 and Unlicensed to Integer 0. The FIPS, SU54 and SU8 criteria
        // below use the same pair of values.
        items.add(new ComboItem(Integer.valueOf(1), i18nLocal
                .translateString("Licensed")));
        items.add(new ComboItem(Integer.valueOf(0),
                i18nLocal.translateString("Unlicensed")));
        final EntityManagerFilterCriteria wlpLicenseCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("wlpLicense"), 
                "wlpLicense",
                1,
                3, items, true,
                false);
        filterCriteria.add(wlpLicenseCriteria);
    }

    /**
     * {@inheritDoc}. Adds a selection list with licensed and unlicensed choices.
     */
    protected void addFIPSLicenseFilterCriteria() {
        final Vector<Object> items = new Vector<Object>();
        // Same 1 and 0 values and the same labels as the WLP criterion, on the attribute
        // fipsLicense.
        items.add(new ComboItem(Integer.valueOf(1), i18nLocal
                .translateString("Licensed")));
        items.add(new ComboItem(Integer.valueOf(0),
                i18nLocal.translateString("Unlicensed")));
        final EntityManagerFilterCriteria fipsLicenseCriteria = new EntityManagerFilterCriteria(
                i18nLocal.translateString("fipsLicense"), 
                "fipsLicense",
                1,
                3, items, true,
                false);
        filterCriteria.add(fipsLicenseCriteria);
    }

    /**
     * {@inheritDoc}. Adds a selection list with licensed and unlicensed choices.
     */
    protected void addSU54SupportFilterCriteria() {
        final Vector<Object> items = new Vector<Object>();
        // Same 1 and 0 value pair, but with SU54-specific labels, on the attribute su54Support.
        final String supportLicensedLabel = i18nLocal.translateString("SU54SupportLicensed");
        items.add(new ComboItem(Integer.valueOf(1), supportLicensedLabel));
        final String supportUnlicensedLabel = i18nLocal.translateString("SU54SupportUnlicensed");
        items.add(new ComboItem(Integer.valueOf(0), supportUnlicensedLabel));
        final String su54SupportLabel = i18nLocal.translateString("su54Support");
        final EntityManagerFilterCriteria fipsLicenseCriteria = new EntityManagerFilterCriteria(
        		su54SupportLabel, 
                "su54Support",
                1,
                3, items, true,
                false);
        filterCriteria.add(fipsLicenseCriteria);
    }

    /**
     * {@inheritDoc}. Adds a selection list with licensed and unlicensed choices.
     */
    protected void addSU8SupportFilterCriteria() {
        final Vector<Object> items = new Vector<Object>();
        // Same 1 and 0 value pair with SU8-specific labels, on the attribute su8Support.
        final String supportLicensedLabel = i18nLocal.translateString("SU8SupportLicensed");
        items.add(new ComboItem(Integer.valueOf(1), supportLicensedLabel));
        final String supportUnlicensedLabel = i18nLocal.translateString("SU8SupportUnlicensed");
        items.add(new ComboItem(Integer.valueOf(0), supportUnlicensedLabel));
        final String su8SupportLabel = i18nLocal.translateString("su8Support");
        final EntityManagerFilterCriteria su8LicenseCriteria = new EntityManagerFilterCriteria(
        		su8SupportLabel, 
                "su8Support",
                1,
                3, items, true,
                false);
        filterCriteria.add(su8LicenseCriteria);
    }
    
    /** {@inheritDoc} */
    protected String getBaseName() {
        // The base name is the fully qualified class name of VlEquipment.
        return VlEquipment.class.getName();
    }

    /** {@inheritDoc} */
    @Override
    protected List<ManagerAction> getDeclaredActions() {
        // Returns the list that doInit built, or the superclass list that the restricted
        // constructor stored.
        return declaredActions;
    }

    /** {@inheritDoc} */
    @Override
    protected ManagerAction getDefaultAction() {
        // Returns Configure after the default constructor, or the superclass default after the
        // restricted constructor.
        return defaultAction;
    }

    /** {@inheritDoc} */
    protected String getManagerName() {
        return "VlEquipmentManagerConfig";
    }

    /**
     * {@inheritDoc} 
     * Returns {@link #BASIC_TYPES}
     */
    protected int[] getBasicEquipmentTypes() {
        // Returns the static array itself, not a copy, so its contents are shared by every
        // instance.
        return BASIC_TYPES;
    }

    /**
     * {@inheritDoc}
     * Returns {@link #BASIC_TYPE_NAMES}
     */
    protected String[] getBasicTypeNames() {
        return BASIC_TYPE_NAMES;
    }

    /**
     * {@inheritDoc} Returns {@link #TYPES}
     */
    protected int[] getDetailedEquipmentTypes() {
        // Returns the static TYPES array itself. addTypeFilterCriteria pairs it by index with
        // getDetailedEquipmentTypeNames.
        return TYPES;
    }

    /**
     * {@inheritDoc} Returns {@link #TYPE_NAMES}
     */
    protected String[] getDetailedEquipmentTypeNames() {
        return TYPE_NAMES;
    }

    /** {@inheritDoc} */
    protected void init() {

        // Rebuilds the columns from scratch. Column n takes entry n from both name arrays, uses
        // the local translation of its name as its title, and gets a comparator whose index equals
        // its position.
        columns = new Vector<EntityManagerColumn>();

        columns.add(new EntityManagerColumn(COLUMN_NAMES[0],
                COLUMN_ATTRIB_NAMES[0], i18nLocal
                        .translateString(COLUMN_NAMES[0]),
                        new EntityManagerRowComparator(0)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[1],
                COLUMN_ATTRIB_NAMES[1], i18nLocal
                        .translateString(COLUMN_NAMES[1]),
                        new EntityManagerRowComparator(1)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[2],
                COLUMN_ATTRIB_NAMES[2], i18nLocal
                        .translateString(COLUMN_NAMES[2]),
                        new EntityManagerRowComparator(2)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[3],
                COLUMN_ATTRIB_NAMES[3], i18nLocal
                        .translateString(COLUMN_NAMES[3]),
                        new EntityManagerRowComparator(3)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[4],
                COLUMN_ATTRIB_NAMES[4], i18nLocal
                        .translateString(COLUMN_NAMES[4]),
                        new EntityManagerRowComparator(4)));
        // From this column on, the comparator changes to EntityManagerRowDisplayComparator for
        // columns 5 to 9. Columns 0 to 4 use EntityManagerRowComparator.
        columns.add(new EntityManagerColumn(COLUMN_NAMES[5],
                COLUMN_ATTRIB_NAMES[5], i18nLocal
                        .translateString(COLUMN_NAMES[5]),
                        new EntityManagerRowDisplayComparator(5)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[6],
                COLUMN_ATTRIB_NAMES[6], i18nLocal
                        .translateString(COLUMN_NAMES[6]),
                        new EntityManagerRowDisplayComparator(6)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[7],
                COLUMN_ATTRIB_NAMES[7], i18nLocal
                        .translateString(COLUMN_NAMES[7]),
                        new EntityManagerRowDisplayComparator(7)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[8],
                COLUMN_ATTRIB_NAMES[8], i18nLocal
                        .translateString(COLUMN_NAMES[8]),
                        new EntityManagerRowDisplayComparator(8)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[9],
                COLUMN_ATTRIB_NAMES[9], i18nLocal
                        .translateString(COLUMN_NAMES[9]),
                        new EntityManagerRowDisplayComparator(9)));
    }

    /** Initialize manager actions. */
    private void doInit() {

        // List order follows insertion order. Configure is created early but inserted second,
        // after New.
        declaredActions = new ArrayList<ManagerAction>();
        declaredActions.add(new VlEquipmentManagerAction("New", 1));
        final VlEquipmentManagerAction configAction = new VlEquipmentManagerAction(
                "Configure", 1);
        final VlAssociatedUnitCutThroughManagerAction asocCutThroughAction = 
        	new VlAssociatedUnitCutThroughManagerAction();
        // The associated-unit cut-through action is in the list but marked hidden.
        asocCutThroughAction.setHidden(true);
        final VlWebCutThroughManagerAction webCutThroughAction = new VlWebCutThroughManagerAction();
        declaredActions.add(configAction);
        declaredActions.add(new VlEquipmentManagerAction(
                "Edit", 1));
        declaredActions.add(new VlEquipmentManagerAction(
                "Delete", 1));
        declaredActions.add(new VlEquipmentManagerAction(
                "License", 1));
        declaredActions.add(new VlEquipmentManagerAction(
                "CutThrough", 1));
        declaredActions.add(asocCutThroughAction);
        declaredActions.add(webCutThroughAction);
        declaredActions.add(new VlEquipmentManagerAction(
                "MultipleConfiguration", 1));
        declaredActions.add(new VlEquipmentManagerAction(
                "BackupConfiguration", 1));
        declaredActions.add(new VlEquipmentManagerAction(
                "Export", 1));
        declaredActions.add(new VlEquipmentManagerAction(
                "OpenMap", 1));        

        // Configure becomes the default action in the default constructor. The restricted
        // constructor overwrites this value afterwards.
        defaultAction = configAction;
        
        // The provider gets the attribute names of whatever columns holds when doInit runs. The
        // columns therefore need to be built before this point for the provider to match the
        // table.
        final List<String> attrNames = getColumnAttributeNames(columns);
        entityRowProvider = new VlEquipmentRowProvider(attrNames);
    }

    protected void addStateFilterCriteria() {
    
        final Vector<Object> items = new Vector<Object>();
    
        // States are listed in the order -3, -1, 0, -5, -10. The nested criteria class gives -5
        // and -10 special query handling.
        addItemForEquipState(items, -3);
        addItemForEquipState(items, -1);
        addItemForEquipState(items, 0);
        addItemForEquipState(items, -5);
        addItemForEquipState(items, -10);
    
        final String stateLabel = i18n.translateString("State");
        // Uses the nested subclass so that the state filter builds its own condition. The last
        // argument passes negation as false.
        final EquipmentStateManagerFilterCriteria criteria = new EquipmentStateManagerFilterCriteria(
        		stateLabel, "state", 1,
        		3, items, false);
    
        filterCriteria.add(criteria);
    }

    private void addItemForEquipState(final Vector<Object> items, final int equipState) {
		// The item value is the integer state itself. Its label is the local translation of the
		// text VlEquipmentStateEnum.toString returns for that state.
		final String label = i18nLocal.translateString(VlEquipmentStateEnum.toString(equipState));
		final ComboItem item = new ComboItem(equipState, label);
		items.add(item);
	}
    
    /**
     * Filter criteria for equipment state.
     */
    private static class EquipmentStateManagerFilterCriteria extends EntityManagerFilterCriteria {
    
        public EquipmentStateManagerFilterCriteria(final String title, final String attribute, final int type, final int uiType,
                final Vector<Object> values, final boolean negation) {
        	super(title, attribute, type, uiType, values, negation);
        }
    
        /**
         * Builds a view from this criterion's own name, title, join class, attribute, types,
         * values and flags. It overrides only the condition token.
         */
        public ManagerFilterCriteriaView createView() {
            return new EntityManagerFilterCriteriaView(super.getName(), super.getTitle(),
                    super.getJoinClass(), super.getAttribute(), super.getType(), 
                    super.getUiType(), super.getValues(), super.isNumeric(), super.isNegation()) {
                @Override
                public String getConditionToken(final String alias) throws InvalidFilterValueException {
                    String condition = "";
                    final List<Object> selectedVals = super.getSelectedValues();

                    // The active license id is read on every call, so each condition uses the
                    // license that is active when the query is built.
                    final long activeLicenseId = LicenseClient.getInstance().getActiveLicenseId();
                    // Only a single selection of -5 or -10 gets a special form. Selected values
                    // are compared as strings such as "-5". With alias e and active id 7, -5 gives
                    // e.licenseID <> 7, and -10 gives (e.licenseID = 7) and ( (e.manageableState =
                    // 0) or (e.manageableState = -1) ).
                    if (1 == selectedVals.size() && String.valueOf(-5).equals(selectedVals.get(0))) {
                    	condition = alias + ".licenseID <> " + activeLicenseId;
                    } else if (1 == selectedVals.size() && String.valueOf(-10).equals(selectedVals.get(0))) {
                    	condition = "(" + alias + ".licenseID = " + activeLicenseId + ") and ( " + 
                    		"(" + alias + ".manageableState = " + 0 + ") or " +
                    		"(" + alias + ".manageableState = " + -1 + ") )";
                	} else {
	                	// Any other selection, including -5 or -10 chosen together with other
	                	// states, wraps the inherited condition. With alias e and id 7 this gives
	                	// (e.licenseID = 7) and (base) and (e.manageableState = 1).
	                	condition = "(" + alias + ".licenseID = " + activeLicenseId + ") and (" + super.getConditionToken(alias) + 
	                		") and (" + alias + ".manageableState = " + 1 + ")";
                	}
    
                    return condition;
                }
            };
        }    
    }
}
