/*
 * Exposes the ranges panel as an EntityListView: updateList loads entities into the table, and
 * addListToMap turns each table row back into an entity. New and modified rows are rebuilt from
 * cell values, and pending saves and deletes are marked in a caller-supplied map. close always
 * allows closing and cleanup does nothing.
 */
package com.melletec.gui.managednetwork;

import com.melletec.gui.EntityListView;
import com.melletec.model.Location;
import com.melletec.model.NetworkIpAddressRange;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.FormUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class NetworkIpAddressRangesView implements EntityListView<NetworkIpAddressRange>
{
    /**
     * One panel, with its own controller and model, is created per view instance.
     */
    private NetworkIpAddressRangesPanel component = new NetworkIpAddressRangesPanel();

    public JComponent getUI()
    {
        return component;
    }

    public boolean close()
    {
        return true;
    }

    public void cleanup()
    {
    }

    public String getTitle()
    {
        // Returned as a fixed key; no translation happens here.
        return "IpAddressRanges";
    }

    public void updateList(List<NetworkIpAddressRange> list)
    {
        EntityManagerTableModel<NetworkIpAddressRange> tableModel = component.getTableModel();

        // Called first so no cell is being edited while the rows are replaced; addListToMap does
        // the same before reading cell values.
        FormUtil.stopTableEditing(component.getTable());
        tableModel.clearTable();
        for (NetworkIpAddressRange range : list)
            tableModel.addRow(range, String.valueOf(range.getId()));
        // Refreshes button states, since reloading the rows can change the selection.
        component.getController().controlTableButtons();
    }

    /**
     * Map values: true marks a deleted entity, false a new or modified one; unchanged rows are not
     * put in the map. The returned list holds one entity per row in table order, deleted ones
     * included.
     */
    public List<NetworkIpAddressRange> addListToMap(Map<Serializable, Boolean> map)
    {
        EntityManagerTableModel<NetworkIpAddressRange> model = component.getTableModel();

        FormUtil.stopTableEditing(component.getTable());

        ArrayList<NetworkIpAddressRange> list = new ArrayList<NetworkIpAddressRange>();

        for (int i = 0; i < model.getRowCount(); i++)
        {
            // Replaced in each listed case; a row in any other state adds this blank entity to the
            // list.
            NetworkIpAddressRange entry = new NetworkIpAddressRange();
            switch (model.getRowState(i))
            {
                case SimpleRowTableModel.STATE_UNCHANGED:
                {
                    entry = model.getEntity(i);
                    break;
                }
                case SimpleRowTableModel.STATE_DELETED:
                {
                    entry = model.getEntity(i);
                    map.put(entry, true);
                    break;
                }
                case SimpleRowTableModel.STATE_NEW:
                {
                    // New rows have no entity behind them, so one is built from the cell values.
                    entry = new NetworkIpAddressRange();
                    setValuesForEntry(i, entry);
                    map.put(entry, false);
                    break;
                }
                case SimpleRowTableModel.STATE_MODIFIED:
                {
                    // Modified rows copy the cell values onto the existing entity, so it keeps its
                    // identity and id.
                    entry = model.getEntity(i);
                    setValuesForEntry(i, entry);
                    map.put(entry, false);
                    break;
                }
            }
            list.add(entry);
        }

        return list;
    }

    /**
     * Reads cells in the panel's column order; each cast throws ClassCastException if a cell holds
     * a different type.
     */
    private void setValuesForEntry(int row, NetworkIpAddressRange entry)
    {
        EntityManagerTableModel<NetworkIpAddressRange> model = component.getTableModel();

        int col = 0;
        entry.setType((Integer)model.getValueAt(row, col++));
        entry.setStartIp((String)model.getValueAt(row, col++));
        entry.setEndIp((String)model.getValueAt(row, col++));
        entry.setEnableDiscovery((Boolean)model.getValueAt(row, col++));
        entry.setEnableAutoDiscovery((Boolean)model.getValueAt(row, col++));
        entry.setReadCommunity((String)model.getValueAt(row, col++));
        entry.setWriteCommunity((String)model.getValueAt(row, col++));
        entry.setLocation((Location)model.getValueAt(row, col++));
    }

    public boolean isEmpty()
    {
        return component.getController().isEmpty();
    }

    public boolean isChanged()
    {
        return component.getController().isChanged();
    }
}
