/*
 * Configures the equipment manager screen for one family of units: ten table columns with their
 * sort comparators, the filter criteria, the actions with a default action, and the row provider
 * that feeds the table. doInit builds the action list and then creates the row provider from the
 * attribute names of whatever is already in columns, so the column list must be filled before it
 * runs. Several filters attach translators that rewrite the user's input before it is used, and
 * the state filter builds its own view that wraps the query condition with checks on the active
 * license id and the manageable state.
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

public class VlSulEquipmentManagerConfig extends AbstractEquipmentManagerConfig
{
   /**
    * Header keys, paired by index with COLUMN_ATTRIB_NAMES; init uses the same index for the
    * comparator, so the two arrays must stay aligned and equal in length. Index 1 has an empty
    * attribute name.
    */
   private static String[] COLUMN_NAMES = new String[] { "Name", "TypeAndModel", "IPAddress", "MACAddress", "State",
      "Location", "RunningSWVersion", "HWRevision", "AssociatedUnit", "Wi\u00B2AP" };
   private static String[] COLUMN_ATTRIB_NAMES = new String[] { "Name", "", "IPAddress", "MACAddress", "State",
      "Location", "FirmwareVersion", "HWRevision", "AssociatedUnit", "WiAP" };

   /**
    * Basic type codes, paired by position with BASIC_TYPE_NAMES; addBasicTypeFilterCriteria walks
    * the codes and indexes the names with a shared counter, so a names array shorter than the
    * codes throws ArrayIndexOutOfBoundsException.
    */
   private static int[]    BASIC_TYPES         = new int[] { 3 };
   private static String[] BASIC_TYPE_NAMES    = new String[] { "VlBasicTypeSU" };

   /**
    * Detailed type codes, paired by position with TYPE_NAMES in the same way; for example 29 is
    * listed under the key "VlType_su_3_L". The same three codes also enable
    * VlWebCutThroughManagerAction.
    */
   private static int[]    TYPES               = new int[] { 29, 30, 31 };
   private static String[] TYPE_NAMES          = new String[] {
      "VlType_su_3_L",
      "VlType_su_6_L",
      "VlType_su_12_L" };

   /**
    * Built by doInit and returned by getDeclaredActions and getDefaultAction, which override the
    * superclass versions.
    */
   private List<ManagerAction> declaredActions;
   private ManagerAction       defaultAction;

   /**
    * Translates the locally declared labels, while the inherited i18n translates shared ones such
    * as Name, Type, State and macAddress.
    */
   public static final Internationalizer i18nLocal = Internationalizer.getInternationalizer(VlEquipmentRowProvider.class);

   public VlSulEquipmentManagerConfig()
   {
      super();
      doInit();
   }

   /**
    * After doInit, replaces the action list and default action with the superclass's own values,
    * so with this constructor the getters return the inherited actions rather than the ones doInit
    * built. The row provider from doInit is kept.
    */
   public VlSulEquipmentManagerConfig(int maxSelection)
   {
      super(maxSelection);
      doInit();
      declaredActions = super.getDeclaredActions();
      defaultAction = super.getDefaultAction();
   }
   /**
    * The provider is created in doInit, so it is set once either constructor has finished.
    */
   public EntityManagerRowProvider getEntityRowProvider()
   {
      return this.entityRowProvider;
   }
   public String getHelpTopic()
   {
      return "ngnms.vl.help.eq_manager";
   }
   /**
    * Returns a new strategy on every call; no instance is shared between queries.
    */
   public EntityQueryStrategy getQueryStrategy()
   {
      return new SinglePageQueryStrategy();
   }
   public SortView getSortView()
   {
      return new EntityManagerSortByIdNoUI();
   }
   public String getTitle()
   {
      return i18n.translateString("VlEquipmentManager");
   }
   /**
    * Builds one combo item per basic type code with its translated name, e.g. code 3 is listed
    * under the translation of "VlBasicTypeSU".
    */
   protected void addBasicTypeFilterCriteria()
   {
      Vector<Object> items = new Vector<Object>();
      int i = 0;
      String[] basicTypeNames = this.getBasicTypeNames();
      for (int basicType : this.getBasicEquipmentTypes())
      {
         items.add(new ComboItem(Integer.valueOf(basicType), i18nLocal.translateString(basicTypeNames[i++])));
      }

      EntityManagerFilterCriteria basicTypeCriteria = new EntityManagerFilterCriteria(i18n.translateString("Type"),
         "basicType", 1, 3, items, true, false);
      filterCriteria.add(basicTypeCriteria);
   }
   protected void addESSIDFilterCriteria()
   {
      EntityManagerFilterCriteria essidCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("essid"), "ESSID", 2,
         1, null, false, false);

      filterCriteria.add(essidCriteria);
   }
   /**
    * Replaces the whole criteria list, so calling it again discards earlier criteria; the call
    * order below is the order in which the filters are added.
    */
   protected void addFilterCriteria()
   {
      filterCriteria = new Vector<>();
      this.addNameFilterCriteria();
      this.addBasicTypeFilterCriteria();
      this.addTypeFilterCriteria();
      this.addStateFilterCriteria();
      this.addMACAddressFilterCriteria();
      this.addRunningSWVersionFilterCriteria();
      addMainSWVersionFilterCriteria();
      this.addShadowSWFilterCriteria();
      this.addIpAddressRangeFilterCriteria();
      this.addLocationFilterCriteria();
      this.addHardwareRevisionFilterCriteria();
      this.addNGExistenceCriteria();
      this.addVGExistenceFilterCriteria();
      this.addWi2ApExistenceFilterCriteria();
      this.addWLPLicenseFilterCriteria();
      this.addFIPSLicenseFilterCriteria();
      this.addSU54SupportFilterCriteria();
      this.addSU8SupportFilterCriteria();
      this.addAssociatedUnitFilterCriteria();
   }
   protected void addHardwareRevisionFilterCriteria()
   {
      Vector<Object> items = new Vector<Object>();
      items.add(new ComboItem("A", i18nLocal.translateString("hwRevisionA")));
      items.add(new ComboItem("B", i18nLocal.translateString("hwRevisionB")));
      items.add(new ComboItem("C", i18nLocal.translateString("hwRevisionC")));
      items.add(new ComboItem("D", i18nLocal.translateString("hwRevisionD")));
      items.add(new ComboItem("E", i18nLocal.translateString("hwRevisionE")));
      items.add(new ComboItem("F", i18nLocal.translateString("hwRevisionF")));

      EntityManagerFilterCriteria hardwareRevisionCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("HWRevision"), "hardwareRevision",
         1, 3,
         items, false, false);

      filterCriteria.add(hardwareRevisionCriteria);
   }
   protected void addIpAddressRangeFilterCriteria()
   {
      EntityManagerFilterCriteria ipAddressRangeCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("IPAddressRange"), "ipAddr", 3,
         2, null, true, false);
      // Turns the text bounds of the range into numbers. Each value is trimmed; a non-empty one is
      // parsed with IpAddress and replaced in place by a Long, and an empty one is stored as an
      // empty string.
      final ManagerFilterCriteriaTranslator temp = new ManagerFilterCriteriaTranslator()
      {
         public List<Object> translateFilterValues(List<Object> jobSelectedValues)
            throws InvalidFilterValueException
         {
            for (int i = 0; i < jobSelectedValues.size(); i++)
            {
               String value = jobSelectedValues.get(i).toString().trim();

               if (!"".equals(value))
               {
                  try
                  {
                     IpAddress ipv4Address = new IpAddress(value);

                     jobSelectedValues.set(i, new Long(ipv4Address.getIpAddress()));

                     // The order check runs only while handling the second value and only when the
                     // first was already converted, so a range with one blank bound is accepted
                     // without it; when the first bound's number is larger than the second's, the
                     // filter is rejected.
                     if (i == 1 && jobSelectedValues.get(i - 1) instanceof Long)
                     {
                        if ((Long)jobSelectedValues.get(i - 1) > (Long)jobSelectedValues.get(i))
                        {
                           throw new InvalidFilterValueException(value);
                        }
                     }
                  } catch (Exception exception)
                  {
                     // Any failure in the try, whether IpAddress rejecting the text or the range
                     // check above, leaves as InvalidFilterValueException carrying the value being
                     // handled.
                     throw new InvalidFilterValueException(value);
                  }
               }
               else
               {
                  jobSelectedValues.set(i, value);
               }
            }

            return jobSelectedValues;
         }
      };
      ipAddressRangeCriteria.setTranslator(temp);
      filterCriteria.add(ipAddressRangeCriteria);
   }
   protected void addLocationFilterCriteria()
   {
      EntityManagerFilterCriteria locationCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("Location"), "location.name", 1,
         1, null, false, false);

      filterCriteria.add(locationCriteria);
   }
   protected void addNameFilterCriteria()
   {
      EntityManagerFilterCriteria nameFilter = new EntityManagerFilterCriteria(i18n.translateString("Name"),
         "name", 1, 1, null, false);
      filterCriteria.add(nameFilter);
   }
   protected void addMACAddressFilterCriteria()
   {
      EntityManagerFilterCriteria macAddressCriteria = new EntityManagerFilterCriteria(
         i18n.translateString("macAddress"), "MACAddress", 1,
         1, null, false);
      // Rewrites the first filter value only. A value containing any space becomes an empty
      // string; otherwise each hyphen becomes a space, so "00-1A-2B" turns into "00 1A 2B".
      ManagerFilterCriteriaTranslator temp = new ManagerFilterCriteriaTranslator()
      {
         public List<Object> translateFilterValues(List<Object> jobSelectedValues)
            throws InvalidFilterValueException
         {
            // The first selected value must be a String, or the cast throws ClassCastException.
            String value = (String)jobSelectedValues.get(0);
            String result = "";
            // a value containing spaces is discarded
            if (value.contains(" "))
            {
               result = "";
            }
            else
            {
               result = value.replace("-", " "); // is to replace "-" with space
            }

            jobSelectedValues.set(0, result);
            return jobSelectedValues;
         }
      };
      macAddressCriteria.setTranslator(temp);
      filterCriteria.add(macAddressCriteria);
   }
   protected void addAssociatedUnitFilterCriteria()
   {
      EntityManagerFilterCriteria associatedUnitCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("AssociatedUnit"), "associatedUnit", 1,
         1, null, false);

      // Same rewrite as the MAC address filter: a value with a space becomes empty, otherwise
      // hyphens become spaces, so "AB-12" becomes "AB 12".
      ManagerFilterCriteriaTranslator temp = new ManagerFilterCriteriaTranslator()
      {
         public List<Object> translateFilterValues(List<Object> jobSelectedValues)
            throws InvalidFilterValueException
         {
            String value = (String)jobSelectedValues.get(0);
            String result = "";
            // a value containing spaces is discarded
            if (value.contains(" "))
            {
               result = "";
            }
            else
            {
               result = value.replace("-", " "); // is to replace "-" with space
            }

            jobSelectedValues.set(0, result);
            return jobSelectedValues;
         }
      };
      associatedUnitCriteria.setTranslator(temp);
      filterCriteria.add(associatedUnitCriteria);

   }
   protected void addMainSWVersionFilterCriteria()
   {
      EntityManagerFilterCriteria mainSwVersionCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("MainSWVersion"), "mainSoftwareVersion", 1,
         1, null, false, false);

      filterCriteria.add(mainSwVersionCriteria);
   }
   protected void addNGExistenceCriteria()
   {
      EntityManagerFilterCriteria NGExistenceCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("NGExistence"), "NGExistence", 1,
         5, null, false, false);

      filterCriteria.add(NGExistenceCriteria);
   }
   protected void addRunningSWVersionFilterCriteria()
   {
      EntityManagerFilterCriteria runningSwVersionCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("RunningSWVersion"), "firmwareVersion", 1,
         1, null, false, false);

      filterCriteria.add(runningSwVersionCriteria);
   }
   protected void addRuntimeESSIDCriteria()
   {
      EntityManagerFilterCriteria operatorESSIDCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("runtimeESSID"), "runtimeESSID", 1,
         1, null, false, false);

      filterCriteria.add(operatorESSIDCriteria);
   }
   protected void addShadowSWFilterCriteria()
   {
      EntityManagerFilterCriteria shadowSWVersionCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("ShadowSWVersion"), "shadowSoftwareVersion", 1,
         1, null, false, false);

      filterCriteria.add(shadowSWVersionCriteria);
   }
   /**
    * Same pairing as the basic type filter but over the detailed types, giving three combo items
    * from 29, 30 and 31.
    */
   protected void addTypeFilterCriteria()
   {
      Vector<Object> items = new Vector<Object>();
      int i = 0;
      String[] typeNames = this.getDetailedEquipmentTypeNames();
      for (int type : this.getDetailedEquipmentTypes())
      {
         items.add(new ComboItem(Integer.valueOf(type), i18nLocal.translateString(typeNames[i++])));
      }

      EntityManagerFilterCriteria typeCriteria = new EntityManagerFilterCriteria(i18nLocal.translateString("Model"),
         "type", 1, 3, items, true, false);
      filterCriteria.add(typeCriteria);
   }
   protected void addVGExistenceFilterCriteria()
   {
      EntityManagerFilterCriteria VGExistenceCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("VGExistence"), "VGExistence", 1,
         5, null, false, false);

      filterCriteria.add(VGExistenceCriteria);
   }
   protected void addWi2ApExistenceFilterCriteria()
   {
      final EntityManagerFilterCriteria wi2ApCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("Wi2ApExistence"), "wi2ApExistence", 1,
         5, null, false, false);

      filterCriteria.add(wi2ApCriteria);
   }
   protected void addWLPLicenseFilterCriteria()
   {
      Vector<Object> items = new Vector<Object>();
      // Both license filters offer the value 1 labelled Licensed and 0 labelled Unlicensed.
      items.add(new ComboItem(Integer.valueOf(1), i18nLocal
         .translateString("Licensed")));
      items.add(new ComboItem(Integer.valueOf(0), i18nLocal
         .translateString("Unlicensed")));

      EntityManagerFilterCriteria wlpLicenseCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("wlpLicense"), "wlpLicense", 1,
         3, items, true, false);

      filterCriteria.add(wlpLicenseCriteria);
   }
   protected void addFIPSLicenseFilterCriteria()
   {
      Vector<Object> items = new Vector<Object>();

      items.add(new ComboItem(Integer.valueOf(1), i18nLocal
         .translateString("Licensed")));
      items.add(new ComboItem(Integer.valueOf(0), i18nLocal
         .translateString("Unlicensed")));

      EntityManagerFilterCriteria fipsLicenseCriteria = new EntityManagerFilterCriteria(
         i18nLocal.translateString("fipsLicense"), "fipsLicense", 1,
         3, items, true, false);

      filterCriteria.add(fipsLicenseCriteria);
   }
   /**
    * The label variable is reused: first for the two entry labels, then for the filter title.
    */
   protected void addSU54SupportFilterCriteria()
   {
      Vector<Object> items = new Vector<Object>();
      String label = i18nLocal.translateString("SU54SupportLicensed");
      items.add(new ComboItem(Integer.valueOf(1),label));
      label = i18nLocal.translateString("SU54SupportUnlicensed");
      items.add(new ComboItem(Integer.valueOf(0), label));
      label = i18nLocal.translateString("su54Support");

      EntityManagerFilterCriteria fipsLicenseCriteria = new EntityManagerFilterCriteria(label,
         "su54Support", 1,
         3, items, true, false);

      filterCriteria.add(fipsLicenseCriteria);
   }
   protected void addSU8SupportFilterCriteria()
   {
      Vector<Object> items = new Vector<Object>();
      String label = i18nLocal.translateString("SU8SupportLicensed");
      items.add(new ComboItem(Integer.valueOf(1),label));
      label = i18nLocal.translateString("SU8SupportUnlicensed");
      items.add(new ComboItem(Integer.valueOf(0), label));
      label = i18nLocal.translateString("su8Support");

      EntityManagerFilterCriteria su8LicenseCriteria = new EntityManagerFilterCriteria(label,
         "su8Support", 1,
         3, items, true, false);

      filterCriteria.add(su8LicenseCriteria);
   }
   protected String getBaseName()
   {
      return VlEquipment.class.getName();
   }
   protected List<ManagerAction> getDeclaredActions()
   {
      return this.declaredActions;
   }
   protected ManagerAction getDefaultAction()
   {
      return this.defaultAction;
   }
   protected String getManagerName()
   {
      return "VlEquipmentManagerConfig";
   }
   protected int[] getBasicEquipmentTypes()
   {
      return BASIC_TYPES;
   }
   protected String[] getBasicTypeNames()
   {
      return BASIC_TYPE_NAMES;
   }
   protected int[] getDetailedEquipmentTypes()
   {
      return TYPES;
   }
   protected String[] getDetailedEquipmentTypeNames()
   {
      return TYPE_NAMES;
   }
   /**
    * Builds the ten columns in the order of the name arrays. Each header is the local translation
    * of its name key, and each comparator gets the column's own index; the first five use
    * EntityManagerRowComparator and the last five EntityManagerRowDisplayComparator.
    */
   protected void init()
   {
      this.columns = new Vector<>();
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[0],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[0], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[0]),
         new EntityManagerRowComparator(0)));
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[1],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[1], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[1]),
         new EntityManagerRowComparator(1)));
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[2],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[2], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[2]),
         new EntityManagerRowComparator(2)));
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[3],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[3], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[3]),
         new EntityManagerRowComparator(3)));
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[4],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[4], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[4]),
         new EntityManagerRowComparator(4)));
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[5],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[5], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[5]),
         new EntityManagerRowDisplayComparator(5)));
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[6],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[6], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[6]),
         new EntityManagerRowDisplayComparator(6)));
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[7],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[7], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[7]),
         new EntityManagerRowDisplayComparator(7)));
      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[8],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[8], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[8]),
         new EntityManagerRowDisplayComparator(8)));

      columns.add(new EntityManagerColumn(VlSulEquipmentManagerConfig.COLUMN_NAMES[9],
         VlSulEquipmentManagerConfig.COLUMN_ATTRIB_NAMES[9], i18nLocal
            .translateString(VlSulEquipmentManagerConfig.COLUMN_NAMES[9]),
         new EntityManagerRowDisplayComparator(9)));
   }
   /**
    * Creates the actions, with Configure as default, then builds the row provider from the
    * attribute names of the current columns. The action list order is the order set here: New,
    * Configure, Edit, Delete, License, CutThrough, the associated unit and web cut-through
    * actions, MultipleConfiguration, BackupConfiguration, Export and OpenMap.
    */
   private void doInit()
   {
      declaredActions = new ArrayList<ManagerAction>();
      declaredActions.add(new VlEquipmentManagerAction("New", 1));
      VlEquipmentManagerAction configAction = new VlEquipmentManagerAction("Configure",
         1);

      VlAssociatedUnitCutThroughManagerAction asocCutThroughAction = new VlAssociatedUnitCutThroughManagerAction();
      // The associated unit cut-through action is added to the list but marked hidden.
      asocCutThroughAction.setHidden(true);
      VlWebCutThroughManagerAction webCutThroughAction = new VlWebCutThroughManagerAction();

      declaredActions.add(configAction);
      declaredActions.add(new VlEquipmentManagerAction("Edit", 1));
      declaredActions.add(new VlEquipmentManagerAction("Delete", 1));

      declaredActions.add(new VlEquipmentManagerAction("License", 1));
      declaredActions.add(new VlEquipmentManagerAction("CutThrough", 1));
      declaredActions.add(asocCutThroughAction);
      declaredActions.add(webCutThroughAction);
      declaredActions.add(new VlEquipmentManagerAction("MultipleConfiguration",
         1));
      declaredActions.add(new VlEquipmentManagerAction("BackupConfiguration",
         1));

      declaredActions.add(new VlEquipmentManagerAction("Export", 1));
      declaredActions.add(new VlEquipmentManagerAction("OpenMap", 1));

      this.defaultAction = configAction;
      // Reads this.columns, so init must already have filled it; with no columns the provider gets
      // no attribute names.
      List<String> attrNames = this.getColumnAttributeNames(this.columns);
      this.entityRowProvider = new VlEquipmentRowProvider(attrNames);
   }

   /**
    * Offers five state entries in the order -3, -1, 0, -5, -10, each labelled by translating the
    * name that VlEquipmentStateEnum gives the code; -5 and -10 get special handling in the view
    * built below.
    */
   protected void addStateFilterCriteria()
   {
      Vector<Object> items = new Vector<Object>();

      addItemForEquipState(items, -3);
      addItemForEquipState(items, -1);
      addItemForEquipState(items, 0);
      addItemForEquipState(items, -5);
      addItemForEquipState(items, -10);
      String stateLabel = i18n.translateString("State");
      EquipmentStateManagerFilterCriteria criteria = new EquipmentStateManagerFilterCriteria(stateLabel,
         "state", 1, 3,
         items, false);
      filterCriteria.add(criteria);
   }
   private void addItemForEquipState(Vector<Object> items, int equipState)
   {
      // The label key is the enum's string for the code, translated through the local translator.
      String label = i18nLocal.translateString(VlEquipmentStateEnum.toString(equipState));
      ComboItem item = new ComboItem(equipState, label);
      items.add(item);
   }
   /**
    * State filter whose view rewrites the query condition around the active license id instead of
    * using the plain condition alone.
    */
   private static class EquipmentStateManagerFilterCriteria extends EntityManagerFilterCriteria
   {
      public EquipmentStateManagerFilterCriteria(String title, String attribute, int type, int uiType,
         Vector<Object> values, boolean negation)
      {
         super(title, attribute, type, uiType, values, negation);
      }
      public ManagerFilterCriteriaView createView()
      {
         return new EntityManagerFilterCriteriaView(getName(), super.getTitle(), super.getJoinClass(),
            super.getAttribute(), super.getType(), super.getUiType(), super.getValues(), super.isNumeric(),
            super.isNegation())
         {
            // Chooses one of three conditions. With alias "e" and active license id 7: a single
            // "-5" gives "e.licenseID <> 7"; a single "-10" gives license 7 and manageableState 0
            // or -1; anything else gives license 7 and the superclass condition and
            // manageableState 1.
            public String getConditionToken(String alias) throws InvalidFilterValueException
            {
               String condition = "";
               List<Object> selectedVals = super.getSelectedValues();

               // The special cases match only when exactly one value is selected and it equals the
               // text "-5" or "-10"; a selection of several values always takes the last branch.
               if (1 == selectedVals.size()
                  && String.valueOf(-5).equals(selectedVals.get(0)))
               {
                  condition = alias + ".licenseID <> " + LicenseClient.getInstance().getActiveLicenseId();
               }
               else if (1 == selectedVals.size()
                  && String.valueOf(-10).equals(selectedVals.get(0)))
               {
                  condition = "(" + alias + ".licenseID = "
                     + LicenseClient.getInstance().getActiveLicenseId() + ") and " + "( (" + alias
                     + ".manageableState = " + 0 + ") or (" + alias
                     + ".manageableState = " + -1 + ") )";
               }
               else
               {
                  // The superclass condition is wrapped in parentheses so that it combines with
                  // the two surrounding checks as one term.
                  condition = "(" + alias + ".licenseID = "
                     + LicenseClient.getInstance().getActiveLicenseId() + ") and ("
                     + super.getConditionToken(alias) + ") and (" + alias + ".manageableState = "
                     + 1 + ")";
               }

               return condition;
            }
         };
      }
   };
}
