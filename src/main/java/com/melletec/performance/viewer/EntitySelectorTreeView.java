/*
 * Entity selector view that shows one table row per entity root node and lets the user tick
 * entities. A CounterSelectorSupport with auto-loading turned on holds the entities. addEntity
 * puts the entity's root node into the table model, and removeEntity takes that row out again.
 * Listener and single counter value calls are passed on to the support. The select-all button
 * alternates between selecting and clearing every row.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.util.TableUtil;
import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.IAvGPMCounterSelector;
import com.ngnms.apps.pmcollection.IAvPMCounterProvider;
import com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;

public class EntitySelectorTreeView implements View, IAvGPMCounterSelector {

	private static Internationalizer i18n = Internationalizer.getInternationalizer(EntitySelectorTreeView.class);
	private EntitySelectorTreePanel form;
	private CounterSelectorSupport selectorSupport  = null;
    private EntitySelectorTableModel tableModel = new EntitySelectorTableModel();
    /**
     * True means the next click selects all rows; the flag is flipped after each click.
     */
    private boolean selectAll = true;
    
	public EntitySelectorTreeView(CounterNodeInternationalizer counterInternationalizer) {
		selectorSupport = new CounterSelectorSupport(counterInternationalizer);
		// Auto-loading is turned on before the form is built and before any entity can be added.
		selectorSupport.setAutoLoadNodes(true);
		initForm();
	}
	
	public void initForm() {
		form = new EntitySelectorTreePanel();
        form.getTreeCounters().setModel(tableModel);
        DefaultListSelectionModel selModel = new DefaultListSelectionModel();
        // Only one table row can be selected at a time.
        selModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        form.getTreeCounters().setSelectionModel(selModel);
        form.getBtnSelectAll().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tableModel.selectAllNodes(selectAll);
                // After a click that selects, the button offers UnselectAll. The flag flips last,
                // so the chosen text matches the next action.
                form.getBtnSelectAll().setText(i18n.translateString(selectAll ? "UnselectAll" : "SelectAll"));
                selectAll = !selectAll;
            }
        });

		
        TableUtil.autoResizeColumn(form.getTreeCounters(), 0, true);
	}

	public void addEntity(String pEntityID, IAvPMCounterProvider pCounterProvider, String pRoot) {
		selectorSupport.addEntity(pEntityID, pCounterProvider, pRoot);
		AvPMCounterNode rootNode = selectorSupport.getRootNode(pEntityID);
		// When the support holds no root for this ID, the table is left unchanged.
		if (null != rootNode) {
			tableModel.addNode(rootNode);
		}
	}
	
	public void addPMCounterSelectorListener(IAvPMCounterSelectorListener pListener) {
		selectorSupport.addPMCounterSelectorListener(pListener);
	}
	
	public void removeEntity(String pEntityID) {
		// The root is fetched before the entity is removed from the support, so its row can still
		// be found and removed from the table.
		AvPMCounterNode rootNode = selectorSupport.getRootNode(pEntityID);
		selectorSupport.removeEntity(pEntityID);
		// Rows are matched by identity with the fetched root. Only the first match is removed, and
		// nothing happens if no row matches.
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			if (tableModel.getNodeAt(i) == rootNode) {
				tableModel.removeNode(i);
				break;
			}
		}
	}
	
	public void removePMCounterSelectorListener(IAvPMCounterSelectorListener pListener) {
		selectorSupport.removePMCounterSelectorListener(pListener);
	}
	
	public void setCounterValue(String pCounterID, double pValue, boolean pOverflow) {
		selectorSupport.setCounterValue(pCounterID, pValue, pOverflow);
	}
	
	public void setCounterValues(String[] pCounterIDs, double[] pValues, boolean[] pOverflow) {
	}
	
	public JComponent getUI() {
		return form;
	}
	
	/**
	 * Closing is never refused.
	 */
	public boolean close() {
		return true;
	}

	public void cleanup() {
	}

	public String getTitle() {
		return null;
	}
}
