/*
 * Stand-in for inetsoft.report.j2d.StyleBook: the report and print-preview library (not served by any registry); hands on to the JDK's printing.
 */
package inetsoft.report.j2d;

public class StyleBook {
    public StyleBook(inetsoft.report.j2d.StyleSheet2D p0, Object p1) { }

    public StyleBook() { }

}
