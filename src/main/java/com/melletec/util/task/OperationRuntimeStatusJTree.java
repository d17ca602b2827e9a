package com.melletec.util.task;

import com.melletec.gui.Internationalizer;

import javax.swing.JTree;

/**
 * Helper class to wrap common behavior about OperationTaskRuntimeStatus
 * objects visualization over a JTree component.
 * It uses a data model (OperationTree) and a renderer (OperationTreeCellRenderer)
 * which both handle the display of the operation runtime status.
 *   
 */
public class OperationRuntimeStatusJTree {
	private OperationTree operationTree;
	private Internationalizer i18n;
			
	public OperationRuntimeStatusJTree(OperationTree operationTree,Internationalizer i18n){
		this.operationTree = operationTree;
		this.i18n = i18n;
	}
	
	/**
	 * Replaces the tree's model, and installs a new renderer with this internationalizer on every
	 * call.
	 */
	public void install(JTree jTree){				
		jTree.setModel(operationTree);
		jTree.setCellRenderer(new OperationTreeCellRenderer(i18n));
	}
	
}
