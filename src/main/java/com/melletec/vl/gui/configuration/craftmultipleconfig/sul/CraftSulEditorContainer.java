/*
 * Wraps a multiple-config entity's own config form in an editor frame. The constructor stops the
 * frame from shrinking below its first size and binds Esc to close it. loadEntity captures the
 * form's open button and main-panel checkbox and gives the container a sequential id. getTitle,
 * actionOKPerformed and cleanup use the fields that loadEntity sets, so it must run before them.
 * OK selects the checkbox, saves, and on success calls cleanup, which disposes the frame and
 * re-enables the open button.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.services.ServiceException;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.util.VlGUIUtil;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

public class CraftSulEditorContainer<T extends CraftSulMultipleConfigEntity> extends
		EntityEditorContainer<T> {
	
        private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulEditorContainer.class);

	/**
	 * Counter shared by every container; each loadEntity takes its current value and then
	 * increments it, so ids run 0, 1, 2 in load order.
	 */
	private static long entityIdTracker = 0;

	private long entityId = 0;
	
	T entity = null;
	
	private JCheckBox configPanelCheckBox;
	
	private JButton configPanelOpenBtn;

	/**
	 * Captured once, after super(entity) returns, and used by the resize listener as the minimum
	 * frame size.
	 */
	private int myFrameWidth;
	private int myFrameHeight;

	public CraftSulEditorContainer(T entity)
			throws ServiceException {
		super(entity);

		// prevent frame from shrinking below its initial size
		JFrame myFrame = getFrame();
		myFrameWidth = myFrame.getWidth();
		myFrameHeight = myFrame.getHeight();
		myFrame.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				JFrame tmp = (JFrame) e.getSource();
				// Each axis is snapped back on its own, e.g. with a first size of 800x600, a
				// resize to 700x650 becomes 800x650.
				if (tmp.getWidth() < myFrameWidth)
					tmp.setSize(myFrameWidth, tmp.getHeight());
				if (tmp.getHeight() < myFrameHeight)
					tmp.setSize(tmp.getWidth(), myFrameHeight);
			}
		});
		VlGUIUtil.registerEscKeyToCloseFrame(myFrame);
	}

	protected void saveEntity() {
	}

	public String getEntityId() {
		return String.valueOf(entityId);
	}

	/**
	 * Returns the entity's config form as the editor view.
	 */
	public EditorView<T> initView() {
		return ((CraftSulMultipleConfigEntity)getEntity()).getConfigForm();
	}

	protected T loadEntity(T entity) throws ServiceException {
		this.configPanelOpenBtn = entity.getConfigForm().getOpenBtn();
		entityId = entityIdTracker++;
		this.configPanelCheckBox = entity.getConfigForm().getMainPanelCheckBox();
		this.entity = entity;
		return entity;
	}

	public String getTitle() {
		return entity.getConfigForm().getTitle();
	}

	protected String getEntityClass() {
		return i18n.translateString(((CraftSulMultipleConfigEntity)getEntity()).getClass().getName());
	}

	public void actionOKPerformed() {
		 
		// doClick fires the checkbox's listeners the way a user click would, so anything tied to
		// the checkbox reacts before saving.
		if(!this.configPanelCheckBox.isSelected())
		{
			this.configPanelCheckBox.doClick();
		}
		// A null result from save leaves the frame open and skips cleanup.
		if(save()!=null)
		{
			// first clean up the resources
			 
			cleanup();
		}
	}


	protected String getEntityName() {
   
		return ((CraftSulMultipleConfigEntity)getEntity()).getName();
	}
	
	
	@Override
	public void cleanup() 
    {
        if (this.view != null)
        {
            this.view.cleanup();
        }
        
        getFrame().dispose();
        // Re-enables the button captured in loadEntity once the frame is gone.
        configPanelOpenBtn.setEnabled(true);
        
        invalidValuesUtil.clearReportedInvalidValues(this.invalidValues);
        
    }

}
