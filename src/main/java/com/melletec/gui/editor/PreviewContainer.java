/*
 * Shows an entity's Preview in its own frame. The constructor can first pass the entity through
 * loadEntity. It then asks the subclass for the Preview through initPreview, puts the preview's UI
 * inside a PreviewContainerPanel and shows the frame at once. After that, show, setResizable,
 * setMaxSize and closeFrame all act on that same frame.
 */
package com.melletec.gui.editor;

import com.melletec.gui.Preview;
import com.melletec.services.impl.EntityPersistenceInterpretor;
import com.melletec.util.FrameUtil;

import java.awt.Dimension;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

public abstract class PreviewContainer<T> {
	private static final Logger log = Logger.getLogger(PreviewContainer.class);
	protected EntityPersistenceInterpretor persistenceStrategy;

	protected PreviewContainerPanel form = new PreviewContainerPanel(this);

	protected Preview<T> view;

	private final JFrame frame;

	public PreviewContainer(T entity, Object... data) {
		this(entity, false, data);
	}

	/**
	 * loadEntity and initPreview run inside this superclass constructor, before any subclass field
	 * initializers, so overrides must not depend on subclass fields.
	 */
	public PreviewContainer(T entity, boolean loadEntity, Object... data) {
		if (loadEntity)
			entity = loadEntity(entity);

		this.view = initPreview(entity, data);
		view.setEntity(entity);

		form.setInternalPanel(view.getUI());

		frame = FrameUtil.createFrame();
		frame.getContentPane().add(form);
		// The default button is the panel's Close button, so pressing Enter in the frame disposes
		// it.
		frame.getRootPane().setDefaultButton(form.getDefaultButton());
		frame.pack();
		FrameUtil.runFrame(frame, view.getTitle(), false);
	}

	protected void show() {
		FrameUtil.runFrame(frame, view.getTitle(), false);
	}

	/**
	 * Returns the entity unchanged; it is only called when loadEntity is true, so subclasses
	 * override it to reload the entity.
	 */
	protected T loadEntity(T entity) {
		return entity;
	}

	public PreviewContainerPanel getForm() {
		return form;
	}

	public void closeFrame() {
		frame.dispose();
	}

	public abstract Preview<T> initPreview(T entity, Object... data);

	public abstract String getTitle();

	public void setResizable(boolean resizable) {
		frame.setResizable(resizable);
		frame.validate();

	}

	public void setMaxSize(Dimension maxSize) {
		frame.setSize(maxSize.width, maxSize.height);
		FrameUtil.centerWindow(frame);
		frame.validate();
	}
}
