/*
 * Checks that a string path names an existing directory or an existing non-directory, as the
 * isDirectory flag chooses; null and empty strings pass, and other types fail. The flags come
 * either from the FileExists annotation through initialize or from the two-argument initialize.
 * One of these must run before isValid, otherwise both flags stay false.
 */
package com.melletec.validation;

import java.io.File;

import org.hibernate.mapping.Property;
import org.hibernate.validator.PropertyConstraint;
import org.hibernate.validator.Validator;

public class FileExistsValidator implements Validator<FileExists>, PropertyConstraint {

	private boolean isDirectory;
	private boolean checkOnlyIfAbsolutePath;

	/**
	 * empty - yes
	 * null - yes
	 */
	public boolean isValid(Object value) {
		if (value == null) return true;

		if (! (value instanceof String)) return false;

		String filePath = (String) value;
		if (filePath.length() == 0) return true;

		File f = new File(filePath);

		//if not an absolute path, then don't check the existence
		if (checkOnlyIfAbsolutePath && ! f.isAbsolute()) {
			return true;
		}

		//is it a directory
		if (isDirectory) {
			// File.isDirectory is false for a missing path, so this branch accepts only an
			// existing directory.
			if (f.isDirectory()) {
				return f.exists();
			} else {
				return false;
			}

		} else {
			// An existing directory is rejected when a plain file is expected.
			if (f.isDirectory()) {
				return false;
			} else {
				return f.exists();
			}
		}
	}

	public void initialize(FileExists properties) {
		isDirectory = properties.isDirectory();
		checkOnlyIfAbsolutePath = properties.checkOnlyIfAbsolutePath();

	}

	public void apply(Property property) {
	}

	public void initialize(boolean isDirectory, boolean checkOnlyIfAbsolutePath) {
		this.isDirectory = isDirectory;
		this.checkOnlyIfAbsolutePath = checkOnlyIfAbsolutePath;
	}

}
