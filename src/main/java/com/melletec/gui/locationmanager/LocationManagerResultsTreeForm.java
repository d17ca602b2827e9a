/*
 * Swing panel holding a name text field above a scrolling tree, used by the location results tree
 * view. Each key release in the field sends the field's whole text to the view's filter method.
 * The tree draws its nodes with a LocationTreeCellRenderer, hides its placeholder root and carries
 * the popup menu; the view reaches the tree and the popup through the getters.
 */
package com.melletec.gui.locationmanager;

import com.melletec.gui.configuration.FormattedItemsTree;
import com.melletec.gui.configuration.ItemFormatter;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class LocationManagerResultsTreeForm extends JPanel {
    LocationManagerResultsTreeView view;

    public LocationManagerResultsTreeForm(LocationManagerResultsTreeView view) {
        // Must run before setCellRenderer, because it creates the tree.
        initComponents();
        formattedItemsTree1.setCellRenderer(new LocationTreeCellRenderer());
        this.view = view;
    }

    private void initComponents() {
        label1 = new JLabel();
        txtName = new JTextField();
        scrollPane = new JScrollPane();
        formattedItemsTree1 = new FormattedItemsTree();
        popup = new JPopupMenu();

        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
            new ColumnSpec[] {
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1)
            }));

        //---- label1 ----
        label1.setText("Name");
        add(label1, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

        //---- txtName ----
        txtName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                txtNameKeyReleased(e);
            }
        });
        // The text field spans columns 3 to 5, and the scroll pane below spans all five.
        add(txtName, cc.xywh(3, 1, 3, 1));

        //======== scrollPane ========
        {

            //---- formattedItemsTree1 ----
            formattedItemsTree1.setRootVisible(false);
            // The placeholder root " " is hidden, and root handles are turned on so top-level
            // nodes still show expand handles.
            formattedItemsTree1.setModel(new DefaultTreeModel(
                new DefaultMutableTreeNode(" ") {
                }
            ));
            formattedItemsTree1.setShowsRootHandles(true);
            formattedItemsTree1.setComponentPopupMenu(popup);
            scrollPane.setViewportView(formattedItemsTree1);
        }
        add(scrollPane, cc.xywh(1, 3, 5, 1));
    }

    private void txtNameKeyReleased(KeyEvent e) {
        // Runs on every key release, navigation keys included, always with the field's full
        // current text.
        view.filter(txtName.getText());
    }

    public FormattedItemsTree getTree() {
        return formattedItemsTree1;
    }

    public JPopupMenu getPopup() {
        return popup;
    }

    public void setItemFormatter(ItemFormatter itemFormatter) {
        formattedItemsTree1.setItemFormatter(itemFormatter);
    }

    private JLabel label1;
    private JTextField txtName;
    private JScrollPane scrollPane;
    private FormattedItemsTree formattedItemsTree1;
    private JPopupMenu popup;
}
