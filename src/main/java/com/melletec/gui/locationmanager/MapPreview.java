/*
 * Shows a LocationMap's stored image bytes as an icon in a MapPreviewPanel under a translated
 * title. close always returns true.
 */
package com.melletec.gui.locationmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.Preview;
import com.melletec.model.LocationMap;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/** Preview that shows the image of a location map. */
public class MapPreview implements Preview<LocationMap> {

	private static Internationalizer i18n = Internationalizer.getInternationalizer(MapPreview.class);

	private MapPreviewPanel mapPreviewPanel = new MapPreviewPanel();

	public void setEntity(LocationMap entity) {
		ImageIcon icon = new ImageIcon(entity.getImgData());
		mapPreviewPanel.getImgLabel().setIcon(icon);
	}

	public JComponent getUI() {
		return mapPreviewPanel;
	}

	public boolean close() {
		return true;
	}

	/**
	 * Removing the icon drops the label's reference to the decoded image once the preview is
	 * finished.
	 */
	public void cleanup() {
		mapPreviewPanel.getImgLabel().setIcon(null);
	}

	public String getTitle() {
		return i18n.translateString("MapPreviewTitle");
	}
}
