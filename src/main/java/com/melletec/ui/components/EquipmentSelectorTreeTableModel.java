/*
 * Supplies a tree table of equipment in which each row is an EqTreeNode whose value carries an
 * Equipment. getValueAt maps each column to that equipment's name, model, hardware revision,
 * software versions or location. A static block fixes the columns once per class load and leaves
 * out location when the platform property says local. addNode, removeNode and removeChildrenNodes
 * keep the flat nodes list in step with the tree, and fire insert and remove events that carry the
 * parent's path. getNode searches that list by equipment id, and updateNode replaces a node's
 * value and fires a change event.
 */
package com.melletec.ui.components;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.equipmentmanager.AbstractEquipmentManagerConfig;
import com.melletec.gui.equipmentmanager.AllEquipmentManagerConfig;
import com.melletec.gui.util.treetable.AbstractTreeTableModel;
import com.melletec.gui.util.treetable.TreeTableModel;
import com.melletec.model.EqTreeNode;
import com.melletec.model.EqTreeNodeValue;
import com.melletec.model.Equipment;
import com.melletec.model.StandardSoftwareVersions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class EquipmentSelectorTreeTableModel extends AbstractTreeTableModel
{
    protected static final Internationalizer i18n = AbstractEquipmentManagerConfig.i18n;
    /**
     * Defaults to "remote" when the property is unset; only a case-insensitive "local" removes the
     * location column.
     */
    protected static final String platformType = System.getProperty("com.melletec.platform", "remote");

    protected static final String[] columnNames;
    
    protected static final Class[] columnTypes;

    /**
     * The IDX values must match the insertion order in the static block; IDX_LOCATION points at a
     * real column only when location was added.
     */
    protected static final int IDX_NAME = 0;

    protected static final int IDX_MODEL = 1;
    protected static final int IDX_HW_REVISION = 2;
    protected static final int IDX_RUNNING_VERSION = 3;
    protected static final int IDX_MAIN_VERSION = 4;
    protected static final int IDX_SHADOW_VERSION = 5;
    protected static final int IDX_LOCATION = 6;

    static
    {
        // LinkedHashMap keeps insertion order, so column positions line up with the IDX constants.
        // Two translations that came out equal would share one key and shift every later column.
        Map<String, Class> columns = new LinkedHashMap<String, Class>(10);
        
        columns.put(i18n.translateString("Name"), TreeTableModel.class);
        
        columns.put(i18n.translateString("Model"), String.class);
        columns.put(i18n.translateString("HardwareRevision"), String.class);
        columns.put(i18n.translateString("RunningSoftwareVersion"), String.class);
        columns.put(i18n.translateString("MainSoftwareVersion"), String.class);
        columns.put(i18n.translateString("ShadowSoftwareVersion"), String.class);
        
        if (!platformType.equalsIgnoreCase("local"))
        {
            columns.put(i18n.translateString("Location"), String.class);
        }
        
        // Both arrays come from the same map, so names and types stay paired by index. With
        // location they hold seven entries; without it they hold six.
        columnNames = columns.keySet().toArray(new String[0]);
        
        columnTypes = columns.values().toArray(new Class[0]);
    }

    protected String[] getColumnNames()
    {
        return columnNames;
    }

    protected Class[] getColumnTypes()
    {
        return columnTypes;
    }

    /**
     * Holds every node added through addNode, at any depth, in insertion order. The root is not in
     * it unless it was added explicitly. The list serves duplicate checks, removal checks and id
     * lookups.
     */
    protected List<EqTreeNode> nodes = new LinkedList<EqTreeNode>();

    public EquipmentSelectorTreeTableModel()
    {
        this(new EqTreeNode());
    }

    public EquipmentSelectorTreeTableModel(EqTreeNode root)
    {
        super(root);
    }

    @Override
    public EqTreeNode getRoot()
    {
        return (EqTreeNode)root;
    }

    public int getColumnCount()
    {
        return getColumnNames().length;
    }

    public String getColumnName(int column)
    {
        return getColumnNames()[column];
    }

    @Override
    public Class getColumnClass(int column)
    {
        return getColumnTypes()[column];
    }

    public Object getValueAt(Object node, int column)
    {
        EqTreeNodeValue eqNodeValue = ((EqTreeNode)node).getValue();

        // A node without a value, or whose value has no equipment, shows empty cells in every
        // column.
        if (eqNodeValue == null)
        {
            return null;
        }

        Equipment equipment = eqNodeValue.getEquipment();

        if (equipment == null)
        {
            return null;
        }

        switch (column)
        {
            case IDX_NAME:
                return equipment.getName();
            case IDX_MODEL:
                // The model column shows the translation of the equipment's fully qualified class
                // name.
                return AllEquipmentManagerConfig.ddI18N.translateString(equipment.getClass().getName());
            case IDX_HW_REVISION:
                return equipment.getHardwareRevision();
            case IDX_RUNNING_VERSION:
                return equipment.getFirmwareVersion();
            case IDX_MAIN_VERSION:
                // Main and shadow versions exist only for equipment implementing
                // StandardSoftwareVersions; other equipment gets an empty cell.
                if (equipment instanceof StandardSoftwareVersions)
                {
                    return ((StandardSoftwareVersions)equipment).getOperationalSoftwareVersion();
                }
                return null;
            case IDX_SHADOW_VERSION:
                if (equipment instanceof StandardSoftwareVersions)
                {
                    return ((StandardSoftwareVersions)equipment).getShadowSoftwareVersion();
                }
                return null;
            case IDX_LOCATION:
                return (equipment.getLocation() == null ? null : equipment.getLocation().getName());
            default:
                return null;
        }
    }

    public Object getChild(Object parent, int childIndex)
    {
        EqTreeNode parentNode = (EqTreeNode) parent;

        return parentNode.getChildAt(childIndex);
    }

    public int getChildCount(Object parent)
    {
        EqTreeNode parentNode = (EqTreeNode) parent;

        return parentNode.getChildCount();
    }

    public void addNode(EqTreeNode parent, EqTreeNode child)
    {
        // Null children and children already in the list are ignored, so adding the same node
        // twice fires no second event.
        if (child != null && !nodes.contains(child))
        {
            if (parent == null)
            {
                // A null parent places the child directly under the root.
                parent = (EqTreeNode) root;
            }

            parent.addChild(child);
            nodes.add(child);

            // The index is looked up after addChild, so the event reports where the child actually
            // landed.
            int[] childIndices = { getIndexOfChild(parent, child) };
            Object[] children = { child };

            fireTreeNodesInserted(this, getPath(parent), childIndices, children);
        }
    }

    public EqTreeNode getNode(Equipment searchEquipment)
    {
        if (searchEquipment == null)
        {
            return null;
        }

        // Returns the first node in insertion order whose equipment id equals the searched one;
        // nodes without equipment are skipped.
        for (EqTreeNode node : nodes)
        {
            EqTreeNodeValue nodeValue = node.getValue();
            
            if (nodeValue == null || nodeValue.getEquipment() == null)
            {
                continue;
            }

            if (searchEquipment.getId() == nodeValue.getEquipment().getId())
            {
                return node;
            }
        }

        return null;
    }
    
    public TreePath getTreePath(TreeNode node)
    {
        return new TreePath(getPath(node));
    }

    protected Object[] getPath(TreeNode node)
    {
        if (node == null)
        {
            return new Object[]{};
        }

        // Each ancestor is inserted at the front while walking parent links upward, so the result
        // runs from the topmost ancestor down to the node. For B under A under root, the result is
        // [root, A, B].
        List<TreeNode> nodes = new LinkedList<TreeNode>();

        do
        {
            nodes.add(0, node);
            node = node.getParent();
        } while (node != null);

        return nodes.toArray();
    }

    public void removeChildrenNodes(EqTreeNode node)
    {
        int count = node.getChildCount();

        if (count == 0)
        {
            return;
        }

        // Runs from the last child down so that removing a child does not shift the indices still
        // to be visited. Grandchildren go before their parent, each with its own event.
        for (int i=count-1;i>=0;--i)
        {
            EqTreeNode child = (EqTreeNode)node.getChildAt(i);

            if (child.getChildCount() > 0)
            {
                removeChildrenNodes(child);
            }

            removeNode(child);
        }
    }

    public void removeNode(EqTreeNode node)
    {
        // Only nodes added through addNode are removed; any other node, including the root, is
        // left in place.
        if (!nodes.contains(node))
        {
            return;
        }

        nodes.remove(node);

        // Descendants are detached first, each firing its own removal event, before this node
        // leaves its parent.
        if (node.getChildCount() > 0)
        {
            removeChildrenNodes(node);
        }

        EqTreeNode parentNode = (EqTreeNode)node.getParent();

        if (parentNode != null)
        {
            // The index has to be read before removeChildAt, because afterwards the node can no
            // longer be found among the parent's children.
            int[] childIndices = { getIndexOfChild(parentNode, node) }; 
            Object[] children = { node };

            parentNode.removeChildAt(childIndices[0]);

            fireTreeNodesRemoved(this, getPath(parentNode), childIndices, children);
        }
    }

    public List<EqTreeNode> getNodes()
    {
        // Returns a copy, so callers may add or remove nodes while iterating over it.
        return new ArrayList<EqTreeNode>(nodes);
    }

    public void updateNode(EqTreeNode node, Equipment equipment, int eqType, boolean selected)
    {
        if ((node == null) || (equipment == null))
        {
            return;
        }
        
        // The node gets a new value object built from the equipment and its name; the previous
        // value object is not modified.
        EqTreeNodeValue eqValue = new EqTreeNodeValue(equipment, equipment.getName());
        
        eqValue.setType(eqType);
        eqValue.setSelected(selected);
        
        node.setValue(eqValue);        

        TreeNode parentNode = node.getParent();

        // The parent supplies both the child index and the event path, so the node must already be
        // attached to a parent.
        int[] childIndices = { getIndexOfChild(parentNode, node) };
        Object[] children = { node };

        fireTreeNodesChanged(this, getPath(parentNode), childIndices, children);
    }
}
