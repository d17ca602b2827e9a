/*
 * Builds a panel with a 5-pixel empty border and a one-cell FormLayout whose column and row both
 * grow, filled by a scroll pane around a JTree. The tree's model and renderer are set from outside
 * through getTreeStatus, as OperationRuntimeStatusJTree.install does.
 */
package com.melletec.util.task;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;

/**
 * Panel to display the operations hierarchy generated during task execution.
 * It is made up by a scrollable JTree.
 */
class OperationRuntimeStatusPanel extends JPanel {
	public OperationRuntimeStatusPanel() {
		initComponents();
	}

    private void initComponents() {
        scrollPane1 = new JScrollPane();
        treeStatus = new JTree();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        setBorder(new EmptyBorder(5, 5, 5, 5));
        setLayout(new FormLayout(
            "default:grow",
            "fill:default:grow"));

        //---- treeStatus ----
        treeStatus.setShowsRootHandles(true);
        scrollPane1.setViewportView(treeStatus);
        add(scrollPane1, cc.xy(1, 1));
    }

    private JScrollPane scrollPane1;
    private JTree treeStatus;
	
	/**
	 * Returns the live tree, so changes made by the caller show in this panel.
	 */
	public JTree getTreeStatus(){
		return this.treeStatus;
	}	
}
