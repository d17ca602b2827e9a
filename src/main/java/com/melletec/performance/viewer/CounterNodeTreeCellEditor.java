/*
 * Swing tree cell editor that shows each counter node as a checkbox and turns a press on it into a
 * change of node selection. getTreeCellEditorComponent sets up one shared checkbox for the node
 * being edited and stores that node in value. The mouse listener reads value and toggles either
 * the single counter or a whole category. It then queues an Escape key event to the tree table,
 * and it grays out a top-level entity that has no children.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.util.AbstractTreeCellEditor;
import com.melletec.gui.util.treetable.JTreeTable;
import com.melletec.util.MessageBox;
import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.AvPMCounterNodeUtil;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

public class CounterNodeTreeCellEditor extends AbstractTreeCellEditor
{
	/**
	 * The node currently being edited. getTreeCellEditorComponent sets it and the mouse listener
	 * reads it, so a press acts on the last node configured. It is null when the edited value was
	 * not a counter node.
	 */
	private AvPMCounterNode value = null;
	/**
	 * A single checkbox reused for every edited row, so each call must reset its text, check
	 * state, colours and enabled state.
	 */
	private JCheckBox chkCounter = new JCheckBox();
	/**
	 * Target of the synthetic Escape key event that ends editing after a click.
	 */
	private JTreeTable jTreeTable;
	private static Internationalizer i18n = Internationalizer.getInternationalizer(CounterNodeTreeCellEditor.class);

    //~ Constructors ///////////////////////////////////////////////

    public CounterNodeTreeCellEditor(JTreeTable jTreeTable)
    {
        super();
        this.jTreeTable = jTreeTable;
        initComponents();
    }

    private void initComponents()
    {
    	chkCounter.addMouseListener(new MouseAdapter() {
    		public void mousePressed(MouseEvent e)
    		{
    			if (value != null)
    			{
	    			// A counter flips its own flag. A category selects all its children unless all
	    			// are already selected, in which case it deselects them all: a category with
	    			// two of three children selected becomes fully selected.
	    			if (!value.isCategory())
	    				value.setSelected(!value.isSelected());
	    			else
	    				AvPMCounterNodeUtil.setNodesSelected(value, !value.hasAllChildrenSelected());
	    			
	            //ugly hack: send an escape key press to the tree table to end editing
	            SwingUtilities.invokeLater(new Runnable(){
	                // Runs later on the event thread, after the current mouse event has been
	                // handled.
	                public void run()
	                {
	                    jTreeTable.dispatchEvent(
	                            new KeyEvent(
	                                    jTreeTable,
	                                    KeyEvent.KEY_PRESSED,
	                                    new java.util.Date().getTime(),0,
	                                    KeyEvent.VK_ESCAPE,
	                                    KeyEvent.CHAR_UNDEFINED
	                                    ));
	                }});
    			}
    			
    			// A top-level node that has no children, or whose child list is null, has no
    			// counters. It is marked grayed out and its checkbox disabled, so later edits and
    			// renders show it as unusable. The Escape event above is still queued in this
    			// case.
    			if (value != null && value.getParent() == null && (value.getChildren() == null || value.getChildren().size() == 0))
    			{
    				MessageBox.Alert.quickShow(chkCounter, i18n.translateString("ThisEntityHasNoCounter"));
    				value.setGrayedOut(true);
    				chkCounter.setEnabled(false);
    				chkCounter.setSelected(false);
    			}
    		}
    	});
    }

	public Component getTreeCellEditorComponent(
			JTree tree,
			Object value,
			boolean selected,
			boolean expanded,
			boolean leaf,
			int row)
	{
        if(value instanceof AvPMCounterNode)
        {
            AvPMCounterNode val = (AvPMCounterNode) value;
            this.value = val;
            if (val.isCategory())
            {
            	// Only top-level categories are prefixed with their entity label, for example
            	// entity "Core" and label "Root" give "Core - Root".
            	if (val.getParent() == null)
            		chkCounter.setText(val.getEntityLabel() + " - " + val.getLabel());
            	else
            		chkCounter.setText(val.getLabel());
            	chkCounter.setSelected(val.hasAllChildrenSelected());
            }	
            else
            {
            	chkCounter.setText(val.getLabel());
            	chkCounter.setSelected(val.isSelected());
            }	
            // Grayed-out nodes keep whatever foreground the shared checkbox last had and are shown
            // through setEnabled(false) below.
            if (!val.isGrayedOut())
            	chkCounter.setForeground(selected ? textSelectionColor : textNonSelectionColor);
            chkCounter.setBackground(selected ? backgroundSelectionColor : backgroundNonSelectionColor);
            chkCounter.setEnabled(!val.isGrayedOut());
        }
        else
        	this.value = null;
        
        return chkCounter;
	}

	/**
	 * Returns the edited node itself, not a Boolean, or null when the edited value was not a
	 * counter node.
	 */
	public Object getCellEditorValue() {
		return value;
	}

    //~ Methods ////////////////////////////////////////////////////

    public boolean isCellEditable(EventObject anEvent)
    {
        // Any event starts editing, so a single click reaches the checkbox's mouse listener.
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent)
    {
        // Editing a row does not change the tree's selection.
        return false;
    }

    /**
     * Always succeeds with no validation, because the node was already changed in the mouse
     * listener.
     */
    public boolean stopCellEditing()
    {
        fireEditingStopped(new ChangeEvent(this));
        return true;
    }

    public void cancelCellEditing()
    {
        fireEditingCanceled(new ChangeEvent(this));
    }
}
