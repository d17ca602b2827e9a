/*
 * Edits the timeout and retry count of a NetworkScanTask through a NetworkScanTaskPanel, which
 * getUI returns as the editor's component. fillUI copies the entity's values into the panel's
 * spinners, and configureEntity copies them back and then returns the list from validate, which
 * here is a new empty list. The entity holds the timeout in milliseconds and the spinner holds it
 * in seconds, so both directions convert by 1000.
 */
package com.melletec.tasks.networkscan;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.model.NetworkScanTask;
import com.melletec.model.Task;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public class NetworkScanTaskView extends AbstractBindedEditorView<Task>
{
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(NetworkScanTaskView.class);
    
    NetworkScanTaskPanel panel = new NetworkScanTaskPanel();
    
    
    public NetworkScanTaskView() {}
    
    @Override
    public void fillUI(Task t)
    {
        NetworkScanTask task = (NetworkScanTask) t;
        // Integer division drops the remainder: a stored 15500 ms shows as 15.
        panel.getSpnrTimeout().setValue( task.getTimeout() / 1000L);
        panel.getSprnRetries().setValue( task.getRetries() );
    }
    
    /**
     * Takes the content of the component and inserts it into the entity
     */
    @Override
    public List<InvalidValue> configureEntity(Task t)
    {
        NetworkScanTask task = (NetworkScanTask) t;
       
        // Converts seconds back to milliseconds, so 15 becomes 15000. Reading the value through
        // Number accepts any numeric spinner model.
        task.setTimeout( 1000 * ((Number) panel.getSpnrTimeout().getValue()).longValue());
        // The retries spinner must hold an Integer, or this cast throws.
        task.setRetries((Integer) panel.getSprnRetries().getValue());
        
        return validate();
    }
    
    public List<InvalidValue> validate() {
        return new ArrayList<InvalidValue>();
    }
    
    public JComponent getUI()
    {
        return panel;
    }
    
    
    public boolean close()
    {
        return true;
    }
    
    public String getTitle()
    {
        return i18n.translateString("NetworkScanTask");
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic()
    {
        return "melletec.help.tasks.networkscan";
    }

}
