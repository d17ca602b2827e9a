/*
 * Shows the Ethernet traffic counters of a VL equipment and lets the user reset them.
 * getManagedObjectRequests asks for seven managed object classes in a fixed order.
 * distributeManagedObjects receives the results, keeps them and writes the Ethernet tx and rx
 * counts from index 0 into the panel. getUI builds the panel once and attaches a
 * TimerSiteSurveyHelper whose ticks call refresh(true). The reset button fires a command for this
 * equipment with its reset-traffic-counters field set to 1.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.gui.Internationalizer;
import com.melletec.license.command.VlSiteSurveyCommands;
import com.melletec.services.UnifiedMORequest;
import com.melletec.vl.mo.pm.VlDataFramesSubmittedToBridgeScalar;
import com.melletec.vl.mo.pm.VlEthCountersScalar;
import com.melletec.vl.mo.pm.VlRxEventsScalar;
import com.melletec.vl.mo.pm.VlTxEventsScalar;
import com.melletec.vl.mo.pm.VlTxFramesToWirelessScalar;
import com.melletec.vl.mo.pm.VlWirelessLinkCountersScalar;
import com.melletec.vl.model.VlEquipment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class TrafficSiteSurveyMonitoringView extends VlPerformanceMonitoringView {
    private static final Internationalizer i18n = Internationalizer
            .getInternationalizer(TrafficSiteSurveyMonitoringView.class);
    /**
     * Created by the first getUI call and reused by every later one.
     */
    private TrafficSiteSurveyPanel panel = null;
    /**
     * Latest results in request order; null until the first distributeManagedObjects call.
     */
    private List<Object> managedObjects;

    @Override
    public List<UnifiedMORequest> getManagedObjectRequests() {
        // Adding at indices 0 to 6 in sequence has the same effect as appending; distributeTraffic
        // reads only index 0.
        ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
        // MO requests have to match the order used when distributing the managed objects.
        ret.add(0, createRequest(VlEthCountersScalar.class));
        ret.add(1, createRequest(VlWirelessLinkCountersScalar.class));
        ret.add(2, createRequest(VlRxEventsScalar.class));
        ret.add(3, createRequest(VlTxEventsScalar.class));
        ret.add(4, createRequest(VlTxFramesToWirelessScalar.class));
        ret.add(5, createRequest(VlDataFramesSubmittedToBridgeScalar.class));
        ret.add(6, createRequest(VlSiteSurveyCommands.class));
        return ret;
    }

    @Override
    public java.lang.String getTitle() {
        return i18n.translateString("ethernetTrafficCounters");
    }

    @Override
    public TrafficSiteSurveyPanel getUI() {
        // Building the panel only once also means only one TimerSiteSurveyHelper, and so one
        // timer, per view.
        if (panel == null) {
            panel = new TrafficSiteSurveyPanel();
            
            JButton applyTrafficBtn = panel.getApplyTrafficBtn();
            JSpinner spinner = panel.getEthernetPollingIntervalSpinner();
            
            // The helper is not stored; it stays reachable through the listeners it registers on
            // the spinner and the apply button.
            new TimerSiteSurveyHelper(spinner, applyTrafficBtn,
                    new ActionListener() {
                  @Override
                  public void actionPerformed(ActionEvent e) {
                      // Every timer tick and every refresh button press forces a refresh.
                      refresh(true);
                  }
            });

            panel.getEthernetResetCountersBtn().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ethernetResetCountersBtnActionPerformed(e);
                }
            });

        }
        return panel;
    }

    @Override
    public String getHelpTopic() {
        return "ngnms.vl.help.ss_traffic";
    }

    public VlSiteSurveyCommands createDeleteAllTrafficCountersCommand() {
        // managedObjects is null until the first distributeManagedObjects call; the command does
        // not depend on it.
        if (managedObjects != null) {
            // These casts throw ClassCastException if the results are not in the order set by
            // getManagedObjectRequests.
            VlEthCountersScalar ethCountersScalarMO = (VlEthCountersScalar) managedObjects.get(0);
            VlWirelessLinkCountersScalar wirelessLinkCountersMO = (VlWirelessLinkCountersScalar) managedObjects.get(1);
            VlRxEventsScalar rxEventsScalarMO = (VlRxEventsScalar) managedObjects.get(2);
            VlTxEventsScalar txEventsScalarMO = (VlTxEventsScalar) managedObjects.get(3);
            VlTxFramesToWirelessScalar txFramesScalarMO = (VlTxFramesToWirelessScalar) managedObjects.get(4);
            VlDataFramesSubmittedToBridgeScalar dataFramesSubmittedScalarMO = (VlDataFramesSubmittedToBridgeScalar) managedObjects
                    .get(5);
        }

        
        VlSiteSurveyCommands newDeleteTrafficCommand = initDeleteCommand();
        // The returned command carries only the equipment id and this field.
        newDeleteTrafficCommand.setBrzaccVLResetTrafficCounters(1);        

        return newDeleteTrafficCommand;
    }

    @Override
    public void refresh(boolean forceRefresh) {
        // Reports the action as started before requesting the managed objects; forceRefresh is
        // passed on unchanged.
        longActionCallback.onStarting("Refreshing ...");
        managedObjectsAccessSupport.requestManagedObjects(collectManagedObjectClasses(), forceRefresh);
    }

    @Override
    protected void resetCounters() {
        fireCommand(createDeleteAllTrafficCountersCommand());
    }

    @Override
    protected void distributeManagedObjects(List<Object> managedObjects) {
        // Calling getUI first makes sure the panel exists even if results arrive before the view
        // was shown.
        TrafficSiteSurveyPanel trafficSiteSurveyUI = getUI();

        this.managedObjects = managedObjects;
        distributeTraffic(managedObjects, trafficSiteSurveyUI);
    }

    private void distributeTraffic(List<Object> managedObjects, TrafficSiteSurveyPanel trafficSiteSurveyUI) {

        VlEthCountersScalar ethCountersScalarMO = (VlEthCountersScalar) managedObjects.get(0);
        final JTextField txPacketsTxt = trafficSiteSurveyUI.getTxPacketsTxt();
        final JTextField rxPacketsTxt = trafficSiteSurveyUI.getRxPacketsTxt();

        // Both counters must be non-null, because toString is called on them directly.
        Long txFrames = ethCountersScalarMO.getBrzaccVLTxWirelessToEthernet();
        Long rxFrames = ethCountersScalarMO.getBrzaccVLTotalRxFramesViaEthernet();
        
        txPacketsTxt.setText(txFrames.toString());
        rxPacketsTxt.setText(rxFrames.toString());        
    }

    private void ethernetResetCountersBtnActionPerformed(ActionEvent e) {
        // The only route from the panel's reset button to fireCommand.
        resetCounters();
    }



    private VlSiteSurveyCommands initDeleteCommand() {
        // getEquipment must return a VlEquipment, or this cast throws.
        VlEquipment eq = (VlEquipment) getEquipment();
        Long id = eq.getId();

        VlSiteSurveyCommands newDeleteCounters = new VlSiteSurveyCommands();
        newDeleteCounters.setEquipmentId(id);
        
        return newDeleteCounters;
    }

    @Override
    protected boolean isButtonResetActive() {
        // The reset action is enabled at all times for this view.
        return true;
    }

}
