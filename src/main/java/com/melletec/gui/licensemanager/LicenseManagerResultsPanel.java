/*
 * Builds the panel that shows the license tree in a scroll pane, with a popup menu attached to the
 * tree. Both are handed out through getters so a controlling view can install the real model, the
 * renderer and the menu entries. The tree starts with a one-node placeholder model, which
 * LicenseManagerResultsView replaces through setModel.
 */
package com.melletec.gui.licensemanager;

import com.melletec.gui.configuration.FormattedItemsTree;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Displays licenses in a tree with a context menu.
 *
 */
public class LicenseManagerResultsPanel extends JPanel {

    public LicenseManagerResultsPanel() {
        initComponents();
    }

    private void txtNameKeyReleased(KeyEvent e) {
    }

    public FormattedItemsTree getLicenseTree() {
        return licenseTree;
    }

    public JPopupMenu getPopup() {
        return popup;
    }

    private JScrollPane scrollPane;
    private FormattedItemsTree licenseTree;
    private JPopupMenu popup;
    
    /**
     * Initialize components. 
     */
    private void initComponents() {

        scrollPane = new JScrollPane();
        licenseTree = new FormattedItemsTree();
        popup = new JPopupMenu();

        CellConstraints cc = new CellConstraints();

        // Create the form UI
        setLayout(new FormLayout(
                new ColumnSpec[]{
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),},
                RowSpec.decodeSpecs("fill:default:grow")));

        // The root is hidden and root handles are shown, so the root's children appear as
        // expandable top-level entries.
        licenseTree.setRootVisible(false);
        licenseTree.setModel(new DefaultTreeModel(
                new DefaultMutableTreeNode(" ") {
                }));
        licenseTree.setShowsRootHandles(true);
        // Swing shows this popup on the platform's popup trigger over the tree; its items are
        // filled in later through getPopup.
        licenseTree.setComponentPopupMenu(popup);



        scrollPane.setViewportView(licenseTree);
        // The scroll pane covers columns 1 to 5 in the single growing row, so it fills the whole
        // panel in both directions.
        add(scrollPane, cc.xywh(1, 1, 5, 1));
}
}
