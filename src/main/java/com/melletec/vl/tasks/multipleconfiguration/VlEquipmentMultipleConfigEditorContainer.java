/*
 * Hosts the editor for a VlEqMultipleConfigTask in its own frame, taking the view and the title
 * from the task's config form. loadEntity records the form's open button and check box and gives
 * the container a time-based id, and both OK and cleanup depend on those two controls being set.
 * The constructor stores the frame's size at that moment and adds a resize listener that pushes
 * the frame back up to that size whenever it shrinks. OK ticks the form's check box if needed and
 * saves, and cleanup disposes the frame and re-enables the open button.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.services.ServiceException;
import com.melletec.vl.gui.util.VlGUIUtil;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

public class VlEquipmentMultipleConfigEditorContainer<T extends VlEqMultipleConfigTask> extends EntityEditorContainer<T> {
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlEquipmentMultipleConfigEditorContainer.class);
	/**
	 * Holds "0" until loadEntity replaces it with a string made from System.nanoTime.
	 */
	private String entityId = "0";
	private JButton configPanelOpenBtn;
	private JCheckBox configPanelCheckBox;
	/**
	 * The size read in the constructor becomes the frame's minimum width and height.
	 */
	private int myFrameWidth;
	private int myFrameHeight;

	public VlEquipmentMultipleConfigEditorContainer(T entity) throws ServiceException {
		super(entity);
		
		JFrame myFrame = getFrame();
		myFrameWidth = myFrame.getWidth();
		myFrameHeight = myFrame.getHeight();
		// keep the frame from shrinking below its initial size
		myFrame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
            	// Width and height are checked separately. Example: from 800x600 dragged to
            	// 700x500, the first call sets 800x500, and since 500 is below 600 the second call
            	// sets 800x600.
            	JFrame tmp = (JFrame)e.getSource();
               	if(tmp.getWidth() < myFrameWidth)
               	{
               		tmp.setSize(myFrameWidth,tmp.getHeight());
               	}
               	if(tmp.getHeight() < myFrameHeight)
               	{
               		tmp.setSize(tmp.getWidth(),myFrameHeight);
               	}
            }
		});
        VlGUIUtil.registerEscKeyToCloseFrame(myFrame);
	}

	public String getEntityId() {
		return entityId;
	}

	public EditorView<T> initView() {
		return (EditorView) ((VlEqMultipleConfigTask)getEntity()).getConfigForm();
	}

	public String getTitle() {
		return ((VlEqMultipleConfigTask)getEntity()).getConfigForm().getTitle();
	}

	/**
	 * doClick fires the check box's action listeners as a real click would, before the save. The
	 * frame closes only when save returns non-null, so a failed save leaves it open.
	 */
	public void actionOKPerformed()
	{
		if(!configPanelCheckBox.isSelected())
		{
			configPanelCheckBox.doClick();
		}
		if (save() != null)
		{
			cleanup();
		}
	}

	public void actionCancelPerformed() 
	{
		cleanup();
	}

	@Override
	public void cleanup()
	{
		// The view may not exist yet, so it is cleaned up only when present.
		if (null != view)
		{
			view.cleanup();
		}
		getFrame().dispose();
		configPanelOpenBtn.setEnabled(true);
		invalidValuesUtil.clearReportedInvalidValues(invalidValues);
	}
	
	protected void saveEntity() {
	}

	protected T loadEntity(T entity) throws ServiceException {
		configPanelOpenBtn = entity.getConfigForm().getOpenBtn();
		configPanelCheckBox = entity.getConfigForm().getCheckBox();
		entityId = String.valueOf(System.nanoTime());
		return entity;
	}
		
	protected String getEntityClass() {
		// The translation key is the fully qualified name of the task's runtime class.
		String ec = i18n.translateString(((VlEqMultipleConfigTask)getEntity()).getClass().getName());
		return ec;
	}

	protected String getEntityName() {
		return ((VlEqMultipleConfigTask)getEntity()).getName();	
	}

}
