package com.melletec.model;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * Node of a Tree based on EqTreeNodes is used to display equipment elements in the table view (left side of equipment editor)
 *
 * NOTE: this class isn't used to represent an equipment (actually the EquipmentBase entity is used for this)
 * nor is it used to display the hierarchy fields (which is done by {@link EqTreeNodeValue})
 *
 */
public class EqTreeNode implements TreeNode
{
    private EqTreeNode parent;

    private List<EqTreeNode> children;

    private EqTreeNodeValue value;

    public EqTreeNode()
    {
        this.children = new ArrayList<EqTreeNode>();
    }

    /**
     * Builds the whole subtree recursively from the value's children at construction; later
     * changes to the values are not reflected.
     */
    public EqTreeNode(EqTreeNode parent, EqTreeNodeValue value)
    {
        this.parent = parent;
        this.value = value;
        this.children = new ArrayList<EqTreeNode>();

        // Fill children of the node
        for (EqTreeNodeValue val : value.getChildren())
        {
            addChild(new EqTreeNode(this, val));
        }

    }

    /* --- TreeNode interface implementation --- */

    public TreeNode getChildAt(int childIndex)
    {
        return children.get(childIndex);
    }

    public TreeNode removeChildAt(int childIndex)
    {
        // Clears the parent so the removed node no longer points back to this node.
        EqTreeNode child = children.remove(childIndex);
        child.parent = null;
        return child;
    }

    /**
     * Unlike removeChildAt, this leaves the child's parent reference set.
     */
    public boolean removeChild(EqTreeNode child)
    {
        return children.remove(child);
    }

    public int getChildCount()
    {
        return children.size();
    }

    public TreeNode getParent()
    {
        return parent;
    }

    public int getIndex(TreeNode node)
    {
        return children.indexOf(node);
    }

    /**
     * Always true, so whether a node counts as a leaf is decided only by isLeaf, from its child
     * count.
     */
    public boolean getAllowsChildren()
    {
        return true;
    }

    public boolean isLeaf()
    {
        return children.size() == 0;
    }

    public Enumeration children()
    {
        // Enumerates a copy, so later changes to the child list do not affect it.
        return new Vector<EqTreeNode>(children).elements();
    }

    /* -------------- */
    /* --- GETTER --- */
    /* -------------- */

    public EqTreeNodeValue getValue()
    {
        return value;
    }

    /* ---------------- */
    /* --- SETTER  ---- */
    /* ---------------- */

    public void setValue(EqTreeNodeValue value)
    {
        this.value = value;
    }

    /**
     * Null is ignored, and the child's parent is not set here, so pass a node that was built with
     * this node as its parent.
     */
    public void addChild(EqTreeNode child)
    {
        if (child != null)
            children.add(child);
    }

}
