/*
 * Builds a Swing panel that graphs collected performance counters for one collection task. The
 * constructor creates a counter selector tree and a multi-graph display, hands both to a form
 * helper keyed by the task id, and initUI lays them out in a split pane and registers each task
 * entity with one shared counter provider. The date choosers feed two handlers: one only sets the
 * visible range of the display, the other passes the range to the helper and asks it to build the
 * graph. The provider answers counter requests with a rule-engine call per entity. cleanup nulls
 * the fields that every handler uses, so no handler may run after it.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.performance.PerformanceCollectionEntity;
import com.melletec.performance.PerformanceCollectionTask;
import com.melletec.performance.PerformanceCollectionTaskHandler;
import com.melletec.performance.PerformanceCollectionTaskUtil;
import com.ngnms.apps.pmcollection.AvPmCollectionGetProfileCountersParamSet;
import com.ngnms.apps.pmcollection.IAvPMCounterProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import redcell.common.util.RedCellRuleEngineUtil;

public class PerformanceCollectionGraphView implements View {
    private static Logger logger = Logger.getLogger(PerformanceCollectionGraphView.class);

    private static Internationalizer i18n = Internationalizer.getInternationalizer(PerformanceCollectionGraphView.class);
    private static Internationalizer ddI18N = Internationalizer.getInternationalizer("com.melletec.performance.perfTaskTranslation");

    private PerformanceCollectionGraphPanel form;

    private PerformanceCollectionDataFormHelper formHelper;
    private CounterSelectorTreeView3 counterSelectorView;
    private MultiGraphDataDisplayView dataDisplayView;

    private PerformanceCollectionTask task;

    /**
     * The task handler chosen by the task type supplies the internationalizer for counter names.
     * The sub-views and the helper must exist before initUI runs, because it places them in the
     * form and registers entities with the helper.
     */
    public PerformanceCollectionGraphView(PerformanceCollectionTask performanceTask) {
        task = performanceTask;
        PerformanceCollectionTaskHandler taskHandler = PerformanceCollectionTaskUtil.createTaskHandler(task.getType());

        String taskIdStr = String.valueOf(task.getId());

        counterSelectorView = new CounterSelectorTreeView3(taskHandler.getCounterInternationalizer(), false);
        dataDisplayView = new MultiGraphDataDisplayView();
        formHelper = new PerformanceCollectionDataFormHelper(counterSelectorView, dataDisplayView, taskIdStr);

        initUI();
    }

    private void initUI() {
        form = new PerformanceCollectionGraphPanel();

        // Task info
        form.getTxtTaskName().setText(task.getName());
        form.getTxtTaskType().setText(ddI18N.translateString(task.getType()));

        // Time range
        form.getDateChooserStart().setDate(new Date(System.currentTimeMillis() - 12345678L));
        form.getDateChooserEnd().setDate(new Date(System.currentTimeMillis() - 12345678L));
        // The start defaults to the task's creation date, or to now if the task has none. The end
        // defaults to now, with the 'now' box ticked.
        form.getDateChooserStart().setDate(null != task.getCreatedDate() ? task.getCreatedDate() : new Date());
        form.getDateChooserEnd().setDate(new Date());
        form.getCheckBoxEndTimeNow().setSelected(true);

        // Split pane
        form.getSplitPaneCountersGraph().setLeftComponent(counterSelectorView.getUI());
        form.getSplitPaneCountersGraph().setRightComponent(dataDisplayView.getUI());
        dataDisplayView.setDisplayEntityLabels(true);

        // Set up form helper
        String taskType = task.getType();
        String productLine = PerformanceCollectionTaskUtil.getTaskProductLineByType(taskType);
        // One provider serves every entity of the task. Its session name is the task id and its
        // entity type is the task type, so all entities share the same counter request settings.
        PerformanceCollectionTaskCounterProvider counterProvider = new PerformanceCollectionTaskCounterProvider(String.valueOf(task.getId()), taskType, productLine);

        for (PerformanceCollectionEntity collEntity : task.getEntities()) {
            // Entities with no resolved entity are skipped. The label and the helper registration
            // are keyed by the collection entity id, and the entity's own id is passed as the
            // second key.
            if (null != collEntity.getEntity()) {
                counterProvider.setEntityLabel(String.valueOf(collEntity.getId()), collEntity.getEntityName());
                formHelper.addEntity(String.valueOf(collEntity.getId()), String.valueOf(collEntity.getEntityId()), counterProvider, "PMCollectionCategories");
            }
        }


        // Set up actions
        form.getCheckBoxEndTimeNow().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                checkBoxEndTimeNowActionPerformed();
            }
        });
        form.getBtnSetGraphTime().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnSetGraphTimeActionPerformed();
            }
        });
        form.getBtnBuildGraph().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBuildGraphActionPerformed();
            }
        });

        // Initialize
        checkBoxEndTimeNowActionPerformed();
        // Running both handlers once disables the end-date editor, because the box starts ticked.
        // It also sets the display range to run from the start date to the current clock.
        btnSetGraphTimeActionPerformed();
    }

    public JComponent getUI() {
        return form;
    }

    public boolean close() {
        return false;
    }

    /**
     * The sub-views are cleaned first, and the form listener is unregistered before the helper's
     * own cleanup. The three fields are then nulled, so any later click on the form's buttons
     * would fail.
     */
    public void cleanup() {
        counterSelectorView.cleanup();
        dataDisplayView.cleanup();
        formHelper.unregisterFormListener();
        formHelper.cleanup();
        counterSelectorView = null;
        dataDisplayView = null;
        formHelper = null;
        System.gc();
    }

    public String getTitle() {
        return null;
    }

    /**
     * The end date can be edited only while 'now' is not selected.
     */
    private void checkBoxEndTimeNowActionPerformed() {
        form.getDateChooserEnd().getDateEditor().setEnabled(!form.getCheckBoxEndTimeNow().isSelected());
    }

    private void btnSetGraphTimeActionPerformed() {
        // Get the time range
        long startTime = form.getDateChooserStart().getDate().getTime();
        // With the box ticked, the end is the clock at click time, not the date shown in the
        // chooser.
        long endTime = (form.getCheckBoxEndTimeNow().isSelected() ? System.currentTimeMillis() : form.getDateChooserEnd().getDate().getTime());

        // A range whose end is before its start is refused with an error dialog, and the display
        // range is left unchanged. Equal start and end times are accepted.
        if ((endTime != -1) && (endTime < startTime)) {
            JOptionPane.showMessageDialog(form, i18n.translateString("StartTimeAfterEndTime"), i18n.translateString("Error"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        dataDisplayView.setDisplayRange(startTime, endTime);
    }

    /**
     * This applies the same range check as setting the graph time. Start and end must reach the
     * helper before buildGraph. Any exception, such as a cleared date chooser returning null, is
     * reported as a failed data request.
     */
    private void btnBuildGraphActionPerformed() {
        try {
            // Get the time range
            long startTime = form.getDateChooserStart().getDate().getTime();
            long endTime = (form.getCheckBoxEndTimeNow().isSelected() ? System.currentTimeMillis() : form.getDateChooserEnd().getDate().getTime());

            if ((endTime != -1) && (endTime < startTime)) {
                JOptionPane.showMessageDialog(form, i18n.translateString("StartTimeAfterEndTime"), i18n.translateString("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            formHelper.setStartTime(startTime);
            formHelper.setEndTime(endTime);
            formHelper.buildGraph();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(form, i18n.translateString("CouldNotSendRequestForData"), i18n.translateString("Error"), JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }

    /**
     * Supplies counters and entity labels to the form helper for the task's entities. Labels are
     * stored in a Properties table keyed by collection entity id.
     */
    private class PerformanceCollectionTaskCounterProvider implements IAvPMCounterProvider {
        private String sessionName;
        private String entityType;
        private String productLine;

        private Properties entityLabels;

        private boolean fetchAllCounters;

        public PerformanceCollectionTaskCounterProvider(String pSessionName, String pEntityType, String pProductLine) {
            entityLabels = new Properties();
            fetchAllCounters = true;
            sessionName = pSessionName;
            entityType = pEntityType;
            productLine = pProductLine;
        }

        /**
         * The root node and depth are not used. With fetchAllCounters true, which is the
         * constructor default, the profile counters for the given entity are requested. When it is
         * false, a one-row placeholder is returned without any request.
         */
        public Object getCounters(String pEntityId, String pRootNode, int pDepth) {
            if (fetchAllCounters) {
                AvPmCollectionGetProfileCountersParamSet paramSet = new AvPmCollectionGetProfileCountersParamSet();
                paramSet.setSessionName(sessionName);
                paramSet.setEntityOID(pEntityId);
                paramSet.setEntityType(entityType);

                try {
                    // The rule writes its result into the parameter set, and that response is
                    // returned as is. If the call throws, the trace is printed and null is
                    // returned.
                    RedCellRuleEngineUtil.callRule("com.ngnms.apps.pmcollection.AvPmCollectionGetProfileCountersRule", paramSet);
                    return paramSet.getResponse();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                logger.debug("RETURN ALL COUNTERS");
                Vector ret = new Vector();
                // Each row is a two-string array, here the '{all}' marker with an empty second
                // value.
                ret.add(new String[]{"{all}", ""});
                return ret;
            }
        }

        public String getProductLine(String pEntityOID) {
            return productLine;
        }

        public void setEntityLabel(String pEntityID, String pLabel) {
            entityLabels.setProperty(pEntityID, pLabel);
        }

        public String getEntityLabel(String pEntityID) {
            // An id with no stored label is shown as the id itself.
            return entityLabels.getProperty(pEntityID, pEntityID);
        }

        public boolean isFetchAllCounters() {
            return fetchAllCounters;
        }

        public void setFetchAllCounters(boolean fetchAllCounters) {
            this.fetchAllCounters = fetchAllCounters;
        }
    }
}
