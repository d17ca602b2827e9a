/*
 * Configures the generic entity manager for Service entities: eight result-table columns, seven
 * filter fields and the New, Open and Delete actions, all built once in the constructor and handed
 * out by the getters. Rows come from ServiceRowCreator, which fills column values the base
 * provider can't read from attribute names and turns stored codes into display text through
 * ServiceManagerUtil and a translator. ServiceManagerAction carries out each action by its name:
 * it opens editors for a new or a selected Service, or deletes the selection in a cancelable long
 * operation that reports progress and tells the manager of each removed entity. Results views and
 * query strategies are made anew on each call.
 */
package com.melletec.gui.servicemanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.UIIconFactory;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityTypeSelectorContainer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerResultView;
import com.melletec.gui.manager.generic.EntityManagerRowComparator;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.gui.manager.generic.IconEntityManagerRowTableModel;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerFilterView;
import com.melletec.gui.manager.generic.ManagerResultsView;
import com.melletec.gui.manager.generic.SinglePageQueryStrategy;
import com.melletec.model.Service;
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

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Configuration data for service manager
 * <p>
 * Define and return relevant attributes from entity to be displayed in table
 * <p>
 * The following attributes are controlled:
 * <ul>
 * <li>List of {@link com.melletec.gui.manager.generic.EntityManagerColumn}
 * available in the result table</li>
 * <li>Filter criteria</li>
 * <li>Manager actions</li>
 * </ul>
 */
public class ServiceManagerConfig extends EntityManagerConfig
{
  /**
   * Records unexpected failures while deleting services.
   */
  private static final Logger logger = Logger.getLogger(ServiceManagerConfig.class);
  /**
   * Translates service type names, both for the Type filter combo and for the Type column display.
   */
  private static final Internationalizer ddI18N = Internationalizer.getInternationalizer("com.melletec.ddi");
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(ServiceManagerConfig.class);

  // The column names used in the entity list table
  private String[] columnNames =
  { "Name",  "Type", "AdminStatus", "OperStatus", "ServiceProfile",
   "CPE", "SubscriberID", "LastActiveInstance" };

  // The attribute names in the entity list table
  private String[] columnAttribNames =
  { "Name",  "", "AdminStatus", "", "","", "", "" };

  // list of columns already created
  private List<EntityManagerColumn> columns = new Vector<EntityManagerColumn>();
  
  /**
   * Built in the constructor from the column attribute names; the same instance serves every
   * results view this config creates.
   */
  private EntityManagerRowProvider entityRowProvider;
  
  private Vector<ManagerFilterCriteria> filterCriteria;
  
  private List<ManagerAction> declaredActions;
  
  /**
   * The Open action; the same object is also an entry in declaredActions.
   */
  private ManagerAction defaultAction;
  
  /**
   * Constructor
   */
  public ServiceManagerConfig()
  {
    // Column order fixes the row index of each value: 0 Name, 1 Type, 2 AdminStatus, 3 OperStatus,
    // 4 ServiceProfile, 5 CPE, 6 SubscriberID, 7 LastActiveInstance. ServiceRowCreator writes
    // values by these indexes, and only Name and AdminStatus carry attribute names for the base
    // provider to read.
    columns.add(new EntityManagerColumn(columnNames[0], columnAttribNames[0], i18n.translateString(columnNames[0]), new EntityManagerRowDisplayComparator(0)));
    columns.add(new EntityManagerColumn(columnNames[1], columnAttribNames[1], i18n.translateString(columnNames[1]), new EntityManagerRowDisplayComparator(1)));
    columns.add(new EntityManagerColumn(columnNames[2], columnAttribNames[2], i18n.translateString(columnNames[2]), new EntityManagerRowDisplayComparator(2)));
    columns.add(new EntityManagerColumn(columnNames[3], columnAttribNames[3], i18n.translateString(columnNames[3]), new EntityManagerRowDisplayComparator(3)));
    columns.add(new EntityManagerColumn(columnNames[4], columnAttribNames[4], i18n.translateString(columnNames[4]), new EntityManagerRowDisplayComparator(4)));
    columns.add(new EntityManagerColumn(columnNames[5], columnAttribNames[5], i18n.translateString(columnNames[5]), new EntityManagerRowDisplayComparator(5)));
    columns.add(new EntityManagerColumn(columnNames[6], columnAttribNames[6], i18n.translateString(columnNames[6]), new EntityManagerRowDisplayComparator(6)));
    // The last column sorts with EntityManagerRowComparator instead of the display comparator used
    // by the other seven.
    columns.add(new EntityManagerColumn(columnNames[7], columnAttribNames[7], i18n.translateString(columnNames[7]),  new EntityManagerRowComparator(7)));      
    
    // Must come after the column setup, since the provider gets one attribute name per column,
    // including the six empty ones.
    entityRowProvider = new ServiceRowCreator(getColumnAttributeNames(columns));
    
    filterCriteria = new Vector<ManagerFilterCriteria>();
    // Filter properties are entity property paths; dotted ones such as serviceProfile.name reach
    // into associated entities.
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("Name"), "name", 1, 1, null, false));
    
    Vector<Object> items = new Vector<Object>();
    
    // One combo item per Service type known to the editor plugins: the item value is the raw type
    // string and the label is its translation.
    for (String serviceType : EditorPluginUtil.getEntityTypes("Service"))
    {
      items.add(new ComboItem(serviceType, ddI18N.translateString(serviceType)));
    }
      
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("Type"), "CLASS", 2, 3, items, false));
    // The status filters offer the combo lists from ServiceManagerUtil, whose item values are
    // numeric codes as text.
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("AdminStatus"), "adminStatus", 2, 3, ServiceManagerUtil.getAdminStatusComboTypes(), false));
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("OperStatus"), "state", 2, 3, ServiceManagerUtil.getOperStatusComboTypes(), false));
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("ServiceProfile"), "serviceProfile.name", 1, 1, null, false));
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("CPE"), "subscriberUnitEUID", 1, 1, null, false));
    filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("SubscriberID"), "subscriber.subscriberId", 1, 1, null, false));
    
    
    declaredActions = new Vector<ManagerAction>();
    // All three actions use category 1.
    declaredActions.add(new ServiceManagerAction("New", 1));
    defaultAction =  new ServiceManagerAction("Open", 1);
    declaredActions.add(defaultAction);
    declaredActions.add(new ServiceManagerAction("Delete", 1));
  }

  /**
   * @see com.melletec.gui.manager.generic.EntityManagerConfig#getBaseName()
   */
  protected String getBaseName()
  {
    return Service.class.getName();
  }

  protected List<EntityManagerColumn> getColumns()
  {
    return columns;
  }
  
  protected List<ManagerFilterCriteria> getFilterCriteria()
  {    
    return filterCriteria;
  }

  protected List<ManagerAction> getDeclaredActions()
  {
    return declaredActions;
  }

  protected ManagerAction getDefaultAction()
  {
    return defaultAction;
  }
  
  protected EntityManagerRowProvider getEntityRowProvider()
  {
    return entityRowProvider;
  }

  
  /**
   * Fills the row values that the base provider can't read from the column attribute names, and
   * converts stored codes into display text.
   */
  private static class ServiceRowCreator extends EntityManagerRowProviderBase
  {
    public ServiceRowCreator(List<String> attributes)
    {
      super(attributes);
    };
    
    protected List<Serializable> readAttributeValues(Serializable entity) 
    {
      // The base list must hold one entry per column; set(7, ...) throws IndexOutOfBoundsException
      // if it has fewer than eight entries.
      List<Serializable> ret = super.readAttributeValues(entity);
      
      Service service = (Service)entity;
      // Type holds the concrete class name of the entity, which getDisplayValues later translates.
      ret.set(1, entity.getClass().getName());
      ret.set(3, service.getState());
      
      // Profile, subscriber and last active instance may be null; their cells then keep what the
      // base provider put there.
      if (null != service.getServiceProfile())
        ret.set(4, service.getServiceProfile().getName());
      
      ret.set(5, service.getSubscriberUnitEUID());
      
      if (null != service.getSubscriber())
        ret.set(6, service.getSubscriber().getSubscriberId());
      
      if (null != service.getLastActiveInstance())
        ret.set(7, service.getLastActiveInstance().getEUID());
      
      return ret;
    };
    
    /**
     * Display conversion needs integer text at indexes 2 and 3: an admin status equal to
     * Service.STATUS_ENABLE shows "Enabled", while non-numeric text makes the parse throw
     * NumberFormatException.
     */
    public List<String> getDisplayValues(EntityManagerRow entityRow)
    {
      List<String> ret = super.getDisplayValues(entityRow);
      ret.set(1, ddI18N.translateString(ret.get(1)));
      ret.set(2, ServiceManagerUtil.getAdminStatusStr(ret.get(2)));
      ret.set(3, ServiceManagerUtil.getOperStatusStr(ret.get(3)));
      return ret;
    };
    
    /**
     * The row id is the service's numeric id as text.
     */
    protected String readEntityId(Serializable entity)
    {
      return String.valueOf(((Service)entity).getId());
    }
    
  };

  private static class ServiceManagerAction extends  ManagerAction
  {  
    public ServiceManagerAction(String name, int category)
    {
      this.name = name;
      this.category = category;
    }
    
    /**
     * Dispatches on the action name; an Open with anything other than exactly one selected row
     * does nothing.
     */
    public void performAction(ManagerView manager)
    {
      // Read once and captured by the delete operation below, so the deletions work on the
      // selection as it was when the action ran.
      final List<Serializable> selection =  manager.getSelection();
      
      if ("New".equals(name))
      { 
        // The cast needs the manager's window ancestor to be a JFrame. The dialog is shown before
        // the chosen type is read, and a null choice means nothing is created.
        EntityTypeSelectorContainer typeSelectorContainer = new EntityTypeSelectorContainer("Service", (JFrame)SwingUtilities.getWindowAncestor(manager.getUI()));
        typeSelectorContainer.showDialog();
        final Class selectedType = typeSelectorContainer.getSelectedEntityType();
        if (null !=  selectedType)
        {
           try
          {
            // A fresh instance of the chosen Service subclass goes to a new editor container;
            // reflection failures are only printed, while a ServiceException is shown in an error
            // box.
            new ServiceEditorContainer((Service) selectedType.newInstance());
          }
          catch (InstantiationException e)
          {
            e.printStackTrace();
          }
          catch (IllegalAccessException e)
          {
            e.printStackTrace();
          } catch (ServiceException ex)
          {
            MessageBox.Error.quickShow(manager.getUI(), ex.getMessage());
          }
        }
      }
      else if ("Open".equals(name) && 1 == selection.size())
      {
        Service svc = (Service)selection.get(0);
        try
        {
          new ServiceEditorContainer(svc);
        } catch (ServiceException ex)
        {
          MessageBox.Error.quickShow(manager.getUI(), ex.getMessage());
        }
      }
      else if ("Delete".equals(name))
      {
        // Nothing is deleted unless the user confirms.
        if (!FrameUtil.showConfirmation(manager.getUI()))
          return;
       
        // Fetched once and shared by every deletion in the operation.
        final ServiceManagementService sms = ServiceRegistry.getServiceManagementService();
        LongOperation deleteOperation = new AbstractLongOperation()
        {
          public String getTitle()
          {
            return i18n.translateString("DeleteServices");
          }

          public boolean isCancelable()
          {
            return true;
          }

          // One progress step per selected service.
          public long getMaxProgress()
          {
            return selection.size();
          }
          
          public void run()
          {
            long progress = 0;
            // Cancellation is checked before each service, so a deletion already under way
            // finishes first. Progress is reported before and after each item: with 3 services the
            // counter goes 0, 1, 2, 3.
            for (final Serializable row : selection)
            {
              if (shouldCancel)
              {
                monitor.logMessage(i18n.translateString("Canceled"));
                break;
              }

              Service service = (Service)row;
              monitor.updateProgress(progress, i18n.translateString("DeletingService", service.getName()));

              try
              {
                sms.deleteService(service.getId());
                
                // if the manager is an entity change listener let it know to remove the deleted entity
                if (manager instanceof EntityChangeListener)
                {
                  // The removed entity reaches the manager through UIEventThread.syncExec rather
                  // than by a direct call from this loop.
                  UIEventThread.syncExec((new Runnable()
                  {
                    public void run()
                    {
                      ((EntityChangeListener)manager).entityRemoved(row);
                    }
                  }));
                }

                monitor.logMessage(i18n.translateString("SuccesfullyDeleted", service.getName()));
              }
              catch (ServerValidationException sve)
              {
                // A validation failure reports only the translated message of the first invalid
                // value, and the loop goes on with the next service.
                monitor.logMessage(i18n.translateString("ErrorDeletingService", service.getName(), i18n.translateString(sve.getInvalidValues().get(0).getMessage())));
              }
              catch (Throwable t)
              {
                // Any other failure is logged with its stack trace, and the loop continues.
                monitor.logMessage(i18n.translateString("ErrorDeletingService", service.getName(), t.getMessage()));
                logger.error(t, t);
              }
              monitor.updateProgress(++progress, i18n.translateString("DeletingService", service.getName()));
            }
            // Reached after both a full run and a cancel.
            monitor.operationCompleted(false);
          }

        };

        LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), deleteOperation);
      }
    }

    /**
     * New needs the add permission on Av:ConfigureServices and ignores the selection; Open needs
     * exactly one selected row; Delete needs the delete permission and at least one row; any other
     * name is enabled. A null selection counts as empty.
     */
    public boolean isEnabled(List<Serializable> selection)
    {
      int selectionSize = null != selection ? selection.size() : 0;
      
      if (name.equals("New"))
      {
        //the new action requires the add permission
        if (!Security.getSecurity().checkPermissions("Av:ConfigureServices","add"))
          return false;
      }
    
      else if (name.equals("Open"))
      {
        //enabled only for a single selection
        return 1 == selectionSize ;
      }
      
      else if (name.equals("Delete"))
      {
        //requires the delete permission and a non-empty selection
        if (!Security.getSecurity().checkPermissions("Av:ConfigureServices","delete"))
          return false;
        return 0 < selectionSize;
      }
      
      return true;
    }
  }
  
  public ManagerResultsView getResultsView()
  {
    // Each call builds a new view over the shared row provider, with a per-entity icon from
    // UIIconFactory.
    return new EntityManagerResultView(new IconEntityManagerRowTableModel(getEntityRowProvider(), getColumnTitles()) 
        {
          
          protected Icon getIcon(Serializable entity)
          {
            return UIIconFactory.getIcon(entity, 2);
          }
        }, 
        getColumns());
  }

  public EntityQueryStrategy getQueryStrategy()
  {
    // A new SinglePageQueryStrategy is made on each call.
    return new SinglePageQueryStrategy();
  }

  /* (non-Javadoc)
   * @see com.melletec.gui.manager.ManagerConfig#getTitle()
   */
  public String getTitle()
  {
    return i18n.translateString("ServiceManager");
  }
  
  @Override
  public ManagerFilterView getFilterView()
  {
    // The base filter view is returned unchanged.
    ManagerFilterView filterView = super.getFilterView();
    return filterView;
  }

  public String getHelpTopic() 
  {
    // A fixed help topic id for this manager.
    return "ngnms.help.managing_services";
  }
}
