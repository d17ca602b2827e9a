/*
 * JTree whose node text comes from a pluggable ItemFormatter instead of the default conversion.
 * Each constructor mirrors a JTree constructor and stores the formatter. The tree's renderer calls
 * convertValueToText for each node, and that asks getItemFormatter, which falls back to a
 * toString-based formatter when none is set.
 */
package com.melletec.gui.configuration;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * This tree uses an item formatter object to format item text.
 */
public class FormattedItemsTree extends JTree
{
    private static final long serialVersionUID = 6808676036209284210L;
    private ItemFormatter itemFormatter;

    public FormattedItemsTree()
    {
    }

    public FormattedItemsTree(ItemFormatter itemFormatter)
    {
        this.itemFormatter = itemFormatter;
    }

    public FormattedItemsTree(Hashtable<?,?> value, ItemFormatter itemFormatter)
    {
        super(value);
        this.itemFormatter = itemFormatter;
    }

    public FormattedItemsTree(Object[] value, ItemFormatter itemFormatter)
    {
        super(value);
        this.itemFormatter = itemFormatter;
    }

    public FormattedItemsTree(TreeModel newModel, ItemFormatter itemFormatter)
    {
        super(newModel);
        this.itemFormatter = itemFormatter;
    }

    public FormattedItemsTree(TreeNode root, boolean asksAllowsChildren, ItemFormatter itemFormatter)
    {
        super(root, asksAllowsChildren);
        this.itemFormatter = itemFormatter;
    }

    public FormattedItemsTree(TreeNode root, ItemFormatter itemFormatter)
    {
        super(root);
        this.itemFormatter = itemFormatter;
    }

    public FormattedItemsTree(Vector<?> value, ItemFormatter itemFormatter)
    {
        super(value);
        this.itemFormatter = itemFormatter;
    }

    /**
     * The selection, expansion, leaf, row and focus flags are ignored, so the text depends only on
     * the node value.
     */
    @Override
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        return getItemFormatter().format(value);
    }

    /**
     * Created lazily, so after the no-argument constructor or setItemFormatter(null) the default
     * formatter is used on the next call.
     */
    public ItemFormatter getItemFormatter()
    {
        if (itemFormatter == null)
        {
            itemFormatter = createDefaultItemFormatter();
        }
        return itemFormatter;
    }

    private ItemFormatter createDefaultItemFormatter()
    {
        return new ItemFormatter()
        {
            public String format(Object value)
            {
                // A null node renders as empty text instead of throwing.
                if (value != null)
                {
                    return value.toString();
                }
                return "";
            }
        };
    }

    public void setItemFormatter(ItemFormatter itemFormatter)
    {
        // Takes effect the next time node text is requested.
        this.itemFormatter = itemFormatter;
    }
}
