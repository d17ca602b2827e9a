/*
 * Configures a generic entity manager screen that lists performance collection tasks. The
 * constructor builds five columns, a row provider that turns raw attribute values into display
 * text, two actions that open a graph or export window for the selected task, and name and type
 * filters. The overridden getters return these same objects each time they are called, with the
 * Graph action as the default. The columns and the row provider depend on one shared index order:
 * name, type, created date, polling interval, state.
 */
package com.melletec.performance.viewer;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerRowComparator;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.model.Task;
import com.melletec.performance.PerformanceCollectionTask;
import com.melletec.performance.PerformanceCollectionTaskUtil;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FrameUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class PerformanceViewerManagerConfig extends EntityManagerConfig {
    private static Internationalizer ddI18N = Internationalizer.getInternationalizer("com.melletec.performance.perfTaskTranslation");
    private static Internationalizer i18n = Internationalizer.getInternationalizer(PerformanceViewerManagerConfig.class);
    /**
     * The two arrays are parallel: index i in each describes the same column. The row provider
     * rewrites the values at indexes 1, 3 and 4, so the order must not change.
     */
    private static String[] columnNames = {"Name", "Type", "Created", "PollingInterval(min)", "Status"};
    private static String[] columnAttribNames = {"Name", "Type", "CreatedDate", "PollingInterval", "State"};

    private List<EntityManagerColumn> columns;
    private EntityManagerRowProvider entityRowProvider;
    private Vector<ManagerFilterCriteria> filterCriteria;
    private List<ManagerAction> declaredActions;
    private ManagerAction defaultAction;

    public PerformanceViewerManagerConfig() {
        columns = new Vector<EntityManagerColumn>();

        columns.add(new EntityManagerColumn(columnNames[0], columnAttribNames[0], i18n.translateString(columnNames[0]), new EntityManagerRowDisplayComparator(0)));
        columns.add(new EntityManagerColumn(columnNames[1], columnAttribNames[1], i18n.translateString(columnNames[1]), new EntityManagerRowDisplayComparator(1)));
        columns.add(new EntityManagerColumn(columnNames[2], columnAttribNames[2], i18n.translateString(columnNames[2]), new EntityManagerRowComparator<>(2)));
        columns.add(new EntityManagerColumn(columnNames[3], columnAttribNames[3], i18n.translateString(columnNames[3]), new EntityManagerRowComparator<>(3)));
        columns.add(new EntityManagerColumn(columnNames[4], columnAttribNames[4], i18n.translateString(columnNames[4]), new EntityManagerRowDisplayComparator(4)));

        // The attribute list comes from the columns, so the row values follow the same index
        // order.
        entityRowProvider = new PerformanceViewerRowProvider(getColumnAttributeNames(columns));

        declaredActions = new Vector<ManagerAction>();
        // The default action is the same instance as the first declared action.
        defaultAction = new PerformanceViewerManagerAction("Graph", 1);
        declaredActions.add(defaultAction);
        declaredActions.add(new PerformanceViewerManagerAction("Export", 1));

        filterCriteria = new Vector<ManagerFilterCriteria>();
        filterCriteria.add(new EntityManagerFilterCriteria("Name", "name", 1, 1, null, false));

        Vector<Object> items = new Vector<Object>();
        // Each available task type becomes one combo item that pairs the raw type code with its
        // translated label.
        for (String taskType : PerformanceCollectionTaskUtil.getAvailableTaskTypes()) {
            items.add(new ComboItem(taskType, ddI18N.translateString(taskType)));
        }
        filterCriteria.add(new EntityManagerFilterCriteria("Type", "type", 2, 3, items, false));
    }

    @Override
    protected String getBaseName() {
        return PerformanceCollectionTask.class.getName();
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
     * Its name alone selects the behaviour. A name other than Graph or Export makes performAction
     * do nothing.
     */
    private static class PerformanceViewerManagerAction extends ManagerAction {
        public PerformanceViewerManagerAction(String name, int category) {
            this.name = name;
            this.category = category;
        }

        @Override
        public void performAction(ManagerView manager) {
            List<Serializable> selection = manager.getSelection();
            if (selection.isEmpty()) {
                return;
            }

            // Only the first selected task is used. It is fetched again by id from the task
            // manager service, so the window gets the task as the service returns it rather than
            // the row's object.
            PerformanceCollectionTask task = (PerformanceCollectionTask) selection.get(0);
            task = (PerformanceCollectionTask) ServiceRegistry.getTaskManagerService().retrieveTask(task.getId());

            if ("Graph".equals(name)) {
                PerformanceCollectionGraphView view = new PerformanceCollectionGraphView(task);
                FrameUtil.runFrame(FrameUtil.createFrame(), task.getName(), view, 800, 600, true);
            } else if ("Export".equals(name)) {
                PerformanceCollectionExportView view = new PerformanceCollectionExportView(task);
                FrameUtil.runFrame(FrameUtil.createFrame(), i18n.translateString("ExportPMCollectionData") + " " + task.getName(), view, 800, 600, true);
            }
        }

        @Override
        public boolean isEnabled(List<Serializable> selection) {
            // A null selection counts as zero selected rows.
            int selectionSize = null != selection ? selection.size() : 0;

            if (1 == selectionSize) {
                PerformanceCollectionTask task = (PerformanceCollectionTask) selection.get(0);
                // The action is enabled only for exactly one task whose last run or last run
                // result is nonzero. A task with both values at 0 stays disabled.
                return (0 != task.getLastRunResult() || 0 != task.getLastRun());
            } else {
                return false;
            }
        }

        @Override
        public Internationalizer getI18n() {
            return i18n;
        }
    }

    /**
     * Adjusts the base display values by index, relying on the column order set in the config.
     */
    private static class PerformanceViewerRowProvider extends EntityManagerRowProviderBase {
        public PerformanceViewerRowProvider(List<String> attributes) {
            super(attributes);
        }

        @Override
        public List<String> getDisplayValues(EntityManagerRow entityRow) {
            List<String> ret = super.getDisplayValues(entityRow);
            ret.set(1, ddI18N.translateString(ret.get(1)));
            // The stored interval is divided by 60 with integer truncation: 300 gives 5 and 90
            // gives 1. Text that is not an integer makes parseInt throw NumberFormatException.
            ret.set(3, String.valueOf(Integer.parseInt(ret.get(3)) / 60));
            // The numeric state code is turned into its text through Task.
            ret.set(4, Task.getStateString(Integer.parseInt(ret.get(4))));
            return ret;
        }

        @Override
        protected String readEntityId(Serializable entity) {
            // Rows are identified by the task id as a string.
            return String.valueOf(((PerformanceCollectionTask) entity).getId());
        }
    }

    @Override
    public String getTitle() {
        return i18n.translateString("PerformanceViewer");
    }

    @Override
    public String getHelpTopic() {
        return "ngnms.help.pm_collection_session_manager";
    }
}
