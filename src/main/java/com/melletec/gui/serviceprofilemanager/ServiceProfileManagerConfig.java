/*
 * Configures the generic entity manager for service profiles. The constructor builds two columns
 * (name and entity type), a row provider that puts each entity's class name in the type column and
 * shows it translated, a name filter and a type filter, and the New, Open and Delete actions with
 * Open as the default. The base class reads these through the protected getters, which return the
 * lists themselves, so setSelectorListener and removeTypeCriteria can later turn the manager into
 * a single-profile picker; both depend on the positions the constructor gives. Actions open
 * ServiceProfileEditorContainer dialogs or delete profiles through ServiceManagementService as a
 * cancelable long operation.
 */
package com.melletec.gui.serviceprofilemanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityTypeSelectorContainer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.SortView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.gui.manager.generic.EntityManagerSortByIdNoUI;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.SinglePageQueryStrategy;
import com.melletec.model.ServiceProfile;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceManagementService;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.platform.UIEventThread;
import com.melletec.util.FrameUtil;
import com.melletec.util.MessageBox;
import com.melletec.util.ServerValidationException;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class ServiceProfileManagerConfig extends EntityManagerConfig {

  private static Logger logger = Logger.getLogger(ServiceProfileManagerConfig.class);

  private static final Internationalizer i18n =
      Internationalizer.getInternationalizer(ServiceProfileManagerConfig.class);
  /**
   * Translates entity class names, both for the Type column display and for the type filter
   * labels; it is static so the static nested row provider can use it.
   */
  private static final Internationalizer ddI18N =
      Internationalizer.getInternationalizer("com.melletec.ddi");

  //-----  Collections of config items for individual aspects of the manager display
  private static String[] columnNames = new String[] {"Name", "Type"};
  /**
   * The Type column has no attribute name because ServiceProfileRowCreator overwrites that
   * position with the entity's class name.
   */
  private static String[] columnAttribNames = new String[] {"Name", ""};

  /**
   * Built once in the constructor and returned without copying, so later changes by
   * setSelectorListener or removeTypeCriteria show through the getters.
   */
  private List<EntityManagerColumn> columns;
  private EntityManagerRowProvider entityRowProvider;
  private Vector<ManagerFilterCriteria> filterCriteria;
  private List<ManagerAction> declaredActions;

  /**
   * Open unless setSelectorListener has replaced it with Select.
   */
  private ManagerAction defaultAction;

  //-----  Base class name of the managed entities
  private String baseName = ServiceProfile.class.getName();

  public ServiceProfileManagerConfig() {
    //-----  Initialize collections
    columns = new Vector<EntityManagerColumn>();
    // The comparator index matches the column's position in the list, here 0 for Name.
    columns.add(new EntityManagerColumn(columnNames[0],
                                        columnAttribNames[0],
                                        i18n.translateString(columnNames[0]),
                                        new EntityManagerRowDisplayComparator(0)));
    columns.add(new EntityManagerColumn(columnNames[1],
                                        columnAttribNames[1],
                                        i18n.translateString(columnNames[1]),
                                        new EntityManagerRowDisplayComparator(1)));
    // The provider gets the attribute names in column order, so its value position 1 is the Type
    // column.
    this.entityRowProvider = new ServiceProfileRowCreator(getColumnAttributeNames(columns));

    filterCriteria = new Vector<ManagerFilterCriteria>();

    // by name
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("Name"),
                                                       "name", 1, 1, null, false));

    //by type
    Vector<Object> items = new Vector<Object>();
    // Combo values are the raw type names, while the labels come from the same "com.melletec.ddi"
    // bundle used for the Type column.
    for(String serviceProfileType: EditorPluginUtil.getEntityTypes("ServiceProfile")) {
      items.add(new ComboItem(serviceProfileType, ddI18N.translateString(serviceProfileType)));
    }
    // Added second, at index 1, which is the position removeTypeCriteria removes.
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("Type"),
                                                       "CLASS", 2, 3, items, false));

    declaredActions = new Vector<ManagerAction>();
    // New must stay at index 0, because setSelectorListener only checks that position for it.
    declaredActions.add(new ServiceProfileManagerAction("New", 1));
    defaultAction = new ServiceProfileManagerAction("Open", 1);
    declaredActions.add(defaultAction);
    declaredActions.add(new ServiceProfileManagerAction("Delete",
                                                          1));
  }

  // --------------------------------------------------------------------------

  public EntityQueryStrategy getQueryStrategy() {
    return new SinglePageQueryStrategy();
  }

  // --------------------------------------------------------------------------

  public SortView getSortView() {
    return new EntityManagerSortByIdNoUI();
  }

  // --------------------------------------------------------------------------

  protected String getBaseName() {
    return baseName;
  }

  /**
   * Replaces the base name that getBaseName reports to the base class; it defaults to the
   * ServiceProfile class name.
   */
  public void setBaseName(String baseName) {
    this.baseName = baseName;
  }

  // --------------------------------------------------------------------------

  protected List<EntityManagerColumn> getColumns() {
    return columns;
  }

  // --------------------------------------------------------------------------

  protected List<ManagerFilterCriteria> getFilterCriteria() {
    return filterCriteria;
  }

  // --------------------------------------------------------------------------

  protected List<ManagerAction> getDeclaredActions() {
    return declaredActions;
  }

  // --------------------------------------------------------------------------

  protected ManagerAction getDefaultAction() {
    return defaultAction;
  }

  // --------------------------------------------------------------------------

  protected EntityManagerRowProvider getEntityRowProvider () {
    return entityRowProvider;
  }

  // --------------------------------------------------------------------------

  protected static class ServiceProfileRowCreator extends EntityManagerRowProviderBase {

    public ServiceProfileRowCreator(List<String> attributes) {
      super(attributes);
    }

    // Second column holds the entity class name
    protected List<Serializable> readAttributeValues(Serializable entity) {
      // The list has two entries because two attribute names were passed in, so position 1 exists
      // to overwrite.
      List<Serializable> ret = super.readAttributeValues(entity);
      ret.set(1, entity.getClass().getName());
      return ret;
    }

    // Localized string for second column
    public List<String> getDisplayValues(EntityManagerRow entityRow) {
      List<String> ret = super.getDisplayValues(entityRow);
      // Only the displayed text is translated; the row itself keeps the class name from
      // readAttributeValues.
      ret.set(1, ddI18N.translateString(ret.get(1)));
      return ret;
    }

    protected String readEntityId(Serializable entity) {
      // Gives the id as a decimal string, the same form as the editor's getEntityId.
      return String.valueOf(((ServiceProfile)entity).getId());
    }
  }

  // ----------------------------------------------------------------------------

  private static class ServiceProfileManagerAction extends ManagerAction {
    /**
     * Only the Select action gets a callback; the other actions keep null.
     */
    private EntitiesSelectedCallback selectorListener;

    public ServiceProfileManagerAction(String name, int category) {
      this(name, category, null);
    }

    public ServiceProfileManagerAction(String name, int category, EntitiesSelectedCallback selectorListener) {
      super();
      this.name = name;
      this.category = category;
      this.selectorListener = selectorListener;
    }

    public void performAction(ManagerView manager) {
      final List<Serializable> selection = manager.getSelection();
      if (name.equals("New")) {
        // Lets the user pick a concrete ServiceProfile subtype, owned by the window that holds the
        // manager UI.
        EntityTypeSelectorContainer typeSelectorContainer =
            new EntityTypeSelectorContainer("ServiceProfile",
                                            (JFrame)SwingUtilities.getWindowAncestor(manager.getUI()));
        typeSelectorContainer.showDialog();
        // Null when the user picked no type, in which case no editor opens.
        Class selectedType = typeSelectorContainer.getSelectedEntityType();
        if (null != selectedType) {
          try {
            // Needs a public no-argument constructor on the chosen type; the editor shows itself
            // on construction, so its reference is not kept.
            new ServiceProfileEditorContainer((ServiceProfile)selectedType.newInstance());
          }
          catch (InstantiationException e) {
            e.printStackTrace();
          }
          catch (IllegalAccessException e) {
            e.printStackTrace();
          }
          catch (ServiceException ex) {
            com.melletec.util.MessageBox.Error.quickShow(manager.getUI(), ex.getMessage());
          }
        }
      }
      else if (name.equals("Open")) {
        // Takes the first row only; isEnabled allows Open only when exactly one row is selected.
        ServiceProfile profile = (ServiceProfile)selection.get(0);
        try {
          new ServiceProfileEditorContainer(profile);
        }
        catch (ServiceException ex) {
          com.melletec.util.MessageBox.Error.quickShow(manager.getUI(), ex.getMessage());
        }
      }
      else if ("Delete".equals(name)) {

        // Ask user for confirmation
        if (!FrameUtil.showConfirmation(manager.getUI())) return;

        // Fetched before the long operation starts and captured, together with the final
        // selection, by the operation below.
        final ServiceManagementService sms =
            ServiceRegistry.getServiceManagementService();

        LongOperation deleteOperation = new AbstractLongOperation() {

          public String getTitle() {
            return i18n.translateString("DeleteServiceProfiles");
          }

          public boolean isCancelable() {
            return true;
          }

          public long getMaxProgress() {
            // One progress step per selected profile, so three selected profiles give a range of 0
            // to 3.
            return  selection.size();
          }

          public void run() {
            long progress = 0;
            for (Serializable row : selection) {
              // Checked before each profile, so a cancel lets the current deletion finish and
              // leaves the remaining profiles untouched.
              if (shouldCancel) {
                monitor.logMessage(i18n.translateString("Canceled"));
                break;
              }
              final ServiceProfile serviceProfile = (ServiceProfile)row;
              // Reports the count finished so far; for the second of three profiles this shows 1,
              // then 2 after the delete.
              monitor.updateProgress(progress,
                                     i18n.translateString("DeletingServiceProfile", serviceProfile.getName()));
              try {
                sms.deleteServiceProfile(serviceProfile.getId());

                // The manager's row is removed on the UI event thread, and syncExec waits for that
                // before the success message is logged.
                if (manager instanceof EntityChangeListener) {
                  UIEventThread.syncExec(new Runnable() {
                    public void run() {
                      ((EntityChangeListener)manager).entityRemoved(row);
                    }
                  });
                }

                monitor.logMessage(i18n.translateString("SuccesfullyDeleted", serviceProfile.getName()));
              }
              catch (ServerValidationException sve) {
                // Only the first invalid value's message is reported, translated as a key.
                monitor.logMessage(i18n.translateString("ErrorDeletingServiceProfile",
                                                             serviceProfile.getName(),
                                                             i18n.translateString(sve.getInvalidValues().get(0).getMessage())));
              }
              catch (Throwable t) {
                // Any other failure is also written to the log4j logger, and the loop moves on to
                // the next profile.
                monitor.logMessage(i18n.translateString("ErrorDeletingServiceProfile",
                                                             serviceProfile.getName(),
                                                             t.getMessage()));
                logger.error(t, t);
              }
              monitor.updateProgress(++progress,
                                     i18n.translateString("DeletingServiceProfile", serviceProfile.getName()));
            }

            // Called on normal end and after a cancel alike.
            monitor.operationCompleted(false);
          }
        };

        LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), deleteOperation);

      }
      else if ("Select".equals(name) && 1 == selection.size()) {
        // Runs only with exactly one row selected, even though isEnabled keeps Select enabled for
        // any selection.
        selectorListener.entitiesSelected(manager.getSelection());
      }
    }

    public boolean isEnabled(List<Serializable> selection) {
      // A null selection counts as empty.
      int selectionSize = null != selection ? selection.size() : 0;
      // New needs the "add" permission on "Av:ConfigureSLA"; with it, New is enabled whatever is
      // selected.
      if (name.equals("New") &&
          !Security.getSecurity().checkPermissions("Av:ConfigureSLA", "add")) return false;
      if (name.equals("Open")) return 1 == selectionSize;
      if (name.equals("Delete")) {
        // Delete needs the "delete" permission and at least one selected row.
        if (!Security.getSecurity().checkPermissions("Av:ConfigureSLA", "delete")) return false;
        else return 0 < selectionSize;
      }
      // Select and any other name are always enabled here.
      return true;
    }
  }

  // ----------------------------------------------------------------------------

  public void setSelectorListener(EntitiesSelectedCallback selectorListener) {
    // With the constructor's order New, Open, Delete, this removes New and then overwrites Open at
    // index 0, leaving Select, Delete; a second call finds Select at 0 and just replaces it.
    if (declaredActions.get(0).getName().equals("New"))
      declaredActions.remove(0);
    defaultAction = new ServiceProfileManagerAction("Select", 1, selectorListener);
    declaredActions.set(0, defaultAction);
  }

  // ----------------------------------------------------------------------------

  public void removeTypeCriteria() {
    // Removes the type filter at index 1; once only the name filter is left, repeat calls change
    // nothing.
    if (filterCriteria.size() >= 2)
      filterCriteria.remove(1);
  }

  @Override
  public String getTitle() {
    return i18n.translateString("ServiceProfileManager");
  }

  @Override
  public String getHelpTopic() {
    return "ngnms.help.managing_service_profiles";
  }
}
