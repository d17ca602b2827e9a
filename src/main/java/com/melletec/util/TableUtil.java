/*
 * Static helpers for JTables: one selects a row and scrolls it into view, the other sizes a column
 * to its content. Both work through the table's own selection model, renderers and column model,
 * so their results match what the table paints.
 */
package com.melletec.util;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Helpers for the tables of the forms.
 */
public class TableUtil {

	private TableUtil() {
	}

	/**
	 * Selects the row and scrolls the table so that it shows; a row out of range is ignored.
	 */
	public static void selectAndScrollToRow(JTable table, int row) {
		if (row < 0 || row >= table.getRowCount()) {
			return;
		}
		// Replaces any selection with this single row.
		table.getSelectionModel().setSelectionInterval(row, row);
		// The rectangle of the row's first cell, spacing included; scrolling to it brings the row
		// into view.
		Rectangle cell = table.getCellRect(row, 0, true);
		table.scrollRectToVisible(cell);
	}

	/**
	 * Sets the column's preferred width to the widest of its cells, and of its header if asked.
	 */
	public static void autoResizeColumn(JTable table, int column, boolean includeHeader) {
		TableColumn tableColumn = table.getColumnModel().getColumn(column);
		int width = 0;
		TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
		// Without a renderer of its own, the column's header is measured with the header's default
		// renderer. Without either, the header isn't measured even when includeHeader is set.
		if (headerRenderer == null && table.getTableHeader() != null) {
			headerRenderer = table.getTableHeader().getDefaultRenderer();
		}
		if (includeHeader && headerRenderer != null) {
			// Row -1 is the usual marker for the header cell.
			Component c = headerRenderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, -1, column);
			width = c.getPreferredSize().width;
		}
		for (int row = 0; row < table.getRowCount(); row++) {
			// prepareRenderer configures the renderer with the real cell value, as when painting,
			// so the measured width matches what is drawn.
			Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
			width = Math.max(width, c.getPreferredSize().width);
		}
		// Adds the intercell spacing and two pixels of margin. A widest cell of 80 with a spacing
		// of 1 gives 83.
		width += table.getIntercellSpacing().width + 2;
		tableColumn.setPreferredWidth(width);
	}
}
