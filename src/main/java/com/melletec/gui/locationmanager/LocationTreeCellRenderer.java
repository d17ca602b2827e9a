package com.melletec.gui.locationmanager;

import com.melletec.gui.UIIconFactory;
import com.melletec.model.Location;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/** A custom cell renderer for the Location tree. */
public class LocationTreeCellRenderer extends JComponent implements
		TreeCellRenderer {
	/**
	 * One instance serves every row: getTreeCellRendererComponent loads a row's state into the
	 * fields and paint draws that state.
	 */
	private static final long serialVersionUID = 204343864476254411L;
	/** The Location's name. */
	private String name;
	/** The Location's icon. */
	private Icon icon;
	/** This variable determines if the cell is selected. */
	private boolean selected;
	/** This is the space between the edges of this component and its content. */
	private static final Insets insets = new Insets(1, 1, 1, 1);
	/**
	 * This is the space between the image and the text displayed next to it.
	 */
	private static final int iconTextGap = 3;

	/** Draw the icon and handle the selected attribute. */
	public void paint(Graphics g) {
		// Draw icon
		if (icon != null) {
			// The icon sits at the inset origin and the text starts iconTextGap pixels to its
			// right.
			icon.paintIcon(this, g, insets.left, insets.top);
		}

		Color background;
		Color foreground;

		// Set default colors
		if (selected) {
			// Fixed colours, independent of the tree's or look-and-feel's colours.
			background = new Color(10, 36, 106);
			foreground = new Color(255, 255, 255);
		} else {
			background = new Color(255, 255, 255);
			foreground = new Color(0, 0, 0);
		}

		// Fill the text background
		g.setColor(background);
		// Text background x = 1 + icon width + 3. A 16 px icon gives x = 20. With no name the
		// rectangle is 0 by 0.
		g
				.fillRect(insets.left + (icon != null ? icon.getIconWidth() : 0)
						+ iconTextGap, insets.top,
						getNameSize(g, name).width, getNameSize(g, name).height);

		// Draw text
		g.setColor(foreground);
		if (name != null) {
			FontMetrics fm = g.getFontMetrics(getFont());
			int descendent = fm.getDescent();
			// Baseline = top inset + line height - descent, so descenders stay inside the filled
			// rectangle.
			g.drawString(name, insets.left
					+ (icon != null ? icon.getIconWidth() : 0) + iconTextGap,
					insets.top + getNameSize(g, name).height - descendent);
		}
	}

	/**
	 * This method determines the state of the component and return itself so it
	 * can be drawn on the screen.
	 * 
	 * @return this.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Cast value to a DefaultMutableTreeNode
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

		// Get the Location
		Location location = (Location) node.getUserObject();

		// Determine the Icon and its properties
		icon = UIIconFactory.getIcon(location, 0);
		// The node's user object must be a Location; anything else fails in the cast above.
		name = location.getName();

		// Select
		this.selected = selected;
		return this;
	}

	/** @return This method returns the size of this component. */
	public Dimension getPreferredSize() {
		// Set default size
		int compWidth = insets.left + iconTextGap + insets.right;
		// Width = 1 + 3 + 1 + icon width + text width; height = 1 + 1 + the larger of icon height
		// and text height. A 16x16 icon with 40x15 text gives 61x18.
		int compHeight = insets.top + insets.bottom;

		// Set default icon size
		if (icon != null) {
			compWidth += icon.getIconWidth();
			compHeight += icon.getIconHeight();
		}

		// Add name size
		compWidth += getNameSize(getGraphics(), name).width;
		// getGraphics returns null while the component is not displayable. The text then adds 0,
		// leaving insets and icon only.
		compHeight = Math.max(compHeight, insets.top + insets.bottom
				+ getNameSize(getGraphics(), name).height);

		// Return size
		return new Dimension(compWidth, compHeight);
	}

	/** @return The preferred size. */
	public Dimension getSize() {
		// Size, minimum and maximum all equal the preferred size, so the cell is always sized to
		// its content.
		return getPreferredSize();
	}

	/** @return The preferred size. */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/** @return The preferred size. */
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	/**
	 * This method finds the dimension of the text area.
	 * 
	 * @param g
	 *            The Graphics object.
	 * @param name
	 *            The name of the Location (used to determine its length).
	 * @return The dimension of the name area.
	 */
	private Dimension getNameSize(Graphics g, String name) {
		// A missing name or Graphics yields 0 by 0 instead of failing.
		if (name != null && g != null) {
			FontMetrics fm = g.getFontMetrics(getFont());
			int width = (int) fm.getStringBounds(name, g).getWidth();
			int height = fm.getHeight();
			return new Dimension(width, height);
		}
		return new Dimension(0, 0);
	}
}
