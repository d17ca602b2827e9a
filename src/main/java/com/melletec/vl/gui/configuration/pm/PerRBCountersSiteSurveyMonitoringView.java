/*
 * Shows site-survey counters from one AU table managed object as a list of row keys and, for the
 * selected row, a detail table of modulation-level frame counters. A timer set up lazily in getUI
 * requests the whole table on each tick and, when a row is selected, also requests that row's
 * single entry. Both replies come back through distributeManagedObjects, which tells them apart by
 * their shape. The selected row index is shared by the selection listener, the timer callback and
 * the reply handler, and the last table reply is kept for the reset command. Labels use the RB
 * keys.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.gui.Internationalizer;
import com.melletec.license.command.VlSiteSurveyAUCommands;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.MacAddress;
import com.melletec.vl.mo.pm.VlAUNewAdbEntryNet;
import com.melletec.vl.mo.pm.VlAUNewAdbTableNet;
import com.melletec.vl.model.VlEquipment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class PerRBCountersSiteSurveyMonitoringView extends VlPerformanceMonitoringView {

    /**
     * Index of the last selected row in the counters table, or -1 until a row is picked. It is not
     * cleared when the selection becomes empty, so the timer keeps polling the last picked row.
     */
    private int selRow = -1;
    /**
     * Raised when the detail panel had to be filled without real data; the timer callback only
     * logs it and clears it.
     */
    private boolean suCountersRefreshRequired = false;
    private static final Logger logger = Logger.getLogger(PerRBCountersSiteSurveyMonitoringView.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(PerRBCountersSiteSurveyMonitoringView.class);
    private PerSUCountersSiteSurveyPanel panel = null;
    /**
     * Last reply list whose first element was taken as the table; null until such a reply arrives.
     */
    private List<Object> managedObjects;
    private boolean isSW51;

    @Override
    public List<UnifiedMORequest> getManagedObjectRequests() {
        // Only the table is requested here; single entries are requested on demand by
        // refreshRBCounters.
        ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
        ret.add(0, createRequest(VlAUNewAdbTableNet.class));
        return ret;
    }

    @Override
    public String getTitle() {
        return PerRBCountersSiteSurveyMonitoringView.i18n.translateString("perRBCounters");
    }

    @Override
    public void refresh(boolean forceRefresh) {
        // Marks a long action as started before the asynchronous request; the reply is handled
        // later in distributeManagedObjects.
        this.longActionCallback.onStarting("Refreshing ..."); // NORES
        this.managedObjectsAccessSupport.requestManagedObjects(this.collectManagedObjectClasses(), forceRefresh);
    }

    private void refreshRBCounters(String suMACInstance) {
        List<UnifiedMORequest> counterMOs = new ArrayList<UnifiedMORequest>();
        // The instance string keys the request to one entry, so the reply is a one-element list
        // holding a VlAUNewAdbEntryNet, which distributeManagedObjects recognises by that shape.
        counterMOs.add(0, createRequest(VlAUNewAdbEntryNet.class, suMACInstance));
        this.managedObjectsAccessSupport.requestManagedObjects(counterMOs, true);
    }

    @Override
    protected void resetCounters() {
        this.fireCommand(this.createDeleteAUModulation());
    }

    @Override
    protected boolean isButtonResetActive() {
        return true;
    }

    @Override
    public String getHelpTopic() {
        return "ngnms.vl.help.ss_per_su_cnt";
    }

    @Override
    public PerSUCountersSiteSurveyPanel getUI() {
        // Built once, and later calls return the same panel, so listeners and the timer are wired
        // only here.
        if (panel == null) {
            VlEquipment eq = (VlEquipment) this.getEquipment();
            panel = new PerSUCountersSiteSurveyPanel();
            // The shared panel is relabelled with RB keys taken from the panel's own
            // Internationalizer.
            JLabel rbSelectionLabel = panel.getSUSelectionLabel();
            Internationalizer i18n = PerSUCountersSiteSurveyPanel.i18n;
            rbSelectionLabel.setText(i18n.translateString("RbSelection"));
            JLabel rbLabel = panel.getSUMacAddressLbl();
            Internationalizer i18nForCounters = PerSUCountersSiteSurveyPanel.i18n;
            rbLabel.setText(i18nForCounters.translateString("RbMacCounters"));
            JSpinner spinner = panel.getPerSUPollingIntervalSpinner2();
            JButton applyBtn = panel.getApplyPerSUBtn();

            panel.getPerSUCountersTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                @Override
                public void valueChanged(ListSelectionEvent e) {
                    selectionModelSelectionChangedEvent(e, panel);
                }
            });

            panel.getPerSUResetCountersBtn2().addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    perSUResetCountersBtn2ActionPerformed(e);
                }

            });

            // Each tick runs this callback. With row 2 selected, it first requests the entry for
            // row 2's address and then forces a table refresh, so two replies arrive per tick.
            new TimerSiteSurveyHelper(spinner, applyBtn, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (suCountersRefreshRequired) {
                        PerRBCountersSiteSurveyMonitoringView.logger.debug("rbRefreshRequired");
                        suCountersRefreshRequired = false;
                    }
                    // Checked against the current model, because a newer table reply may have left
                    // fewer rows than selRow expects.
                    if (selRow > -1 && selRow < panel.getPerSUCountersTable().getModel().getRowCount()) {
                        PerRBCountersSiteSurveyMonitoringView.logger.debug("Just One Row From MO and selection is " + selRow);
                        // Column 1 holds the row key in dashed form, which is converted to an
                        // instance string for the request.
                        String macAddress = panel.getPerSUCountersTable().getModel().getValueAt(selRow, 1).toString();
                        PerRBCountersSiteSurveyMonitoringView.logger.debug(macAddress);
                        refreshRBCounters(MacAddress.fromDashedString(macAddress).toInstanceString());
                    }
                    PerRBCountersSiteSurveyMonitoringView.logger.debug("Refresh");
                    refresh(true);
                }
            });

        }
        return panel;
    }

    @Override
    protected void distributeManagedObjects(List<Object> managedObjects) {
        PerSUCountersSiteSurveyPanel perSUSiteSurvey = getUI();
        JTable perSUCountersTbl = perSUSiteSurvey.getPerSUCountersTable();
        // A one-element list holding an entry is a reply to refreshRBCounters. Its label is read
        // from row selRow, so selRow must still point at the requested row.
        if (1 == managedObjects.size() && managedObjects.get(0) instanceof VlAUNewAdbEntryNet) {
            String macAddress = perSUCountersTbl.getModel().getValueAt(selRow, 1).toString();
            VlAUNewAdbEntryNet entry = (VlAUNewAdbEntryNet) managedObjects.get(0);
            fillRBInformationPanel(perSUSiteSurvey, macAddress, entry);
            return;
        } else {
            // Any other reply is taken as the table, with element 0 cast to VlAUNewAdbTableNet.
            this.managedObjects = managedObjects;
            distributePerRbCounters(managedObjects, perSUSiteSurvey);
            if (selRow >= 0 && selRow < perSUCountersTbl.getRowCount()) {
                // Restores the selection lost when the model was rebuilt. This may fire the
                // selection listener, which fills placeholder values, so the fill below with the
                // looked-up entry must come after it.
                perSUCountersTbl.setRowSelectionInterval(selRow, selRow);
                if (!perSUCountersTbl.getSelectionModel().isSelectionEmpty()) {
                    String macAddress = perSUCountersTbl.getModel().getValueAt(selRow, 1).toString();
                    VlAUNewAdbTableNet aUNewAdbTbl = (VlAUNewAdbTableNet) managedObjects.get(0);
                    // Returns null when the key is no longer present, and fillRBInformationPanel
                    // then shows a placeholder entry.
                    VlAUNewAdbEntryNet entry = aUNewAdbTbl.findEntry(macAddress);
                    fillRBInformationPanel(perSUSiteSurvey, macAddress, entry);
                }
            }
        }
    }

    private void distributePerRbCounters(List<Object> managedObjects, PerSUCountersSiteSurveyPanel siteSurveyUI) {

        VlAUNewAdbTableNet aUNewAdbTbl = (VlAUNewAdbTableNet) managedObjects.get(0);

        // setting table model values
        SimpleRowTableModel modelPerSUCounter
                = (SimpleRowTableModel) siteSurveyUI.getPerSUCountersTable().getModel();

        int row = 0;
        // preparing the model
        modelPerSUCounter.clearTable();
        for (VlAUNewAdbEntryNet entry : aUNewAdbTbl.getEntries()) {
            modelPerSUCounter.addNewRow(Integer.toString(row), true);
            // Column 0 gets a 1-based number and column 1 the row key; with three entries, the
            // rows read 1, 2 and 3 beside their keys.
            modelPerSUCounter.setInitialValueAt(row + 1, row, 0);
            modelPerSUCounter.setInitialValueAt(entry.getRowKey(), row, 1);
            row++;
        }
    }

    private void fillRBInformationPanel(PerSUCountersSiteSurveyPanel siteSurveyUI, String macAddress, VlAUNewAdbEntryNet entry) {
        // Without data, a new empty entry stands in and the refresh flag is raised; the selection
        // listener always takes this path.
        if (null == entry) {
            entry = new VlAUNewAdbEntryNet();
            suCountersRefreshRequired = true;
        }

        // setting table model values
        SimpleRowTableModel suInformationModel
                = (SimpleRowTableModel) siteSurveyUI.getPerSUInformationTable().getModel();

        int row = 0;

        JLabel rbLabel = siteSurveyUI.getSUMacAddressLbl();

        rbLabel.setText(siteSurveyUI.getInternationalizer("labelRBCounter", macAddress));

        // Writes 19 rows in place and adds none. Rows 0 to 2 hold the maximum modulation level and
        // the transmitted and dropped totals.
        suInformationModel.setInitialValueAt(PerSUCountersSiteSurveyPanel.MAX_MOD_LVL, row, 0);
        suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbMaxModulationLevel(), row, 1);
        row++;
        suInformationModel.setInitialValueAt(PerSUCountersSiteSurveyPanel.TX_TOTAL, row, 0);
        suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbTxFramesTotal(), row, 1);
        row++;
        suInformationModel.setInitialValueAt(PerSUCountersSiteSurveyPanel.TOTAL_DROPPED, row, 0);
        suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbDroppedFramesTotal(), row, 1);
        row++;
        // Rows 3 to 10 hold successful transmissions for levels 1 to 8; for example, level 1 goes
        // to row 3.
        for (int i = 1; i <= 8; i++) {
            suInformationModel.setInitialValueAt(siteSurveyUI.getInternationalizer("successLvl", i), row, 0);
            suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbTxSuccessModLevelX(i), row, 1);
            row++;
        }
        // Rows 11 to 18 hold failures for the same levels; level 8 lands on row 18.
        for (int i = 1; i <= 8; i++) {
            suInformationModel.setInitialValueAt(siteSurveyUI.getInternationalizer("failLvl", i), row, 0);
            suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbTxFailedModLevelX(i), row, 1);
            row++;
        }
    }

    /**
     * Builds a command carrying only the current equipment's id; the caller sets which action it
     * requests.
     */
    private VlSiteSurveyAUCommands initDeleteAUCommand() {
        VlEquipment eq = (VlEquipment) this.getEquipment();
        Long id = eq.getId();
        VlSiteSurveyAUCommands newDeleteCounters = new VlSiteSurveyAUCommands();
        newDeleteCounters.setEquipmentId(id);
        return newDeleteCounters;
    }

    /**
     * Reads the table stored by distributeManagedObjects, if a table reply has arrived before
     * the reset.
     */
    private VlSiteSurveyAUCommands createDeleteAUModulation() {
        VlAUNewAdbTableNet aUNewAdbTbl = managedObjects == null ? null : (VlAUNewAdbTableNet) managedObjects.get(0);
        VlSiteSurveyAUCommands newDeleteAUCommand = initDeleteAUCommand();
        // Sets the reset-all-modulation-level flag to 1; the command names no row, so it does not
        // depend on the selection.
        newDeleteAUCommand.setBrzaccVLAUAdbResetAllModulationLevelCounters(1);
        return newDeleteAUCommand;
    }

    private void selectionModelSelectionChangedEvent(ListSelectionEvent e, PerSUCountersSiteSurveyPanel panel) {
        SimpleRowTableModel perSUInformationModel
                = (SimpleRowTableModel) panel.getPerSUInformationTable().getModel();
        // Empty selections are ignored, so selRow keeps its last value.
        if (!panel.getPerSUCountersTable().getSelectionModel().isSelectionEmpty()) {
            selRow = panel.getPerSUCountersTable().getSelectedRow();
            // Passes no entry, so placeholders show until the next entry reply for this row
            // arrives.
            fillRBInformationPanel(panel, panel.getPerSUCountersTable().getValueAt(selRow, 1).toString(), null);
        }
    }

    private void perSUResetCountersBtn2ActionPerformed(ActionEvent e) {
        // The reset button runs the same path as resetCounters and fires the command at once.
        resetCounters();
    }
}
