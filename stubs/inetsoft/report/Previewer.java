/*
 * Stand-in for inetsoft.report.Previewer: the report and print-preview library (not served by any registry); hands on to the JDK's printing.
 */
package inetsoft.report;

public class Previewer {
    public static inetsoft.report.PreviewView createPreviewer() { return null; }

}
