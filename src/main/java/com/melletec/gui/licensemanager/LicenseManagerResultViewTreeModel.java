/*
 * Exposes a two-level Swing tree: a private placeholder root whose children are the licenses in an
 * internal list, and whose grandchildren are each license's getLicenseFeatures entries. The list
 * is a copy owned by the model. setLicenses, addLicense and removeLicense change it and then fire
 * a structure-changed event at the root so an attached tree reloads. Nodes are told apart by
 * identity with the root and by instanceof License, and every other node is a leaf.
 */
package com.melletec.gui.licensemanager;

import com.melletec.gui.util.AbstractTreeModel;
import com.melletec.model.license.License;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

public class LicenseManagerResultViewTreeModel extends AbstractTreeModel
{
    private Object root;
    private List<License> licenses;
    
    public LicenseManagerResultViewTreeModel()
    {
        // A bare Object is used so that no license can be equal to the root; the other methods
        // compare against it with ==.
        root = new Object();
        licenses = new ArrayList<License>();
    }
    
    public void setLicenses(List<License> licenses)
    {
        this.licenses.clear();
        // The caller's list is copied, so later changes to it do not reach the tree; a null
        // argument makes addAll throw after the old contents are already cleared.
        this.licenses.addAll(licenses);
        
        fireTreeStructureChanged(new TreeModelEvent(this,new Object[]{root}));
    }
    
    public void addLicense(License newLicense)
    {
        // ArrayList.add always returns true, so every call notifies, and adding the same license
        // twice shows it twice.
        boolean notify = licenses.add(newLicense);
        
        if (notify)
        {
            fireTreeStructureChanged(new TreeModelEvent(this,new Object[]{root}));
        }
    }
    
    public void removeLicense(License license)
    {
        // Only the first equal element is removed; an absent license returns false and no event is
        // fired.
        boolean notify = licenses.remove(license);
        
        if (notify)
        {
            fireTreeStructureChanged(new TreeModelEvent(this,new Object[]{root}));
        }
    }
    
    public Object getRoot()
    {
        return root;
    }

    public Object getChild(Object parent, int index) 
    {
        if (parent == root)
        {
            return licenses.get(index);
        }
        else
        {
            // Any parent other than the root is cast to License, so callers must pass only the
            // root or License nodes here.
            return ((License)parent).getLicenseFeatures().get(index);
        }
    }

    public int getChildCount(Object parent) 
    {
        if (parent == root)
        {
            return licenses.size();
        }
        else if (parent instanceof License)
        {
            return ((License)parent).getLicenseFeatures().size();
        }
        else
        {
            return 0;
        }
    }

    public boolean isLeaf(Object node) 
    {
        // The root and License nodes count as branches even when a license has no features, so
        // such a license shows an expand handle that opens to nothing.
        return node != root && !(node instanceof License);
    }

    public void valueForPathChanged(TreePath path, Object newValue)
    {
        //non editable
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        if (parent == root)
        {
            return licenses.indexOf(child);
        }
        else
        {
            return ((License)parent).getLicenseFeatures().indexOf(child);
        }
    }

}
