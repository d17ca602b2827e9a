/*
 * Edits table cells through a JFormattedTextField, loading the cell's value, or an empty string
 * for null, into the field. Stopping commits the field text through its formatter before the base
 * class ends editing. When a pattern was given, editing stops only if the committed value's text
 * matches that pattern completely. A mismatch or a parse failure keeps the editor open. Cancelling
 * clears and commits the field before the base class cancels.
 */
package com.melletec.ui.components;

import com.melletec.gui.RegexFormatter;

import java.awt.Component;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.text.DefaultFormatter;

import org.apache.log4j.Logger;

public class FormattedTextEditor extends DefaultCellEditor implements TableCellEditor
{
	private static final Logger logger = Logger.getLogger(FormattedTextEditor.class);
	
	private JFormattedTextField textField;
	private Pattern pattern = null;

	public FormattedTextEditor(JFormattedTextField jFText) {
		super(jFText);
		textField = jFText;
		clickCountToStart = 2;
	}

	public FormattedTextEditor(DefaultFormatter f) {
		super(new JFormattedTextField(f));
		textField = (JFormattedTextField) editorComponent;
	}

	public FormattedTextEditor(RegexFormatter f, Pattern p) {
		super(new JFormattedTextField(f));
		pattern = p;
		textField = (JFormattedTextField) getComponent();
	}

	public FormattedTextEditor(JFormattedTextField jFText, RegexFormatter f) {
		super(jFText);
		textField = jFText;
	}

	@Override
	public Object getCellEditorValue()
	{
		return textField.getValue();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, 
		boolean isSelected, int row, int column) 
	{
		textField.setValue(null == value ? "" : value);
		return textField;
	}

	@Override
	public boolean stopCellEditing()
	{
		try
		{ 
			textField.commitEdit(); 
			if (pattern == null)
			{
				return super.stopCellEditing();
			}
			// matches requires the whole text to fit, not just a part of it; with pattern \d+,
			// "12" passes and "12a" fails.
			Matcher m = pattern.matcher(textField.getValue().toString());
			if (!m.matches())
			{
				// Returning false keeps the editor open and notifies no listeners.
				return false;
			}
			return super.stopCellEditing();
		}
		catch (ParseException pe)
		{
			logger.error("stopCellEditing() - Pattern did not match", pe);
			return false;
		}
	}

	@Override
	public void cancelCellEditing()
	{
		// Clearing and committing leaves the field empty for the next edit; if the formatter
		// rejects empty text, the failure is only logged and cancelling still proceeds.
		textField.setValue("");
		try
		{
			textField.commitEdit();
		}
		catch (ParseException pe)
		{
			logger.error("cancelCellEditing() - Pattern did not match", pe);
		}
		super.cancelCellEditing();
	}
}
