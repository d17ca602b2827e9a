/*
 * Shows a task's configuration form as an editor in its own frame. The constructor records the
 * frame's starting size and adds a resize listener that pushes width and height back up to it, so
 * that size is the minimum; Escape closes the frame. loadEntity keeps the form's open button and
 * checkbox and gives the editor a fresh id, and initView returns the form itself as the view. OK
 * ticks the checkbox if needed, saves and closes; Cancel only closes.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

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

public class VlSulEquipmentMultipleConfigEditorContainer<T extends VlSulEqMultipleConfigTask> extends EntityEditorContainer<T> {

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlSulEquipmentMultipleConfigEditorContainer.class);

    /**
     * Stays "0" until loadEntity replaces it.
     */
    private String entityId = "0";

    private JButton configPanelOpenBtn;
    private JCheckBox configPanelCheckBox;
    /**
     * Starting frame size, read once in the constructor and used as the minimum size.
     */
    private int myFrameWidth;
    private int myFrameHeight;

    public VlSulEquipmentMultipleConfigEditorContainer(T entity) throws ServiceException {
        super(entity);
        JFrame myFrame = getFrame();
        myFrameWidth = myFrame.getWidth();
        myFrameHeight = myFrame.getHeight();
        // keep the frame from shrinking below its initial size
        myFrame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                JFrame tmp = (JFrame) e.getSource();
                // Each axis is checked on its own: with a starting width of 500, dragging to 300
                // resets the width to 500 and keeps the new height.
                if (tmp.getWidth() < myFrameWidth)
                    tmp.setSize(myFrameWidth, tmp.getHeight());
                if (tmp.getHeight() < myFrameHeight)
                    tmp.setSize(tmp.getWidth(), myFrameHeight);
            }
        });
        VlGUIUtil.registerEscKeyToCloseFrame(myFrame);
    }

    public String getEntityId() {
        return entityId;
    }

    @SuppressWarnings("unchecked")
    public EditorView<T> initView() {
        return (EditorView) (getEntity()).getConfigForm();
    }

    
	protected void saveEntity() {
    }

    @SuppressWarnings("unchecked")
	protected T loadEntity(T entity) throws ServiceException {
        
        configPanelOpenBtn = entity.getConfigForm().getOpenBtn();
        configPanelCheckBox = entity.getConfigForm().getCheckBox();
        // System.nanoTime gives a new id on every load.
        entityId = String.valueOf(System.nanoTime());
        return entity;
    }

    @SuppressWarnings("unchecked")
    protected String getEntityClass() {
        String ec = i18n.translateString(getEntity().getClass().getName());
        return ec;
    }

    protected String getEntityName() {
    	return getEntity().getName();
    }

    @SuppressWarnings("unchecked")
	public String getTitle() {
    	return getEntity().getConfigForm().getTitle();
    }

    public void actionOKPerformed() {
        if (!configPanelCheckBox.isSelected()) {
            // doClick fires the checkbox's listeners as a real click would, which setSelected does
            // not do.
            configPanelCheckBox.doClick(); // select the check box
        }
        // When save returns null, cleanup is skipped and the frame stays open.
        if (save() != null) {
            cleanup();
        }
    }

    public void actionCancelPerformed() {
        cleanup();
    }

    @Override
    public void cleanup() {
        if (null != view) {
            view.cleanup();
        }
        getFrame().dispose();
        // Lets the form's open button open this editor again once the frame is gone.
        configPanelOpenBtn.setEnabled(true);
        invalidValuesUtil.clearReportedInvalidValues(invalidValues);
    }

}
