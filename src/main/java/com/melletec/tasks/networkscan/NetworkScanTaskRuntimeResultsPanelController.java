/*
 * Keeps one RangeScanTaskRuntimeResultsTableModel per range id and installs the selected range's
 * model in the panel's details table. It also reports the selected id to a ClientDataCallback.
 * Scan results are routed by id to the matching model, so addRange must have been called for an id
 * before results for it arrive.
 */
package com.melletec.tasks.networkscan;

import com.melletec.gui.taskmanager.ClientDataCallback;
import com.melletec.model.IPScanResult;
import com.melletec.model.NetworkIpAddressRange;
import com.melletec.tasks.singlerangescan.RangeScanTaskRuntimeResultsTableModel;
import com.melletec.util.IpAddressRange;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**

 * Contains the single-range model lookup logic.

 * Uses the NIAR id as the unique key

 */
public class NetworkScanTaskRuntimeResultsPanelController {


    private static final Logger log = Logger.getLogger(NetworkScanTaskRuntimeResultsPanelController.class);

    private NetworkScanTaskRuntimeResultsPanel panel;

    private Map<Long, RangeScanTaskRuntimeResultsTableModel> modelMap;

    private ClientDataCallback callback;

    public NetworkScanTaskRuntimeResultsPanelController(NetworkScanTaskRuntimeResultsPanel panel) {
        this.panel = panel;
        modelMap = new HashMap<Long, RangeScanTaskRuntimeResultsTableModel>();
    }


    public void addRange(long id, IpAddressRange ipRange) {
        // Adding an id that is already present replaces its model, which discards any results
        // stored so far.
        modelMap.put(id, new RangeScanTaskRuntimeResultsTableModel(ipRange));
    }

    public void setActiveDetailsPanel() {
        int row = panel.getTableRanges().getSelectedRow();
        // A row of -1 means nothing is selected, and then nothing changes.
        if (row >= 0) {
            long id = panel.getRangesTableModel().getEntity(row).getId();
            if (modelMap.get(id) != null) {
                panel.getTableDetails().setModel(modelMap.get(id));
                // pass the selected range id to the client data callback
                Integer userId = new Long(id).intValue();
                log.info("SELECTED RANGE WITH ID " + userId );
                // setCallback must have been called before a registered range is selected, because
                // callback is used here without a null check.
                callback.setClientDataValue(userId);
            } else {
                log.warn("RANGE " + panel.getRangesTableModel().getEntity(row).getStartIp() + " .. " + panel.getRangesTableModel().getEntity(row).getEndIp()
                        + " WAS NOT ADDED IN THE MAP ?????");
            }
        }
    }

    public void setResultForAddress(Integer userId, IPScanResult result) {
        // The Integer is widened back to a long key; an id with no registered model throws
        // NullPointerException.
        this.modelMap.get(userId.longValue()).setResultForAddress(result);
    }

    public void setCallback(ClientDataCallback callback) {
        this.callback = callback;
    }
}
