/*
 * Connects the network-scan results panel to TaskRuntimeStatus updates. The first
 * NetworkScanTaskRuntimeRanges update loads the ranges into the panel. Every other update is cast
 * to NetworkScanTaskRuntimeStatus, and its results are passed to the controller under the status's
 * user id. Ranges must therefore arrive before results for a range, because the controller only
 * knows ranges that setRanges registered.
 */
package com.melletec.tasks.networkscan;

import com.melletec.gui.TaskRuntimeResultsView;
import com.melletec.gui.taskmanager.ClientDataCallback;
import com.melletec.model.IPScanResult;
import com.melletec.model.NetworkScanTask;
import com.melletec.model.NetworkScanTaskRuntimeRanges;
import com.melletec.model.NetworkScanTaskRuntimeStatus;
import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class NetworkScanTaskRuntimeResultsView implements TaskRuntimeResultsView {

    private static final Logger log = Logger.getLogger(NetworkScanTaskRuntimeResultsView.class);

    private NetworkScanTaskRuntimeResultsPanel panel = new NetworkScanTaskRuntimeResultsPanel();

    public NetworkScanTaskRuntimeResultsView() {
    }


    /**
     * Makes ranges load only once; later range updates are ignored.
     */
    private boolean rangesSet = false;

    public void setTask(Task task) {
        // The task is cast and then not used further; a Task that is not a NetworkScanTask throws
        // ClassCastException.
        NetworkScanTask nTask = (NetworkScanTask)task;
    }

    public void updateResults(TaskRuntimeStatus runtime) {

        if (runtime instanceof NetworkScanTaskRuntimeRanges) {
            if (!rangesSet) {
                
                log.debug(" ------------------ CLIENT GOT RANGES");
                
                NetworkScanTaskRuntimeRanges runtimeRanges = (NetworkScanTaskRuntimeRanges)runtime;

                panel.setRanges(runtimeRanges.getRanges());

                rangesSet = true;
            }
        } else {
            // A null update fails the instanceof test and reaches this branch; casting null
            // succeeds, so the null check below is what skips it.
            NetworkScanTaskRuntimeStatus runtimeStatus = (NetworkScanTaskRuntimeStatus) runtime;

            if (runtimeStatus != null) {
                
                log.debug(" [[[[[[ SCANNED ]]]]]  --> " + runtimeStatus.getResults().size());
                
                for (IPScanResult result : runtimeStatus.getResults()) {
                    // Every result in the update is stored in the model of the range with that
                    // user id.
                    panel.getController().setResultForAddress(runtimeStatus.getUserId(), result);
                }
            }
        }
    }

    public JComponent getUI() {
        return panel;
    }

    public boolean close() {
        // Closing is always allowed.
        return true;
    }

    public void cleanup() {
    }

    public String getTitle() {
        return "NetworkScanRuntimeResultsView";
    }

    public void setClientDataCallback(ClientDataCallback callback) {
        // Forwards the callback to the controller, which calls it whenever a registered range is
        // selected.
        this.panel.getController().setCallback(callback);

    }
}
