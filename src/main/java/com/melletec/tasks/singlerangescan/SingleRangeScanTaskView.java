/*
 * Editor view for a single-range scan task. fillUI copies a SingleRangeScanTask into the shared
 * SingleRangeScanTaskPanel, and configureEntity copies the panel back into the task, then calls
 * the superclass. getBinders maps text fields and spinners to entity properties by component name.
 * The panel shows the timeout in seconds while the entity ends up in milliseconds, so both
 * directions convert. SNMP community pairs are rows of the panel's table, with the read community
 * in column 0 and the write community in column 1.
 */
package com.melletec.tasks.singlerangescan;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.model.Contact;
import com.melletec.model.Location;
import com.melletec.model.SNMPAgentAuthentication;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.model.Task;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public class SingleRangeScanTaskView extends AbstractBindedEditorView<Task> {
	
	private static final Internationalizer i18n = 
		Internationalizer.getInternationalizer(SingleRangeScanTaskView.class);

	/**
	 * Creates a new instance of SingleRangeScanTaskView
	 */
	public SingleRangeScanTaskView() {
		
	}
	
	/**
	 * This single panel is the component that getUI returns and that both fillUI and
	 * configureEntity read and write.
	 */
	private SingleRangeScanTaskPanel panel = new SingleRangeScanTaskPanel();

	/**
	 * Returns a new empty list on every call.
	 */
	public List<InvalidValue> validate() {
		
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
		
		return invalidValues;
	}

	
	@Override
	public List<Binder> getBinders() 
	{		
		ArrayList<Binder> binders = new ArrayList<Binder>();
		// Each binding pairs a component name on getUI() with an entity property and a translated
		// label; rangeEnd is bound to the field named for the subnet mask.
		binders.add(new DefaultBinder(getUI(),entity).
				add(new JTextFieldBinding("txtName","name",i18n.translateString("Name"))).
				add(new JTextFieldBinding("txtRangeStart","rangeStart",i18n.translateString("RangeStart"))).
				add(new JTextFieldBinding("txtRangeEndSubnetMask","rangeEnd",i18n.translateString("RangeEndSubnetMask"))).
				add(new JSpinnerBinding("spnrRetries","retries",i18n.translateString("Retries"))).
				add(new JSpinnerBinding("spnrTimeout","timeout",i18n.translateString("Timeout")))
			);
		return binders;
	}
	
	

	@Override
	public void fillUI(Task task) {
		
		// Any Task other than a SingleRangeScanTask fails here with a ClassCastException.
		final SingleRangeScanTask temp = (SingleRangeScanTask)task;
		
		
		// The else belongs to the inner if. A null range type leaves the combo selection as it is,
		// 1 selects the literal-range entry, and any other value selects the subnet-mask entry.
		if(temp.getRangeType() != null)
		if(temp.getRangeType().intValue() == 1)
		{
			panel.getComboRangeType().setSelectedIndex(RANGE_LITERAL_INDEX);
		}
		else
		{
			panel.getComboRangeType().setSelectedIndex(SUBNETMASK_INDEX);
		}
		
		panel.getSelectorLocation().setValue(temp.getLocation());
		panel.getSelectorContact().setValue(temp.getContact());				
		
		// Retries
		if(temp.getRetries() != null)
		{
			panel.getSpnrRetries().setValue(temp.getRetries());
		}
		
		// Timeout
		// The value on the GUI is in seconds
		if(temp.getTimeout() != null)
		{
			// Converts stored milliseconds to spinner seconds; for example, 5000 shows as 5.
			panel.getSpnrTimeout().setValue(temp.getTimeout() / 1000L);
		}		
		
		// SNMP community pairs.
		final List<SNMPAgentAuthentication> communities = temp.getCommunities();
		// Cleared first so rows from a previously shown task don't remain; a null list leaves the
		// table empty.
		panel.getTableModel().clearTable();
		
		if(communities != null){
			int i = 0;
			for(final SNMPAgentAuthentication auth : communities) {
				panel.getTableModel().addNewRow(null, false);
				// The row index i advances only after both cells are set, so table row i matches
				// list element i.
				panel.getTableModel().setInitialValueAt(
					auth.getReadCommunity(), i, 0);
				panel.getTableModel().setInitialValueAt(
					auth.getWriteCommunity(), i++, 1);							
			}			
		}
		
	}

	@Override
	public List<InvalidValue> configureEntity(Task task) {
		
		// Stop editing all tables to kick off the change events.
		FormUtil.stopTableEditing(panel.getTable());		
		
		final SingleRangeScanTask temp = (SingleRangeScanTask)task;
		temp.setName(panel.getTxtName().getText());		
		
		temp.setRangeStart(panel.getTxtRangeStart().getText());
		temp.setRangeEnd(panel.getTxtRangeEndSubnetMask().getText());
		// The stored range type is the Integer value of the selected ComboItem.
		temp.setRangeType((Integer)((ComboItem)panel.getComboRangeType().getSelectedItem()).getValue());
		// Retries
		Number retries = (Number)panel.getSpnrRetries().getValue();
		temp.setRetries(retries.intValue());
		
		// Timeout
		// The value on the GUI is in seconds
		Number timeoutV = (Number)panel.getSpnrTimeout().getValue();
		long timeoutInSeconds = timeoutV.longValue();
		
		// Seconds stay in the entity while super.configureEntity runs; for example, a spinner
		// value of 5 is 5 during that call and 5000 afterwards.
		temp.setTimeout(timeoutInSeconds);
		
		// SNMP community pairs.
		final List<SNMPAgentAuthentication> communities = 
			new ArrayList<SNMPAgentAuthentication>();
		// Rebuilds the list from every table row, casting both cells to String, and replaces the
		// task's list instead of editing it.
		for(int i = 0; i < panel.getTableModel().getRowCount(); i++) {
			SNMPAgentAuthentication auth = new SNMPAgentAuthentication();
			auth.setReadCommunity(
				(String)panel.getTableModel().getValueAt(i, 0));
			auth.setWriteCommunity(
				(String)panel.getTableModel().getValueAt(i, 1));
			communities.add(auth);
		}
		temp.setCommunities(communities);
		
		temp.setContact((Contact)panel.getSelectorContact().getValue());
		temp.setLocation((Location)panel.getSelectorLocation().getValue());
		
		
		// Runs only after every panel value has been copied into the task, and its InvalidValue
		// list is returned unchanged.
		List<InvalidValue> invaldValues =  super.configureEntity(task);
		
		// The timeout is supposed to be in milliseconds.
		temp.setTimeout(1000L * timeoutInSeconds);
		
		return invaldValues;		
	}
	
	/**
	 * Positions in the range type combo that fillUI selects.
	 */
	private static final int RANGE_LITERAL_INDEX = 0;
	private static final int SUBNETMASK_INDEX = 1;
	
	/**
	 * Get the UI from this view
	 */
	public JComponent getUI() {
		return panel;
	}

	@Override
	public boolean close() {
		
		return true;
	}

	public String getTitle() {
		return i18n.translateString("SingleRangeScanTask");
	}

	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	public String getHelpTopic() {
		return "melletec.help.tasks.rangescan";
	}
}
