package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.ExceptionUtil;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.melletec.gui.Selectors;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.Binding;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JComboBoxBinding;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.mediation.FileSystemService;
import com.melletec.model.EqTreeNode;
import com.melletec.model.EqTreeNodeValue;
import com.melletec.model.Equipment;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.EquipmentSelectorTreeTableModel;
import com.melletec.util.MessageBox;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Edit-view for Vl Software Upgrades.
 */
public class VlSoftwareUpgradeTaskView
    extends AbstractBindedEditorView< VlSoftwareUpgradeTask> {

    private static final Logger log =
        Logger.getLogger(VlSoftwareUpgradeTaskView.class);
    private static final Internationalizer i18n =
        Internationalizer.getInternationalizer(VlSoftwareUpgradeTaskView.class);

    public static final String FIRMWARE_PATH = "firmware/vl";
    public static final String FIRMWARE_DEFAULT_PATH = FIRMWARE_PATH + "/";

    private VlSoftwareUpgradeTaskPanel panel;
    
/**
 * Selection model for target equipment tree
 */
private EquipmentSelectorTreeTableModel equipmentTreeTableModel = new EquipmentSelectorTreeTableModel() {
	// Returns null for nodes without a value or equipment, such as the root. Cases 0 to 6 must
	// follow the table's column order.
	public Object getValueAt(final Object node, final int column) {
		EqTreeNodeValue eqNodeValue = ((EqTreeNode) node).getValue();
		if (eqNodeValue == null) {
			return null;
		}
		
		VlEquipment equipment = (VlEquipment) eqNodeValue.getEquipment();
		if (equipment == null) {
			return null;
		}
		switch(column) {
		case 0:
			return equipment.getName();
		case 1:
			// The model name is shown translated through the row provider's internationalizer.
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
     * Basic constructor.
     *
     */
    public VlSoftwareUpgradeTaskView() {
        super();

        // The panel must exist before fillCombos and addListeners, which both use it.
        panel = new VlSoftwareUpgradeTaskPanel(equipmentTreeTableModel);
        fillCombos();
        addListeners();
    }

    /**
     * Fill the combo-box
     */
    private void fillCombos() {

        // The same "none" item is the first entry of all four file combos.
        ComboItem noneItem = new ComboItem("none", "none");
        
        panel.getComboAUFileName().removeAllItems();
        panel.getComboAUFileName().addItem(noneItem);
        panel.getComboBUFileName().removeAllItems();
        panel.getComboBUFileName().addItem(noneItem);
        panel.getComboSUFileName().removeAllItems();
        panel.getComboSUFileName().addItem(noneItem);
        panel.getComboRBFileName().removeAllItems();
        panel.getComboRBFileName().addItem(noneItem);
        try {
            FileSystemService fileSystem = ServiceRegistry.getFileSystemService();
            String[] firmware = fileSystem.listFiles(FIRMWARE_PATH);

            for (String file : firmware) {
            	// Only the last path segment is shown; with no '/', lastIndexOf gives -1 and the
            	// whole name is kept. Example: "firmware/vl/A1_0.bin" is shown as "A1_0.bin" and
            	// keeps the full path as its value.
            	String fileName=file.substring(file.lastIndexOf('/')+1);
                ComboItem comboItem = new ComboItem(file, fileName);
                // Names starting with "A" feed the AU and BU combos and names starting with "S"
                // feed the SU and RB combos; any other file is left out.
                if (fileName.startsWith("A")) {
                	panel.getComboAUFileName().addItem(comboItem);
                	panel.getComboBUFileName().addItem(comboItem);
                } else if (fileName.startsWith("S")) {
                	panel.getComboSUFileName().addItem(comboItem);
                	panel.getComboRBFileName().addItem(comboItem);
                }
            }
        } catch (IOException e) {
            // On a listing error, each file combo holds only "none".
            log.warn("Error while listing firmware folder: " + FIRMWARE_PATH + ": ", e);
            MessageBox.Error.showResult(panel,
                ExceptionUtil.getMessage(e),
                i18n.translateString("ListingFolderErrorTitle") );
        }
    }
    
    
    /**
     * Add listeners to the add and remove buttons.
     * Shows the selector-view when the add button is pressed and
     * add the selected equipment.
     */
    private void addListeners() {
        // The add button reacts to typed Enter or Space and to mouse clicks rather than to an
        // ActionListener. VK_ENTER and VK_SPACE equal the chars '\n' and ' ', so comparing them
        // with getKeyChar works.
        panel.getBtnEquipmentAdd().addKeyListener(
                new KeyAdapter() {
                   @Override
                   public void keyTyped(KeyEvent e) {
                      int keyChar = e.getKeyChar();
                      if (keyChar == KeyEvent.VK_ENTER || keyChar == KeyEvent.VK_SPACE) {
                         processAddButtonEvent(e);
                      }
                   }
                }
        );
        panel.getBtnEquipmentAdd().addMouseListener(
            new MouseAdapter() {
               @Override
               public void mouseClicked(MouseEvent e) {
                  processAddButtonEvent(e);
               }
            }
        );
        panel.getBtnEquipmentRemove().addActionListener(
                new ActionListener() {
                	public void actionPerformed(ActionEvent e) {
                        actionRemoveEquipment();
                    }
                	});
    }

    
    /**
     * Fill the UI from the task: check the configured firmware files,
     * set the file management policy and add the target equipment.
     */
    @Override
    public void fillUI( VlSoftwareUpgradeTask entity) {
        
    	// On modification check if files have been removed from the server
    	checkForRemovedFirmware(panel.getComboAUFileName(), panel.getComboAUOperation(), this.entity.getAuFile());
    	checkForRemovedFirmware(panel.getComboBUFileName(), panel.getComboBUOperation(), this.entity.getBuFile());
    	checkForRemovedFirmware(panel.getComboSUFileName(), panel.getComboSUOperation(), this.entity.getSuFile());
    	checkForRemovedFirmware(panel.getComboRBFileName(), panel.getComboRBOperation(), this.entity.getRbFile());
    	
    	// The stored policy is used directly as the combo index.
    	panel.getUnitRunningFromShadowCmb().setSelectedIndex(entity.getFileManagementPolicy());
    	
        for (VlSwUpgradeEquipmentWeakAssociation assoc : 
        		entity.getTargetEquipment()) {
            // Associations whose equipment is gone are logged and skipped, not shown.
            Equipment equipment = (Equipment) assoc.getEntity();
            if (equipment != null) {
                addEquipmentToModel((VlEquipment) equipment,
                		assoc.getUpgrade());
            } else {
                log.debug("WeakAssociation with id " + assoc.getId()
                        + " no longer points to anything");
            }
        }
    }
    
    private void checkForRemovedFirmware(JComboBox fileCombo, JComboBox opCombo, String oldValue) {
    	ComboItem combo = (ComboItem) fileCombo.getSelectedItem();
		// The stored path loses its "firmware/vl/" prefix so it can be compared with the shown
		// name. Example: "firmware/vl/A1_0.bin" becomes "A1_0.bin".
		oldValue = oldValue.replace(FIRMWARE_DEFAULT_PATH, "");
		String comboValue = combo.getText();
		if (!comboValue.equals(oldValue)) {
			// When they differ, the first item is removed and the operation combo goes back to
			// index 0.
			fileCombo.removeItemAt(0);
    		opCombo.setSelectedIndex(0);
    	}
    }
    
   
    /**
     * Return the UI for this Dialog.
     */
    public JComponent getUI() {
        return panel;
    }

    /**
     * Return an array of the binders for this dialog.
     */
    public List<Binder> getBinders() {
        log.debug("getBinders");
        ArrayList<Binder> binders = new ArrayList<Binder>();
        // Each binding maps a panel component name to an entity property; both names must match
        // exactly. Only the operation combos get i18n, so file names are bound as shown.
        Binder<Binding> binder = new DefaultBinder(panel, this.entity );
        binder.add(new JTextFieldBinding(
            "txtName", "name", i18n.translateString("Name")));
        binder.add(new JComboBoxBinding(
                "comboAUFileName", "auFile", i18n.translateString("AUFileName")));
        binder.add(new JComboBoxBinding(
                "comboBUFileName", "buFile", i18n.translateString("BUFileName")));
        binder.add(new JComboBoxBinding(
                "comboSUFileName", "suFile", i18n.translateString("SUFileName")));
        binder.add(new JComboBoxBinding(
                "comboRBFileName", "rbFile", i18n.translateString("RBFileName")));
        binder.add(new JComboBoxBinding(i18n, 
                "comboAUOperation", "auOperation", i18n.translateString("AUOperation")));
        binder.add(new JComboBoxBinding(i18n, 
                "comboBUOperation", "buOperation", i18n.translateString("BUOperation")));
        binder.add(new JComboBoxBinding(i18n, 
                "comboSUOperation", "suOperation", i18n.translateString("SUOperation")));
        binder.add(new JComboBoxBinding(i18n, 
                "comboRBOperation", "rbOperation", i18n.translateString("RBOperation")));
        binders.add(binder);
        return binders;
    }
    
    
    /**
     * Store the name, file management policy and target equipment
     * from the panel in the entity.
     */
    @Override
    public List<InvalidValue> configureEntity( VlSoftwareUpgradeTask entity) {

        JTextField txtName = panel.getTxtName();
        String taskName = txtName.getText().trim();
        // The trimmed name is written back into the field before super.configureEntity runs.
        txtName.setText(taskName); //sets the trimmed text

    	// The selected index is stored as the policy, so combo order and stored values must stay
    	// aligned.
    	entity.setFileManagementPolicy( panel.getUnitRunningFromShadowCmb()
    			.getSelectedIndex());
    	setTargetEquipment(entity);

        return super.configureEntity(entity);
    }
    
    /**
     * Get the permission to be used in accessing the view
     */
    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    /**
     * Get the help topic for the help button.
     */
    public String getHelpTopic() {
        return "ngnms.help.sw_upgrade_session_manager";
    }

    /**
     * Get the title for this dialog.
     */
    @Override
    public String getTitle() {
        return i18n.translateString("VlSoftwareUpgradeTaskTitle");
    }

    

    /**
     * Remove current equipment selection. All target equipment
     * nodes are removed from the tree table.
     */
    private void removeCurrentSelection() {
        // Ends any edit in progress before its nodes are removed.
        panel.getTreeTableEquipment().getTree().getCellEditor().stopCellEditing();
        this.equipmentTreeTableModel.removeChildrenNodes(
                this.equipmentTreeTableModel.getRoot());
    }

    
    /**
     * Action performed when the user press the Add button.
     * Shows a modal window for selecting the equipment.
     */
    @SuppressWarnings("unchecked")
	private void actionSelectEquipment() {
    	SelectorView<VlEquipment> selectorView = Selectors.getSelectorView(
    			VlEquipment.class,
                null);
        // Blocks until the modal selector closes; the selection is read only after that.
        SelectorUtil.displayModalSelector(this.panel, selectorView);
        List <VlEquipment> selection = selectorView.getSelection();
        if ( !selection.isEmpty() ) {
            // Equipment already in the tree is updated rather than added twice; new equipment
            // starts selected.
            for (VlEquipment bs : selection ) {
            	// Skip equipment of types 23, 29, 30 and 31
                if(bs.getType() != 23 &&
                   bs.getType() != 29 &&
                   bs.getType() != 30 &&
                   bs.getType() != 31)
                	addEquipmentToModel(bs, true);                	
            }
        }
    }


    /**
     * Internal method to process an Add button event. Shows the equipment 
     * selector view and add the selected nodes.
     * @param event Source event.
     */
    private void processAddButtonEvent(AWTEvent event) {
        // The event itself is not used; keyboard and mouse both lead here.
        actionSelectEquipment();
    }

    
    /**
     * Remove the selected equipment from the tree table.
     */
    private void actionRemoveEquipment() {
        TreePath[] selectionPaths =
            panel.getTreeTableEquipment().getTree().getSelectionPaths();
        // Nothing is selected, so there is nothing to remove.
        if ( selectionPaths == null || selectionPaths.length == 0 ) return;
        // Ends any edit first so no editor is left on a removed node.
        panel.getTreeTableEquipment().getTree().getCellEditor().stopCellEditing();
        EqTreeNode selNode;
        for (TreePath selectionPath : selectionPaths) {
            selNode = (EqTreeNode) selectionPath.getLastPathComponent();
            this.equipmentTreeTableModel.removeNode(selNode);
        }
    }

    /**
     * Adds an equipment to the tree model, or updates its node if it is
     * already there.
     * @param bs Equipment to be added.
     * @param selected Whether the node is selected.
     */
	private void addEquipmentToModel(VlEquipment bs, boolean selected) {
        // Looking the equipment up first keeps one node per equipment. Every node sits directly
        // under the root with type 1.
        EqTreeNode bsNode = this.equipmentTreeTableModel.getNode(bs);
        if ( bsNode != null ) {
            this.equipmentTreeTableModel.updateNode(bsNode, bs,
            		1, selected);
        } else {
            EqTreeNode rootNode = this.equipmentTreeTableModel.getRoot();
            bsNode = newEqTreeNode(rootNode,
                    bs,
                    1,
                    true,
                    selected);
            this.equipmentTreeTableModel.addNode(rootNode, bsNode);
            // Expands the ancestors so the new node can be seen.
            makeNodeVisible(bsNode);
        }
    }

    
    /**
     * Create a new equipment tree node.
     * @param parentNode Parent node to send to the construction of the new node.
     * @param equipment Equipment. 
     * @param equipmentType Equipment type. 
     * @param selectable Node will be selectable.
     * @param selected Node will be initialized as selected.
     * @return The newly constructed equipment tree node.
     */
    private EqTreeNode newEqTreeNode( EqTreeNode parentNode,
                                     Equipment equipment,
                                     int equipmentType,
                                     boolean selectable,
                                     boolean selected ) {
        // The node's label is the equipment name.
        EqTreeNodeValue eqValue = new EqTreeNodeValue(
                equipment,
                equipment.getName(),
                equipmentType,
                selectable);
        eqValue.setSelected(selected);
        EqTreeNode eqNode = new EqTreeNode(parentNode, eqValue);
        return eqNode;
    }

    
    /**
     * Make visible a node in the tree table equipment.
     * @param node Node to show.
     */
    private void makeNodeVisible(TreeNode node) {
        JTree tree = this.panel.getTreeTableEquipment().getTree();
        TreePath nodePath = this.equipmentTreeTableModel.getTreePath( node);                            
        if (!tree.isVisible( nodePath)) {
            tree.makeVisible( nodePath);
        }
    }
    
    
    /**
     * Set target equipment in the task.
     * @param entity Task.
     */
    private void setTargetEquipment(VlSoftwareUpgradeTask entity) {
        // Replaces the whole target list. Unselected nodes are still stored, with upgrade set to
        // false.
        List<EqTreeNode> eqNodes = this.equipmentTreeTableModel.getNodes();
        List<VlSwUpgradeEquipmentWeakAssociation> associations =
            new ArrayList<VlSwUpgradeEquipmentWeakAssociation>( eqNodes.size() );
        EqTreeNodeValue eqValue;
        VlSwUpgradeEquipmentWeakAssociation assoc;
        for (EqTreeNode eqNode : eqNodes) {
            eqValue = eqNode.getValue();
            assoc = new VlSwUpgradeEquipmentWeakAssociation(eqValue.getEquipment());
            assoc.setUpgrade(eqValue.isSelected());
            associations.add(assoc);
        }
        entity.setTargetEquipment(associations);
    }
}
