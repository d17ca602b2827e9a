package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.TableUtil;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.log4j.Logger;

/**
 * Table button and edit events controller. Provides controlling code related to enabling/disabling state of controls. It uses automatic
 * updating of button statets on table model changes.
 */
public class MultipleConfigPanelController extends SimpleRowTableModelPanelController {
    private static Logger logger = Logger.getLogger(MultipleConfigPanelController.class);

    private MultipleConfigControllerProperties controllerProperties;

    /**
     * When false, the Add and Delete buttons stay disabled regardless of row count or selection.
     */
    private volatile boolean controlsEnabled = true;

    /**
     * Create new instance.
     * 
     * @param controllerProperties
     *            instance of container for abstractin communication between classes.
     */
    public MultipleConfigPanelController(MultipleConfigControllerProperties controllerProperties) {
        this.controllerProperties = controllerProperties;
    }

    @Override
    protected JButton getAddButton() {
        return this.controllerProperties.getAddBtn();
    }

    @Override
    protected SimpleRowTableModel getTableModel() {
        return this.controllerProperties.getTableModel();
    }

    @Override
    protected JTable getTable() {
        return this.controllerProperties.getTable();
    }

    @Override
    protected JButton getDeleteButton() {
        return this.controllerProperties.getDeleteButton();
    }

    @Override
    protected JButton getRevertButton() {
        // Callers must never ask for a revert button; the panel's properties supply none.
        throw new UnsupportedOperationException("Rever Btn is no longer supproted for Multiple");

    }

    /**
     * Add button clicked.
     */
    @Override
    public void btnAddMouseClicked() {
        SimpleRowTableModel tableModel = getTableModel();

        tableModel.addNewRow(null, false);

        // This assumes addNewRow appends the row at the end, so the last index is the new row.
        TableUtil.selectAndScrollToRow(getTable(), tableModel.getRowCount() - 1);
    }

    /**
     * Delete button clicked.
     */
    @Override
    public void btnDeleteMouseClicked() {
        int[] selectedRows = getTable().getSelectedRows();

        // Rows are removed from the highest index down, so removing one does not shift the rows
        // still to be removed. For a selection {1, 3}, row 3 goes first and then row 1; removing 1
        // first would move the old row 3 to index 2.
        Arrays.sort(selectedRows);

        SimpleRowTableModel tableModel = getTableModel();

        for (int i = selectedRows.length - 1; i >= 0; i--) {
            int row = selectedRows[i];

            tableModel.removeRow(row);
        }

        // The selection may now be empty or out of range, so the Delete button state has to be
        // re-checked.
        controlTableButtons();

    }

    /**
     * Revert button clicked.
     */
    @Override
    public void btnRevertMouseClicked() {
        throw new UnsupportedOperationException("Unsupported revert!");
    }

    /**
     * Control table buttons.
     */
    @Override
    public void controlTableButtons() {
        checkDeleteBtnEnableState();
        checkAddBtnEnableState();
    }

    /**
     * Convenience method to disable entire GUI pannel screen on controller.
     * 
     * @param enabled
     *            boolean flag to enable/disable components.
     */
    public void setControlsEnabled(boolean enabled) {
        this.controlsEnabled = enabled;

        // The table is disabled along with the buttons, so neither selection nor editing is
        // possible while the controls are off.
        getTable().setEnabled(enabled);
        controlTableButtons();
    }

    /**
     * Adds an ancestor listener to the table, which registers the model listener while the table has an ancestor.
     */
    public void init() {

        /* Model listener updating the Add button enabled state.
         */
        final TableModelListener listener = new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // Only update while controls are enabled.
                if (MultipleConfigPanelController.this.controlsEnabled) {
                    // Only the Add button follows model changes here; the Delete button follows
                    // the selection listener instead.
                    getAddButton().setEnabled(maxRowsCountReached());
                }
            }
        };

        final SimpleRowTableModel tableModel = this.controllerProperties.getTableModel();

        // The model listener is attached only while the table sits in a displayed hierarchy and is
        // detached when the table is removed. Button states are recomputed on every attach.
        this.controllerProperties.getTable().addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorAdded(AncestorEvent event) {
                controlTableButtons();

                tableModel.addTableModelListener(listener);
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                tableModel.removeTableModelListener(listener);
            }
        });
    }

    /**
     * Returns maximum no of allowable managers.
     * 
     * @return maximum no of allowable managers
     */
    private int getMaxNoOfAuthManagers() {
        return this.controllerProperties.getMaxNoOfAuthManagers();
    }

    /**
     * @return <code>true</code> if the row count is still below the maximum count of allowed rows
     */
    private boolean maxRowsCountReached() {
        // With a limit of 10, 9 rows gives true (Add enabled) and 10 rows gives false.
        return getTableModel().getRowCount() < getMaxNoOfAuthManagers();
    }

    /**
     * Add button enable state.
     */
    private void checkAddBtnEnableState() {
        JButton addButton = getAddButton();

        if (this.controlsEnabled) {
            addButton.setEnabled(maxRowsCountReached());
        } else {
            addButton.setEnabled(false);
        }
    }

    /**
     * Delete button enable state.
     */
    private void checkDeleteBtnEnableState() {
        JButton deleteButton = getDeleteButton();

        if (this.controlsEnabled) {
            int row = getTable().getSelectedRow();

            // getSelectedRow returns -1 when nothing is selected, so Delete is enabled only for a
            // selected row that exists in the model.
            if ((row >= 0) && (row < getTableModel().getRowCount())) {
                deleteButton.setEnabled(true);
            } else {
                deleteButton.setEnabled(false);
            }
        } else {
            deleteButton.setEnabled(false);
        }
    }
}
