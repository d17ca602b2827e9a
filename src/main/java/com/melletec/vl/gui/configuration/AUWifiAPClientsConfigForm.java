/*
 * Shows the wireless AP clients known to an AU as a read-only table, and lets the user open either
 * a client's Wi² AP or its associated SU. The platform calls getManagedObjectRequests to ask for
 * every VlAUNewAdbEntry, then fillUI to pass them back, and fillWi2ApClientsTable turns them into
 * table rows. Listeners attached in initUIComponent read the selected row and route to
 * performOpenAP or performOpenSU. Both buttons are enabled only when a row is selected and the
 * user holds the configure-equipment permission.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.security.Security;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.PlatformConfiguration;
import com.melletec.vl.gui.task.OpenConfigWindowHelper;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AUWifiAPClientsConfigForm extends UnifiedMOsConfigForm<AUWifiAPClientsPanel> {
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(AUWifiAPClientsConfigForm.class);
	private static final String CRAFT_OPENING_ASSOCIATED_SU = i18n.translateString("CraftOpeningAssociatedSU");
	private static final String CRAFT_ERROR_OPENING_ASSOCIATED_SU = i18n.translateString("CraftErrorOpeningAssociatedSU");
	private static final int AP_IP_COL = 1;
	private static final int NO_COL = 0;
	private static final String NO_WI2AP_CLIENT = "0.0.0.0";
	private static final int SU_IP_ADDRESS_COL = 2;
	private static final int SU_MAC_ADDRESS_COL = 3;
	private static final int SU_MAC_COL = 3;
	private static final int WI_2_AP_IP_ADDRESS_COL = 1;

	@Override
	public boolean canApply() {
		// Returns false so nothing in this form is ever written back to the equipment.
		return false;
	}

	@Override
	public void fillUI(List<Object> managedObjects) {
		@SuppressWarnings("unchecked")
		UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMo = (UnifiedMOSupport<VlAUNewAdbEntry>) managedObjects.get(0);
		Collection<VlAUNewAdbEntry> auNewAdbInstances = auNewAdbEntryMo.getInstances();
		AUWifiAPClientsPanel auWifiApClientsUI = getUI();
		fillWi2ApClientsTable(auWifiApClientsUI, auNewAdbInstances);
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.au_wifi_ap_client";
	}

	@Override
	protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
		List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
		// The "*" requests every VlAUNewAdbEntry instance rather than one keyed row, and fillUI
		// reads the result back from index 0.
		moRequests.add(0, ctx.createRequest("BS", VlAUNewAdbEntry.class, "*"));
		return moRequests;
	}

	@SuppressWarnings("serial")
	@Override
	protected AUWifiAPClientsPanel initUIComponent() {
		final AUWifiAPClientsPanel auWifiApClientsUI = new AUWifiAPClientsPanel();
		JButton openSUBtn = auWifiApClientsUI.getOpenSUBtn();
		JButton openAPBtn = auWifiApClientsUI.getOpenAPBtn();
		JTable wifiAPTbl = auWifiApClientsUI.getWifiAPTbl();
		ListSelectionModel selectionModel = wifiAPTbl.getSelectionModel();
		openSUBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				performOpenSU(auWifiApClientsUI);
			}
		});
		openAPBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				performOpenAP(auWifiApClientsUI);
			}
		});
		wifiAPTbl.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double-click is a shortcut for the Open SU button, so it is gated by the same
				// permission.
				if (2 == e.getClickCount() && isPermission()) {
					performOpenSU(auWifiApClientsUI);
				}
			}
		});
		selectionModel.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				JButton openAPBtn = auWifiApClientsUI.getOpenAPBtn();
				JButton openSUBtn = auWifiApClientsUI.getOpenSUBtn();
				openAPBtn.setEnabled(isPermission());
				openSUBtn.setEnabled(isPermission());
			}
		});
		return auWifiApClientsUI;
	}

	/**
	 * Rebuilds the table from scratch on each fill. Only entries that have a Wi² AP address are
	 * shown, and the row counter advances only for kept entries.
	 */
	private void fillWi2ApClientsTable(AUWifiAPClientsPanel auWifiApClientsUI, Collection<VlAUNewAdbEntry> auNewAdbInstances) {
		JTable wifiAPTbl = auWifiApClientsUI.getWifiAPTbl();
		JButton openAPBtn = auWifiApClientsUI.getOpenAPBtn();
		JButton openSUBtn = auWifiApClientsUI.getOpenSUBtn();
		SimpleRowTableModel wifiAPTblModel = (SimpleRowTableModel) wifiAPTbl.getModel();
		wifiAPTblModel.clearTable();
		int row = 0;
		for (VlAUNewAdbEntry auNewAdbInstance : auNewAdbInstances) {
			String wi2ApIpAddress = auNewAdbInstance.getBrzaccVLNewAdbWIIApIPaddress();
			String suIpAddress = auNewAdbInstance.getBrzaccVLNewAdbIPaddress();
			String suMacAddress = auNewAdbInstance.getBrzaccVLNewAdbMacAddress();
			if (!NO_WI2AP_CLIENT.equals(wi2ApIpAddress)) {
				String rowKey = auNewAdbInstance.getRowKey();
				wifiAPTblModel.addNewRow(rowKey, true);
				wifiAPTblModel.setInitialValueAt(row + 1, row, NO_COL);
				wifiAPTblModel.setInitialValueAt(wi2ApIpAddress, row, WI_2_AP_IP_ADDRESS_COL);
				wifiAPTblModel.setInitialValueAt(suIpAddress, row, SU_IP_ADDRESS_COL);
				// The MAC is stored with "-" separators, and getNewAdbEntry converts it back to
				// ":" before looking the entry up.
				wifiAPTblModel.setInitialValueAt(VlGUIUtil.convertMacAddress(suMacAddress, "-"), row, SU_MAC_COL);
				row++;
			}
		}
		if (wifiAPTbl.getSelectionModel().isSelectionEmpty()) {
			openAPBtn.setEnabled(false);
			openSUBtn.setEnabled(false);
		}
	}

	/**
	 * Finds the cached entry whose key is the ":"-separated form of the MAC shown in the table.
	 * The result can be absent if the MAC has no matching instance.
	 */
	private VlAUNewAdbEntry getNewAdbEntry(String unformattedMacAddress) {
		@SuppressWarnings("unchecked")
		UnifiedMOSupport<VlAUNewAdbEntry> auNewAdbEntryMO = (UnifiedMOSupport<VlAUNewAdbEntry>) managedObjects.get(NO_COL);
		String macAddr = VlGUIUtil.convertMacAddress(unformattedMacAddress, ":");
		VlAUNewAdbEntry auAdbInstance = auNewAdbEntryMO.findInstance(macAddr);
		return auAdbInstance;
	}

	private Boolean isPermission() {
		Boolean isPermission = false;
		// The permission string and action must match what the security service grants for
		// equipment configuration.
		if (Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "execute")) {
			isPermission = true;
		}
		return isPermission;
	}

	private void performOpenAP(AUWifiAPClientsPanel auWifiApClientsUI) {
		JTable wifiAPTbl = auWifiApClientsUI.getWifiAPTbl();
		Integer selRow = wifiAPTbl.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, so the emptiness check must come
		// before getValueAt.
		if (!wifiAPTbl.getSelectionModel().isSelectionEmpty()) {
			String wi2ApIpAddress = (String) wifiAPTbl.getValueAt(selRow, AP_IP_COL);
			VlGUIUtil.performCutThrough(wi2ApIpAddress);
		}
	}

	private void performOpenSU(AUWifiAPClientsPanel auWifiAPClientsUI) {
		JTable wifiAPTbl = auWifiAPClientsUI.getWifiAPTbl();
		Integer selRow = wifiAPTbl.getSelectedRow();
		if (!wifiAPTbl.getSelectionModel().isSelectionEmpty()) {
			final String suMacAddress = (String) wifiAPTbl.getValueAt(selRow, SU_MAC_ADDRESS_COL);
			final VlAU au = (VlAU) getContext().getEquipment();
			// On a local platform, the SU equipment object is created or updated from the AU's ADB
			// entry in the background before its window opens. Otherwise the configuration is
			// opened directly by MAC.
			if (PlatformConfiguration.isLocalPlatform()) {
				Callable<VlEquipment> producer = new Callable<VlEquipment>() {
					@Override
					public VlEquipment call() throws Exception {
						VlAUNewAdbEntry newAdbEntry = getNewAdbEntry(suMacAddress);
						VlSU newEq = (VlSU) VlEquipmentUtil.createOrUpdateVlEquipment(newAdbEntry, au, VlSU.class);
						return newEq;
					}
				};
				OpenConfigWindowHelper openHelper = new OpenConfigWindowHelper(producer, getUI(), CRAFT_OPENING_ASSOCIATED_SU, CRAFT_ERROR_OPENING_ASSOCIATED_SU);
				JComponent openBtn = getUI().getOpenSUBtn();
				// The Open SU button stays disabled while the helper runs, which prevents a second
				// concurrent open.
				openHelper.setComponentDisabledWhileWaiting(openBtn);
				openHelper.execute();
			} else {
				VlGUIUtil.openConfigurationByMAC(suMacAddress);
			}
		}
	}

   /**
    * Returns true so the form's data is reloaded whenever it is shown again.
    */
   public boolean forceRefresh() {
        return true;
    }
	
}
