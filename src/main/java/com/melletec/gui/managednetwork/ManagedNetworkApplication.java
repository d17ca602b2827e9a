package com.melletec.gui.managednetwork;

import com.melletec.gui.ExceptionUtil;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.model.EditorContainer;
import com.melletec.model.NetworkIpAddressRange;
import com.melletec.model.NetworkSNMPCommunity;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.util.FormUtil;
import com.melletec.util.MessageBox;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

/**
 * The managed network screen: tabs with the IP address ranges and the SNMP communities of the
 * managed network. Apply saves the added and changed rows and deletes the marked ones; Refresh
 * reloads both lists. IP address ranges are exported to and imported from .nar files, one range
 * a line: type;start;end;discovery;autoDiscovery;readCommunity;writeCommunity.
 */
public class ManagedNetworkApplication implements View, EditorContainer {

	private static final Logger log = Logger.getLogger(ManagedNetworkApplication.class);
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(ManagedNetworkApplication.class);
	private static final String SEPARATOR = ";";

	/** The screen last shown, which import and export work on. */
	private static ManagedNetworkApplication current;

	private GenericTabbedPanel panel;
	private NetworkIpAddressRangesView rangesView = new NetworkIpAddressRangesView();
	private NetworkCommunitiesView communitiesView = new NetworkCommunitiesView();

	public ManagedNetworkApplication() {
		panel = new GenericTabbedPanel(this);
		panel.addTab(rangesView.getTitle(), rangesView.getUI());
		panel.addTab(communitiesView.getTitle(), communitiesView.getUI());
		i18n.getSwingInternationalizer().translateComponent(panel);
		// A screen made by a second click on the menu item, while the tab is open, is never shown.
		panel.addHierarchyListener(e -> { if (panel.isShowing()) current = this; });
		load();
	}

	private void load() {
		try {
			rangesView.updateList(ServiceRegistry.getEntityManagerService().retrieveAll(NetworkIpAddressRange.class));
			communitiesView.updateList(ServiceRegistry.getEntityManagerService().retrieveAll(NetworkSNMPCommunity.class));
		} catch (RuntimeException e) {
			log.error("Cannot load the managed network", e);
			MessageBox.Error.quickShow(panel, i18n.translateString("LoadError", ExceptionUtil.getMessage(e)));
		}
	}

	public void okActionPerformed() {
		Map<Serializable, Boolean> changes = new HashMap<Serializable, Boolean>();
		rangesView.addListToMap(changes);
		communitiesView.addListToMap(changes);
		try {
			ServiceRegistry.getEntityManagerService().saveOrDeleteAll(changes);
		} catch (Exception e) {
			log.error("Cannot save the managed network", e);
			MessageBox.Error.quickShow(panel, i18n.translateString("SaveError", ExceptionUtil.getMessage(e)));
			return;
		}
		load();
	}

	public void cancelActionPerformed() {
		load();
	}

	public JComponent getUI() {
		return panel;
	}

	public boolean close() {
		return true;
	}

	public void cleanup() {
		if (current == this) {
			current = null;
		}
	}

	public String getTitle() {
		return i18n.translateString("ManagedNetwork");
	}

	/**
	 * Adds the ranges of a .nar file's text as new rows of the open screen's range table.
	 */
	public static void importData(String content) {
		if (current == null) {
			return;
		}
		NetworkIpAddressRangesPanel rangesPanel = (NetworkIpAddressRangesPanel) current.rangesView.getUI();
		EntityManagerTableModel<NetworkIpAddressRange> model = rangesPanel.getTableModel();
		FormUtil.stopTableEditing(rangesPanel.getTable());
		for (String line : content.split("\r?\n")) {
			if (line.trim().length() == 0) {
				continue;
			}
			String[] fields = line.split(SEPARATOR, -1);
			if (fields.length < 7) {
				MessageBox.Error.quickShow(rangesPanel, i18n.translateString("ImportLineError", line));
				return;
			}
			int row = model.addNewRow(null, false);
			int col = 0;
			try {
				model.setValueAt(Integer.valueOf(fields[0].trim()), row, col++);
			} catch (NumberFormatException e) {
				model.removeRow(row);
				MessageBox.Error.quickShow(rangesPanel, i18n.translateString("ImportLineError", line));
				return;
			}
			model.setValueAt(fields[1].trim(), row, col++);
			model.setValueAt(fields[2].trim(), row, col++);
			model.setValueAt(Boolean.valueOf(fields[3].trim()), row, col++);
			model.setValueAt(Boolean.valueOf(fields[4].trim()), row, col++);
			model.setValueAt(fields[5], row, col++);
			model.setValueAt(fields[6], row, col++);
		}
		int last = model.getRowCount() - 1;
		if (last >= 0) {
			rangesPanel.getTable().setRowSelectionInterval(last, last);
			rangesPanel.getTable().scrollRectToVisible(rangesPanel.getTable().getCellRect(last, 0, true));
		}
	}

	/**
	 * Writes the selected rows of the open screen's range table to a .nar file the user picks.
	 */
	public static void exportToFile() {
		if (current == null) {
			return;
		}
		NetworkIpAddressRangesPanel rangesPanel = (NetworkIpAddressRangesPanel) current.rangesView.getUI();
		EntityManagerTableModel<NetworkIpAddressRange> model = rangesPanel.getTableModel();
		FormUtil.stopTableEditing(rangesPanel.getTable());
		JFileChooser chooser = new JFileChooser();
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setMultiSelectionEnabled(false);
		chooser.setFileFilter(new PrivateFileFilter());
		if (chooser.showSaveDialog(rangesPanel) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		if (!file.getName().toLowerCase().endsWith("." + NetworkIpAddressRange.FILE_EXTENSION)) {
			file = new File(file.getAbsolutePath() + "." + NetworkIpAddressRange.FILE_EXTENSION);
		}
		StringBuilder content = new StringBuilder();
		for (int row : rangesPanel.getTable().getSelectedRows()) {
			for (int col = 0; col < 7; col++) {
				Object value = model.getValueAt(row, col);
				content.append(col > 0 ? SEPARATOR : "").append(value == null ? "" : value);
			}
			content.append('\n');
		}
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(content.toString());
		} catch (IOException e) {
			log.debug("", e);
			MessageBox.Error.quickShow(rangesPanel, i18n.translateString("IOError", ExceptionUtil.getMessage(e)));
		}
	}

	/**
	 * Accepts folders and managed network range files (.nar).
	 */
	public static class PrivateFileFilter extends FileFilter {

		public boolean accept(File file) {
			return file.isDirectory()
				|| file.getName().toLowerCase().endsWith("." + NetworkIpAddressRange.FILE_EXTENSION);
		}

		public String getDescription() {
			return i18n.translateString("ManagedNetworkFiles", "*." + NetworkIpAddressRange.FILE_EXTENSION);
		}
	}
}
