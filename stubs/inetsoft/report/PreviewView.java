/*
 * Stand-in for inetsoft.report.PreviewView: the report and print-preview library (not served by any registry); hands on to the JDK's printing.
 */
package inetsoft.report;

public class PreviewView {
    public int getPageResolution() { return 0; }

    public int getPageWidth() { return 0; }

    public int getPageHeight() { return 0; }

    public void setPageWidth(double p0) { }

    public void setPageHeight(double p0) { }

    public void setOrientation(int p0) { }

    public void pack() { }

    public void setVisible(boolean p0) { }

    public void print(inetsoft.report.j2d.StyleSheet2D p0) { }

}
