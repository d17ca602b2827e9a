package com.melletec.gui.locationmanager;

import com.melletec.gui.Preview;
import com.melletec.gui.editor.PreviewContainer;
import com.melletec.model.LocationMap;

import java.awt.Dimension;

/**
 * MapPreviewContainer: creates a mapPreview object wrapped inside an
 * InternalFrame, with a limited maximum size and resizable.
 */
public class MapPreviewContainer extends PreviewContainer<LocationMap> {

	private static final int DEFAULT_WIDTH = 800;
	private static final int DEFAULT_HEIGHT = 600;

	/**
	 * The preview frame is capped at 800x600 and can be resized. No extra data is passed to
	 * initPreview.
	 */
	public MapPreviewContainer(LocationMap entity) {
		super(entity, false, (Object[]) null);
		setMaxSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
		setResizable(true);
	}

	/**
	 * Each call creates a new preview and ignores the data arguments.
	 */
	public Preview<LocationMap> initPreview(LocationMap entity, Object... data) {
		return new MapPreview();
	}

	public String getTitle() {
		return "TODO return something internationalized";
	}
}
