/*
 * Stand-in for inetsoft.report.j2d.StyleSheet2D: the report and print-preview library (not served by any registry); hands on to the JDK's printing.
 */
package inetsoft.report.j2d;

public class StyleSheet2D {
    public void setCurrentTableLayout(int p0) { }

    public void addTable(inetsoft.report.lens.swing11.JTableLens p0) { }

    public void addComponent(java.awt.Component p0) { }

    public Object getMargin() { return null; }

    public String getHeaderFromEdge() { return null; }

    public String getFooterFromEdge() { return null; }

    public void addComponent(java.awt.Component p0, int p1, int p2) { }

    public void setCurrentAlignment(int p0) { }

    public void addHeaderText(String p0) { }

    public void addFooterText(String p0) { }

}
