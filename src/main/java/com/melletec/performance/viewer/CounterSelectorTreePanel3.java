/*
 * Builds a panel that shows a counter tree table backed by the given model, inside a scroll pane
 * that fills a single growing FormLayout cell. The tree part gets its own renderer and editor. The
 * model is also registered to hear of a node expansion before it happens. The tree table is kept
 * in a field so callers can reach it through the getter.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.util.treetable.JTreeTable;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * Form for counter tree view. Swing forms are managed in designer.
 * 
 */
public class CounterSelectorTreePanel3 extends JPanel {

	private static final long serialVersionUID = 3798122351002360186L;
	private JTreeTable treeTableCounters;

	/**
	 * Create Form and initialize it
	 */
	public CounterSelectorTreePanel3(CounterSelectorTreeModel3 treeModel) {
		initComponents(treeModel);
	}

	/*
	 * Initialize the Swing form 
	 */
	private void initComponents(CounterSelectorTreeModel3 treeModel) {
		JScrollPane scrollPane1 = new JScrollPane();
		treeTableCounters = new JTreeTable(treeModel);
		treeTableCounters.setCellSelectionEnabled(false);
		JTree tree = treeTableCounters.getTree();
		// The root stays hidden while handles are shown, so the nodes under it appear as
		// expandable top-level rows.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setEditable(true);
		tree.addTreeWillExpandListener(treeModel);
		tree.setCellRenderer(new CounterNodeTreeCellRenderer());	
		tree.setCellEditor(new CounterNodeTreeCellEditor(treeTableCounters));
		
		CellConstraints cc = new CellConstraints();
		setLayout(new FormLayout("default:grow", "fill:default:grow"));
		scrollPane1.setViewportView(treeTableCounters);

		add(scrollPane1, cc.xy(1, 1));
	}
	
	public JTreeTable getTreeTableCounters() {
		return treeTableCounters;
	}
}
