/*
 * Lists the entries of one AU table managed object by row key and shows per-level transmit
 * counters for the selected entry. The panel is created lazily in getUI, where a timer is also set
 * up. On each tick the timer requests the table and, if a row is selected, that row's single
 * entry. distributeManagedObjects handles both replies and decides which is which from the list's
 * shape. The fields selRow and managedObjects carry state between the selection listener, the
 * timer, the reply handler and the reset command, and labels use the SU keys.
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

public class PerSUCountersSiteSurveyMonitoringView extends VlPerformanceMonitoringView {

    /**
     * Last picked row of the counters table, or -1 before any pick. An emptied selection leaves it
     * unchanged, so polling continues for that row.
     */
    private int selRow = -1;
    /**
     * Raised when placeholder data fills the detail panel; the timer callback only logs it and
     * resets it.
     */
    private boolean suCountersRefreshRequired = false;
    private static final Logger logger = Logger.getLogger(PerSUCountersSiteSurveyMonitoringView.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(PerSUCountersSiteSurveyMonitoringView.class);
    private PerSUCountersSiteSurveyPanel panel = null;
    /**
     * Stored only from table-shaped replies and null before the first one;
     * createDeleteAUModulation reads it.
     */
    private List<Object> managedObjects;
    private boolean isSW51;

    @Override
    public List<UnifiedMORequest> getManagedObjectRequests() {
        ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
        // The table is the only standing request; entries are fetched separately by
        // refreshSUCounters.
        ret.add(0, createRequest(VlAUNewAdbTableNet.class));
        return ret;
    }

    @Override
    public String getTitle() {
        return i18n.translateString("perSUCounters");
    }

    @Override
    public void refresh(boolean forceRefresh) {
        // Signals the start of a long action; results arrive asynchronously in
        // distributeManagedObjects.
        this.longActionCallback.onStarting("Refreshing ..."); // NORES
        this.managedObjectsAccessSupport.requestManagedObjects(this.collectManagedObjectClasses(), forceRefresh);
    }

    private void refreshSUCounters(String suMACInstance) {
        List<UnifiedMORequest> counterMOs = new ArrayList<UnifiedMORequest>();
        // An instance-keyed request whose reply is a one-element list holding a single
        // VlAUNewAdbEntryNet.
        counterMOs.add(0, createRequest(VlAUNewAdbEntryNet.class, suMACInstance));
        // Forced every time, so each tick asks for fresh counters for the selected entry.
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
        // Created on the first call only, so listeners and the timer are attached exactly once.
        if (panel == null) {
            VlEquipment eq = (VlEquipment) this.getEquipment();
            panel = new PerSUCountersSiteSurveyPanel();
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

            // On each tick, a selected row leads to an entry request followed by a forced table
            // refresh; with no selection, only the table is requested.
            new TimerSiteSurveyHelper(spinner, applyBtn, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (suCountersRefreshRequired) {
                        PerSUCountersSiteSurveyMonitoringView.logger.debug("suRefreshRequired");
                        suCountersRefreshRequired = false;
                    }
                    // Guards against a selRow that is outside the current model after a smaller
                    // table reply.
                    if (selRow > -1 && selRow < panel.getPerSUCountersTable().getModel().getRowCount()) {
                        PerSUCountersSiteSurveyMonitoringView.logger.debug("Just One Row From MO and selection is " + selRow);
                        // The dashed key in column 1 is turned into the instance form expected by
                        // the request.
                        String macAddress = panel.getPerSUCountersTable().getModel().getValueAt(selRow, 1).toString();
                        PerSUCountersSiteSurveyMonitoringView.logger.debug(macAddress);
                        refreshSUCounters(MacAddress.fromDashedString(macAddress).toInstanceString());
                    }
                    PerSUCountersSiteSurveyMonitoringView.logger.debug("Refresh");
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
        // A single entry in the list means an entry reply. Its label comes from row selRow, which
        // must still be the row that was requested.
        if (1 == managedObjects.size() && managedObjects.get(0) instanceof VlAUNewAdbEntryNet) {
            String macAddress = perSUCountersTbl.getModel().getValueAt(selRow, 1).toString();
            VlAUNewAdbEntryNet entry = (VlAUNewAdbEntryNet) managedObjects.get(0);
            fillSUInformationPanel(perSUSiteSurvey, macAddress, entry);
            return;
        } else {
            // Otherwise element 0 is cast to VlAUNewAdbTableNet and the list is kept.
            this.managedObjects = managedObjects;
            distributePerSuCounters(managedObjects, perSUSiteSurvey);
            if (selRow >= 0 && selRow < perSUCountersTbl.getRowCount()) {
                // Reselects the row after the rebuild. The selection listener may then write
                // placeholders, so the real entry is filled afterwards.
                perSUCountersTbl.setRowSelectionInterval(selRow, selRow);
                if (!perSUCountersTbl.getSelectionModel().isSelectionEmpty()) {
                    String macAddress = perSUCountersTbl.getModel().getValueAt(selRow, 1).toString();
                    VlAUNewAdbTableNet aUNewAdbTbl = (VlAUNewAdbTableNet) managedObjects.get(0);
                    // A null result, when the key has gone, leads to a placeholder in
                    // fillSUInformationPanel.
                    VlAUNewAdbEntryNet entry = aUNewAdbTbl.findEntry(macAddress);
                    fillSUInformationPanel(perSUSiteSurvey, macAddress, entry);
                }
            }
        }
    }

    private void distributePerSuCounters(List<Object> managedObjects, PerSUCountersSiteSurveyPanel siteSurveyUI) {

        VlAUNewAdbTableNet aUNewAdbTbl = (VlAUNewAdbTableNet) managedObjects.get(0);

        // setting table model values
        SimpleRowTableModel modelPerSUCounter
                = (SimpleRowTableModel) siteSurveyUI.getPerSUCountersTable().getModel();

        int row = 0;
        // preparing the model
        modelPerSUCounter.clearTable();
        for (VlAUNewAdbEntryNet entry : aUNewAdbTbl.getEntries()) {
            modelPerSUCounter.addNewRow(Integer.toString(row), true);
            // For example, entry index 0 shows number 1 in column 0 and its row key in column 1.
            modelPerSUCounter.setInitialValueAt(row + 1, row, 0);
            modelPerSUCounter.setInitialValueAt(entry.getRowKey(), row, 1);
            row++;
        }
    }

    private void fillSUInformationPanel(PerSUCountersSiteSurveyPanel siteSurveyUI, String macAddress, VlAUNewAdbEntryNet entry) {
        // A null entry is replaced by a new empty one and marks a refresh as required.
        if (null == entry) {
            entry = new VlAUNewAdbEntryNet();
            suCountersRefreshRequired = true;
        }

        // setting table model values
        SimpleRowTableModel suInformationModel
                = (SimpleRowTableModel) siteSurveyUI.getPerSUInformationTable().getModel();

        int row = 0;

        JLabel suLabel = siteSurveyUI.getSUMacAddressLbl();

        suLabel.setText(siteSurveyUI.getInternationalizer("labelSUCounter", macAddress));

        // Overwrites rows 0 to 18 without adding rows: the first three hold the maximum level, the
        // transmitted total and the dropped total.
        suInformationModel.setInitialValueAt(PerSUCountersSiteSurveyPanel.MAX_MOD_LVL, row, 0);
        suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbMaxModulationLevel(), row, 1);
        row++;
        suInformationModel.setInitialValueAt(PerSUCountersSiteSurveyPanel.TX_TOTAL, row, 0);
        suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbTxFramesTotal(), row, 1);
        row++;
        suInformationModel.setInitialValueAt(PerSUCountersSiteSurveyPanel.TOTAL_DROPPED, row, 0);
        suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbDroppedFramesTotal(), row, 1);
        row++;
        // Success counters for levels 1 to 8 go to rows 3 to 10; level 4, for instance, lands on
        // row 6.
        for (int i = 1; i <= 8; i++) {
            suInformationModel.setInitialValueAt(siteSurveyUI.getInternationalizer("successLvl", i), row, 0);
            suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbTxSuccessModLevelX(i), row, 1);
            row++;
        }
        // Failure counters follow in rows 11 to 18; level 1 is on row 11.
        for (int i = 1; i <= 8; i++) {
            suInformationModel.setInitialValueAt(siteSurveyUI.getInternationalizer("failLvl", i), row, 0);
            suInformationModel.setInitialValueAt(entry.getBrzaccVLNewAdbTxFailedModLevelX(i), row, 1);
            row++;
        }
    }

    /**
     * Creates a command tied to the current equipment id only.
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
        // The flag value 1 asks for every modulation-level counter to be reset, independent of the
        // selected row.
        newDeleteAUCommand.setBrzaccVLAUAdbResetAllModulationLevelCounters(1);
        return newDeleteAUCommand;
    }

    private void selectionModelSelectionChangedEvent(ListSelectionEvent e, PerSUCountersSiteSurveyPanel panel) {
        SimpleRowTableModel perSUInformationModel
                = (SimpleRowTableModel) panel.getPerSUInformationTable().getModel();
        // Nothing happens when the selection is cleared, so selRow keeps pointing at the last row.
        if (!panel.getPerSUCountersTable().getSelectionModel().isSelectionEmpty()) {
            selRow = panel.getPerSUCountersTable().getSelectedRow();
            // Shows placeholders until the timer's entry request for this row is answered.
            fillSUInformationPanel(panel, panel.getPerSUCountersTable().getValueAt(selRow, 1).toString(), null);
        }
    }

    private void perSUResetCountersBtn2ActionPerformed(ActionEvent e) {
        // The button and resetCounters send the same reset command immediately.
        resetCounters();
    }

}
