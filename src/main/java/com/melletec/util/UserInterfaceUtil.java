/*
 * Escapes text for Swing labels that render HTML, character by character; every other character
 * passes unchanged.
 */
package com.melletec.util;

/**
 * Helpers for text shown in the user interface.
 */
public class UserInterfaceUtil {

	private UserInterfaceUtil() {
	}

	/**
	 * Escapes the characters that HTML-rendering Swing labels would read as markup.
	 */
	public static String escapeHTML(String text) {
		// The text must not be null, since its length is read first.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// For example, a<b becomes a&lt;b; single quotes are not escaped.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
