/*
 * Edits a Location. Text fields are bound through getBinders, while the combos and the parent
 * selector are filled in fillUI and read back in configureEntity. The optional map image is held
 * as raw bytes in imgData. Browse loads an image file after size and decode checks, Clear drops
 * the image, and Preview shows it in a MapPreviewContainer. imgData and origFileName are shared by
 * these listeners, fillUI and configureEntity, which copies both onto the entity's single
 * LocationMap. Every change to imgData is followed by updateBtnPreview and updateSmallImg so the
 * button and label match it.
 */
package com.melletec.gui.locationmanager;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JTextAreaBinding;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.model.Location;
import com.melletec.model.LocationMap;
import com.melletec.security.Security;
import com.melletec.ui.components.ExtensionFileFilter;
import com.melletec.util.FormUtil;
import com.melletec.util.IOUtil;
import com.melletec.util.MessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/** A wrapper around the LocationEditorPanel. */
public class LocationView extends AbstractBindedEditorView<Location> {

	/** The Logger to use for this class */
	private static Logger logger = Logger.getLogger(LocationView.class);

	private static Internationalizer i18n = Internationalizer.getInternationalizer(LocationView.class);

	private LocationEditorPanel panel = new LocationEditorPanel();

	/**
	 * Raw bytes of the chosen map image; null means no image.
	 */
	private byte imgData[];
	private String origFileName = "";

	public LocationView() {
		registerListeners();
	}

	private void registerListeners() {
		panel.getBtnClear().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Clearing also resets the file name, so configureEntity stores neither the image
				// nor its name.
				imgData = null;
				origFileName = "";
				updateBtnPreview();
				updateSmallImg();
			}
		});

		panel.getBtnBrowse().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// show dialog
				JFileChooser jfc = new JFileChooser();
				ExtensionFileFilter filter = new ExtensionFileFilter();
				filter.addExtension("jpg");
				filter.addExtension("gif");
				filter.addExtension("png");
				filter.addExtension("bmp");
				filter.setDescription(i18n.translateString("PictureFiles"));
				jfc.addChoosableFileFilter(filter);

				int retVal = jfc.showOpenDialog(panel);

				if (retVal == JFileChooser.APPROVE_OPTION) { // user approved the dialog
					File selFile = jfc.getSelectedFile();
					if (selFile == null) {
						MessageBox.Alert.quickShow(panel, i18n.translateString("noFileSelected"));
						return;
					}
					// The path is recorded before the existence and size checks, so a rejected
					// selection still replaces the stored file name.
					origFileName = selFile.getAbsolutePath();
					if (!selFile.exists()) {
						MessageBox.Alert.quickShow(panel, i18n.translateString("fileNotFound"));
						return;
					} else if (selFile.length() > (1024 * 512)) {
						// The limit is 1024 * 512 = 524288 bytes. A larger file only shows an
						// alert and leaves imgData unchanged.
						MessageBox.Alert.quickShow(panel, i18n.translateString("fileTooBig", 512));
					} else {
						byte tempBuf[] = null;
						try {
							BufferedInputStream in = new BufferedInputStream(new FileInputStream(selFile));
							ByteArrayOutputStream out = new ByteArrayOutputStream();
							// The whole file is read into memory. On an IOException an alert is
							// shown and imgData is left as it was.
							IOUtil.copyStream(in, out, 1024);
							tempBuf = out.toByteArray();
							in.close();
							out.close();
						} catch (IOException ex) {
							ex.printStackTrace();
							MessageBox.Alert.quickShow(panel, i18n.translateString("IOError"));
							return;
						}

						// ImageIcon reports a width or height of -1 when the bytes cannot be
						// decoded as an image, so such files are rejected before imgData is
						// replaced.
						ImageIcon imgIcon = new ImageIcon(tempBuf);
						// test if picture has a bad type
						if (imgIcon.getIconHeight() == -1 || imgIcon.getIconWidth() == -1) {
							MessageBox.Alert.quickShow(panel, i18n.translateString("fileNotValid"));
							return;
						} else {
							imgData = tempBuf;
							tempBuf = null;
							updateBtnPreview();
							updateSmallImg();
						}

					}
				}
			}
		});

		panel.getBtnPreview().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// A throwaway LocationMap carries the current bytes to the preview, and nothing is
				// written to the entity.
				LocationMap justForPreview = new LocationMap();
				justForPreview.setImgData(imgData);
				new MapPreviewContainer(justForPreview);
			}
		});
	}

	public JComponent getUI() {
		return panel;
	}

	public String getTitle() {
		return i18n.translateString("Location");
	}

	/** Initalize the form. */
	public void fillUI(Location entity) {
		panel.setSelectionData(entity.getId());

		panel.getSelectorParent().setValue(entity.getParent());

		// An id above zero marks an existing location; for a new one the combos keep their
		// defaults.
		if (entity.getId() > 0) { // only populate this stuff if we're
			// dealing with an existing Location
			FormUtil.setSelectedValue(panel.getComboCoordinateType(), entity.getCoordinateType());
			FormUtil.setSelectedValue(panel.getComboIcon(), entity.getIconName());
			origFileName = entity.getSingleLocationMap().getOrigFilename();
		}

		// load the topology map image
		LocationMap map = entity.getSingleLocationMap();
		// imgData is loaded only when a map exists; otherwise it keeps its current value.
		if (map != null) {
			imgData = map.getImgData();
		}

		updateSmallImg();
		updateBtnPreview();

		// Missing permissions only disable these buttons, and nothing in this class enables them
		// again.
		if (!Security.getSecurity().checkPermissions("Av:Topology", "add")) {
			panel.getBtnBrowse().setEnabled(false);
		}
		if (!Security.getSecurity().checkPermissions("Av:Topology", "delete")) {
			panel.getBtnClear().setEnabled(false);
		}
	}

	public List<InvalidValue> configureEntity(Location entity) {
		entity.setCoordinateType((Integer) FormUtil.getSelectedValue(panel.getComboCoordinateType()));

		entity.setIconName((String) FormUtil.getSelectedValue(panel.getComboIcon()));
		entity.setParent((Location) panel.getSelectorParent().getValue());

		// The entity's single map receives the current image bytes and file name and is linked
		// back to the entity.
		LocationMap map = entity.getSingleLocationMap();
		map.setOrigFilename(origFileName);
		map.setImgData(imgData);
		map.setLocation(entity);

		// The result is whatever the superclass returns, called after the combo, parent and map
		// values have been written.
		return super.configureEntity(entity);
	}

	@SuppressWarnings("unchecked")
	public List<Binder> getBinders() {
		ArrayList<Binder> binders = new ArrayList<Binder>();
		// Pairs each named text component with the entity property of the same meaning: name,
		// coordinates, postal address and details.
		binders
				.add(new DefaultBinder(getUI(), entity).add(new JTextFieldBinding("txtName", "name")).add(
						new JTextFieldBinding("txtCoordinates", "coordinates")).add(
						new JTextAreaBinding("txtAreaPostalAddress", "postalAddress")).add(
						new JTextAreaBinding("textAreaLocationDetails", "details")));
		return binders;
	}

	/** @return true if pic has been successfully loaded */
	private boolean isPicLoaded() {
		// An empty array counts as no picture here, so the preview button stays disabled for it.
		return imgData != null && imgData.length > 0;
	}

	private void updateBtnPreview() {
		panel.getBtnPreview().setEnabled(isPicLoaded());
	}

	private void updateSmallImg() {
		// Unlike isPicLoaded, only null counts as no image here.
		if (imgData != null) {
			panel.getLabelDisplImg().setText(i18n.translateString("ImageAssigned"));
		} else {
			panel.getLabelDisplImg().setText(i18n.translateString("NoImageAssigned"));
		}
	}

	public String getApplicationPermission() {
		return "Av:ConfigureLocations";
	}

	public String getHelpTopic() {
		return "adding_locations";
	}
}
