/*
 * Adapts a tree of ConfigSection nodes to Swing's TreeModel so that a JTree can show it. The root
 * is built once in the constructor from the equipment configuration. Every child query reads the
 * node's getChildSections list directly, so the tree shows whatever the sections currently hold.
 * Two lookups walk down from the root, matching section names level by level: findNode returns one
 * section and findNodePath returns the TreePath of the sections it matched. Registered listeners
 * are notified only through fireTreeStructureChanged.
 */
package com.melletec.gui.configuration;

import com.melletec.mo.EquipmentConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * This is the model for the navigation tree on the left side of the configuration editor.  The sections it
 * returns are from com.melletec.gui.configuration: they are completely different than the tree
 * and editor on the right side of the configuration editor.
 *
 */
public class ConfigTreeModel implements TreeModel 
{
    private Vector treeModelListeners = new Vector();
    private ConfigSection root;

    public ConfigTreeModel(EquipmentConfiguration equipmentConfiguration, String applicationType)
    {
        root = new ConfigSectionFactory().createEquipmentConfigSection(equipmentConfiguration, applicationType);
    }

    /**
     * Sends treeStructureChanged to each listener. The event path holds only the given node, which
     * tells the tree to reload everything beneath it.
     */
    protected void fireTreeStructureChanged(ConfigSection oldRoot)
    {
        int len = treeModelListeners.size();
        TreeModelEvent e = new TreeModelEvent(this, new Object[]{oldRoot});
        for (int i = 0; i < len; i++)
        {
            ((TreeModelListener) treeModelListeners.elementAt(i)).treeStructureChanged(e);
        }
    }

    public void addTreeModelListener(TreeModelListener l)
    {
        treeModelListeners.addElement(l);
    }

    public Object getChild(Object parent, int index)
    {
        ConfigSection section = (ConfigSection) parent;
        return section.getChildSections().get(index);
    }

    public int getChildCount(Object parent)
    {
        ConfigSection section = (ConfigSection) parent;
        return section.getChildSections().size();
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        ConfigSection section = (ConfigSection) parent;
        return section.getChildSections().indexOf(child);
    }

    public Object getRoot()
    {
        return root;
    }

    public boolean isLeaf(Object node)
    {
        ConfigSection section = (ConfigSection) node;
        // A null child list marks a leaf, so an empty list still counts as a branch with no
        // children.
        return section.getChildSections() == null;
    }

    public void removeTreeModelListener(TreeModelListener l)
    {
        treeModelListeners.removeElement(l);
    }

    public void valueForPathChanged(TreePath path, Object newValue)
    {
        // Only prints the edit; the model and its sections are left unchanged.
        System.out.println("*** valueForPathChanged : " + path + " --> " + newValue);
    }


    public ConfigSection findNode(String[] leaves)
    {
        return findNode((ConfigSection)getRoot(), leaves, 0);
    }

    /**
     * The path always starts at the root, so an empty or wholly unmatched name array yields a
     * one-element path.
     */
    public TreePath findNodePath(String[] strPath)
    {
        List<ConfigSection> objPath = new ArrayList<ConfigSection>();
        findNodePath(objPath, (ConfigSection)getRoot(), strPath, 0);

        return new TreePath(objPath.toArray());
    }

    /**
     * Appends current before checking for more names, so the path ends at the deepest section
     * reached. Every child whose name matches is descended into, so same-named siblings each add
     * themselves and their own matches in turn.
     */
    private void findNodePath(List<ConfigSection> objPath, ConfigSection current, String strPath[], int index)
    {
        objPath.add(current);

        if (index >= strPath.length)
        {
            return;
        }

        if (current.getChildSections() == null)
        {
            return;
        }

        for (ConfigSection configSection : current.getChildSections())
        {
            if (configSection.getName().equals(strPath[index]))
            {
                findNodePath(objPath, configSection, strPath, index + 1);
            }
        }
    }

    /**
     * Returns the deepest section matched. For names A, B, X where A and B exist but X does not,
     * the call on B finds no match and returns null, so the A-level loop returns B. Null comes
     * back only when the first name is not found or the root has no child list, and an empty array
     * returns the root.
     */
    private ConfigSection findNode(ConfigSection current, String[] leaves, int index)
    {
        if (index >=  leaves.length)
        {
            return current;
        }

        if (current.getChildSections() == null)
        {
            return null;
        }

        for (ConfigSection configSection : current.getChildSections())
        {
            if (configSection.getName().equals(leaves[index]))
            {
                ConfigSection result = findNode(configSection, leaves, index + 1);
                if (result != null)
                {
                    return result;
                }
                return configSection;
            }
        }
        return null;
    }
}
