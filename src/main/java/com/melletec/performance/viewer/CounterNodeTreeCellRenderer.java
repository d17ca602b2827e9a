/*
 * Renders counter nodes as checkboxes with the same labels and check rules as
 * CounterNodeTreeCellEditor, but it uses the tree's own colours whatever the selection state. A
 * single checkbox is reused for every row.
 */
package com.melletec.performance.viewer;

import com.ngnms.apps.pmcollection.AvPMCounterNode;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CounterNodeTreeCellRenderer extends DefaultTreeCellRenderer
{
	private JCheckBox chkCounter = new JCheckBox();
	
	public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean selected,
			boolean expanded,
			boolean leaf,
			int row,
			boolean hasFocus) 
	{
		if (value instanceof AvPMCounterNode)
		{
			AvPMCounterNode val = (AvPMCounterNode) value;
            if (val.isCategory())
            {
            	if (val.getParent() == null)
            		chkCounter.setText(val.getEntityLabel() + " - " + val.getLabel());
            	else
            		chkCounter.setText(val.getLabel());
            	chkCounter.setSelected(val.hasAllChildrenSelected());
            }
            else
            {
            	chkCounter.setSelected(val.isSelected());
            	chkCounter.setText(val.getLabel());
            }

			// Grayed-out nodes keep the previous foreground and appear disabled through
			// setEnabled.
			if (!val.isGrayedOut())
				chkCounter.setForeground(tree.getForeground());
    		chkCounter.setBackground(tree.getBackground());
    		chkCounter.setEnabled(!val.isGrayedOut());
		}
		else
			chkCounter.setSelected(false);
		
		return chkCounter;
	}
}
