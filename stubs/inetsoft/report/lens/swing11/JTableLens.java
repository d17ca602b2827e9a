/*
 * Stand-in for the report and print-preview library (no registry serves it), handing on to the
 * JDK's printing (java.awt.print): a report's view of a Swing table, its header
 * row first.
 */
package inetsoft.report.lens.swing11;

import javax.swing.JTable;

public class JTableLens {
    private final JTable table;
    private boolean colAutoSize = true;

    public JTableLens(JTable pTable) { table = pTable; }

    public void setColAutoSize(boolean pColAutoSize) { colAutoSize = pColAutoSize; }

    public int getColCount() { return table.getColumnCount(); }

    /** Rows including the header row. */
    public int getRowCount() { return table.getRowCount() + 1; }

    /** The column's width in pixels: the table's own, or its header's when sized automatically. */
    public int getColWidth(int pCol) {
        return colAutoSize ? table.getFontMetrics(table.getFont()).stringWidth(table.getColumnName(pCol)) + 10
                           : table.getColumnModel().getColumn(pCol).getWidth();
    }

    public Object getObject(int pRow, int pCol) {
        return pRow == 0 ? table.getColumnName(pCol) : table.getValueAt(pRow - 1, pCol);
    }
}
