/*
 * Shows gateway status read-only. getManagedObjectRequests asks "BS" for the scalar instance "0"
 * and for every gateway entry ("*"). fillUI receives the results in that same order, writes the
 * scalar's active call count into the text field and adds one table row per gateway entry.
 * Selecting a row enables the open button. Both that button and a click on the table pass the
 * selected row's IP column to VlGUIUtil.performCutThrough.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlDrapGatewayEntry;
import com.melletec.vl.mo.VlDrapScalar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AUGatewaysConfigForm extends UnifiedMOsConfigForm<AUGatewaysPanel> {

	/**
	 * Column indexes into the gateways table. They follow the header order no, IP, type, calls
	 * used in AUGatewaysPanel, so reordering those headers means changing these too.
	 */
	private static final int NO_OF_CALLS_COL = 3;

	private static final int TYPE_COL = 2;

	private static final int IP_COL = 1;

	private static final int NO_COL = 0;

	@Override
	@SuppressWarnings("unchecked")
	public void fillUI(List<Object> managedObjects) {
		// Indexes 0 and 1 rely on the order in which getManagedObjectRequests adds its two
		// requests; changing one side alone makes these casts mismatch the data.
		UnifiedMOSupport<VlDrapScalar> drapScalarMO = (UnifiedMOSupport<VlDrapScalar>) managedObjects.get(0);
		UnifiedMOSupport<VlDrapGatewayEntry> drapGatewayEntryMO = (UnifiedMOSupport<VlDrapGatewayEntry>) managedObjects.get(1);
		VlDrapScalar drapScalarInstance = drapScalarMO.findInstance("0");

		Collection<VlDrapGatewayEntry> drapGatewayinstances = drapGatewayEntryMO.getInstances();

		AUGatewaysPanel auGatewaysUI = getUI();

		fillGeneral(auGatewaysUI, drapScalarInstance);
		fillGatewaysTable(auGatewaysUI, drapGatewayinstances);

	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.au_gateways";
	}

	/**
	 * Every field in the panel is read-only, so the form reports nothing to apply.
	 */
	@Override
	public boolean canApply() {
		return false;
	}

	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(2);
		// Index 0 is the single scalar instance "0" and index 1 is every gateway row via "*".
		// fillUI reads them back by these positions.
		moRequests.add(0, ctx.createRequest("BS", VlDrapScalar.class, "0"));
		moRequests.add(1, ctx.createRequest("BS", VlDrapGatewayEntry.class, "*"));

		return moRequests;
	}

	@Override
	protected AUGatewaysPanel initUIComponent() {
		final AUGatewaysPanel auGatewaysUI = new AUGatewaysPanel();

		JButton openBtn = auGatewaysUI.getOpenBtn();
		JTable gatewaysTbl = auGatewaysUI.getGatewaysTbl();

		ListSelectionModel selectionModel = gatewaysTbl.getSelectionModel();
		// Any selection change enables the button; fillGatewaysTable disables it again when a
		// refill leaves nothing selected.
		selectionModel.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				auGatewaysUI.getOpenBtn().setEnabled(true);
			}
		});

		openBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				performWebCutThrough(auGatewaysUI);
			}
		});

		// No click count is checked, so a single click on a row opens it as well. A click with no
		// selection does nothing because performWebCutThrough checks for one.
		gatewaysTbl.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				performWebCutThrough(auGatewaysUI);
			}
		});
		return auGatewaysUI;
	}

	private void performWebCutThrough(final AUGatewaysPanel auGatewaysUI) {
		JTable gatewaysTbl = auGatewaysUI.getGatewaysTbl();
		// getSelectedRow returns -1 when nothing is selected; the emptiness check below keeps that
		// -1 away from getValueAt.
		Integer selRow = gatewaysTbl.getSelectedRow();
		if (!gatewaysTbl.getSelectionModel().isSelectionEmpty()) {
			// The cast holds because fillGatewaysTable stores the String from
			// getBrzaccVLDrapGatewayIP in IP_COL.
			String ipAddress = (String) gatewaysTbl.getValueAt(selRow, IP_COL);
			VlGUIUtil.performCutThrough(ipAddress);
		}

	}

	private void fillGeneral(final AUGatewaysPanel auGatewaysUI, VlDrapScalar drapScalarInstance) {
		JTextField nbOfActiveVoiceCallsTxt = auGatewaysUI.getNbOfActiveVoiceCallsTxt();
		Integer nbOfActiveVoiceCalss = drapScalarInstance.getBrzaccVLDrapNoOfActiveVoiceCalls();
		nbOfActiveVoiceCallsTxt.setText(Integer.toString(nbOfActiveVoiceCalss));
	}

	private void fillGatewaysTable(final AUGatewaysPanel auGatewaysUI, Collection<VlDrapGatewayEntry> drapGatewayInstances) {
		JTable gatewaysTbl = auGatewaysUI.getGatewaysTbl();
		JButton openBtn = auGatewaysUI.getOpenBtn();
		// This cast depends on AUGatewaysPanel.postGatewaysTable having set the table up with a
		// SimpleRowTableModel.
		SimpleRowTableModel gatewaysModel = (SimpleRowTableModel) gatewaysTbl.getModel();
		gatewaysModel.clearTable();

		// Counts entries added so far, so the third entry's values go to row 2 in every column.
		int row = 0;
		for (VlDrapGatewayEntry drapGatewayInstance : drapGatewayInstances) {
			String rowKey = drapGatewayInstance.getRowKey();
			gatewaysModel.addNewRow(rowKey, true);
			Integer gatewayIdx = drapGatewayInstance.getBrzaccVLDrapGatewayIndex();
			String gatewayIP = drapGatewayInstance.getBrzaccVLDrapGatewayIP();
			Integer gatewayType = drapGatewayInstance.getBrzaccVLDrapGatewayType();
			Integer noOfActiveVoiceCalls = drapGatewayInstance.getBrzaccVLDrapGatewayNoOfActiveVoiceCalls();
			gatewaysModel.setInitialValueAt(gatewayIdx, row, NO_COL);
			gatewaysModel.setInitialValueAt(gatewayIP, row, IP_COL);
			// The numeric type becomes a key through toStringBrzaccVLDrapGatewayType and is then
			// translated with the panel's shared Internationalizer, so the column shows text
			// rather than the number.
			gatewaysModel.setInitialValueAt(AUGatewaysPanel.i18n.translateString(VlDrapGatewayEntry
					.toStringBrzaccVLDrapGatewayType((gatewayType))), row, TYPE_COL);
			gatewaysModel.setInitialValueAt(noOfActiveVoiceCalls, row, NO_OF_CALLS_COL);
			row++;
		}
		// Only disables. If a selection survives the refill, the button keeps its current state.
		if (gatewaysTbl.getSelectionModel().isSelectionEmpty()) {
			openBtn.setEnabled(false);
		}
	}

	@Override
	public boolean forceRefresh() {
		return true;
	}

}
