/*
 * Shows locations as a name-sorted tree that can be narrowed by a substring filter, and reports
 * the selected rows to registered listeners. Query results fill displayData and rowMap, and their
 * top-level locations become children of a placeholder root Location, from which FilteredTreeModel
 * builds LocationTreeNode nodes, leaving out the location whose id equals pariaId along with its
 * subtree. Single adds, edits and removals patch both the Location links under the placeholder
 * root and the model's nodes in place, except when an edit moves a location to another parent,
 * which rebuilds the whole model. Each tree selection change, and each call to getUI, sends the
 * current selection to every listener.
 */
package com.melletec.gui.locationmanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.gui.configuration.ItemFormatter;
import com.melletec.gui.manager.ResultsViewListener;
import com.melletec.gui.manager.generic.ManagerResultsView;
import com.melletec.model.Location;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class LocationManagerResultsTreeView implements ManagerResultsView
{
    private static final Logger log = Logger.getLogger( LocationManagerResultsTreeView.class );

    /**
     * Swing form holding the JTree and its popup menu; created in the constructor with this view
     * and never replaced.
     */
    private LocationManagerResultsTreeForm form;

    /**
     * Listeners told of selection changes; each one receives its own result of getSelection.
     */
    private Vector<ResultsViewListener> listeners = new Vector<ResultsViewListener>(  );

    /**
     * Rows as last loaded or patched; deleteFromParent also searches their Location entities. Null
     * until results are set or a row is added.
     */
    private List<EntityManagerRow> displayData;

    private Action defaultActionListener;

    /**
     * Placeholder parent of all top-level locations, named "root"; it is never a result row, so
     * its node has no entry in rowMap.
     */
    private Location rootLocation;

    /**
     * Substring that node names must contain; null or empty shows every node.
     */
    private String filter;

    /**
     * Id of the location left out of every tree FilteredTreeModel builds, together with all its
     * descendants.
     */
    private long pariaId;

    /**
     * Maps each Location to its row so tree selections, which yield Locations, can be turned back
     * into rows; getData returns its values.
     */
    private Map<Location, EntityManagerRow> rowMap = new HashMap<Location, EntityManagerRow>();

    /**
     * Replaced on each updateTree; findNode and the node edits act on whichever model is current.
     */
    FilteredTreeModel treeModel;

    /**
     * The form must exist before initForm attaches listeners to its tree, and updateTree then
     * installs a first model built from the placeholder root.
     */
    public LocationManagerResultsTreeView( long pariaId )
    {
        this.pariaId = pariaId;

        rootLocation = new Location();
        rootLocation.setName( "root" );
        form = new LocationManagerResultsTreeForm( this );

        initForm();

        updateTree();
    }

    /**
     * Returns no page size and, below, no sort; children are ordered by FilteredTreeModel's name
     * sort instead.
     */
    public int getPageSize()
    {
        return 0;
    }

    public EntityQuerySort getEntityQuerySort()
    {
        return null;
    }

    /**
     * A null result empties the view; otherwise the list returned by getData becomes displayData,
     * and later adds and removals go into that list. Listeners are then told the selection with a
     * null event.
     */
    public void setEntityQueryResults(EntityQueryResults data)
    {
        if (null == data)
        {
            displayData = new Vector<EntityManagerRow>();
            rowMap.clear();
        }
        else
        {
            displayData = data.getData();
        }

        updateTableData();

        resultListSelectionChanged(null);
    }

    /**
     * Records every row in rowMap and makes only the parentless locations children of the
     * placeholder root; deeper locations are reached through their ancestors' child sets. The
     * LinkedHashSet keeps result order and drops duplicate top-level entries, though
     * FilteredTreeModel re-sorts by name anyway.
     */
    private void updateTableData()
    {
        LinkedHashSet<Location> rootChildren = new LinkedHashSet<Location>();
        Location location;
        for (EntityManagerRow data : displayData)
        {
            location = (Location)data.getEntity();
            rowMap.put( location, data );

            if (location.getParent() == null)
            {
                rootChildren.add(location);
                log.debug("[TREE]-" +  location.getName());
                log.debug("[TREE]  +-" +  location.getChildren().size() + "children");
            }
        }

        rootLocation.setChildren( rootChildren );
        updateTree();
    }

    /**
     * Rebuilds the node tree from the placeholder root with the current filter and installs it on
     * the JTree, which drops the tree's expansion state; expandAll then reopens everything when a
     * filter is active.
     */
    private void updateTree()
    {
        LocationTreeNode rootNode = new LocationTreeNode(rootLocation);
        treeModel = new FilteredTreeModel( rootNode, filter, pariaId );
        form.getTree().setModel(treeModel);
        expandAll();
    }

    /**
     * Runs only with a non-empty filter, so that every match is visible. Rows are expanded from
     * the bottom up because expanding a row inserts rows beneath it and leaves the indices above
     * unchanged; the outer loop repeats while a pass added rows. Example: root, A and B give rc 3,
     * expanding them may add rows for their children, and a pass that ends with the count it
     * started with stops the loop.
     */
    private void expandAll()
    {
        if (filter != null && !filter.equals( "" ) )
        {
            int rc;
            do
            {
                rc = form.getTree().getRowCount();
                for (int x=rc; x>=0; x--)
                {
                    form.getTree().expandRow(x);
                }
            }
            while (rc < form.getTree().getRowCount());
        }
    }

    /**
     * Returns null when the tree reports no selection rows (newer JDKs report them as an empty
     * array). An entry is null for a node with no row in rowMap, such as the placeholder root.
     */
    public List<EntityManagerRow> getSelection()
    {
        int[] selectedRows = form.getTree().getSelectionRows();
        if (null == selectedRows || selectedRows.length == 0)
        {
            return null;
        }

        Location loc;
        // With one row selected the last selected path component is the selected node; several
        // rows are read from the selection paths instead, in the order getSelectionPaths gives
        // them.
        if (selectedRows.length == 1)
        {
            loc = ((LocationTreeNode)form.getTree().getLastSelectedPathComponent()).getLocation();
            log.debug("--SELECTED-- " + loc.getName());
            List<EntityManagerRow> result = new ArrayList<EntityManagerRow>(1);
            result.add(rowMap.get(loc));
            return result;
        }

        Vector<EntityManagerRow> selection = new Vector<EntityManagerRow>( selectedRows.length );

        TreePath[] selectedPaths = form.getTree().getSelectionPaths();
        for (TreePath selectedPath : selectedPaths)
        {
            loc = ((LocationTreeNode)selectedPath.getLastPathComponent()).getLocation();
            selection.add( rowMap.get( loc ) );
            log.debug("--SELECTED-- " + loc.getName());
        }

        return selection;
    }

    public void addResultsAreaListener( ResultsViewListener listener )
    {
        listeners.add(listener);
    }

    public void removeResultsAreaListener( ResultsViewListener listener )
    {
        listeners.remove(listener);
    }

    /**
     * Listeners learn the current selection each time the form is handed out.
     */
    public JComponent getUI()
    {
         resultListSelectionChanged( null );
         return form;
    }

    /**
     * The view never vetoes closing.
     */
    public boolean close()
    {
        return true;
    }

    public void cleanup()
    {
        // empty
    }


    public String getTitle()
    {
        return "Results";
    }

    /**
     * Appends the new row and maps the new Location to it; the edit branch of updateRootTree then
     * removes from displayData and rowMap the entry looked up for the old Location instance. The
     * code 1 must match EDIT_OPERATION in updateRootTree.
     */
    public void entityChanged( EntityManagerRow row )
    {
        Location location = (Location)row.getEntity();

        displayData.add( row );

        rowMap.put( location, row );

        final int EDIT_OPERATION = 1;
        updateRootTree( row, EDIT_OPERATION );
    }

    /**
     * Adds a node under its parent's node, found by id, or under the root for a top-level
     * location, scrolls to it, then links the Location into the placeholder tree through
     * updateRootTree with code 0. A parent with no node, such as the paria location, anything
     * below it or a parent dropped by the filter, raises IllegalArgumentException after the row
     * has already been recorded.
     */
    public void entityAdded( EntityManagerRow row )
    {
        final Location addedLocation = (Location)row.getEntity();

        if (null == displayData)
        {
            displayData = new Vector<EntityManagerRow>(1);
        }

        displayData.add( row );

        rowMap.put( addedLocation, row );

        LocationTreeNode parentNode;
        if (addedLocation.getParent() != null)
        {
            parentNode = treeModel.findNode( addedLocation.getParent().getId() );
        }
        else
        {
            parentNode = (LocationTreeNode)treeModel.getRoot();
        }
        if (parentNode == null)
        {
            throw new IllegalArgumentException( "Missing parent node." );
        }
        LocationTreeNode newNode = new LocationTreeNode(addedLocation);
        treeModel.insertNewNode(newNode, parentNode);

        final TreePath newPath = new TreePath(treeModel.getPathToRoot(newNode));
        form.getTree().scrollPathToVisible(newPath);

        final int ADD_OPERATION = 0;
        updateRootTree( row, ADD_OPERATION );
    }

    /**
     * Matches the removed entity to a row by id, then unlinks it from displayData, rowMap, its
     * parent's child set, the tree model and the placeholder root's children, the last of which
     * holds only top-level locations. Nothing happens when no row has that id or no results were
     * ever set.
     */
    public void entityRemoved( Serializable entity )
    {
        if (null != displayData)
        {
            EntityManagerRow row;
            Location loc;
            for (Iterator iterator = displayData.iterator(); iterator.hasNext();)
            {
                row = (EntityManagerRow)iterator.next();
                loc = (Location)row.getEntity();
                if ( loc.getId() == ((Location)entity).getId())
                {
                    // Remove matching entity

                    displayData.remove( row );

                    rowMap.remove( (Location)entity );

                    deleteFromParent( loc );

                    // The tree node removed is looked up by id in the current model. A location
                    // that is filtered out or skipped has no node there.
                    LocationTreeNode removedNode = treeModel.findNode( loc.getId() );
                    if (removedNode != null)
                    {
                        treeModel.removeNodeFromParent( removedNode );
                    }

                    rootLocation.getChildren().remove( (Location)entity );

                    break;
                }
            }
        }
    }

    /**
     * Wires selection changes to the listeners, double-clicks on a row to the default action, and
     * node rendering to each node's location name.
     */
    private void initForm()
    {
        form.getTree().getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e)
            {
                resultListSelectionChanged(e);
            }
        });

        form.getTree().addMouseListener(new MouseAdapter() {
                public void mouseClicked( MouseEvent event )
                {
                    if ( 2 == event.getClickCount() )
                    {
                        // Filter clicks on blank area after last row in list.
                        if (null == (form.getTree().getPathForLocation( event.getX(), event.getY())))
                        {
                            return;
                        }

                        // defaultActionListener must be set before a double-click lands on a row;
                        // the action gets the mouse event's source and id with no command string.
                        defaultActionListener.actionPerformed(new ActionEvent(
                                event.getSource(), event.getID(), null));
                    }
                }
            }
        );

        // The formatter expects tree values to be LocationTreeNode instances and shows their
        // location name, or an empty string for a node without a location.
        form.setItemFormatter( new ItemFormatter()
            {
                public String format( Object value )
                {
                    return ((LocationTreeNode)value).getText();
                }
            }
        );
    }


    /**
     * Remove a give location from its parent and reset its parent to null.
     *
     * @param location Location to be deleted/
     */
    private void deleteFromParent(Location location)
    {
        Location parent = location.getParent();
        if (parent == null)
        {
            return;
        }

        Location crtLocation;
        // The parent is looked up by id among the loaded rows, so the child set changed is that of
        // the row's Location instance; when no row has the parent's id the location keeps its
        // parent.
        for (EntityManagerRow row : displayData)
        {
            crtLocation = (Location)row.getEntity();
            if (crtLocation.getId() == parent.getId())
            {
                crtLocation.getChildren().remove( location );
                location.setParent( null );
                return; // break out
            }
        }
    }

    /**
     * Repair rootNode tree and add and/or delete references to the given updated location.
     *
     * When adding a location or editing a location that has moved from its parent, determine it the
     * root location is associated with the same parent, and change it. when adding, this will mean just setting the parent and add the node
     * as a child to the new parent.
     *
     * When editing, this means add this location to the new, or changed parent, and remove it from its OLD parent
     *
     * At the end of this, we find the associated node, and scroll the tree to it.
     *
     *
     * @param row The entity and display DTO.
     * @param updateType Currently either "new entity added", or "existing entity changed"
     */
    private void updateRootTree( EntityManagerRow row, int updateType )
    {
        if (row == null)
        {
            return;
        }

        final Location location = (Location)row.getEntity();

        // Find root of this tree branch.

        Location root = null;
        // Climbs parent links to the topmost ancestor; the branch below runs only when that
        // ancestor's id differs from the placeholder root's id.
        Location parent = location;
        while (parent != null )
        {
            root = parent;
            parent = parent.getParent();
        }

        if (root.getId() != rootLocation.getId())
        {
            Location oldLocation;
            Location oldParent;
            Location currentParent;
            Location newParent;
            final int ADD_OPERATION = 0;
            final int EDIT_OPERATION = 1;
            switch (updateType)
            {
                case ADD_OPERATION :
                    if (location.getParent() == null)
                    {
                        // top level node

                        rootLocation.getChildren().add( location );
                    }
                    else
                    {
                        // The parent is swapped for the instance with that id inside the
                        // placeholder tree, so the location hangs off the objects the model is
                        // built from; if none is found the location ends up with a null parent and
                        // is linked nowhere.
                        long parentId = location.getParent().getId();
                        newParent = rootLocation.findLocation( parentId );
                        location.setParent( newParent );
                        if (newParent != null)
                        {
                            newParent.getChildren().add( location );
                        }
                    }
                    break;

                case EDIT_OPERATION :
                    // The edited location must already be in the placeholder tree, since
                    // findLocation's result is dereferenced on the next line. A top-level
                    // location's parent is taken to be the placeholder root.
                    oldLocation = rootLocation.findLocation( location.getId() );
                    oldParent = oldLocation.getParent();
                    currentParent = location.getParent();
                    if (oldParent == null) // top level?
                    {
                        oldParent = rootLocation;
                    }

                    // Thinking logically alaong, transfering children from old to new location will allow us to reassociate them with new node
                    oldParent.getChildren().remove( oldLocation );

                    // Children move from the old instance to the new one so descendants stay
                    // reachable from the placeholder tree after the swap.
                    location.setChildren( oldLocation.getChildren() );

                    // The parent counts as unchanged when both are top level or the parent ids
                    // match; the node is then updated in place and re-sorted only if the name
                    // changed. Example: renaming "Shelf B" to "Shelf 0" under the same aisle keeps
                    // the parent and moves the node ahead of "Shelf A".
                    if ( ( (oldParent == rootLocation) &&  (currentParent == null))
                         || ((currentParent != null) && (oldParent.getId() == currentParent.getId())) )
                    {
                        // set new object to point to proper parent
                        location.setParent( oldParent );

                        // put newly build object back from whence it came
                        oldParent.getChildren().add( location );

                        LocationTreeNode changedNode = treeModel.findNode( location.getId() );
                        treeModel.changeNode(changedNode, location);
                    }
                    else if (oldParent != currentParent)
                    {
                        // we are moving between the same tree and another branch... very complex indeed!

                        // get a reference to the new parent
                        if (currentParent != null)
                        {
                            newParent = rootLocation.findLocation( currentParent.getId() );
                        }
                        else
                        {
                            // top level
                            newParent = rootLocation;
                        }

                        // add  corrected object to position in invisible rootNode tree.
                        location.setParent( newParent );
                        // A moved location is attached to the new parent instance and the whole
                        // model is rebuilt, since changeNode never moves a node between parents;
                        // the old parent's node, if it survived the filter, is then scrolled to
                        // and expanded.
                        newParent.getChildren().add( location );

                        // rebuild the tree display from the corrected location tree
                        updateTree();

                        if (oldParent != null)
                        {
                            TreeNode oldParentNode = treeModel.findNode( oldParent.getId() );
                            if (oldParentNode != null)
                            {
                                TreePath oldParentPath = new TreePath( treeModel.getPathToRoot( oldParentNode ) );
                                form.getTree().scrollPathToVisible( oldParentPath );
                                form.getTree().expandPath( oldParentPath );
                            }
                        }
                    }

                    // Scrolls to the edited location's node in whichever model is now current; a
                    // node dropped by the filter is skipped.
                    LocationTreeNode changedNode = treeModel.findNode( location.getId() );
                    if (changedNode != null)
                    {
                        form.getTree().scrollPathToVisible( new TreePath( treeModel.getPathToRoot( changedNode ) ) );
                    }

                    // remove position in list for old node.
                    displayData.remove(rowMap.get(oldLocation));
                    rowMap.remove( oldLocation );

                    break;
            }
        }
    }


    /**
     * Each listener triggers its own getSelection call, so each gets a separate list, or null when
     * nothing is selected; the event is unused, which lets callers pass null.
     */
    private void resultListSelectionChanged(TreeSelectionEvent event)
    {
        for (ResultsViewListener listener : listeners)
        {
            listener.selectionChanged(getSelection());
        }

    }

    /**
     * Rebuilds the popup from scratch; a null entry in the list stands for a separator.
     */
    public void updateContextMenu( List<JMenuItem> menuItems )
    {
        form.getPopup().removeAll();
        for (JMenuItem item : menuItems)
        {
            if ( null != item )
            {
                form.getPopup().add(item);
            }
            else
            {
                form.getPopup().addSeparator();
            }
        }
    }


    public void setDefaultActionListener(Action listener)
    {
        this.defaultActionListener = listener;
    }

    public String getFilter()
    {
        return filter;
    }

    /**
     * Rebuilds the model's nodes under the new filter when a model exists, then expands every row
     * if the filter is non-empty.
     */
    public void setFilter(String filter)
    {
        this.filter = filter;

        if (treeModel != null)
        {
            treeModel.setFilter( filter );
        }

        expandAll();
    }

    public void filter( String filter )
    {
        setFilter( filter );
    }

    /**
     * Tree model that hides nodes not matching the filter and keeps children sorted by name.
     */
    private class FilteredTreeModel extends DefaultTreeModel
    {
        private static final long serialVersionUID = 4403810002203381497L;

        /**
         * Kept separately from the view's filter; setFilter on the view updates both.
         */
        private String filter;

        /**
         * True for A-to-Z order; only the four-argument constructor can set it false.
         */
        private boolean sortAscending;

        private long pariaId;

        public FilteredTreeModel( LocationTreeNode rootNode, String filter, long pariaId )
        {
            this( rootNode, filter, pariaId, true );
        }

        /**
         * The node passed to super only carries its Location: it is replaced at once by a freshly
         * built node tree, so filtering and the paria exclusion apply from the start.
         */
        public FilteredTreeModel( LocationTreeNode rootNode, String filter, long pariaId, boolean sortAscending )
        {
            super(rootNode);
            this.filter = filter;
            this.pariaId = pariaId;
            this.sortAscending = sortAscending;
            root = newNodeFrom( rootNode.getLocation() );
        }

        /**
         * Builds each child's subtree before adding the child, so isNodeValid sees its surviving
         * descendants and a branch whose own name fails the filter is kept when any descendant
         * matches. Example: with filter "Bin", Zone holding Bin 4 keeps Zone, but an empty Zone is
         * dropped. A null location gives a childless node.
         */
        private LocationTreeNode newNodeFrom( Location location )
        {
            LocationTreeNode newChild = new LocationTreeNode(location);
            if (location != null)
            {
                if (location.getChildren().size() > 0)
                {
                    LocationTreeNode newGrandChild;
                    for ( Location locationChild : location.getChildren() )
                    {
                        // Everything below the paria location is left out along with it.
                        if (locationChild.getId() == pariaId)
                        {
                            // Skip the paria node.
                            continue;
                        }
                        newGrandChild = newNodeFrom( locationChild );
                        addChildInOrder(newGrandChild, newChild);
                    }
                }
            }

            return newChild;

        }
        /**
         * Inserts at the sorted position, but only if the node passes the filter; a null parent
         * leaves the model unchanged.
         */
        public void insertNewNode( LocationTreeNode newChild, LocationTreeNode parent )
        {
            if (newChild == null)
            {
                throw new IllegalArgumentException("new child is null");
            }

            if (parent != null)
            {
                addChildInOrder(newChild, parent);
            }
        }

        /**
         * Swaps the node's Location and, when the parent is the same by id and the name changed,
         * moves it to its new sorted place. super.removeNodeFromParent is used so the parent is
         * not pruned while briefly empty; a renamed childless node that now fails the filter is
         * removed and not put back.
         */
        public void changeNode( LocationTreeNode node, Location newLocation)
        {
            if (node == null)
            {
                return;
            }

            boolean sort = false;

            LocationTreeNode parentNode = node.getParent();
            Location parentLocation = newLocation.getParent();

            String oldText = node.getText();
            node.setLocation(newLocation);

            if ( (parentNode == null && parentLocation == null)
                 || (parentNode.getLocationId() == parentLocation.getId()) )
            {
                // Parent unchanged: re-sort only if the name changed
                sort = !oldText.equals( node.getText() );
                if ( sort && (parentNode  != null) )
                {
                    super.removeNodeFromParent(node);
                    addChildInOrder(node, parentNode);
                }
            }

        }

        /**
         * Breadth-first search from the root returning the first node whose location id matches,
         * or null when there is no root or no match; nodes dropped by the filter or the paria rule
         * are never found.
         */
        public LocationTreeNode findNode( long locationId )
        {
            LocationTreeNode rootNode = (LocationTreeNode)getRoot();
            if (rootNode == null)
            {
                return null;
            }

            Enumeration nodes = rootNode.breadthFirstEnumeration();
            LocationTreeNode  node;
            while (nodes.hasMoreElements())
            {
                node = (LocationTreeNode)nodes.nextElement();
                if (locationId == node.getLocationId())
                {
                    return node;
                }
            }

            return null;
        }

        /**
         * A node is kept when it has children, no filter is set, or its name contains the filter
         * as a case-sensitive substring. Example: filter "Bay" keeps "Loading Bay" and "Bay 2" but
         * not "bay 3".
         */
        public boolean isNodeValid( LocationTreeNode node )
        {
            return ( (node.getChildCount() > 0)
                     || (filter == null)
                     || (filter.equals( "" ))
                     || ( node.getText().indexOf( filter ) >= 0 ) );
        }

        /**
         * Overloads the inherited removal for LocationTreeNode arguments and then prunes ancestors
         * the removal leaves empty and unmatched; callers use super.removeNodeFromParent to skip
         * the pruning.
         */
        public void removeNodeFromParent( LocationTreeNode node )
        {
            LocationTreeNode parentNode = node.getParent();
            super.removeNodeFromParent( node );
            removeInvalidBranchNodes( parentNode );
        }


        /**
         * Walks up from the given node, removing each one that fails isNodeValid, and stops at the
         * first valid one; with no filter nothing is removed. Example: with filter "Bin", removing
         * the only node Bin 4 under Zone removes Zone, then the root named "root" has no children
         * and fails too, so the model root becomes null.
         */
        private void removeInvalidBranchNodes(LocationTreeNode node)
        {
            // If deleting  node causes parent and others up the chain to be empty, then delete them as well
            if (node == null)
            {
                return;
            }
            LocationTreeNode parentNode = node.getParent();

           while (!isNodeValid(node))
           {
               if (parentNode == null)
               {
                   // done deal!
                   setRoot(null);
                   break;
               }
               else
               {
                   super.removeNodeFromParent(node);
               }
               node = parentNode;
               parentNode = node.getParent();
           }
        }

        /**
         * The filter is compared by reference, so only a different String object triggers a
         * rebuild. The rebuild starts from the current root's location, or from the placeholder
         * root once pruning has cleared the root, and setRoot tells the tree its whole structure
         * changed.
         */
        public void setFilter(String filter)
        {
            // Pre-load all children under root, filtering as we go

            if (this.filter != filter)
            {
                this.filter = filter;
                Location rootLoc = (root != null) ? ((LocationTreeNode)root).getLocation() : rootLocation;
                setRoot(newNodeFrom(rootLoc));
            }
        }

        /**
         * Finds by linear scan the first child that sorts after the new node (before it, when
         * descending) and inserts there, else appends; nodes failing the filter are silently not
         * inserted. Example: children "A", "C" and new "B" give index 1; a name equal to an
         * existing one goes after it.
         */
        private void addChildInOrder(LocationTreeNode newChild, LocationTreeNode parent)
        {
            if (isNodeValid(newChild) && (parent != null))
            {
                boolean indexFound = false;
                int index = -1;
                for (int i=0; i<parent.getChildCount() && (!indexFound); i++)
                {
                    int compare = newChild.compareTo((LocationTreeNode)parent.getChildAt(i));
                    if ((sortAscending && compare < 0) || (!sortAscending && compare > 0))
                    {
                        index = i;
                        indexFound = true;
                    }
                }

                if (!indexFound)
                {
                    index = parent.getChildCount();
                }

                super.insertNodeInto(newChild, parent, index);
            }
        }

    }

    /**
     * Tree node whose user object is a Location; id and name read as -1 and an empty string when
     * the node has no location, and nodes compare by name.
     */
    private class LocationTreeNode extends DefaultMutableTreeNode implements Comparable<LocationTreeNode>
    {
        private static final long serialVersionUID = 8485865259102758319L;

        public LocationTreeNode( Location location )
        {
            setLocation(location);
        }

        public LocationTreeNode getParent()
        {
            return (LocationTreeNode)super.getParent();
        }

        /**
         * Covariant override, so callers get a Location without casting.
         */
        public Location getUserObject()
        {
            return (Location)super.getUserObject();
        }

        /**
         * Overload taking a Location; setLocation goes through it to the inherited setter.
         */
        public void setUserObject(Location location)
        {
            super.setUserObject(location);
        }

        public Location getLocation()
        {
            return getUserObject();
        }

        public void setLocation(Location location)
        {
            setUserObject(location);
        }

        public long getLocationId()
        {
            Location location = getLocation();
            if (location != null)
            {
                return location.getId();
            }
            return -1L;
        }
        public String getText()
        {
            Location location = getLocation();
            if (location != null)
            {
                return location.getName();
            }
            return "";
        }

        /**
         * Plain String order on names, so it is case-sensitive and uppercase letters sort before
         * lowercase.
         */
        public int compareTo(LocationTreeNode o)
        {
            return getText().compareTo(o.getText());
        }

    }

    /**
     * Returns a new list of every mapped row in HashMap order, not tree or result order; it is
     * built from rowMap rather than displayData.
     */
    public List<EntityManagerRow> getData()
    {
        List<EntityManagerRow> rows =  new ArrayList<EntityManagerRow>(rowMap.size());
        rows.addAll( rowMap.values() );
        return rows;
    }

}
