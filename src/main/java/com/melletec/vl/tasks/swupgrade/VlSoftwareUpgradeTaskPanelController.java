package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.SwingInternationalizer;
import com.melletec.gui.util.treetable.JTreeTable;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.EqNodeEditorPanel;
import com.melletec.ui.components.EqNodeTreeCellEditor;
import com.melletec.ui.components.EqNodeTreeCellRenderer;
import com.melletec.util.FormUtil;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTree;

/**
 * Wires the combos and the equipment tree table of one VlSoftwareUpgradeTaskPanel; the panel is
 * its only state.
 */
public class VlSoftwareUpgradeTaskPanelController {
	private static final SwingInternationalizer i18n = new SwingInternationalizer(Internationalizer.getInternationalizer(VlSoftwareUpgradeTaskPanelController.class));
    private VlSoftwareUpgradeTaskPanel panel;
	
    public VlSoftwareUpgradeTaskPanelController(VlSoftwareUpgradeTaskPanel p) {
    	this.panel=p;
    }

    public void checkAUFile() {
    	checkFileCombo(panel.getComboAUFileName() ,panel.getComboAUOperation());
	}
    public void checkBUSFile() {
    	checkFileCombo(panel.getComboBUFileName() ,panel.getComboBUOperation());
	}
    public void checkSUFile() {
    	checkFileCombo(panel.getComboSUFileName() ,panel.getComboSUOperation());
	}
    public void checkRBFile() {
    	checkFileCombo(panel.getComboRBFileName() ,panel.getComboRBOperation());
	}
	/**
	 * The operation control is enabled only when a file other than "none" is picked. When
	 * disabled, a combo with items falls back to index 0 ("opNone" from initializeOperations), so
	 * no operation stays chosen without a file.
	 */
	private void checkFileCombo(JComboBox fileCombo, JComponent actionCombo) {
		boolean enabled = (fileCombo.getSelectedItem() != null && !"none".equals(FormUtil.getSelectedValue(fileCombo)));
		actionCombo.setEnabled(enabled);
		if (!enabled && actionCombo instanceof JComboBox && ((JComboBox)actionCombo).getItemCount() > 0) {
			((JComboBox)actionCombo).setSelectedIndex(0);
		}
	}

	/**
	 * Items are added with untranslated keys, so translateCombo must run after all of them are
	 * added.
	 */
	public void initializeEqSelectionMode(JComboBox selectionModeCombo) {
	    // Fill equipment selection mode combo with values
		selectionModeCombo.removeAllItems();
		selectionModeCombo.addItem(new ComboItem(0,"AU"));
		selectionModeCombo.addItem(new ComboItem(1,"BU"));
		selectionModeCombo.addItem(new ComboItem(2,"SU"));
		selectionModeCombo.addItem(new ComboItem(3,"RB"));
		selectionModeCombo.addItem(new ComboItem(4,"all"));
	    i18n.translateCombo(selectionModeCombo);
	}
	
	public void initializeOperations(JComboBox operationsCombo) {
		operationsCombo.removeAllItems();
		// Index 0 must stay "opNone": checkFileCombo and the view reset operation combos to index
		// 0.
		operationsCombo.addItem(new ComboItem(0,"opNone"));
		operationsCombo.addItem(new ComboItem(1,"opLoadToShadow"));
		operationsCombo.addItem(new ComboItem(2,"opResetAndRunFromShadow"));
		operationsCombo.addItem(new ComboItem(3,"opSetRunningVersionAsMain"));
	    i18n.translateCombo(operationsCombo);
	}

	/**
	 * Item order fixes each entry's index; code that stores getSelectedIndex depends on that
	 * order.
	 */
	public void initializeRunningFromShadowMode(JComboBox selectionModeCombo) {
	    // Fill running-from-shadow mode combo with values
		selectionModeCombo.removeAllItems();
		selectionModeCombo.addItem(new ComboItem(0,"ignore"));
		selectionModeCombo.addItem(new ComboItem(1,"reset2MainVersion"));
		selectionModeCombo.addItem(new ComboItem(2,"setRunningVersion"));
	    i18n.translateCombo(selectionModeCombo);
	} 
    public void initializeLoadingPolicy(JComboBox selectionModeCombo) {
        selectionModeCombo.removeAllItems();
        selectionModeCombo.addItem(new ComboItem(0,"always"));
        selectionModeCombo.addItem(new ComboItem(1,"onlyIfVersionDoesNotExist"));
        i18n.translateCombo(selectionModeCombo);
    }

	public void initializeEquipmentTreeTable() {
		// Configure equipment tree table
		JTreeTable equipmentTreeTable = panel.getTreeTableEquipment();
		// Set the tree table to select rows from the tree
        equipmentTreeTable.setSelectRowsFromTree(true);
        // Fill equipment scroll pane with tree table
		panel.getEquipmentScrollPane().setViewportView(equipmentTreeTable);
		
		// Customize the tree table's tree
		JTree tree = equipmentTreeTable.getTree();
		
		// We don't like the root node being displayed.
	    tree.setRootVisible(false);
	    // With the root hidden, this keeps expand handles on the top-level nodes.
	    tree.setShowsRootHandles(true);
	 
	    // JTable and JTree have different editors, and do not coordinate so
	    // if the tree is editable, that means it is editable everywhere and
	    // there is no way to make this tree table editable only on the tree
	    // column.
	    tree.setEditable(true); 
	    
	    // From here on "panel" means this editor panel, not the task panel field. One instance is
	    // shared by the renderer and the editor.
	    EqNodeEditorPanel panel = new EqNodeEditorPanel();
	    
	    // Set tree cellRenderer
	    tree.setCellRenderer(new EqNodeTreeCellRenderer(panel));
	
	    // Set tree cellEditor
	    tree.setCellEditor(new EqNodeTreeCellEditor(panel, equipmentTreeTable));
	}

	public void translate() {
		i18n.translateComponent(panel);
	}

}
