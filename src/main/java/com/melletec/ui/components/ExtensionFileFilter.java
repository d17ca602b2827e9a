/*
 * Extensions are kept without a leading dot, and accept compares the text after the file name's
 * last dot against them.
 */
package com.melletec.ui.components;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts folders and the files whose extension, ignoring case, is one
 * of those added. Without extensions only folders are accepted.
 */
public class ExtensionFileFilter extends FileFilter {

	private List<String> extensions = new ArrayList<String>();
	private String description;

	public ExtensionFileFilter() {
	}

	public ExtensionFileFilter(String extension, String description) {
		// addExtension would throw on null, so a null extension gives a filter with no extensions.
		if (extension != null) {
			addExtension(extension);
		}
		setDescription(description);
	}

	public void addExtension(String extension) {
		// The leading dot is stripped, so ".xml" and "xml" both match file.xml.
		extensions.add(extension.startsWith(".") ? extension.substring(1) : extension);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public boolean accept(File file) {
		// Folders are always shown so the user can move through them.
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName();
		// The last dot decides, so archive.tar.gz has the extension gz; a name without a dot never
		// matches.
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return false;
		}
		String extension = name.substring(dot + 1);
		for (String accepted : extensions) {
			if (accepted.equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}
}
