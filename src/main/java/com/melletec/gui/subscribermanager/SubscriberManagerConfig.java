/*
 * Configures the generic entity manager for subscribers: its columns, filters, row provider and
 * actions. The row provider joins each subscriber with its deployment count and enabled-deployment
 * count. From these it derives an admin status code, stores the code and the count in two
 * synthetic attributes, and renders the code as a translated label. The admin status filter builds
 * a query condition that matches the same derivation. Actions open SubscriberEditorContainer or
 * delete the selection as a cancelable long operation, and setSelectorListener turns the manager
 * into a picker with a Select action.
 */
package com.melletec.gui.subscribermanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityTypeSelectorContainer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteriaView;
import com.melletec.gui.manager.generic.EntityManagerQueryJoinClass;
import com.melletec.gui.manager.generic.EntityManagerRowComparator;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.gui.manager.generic.InvalidFilterValueException;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerFilterCriteriaTranslator;
import com.melletec.gui.manager.generic.ManagerFilterCriteriaView;
import com.melletec.gui.manager.generic.SinglePageQueryStrategy;
import com.melletec.model.Subscriber;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceManagementService;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.platform.UIEventThread;
import com.melletec.util.MessageBox;
import com.melletec.util.ServerValidationException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class SubscriberManagerConfig extends EntityManagerConfig {
    private static final Logger logger = Logger.getLogger(SubscriberManagerConfig.class);

    public static final Internationalizer i18n = Internationalizer.getInternationalizer(SubscriberManagerConfig.class);
    
    /**
     * Index-parallel to columnAttribNames; each entry is both the column name and the translation
     * key for its header.
     */
    private static String[] columnNames = {
        "SubscriberId", "Name", "AdminStatus", "DeploymentCount"
    };
    /**
     * The last two entries are not subscriber properties; createRow fills synthetic1 with the
     * derived admin status code and synthetic2 with the deployment count.
     */
    private static String[] columnAttribNames = {
        "SubscriberId", "Name", "synthetic1", "synthetic2"
    };
    private List<EntityManagerColumn> columns = new Vector<EntityManagerColumn>();
    private EntityManagerRowProvider entityRowProvider;
    private Vector<ManagerFilterCriteria> filterCriteria;
    /**
     * Order matters, because setSelectorListener inspects and overwrites index 0.
     */
    private List<ManagerAction> declaredActions;
    private ManagerAction defaultAction;
    
    public SubscriberManagerConfig() {
        try {
            columns.add(new EntityManagerColumn(columnNames[0], columnAttribNames[0], i18n.translateString(columnNames[0]), new EntityManagerRowDisplayComparator(0)));
            columns.add(new EntityManagerColumn(columnNames[1], columnAttribNames[1], i18n.translateString(columnNames[1]), new EntityManagerRowDisplayComparator(1)));
            columns.add(new EntityManagerColumn(columnNames[2], columnAttribNames[2], i18n.translateString(columnNames[2]), new EntityManagerRowDisplayComparator(2)));
            // Only the deployment count column gets a comparator typed on Integer; the other three
            // use the display comparator on their column index.
            columns.add(new EntityManagerColumn(columnNames[3], columnAttribNames[3], i18n.translateString(columnNames[3]), new EntityManagerRowComparator<Integer>(3)));
            // The provider receives the attribute names in column order, so display value index 2
            // is synthetic1, which getDisplayValues turns into a status label.
            entityRowProvider = new SubscriberRowCreator(getColumnAttributeNames(columns));

            //filter criteria
            filterCriteria = new Vector<ManagerFilterCriteria>();

            filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("SubscriberId"), "subscriberId", 
                    1, 1, null, false));

            filterCriteria.add( new EntityManagerFilterCriteria(i18n.translateString("Name"), "name", 
                    1, 1, null, false));

            // filter by admin status through a custom condition token
            filterCriteria.add(new ManagerFilterCriteria() {
                public String getName() {
                    return "SubscriberFilterByAdminStatus";
                }
                public ManagerFilterCriteriaView createView() {
                    Vector<Object> items = new Vector<Object>();
                    items.add(new ComboItem(1, i18n.translateString("Enabled")));
                    items.add(new ComboItem(0, i18n.translateString("Disabled")));
                    items.add(new ComboItem(2, i18n.translateString("Mixed")));
                    items.add(new ComboItem(-1, i18n.translateString("Unknown")));
                    // The four combo items carry the same codes, -1 to 2, that createRow derives
                    // and getConditionToken translates.
                    return new EntityManagerFilterCriteriaView(getName(), i18n.translateString("AdminStatus"), null, "adminStatus",
                            2,
                            3,items, true, false) {
                        
                        // Parses the first selected value as an integer and returns a condition on
                        // the given alias that mirrors createRow. For example, alias s with value
                        // 0 yields a condition that s has deployments and none of them is enabled.
                        // A value outside -1 to 2 leaves the condition empty.
                        public String getConditionToken(String alias) throws InvalidFilterValueException {
                            String retVal ="";
                            Integer item = new Integer(getSelectedValues().get(0).toString());
                            switch (item) {
                                case -1:
                                    // Unknown: the subscriber has no deployments at all.
                                    retVal = alias + ".subscriberEntries.size = 0";
                                    break;
                                case 0:
                                    retVal = alias + ".subscriberEntries.size > 0 and " + alias + ".subscriberEntriesEnabled.size = 0";
                                    break;
                                case 1:
                                    // Enabled: every deployment is enabled, expressed as equal
                                    // collection sizes.
                                    retVal = alias + ".subscriberEntries.size > 0 and " + alias + ".subscriberEntries.size = " + alias + ".subscriberEntriesEnabled.size";
                                    break;
                                case 2:
                                    // Mixed: at least one deployment is enabled and at least one
                                    // is not.
                                    retVal = alias + ".subscriberEntries.size > 0 and " + alias + ".subscriberEntriesEnabled.size > 0 and " +
                                       alias + ".subscriberEntries.size > " + alias + ".subscriberEntriesEnabled.size";
                                    break; 
                                
                            }
                            return retVal;
                        }
                    };
                }
            });
            
            // Filters on the number of deployments; the translator set below checks the two
            // entered bounds before they are used.
            EntityManagerFilterCriteria filter = new EntityManagerFilterCriteria(i18n.translateString("DeploymentCount"), "subscriberEntries.size",
                    3, 2, null, true, false);        
            filter.setTranslator(new ManagerFilterCriteriaTranslator() {
                public List<Object> translateFilterValues(List<Object> selectedValues) throws InvalidFilterValueException {
                    // If either bound is non-empty, both are parsed. So "5" with "" fails with
                    // ValueMustBeANumber, while two empty strings pass. Parsing only checks the
                    // values, which are returned unchanged.
                    if (!selectedValues.isEmpty()) {
                        try {
                            String s1= (String)selectedValues.get(0);
                            String s2= (String)selectedValues.get(1);
                            if (!s1.equals("")  || !s2.equals(""))
                            {
                                // only validates that both bounds are numbers
                                Integer.parseInt(s1);
                                Integer.parseInt(s2);
                            }
                        } catch (NumberFormatException nfe) {
                            throw new InvalidFilterValueException(i18n.translateString("ValueMustBeANumber"));
                        }
                    }
                    return selectedValues;
                }
                
                });
            filterCriteria.add(filter);

            declaredActions = new Vector<ManagerAction>();
            declaredActions.add(new SubscriberManagerAction("New", 1));
            // The same Open instance is both the default action and the second declared action.
            defaultAction = new SubscriberManagerAction("Open", 1);
            declaredActions.add(defaultAction);
            declaredActions.add(new SubscriberManagerAction("Delete", 1));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, checked or not; the call never returns,
            // and the throw keyword only satisfies Java's flow rules for the constructor.
            throw rethrowUnchecked(throwable);
        }        
    }

    @Override
    protected String getBaseName() {
        return Subscriber.class.getName();
    }

    @Override
    protected List<EntityManagerColumn> getColumns() {
        return columns;
    }

    @Override
    protected List<ManagerFilterCriteria> getFilterCriteria() {
        return filterCriteria;
    }

    @Override
    protected List<ManagerAction> getDeclaredActions() {
        return declaredActions;
    }

    @Override
    protected ManagerAction getDefaultAction() {
        return defaultAction;
    }

    @Override
    protected EntityManagerRowProvider getEntityRowProvider() {
        return entityRowProvider;
    }
    

    /**
     * Expects each query result to be an Object array holding the subscriber, its deployment count
     * and its enabled count, in the order requested by the join class it adds.
     */
    private static class SubscriberRowCreator extends EntityManagerRowProviderBase {

        SubscriberRowCreator(List<String> attributes) {
            super(attributes);
        }
        
        @Override
        public List<String> getDisplayValues(EntityManagerRow entityRow) {
            // Index 2 holds the admin status code as text and is replaced with a translated label;
            // for example, "2" becomes the translation of Mixed.
            List<String> ret = super.getDisplayValues(entityRow);
            String adminStatusStr = null;
            try {
                Integer adminStatus = new Integer(ret.get(2));
                switch (adminStatus) {
                    case -1:
                        adminStatusStr = "Unknown";
                        break;
                    case 0:
                        adminStatusStr = "Disabled";
                        break;
                    case 1:
                        adminStatusStr = "Enabled";
                        break;
                    case 2:
                        adminStatusStr = "Mixed";
                        break;
               }
            } catch (NumberFormatException nfe) {
                adminStatusStr = "Unknown";
            }
            ret.set(2, i18n.translateString(adminStatusStr));
            return ret;
        }

        @Override
        public List<EntityManagerQueryJoinClass> getEntityQueryJoinClasses() {
            // The base join list is extended rather than replaced; a null base result becomes a
            // fresh list so the subscriber join can still be added.
            List<EntityManagerQueryJoinClass> ret = super.getEntityQueryJoinClasses();
            if (null == ret) {
                ret = new ArrayList<EntityManagerQueryJoinClass>(1);
            }

            // Requests the two collection sizes alongside the subscriber; createRow reads them as
            // obj[1] and obj[2] in this order.
            ret.add(new EntityManagerQueryJoinClass(Subscriber.class, new String[] {
                "subscriberEntries.size", "subscriberEntriesEnabled.size"
            }, new String[0], new String[0]));
                    
            return ret;
        }
        @Override
        public EntityManagerRow createRow(Serializable entity) {
            
            // Only the subscriber itself, obj[0], goes to the base row; the two sizes are unboxed
            // from Integer.
            Object obj[] = (Object[])entity;
            EntityManagerRow row = super.createRow((Serializable)obj[0]);
            int deploymentCount = ((Integer) obj[1]);
            int adminEnabledCount = ((Integer) obj[2]);
            
            // -1 = no admin status when there are zero deployments
            // 0 = disabled
            // 1 = enabled
            // 2 = mixed

            int adminStatus = -1;
            // Worked example: 4 deployments with 4 enabled gives 1, with 0 enabled gives 0, and
            // with 3 enabled gives 2. Zero deployments stays -1 whatever the enabled count.
            if (0 != deploymentCount) {
                if (adminEnabledCount == deploymentCount) {
                    adminStatus = 1;
                } else if (0 == adminEnabledCount) {
                    adminStatus = 0;
                } else {
                    adminStatus = 2;
                }
            }
            // These names must match columnAttribNames so the values land in the status and
            // deployment count columns.
            row.setAttributeValue("synthetic1", adminStatus);
            row.setAttributeValue("synthetic2", deploymentCount);
            return row;
        }
        
        @Override
        protected String readEntityId(Serializable entity) {
            // Casts to Subscriber, so this expects the subscriber object itself rather than the
            // joined array.
            return String.valueOf(((Subscriber)entity).getId());
        }
        
    }
    
    /**
     * One class serves every action; both performAction and isEnabled branch on the action name
     * New, Open, Delete or Select.
     */
    private static class SubscriberManagerAction extends ManagerAction {
        /**
         * Only the Select action uses this; it is null for the actions built by the constructor.
         */
        private EntitiesSelectedCallback selectorListener;

        public SubscriberManagerAction(String name, int category) {
            this(name, category, null);
        }

        public SubscriberManagerAction(String name, int category, EntitiesSelectedCallback selectorListener) {
            super();
            this.name = name;
            this.category = category;
            this.selectorListener = selectorListener;
        }

        @Override
        public void performAction(ManagerView manager) {
            final List<Serializable> selection = manager.getSelection();

            if ("New".equals(name)) {
                // let the user choose the concrete subscriber type
                EntityTypeSelectorContainer typeSelectorContainer = new EntityTypeSelectorContainer("Subscriber", (JFrame)SwingUtilities.getWindowAncestor(manager.getUI()));
                typeSelectorContainer.showDialog();
                Class selectedType = typeSelectorContainer.getSelectedEntityType();
                if (null != selectedType) {
                    try {
                        // Instantiated reflectively from the chosen class, so that class needs an
                        // accessible no-argument constructor.
                        Subscriber subscriber = (Subscriber) selectedType.newInstance();
                        new SubscriberEditorContainer(subscriber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("Open".equals(name) && selection.size() == 1) {

                // get the subscriber entity
                Subscriber subscriber = (Subscriber) (selection.get(0));

                try {
                    // Opening the editor is done entirely by constructing the container; the
                    // reference is not kept.
                    new SubscriberEditorContainer(subscriber);
                } catch (ServiceException ex) {
                    // A failure to load the subscriber for editing is shown in an error dialog
                    // over the manager.
                    MessageBox.Error.quickShow(manager.getUI(), ex.getMessage());
                }


            } else if ("Delete".equals(name) && selection.size() > 0) {
                // confirm deletion
                if (!MessageBox.Confirm.showResult(manager.getUI(), i18n.translateString("DeleteConfirmation"))) {
                    return;
                }

                // Looked up once here and captured by the long operation for every delete.
                final ServiceManagementService sms = ServiceRegistry.getServiceManagementService();

                // perform deletion
                LongOperation deleteOperation = new AbstractLongOperation() {
                    public String getTitle() {
                        return i18n.translateString("DeleteSubscribers");
                    }

                    public boolean isCancelable() {
                        return true;
                    }

                    public long getMaxProgress() {
                        return selection.size();
                    }

                    // Deletes each selected subscriber by id in turn under the progress monitor. A
                    // failure is logged to the monitor and the loop moves on to the next
                    // subscriber. A cancel request is checked before each subscriber, so the one
                    // in progress still finishes.
                    public void run() {
                        long progress = 0;
                        for (Serializable row : selection) {
                            if (shouldCancel) {
                                monitor.logMessage(i18n.translateString("Canceled"));
                                break;
                            }
                            final Subscriber subscriber = (Subscriber) row;
                            monitor.updateProgress(progress, i18n.translateString("DeletingSubscriber",subscriber.getSubscriberId()));
                            try {
                                sms.deleteSubscriber(subscriber.getId());

                                if (manager instanceof EntityChangeListener) {
                                    // The removal is reported to the manager on the UI event
                                    // thread, and only after the server delete succeeded.
                                    UIEventThread.syncExec(new Runnable() {
                                        public void run() {
                                            ((EntityChangeListener) manager).entityRemoved(row);
                                        }
                                    });
                                }

                                monitor.logMessage(i18n.translateString("SuccesfullyDeleted",subscriber.getSubscriberId()));
                            } catch (ServerValidationException sve) {                            	
                                // A validation failure shows the translated message of the first
                                // invalid value the server reported.
                                monitor.logMessage(i18n.translateString("ErrorDeletingSubscriber", subscriber.getSubscriberId(), i18n.translateString(sve.getInvalidValues().get(0).getMessage())));
                            } catch (Throwable t) {
                                monitor.logMessage(i18n.translateString("ErrorDeletingSubscriber", subscriber.getSubscriberId(), t.getMessage()));
                                logger.error(t, t);
                            }
                            // Progress advances even after a failed delete, so it reaches the
                            // selection size unless the run was cancelled.
                            monitor.updateProgress(++progress, i18n.translateString("DeletingSubscriber",subscriber.getSubscriberId()));
                        }
                        monitor.operationCompleted(false);
                    }
                };
                LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), deleteOperation);
            } else if ("Select".equals(name) && 1 == selection.size()) {
                // Hands the selection, here exactly one entity, to the listener given to
                // setSelectorListener.
                selectorListener.entitiesSelected(manager.getSelection());
            }
        }

        @Override
        public boolean isEnabled(List<Serializable> selection) {
            // A null selection counts as empty.
            int selectionSize = (null != selection) ? selection.size() : 0;

            if (name.equals("New")) {
                // New and Delete also require the current user's add or delete permission on
                // Av:ConfigureSubscribers.
                if (!Security.getSecurity().checkPermissions("Av:ConfigureSubscribers", "add")) {
                    return false;
                }
            } else if (name.equals("Open")) {
                return 1 == selectionSize;
            } else if (name.equals("Delete")) {
                if (!Security.getSecurity().checkPermissions("Av:ConfigureSubscribers", "delete")) {
                    return false;
                }
                return 0 < selectionSize;
            } else if (name.equals("Select")) {
                return 1 == selectionSize;
            }
            // New, once permitted, and any unrecognized name are always enabled.
            return true;
        }
    }

    /**
     * Switches to selection mode: a Select action reporting to the given listener becomes the default action.
     */
    public void setSelectorListener(EntitiesSelectedCallback selectorListener) {
        // Removes New if it leads the list, then overwrites the new first slot with Select. The
        // default list New, Open, Delete thus becomes Select, Delete, because Open moves to index
        // 0 and is replaced. A later call replaces the previous Select.
        if (declaredActions.get(0).getName().equals("New")) {
            declaredActions.remove(0);
        }
        defaultAction = new SubscriberManagerAction("Select", 1, selectorListener);
        declaredActions.set(0, defaultAction);
    }

    public String getTitle() {
        return i18n.translateString("SubscriberManager");
    }


    @Override
    public EntityQueryStrategy getQueryStrategy() {
        return new SinglePageQueryStrategy(); 
    }

    @Override
    public String getHelpTopic() {
        return "managing_subscribers";
    }

    // rethrows any throwable without requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
