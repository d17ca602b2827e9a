package com.melletec.performance.viewer;

import com.melletec.gui.View;
import com.melletec.gui.util.ColorEditor;
import com.melletec.gui.util.ColorRenderer;
import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.IAvGPMCounterSelector;
import com.ngnms.apps.pmcollection.IAvPMCounterProvider;
import com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Counter Selector view
 * 
 */
public class CounterSelectorTreeView3 implements View, IAvGPMCounterSelector {

	private CounterSelectorTreePanel3 form;
	private CounterSelectorSupport selectorSupport;
	private CounterSelectorTreeModel3 treeModel;
	private boolean withValueColumn;

	/**
	 * Create a counter selector with or without values
	 * @param counterInternationalizer Internationalizer of the counter strings
	 * @param withValueColumn true, countervalues will be displayed
	 */
	public CounterSelectorTreeView3(CounterNodeInternationalizer counterInternationalizer, boolean withValueColumn) {
		this.withValueColumn = withValueColumn;
		selectorSupport = new CounterSelectorSupport(counterInternationalizer);
		treeModel = new CounterSelectorTreeModel3(selectorSupport, withValueColumn);
		initForm();
	}
	
	/**
	 * Initialize the selector form
	 */
	public void initForm() {
		form = new CounterSelectorTreePanel3(treeModel);
		((JLabel) form.getTreeTableCounters().getDefaultRenderer(String.class)).setHorizontalAlignment(JLabel.RIGHT);
		form.getTreeTableCounters().getColumnModel().getColumn(0).setPreferredWidth(220);
		// Column 1 has equal preferred, minimum and maximum widths of 25, so the user cannot
		// resize the color column.
		form.getTreeTableCounters().getColumnModel().getColumn(1).setPreferredWidth(25);
		form.getTreeTableCounters().getColumnModel().getColumn(1).setMaxWidth(25);
		form.getTreeTableCounters().getColumnModel().getColumn(1).setMinWidth(25);
		form.getTreeTableCounters().getColumnModel().getColumn(1).setCellRenderer(new ColorRenderer(true));
		form.getTreeTableCounters().getColumnModel().getColumn(1).setCellEditor(new ColorEditor());
		
		// standard values for selectable scales
		JComboBox comboScale = new JComboBox(new Double[]{1.0E-8, 1.0E-7, 1.0E-6, 1.0E-5, 0.0001, 0.001, 0.01, 0.1, 1.0, 10.0, 100.0, 1000.0, 10000.0, 1.0E5, 1.0E6, 1.0E7, 1.0E8});
		// The 17 entries are powers of ten from 1.0E-8 to 1.0E8. Every item is a Double, which the
		// renderer's cast relies on.
		comboScale.setRenderer(new ComboBoxScaleRenderer());
		DefaultCellEditor dce = new DefaultCellEditor(comboScale);
		// The scale editor opens only on a double click, so a single click just selects the row.
		dce.setClickCountToStart(2);
		// The scale column is index 3 when the value column is shown and 2 otherwise. The same
		// index must be used on the next line.
		form.getTreeTableCounters().getColumnModel().getColumn(withValueColumn ? 3 : 2).setCellEditor(dce);
		form.getTreeTableCounters().getColumnModel().getColumn(withValueColumn ? 3 : 2).setCellRenderer(new CellRendererScale());
	}
	
	/**
	 * Add an entity to the selector. It will create a the counter tree and request the entity to return all supported counters.
	 * @param pEntityID Id of entity
	 * @param pCounterProvider Counter Provider. When null, setCounterCollection and setCounterDefinitions must be called explicitly later
	 * @param pRoot Name of the root node for the entity or null for "entity".
	 */
	public void addEntity(String pEntityID, IAvPMCounterProvider pCounterProvider, String pRoot) {
		selectorSupport.addEntity(pEntityID, pCounterProvider, pRoot);
		AvPMCounterNode rootNode = selectorSupport.getRootNode(pEntityID);
		// The support may not produce a root for the entity, so only a non-null root is added to
		// the tree model.
		if (null != rootNode) {
			treeModel.addRoot(rootNode);
		}
	}
	
	/**
	 * Add a counter selection listener
	 * @param pListener Listener to be registered
	 */
	public void addPMCounterSelectorListener(IAvPMCounterSelectorListener pListener) {
		selectorSupport.addPMCounterSelectorListener(pListener);
	}
	
	/**
	 * Remove an entity from the selector
	 * @param pEntityID Id of the entity
	 */
	public void removeEntity(String pEntityID) {
		// The root is fetched before the entity is removed from the support, so it is still at
		// hand to remove from the tree model.
		AvPMCounterNode root = selectorSupport.getRootNode(pEntityID);
		selectorSupport.removeEntity(pEntityID);
		if (root != null) {
			treeModel.removeRoot(root);
		}
	}
	
	/**
	 * Remove a counter selection listener
	 * @param pListener Listener to be removed
	 */
	public void removePMCounterSelectorListener(IAvPMCounterSelectorListener pListener) {
		selectorSupport.removePMCounterSelectorListener(pListener);
	}
	
	/**
	 * @see com.ngnms.apps.pmcollection.IAvGPMCounterSelector#setCounterValue(java.lang.String, double, boolean)
	 */
	public void setCounterValue(String pCounterID, double pValue, boolean pOverflow) {
		selectorSupport.setCounterValue(pCounterID, pValue, pOverflow);
	}
	
	/**
	 * @see com.ngnms.apps.pmcollection.IAvGPMCounterSelector#setCounterValues(java.lang.String[], double[], boolean[])
	 */
	public void setCounterValues(String[] pCounterIDs, double[] pValues, boolean[] pOverflow) {
		selectorSupport.setCounterValues(pCounterIDs, pValues, pOverflow);
	}
	
	/**
	 * Get the panel
	 * @see com.melletec.gui.View#getUI()
	 */
	public JComponent getUI() {
		return form;
	}
	
	/**
	 * @see com.melletec.gui.View#close()
	 */
	public boolean close() {
		// The view never vetoes closing.
		return true;
	}

	/**
	 * @see com.melletec.gui.View#cleanup()
	 */
	public void cleanup() {
	}

	/**
	 * @see com.melletec.gui.View#getTitle()
	 */
	public String getTitle() {
		return null;
	}

	/**
	 * If set to true, all nodes will be immediately loaded. 
	 * @param autoLoadNodes
	 */
	public void setAutoLoadNodes(boolean autoLoadNodes) {
		selectorSupport.setAutoLoadNodes(autoLoadNodes);
	}

	/**
	 * @see com.ngnms.apps.pmcollection.IAvGPMCounterSelector#getRoot(java.lang.String)
	 */
	public AvPMCounterNode getRoot(String pEntityID) {
		return selectorSupport.getRootNode(pEntityID);
	}
	
	/*
	 * Renders a scale combobox value
	 */
	private class ComboBoxScaleRenderer extends JLabel implements ListCellRenderer {
		
		private static final long serialVersionUID = -1869607083107747608L;

		public ComboBoxScaleRenderer() {
            // A JLabel is not opaque by default, so without this the selection background would
            // not be painted.
            setOpaque(true);
            setHorizontalAlignment(RIGHT);
            setVerticalAlignment(CENTER);
        }

        /*
         * Shows the scale string of the value, using the list colors.
         */
		public Component getListCellRendererComponent(
                                           JList list,
                                           Object value,
                                           int index,
                                           boolean isSelected,
                                           boolean cellHasFocus) {
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            // The cast holds because the combo box holds only Double values.
            setText(AvPMCounterNode.getScaleString((Double)value));
            setFont(list.getFont());

            return this;
        }
    }	
	
	/*
	 * Renders a scale table cell
	 */
	private class CellRendererScale extends JLabel implements TableCellRenderer
	{
		private static final long serialVersionUID = 1L;
		/**
		 * This one-pixel empty border is used when the cell has no focus, in place of the
		 * look-and-feel focus border.
		 */
		private final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

		public CellRendererScale() {
			setHorizontalAlignment(RIGHT);
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			if (isSelected) {
				setBackground(table.getSelectionBackground());
				setForeground(table.getSelectionForeground());
			} else {
				setBackground(table.getBackground());
				setForeground(table.getForeground());
			}
			setEnabled(table.isEnabled());
			setBorder((hasFocus) ? UIManager.getBorder("Table.focusCellHighlightBorder") : noFocusBorder);
			setFont(table.getFont());
			// Null or any non-Double value renders as empty text.
			if (value instanceof Double) {
				setText(AvPMCounterNode.getScaleString((Double)value));
			} else {
				setText(null);
			}
			return this;
		}
	}
}
