/*
 * Adapts NetworkCommunitiesPanel to EntityListView. updateList loads entities into the table,
 * addListToMap turns rows back into entities and records the pending saves and deletes in a map,
 * and isChanged asks the panel's controller. close always allows closing, and cleanup does
 * nothing.
 */
package com.melletec.gui.managednetwork;

import com.melletec.gui.EntityListView;
import com.melletec.model.NetworkSNMPCommunity;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class NetworkCommunitiesView implements EntityListView<NetworkSNMPCommunity> {
	/**
	 * Each view owns one panel, created when the view is constructed.
	 */
	private NetworkCommunitiesPanel component = new NetworkCommunitiesPanel();

	@Override
	public JComponent getUI() {
		return component;
	}

	@Override
	public boolean close() {
		return true;
	}

	@Override
	public void cleanup() {

	}

	@Override
	public String getTitle() {
		// A fixed string that is not translated.
		return "NetworkCommunities";
	}

	@Override
	public void updateList(List<NetworkSNMPCommunity> list) {
		EntityManagerTableModel<NetworkSNMPCommunity> tableModel = component.getTableModel();
		FormUtil.stopTableEditing(component.getTable());
		tableModel.clearTable();
		for (NetworkSNMPCommunity community : list) {
			// Same id-as-string row key that the panel's sort uses.
			tableModel.addRow(community, String.valueOf(community.getId()));
		}
	}

	@Override
	public List<NetworkSNMPCommunity> addListToMap(Map<Serializable, Boolean> map) {
		ArrayList<NetworkSNMPCommunity> list = new ArrayList<NetworkSNMPCommunity>();
		EntityManagerTableModel<NetworkSNMPCommunity> model = component.getTableModel();
		FormUtil.stopTableEditing(component.getTable());
		for (int i = 0; i < model.getRowCount(); i++) {
			// Each listed case replaces this value. A state that matches none of them leaves this
			// empty entity in the list.
			NetworkSNMPCommunity entry = new NetworkSNMPCommunity();
			switch (model.getRowState(i)) {
				case SimpleRowTableModel.STATE_UNCHANGED:
					entry = model.getEntity(i);
					break;
				case SimpleRowTableModel.STATE_DELETED:
					entry = model.getEntity(i);
					map.put(entry, true);
					break;
				case SimpleRowTableModel.STATE_NEW:
					// A new row has no entity, so one is built from the cell values in columns 0
					// and 1.
					entry = new NetworkSNMPCommunity();
					entry.setReadCommunity((String) model.getValueAt(i, 0));
					entry.setWriteCommunity((String) model.getValueAt(i, 1));
					map.put(entry, false);
					break;
				case SimpleRowTableModel.STATE_MODIFIED:
					// The model's own entity is updated in place with the edited cell values.
					entry = model.getEntity(i);
					entry.setReadCommunity((String) model.getValueAt(i, 0));
					entry.setWriteCommunity((String) model.getValueAt(i, 1));
					map.put(entry, false);
					break;
			}
			list.add(entry);
		}
		return list;
	}

	@Override
	public boolean isChanged() {
		return component.getController().isChanged();
	}
}
