package com.melletec.gui;

import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.text.DefaultFormatter;

/**
 * Formatter of a formatted text field that only accepts text matching a regular expression.
 */
public class RegexFormatter extends DefaultFormatter {

	private static final long serialVersionUID = 1L;

	private Pattern pattern;

	public RegexFormatter(String pattern) {
		this(Pattern.compile(pattern));
	}

	public RegexFormatter(Pattern pattern) {
		this.pattern = pattern;
		setOverwriteMode(false);
	}

	public Object stringToValue(String text) throws ParseException {
		if (pattern != null && !pattern.matcher(text).matches()) {
			throw new ParseException(text, 0);
		}
		return super.stringToValue(text);
	}
}
