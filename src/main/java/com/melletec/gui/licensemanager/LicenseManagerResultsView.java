/*
 * Adapts entity query results about licenses to the tree panel. getUI creates the panel and the
 * tree model, setEntityQueryResults fills them, and entityAdded and entityRemoved keep them
 * current. rowMap links each shown License to the EntityManagerRow it came from, so tree
 * selections, which hold License or feature nodes, can be turned back into rows for listeners.
 * getUI must run before any method that uses ui or model, because those fields are only assigned
 * there.
 */
package com.melletec.gui.licensemanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.gui.manager.ResultsViewListener;
import com.melletec.gui.manager.generic.ManagerResultsView;
import com.melletec.model.license.License;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

public class LicenseManagerResultsView implements ManagerResultsView
{
    private LicenseManagerResultsPanel ui;
    private LicenseManagerResultViewTreeModel model;
    private ArrayList<ResultsViewListener> listeners = new ArrayList<ResultsViewListener>();
    private HashMap<License,EntityManagerRow> rowMap = new HashMap<License,EntityManagerRow>(); 

    @Override
    public EntityQuerySort getEntityQuerySort() 
    {
        return null;
    }

    @Override
    public void setEntityQueryResults(EntityQueryResults data) 
    {
        ArrayList<License> licenses = new ArrayList<License>();
        // The map is rebuilt for each result set, so rows from earlier queries never reach
        // getSelection or getData.
        rowMap.clear();
        
        for(EntityManagerRow row : data.getData())
        {
            License license = (License)row.getEntity();
            //licenses in state 3 are not shown
            if (license.getState() != 3)
            {
                // Rows of licenses in state 3 are also kept out of rowMap, so getData does not
                // return them either.
                licenses.add((License)row.getEntity());
                rowMap.put((License)row.getEntity(),row);
            }
        }
        
        model.setLicenses(licenses);
        // Listeners are told only after the model has been reloaded, so the selection they read
        // matches the new tree.
        fireSelectionChanged();
    }

    @Override
    public List<EntityManagerRow> getSelection() 
    {
        List<EntityManagerRow> selection = new ArrayList<EntityManagerRow>(5);
        
        TreePath selectionPaths[] = ui.getLicenseTree().getSelectionPaths();
        
        // getSelectionPaths returns null when nothing is selected; an empty list is returned in
        // that case.
        if (selectionPaths != null && selectionPaths.length != 0)
        {
            for(TreePath selectionPath : selectionPaths)
            {
                //navigate up to find the requested license
                while(selectionPath != null && ! (selectionPath.getLastPathComponent() instanceof License))
                {
                    // A selected feature node is walked up to its owning License. A path that
                    // holds only the root reaches null and is skipped.
                    selectionPath = selectionPath.getParentPath();
                }

                if (null != selectionPath)
                {
                    EntityManagerRow row = rowMap.get((License)selectionPath.getLastPathComponent());
                    // Selecting a license together with one of its features, or two features of
                    // the same license, adds that license's row only once.
                    if (!selection.contains(row))
                    {
                        selection.add(row);
                    }
                }
            }

        }
        
        return selection;
    }

    @Override
    public void addResultsAreaListener(ResultsViewListener listener) 
    {
        listeners.add(listener);
    }

    @Override
    public void removeResultsAreaListener(ResultsViewListener listener) 
    {
        listeners.remove(listener);
    }

    @Override
    public JComponent getUI() 
    {
        // Each call builds a new model and panel and replaces the ones held in the fields.
        model = new LicenseManagerResultViewTreeModel();
        
        ui = new LicenseManagerResultsPanel();
        
        ui.getLicenseTree().setCellRenderer(new LicenseTreeCellRenderer());
        ui.getLicenseTree().setModel(model);
        
        // Listeners registered before this point receive the initial, empty selection.
        fireSelectionChanged();
        
        return ui;
    }

    @Override
    public boolean close() 
    {
        return true;
    }

    @Override
    public void cleanup() 
    {
    }

    @Override
    public String getTitle() 
    {
        return "";
    }

    @Override
    public void updateContextMenu(List<JMenuItem> menuItems) 
    {
        // The menu is cleared and rebuilt on each call, and a null entry in menuItems becomes a
        // separator.
        ui.getPopup().removeAll();
        
        for(JMenuItem item : menuItems)
        {
            if (null != item)
            {
                ui.getPopup().add(item);
            }
            else
            {
                ui.getPopup().addSeparator();
            }
        }
    }

    @Override
    public void setDefaultActionListener(Action listener) 
    {
        //unused
    }

    @Override
    public void entityChanged(EntityManagerRow row) 
    {
        //not used
    }

    @Override
    public void entityAdded(EntityManagerRow row) 
    {
        // The entity must be a License; the model fires its own structure event, but selection
        // listeners are not notified.
        model.addLicense((License)row.getEntity());
        rowMap.put((License)row.getEntity(),row);
    }

    @Override
    public void entityRemoved(Serializable entity) 
    {
        // Both the list removal and the map removal rely on License equality for the lookup.
        model.removeLicense((License)entity);
        rowMap.remove((License)entity);
    }

    private void fireSelectionChanged()
    {
        for(ResultsViewListener listener : listeners)
        {
            listener.selectionChanged(getSelection());
        }
    }
    
    @Override
    public List<EntityManagerRow> getData() 
    {
        // Rows come back in HashMap iteration order, not in tree order.
        List<EntityManagerRow> rows = new ArrayList<EntityManagerRow>(rowMap.size());
        rows.addAll(rowMap.values());
        return rows;
    }

    public Set<License> getRowSet()
    {
        // This is rowMap's live key set, so it reflects later changes, and removing a key from it
        // also removes the map entry.
        return rowMap.keySet();
    }
}
