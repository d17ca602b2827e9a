package com.melletec.gui.editor;

import com.melletec.gui.Internationalizer;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * When multiple types could be configured for a entity base class
 * this container is used to pop-up a UI that allows for the selection
 * of a single type. The container offers the selection via a modal
 * dialog, and passes a reference to the selection.
 * 
 */
public class EntityTypeSelectorContainer {

    private static final Internationalizer ddI18N = Internationalizer.getInternationalizer ("com.melletec.ddi");

    private String entityName;
    private JDialog selectionDialog;
    private EntityTypeSelectorForm form;
    private List<String> entityTypes;
    private Class selectedEntityType;

    public EntityTypeSelectorContainer (String entityName, JFrame parentFrame) {
        this.entityName = entityName;
        selectionDialog = new JDialog(parentFrame);
    }

    public Class getSelectedEntityType () {
        return selectedEntityType;
    }

    public JDialog getSelectionDialog () {
        return selectionDialog;
    }

    /**
     * Initialize the dialog with the form.
     */
    public void showDialog () {
        form = new EntityTypeSelectorForm(this);
        selectionDialog.getRootPane().setDefaultButton(form.getDefaultButton());
        
        // Fill in the types, using the Internationalizer.
        entityTypes = EditorPluginUtil.getEntityTypes(entityName);
        // Items keep the order of entityTypes, so the combo's selected index maps straight back to
        // a class name.
        Vector<String> comboBoxItems = new Vector<String>();
        for (String entityType : entityTypes) {
        	comboBoxItems.add(ddI18N.translateString(entityType));
        }
        form.getComboEntityType().setModel(new DefaultComboBoxModel<String> (comboBoxItems));

        // Show the dialog.
        EditorFrameUtil.runTypeSelectorDialog (entityName, form, 0, 0, this);
    }

    /**
     * If the class cannot be loaded, the selected type is left as it was.
     */
    public void actionOKPerformed () {
        // Find the selected class name and resolve to a class.
        String selectedClassName = entityTypes.get(form.getComboEntityType().getSelectedIndex());
        try {
            this.selectedEntityType = Class.forName(selectedClassName);
        }
        catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }
        // Hiding the modal dialog lets showDialog return, after which the caller reads
        // getSelectedEntityType.
        this.selectionDialog.setVisible(false);
    }

    public void actionCancelPerformed () {
        // Null here tells the caller the selection was cancelled.
        this.selectedEntityType = null;
        this.selectionDialog.setVisible(false);
    }

    /**
     * Run when the user closes the window; the chosen type is not cleared and stays readable.
     */
    public void cleanup() {
        selectionDialog = null;
        form = null;
    }
}
