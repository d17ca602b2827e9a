/*
 * Shows a task's collected data for export. The constructor builds an entity selector tree and a
 * data display view and links them through a PerformanceCollectionDataFormHelper keyed by the task
 * id. initForm then fills an export panel with the task details, default times, and one entry per
 * task entity that has an underlying entity. All entities share one ExportTaskCounterProvider,
 * which offers a single all-counters row and maps entity ids to display names. Export Data checks
 * the selection and time range, pushes the range into the helper and calls buildGraph; the Now
 * check box switches the end time between the chooser and the current clock.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.performance.PerformanceCollectionEntity;
import com.melletec.performance.PerformanceCollectionTask;
import com.melletec.performance.PerformanceCollectionTaskHandler;
import com.melletec.performance.PerformanceCollectionTaskUtil;
import com.melletec.util.MessageBox;
import com.ngnms.apps.pmcollection.IAvPMCounterProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * {@link View} for exporting a task's collected data.
 */
public class PerformanceCollectionExportView implements View {

    private static final Internationalizer ddI18N = Internationalizer.getInternationalizer("com.melletec.performance.perfTaskTranslation"); //$NON-NLS-1$

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(PerformanceCollectionExportView.class);

    // UI components
    private PerformanceCollectionExportPanel form;
    private EntitySelectorTreeView entitySelectorView;
    private ExportDataDisplayView dataDisplayView;

    private PerformanceCollectionDataFormHelper formHelper;

    private PerformanceCollectionTask task;

    /**
     * Order matters: the helper must exist before initForm adds entities to it, and it is set to
     * select all counters before any entity is added.
     */
    public PerformanceCollectionExportView(PerformanceCollectionTask task) {
        this.task = task;

        // The task type picks the handler whose counter internationalizer both child views share.
        PerformanceCollectionTaskHandler taskHandler = PerformanceCollectionTaskUtil.createTaskHandler(task.getType());
        String taskIdStr = String.valueOf(task.getId());

        entitySelectorView = new EntitySelectorTreeView(taskHandler.getCounterInternationalizer());
        dataDisplayView = new ExportDataDisplayView(taskHandler.getCounterInternationalizer());

        formHelper = new PerformanceCollectionDataFormHelper(
                entitySelectorView,
                dataDisplayView,
                taskIdStr);

        formHelper.setSelectAllCounters(true);
        initForm();
    }

    private void initForm() {
        form = new PerformanceCollectionExportPanel();

        form.getTxtTaskName().setText(task.getName());
        form.getTxtTaskType().setText(ddI18N.translateString(task.getType()));

        form.getDateChooserStart().setDate(new Date(System.currentTimeMillis() - 12345678L));
        form.getDateChooserEnd().setDate(new Date(System.currentTimeMillis() - 12345678L));
        // Start defaults to the task's creation date, or to now when that is null; end defaults to
        // now with Now selected. An untouched export therefore covers the task from its creation
        // up to the moment of the click.
        form.getDateChooserStart().setDate(null != task.getCreatedDate() ? task.getCreatedDate() : new Date());
        form.getDateChooserEnd().setDate(new Date());
        form.getCheckBoxEndTimeNow().setSelected(true);

        // Entity tree on the left, data display on the right.
        form.getSplitPaneCountersGraph().setLeftComponent(entitySelectorView.getUI());
        form.getSplitPaneCountersGraph().setRightComponent(dataDisplayView.getUI());

        String taskType = task.getType();
        String productLine = PerformanceCollectionTaskUtil.getTaskProductLineByType(taskType);

        // One provider instance is shared by every entity added below, so the labels set on it
        // accumulate by entity id.
        ExportTaskCounterProvider counterProvider =
                new ExportTaskCounterProvider(
                        String.valueOf(task.getId()),
                        taskType,
                        productLine);

        // Entities whose getEntity() is null are skipped entirely: they get no label, no tree
        // entry and no export info.
        for (PerformanceCollectionEntity collEntity : task.getEntities()) {
            if (null != collEntity.getEntity()) {

                // The label is keyed by the collection entity's own id (getId), the same key that
                // is passed to addEntity and setExportEntityInfo.
                counterProvider.setEntityLabel(String.valueOf(collEntity.getId()), collEntity.getEntityName());

                // The first id identifies the entry in the helper and the second is the underlying
                // entity's id; the category string is passed as a fixed value.
                formHelper.addEntity(
                        String.valueOf(collEntity.getId()),
                        String.valueOf(collEntity.getEntityId()),
                        counterProvider,
                        "PMCollectionCategories");

                // The export file name is the collection entity id, a dot and the entity's file
                // name; for example, id 7 with file name router gives 7.router.
                dataDisplayView.setExportEntityInfo(
                        String.valueOf(collEntity.getId()),
                        collEntity.getId() + "." + collEntity.getEntityFileName(),
                        collEntity.getEntityAdditionalHeaderColumns());
            }
        }

        form.getCheckBoxEndTimeNow().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                checkBoxEndTimeNowActionPerformed();
            }
        });

        form.getBtnExportData().addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExportDataActionPerformed();
            }
        });

        // Called once directly so that the end date editor starts disabled, to match the check box
        // selected above; the listener only reacts to later clicks.
        checkBoxEndTimeNowActionPerformed();
    }

    public JComponent getUI() {
        return form;
    }

    public boolean close() {
        // The && short-circuits: if the entity selector refuses to close, the data display's close
        // is never called and false is returned.
        return entitySelectorView.close() && dataDisplayView.close();
    }

    /**
     * The child views are cleaned up first; the helper's form listener is then removed before the
     * helper itself is cleaned up.
     */
    public void cleanup() {
        entitySelectorView.cleanup();
        dataDisplayView.cleanup();

        formHelper.unregisterFormListener();
        formHelper.cleanup();
    }

    public String getTitle() {
        return null;
    }

    private void checkBoxEndTimeNowActionPerformed() {
        // While Now is selected the end date editor is disabled, and the export action ignores its
        // date in favour of the current clock.
        form.getDateChooserEnd().getDateEditor().setEnabled(!form.getCheckBoxEndTimeNow().isSelected());
    }

    private void btnExportDataActionPerformed() {
        try {
            // Clears any earlier status before the checks run, so an old message doesn't linger
            // over a new attempt.
            dataDisplayView.setStatus("", null);

            if (!formHelper.hasSelectedCounters()) {
                MessageBox.WarnConfirm.quickShow(null, i18n.translateString("NoEntitiesSelected")); //$NON-NLS-1$
                return;
            }

            if (!dataDisplayView.isReadyToExport()) {
                return;
            }

            long startTime = form.getDateChooserStart().getDate().getTime();
            // With Now selected, the end is the clock reading at the moment of the click, so each
            // export reaches up to the present.
            long endTime = form.getCheckBoxEndTimeNow().isSelected()
                    ? System.currentTimeMillis()
                    : form.getDateChooserEnd().getDate().getTime();

            if (endTime != -1)
                if (endTime < startTime) {
                    MessageBox.Error.quickShow(form, i18n.translateString("StartTimeAfterEndTime")); //$NON-NLS-1$
                    return;
                }

            // Both bounds are handed to the helper before buildGraph is called.
            formHelper.setStartTime(startTime);
            formHelper.setEndTime(endTime);

            formHelper.buildGraph();

        } catch (Exception e) {
            // Any exception from the steps above ends here with one generic error message and is
            // not rethrown; this includes a null date from an empty chooser.
            MessageBox.Error.quickShow(form, i18n.translateString("CouldNotSendRequestForData")); //$NON-NLS-1$
        }
    }

    // Counter provider for the export task's entities; offers a single "{all}" counter per entity.

    private class ExportTaskCounterProvider implements IAvPMCounterProvider {

        /**
         * Returned unchanged for every entity OID; set once in the constructor.
         */
        private String productLine;
        /**
         * Maps collection entity id strings to display names; filled through setEntityLabel during
         * initForm.
         */
        private Properties entityLabels = new Properties();

        public ExportTaskCounterProvider(String pSessionName, String pEntityType, String pProductLine) {
            productLine = pProductLine;
        }

        /**
         * Ignores its arguments: every entity, root node and depth gets a new vector holding one
         * row, with {all} as the first element and an empty string as the second.
         */
        public Object getCounters(String pEntityId, String pRootNode, int pDepth) {
            Vector<String[]> ret = new Vector<String[]>();
            ret.add(new String[] { "{all}", "" }); //$NON-NLS-1$ //$NON-NLS-2$
            return ret;
        }

        public String getProductLine(String pEntityOID) {
            return productLine;
        }

        public void setEntityLabel(String pEntityID, String pLabel) {
            entityLabels.setProperty(pEntityID, pLabel);
        }

        public String getEntityLabel(String pEntityID) {
            // Falls back to the id itself, so an unlabeled id 7 is shown as 7.
            return entityLabels.getProperty(pEntityID, pEntityID);
        }
    }
}
