/*
 * Backs a read-only Swing table of tasks, one row per task, and keeps three structures in step:
 * the superclass rows, the tasks list in the same index order, and cache, which maps each task id
 * to its row index. addRow appends to all three. removeRow takes a row out of both lists and
 * shifts the later indexes in cache. updateRow either rewrites an existing row in place or appends
 * a new one. sortByColumn sorts a copy of the tasks, then clears the table and re-adds every task,
 * so rows and cache are rebuilt in the new order.
 */
package com.melletec.ui.components;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Task;
import com.melletec.util.DateFormatter;
import com.melletec.util.TaskPluginUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class TaskManagerTableModel extends SimpleRowTableModel {
    private static final Logger log = Logger.getLogger(TaskManagerTableModel.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskManagerTableModel.class);
    public static final Internationalizer tI18N = Internationalizer.getInternationalizer("com.melletec.tasks");

    // holds references to actual task objects
    private List<Task> tasks;

    // maps task.getId() to rownum in table
    private Map<Long, Integer> cache;
    
    // last column sorted
    private int lastSorted = -1;
    /**
     * Sort direction, 1 for ascending and -1 for descending, multiplied into every comparator
     * result; lastSorted starts at -1, so the first sort on any column is ascending.
     */
    private int dir = 1;

    public TaskManagerTableModel() {
	super(new ColumnDefinition[] {
		new ColumnDefinition(i18n.translateString("Name"), String.class),
		new ColumnDefinition(i18n.translateString("CreatedBy"), String.class),
		new ColumnDefinition(i18n.translateString("ModifiedBy"), String.class),
		new ColumnDefinition(i18n.translateString("Type"), String.class),
		new ColumnDefinition(i18n.translateString("State"), String.class),
		new ColumnDefinition(i18n.translateString("LastRun"), String.class),
		new ColumnDefinition(i18n.translateString("Result"), String.class),
		new ColumnDefinition(i18n.translateString("NextRun"), String.class)
	});
	
	// Every column is marked read-only here and isCellEditable also returns false, so no cell can
	// be edited.
	for (int i=0; i<getColumnCount();i++) { setColumnReadonly(i, true); }
	tasks = new ArrayList<Task>();
	cache = new HashMap<Long, Integer>();
    }

    /**
     * Adds a new row to the table
     * @param task
     */
    public int addRow(Task task) {
	addNewRow(Long.toString(task.getId()), true);
	// The new row is always appended last, so its index is getRowCount()-1; the task is added to
	// tasks at the same point, so tasks.get(row) matches the table row.
	int row = getRowCount()-1;

	setRowValues(row, task);
	
	tasks.add(task);
	cache.put(task.getId(), row);
	return row;
    }

    /**
     * Removes a row from the table
     * @param task
     */
    public void removeRow(Task task) {
	// The task must already be in the table, because unboxing the removed value throws
	// NullPointerException for an unknown id. Example: rows 0, 1 and 2 hold ids A, B and C;
	// removing B takes index 1 out of rows and tasks, and the loop below moves C from 2 to 1.
	int rowNumber = cache.remove(task.getId());
	rows.remove(rowNumber);
	tasks.remove(rowNumber);
	
	// update cache for rows that came after
	for (Long el : cache.keySet()) {
	    int i = cache.get(el);
	    if (i > rowNumber) cache.put(el, i-1);
	}
	
	fireTableRowsDeleted(rowNumber, rowNumber);
    }



    /**
     * The column order here must match the ColumnDefinition order in the constructor, since col
     * counts from 0 to 7 as the values are set.
     */
    public void setRowValues(int row, Task task) {
	int col = 0;

	setInitialValueAt(task.getName(), row, col++);
	setInitialValueAt(task.getCreatedBy(), row, col++);
	setInitialValueAt(task.getModifiedBy(), row, col++);

	setInitialValueAt(tI18N.translateString(TaskPluginUtil.getTypeForClass(task.getClass())), row, col++);
	setInitialValueAt(Task.getStateString(task.getState()), row, col++);
	// A last-run time of zero or less means the task never ran, and the cell is left empty.
	if (task.getLastRun()>0) {
	    Calendar time = Calendar.getInstance();
	    time.setTimeInMillis(task.getLastRun());
	    setInitialValueAt(DateFormatter.format(time.getTime()), row, col++);
	} else {
	    setInitialValueAt("", row, col++);
	}
	setInitialValueAt(i18n.translateString(Task.getLastResultString(task.getLastRunResult())), row, col++);
	// NotScheduled covers both a missing schedule and a schedule whose next run is null.
	if (task.getSchedule()!=null) {
	    Date nextRun = task.getSchedule().getNextRun();
	    if (nextRun!=null)
		setInitialValueAt(DateFormatter.format(nextRun), row, col++);
	    else
		setInitialValueAt(i18n.translateString("NotScheduled"), row, col++);
	} else {
	    setInitialValueAt(i18n.translateString("NotScheduled"), row, col++);
	}
    }

    /**
     * Updates table if task has already been added, else adds row to table
     * @param task
     */
    public int updateRow(Task task) {
	int row = 0;
	// An unknown id adds a new row; a known id overwrites that row and replaces the task object at
	// the same index in tasks.
	if (cache.get(task.getId())==null) {
	    row = addRow(task);
	} else {
	    row = cache.get(task.getId());

	    setRowValues(row, task);
	    
	    // set value in list
	    tasks.set(row, task);
	}
	return row;
    }

    public Task getTask(int row) {
	return tasks.get(row);
    }

    public void clearTable() {
	cache.clear();
	tasks.clear();

	super.clearTable();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return false;
    }
    
    
    
    /**
     * Sorting the same column twice in a row flips dir; a different column resets to ascending.
     */
    public void sortByColumn(final int modelIndex) {
	// set direction correctly
	if (lastSorted == modelIndex) dir *= -1;
	else {dir = 1; lastSorted = modelIndex;}
	
	// recreate copy of list
	ArrayList<Task> temp = new ArrayList<Task>();
	temp.addAll(tasks);

	Collections.sort(temp, new Comparator<Task>(){
	    public int compare (Task o1, Task o2){

		switch (modelIndex) {
		case 0: return dir*o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
		case 1: return dir*o1.getCreatedBy().toLowerCase().compareTo(o2.getCreatedBy().toLowerCase());
		case 2: return dir*o1.getModifiedBy().toLowerCase().compareTo(o2.getModifiedBy().toLowerCase());
		case 3: {
		    String type1 = tI18N.translateString((TaskPluginUtil.getTypeForClass(o1.getClass())));
		    String type2 = tI18N.translateString((TaskPluginUtil.getTypeForClass(o2.getClass())));
		    return dir*type1.toLowerCase().compareTo(type2.toLowerCase());
		}
		case 4: return dir*new Integer(o1.getState()).compareTo(o2.getState());
		case 5: {
		    // Tasks that never ran (last run 0) sort after tasks that ran when ascending, and
		    // before them when descending; for example, ascending on 0, 500, 100 gives 100, 500,
		    // 0.
		    if (o1.getLastRun()==0 && o2.getLastRun()==0) return 0;
		    else if (o1.getLastRun()==0 && o2.getLastRun()>0) return dir;
		    else if (o1.getLastRun()>0 && o2.getLastRun()==0) return dir*-1;
		    else return dir*new Long(o1.getLastRun()).compareTo(o2.getLastRun());
		}
		case 6: return dir*new Integer(o1.getLastRunResult()).compareTo(o2.getLastRunResult());
		case 7: {
		    // A missing schedule goes last when ascending, and among tasks with schedules a null
		    // next run also goes last, in the same way as column 5.
		    if (o1.getSchedule()==null && o2.getSchedule()==null) return 0;
		    else if (o1.getSchedule()==null && o2.getSchedule()!=null) return dir;
		    else if (o1.getSchedule()!=null && o2.getSchedule()==null) return dir*-1;
		    else {
			// a schedule may have no next run
			Date next1 = o1.getSchedule().getNextRun();
			Date next2 = o2.getSchedule().getNextRun();
			if (next1==null && next2==null) return 0;
			else if (next1==null) return dir;
			else if (next2==null) return dir*-1;
			else return dir*next1.compareTo(next2);
		    }
		}
		default: return 0;
		}
	    }
	});

	// re-populate table
	clearTable();
	// clearTable emptied cache and tasks, so addRow rebuilds both with the new row indexes.
	for (Task task : temp) {
	    addRow(task);
	}
    }
}
