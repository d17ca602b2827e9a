/*
 * Swing list renderer that lets DefaultListCellRenderer set the text and colors. It then adds an
 * icon loaded from the ComboItem's value and applies the owner's font. Icons are loaded once per
 * name and cached for the renderer's life.
 */
package com.melletec.ui;

import com.melletec.ui.components.ComboItem;

import java.awt.Component;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Combo renderer for icon choices: each ComboItem shows its text beside the icon whose file name
 * is the item's value, looked up beside the given class.
 */
public class CustomComboRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	private Class<?> resourceBase;
	private Component owner;
	/**
	 * Cache by icon name. A name whose resource is missing is stored with a null icon so it is
	 * looked up only once.
	 */
	private Map<Object, Icon> icons = new HashMap<Object, Icon>();

	public CustomComboRenderer(Class<?> resourceBase, Component owner) {
		this.resourceBase = resourceBase;
		this.owner = owner;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// DefaultListCellRenderer returns itself, a JLabel, already set up with text, colors and
		// its own icon choice.
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof ComboItem) {
			// Values that aren't ComboItems keep the icon the superclass chose.
			label.setIcon(getIcon(((ComboItem) value).getValue()));
		}
		if (owner != null) {
			// The owner's font replaces the list's, so the rows match the component they belong
			// to.
			label.setFont(owner.getFont());
		}
		return label;
	}

	private Icon getIcon(Object iconName) {
		if (iconName == null) {
			return null;
		}
		// containsKey rather than a null check, so cached misses aren't retried.
		if (!icons.containsKey(iconName)) {
			// Class.getResource resolves a relative name against the package of resourceBase.
			URL url = resourceBase.getResource(iconName.toString());
			icons.put(iconName, url == null ? null : new ImageIcon(url));
		}
		return icons.get(iconName);
	}
}
