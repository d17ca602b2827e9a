/*
 * Checks that removing an entity from LocationManagerResultsTreeView drops its node from the tree.
 * The view is given two location rows, the first is removed, and the test then reads the form's
 * tree model directly.
 */
package com.melletec.gui.locationmanager;

import static org.junit.Assert.assertEquals;

import com.melletec.craft.CraftTestHome;
import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.model.Location;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.junit.Test;

/**
 * The location manager's tree of results follows the locations that are removed.
 */
public class LocationManagerResultsTreeViewTest {

    /**
     * Builds a result row whose entity is a Location with the given id and name; its second
     * argument is the id as text, and the last three are null.
     */
    private static EntityManagerRow row(long id, String name) {
        Location location = new Location();
        location.setId(id);
        location.setName(name);
        return new EntityManagerRow(location, String.valueOf(id), null, null, null);
    }

    @Test
    public void aLocationRemovedWhileNothingIsSelectedLeavesTheTree() throws Exception {
        // Sets the platform unconditionally, before the test home is created.
        System.setProperty("com.melletec.platform", "local");
        CraftTestHome.create();
        LocationManagerResultsTreeView view = new LocationManagerResultsTreeView(-1);
        EntityManagerRow depot = row(1, "Depot");
        EntityManagerRow port = row(2, "Port");
        view.setEntityQueryResults(new EntityQueryResults(new ArrayList<EntityManagerRow>(Arrays.asList(depot, port))));

        // Removing Depot must leave only Port under the root: the root's child count goes from 2
        // to 1.
        view.entityRemoved(depot.getEntity());

        TreeModel tree = ((LocationManagerResultsTreeForm) view.getUI()).getTree().getModel();
        assertEquals(1, tree.getChildCount(tree.getRoot()));
        assertEquals(port.getEntity(), ((DefaultMutableTreeNode) tree.getChild(tree.getRoot(), 0)).getUserObject());
    }
}
