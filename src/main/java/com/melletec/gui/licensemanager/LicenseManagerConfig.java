/*
 * Configures the generic entity manager for License entities: two columns, a row provider, an
 * empty filter list, and three declared actions, with "Add" as the double-click default. Each
 * action is a LicenseManagerAction that branches on its name in performAction and isEnabled, and
 * every user-facing text goes through the shared i18n translator. getResultsView creates and
 * stores the results view that "Activate" reads, so that action relies on getResultsView having
 * run. Import and read errors are shown through showMessage, which maps a numeric type to a
 * MessageBox.
 */
package com.melletec.gui.licensemanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.ExceptionUtil;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerRowProviderBase;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerResultsView;
import com.melletec.model.license.License;
import com.melletec.model.license.LicenseFeatureTimed;
import com.melletec.model.license.LicensingInfo;
import com.melletec.security.Security;
import com.melletec.services.InvalidLicenseFileException;
import com.melletec.services.LicenseAlreadyImportedException;
import com.melletec.services.LicenseManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ExtensionFileFilter;
import com.melletec.util.FrameUtil;
import com.melletec.util.IOUtil;
import com.melletec.util.MessageBox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

/**
 * A configuration class for the License Manager.
 */
public class LicenseManagerConfig extends EntityManagerConfig {

    private static final Logger log = Logger.getLogger(LicenseManagerConfig.class);

    private static final Internationalizer i18n
            = Internationalizer.getInternationalizer(LicenseManagerConfig.class);

    /**
     * Built once in the constructor. "Add" casts it back to LicenseRowCreator to wrap a newly
     * imported license.
     */
    private EntityManagerRowProvider entityRowProvider;

    // Column attributes

    private String[] columnNames = {"CustomerName", "InstallDate"};
    /**
     * Parallel to columnNames: index i of both arrays describes the same column. The names also
     * serve as translation keys for the headers.
     */
    private String[] columnAttribNames = {"CustomerName", "InstallDate"};
    List<EntityManagerColumn> columns = new Vector<EntityManagerColumn>();

    /**
     * Left empty, so the view offers no filter criteria.
     */
    private Vector<ManagerFilterCriteria> filterCriteria;

    private List<ManagerAction> declaredActions;
    private ManagerAction defaultAction;
    /**
     * Assigned only in getResultsView, and read by "Activate" to scan every row.
     */
    private LicenseManagerResultsView licenseManagerResultsView;

    public LicenseManagerConfig() {
        columns.add(new EntityManagerColumn(columnNames[0], columnAttribNames[0],
                i18n.translateString(columnNames[0]), null));
        columns.add(new EntityManagerColumn(columnNames[1], columnAttribNames[1],
                i18n.translateString(columnNames[1]), null));

        // The attribute names come from the columns added just above, so the columns must be
        // filled first.
        entityRowProvider = new LicenseRowCreator(getColumnAttributeNames(columns));

        filterCriteria = new Vector<ManagerFilterCriteria>();

        declaredActions = new Vector<ManagerAction>();

        // Default action (double click on the entity row)
        defaultAction = new LicenseManagerAction("Add", 1);

        // All other actions
        declaredActions.add(defaultAction);
        // All three declared actions use category 1.
        declaredActions.add(new LicenseManagerAction("Activate", 1));
        declaredActions.add(new LicenseManagerAction("LicensingInformation", 1));
    }

    @Override
    protected String getBaseName() {
        // The base name is the full class name of License.
        return License.class.getName();
    }

    @Override
    protected List<EntityManagerColumn> getColumns() {
        return columns;
    }

    @Override
    protected EntityManagerRowProvider getEntityRowProvider() {
        return entityRowProvider;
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

    private class LicenseManagerAction extends ManagerAction {

        /**
         * name and category are inherited fields. Every later branch is chosen by comparing name
         * against fixed strings.
         */
        public LicenseManagerAction(String name, int category) {
            this.name = name;
            this.category = category;
        }

        @Override
        public void performAction(ManagerView manager) {
            // The selection is read once, and every branch below works on this same list.
            final List<Serializable> selection = manager.getSelection();
            // Deletion asks for confirmation once, then deletes each selected license in turn. The
            // first ServiceException stops the loop and is rethrown unchecked, so licenses earlier
            // in the selection stay deleted.
            if ("Delete".equals(name) && !selection.isEmpty()) {
                if (MessageBox.Confirm.showResult(manager.getUI(), i18n.translateString("AreYouSure"))) {
                    LicenseManagerService licSvc = ServiceRegistry.getLicenseManagerService();
                    for (Serializable row : selection) {
                        License license = (License) row;
                        try {
                            licSvc.deleteLicense(license.getId());
                            if (manager instanceof EntityChangeListener) {
                                EntityChangeListener listener = (EntityChangeListener) manager;
                                listener.entityRemoved(row);
                            }
                            log.info(i18n.translateString("SuccessfullyDeleted", license.getCustomerName()));
                        }
                        catch (ServiceException e) {
                            throw new RuntimeException(e);
                        }
                    }


                }
            }
            // Import lets the user pick one ".key" file, rejects it if it is too large, reads it
            // fully into memory and passes the bytes to the license service.
            if ("Add".equals(name)) {
                JFileChooser selectFile = new JFileChooser();
                selectFile.setMultiSelectionEnabled(false);

                final String KEY_EXT = "key";

                ExtensionFileFilter fileFilter = new ExtensionFileFilter();
                fileFilter.addExtension(KEY_EXT);
                fileFilter.setDescription(i18n.translateString("LicenseFiles", "*." + KEY_EXT));
                selectFile.setFileFilter(fileFilter);

                int ret = selectFile.showOpenDialog(manager.getUI());
                if (ret == JFileChooser.APPROVE_OPTION) {
                    File selectedFile = selectFile.getSelectedFile();

                    final int MAX_FILE_LENGTH = 10240; //10K
                    // For example, a 12000-byte file exceeds 10240, so an error naming both sizes
                    // is shown and nothing is imported.
                    if (selectedFile.length() > MAX_FILE_LENGTH) {
                        String message
                                = i18n.translateString(
                                        "FileLengthError", MAX_FILE_LENGTH, selectedFile.length());

                        String title
                                = i18n.translateString(
                                        "ImportFileError", selectedFile.getName());

                        showMessage(manager.getUI(), message, title, null, 0);

                        return;
                    }


                    // Collect the license byte array
                    LicenseManagerService licSvc = ServiceRegistry.getLicenseManagerService();
                    License license = null;
                    try {
                        InputStream in = new FileInputStream(selectedFile);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        IOUtil.copyStream(in, out, 2048);
                        in.close();
                        out.close();
                        license = licSvc.addLicense(out.toByteArray());
                        log.info(i18n.translateString("SuccessfullyImported", selectedFile.getAbsolutePath()));
                    }
                    catch (ServiceException e) {
                        // When the service exception has no message, its type picks the text. Only
                        // a message-less LicenseAlreadyImportedException is shown as a warning
                        // (type 2); every other case is an error (type 0).
                        boolean error = true;

                        String message = e.getMessage();
                        if (message == null) {
                            if (e instanceof InvalidLicenseFileException) {
                                message = i18n.translateString(
                                        "InvalidLicenseFileException",
                                        selectedFile.getName());
                            }
                            else if (e instanceof LicenseAlreadyImportedException) {
                                message = i18n.translateString("LicenseAlreadyImportedException");
                                error = false;
                            }
                            else {
                                message = e.getClass().getName();
                            }
                        }

                        if (error) {
                            String errorTitle
                                    = i18n.translateString(
                                            "ImportingFileError", selectedFile.getName());

                            showMessage(manager.getUI(), message, errorTitle, e, 0);
                        }
                        else {
                            String title
                                    = i18n.translateString("ImportFileError", selectedFile.getName());

                            showMessage(manager.getUI(), message, title, e, 2);
                        }

                        return;
                    }
                    catch (IOException e) {
                        // A failure to read the file is shown as an error, using its message or
                        // else its class name.
                        String title
                                = i18n.translateString("ImportingFileError", selectedFile.getName());

                        String message
                                = e.getMessage() != null
                                ? e.getMessage() : e.getClass().getName();

                        showMessage(manager.getUI(), message, title, e, 0);

                        return;
                    }

                    // Add Audit log entry for imported license
                    ServiceRegistry.getAuditLogsService()
                            .addAuditLogEntryInCurrentSession(
                                    Security.getSecurity().getCurrentUserId(),
                                    "LicenseImported", "License",
                                    license.getCustomerName(), "License");

                    // This point is reached only after a successful import, because every failure
                    // branch returns, so license is set for both the audit entry and the row
                    // update.
                    if (manager instanceof EntityChangeListener) {
                        @SuppressWarnings("unchecked")
                        EntityChangeListener<Serializable> listener = (EntityChangeListener) manager;
                        // The shared provider wraps the new license in a row, and the row's entity
                        // is passed to the listener so the view can show it without a new query.
                        listener.entityAdded(
                                ((LicenseRowCreator) entityRowProvider).createNewRow(license).getEntity());
                    }

                }
            }
            else if ("Activate".equals(name)) {
                // Only the last element of the selection is activated. An empty selection leads to
                // the alert in the else branch.
                if (!selection.isEmpty()) {
                    License lastSelectedLicense = (License) selection.get(selection.size() - 1);
                    // An already active license is ignored: no dialog and no audit entry.
                    if (!lastSelectedLicense.isActive()) {
                        License currentActiveNonAditiveLicense = null;
                        LicenseFeatureTimed currentExpirationFeature = null;
                        // If several rows are both active and non-additive, the last one in
                        // row-set order is kept.
                        for (License lic : licenseManagerResultsView.getRowSet()) {
                            if (lic.isActive() && !lic.isAdditive()) {
                                currentActiveNonAditiveLicense = lic;
                            }
                        }
                        // Calc expiration date of current active non additive license
                        if (currentActiveNonAditiveLicense != null) {
                            // A feature whose key starts with "Duration" is treated as the
                            // expiration feature. If there are several, the last in the map's
                            // iteration order wins.
                            for (String key : currentActiveNonAditiveLicense.getLicenseFeaturesMap().keySet()) {
                                if (key.startsWith("Duration"))
                                    currentExpirationFeature
                                            = (LicenseFeatureTimed)
                                            currentActiveNonAditiveLicense.getLicenseFeaturesMap().get(key);
                            }
                        }
                        LicenseFeatureTimed lastSelectedExpirationFeature = null;
                        // Calc expiration date of last selected license
                        for (String key : lastSelectedLicense.getLicenseFeaturesMap().keySet()) {
                            if (key.startsWith("Duration"))
                                lastSelectedExpirationFeature
                                        = (LicenseFeatureTimed)
                                        lastSelectedLicense.getLicenseFeaturesMap().get(key);
                        }
                        // Additive licenses are activated at once, without confirmation.
                        if (lastSelectedLicense.isAdditive())
                            activateLicense(lastSelectedLicense.getId(), manager);
                        else {
                            String message = i18n.translateString("ActivatingALicenseWillDeactivateAllOtherLicenses");
                            // The "older license" warning is appended when the current license has
                            // no Duration feature, or when the selected one ends sooner. For
                            // example, install 100 plus expiration 50 gives 150, which is less
                            // than 120 plus 60, or 180.
                            if (lastSelectedExpirationFeature != null
                                    && currentActiveNonAditiveLicense != null
                                    && ((currentExpirationFeature == null)
                                    || (lastSelectedLicense.getInstallDate() + lastSelectedExpirationFeature.getExpiration()
                                    < currentActiveNonAditiveLicense.getInstallDate() + currentExpirationFeature.getExpiration())))
                                message += "\n" + i18n.translateString("YouAreAboutToActivateAnOlderLicense");
                            if (MessageBox.Confirm.showResult(manager.getUI(), message))
                                activateLicense(lastSelectedLicense.getId(), manager);
                        }

                        // The entry records the current user's id and the last selected license's
                        // customer name.
                        ServiceRegistry.getAuditLogsService()
                                .addAuditLogEntryInCurrentSession(
                                        Security.getSecurity().getCurrentUserId(),
                                        "LicenseActivated", "License",
                                        lastSelectedLicense.getCustomerName(), "License");
                    }
                }
                else
                    MessageBox.Alert.quickShow(manager.getUI(), i18n.translateString("PleaseSelectALicense"));

            }
            else if ("LicensingInformation".equals(name)) {
                // A ServiceException leaves licensingInfo null, which leads to the generic "Error"
                // dialog.
                LicensingInfo licensingInfo = null;
                try {
                    licensingInfo = ServiceRegistry.getLicenseManagerService().getLicensingInfo();
                }
                catch (ServiceException e) {
                    // a missing result is reported as an error below
                }
                if (licensingInfo != null) {
                    String ipList = new String("");
                    // Each address is followed by "; ", so the entries "a" and "b" produce "a; b;
                    // ".
                    for (String ip : licensingInfo.getServerIpAddress())
                        ipList += ip + "; ";
                    String macList = new String("");
                    for (String mac : licensingInfo.getServerMacAddress())
                        macList += mac + "; ";
                    FrameUtil.showConfirmation(manager.getUI(), i18n.translateString("ServerIpMac", ipList, macList),
                            i18n.translateString("ServerInfo"));
                }
                else
                    FrameUtil.showConfirmation(manager.getUI(), i18n.translateString("Error"));
            }

        }

        /**
         * The view is requeried in finally, so it refreshes even when activation fails. The
         * failure is then rethrown unchecked.
         */
        private void activateLicense(long licenseId, ManagerView manager) {
            LicenseManagerService licSvc = ServiceRegistry.getLicenseManagerService();
            try {
                licSvc.activateLicense(licenseId);
            }
            catch (ServiceException e) {
                throw new RuntimeException(e);
            }
            finally {
                manager.performQuery();
            }
        }

        @Override
        public boolean isEnabled(List<Serializable> selection) {
            // A null selection counts as size 0.
            int selectionSize = (null != selection) ? selection.size() : 0;

            // Add
            if (name.equals("Add")) {
                // "Add" and "Activate" depend only on the "add" and "write" permissions for
                // "Av:ConfigureLicenses", not on the selection. "Open" needs exactly one row,
                // "Delete" at least one, and any other name is always enabled.
                if (!Security.getSecurity().checkPermissions("Av:ConfigureLicenses", "add")) {
                    return false;
                }
            }

            // Activate
            else if (name.equals("Activate")) {
                if (!Security.getSecurity().checkPermissions("Av:ConfigureLicenses", "write")) {
                    return false;
                }
            }
            else if (name.equals("Open")) {
                return (1 == selectionSize);
            }
            else if (name.equals("Delete")) {
                return (0 < selectionSize);
            }

            return true;
        }

        @Override
        public Internationalizer getI18n() {
            return i18n;
        }

        /**
         * Logs the title and message at debug level together with the throwable. It then shows a
         * dialog whose kind is chosen by messageType: 0 error, 1 info, 2 warn-confirm, and any
         * other value alert.
         */
        private void showMessage(
                JComponent parentComponent, String message, String title,
                Throwable t, int messageType) {


            log.debug(title + ": " + message, t);

            // When ExceptionUtil yields a message for the throwable, that message replaces the
            // translated text passed in.
            if (t != null && ExceptionUtil.getMessage(t) != null) {
                message = ExceptionUtil.getMessage(t);
            }

            MessageBox box;
            switch (messageType) {
                case 0:
                    box = MessageBox.Error;
                    break;
                case 1:
                    box = MessageBox.Info;
                    break;
                case 2:
                    box = MessageBox.WarnConfirm;
                    break;
                default:
                    box = MessageBox.Alert;
                    break;
            }

            // The option the user picks is not used.
            box.showOption(parentComponent, message, title);
        }
    }

    /**
     * License Row Provider.
     */
    private static class LicenseRowCreator extends EntityManagerRowProviderBase {

        private static final long serialVersionUID = -788838584578897504L;

        /**
         * The attribute list fixes which License properties fill each row's cells.
         */
        public LicenseRowCreator(List<String> attributes) {
            super(attributes);
        }

        /**
         * Exposes the protected createRow so that the import action can build a row for a single
         * new license.
         */
        public EntityManagerRow createNewRow(Serializable entity) {
            return super.createRow(entity);
        }

        @Override
        protected String readEntityId(Serializable entity) {
            // A row's id is the license's numeric id written as a string.
            return String.valueOf(((License) entity).getId());
        }
    }

    @Override
    public ManagerResultsView getResultsView() {
        // Each call creates a new results view and replaces the stored one, so "Activate" uses the
        // most recently created view.
        licenseManagerResultsView = new LicenseManagerResultsView();
        return licenseManagerResultsView;
    }

    @Override
    public String getTitle() {
        return i18n.translateString("LicenseManager");
    }

    @Override
    public String getHelpTopic() {
        // The help key passed to the help system for this manager.
        return "ngnms.help.license";
    }

}
