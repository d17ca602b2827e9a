package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.util.AbstractTreeModel;
import com.melletec.gui.util.treetable.TreeTableModel;
import com.melletec.util.MessageBox;
import com.ngnms.apps.pmcollection.AvGenericStyle;
import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.AvPMCounterStyle;
import com.ngnms.apps.pmcollection.IAvGPMCounterDefinition;
import com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * A tree-table model over one synthetic root whose children are the entity roots. Categories are
 * loaded when they are about to expand. Selection changes repaint the counter and all of its
 * ancestors.
 */
public class CounterSelectorTreeModel3
    extends AbstractTreeModel
    implements TreeWillExpandListener, IAvPMCounterSelectorListener, TreeTableModel
{
    private final static Logger logger = Logger.getLogger(CounterSelectorTreeModel3.class);
    private final static Internationalizer i18n = Internationalizer.getInternationalizer(CounterSelectorTreeModel3.class);
    /**
     * A plain placeholder, never an AvPMCounterNode. Every method compares against it with ==
     * before casting.
     */
    private Object root = new Object();
    private ArrayList<AvPMCounterNode> roots = new ArrayList<AvPMCounterNode>();
    private CounterSelectorSupport selectorSupport;
    private boolean withValueColumn;

    public CounterSelectorTreeModel3(CounterSelectorSupport selectorSupport, boolean withValueColumn)
    {
        this.selectorSupport = selectorSupport;
        this.withValueColumn = withValueColumn;
        selectorSupport.addPMCounterSelectorListener(this);
    }
    
    public void addRoot(AvPMCounterNode counterRoot)
    {
        roots.add(counterRoot);
        // Each added or removed entity refreshes the whole structure from the placeholder root.
        fireTreeStructureChanged(new TreeModelEvent(this, new Object[] { root }));
    }
    
    public void removeRoot(AvPMCounterNode counterRoot)
    {
        if (roots.remove(counterRoot))
        {
            fireTreeStructureChanged(new TreeModelEvent(this, new Object[] { root }));
        }
    }

    public Object getRoot()
    {
        return root;
    }

    public Object getChild(Object parent, int index)
    {
        if (parent == root)
            return roots.get(index);
        else
            return ((AvPMCounterNode)parent).getChildren().get(index);
    }

    public int getChildCount(Object parent)
    {
        if (parent == root)
            return roots.size();
        else
        {
            // A null children list counts as no children.
            Vector children = ((AvPMCounterNode)parent).getChildren();
            return null != children ? children.size() : 0;
        }
    }

    public boolean isLeaf(Object node)
    {
        // Categories are never leaves, even when empty or unloaded, so the tree lets them expand
        // and treeWillExpand can load them.
        return (node != root) && !((AvPMCounterNode)node).isCategory();
    }

    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        if (parent == root)
            return roots.indexOf(child);
        else
            return ((AvPMCounterNode)parent).getChildren().indexOf(child);
    }

    /**
     * Builds the path from the placeholder root down to the node, e.g. root, entity root,
     * category, counter.
     */
    private Object[] getPath(AvPMCounterNode node)
    {
        ArrayList ret = new ArrayList();
        ret.add(node);
        while (node.getParent() != null)
        {
            node = node.getParent();
            ret.add(0, node);
        }
        ret.add(0, root);
        Object[] retA = new Object[ret.size()];
        return ret.toArray(retA);
    }

    /**
     * An unloaded category is loaded just before it opens, then its subtree is refreshed so the
     * new children appear.
     */
    public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException
    {
        Object node = event.getPath().getLastPathComponent();
        if (node instanceof AvPMCounterNode)
        {
            AvPMCounterNode pmNode = (AvPMCounterNode) node;
            if (pmNode.isCategory() && !pmNode.isLoaded())
            {
                logger.debug("Expanding: " + node);       	
                selectorSupport.loadNode(pmNode);
                fireTreeStructureChanged(new TreeModelEvent(this, event.getPath()));
            }
            
            // An entity root still empty after loading gets one warning and is grayed out. The
            // grayed-out test stops the warning from repeating on later expansions.
            if (pmNode.getParent() == null && !pmNode.isGrayedOut() && (pmNode.getChildren() == null || pmNode.getChildren().size() == 0))
            {
                // The event source must be a JComponent, such as the tree.
                MessageBox.Alert.quickShow((JComponent) event.getSource(), i18n.translateString("ThisEntityHasNoCounter"));
                pmNode.setGrayedOut(true);
            }
        }
    }

    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException
    {
    }

    public void counterChanged(IAvGPMCounterDefinition pCounterDef)
    {
        fireTreeNodesChanged(new TreeModelEvent(this, getPath((AvPMCounterNode)pCounterDef)));
    }

    public void counterSelected(IAvGPMCounterDefinition pCounterDef)
    {
        // Walks up to the entity root so that categories, whose checkbox depends on their
        // children, repaint too.
        for (AvPMCounterNode node = (AvPMCounterNode)pCounterDef; node != null; node = node.getParent())
            fireTreeNodesChanged(new TreeModelEvent(this, getPath(node)));
    }

    public void counterDeselected(IAvGPMCounterDefinition pCounterDef)
    {
        for (AvPMCounterNode node = (AvPMCounterNode)pCounterDef; node != null; node = node.getParent())
            fireTreeNodesChanged(new TreeModelEvent(this, getPath(node)));
    }


    /**
     * Returns the number of columns in the model. The value column is
     * only counted when the model was created with it.
     *
     * @see #getColumnClass(int)
     * @see #getColumnName(int)
     * @see #getValueAt(Object,int)
     *
     * @return the number of columns in the model
     */
    public int getColumnCount()
    {
        // cNames lists all four columns. Without the value column the count is 3 and "Value" is
        // skipped.
        return cNames.length - (withValueColumn ? 0 : 1);
    }

    /**
     * Returns the name of the column at <code>column</code>.
     *
     * @see #getColumnClass
     * @see #getValueAt
     *
     * @param column the column being queried
     * @return a string containing the default name of
     *         <code>column</code>
     */
    public String getColumnName(int column)
    {
        // Without the value column, view column 2 maps to entry 3, so the columns are Name, color,
        // Scale.
        if (!withValueColumn && column == 2)
            return cNames[column+1];
        else
            return cNames[column];
    }

    /**
     * Returns the type for the column in the model. This value will be used for
     * rendering and editing values in a <code>TreeTableModel</code>.
     *
     * @param column the column being queried
     * @return the class of the values in <code>column</code>
     */
    public Class getColumnClass(int column)
    {
        if (!withValueColumn && column == 2)
            return cTypes[column + 1];
        else
            return cTypes[column];
    }

    /**
     * Returns a <code>Object</code> wrapping the value at
     * <code>node, column</code>. The node is an item in the underlying
     * data structure. Sometimes the actual value is returned, other times the
     * value is wrapped in a more specific object, depending on
     * implementation.
     *
     * @param node the node being queried
     * @param column the column being queried
     * @return the wrapped value
     */
    public Object getValueAt(Object node, int column)
    {
        // Column 0 gives the node for the tree column. Column 1 gives a selected counter's line
        // color, otherwise null. Column 2 gives the value or the scale, and column 3 the scale.
        // Categories and unknown columns get "".
        switch (column)
        {
            case 0    :
                if (node != null)
                    return node;
                else
                    break;

            case 1    :
                if (node instanceof AvPMCounterNode && !((AvPMCounterNode)node).isCategory())
                {
                    AvPMCounterNode counterDef = (AvPMCounterNode)node;
                    if (!counterDef.isCategory() && counterDef.isSelected())
                    {
                        AvPMCounterStyle style = new AvPMCounterStyle(counterDef.getStyle());
                        return AvPMCounterStyle.getColor(style.getProperty("line-color"));
                    }
                    else
                        return null;
                }
                break;

            case 2    :
                if (node instanceof AvPMCounterNode && !((AvPMCounterNode)node).isCategory())
                    if (withValueColumn)
                        return ((AvPMCounterNode)node).getValueString();
                    else
                        return ((AvPMCounterNode)node).getScale();
                break;

            case 3    :
                if (node instanceof AvPMCounterNode && !((AvPMCounterNode)node).isCategory())
                    return ((AvPMCounterNode)node).getScale();
                break;

            default   :
                break;
        }
        return "";
    }

    /**
     * Returns <code>true</code> if the cell at <code>node</code> and
     * <code>column</code> is editable. Otherwise, <code>setValueAt</code>
     * on the cell will not change the value of that cell.
     *
     * @param node the node being queried
     * @param column the column being queried
     *
     * @return true if the cell is editable
     * @see #setValueAt(Object, Object, int)
     */
    public boolean isCellEditable(Object node, int column)
    {
        // Column 0 is always editable. For counters, the scale column is always editable and the
        // color column only while the counter is selected.
        return (
            (column == 0)
                || (
                    node instanceof AvPMCounterNode
                        && !((AvPMCounterNode)node).isCategory()
                        && ((withValueColumn && column == 3)
                            || (!withValueColumn && column == 2)
                            || (column == 1 && (((AvPMCounterNode)node).isSelected())))));
    }

    /**
     * Sets the value of the cell at <code>node</code> and
     * <code>column</code> to <code>value</code>. In most models, this
     * method is only called when <code>isCellEditable</code> returns true.
     *
     * @see #isCellEditable
     *
     * @param aValue    the new value being set
     * @param node the node being queried node
     * @param column the column being queried
     */
    public void setValueAt(Object aValue, Object node, int column)
    {
        // The chosen color is written back into the node's style string under "line-color".
        if (column == 1 && node instanceof AvPMCounterNode)
        {
            AvPMCounterStyle counterStyle = new AvPMCounterStyle(((AvPMCounterNode)node).getStyle());
            counterStyle.setProperty("line-color", AvGenericStyle.getColorString((Color)aValue));
            ((AvPMCounterNode)node).setStyle(counterStyle.getStyleString());
        }
        else
        {
            // The scale column's index depends on withValueColumn. The editor must supply a
            // Double, as declared in cTypes.
            if (((withValueColumn && column == 3) || (!withValueColumn && column == 2)) && node instanceof AvPMCounterNode)
            {
                ((AvPMCounterNode)node).setScale(((Double)aValue).doubleValue());
            }
        }
    }

    /**
     * Order: Name, color, Value, Scale. getColumnName and getColumnClass skip the Value entry when
     * there is no value column.
     */
    protected static String[] cNames =
    { i18n.translateString("Name"), "",
            i18n.translateString("Value"), i18n.translateString("Scale")};

    /**
     * Parallel to cNames. The first entry marks the tree column for TreeTableModel.
     */
    protected static Class[] cTypes =
    { TreeTableModel.class, Color.class, String.class, Double.class };
}
