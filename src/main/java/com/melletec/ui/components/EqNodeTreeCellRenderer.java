/*
 * Paints each equipment tree node with the shared panel. The label gets the node name and the
 * check box gets the node's selected and selectable flags, coloured by whether the row is
 * selected. One panel instance serves every row, so each call overwrites what the previous call
 * set. The selection and non-selection colours come from the base renderer.
 */
package com.melletec.ui.components;

import com.melletec.gui.util.AbstractTreeCellRenderer;
import com.melletec.model.EqTreeNode;
import com.melletec.model.EqTreeNodeValue;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTree;

public class EqNodeTreeCellRenderer extends AbstractTreeCellRenderer
{
    private EqNodeEditorPanel panel;

    public EqNodeTreeCellRenderer(EqNodeEditorPanel panel)
    {
        this.panel = panel;
    }

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus)
    {
        JCheckBox chkEquipment = panel.getChkEquipment();
        JLabel lblEquipment = panel.getLblEquipment();

        EqTreeNode eqNode = (EqTreeNode)value;
        EqTreeNodeValue eqValue = eqNode.getValue();

        // A node without a value gets the panel back unchanged, still showing whatever the
        // previously rendered node left in it.
        if (eqValue == null)
        {
            return panel;
        }

        lblEquipment.setText(eqValue.getName());
        lblEquipment.setForeground(selected ? textSelectionColor : textNonSelectionColor);
        lblEquipment.setBackground(selected ? backgroundSelectionColor : backgroundNonSelectionColor);

        chkEquipment.setSelected(eqValue.isSelected());
        // The check box is hidden for nodes that cannot be selected, leaving only the label
        // visible.
        chkEquipment.setVisible(eqValue.isSelectable());
        chkEquipment.setForeground(selected ? textSelectionColor : textNonSelectionColor);
        chkEquipment.setBackground(selected ? backgroundSelectionColor : backgroundNonSelectionColor);

        panel.setBackground(selected ? backgroundSelectionColor : backgroundNonSelectionColor);

        panel.revalidate();

        return panel;
    }
}
