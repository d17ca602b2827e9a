/*
 * Stand-in for inetsoft.report.j2d.StylePrinter: the report and print-preview library (not served by any registry); hands on to the JDK's printing.
 */
package inetsoft.report.j2d;

public class StylePrinter {
    public static Object getPrinterJob() { return null; }

}
