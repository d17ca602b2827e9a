/*
 * Shows query results in a table and connects it to listeners and actions. The form is built on
 * the first getUI call, which also attaches the selection, double-click and optional header-sort
 * listeners. Most other methods use the form, so getUI must have run first. Loaded data, edits,
 * additions and removals update the row model and the count label. Selection changes are sent to
 * listeners as lists of rows. Header clicks sort the loaded rows with the comparator of the
 * clicked column. sortedColumn records the current order and is reset to -1 whenever the data
 * changes.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ResultsViewListener;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class EntityManagerResultView implements ManagerResultsView
{
	protected static Internationalizer i18n = Internationalizer.getInternationalizer(EntityManagerResultView.class);
	
	protected EntityManagerResultForm form;
	protected EntityManagerRowTableModel tableModel;
	
	private Vector<ResultsViewListener> listeners;
	private Action defaultAction;
	
	// ordered columns providing the comparators used for sorting
	private List<EntityManagerColumn> columns;
	private boolean sortEnabled;
	/**
	 * -1 means the rows are in no known sorted order, so the next header click on any column sorts
	 * ascending.
	 */
	protected int sortedColumn;
	protected boolean sortedAscending;

	public EntityManagerResultView(EntityManagerRowTableModel tableModel, List<EntityManagerColumn> columns)
	{
		listeners = new Vector<ResultsViewListener>();
		
		sortEnabled = false;
		sortedColumn = -1;
		sortedAscending = false;
		this.tableModel = tableModel;
		this.columns = columns;
	}

	/**
	 * Always null; sorting here is done on the loaded rows by sortByColumn.
	 */
	public EntityQuerySort getEntityQuerySort()
	{
		return null;
	}

	public void setEntityQueryResults(EntityQueryResults data)
	{
		int totalResultCount = 0;
		// With no data the table is emptied and the label reports a total of 0.
		if(null == data)
		{
			tableModel.clear();
			sortedColumn = -1;
		}
		else
		{
			replaceData(data);
			totalResultCount = data.getResultSetSize();
		}
		
		// Rows were replaced, so listeners get the new selection; this and the label update
		// require the form created by getUI.
		fireSelectionChanged();
		updateResultsDescription(totalResultCount);
	}
	
	protected void replaceData(EntityQueryResults data)
	{
		tableModel.replaceData(data.getData());
		sortedColumn = -1;
	}
	
	public List<EntityManagerRow> getSelection()
	{
		int[] selectedRows = form.getResultTable().getSelectedRows();
		// The selected indices are view rows and are passed to the model unchanged.
		if(null == selectedRows) return null;
		
		Vector<EntityManagerRow> selection = new Vector<EntityManagerRow>(selectedRows.length);
		for(int i = 0; i < selectedRows.length; i++)
			selection.add(tableModel.getRowAt(selectedRows[i]));
		return selection;
	}
	
	public void addResultsAreaListener(ResultsViewListener listener)
	{
		listeners.add(listener);
	}
	
	public void removeResultsAreaListener(ResultsViewListener listener)
	{
		listeners.remove(listener);
	}

	public JComponent getUI()
	{
		// Built once; later calls only resend the selection and return the same form, so the
		// listeners are not added twice.
		if(null == form)
		{
			form = new EntityManagerResultForm(tableModel);

			form.getResultTable().getSelectionModel().addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e) { fireSelectionChanged(); }
			});

			form.getResultTable().addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					// A double-click or more runs the default action, but only if one is set and
					// currently enabled.
					if(2 <= e.getClickCount() && null != defaultAction && defaultAction.isEnabled())
						defaultAction.actionPerformed(new ActionEvent(e.getSource(), e.getID(), null));
				}
			});
			
		    // sortEnabled is read only when the form is first built, so setSortEnabled has effect
		    // only if called before the first getUI.
		    if(sortEnabled)
		    	form.getResultTable().getTableHeader().addMouseListener(new MouseAdapter()
		    	{
		    	    public void mouseClicked(MouseEvent e)
		    	    {
		    	        int column = form.getResultTable().getTableHeader().columnAtPoint(new Point(e.getX(), e.getY()));
		    	        TableColumn tblColumn = form.getResultTable().getTableHeader().getColumnModel().getColumn(column);
		    	        // Converting to the model index lets the columns list be indexed by model
		    	        // column even after the user reorders columns.
		    	        sortByColumn(tblColumn.getModelIndex());
		    	    }
		    	});
		}
		
		fireSelectionChanged();
		return form;
	}
	
	public boolean close()
	{
		return true;
	}

	public void cleanup() {}
	
	public String getTitle()
	{
		return "Results";
	}
	
	/**
	 * A null item adds a separator instead of a menu item.
	 */
	public void updateContextMenu(List<JMenuItem> menuItems)
	{
		form.getPopup().removeAll();
		
		for(JMenuItem item: menuItems)
			if(null != item) form.getPopup().add(item);
			else form.getPopup().addSeparator();
	}
	
	public void setDefaultActionListener(Action listener)
	{
		defaultAction = listener;
	}
	
	public void entityChanged(EntityManagerRow entity)
	{
		for(int i = 0; i < tableModel.getRowCount(); i++)
		{
			EntityManagerRow row = tableModel.getRowAt(i);
			// Rows are matched by id, and only the first match is updated.
			if(entity.getId().equals(row.getId()))
			{
				tableModel.updateRowAt(i, entity);
				tableModel.fireTableRowsUpdated(i, i);
				sortedColumn = -1;
				break;
			}
		}
	}
	
	public void entityAdded(EntityManagerRow entity)
	{
		tableModel.addData(entity);
		sortedColumn = -1;
		// Passing null picks the message without a total, since the total from the query no longer
		// applies.
		updateResultsDescription(null);
	}
	
	public void entityRemoved(Serializable entity)
	{
		EntityManagerRow row = tableModel.findRow(entity);
		if(null != row) tableModel.removeRow(row);
		updateResultsDescription(null);
	}
	
	protected void sortByColumn(int column)
	{
		// Columns without a comparator ignore clicks. Example: clicking column 2 sorts ascending,
		// the next click on it sorts with the reversed comparator, and a third click sorts
		// ascending again.
		Comparator<EntityManagerRow> comparator = columns.get(column).getComparator();
		if(null != comparator)
		{
			if(column != sortedColumn)
			{
				sortData(comparator);
				sortedColumn = column;
				sortedAscending = true;
			}
			else
			{
				sortData(sortedAscending ? Collections.reverseOrder(comparator) : comparator);
				sortedColumn = column;
				sortedAscending = !sortedAscending;
			}
		}
	}

	protected void sortData(Comparator<EntityManagerRow> comparator)
	{
		tableModel.sortData(comparator);
	}
	
	protected void fireSelectionChanged()
	{
		for(ResultsViewListener listener: listeners)
			listener.selectionChanged(getSelection());
	}
	
	public List<EntityManagerRow> getData()
	{
		// Returns a new list, so changing it does not change the table.
		List<EntityManagerRow> rows = new ArrayList<EntityManagerRow>(tableModel.getRowCount());
		for(int i = 0; i < tableModel.getRowCount(); i++)
			rows.add(tableModel.getRowAt(i));
		return rows;
	}

	protected void updateResultsDescription(Integer totalResultCount)
	{
		if(null != totalResultCount)
			form.getLblResultDescription().setText(i18n.translateString("ResultsDescriptionCurrentTotal",
					Integer.valueOf(tableModel.getRowCount()), totalResultCount));
		else
			form.getLblResultDescription().setText(i18n.translateString("ResultsDescriptionCurrent",
					Integer.valueOf(tableModel.getRowCount())));
	}

	public boolean isSortEnabled()
	{
		return sortEnabled;
	}

	public void setSortEnabled(boolean sortEnabled)
	{
		this.sortEnabled = sortEnabled;
	}

}
