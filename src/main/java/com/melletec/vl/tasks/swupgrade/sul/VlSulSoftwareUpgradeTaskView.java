/*
 * Edits a VlSulSoftwareUpgradeTask by wrapping a VlSulSoftwareUpgradeTaskPanel around an equipment
 * tree-table model; fillUI loads the entity into the form and configureEntity writes it back. A
 * DefaultBinder moves the text fields, while the protocol and the target equipment list are copied
 * by hand. Add opens an equipment selector and adds qualifying equipment as selected nodes, and
 * Remove deletes the selected nodes. On save, each remaining node becomes one weak association
 * whose upgrade flag is the node's selected state.
 */
package com.melletec.vl.tasks.swupgrade.sul;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.melletec.gui.Selectors;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.Binding;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.model.EqTreeNode;
import com.melletec.model.EqTreeNodeValue;
import com.melletec.model.Equipment;
import com.melletec.ui.components.EquipmentSelectorTreeTableModel;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.managers.VlEquipmentRowProvider;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class VlSulSoftwareUpgradeTaskView extends AbstractBindedEditorView<VlSulSoftwareUpgradeTask> {

	private static final Logger log = Logger.getLogger(VlSulSoftwareUpgradeTaskView.class);
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlSulSoftwareUpgradeTaskView.class);
	private VlSulSoftwareUpgradeTaskPanel panel;

	@SuppressWarnings("serial")
	private EquipmentSelectorTreeTableModel equipmentTreeTableModel = new EquipmentSelectorTreeTableModel() {

		public Object getValueAt(Object node, int column) {

			EqTreeNodeValue eqNodeValue = ((EqTreeNode)node).getValue();
			if ( eqNodeValue == null ) {
				return null;
			}
			VlEquipment equipment = (VlEquipment)eqNodeValue.getEquipment();
			if ( equipment == null ) {
				return null;
			}

			switch ( column ) {
			case 0:
				return equipment.getName();
			case 1:
				return VlEquipmentRowProvider.i18n.translateString(equipment.getModel());
			case 2:
				return equipment.getHardwareRevision();
			case 3:
				return equipment.getFirmwareVersion();
			case 4:
				return equipment.getMainSoftwareVersion();
			case 5:
				return equipment.getShadowSoftwareVersion();
			case 6:
				return VlEquipmentUtil.getLocation(equipment);
			default:
				return null;
			}
		}

	};

	/**
	 * The model field is initialized before this body runs, so the panel receives it; the panel
	 * must exist before addListeners reaches its buttons.
	 */
	public VlSulSoftwareUpgradeTaskView() {
		panel = new VlSulSoftwareUpgradeTaskPanel(equipmentTreeTableModel);
		fillCombos();
		addListeners();
	}

	private void fillCombos() {
	}

	private void addListeners() {
		// Add is driven by key and mouse listeners instead of an action listener; the VK codes
		// compared here equal the newline and space characters a typed event carries.
		panel.getBtnEquipmentAdd().addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				int keyChar = e.getKeyChar();
				if ((keyChar == KeyEvent.VK_ENTER) || (keyChar == KeyEvent.VK_SPACE)) {
					processAddButtonEvent(e);
				}
			}
		});
		panel.getBtnEquipmentAdd().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				processAddButtonEvent(e);					
			}
		});
		panel.getBtnEquipmentRemove().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actionRemoveEquipment();
			}
		});

	}

	@Override
	public void fillUI(VlSulSoftwareUpgradeTask entity) {
		// An association whose entity no longer resolves is logged and skipped, so it gets no
		// node; because setTargetEquipment rebuilds the list from the nodes, it is dropped on the
		// next save.
		for (VlSulSwUpgradeEquipmentWeakAssociation assoc : entity.getTargetEquipment()) {
			Equipment obj = (Equipment) assoc.getEntity();
			if (obj != null){
				addEquipmentToModel((VlEquipment)obj, assoc.getUpgrade());
			}
			else {
				log.debug("WeakAssociation with id " + assoc.getId() + " no longer points to anything");
			}
		}
		JComboBox cmbProtocol = panel.getCmbProtocol();
		FormUtil.setSelectedValue(cmbProtocol,entity.getProtocolType());
	}

	@Override
	public JComponent getUI() {
		return panel;
	}

	@Override
	public List<Binder> getBinders() {
		log.debug("getBinders");
		List<Binder> binders = new ArrayList<Binder>();
		Binder<Binding> binder;
		// Each JTextFieldBinding pairs a panel member named by its first string with an entity
		// property named by its second, so strings like "txtServer" must match the panel's field
		// names; the third argument is the translated label.
		binder = new DefaultBinder(panel, entity);
		binder.add(new JTextFieldBinding("txtName", "name", i18n.translateString("Name")));
		binder.add(new JTextFieldBinding("txtServer", "serverIP", i18n.translateString("ServerIp")));
		binder.add(new JTextFieldBinding("txtUser", "ftpUser", i18n.translateString("FtpUser")));
		binder.add(new JTextFieldBinding("txtPassword", "ftpPass", i18n.translateString("FtpPassword")));
		binder.add(new JTextFieldBinding("txtFileName", "fileName", i18n.translateString("FileName")));
		binders.add(binder);
		return binders;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<InvalidValue> configureEntity(VlSulSoftwareUpgradeTask entity) {
		JComboBox cmbProtocol = panel.getCmbProtocol();
		// The selected value is cast to Integer, so combo entries must carry Integer values;
		// protocol and equipment are set before the superclass call, so its returned list is
		// produced with both already on the entity.
		Integer protocolType = (Integer)FormUtil.getSelectedValue(cmbProtocol);
		entity.setProtocolType(protocolType);
		setTargetEquipment(entity);
		return super.configureEntity(entity);
	}

	@Override
	public String getApplicationPermission() {
		return "Av:ConfigureTasks";
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.help.sw_upgrade_session_manager";
	}

	@Override
	public String getTitle() {
		return i18n.translateString("VlSulSoftwareUpgradeTaskTitle");
	}
	
	private void removeCurrentSelection() {
        // Ends any open cell edit before the root's children are removed, so no editor stays on a
        // removed node; the controller installed the cell editor, so it is present here.
        panel.getTreeTableEquipment().getTree().getCellEditor().stopCellEditing();
        equipmentTreeTableModel.removeChildrenNodes(equipmentTreeTableModel.getRoot());
	}

	private void actionSelectEquipment() {
		SelectorView<VlEquipment> selectorView = Selectors.getSelectorView(VlEquipment.class,null);
		SelectorUtil.displayModalSelector(panel,selectorView);
		List<VlEquipment> selection = selectorView.getSelection();
		if ( !selection.isEmpty() ) {
			for ( VlEquipment equipment : selection ) {
				// only equipment types 29, 30 and 31 can be upgraded by this task
				if ( (equipment.getType() == 29) || (equipment.getType() == 30) || (equipment.getType() == 31) ){
					// New equipment enters as selected; equipment already in the table is updated
					// and selected again instead of being duplicated.
					addEquipmentToModel(equipment,true);
				}				
			}
		}				
	}
	
	private void processAddButtonEvent(AWTEvent event) {
		actionSelectEquipment();
	}
	
	private void actionRemoveEquipment() {
        TreePath selectionPaths[] = panel.getTreeTableEquipment().getTree().getSelectionPaths();
        // JTree returns null when nothing is selected, hence both checks before editing is
        // stopped.
        if ( selectionPaths == null || selectionPaths.length == 0 ) {
        	return;
        }
        panel.getTreeTableEquipment().getTree().getCellEditor().stopCellEditing();
        for ( TreePath path : selectionPaths ) {
        	EqTreeNode selNode = (EqTreeNode)path.getLastPathComponent();
        	equipmentTreeTableModel.removeNode(selNode);	
        }		
	}

	/**
	 * Adds a node for the given equipment to the equipment table model, or updates
	 * the existing node if the equipment is already present.
	 */
	private void addEquipmentToModel(VlEquipment equipment, boolean selected) {
		// Update the node if the equipment is already known
		EqTreeNode equipmentNode = equipmentTreeTableModel.getNode(equipment);
		if ( equipmentNode != null ) {
			// Picking the same equipment twice, for example, leaves a single node whose selected
			// state takes the newer value.
			equipmentTreeTableModel.updateNode(equipmentNode,equipment,1,selected);
			return;
		}
		// It's the first time this node is added
		EqTreeNode rootNode = equipmentTreeTableModel.getRoot();
		// New nodes always get type 1 and are selectable; only the selected flag depends on the
		// caller.
		equipmentNode = newEqTreeNode(rootNode, equipment, 1, true, selected);
		equipmentTreeTableModel.addNode(rootNode, equipmentNode);
		// Expands the path to the new node so its row shows even though the root is hidden.
		makeNodeVisible(equipmentNode);
	}
	
	/**
	 * Returns an instance of {@link EqTreeNode}.
	 */
	private EqTreeNode newEqTreeNode(EqTreeNode parentNode, Equipment equipment, int equipmentType, boolean selectable, boolean selected) {
		EqTreeNodeValue eqValue = new EqTreeNodeValue(equipment,equipment.getName(),equipmentType,selectable);
		eqValue.setSelected(selected);
		EqTreeNode eqNode = new EqTreeNode(parentNode,eqValue);
		return eqNode;
	}
	
	private void makeNodeVisible(TreeNode node) {
		JTree tree = panel.getTreeTableEquipment().getTree();
		TreePath nodePath = equipmentTreeTableModel.getTreePath(node);
		if (!tree.isVisible(nodePath)) {
			tree.makeVisible(nodePath);
		}
	}

	private void setTargetEquipment(VlSulSoftwareUpgradeTask entity) {
		// Replaces the entity's list rather than merging it: for nodes A (selected) and B (not),
		// the entity gets two associations, A with upgrade true and B with false, in the model's
		// node order.
		List<EqTreeNode> eqNodes = equipmentTreeTableModel.getNodes();
		List<VlSulSwUpgradeEquipmentWeakAssociation> associations = new ArrayList<VlSulSwUpgradeEquipmentWeakAssociation>(eqNodes.size());
		for (EqTreeNode eqNode : eqNodes) {
			EqTreeNodeValue eqValue = eqNode.getValue();
			VlSulSwUpgradeEquipmentWeakAssociation assoc = new VlSulSwUpgradeEquipmentWeakAssociation(eqValue.getEquipment());
			assoc.setUpgrade(eqValue.isSelected());
			associations.add(assoc);
		}
		entity.setTargetEquipment(associations);
	}

}
