/*
 * A read-only site-survey view of Rx/Tx counters. It requests seven managed-object types and
 * writes their counter values as text into fields of a panel that is built on first use.
 * distributeManagedObjects first stores the equipment's basic type in the type field. That value
 * decides which beacon, data and unicast widgets are shown, and distributeRxTxCounters reads it
 * again, so it must be set before the counters are written. A refresh comes from refresh calls or
 * from the listener given to the panel's timer helper. The Tx reset button fires a site-survey
 * command that carries the equipment id and the traffic-counter reset attribute.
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
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

@SuppressWarnings({"CustomClassloader"})
public class RxTxCountersSiteSurveyMonitoringView extends VlPerformanceMonitoringView {

	// Shared by every instance; resolves the view title key.
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(RxTxCountersSiteSurveyMonitoringView.class);
	// Created lazily by getUI; distributeManagedObjects reaches it through getUI, so it is never
	// read before it exists.
	private RxTxCountersSiteSurveyPanel panel = null;
	// Written by distributeManagedObjects and read by distributeRxTxCounters within the same call;
	// a null basic type would throw a NullPointerException when it is unboxed for the comparisons.
	private Integer type;

	// The list order is a contract: distributeRxTxCounters casts the received objects by position
	// (1 = wireless link, 2 = Rx events, 3 = Tx events, 4 = Tx frames, 5 = frames submitted to
	// bridge). Reordering these lines breaks those casts, and entries 0 and 6 are not read there.
	public List<UnifiedMORequest> getManagedObjectRequests() {
		ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
		ret.add(0, createRequest(VlEthCountersScalar.class));
		ret.add(1, createRequest(VlWirelessLinkCountersScalar.class));
		ret.add(2, createRequest(VlRxEventsScalar.class));
		ret.add(3, createRequest(VlTxEventsScalar.class));
		ret.add(4, createRequest(VlTxFramesToWirelessScalar.class));
		ret.add(5, createRequest(VlDataFramesSubmittedToBridgeScalar.class));
		ret.add(6, createRequest(VlSiteSurveyCommands.class));

		return ret;
	}

	public String getTitle() {
		return i18n.translateString("rxTxCounters");
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.ss_rxtx_cnt";
	}

	// Always false; the only write this view issues is the reset command fired from resetCounters.
	@Override
	public boolean canApply() {
		return false;
	}

	// Marks the start of a long action before asking for the managed objects; forceRefresh is
	// passed through unchanged.
	public void refresh(boolean forceRefresh) {
		longActionCallback.onStarting("Refreshing ...");
		managedObjectsAccessSupport.requestManagedObjects(collectManagedObjectClasses(), forceRefresh);
	}

	public RxTxCountersSiteSurveyPanel getUI() {
		// Listeners are attached only while the panel is being created, so repeated getUI calls
		// never register them twice.
		if (panel == null) {
			panel = new RxTxCountersSiteSurveyPanel();
			
			JSpinner spinner = panel.getTxPollingIntervalSpinner();
			JButton applyBtn = panel.getApplyTxRxBtn();
			// The helper is not stored; it is given the spinner, the apply button and a listener
			// that forces a refresh with refresh(true).
			new TimerSiteSurveyHelper(spinner, applyBtn, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					refresh(true);
				}
			});
			panel.getTxResetCounterBtn().addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					txResetCounterBtnActionPerformed(e);
				}
			});
		}
		return panel;
	}

	@Override
	protected void resetCounters() {
		// Builds a fresh command each time, so no reset state is kept between clicks.
		fireCommand(createDeleteAllTrafficCountersCommand());
	}

	@Override
	protected boolean isButtonResetActive() {
		return true;
	}

	@Override
	protected void distributeManagedObjects(List<Object> managedObjects) {
		// Called first so the panel exists; the panel field used below then refers to the same
		// object.
		RxTxCountersSiteSurveyPanel rxTxSiteSurveyUI = getUI();
		JTextField beaconsTxt = panel.getBeaconsTxt();
		JTextField dataAndOtherTxt = panel.getDataAndOtherTxt();
		JTextField unicastsTxt = panel.getUnicastsTxt();
		JLabel beaconsLbl = panel.getBeaconsLbl();
		JLabel dataAndOtherLbl = panel.getDataAndOtherLbl();
		JLabel unicastsLbl = panel.getUnicastsLbl();
		
		type = ((VlEquipment)getEquipment()).getBasicType();
		// basic types 3 and 4 have no beacon / data / unicast counters
		if(type == 3 || type == 4){
			beaconsTxt.setVisible(false);
			dataAndOtherTxt.setVisible(false);
			unicastsTxt.setVisible(false);
			beaconsLbl.setVisible(false);
			dataAndOtherLbl.setVisible(false);
			unicastsLbl.setVisible(false);
		}else{
			beaconsTxt.setEnabled(true);
			dataAndOtherTxt.setEnabled(true);
			unicastsTxt.setEnabled(true);
			
			beaconsLbl.setVisible(true);
			dataAndOtherLbl.setVisible(true);
			unicastsLbl.setVisible(true);
		}
		
		distributeRxTxCounters(managedObjects, rxTxSiteSurveyUI);
	}

	private void distributeRxTxCounters(List<Object> managedObjects, RxTxCountersSiteSurveyPanel rxTxSiteSurveyUI) {


		// Each cast assumes the list arrives in the order built by getManagedObjectRequests; a
		// shorter list throws IndexOutOfBoundsException.
		VlWirelessLinkCountersScalar wirelessLinkCountersMO = (VlWirelessLinkCountersScalar)managedObjects.get(1);
		VlRxEventsScalar rxEventsScalarMO = (VlRxEventsScalar)managedObjects.get(2);	    
		VlTxEventsScalar txEventsScalarMO = (VlTxEventsScalar)managedObjects.get(3);
		VlTxFramesToWirelessScalar txFramesScalarMO = (VlTxFramesToWirelessScalar)managedObjects.get(4);
		VlDataFramesSubmittedToBridgeScalar dataFramesSubmittedScalarMO = (VlDataFramesSubmittedToBridgeScalar)managedObjects.get(5);

		JTextField framesFromWirelessTxt = rxTxSiteSurveyUI.getWirelessFramesTxt();
		JTextField badFragmentsTxt = rxTxSiteSurveyUI.getBadFragmentsTxt();
		JTextField duplicateFramesTxt = rxTxSiteSurveyUI.getDuplicateFramesTxt();
		JTextField dataFramesTxt = rxTxSiteSurveyUI.getDataFramesTxt();
		JTextField phyTxt = rxTxSiteSurveyUI.getPhyTxt();
		JTextField crcTxt = rxTxSiteSurveyUI.getCrcTxt();
		JTextField overrunTxt = rxTxSiteSurveyUI.getOverrunTxt();
		JTextField decryptTxt = rxTxSiteSurveyUI.getDecryptTxt();
		JTextField totalWirelessRxEventsTxt = rxTxSiteSurveyUI.getTotalWirelessRxEventsTxt();
		JTextField rxConcatFramesSingleTxt = rxTxSiteSurveyUI.getRxConcatFramesSingleTxt();
		JTextField rxConcatFramesDoubleTxt = rxTxSiteSurveyUI.getRxConcatFramesDoubleTxt();
		JTextField rxConcatFramesMoreTxt = rxTxSiteSurveyUI.getRxConcatFramesMoreTxt();
		JTextField rxConcatFramesTotalTxt = rxTxSiteSurveyUI.getRxConcatFramesTotalTxt();

		
		// Only basic types 1 and 2 get beacon, data/other and unicast values; for any other type
		// those fields keep whatever text they already had.
		if(type == 1 || type == 2){
			JTextField beaconsTxt = rxTxSiteSurveyUI.getBeaconsTxt();
			JTextField dataAndOtherTxt = rxTxSiteSurveyUI.getDataAndOtherTxt();
			JTextField unicastsTxt = rxTxSiteSurveyUI.getUnicastsTxt();
			
			Long beacon = txFramesScalarMO.getBrzaccVLAUBeaconsToWireless();
			Long dataAndOther = txFramesScalarMO.getBrzaccVLDataAndOtherMngFramesToWireless();
			Long unicasts = txFramesScalarMO.getBrzaccVLTotalTransmittedUnicasts();
			
			beaconsTxt.setText(beacon.toString());
			dataAndOtherTxt.setText(dataAndOther.toString());
			unicastsTxt.setText(unicasts.toString());
		}
		JTextField totalWirelessFramesTxt = rxTxSiteSurveyUI.getTotalWirelessFramesTxt();

		// The total Tx frames to wireless is written for every basic type, unlike the three values
		// above.
		Long totalWirlessFrames = txFramesScalarMO.getBrzaccVLTotalTxFramesToWireless();
		totalWirelessFramesTxt.setText(totalWirlessFrames.toString());
		
		JTextField droppedFramesTxt = rxTxSiteSurveyUI.getDroppedFramesTxt();
		JTextField underrunTxt = rxTxSiteSurveyUI.getUnderrunTxt();
		JTextField othersWirelessTxEventsTxt = rxTxSiteSurveyUI.getOtherWirelessTxEventsTxt();
		JTextField totalWirelessTxEventsTxt = rxTxSiteSurveyUI.getTotalWirelessTxEventsTxt();
		JTextField txConcatFramesSingleTxt = rxTxSiteSurveyUI.getTxConcatFramesSingleTxt();
		JTextField txConcatFramesDoubleTxt = rxTxSiteSurveyUI.getTxConcatFramesDoubleTxt();
		JTextField txConcatFramesMoreTxt = rxTxSiteSurveyUI.getTxConcatFramesMoreTxt();
		JTextField txConcatFramesTotalTxt = rxTxSiteSurveyUI.getTxConcatFramesTotalTxt();
		JTextField viaHighQueueTxt = rxTxSiteSurveyUI.getViaHighQueueTxt();
		JTextField viaMIdQueueTxt = rxTxSiteSurveyUI.getViaMidQueueTxt();
		JTextField viaLowQueueTxt = rxTxSiteSurveyUI.getViaLowQueueTxt();
		JTextField totalSubmittedFramesTxt = rxTxSiteSurveyUI.getTotalSubmittedFramesTxt();
		JTextField retransmittedFramesTxt = rxTxSiteSurveyUI.getTotalRetransmitFramesTxt();
		JTextField totalDroppedFramesTxt = rxTxSiteSurveyUI.getTotalDroppedFramesTxt();
		JTextField discardedMirCirTxt = rxTxSiteSurveyUI.getInternallyDiscardedTxt();


		Long totalRxFramesFromWireless = wirelessLinkCountersMO.getBrzaccVLTotalRxFramesFromWireless();

		Long receivedBadFrames = wirelessLinkCountersMO.getBrzaccVLRecievedBadFrames();
		Long duplicateFramesDiscarded = wirelessLinkCountersMO.getBrzaccVLNoOfDuplicateFramesDiscarded();
		Long totalReceivedDataFrames = wirelessLinkCountersMO.getBrzaccVLTotalRecievedDataFrames();
		Long phy = rxEventsScalarMO.getBrzaccVLPhyErrors();
		Long crc = rxEventsScalarMO.getBrzaccVLCRCErrors();
		Long overrun = rxEventsScalarMO.getBrzaccVLOverrunEvents();
		Long decrypt = rxEventsScalarMO.getBrzaccVLRxDecryptEvents();
		Long totalRxEvents = rxEventsScalarMO.getBrzaccVLTotalRxEvents();
		Long rxConcatFramesSingle = wirelessLinkCountersMO.getBrzaccVLTotalRxConcatenatedFramesSingle();
		Long rxConcatFramesDouble = wirelessLinkCountersMO.getBrzaccVLTotalRxConcatenatedFramesDouble();
		Long rxConcatFramesMore = wirelessLinkCountersMO.getBrzaccVLTotalRxConcatenatedFramesMore();
		// The total is derived, not read: single 5, double 2 and more 1 give 8. Any null counter
		// throws a NullPointerException when it is unboxed for the sum.
		Long rxConcatFramesTotal = rxConcatFramesSingle + rxConcatFramesDouble + rxConcatFramesMore; 
		

		// Tx stuff
		Long droppedFrames = txEventsScalarMO.getBrzaccVLDroppedFrameEvents();
		Long underrun = txEventsScalarMO.getBrzaccVLUnderrunEvents();
		Long othersTxEvents = txEventsScalarMO.getBrzaccVLOthersTxEvents();
		Long totalTxEvents = txEventsScalarMO.getBrzaccVLTotalTxEvents();
		Long txConcatFramesSingle = txFramesScalarMO.getBrzaccVLTotalTransmittedConcatenatedFramesSingle();
		Long txConcatFramesDouble = txFramesScalarMO.getBrzaccVLTotalTransmittedConcatenatedFramesDouble();
		Long txConcatFramesMore = txFramesScalarMO.getBrzaccVLTotalTransmittedConcatenatedFramesMore();
		// Same derivation for the Tx side, from the Tx frames object rather than the wireless link
		// object.
		Long txConcatFramesTotal = txConcatFramesSingle + txConcatFramesDouble + txConcatFramesMore;
		Long viaHighQueue = dataFramesSubmittedScalarMO.getBrzaccVLFramesSubmittedViaHighQueue();
		Long viaMidQueue = dataFramesSubmittedScalarMO.getBrzaccVLFramesSubmittedViaMidQueue();
		Long viaLowQueue = dataFramesSubmittedScalarMO.getBrzaccVLFramesSubmittedViaLowQueue();
		Long totalSubmittedFrames = dataFramesSubmittedScalarMO.getBrzaccVLTotalNoOfDataFramesSubmitted();
		Long retransmittedFrames = wirelessLinkCountersMO.getBrzaccVLTotalRetransmittedFrames();
		Long totalDroppedFrames = wirelessLinkCountersMO.getBrzaccVLFramesDropped();
		Long discardedCirMir = wirelessLinkCountersMO.getBrzaccVLNoOfInternallyDiscardedMirCir();

		//Received Frames...
		framesFromWirelessTxt.setText(totalRxFramesFromWireless.toString());
		badFragmentsTxt.setText(receivedBadFrames.toString());
		duplicateFramesTxt.setText(duplicateFramesDiscarded.toString());
		dataFramesTxt.setText(totalReceivedDataFrames.toString());

		//Wireless Rx Events...
		phyTxt.setText(phy.toString());
		crcTxt.setText(crc.toString());
		overrunTxt.setText(overrun.toString());
		decryptTxt.setText(decrypt.toString());
		totalWirelessRxEventsTxt.setText(totalRxEvents.toString());

		//Rx Concatenated Frames...
		rxConcatFramesSingleTxt.setText(rxConcatFramesSingle.toString());
		rxConcatFramesDoubleTxt.setText(rxConcatFramesDouble.toString());
		rxConcatFramesMoreTxt.setText(rxConcatFramesMore.toString());
		rxConcatFramesTotalTxt.setText(rxConcatFramesTotal.toString());

		// WirelessTx Events...
		droppedFramesTxt.setText(droppedFrames.toString());
		underrunTxt.setText(underrun.toString());
		othersWirelessTxEventsTxt.setText(othersTxEvents.toString());
		totalWirelessTxEventsTxt.setText(totalTxEvents.toString());

		// Tx concatenated Frames...
		txConcatFramesSingleTxt.setText(txConcatFramesSingle.toString());
		txConcatFramesDoubleTxt.setText(txConcatFramesDouble.toString());
		txConcatFramesMoreTxt.setText(txConcatFramesMore.toString());
		txConcatFramesTotalTxt.setText(txConcatFramesTotal.toString());

		// Additional Transmit Stats...
		viaHighQueueTxt.setText(viaHighQueue.toString());
		viaMIdQueueTxt.setText(viaMidQueue.toString());
		viaLowQueueTxt.setText(viaLowQueue.toString());
		totalSubmittedFramesTxt.setText(totalSubmittedFrames.toString());
		retransmittedFramesTxt.setText(retransmittedFrames.toString());
		totalDroppedFramesTxt.setText(totalDroppedFrames.toString());
		discardedMirCirTxt.setText(discardedCirMir.toString());
	}

	// The returned command carries only the equipment id; callers add the attribute that selects
	// the action.
	private VlSiteSurveyCommands initDeleteCommand() {
		VlEquipment eq = (VlEquipment)getEquipment();
		Long id = eq.getId();

		VlSiteSurveyCommands newDeleteCounters = new VlSiteSurveyCommands();
		newDeleteCounters.setEquipmentId(id);

		return newDeleteCounters;
	}

	private VlSiteSurveyCommands createDeleteAllTrafficCountersCommand() {
		VlSiteSurveyCommands newDeleteTrafficCommand = initDeleteCommand();
		// The only attribute set besides the equipment id, so this command asks only for the
		// traffic counters to be reset.
		newDeleteTrafficCommand.setBrzaccVLResetTrafficCounters(1);
		return newDeleteTrafficCommand;
	}

	// Delegates to resetCounters so the button and the base class share one reset path.
	private void txResetCounterBtnActionPerformed(ActionEvent e) {
		resetCounters();
	}
}
