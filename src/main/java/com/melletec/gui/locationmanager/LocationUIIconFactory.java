/*
 * Produces icons for Location objects by wrapping the location's image in a LocationIcon, which
 * decides at paint time how to draw it. The flags passed to getIconImpl, together with the
 * location's licence and alarm state, choose between a plain draw, a coloured background, or a
 * half-transparent image with a small overlay in the bottom-right corner.
 */
package com.melletec.gui.locationmanager;

import com.melletec.domain.logic.LicenseClient;
import com.melletec.gui.UIIconFactory;
import com.melletec.gui.util.EquipmentUIIconFactory;
import com.melletec.model.Location;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class LocationUIIconFactory extends UIIconFactory {

	private ImageIcon unreachableOverlay = new ImageIcon(EquipmentUIIconFactory.class
			.getResource("error_co.gif"));
	private ImageIcon unlicensedOverlay = new ImageIcon(EquipmentUIIconFactory.class
			.getResource("warning_co.gif"));

	/**
	 * Indexed by alarm state, but paintIcon only reads indexes 0 and 1.
	 */
	private static final Color[] SEVERITY_COLORS = new Color[] {
		Color.WHITE, Color.GREEN, Color.BLUE, Color.YELLOW, Color.ORANGE, Color.RED };

	public Icon getIconForClassImpl(Class target) {
		return null;
	}

	public final Icon getIconImpl(Object target, int flags) {
		Location location = (Location) target;
		return new LocationIcon(getPlainIcon(location), location, flags);
	}

	public ImageIcon getPlainIcon(Location location) {
		// The icon name is resolved as a resource relative to this class. With no name, an
		// ImageIcon holding no image is returned.
		if (location.getIconName() != null) {
			return new ImageIcon(getClass().getResource(location.getIconName()));
		}
		return new ImageIcon();
	}

	class LocationIcon implements Icon {

		private ImageIcon delegate;
		private int flags;
		private Location location;

		public LocationIcon(ImageIcon delegate, Location location, int flags) {
			this.delegate = delegate;
			this.location = location;
			this.flags = flags;
		}

		public int getIconHeight() {
			return delegate.getIconHeight();
		}

		public int getIconWidth() {
			return delegate.getIconWidth();
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			boolean grayed = false;
			boolean licensed = LicenseClient.getInstance().isLicensed(location);
			// flag 2: highlighted
			if ((flags & 2) != 0) {
				// The background fill is used only for licensed locations in alarm state 0 or 1
				// (white or green). Any other highlighted location is drawn grayed instead.
				if (licensed && (location.getAlarmState() == 0 || location.getAlarmState() == 1)) {
					g.setColor(SEVERITY_COLORS[location.getAlarmState()]);
					g.fillRect(x, y, getIconWidth(), getIconHeight());
				} else {
					grayed = true;
				}
			}
			// flag 1: disabled
			grayed |= (flags & 1) != 0;
			// Grayed draws the image at 50% opacity and then restores the previous composite so
			// later painting is unaffected. It then adds an overlay aligned to the bottom-right
			// corner: with a 32x32 icon and an 8x8 overlay it lands at x+24, y+24. Licensed
			// locations get the unreachable overlay and the others get the unlicensed one.
			if (grayed) {
				Graphics2D g2d = (Graphics2D) g;
				Composite originalComposite = g2d.getComposite();
				AlphaComposite alpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						0.5f);
				g2d.setComposite(alpha);
				g2d.drawImage(delegate.getImage(), x, y, c);
				g2d.setComposite(originalComposite);
				if (licensed) {
					g2d.drawImage(
							unreachableOverlay.getImage(),
							x + getIconWidth() - unreachableOverlay.getIconWidth(),
							y + getIconHeight() - unreachableOverlay.getIconHeight(), c);
				} else {
					g2d.drawImage(unlicensedOverlay.getImage(), x + getIconWidth()
							- unlicensedOverlay.getIconWidth(), y + getIconHeight()
							- unlicensedOverlay.getIconHeight(), c);
				}
			} else {
				g.drawImage(delegate.getImage(), x, y, c);
			}
		}
	}
}
