/*
 * Shows live results of a single-range scan. setTask takes the task's address range and has the
 * panel build one table row per address, and each updateResults call writes the results from a
 * SingleRangeScanTaskRuntimeStatus into those rows. setTask must run before updateResults, since
 * the panel's table model exists only after its range is set.
 */
package com.melletec.tasks.singlerangescan;

import com.melletec.gui.TaskRuntimeResultsView;
import com.melletec.gui.taskmanager.ClientDataCallback;
import com.melletec.model.IPScanResult;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.model.SingleRangeScanTaskRuntimeStatus;
import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.util.IpAddressRange;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class SingleRangeScanTaskRuntimeResultsView implements TaskRuntimeResultsView
{
    private static final Logger log = Logger.getLogger(SingleRangeScanTaskRuntimeResultsView.class);
    private SingleRangeScanTaskRuntimeResultsPanel panel = new SingleRangeScanTaskRuntimeResultsPanel();
    private ClientDataCallback callback;
    
    public SingleRangeScanTaskRuntimeResultsView()
    {
        
    }
    
    public void setTask(Task task)
    {
        // The task must be a SingleRangeScanTask, or the cast throws.
        SingleRangeScanTask sTask = (SingleRangeScanTask) task;

        IpAddressRange range = sTask.getRange();
        
        panel.setRange(range);
    }
    
    public void updateResults(TaskRuntimeStatus runtime)
    {
        // The status must be a SingleRangeScanTaskRuntimeStatus. A result for an address that
        // already has one overwrites that row's result text.
        SingleRangeScanTaskRuntimeStatus runtimeStatus = (SingleRangeScanTaskRuntimeStatus) runtime;
        log.info(" [[[[[[ SCANNED ]]]]]  --> " + runtimeStatus.getResults().size());
        for (IPScanResult result : runtimeStatus.getResults()) {
            panel.getTableModel().setResultForAddress(result);
        }
    }
    
    public JComponent getUI()
    {
        return panel;
    }
    
    public boolean close()
    {
        return false;
    }
    
    public void cleanup()
    {
        
    }
    
    public String getTitle()
    {
        return "RuntimeResultsViewer";
    }
    
    public void setClientDataCallback(ClientDataCallback callback)
    {   
        this.callback = callback;
    }
    

}
