/*
 * Describes the audit log table for the generic entity manager framework, which reads the columns,
 * row provider, filters and actions through the overridden getters. The constructor fixes six
 * columns first, then builds the row provider from their attribute names, then fills the filter
 * choice lists from the plugin registry and the task types. AuditLogRowCreator turns each
 * AuditLogEntry into formatted, translated cell text. The single Export action writes those same
 * display values for the selected rows to a CSV file that the user picks.
 */
package com.melletec.gui.auditlogmanager;

import au.com.bytecode.opencsv.CSVWriter;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.gui.manager.generic.EntityManagerView;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.model.AuditLogEntry;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.ExtensionFileFilter;
import com.melletec.util.DateFormatter;
import com.melletec.util.MessageBox;
import com.melletec.util.TaskPluginUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

public class AuditLogManagerConfig extends EntityManagerConfig {
    /**
     * Public and static so that the static nested AuditLogRowCreator can translate cell values
     * without an outer instance.
     */
    public static final Internationalizer i18n = AuditLogPluginUtil.getInternationalizer();
    private static final Logger logger = Logger.getLogger(AuditLogManagerConfig.class);
    
    /**
     * Index i of this array pairs with index i of columnAttribNames. The row creator relies on
     * positions 0, 1, 3 and 5 being time, category, action and entity type.
     */
    private static final String[] columnNames = new String[] {
            "EventTime", "Category", "UserID", "Action", "TargetEntity", "EntityType"};
    private static final String[] columnAttribNames = new String[] { "EventTime", "Category",
            "UserId", "Action", "TargetEntity", "EntityType" };

    /**
     * Returns the array itself, not a copy, so a caller that writes into it changes the shared
     * column definition.
     */
    public static String[] getColumnAttribNames() {
        return columnAttribNames;
    }

    public static String[] getColumnNames() {
        return columnNames;
    }    
    
    /**
     * List order is display order and also the index order of the values that getDisplayValues
     * patches, so reordering columns means updating those indexes too.
     */
    private List<EntityManagerColumn> columns = new Vector<EntityManagerColumn>();
    private EntityManagerRowProvider entityRowProvider;
    private Vector<ManagerFilterCriteria> filterCriteria;
    private List<ManagerAction> declaredActions;
    private ManagerAction defaultAction;

    public AuditLogManagerConfig() {
        //specify synchronized columns list in order to specify displayed columns and their order
        columns.add(new EntityManagerColumn(columnNames[0], columnAttribNames[0], i18n
                .translateString(columnNames[0]), new EntityManagerRowDisplayComparator(0)));
        // The comparator index given to each column equals that column's position in the list;
        // keep the two in step when adding or moving columns.
        columns.add(new EntityManagerColumn(columnNames[1], columnAttribNames[1], i18n
                .translateString(columnNames[1]), new EntityManagerRowDisplayComparator(1)));
        columns.add(new EntityManagerColumn(columnNames[2], columnAttribNames[2], i18n
                .translateString(columnNames[2]), new EntityManagerRowDisplayComparator(2)));

        columns.add(new EntityManagerColumn(columnNames[3], columnAttribNames[3], i18n
                .translateString(columnNames[3]), new EntityManagerRowDisplayComparator(3)));
        columns.add(new EntityManagerColumn(columnNames[4], columnAttribNames[4], i18n
                .translateString(columnNames[4]), new EntityManagerRowDisplayComparator(4)));
        columns.add(new EntityManagerColumn(columnNames[5], columnAttribNames[5], i18n
                .translateString(columnNames[5]), new EntityManagerRowDisplayComparator(5)));

        // Must follow all the column additions, because the provider takes its attribute list from
        // the columns at this moment and would otherwise miss the later ones.
        entityRowProvider = new AuditLogRowCreator(getColumnAttributeNames(columns));

        //specify filter criteria to be used with column search
        filterCriteria = new Vector<ManagerFilterCriteria>();

        //add pre-defined categories with audit logs
        List<String> categoriesList = AuditLogPluginUtil.getRegisteredCategories();
        // Each choice keeps the raw key as its value and shows the translated text, so filtering
        // matches the stored key while the user sees the localized label.
        Vector<Object> items = new Vector<Object>(categoriesList.size());
        for (String s : categoriesList) {
            items.add(new ComboItem(s, i18n.translateString(s)));
        }
        // The list-backed filters (Category, Action, EntityType) pass 2, 3 and their items, while
        // the free filters (UserID, TargetEntity) pass 1, 1 and null; keep that pairing when
        // adding a filter.
        filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("Category"),
                "category", 2,
                3, items, false));
        
        filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("UserID"),
                "userId", 1,
                1, null, false));

        //add pre-defined actions of audit logs
        List<String> actionsList = AuditLogPluginUtil.getRegisteredActions();
        items = new Vector<Object>(actionsList.size());
        for (String s : actionsList) {
            items.add(new ComboItem(s, i18n.translateString(s)));
        }
        filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("Action"),
                "action", 2,
                3, items, false));
        
        filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("TargetEntity"),
                "targetEntity", 1,
                1, null, false));
        
        //Entity Type filter
        List<Class> entityTypesList = TaskPluginUtil.getTaskTypesList();
        // Entity type choices are the task class names followed by the registered entity types,
        // with no de-duplication, so a name present in both lists is offered twice.
        items = new Vector<Object>(entityTypesList.size());
        for (Class s : entityTypesList) {
            // The fully qualified class name serves as both the stored value and the translation
            // key.
            items.add(new ComboItem(s.getName(), i18n.translateString(s.getName())));
        }
        
        List<String> entityTypeList = AuditLogPluginUtil.getRegisteredEntityTypes();
        for (String s : entityTypeList) {
            items.add(new ComboItem(s, i18n.translateString(s)));
        }
        filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("EntityType"),
                "entityType", 2, 
                3, items, false));

        declaredActions = new Vector<ManagerAction>();        
        // The name "Export" is what performAction and isEnabled check, so renaming it here
        // disables the action.
        defaultAction = new AuditLogManagerAction("Export", 1);
        declaredActions.add(defaultAction);
    }

    @Override
    protected String getBaseName() {
        return AuditLogEntry.class.getName();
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

    @Override
    public String getTitle() {
        return i18n.translateString("AuditLogManager");
    }

    /**
     * Non-static so that exportAuditLogs can call getColumnTitles on the enclosing configuration
     * for the CSV header.
     */
    private class AuditLogManagerAction extends ManagerAction {

        public AuditLogManagerAction(String name, int category) {
            super();
            this.name = name;
            this.category = category;
        }

        @Override
        public void performAction(ManagerView manager) {
            // Used only for the count in the success log; the exported rows come from
            // getSelectionData below.
            List<Serializable> selection = manager.getSelection();
            if ("Export".equals(name)) {
                File exportFile = getExportFile("csv", manager.getUI());
                if (exportFile != null) {
                    boolean overwriteExistingFile = false; 
                    // An existing file triggers a confirmation; if the user refuses, the refusal
                    // is logged and nothing is written.
                    if (exportFile.exists()) {
                        overwriteExistingFile = MessageBox.WarnConfirm.showResult(manager
                                .getUI(), i18n.translateString("ExportFileReplacingConfirmation",
                                exportFile.getAbsolutePath()), i18n
                                .translateString("ExportLogTitle"));
                        if (!overwriteExistingFile) {
                            logger.info(i18n.translateString("ExportFileReplacingRejected",
                                            exportFile.getAbsolutePath()));
                            return; 
                        }
                    }
                    try {
                        // Casts the manager to EntityManagerView to get the selected rows with
                        // their display values, so it assumes the manager is that view type.
                        exportAuditLogs(((EntityManagerView) manager).getSelectionData(), exportFile);
                        logger.info(i18n.translateString("AuditLogsExported", selection.size(),
                                exportFile.getAbsolutePath()));
                    } catch (IOException e) {
                        // On failure the stack trace goes only to the debug log, and the user sees
                        // the message in an error box.
                        logger.debug("Export audit logs error", e);
                        MessageBox.Error.showResult(manager.getUI(), i18n.translateString(
                                "AuditLogsExported", e.getMessage()), i18n
                                .translateString("ExportLogTitle"));
                    }
                }
            }
        }

        @Override
        public boolean isEnabled(List<Serializable> selection) {
            // Export is offered only while at least one row is selected.
            return name.equals("Export") && selection.size() > 0;
        }

        /**
         * Opens a single-file chooser restricted to the given extension and returns null if the
         * user cancels. Otherwise it returns the chosen file, forcing the extension onto the name.
         */
        private File getExportFile(String fileExt, JComponent uiParent) {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setDialogTitle(i18n.translateString("ExportLogTitle"));
            fileChooser.setAcceptAllFileFilterUsed(false);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setApproveButtonText(i18n.translateString("FileChooserApproveButton"));
            fileChooser.setApproveButtonToolTipText(i18n.translateString("FileChooserApproveButtonToolTip"));
            ExtensionFileFilter fileExtFilter = new ExtensionFileFilter();
            fileExtFilter.addExtension(fileExt);
            fileExtFilter.setDescription(i18n.translateString("ExportAuditLogFilterDescr", "*."
                    + fileExt));
            fileChooser.setFileFilter(fileExtFilter);
            int ret = fileChooser.showOpenDialog(uiParent);
            if (ret == JFileChooser.APPROVE_OPTION) {
                File exportFile = fileChooser.getSelectedFile();
                // Case-insensitive check: "logs" becomes "logs.csv", "logs.CSV" is kept as is, and
                // "logs.txt" becomes "logs.txt.csv".
                int lastDotIndex = exportFile.getName().lastIndexOf('.');
                String ext = lastDotIndex == -1 ? null : exportFile.getName().substring(
                        lastDotIndex + 1);
                if (!fileExt.equalsIgnoreCase(ext)) {
                    exportFile = new File(exportFile.getAbsolutePath() + "." + fileExt);
                }
                return exportFile;
            }
            return null;
        }

        private void exportAuditLogs(List<EntityManagerRow> selectedRows, File selectedFile)
                throws IOException {
            // An empty selection or a null file writes nothing, not even the header row.
            if (selectedRows == null || selectedRows.size() == 0 || selectedFile == null) { 
                return; 
            }
            // FileWriter replaces any existing content, so an approved overwrite starts from an
            // empty file.
            if (!selectedFile.exists()) {
                selectedFile.createNewFile();
            }
            // Writes the header row of column titles, then one row per selected entity. CSVWriter
            // handles quoting of commas and quotes inside values.
            CSVWriter csvOut = new CSVWriter(new FileWriter(selectedFile));
            // write column headers as first file row
            csvOut.writeNext(getColumnTitles());            
            // write audit logs as list of file rows
            for (EntityManagerRow row : selectedRows) {
                // Uses display values, so the CSV holds the formatted dates and translated
                // category, action and type, not the raw stored keys.
                csvOut.writeNext(row.getDisplayValues().toArray(new String[0]));
            }
            // Closing flushes the buffered rows to disk; without it the file can stay empty or
            // incomplete.
            csvOut.close();
        }
    }
    
    // responsible for proper row column data creation/rendering (field by field) 
    private static class AuditLogRowCreator extends EntityManagerRowProviderBase {

        AuditLogRowCreator(List<String> attributes) {
            super(attributes);
        }

        @Override
        public List<String> getDisplayValues(EntityManagerRow entityRow) {
            // Starts from the base attribute values in column order, then overwrites the cells
            // that need formatting or translation; indexes 2 and 4 (user and target) keep their
            // base text.
            List<String> ret = super.getDisplayValues(entityRow);
            AuditLogEntry auditLogEntry = (AuditLogEntry)entityRow.getEntity();
            // A time of 0 or less is shown as an empty cell; any positive millisecond value is
            // converted through Calendar and formatted with DateFormatter.
            if (auditLogEntry.getEventTime() > 0) {
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(auditLogEntry.getEventTime());
                ret.set(0, DateFormatter.format(time.getTime()));
            } else {
                ret.set(0, "");
            }
            // Category, action and entity type are stored as keys and shown translated, matching
            // the labels in the filter choice lists.
            ret.set(1, i18n.translateString(auditLogEntry.getCategory()));
            ret.set(3, i18n.translateString(auditLogEntry.getAction()));
            ret.set(5, i18n.translateString(auditLogEntry.getEntityType()));
            return ret;
        }

        @Override
        protected String readEntityId(Serializable entity) {
            // The numeric id converted to text identifies the row.
            return String.valueOf(((AuditLogEntry) entity).getId());
        }
    }

    @Override
    public String getHelpTopic() {
        // Help topic key used to open the audit trail page in the help system.
        return "redcell.auditTrail_manager";
    }
}
