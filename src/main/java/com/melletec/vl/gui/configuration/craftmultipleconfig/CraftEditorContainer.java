/*
 * Hosts the editor frame for one multiple-configuration entity, taking its view, title, checkbox
 * and open button from the entity's config form. loadEntity stores the entity and those two
 * controls, and getTitle, actionOKPerformed and cleanup all rely on them, so it must run before
 * those methods. On OK, the form's checkbox is ticked and the entity saved; a successful save
 * closes the frame and re-enables the open button.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.services.ServiceException;
import com.melletec.vl.gui.configuration.CraftMultipleConfigEntity;
import com.melletec.vl.gui.util.VlGUIUtil;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

public class CraftEditorContainer<T extends CraftMultipleConfigEntity> extends EntityEditorContainer<T> {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftEditorContainer.class);
    /**
     * Shared by all instances: each loadEntity call takes the current value and then increments
     * it, so ids run 0, 1, 2 in load order.
     */
    private static long entityIdTracker = 0;
    private long entityId = 0;
    T entity = null;
    private JCheckBox configPanelCheckBox;
    private JButton configPanelOpenBtn;

    /**
     * The frame's size just after super(entity), used as the smallest size the frame may be
     * resized to.
     */
    private int myFrameWidth;
    private int myFrameHeight;

    public CraftEditorContainer(T entity) throws ServiceException {
        super(entity);
        JFrame myFrame = getFrame();
        myFrameWidth = myFrame.getWidth();
        myFrameHeight = myFrame.getHeight();

        // Keep the frame from being resized below its initial size
        myFrame.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                JFrame tmp = ((JFrame) e.getSource());

                // Width and height are clamped separately: with an initial size of 600x400,
                // dragging to 500x450 ends in setSize(600, 450).
                if (tmp.getWidth() < myFrameWidth) {
                    tmp.setSize(myFrameWidth, tmp.getHeight());
                }
                if (tmp.getHeight() < myFrameHeight) {
                    tmp.setSize(tmp.getWidth(), myFrameHeight);
                }
            }
        });


        VlGUIUtil.registerEscKeyToCloseFrame(myFrame);

    }

    protected void saveEntity() {
    }

    public String getEntityId() {
        return String.valueOf(entityId);
    }

    @SuppressWarnings("unchecked")
    public EditorView<T> initView() {
        return (EditorView<T>) ((CraftMultipleConfigEntity) getEntity()).getConfigForm();
    }

    protected T loadEntity(T entity) throws ServiceException {
        configPanelOpenBtn = entity.getConfigForm().getOpenBtn();

        // entityId is set only here, so getEntityId returns "0" until loadEntity has run.
        entityId = entityIdTracker++;
        configPanelCheckBox = entity.getConfigForm().getMainPanelCheckBox();
        this.entity = entity;
        return entity;
    }

    public String getTitle() {
        return entity.getConfigForm().getTitle();
    }

    protected String getEntityClass() {
        return i18n.translateString(((CraftMultipleConfigEntity) getEntity()).getClass().getName());
    }

    public void actionOKPerformed() {
        // doClick fires the checkbox's listeners as a real click would; it is skipped when the box
        // is already ticked so the tick is not removed.
        if (!configPanelCheckBox.isSelected()) {
            configPanelCheckBox.doClick();
        }
        // A null result from save() leaves the frame open.
        if (save() != null) {
            cleanup();
        }
    }

    protected String getEntityName() {
        return ((CraftMultipleConfigEntity) getEntity()).getName();
    }

    public void cleanup() {
        if (view != null)
            view.cleanup();
        getFrame().dispose();
        configPanelOpenBtn.setEnabled(true);
        invalidValuesUtil.clearReportedInvalidValues(invalidValues);
    }
}
