/*
 * Styles a JTextPane to look like a given JLabel, right-aligned in the label's font and colours,
 * and replaces its text with the translation of the text it held.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;

import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class FormUtil {

	public static void translateComponent(JTextPane txtPane, JLabel lbl, Internationalizer i18n) {
		String txt = txtPane.getText();
		StyledDocument doc = txtPane.getStyledDocument();
		txtPane.setForeground(lbl.getForeground());
		txtPane.setBackground(lbl.getBackground());
		// Starts from a copy of the root element's attributes so the label's alignment, font
		// family and size are added on top of them.
		MutableAttributeSet standard = new SimpleAttributeSet(doc.getDefaultRootElement().getAttributes());
		StyleConstants.setAlignment(standard, StyleConstants.ALIGN_RIGHT);
		StyleConstants.setFontFamily(standard, lbl.getFont().getFamily());
		StyleConstants.setFontSize(standard, lbl.getFont().getSize());
		doc.setParagraphAttributes(0, 0, standard, true);
		// The text read before styling is used as the translation key.
		txtPane.setText(i18n.translateString(txt));
		txtPane.setSelectedTextColor(lbl.getForeground());
		txtPane.setSelectionColor(lbl.getBackground());
		txtPane.setEditable(false);
	}
	
}
