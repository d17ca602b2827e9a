/*
 * Configures widgets of a VlSulSoftwareUpgradeTaskPanel on its behalf. The panel builds this
 * controller in postInitComponents and at once calls initializeEquipmentTreeTable and
 * initializeProtocols, which need the tree table and combo to exist already.
 */
package com.melletec.vl.tasks.swupgrade.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.SwingInternationalizer;
import com.melletec.gui.util.treetable.JTreeTable;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.EqNodeEditorPanel;
import com.melletec.ui.components.EqNodeTreeCellEditor;
import com.melletec.ui.components.EqNodeTreeCellRenderer;

import javax.swing.JComboBox;
import javax.swing.JTree;

public class VlSulSoftwareUpgradeTaskPanelController {

	private static final SwingInternationalizer i18n = new SwingInternationalizer(Internationalizer.getInternationalizer(VlSulSoftwareUpgradeTaskPanelController.class));

	private VlSulSoftwareUpgradeTaskPanel panel;

	public VlSulSoftwareUpgradeTaskPanelController(VlSulSoftwareUpgradeTaskPanel panel) {
		super();
		this.panel = panel;
	}

	public void initializeEquipmentTreeTable() {
		JTreeTable equipmentTreeTable = panel.getTreeTableEquipment();
		equipmentTreeTable.setSelectRowsFromTree(true);
		// Until this call the Equipment tab's scroll pane is empty.
		panel.getEquipmentScrollPane().setViewportView(equipmentTreeTable);
		// enable the editor
		JTree tree = equipmentTreeTable.getTree();
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setEditable(true);
		// This local shadows the panel field; one editor panel instance is shared by the renderer
		// and the editor.
		EqNodeEditorPanel panel = new EqNodeEditorPanel();
		tree.setCellRenderer(new EqNodeTreeCellRenderer(panel));
		tree.setCellEditor(new EqNodeTreeCellEditor(panel,equipmentTreeTable));
	}
	
	public void initializeProtocols(JComboBox cmbProtocol) {
		// Clearing first means a repeated call still leaves exactly one entry.
		cmbProtocol.removeAllItems();
		// 2 is the FTP protocol type
		ComboItem cmbItemFTP = new ComboItem(2, "protocol_ftp");
		cmbProtocol.addItem(cmbItemFTP);
		cmbProtocol.setSelectedItem(cmbItemFTP);
		cmbProtocol.setEnabled(false);
		// Runs after the entry is added so that translation reaches it.
		i18n.translateCombo(cmbProtocol);
	}
	
	public void translate() {
		i18n.translateComponent(panel);
	}

}
