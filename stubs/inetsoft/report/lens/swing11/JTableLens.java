/*
 * Stand-in for inetsoft.report.lens.swing11.JTableLens: the report and print-preview library (not served by any registry); hands on to the JDK's printing.
 */
package inetsoft.report.lens.swing11;

public class JTableLens {
    public JTableLens(javax.swing.JTable p0) { }

    public JTableLens() { }

    public void setColAutoSize(boolean p0) { }

    public int getColCount() { return 0; }

    public Object getColWidth(int p0) { return null; }

}
