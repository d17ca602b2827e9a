/*
 * Edits equipment tree nodes in place using the shared check box panel. getTreeCellEditorComponent
 * loads a node's name and selection state into the panel and remembers the node's value in a
 * field. A press on the check box then writes the inverted selection straight into that remembered
 * value. The change goes into the value directly, not through a commit on stop. Both mouse presses
 * and each call to getTreeCellEditorComponent end editing at once. When a tree table was supplied,
 * an Escape key press is also posted to it afterwards.
 */
package com.melletec.ui.components;

import com.melletec.gui.util.AbstractTreeCellEditor;
import com.melletec.gui.util.treetable.JTreeTable;
import com.melletec.model.EqTreeNode;
import com.melletec.model.EqTreeNodeValue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

public class EqNodeTreeCellEditor extends AbstractTreeCellEditor
{
    private EqNodeEditorPanel panel;
    private EqTreeNodeValue value = null;
    private JTreeTable jTreeTable;

    public EqNodeTreeCellEditor(EqNodeEditorPanel panel)
    {
        this(panel, null);
    }

    public EqNodeTreeCellEditor(EqNodeEditorPanel panel, JTreeTable jTreeTable)
    {
        this.panel = panel;
        this.jTreeTable = jTreeTable;

        initComponents();
    }

    private void initComponents()
    {
        // The panel removed the check box's own listeners, so this handler is what toggles it. It
        // stores the opposite of the check box's displayed state into the remembered value, then
        // ends editing.
        panel.getChkEquipment().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                setValueSelected(!panel.getChkEquipment().isSelected());
                stopTableEditing();
            }
        });

        // A press on the label changes no data and only ends editing.
        panel.getLblEquipment().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                stopTableEditing();
            }
        });
    }

    private void setValueSelected(boolean selected)
    {
        // Does nothing when the last node handed to the editor had no value.
        if (value != null)
        {
            value.setSelected(selected);
        }
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row)
    {
        EqTreeNode eqNode = (EqTreeNode)value;
        EqTreeNodeValue eqValue = eqNode.getValue();

        // The declared type is already EqTreeNodeValue, so this test is false only when getValue
        // returned null.
        if (eqValue instanceof EqTreeNodeValue)
        {
            JCheckBox chkEquipment = panel.getChkEquipment();
            JLabel lblEquipment = panel.getLblEquipment();

            // Kept so the check box listener and getCellEditorValue act on this node's value.
            this.value = eqValue;

            lblEquipment.setText(eqValue.getName());
            lblEquipment.setForeground(selected ? textSelectionColor : textNonSelectionColor);
            lblEquipment.setBackground(selected ? backgroundSelectionColor : backgroundNonSelectionColor);

            chkEquipment.setSelected(eqValue.isSelected());
            chkEquipment.setVisible(eqValue.isSelectable());
            chkEquipment.setForeground(selected ? textSelectionColor : textNonSelectionColor);
            chkEquipment.setBackground(selected ? backgroundSelectionColor : backgroundNonSelectionColor);

            panel.setBackground(selected ? backgroundSelectionColor : backgroundNonSelectionColor);

            panel.revalidate();
        }
        else
        {
            // Cleared so a later check box press cannot change a value that belongs to a
            // previously edited node.
            this.value = null;
        }

        // Editing is stopped as soon as the component is prepared, so the editor never stays open
        // between events.
        stopTableEditing();

        return panel;
    }

    public Object getCellEditorValue()
    {
        return value;
    }

    public boolean isCellEditable(EventObject anEvent)
    {
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent)
    {
        // Returning false tells the tree not to change its selection for the event that starts
        // editing.
        return false;
    }

    public boolean stopCellEditing()
    {
        fireEditingStopped(new ChangeEvent(this));

        return true;
    }

    public void cancelCellEditing()
    {
        fireEditingCanceled(new ChangeEvent(this));
    }
    
    /**
     * Fires the stopped event to editor listeners. If a tree table was given, it then queues an
     * Escape key press on the event thread, to run after the current event has been handled. The
     * key press carries the current time and no modifiers.
     */
    private void stopTableEditing()
    {
        stopCellEditing();

        if (jTreeTable != null)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    jTreeTable.dispatchEvent(new KeyEvent(jTreeTable, KeyEvent.KEY_PRESSED,
                        new Date().getTime(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
                }
            });
        }
    }
}
